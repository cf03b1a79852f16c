/*
 * Plays a video from a Uri on the surface of a given SurfaceHolder and loops it. The constructor
 * registers this object as the holder's callback, so surfaceCreated drives playback by calling
 * setVideo, which creates or resets the MediaPlayer, attaches the stored listeners, prepares
 * synchronously and starts. setVideoPath only restarts playback when a player exists and the
 * surface is valid; otherwise the Uri waits for the next surfaceCreated. surfaceDestroyed releases
 * the player and clears the Uri, so a path must be set again once the surface returns.
 */
package com.samsung.android.shealthmonitor.bp.ui.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnInfoListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.view.SurfaceHolder;

import com.samsung.android.shealthmonitor.util.LOG;

import java.lang.ref.WeakReference;

public class SHealthMonitorVideoView implements SurfaceHolder.Callback, OnCompletionListener {

    private SurfaceHolder mSurfaceHolder;

    private WeakReference<Context> mWeakContext;
    /**
     * Set only by surfaceCreated while the context is still alive, cleared by surfaceDestroyed;
     * setVideoPath checks it before touching the player.
     */
    private boolean mIsSurfaceValid = false;
    private Uri mUri;
    private MediaPlayer mMediaPlayer;

    private OnPreparedListener mPreparedListener;
    private OnInfoListener mInfoListener;
    private OnErrorListener mErrorListener;
    private OnCompletionListener mCompleteListener;

    public SHealthMonitorVideoView(Context context, SurfaceHolder holder) {
        mWeakContext = new WeakReference<>(context);
        mSurfaceHolder = holder;
        mSurfaceHolder.addCallback(this);
    }

    public void setVideoPath(Uri uri) {
        LOG.i("S HealthMonitor - SHealthMonitorVideoView", " set URI " + uri);
        mUri = uri;
        // Without a live player and surface the Uri is only stored; surfaceCreated picks it up
        // later.
        if (mMediaPlayer != null && mIsSurfaceValid) {
            setVideo();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // If the context has been collected the surface stays marked invalid and no player is
        // created.
        if (mWeakContext != null && mWeakContext.get() != null) {
            mIsSurfaceValid = true;
            setVideo();
        }
    }

    private void setVideo() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        } else {
            // reset returns an existing player to the idle state so a new data source can be set
            // on it.
            mMediaPlayer.reset();
        }
        // With no Uri the player is left created but idle; a later setVideoPath call comes back
        // here to load the video.
        if (mUri == null) {
            return;
        }
        try {
            mMediaPlayer.setDataSource(mWeakContext.get(), mUri);
            mMediaPlayer.setDisplay(mSurfaceHolder);
            if (mPreparedListener != null) {
                mMediaPlayer.setOnPreparedListener(mPreparedListener);
            }
            if (mInfoListener != null) {
                mMediaPlayer.setOnInfoListener(mInfoListener);
            }
            if (mErrorListener != null) {
                mMediaPlayer.setOnErrorListener(mErrorListener);
            }
            // prepare is synchronous, so the calling thread waits until the source is ready before
            // start runs.
            mMediaPlayer.prepare();
            LOG.i("S HealthMonitor - SHealthMonitorVideoView", " set prepare done!!");
            mMediaPlayer.start();

            LOG.i("S HealthMonitor - SHealthMonitorVideoView", " start done !!!");
            // Registering this object means each finished playback reaches onCompletion, which
            // loops the video.
            mMediaPlayer.setOnCompletionListener(this);
        } catch (Exception e) {
            LOG.e("S HealthMonitor - SHealthMonitorVideoView", " [surfaceCreated] exception : "
                    + e.toString() + LOG.getStackTraceString(e));
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LOG.i("S HealthMonitor - SHealthMonitorVideoView", " start surfaceChanged !!!");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LOG.i("S HealthMonitor - SHealthMonitorVideoView", " start surfaceDestroyed !!!");
        if (mMediaPlayer != null) {
            // Nulling the player after release makes isPlaying and pause no-ops, and the next
            // surfaceCreated builds a fresh player.
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mIsSurfaceValid = false;
        mUri = null;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Loops by seeking to the start and restarting before the caller's completion listener is
        // told, so that listener sees the end of each pass.
        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo(0);
            mMediaPlayer.start();
            if (mCompleteListener != null) {
                mCompleteListener.onCompletion(mp);
            }
        }
    }

    public boolean isPlaying() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.isPlaying();
        }
        return false;
    }

    public void pause() {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
    }

    /**
     * Stored so setVideo can attach it to a newly created player, and applied at once to a current
     * one.
     */
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        mPreparedListener = l;
        if (mMediaPlayer != null) {
            mMediaPlayer.setOnPreparedListener(l);
        }
    }

    /**
     * Kept only here and never set on the player; onCompletion calls it after restarting playback.
     */
    public void setOnCompletionListener(OnCompletionListener l) {
        mCompleteListener = l;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
        mInfoListener = l;
        if (mMediaPlayer != null) {
            mMediaPlayer.setOnInfoListener(l);
        }
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        mErrorListener = l;
        if (mMediaPlayer != null) {
            mMediaPlayer.setOnErrorListener(l);
        }
    }
}

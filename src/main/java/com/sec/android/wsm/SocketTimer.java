/*
 * Closes a socket after a fixed delay unless the thread is interrupted first; isTimedOut then
 * tells whether the close came from the timer.
 */
package com.sec.android.wsm;

import android.util.Log;

import java.io.Closeable;

public class SocketTimer extends Thread {
    private final static String TAG = "WSM SocketTimer";

    private volatile Boolean timedOut = false;
    private final long mTimer;
    private volatile Closeable mSocket = null;
    private final Object lock = new Object();

    public SocketTimer(Closeable sock, long timer) {
        Log.d(TAG, "constructor");
        mSocket = sock;
        mTimer = timer;
    }

    public void run() {
        Log.d(TAG, "run");
        try {
            Log.d(TAG, "Start SocketTimer with timeout " + mTimer);
            sleep(mTimer);
            // Holding the same lock as setSocket means the close hits whichever socket was set
            // last before expiry.
            synchronized (lock) {
                timedOut = true;
                Log.d(TAG, "timer expired");
                if (mSocket != null) {
                    mSocket.close();
                }
            }
        } catch (InterruptedException e) {
            Log.d(TAG, "sleep() interrupted");
        } catch (Exception e) {
            Log.w(TAG, "Exception", e);
        }
    }

    @Override
    public void interrupt() {
        Log.d(TAG, "Interrupt");
        super.interrupt();
    }

    public boolean isTimedOut() {
        return timedOut;
    }

    public void setSocket(Closeable sock) {
        synchronized (lock) {
            mSocket = sock;
        }
    }
}

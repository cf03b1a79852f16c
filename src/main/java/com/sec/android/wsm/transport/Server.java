package com.sec.android.wsm.transport;

import android.util.Log;

import com.sec.android.wsm.WsmTransport;

/**
 * The server side of the Wear transport. It waits for the remote node to open the channel, which
 * reaches it through WsmWearableListenerService.
 */
public class Server extends WsmWearTransport {

	private static final String TAG = "WSM Wear Server";

	// Set by close() so that a waiting open() stops instead of waiting again.
	private volatile boolean mStopWaiting = false;

	// ////////////////////////////////////////////////////////////////////////
	// Lifecycle management
	// ////////////////////////////////////////////////////////////////////////

	/**
	 * Constructs the WSM Wear server transport.
	 * 
	 * @param settings
	 *            Settings to use for the construction.
	 */
	public Server(WsmTransport.Settings settings) {
		super(settings);
		Log.i(TAG, "constructor");
		if (mSettings != null) {
			mSettings.setIdentityServer();
		}
	}

	// ////////////////////////////////////////////////////////////////////////
	// Overriden support methods
	// ////////////////////////////////////////////////////////////////////////

	/**
	 * Overrides {@link com.sec.android.wsm.WsmTransportInterface#open() open()};
	 * 
	 * Waits for the remote node to open a channel until the connection
	 * timeout elapses or the waiting is stopped by close().
	 */
	@Override
	public int open() {
		Log.i(TAG, "Open called");
		
		if (mSettings == null) {
			Log.e(TAG, "Settings is null while open");
			return WsmTransport.ERR_NONRECOVERABLE;
		}
		
		if (mSettings.getRemoteAddress() == null) {
			Log.e(TAG, "Remote address is undefined");
			return WsmTransport.ERR_NONRECOVERABLE;
		}
		
		mStopWaiting = false;
		long now = System.currentTimeMillis();
		long deadline = now
				+ (long) mSettings.getConnectionOperation().getTimeout();
		long timeout = deadline - now;

		// Each wait is given only the time left, so the total waiting stays within the connection
		// timeout.
		while (mChannel == null && timeout > 0 && !mStopWaiting) {
			try {
				// Returns null early when stopWaitForChannel names the same address and path,
				// which ends this loop on the next check.
				mChannel = WsmWearableListenerService.waitForChannel(
						mSettings.getStringRemoteAddress(),
						mSettings.getPath(), timeout);
			} catch (Exception e) {
				Log.e(TAG, "Exception while open", e);
				now = System.currentTimeMillis();
				timeout = deadline - now;
				continue;
			}
			
			if (mChannel == null) {
				Log.w(TAG, "Open fail");				
				now = System.currentTimeMillis();
				timeout = deadline - now;
			}	
		}

		if (mChannel == null) {
			Log.w(TAG, "Can't open channel for " + mSettings.getStringRemoteAddress() + "/" +  mSettings.getPath());
			return WsmTransport.ERR_RECOVERABLE;
		} else {
			Log.i(TAG, "Open success");
			return runReadingThread(this);
		}
	}

	/**
	 * Overrides
	 * {@link com.sec.android.wsm.WsmTransportInterface#close() close()};
	 */
	@Override
	public int close() {
		Log.i(TAG, "Close called");
		// Streams and the channel are released first. The blocked waiter is woken afterwards so
		// that open sees a null channel and gives up.
		int result = super.close();
		mStopWaiting = true;
		// Unlock any thread possible waiting for channel in open
		if (mSettings != null && mSettings.getRemoteAddress() != null) {
			WsmWearableListenerService.stopWaitForChannel(
					mSettings.getStringRemoteAddress(),
					mSettings.getPath());
		}
		return result;
	}

}

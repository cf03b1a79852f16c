/*
 * Opens the client side of a Wear data channel. It asks the Wearable ChannelClient for a channel
 * to the node and path in Settings, retrying until the connection timeout is spent. On success it
 * starts the base class's reading thread. Sending, closing and streams come from WsmWearTransport.
 */
package com.sec.android.wsm.transport;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.ChannelClient;
import com.google.android.gms.wearable.Wearable;
import com.sec.android.wsm.WsmTransport;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class Client extends WsmWearTransport {

	private final String TAG = "WSM Wear Client";

	// ////////////////////////////////////////////////////////////////////////
	// Lifecycle management
	// ////////////////////////////////////////////////////////////////////////

	/**
	 * Constructs the WSM Wear client transport.
	 * 
	 * @param settings
	 *            Transport settings to be used for the construction.
	 */
	public Client(WsmTransport.Settings settings) {
		super(settings);
		Log.i(TAG, "constructor");
		if (mSettings != null) {
			mSettings.setIdentityClient();
		}
	}

	/**
	 * Overrides {@link com.sec.android.wsm.WsmTransportInterface#open() open()};
	 * 
	 * Opens a channel to the remote node, retrying until the connection
	 * timeout elapses.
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
		
		// The remaining time is recomputed from one fixed deadline after each failed try. For
		// example, a 50 000 ms timeout with a first error after 12 000 ms leaves 38 000 ms.
		long now = System.currentTimeMillis();
		long deadline = now
				+ (long) mSettings.getConnectionOperation().getTimeout();
		long timeout = deadline - now;
		
		// If a channel is already held, the loop is skipped and the reader is started on it.
		while (mChannel == null && timeout > 0) {
			
			try {
				Task<ChannelClient.Channel> channelTask = Wearable.getChannelClient(
						mSettings.getContext()).openChannel(
						mSettings.getStringRemoteAddress(),
						mSettings.getPath());
				mChannel = Tasks.await(channelTask, timeout, TimeUnit.MILLISECONDS);
			} catch (TimeoutException e) {
				Log.w(TAG, "Open: timeout");
				break;
			} catch (Exception e) {
				Log.e(TAG, "Open: Google Play service error", e);
				now = System.currentTimeMillis();
				timeout = deadline - now;
				continue;
			}
			
			if (mChannel == null) {
				Log.i(TAG, "Can't open channel for " + mSettings.getStringRemoteAddress() + "/" +  mSettings.getPath() );
				now = System.currentTimeMillis();
				timeout = deadline - now;
			}
		}

		if (mChannel == null) {
			Log.w(TAG, "Can't open channel for " + mSettings.getStringRemoteAddress() + "/" +  mSettings.getPath());
			return WsmTransport.ERR_RECOVERABLE;
		} else {
			Log.i(TAG, "Open success");
			// The reader's start result becomes open's result; on failure the base closes the
			// channel.
			return runReadingThread(this);
		}
	}

}

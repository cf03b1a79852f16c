package com.sec.android.wsm.transport;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.wearable.ChannelClient;
import com.google.android.gms.wearable.WearableListenerService;

import java.util.HashMap;

/**
 * Internal WearableListenerService that listens Android Wear channel events.
 */
public class WsmWearableListenerService extends WearableListenerService {

	/**
	 * Channel ids are formed as "node/path", which must match the MAC address and path from
	 * Settings for lookups to succeed.
	 */
	private static final String TAG = "WSM Wearable Listener Service";

	private static final HashMap<String, ChannelClient.Channel> mWaitingChannels = new HashMap<String, ChannelClient.Channel>();
	private static final HashMap<String, WsmWearTransport> mRegisteredTransports = new HashMap<String, WsmWearTransport>();

	/**
	 * A single slot shared by all waiters; a new waitForChannel for the same id clears it, so a stop
	 * request only affects the wait that is running when it is made.
	 */
	private static String mStopWaitFor = null;

	@Override
	public void onChannelClosed(ChannelClient.Channel channel, int closeReason,
			int appSpecificErrorCode) {
		String channelId = channel.getNodeId() + "/" + channel.getPath();

		Log.i(TAG, "Channel " + channelId + " closed: " + closeReason + "/"
				+ appSpecificErrorCode);

		boolean isFound = false;
		synchronized (mRegisteredTransports) {
			// A registered transport whose own channel closed is closed here; otherwise a channel
			// that was opened but never taken is removed from the waiting map.
			WsmWearTransport transport = mRegisteredTransports.get(channelId);
			if (transport != null && transport.isChannelEquals(channel)) {
				isFound = true;
				Log.i(TAG, "Transport for " + channelId
						+ " was found. Try to close");
				transport.close();
			} else {
				Log.i(TAG, "Transport for " + channelId + " was not found");
			}
		}

		if (!isFound) {
			synchronized (mWaitingChannels) {
				ChannelClient.Channel current = mWaitingChannels.get(channelId);
				// Removes the entry only if it is this channel, so a newer channel with the same
				// id stays.
				if (channel.equals(current)) {
					mWaitingChannels.remove(channelId);
				}
			}
		}

		Intent i = new Intent();
		i.setAction("com.sec.android.wsm.transport.WEAR.channelClosed");
		i.putExtra("channel", channelId);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		sendBroadcast(i);
	}

	@Override
	public void onChannelOpened(ChannelClient.Channel channel) {
		String channelId = channel.getNodeId() + "/" + channel.getPath();

		Log.i(TAG, "Channel " + channelId + " opened");
		synchronized (mWaitingChannels) {
			// Keeps only the latest channel for each id; an earlier channel that was never taken
			// is replaced.
			mWaitingChannels.put(channelId, channel);
			mWaitingChannels.notifyAll();
		}

		Intent i = new Intent();
		i.setAction("com.sec.android.wsm.transport.WEAR.channelOpened");
		i.putExtra("channel", channelId);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		sendBroadcast(i);
	}

	/**
	 * Waits for channel activity from remote source
	 * 
	 * @param remoteAddress
	 *            Remote address (MAC string)
	 * @param path
	 *            Path for monitoring
	 * @param timeout
	 *            Timeout.
	 * @return Channel
	 */
	public static ChannelClient.Channel waitForChannel(String remoteAddress, String path,
			long timeout) {
		String channelId = remoteAddress + "/" + path;
		Log.i(TAG, "Wait for connection from " + channelId + " for " + timeout
				+ " msec");

		long deadline = System.currentTimeMillis() + timeout;

		synchronized (mWaitingChannels) {
			// A channel that opened before the wait began is taken at once without waiting.
			ChannelClient.Channel result = mWaitingChannels.remove(channelId);

			timeout = deadline - System.currentTimeMillis();

			// Clears an earlier stop request for this id, so a stop that came before this call has no
			// effect.
			if (channelId.equals(mStopWaitFor)) {
				mStopWaitFor = null;
			}
			while (result == null && timeout > 0
					&& !channelId.equals(mStopWaitFor)) {
				try {
					// wait can return early on notifyAll for other ids or spuriously, so the loop
					// checks the result and the deadline again.
					mWaitingChannels.wait(timeout);
				} catch (Exception e) {
					Log.i(TAG, "Exception while wait", e);
				}

				result = mWaitingChannels.remove(channelId);

				timeout = deadline - System.currentTimeMillis();
			}

			return result;
		}
	}

	/**
	 * Stops a pending wait for the channel with the given remote address and path
	 * 
	 * @param remoteAddress
	 *            Remote address (MAC string)
	 * @param path
	 *            Path for monitoring
	 */
	public static void stopWaitForChannel(String remoteAddress, String path) {
		String channelId = remoteAddress + "/" + path;
		Log.i(TAG, "Stop waiting for channel " + channelId);
		synchronized (mWaitingChannels) {
			// Waiters wake on notifyAll, but only the one with this id stops waiting.
			mStopWaitFor = channelId;
			mWaitingChannels.notifyAll();
		}
	}

	/**
	 * Register transport for remote disconnect event
	 * 
	 * @param transport
	 *            Transport
	 */
	public static void registerTransportOnRemoteDisconnect(
			WsmWearTransport transport) {
		// Must build the same key as unregister and onChannelClosed; getRemoteAddress and
		// getServiceId give "" when settings are missing.
		String channelId = transport.getRemoteAddress() + "/" + transport.getServiceId();
		Log.i(TAG, "Transport for " + channelId + " will registered");
		synchronized (mRegisteredTransports) {
			WsmWearTransport currentTransport = mRegisteredTransports.put(channelId,
					transport);
			if (currentTransport != null) {
				Log.w(TAG, "Transport for " + channelId
						+ " replaced. Previous closed");
				// Called while holding the registry lock, so the old transport's blocking close
				// holds up other registrations and close events.
				currentTransport.close();
			}
		}
	}

	/**
	 * Unregister transport for remote disconnect event
	 * 
	 * @param transport
	 *            Transport
	 */
	public static void unregisterTransportOnRemoteDisconnect(
			WsmWearTransport transport) {
		String channelId = transport.getRemoteAddress() + "/" + transport.getServiceId();
		Log.i(TAG, "Transport for " + channelId + " will unregistered");
		synchronized (mRegisteredTransports) {
			mRegisteredTransports.remove(channelId);
		}
	}
}

package com.sec.android.wsm.transport;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.ChannelClient;
import com.google.android.gms.wearable.Wearable;
import com.sec.android.wsm.PersistentReader;
import com.sec.android.wsm.WsmSession;
import com.sec.android.wsm.WsmTransport;
import com.sec.android.wsm.WsmTransportInterface;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * The shared Wear channel logic. Subclasses decide how mChannel gets opened, and the streams are
 * opened lazily from that channel.
 */
abstract class WsmWearTransport implements WsmTransportInterface {

	protected final String TAG = "WSM Wear Transport";

	protected final WsmTransport.Settings mSettings;
	protected ChannelClient.Channel mChannel;
	protected InputStream mInputStream;
	protected OutputStream mOutputStream;
	
	// ////////////////////////////////////////////////////////////////////////
	// Lifecycle management
	// ////////////////////////////////////////////////////////////////////////

	/**
	 * Constructs superclass part of the WSM Server and Client.
	 */
	protected WsmWearTransport(WsmTransport.Settings settings) {
		Log.i(TAG, "constructor");
		this.mSettings = settings;
		mChannel = null;
		if (settings == null) {
			Log.w(TAG, "Settings is null");
		}
	}

	/**
	 * Overrides {@link com.sec.android.wsm.WsmTransportInterface#create() create()};
	 * 
	 * Just sets the transport as available for incomming messages.
	 */
	@Override
	public int create() {
		Log.i(TAG, "Create called");
		// Registers under the MAC address and path. Any transport already registered for the same
		// pair is closed and replaced.
		WsmWearableListenerService.registerTransportOnRemoteDisconnect(this);
		WsmSession.registerTransport(this);
		return WsmTransport.SUCCESS;
	}

	/**
	 * Check if the channel is the same as associated with this transport
	 */
	public boolean isChannelEquals(ChannelClient.Channel channel) {
		// Lets the listener service close only the transport whose own channel closed, and not a
		// newer one that reuses the same address and path.
		return mChannel == null ? channel == null : mChannel.equals(channel);
	}

	/**
	 * Overrides {@link com.sec.android.wsm.WsmTransportInterface#close() close()};
	 */
	@Override
	public int close() {
		Log.i(TAG, "Close called");

		try {
			// The output stream is flushed and both streams are closed before the channel, so
			// pending data can go out while the channel is still open.
			if (mOutputStream != null) { // close streams first
				try {
					mOutputStream.flush();
				} catch (IOException e) {
					Log.w(TAG, "Flush on close failed", e);
				}
				mOutputStream.close();
				mOutputStream = null;
			}
			if (mInputStream != null) {
				mInputStream.close();
				mInputStream = null;
			}
			if (mChannel != null) {
				if (mSettings == null) {
					Log.e(TAG, "Settings is null while close");
					// Returning here leaves mChannel set, so a later send still finds the channel.
					return WsmTransport.ERR_NONRECOVERABLE;
				}
				Task<Void> closeTask = Wearable.getChannelClient(
						mSettings.getContext()).close(mChannel);
				// Blocks until Play services confirms the close; a failure returns
				// ERR_SYSTEM_ERROR and leaves mChannel unchanged.
				Tasks.await(closeTask);
				mChannel = null;
			}
		} catch (Exception e) {
			Log.e(TAG, "Close", e);
			return WsmTransport.ERR_SYSTEM_ERROR;
		}
		return WsmTransport.SUCCESS;
	}

	/**
	 * Overrides {@link com.sec.android.wsm.WsmTransportInterface#reconnect() reconnect()}
	 * 
	 * Closes and reopens the channel
	 * 
	 * @return success or error
	 */
	@Override
	public int reconnect() {
		Log.i(TAG, "Reconnect called");
		// A failed close is returned as is, without trying open.
		int error = close();
		if (error != WsmTransport.SUCCESS) {
			return error;
		} else {
			return open();
		}
	}

	/**
	 * Overrides {@link com.sec.android.wsm.WsmTransportInterface#send(byte[], int) send()}
	 */
	@Override
	public int send(byte[] buffer, int count) {
		Log.i(TAG, "Send called");
		
		if (mSettings == null) {
			Log.e(TAG, "Can't send, settings is null");
			return WsmTransport.ERR_NONRECOVERABLE;
		}
		
		if (mSettings.getRemoteAddress() == null) {
			Log.e(TAG, "Can't send, remote address is undefined");			
			return WsmTransport.ERR_NONRECOVERABLE;
		}
		
		if (mChannel == null) {
			Log.e(TAG, "Can't send, channel not opened yet");			
			return WsmTransport.ERR_NONRECOVERABLE;
		}
		
		try {
			// getOutputStream stores the stream in mOutputStream, so the write below uses the
			// stream that was just obtained.
			if (mOutputStream == null && getOutputStream() == null) {
				Log.e(TAG, "Can't send, can't get OutputStream");
				return WsmTransport.ERR_SYSTEM_ERROR;				
			}
			// Only the first count bytes are sent. A count larger than the buffer pads the data
			// with zeros, and a negative count throws, which is reported as ERR_SYSTEM_ERROR.
			mOutputStream.write(Arrays.copyOfRange(buffer, 0, count));
			mOutputStream.flush();
		} catch (Exception e) {
			Log.e(TAG, "Google Play service or OutputStream error", e);
			return WsmTransport.ERR_SYSTEM_ERROR;
		}
		
		return WsmTransport.SUCCESS;
	}
	
	/**
	 * Overrides {@link com.sec.android.wsm.WsmTransportInterface#open() open()};
	 * 
	 * Should run the persistent reading thread and return success of operation.
	 */
	@Override
	public abstract int open();

	/**
	 * Helper method that creates and runs persistent reader class
	 * 
	 * @param transport
	 *            Transport initialized on channel and prepared to reading data
	 */
	protected int runReadingThread(final WsmWearTransport transport) {
		try {
			// The reader is given this transport; the transport parameter is not used.
			PersistentReader pr = new PersistentReader(this);
			pr.start();
		} catch (Exception e) {
			Log.e(TAG, "Failed to run reading thread", e);
			// Releases the already opened channel so that a failed start does not leave it held.
			close();
			return WsmTransport.ERR_SYSTEM_ERROR;
		}
		return WsmTransport.SUCCESS;
	}

	/**
	 * Overrides {@link com.sec.android.wsm.WsmTransportInterface#destroy() destroy()};
	 * 
	 * Just sets the transport as unavailable for incomming messages.
	 */
	@Override
	public int destroy() {
		Log.i(TAG, "Destroy called");
		WsmWearableListenerService.unregisterTransportOnRemoteDisconnect(this);
		WsmSession.unregisterTransport(this);
		return WsmTransport.SUCCESS;
	}

	// ////////////////////////////////////////////////////////////////////////
	// Information methods
	// ////////////////////////////////////////////////////////////////////////

	/**
	 * Returns the transport type internal ID.
	 * 
	 * @return transport type, used for the transport creation.
	 */
	@Override
	public int getTransportType() {
		return WsmTransport.Protocol.WEAR.getValue();
	}

	/**
	 * Returns associated service Id.
	 * 
	 * @return Service Id. Empty string is returned if the information is not
	 *         available.
	 */
	@Override
	public String getServiceId() {
		if (mSettings != null && mSettings.getRemoteAddress() != null) {
			return mSettings.getRemoteAddress().getPath();
		}
		return "";
	}

	/**
	 * Returns the remote address of the associated data consumer.
	 * 
	 * @return Remote address. Empty string is returned if the transport has not
	 *         been previously initialized.
	 */
	@Override
	public String getRemoteAddress() {
		if (mSettings != null && mSettings.getRemoteAddress() != null) {
			return mSettings.getRemoteAddress().getMacAddress();
		}
		return "";
	}

	@Override
	public int getIdentity() {
		// Returns -1 when there are no settings, which matches none of the WSMIdentity constants.
		return mSettings == null ? -1 : mSettings
				.getIdentity();
	}

	// ////////////////////////////////////////////////////////////////////////
	// Streams getters (methods for PersistentReader)
	// ////////////////////////////////////////////////////////////////////////

	/**
	 * Returns OutputStream for writing
	 * 
	 * @return OutputStream for writing
	 */
	public OutputStream getOutputStream() throws IOException {
		if (mOutputStream != null) {
			return mOutputStream;
		}
		if (mSettings == null) {
			Log.e(TAG, "Can't get OutputStream, settings is null");
			return null;
		}
		if (mChannel == null) {
			Log.e(TAG, "Can't get OutputStream, channel not opened yet");
			return null;
		}

		try {
			Task<OutputStream> outputStreamTask = Wearable.getChannelClient(
					mSettings.getContext()).getOutputStream(mChannel);
			mOutputStream = Tasks.await(outputStreamTask);
		} catch (Exception e) {
			Log.e(TAG, "Can't get OutputStream", e);
			// On failure the whole transport is closed, and null is returned, so the caller must
			// check for null.
			close();
		}
		return mOutputStream;
	}

	/**
	 * Returns InputStream for reading
	 * 
	 * @return InputStream for reading
	 */
	@Override
	public InputStream getInputStream() throws IOException {	
		if (mInputStream != null) {
			return mInputStream;
		}
		if (mSettings == null) {
			Log.e(TAG, "Can't get InputStream, settings is undefined");
			return null;
		}
		
		if (mChannel == null) {
			Log.e(TAG, "Can't get InputStream, channel not opened yet");			
			return null;
		}
		
		try {
			Task<InputStream> inputStreamTask = Wearable.getChannelClient(
					mSettings.getContext()).getInputStream(mChannel);
			mInputStream = Tasks.await(inputStreamTask);
		} catch (Exception e) {
			Log.e(TAG, "Can't get InputStream", e);
			// As with the output stream, a failure closes the channel and returns null.
			close();
		}
		
		return mInputStream;
	}
	
}

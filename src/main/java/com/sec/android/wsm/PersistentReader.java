/*
 * Pumps bytes from a transport's input stream into the native library on a dedicated thread. run
 * reads into a reused buffer and hands each chunk, tagged with the owner's transport type,
 * identity, remote address and service id, to native feedData. When the loop ends, the native side
 * is told the connection broke through setTransportLastError. The static helpers wrap those native
 * calls so a missing or failing native method becomes a return code instead of an exception.
 */
package com.sec.android.wsm;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;

public class PersistentReader extends Thread {
    private final static String TAG = "WSM PersistentReader";

    private final WsmTransportInterface owner;
    /**
     * Sizes the read buffer, which is allocated once when run starts.
     */
    private int mRecommendedReceiveSize = 1024;

    public PersistentReader(WsmTransportInterface owner) {
        Log.d(TAG, "constructor");
        this.owner = owner;
    }

    @Override
    public void run() {
        Log.i(TAG, "run");
        byte[] buffer = new byte[mRecommendedReceiveSize];
        if (owner == null) {
            Log.e(TAG, "Owner is missed");
            return;
        }
        try {
            final InputStream inputStream = owner.getInputStream();
            if (inputStream == null) {
                Log.e(TAG, "No input stream");
                trySetTransportConnBroken(owner);
                return;
            }
            Log.d(TAG, "pulling data from stream");
            while (true) {
                // Blocks until data arrives; the same buffer is reused each time, and only the
                // first len bytes are passed on.
                final int len = inputStream.read(buffer);
                if (-1 == len) {
                    Log.w(TAG, "Connection closed");
                    break;
                }
                if (len > 0) {
                    Log.d(TAG, "got " + len + " bytes");
                    final int bytesToConsume = feedData(owner.getTransportType(),
                            owner.getIdentity(),
                            owner.getRemoteAddress(),
                            owner.getServiceId(), buffer, len);
                    // Any non-positive result except -33 closes the owner; the loop still
                    // continues and ends when the next read reports end of stream or throws.
                    if (bytesToConsume <= 0 && -33 != bytesToConsume) {
                        Log.e(TAG, "Can't feed the library: " + bytesToConsume);
                        owner.close();
                    }
                }
            }
        } catch (final InterruptedIOException e) {
            Log.d(TAG, "Seems input stream closed", e);
            Log.w(TAG, "Read interrupted, exiting");
        } catch (final IOException e) {
            Log.w(TAG, "Failed to read", e);
        } catch (final Throwable e) {
            Log.e(TAG, "Exception", e);
        }
        // Reached after end of stream and after each caught exception, so the native side learns
        // the connection is gone in those cases.
        trySetTransportConnBroken(owner);
        Log.i(TAG, "exit worker");
    }

    /**
     * Catches Throwable so an unlinked or failing native method yields ERR_JAVA_EXCEPTION's value
     * instead of propagating.
     */
    public static int trySetTransportLastError(int transportType, int identity, String remoteMac, String Uuid, int return_t) {
        int ret = WsmCommon.WsmReturnCode.ERR_SYSTEM_ERROR.getValue();
        try {
            ret = setTransportLastError(transportType, identity, remoteMac, Uuid, return_t);
        } catch (final Throwable e) {
            Log.e(TAG, "Exception", e);
            ret = WsmCommon.WsmReturnCode.ERR_JAVA_EXCEPTION.getValue();
        }
        return ret;
    }

    public static int trySetTransportConnBroken(WsmTransportInterface iface) {
        return trySetTransportLastError(iface.getTransportType(), iface.getIdentity(), iface.getRemoteAddress(), iface.getServiceId(), WsmCommon.WsmReturnCode.ERR_TM_SYS_ERROR.getValue());
    }

    public static native int setTransportLastError(int transportType, int identity,
                                                   String remoteMac, String Uuid, int return_t);

    public static native int feedData(int transportType, int identity,
                                      String remoteMac, String Uuid, byte[] data, int dataLength);

    /**
     * Returns -41 without calling native code until both WsmNative flags report initialization.
     */
    public static int feedDataIfJniInitialized(int transportType, int identity,
                                               String remoteMac, String Uuid, byte[] data, int dataLength) {
        if (!WsmNative.isJniInitialized || !WsmNative.isCoreInitialized) {
            Log.d(TAG, "WSM native libraries not loaded yet");
            return -41;
        }
        return feedData(transportType, identity, remoteMac, Uuid, data, dataLength);
    }
}

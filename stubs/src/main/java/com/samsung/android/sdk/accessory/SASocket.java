// Stand-in for the vendor accessory SDK (com.samsung.android.sdk.accessory, not served by any
// registry), written from the project's callers: a service connection with a peer agent, over
// which data goes out on a channel id and comes back through onReceive. The stand-in accessory
// framework (see SAAgentV2) has no accessory device to connect to, so a socket is never
// connected and sending fails as it does on a closed connection.
package com.samsung.android.sdk.accessory;

import java.io.IOException;

public abstract class SASocket {
    private final String mName;

    protected SASocket(String name) {
        mName = name;
    }

    /** Data that the peer sent on this channel. */
    public abstract void onReceive(int channelId, byte[] data);

    public abstract void onError(int channelId, String errorMessage, int errorCode);

    /** The connection ended without this side closing it. */
    protected abstract void onServiceConnectionLost(int reason);

    public boolean isConnected() {
        return false;
    }

    /** The peer agent at the other end, or null while not connected. */
    public SAPeerAgent getConnectedPeerAgent() {
        return null;
    }

    public void secureSend(int channelId, byte[] data) throws IOException {
        throw new IOException(mName + " is not connected; " + data.length + " bytes on channel "
                + channelId + " not sent");
    }

    public void close() {
    }
}

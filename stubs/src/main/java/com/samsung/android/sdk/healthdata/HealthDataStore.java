// Stand-in for the vendor health data SDK (com.samsung.android.sdk.healthdata, not served by any
// registry), written from the project's callers: the connection to the health platform, the
// separate app that keeps the user's health data. That platform is not installed on this device,
// so every attempt to connect fails and the store is never connected.
package com.samsung.android.sdk.healthdata;

public class HealthDataStore {
    /** Told how an attempt to connect to the health platform ends, and when it drops. */
    public interface ConnectionListener {
        void onConnected();

        void onConnectionFailed();

        void onDisconnected();
    }

    private final ConnectionListener mListener;

    public HealthDataStore(ConnectionListener listener) {
        mListener = listener;
    }

    /** Tries to connect; with no health platform installed the listener hears the failure at once. */
    public void connectService() {
        // Unlike the real SDK, which reports the result through the listener later, after binding
        // to the platform's service, this stub calls onConnectionFailed synchronously, inside
        // connectService and on the caller's thread, before the call returns.
        mListener.onConnectionFailed();
    }
}

/*
 * Receives messages and channel openings from wearable nodes through the Wearable listener
 * service. Each non-null event goes to a new WearMessageRouter or WearDataRouter, and the
 * lifecycle overrides only log and call the base class.
 */
package com.samsung.android.shealthmonitor.wearable.wearservice;

import com.google.android.gms.wearable.ChannelClient;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;
import com.samsung.android.shealthmonitor.util.LOG;

public class WearReceiver extends WearableListenerService {
    private final static String TAG = "S HealthMonitor - " + WearReceiver.class.getSimpleName();

    public WearReceiver() {
        LOG.d(TAG, "WearReceiver()");
    }

    @Override
    public void onCreate() {
        LOG.d(TAG, "onCreate()");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        LOG.d(TAG, "onDestroy()");
        super.onDestroy();
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        LOG.d(TAG, "onMessageReceived()");
        // Each event gets its own router, which checks the event and hands valid ones to its own
        // thread, so this callback doesn't wait for the handling.
        if (messageEvent != null)
            new WearMessageRouter().run(messageEvent);
    }

    @Override
    public void onChannelOpened(ChannelClient.Channel channel) {
        LOG.d(TAG, "onChannelOpened()");
        // The base implementation runs before routing, and a null channel is ignored.
        super.onChannelOpened(channel);
        if (channel != null)
            new WearDataRouter().run(channel);
    }

}

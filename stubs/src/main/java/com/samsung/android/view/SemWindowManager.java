/* Stand-in for the watch's window manager extension (part of the device, which no registry serves): an activity
   asks it to be sent the presses of a system key while it is in front. It keeps each grant per key code. */
package com.samsung.android.view;

import android.content.ComponentName;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SemWindowManager {
    private static final SemWindowManager INSTANCE = new SemWindowManager();
    private final Map<Integer, ComponentName> mGrabs = new ConcurrentHashMap<>();

    public static SemWindowManager getInstance() {
        return INSTANCE;
    }

    /** Grants (request true) or releases the key's presses to the component; false when another one holds them. */
    public boolean requestSystemKeyEvent(int keyCode, ComponentName componentName, boolean request) {
        if (request) {
            return mGrabs.putIfAbsent(keyCode, componentName) == null || componentName.equals(mGrabs.get(keyCode));
        }
        return mGrabs.remove(keyCode, componentName);
    }

    /** As requestSystemKeyEvent; the repeat count asked for does not change the grant. */
    public boolean requestSystemKeyEventWithPress(int keyCode, ComponentName componentName, int repeatCount, boolean request) {
        return requestSystemKeyEvent(keyCode, componentName, request);
    }
}

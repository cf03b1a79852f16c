/*
 * Holds one partial wake lock in a static field shared across the app, so the CPU keeps running
 * while the screen may turn off. Acquire and release are synchronized on the class, so callers on
 * different threads see a consistent state. Release drops the reference, so the next acquire
 * builds a new lock.
 */
package com.samsung.android.shealthmonitor.util;

import android.content.Context;
import android.os.PowerManager;

/**
 * Keeps the CPU awake while a measurement or calibration screen runs. One lock serves the whole
 * app; a second acquire while it is held does nothing, and release frees it whoever took it.
 */
public final class WakeLockUtil {
    private static final String TAG = "S HealthMonitor - WakeLockUtil";
    /**
     * The single lock. Null before the first acquire and after each release.
     */
    private static PowerManager.WakeLock sCpuWakeLock;

    private WakeLockUtil() {
    }

    public static synchronized void acquireCpuWakeLock(Context context) {
        // A held lock is left as it is, and the call is not counted.
        if (sCpuWakeLock != null && sCpuWakeLock.isHeld()) {
            LOG.d(TAG, "acquireCpuWakeLock(), already held");
            return;
        }
        // The application context is used, so the lock does not keep an activity alive.
        PowerManager powerManager = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        if (powerManager == null) {
            LOG.e(TAG, "acquireCpuWakeLock(), no power manager");
            return;
        }
        sCpuWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "shealthmonitor:cpu");
        // Without reference counting, one release frees the lock however many times acquire ran on
        // it.
        sCpuWakeLock.setReferenceCounted(false);
        // Acquired without a timeout, so the lock stays held until releaseCpuWakeLock is called.
        sCpuWakeLock.acquire();
        LOG.d(TAG, "acquireCpuWakeLock()");
    }

    public static synchronized void releaseCpuWakeLock(Context context) {
        if (sCpuWakeLock != null) {
            // The isHeld check avoids the exception that releasing an unheld lock throws.
            if (sCpuWakeLock.isHeld()) {
                sCpuWakeLock.release();
            }
            // Cleared even if the lock was no longer held, so the next acquire starts from a new
            // lock.
            sCpuWakeLock = null;
            LOG.d(TAG, "releaseCpuWakeLock()");
        }
    }
}

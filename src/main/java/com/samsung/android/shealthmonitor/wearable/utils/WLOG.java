/*
 * Static pass-through from the wearable layer to the app's LOG, one method per level, with no
 * state and no filtering of its own.
 */
package com.samsung.android.shealthmonitor.wearable.utils;

import com.samsung.android.shealthmonitor.util.LOG;

/**
 * Logger of the wearable layer. It writes through the app's LOG, so the privacy rules of LOG hold
 * here too: the "0" variants and the private part of the three-argument calls are dropped by the
 * privacy logger.
 */
public final class WLOG {
    private WLOG() {
    }

    public static void d(String tag, String message) {
        LOG.d(tag, message);
    }

    /**
     * The public part is always written; the private part only where LOG writes private messages.
     */
    public static void d(String tag, String message, String privateMessage) {
        LOG.d(tag, message);
        // The private line repeats the public message and appends the private part with no
        // separator, so callers put their own spacing into privateMessage, as NodeMonitor does
        // with a leading space.
        LOG.d0(tag, message + privateMessage);
    }

    public static void d0(String tag, String message) {
        LOG.d0(tag, message);
    }

    public static void i(String tag, String message) {
        LOG.i(tag, message);
    }

    public static void w(String tag, String message) {
        LOG.w(tag, message);
    }

    /**
     * LOG has no private warning level, so a private warning goes out as a private debug line.
     */
    public static void w0(String tag, String message) {
        LOG.d0(tag, message);
    }

    public static void e(String tag, String message) {
        LOG.e(tag, message);
    }

    public static void e0(String tag, String message) {
        LOG.e0(tag, message);
    }

    public static void logThrowable(String tag, Throwable throwable) {
        // The whole stack trace goes out as one error-level message under the given tag.
        LOG.e(tag, LOG.getStackTraceString(throwable));
    }
}

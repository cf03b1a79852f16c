/*
 * Holds the process-wide error demo flag for the BP module.
 */
package com.samsung.android.shealthmonitor.bp.util;

/**
 * The BP module's demo switch: whether measurements run in the error demonstration mode, as the
 * controller's setErrorDemo sets it for this process.
 */
public class DemoUtil {
    /**
     * Volatile, so a change made on one thread is seen on every other.
     */
    private static volatile boolean sErrorDemo = false;

    public static void setErrorDemo(boolean enable) {
        sErrorDemo = enable;
    }
}

// Stand-in for the vendor crash-report SDK (com.sec.android.diagmonagent, not served by any
// registry), written from the project's callers. There is no report server: an uncaught
// exception is written to the device log with the service id, when the user agreed, and then
// handed on to the handler that was there before; nothing else is collected.
package com.sec.android.diagmonagent.log.provider;

import android.content.Context;
import android.util.Log;

public final class DiagMonSDK {
    private static final String TAG = "DiagMonSDK";
    private static DiagMonConfig sConfig;
    private static boolean sHandlerInstalled;

    private DiagMonSDK() {
    }

    public static synchronized void setConfiguration(DiagMonConfig config) {
        sConfig = config;
    }

    public static synchronized void enableUncaughtExceptionLogging(Context context) {
        if (sHandlerInstalled) {
            return;
        }
        sHandlerInstalled = true;
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            DiagMonConfig config;
            synchronized (DiagMonSDK.class) {
                config = sConfig;
            }
            if (config != null && config.getAgree() != null && !config.getAgree().isEmpty()) {
                Log.e(TAG, "uncaught exception in " + context.getPackageName() + " (service "
                        + config.getServiceId() + ", thread " + thread.getName() + ")", throwable);
            }
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }
}

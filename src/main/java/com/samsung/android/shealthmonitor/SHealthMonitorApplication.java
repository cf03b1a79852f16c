/*
 * Application entry that sets process-wide state once, in a fixed order: the context holder, then
 * the uncaught-exception handler, then connection tracking.
 */
package com.samsung.android.shealthmonitor;

import android.app.Application;

import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.wearable.manager.ConnectionManager;

/**
 * The application the manifest names: it hands the application context to ContextHolder and installs
 * the out-of-memory handler before any component runs.
 */
public class SHealthMonitorApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Done first so the context is already set before the crash handler or the connection
        // manager is created.
        ContextHolder.setContext(this);
        // Built before it is installed, so that it captures the previous default handler.
        Thread.setDefaultUncaughtExceptionHandler(new OomExceptionHandler());
        // Nothing else starts the phone-presence tracking that the screens and the phone-app prompt read.
        ConnectionManager.getInstance().initialize();
    }
}

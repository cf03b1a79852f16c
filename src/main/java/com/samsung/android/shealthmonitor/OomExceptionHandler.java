/*
 * Handles uncaught throwables. An OutOfMemoryError starts a helper thread that shows an
 * out-of-memory toast, waits two seconds and then kills the process. Every other throwable goes to
 * whichever default handler existed when this object was constructed.
 */
package com.samsung.android.shealthmonitor;

import android.os.Looper;
import android.os.Process;
import android.util.Log;

import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.util.Utils;

class OomExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "S HealthMonitor - " + OomExceptionHandler.class.getSimpleName();
    /**
     * The default handler is captured when this object is constructed, so a handler set as default
     * afterwards is not the one delegated to here.
     */
    private final Thread.UncaughtExceptionHandler mDefaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();

    /**
     * The thread prepares its own Looper so the toast can be shown away from the failing thread.
     * Looper.loop keeps that thread alive while the toast is displayed.
     */
    private final Thread mT = new Thread() {
        @Override
        public void run() {
            Looper.prepare();
            Utils.showToast(
                    ContextHolder.getContext(),
                    ContextHolder.getContext().getString(R.string.baseui_out_of_memory),
                    false, false);
            Looper.loop();
        }
    };

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if (e instanceof OutOfMemoryError) {
            mT.start();
            try {
                // The two-second pause gives the toast time to appear before the process is
                // killed. An interrupt only cuts the wait short.
                Thread.sleep(2000);
            } catch (InterruptedException e1) {
                // Nothing to do here
            }
            Log.e(TAG, " kill  process since out of memory exception occurred.");
            // The process is killed first, and Runtime.exit runs only if execution continues past
            // that call. Any exception from exit is logged rather than rethrown.
            Process.killProcess(Process.myPid());
            try {
                Runtime.getRuntime().exit(0);
            } catch (Exception exception) {
                LOG.e(TAG," [uncaughtException] Exception : "+LOG.getStackTraceString(exception));
            }
        } else {
            // Non-memory errors keep the platform's normal crash behaviour through the captured
            // handler.
            mDefaultExceptionHandler.uncaughtException(t, e);
        }
    }
}

/*
 * Asks SemWindowManager to route a system key event to a component. It tries the four-argument
 * requestSystemKeyEventWithPress by reflection and, when the platform class lacks that method, the
 * three-argument requestSystemKeyEvent without the repeat count. Caught failures are logged and
 * reported as false.
 */
package com.samsung.android.shealthmonitor.ecg.util;

import android.content.ComponentName;

import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.view.SemWindowManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class RefSemWindowManager {
    private static final String TAG = "SHWearMonitor-" + RefSemWindowManager.class.getSimpleName();

    public boolean requestSystemKeyEventWithPress(int keyCode, ComponentName componentName, int repeatCount, boolean state) throws IllegalArgumentException {
        Boolean result;
        try {
            // The method is looked up again on each call; nothing is cached.
            Method method = SemWindowManager.class.getDeclaredMethod("requestSystemKeyEventWithPress", Integer.TYPE, ComponentName.class, Integer.TYPE, Boolean.TYPE);
            result = (Boolean)method.invoke(SemWindowManager.getInstance(), keyCode, componentName, repeatCount, state);
            // A null result falls through to the final false.
            if (result != null) {
                return result;
            }
        } catch (NoSuchMethodException e) {
            LOG.i(TAG, "No such requestSystemKeyEventWithPress were found.");
            // Fall back to the older API without the press argument
            try {
                return SemWindowManager.getInstance().requestSystemKeyEvent(keyCode, componentName, state);
            } catch (Exception | Error staticLogger) {
                LOG.e(TAG, LOG.getStackTraceString(staticLogger));
            }
        } catch (IllegalAccessException | InvocationTargetException e2) {
            LOG.e(TAG, LOG.getStackTraceString(e2));
        }
        return false;

    }



}

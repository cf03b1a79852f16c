/*
 * Calls hidden View methods by reflection, looking each one up on View on every call and doing
 * nothing, or returning false, when the lookup yields null.
 */
package androidx.reflect.view;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import androidx.reflect.SeslwBaseReflector;

import java.lang.reflect.Method;

public class SeslwViewReflector {
    private static final Class<?> mClass = View.class;

    public static boolean isVisibleToUser(View view, Rect rect) {
        Method declaredMethod = SeslwBaseReflector.getDeclaredMethod(mClass, "isVisibleToUser", Rect.class);
        if (declaredMethod == null) {
            return false;
        }
        // Any non-Boolean result, including null, yields false.
        Object invoke = SeslwBaseReflector.invoke(view, declaredMethod, rect);
        if (invoke instanceof Boolean) {
            return ((Boolean) invoke).booleanValue();
        }
        return false;
    }

    public static boolean isVisibleToUser(View view) {
        // The null rect is passed through to the hidden method unchanged.
        return isVisibleToUser(view, (Rect) null);
    }

    public static void semSetDenseBezelScrollEnabled(View view, boolean z) {
        Method method = null;

        // Below API 33 the method is never looked up, so the call does nothing.
        if (Build.VERSION.SDK_INT >= 33) {
            method = SeslwBaseReflector.getDeclaredMethod(mClass, "hidden_setDenseBezelScrollEnabled",
                    Boolean.TYPE);
        }

        if (method != null) {
            SeslwBaseReflector.invoke(view, method, z);
        }
    }
}

package androidx.reflect.view;

import android.view.HapticFeedbackConstants;

import androidx.reflect.SeslwBaseReflector;

import java.lang.reflect.Method;

public class SeslwHapticFeedbackConstantsReflector {
    private static final Class<?> mClass = HapticFeedbackConstants.class;

    /**
     * Looks up the vibration index through the hidden platform method.
     * @return the vibration index, or -1 if it is unavailable
     */
    public static int semGetVibrationIndex(int i) {
        // The hidden static method takes one int; a null lookup or a non-Integer result both yield
        // -1.
        Method declaredMethod = SeslwBaseReflector.getDeclaredMethod(mClass, "hidden_semGetVibrationIndex", Integer.TYPE);
        if (declaredMethod != null) {
            // Static method, so the receiver passed is null.
            Object invoke = SeslwBaseReflector.invoke((Object) null, declaredMethod, Integer.valueOf(i));
            if (invoke instanceof Integer) {
                return ((Integer) invoke).intValue();
            }
        }
        return -1;
    }
}

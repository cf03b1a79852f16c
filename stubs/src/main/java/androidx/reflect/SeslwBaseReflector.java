// Stand-in for the SESL reflection helper (androidx.reflect of the vendor's wear UI library, not
// served by any registry), written from the project's Seslw*Reflector classes: it looks up a
// declared method by reflection and calls it, answering null where the platform lacks it.
package androidx.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SeslwBaseReflector {
    private SeslwBaseReflector() {
    }

    /** The method that the class itself declares with this name and these parameter types, or null. */
    public static Method getDeclaredMethod(Class<?> cls, String name, Class<?>... parameterTypes) {
        if (cls == null || name == null) {
            return null;
        }
        try {
            Method method = cls.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException | SecurityException | NoClassDefFoundError e) {
            return null;
        }
    }

    /** Calls the method on the target (null for a static method); null when the call fails. */
    public static Object invoke(Object target, Method method, Object... args) {
        if (method == null) {
            return null;
        }
        try {
            return method.invoke(target, args);
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            return null;
        }
    }
}

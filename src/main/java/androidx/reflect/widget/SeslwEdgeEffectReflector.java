/*
 * Attaches a host view to an EdgeEffect through a method found by reflection, leaving the effect
 * untouched when the lookup returns null.
 */
package androidx.reflect.widget;

import android.view.View;
import android.widget.EdgeEffect;

import androidx.reflect.SeslwBaseReflector;

import java.lang.reflect.Method;

public class SeslwEdgeEffectReflector {
    private static final Class<?> mClass = EdgeEffect.class;

    public static void semSetHostView(EdgeEffect edgeEffect, View view) {
        Method declaredMethod = SeslwBaseReflector.getDeclaredMethod(mClass, "semSetHostView", View.class);
        // The lookup repeats on every call because nothing is cached.
        if (declaredMethod != null) {
            SeslwBaseReflector.invoke(edgeEffect, declaredMethod, view);
        }
    }
}

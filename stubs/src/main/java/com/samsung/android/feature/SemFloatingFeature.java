/* Stand-in for the watch's floating features (the device's feature list, which no registry serves). A feature is
   on when the JVM's system property of that name is "true", so the host or a test sets the device it plays. */
package com.samsung.android.feature;

public class SemFloatingFeature {
    private static final SemFloatingFeature INSTANCE = new SemFloatingFeature();

    public static SemFloatingFeature getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String name) {
        return Boolean.getBoolean(name);
    }
}

package com.samsung.context.sdk.samsunganalytics;

public final class BuildConfig {
    public static final int VERSION_CODE = 605012;

    public static final String VERSION_NAME = "6.05.013";
}

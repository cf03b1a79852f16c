package com.samsung.android.shealthmonitor.base;

public final class BuildConfig {
    public static final String FAKE_COUNTRY = null;
}

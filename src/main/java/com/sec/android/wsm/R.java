package com.sec.android.wsm;

public final class R {
    private R() {}
}

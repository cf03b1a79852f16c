/*
 * A card supplies a BaseCardItem for a Context and has a separate init step.
 */
package com.samsung.android.shealthmonitor.controller;

import android.content.Context;

public interface Card {
    BaseCardItem getSelector(final Context context);

    void init();
}

/*
 * Horizontal LinearLayout that builds its two buttons itself in the constructor and exposes them
 * as public final fields for the screen to configure.
 */
package com.samsung.android.shealthmonitor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Bottom bar of a step screen with a left (back) and a right (next) button side by side; the
 * screen sets their text, visibility and click handling.
 */
public class BottomNavigationLayout extends LinearLayout {
    public final Button mLeftButton;
    public final Button mRightButton;

    public BottomNavigationLayout(Context context) {
        this(context, null);
    }

    public BottomNavigationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Adding order decides position: the left button is added first, so it sits at the start.
        mLeftButton = addButton(context);
        mRightButton = addButton(context);
    }

    private Button addButton(Context context) {
        Button button = new Button(context);
        // Zero width with weight 1 on both buttons gives each half the bar, whatever the length of
        // its text.
        addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }
}

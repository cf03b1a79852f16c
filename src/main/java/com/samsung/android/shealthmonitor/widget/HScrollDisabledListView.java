package com.samsung.android.shealthmonitor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * It is a custom Listview.
 * Nested scrolling is disabled and the full content height is measured
 * to enable Listview in scrollview.
 *
 * @see ListView
 */
public class HScrollDisabledListView extends ListView {

    public HScrollDisabledListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HScrollDisabledListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     *  This method measures the list view at the full height of its content.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Passes a very large AT_MOST height so every row is measured. Shifting right by 2 keeps
        // the value within the size bits of a MeasureSpec.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST));
        // Pins the layout height to the full content height. This requires layout params to be
        // present.
        getLayoutParams().height = getMeasuredHeight();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // Ignores the argument, so nested scrolling can never be turned on.
        super.setNestedScrollingEnabled(false);
    }
}

/*
 * A horizontally scrolling strip of five text tabs, each showing a recording count, with exactly
 * one tab selected at a time. initView inflates the layout, finds the tabs by generated resource
 * names, fills in their counts and selects tab 0. setSelection restyles every tab from
 * mCurrentSelect and rebuilds each tab's spoken description. On a click, onClick stores the new
 * index and tells the listener at once, then restyles and scrolls 170 ms later. setValueCount
 * refreshes the counts, and setScrollable can block all touch input.
 */
package com.samsung.android.shealthmonitor.ecg.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.samsung.android.shealthmonitor.ecg.R;
import com.samsung.android.shealthmonitor.util.AccessibilityUtil;
import com.samsung.android.shealthmonitor.util.Utils;

public class SHealthMonitorEcgHistoryTab extends HorizontalScrollView implements View.OnClickListener {

    /**
     * Index of the selected tab, 0 to 4, read by setSelection and setCustomContentDescription to
     * choose the styling and the selected or not-selected wording.
     */
    private int mCurrentSelect = 0;
    /**
     * Per-tab counts with five entries, formatted into each tab label and its spoken description.
     */
    private int[] mCountValue;

    private TextView[] mTextView;
    private OnTabSelectListener mListener = null;

    private final int SEL_TEXT_COLOR = Color.parseColor("#FAFAFA");
    /**
     * Field initializers run after the superclass constructor, so getResources() is already usable
     * here and in description below.
     */
    private final int UN_SEL_TEXT_COLOR = getResources().getColor(com.samsung.android.shealthmonitor.R.color.material_ecg_history_tab_unselected_txt);

    private boolean mScrollable = true;

    /**
     * Indexed by tab position in setCustomContentDescription, so the order must match the views
     * with id suffixes _0 to _4.
     */
    private String[] description = {
            getResources().getString(R.string.shealth_monitor_all),
            getResources().getString(R.string.ecg_on_boarding_possible_result_sinus_title),
            getResources().getString(R.string.ecg_on_boarding_possible_result_atrial_title),
            getResources().getString(R.string.ecg_on_boarding_possible_result_inconclusive_title),
            getResources().getString(R.string.ecg_on_boarding_possible_result_poor_title)
    };

    public SHealthMonitorEcgHistoryTab(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public SHealthMonitorEcgHistoryTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout must contain TextViews named shealth_monitor_ecg_history_tab_0 to _4 inside a
        // LinearLayout, because the lookups below and the margin cast in setSelection depend on
        // it.
        inflater.inflate(R.layout.shealth_monitor_ecg_history_tab, this, true);

        mTextView = new TextView[5];
        mCountValue = new int[5];

        for (int i = 0; i < 5; i++) {
            // Ids and strings are resolved by name, so tab i pairs with view id suffix i and with
            // the format string ecg_tab_i, which takes the count.
            int id = Utils.getResId("shealth_monitor_ecg_history_tab_" + i, R.id.class);
            mTextView[i] = (TextView) findViewById(id);

            mCountValue[i] = 0;
            mTextView[i].setText(getResources().getString(Utils.getResId("ecg_tab_" + i, R.string.class), mCountValue[i]));
            // The tag holds the tab index so onClick can map the clicked view back to its
            // position.
            mTextView[i].setTag(i);
            mTextView[i].setOnClickListener(this);
        }

        mCurrentSelect = 0;

        setHorizontalScrollBarEnabled(false);

        setSelection();
    }

    private void setSelection() {
        // In the layout editor preview no fonts, colors, margins or descriptions are applied.
        if (isInEditMode()) {
            return;
        }

        for (int i = 0; i < 5; i++) {
            // Outer margins default to 12dp on each side. The first tab's left margin and the last
            // tab's right margin widen to 24dp when that tab is selected and 20dp otherwise. For
            // example, selecting tab 4 gives it margins of 12dp and 24dp plus 16dp of inner
            // padding.
            int first = Utils.convertDpToPx(12);
            int last = Utils.convertDpToPx(12);
            int padding = 0;

            if (i == mCurrentSelect) {
                mTextView[i].setTypeface(ResourcesCompat.getFont(getContext(), R.font.samsungone_700));
                mTextView[i].setTextColor(SEL_TEXT_COLOR);
                mTextView[i].setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#252525")));

                // Only the selected tab gets horizontal padding, and every other tab is reset to
                // 0, so moving the selection never leaves stale padding behind.
                padding = Utils.convertDpToPx(16);

                if (i == 0) {
                    first = Utils.convertDpToPx(24);
                } else if (i == 4) {
                    last = Utils.convertDpToPx(24);
                }

            } else {
                mTextView[i].setTypeface(ResourcesCompat.getFont(getContext(), R.font.samsungone_500));
                mTextView[i].setTextColor(UN_SEL_TEXT_COLOR);
                mTextView[i].setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.shealth_monitor_base_grady_bg)));

                if (i == 0) {
                    first = Utils.convertDpToPx(20);
                } else if (i == 4) {
                    last = Utils.convertDpToPx(20);
                }
            }

            // Every tab's description is rebuilt, because the selected or not-selected wording
            // changes for the old tab as well as the new one.
            setCustomContentDescription(i);

            // The tab's own margins are edited and written back so the new margins take effect.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTextView[i].getLayoutParams();
            lp.setMargins(first, 0, last, 0);
            mTextView[i].setPadding(padding, 0, padding, 0);
            mTextView[i].setLayoutParams(lp);
        }
    }

    // Returns the horizontal scroll distance needed to bring the view fully into sight, or 0 if it already is.
    private int isViewVisible(View view) {
        Rect scrollBounds = new Rect();
        getDrawingRect(scrollBounds);

        // Worked example: if the visible rect spans 100 to 400 and the view spans 380 to 450, the
        // result is 450 - 400 + 6dp, a rightward scroll. A view starting left of 100 gives a
        // negative value instead.
        float left = view.getLeft();
        float right = view.getRight();

        if (scrollBounds.left > left) {
            return -(int) (scrollBounds.left - left + Utils.convertDpToPx(6));
        } else if (scrollBounds.right < right) {
            return (int) (right - scrollBounds.right + Utils.convertDpToPx(6));
        }

        return 0;
    }

    @Override
    public void onClick(final View v) {
        // Clicking the tab that is already selected does nothing, and the listener is not called
        // again.
        if (mCurrentSelect != (int) v.getTag()) {
            // The clicked tab stays disabled until the delayed runnable re-enables it, so repeated
            // taps cannot start overlapping updates.
            v.setEnabled(false);

            mCurrentSelect = (int) v.getTag();

            // The listener hears about the change before the tab strip is restyled.
            if (mListener != null) {
                mListener.onTabSelected(mCurrentSelect);
            }

            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setSelection();
                    // isMirror is 1 when local_mirror_rotation is 0. It decides which edge of the
                    // first or last tab the strip scrolls to.
                    int isMirror = (getResources().getInteger(R.integer.local_mirror_rotation) == 0) ? 1 : 0;

                    if (mCurrentSelect == 0) {
                        smoothScrollTo((isMirror == 1) ? 0 : mTextView[mCurrentSelect].getRight(), 0);

                    } else if (mCurrentSelect == mTextView.length - 1) {
                        smoothScrollTo((isMirror == 1) ? mTextView[mCurrentSelect].getRight() : mTextView[mCurrentSelect].getLeft(), 0);
                    } else {
                        // Only tabs 1 to 3 reach this branch, so both neighbours exist. The left
                        // neighbour is brought into view first, then the right one, keeping the
                        // selected tab framed by its siblings.
                        int value = isViewVisible(mTextView[mCurrentSelect - 1]);

                        if (value != 0) {
                            smoothScrollBy(value, 0);
                        }

                        value = isViewVisible(mTextView[mCurrentSelect + 1]);

                        if (value != 0) {
                            smoothScrollBy(value, 0);
                        }
                    }

                    v.setEnabled(true);
                }
            }, 170);
        }
    }

    /**
     * Copies values.length entries. A longer array makes arraycopy throw, and a shorter one
     * updates only the leading counts while the rest keep their old values.
     */
    public void setValueCount(int[] values) {
        System.arraycopy(values, 0, mCountValue, 0, values.length);

        for (int i = 0; i < 5; i++) {
            mTextView[i].setText(getResources().getString(Utils.getResId("ecg_tab_" + i, R.string.class), mCountValue[i]));
            setCustomContentDescription(i);
        }
    }

    public void setListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public int getCurrentSelect() {
        return mCurrentSelect;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When not scrollable, both methods return false, so touches neither scroll the strip nor
        // reach the tabs.
        return mScrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return mScrollable && super.dispatchTouchEvent(ev);
    }

    public void setScrollable(boolean mScrollable) {
        // The tabs are also disabled, so their clicks cannot change the selection while scrolling
        // is off.
        this.mScrollable = mScrollable;

        if (null != mTextView) {
            for (TextView textView : mTextView) {
                textView.setEnabled(mScrollable);
            }
        }
    }

    /**
     * Receives the newly selected index, 0 to 4, right after a click and before the restyle.
     */
    public interface OnTabSelectListener {
        void onTabSelected(int tabNumber);
    }

    private void setCustomContentDescription(int position) {
        if (mTextView == null || mCountValue == null) {
            return;
        }

        // The spoken text joins the tab name, the plural recording count, a 1-based "position of
        // total" phrase and the selection state. For example, tab 2 with 3 recordings gives the
        // atrial title, the count phrase for 3, a position phrase with 3 and 5, then "not
        // selected" unless it is the current tab.
        String tts = description[position] + ", ";
        tts += (getResources().getQuantityString(R.plurals.base_tts_tab_recordings, mCountValue[position], mCountValue[position]) + ", ");
        tts += (getResources().getString(R.string.base_tts_tab_pd_of_pd, (position + 1), mTextView.length) + ", ");
        tts += (getResources().getString((position == mCurrentSelect) ? R.string.base_tts_selected : R.string.base_tts_not_selected));

        mTextView[position].setContentDescription(tts);

        // Only unselected tabs get the "select" action hint, and the selected tab gets an empty
        // string.
        AccessibilityUtil.setContentDescription(mTextView[position], tts, (position != mCurrentSelect) ? getResources().getString(R.string.base_tts_select) : "");
    }
}

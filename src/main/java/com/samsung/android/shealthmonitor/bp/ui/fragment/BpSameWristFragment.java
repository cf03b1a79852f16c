/*
 * Shows the guide for wearing the watch snugly before a measurement. The animation is mirrored
 * when the system wrist position is not left. Outside KR, BR and US models it reveals a "displayed
 * by" line and swaps in a do-not-interpret caution. After two seconds the screen scrolls to the
 * bottom unless the user has touched or scrolled first. Last, the activity title becomes the app
 * name plus all body text, for accessibility. onCreateView runs these steps in a fixed order over
 * the shared mRootView, which every helper needs already inflated.
 */
package com.samsung.android.shealthmonitor.bp.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.samsung.android.shealthmonitor.bp.R;
import com.samsung.android.shealthmonitor.bp.util.BpUtil;
import com.samsung.android.shealthmonitor.ui.view.SnugAnimationView;
import com.samsung.android.shealthmonitor.util.AccessibilityUtil;
import com.samsung.android.shealthmonitor.util.CSCUtil;
import com.samsung.android.shealthmonitor.util.TouchUtil;

public class BpSameWristFragment extends Fragment {

    private View mRootView;
    /**
     * Written by the touch and scroll listeners and read by the delayed auto-scroll task; once
     * true it never resets for this view.
     */
    private boolean mIsAutoScrollBlocked = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.bp_measure_same_wrist, container, false);
        init();
        // The text is swapped before setActivityTitle runs, so the title built from body text
        // includes the country-specific caution.
        changeTextAsCountry();
        setAutoScroll();
        setActivityTitle();
        return mRootView;
    }

    private void setActivityTitle() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setTitle(
                    getString(R.string.shealth_monitor_bp_name) + ", " + getAccessibilityText());
        }
    }

    private void init() {
        LinearLayout wristGuideLayout = mRootView.findViewById(R.id.wrist_guide);
        SnugAnimationView snugAnimationView = new SnugAnimationView(getLayoutInflater());
        wristGuideLayout.addView(snugAnimationView.getAnimationView());
        TextView watchIsSnug = mRootView.findViewById(R.id.bp_measure_watch_is_snug);

        // The context check keeps the default left-wrist animation when the fragment has no
        // context.
        if (getContext() != null && !BpUtil.isSystemWristPositionLeft(getContext())) {
            snugAnimationView.applyRightSnugMode();
        }

        watchIsSnug.setText(getResources().getString(R.string.bp_wear_guide_description));
        snugAnimationView.startAnimation();

        Button okButton = mRootView.findViewById(R.id.bp_measure_ok_button);
        TouchUtil.INSTANCE.containedBottomButtonTouchExpand(okButton);
    }

    private void changeTextAsCountry() {
        TextView bpDoNotInterpretView = mRootView.findViewById(
                R.id.bp_caution_do_not_interpret_text);
        // The extra line and replacement text apply only when the device is none of the KR, BR or
        // US models; on those three models the layout's own text stays.
        if (!CSCUtil.isKRModel() && !CSCUtil.isBRModel() && !CSCUtil.isUSModel()) {
            mRootView.findViewById(R.id.bp_result_displayed_by)
                    .setVisibility(View.VISIBLE);
            if (bpDoNotInterpretView != null) {
                bpDoNotInterpretView.setText(getResources().getString(
                        R.string.bp_do_not_interpret_or_take_clinical_action));
            }
        }
    }

    private void setAutoScroll() {
        final ScrollView scrollView =
                mRootView.findViewById(R.id.bp_measure_same_wrist_scroll_view);
        // Returning true consumes the first touch; the listener then removes itself, so it only
        // records that the user interacted.
        mRootView.setOnTouchListener((view, motionEvent) -> {
            mIsAutoScrollBlocked = true;
            mRootView.setOnTouchListener(null);
            return true;
        });
        // Any scroll change also blocks auto-scroll and removes its own listener, so a manual
        // scroll before the timer wins.
        mRootView.setOnScrollChangeListener(
                (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            mRootView.setOnScrollChangeListener(null);
            mIsAutoScrollBlocked = true;
        });
        // After 2000 ms the view jumps to the bottom only if neither listener has fired by then.
        scrollView.postDelayed(() -> {
            if (!mIsAutoScrollBlocked) {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        }, 2000);
    }

    /**
     * Requires onCreateView to have run, since it reads from mRootView; it concatenates the text
     * of every child under the body content layout.
     */
    public String getAccessibilityText() {
        ViewGroup rootView = mRootView.findViewById(R.id.layoutBodyContent);
        return AccessibilityUtil.sumOfChildText(rootView, true);
    }
}

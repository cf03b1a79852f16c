/*
 * Shows the wear guide before calibration. It inflates the prepare layout, adds a wrist-fit
 * animation to the guide container, and fills the body text with an orientation line followed by
 * the shared wear-guide description. The wrist side reported by BpUtil chooses both the
 * orientation string and whether the animation switches to its right-hand mode.
 */
package com.samsung.android.shealthmonitor.bp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.samsung.android.shealthmonitor.bp.R;
import com.samsung.android.shealthmonitor.bp.util.BpUtil;
import com.samsung.android.shealthmonitor.ui.view.SnugAnimationView;

/**
 * A fragment to prepare calibration
 */
public class BpCalPrepareFragment extends Fragment {
    private View mRootView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.bp_calibration_prepare, container, false);
        init();
        return mRootView;
    }

    private void init() {
        LinearLayout topLayout = mRootView.findViewById(R.id.wrist_guide);
        SnugAnimationView animationView = new SnugAnimationView(getLayoutInflater());
        topLayout.addView(animationView.getAnimationView());
        String description;
        // A null context takes the else branch, so the right-wrist text and right snug mode are
        // the default. For a left wrist the text is the left orientation string, a newline, then
        // the wear-guide description.
        if (getContext() != null && BpUtil.isSystemWristPositionLeft(getContext())) {
            description = getResources().getString(R.string.bp_wrist_orientation_left) + "\n"
                    + getResources().getString((R.string.bp_calibration_wear_guide_description));
        } else {
            description = getResources().getString(R.string.bp_wrist_orientation_right) + "\n"
                    + getResources().getString((R.string.bp_calibration_wear_guide_description));
            animationView.applyRightSnugMode();
        }

        TextView textView = mRootView.findViewById(R.id.bodyTextView);
        textView.setText(description);
        // Started last, after any right-mode switch has been applied to the animation view.
        animationView.startAnimation();
    }

}

/*
 * Shows the title between calibration passes. It starts with the first-measurement title and lets
 * the host update the title through setTitleText as further passes finish.
 */
package com.samsung.android.shealthmonitor.bp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.samsung.android.shealthmonitor.bp.R;

/**
 * A fragment to show intermediate calibration results
 */
public class BpCalUpdateFragment extends Fragment {
    private View mRootView;
    private TextView mTitleView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.bp_calibration_update, container, false);
        init();
        return mRootView;
    }

    private void init() {
        mTitleView = (TextView) mRootView.findViewById(R.id.bp_calibration_update_title);
        // The first-pass title is the initial text, matching setTitleText(1).
        mTitleView.setText(getResources().getString(R.string.bp_first_measurement_finish_title));
    }

    /**
     * Show whether it needs to perform more calibration or not
     * @param count 1 - 2 : need more cal, 3: finished
     */
    public void setTitleText(int count) {
        // The isAdded check skips the update when the fragment is not attached, because resources
        // and the title view are needed. A count outside 1 to 3 leaves the current text unchanged.
        if (isAdded()) {
            switch (count) {
                case 1:
                    mTitleView.setText(getResources().getString(R.string.bp_first_measurement_finish_title));
                    break;
                case 2:
                    mTitleView.setText(getResources().getString(R.string.bp_second_measurement_finish_title));
                    break;
                case 3:
                    mTitleView.setText(getResources().getString(R.string.bp_calibration_finish_title));
                    break;
                default:
            }
        }
    }
}

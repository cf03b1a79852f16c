/*
 * Builds the blood pressure result screen from a BloodPressureData passed in the fragment
 * arguments under "bp_result_key". Systolic, diastolic and pulse are shown as text, and each falls
 * back to 0 when no data object is present. The same three values become plural-aware spoken
 * phrases, joined into one content description on the top layout, with the body text appended when
 * that view exists. The done button closes the hosting activity, but only while
 * Utils.isFragmentValid accepts this fragment.
 */
package com.samsung.android.shealthmonitor.bp.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.samsung.android.shealthmonitor.bp.R;
import com.samsung.android.shealthmonitor.bp.roomdata.data.BloodPressureData;
import com.samsung.android.shealthmonitor.util.Utils;

import java.util.Locale;

public class BpResultFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.bp_result_fragment, container, false);
        TextView systolicTextView = rootView.findViewById(R.id.bp_result_sys_value);
        TextView diastoleTextView = rootView.findViewById(R.id.bp_result_dia_value);
        TextView heartRateTextView = rootView.findViewById(R.id.bp_result_bpm_value);
        Button donebutton = rootView.findViewById(R.id.bp_result_done_button);
        // The activity is fetched at click time rather than captured, because the fragment may be
        // detached by then and getActivity would return null.
        donebutton.setOnClickListener(v -> {
            Activity activity = getActivity();
            if (activity != null && Utils.isFragmentValid(activity, this)) {
                activity.finish();
            }
        });
        // The argument bundle must be set before the view is created; a missing key yields null,
        // which the lines below turn into zeros.
        BloodPressureData bloodPressureData =
                (BloodPressureData) getArguments().getSerializable("bp_result_key");
        // Each value is read separately with the same null check, so an absent result shows "0" in
        // all three fields instead of failing.
        int systolic = bloodPressureData != null ? bloodPressureData.getSystolic() : 0;
        int diastole = bloodPressureData != null ? bloodPressureData.getDiastole() : 0;
        int heartRate = bloodPressureData != null ? bloodPressureData.getHeartRate() : 0;
        // Formatting with the default locale makes the digits follow the device locale rather than
        // always using ASCII digits.
        systolicTextView.setText(
                String.format(Locale.getDefault(), "%d", systolic));
        diastoleTextView.setText(String.format(Locale.getDefault(), "%d", diastole));
        // The pulse goes through a format string resource, so the unit text around the number
        // comes from resources, not from this code.
        heartRateTextView.setText(getResources().getString(R.string.bp_pd_bpm, heartRate));

        LinearLayout topLayout = rootView.findViewById(R.id.bp_result_top_layout);
        // The value is passed twice: once as the quantity that selects the plural form (for
        // example 1 versus 120), and once as the format argument that is printed.
        String systolicDesc = getResources().getQuantityString(
                R.plurals.bp_tts_systolic_mercury,
                systolic,
                systolic);
        String diastoleDesc = getResources().getQuantityString(
                R.plurals.bp_tts_diastolic_mercury,
                diastole,
                diastole);
        String heartRateDesc = getResources().getQuantityString(
                R.plurals.bp_tts_pulse_rate,
                heartRate,
                heartRate);
        // The three phrases are joined with ", " so a screen reader reads them as one announcement
        // when the top layout gets focus.
        topLayout.setContentDescription(systolicDesc + ", " + diastoleDesc + ", " + heartRateDesc);
        TextView notAdviceTextView = rootView.findViewById(R.id.bp_result_body_text);
        if (notAdviceTextView != null) {
            // The body text is appended after a newline, so it is read after the numbers; without
            // the null check a layout lacking that view would throw.
            topLayout.setContentDescription(topLayout.getContentDescription() + "\n"
                    + notAdviceTextView.getText());
        }
        return rootView;
    }
}

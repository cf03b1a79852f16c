/*
 * Builds the last on-boarding step for ECG recording, setting its texts and images once when the
 * view is constructed. It chooses the notice text by model type and a third description by the
 * stored wearable information, and it shows the left- or right-wrist text and image from
 * EcgUtil.getWristPosition. Annotation tags in the string arguments are turned into spans by
 * EcgUtil.setAnnotationSpan. Finally, each step layer gets a "step i of 3" accessibility
 * description.
 */
package com.samsung.android.shealthmonitor.ecg.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.samsung.android.shealthmonitor.data.InformationJsonObject;
import com.samsung.android.shealthmonitor.ecg.R;
import com.samsung.android.shealthmonitor.ecg.helper.EcgSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.ecg.util.EcgUtil;
import com.samsung.android.shealthmonitor.util.AccessibilityUtil;
import com.samsung.android.shealthmonitor.util.CSCUtils;
import com.samsung.android.shealthmonitor.util.Utils;

public class SHealthMonitorEcgOnBoardingDoneView extends LinearLayout {
    public SHealthMonitorEcgOnBoardingDoneView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public SHealthMonitorEcgOnBoardingDoneView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView();
    }

    private void initView() {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.shealth_monitor_ecg_on_boarding_done_step_view, this, true);

        TextView noticeTextView = findViewById(R.id.textWithIcon);
        // The string gets an app_icon annotation that setAnnotationSpan, called next, replaces in
        // the TextView.
        if (CSCUtils.isECGOnlyModel()) {
            noticeTextView.setText(Utils.convertSpannedString(getResources().getString(R.string.ecg_on_boarding_view_last_desc1_us,
                    "<annotation type=\"app_icon\">icon</annotation> ")));
        } else {
            noticeTextView.setText(Utils.convertSpannedString(getResources().getString(R.string.ecg_on_boarding_view_last_desc1,
                    "<annotation type=\"app_icon\">icon</annotation> ")));
        }
        EcgUtil.setAnnotationSpan(getContext(), noticeTextView);

        // The plain desc3 string is used only when wearable information is stored and this
        // device-type and forced-wrist check fails. The wear variant is used when the check passes
        // or when no information is stored.
        InformationJsonObject wearableInfo = EcgSharedPreferenceHelper.getWearableInformation();
        if (wearableInfo != null) {
            if (wearableInfo.getDeviceType() == 2003132786 &&
                    EcgSharedPreferenceHelper.getIsForceSystemWrist()) {
                TextView walkDesc = findViewById(R.id.wristDoneDesc3);
                walkDesc.setText(Utils.convertSpannedString(getResources()
                        .getString(R.string.ecg_on_boarding_view_last_desc3_wear,
                                "<annotation type=\"700\">",
                                "</annotation>")));
            } else {
                TextView walkDesc = findViewById(R.id.wristDoneDesc3);
                walkDesc.setText(Utils.convertSpannedString(getResources()
                        .getString(R.string.ecg_on_boarding_view_last_desc3,
                                "<annotation type=\"700\">",
                                "</annotation>")));
            }
        } else {
            TextView walkDesc = findViewById(R.id.wristDoneDesc3);
            walkDesc.setText(Utils.convertSpannedString(getResources()
                    .getString(R.string.ecg_on_boarding_view_last_desc3_wear,
                            "<annotation type=\"700\">",
                            "</annotation>")));
        }
        // Applied once after either branch, because all three branches write to the same
        // wristDoneDesc3 view.
        EcgUtil.setAnnotationSpan(getContext(), ((TextView) findViewById(R.id.wristDoneDesc3)));

        showWristPosition();

        initAccessibility();
    }

    private void showWristPosition() {
        // A true result selects both the left-hand text and the left-hand image, so the text and
        // the picture always show the same wrist.
        boolean isLeftHand = EcgUtil.getWristPosition(this);

        TextView wristTextView = findViewById(R.id.wristTextView);
        int resId = isLeftHand ? R.string.ecg_on_boarding_view_last_desc2 : R.string.ecg_on_boarding_view_last_desc2_right;
        wristTextView.setText(Utils.convertSpannedString(getResources()
                .getString(resId, "<annotation type=\"700\">", "</annotation>")));
        EcgUtil.setAnnotationSpan(getContext(), wristTextView);

        ImageView wristImage = findViewById(R.id.wristImage);
        wristImage.setImageResource(isLeftHand ? R.drawable.image_take_ecg_left : R.drawable.image_take_ecg_right);
    }

    /**
     * Looks up ids ecg_onboarding_done_layer1 to layer3 by name and labels each as step i of 3. An
     * id that is not found (-1), or a view that is absent from the layout, is skipped without
     * affecting the others.
     */
    private void initAccessibility() {
        for (int i = 1; i <= 3; i++) {
            int resId = Utils.getResId("ecg_onboarding_done_layer" + i, R.id.class);
            if (resId == -1) {
                continue;
            }

            ViewGroup layer = findViewById(resId);
            if (layer == null) {
                continue;
            }

            AccessibilityUtil.setStepOfContentDescriptionAndTooltip(layer, i, 3);
        }
    }
}

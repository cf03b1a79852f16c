/*
 * Inflates a panel of instructions for recording an ECG and fills three text blocks from format
 * strings that embed annotation markup, which EcgUtil.setAnnotationSpan then styles. The wording
 * depends on the device model check, the stored wearable information and the wrist position.
 * Finally each numbered step layer is labelled with its step position for accessibility.
 */
package com.samsung.android.shealthmonitor.ecg.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.shealthmonitor.data.InformationJsonObject;
import com.samsung.android.shealthmonitor.ecg.R;
import com.samsung.android.shealthmonitor.ecg.helper.EcgSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.ecg.util.EcgUtil;
import com.samsung.android.shealthmonitor.util.AccessibilityUtil;
import com.samsung.android.shealthmonitor.util.CSCUtils;
import com.samsung.android.shealthmonitor.util.Utils;

public class SHealthMonitorEcgHowToRecordView extends LinearLayout {

    public SHealthMonitorEcgHowToRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SHealthMonitorEcgHowToRecordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.shealth_monitor_ecg_how_to_use_record_ecg_view, this, true);

        // The first instruction uses the _us string variant on ECG-only models.
        int icon_symbol = R.string.ecg_on_boarding_view_last_desc1;

        if (CSCUtils.isECGOnlyModel()) {
            icon_symbol = R.string.ecg_on_boarding_view_last_desc1_us;
        }

        TextView desc1 = findViewById(R.id.textWithIcon);
        // The format argument inserts an app_icon annotation into the text, and it is converted to
        // spanned text before setAnnotationSpan processes that annotation.
        desc1.setText(Utils.convertSpannedString(getResources().getString(icon_symbol, "<annotation type=\"app_icon\">Icon</annotation> ")));
        EcgUtil.setAnnotationSpan(getContext(), desc1);

        InformationJsonObject jsonInfo = EcgSharedPreferenceHelper.getWearableInformation();

        int desc3 = R.string.ecg_on_boarding_view_last_desc3;

        // Without wearable information, or on this device type with a forced system wrist, the wear text is used
        if (null == jsonInfo
                || (jsonInfo.getDeviceType() == 2003132786 && EcgSharedPreferenceHelper.getIsForceSystemWrist())) {
            desc3 = R.string.ecg_on_boarding_view_last_desc3_wear;
        }

        TextView desc3TextView = findViewById(R.id.wristDoneDesc3);
        // The two format arguments open and close an annotation of type "700" around part of the
        // sentence, the same pattern used for the wrist text.
        desc3TextView.setText(Utils.convertSpannedString(getResources().getString(desc3, "<annotation type=\"700\">", "</annotation>")));
        EcgUtil.setAnnotationSpan(getContext(), desc3TextView);

        showWristPosition();

        initAccessibility();
    }

    private void showWristPosition() {
        // True selects the left-wrist text and image and false the right-wrist ones, so the text
        // and picture always agree.
        boolean isLeft = EcgUtil.getWristPosition(this);

        TextView wristTextView = findViewById(R.id.wristTextView);
        wristTextView.setText(Utils.convertSpannedString(getResources().getString((isLeft) ?
                R.string.ecg_on_boarding_view_last_desc2 : R.string.ecg_on_boarding_view_last_desc2_right, "<annotation type=\"700\">", "</annotation>")));
        EcgUtil.setAnnotationSpan(getContext(), wristTextView);

        ImageView wristImage = findViewById(R.id.wristImage);
        wristImage.setImageResource((isLeft) ? R.drawable.image_take_ecg_left : R.drawable.image_take_ecg_right);
    }

    private void initAccessibility() {
        // Step layers are looked up as ecg_how_to_use_record_layer1 to 3. A result of -1 or a
        // missing view skips that step, and each layer found is described as step i of 3.
        for (int i = 1; i <= 3; i++) {
            int layerId = Utils.getResId("ecg_how_to_use_record_layer" + i, R.id.class);

            if (layerId == -1) {
                continue;
            }

            ViewGroup layerVG = findViewById(layerId);

            if (null != layerVG) {
                AccessibilityUtil.setStepOfContentDescriptionAndTooltip(layerVG, i, 3);
            }
        }
    }
}

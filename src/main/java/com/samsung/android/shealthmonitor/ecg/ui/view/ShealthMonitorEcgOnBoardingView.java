/*
 * A LinearLayout that inflates one ECG onboarding page, chosen by page number, and rewrites its
 * marked-up texts into styled spans. Page 4 adds a left/right wrist picker: tapping a row calls
 * onSelected, which updates the visuals, the stored choice, the host's bottom button and the
 * accessibility text. When a forced system wrist is set, the user cannot pick, and the wrist comes
 * from the connected watch, or from preferences if the watch cannot answer. The host supplies the
 * bottom button through setBottomButton; pressing it sends the choice to the watch. Success
 * finishes onboarding, and failure offers a retry dialog.
 */
package com.samsung.android.shealthmonitor.ecg.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.samsung.android.shealthmonitor.data.InformationJsonObject;
import com.samsung.android.shealthmonitor.ecg.R;
import com.samsung.android.shealthmonitor.ecg.helper.EcgSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.ecg.manager.WearableEcgManager;
import com.samsung.android.shealthmonitor.ecg.util.EcgUtil;
import com.samsung.android.shealthmonitor.manager.SHealthMonitorLogManager;
import com.samsung.android.shealthmonitor.ui.dialog.SAlertDlgFragment;
import com.samsung.android.shealthmonitor.ui.dialog.SHealthMonitorProgressDialog;
import com.samsung.android.shealthmonitor.util.AccessibilityUtil;
import com.samsung.android.shealthmonitor.util.CSCUtils;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.util.Utils;
import com.samsung.android.shealthmonitor.wearable.device.NodeMonitor;
import com.samsung.android.shealthmonitor.wearable.wearablemessage.WearableMessageManager;

import org.json.JSONObject;

public class ShealthMonitorEcgOnBoardingView extends LinearLayout {
    private static final String TAG = "S HealthMonitor - ShealthMonitorEcgOnBoardingView";
    /**
     * Default page-0 layout, kept by the attribute constructors and whenever the by-name lookup
     * does not yield a positive id.
     */
    private int mLayout = R.layout.shealth_monitor_ecg_on_boarding_view_0;
    private TextView mTitle;
    private LinearLayout mButtonLayout;
    private LinearLayout mLeftLayout;
    private ImageView mLeftSelector;
    private TextView mLeftTxt;
    private LinearLayout mRightLayout;
    private ImageView mRightSelector;
    private TextView mRightTxt;
    private TextView mSubDesc;
    /**
     * Last wrist chosen, defaulting to left; getSelected reports it only once the bottom button
     * has been enabled by a selection.
     */
    private boolean mIsWristLeft = true;
    private TextView mBottomButton;
    private int mPageNumber = 0;
    /**
     * Records whether the wrist rows are currently enlarged, so the layout listener changes their
     * height only on a transition instead of on every layout pass.
     */
    private boolean mWristPageTextIsBig = false;

    public ShealthMonitorEcgOnBoardingView(Context context, int pageNumber) {
        super(context);
        // Resolves the layout by name, e.g. page 2 looks up
        // "shealth_monitor_ecg_on_boarding_view_2".
        int res = Utils.getResId("shealth_monitor_ecg_on_boarding_view_" + pageNumber, R.layout.class);
        Configuration config = getResources().getConfiguration();
        // Page 4 on a screen exactly 220dp wide switches to the "_220dp" variant of the page-4
        // layout.
        if (pageNumber == 4 && config.screenWidthDp == 220) {
            int res2 = Utils.getResId("shealth_monitor_ecg_on_boarding_view_" + pageNumber + "_220dp", R.layout.class);
            res = res2;
        }

        if (res > 0) {
            mLayout = res;
        }

        // Must be set before initView, which branches on it; the attribute constructors leave it
        // at 0, so they never build the wrist picker.
        mPageNumber = pageNumber;
        initView();
    }

    public ShealthMonitorEcgOnBoardingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ShealthMonitorEcgOnBoardingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view makes the page's widgets children of it, so the findViewById
        // calls below can find them.
        inflater.inflate(mLayout, this, true);
        // The system wrist request is started before initWrist binds the rows; its answer is
        // applied later through showSystemWrist.
        if (mPageNumber == 4) {
            checkSystemWrist();
            initWrist();
        }
        checkSpannableText();
    }

    private void checkSpannableText() {
        // Probes ids text_0 to text_3 in order and stops at the first id or view that is missing;
        // an exception on one text is logged and the loop moves on to the next index.
        for (int i = 0; i < 4; i++) {
            try {
                int res = Utils.getResId("shealth_monitor_ecg_on_boarding_text_" + i, R.id.class);
                if (res == -1) {
                    break;
                }
                TextView textView = findViewById(res);
                if (textView == null) {
                    break;
                }
                // Text 3 is rebuilt from strings. Korean, BR and US models get a bold note
                // followed by the regional description. Other models get the note plus desc4, then
                // a blank line, a caution icon and the view's existing text.
                if (res == R.id.shealth_monitor_ecg_on_boarding_text_3) {
                    String str;
                    if (CSCUtils.isKoreanModel() || CSCUtils.isBRModel() || CSCUtils.isUSModel()) {
                        str =  "<annotation type=\"700\">" + getResources().getString(R.string.base_note) + "</annotation> " +
                                getResources().getString(R.string.ecg_on_boarding_view_3_desc_kr);
                    } else {
                        str = getResources().getString(R.string.base_note) + " "  +  getContext().getString(R.string.ecg_on_boarding_view_3_desc4);
                        str = str + "\n\n<annotation type=\"caution_icon\">ICON</annotation> " + textView.getText();
                    }
                    textView.setText(Utils.convertSpannedString(str));
                    EcgUtil.setAnnotationSpan(getContext(), textView);
                } else {
                    String str = textView.getText().toString();
                    // Texts holding both placeholders get the bold tags substituted, e.g. "Tap
                    // %1$sStart%2$s" becomes "Tap <annotation type="700">Start</annotation>",
                    // which setAnnotationSpan then styles.
                    if (str.contains("%1$s") && str.contains("%2$s")) {
                        textView.setText(Utils.convertSpannedString(String.format(str, "<annotation type=\"700\">", "</annotation>")));
                        EcgUtil.setAnnotationSpan(getContext(), textView);
                    }
                }
            } catch (Exception e) {
                LOG.i0(TAG, " [checkSpannableText] i : " + i + " is not spanned text" + LOG.getStackTraceString(e));
            }
        }
    }

    private void checkSystemWrist() {
        // The progress bar shown here is dismissed by the request callback or by showSystemWrist.
        if (EcgSharedPreferenceHelper.getIsForceSystemWrist()) {
            SHealthMonitorProgressDialog.showProgressbar(getContext(), "");
            getSystemWristPosition();
        }
    }

    private void getSystemWristPosition() {
        boolean requested = false;
        // The watch is queried only when an ECG node is connected; a negative return from the
        // request means it was not sent.
        if (NodeMonitor.getInstance().getConnectedEcgNode() != null) {
            int ret = WearableEcgManager.getInstance().sendEcgInformationRequest( (resultCode, messageId, message) -> {
                SHealthMonitorProgressDialog.dismissProgressbar();
                // Fresh data is stored first and then read back from preferences, so an empty
                // reply still falls back to previously stored information. Only "left", compared
                // case-insensitively, means left; any other non-empty value means right.
                if (WearableMessageManager.MessageResult.SUCCESS_REQUEST.name().equalsIgnoreCase(resultCode)) {
                    String data = Utils.getInformationData(message);
                    if (data != null && !data.isEmpty()) {
                        EcgSharedPreferenceHelper.setWearableInformation(data);
                    }
                    InformationJsonObject infoObj = EcgSharedPreferenceHelper.getWearableInformation();
                    if (infoObj != null && !TextUtils.isEmpty(infoObj.getSystemWristPosition())) {
                        boolean left = "left".equalsIgnoreCase(infoObj.getSystemWristPosition());
                        EcgSharedPreferenceHelper.setSystemWristPosition(left);
                        showSystemWrist(left);
                        return;
                    }
                }
                // Used when the request failed or the information carries no wrist position: the
                // last stored system wrist.
                boolean left = EcgSharedPreferenceHelper.getSystemWristPosition();
                showSystemWrist(left);
            });

            requested = (ret >= 0);
        }
        // With no connected node or a rejected request, the stored wrist is applied at once, and
        // the progress bar is dismissed there.
        if (!requested) {
            boolean left = EcgSharedPreferenceHelper.getSystemWristPosition();
            showSystemWrist(left);
        }
    }

    private void showSystemWrist(boolean left) {
        // Posted to the UI thread because this can be reached from the request callback; it also
        // dismisses the progress bar shown by checkSystemWrist.
        Utils.runOnUiThread(() -> {
            SHealthMonitorProgressDialog.dismissProgressbar();
            if (mTitle != null) {
                mTitle.setText(left ? R.string.ecg_on_boarding_view_4_title_left : R.string.ecg_on_boarding_view_4_title_right);
            }
            onSelected(left);
        });
    }

    private void initWrist() {
        mTitle = findViewById(R.id.view4Title);
        mButtonLayout = findViewById(R.id.view4ButtonLayout);
        mLeftLayout = findViewById(R.id.view4LeftLayout);
        mLeftLayout.setOnClickListener(view -> {
            onSelected(true);
        });
        mLeftSelector = findViewById(R.id.view4LeftSelector);
        mLeftTxt = findViewById(R.id.view4LeftTxt);
        mRightLayout = findViewById(R.id.view4RightLayout);
        mRightLayout.setOnClickListener(v -> {
            onSelected(false);
        });
        mRightSelector = findViewById(R.id.view4RightSelector);
        mRightTxt = findViewById(R.id.view4RightTxt);
        mSubDesc = findViewById(R.id.view4SubDesc);
        mSubDesc.setText(Utils.convertSpannedString(getResources().getString(R.string.ecg_on_boarding_view_4_desc1,
                "<annotation type=\"700\">" + getResources().getString(R.string.common_drawer) + "</annotation> <annotation type=\"draw_icon\"> </annotation> ",
                "<annotation type=\"700\">" + getResources().getString(R.string.common_accessories) + "</annotation>")));
        EcgUtil.setAnnotationSpan(getContext(), mSubDesc);
        // The initial state has no selection, and mBottomButton is still null, so both rows are
        // described as not selected.
        setRadioButtonDescription(false);

        // If either label wraps past one line, both rows grow to 98dp. Once both fit on one line
        // again, they return to 64dp. Any exception during resizing is ignored.
        this.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            try {
                if (mLeftTxt.getLineCount() > 1 || mRightTxt.getLineCount() > 1) {
                    if (!mWristPageTextIsBig) {
                        mWristPageTextIsBig = true;
                        ViewGroup.LayoutParams params = mLeftLayout.getLayoutParams();
                        params.height = Utils.convertDpToPx(98);
                        mLeftLayout.setLayoutParams(params);
                        params = mRightLayout.getLayoutParams();
                        params.height = Utils.convertDpToPx(98);
                        mRightLayout.setLayoutParams(params);
                    }
                } else if (mLeftTxt.getLineCount() == 1 && mRightTxt.getLineCount() == 1) {
                    if (mWristPageTextIsBig) {
                        mWristPageTextIsBig = false;
                        ViewGroup.LayoutParams params = mLeftLayout.getLayoutParams();
                        params.height = Utils.convertDpToPx(64);
                        mLeftLayout.setLayoutParams(params);
                        params = mRightLayout.getLayoutParams();
                        params.height = Utils.convertDpToPx(64);
                        mRightLayout.setLayoutParams(params);
                    }
                }
            } catch (Exception e) {

            }
        });
        processSystemWrist();
    }

    private void processSystemWrist() {
        // In forced mode the button layout is hidden while keeping its space, the rows stop
        // reacting to taps, and the guide text points to the watch setting. The stored wrist is
        // preselected, and showSystemWrist may later replace it with the watch's answer.
        if (EcgSharedPreferenceHelper.getIsForceSystemWrist()) {
            mButtonLayout.setVisibility(View.INVISIBLE);
            mLeftLayout.setEnabled(false);
            mRightLayout.setEnabled(false);
            if (mSubDesc != null) {
                mSubDesc.setText(R.string.wrist_selection_guide_watch_setting);
            }
            onSelected(EcgSharedPreferenceHelper.getSystemWristPosition());
        }
    }

    /**
     * Builds accessibility text such as "label, radio, selected", with a tap hint only on the
     * unselected row. False covers both an actual right choice and the no-choice state. The right
     * row counts as selected only when the bottom button exists and is enabled, which only happens
     * after onSelected.
     */
    private void setRadioButtonDescription(boolean left) {
        String radioText = getResources().getString(R.string.base_tts_radio_button);
        String leftText = mLeftTxt.getText().toString() + ", " + radioText;
        String rightText = mRightTxt.getText().toString() + ", " + radioText;
        String selected = getResources().getString(R.string.base_tts_selected);
        String notSelected = getResources().getString(R.string.base_tts_not_selected);
        String tapToSelect = getResources().getString(R.string.base_tts_select);

        if (left) {
            AccessibilityUtil.setContentDescription(mLeftLayout, leftText + ", " + selected, "");
            AccessibilityUtil.setContentDescription(mRightLayout, rightText + ", " + notSelected, tapToSelect);

        } else {
            AccessibilityUtil.setContentDescription(mLeftLayout, leftText + ", " + notSelected, tapToSelect);
            if (mBottomButton == null || !mBottomButton.isEnabled()) {
                AccessibilityUtil.setContentDescription(mRightLayout, rightText + ", " + notSelected, tapToSelect);
            } else {
                AccessibilityUtil.setContentDescription(mRightLayout, rightText + ", " + selected, "");
            }
        }
    }

    /**
     * Selecting is what enables the bottom button. getSelected and setRadioButtonDescription treat
     * an enabled button as proof that a choice was made. mBottomButton may still be null while the
     * constructor runs, hence the guard.
     */
    private void onSelected(boolean left) {
        if (left) {
            mLeftLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ecg_wrist_select_bg));
            mLeftSelector.setImageResource(R.drawable.wrist_icon_selected);
            mRightLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ecg_wrist_unselect_bg));
            mRightSelector.setImageResource(R.drawable.wrist_icon_unselected);
            mIsWristLeft = true;
        } else {
            mRightLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ecg_wrist_select_bg));
            mRightSelector.setImageResource(R.drawable.wrist_icon_selected);
            mLeftLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ecg_wrist_unselect_bg));
            mLeftSelector.setImageResource(R.drawable.wrist_icon_unselected);
            mIsWristLeft = false;
        }
        if (mBottomButton != null) {
            mBottomButton.setAlpha(1.0f);
            mBottomButton.setEnabled(true);
        }
        if (mSubDesc != null) {
            mSubDesc.setVisibility(View.VISIBLE);
        }
        setRadioButtonDescription(left);
    }

    /**
     * The host's button starts disabled and dimmed to 0.08 alpha until a wrist is chosen; a null
     * argument is ignored and keeps any earlier button.
     */
    public void setBottomButton(TextView button) {
        if (button != null) {
            mBottomButton = button;
            mBottomButton.setText(R.string.common_tracker_next);
            mBottomButton.setEnabled(false);
            mBottomButton.setAlpha(0.08f);
            mBottomButton.setOnClickListener(v -> {
                sendWristMessage();
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Restores the host's button to enabled and opaque when the wrist page leaves the window,
        // so it is not left in the dimmed state set by setBottomButton.
        if (mPageNumber == 4 && mBottomButton != null) {
            mBottomButton.setAlpha(1.0f);
            mBottomButton.setEnabled(true);
        }
    }

    private void sendWristMessage() {
        SHealthMonitorProgressDialog.showProgressbar(getContext(), "");
        // The reply counts as success only when its JSON "result" equals "success", ignoring case.
        // A null message, missing key or parse error leaves isSuccess false and leads to doFail.
        int ret = WearableEcgManager.getInstance().setWristSelection(mIsWristLeft ? "left" : "right", (resultCode, m, message) -> {
            SHealthMonitorProgressDialog.dismissProgressbar();
            boolean isSuccess = false;
            try {
                if (message != null) {
                    JSONObject messageJson = new JSONObject(message);
                    if ("success".equalsIgnoreCase(messageJson.getString("result"))) {
                        isSuccess = true;
                        InformationJsonObject obj = EcgSharedPreferenceHelper.getWearableInformation();
                        if (obj != null) {
                            // The selection is logged with the device name only when stored
                            // wearable information exists.
                            SHealthMonitorLogManager.getInstance().selectEcgWrist("ShealthMonitorEcgOnBoardingView", obj.getDeviceName());
                        }
                    }
                }
            } catch (Exception e) {
                LOG.e(TAG, " Exception : " + LOG.getStackTraceString(e));
            }
            // Order on success: save the wrist, start the done activity with the "wrist" boolean,
            // mark onboarding complete, then finish the hosting activity, which requires the
            // context to be an Activity.
            if (isSuccess) {
                EcgSharedPreferenceHelper.setWristPosition(mIsWristLeft);
                Bundle options = new Bundle();
                options.putBoolean("wrist", mIsWristLeft);
                Utils.startActivityByClassNameNewTask(getContext(), "com.samsung.android.shealthmonitor.ecg.ui.activity.SHealthMonitorEcgOnBoardingDoneActivity", options);
                EcgSharedPreferenceHelper.setOnBoardingComplete(true);
                ((Activity)getContext()).finish();
            } else {
                doFail();
            }
        });
        // A negative return means the message was not sent, so the progress bar is dismissed here
        // and a disconnected toast is shown.
        if (ret < 0) {
            SHealthMonitorProgressDialog.dismissProgressbar();
            Toast.makeText(getContext(), getResources().getString(R.string.shealth_monitor_unable_to_sync_data_watch_disconnected),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Retry calls sendWristMessage again, while cancel and dismiss do nothing.
     * commitAllowingStateLoss lets the dialog be added even after the activity saved its state.
     * The context must be a FragmentActivity.
     */
    private void doFail() {
        SAlertDlgFragment.Builder builder = new SAlertDlgFragment.Builder(R.string.shealth_monitor_unable_to_sync_data,
                3);
        builder.setContentText(getResources().getString(R.string.shealth_monitor_something_went_wrong_try_again));
        builder.setMinHeight(Utils.convertDpToPx(283));
        builder.setCanceledOnTouchOutside(true);
        builder.setDialogDismissListener(activity -> {
        });
        builder.setNegativeButtonClickListener(R.string.common_cancel, view -> {
        });
        builder.setPositiveButtonClickListener(R.string.baseui_button_retry, view -> {
            sendWristMessage();
        });
        builder.setNegativeButtonTextColor(0xFF5280F2);
        builder.setNeutralButtonTextColor(0xFF5280F2);
        SAlertDlgFragment alertDialog = builder.build();

        FragmentManager fm = ((FragmentActivity)getContext()).getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(alertDialog, "dialog");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Returns 0 when nothing is selected or this is not page 4, 1 for left and 2 for right; a host
     * can pass it back to setSelected to restore the choice.
     */
    public int getSelected() {
        int selected = 0;
        if (mPageNumber == 4 && mBottomButton != null && mBottomButton.isEnabled()) {
            selected = mIsWristLeft ? 1 : 2;
        }
        return selected;
    }

    /**
     * Values of 0 or below, and any page other than 4, are ignored; 1 selects left, and any other
     * positive value selects right.
     */
    public void setSelected(int selected) {
        if (mPageNumber == 4 && selected > 0) {
            onSelected(selected == 1);
        }
    }
}

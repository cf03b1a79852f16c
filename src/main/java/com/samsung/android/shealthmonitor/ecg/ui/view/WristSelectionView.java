/*
 * A clickable row that shows which wrist the ECG watch is worn on and lets the user change it. The
 * constructor loads the wrist labels, takes the shown one from stored preferences and, when the
 * system wrist is forced, asks the watch for fresh information that may replace the label later. A
 * tap opens either a guide screen or a single-choice dialog. Saving calls sendWristMessage, which
 * sends the choice to the watch, stores it and updates the label on success, or shows a retry
 * popup on failure. While attached, the row is shown or hidden as the ECG node's connection status
 * changes.
 */
package com.samsung.android.shealthmonitor.ecg.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Annotation;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.samsung.android.shealthmonitor.controller.ControlManager;
import com.samsung.android.shealthmonitor.data.InformationJsonObject;
import com.samsung.android.shealthmonitor.ecg.R;
import com.samsung.android.shealthmonitor.ecg.helper.EcgSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.ecg.manager.WearableEcgManager;
import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.helper.SharedPreferenceHelper;
import com.samsung.android.shealthmonitor.manager.SHealthMonitorLogManager;
import com.samsung.android.shealthmonitor.ui.dialog.SAlertDlgFragment;
import com.samsung.android.shealthmonitor.ui.dialog.SHealthMonitorProgressDialog;
import com.samsung.android.shealthmonitor.ui.dialog.SListDlgFragment;
import com.samsung.android.shealthmonitor.ui.view.CustomImageSpan;
import com.samsung.android.shealthmonitor.util.CommonConstants;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.util.Utils;
import com.samsung.android.shealthmonitor.wearable.device.NodeMonitor;
import com.samsung.android.shealthmonitor.wearable.wearablemessage.WearableMessageManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

public class WristSelectionView extends LinearLayout implements View.OnClickListener {

    private static final String TAG = "S HealthMonitor - WristSelectionView";
    private static final String TAG_DIALOG_WRIST_SELECTION_POPUP = "DIALOG_TAG_WRIST_SELECTION_POPUP";
    private static final String TAG_DIALOG_ERROR_POPUP = "DIALOG_TAG_ERROR_POPUP";
    private static final String TAG_WRIST_SELECTION_VIEW = "WristSelectionView";
    private static final String CLOSE_PARENT_ACTIVITY_WITH_SAVE = "CLOSE_PARENT_ACTIVITY_WITH_SAVE";
    private static final String WRIST_TYPE_LEFT = "left";
    private static final String ANNOTATION_TYPE_700 = "700";
    private static final String ANNOTATION_TYPE_DRAW_ICON = "draw_icon";
    /**
     * Labels from R.array.wrist_selection; index 0 is read as left and index 1 as right everywhere
     * in this class.
     */
    private ArrayList<String> mSectionItems = new ArrayList<>();
    /**
     * Label currently shown; it is set by the constructor, by the asynchronous system wrist
     * refresh and by the save handlers.
     */
    private String mSectionItem;
    /**
     * One flag per label, created anew on each click so every dialog starts from a fresh array;
     * sendWristMessage reads index 0 to choose left or right, so it must exist before any save or
     * retry.
     */
    private boolean[] mCheckedItems = null;
    /**
     * Held weakly so this view does not keep the host activity alive; every dialog and the final
     * finish() go through it.
     */
    private WeakReference<FragmentActivity> mActivity;
    /**
     * Subscription to ECG node updates; it is created on attach and disposed on detach.
     */
    private Disposable mDisposable;
    private TextView mSelectedWrist;

    public WristSelectionView(FragmentActivity act) {
        super(act);

        mSectionItems.addAll(Arrays.asList(getContext().getResources().getStringArray(R.array.wrist_selection)));

        // Picking an index needs at least two labels; with fewer, mSectionItem stays null and the
        // text view starts empty.
        if (mSectionItems != null && mSectionItems.size() > 1) {
            // In forced mode the stored system flag decides the label right away (true selects
            // index 0), and getSystemWristPosition may replace it once the watch answers.
            if (EcgSharedPreferenceHelper.getIsForceSystemWrist()) {
                getSystemWristPosition();
                mSectionItem = mSectionItems.get(EcgSharedPreferenceHelper.getSystemWristPosition() ? 0 : 1);
            } else {
                // Only the exact stored string "left" selects index 0; any other value, null
                // included, selects index 1.
                mSectionItem = mSectionItems.get(WRIST_TYPE_LEFT.equals(EcgSharedPreferenceHelper.getWristPosition()) ? 0 : 1);
            }
        }
        // Must run after mSectionItem is chosen, because initView writes it into the text view.
        initView(act);
    }

    /**
     * Does nothing when no ECG node is connected. On a successful reply it stores the new
     * information JSON only if it is non-empty, then reads the stored information back, so older
     * stored data is used when the reply was empty. The label changes only when the reported wrist
     * is non-empty and differs from the stored flag.
     */
    private void getSystemWristPosition() {
        if (NodeMonitor.getInstance().getConnectedEcgNode() != null) {
            WearableEcgManager.getInstance().sendEcgInformationRequest((result, msg, resultData) -> {
                if (WearableMessageManager.MessageResult.SUCCESS_REQUEST.name().equalsIgnoreCase(result)) {
                    String jsonData = Utils.getInformationData(resultData);
                    if (jsonData != null && !jsonData.isEmpty()) {
                        EcgSharedPreferenceHelper.setWearableInformation(jsonData);
                    }

                    InformationJsonObject infoJson = EcgSharedPreferenceHelper.getWearableInformation();
                    if (infoJson != null) {
                        // The match ignores case: "Left" gives true, and any other non-empty value
                        // gives false, meaning right.
                        boolean tempSystemWristPosition = WRIST_TYPE_LEFT.equalsIgnoreCase(infoJson.getSystemWristPosition());

                        if (!TextUtils.isEmpty(infoJson.getSystemWristPosition())) {
                            if (EcgSharedPreferenceHelper.getSystemWristPosition() != tempSystemWristPosition) {
                                EcgSharedPreferenceHelper.setSystemWristPosition(tempSystemWristPosition);
                                // The reply callback may arrive off the main thread, so the view
                                // update is posted to the UI thread.
                                Utils.runOnUiThread(() -> {
                                    mSectionItem = mSectionItems.get(tempSystemWristPosition ? 0 : 1);
                                    if (mSelectedWrist != null) {
                                        mSelectedWrist.setText(mSectionItem);
                                    }
                                    invalidate();
                                });
                            }
                        }
                    }
                }
            });
        }
    }

    private void initView(FragmentActivity act) {
        mActivity = new WeakReference<>(act);
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot true, so the layout's views become children of this
        // LinearLayout and findViewById below can find them.
        inflater.inflate(R.layout.shealth_monitor_wrist_selection_view, this, true);
        mSelectedWrist = findViewById(R.id.mSelectedWrist);
        mSelectedWrist.setText(mSectionItem);
        setOnClickListener(this);
        // Starts hidden; only the node subscription set up in onAttachedToWindow makes it visible.
        setVisibility(GONE);
        // Posted so the fragment lookup runs after the current message, when fragments restored
        // with the activity can be found.
        new Handler().post(this::checkAndReDrawDialog);
    }

    /**
     * If a wrist dialog under this tag is already visible, for example one restored with the
     * activity, it is dismissed and a click is simulated so that onClick rebuilds it with this
     * view's current labels and checked array.
     */
    private void checkAndReDrawDialog() {
        Fragment fragment = mActivity.get().getSupportFragmentManager().findFragmentByTag(TAG_DIALOG_WRIST_SELECTION_POPUP);
        if (fragment != null && fragment.isVisible()) {
            ((SListDlgFragment) fragment).dismissAllowingStateLoss();
            performClick();
        }
    }

    @Override
    public void onClick(View v) {
        mCheckedItems = new boolean[mSectionItems.size()];
        if (EcgSharedPreferenceHelper.getIsForceSystemWrist()) {
            // In forced mode the wrist is not picked here; the tap opens a guide activity looked
            // up by class name.
            Utils.startActivityByClassName(getContext(), "com.samsung.android.shealthmonitor.ecg.ui.activity.SHealthMonitorEcgWristGuideActivity");
        } else {
            // The owner marks the setup flow by setting the view tag to this string; any tag must
            // be a String because of the cast.
            if (TextUtils.equals(CLOSE_PARENT_ACTIVITY_WITH_SAVE, (String) getTag())) {
                openWristSelectionDialogAndCloseParentActivity();
            } else {
                openWristSelectionDialog();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mDisposable = NodeMonitor.ecgNodeObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(node -> {
                    // Status 2 shows the row and refreshes its text color; any other status hides
                    // it.
                    if (node.getConnectionStatus() == 2) {
                        setVisibility(VISIBLE);
                        checkWristTextColor();
                    } else {
                        setVisibility(GONE);
                    }
                });
    }

    private void checkWristTextColor() {
        // Forced mode uses the common module's chart text color; otherwise the label uses the ECG
        // module's primary blue.
        if (EcgSharedPreferenceHelper.getIsForceSystemWrist()) {
            int blackColor = getResources().getColor(com.samsung.android.shealthmonitor.R.color.material_bp_history_chart_view_txt);
            mSelectedWrist.setTextColor(blackColor);
        } else {
            mSelectedWrist.setTextColor(getResources().getColor(R.color.primary_blue_color, null));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops node updates once the view leaves the window; the null check covers a detach
        // without a prior attach.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }


    private void openWristSelectionDialog() {
        Fragment fragment = mActivity.get().getSupportFragmentManager().findFragmentByTag(TAG_DIALOG_WRIST_SELECTION_POPUP);
        // Returns early so a second tap while the dialog is open does not stack another copy.
        if (fragment != null && fragment.isVisible()) {
            LOG.d(TAG, "openWristSelectionDialog is already visible");
            return;
        }

        // Pre-checks the stored wrist using the same rule as the constructor: "left" gives index
        // 0, anything else gives index 1.
        if (mSectionItems != null && mSectionItems.size() > 1) {
            int index = WRIST_TYPE_LEFT.equals(EcgSharedPreferenceHelper.getWristPosition()) ? 0 : 1;
            mCheckedItems[index] = true;
        }

        SListDlgFragment.Builder builder = new SListDlgFragment.Builder(R.string.wrist_selection_popup_title, 1);
        // The item listener does nothing; the save handler reads mCheckedItems instead, so the
        // selection has to show up in that array.
        builder.setSigleChoiceItemListener(mSectionItems, mCheckedItems, which -> {
        });
        builder.setPositiveButtonTextColor(Color.parseColor("#5280f2"));
        builder.setNegativeButtonTextColor(Color.parseColor("#5280f2"));
        builder.setPositiveButtonClickListener(R.string.baseui_button_save, view -> {
            // Each checked entry sets the label and calls sendWristMessage, which in turn picks
            // left or right from index 0 alone.
            for (int i = 0; i < mCheckedItems.length; i++) {
                if (mCheckedItems[i]) {
                    mSectionItem = mSectionItems.get(i);
                    sendWristMessage();
                }
            }
        });

        builder.setDialogDismissListener(dialogInterface -> {
        });

        // show() can throw IllegalStateException after the activity has saved its state; it is
        // caught so the tap simply has no effect.
        try {
            if (mActivity.get().getSupportFragmentManager() != null) {
                builder.build().show(mActivity.get().getSupportFragmentManager(), TAG_DIALOG_WRIST_SELECTION_POPUP);
            }
        } catch (IllegalStateException e) {
        }
    }

    /**
     * Setup-flow version of the dialog: a different title and builder type, no pre-checked wrist,
     * only a Done button, and explanatory bottom text.
     */
    private void openWristSelectionDialogAndCloseParentActivity() {
        Fragment fragment = mActivity.get().getSupportFragmentManager().findFragmentByTag(TAG_DIALOG_WRIST_SELECTION_POPUP);
        if (fragment != null && fragment.isVisible()) {
            LOG.d(TAG, "openWristSelectionDialogAndCloseParentActivity is already visible");
            return;
        }

        SListDlgFragment.Builder builder = new SListDlgFragment.Builder(R.string.wrist_selection_new_popup_title, 2);
        // The format arguments are annotation markup: bold "700" tags around the drawer and
        // accessories strings, and a draw_icon tag around a single space that parseAnnotationSpan
        // later turns into an icon.
        String bottomDesc = getResources().getString(R.string.ecg_on_boarding_view_4_desc1,
                "<annotation type=\"" + ANNOTATION_TYPE_700 + "\">" + getResources().getString(R.string.common_drawer) + "</annotation>" +
                        " <annotation type=\"" + ANNOTATION_TYPE_DRAW_ICON + "\"> </annotation> ",
                "<annotation type=\"" + ANNOTATION_TYPE_700 + "\">" + getResources().getString(R.string.common_accessories) + "</annotation>");

        // Utils turns the markup into a spanned string, and parseAnnotationSpan then replaces its
        // Annotation spans with style and image spans.
        builder.setBottomText(parseAnnotationSpan(getContext(), Utils.convertSpannedString(bottomDesc)));
        builder.setSigleChoiceItemListener(mSectionItems, mCheckedItems, which -> {
        });
        builder.setPositiveButtonTextColor(Color.parseColor("#5280f2"));
        builder.setPositiveButtonClickListener(R.string.common_done, view -> {
            for (int i = 0; i < mCheckedItems.length; i++) {
                if (mCheckedItems[i]) {
                    mSectionItem = mSectionItems.get(i);
                    sendWristMessage();
                }
            }
        });

        builder.setDialogDismissListener(dialogInterface -> {
        });
        try {
            if (mActivity.get().getSupportFragmentManager() != null) {
                builder.build().show(mActivity.get().getSupportFragmentManager(), TAG_DIALOG_WRIST_SELECTION_POPUP);
            }
        } catch (IllegalStateException e) {
        }
    }

    /**
     * Shows a progress dialog and sends the wrist from mCheckedItems. A negative return from
     * setWristSelection means the request was not sent, so the progress is dismissed and a toast
     * is shown. In the callback, only a JSON reply whose "result" equals "success", ignoring case,
     * counts as success; a null reply or a parse error counts as failure.
     */
    private void sendWristMessage() {
        SHealthMonitorProgressDialog.showProgressbar(getContext(), "");
        String type;
        // Example: checked flags [false, true] send "right".
        type = mCheckedItems[0] ? WRIST_TYPE_LEFT : "right";
        int result = WearableEcgManager.getInstance().setWristSelection(type, (result1, msg, resultData) -> {
            SHealthMonitorProgressDialog.dismissProgressbar();
            boolean isSucceed = false;
            if (resultData != null) {
                try {
                    JSONObject jsonObject = new JSONObject(resultData);
                    if ("success".equalsIgnoreCase(jsonObject.getString("result"))) {
                        isSucceed = true;
                        InformationJsonObject infoJson = EcgSharedPreferenceHelper.getWearableInformation();
                        if (infoJson != null) {
                            // Records the selection together with the stored device name, only
                            // when stored wearable information exists.
                            SHealthMonitorLogManager.getInstance().selectEcgWrist(TAG_WRIST_SELECTION_VIEW, infoJson.getDeviceName());
                        }
                    }
                } catch (Exception e) {
                    LOG.e(TAG, " Exception : " + LOG.getStackTraceString(e));
                }
            }

            if (isSucceed) {
                // Stores true for left; the label change is posted to the UI thread because this
                // callback may run elsewhere.
                EcgSharedPreferenceHelper.setWristPosition(mCheckedItems[0]);
                Utils.runOnUiThread(() -> {
                    mSelectedWrist.setText(mSectionItem);
                    invalidate();
                });
                // In the setup flow a success also reloads the interface, copies the pre-setup
                // support type into the current one, broadcasts a terms sync, starts the main
                // screen and finishes the host activity, in that order.
                if (TextUtils.equals(CLOSE_PARENT_ACTIVITY_WITH_SAVE, (String) getTag())) {
                    ControlManager.getInstance().forceReloadInterface();
                    SharedPreferenceHelper.setAppSetupSupportType(SharedPreferenceHelper.getAppSetupPreSupportType());
                    synchronizeTnc();
                    launchMainActivity();
                    mActivity.get().finish();
                }
            } else {
                showErrorPopup();
            }
        });
        if (result < 0) { //unable to sync data at this moment. Watch is not connected.
            SHealthMonitorProgressDialog.dismissProgressbar();
            Toast.makeText(getContext(), getResources().getString(R.string.shealth_monitor_unable_to_sync_data_watch_disconnected), Toast.LENGTH_SHORT).show();
        }
    }

    private void showErrorPopup() {
        FragmentManager fm = mActivity.get().getSupportFragmentManager();
        // At most one error popup: returns if one with this tag already exists.
        if (fm == null || fm.findFragmentByTag(TAG_DIALOG_ERROR_POPUP) != null) {
            return;
        }
        SAlertDlgFragment.Builder builder;
        builder = new SAlertDlgFragment.Builder(R.string.wrist_selection_error_popup_title, 3);
        builder.setContentText(R.string.wrist_selection_error_popup_description);
        builder.setCanceledOnTouchOutside(true);
        builder.setDialogDismissListener(dialog -> {
        });
        builder.setNegativeButtonClickListener(R.string.common_cancel, view -> {
        });
        // Retry resends using the same mCheckedItems, so the earlier choice is sent again.
        builder.setPositiveButtonClickListener(R.string.baseui_button_retry, v -> sendWristMessage());
        builder.setNegativeButtonTextColor(0xff5280f2);
        builder.setNeutralButtonTextColor(0xff5280f2);
        try {
            if (mActivity.get().getSupportFragmentManager() != null) {
                builder.build().show(mActivity.get().getSupportFragmentManager(), TAG_DIALOG_ERROR_POPUP);
            }
        } catch (IllegalStateException e) {
        }
    }

    private void synchronizeTnc() {
        Intent intent = new Intent(CommonConstants.ACTION_TNC_SYNC);
        // Setting the package limits the broadcast to receivers in this app.
        intent.setPackage(ContextHolder.getContext().getPackageName());
        ContextHolder.getContext().sendBroadcast(intent);
    }

    private void launchMainActivity() {
        Class<?> cls;
        try {
            // The main activity is looked up by name at run time; if the class is missing, the
            // error is logged and nothing is launched.
            cls = Class.forName("com.samsung.android.shealthmonitor.home.ui.activity.SHealthMonitorMainActivity");
            Intent intent = new Intent(ContextHolder.getContext(), cls);
            // NEW_TASK is set because the start uses the holder context rather than an activity;
            // CLEAR_TOP reuses a main activity already in the task.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("new_device", true);
            ContextHolder.getContext().startActivity(intent);
        } catch (ClassNotFoundException e) {
            LOG.e(TAG, " Exception : class not found = " + e.toString());
        }
    }


    /**
     * Only the annotation value is checked, never its key. "700" adds a StyleSpan over the same
     * range, "draw_icon" puts a 16dp drawer icon over its range, and any other value is left
     * unchanged. Text without annotations is returned as given.
     */
    public CharSequence parseAnnotationSpan(Context context, CharSequence text) {
        SpannedString spanned = new SpannedString(text);
        Annotation annotations[] = spanned.getSpans(0, spanned.length(),
                Annotation.class);

        if (annotations.length <= 0) {
            return text;
        }

        SpannableString spannableString = new SpannableString(spanned);

        for (Annotation annotation : annotations) {
            if (ANNOTATION_TYPE_700.equals(annotation.getValue())) {
                // StyleSpan takes a Typeface style constant, so the style is read from the loaded
                // font.
                spannableString.setSpan(new StyleSpan(ResourcesCompat.getFont(context, R.font.samsungone_700).getStyle()),
                        spanned.getSpanStart(annotation), spanned.getSpanEnd(annotation),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (ANNOTATION_TYPE_DRAW_ICON.equals(annotation.getValue())) {
                Drawable icon = ContextCompat.getDrawable(context, R.drawable.ecg_main_icon_drawer);
                if (icon != null) {
                    icon.setBounds(0, 0, Utils.convertDpToPx(16), Utils.convertDpToPx(16));
                    CustomImageSpan span = new CustomImageSpan(icon);
                    spannableString.setSpan(span,
                            spanned.getSpanStart(annotation), spanned.getSpanEnd(annotation),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
        }
        return spannableString;
    }
}

/*
 * Drives the first-run and policy-update consent screen. onCreate reads two intent flags, which
 * saved state overrides on recreation, and they choose between the welcome layout and the update
 * layout. CSCUtils region checks then pick a GDPR, KVKK or default variant of that layout. The
 * bottom button is wired to one of two continue handlers, and the GDPR variants keep it disabled
 * until a checkbox is ticked. Continuing leads to profile editing, to a wrist selection screen, or
 * to a TNC sync broadcast and a main activity started in a cleared task. Back presses in either
 * flagged mode, and a missing SIM, raise dialogs whose confirm button ends the process.
 */
package com.samsung.android.shealthmonitor.home.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.Pair;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.widget.TooltipCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.samsung.android.shealthmonitor.controller.ControlInterface;
import com.samsung.android.shealthmonitor.controller.ControlManager;
import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.helper.PolicyDocUpdateChecker;
import com.samsung.android.shealthmonitor.helper.SharedPreferenceHelper;
import com.samsung.android.shealthmonitor.home.R;
import com.samsung.android.shealthmonitor.home.ui.view.SHealthMonitorKvkkLayout;
import com.samsung.android.shealthmonitor.home.util.SHealthMonitorPolicyViewer;
import com.samsung.android.shealthmonitor.manager.SHealthMonitorLogManager;
import com.samsung.android.shealthmonitor.ui.activity.BaseSetupActivity;
import com.samsung.android.shealthmonitor.ui.dialog.SAlertDlgFragment;
import com.samsung.android.shealthmonitor.util.CSCUtils;
import com.samsung.android.shealthmonitor.util.CommonConstants;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.util.PdfFileViewUtil;
import com.samsung.android.shealthmonitor.util.Utils;
import com.samsung.android.shealthmonitor.wearable.device.NodeMonitor;

import java.util.ArrayList;
import java.util.Arrays;

public class SHealthMonitorSetupActivity extends BaseSetupActivity {
    private static final String TAG = "S HealthMonitor - SHealthMonitorSetupActivity";
    private static final String TARGET_TAB = "target_tab";
    private static final String ERROR_DIALOG_TAG = "ERROR_DIALOG";
    private static final String TNC_PP_CONFIRM_DIALOG_TAG = "DIALOG_POPUP_CONFIRM_TNC_PP";

    /**
     * Request codes tell the results apart in onActivityResult: the web link result ticks the GDPR
     * checkbox, and the wrist selection result completes setup.
     */
    private static final int REQ_CODE_WEB_URL = 1234;
    private static final int REQ_CODE_WRIST_DETAIL = 999;
    /**
     * The same keys serve as intent extras and saved-state keys, so onSaveInstanceState and
     * onCreate read and write identical names.
     */
    private static final String VALUE_NEW_DEVICE = "new_device";
    private static final String VALUE_POLICY_DATA_CHECK = "policy_check";

    private CheckBox mCheckBox;

    /**
     * Button shared by every layout variant. onCreate sets its listener, the init methods set its
     * label, and bottomButtonEnable changes its alpha and enabled state together.
     */
    @Keep private TextView mBottomButton;

    /**
     * Delegates straight to the base class startLibrary; nothing in this class attaches it to a
     * view.
     */
    @Keep
    private View.OnClickListener clickListener = v -> super.startLibrary();

    /**
     * True when launched for a new device. It lets couldFinish return true, and it makes back
     * presses show the exit confirmation.
     */
    private boolean mIsNewDevice = false;

    /**
     * True when launched only to re-confirm updated policy documents. It selects initUpdateVew and
     * onContinueClickedInUpdate instead of the first-run paths.
     */
    private boolean mIsUpdateScreen = false;

    /**
     * Closes the task when the brand equals samsung, ignoring case, and the lowercased
     * Build.DEVICE is in the fixed list below. On any other brand or device the method has no
     * effect.
     */
    private void checkIfWatch() {
        String[] listOfWatches = new String[]{"wiseus", "wiseul", "wisebs", "wisebl", "projectxul", "projectxbl",
                "heartus", "heartul", "heartbs", "heartbl", "freshus", "freshul", "freshbs", "freshbl"};
        boolean isWatch = Build.BRAND.equalsIgnoreCase("samsung")
                && Arrays.asList(listOfWatches).contains(Build.DEVICE.toLowerCase());
        if (isWatch) {
            Toast.makeText(getApplicationContext(), "Patcher01: PHONE APP, NOT FOR WATCH!!!",
                    Toast.LENGTH_LONG).show();
            // finishAndRemoveTask only schedules the finish, so onCreate still goes on to run
            // checkNoNetworkError after this returns.
            finishAndRemoveTask();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shealth_monitor_init_activity);
        // The log manager is initialised with the application context before any setup step writes
        // agreement logs through it.
        SHealthMonitorLogManager.getInstance().init((Application) getApplicationContext());

        // Intent extras are read first; a saved state, when present, replaces them so a recreated
        // activity keeps the mode it started in.
        if (getIntent() != null) {
            mIsNewDevice = getIntent().getBooleanExtra(VALUE_NEW_DEVICE, false);
            mIsUpdateScreen = getIntent().getBooleanExtra(VALUE_POLICY_DATA_CHECK, false);
        }

        if (savedInstanceState != null) {
            mIsNewDevice = savedInstanceState.getBoolean(VALUE_NEW_DEVICE, false);
            mIsUpdateScreen = savedInstanceState.getBoolean(VALUE_POLICY_DATA_CHECK, false);
        }

        LOG.i(TAG, " [onCreate]" + " isNewDevice : " + mIsNewDevice + " isUpdate :" + mIsUpdateScreen);
        mBottomButton = findViewById(R.id.shealth_monitor_init_bottom_button);
        // The listener is chosen once here. mIsUpdateScreen is not changed after onCreate, so the
        // button is never re-bound.
        if (mIsUpdateScreen) {
            mBottomButton.setOnClickListener(v -> onContinueClickedInUpdate(v));
        } else {
            mBottomButton.setOnClickListener(v -> onContinueClicked(v));
        }

        if (mIsUpdateScreen) {
            initUpdateVew();
        } else {
            initView();
        }

        initActionBar();
        checkIfWatch();
        checkNoNetworkError();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(VALUE_NEW_DEVICE, mIsNewDevice);
        outState.putBoolean(VALUE_POLICY_DATA_CHECK, mIsUpdateScreen);
        super.onSaveInstanceState(outState);
    }

    /**
     * The base class may finish this screen only when its own check passes and the activity was
     * opened for a new device; in every other case the result is false.
     */
    @Override
    public boolean couldFinish() {
        return super.couldFinish() && mIsNewDevice;
    }

    /**
     * First-run layout. GDPR gets the checkbox variant with a Continue label, KVKK gets the KVKK
     * layout, and any other region gets plain link text with an Accept label. GDPR is tested
     * first, so a region matching both checks gets the GDPR layout.
     */
    private void initView() {
        TextView title = findViewById(R.id.shealth_monitor_init_title);
        title.setText(R.string.base_init_welcom_shm);
        TooltipCompat.setTooltipText(title, title.getText());
        if (CSCUtils.isGDPR()) {
            initGdprLayout();
            mBottomButton.setText(R.string.common_continue);
        } else if (CSCUtils.isKVKK()) {
            initKvkkLayout();
            mBottomButton.setText(R.string.common_continue);
        } else {
            initLayout();
            mBottomButton.setText(R.string.shealth_monitor_accept);
        }
    }

    /**
     * Hides the shared policy link text and hands control to SHealthMonitorKvkkLayout, passing the
     * update flag and the bottom button so that layout can drive the button itself.
     */
    private void initKvkkLayout() {
        findViewById(R.id.shealth_monitor_init_pp_tnc_text).setVisibility(View.GONE);
        ((SHealthMonitorKvkkLayout) findViewById(R.id.shealth_monitor_init_kvkk_layout))
                .init(mIsUpdateScreen, mBottomButton);
    }

    /**
     * Clears the home, title and custom views so the action bar shows nothing; it is skipped when
     * there is no support action bar.
     */
    private void initActionBar() {
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setHomeButtonEnabled(false);
            this.getSupportActionBar().setDisplayShowTitleEnabled(false);
            this.getSupportActionBar().setDisplayShowHomeEnabled(false);
            this.getSupportActionBar().setDisplayShowCustomEnabled(false);
            this.getSupportActionBar().setTitle("");
        }
    }

    /**
     * The button starts disabled. Ticking the checkbox enables it and unticking disables it again,
     * and a RESULT_OK from the web link request ticks the box through onActivityResult.
     */
    private void initGdprLayout() {
        bottomButtonEnable(false);
        findViewById(R.id.shealth_monitor_init_gdpr_layout).setVisibility(View.VISIBLE);
        mCheckBox = findViewById(R.id.shealth_monitor_init_gdpr_checkbox);
        mCheckBox.setOnClickListener(v -> bottomButtonEnable(mCheckBox.isChecked()));
        TextView gdprDetailButton = findViewById(R.id.shealth_monitor_init_gdpr_detail_button);
        gdprDetailButton.setPaintFlags(gdprDetailButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        gdprDetailButton.setClickable(true);
        // The detail link builds a document key from the saved SIM network country. For a country
        // value DE the key is "[DE] Processing of Health data", and Utils.getPdfAndTtsPath turns
        // it into a PDF path (first) and a TTS path (second) for the viewer.
        gdprDetailButton.setOnClickListener(v -> {
            String policyDocPath =
                    String.format("[%s] Processing of Health data",
                            CSCUtils.getSavedSimNetworkCountry());
            Pair<String, String> fileInfo = Utils.getPdfAndTtsPath(policyDocPath);
            PdfFileViewUtil.showPdfView(this, fileInfo.first, fileInfo.second,
                    true, true);
        });
        TextView privacyTextView = findViewById(R.id.shealth_monitor_init_gdpr_tnc_text);
        // The annotation tag wraps the link label, and its type value (link_tnc for terms, link
        // for privacy) goes with the text through setAgreementLink to SHealthMonitorPolicyViewer.
        String policyCont = getString(R.string.base_init_policy_gdpr_continue_tnc,
                "<annotation type=\"link_tnc\">" + getString(R.string.home_about_terms_of_use) + "</annotation>");
        setAgreementLink(privacyTextView, Utils.convertSpannedString(policyCont));
        TextView textView = findViewById(R.id.shealth_monitor_init_pp_tnc_text);
        policyCont = getString(R.string.base_init_policy_gdpr_privacy,
                "<annotation type=\"link\">" + getString(R.string.home_about_privacy_policy) + "</annotation>");
        setAgreementLink(textView, Utils.convertSpannedString(policyCont));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LOG.i(TAG, " [onActivityResult] : resultCode = " + resultCode + " request code = " + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK on the web request records consent by ticking the checkbox and enabling the
        // button. RESULT_OK from wrist selection ends setup the same way a plain continue would.
        // Every other request and result pair is ignored.
        if (requestCode == REQ_CODE_WEB_URL && resultCode == RESULT_OK) {
            mCheckBox.setChecked(true);
            bottomButtonEnable(true);
        } else if (requestCode == REQ_CODE_WRIST_DETAIL && resultCode == RESULT_OK) {
            callFinishAndGoMain();
        }
    }

    /**
     * Default first-run layout. The button is enabled at once because consent is given by pressing
     * Accept, and a single sentence carries both the terms and privacy links.
     */
    private void initLayout() {
        bottomButtonEnable(true);
        TextView textView = findViewById(R.id.shealth_monitor_init_pp_tnc_text);
        String policyCont = getString(R.string.base_init_policy_accepting_desc_2,
                "<annotation type=\"link_tnc\">" + getString(R.string.home_about_terms_of_use) + "</annotation>",
                "<annotation type=\"link\">" + getString(R.string.home_about_privacy_policy) + "</annotation>");
        setAgreementLink(textView, Utils.convertSpannedString(policyCont));
        findViewById(R.id.shealth_monitor_init_gdpr_layout).setVisibility(View.GONE);
    }

    /**
     * All annotated policy text goes through this one helper, so the layouts and the confirmation
     * dialog hand the same inputs, including the update flag, to the policy viewer.
     */
    private void setAgreementLink(TextView textView, SpannableString policyContent) {
        SHealthMonitorPolicyViewer.setAnnotationForTncAndPrivacy(this,
                textView, policyContent, mIsUpdateScreen);
    }

    /**
     * Alpha 0.1 leaves a disabled button barely visible; enabling restores full opacity.
     */
    private void bottomButtonEnable(boolean enableButton) {
        mBottomButton.setAlpha(enableButton ? 1.0f : 0.1f);
        mBottomButton.setEnabled(enableButton);
    }

    /**
     * Update-mode continue. It marks the policy check done before starting main in a fresh task,
     * then logs the agreement with the saved SIM country and closes this screen.
     */
    private void onContinueClickedInUpdate(View v) {
        PolicyDocUpdateChecker.setPolicyCheckDone();
        startActivityByActivityName("com.samsung.android.shealthmonitor.home.ui.activity.SHealthMonitorMainActivity",
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        SHealthMonitorLogManager.getInstance()
                .insertUserAgreementLog(CSCUtils.getSavedSimNetworkCountry());
        finish();
    }

    /**
     * In update or new-device mode, back asks for confirmation through a dialog; in any other mode
     * normal back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (mIsUpdateScreen || mIsNewDevice) {
            showConfirmDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows the exit confirmation at most once. An already visible dialog with the same tag causes
     * an early return, and a finishing or destroyed activity shows nothing.
     */
    private void showConfirmDialog() {
        Fragment dialogFragment = getSupportFragmentManager().
                findFragmentByTag(TNC_PP_CONFIRM_DIALOG_TAG);
        if (dialogFragment != null && dialogFragment.isVisible()) {
            LOG.d(TAG, "showConfirmDialog is already visible");
            return;
        }

        final int resId = R.layout.shealth_monitor_setup_tnc_pp_confirm_dialog_custom;

        if (isFinishing() || isDestroyed()) {
            return;
        }
        SAlertDlgFragment.Builder builder = new SAlertDlgFragment
                .Builder(R.string.home_setup_tnc_pp_confirm_popup_title, 3);
        // The content callback fills the custom layout's description with both policy links. It
        // then copies the plain text into the content description, so accessibility services get
        // the text without the annotation markup.
        builder.setContent(resId, (v, ac, dialog, mBundle, eventHandler) -> {
            LOG.i(TAG, "[showConfirmDialog] screen init !! ");
            TextView textView = v.findViewById(R.id.mCustomDescription);
            setAgreementLink(textView,
                    Utils.convertSpannedString(
                            getString(R.string.home_setup_tnc_pp_confirm_popup_description,
                            "<annotation type=\"link_tnc\">"
                                    + getString(R.string.home_about_terms_of_use) + "</annotation>",
                            "<annotation type=\"link\">"
                                    + getString(R.string.home_about_privacy_policy) + "</annotation>")));
            textView.setContentDescription(textView.getText().toString());
        });
        builder.setPositiveButtonTextColor(getColor(com.samsung.android.shealthmonitor.base.R.color.primary_blue_color));
        // Yes closes every activity in this task's affinity and then ends the process with status
        // 0; Cancel only dismisses the dialog.
        builder.setPositiveButtonClickListener(R.string.common_yes_exit, v -> {
            finishAffinity();
            Runtime.getRuntime().exit(0);
        });
        builder.setNegativeButtonTextColor(getColor(com.samsung.android.shealthmonitor.base.R.color.primary_blue_color));
        builder.setNegativeButtonClickListener(R.string.baseui_button_cancel, v -> { });
        // The dialog is shown only while the activity is in the foreground. An
        // IllegalStateException from show is logged and dropped, which leaves no dialog on screen.
        try {
            if (isForeground()) {
                builder.build().show(getSupportFragmentManager(), TNC_PP_CONFIRM_DIALOG_TAG);
            }
        } catch (IllegalStateException e) {
            LOG.d(TAG, "showConfirmDialog IllegalStateException : " + e.toString());
        }
    }

    /**
     * First-run continue. For a new device, the wrist selection screen opens first when all of
     * these hold: the ECG controller exists, an ECG node is connected, the controller reports
     * processing done, and its information has a null or empty wrist position; otherwise setup
     * finishes. Without the new-device flag, the controller interfaces are reloaded and profile
     * editing opens.
     */
    @Keep
    private void onContinueClicked(View v) {

        LOG.i(TAG, " [onContinueClicked] start ");
        if (mIsNewDevice) {
            ControlInterface controllerInterface = ControlManager.getInstance()
                    .getControllerInterface("com.samsung.android.shealthmonitor.ecg.control.EcgController");

            if (controllerInterface != null && NodeMonitor.getInstance().isConnectedEcgNode()
                    && controllerInterface.isProcessDone()) {
                if (controllerInterface.getInformation() != null) {
                    String wristPosition = controllerInterface.getInformation().getWristPosition();
                    if (wristPosition == null || wristPosition.isEmpty()) {
                        showWristSelectionActivity();
                        return;
                    }
                }
            }
            // Also reached when the controller information is null, so missing ECG information
            // never blocks setup.
            callFinishAndGoMain();
        } else {
            ControlManager.getInstance().forceReloadInterface();
            startActivityByActivityName("com.samsung.android.shealthmonitor.home.ui.activity.SHealthMonitorProfileEditActivity",
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
    }

    /**
     * Order matters: the TNC sync broadcast goes out and the interfaces reload before the stored
     * setup support type is copied from its pre value. Only then does main replace the task and
     * this activity finish.
     */
    private void callFinishAndGoMain() {
        synchronizeTnc();
        ControlManager.getInstance().forceReloadInterface();
        SharedPreferenceHelper
                .setAppSetupSupportType(SharedPreferenceHelper.getAppSetupPreSupportType());
        startActivityByActivityName("com.samsung.android.shealthmonitor.home.ui.activity.SHealthMonitorMainActivity",
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
    }

    /**
     * Resolves the target by class name and starts it with the given flags, forwarding this
     * activity's target_tab extra, which may be null. If the lookup or the start throws, the error
     * is logged and nothing is launched.
     */
    private void startActivityByActivityName(String targetClassName, int intentFlag) {
        try {
            Class targetClass = Class.forName(targetClassName);
            Intent intent = new Intent(this, targetClass);
            intent.setFlags(intentFlag);

            if (getIntent() != null) {
                intent.putExtra(TARGET_TAB, getIntent().getStringExtra(TARGET_TAB));
            }

            startActivity(intent);
        } catch (Exception e) {
            LOG.e(TAG, " Exception : class not found = " + e.toString()
                    + LOG.getStackTraceString(e));
        }
    }

    /**
     * Only the NO_SIM result raises the dialog here; every other SupportCountry value is passed
     * over.
     */
    private void checkNoNetworkError() {
        CommonConstants.SupportCountry supportCountry = CSCUtils.isSupportCountry();
        if (supportCountry == CommonConstants.SupportCountry.NO_SIM) {
            showErrorDialog(supportCountry);
        }
    }

    /**
     * Title and message default to the country restriction texts. NO_SIM replaces both of them,
     * while CSC_NOT_SUPPORT replaces only the message.
     */
    private void showErrorDialog(CommonConstants.SupportCountry networkErrorType) {
        Fragment dialogFragment = getSupportFragmentManager().findFragmentByTag(ERROR_DIALOG_TAG);
        if (dialogFragment != null && dialogFragment.isVisible()) {
            LOG.d(TAG, "showErrorDialog is already visible");
            return;
        }

        int titleId = R.string.common_restriction_title_country;
        int messageId = R.string.common_restriction_desc_country;

        if (networkErrorType == CommonConstants.SupportCountry.NO_SIM) {
            titleId = R.string.common_restriction_no_sim;
            messageId = R.string.common_restriction_no_sim_desc;
        } else if (networkErrorType == CommonConstants.SupportCountry.CSC_NOT_SUPPORT) {
            messageId = R.string.common_restriction_desc_csc;
        }

        SAlertDlgFragment.Builder builder = new SAlertDlgFragment
                .Builder(titleId, 1);
        builder.setContentText(getString(messageId));
        builder.setAutoDismiss(false);
        // For NO_SIM the dialog ignores touches outside it, and cancelling it exits just like OK.
        // For other types, cancelling only closes the dialog.
        if (networkErrorType == CommonConstants.SupportCountry.NO_SIM) {
            builder.setCanceledOnTouchOutside(false);
        }
        // The minimum height is given in dp and converted to pixels for the current screen
        // density.
        builder.setMinHeight(Utils.convertDpToPx(259));
        builder.setPositiveButtonTextColor(this.getColor(com.samsung.android.shealthmonitor.base.R.color.primary_blue_color));
        builder.setPositiveButtonClickListener(R.string.baseui_button_ok, v -> {
            finishAffinity();
            Runtime.getRuntime().exit(0);
        });
        builder.setDialogCancelListener(ac -> {
            if (networkErrorType == CommonConstants.SupportCountry.NO_SIM) {
                finishAffinity();
                Runtime.getRuntime().exit(0);
            }
        });
        // The dialog is added through a transaction committed with state loss allowed, so it can
        // still be added after the state has been saved. Any exception is swallowed and the screen
        // stays without the dialog.
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(builder.build(), ERROR_DIALOG_TAG);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            // Do nothing
        }
    }

    /**
     * The wrist screen is found through the first WRIST_ACTIVITY view, whose tag holds the
     * activity class name. With no such view the method does nothing, so the user stays on this
     * screen after pressing continue.
     */
    private void showWristSelectionActivity() {
        ArrayList<View> views = ControlManager.getInstance().getViews(ControlInterface.ViewType.WRIST_ACTIVITY);

        if (views.size() > 0) {
            try {
                View view = views.get(0);
                String targetClassName = (String) view.getTag();
                LOG.i(TAG, " [showWristSelectionActivity]" + " target class =  " + targetClassName);
                Class targetClass = Class.forName(targetClassName);

                Intent intent = new Intent(this, targetClass);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // Started for a result so that its RESULT_OK reaches onActivityResult, which then
                // finishes setup.
                startActivityForResult(intent, REQ_CODE_WRIST_DETAIL);
            } catch (Exception e) {
                LOG.e(TAG, " Exception : class not found = " + e.toString()
                        + LOG.getStackTraceString(e));
            }
        }
    }

    /**
     * setPackage limits the broadcast to this app. It is sent through the context held by
     * ContextHolder rather than through this activity.
     */
    private void synchronizeTnc() {
        Intent syncIntent = new Intent(CommonConstants.ACTION_TNC_SYNC);
        syncIntent.setPackage(this.getPackageName());
        ContextHolder.getContext().sendBroadcast(syncIntent);
    }

    /**
     * Update layout. It reads which documents need re-acceptance for the saved SIM country and
     * closes the screen at once when neither does. Otherwise the same GDPR, KVKK, default order
     * used in initView picks the variant.
     */
    private void initUpdateVew() {
        TextView title = findViewById(R.id.shealth_monitor_init_title);
        title.setText(R.string.app_name);
        TooltipCompat.setTooltipText(title, title.getText());
        final String country = CSCUtils.getSavedSimNetworkCountry();
        boolean privacy = PolicyDocUpdateChecker.isPrivacyPolicyShow(country);
        boolean tnc = PolicyDocUpdateChecker.isTncPolicyShow(country);

        if (!privacy && !tnc) {
            LOG.e(TAG, " [initUpdateVew] force close !!! ");
            finish();
            return;
        }

        if (CSCUtils.isGDPR()) {
            initGdprUpdateLayer(privacy, tnc);
            mBottomButton.setText(R.string.common_continue);
        } else if (CSCUtils.isKVKK()) {
            updateKvkkLayout(privacy, tnc);
            mBottomButton.setText(R.string.common_continue);
        } else {
            initUpdateLayout(privacy, tnc);
            mBottomButton.setText(R.string.shealth_monitor_accept);
        }
    }

    /**
     * The title names what changed: both documents, privacy only, or terms only. The final else
     * means terms only, because initUpdateVew has already returned when neither document changed.
     */
    private void updateKvkkLayout(boolean privacy, boolean tnc) {
        TextView title = findViewById(R.id.shealth_monitor_init_title);
        if (privacy && tnc) {
            title.setText(getString(R.string.home_setup_kvkk_update_title_both,
                    getString(R.string.app_name)));
        } else if (privacy) {
            title.setText(getString(R.string.home_setup_kvkk_update_title_pn,
                    getString(R.string.app_name)));
        } else {
            title.setText(getString(R.string.home_setup_kvkk_update_title_tc,
                    getString(R.string.app_name)));
        }
        TooltipCompat.setTooltipText(title, title.getText());
        findViewById(R.id.shealth_monitor_init_desc).setVisibility(View.GONE);
        initKvkkLayout();
    }

    /**
     * The button is enabled immediately. The description names the updated documents, and the link
     * text carries only the links for those documents.
     */
    private void initUpdateLayout(boolean privacy, boolean tnc) {
        bottomButtonEnable(true);
        findViewById(R.id.shealth_monitor_init_gdpr_layout).setVisibility(View.GONE);
        TextView policyUpdateDesc = findViewById(R.id.shealth_monitor_init_desc);

        if (privacy && tnc) {
            String policyCont = getString(R.string.base_init_policy_privacy_tnc_update,
                    getString(R.string.base_init_terms_of_use),
                    getString(R.string.base_init_privacy_policy));
            policyUpdateDesc.setText(policyCont);
            TextView textView = findViewById(R.id.shealth_monitor_init_pp_tnc_text);
            policyCont = getString(R.string.base_init_policy_accepting_desc_2,
                    "<annotation type=\"link_tnc\">"
                            + getString(R.string.home_about_terms_of_use) + "</annotation>",
                    "<annotation type=\"link\">"
                            + getString(R.string.home_about_privacy_policy) + "</annotation>");
            setAgreementLink(textView, Utils.convertSpannedString(policyCont));
        } else if (privacy) {
            policyUpdateDesc.setText(getString(R.string.base_init_policy_ps_update,
                    getString(R.string.base_init_privacy_policy)));
            TextView textView = findViewById(R.id.shealth_monitor_init_pp_tnc_text);
            String policyCont = getString(R.string.base_init_policy_accepting_desc,
                    "<annotation type=\"link\">"
                            + getString(R.string.home_about_privacy_policy) + "</annotation>");
            setAgreementLink(textView, Utils.convertSpannedString(policyCont));
        } else if (tnc) {
            policyUpdateDesc.setText(getString(R.string.base_init_policy_ps_update,
                    getString(R.string.base_init_terms_of_use)));
            TextView textView = findViewById(R.id.shealth_monitor_init_pp_tnc_text);
            String policyCont = getString(R.string.base_init_policy_accepting_desc,
                    "<annotation type=\"link_tnc\">"
                            + getString(R.string.home_about_terms_of_use) + "</annotation>");
            setAgreementLink(textView, Utils.convertSpannedString(policyCont));
        }
    }

    /**
     * GDPR update variant. The button starts disabled and follows the checkbox when privacy
     * changed, while a terms-only update re-enables it at once without showing the GDPR block.
     */
    private void initGdprUpdateLayer(boolean privacy, boolean tnc) {
        LOG.i(TAG, " [initGdprUpdateLayer] start , privacy : "
                + privacy + ", tnc : " + tnc);
        bottomButtonEnable(false);

        mCheckBox = findViewById(R.id.shealth_monitor_init_gdpr_checkbox);
        // Posted to the view's queue, so the box is unticked on a later main-thread pass rather
        // than during this setup code.
        mCheckBox.post(() -> mCheckBox.setChecked(false));
        mCheckBox.setOnClickListener(v -> bottomButtonEnable(mCheckBox.isChecked()));
        TextView policyUpdateDesc = findViewById(R.id.shealth_monitor_init_desc);

        if (privacy && tnc) {
            policyUpdateDesc.setText(
                    getString(R.string.base_init_policy_tnc_privacy_update_gdpr,
                            getString(R.string.base_init_terms_of_use),
                            getString(R.string.base_init_privacy_policy)));
            TextView textView = findViewById(R.id.shealth_monitor_init_pp_tnc_text);
            String policyCont = getString(R.string.base_init_policy_gdpr_privacy,
                    "<annotation type=\"link\">"
                            + getString(R.string.home_about_privacy_policy) + "</annotation>");
            setAgreementLink(textView, Utils.convertSpannedString(policyCont));
            // With both documents updated, the GDPR block shows the privacy consent together with
            // the separate terms text.
            findViewById(R.id.shealth_monitor_init_gdpr_layout).setVisibility(View.VISIBLE);
            TextView textViewTnc = findViewById(R.id.shealth_monitor_init_gdpr_tnc_text);
            String policyContTnc = getString(R.string.base_init_policy_gdpr_continue_tnc,
                    "<annotation type=\"link_tnc\">"
                            + getString(R.string.home_about_terms_of_use) + "</annotation>");
            setAgreementLink(textViewTnc, Utils.convertSpannedString(policyContTnc));
        } else if (privacy) {
            policyUpdateDesc.setText(
                    getString(R.string.base_init_policy_privacy_update_gdpr,
                    getString(R.string.base_init_privacy_policy)));
            TextView textView = findViewById(R.id.shealth_monitor_init_pp_tnc_text);
            String policyCont = getString(R.string.base_init_policy_gdpr_privacy,
                    "<annotation type=\"link\">"
                    + getString(R.string.home_about_privacy_policy) + "</annotation>");
            setAgreementLink(textView, Utils.convertSpannedString(policyCont));
            // Privacy only: the GDPR block is shown, but its divider and terms text are hidden.
            findViewById(R.id.shealth_monitor_init_gdpr_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.dot_line).setVisibility(View.GONE);
            findViewById(R.id.shealth_monitor_init_gdpr_tnc_text).setVisibility(View.GONE);
        } else if (tnc) {
            policyUpdateDesc.setText(getString(R.string.base_init_policy_ps_update,
                    getString(R.string.base_init_terms_of_use)));
            TextView textView = findViewById(R.id.shealth_monitor_init_pp_tnc_text);
            String policyCont = getString(R.string.base_init_policy_accepting_desc,
                    "<annotation type=\"link_tnc\">"
                            + getString(R.string.home_about_terms_of_use) + "</annotation>");
            setAgreementLink(textView, Utils.convertSpannedString(policyCont));
            bottomButtonEnable(true);
        }

        // The health data detail link is wired only when privacy changed, since only those
        // branches make the GDPR block visible.
        if (privacy) {
            TextView gdprDetailButton = findViewById(R.id.shealth_monitor_init_gdpr_detail_button);
            gdprDetailButton.setPaintFlags(gdprDetailButton.getPaintFlags()
                    | Paint.UNDERLINE_TEXT_FLAG);
            gdprDetailButton.setClickable(true);
            gdprDetailButton.setOnClickListener(v -> {
                String policyDocPath =
                        String.format("[%s] Processing of Health data",
                                CSCUtils.getSavedSimNetworkCountry());
                Pair<String, String> fileInfo = Utils.getPdfAndTtsPath(policyDocPath);
                PdfFileViewUtil.showPdfView(this, fileInfo.first, fileInfo.second,
                        true, true);
            });
        }
    }
}

/*
 * Template for a one-time check, run on a background thread, of whether to offer an updated PDF to
 * the user. Subclasses supply five hooks: a version gate, the list of target country codes, the
 * dialog text, the file path, and a completion step. A target matches when it equals the saved SIM
 * network country, or when it is "EU" and the device is an EU model. The first match shows a
 * two-button dialog, and doCheckerDone runs when that dialog is dismissed. An empty list calls
 * doCheckerDone at once. When no entry matches, doCheckerDone is not called at all.
 */
package com.samsung.android.shealthmonitor.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Pair;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.samsung.android.shealthmonitor.base.R;
import com.samsung.android.shealthmonitor.ui.dialog.SAlertDlgFragment;
import com.samsung.android.shealthmonitor.util.CSCUtils;
import com.samsung.android.shealthmonitor.util.PdfFileViewUtil;
import com.samsung.android.shealthmonitor.util.Utils;

import java.lang.ref.WeakReference;

public abstract class IfuUpdateChecker {

    protected WeakReference<Context> mContext;

    public IfuUpdateChecker(Context context) {
        mContext = new WeakReference<>(context);
    }

    public void startChecker() {
        // Each call starts a new plain thread, so all subclass hooks and the dialog setup run off
        // the main thread; calling twice runs two independent checks.
        new Thread(() -> start()).start();
    }

    private void start() {
        int versionCode = Utils.getMobileAppVersion();

        if (isInValidChecker(versionCode)) {
            return;
        }

        String[] updateCountries = makeUpdateCountry();
        if (updateCountries == null || updateCountries.length == 0) {
            doCheckerDone(versionCode);
            return;
        }

        for (String updateCountry : updateCountries) {
            // && binds tighter than ||, so this reads as country match OR ("EU" entry AND EU
            // model); the first matching entry wins and ends the loop.
            if (updateCountry.equalsIgnoreCase(CSCUtils.getSavedSimNetworkCountry()) ||
                    updateCountry.equalsIgnoreCase("EU") &&
                            CSCUtils.isEUModel()) {
                showIfuUpdateDialog(versionCode);
                return;
            }
        }
    }

    private void showIfuUpdateDialog(int versionCode) {
        if (mContext != null && mContext.get() != null) {
            SAlertDlgFragment.Builder builder = new SAlertDlgFragment.Builder("", 3);
            builder.setHideTitle(true);
            builder.setContentText(mContext.get().getString(R.string.base_ifu_update_title) + " " + getDialogDescription());
            builder.setPositiveButtonTextColor(Color.parseColor("#336EFF"));
            builder.setPositiveButtonClickListener(R.string.base_ifu_update_read, view -> {
                showIfuFile(mContext.get());
            });
            builder.setNegativeButtonTextColor(Color.parseColor("#336EFF"));
            builder.setNegativeButtonClickListener(R.string.baseui_button_cancel, view -> {
            });
            // Completion is tied to dismissal rather than to which button was pressed.
            builder.setDialogDismissListener(activity -> doCheckerDone(versionCode));
            builder.setCanceledOnTouchOutside(false);
            builder.setAutoDismiss(true);

            try {
                // Expects the stored context to be a FragmentActivity. Any exception, including a
                // failed cast, is swallowed, so no dialog appears and doCheckerDone is not
                // reached.
                FragmentActivity activity = (FragmentActivity) mContext.get();

                // A dialog already shown under the same tag is dismissed first, so at most one
                // copy stays.
                DialogFragment dialogFrag = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ifu_dialog");
                if (dialogFrag != null) {
                    dialogFrag.dismissAllowingStateLoss();
                }

                @SuppressLint("CommitTransaction") FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                DialogFragment dialogFragment = builder.build();
                transaction.add(dialogFragment, "ifu_dialog");
                // commitAllowingStateLoss avoids the exception a plain commit throws after the
                // activity has saved its state.
                transaction.commitAllowingStateLoss();

            } catch (Exception e) {
            }

        }
    }

    private void showIfuFile(Context context) {

        // The pair's first element is used as the PDF path and its second as the text-to-speech
        // path.
        Pair<String, String> result = Utils.getPdfAndTtsPath(getIfuFilePath());
        String filePath = result.first;
        String ttsPath = result.second;

        PdfFileViewUtil.showPdfView(context, filePath, ttsPath, false);
    }

    abstract protected String[] makeUpdateCountry();

    abstract protected String getDialogDescription();

    abstract protected String getIfuFilePath();

    /**
     * Returning true stops the check early, so doCheckerDone is skipped as well.
     */
    abstract protected boolean isInValidChecker(int versionCode);

    abstract protected void doCheckerDone(int versionCode);
}

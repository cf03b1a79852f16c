/*
 * Shows a download progress dialog and a confirmation dialog for cancelling it, both added to the
 * activity's fragment manager under the tags "progress_dlg" and "cancel_dlg". showProgressDialog
 * must run first, because it stores the activity that the cancel button and back key use to reach
 * the fragment manager. updateProgress posts new title, bar and percent text to the UI thread.
 * Confirming cancellation calls the CancelListener captured when the progress dialog was built.
 * dismiss closes both dialogs and drops them, so the next show builds new ones.
 */
package com.samsung.android.shealthmonitor.ecg.ui.view;

import android.graphics.Color;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.samsung.android.shealthmonitor.ecg.R;
import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.ui.dialog.SAlertDlgFragment;
import com.samsung.android.shealthmonitor.ui.dialog.listener.OnBackPressedListener;
import com.samsung.android.shealthmonitor.ui.dialog.listener.OnNegativeButtonClickListener;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.util.Utils;

import java.lang.ref.WeakReference;

public class SHealthMonitorEcgDownloadProgress {
    private static final String TAG = "S HealthMonitor - SHealthMonitorEcgDownloadProgress";

    /**
     * Held weakly so this helper does not keep the activity alive; null until showProgressDialog
     * runs.
     */
    private WeakReference<FragmentActivity> mManager;
    /**
     * Bound when the dialog content is created, so progress updates before that point have nothing
     * to set.
     */
    private ProgressBar mProgressBar;
    private TextView mProgressText;
    private SAlertDlgFragment mProgressDialog = null;
    private SAlertDlgFragment mCancelDialog = null;

    /**
     * Set only when a new progress dialog is built; a listener passed while the dialog object
     * still exists is not stored.
     */
    private SHealthMonitorEcgDownloadProgress.CancelListener mCancelProcessListener;
    public interface CancelListener {
        void onCancel();
    }

   /**
    * Returns null while a confirmation is already attached, which makes showCancelDialog a no-op
    * so confirmations do not stack.
    */
   private FragmentManager checkGetManager() {
        LOG.i(TAG, " checkGetManager: start ");
       if (mManager.get() != null && mManager.get().getSupportFragmentManager().findFragmentByTag("cancel_dlg") != null) {
           LOG.i(TAG, " checkGetManager: return null ");
           return null;
       } else {
           LOG.i(TAG, " checkGetManager: return get. ");
           return mManager.get().getSupportFragmentManager();
       }
   }

    /**
     * The cancel button and the back key both route to the confirmation instead of closing the
     * progress dialog directly.
     */
    private OnNegativeButtonClickListener mCancelListener = v -> {
        if (mManager != null) {
            showCancelDialog(checkGetManager());
        }
    };

    private OnBackPressedListener mBackPressListener  = ()-> {
        if (mManager != null) {
            showCancelDialog(checkGetManager());
        }
    };

    /**
     * Removes a progress dialog still attached under the same tag before a new one is added.
     */
    private void findShowDlg(FragmentManager fragmentManager) {
        SAlertDlgFragment tempDlg = (SAlertDlgFragment) fragmentManager.findFragmentByTag("progress_dlg");
        if(tempDlg != null) {
            tempDlg.dismissAllowingStateLoss();
        }
    }

    public void showProgressDialog(FragmentActivity activity, String title, CancelListener cancelListener) {
        if (activity == null) {
            return ;
        }

        mManager = new WeakReference<>(activity);
        findShowDlg(activity.getSupportFragmentManager());

        // An existing dialog is reused; only its title is refreshed before it is added again.
        if (mProgressDialog == null) {
            SAlertDlgFragment.Builder dialogBuilder = new SAlertDlgFragment.Builder(title, 2);
            dialogBuilder.setHideTitle(false);

            // The minimum body height of 193 dp is converted to pixels for the builder.
            int bodyHeight = 193;
            dialogBuilder.setMinHeight(Utils.convertDpToPx(bodyHeight));
            dialogBuilder.setContent(R.layout.shealth_monitor_ecg_download_progress, (rootView, dialogActivity, dialog, savedStateInstance, mainHandler) -> {
                mProgressBar = rootView.findViewById(R.id.download_progress);
                mProgressBar.setProgress(0);
                mProgressText = rootView.findViewById(R.id.download_text);
            });
            dialogBuilder.setNegativeButtonTextColor(Color.parseColor("#5280f2"));
            dialogBuilder.setNegativeButtonClickListener(R.string.baseui_button_cancel, mCancelListener);
            dialogBuilder.setBackPressedListener(mBackPressListener);
            // Auto-dismiss and outside-touch cancel are off, so the dialog closes only through
            // dismiss().
            dialogBuilder.setAutoDismiss(false);
            dialogBuilder.setCanceledOnTouchOutside(false);
            mProgressDialog = dialogBuilder.build();
            mCancelProcessListener = cancelListener;
        }
        mProgressDialog.setCustomTitle(title);
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(mProgressDialog, "progress_dlg");
        // Allowing state loss lets the add go through even after the activity saved its state,
        // though the change may not survive a restore.
        fragmentTransaction.commitAllowingStateLoss();

    }

    public void updateProgress(long done, long total) {
        // Updates happen only while the dialog is visible and total is positive, which avoids
        // dividing by zero; done 30 of total 120 gives 25.0, shown as 25.
        if (mProgressDialog != null && mProgressDialog.isVisible() && total > 0) {
            Utils.runOnUiThread(() -> {
                String newTitle = ContextHolder.getContext().getResources().getString(R.string.permission_download_ecg_downloading_progress, done, total);
                float progress = (float) done / total * 100;
                LOG.i0(TAG, " updateProgress = " + progress + " , " + (int) (done / total * 100.0F));
                setProgress(newTitle, (int) progress);
            });
        }
    }

    /**
     * Shares the object lock with dismiss, so the dialog reference is not cleared midway through
     * an update.
     */
    private synchronized void setProgress(String mainTitle, int progress) {
        if  (mProgressDialog != null) {
             mProgressDialog.setCustomTitle(mainTitle);
             LOG.i(TAG, " setProgress = " + progress);
            mProgressBar.setProgress(progress);
            if (mManager != null) {
                mProgressText.setText(mManager.get().getString(R.string.permission_download_ecg_downloading_progress_percent, progress));
            }
        }
    }

    /**
     * Clearing both references forces the next show calls to build fresh dialogs.
     */
    public synchronized void dismiss() {
        if  (mCancelDialog != null) {
            mCancelDialog.dismissAllowingStateLoss();
            mCancelDialog = null;
        }

        if (mProgressDialog != null) {
            mProgressDialog.dismissAllowingStateLoss();
            mProgressDialog=null;
        }
    }

    /**
     * A null manager means either no activity was given or a confirmation is already showing.
     */
    public void showCancelDialog(FragmentManager fragmentManager) {
        LOG.i(TAG, " showCancelDialog: start ");
        if (fragmentManager == null) {
            return;
        } else if (mCancelDialog == null) {
            SAlertDlgFragment.Builder dialogBuilder = new SAlertDlgFragment.Builder(R.string.permission_download_ecg_downloading_progress_cancel_title, 3);
            dialogBuilder.setHideTitle(false);

            int bodyTextHeight = 148;
            dialogBuilder.setMinHeight(Utils.convertDpToPx(bodyTextHeight));
            dialogBuilder.setContent(R.layout.shealth_monitor_ecg_download_data_cancel);
            dialogBuilder.setPositiveButtonTextColor(Color.parseColor("#5280f2"));
            // OK only notifies the cancel listener; the progress dialog itself stays until
            // dismiss() is called.
            dialogBuilder.setPositiveButtonClickListener(R.string.baseui_button_ok, (v) -> {
                LOG.i(TAG, " showCancelDialog: setCancel ");
                if (mCancelProcessListener != null)
                    mCancelProcessListener.onCancel();
            });
            dialogBuilder.setNegativeButtonTextColor(Color.parseColor("#5280f2"));
            dialogBuilder.setNegativeButtonClickListener(R.string.baseui_button_cancel, (v) -> {
            });
            dialogBuilder.setAutoDismiss(true);
            // Clearing the reference when the confirmation closes lets the next request build a
            // new one.
            dialogBuilder.setDialogDismissListener((dialog) -> {
                mCancelDialog = null;
            });
            mCancelDialog = dialogBuilder.build();
        }

        LOG.i(TAG, " showCancelDialog: add call");
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(mCancelDialog, "cancel_dlg");
        fragmentTransaction.commitAllowingStateLoss();
    }
}

/*
 * Dialog fragment showing the permission text with a settings button and a cancel button,
 * reporting taps through listeners the caller sets, held only in fields. Each button runs its
 * listener if one is set, then dismisses the dialog after a 150 ms delay. The dismiss listener
 * runs on every dismissal except one that follows the positive button, so the caller hears about
 * cancel and other closes but not the settings choice.
 */
package com.samsung.android.shealthmonitor.ui.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.samsung.android.shealthmonitor.base.R;
import com.samsung.android.shealthmonitor.util.LOG;

public class PermissionDlgFragment extends DialogFragment {
    private View.OnClickListener mOnPositiveClickListener, mOnNegativeClickListener;
    private OnDismissListener mOnDismissListener;
    /**
     * Set by the positive button and read in onDismiss to suppress the dismiss listener.
     */
    private boolean mIsPositiveButtonClicked = false;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_permission_dialog, container, false);

        Button positiveButton = view.findViewById(R.id.permission_ok_button);
        Button negativeButton = view.findViewById(R.id.permission_cancel_button);

        // Each button's spoken description joins its label with the generic "button" string.
        positiveButton.setContentDescription(getResources().getString(R.string.settings_button) + ", " + getResources().getString(R.string.base_button));
        negativeButton.setContentDescription(getResources().getString(R.string.cancel_button) + ", " + getResources().getString(R.string.base_button));


        TextView textview = view.findViewById(R.id.permission_body_text_view);
        textview.setText(getResources().getString(R.string.permission_popup_text));

        positiveButton.setOnClickListener(v -> {
            if (mOnPositiveClickListener != null) {
                mOnPositiveClickListener.onClick(v);
            }
            // Set before the delayed dismiss, so onDismiss already sees it when it runs.
            mIsPositiveButtonClicked = true;
            dismissDlg();
        });

        negativeButton.setOnClickListener(v -> {
            if (mOnNegativeClickListener != null) {
                mOnNegativeClickListener.onClick(v);
            }
            // The negative path leaves the flag false, so the dismiss listener also runs after the
            // negative listener.
            dismissDlg();
        });
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // For example, a back press or the cancel button reaches the listener, while the settings
        // button does not.
        if (mOnDismissListener != null && !mIsPositiveButtonClicked) {
            mOnDismissListener.onDismiss();
        }
    }

    private void dismissDlg() {
        // The Handler is bound to the calling thread's looper, here the one that ran the click.
        // dismissAllowingStateLoss avoids the saved-state exception, and any other exception is
        // logged rather than thrown.
        new Handler().postDelayed(() -> {
            try {
                this.dismissAllowingStateLoss();
            } catch (Exception e) {
                LOG.e("SHWearMonitor-PermissionDialogFragment", "dismissDlg exception" + e);
            }

        }, 150L);
    }

    public void setPositiveButtonClickListener(View.OnClickListener onPositiveClickListener) {
        mOnPositiveClickListener = onPositiveClickListener;
    }

    public void setNegativeButtonClickListener(View.OnClickListener onNegativeClickListener) {
        mOnNegativeClickListener = onNegativeClickListener;
    }

    public void setDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
    }
    /**
     * Called with no arguments from onDismiss unless the positive button was tapped.
     */
    public interface OnDismissListener {
        void onDismiss();
    }
}

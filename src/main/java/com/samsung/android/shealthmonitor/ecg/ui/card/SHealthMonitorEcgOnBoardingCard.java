/*
 * Shows the ECG onboarding card: a picture, a description and a "get started" button laid out
 * between four weighted gap views. The first layout pass measures the content height and applies
 * the big or small gap weights. Before that pass, setView only records the requested size. Tapping
 * the button starts a peer search, then routes by which watch NodeMonitor reports as connected: an
 * ECG node opens the onboarding activity, a BP-only node shows an update dialog, and no node shows
 * a "no compatible watch" dialog. An Rx subscription to the ECG node-connecting subject swaps the
 * button for a progress view while connecting, and it stays live until clear() disposes it.
 */
package com.samsung.android.shealthmonitor.ecg.ui.card;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.samsung.android.shealthmonitor.ecg.R;
import com.samsung.android.shealthmonitor.ui.activity.BaseAppCompatActivity;
import com.samsung.android.shealthmonitor.ui.dialog.SAlertDlgFragment;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.util.Utils;
import com.samsung.android.shealthmonitor.wearable.device.Node;
import com.samsung.android.shealthmonitor.wearable.device.NodeMonitor;
import com.samsung.android.shealthmonitor.wearable.utils.WearableConstants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class SHealthMonitorEcgOnBoardingCard extends LinearLayout {
    private static final String TAG = "S HealthMonitor - " + SHealthMonitorEcgOnBoardingCard.class.getSimpleName();
    /**
     * Summed height of image, description and button, filled in by the first layout pass; -1 means
     * not yet measured and makes setView skip the weight update.
     */
    private int mMainHeight = -1;
    /**
     * Last size requested through setView, kept so the first layout pass can apply it once heights
     * are known.
     */
    private boolean mIsBig = true;
    private View[] mGap;
    private ImageView mImage;
    private TextView mDesc;
    private TextView mButton;
    private Disposable mConnectingDisposable = null;
    private OnLayoutChangeListener mLayoutChangeListener = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int
                oldRight, int oldBottom) {
            // The layout pass is the first point where child heights are real, so the measurement
            // and the deferred setView call happen here.
            mMainHeight = mImage.getHeight() + mDesc.getHeight() + mButton.getHeight();

            setView(mIsBig);
            // Removing the listener limits this to one run, so later layouts do not re-run
            // setView.
            removeOnLayoutChangeListener(this);
        }
    };
    private View mConnectingProgress;

    public SHealthMonitorEcgOnBoardingCard(Context context) {
        super(context);
        initView();
    }

    public SHealthMonitorEcgOnBoardingCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SHealthMonitorEcgOnBoardingCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.shealth_monitor_ecg_on_boarding_card, this, true);

        mImage = findViewById(R.id.shealth_monitor_ecg_on_boarding_image);
        mDesc = findViewById(R.id.shealth_monitor_ecg_on_boarding_desc);
        mButton = findViewById(R.id.shealth_monitor_ecg_on_boarding_button);
        // Appends the localized "button" TTS word so screen readers announce the label followed by
        // its role.
        mButton.setContentDescription(mButton.getText().toString() + ", "
                + getResources().getString(R.string.base_tts_button));
        mConnectingProgress = findViewById(R.id.shealth_monitor_ecg_on_boarding_progress);
        mGap = new View[4];
        for (int i = 0; i < 4; i++) {
            // Gap views are resolved by resource name, so the layout must define ids ending in
            // _gab_0 to _gab_3; each one ends up in mGap[i].
            mGap[i] = findViewById(Utils.getResId("shealth_monitor_ecg_on_boarding_gab_" + i,
                    R.id.class));
        }
        addOnLayoutChangeListener(mLayoutChangeListener);

        mButton.setOnClickListener(v -> {
            // A peer search is started first, but the branch below reads whatever connection state
            // NodeMonitor already has at this moment.
            NodeMonitor.getInstance().findPeers();
            // An ECG-capable watch takes priority; a BP watch alone counts as needing an app
            // update, and anything else as incompatible.
            if (NodeMonitor.getInstance().getConnectedEcgNode() != null) {
                Utils.startActivityByClassNameNewTask(getContext(), "com.samsung.android.shealthmonitor.ecg.ui" +
                        ".activity.SHealthMonitorEcgOnBoardingActivity");
            } else if (NodeMonitor.getInstance().getConnectedBpNode() != null) {
                showUpdateDialog();
            } else {
                showNoCompatibleDialog();
            }
        });

        subscribeNodeConnectingObserver();
    }

    public void setView(boolean isBig) {
        mIsBig = isBig;
        if (mMainHeight < 0)
            return;

        // The weights are relative, so the big layout puts 5.8 above and below the content against
        // 1 and 1.2 between, pushing the content toward the middle with wide margins; the small
        // layout uses 1.6 at the ends, so the outer gaps are only slightly larger than the inner
        // ones.
        if (isBig) {
            float[] gapHeightItems = {5.8f, 1f, 1.2f, 5.8f};
            for (int i = 0; i < 4; i++) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mGap[i].getLayoutParams();
                lp.weight = gapHeightItems[i];
            }
        } else {
            float[] gapHeightItems = {1.6f, 1f, 1.2f, 1.6f};
            for (int i = 0; i < 4; i++) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mGap[i].getLayoutParams();
                lp.weight = gapHeightItems[i];
            }
        }
    }

    private void showUpdateDialog() {
        // Skips the dialog if one tagged "dialog" is already attached, so repeated taps do not
        // stack dialogs.
        if (isDialogIsShow()) {
            return;
        }

        SAlertDlgFragment.Builder builder = new SAlertDlgFragment.Builder(getResources().getString(R.string
                .popup_watch_update_title), 3);
        builder.setContentText(getResources().getString(R.string.popup_watch_update_description));
        builder.setMinHeight(Utils.convertDpToPx(283));
        builder.setHideTitle(false);
        builder.setCanceledOnTouchOutside(true);
        builder.setNegativeButtonClickListener(R.string.common_cancel, view -> {
        });
        builder.setPositiveButtonClickListener(R.string.baseui_button_ok, view -> {
            // The BP node is read again at click time because it may have disconnected since the
            // dialog opened; without a node, the page URL is built with an empty app id.
            Node node = NodeMonitor.getInstance().getConnectedBpNode();
            String url;
            if (node != null) {
                url = "http://apps.samsung.com/gear/appDetail.as?appId=" + node.getInformation("package_name");
            } else {
                url = "http://apps.samsung.com/gear/appDetail.as?appId=";
            }

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            getContext().startActivity(intent);
        });
        builder.setPositiveButtonTextColor(getResources().getColor(R.color.common_base_dialog_color, null));
        builder.setNegativeButtonTextColor(getResources().getColor(R.color.common_base_dialog_color, null));
        SAlertDlgFragment alertFragment = builder.build();
        // Requires the card's context to be a BaseAppCompatActivity, because the cast throws
        // otherwise.
        FragmentTransaction transaction = ((BaseAppCompatActivity) getContext()).getSupportFragmentManager()
                .beginTransaction();
        transaction.add(alertFragment, "dialog");
        // Allowing state loss avoids an exception if the activity has already saved its state; in
        // that case the dialog can be dropped.
        transaction.commitAllowingStateLoss();
    }

    private void showNoCompatibleDialog() {
        if (isDialogIsShow()) {
            return;
        }

        SAlertDlgFragment.Builder builder = new SAlertDlgFragment.Builder(getResources().getString(R.string
                .base_no_compatible_watch_found), 1);
        builder.setContent(R.layout.shealth_monitor_ecg_no_compatible_watch, (view, activity, dialog, bundle, handler) -> {
        });
        builder.setMinHeight(Utils.convertDpToPx(283));
        builder.setHideTitle(false);
        builder.setCanceledOnTouchOutside(true);
        builder.setPositiveButtonClickListener(R.string.baseui_button_ok, view -> {
        });
        builder.setPositiveButtonTextColor(getResources().getColor(R.color.common_base_dialog_color, null));
        SAlertDlgFragment alertFragment = builder.build();
        FragmentTransaction transaction = ((BaseAppCompatActivity) getContext()).getSupportFragmentManager()
                .beginTransaction();
        transaction.add(alertFragment, "dialog");
        transaction.commitAllowingStateLoss();

        // Starts another peer search after telling the user that no compatible watch was found.
        NodeMonitor.getInstance().findPeers();
    }

    private boolean isDialogIsShow() {
        FragmentManager fragmentManager = ((BaseAppCompatActivity) getContext()).getSupportFragmentManager();
        // The "dialog" tag is shared by both dialogs, so either one blocks the other.
        return fragmentManager != null && fragmentManager.findFragmentByTag("dialog") != null;
    }

    private void subscribeNodeConnectingObserver() {
        // Results are moved to the main thread because showConnecting changes views; errors are
        // only logged, and after an error the subscription receives nothing more.
        mConnectingDisposable = NodeMonitor.getInstance().getNodeConnectingSubject(WearableConstants.SubModule.ECG)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(connecting -> showConnecting(connecting), e -> {
                    LOG.e(TAG, "getNodeConnectingSubject(). " + e);
                });
    }

    private void showConnecting(boolean isConnecting) {
        LOG.i(TAG, "showConnecting : " + isConnecting);
        mButton.setEnabled(!isConnecting);
        mButton.setClickable(!isConnecting);
        if (isConnecting) {
            // While connecting, the button text is cleared so the progress view replaces it
            // visually, and the button is hidden from accessibility; the false branch restores the
            // label and both settings.
            mButton.setText("");
            mConnectingProgress.setVisibility(VISIBLE);
            mButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        } else {
            mButton.setText(R.string.ecg_get_started);
            mConnectingProgress.setVisibility(GONE);
            mButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }

    /**
     * Must be called when the card is discarded so the node-connecting subscription stops calling
     * into detached views; it also removes all child views.
     */
    public void clear() {
        if (mConnectingDisposable != null) {
            mConnectingDisposable.dispose();
            mConnectingDisposable = null;
        }
        removeAllViews();
    }
}

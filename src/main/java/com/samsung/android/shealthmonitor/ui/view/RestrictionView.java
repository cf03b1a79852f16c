/*
 * Shows one of three restriction screens, each with an image, a title and a description. Only the
 * incompatible-wearable screen also has a retry button with a progress indicator. Each constructor
 * inflates the layout and caches the child views in initView, which then shows the country screen
 * by default. setContent sets the texts and icon for a Restriction value and uses setRetryView to
 * show or hide the retry area. setRetryClickListener wraps the caller's listener: a tap checks
 * Bluetooth, swaps the button for a spinner and schedules a delayed restore, and mType, read by
 * both paths, decides whether those steps still apply.
 */
package com.samsung.android.shealthmonitor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.samsung.android.shealthmonitor.base.R;
import com.samsung.android.shealthmonitor.controller.ControlManager;
import com.samsung.android.shealthmonitor.util.DialogUtils;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.util.Utils;

public class RestrictionView extends LinearLayout {
    private static final String TAG = "S HealthMonitor - " + RestrictionView.class.getSimpleName();

    private ImageView mImage;
    private TextView mTitle;
    private TextView mDescription;
    private View mRetryLayer;
    private TextView mRetry;
    private View mProgress;
    /**
     * Current screen. It starts as null, so the first setContent call always runs in full. The
     * retry handlers read it to ignore taps and timeouts once another screen is shown.
     */
    private Restriction mType;

    public enum Restriction {
        INCOMPATIBLE_WEARABLE,
        NOT_SUPPORTED_COUNTRY,
        NOT_INTENDED_AGE,
    }
    public RestrictionView(Context context) {
        super(context);
        initView();
    }

    public RestrictionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RestrictionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.shealth_monitor_restriction_view, this);

        mImage = findViewById(R.id.mImage);
        mTitle = findViewById(R.id.mTitle);
        mDescription = findViewById(R.id.mDescription);
        mRetryLayer = findViewById(R.id.mRetryLayer);
        mRetry = findViewById(R.id.mRetry);
        mProgress = findViewById(R.id.mConnectingProgress);
        // Since mType is still null here, the full country branch runs and the retry area ends up
        // hidden.
        setContent(Restriction.NOT_SUPPORTED_COUNTRY);
    }

    /**
     * Call this after construction; it replaces any earlier listener on mRetry. The given callback
     * runs only when the screen is INCOMPATIBLE_WEARABLE and Bluetooth is on, and only after the
     * button has been switched to its busy state.
     */
    public void setRetryClickListener(View.OnClickListener callback) {
        mRetry.setOnClickListener(v -> {
            LOG.i(TAG, "mRetry.onClick(). " + mType);
            if (mType != Restriction.INCOMPATIBLE_WEARABLE) {
                return;
            }
            if (!Utils.isBtOn()) {
                Context context = getContext();
                // The dialog needs a FragmentActivity, so from any other context the tap only
                // returns.
                if (context != null && context instanceof FragmentActivity) {
                    DialogUtils.INSTANCE.showNoConnectionDialog(((FragmentActivity) context),
                            null, null);
                }
                return;
            }
            // Disabling the button and clearing its label lets the spinner take its place and
            // stops a second tap from starting another attempt while one is pending.
            mRetry.setEnabled(false);
            mRetry.setText("");
            mProgress.setVisibility(VISIBLE);

            // Restore the retry button if no result arrives within 10 seconds
            mRetry.postDelayed(() -> {
                LOG.i(TAG, "postDelayed(). " + mType);
                // Skips the restore if another screen was set in the meantime, which hides the
                // retry area, or if the hosting activity is gone.
                if (mType != Restriction.INCOMPATIBLE_WEARABLE
                        || !Utils.isActivityContextAlive(getContext())) {
                    return;
                }
                try {
                    mRetry.setEnabled(true);
                    mRetry.setText(R.string.base_watch_connect);
                    mProgress.setVisibility(GONE);
                } catch (Exception e) {
                    LOG.e(TAG, "Exception : " + e.toString() + LOG.getStackTraceString(e));
                }
            }, 10 * 1000);

            // The restore is queued before this call, so the button comes back after the delay
            // even if the callback never reports back. Calling setContent(INCOMPATIBLE_WEARABLE)
            // again would not reset the button, because the equal-type check returns early.
            callback.onClick(v);
        });
    }

    public void setContent(Restriction newType) {
        LOG.i(TAG, "setContent(). " + newType);
        // A repeated call with the current type does nothing, which also leaves a busy retry
        // button as it is.
        if (mType == newType) {
            return;
        }
        mType = newType;

        if (mType == Restriction.INCOMPATIBLE_WEARABLE) {
            mImage.setImageResource(R.drawable.watch_incompatible_icon);
            mTitle.setText(getResources().getString(R.string.base_no_compatible_watch_found));
            mDescription.setText(
                    getResources().getString(R.string.common_restriction_desc_wearable_country));
            setRetryView(true);
        } else if (mType == Restriction.NOT_SUPPORTED_COUNTRY) {
            mImage.setImageResource(R.drawable.watch_incompatible_icon);
            mTitle.setText(getResources().getString(R.string.common_restriction_title_country));
            mDescription.setText(
                    getResources().getString(R.string.common_restriction_desc_country));
            setRetryView(false);
        } else if (mType == Restriction.NOT_INTENDED_AGE) {
            mImage.setImageResource(R.drawable.age_restriction_icon);
            mTitle.setText(getResources().getString(R.string.common_restriction_title_age));
            // The description is looked up by resource name in R.string through Utils.getResId.
            // checkPostFix returns the empty string, so the name looked up is
            // common_restriction_desc_age.
            mDescription.setText(
                    getResources().getString(Utils.getResId("common_restriction_desc_age"
                    + checkPostFix(), R.string.class)));
            setRetryView(false);
        }
    }

    /**
     * Showing resets the button to its idle state: label set, enabled, spinner gone. This clears
     * any earlier busy state. Hiding only sets the outer layer to GONE and leaves the children
     * unchanged.
     */
    private void setRetryView(boolean visible) {
        if (visible) {
            mRetryLayer.setVisibility(VISIBLE);
            mRetry.setVisibility(VISIBLE);
            mRetry.setText(R.string.base_watch_connect);
            mRetry.setEnabled(true);
            mProgress.setVisibility(GONE);
        } else {
            mRetryLayer.setVisibility(GONE);
        }
    }

    private String checkPostFix() {
        ControlManager.getInstance().getSupportPackageCount();
        return "";
    }
}

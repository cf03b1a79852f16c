/*
 * Chooses and shows one of three views inside a scroll container: a restriction notice, an
 * onboarding card or an ECG data card. The choice is made by checkAndChangeCard from the
 * connecting flag and stored preferences. initView inflates the layout and subscribes to two node
 * streams, and every emission from them, plus onInit and onResume, re-runs that choice. Child
 * views are built lazily, cached and reused. clearView disposes the subscriptions and drops the
 * cached children.
 */
package com.samsung.android.shealthmonitor.ecg.ui.card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import com.samsung.android.shealthmonitor.ecg.R;
import com.samsung.android.shealthmonitor.ecg.helper.EcgSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.helper.SharedPreferenceHelper;
import com.samsung.android.shealthmonitor.ui.view.ProtoTypeView;
import com.samsung.android.shealthmonitor.ui.view.RestrictionView;
import com.samsung.android.shealthmonitor.util.CSCUtils;
import com.samsung.android.shealthmonitor.util.CommonConstants;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.util.Utils;
import com.samsung.android.shealthmonitor.wearable.device.NodeMonitor;
import com.samsung.android.shealthmonitor.wearable.utils.WearableConstants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class SHealthMonitorEcgCard extends ProtoTypeView {
    private static final String TAG = "S HealthMonitor - SHealthMonitorEcgCard";

    /**
     * Holds at most one child at a time, since every show path clears it before adding, so
     * getChildAt(0) tells which view is current.
     */
    private ScrollView mRootContainer;
    /**
     * Cached child views, created on first need, reused on later switches and reset to null by
     * clearView.
     */
    private SHealthMonitorEcgOnBoardingCard mOnBoardingCard = null;
    private SHealthMonitorEcgDataCard mDataCard = null;
    private RestrictionView mRestrictionView = null;

    /**
     * Kept so clearView can dispose both subscriptions and stop events from rebuilding views after
     * teardown.
     */
    private Disposable mConnectingDisposable;
    private Disposable mNodeDisposable;

    /**
     * Last value from the connecting stream; while true, every restriction check is skipped.
     */
    private boolean mIsConnecting = false;

    /**
     * Expanded state, set by onExpanded and onReset and applied to the onboarding card whenever it
     * is attached.
     */
    private boolean mIsBig = true;

    public SHealthMonitorEcgCard(Context context) {
        super(context);
    }

    public SHealthMonitorEcgCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SHealthMonitorEcgCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView(Context context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates with this as parent and attaches, so the scroll view found next is a descendant
        // of this card.
        inflater.inflate(R.layout.shealth_monitor_ecg_card, this, true);
        mRootContainer = findViewById(R.id.shealth_monitor_ecg_card_scroll_view);

        subscribeNodeConnection();
    }

    @Override
    protected void onInit() {
        checkAndChangeCard();
    }

    private void subscribeNodeConnection() {
        // Both streams are observed on the main thread because their handlers swap child views;
        // connecting errors are only logged.
        mConnectingDisposable = NodeMonitor.getInstance().getNodeConnectingSubject(WearableConstants.SubModule.ECG)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showConnecting, e ->
                        LOG.e(TAG, "getNodeConnectingSubject(). " + e));
        // The emitted node value is ignored; any node change just triggers a full re-evaluation.
        mNodeDisposable = NodeMonitor.ecgNodeObservable().observeOn(AndroidSchedulers.mainThread())
                .subscribe(node -> checkAndChangeCard());
    }

    private void showConnecting(boolean isConnecting) {
        LOG.i(TAG, "showConnecting(). " + isConnecting);
        mIsConnecting = isConnecting;
        checkAndChangeCard();
    }

    /**
     * Checks run in priority order and the first match wins. For example, while connecting, an
     * unsupported country is not shown and the onboarding or data card appears instead. The
     * wearable restriction needs both no connected ECG node and no stored ECG data, so a user with
     * earlier data still reaches the cards without a watch.
     */
    private void checkAndChangeCard() {
        if(mIsConnecting) {
            LOG.d(TAG, "checkAndChangeCard(). mIsConnecting is true");
            updateCardView();
        } else if(SharedPreferenceHelper.getCheckingCountry()
                && !EcgSharedPreferenceHelper.getTncComplete()
                && CSCUtils.isSupportCountry() != CommonConstants.SupportCountry.ALL_SUPPORT) {
            changeRestrictionView(RestrictionView.Restriction.NOT_SUPPORTED_COUNTRY);
        } else if(Utils.isInvalidAge()) {
            changeRestrictionView(RestrictionView.Restriction.NOT_INTENDED_AGE);
        } else if (!NodeMonitor.getInstance().isConnectedEcgNode()
                && !EcgSharedPreferenceHelper.getEcgDataExist()) {
            changeRestrictionView(RestrictionView.Restriction.INCOMPATIBLE_WEARABLE);
        } else {
            updateCardView();
        }
    }

    private void updateCardView() {
        // Onboarding completion alone picks between the data card and the onboarding card.
        if (EcgSharedPreferenceHelper.getOnBoardingComplete()) {
                showDataCard();
        } else {
            showOnBoardCard();
        }
    }

    private void changeRestrictionView(RestrictionView.Restriction restriction) {
        if(mRestrictionView == null) {
            mRestrictionView = new RestrictionView(getContext());
            // Content is set when the view is first created and again on every later call, so a
            // reused view shows the current restriction.
            mRestrictionView.setContent(restriction);
            // The retry button only asks the node monitor to search for peers and does not change
            // the view itself.
            mRestrictionView.setRetryClickListener(view -> NodeMonitor.getInstance().findPeers());
            mRootContainer.removeAllViews();
            mRootContainer.addView(mRestrictionView);
            // Restriction screens use a black tint, while both cards use 0xFFFAFAFA.
            changeCardBackground(Color.BLACK);
        } else {
            mRestrictionView.setContent(restriction);
            // When the restriction view is already shown, only its content changes, which avoids
            // relayout and a repeated background change.
            if(mRootContainer.getChildAt(0) != mRestrictionView) {
                mRootContainer.removeAllViews();
                // An Android view can have only one parent, and addView throws if the child is
                // still attached elsewhere, so it is detached first.
                if(mRestrictionView.getParent() != null && mRestrictionView.getParent() != mRootContainer) {
                    ((ViewGroup)mRestrictionView.getParent()).removeView(mRestrictionView);
                }
                mRootContainer.addView(mRestrictionView);
                changeCardBackground(Color.BLACK);
            } else {
                LOG.i0(TAG," [showDataCard] skip change!!");
            }
        }
    }

    private void showOnBoardCard() {
        AppCompatActivity activity = getActivity();
        // Without an activity, the current child stays unchanged rather than a card being built on
        // the plain context.
        if(activity == null) {
            LOG.e(TAG, "showOnBoardCard(). activity is null, do not update view");
            return;
        }

        if(mOnBoardingCard == null) {
            mOnBoardingCard = new SHealthMonitorEcgOnBoardingCard(activity);
            mRootContainer.removeAllViews();
            mRootContainer.addView(mOnBoardingCard);
            // Size is applied after adding, so a reattached card reflects any expand or reset that
            // happened while it was hidden.
            mOnBoardingCard.setView(mIsBig);
            changeCardBackground(0xFFFAFAFA);
        } else {
            if(mRootContainer.getChildAt(0) != mOnBoardingCard) {
                mRootContainer.removeAllViews();
                if(mOnBoardingCard.getParent() != null && mOnBoardingCard.getParent() != mRootContainer) {
                    ((ViewGroup)mOnBoardingCard.getParent()).removeView(mOnBoardingCard);
                }
                mRootContainer.addView(mOnBoardingCard);
                mOnBoardingCard.setView(mIsBig);
                changeCardBackground(0xFFFAFAFA);
            } else {
                LOG.i0(TAG," [showOnBoardCard] skip change!!");
            }
        }
    }

    private void showDataCard() {
        AppCompatActivity activity = getActivity();
        if(activity == null) {
            LOG.e(TAG, "showDataCard(). activity is null, do not update view");
            return;
        }

        if(mDataCard == null) {
            mDataCard = new SHealthMonitorEcgDataCard(activity);
            mRootContainer.removeAllViews();
            mRootContainer.addView(mDataCard);
            changeCardBackground(0xFFFAFAFA);
        } else {
            if (mRootContainer.getChildAt(0) != mDataCard) {
                mRootContainer.removeAllViews();
                if(mDataCard.getParent() != null && mDataCard.getParent() != mRootContainer) {
                    ((ViewGroup) mDataCard.getParent()).removeView(mDataCard);
                }
                mRootContainer.addView(mDataCard);
                changeCardBackground(0xFFFAFAFA);
            } else {
                LOG.i0(TAG," [showDataCard] skip change!!");
            }
            // Unlike the first creation, every later call refreshes the data card's context and
            // resumes it, even when it was already shown. So each re-check, such as a node event,
            // refreshes the data.
            mDataCard.setNewContext(activity);
            mDataCard.onResume();
        }
    }

    private void changeCardBackground(int tintColor) {
        // The tint is stored on the view, and the background drawable set next has it applied.
        mRootContainer.setBackgroundTintList(ColorStateList.valueOf(tintColor));
        mRootContainer.setBackground(getResources().getDrawable(R.drawable.card_bg, null));
    }

    @Override
    public void onResume() {
        LOG.i(TAG, " [onResume] start");
        super.onResume();
        // Re-checks after the base resume so preference changes made while paused, such as
        // finished onboarding, take effect.
        checkAndChangeCard();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onExpanded() {
        // Only the onboarding card reacts to size; the data card and restriction view do not get
        // the flag.
        mIsBig = true;
        if(mOnBoardingCard != null) {
            mOnBoardingCard.setView(true);
        }
    }

    @Override
    public void onReset(float minWeight) {
        mIsBig = false;
        if(mOnBoardingCard != null) {
            mOnBoardingCard.setView(false);
        }
    }

    public void clearView() {
        // Subscriptions are disposed before the children are cleared so no late event recreates a
        // card during teardown.
        if (mConnectingDisposable != null) {
            mConnectingDisposable.dispose();
            mConnectingDisposable = null;
        }
        if (mNodeDisposable != null) {
            mNodeDisposable.dispose();
            mNodeDisposable = null;
        }

        if (mDataCard != null) {
            mDataCard.clear();
            mDataCard = null;
        }
        if (mOnBoardingCard != null) {
            mOnBoardingCard.clear();
            mOnBoardingCard = null;
        }
        mRestrictionView = null;

        // Removes the inflated layout as well, and the activity reference is cleared last.
        this.removeAllViews();
        this.mActivity = null;
    }
}

/*
 * Chooses and shows one top card in the blood pressure screen, based on the re-calibration state
 * read from BpReCalibrationController and on two flags set by the owner. checkStateAndUpdateView
 * maps each state to one of five show methods. Each show method drops its references to the other
 * cards, then either updates its own cached card in place or clears mRoot and builds a fresh card
 * with click handlers. Card clicks open activities by class name through reflection. The intro
 * card's visibility is stored through BpSharedPreferenceHelper, so a dismissal lasts until a
 * non-intro card sets it back to visible.
 */
package com.samsung.android.shealthmonitor.bp.ui.card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.samsung.android.shealthmonitor.bp.R;
import com.samsung.android.shealthmonitor.bp.control.BpReCalibrationController;
import com.samsung.android.shealthmonitor.bp.helper.BpSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.bp.manager.StateManager;
import com.samsung.android.shealthmonitor.controller.ControlManager;
import com.samsung.android.shealthmonitor.ui.view.ProtoTypeTopView;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.util.calendar.BaseDateUtils;

public class SHealthMonitorBpTopCard extends ProtoTypeTopView {
    private static final String TAG = "S HealthMonitor - SHealthMonitorBpTopCard";

    /**
     * When true, the in-progress and exceeded-time states show the intro card instead of their own
     * cards.
     */
    private boolean mIsExpireButIntroCard = false;
    /**
     * When true, checkStateAndUpdateView shows the intro card whatever the state, and the intro
     * card gets this value for its cancel button.
     */
    private boolean mIsRestrictStatus = false;
    /**
     * After any show method returns, at most one of these five card fields is non-null; a non-null
     * field means that card is already in mRoot and can be updated in place.
     */
    private SHealthMonitorBpIntroTopCard mIntroCard = null;
    private SHealthMonitorBpCaliReminderWithTextBtnTopCard mCalibrationReminderCard = null;
    private SHealthMonitorBpReminderWithColorBtnTopCard mReCalibrationExpiredCard = null;
    private SHealthMonitorBpCaliReminderWithTextBtnTopCard mCalibrationExpiredCard = null;
    private SHealthMonitorBpReminderWithColorBtnTopCard mCalibrationContinueCard = null;

    public SHealthMonitorBpTopCard(Context context) {
        super(context);
    }

    public SHealthMonitorBpTopCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SHealthMonitorBpTopCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Init View to Card
     *
     * @param context context
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initView(Context context) {
        // mContext must be set before initView(), which uses it to get the inflater.
        mContext = context;

        initView();
        // The first render uses the cached state; onResume later passes true to reload it.
        checkStateAndUpdateView(false);
    }

    /**
     * Need to remove top card
     *
     * @return true or false
     */
    public boolean needToRemoveCard() {
        // True only when the cached state is RE_CALIBRATION_STATE_NONE.
        return BpReCalibrationController.getRecalibrationState()
                == BpReCalibrationController.ReCalibrationState.RE_CALIBRATION_STATE_NONE;
    }

    /**
     * Shows the card matching the current re-calibration state
     *
     * @param reLoad whether the state is reloaded first
     */
    public void checkStateAndUpdateView(boolean reLoad) {
        // The restrict flag is checked before any state is read, so it wins over every state.
        if (mIsRestrictStatus) {
            showIntroCard();
            return;
        }

        BpReCalibrationController.ReCalibrationState state = reLoad ?
                BpReCalibrationController.getRecalibrationStateWithReLoad():
                BpReCalibrationController.getRecalibrationState();

        switch(state) {
            case RE_CALIBRATION_STATE_INIT_DONE:
                showIntroCard();
                break;
            case RE_CALIBRATION_INTRO:
                showIntroCard();
                break;
            case RE_CALIBRATION_STATE_REMINDER:
                int remainDays = BpReCalibrationController.getRemainDay();
                showReCalibrationReminderCard(remainDays);
                break;
            case RE_CALIBRATION_IN_PROGRESS_CALIBRATION_EXPIRED:
                showExpiredCalibrationCard();
                break;
            case RE_CALIBRATION_IN_PROGRESS:
                if (mIsExpireButIntroCard) {
                    showIntroCard();
                } else {
                    // One is added to the converted minutes, so a conversion result of 29 is shown
                    // as 30.
                    int remainMinutes = (int) BaseDateUtils.convertMillisToMinutes(
                            BpReCalibrationController.getRemainMillisOfCalibration()) + 1;
                    long deadlineTime = BpReCalibrationController.getDeadlineMillisOfCalibration();
                    // The card shows 4 minus the stored calibration count; for example, a count of
                    // 1 gives 3.
                    int remainCount = (4 - StateManager.getInstance()
                            .getCurrentState()
                            .getCalibrationCount());
                    showContinueCalibrationCard(remainCount, deadlineTime, remainMinutes);
                }
                break;
            case RE_CALIBRATION_STATE_EXCEEDED_TIME:
                // The break inside the if stops showExpiredReCalibrationCard from running after
                // the intro card.
                if (mIsExpireButIntroCard) {
                    showIntroCard();
                    break;
                }
                showExpiredReCalibrationCard();
                break;
            // Any state without a case here, RE_CALIBRATION_STATE_NONE included, falls back to the
            // intro card.
            default:
                showIntroCard();
                break;
        }
    }

    private void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout becomes a child of this view, and proto_type_root
        // can then be found in it.
        layoutInflater.inflate(R.layout.shealth_monitor_bp_top_card, this, true);

        mRoot = findViewById(R.id.proto_type_root);
    }

    @Override
    public void onResume() {
        checkStateAndUpdateView(true);
    }

    private void showIntroCard() {
        LOG.d(TAG, "showIntroCard()");
        mReCalibrationExpiredCard = null;
        mCalibrationReminderCard = null;
        mCalibrationContinueCard = null;
        mCalibrationExpiredCard = null;

        // When the support package count is 1 or more, the root is hidden and the method returns
        // before the intro card is built or refreshed.
        if (ControlManager.getInstance().getSupportPackageCount() >= 1) {
            mRoot.setVisibility(View.GONE);
            return;
        }

        // If the intro card already exists, only the root visibility and the cancel button are
        // refreshed; nothing is rebuilt.
        if (mIntroCard != null) {

            LOG.d("S HealthMonitor - SHealthMonitorBpTopCard", "BpSharedPreferenceHelper.getTopIntroCardVisibility() : " + BpSharedPreferenceHelper.getTopIntroCardVisibility());
            // Visibility comes from the stored preference, so an intro card the user dismissed
            // stays hidden on later calls.
            mRoot.setVisibility(BpSharedPreferenceHelper.getTopIntroCardVisibility() ? View.VISIBLE : View.GONE);

            mIntroCard.checkCancelButton(mIsRestrictStatus);
            return;
        }

        // Removes whatever card the previous state left in mRoot before the intro card is added.
        mRoot.removeAllViews();
        mRoot.setVisibility(BpSharedPreferenceHelper.getTopIntroCardVisibility() ? View.VISIBLE : View.GONE);

        mIntroCard = new SHealthMonitorBpIntroTopCard(getContext(), mIsRestrictStatus);
        mIntroCard.getCancelButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the dismissal first, so later calls to showIntroCard keep the root hidden.
                BpSharedPreferenceHelper.setTopIntroCardVisibility(false);
                mRoot.setVisibility(View.GONE);
            }
        });
        // The card body and its button both open the same activity.
        mIntroCard.setOnClickListener(view -> startActivityByClassName("bp", "SHealthMonitorBpPropositionActivity"));
        mIntroCard.setButtonOnClickListener(view -> startActivityByClassName("bp", "SHealthMonitorBpPropositionActivity"));

        mRoot.addView(mIntroCard);
    }

    private void showReCalibrationReminderCard(int remainDays) {
        mIntroCard = null;
        mReCalibrationExpiredCard = null;
        mCalibrationContinueCard = null;
        mCalibrationExpiredCard = null;
        // A reminder card that already exists only gets the new day count, with no relayout or new
        // listeners.
        if (mCalibrationReminderCard != null) {
            mCalibrationReminderCard.setRemainDays(remainDays);
            return;
        }

        mRoot.removeAllViews();
        // Building any non-intro card sets the stored intro visibility back to true, so an intro
        // card dismissed earlier appears again once the state returns to intro.
        BpSharedPreferenceHelper.setTopIntroCardVisibility(true);
        mRoot.setVisibility(View.VISIBLE);

        mCalibrationReminderCard = new SHealthMonitorBpCaliReminderWithTextBtnTopCard(getContext());
        mCalibrationReminderCard.renderRecalibrationReminder(remainDays);
        mCalibrationReminderCard.setOnClickListener(view -> startActivityByClassName("bp", "SHealthMonitorBpHistoryRecalibrate"));
        mCalibrationReminderCard.setButtonOnClickListener(view -> startActivityByClassName("bp", "SHealthMonitorBpHistoryRecalibrate"));

        mRoot.addView(mCalibrationReminderCard);
    }

    private void showExpiredReCalibrationCard() {
        mIntroCard = null;
        mCalibrationReminderCard = null;
        mCalibrationContinueCard = null;
        mCalibrationExpiredCard = null;
        // This card's content does not depend on any value, so an existing one is kept unchanged.
        if (mReCalibrationExpiredCard != null) {
            return;
        }

        mRoot.removeAllViews();
        BpSharedPreferenceHelper.setTopIntroCardVisibility(true);
        mRoot.setVisibility(View.VISIBLE);

        mReCalibrationExpiredCard = new SHealthMonitorBpReminderWithColorBtnTopCard(getContext());
        mReCalibrationExpiredCard.renderRecalibrationTimeout();
        // Both click targets open the prerequisite screen with scenario value 13.
        mReCalibrationExpiredCard.setOnClickListener(view -> launchPrerequisiteScreen(13));
        mReCalibrationExpiredCard.setButtonOnClickListener(view -> launchPrerequisiteScreen(13));

        mRoot.addView(mReCalibrationExpiredCard);
    }

    private void showExpiredCalibrationCard() {
        mIntroCard = null;
        mCalibrationReminderCard = null;
        mReCalibrationExpiredCard = null;
        mCalibrationContinueCard = null;
        if (mCalibrationExpiredCard != null) {
            return;
        }

        mRoot.removeAllViews();
        BpSharedPreferenceHelper.setTopIntroCardVisibility(true);
        mRoot.setVisibility(View.VISIBLE);

        mCalibrationExpiredCard = new SHealthMonitorBpCaliReminderWithTextBtnTopCard(getContext());
        mCalibrationExpiredCard.renderRecalibrationTimeout();
        mCalibrationExpiredCard.setOnClickListener(view -> launchPrerequisiteScreen(13));
        mCalibrationExpiredCard.setButtonOnClickListener(view -> launchPrerequisiteScreen(13));
        // Cancel clears the stored expired-card flag, then reloads the state and re-renders, which
        // can swap this card for another one.
        mCalibrationExpiredCard.setCancelOnClickListener(view -> {
            BpSharedPreferenceHelper.setCalibrationExpiredCardShown(false);
            checkStateAndUpdateView(true);
        });

        mRoot.addView(mCalibrationExpiredCard);
    }

    private void showContinueCalibrationCard(int remainCount, long deadlineTimeMillis, int remainMinutes) {
        mIntroCard = null;
        mCalibrationReminderCard = null;
        mReCalibrationExpiredCard = null;
        mCalibrationExpiredCard = null;

        // An existing continue card is re-rendered with the new count, deadline and minutes
        // instead of being rebuilt.
        if (mCalibrationContinueCard != null) {
            mCalibrationContinueCard.renderCalibrationTimer(remainCount, deadlineTimeMillis, remainMinutes);
            return;
        }

        mRoot.removeAllViews();
        BpSharedPreferenceHelper.setTopIntroCardVisibility(true);
        mRoot.setVisibility(View.VISIBLE);

        mCalibrationContinueCard = new SHealthMonitorBpReminderWithColorBtnTopCard(getContext());
        mCalibrationContinueCard.renderCalibrationTimer(remainCount, deadlineTimeMillis, remainMinutes);
        // The continue card opens the prerequisite screen with scenario value 3, not the 13 the
        // expired cards use.
        mCalibrationContinueCard.setOnClickListener(view -> launchPrerequisiteScreen(3));
        mCalibrationContinueCard.setButtonOnClickListener(view -> launchPrerequisiteScreen(3));

        mRoot.addView(mCalibrationContinueCard);
    }

    /**
     * Finds the activity class by name at runtime; if the class is not found, the error is logged
     * and nothing is launched.
     */
    private void launchPrerequisiteScreen(int scenarioValue) {
        try {
            String className = "com.samsung.android.shealthmonitor.bp.ui.activity.SHealthMonitorBpCalibrateFirstPrerequisiteActivity";

            Class<?> intentClass = Class.forName(className);
            Intent intent = new Intent(getContext(), intentClass);

            // FLAG_ACTIVITY_CLEAR_TOP makes Android reuse an instance of the activity that is
            // already in the task, clearing the activities above it, instead of stacking a new
            // copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The scenario value travels as an int extra under this key for the prerequisite
            // activity to read.
            intent.putExtra("BP_CALIBRATE_FIRST_PREREQUISITE_STEP_SCENARIO", scenarioValue);

            getContext().startActivity(intent);
        } catch (ClassNotFoundException e) {
            LOG.e(TAG, " Exception : class not found = " + e.toString());
        }
    }

    private void startActivityByClassName(String module, String className) {
        try {
            // Builds the full class name from the module and the simple name; "bp" and
            // "SHealthMonitorBpPropositionActivity" give
            // com.samsung.android.shealthmonitor.bp.ui.activity.SHealthMonitorBpPropositionActivity.
            Class clazz = Class.forName("com.samsung.android.shealthmonitor." + module + ".ui.activity." + className);
            Intent intent = new Intent(mContext, clazz);

            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(intent);
        } catch (ClassNotFoundException e) {
            LOG.e(TAG, " Exception : class not found = " + e.toString());
        }

    }

    /**
     * Only stores the flag; the shown card changes on the next checkStateAndUpdateView call.
     */
    public void setIsExpireButIntroCard(boolean isExpireButIntroCard) {
        mIsExpireButIntroCard = isExpireButIntroCard;
    }

    /**
     * Only stores the flag; call checkStateAndUpdateView afterwards for the restricted intro card
     * to appear.
     */
    public void setIsRestrictStatus(boolean isRestrictStatus) {
        mIsRestrictStatus = isRestrictStatus;
    }

    /**
     * Empties the children of each cached card it handles, drops those references so a later show
     * method builds new cards, and then removes the inflated layout from this view.
     */
    public void clearView() {
        if (mIntroCard != null) {
            mIntroCard.removeAllViews();
            mIntroCard = null;
        }

        if (mCalibrationExpiredCard != null) {
            mCalibrationExpiredCard.removeAllViews();
            mCalibrationExpiredCard = null;
        }

        if (mCalibrationReminderCard != null) {
            mCalibrationReminderCard.removeAllViews();
            mCalibrationReminderCard = null;
        }

        if (mCalibrationContinueCard != null) {
            mCalibrationContinueCard.removeAllViews();
            mCalibrationContinueCard = null;
        }

        this.removeAllViews();
    }
}

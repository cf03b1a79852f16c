/*
 * Side drawer for the main screen that shows the connected watch, a manual sync control,
 * day/night/auto theme toggles and links to settings screens. setInit must run first: it looks up
 * the child views, starts two node subscriptions and stores the hosting activity that later calls
 * use. Connection events from the node observables reach setConnectedDevice and showConnecting on
 * the main thread. A tap on the sync button goes through startSyncData, which sends sync requests
 * and then waits for either a data-updated broadcast or a ten-second timeout; whichever arrives
 * first unregisters the receiver and restores the button. clearView disposes both subscriptions
 * and removes the child views.
 */
package com.samsung.android.shealthmonitor.home.ui.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.TooltipCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.samsung.android.shealthmonitor.controller.ControlManager;
import com.samsung.android.shealthmonitor.data.UserProfile;
import com.samsung.android.shealthmonitor.helper.SharedPreferenceHelper;
import com.samsung.android.shealthmonitor.home.R;
import com.samsung.android.shealthmonitor.home.ui.activity.SHealthMonitorMainActivity;
import com.samsung.android.shealthmonitor.ui.dialog.SAlertDlgFragment;
import com.samsung.android.shealthmonitor.util.AccessibilityUtil;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.util.Utils;
import com.samsung.android.shealthmonitor.wearable.device.Node;
import com.samsung.android.shealthmonitor.wearable.device.NodeMonitor;
import com.samsung.android.shealthmonitor.wearable.sync.WearableSyncManager;
import com.samsung.android.shealthmonitor.wearable.utils.WearableConstants;
import com.samsung.android.shealthmonitor.widget.HColorButton;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * Acts as its own click listener for every drawer entry registered in initView, and dispatches in
 * onClick by view id.
 */
public class SHealthMonitorDrawerLayout extends DrawerLayout implements View.OnClickListener {
    /**
     * Last node reported as connected; it is null until the first connection, and
     * updateDrawerLastSyncTime shows nothing while it is null. It is only assigned in
     * setConnectedDevice and is not cleared when the watch disconnects.
     */
    private Node mNode = null;
    /**
     * Subscription to the BP and ECG connecting subjects, kept so clearView can dispose it.
     */
    private Disposable mConnectingDisposable = null;
    private Disposable mDisposable = null;
    private View mAccessoriesContainer = null;
    private View mConnectingProgress = null;
    private TextView mAccessories = null;
    private TextView mAccessoriesName = null;
    private HColorButton mSyncButton = null;
    private ProgressBar mSyncProgress = null;
    private TextView mSyncButtonText = null;
    private TextView mLastSyncTimeText = null;
    /**
     * Held weakly so the drawer does not keep the activity alive. It is set in setInit, and the
     * receiver, dialog and profile-edit paths all dereference it.
     */
    private WeakReference<FragmentActivity> mWeakActivity;

    /**
     * Registered by startSyncData for the data-updated action, and handles the first result
     * broadcast of a sync.
     */
    private BroadcastReceiver mSyncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LOG.i(TAG, " [onReceive] intent : " + intent.toString());
            // Cancels the pending timeout first, so the error path in mSyncTimeout cannot also run
            // for this same sync.
            removeCallbacks(mSyncTimeout);
            // Unregisters at once, so later broadcasts do not reach this receiver until
            // startSyncData registers it again.
            unregisterReceiver();

            if (mWeakActivity.get().isDestroyed() || mWeakActivity.get().isFinishing()) {
                return;
            }

            // A missing extra defaults to 2, the same value the code treats as a failed sync, so
            // an intent without a result still ends with the error dialog.
            int mResultValue = intent.getIntExtra("EXTRA_RESULT", 2);
            updateSyncButton(false);
            updateDrawerLastSyncTime();
            if (mResultValue == 2) {
                showSyncErrorDialog();
            }
        }
    };

    /**
     * Posted by setTimeout ten seconds after a sync starts, and removed by the receiver when the
     * result arrives first; if it runs, the sync is treated as failed.
     */
    private Runnable mSyncTimeout = new Runnable() {
        @Override
        public void run() {
            // Runs its body through Utils.runOnUiThread and checks that the activity is still
            // alive, because the delay may outlast the activity.
            Utils.runOnUiThread(() -> {
                if (mWeakActivity != null && mWeakActivity.get() != null && !mWeakActivity.get().isDestroyed() && !mWeakActivity.get().isFinishing()) {
                    unregisterReceiver();
                    updateSyncButton(false);
                    ControlManager controlManager = ControlManager.getInstance();
                    // Aborts only the modules whose controller is registered, matching the checks
                    // in startSyncData that decided which requests were sent.
                    if (controlManager.getControllerInterface("com.samsung.android.shealthmonitor.bp.control.BloodPressureController") != null) {
                        WearableSyncManager.getInstance().abortSyncRequest(WearableSyncManager.RequestModule.UI, WearableConstants.SubModule.BP);
                    }
                    if (controlManager.getControllerInterface("com.samsung.android.shealthmonitor.ecg.control.EcgController") != null) {
                        WearableSyncManager.getInstance().abortSyncRequest(WearableSyncManager.RequestModule.UI, WearableConstants.SubModule.ECG);
                    }
                    updateDrawerLastSyncTime();
                    showSyncErrorDialog();
                }
            });
        }
    };

    private static final String TAG = "S HealthMonitor - " + SHealthMonitorDrawerLayout.class.getSimpleName();

    private LinearLayout toggleNight;
    private LinearLayout toggleAuto;
    private LinearLayout toggleDay;
    private float fade;
    private float visible;

    /**
     * Reads the current app mode from the main activity, dims the two unselected toggles to 0.45
     * alpha and shows the selected one at full alpha. It must run after the drawer's children
     * exist, since it looks up the three toggles by id.
     */
    private void setDrawerThemeMode() {
        fade = 0.45f;
        visible = 1f;

        toggleNight = findViewById(com.samsung.android.shealthmonitor.R.id.mNightMode);
        toggleAuto = findViewById(com.samsung.android.shealthmonitor.R.id.mAutoMode);
        toggleDay = findViewById(com.samsung.android.shealthmonitor.R.id.mDayMode);

        // The listeners below compare against this value as it was read here, not against later
        // changes made by updateButtons.
        final String appMode = SHealthMonitorMainActivity.getInstanceActivity().getCurrentAppMode();

        switch (appMode) {
            case "Auto":
                toggleNight.setAlpha(fade);
                toggleAuto.setAlpha(visible);
                toggleDay.setAlpha(fade);
                break;
            case "Night":
                toggleNight.setAlpha(visible);
                toggleAuto.setAlpha(fade);
                toggleDay.setAlpha(fade);
                break;
            case "Day":
                toggleNight.setAlpha(fade);
                toggleAuto.setAlpha(fade);
                toggleDay.setAlpha(visible);
                break;
            // An unknown mode leaves all three toggles at their current alpha.
            default:
                break;
        }

        // Each toggle saves and applies its own mode only when it differs from the captured mode;
        // tapping the mode that is already selected does nothing.
        toggleNight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (appMode) {
                    case "Day":
                        saveThemeMode("Night");
                        updateAndRestart("Night");
                        break;
                    case "Auto":
                        saveThemeMode("Night");
                        updateAndRestart("Night");
                        break;
                    case "Night":
                        break;
                    default:
                        break;
                }

            }
        });

        toggleAuto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (appMode) {
                    case "Day":
                        saveThemeMode("Auto");
                        updateAndRestart("Auto");
                        break;
                    case "Night":
                        saveThemeMode("Auto");
                        updateAndRestart("Auto");
                        break;
                    case "Auto":
                        break;
                    default:
                        break;
                }

            }
        });

        toggleDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (appMode) {
                    case "Auto":
                        saveThemeMode("Day");
                        updateAndRestart("Day");
                        break;
                    case "Night":
                        saveThemeMode("Day");
                        updateAndRestart("Day");
                        break;
                    case "Day":
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Applies the same alpha pattern as setDrawerThemeMode for the given mode; for example,
     * "Night" gives Night 1.0 and Auto and Day 0.45. It relies on setDrawerThemeMode having set
     * the toggle fields and alpha values, which are null and zero before that.
     */
    public void updateButtons(String theme) {
        switch (theme) {
            case "Auto":
                toggleNight.setAlpha(fade);
                toggleAuto.setAlpha(visible);
                toggleDay.setAlpha(fade);
                break;
            case "Night":
                toggleNight.setAlpha(visible);
                toggleAuto.setAlpha(fade);
                toggleDay.setAlpha(fade);
                break;
            case "Day":
                toggleNight.setAlpha(fade);
                toggleAuto.setAlpha(fade);
                toggleDay.setAlpha(visible);
                break;
            default:
                break;
        }
    }

    public SHealthMonitorDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SHealthMonitorDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Binds the drawer's views, routes their taps to onClick, resets the sync button to its idle
     * state, then starts listening for node changes. The lookups come first because
     * setConnectedDevice and showConnecting use these views once events start arriving.
     */
    private void initView() {
        mAccessoriesContainer = findViewById(R.id.mAccessoriesContainer);
        mAccessories = (TextView) findViewById(R.id.mAccessorie);
        mAccessoriesName = (TextView) findViewById(R.id.mAccessoriesName);
        mAccessoriesContainer.setOnClickListener(this);
        findViewById(R.id.mEditProfile).setOnClickListener(this);
        findViewById(R.id.mNotificationContainer).setOnClickListener(this);
        findViewById(R.id.mDataPermissionContainer).setOnClickListener(this);
        findViewById(R.id.mHowToUseContainer).setOnClickListener(this);
        findViewById(R.id.mAboutContainer).setOnClickListener(this);
        findViewById(R.id.mContactUsContainer).setOnClickListener(this);
        findViewById(R.id.mSyncButton).setOnClickListener(this);
        mSyncButtonText = findViewById(R.id.mSyncButtonText);
        mLastSyncTimeText = findViewById(R.id.mLastSyncTimeText);
        mSyncProgress = findViewById(R.id.mSyncProgress);
        mSyncButton = findViewById(R.id.mSyncButton);
        mSyncButton.setOnClickListener(this);
        mConnectingProgress = findViewById(R.id.mAccessorieProgress);
        updateSyncButton(false);
        subscribeNodeMonitor();
    }

    /**
     * Returns a pixel width as a fraction of the screen width; the resource must hold a float
     * value, read here through TypedValue.getFloat. For example, a screen 1080 pixels wide and a
     * value of 0.8 give 864.
     */
    public float getPercentWidth(Context context, int dimen) {
        TypedValue tv = new TypedValue();
        final Resources resources = context.getResources();
        resources.getValue(dimen, tv, true);
        float percent = tv.getFloat();
        float screenWidth = (float) resources.getDisplayMetrics().widthPixels;
        return screenWidth * percent;
    }

    /**
     * Initializes the drawer views and binds the drawer toggle to the given activity.
     * @param activity the activity hosting the drawer.
     * @param mainContainer the {@link LinearLayout} moved along while the drawer slides.
     */
    public void setInit(FragmentActivity activity, LinearLayout mainContainer) {
        // Views are bound and the theme toggles set up before the layout width is changed and the
        // drawer toggle is attached.
        initView();
        setDrawerThemeMode();

        ScrollView drawer_body_layout = findViewById(R.id.drawer_body_layout);
        // The drawer body's width is set to the fraction from home_drawer_width_percent; the cast
        // assumes the scroll view is a direct child of this DrawerLayout.
        ViewGroup.LayoutParams layoutParams = drawer_body_layout.getLayoutParams();
        ((DrawerLayout.LayoutParams)layoutParams).width = (int) getPercentWidth(activity, R.dimen.home_drawer_width_percent);

        // Must be set before any sync, error-dialog or profile-edit path runs, since each of them
        // dereferences it.
        mWeakActivity = new WeakReference<>(activity);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(mWeakActivity.get(), /* drawerLayout */ this,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            /** Called when a drawer has settled in a completely open state. */
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Refreshes the last-sync text each time the drawer opens, so it shows
                // ControlManager's value at that moment.
                updateDrawerLastSyncTime();
            }

            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);

                // Shifts the main content by the drawer's visible width so both move together; for
                // example, an 864-pixel drawer at offset 0.5 moves the container 432 pixels, and
                // at offset 0 it moves back to 0.
                float moveFactor = (drawerView.getWidth() * slideOffset);
                mainContainer.setTranslationX(moveFactor);
            }

            /** Called when a drawer has settled in a completely closed state. */
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                // Asks the main screen to refresh once the drawer has settled fully closed.
                Utils.sendMainRefreshMessage();
            }
        };

        // Set the drawer toggle as the DrawerListener
        addDrawerListener(toggle);
        // Updates the toggle indicator to match the drawer's current open or closed state.
        toggle.syncState();
        updateUserName();
    }

    /**
     * Persisting is delegated to the main activity through its static instance.
     */
    private void saveThemeMode(String mode) {
        SHealthMonitorMainActivity.getInstanceActivity().saveThemePref(mode);
    }

    /**
     * Shows the last sync time from ControlManager, or clears the text when that value is zero or
     * less. It does nothing before a node has connected.
     */
    public void updateDrawerLastSyncTime() {
        if (mNode == null) {
            return;
        }

        long lastSyncTime = ControlManager.getInstance().getLastSyncTime();
        if (lastSyncTime > 0) {
            mLastSyncTimeText.setText(getResources().getString(R.string.common_latest_sync_at, Utils.getLastSyncTimeText(lastSyncTime)));
        } else {
            mLastSyncTimeText.setText("");
        }
    }

    /**
     * Merges the BP and ECG connecting subjects into one stream for the spinner, and the two node
     * observables into one stream for the device row; both deliver on the main thread.
     */
    private void subscribeNodeMonitor() {
        mConnectingDisposable = Observable.merge(NodeMonitor.getInstance().getNodeConnectingSubject(WearableConstants.SubModule.BP),
                NodeMonitor.getInstance().getNodeConnectingSubject(WearableConstants.SubModule.ECG))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> showConnecting(result),
                        e -> LOG.e(TAG, "getNodeConnectingSubject(). " + e));

        mDisposable = Observable.merge(NodeMonitor.nodeObservable(), NodeMonitor.ecgNodeObservable())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(node -> setConnectedDevice(node));
    }

    /**
     * Shows or hides the connecting spinner. It also rewrites the row's content description, so
     * accessibility reads "connecting" instead of the device name while the spinner shows.
     */
    private void showConnecting(boolean show) {
        LOG.i(TAG, "showConnecting(). " + show);
        mConnectingProgress.setVisibility(show ? VISIBLE : GONE);

        if (show) {
            mAccessoriesContainer.setContentDescription(mAccessories.getText() + ", " + getResources().getString(R.string.base_connecting));
        } else {
            mAccessoriesContainer.setContentDescription(mAccessories.getText() + ", " + mAccessoriesName.getText());
        }
    }

    /**
     * A connected node (status 2) becomes mNode and fills in its nickname and the sync section.
     * Any other status clears them, unless NodeMonitor still reports another connection, in which
     * case the current display stays as it is.
     */
    private void setConnectedDevice(Node node){
        LOG.i(TAG, " [setConnectedDevice] start !!! " + node);
        // 2: connected
        if (node.getConnectionStatus() == 2) {
            mNode = node;
            mAccessoriesName.setText((String) node.getInformation("device_nick_name"));
            findViewById(R.id.mSyncButtonContainer).setVisibility(VISIBLE);
            updateDrawerLastSyncTime();
            mAccessoriesContainer.setContentDescription(mAccessories.getText() + ", " + mAccessoriesName.getText());
        } else {
            if (NodeMonitor.getInstance().hasAnyConnection()) {
                LOG.e(TAG, "hasAnyConnection is true. skip it");
                return;
            }

            // A visible sync progress bar means a sync is running, so the user is told it cannot
            // finish now that the watch is gone.
            if (mSyncProgress.getVisibility() == VISIBLE) {
                Toast.makeText(getContext(), R.string.shealth_monitor_unable_to_sync_data_watch_disconnected, Toast.LENGTH_SHORT).show();
            }

            mAccessoriesName.setText("");
            findViewById(R.id.mSyncButtonContainer).setVisibility(GONE);
            mAccessoriesContainer.setContentDescription(mAccessories.getText());
        }
    }

    /**
     * Each drawer id opens one screen by class name, the sync button starts a sync, and an unknown
     * id does nothing.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.mEditProfile) {
            startActivityEditActivityForResult();
        } else if (view.getId() == R.id.mAccessoriesContainer) {
            Utils.startActivityByClassName(getContext(), "com.samsung.android.shealthmonitor.home.ui.activity.SHealthMonitorAccessoriesActivity");
        } else if (view.getId() == R.id.mNotificationContainer) {
            Utils.startActivityByClassName(getContext(), "com.samsung.android.shealthmonitor.home.ui.activity.SHealthMonitorNotificationActivity");
        } else if (view.getId() == R.id.mDataPermissionContainer) {
            Utils.startActivityByClassName(getContext(), "com.samsung.android.shealthmonitor.home.ui.activity.SHealthMonitorDataPermissionActivity");
        } else if (view.getId() == R.id.mHowToUseContainer) {
            Utils.startActivityByClassName(getContext(), "com.samsung.android.shealthmonitor.home.ui.activity.SHealthMonitorHowToUseActivity");
        } else if (view.getId() == R.id.mAboutContainer) {
            Utils.startActivityByClassName(getContext(), "com.samsung.android.shealthmonitor.home.ui.activity.SHealthMonitorAboutActivity");
        } else if (view.getId() == R.id.mContactUsContainer) {
            Utils.startActivityByClassName(getContext(), "com.samsung.android.shealthmonitor.home.ui.activity.SHealthMonitorContactUsActivity");
        } else if (view.getId() == R.id.mSyncButton) {
            startSyncData();
        }
    }

    /**
     * Builds "first last" from the stored profile, but puts the last name first when the default
     * locale's country is KR. It leaves the current text unchanged when no profile is stored.
     */
    public void updateUserName() {
        UserProfile userProfile = SharedPreferenceHelper.getUserProfile();
        if (userProfile != null) {
            TextView userFullName = (TextView) findViewById(R.id.mUserFullName);
            if("KR".equalsIgnoreCase(Locale.getDefault().getCountry())) {
                userFullName.setText(String.format(Locale.getDefault(), "%s %s", userProfile.getLastName(), userProfile.getFirstName()));
            } else {
                userFullName.setText(String.format(Locale.getDefault(), "%s %s", userProfile.getFirstName(), userProfile.getLastName()));
            }
        }
    }

    /**
     * Disposes both node subscriptions before removing the children, so no later event reaches
     * views that are no longer attached. Nulling the fields makes a second call harmless.
     */
    public void clearView() {
        if (mConnectingDisposable != null) {
            mConnectingDisposable.dispose();
            mConnectingDisposable = null;
        }
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        removeAllViews();
    }

    /**
     * Resolves the profile-edit activity by name at runtime and starts it for result with request
     * code 1234, which the hosting activity's result handler receives. If the class cannot be
     * found, the error is logged and nothing opens.
     */
    private void startActivityEditActivityForResult() {
        try {
            Class<?> klass = Class.forName("com.samsung.android.shealthmonitor.home.ui.activity.SHealthMonitorProfileEditActivity");
            Intent intent = new Intent(getContext(), klass);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mWeakActivity.get().startActivityForResult(intent, 1234);

        } catch (java.lang.ClassNotFoundException e) {
            LOG.e(TAG, " Exception : class not found = " + e.toString());
        }
    }

    /**
     * A visible progress bar means a sync is already running, so a second tap is ignored.
     */
    private void startSyncData() {
        if (mSyncProgress.getVisibility() == VISIBLE) {
            return;
        }

        // Switches to the busy state before sending requests, so the button is disabled while they
        // go out.
        updateSyncButton(true);

        // Becomes true when at least one of the BP or ECG requests is accepted; a module whose
        // controller is not registered is skipped.
        boolean ret = false;
        ControlManager controlManager = ControlManager.getInstance();

        if (controlManager.getControllerInterface("com.samsung.android.shealthmonitor.bp.control.BloodPressureController") != null
                && WearableSyncManager.getInstance().syncRequest(WearableSyncManager.RequestModule.UI, WearableConstants.SubModule.BP)) {
            ret = true;
        }

        if (controlManager.getControllerInterface("com.samsung.android.shealthmonitor.ecg.control.EcgController") != null
                && WearableSyncManager.getInstance().syncRequest(WearableSyncManager.RequestModule.UI, WearableConstants.SubModule.ECG)) {
            ret = true;
        }

        if (ret) {
            // Register broadcast
            IntentFilter filter = new IntentFilter("com.samsung.android.shealthmonitor.wearable.DATA_UPDATED");
            // The timeout is posted before the receiver is registered; whichever of the two fires
            // first unregisters the receiver and resets the button.
            setTimeout();
            mWeakActivity.get().registerReceiver(mSyncReceiver, filter);
        } else {
            // failed
            updateSyncButton(false);
            updateDrawerLastSyncTime();
            Toast.makeText(getContext(), getResources().getString(R.string.shealth_monitor_unable_to_sync_data_watch_disconnected), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Both the receiver and the timeout call this, and unregistering a receiver that is not
     * registered throws IllegalArgumentException, so the exception is swallowed.
     */
    private void unregisterReceiver() {
        try {
            mWeakActivity.get().unregisterReceiver(mSyncReceiver);
        } catch (Exception e) {
            // receiver may not be registered
        }
    }

    /**
     * Ten seconds, in milliseconds, before mSyncTimeout treats the sync as failed.
     */
    private void setTimeout() {
        postDelayed(mSyncTimeout, 10000L);
    }

    /**
     * Adds the dialog through a transaction committed with state loss allowed, so it can still be
     * shown after the activity has saved its state. Retry calls startSyncData again; cancel and
     * dismiss do nothing.
     */
    private void showSyncErrorDialog() {
        if (!mWeakActivity.get().isFinishing() && !mWeakActivity.get().isDestroyed()) {
            SAlertDlgFragment.Builder builder = new SAlertDlgFragment.Builder(R.string.shealth_monitor_unable_to_sync_data,
                    3);
            builder.setContentText(R.string.shealth_monitor_something_went_wrong_try_again);
            builder.setHideTitle(false);
            builder.setCanceledOnTouchOutside(true);
            builder.setDialogDismissListener(dialog -> {});
            builder.setNegativeButtonClickListener(R.string.common_cancel, view -> {});
            builder.setPositiveButtonClickListener(R.string.baseui_button_retry,view -> startSyncData());

            builder.setNegativeButtonTextColor(Color.parseColor("#5280f2"));
            builder.setNeutralButtonTextColor(Color.parseColor("#5280f2"));

            SAlertDlgFragment alert = builder.build();
            FragmentManager fragmentManager = mWeakActivity.get().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(alert, "dialog");
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * True shows the "syncing" text, spinner and tooltip and disables the button; false restores
     * the idle label and clears the accessibility delegate and tooltip. The spinner's visibility
     * is the in-progress flag that startSyncData and setConnectedDevice read.
     */
    private void updateSyncButton(boolean startSync) {
        if (startSync) {
            mSyncButtonText.setText(R.string.shealth_monitor_syncing_dot);
            String message = getResources().getString(R.string.base_tts_progressing);
            String contentDescription = mSyncButtonText.getText().toString() + ", " + message;
            AccessibilityUtil.setContentDescription(mSyncButton, contentDescription, "");
            TooltipCompat.setTooltipText(mSyncButton, message);
        } else {
            mSyncButtonText.setText(R.string.home_sync_data_now);
            mSyncButton.setContentDescription(mSyncButtonText.getText().toString());
            mSyncButton.setAccessibilityDelegate(null);
            TooltipCompat.setTooltipText(mSyncButton, "");
        }

        mSyncButton.setEnabled(!startSync);
        mSyncProgress.setVisibility(startSync ? VISIBLE : GONE);
    }

    /**
     * Only refreshes the toggle alphas for the new mode; it neither saves the mode nor restarts
     * anything, and the click listeners call saveThemeMode separately.
     */
    public void updateAndRestart(String newMode) {
        updateButtons(newMode);
    }
}

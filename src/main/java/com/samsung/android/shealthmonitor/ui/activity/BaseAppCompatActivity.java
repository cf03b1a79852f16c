/*
 * Base activity that the app's screens extend to share theming, navigation and dialog handling. In
 * onCreate it applies the saved day/night preference process-wide, sets up the action bar's up
 * button and takes the title from manifest metadata. It also records whether the launch came "from
 * outside". On Android O and later it builds a one-shot layout listener that tints the overflow
 * menu icon; onResume registers it and onPause removes it. Up navigation picks an explicit up
 * intent first, then a parent intent, then the manifest parent. The from_outside and
 * deeplink_permission extras are copied onto every intent started through startActivity or
 * startActivityForResult.
 */
package com.samsung.android.shealthmonitor.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ActionMenuView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.NavUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.samsung.android.shealthmonitor.base.R;
import com.samsung.android.shealthmonitor.controller.ControlManager;
import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.ui.dialog.SAlertDlgFragment;
import com.samsung.android.shealthmonitor.util.CommonConstants;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.util.ProgressUtil;
import com.samsung.android.shealthmonitor.util.RootingCheckUtil;
import com.samsung.android.shealthmonitor.util.Utils;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class BaseAppCompatActivity extends AppCompatActivity {
    private static final String TAG = "S HealthMonitor - BaseAppCompatActivity";
    private static final ReentrantReadWriteLock sPendingLocationLock = new ReentrantReadWriteLock(false);
    /**
     * Opened in initSharedPrefs during onCreate, so it is null before then.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Raw theme preference string. getPrefThemeModeAsInt replaces null or empty with "Auto".
     */
    private String getAppMode;

    /**
     * Flags and intents below drive up navigation, deep-link finishing and the overflow icon tint.
     */
    private boolean mShouldStop = false;
    private boolean mIsForeground = false;
    private boolean mIsFromOutside = false;
    private ActionBar mActionBar;
    private Intent mUpIntent = null;
    private Intent mParentIntent = null;
    private boolean mIsFromDeepLink = false;
    private int mColorPrimaryDark;
    private ViewTreeObserver.OnGlobalLayoutListener mViewTreeObserver;
    private boolean mSetDefaultMenuColor = true;
    private ProgressUtil mProgressUtil;

    private void initSharedPrefs() {
        sharedPreferences = getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // A missing "AppThemeMode" key reads as "Auto". setDefaultNightMode is a process-wide
        // AppCompat setting, so the choice affects every activity, not just this one.
        getAppMode = sharedPreferences.getString("AppThemeMode", "Auto");
        AppCompatDelegate.setDefaultNightMode(getPrefThemeModeAsInt());
    }

    public int getPrefThemeModeAsInt() {
        int currentNightMode = AppCompatDelegate.MODE_NIGHT_UNSPECIFIED;
        // Set default theme mode to Auto
        if (getAppMode == null) {
            getAppMode = "Auto";
        } else {
            if (getAppMode.isEmpty()) {
                getAppMode = "Auto";
            }
        }

        switch (getAppMode) {
            case "Auto":
                currentNightMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
                break;
            case "Day":
                currentNightMode = AppCompatDelegate.MODE_NIGHT_NO;
                break;
            case "Night":
                currentNightMode = AppCompatDelegate.MODE_NIGHT_YES;
                break;
        }
        return currentNightMode;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Preferences are read after super.onCreate, and the night mode is applied before the rest
        // of setup.
        initSharedPrefs();

        ControlManager.getInstance().nodeInit(null, false);
        mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            // Shows the up arrow without the app icon; pressing it reaches onOptionsItemSelected
            // as android.R.id.home.
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setDisplayShowHomeEnabled(false);
            mActionBar.setHomeButtonEnabled(true);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
            }
        }


        try {
            // A manifest meta-data entry "activity_title" on this activity, when present, replaces
            // the title. A lookup failure is only logged and the existing title stays.
            ActivityInfo activityInfo = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            Bundle bundle = activityInfo.metaData;

            if (bundle != null) {
                String activityTitle = bundle.getString("activity_title", null);

                if (activityTitle != null) {
                    LOG.d(TAG, "activityTitle : " + activityTitle);
                    setTitle(activityTitle);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            LOG.e(TAG, "onCreate(), NameNotFoundException occurred.");
        }

        if (getIntent() != null) {
            Intent intent = getIntent();
            // Remembered so that up navigation can fall back to the manifest parent activity when
            // nothing else supplies an up intent.
            mIsFromOutside = intent.getBooleanExtra("from_outside", false);
        }
        // The listener is only built when the menu-tint flag is still set at this point. onResume
        // checks the flag again, so clearing it after onCreate still stops the listener from being
        // registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && mSetDefaultMenuColor) {
            TypedValue value = new TypedValue();
            mColorPrimaryDark = value.data;
            createViewTreeObserver();
        }
        // Paired with removeCurrentActivity in onDestroy.
        ContextHolder.setCurrentActivity(this);
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    protected void onStart() {
        super.onStart();

        // The rooting check result is not used here.
        checkRootingDevice();

        // Runs on every onStart, so these checks repeat each time the activity becomes visible
        // again.
        Utils.checkWearableSetup();
        ControlManager.getInstance().doAction(CommonConstants.ACTION_TYPE.DO_REMOVE_NOTIFICATION);
    }

    private void createViewTreeObserver() {

        mViewTreeObserver = new ViewTreeObserver.OnGlobalLayoutListener() {
            @TargetApi(Build.VERSION_CODES.O)
            @Override
            public void onGlobalLayout() {

                // First looks for the overflow button by its content description. The first match
                // found gets its drawables tinted.
                ArrayList<View> outViews = new ArrayList<>();
                String contentDescription = getString(R.string.abc_action_menu_overflow_description);
                getWindow().getDecorView().findViewsWithText(outViews, contentDescription, TextView.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);

                if (outViews.isEmpty()) {

                    ViewGroup actionMenuView = null;
                    // getIdentifier returns 0 when the platform has no "action_bar" id, in which
                    // case the fallback search is skipped.
                    int actionBarId = getResources().getIdentifier("action_bar", "id", "android");
                    if (actionBarId != 0) {
                        actionMenuView = findViewById(actionBarId);
                    }

                    if (actionMenuView != null) {
                        // Only the first ActionMenuView child is tinted. After that the listener
                        // removes itself, so it runs once per registration.
                        for (int i = 0; i < actionMenuView.getChildCount(); i++) {
                            final View view = actionMenuView.getChildAt(i);
                            if (view instanceof ActionMenuView) {
                                ActionMenuView amv = (ActionMenuView) view;
                                Drawable overflowIcon = amv.getOverflowIcon();
                                if (overflowIcon != null) {
                                    overflowIcon.setColorFilter(mColorPrimaryDark, PorterDuff.Mode.SRC_ATOP);
                                }
                                // When neither search finds anything, the listener stays
                                // registered and tries again on the next layout pass.
                                getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                return;
                            }
                        }
                    }
                } else {
                    if (outViews.get(0) instanceof TextView) {
                        TextView menu = (TextView) outViews.get(0);
                        // TextView.getCompoundDrawables returns an array of four slots (start,
                        // top, end, bottom), and unused slots are null, hence the per-item null
                        // check.
                        if (menu.getCompoundDrawables().length > 0) {
                            for (Drawable drawable : menu.getCompoundDrawables()) {
                                if (drawable != null) {
                                    drawable.setColorFilter(mColorPrimaryDark, PorterDuff.Mode.SRC_ATOP);
                                }
                            }
                        }
                    }
                    getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        };
    }

    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && mViewTreeObserver != null && mSetDefaultMenuColor) {
            // Registered again on every resume because the listener removes itself after a
            // successful tint and onPause removes it as well.
            getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mViewTreeObserver);
        }


        mIsForeground = true;

        if (mShouldStop) {
        }
    }

    protected void setUpIntent(Intent intent) {
        mUpIntent = intent;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            LOG.d(TAG, "onOptionsItemSelected, up key, mUpIntent " + mUpIntent);

            // Up-intent priority: an intent set through setUpIntent, then mParentIntent, then the
            // manifest parent, but only when launched from outside. Once resolved, the intent
            // stays cached in mUpIntent for later presses.
            if (mUpIntent == null) {
                if (mParentIntent != null) {
                    mUpIntent = mParentIntent;
                } else {
                    if (mIsFromOutside) {
                        mUpIntent = NavUtils.getParentActivityIntent(this);
                    }
                }
            }

            // With no up intent, the press falls through to the default AppCompat handling.
            if (mUpIntent != null) {
                doUpIntentAction();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    protected void doUpIntentAction() {
        // When the up target belongs to another task, a synthetic back stack is built for it.
        // Otherwise the existing instance is reused through CLEAR_TOP.
        if (NavUtils.shouldUpRecreateTask(this, mUpIntent)) {
            LOG.d(TAG, "shouldUpRecreateTask");

            TaskStackBuilder.create(this)
                    .addNextIntentWithParentStack(mUpIntent)
                    .startActivities();
        } else {
            LOG.d(TAG, "using current task. upIntent: " + mUpIntent);

            // setFlags replaces any flags already on the intent instead of adding to them.
            mUpIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
                startActivity(mUpIntent);
            } catch (Exception e) {
                LOG.e(TAG, "error occurred to start up intent: " + e);
            } finally {
                // Inside finally, so this activity closes even when starting the up target throws.
                finish();
            }
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    protected void onPause() {
        // Cleared before super.onPause, so isForeground reads false for the whole pause sequence.
        mIsForeground = false;
        super.onPause();

        if (mViewTreeObserver != null) {
            // Keeps the tint listener from staying on the decor view while the activity is not in
            // the foreground.
            getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mViewTreeObserver);
        }
    }

    protected void onStop() {
        super.onStop();
    }

    protected void onDestroy() {
        // Removed before super.onDestroy, so the holder stops pointing at this activity before
        // teardown begins.
        ContextHolder.removeCurrentActivity(this);
        super.onDestroy();
        LOG.d0(TAG, "onDestroy() " + getClass());
    }

    public boolean isForeground() {
        return mIsForeground;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Both start methods go through addLinkInformation, so every activity launched this way
        // inherits this activity's deep-link extras.
        addLinkInformation(intent);
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivity(Intent intent) {
        addLinkInformation(intent);
        super.startActivity(intent);
    }

    @Override
    public void finish() {
        // finishAffinity also closes the activities below this one in the task that share its
        // affinity, with RESULT_CANCELED set as the result.
        if (mIsFromDeepLink) {
            LOG.d(TAG, "back button click (finish app) because the activity is starting from background");
            setResult(Activity.RESULT_CANCELED);
            finishAffinity();
        } else {
            super.finish();
        }
    }

    private void addLinkInformation(Intent intent) {
        // Reads the extras from this activity's own launch intent. A permission is copied only
        // when non-empty, and from_outside only when true, so false or missing values add nothing.
        String deeplinkPermission = getIntent().getStringExtra("deeplink_permission");
        if (!TextUtils.isEmpty(deeplinkPermission)) {
            intent.putExtra("deeplink_permission", deeplinkPermission);
        }

        boolean isFromOutside = getIntent().getBooleanExtra("from_outside", false);
        if (isFromOutside) {
            intent.putExtra("from_outside", true);
        }
    }

    public void showProgressBar(boolean progress) {
        // Created lazily and reused, so hiding works on the same ProgressUtil instance that showed
        // the bar.
        if (mProgressUtil == null) {
            mProgressUtil = new ProgressUtil();
        }
        if (progress) {
            mProgressUtil.showProgressBar(this);
        } else {
            mProgressUtil.hideProgressBar();
        }
    }

    public void setSetDefaultMenuColor(boolean setDefaultMenuColor) {
        mSetDefaultMenuColor = setDefaultMenuColor;
    }

    public boolean checkRootingDevice() {
        RootingCheckUtil rootingCheckUtil = new RootingCheckUtil();

        return rootingCheckUtil.isRooted(getSupportFragmentManager(), this);
    }

    protected void showDialogFragment(SAlertDlgFragment.Builder builder, String tag) {
        LOG.d(TAG, "showDialogFragment(). " + tag);
        try {
            // No dialog is added once the activity is finishing or destroyed.
            if (isFinishing() || isDestroyed()) {
                return;
            }

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(builder.build(), tag);
            // commitAllowingStateLoss lets the dialog be added even after onSaveInstanceState; the
            // catch only logs other failures.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            LOG.d(TAG, "There is an error. " + e.toString());
        }
    }

    protected void dismissDialogFragment(String tag) {
        LOG.d(TAG, "dismissDialogFragment(). " + tag);
        try {
            // A fragment under this tag that is not an SAlertDlgFragment throws ClassCastException
            // here, which the catch logs.
            SAlertDlgFragment sAlertDlgFragment = (SAlertDlgFragment)getSupportFragmentManager().findFragmentByTag(tag);

            // Only a visible dialog is dismissed; a hidden or missing one is left alone.
            if (sAlertDlgFragment != null && sAlertDlgFragment.isVisible()) {
                sAlertDlgFragment.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            LOG.d(TAG, "There is an error. " + e.toString());
        }
    }

    protected boolean isDialogFragmentShown(String tag) {
        LOG.d(TAG, "isDialogFragmentShown(). " + tag);
        // Returns false when nothing is found under the tag, when the fragment is not visible, or
        // when the lookup throws.
        boolean ret = false;
        try {
            Fragment fragment = (SAlertDlgFragment) getSupportFragmentManager().findFragmentByTag(tag);

            if (fragment != null && fragment.isVisible()) {
                ret = true;
            }
        } catch (Exception e) {
            LOG.d(TAG, "There is an error. " + e.toString());
        }
        return ret;
    }
}

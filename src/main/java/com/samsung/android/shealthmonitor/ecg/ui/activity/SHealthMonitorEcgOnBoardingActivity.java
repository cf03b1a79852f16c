/*
 * Walks the user through numbered onboarding pages shown one at a time inside a scroll view: page
 * 1 is a possible-results view, and every other page is an onboarding view built from the page
 * number. The next button moves one page forward, and back moves one page back or finishes on page
 * 0. Each change goes through viewSetPage, which swaps the scroll content and refreshes the menu
 * and title. The page number, the page 4 wrist selection and the page 1 expanded state are saved
 * to the bundle and restored before the first page is built, and a layout listener rebuilds the
 * page when the width crosses 220dp.
 */
package com.samsung.android.shealthmonitor.ecg.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.samsung.android.shealthmonitor.ecg.R;
import com.samsung.android.shealthmonitor.ecg.helper.EcgSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.ecg.ui.view.ShealthMonitorEcgOnBoardingPossibleResults;
import com.samsung.android.shealthmonitor.ecg.ui.view.ShealthMonitorEcgOnBoardingView;
import com.samsung.android.shealthmonitor.ui.activity.BaseAppCompatActivity;
import com.samsung.android.shealthmonitor.util.AccessibilityUtil;
import com.samsung.android.shealthmonitor.util.Utils;

/**
 * This activity shows ecg tracker onboarding
 */

public class SHealthMonitorEcgOnBoardingActivity extends BaseAppCompatActivity {
    /**
     * Zero-based index of the page shown: 0 finishes on back, 1 is the results view, and 4 is the
     * wrist page, which has no menu.
     */
    private int mCurrentPage = 0;
    private ScrollView mScrollView;
    private TextView mNextButton;
    private View mCurrentView = null;
    /**
     * Wrist selection waiting to be applied when page 4 is built; reset to 0 once applied.
     */
    private int mIfWristPosition = 0;
    /**
     * Whether the last layout saw a width of exactly 220dp, so the page is rebuilt only when this
     * flips.
     */
    private boolean mIsSmallDp = false;

    /**
     * Expanded state restored for page 1; handed to the view once and then cleared.
     */
    private boolean[] isResultOpened;

    /**
     * Constant names are used as bundle keys.
     */
    enum SaveInstance {
        CURRENT_PAGE,
        WRIST_SELECTION,
        RESULT_OPEN_MORE
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.SHealthMonitorThemeLightNoDividerWhiteUpCompat);
        setSetDefaultMenuColor(false);
        super.onCreate(savedInstanceState);

        // Restored before viewSetPage so the first page built is the saved one; getBooleanArray
        // gives null when the key is absent.
        if (savedInstanceState != null) {
            mCurrentPage = savedInstanceState.getInt(SaveInstance.CURRENT_PAGE.name(), 0);
            mIfWristPosition = savedInstanceState.getInt(SaveInstance.WRIST_SELECTION.name(), 0);
            isResultOpened = savedInstanceState.getBooleanArray(SaveInstance.RESULT_OPEN_MORE.name());
        }

        this.setContentView(R.layout.shealth_monitor_ecg_on_boarding_activity);

        initView();
        initActionBar();
        viewSetPage();

        getWindow().getDecorView().getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // viewSetPage touches views, so layouts arriving after the activity ends are
                // ignored.
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                Configuration configuration = getResources().getConfiguration();
                // Global layout fires often, so comparing with the flag limits rebuilds to
                // transitions into or out of 220dp.
                if (configuration.screenWidthDp == 220) {
                    if (!mIsSmallDp) {
                        mIsSmallDp = true;
                        viewSetPage();
                    }
                } else {
                    if (mIsSmallDp) {
                        mIsSmallDp = false;
                        viewSetPage();
                    }
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // invalidateOptionsMenu in viewSetPage re-runs this on each page change, so the menu
        // disappears on page 4 and returns elsewhere.
        if (mCurrentPage != 4) {
            getMenuInflater().inflate(R.menu.shealth_monitor_on_boarding_menu, menu);
        }
        AccessibilityUtil.setContentDescription(menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void initView() {
        mScrollView = findViewById(R.id.shealth_monitor_ecg_on_boarding_activity_scroll);
        mNextButton = findViewById(R.id.shealth_monitor_ecg_on_boarding_activity_next);
        // Appends the button role so screen readers announce it as a button.
        mNextButton.setContentDescription(mNextButton.getText().toString() + ", " +
                getString(R.string.base_tts_button));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home acts as back, so it steps to the previous page instead of leaving.
            onBackPressed();
        } else if (item.getItemId() == R.id.shealth_monitor_onboarding_item_menu_how_to_use) {
            Intent ecgHowToUse = new Intent(this, SHealthMonitorEcgHowToUseActivity.class);
            // CLEAR_TOP reuses an existing how-to-use instance in the task rather than stacking
            // another.
            ecgHowToUse.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(ecgHowToUse);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (mCurrentPage == 0) {
            finish();
        } else {
            mCurrentPage--;
            viewSetPage();
        }
    }

    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The bar shows no title; setTitle is still used later so titles can be announced.
            actionBar.setHomeButtonEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(false);
            actionBar.setTitle("");
        }
        setTitle("");
    }

    private void viewSetPage() {
        LinearLayout pageLayout;
        // The listener is set on every build, before page 4 hands the button to its view.
        mNextButton.setOnClickListener(mNextClick);
        if (mCurrentPage == 1) {
            ShealthMonitorEcgOnBoardingPossibleResults possibleResults =
                    new ShealthMonitorEcgOnBoardingPossibleResults(this);
            pageLayout = possibleResults;
            possibleResults.setExpand(isResultOpened);
            // Cleared so a later visit to page 1 starts without the restored state.
            isResultOpened = null;
        } else {
            ShealthMonitorEcgOnBoardingView onBoardingView = new ShealthMonitorEcgOnBoardingView(
                    this, mCurrentPage);
            pageLayout = onBoardingView;
            if (mCurrentPage == 3) {
                mNextButton.setText(R.string.common_tracker_next);
            } else if (mCurrentPage == 4) {
                // mCurrentView still holds the previous page here; if it is an onboarding view,
                // its selection replaces the stored value.
                if (mCurrentView instanceof ShealthMonitorEcgOnBoardingView) {
                    mIfWristPosition = ((ShealthMonitorEcgOnBoardingView) mCurrentView).getSelected();
                }
                onBoardingView.setBottomButton(mNextButton);
                onBoardingView.setSelected(mIfWristPosition);
                // Reset so the next build of page 4 uses 0 unless a value is carried again.
                mIfWristPosition = 0;
            } else {
                mNextButton.setText(R.string.common_tracker_next);
            }
        }

        invalidateOptionsMenu();

        // The old page's children are removed before the scroll view drops it.
        if (mCurrentView != null) {
            ((ViewGroup) mCurrentView).removeAllViews();
            mCurrentView = null;
        }
        mCurrentView = pageLayout;
        mScrollView.removeAllViews();
        mScrollView.addView(pageLayout);

        // One-shot listener: after the new page is laid out, it scrolls to the top and then
        // removes itself.
        pageLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                mScrollView.fullScroll(ScrollView.FOCUS_UP);

                mCurrentView.removeOnLayoutChangeListener(this);
            }
        });
        // Runs last because setSystemWristPositionTitle looks up view4Title in the page just
        // added.
        setCurrentTitle();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SaveInstance.CURRENT_PAGE.name(), mCurrentPage);
        // The casts rely on the page type: page 4 is an onboarding view and page 1 is a
        // possible-results view.
        if (mCurrentPage == 4) {
            outState.putInt(SaveInstance.WRIST_SELECTION.name(),
                    ((ShealthMonitorEcgOnBoardingView) mCurrentView).getSelected());
        } else if (mCurrentPage == 1) {
            outState.putBooleanArray(SaveInstance.RESULT_OPEN_MORE.name(),
                    ((ShealthMonitorEcgOnBoardingPossibleResults) mCurrentView).getExpand());
        }
    }

    private View.OnClickListener mNextClick = new View.OnClickListener() {
        public void onClick(View v) {
            mCurrentPage++;
            viewSetPage();
        }
    };

    private void setCurrentTitle() {
        // Default for page 1; other pages look up the string by name, so page 2 gives
        // "ecg_on_boarding_view_2_title".
        int titleResID = R.string.ecg_on_boarding_possible_result_title;
        // With a forced system wrist, the page 4 title comes from the text watcher instead.
        if (mCurrentPage == 4 && EcgSharedPreferenceHelper.getIsForceSystemWrist()) {
            setSystemWristPositionTitle();
            return;
        } else if (mCurrentPage != 1) {
            titleResID = Utils.getResId("ecg_on_boarding_view_" + mCurrentPage + "_title", R.string.class);
        }
        announceTitle(titleResID);
    }

    private void announceTitle(int titleResID) {
        // -1 marks a title that could not be found, so nothing is set.
        if (titleResID != -1) {
            CharSequence old = getTitle();
            CharSequence next = getString(titleResID);
            // When the text is unchanged, as on a rebuild of the same page, it is announced
            // explicitly so the user still hears it.
            if (next.equals(old)) {
                AccessibilityUtil.announce(this, next.toString());
            }
            setTitle(titleResID);
        }
    }

    private void setSystemWristPositionTitle() {
        // Without this view on the current page, no title is set.
        TextView textView = findViewById(R.id.view4Title);
        if (textView == null) {
            return;
        }
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Chosen on each text change of view4Title: true gives the left title, false the
                // right.
                boolean isLeft = EcgSharedPreferenceHelper.getSystemWristPosition();
                announceTitle(isLeft ? R.string.ecg_on_boarding_view_4_title_left : R.string.ecg_on_boarding_view_4_title_right);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}

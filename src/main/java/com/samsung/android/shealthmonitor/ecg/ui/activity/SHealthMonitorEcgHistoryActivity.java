/*
 * Shows stored ECG recordings as a paged list filtered by result tab, with per-tab counts, and
 * lets the user delete several recordings or share one as a PDF. Opening the activity or choosing
 * a tab rebuilds a LiveData paged query whose observer fills the adapter, while counts are read on
 * a background thread and posted back to update the tabs and the options menu. Delete mode and
 * select (share) mode swap the action bar, tabs and bottom button; any data change that arrives
 * while a mode is active is deferred until the mode is left. Mode flags and selected positions
 * survive recreation through the saved-state bundle and are reapplied when the first non-empty
 * list arrives.
 */
package com.samsung.android.shealthmonitor.ecg.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.shealthmonitor.dataroom.data.CommonBaseData;
import com.samsung.android.shealthmonitor.dataroom.data.DeleteTable;
import com.samsung.android.shealthmonitor.dataroom.manager.DataRoomManager;
import com.samsung.android.shealthmonitor.ecg.R;
import com.samsung.android.shealthmonitor.ecg.helper.EcgSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.ecg.helper.SinglePdfAsyncTask;
import com.samsung.android.shealthmonitor.ecg.roomdata.data.ElectroCardioGramData;
import com.samsung.android.shealthmonitor.ecg.roomdata.manager.DataRoomEcgManager;
import com.samsung.android.shealthmonitor.ecg.ui.view.EcgHistoryRecyclerAdapter;
import com.samsung.android.shealthmonitor.ecg.ui.view.SHealthMonitorEcgHistoryTab;
import com.samsung.android.shealthmonitor.ecg.ui.view.internal.ItemClickListener;
import com.samsung.android.shealthmonitor.ecg.util.EcgUtil;
import com.samsung.android.shealthmonitor.ui.activity.BaseAppCompatActivity;
import com.samsung.android.shealthmonitor.ui.dialog.SAlertDlgFragment;
import com.samsung.android.shealthmonitor.util.AccessibilityUtil;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class SHealthMonitorEcgHistoryActivity extends BaseAppCompatActivity implements SHealthMonitorEcgHistoryTab.OnTabSelectListener {
    private final String TAG = "S HealthMonitor - " + SHealthMonitorEcgHistoryActivity.class.getSimpleName();

    /**
     * Keys for the saved-state bundle; each constant's name() is the key string, so renaming a
     * constant drops previously saved state.
     */
    enum SaveInstance {DELETE_MODE, SELECT_MODE, SELECT_ITEM}

    private SHealthMonitorEcgHistoryTab mTabView;
    private RecyclerView mEcgHistoryRecyclerView;
    private EcgHistoryRecyclerAdapter mRecyclerAdapter;

    private TextView mActionBarTitle;
    private LinearLayout mBottomLayout;
    private TextView mBottomButton;
    private ActionBar mActionBar;
    private TextView mNoDataText;
    private LiveData<PagedList<ElectroCardioGramData>> mEcgPagedLiveData;
    private CheckBox mHomeCheckButton;
    private LinearLayout mHomeDeleteLayout;
    /**
     * Card linking to the possible-results screen; shown only with data and while the user has not
     * closed it.
     */
    RelativeLayout mIntroCardView;

    private boolean mIsDeleteMode = false;
    private boolean mIsSelectMode = false;
    /**
     * Set when the observer fires during delete or select mode, or after a delete;
     * checkNeedRefresh reloads the list when the mode ends.
     */
    private boolean mIsNeedToRefresh = false;
    /**
     * Record count for the selected tab; the options menu hides Delete and Share when it is zero.
     */
    private int mCurrentCount = 0;

    /**
     * Restored from the saved state in onCreate and applied once, then cleared, by the observer on
     * the first non-empty list.
     */
    private boolean mSavedIsDeleteMode = false;
    private boolean mSavedIsSelectMode = false;
    private int[] mSaveSelectList = null;

    /**
     * Receives each new page list for the active query and is the only place the adapter gets a
     * list.
     */
    private Observer<PagedList<ElectroCardioGramData>> mEcgDataPageReadObserver = new Observer<PagedList<ElectroCardioGramData>>() {
        @Override
        public void onChanged(PagedList<ElectroCardioGramData> ecgDataList) {
            // The adapter is not updated during a mode, so positions and selections the user is
            // working with stay stable; the change is applied by checkNeedRefresh later.
            if (mIsDeleteMode || mIsSelectMode) {
                mIsNeedToRefresh = true;
            } else {
                showProgressBar(false);
                // A null or empty list marks that no data exists, shows the empty text and hides
                // the intro card.
                if(ecgDataList != null && ecgDataList.size() > 0) {
                    LOG.i(TAG, " [mEcgDataPageReadObserver] onChanged ! " + ecgDataList.size());
                    EcgSharedPreferenceHelper.setEcgDataExist(true);
                    mNoDataText.setVisibility(View.GONE);
                    checkIntroCard(View.VISIBLE);
                    // Delete mode wins if both saved flags are set; delete mode restores every
                    // saved position, select mode also marks the first one as the single choice.
                    if(mSavedIsDeleteMode) {
                        mSavedIsDeleteMode = false;
                        setDeleteMode(true);
                        updateSaveSelectList(false);
                    } else if(mSavedIsSelectMode) {
                        mSavedIsSelectMode = false;
                        setSelectMode(true);
                        updateSaveSelectList(true);
                    }
                } else {
                    LOG.i(TAG, " [mEcgDataPageReadObserver] onChanged ! null ");
                    EcgSharedPreferenceHelper.setEcgDataExist(false);
                    mNoDataText.setVisibility(View.VISIBLE);
                    checkIntroCard(View.GONE);
                }
                // Counts are reread on every list change without showing the progress bar, which
                // was just hidden above.
                loadCountValue(false);
                mRecyclerAdapter.submitList(ecgDataList);

                // Delayed jump to the top lets the submitted list be laid out first; with no delay
                // the scroll may run before the items exist.
                new Handler().postDelayed(() -> mEcgHistoryRecyclerView.scrollToPosition(0), 200);
            }
        }
    };

    /**
     * Reapplies saved selected positions to the adapter and refreshes the title and bottom button;
     * does nothing when no positions were saved. onSelect ignores its argument and reads the count
     * from the adapter.
     */
    private void updateSaveSelectList(boolean isOneModeSet) {
        if(mSaveSelectList != null && mSaveSelectList.length > 0 && mHomeSelectListener != null) {
            mRecyclerAdapter.setSelectValue(mSaveSelectList);
            mHomeSelectListener.onSelect(mSaveSelectList.length);
            if(isOneModeSet) {
                mRecyclerAdapter.setSelectModeOneValue(mSaveSelectList[0]);
            }
        }
    }

    /**
     * Multi-select callback for delete mode. With 0 selected the title asks to select items and
     * the bottom button is disabled and faded; otherwise the title shows the plural count and the
     * select-all box is checked only when the count equals the adapter's item count, e.g. 3 of 3.
     */
    private ItemClickListener mHomeSelectListener = new ItemClickListener() {

        @Override
        public void onSelect(int pos) {
            int totalCnt = mRecyclerAdapter.getSelectDataCount();

            if (totalCnt == 0) {
                mActionBarTitle.setText(getString(R.string.common_select_items));
                mHomeCheckButton.setChecked(false);
                mBottomButton.setEnabled(false);
                mBottomButton.setAlpha(0.08f);
            } else {
                mActionBarTitle.setText(getResources()
                        .getQuantityString(R.plurals.common_quantity_selected, totalCnt, totalCnt));
                mHomeCheckButton.setChecked(totalCnt == mRecyclerAdapter.getItemCount());
                mBottomButton.setEnabled(true);
                mBottomButton.setAlpha(1f);
            }
            setCustomContentDescriptionForAllButton();
        }
    };

    /**
     * Single-select callback for share mode; same title and button logic as the multi-select
     * callback, but it does not update the select-all accessibility text.
     */
    private ItemClickListener mHomeOneSelectListener = new ItemClickListener() {
        @Override
        public void onSelect(int pos) {
            int totalCnt = mRecyclerAdapter.getSelectDataCount();

            if (totalCnt == 0) {
                mActionBarTitle.setText(getString(R.string.common_select_an_item));
                mHomeCheckButton.setChecked(false);
                mBottomButton.setEnabled(false);
                mBottomButton.setAlpha(0.08f);
            } else {
                mActionBarTitle.setText(getResources()
                        .getQuantityString(R.plurals.common_quantity_selected, totalCnt, totalCnt));
                mHomeCheckButton.setChecked(totalCnt == mRecyclerAdapter.getItemCount());
                mBottomButton.setEnabled(true);
                mBottomButton.setAlpha(1f);
            }
        }
    };

    /**
     * The theme is set before super.onCreate so it applies to the inflated views. Saved state is
     * read after initView, which is safe because the LiveData observer only delivers once the
     * activity is started.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.SHealthMonitorThemeLightNoDividerGrayUpCompat);
        super.setSetDefaultMenuColor(false);
        super.onCreate(savedInstanceState);

        initView();
        initActionBar();

        if (savedInstanceState != null) {
            mSavedIsDeleteMode = savedInstanceState.getBoolean(SaveInstance.DELETE_MODE.name());
            mSavedIsSelectMode = savedInstanceState.getBoolean(SaveInstance.SELECT_MODE.name());
            mSaveSelectList = savedInstanceState.getIntArray(SaveInstance.SELECT_ITEM.name());
        }
    }

    /**
     * The menu is inflated only outside delete and select modes, so those modes show no menu
     * items; invalidateOptionsMenu calls on mode changes rebuild it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!mIsDeleteMode && !mIsSelectMode) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.shealth_monitor_ecg_history_menu, menu);
            setCustomContentDescriptionMenu(menu);
            if(mCurrentCount <= 0) {
                menu.findItem(R.id.shealth_monitor_ecg_history_menu_delete).setVisible(false);
                menu.findItem(R.id.shealth_monitor_ecg_history_menu_share).setVisible(false);
            } else {
                menu.findItem(R.id.shealth_monitor_ecg_history_menu_delete).setVisible(true);
                menu.findItem(R.id.shealth_monitor_ecg_history_menu_share).setVisible(true);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Appends the spoken word for "button" to each item's label, e.g. the delete item reads as its
     * delete text followed by ", " and that word.
     */
    private void setCustomContentDescriptionMenu(Menu menu) {
        String description = ", " + getString(R.string.base_tts_button);

        int menuId = R.id.shealth_monitor_ecg_history_menu_delete;
        String title = getString(R.string.common_delete) + description;

        MenuItem item = menu.findItem(menuId);
        MenuItemCompat.setContentDescription(item, title);

        menuId = R.id.shealth_monitor_ecg_history_menu_share;
        title = getString(R.string.common_share) + description;
        MenuItemCompat.setContentDescription(menu.findItem(menuId), title);

        menuId = R.id.shealth_monitor_ecg_history_menu_how_to;
        title = getString(R.string.how_to_use) + description;
        MenuItemCompat.setContentDescription(menu.findItem(menuId), title);
    }

    /**
     * Builds an up intent to the main activity, found by class name at run time and told to open
     * its ECG tab; if the class is not present, only an error is logged and no up intent is set.
     */
    private void doUpOperation() {
        try {
            Class clazz = Class.forName("com.samsung.android.shealthmonitor.home.ui.activity.SHealthMonitorMainActivity");
            Intent intent = new Intent(this, clazz);
            intent.putExtra("target_tab", "ECG");
            setUpIntent(intent);
        } catch (ClassNotFoundException e) {
            LOG.e(TAG, " Exception : class not found = " + e.toString());
        }
    }

    /**
     * Selected positions are stored only when at least one is selected, so on restore the array is
     * null and no selection is reapplied.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(SaveInstance.DELETE_MODE.name(), mIsDeleteMode);
        outState.putBoolean(SaveInstance.SELECT_MODE.name(), mIsSelectMode);

        if(mRecyclerAdapter != null && mRecyclerAdapter.getSelectValue() != null
                && mRecyclerAdapter.getSelectValue().size() > 0) {
            int[] selectList = new int[mRecyclerAdapter.getSelectValue().size()];
            int index = 0;
            for(Integer val : mRecyclerAdapter.getSelectValue()) {
                selectList[index++] = val;
            }
            outState.putIntArray(SaveInstance.SELECT_ITEM.name(), selectList);
        }
    }

    /**
     * Delete opens multi-select delete mode and Share opens single-select share mode; up
     * navigation goes through doUpOperation.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            doUpOperation();
        } else if (item.getItemId() == R.id.shealth_monitor_ecg_history_menu_delete) {
            setDeleteMode(true);
        } else if (item.getItemId() == R.id.shealth_monitor_ecg_history_menu_share) {
            setSelectMode(true);
        } else if (item.getItemId() == R.id.shealth_monitor_ecg_history_menu_how_to) {
            Utils.startActivityByClassName(this,
                    "com.samsung.android.shealthmonitor.ecg.ui.activity.SHealthMonitorEcgHowToUseActivity");
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the list, bottom bar and intro card, then starts the count read with a progress bar
     * and loads the all-records tab (index 0).
     */
    private void initView() {
        setContentView(R.layout.shealth_monitor_ecg_history_activity);

        mTabView = findViewById(R.id.history_activity_tab);
        mTabView.setListener(this);

        mEcgHistoryRecyclerView = findViewById(R.id.history_activity_recycle_view);
        mEcgHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerAdapter = new EcgHistoryRecyclerAdapter(this);
        mEcgHistoryRecyclerView.setAdapter(mRecyclerAdapter);
        // Turns off splitting of touches across child views, so two items cannot be touched at
        // once.
        mEcgHistoryRecyclerView.setMotionEventSplittingEnabled(false);
        mNoDataText = findViewById(R.id.history_activity_no_data);

        mBottomLayout = findViewById(R.id.history_activity_bottom_layout);
        mBottomButton = findViewById(R.id.history_activity_bottom_button);
        mBottomButton.setOnClickListener(mBottomButtonClickListener);

        initIntroCard();

        loadCountValue(true);
        loadHistoryData(0);
    }

    /**
     * Closing the card is stored in preferences, so checkIntroCard keeps it hidden from then on.
     */
    private void initIntroCard() {
        mIntroCardView = findViewById(R.id.history_activity_intro_view);
        View cancelButton = findViewById(R.id.history_activity_cancel_button);

        cancelButton.setOnClickListener(v -> {
            EcgSharedPreferenceHelper.setHistoryIntroClosed(true);
            mIntroCardView.setVisibility(View.GONE);
        });
        mIntroCardView.setOnClickListener(v -> {
            Utils.startActivityByClassName(this,
                    "com.samsung.android.shealthmonitor.ecg.ui.activity.SHealthMonitorEcgHowToUsePossibleResultActivity");
        });
    }

    /**
     * A stored close always hides the card; otherwise the requested visibility is used.
     */
    private void checkIntroCard(int visibility) {
        if(EcgSharedPreferenceHelper.getHistoryIntroClosed()) {
            mIntroCardView.setVisibility(View.GONE);
        } else {
            mIntroCardView.setVisibility(visibility);
        }
    }

    /**
     * Counts are read off the main thread and applied on the UI thread; the progress bar shown
     * here is hidden by the data observer, not by this method.
     */
    private void loadCountValue(boolean isShow) {
        if(isShow) showProgressBar(true);

        new Thread(() -> {
            int[] result = readCountValue();

            runOnUiThread(() -> {
                mTabView.setValueCount(result);
                mCurrentCount = result[mTabView.getCurrentSelect()];
                invalidateOptionsMenu();
            });
        }).start();
    }

    /**
     * Index 0 holds the total and each of the 4 classifications is stored at the tab index given
     * by EcgUtil.convertTab. Example: counts 3, 1, 0 and 2 give a total of 6 in result[0].
     */
    private int[] readCountValue() {
        int[] result = {0,0,0,0,0};
        int count = 0;
        for(int i = 0; i < 4; i++) {
            count = DataRoomEcgManager.getInstance().getDataCount(i);
            LOG.i(TAG, i + " Read count = " + count);
            result[EcgUtil.convertTab(i)] = count;
            result[0] += count;
        }

        return result;
    }

    /**
     * The previous query's observer is removed first so an older tab's list cannot overwrite the
     * new one. Pages of 50 rows are loaded, 100 at first, with the next page fetched when 25 rows
     * remain, and placeholders keep the list at its full size.
     */
    private void loadHistoryData(int classificationIndex) {
        if(mEcgPagedLiveData != null) {
            mEcgPagedLiveData.removeObserver(mEcgDataPageReadObserver);
            mEcgPagedLiveData = null;
        }

        PagedList.Config.Builder configBuilder = new PagedList.Config.Builder();
        configBuilder.setEnablePlaceholders(true);
        configBuilder.setPrefetchDistance(25);
        configBuilder.setPageSize(50);
        configBuilder.setInitialLoadSizeHint(100);
        PagedList.Config pagedConfig = configBuilder.build();
        LOG.i(TAG, " read start!!!! ");

        // Tab 0 reads all records; other tabs are mapped by EcgUtil.convertClassification to a
        // classification value and read filtered.
        if(classificationIndex == 0) {
            mEcgPagedLiveData = new LivePagedListBuilder<>(
                    DataRoomEcgManager.getInstance().getAllDataPaged(), pagedConfig)
                    .build();
        } else {
            int classification = EcgUtil.convertClassification(classificationIndex);
            mEcgPagedLiveData = new LivePagedListBuilder<>(
                    DataRoomEcgManager.getInstance().getDataPaged(classification), pagedConfig)
                    .build();

        }

        mEcgPagedLiveData.observe(this, mEcgDataPageReadObserver);
    }

    /**
     * Replaces the title with a custom action-bar view holding the title text and a select-all row
     * used in delete mode.
     */
    private void initActionBar() {
        mActionBar = getSupportActionBar();

        if (mActionBar != null) {
            mActionBar.setHomeButtonEnabled(true);
            mActionBar.setDisplayShowTitleEnabled(false);
            mActionBar.setDisplayShowCustomEnabled(true);
            mActionBar.setCustomView(R.layout.shealth_monitor_ecg_history_actionbar);

            mActionBarTitle = (TextView) mActionBar.getCustomView()
                    .findViewById(R.id.shealth_monitor_ecg_actionbar_title);
            mActionBarTitle.setTextColor(getResources().getColor(
                    R.color.baseui_actionbar_up_button_color, null));
            mActionBarTitle.setText(R.string.ecg_title);
            setTitle(R.string.ecg_title);

            mHomeDeleteLayout = (LinearLayout) mActionBar.getCustomView()
                    .findViewById(R.id.shealth_monitor_ecg_actionbar_radio_layout);

            // Toggling select-all checks or clears every item, then onSelect refreshes the title
            // and bottom button from the adapter's new count.
            mHomeDeleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHomeCheckButton.toggle();
                    setCustomContentDescriptionForAllButton();

                    if (mRecyclerAdapter != null) {
                        mRecyclerAdapter.setAllCheck(mHomeCheckButton.isChecked());
                    }
                    mHomeSelectListener.onSelect(0);
                }
            });

            mHomeCheckButton = mActionBar.getCustomView()
                    .findViewById(R.id.shealth_monitor_ecg_actionbar_radio_button);
            setCustomContentDescriptionForAllButton();
            mActionBar.setTitle(getString(R.string.ecg_title));
        }
    }

    /**
     * Shows the progress bar until the observer receives the new tab's list.
     */
    @Override public void onTabSelected(int position) {
        showProgressBar(true);
        loadHistoryData(position);
    }

    /**
     * Entering delete mode starts with nothing selected and a disabled delete button; leaving it
     * first reloads the list if a change was deferred. The adapter gets the multi-select listener
     * only while the mode is on, and setAllCheck is passed the inverse of the mode flag.
     */
    private void setDeleteMode(boolean isSet) {
        mIsDeleteMode = isSet;
        if(!isSet) {
            checkNeedRefresh();
        }
        invalidateOptionsMenu();
        mHomeDeleteLayout.setVisibility(isSet ? View.VISIBLE : View.GONE);
        mActionBarTitle.setText(isSet ? R.string.common_select_items : R.string.ecg_title);
        mTabView.setAlpha(isSet ? 0.30196f : 1);
        mTabView.setScrollable(!isSet);
        mTabView.requestDisallowInterceptTouchEvent(isSet);

        mBottomLayout.setVisibility(isSet ? View.VISIBLE : View.GONE);
        mBottomButton.setAlpha(isSet ? 0.09803f : 1);
        mBottomButton.setEnabled(false);
        mBottomButton.setText(R.string.common_delete);
        AccessibilityUtil.setButtonDescription(mBottomButton, R.string.common_delete);
        mHomeCheckButton.setChecked(!isSet);
        mIntroCardView.setEnabled(!isSet);
        mIntroCardView.setAlpha(isSet ? 0.30196f : 1);

        mActionBar.setHomeButtonEnabled(!mIsDeleteMode);
        mActionBar.setDisplayHomeAsUpEnabled(!mIsDeleteMode);

        mRecyclerAdapter.setSelectMode(mIsDeleteMode, mIsDeleteMode? mHomeSelectListener : null);
        mRecyclerAdapter.setAllCheck(!isSet);
        mRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Same switch as delete mode but for sharing: the select-all row stays hidden, the bottom
     * button reads Share, and the adapter gets the single-select listener with its extra flag set
     * to true.
     */
    private void setSelectMode(boolean isSet) {
        mIsSelectMode = isSet;
        if(!isSet) {
            checkNeedRefresh();
        }
        invalidateOptionsMenu();
        mHomeDeleteLayout.setVisibility(View.GONE);
        mActionBarTitle.setText(isSet ? R.string.common_select_an_item : R.string.ecg_title);
        mTabView.setAlpha(isSet ? 0.30196f : 1);
        mTabView.setScrollable(!isSet);
        mTabView.requestDisallowInterceptTouchEvent(isSet);

        mBottomLayout.setVisibility(isSet ? View.VISIBLE : View.GONE);
        mBottomButton.setAlpha(isSet ? 0.09803f : 1);
        mBottomButton.setEnabled(false);
        mBottomButton.setText(R.string.common_share);
        AccessibilityUtil.setButtonDescription(mBottomButton, R.string.common_share);
        mIntroCardView.setEnabled(!isSet);
        mIntroCardView.setAlpha(isSet ? 0.30196f : 1);

        mActionBar.setHomeButtonEnabled(!mIsSelectMode);
        mActionBar.setDisplayHomeAsUpEnabled(!mIsSelectMode);

        mRecyclerAdapter.setSelectMode(mIsSelectMode, mIsSelectMode? mHomeOneSelectListener : null, true);
        mRecyclerAdapter.setAllCheck(!isSet);
        mRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Back first leaves an active delete or select mode; only in normal mode does it navigate up
     * and close.
     */
    @Override
    public void onBackPressed() {
        if(mIsDeleteMode) {
            setDeleteMode(false);
        } else if(mIsSelectMode) {
            setSelectMode(false);
        } else {
            doUpOperation();
            doUpIntentAction();
            super.onBackPressed();
        }
    }

    private View.OnClickListener mBottomButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(mIsDeleteMode) {
                doDelete();
            } else if(mIsSelectMode) {
                doSelectShare();
            }
        }
    };

    /**
     * Shares the one selected record as a PDF in the background and hides the progress bar in the
     * callback. The mode is left straight away, whether or not an item was selected.
     */
    private void doSelectShare() {
        ElectroCardioGramData shareData = mRecyclerAdapter.getSelectItem();
        if(shareData != null) {
            showProgressBar(true);
            SinglePdfAsyncTask.shareViaPdf(this, shareData, (result, file) -> {
                if(!result) {
                    LOG.e(TAG, "Fail to share pdf");
                }
                showProgressBar(false);
            });
        }
        setSelectMode(false);
    }

    /**
     * Asks for confirmation first. On confirm the observer is detached so the list does not change
     * while rows are removed, and the delete runs off the main thread; commitAllowingStateLoss
     * lets the dialog be added even after state has been saved.
     */
    private void doDelete() {
        final SAlertDlgFragment.Builder dlgBuilder = new SAlertDlgFragment.Builder("", 3);
        dlgBuilder.setContentText(R.string.ecg_item_detail_deletion_dialog);
        dlgBuilder.setHideTitle(true);
        dlgBuilder.setCanceledOnTouchOutside(true);
        dlgBuilder.setDialogDismissListener(activity -> {});

        dlgBuilder.setNegativeButtonClickListener(R.string.common_cancel, view -> {});

        dlgBuilder.setPositiveButtonClickListener(R.string.common_delete, view -> {
            showProgressBar(true);
            if(mEcgPagedLiveData != null) {
                mEcgPagedLiveData.removeObserver(mEcgDataPageReadObserver);
            }
            new Thread(() -> doDeleteProcess()).start();
        });

        dlgBuilder.setNegativeButtonTextColor(Color.parseColor("#5280F2"));
        dlgBuilder.setNeutralButtonTextColor(Color.parseColor("#5280F2"));

        final SAlertDlgFragment alertDlgFragment = dlgBuilder.build();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(alertDlgFragment, "dialog");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Takes the adapter's selected records for the current tab and deletes both the ECG rows (by
     * getId) and their chart rows (by getDataId) in batches, then records each in the delete
     * table. A batch is flushed when i is a nonzero multiple of 500, so the first batch has 501
     * items: with 1203 items, flushes happen at i = 500 and 1000 and the last 202 are deleted
     * after the loop.
     */
    private void doDeleteProcess() {
        new Thread(() -> {
            ArrayList<CommonBaseData> deleteList =
                    mRecyclerAdapter.getDeleteDataIdList(mTabView.getCurrentSelect());

            if (deleteList != null && deleteList.size() > 0) {
                LOG.i(TAG, " [doDeleteProcess] start!!! = " + deleteList.size());
                ArrayList<Long> rowList = new ArrayList<>();
                List<Long> cardDataList = new ArrayList<>();

                for (int i =0; i < deleteList.size(); i++) {
                    rowList.add(deleteList.get(i).getId());
                    cardDataList.add(deleteList.get(i).getDataId());
                    // flush the collected rows every 500 items
                    if (i != 0 && i % 500 == 0) {
                        LOG.i(TAG, " [doDeleteProcess] row count = " + rowList.size());
                        LOG.i0(TAG, " [doDeleteProcess] delete row count = "+
                                        DataRoomEcgManager.getInstance().deleteEcgDataById(rowList)
                                        + " chart List= " + cardDataList);
                        LOG.i(TAG, " [doDeleteProcess] delete chart row count = "+
                                        DataRoomEcgManager.getInstance().deleteChartDataById(cardDataList));

                        rowList.clear();
                        cardDataList.clear();
                    }
                }
                LOG.i(TAG, " [doDeleteProcess] row count = " + rowList.size());
                LOG.i(TAG, " [doDeleteProcess] delete row count = " +
                        DataRoomEcgManager.getInstance().deleteEcgDataById(rowList)
                        + " , cardDataList = " + cardDataList.size());
                LOG.i(TAG, " [doDeleteProcess] delete chart row count = " +
                        DataRoomEcgManager.getInstance().deleteChartDataById(cardDataList));

                ArrayList<DeleteTable> deleteTableList = new ArrayList<>();
                for (CommonBaseData deleteData : deleteList) {
                    deleteTableList.add(new DeleteTable(deleteData, "com.samsung.health.ecg"));
                }
                LOG.i(TAG, " [doDeleteProcess] insert delete table : " +
                        DataRoomManager.getInstance().insertDeleteTableData(deleteTableList).size());

                // mIsNeedToRefresh is set before leaving delete mode so checkNeedRefresh reloads
                // the tab and attaches the observer again; that observer then hides the progress
                // bar.
                int[] result = readCountValue();
                runOnUiThread(() -> {
                            mIsNeedToRefresh = true;
                            setDeleteMode(false);
                            mTabView.setValueCount(result);
                });
            } else {
                // An empty selection shows a failure toast, leaves delete mode and hides the
                // progress bar itself.
                runOnUiThread(()-> {
                    Utils.showToast(this, "Delete failed.", false, false);
                    setDeleteMode(false);
                    showProgressBar(false);
                    });
            }
        }).start();
    }

    /**
     * Builds the spoken label for the select-all row from its text, the CheckBox class name and
     * the checked state, with a hint to select or deselect to match.
     */
    private void setCustomContentDescriptionForAllButton() {
        String label = getString(R.string.shealth_monitor_all) + ", "
                + CheckBox.class.getSimpleName() + ", ";
        boolean checked = mHomeCheckButton.isChecked();
        label += getString(checked ? R.string.base_tts_checked : R.string.base_tts_not_checked);

        String hint = getString(checked ? R.string.base_tts_deselect : R.string.base_tts_select);

        AccessibilityUtil.setContentDescription(mHomeDeleteLayout, label, hint);
    }

    /**
     * Reloads the current tab once after a mode ends if a data change was deferred, then clears
     * the flag.
     */
    private void checkNeedRefresh() {
        if(mIsNeedToRefresh) {
            mIsNeedToRefresh = false;
            loadHistoryData(mTabView.getCurrentSelect());
        }
    }
}

/*
 * Backs a paged list of stored ECG records and tracks which adapter positions are checked while
 * select mode is on. Each bound view holder gets one shared click listener that toggles the
 * clicked position in a set. In single-selection mode that listener also unchecks the previous
 * position. The set holds positions, not record ids. getDeleteDataIdList turns the checked
 * positions back into stored records by matching ids against a full list loaded from
 * DataRoomEcgManager. setSelectMode resets the selection, and binding, clicks and lookups all read
 * that same state.
 */
package com.samsung.android.shealthmonitor.ecg.ui.view;

import android.content.Context;
import android.os.Handler;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;

import com.samsung.android.shealthmonitor.dataroom.data.CommonBaseData;
import com.samsung.android.shealthmonitor.ecg.R;
import com.samsung.android.shealthmonitor.ecg.roomdata.data.ElectroCardioGramData;
import com.samsung.android.shealthmonitor.ecg.roomdata.manager.DataRoomEcgManager;
import com.samsung.android.shealthmonitor.ecg.ui.view.internal.ItemClickListener;
import com.samsung.android.shealthmonitor.ecg.util.EcgUtil;
import com.samsung.android.shealthmonitor.util.LOG;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class EcgHistoryRecyclerAdapter extends PagedListAdapter<ElectroCardioGramData, SHealthMonitorEcgItemViewHolder> {
    private static final String TAG = "S HealthMonitor - EcgHistoryRecyclerAdapter";

    /**
     * Checked adapter positions, shared by the click listener, binding and the deletion lookup;
     * they index the current paged list, so they mean whatever record sits at that position.
     */
    private HashSet<Integer> mSelectValueList = new HashSet<>();
    /**
     * Position chosen last in single-selection mode; -1 means nothing has been chosen yet, and
     * setSelectMode does not reset it.
     */
    private int mLastSelectIndex = -1;
    /**
     * Record returned by getSelectItem: the last clicked row, or the one restored by
     * setSelectModeOneValue; setSelectMode clears it.
     */
    private ElectroCardioGramData mLastSelectData = null;

    /**
     * Toggles the clicked position and forwards the click to the delete-mode listener only while
     * select mode is on; any exception during the update is swallowed.
     */
    private final ItemClickListener mClickListener = new ItemClickListener() {
        @Override
        public void onSelect(int selectIndex) {
            try {
                if (mSelectValueList.contains(selectIndex)) {
                    mSelectValueList.remove(selectIndex);
                } else {
                    mSelectValueList.add(selectIndex);
                }

                // Example: choosing position 3 after position 1 removes 1 from the set and rebinds
                // row 1 so its check clears, but only when row 1's item is loaded (non-null).
                if (mIsOnlyOneMode) {
                    mLastSelectData = getItem(selectIndex);
                    if (mLastSelectIndex != -1 && mLastSelectIndex != selectIndex) {
                        ElectroCardioGramData data = getItem(mLastSelectIndex);
                        if (data != null) {
                            mSelectValueList.remove(mLastSelectIndex);
                            notifyItemChanged(mLastSelectIndex);
                        }
                    }
                    mLastSelectIndex = selectIndex;
                } else {
                    // In multiple mode this records only the most recently clicked item, not the
                    // whole selection.
                    mLastSelectData = getItem(selectIndex);
                }

                if (mIsSelectMode && mDeleteModeClickListener != null) {
                    mDeleteModeClickListener.onSelect(selectIndex);
                }
            } catch (Exception ignored) {
            }
        }
    };

    private boolean mIsSelectMode = false;
    private boolean mIsOnlyOneMode = false;
    private ItemClickListener mDeleteModeClickListener = null;
    private Context mContext;

    public EcgHistoryRecyclerAdapter(Context context) {
        super(DIFF_CALLBACK);
        mContext = context;
    }

    /**
     * Rows are matched by record id, so a re-queried page keeps row identity, and only changed
     * contents (by equals) trigger a rebind.
     */
    private static final DiffUtil.ItemCallback<ElectroCardioGramData> DIFF_CALLBACK
            = new DiffUtil.ItemCallback<ElectroCardioGramData>() {
        @Override
        public boolean areItemsTheSame(ElectroCardioGramData oldItem,
                                       ElectroCardioGramData newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(ElectroCardioGramData oldItem,
                                          ElectroCardioGramData newItem) {
            return oldItem.equals(newItem);
        }
    };

    @Override
    public SHealthMonitorEcgItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.shealth_monitor_ecg_history_recycler_item, parent, false);
        return new SHealthMonitorEcgItemViewHolder(mContext, view);
    }

    @Override
    public void onBindViewHolder(SHealthMonitorEcgItemViewHolder holder, int position) {
        // getItem gives null for a placeholder not yet paged in, so the recycled holder is cleared
        // rather than showing an older record.
        ElectroCardioGramData measurementData = getItem(position);
        if (measurementData != null) {
            holder.setData(measurementData, position);
        } else {
            holder.clear();
        }

        // Holders are recycled, so mode and listener are pushed again on every bind.
        holder.setSelectMode(mIsSelectMode, mClickListener, mIsOnlyOneMode);

        if (mIsSelectMode) {
            holder.setChecked(mSelectValueList.contains(position));
        }
    }


    /**
     * Selecting all adds every position 0 to getItemCount()-1, placeholders included; 40 rows give
     * 40 entries. The full rebind redraws every checkbox.
     */
    public void setAllCheck(boolean isAll) {
        if (isAll) {
            if (mSelectValueList != null) {
                mSelectValueList.clear();
                for (int i = 0; i < getItemCount(); i++) {
                    mSelectValueList.add(i);
                }
            }
        } else {
            mSelectValueList.clear();
        }
        notifyDataSetChanged();
    }

    public int getSelectDataCount() {
        if (mSelectValueList != null) {
            return mSelectValueList.size();
        }
        return 0;
    }

    public ElectroCardioGramData getSelectItem() {
        return mLastSelectData;
    }

    /**
     * Any mode change discards the current selection and last record but does not rebind the rows.
     */
    public void setSelectMode(boolean isSelect, ItemClickListener onDeleteModeClickListener, boolean isOnlyOne) {
        mLastSelectData = null;
        mSelectValueList.clear();
        mIsSelectMode = isSelect;
        mDeleteModeClickListener = onDeleteModeClickListener;
        mIsOnlyOneMode = isOnlyOne;
    }

    public void setSelectMode(boolean isSelect, ItemClickListener onDeleteModeClickListener) {
        this.setSelectMode(isSelect, onDeleteModeClickListener, false);
    }

    /**
     * Type 0 loads every stored record summary; other types go through
     * EcgUtil.convertClassification to filter by classification. Checked positions whose record is
     * unknown or not found by id are skipped, and the result follows HashSet order, not position
     * order.
     */
    public ArrayList<CommonBaseData> getDeleteDataIdList(int type) {
        List<CommonBaseData> allList;
        if (type == 0) {
            allList = DataRoomEcgManager.getInstance().getAllDataUuidList();
        } else {
            int classification = EcgUtil.convertClassification(type);
            allList = DataRoomEcgManager.getInstance().getDataUuidList(classification);
        }
        LOG.i(TAG, " list size = " + allList.size());
        ArrayList<CommonBaseData> hashList;
        if (mSelectValueList != null) {
            LOG.i(TAG, " current data size = " + mSelectValueList.size());
            LongSparseArray<CommonBaseData> allDataInfo = new LongSparseArray<>();
            for (CommonBaseData data : allList) {
                allDataInfo.put(data.getId(), data);
            }

            hashList = new ArrayList<>();
            for (int index : mSelectValueList) {
                ElectroCardioGramData value = getItem(index);
                if (value == null) {
                    // A placeholder is polled on the calling thread: with 5 retries that is at
                    // most 6 reads spaced by 50 ms sleeps, about 300 ms blocked.
                    value = checkItem(index, 5);
                }

                if (value != null) {
                    CommonBaseData info = allDataInfo.get(value.getId());
                    if (info != null) {
                        hashList.add(info);
                    }
                }
            }

            LOG.i(TAG, " target size = " + hashList.size());
        } else {
            hashList = null;
        }
        return hashList;
    }

    // Waits for a not yet loaded page item, retrying a limited number of times.
    private ElectroCardioGramData checkItem(int index, int reCountValue) {
        // Sleeps 50 ms before each read and recurses with the count lowered by one until it
        // reaches 0; an interrupt stops waiting and returns what was read so far.
        ElectroCardioGramData retData = null;
        try {
            Thread.sleep(50);
            retData = getItem(index);
            if (retData == null && reCountValue > 0) {
                retData = checkItem(index, reCountValue - 1);
            }
        } catch (InterruptedException ignored) {

        }
        return retData;
    }

    /**
     * Returns the live set, so changes made by the caller alter the adapter's selection.
     */
    public HashSet<Integer> getSelectValue() {
        return mSelectValueList;
    }

    /**
     * Adds to the existing selection without clearing it; a null or empty array leaves the set and
     * the view untouched.
     */
    public void setSelectValue(int[] selectValue) {
        if (selectValue != null && selectValue.length > 0) {
            for (int index : selectValue) {
                mSelectValueList.add(index);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * A position beyond the currently loaded count cannot be read yet, so it is polled until the
     * paged list grows.
     */
    public void setSelectModeOneValue(int selectValue) {
        mLastSelectIndex = selectValue;
        if (getItemCount() <= mLastSelectIndex) {
            retryCaching(5, mLastSelectIndex);
        } else {
            mLastSelectData = getItem(mLastSelectIndex);
        }
    }

    // Polls until the selected position is available in the paged list.
    private void retryCaching(int tryValue, int selectValue) {
        // new Handler() binds to the calling thread's Looper; each attempt runs 200 ms later, so 5
        // tries give up after about 1 s, leaving mLastSelectData as it was.
        if (tryValue > 0) {
            new Handler().postDelayed(() -> {
                if (getItemCount() <= selectValue) {
                    retryCaching(tryValue - 1, selectValue);
                } else {
                    mLastSelectData = getItem(selectValue);
                }
            }, 200);
        }
    }
}

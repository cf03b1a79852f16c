/*
 * Backs the blood pressure history list by handing each BloodPressureDataListItem to a reused
 * SHealthMonitorBpHistoryView, along with the adapter-wide time format and delete mode. Delete
 * selection is stored on the items themselves through setDeleteSelected. Because of that,
 * select-all, counting, collecting and id export all walk the same list and read the same flag.
 * The ids returned by getSelectedId can be passed back to setSavedSelectList to re-mark items
 * whose data carries the same id.
 */
package com.samsung.android.shealthmonitor.bp.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.samsung.android.shealthmonitor.bp.roomdata.data.BloodPressureData;
import com.samsung.android.shealthmonitor.bp.ui.view.internal.BloodPressureDataListItem;

import java.util.ArrayList;
import java.util.List;

public class BpHistoryAdapter extends BaseAdapter {
    /**
     * Adapter-wide flags and listener that getView pushes into every row; the setters only store
     * them, so rows change on the next getView pass.
     */
    private boolean mIsDeleteMode = false;
    private boolean mIsFullTime = false;
    private View.OnClickListener mDeleteModeClickListener = null ;
    private Context mContext;
    private List<BloodPressureDataListItem> mItem;

    public BpHistoryAdapter(Context context, List<BloodPressureDataListItem> item) {
        mContext = context;
        mItem = item;
    }

    /**
     * Swaps the backing list without calling notifyDataSetChanged, so the list keeps drawing the
     * old rows until that call is made.
     */
    public void setData(List<BloodPressureDataListItem> item) {
        mItem = item;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be created before any data exists.
        if (mItem == null) {
            return 0;
        } else {
            return mItem.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return mItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Recycled rows arrive as the previous SHealthMonitorBpHistoryView; a new one is built
        // only when none is passed in.
        if (view == null) {
            view = new SHealthMonitorBpHistoryView(mContext);
        }
        SHealthMonitorBpHistoryView v = (SHealthMonitorBpHistoryView) view;
        // Set before setData, because the row formats its time text while setData runs.
        v.setTimeFormat(mIsFullTime);
        if (position < mItem.size()) {
            v.setData(mItem.get(position));
            // Example: with 3 items, position 2 gives addOne 3, so the last row hides its divider
            // and gets the bottom-rounded background. Position 0 gets the top-rounded one, and a
            // single item is both top and bottom.
            int addOne = position + 1;
            if (addOne == mItem.size()) {
                v.setVisibleUnderLine(View.GONE);
            } else {
                v.setVisibleUnderLine(View.VISIBLE);
            }
            v.changeBackground(position == 0, addOne == mItem.size());
        }
        // Runs after setData because the row reads its item's selection to set the check box.
        v.setDeleteMode(mIsDeleteMode, mDeleteModeClickListener);
        return view;
    }

    public void setDeleteMode(boolean isDeleteMode, View.OnClickListener deleteModeClickListener) {
        mIsDeleteMode = isDeleteMode;
        mDeleteModeClickListener = deleteModeClickListener;
    }

    /**
     * Redraws because visible rows read selection state only in getView.
     */
    public void setAllCheck(boolean isChecked) {
        for (BloodPressureDataListItem item : mItem) {
            item.setDeleteSelected(isChecked);
        }
        notifyDataSetChanged();
    }

    public ArrayList<BloodPressureData> getDeleteData() {
        ArrayList<BloodPressureData> deleteList = new ArrayList<>();
        for (BloodPressureDataListItem item : mItem) {
            if (item.isDeleteSelected()) {
                deleteList.add(item.getData());
            }
        }
        return deleteList;
    }

    public int getDeleteDataCount() {
        int deleteCount = 0;
        for (BloodPressureDataListItem item : mItem) {
            if (item.isDeleteSelected()) {
                deleteCount = deleteCount + 1;
            }
        }
        return deleteCount;
    }

    public void setFullTimeView(boolean isChecked) {
        mIsFullTime = isChecked;
    }

    /**
     * The array has one slot per item rather than per selected item; with 5 items and 2 selected,
     * slots 2 to 4 stay 0. Returns null when the list is null or empty.
     */
    public long[] getSelectedId() {
        long[] selectedId = null;
        if (mItem != null && mItem.size() > 0) {
            int n = 0;
            selectedId = new long[mItem.size()];
            for (BloodPressureDataListItem item : mItem) {
                if (item.isDeleteSelected()) {
                    selectedId[n] = item.getData().getId();
                    n++;
                }
            }
        }
        return selectedId;
    }

    /**
     * Marks each item whose data id appears in selectedId; it sets selection only and never clears
     * items missing from the array.
     */
    public void setSavedSelectList(long[] selectedId) {
        if (selectedId != null && selectedId.length > 0 && mItem != null && mItem.size() > 0) {
            for (BloodPressureDataListItem item : mItem) {
                for (long id : selectedId) {
                    if (item.getData().getId() == id) {
                        item.setDeleteSelected(true);
                        break;
                    }
                }
            }
        }
    }
}

/*
 * Base for list-dialog adapters: it holds the item texts, their descriptions and one checked flag
 * per item, plus a single row-click callback that the owning dialog installs through the setter.
 */
package com.samsung.android.shealthmonitor.ui.dialog;

import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class ListChooseDlgAdapter extends BaseAdapter {
    protected OnListItemClickListener mOnListItemClickListener;
    protected ArrayList<String> mItemList;
    protected ArrayList<String> mItemDescriptionList;
    protected boolean[] mCheckedItems;

    public interface OnListItemClickListener {
        void onItemClick(View v);
    }

    public void setOnListItemClickListener(OnListItemClickListener listener) {
        mOnListItemClickListener = listener;
    }

    public boolean getCheckedItem(int position) {
        return mCheckedItems[position];
    }
}

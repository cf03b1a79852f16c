/*
 * Adapter that builds the rows of a choice dialog, using mChoiceType to pick both the row layout
 * and how checked flags are shown. Types 0 and 5 use plain text rows. Types 1 and 2 use rows with
 * a radio button whose check, colour, font and spoken description follow the flag. Any other type
 * yields no view. Type 5 also treats the checked array as an enabled mask: unchecked rows are
 * greyed, report themselves disabled and get no click listener. The item lists, the checked array
 * and the click listener are fields of ListChooseDlgAdapter, which this class fills and reads.
 */
package com.samsung.android.shealthmonitor.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.samsung.android.shealthmonitor.base.R;
import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.util.AccessibilityUtil;
import com.samsung.android.shealthmonitor.util.LOG;

import java.util.ArrayList;

public class SingleChoiceDlgAdapter extends ListChooseDlgAdapter {

    private static final String TAG = "S HealthMonitor - " + SingleChoiceDlgAdapter.class.getSimpleName();
    private int mChoiceType;

    /**
     * Stores the given references as they are. For types 0, 1, 2 and 5, itemDescList must have an
     * entry for every position, and checkedItems must be at least as long as itemList when type 5
     * is used.
     */
    public SingleChoiceDlgAdapter(ArrayList<String> itemList, ArrayList<String> itemDescList, boolean[] checkedItems, int choiceType) {
        mItemList = itemList;
        mItemDescriptionList = itemDescList;
        mCheckedItems = checkedItems;
        mChoiceType = choiceType;
    }

    public int getCount() {
        // A null item list shows as an empty dialog with zero rows.
        return mItemList != null ? mItemList.size() : 0;
    }

    public Object getItem(int position) {
        return mItemList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public boolean isEnabled(int position) {
        // For type 5 the checked flag is the enabled state, so with checkedItems {true, false} row
        // 1 cannot be selected. Other types use the base class rule.
        return mChoiceType == 5 ? mCheckedItems[position] : super.isEnabled(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; a new one is inflated only when convertView is null.
        if (convertView == null) {
            if (parent == null) {
                // Without a parent there is no context to inflate from, so no row is produced.
                return null;
            }
            LayoutInflater inflater = (LayoutInflater)parent.getContext().
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (mChoiceType == 0 || mChoiceType == 5) {
                convertView = inflater.inflate(
                        R.layout.baseui_single_dialog_item, parent, false);
            } else if (mChoiceType == 1 || mChoiceType == 2) {
                convertView = inflater.inflate(
                        R.layout.baseui_single_dialog_button_item, parent, false);
            } else {
                // Unsupported choice types return null here, before any row is bound.
                return null;
            }
        }

        if (mChoiceType == 0 || mChoiceType == 5) {
            TextView text = (TextView) convertView.findViewById(R.id.listText);
            text.setText(mItemList.get(position).toString());
            convertView.setContentDescription(mItemDescriptionList.get(position));
            if (mChoiceType == 5) {
                // Only type 5 recolours the text: secondary grey for unchecked, disabled rows and
                // black for checked ones.
                if (!getCheckedItem(position)) {
                    text.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.baseui_list_secondary_text_color));
                } else {
                    text.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.baseui_black_text));
                }
            }

        } else if (mChoiceType == 1 || mChoiceType == 2) {
            final TextView text = (TextView)convertView.findViewById(R.id.listText);
            final RadioButton radio = (RadioButton)convertView.findViewById(R.id.radio_button);
            text.setText(mItemList.get(position).toString());

            // With no checked array the radio, colour, font and description are left as the
            // recycled view had them. Only the label is set and an error is logged.
            if (mCheckedItems != null) {
                boolean checkedItem = getCheckedItem(position);
                radio.setChecked(checkedItem);
                if (checkedItem) {
                    text.setTextColor(Color.parseColor("#5280f2"));
                } else {
                    text.setTextColor(parent.getContext().getResources().
                            getColor(com.samsung.android.shealthmonitor.R.color.material_single_choice_dialog_unselected_txt));
                }
                // Checked rows use the heavier 600-weight font and unchecked rows the 500 weight.
                // The fonts are loaded through ContextHolder's context, not the parent's.
                Typeface font = checkedItem ?
                        ResourcesCompat.getFont(ContextHolder.getContext(), R.font.samsungone_600) :
                        ResourcesCompat.getFont(ContextHolder.getContext(), R.font.samsungone_500);
                text.setTypeface(font);
                // Spoken prefix: the item's description, then the radio-button word, each followed
                // by ", ".
                String ttsText = (String) mItemDescriptionList.get(position) + ", " +
                        parent.getContext().getString(R.string.base_tts_radio_button) + ", ";
                // The select hint is passed only for unchecked rows. Checked rows get an empty
                // hint.
                AccessibilityUtil.setContentDescription(convertView, ttsText,
                        checkedItem ? "" : parent.getContext().getResources()
                                .getString(R.string.base_tts_select));
                // The row's description then becomes the prefix plus the selected or not-selected
                // word, so a screen reader announces the state.
                if (getCheckedItem(position)) {
                    convertView.setContentDescription(
                            ttsText + parent.getContext().getResources()
                                    .getString(R.string.home_util_prompt_selected));
                } else {
                    convertView.setContentDescription(
                            ttsText + parent.getContext().getResources()
                                    .getString(R.string.home_util_prompt_not_selected));
                }

            } else {
                LOG.e(TAG, "mCheckedItems is null." );
            }
        }
        convertView.setFocusable(true);
        // Because rows are recycled, a disabled type-5 row must clear its listener. Otherwise a
        // view reused from an enabled row would still forward clicks.
        if (mChoiceType != 5 || getCheckedItem(position)) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No listener may have been set, so clicks are dropped in that case.
                    if (mOnListItemClickListener != null) {
                        mOnListItemClickListener.onItemClick(v);
                    }
                }
            });
        } else {
            convertView.setOnClickListener(null);
        }

        return convertView;
    }
}

/*
 * Feeds the symptom selector list. Position 0 is a title row, and every later position is a
 * checkbox card whose state lives in the shared selectedSymptomsList, offset by one, so position p
 * maps to index p-1. Checkbox clicks write into that array and keep one rule: the card at position
 * 9, index 8, excludes all others. getSelectedItems returns the same array the caller passed in.
 */
package com.samsung.android.shealthmonitor.ecg.ui.widget

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import androidx.wear.widget.SeslwWearableRecyclerViewItemInterface
import com.samsung.android.shealthmonitor.util.LOG

class SelectSymptomsCardAdaptor(private val itemList: List<EcgCardItem>, private val selectedSymptomsList: BooleanArray) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SeslwWearableRecyclerViewItemInterface {

    class SelectSymptomsCardItemViewHolder(itemView: SelectSymptomCardItemView) : RecyclerView.ViewHolder(itemView) {
        val mItemView = itemView
    }
    class SelectSymptomsTitleCardItemViewHolder(itemView: SelectSymptomTitleCardItemView) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        return itemList.size
    }

    fun getSelectedItems(): BooleanArray {
        // Forces index 8, the card at position 9, to unselected before returning; the caller's own
        // array is changed and returned.
        selectedSymptomsList[8] = false
        return selectedSymptomsList
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is SelectSymptomsCardItemViewHolder) {
            holder.mItemView.setData(itemList[position])
            if(itemList[position].type != EcgCardItem.ItemType.TITLE_ITEM) {
                // Rows are shifted by the title row, so position 3 reads selectedSymptomsList[2].
                holder.mItemView.checkBox?.isChecked = selectedSymptomsList[position - 1]
                holder.mItemView.checkBox?.setOnClickListener {
                    val checkBox = it as CheckBox
                    // The checkbox has already toggled when this runs, from either a direct tap or
                    // the card's toggle-then-callOnClick path, so isChecked is the new state.
                    selectedSymptomsList[position - 1] = checkBox.isChecked
                    LOG.i(TAG, "clicked position:$position")
                    if (checkBox.isChecked) {
                        if (position == 9) { // Item at position 9 excludes all others
                            for (index in 0 until 8) {  // Deselect all other items
                                selectedSymptomsList[index] = false
                            }
                        } else {    // Other items are selected
                            selectedSymptomsList[8] = false
                        }
                        // Only a check triggers a rebind, because only a check can clear other
                        // flags. Posting delays the call until the current click handling
                        // finishes. The rebind then reloads every checkbox from the array:
                        // checking position 9 clears indices 0 to 7, and those cards redraw
                        // unchecked.
                        Handler(Looper.getMainLooper()).post {
                            notifyDataSetChanged()
                        }
                    }
                }
            }
            holder.mItemView.updateDescription()
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // getItemViewType returns 0 only for position 0, so only the first row becomes a title
        // view.
        if(viewType == 0) {
            val itemView = SelectSymptomTitleCardItemView(viewGroup.context)
            return SelectSymptomsTitleCardItemViewHolder(itemView)
        } else {
            val itemView = SelectSymptomCardItemView(viewGroup.context)
            return SelectSymptomsCardItemViewHolder(itemView)
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return if(position == 0) 0 else 1
    }

    override fun seslwIsResizeEnabled(position: Int): Boolean {
        // The title row opts out of resizing, and every card row opts in.
        return position != 0
    }

    companion object {
        private val TAG = "SHWearMonitor-" + SelectSymptomsCardAdaptor::class.java.simpleName
    }
}

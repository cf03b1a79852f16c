/*
 * Shows a read-only list of strings in a RecyclerView, one EcgSymptomListItemView per string; each
 * bind only replaces that row's text, so the adapter keeps no selection or other state of its own.
 */
package com.samsung.android.shealthmonitor.ecg.ui.widget

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.shealthmonitor.ecg.ui.widget.EcgSymptomListAdapter.SymptomsListItemViewHolder

class EcgSymptomListAdapter(private val mItem: List<String>) : RecyclerView.Adapter<EcgSymptomListAdapter.SymptomsListItemViewHolder>() {

    class SymptomsListItemViewHolder(itemView: EcgSymptomListItemView) : RecyclerView.ViewHolder(itemView) {
        val mItemView = itemView
    }

    override fun getItemCount(): Int {
        return mItem.size
    }

    override fun onBindViewHolder(holder: SymptomsListItemViewHolder, position: Int) {
        holder.mItemView.setData(mItem[position])
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SymptomsListItemViewHolder {
        // Only one view type exists, so viewType is ignored and every row is a fresh
        // EcgSymptomListItemView.
        val itemView = EcgSymptomListItemView(viewGroup.context)
        return SymptomsListItemViewHolder(itemView)
    }
}

/*
 * Backs a single-choice list of scenarios in which each row is a TestScenarioSelectMenuItemView
 * with a checkbox. selectedList holds one checked flag per row and drives every bind. A checkbox
 * click clears all the flags, keeps only the clicked one and posts a full rebind, so the other
 * rows uncheck. getSelectedScenarioNum reports the last checked row as a 1-based number.
 */
package com.samsung.android.shealthmonitor.ihrn.ui.list

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.shealthmonitor.util.LOG

class IhrnTestScenarioSelectMenuAdapter(itemList: List<String>, scenario: Int) : RecyclerView.Adapter<IhrnTestScenarioSelectMenuAdapter.IhrnTestScenarioListItemViewHolder>() {

    class IhrnTestScenarioListItemViewHolder(val menuItemView: TestScenarioSelectMenuItemView) : RecyclerView.ViewHolder(menuItemView)

    private var itemLists = itemList
    private var selectedList = BooleanArray(itemLists.size)
    private var selectedItem = 0

    init {
        for (i in itemLists.indices) {
            selectedList[i] = false
        }
        // scenario is 1-based and must lie in 1..itemList.size, or this index throws. For example,
        // 2 marks position 1.
        selectedList[scenario - 1] = true
    }

    override fun getItemCount() = itemLists.size

    override fun onBindViewHolder(holder: IhrnTestScenarioListItemViewHolder, position: Int) {
        holder.menuItemView.setData(itemLists[position])

        if(position >= 0){
            holder.menuItemView.checkBox?.isChecked = selectedList[position]

            // position is captured at bind time. Unchecking the clicked box leaves every flag
            // false and selectedItem unchanged. Checking the third row (position 2) sets
            // selectedItem to 3. The rebind is posted to the main looper, so it runs after this
            // click callback.
            holder.menuItemView.checkBox?.setOnClickListener {
                LOG.i(TAG, "check position:" + position)

                for (i in itemLists.indices) {
                    selectedList[i] = false
                }

                val checkBox = it as CheckBox
                selectedList[position] = checkBox.isChecked
                if(checkBox.isChecked){
                    Handler(Looper.getMainLooper()).post {
                        this@IhrnTestScenarioSelectMenuAdapter.notifyDataSetChanged()
                    }
                    selectedItem = position + 1
                }
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): IhrnTestScenarioListItemViewHolder {
        return IhrnTestScenarioListItemViewHolder(TestScenarioSelectMenuItemView(viewGroup.context))
    }

    /**
     * Gives 1 while no row has been checked by a click.
     */
    fun getSelectedScenarioNum() : Int {
        return if(selectedItem == 0) {
            1
        } else {
            selectedItem
        }
    }

    companion object {
        private val TAG = "SHWearMonitor-" + IhrnTestScenarioSelectMenuAdapter::class.java.simpleName
    }
}

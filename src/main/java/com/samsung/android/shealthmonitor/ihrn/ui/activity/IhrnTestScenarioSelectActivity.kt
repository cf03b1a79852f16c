/*
 * Lists the scenario names found under the IHRN_scenario assets folder, sorted by their numeric
 * prefix, in a round-screen list whose items shrink toward the edges. The save button compares the
 * adapter's selection with the stored scenario number. If they differ, a background coroutine
 * stores the new number, resets the test sequence to 0, deletes all candidate raw data and then
 * closes the screen. The title above the list is first sized so the first item sits centered, then
 * shifted upward as that item scrolls into it.
 */
package com.samsung.android.shealthmonitor.ihrn.ui.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.wear.widget.WearableLinearLayoutManager
import androidx.wear.widget.WearableRecyclerView
import com.samsung.android.shealthmonitor.helper.ContextHolder
import com.samsung.android.shealthmonitor.ihrn.R
import com.samsung.android.shealthmonitor.ihrn.databinding.IhrnTestScenarioSelectActivityBinding
import com.samsung.android.shealthmonitor.ihrn.room.DataRoomIhrnManager
import com.samsung.android.shealthmonitor.ihrn.ui.list.IhrnTestScenarioSelectMenuAdapter
import com.samsung.android.shealthmonitor.ihrn.util.IhrnSharedPreference
import com.samsung.android.shealthmonitor.util.LOG
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlin.math.sqrt

class IhrnTestScenarioSelectActivity : Activity(), CoroutineScope {

    lateinit var binding: IhrnTestScenarioSelectActivityBinding

    /**
     * Holds the asset names; onCreate overwrites its entries in place with the sorted order before
     * handing them to the adapter.
     */
    private var menuItemList: Array<String>? = null

    private val coroutineJob: CompletableJob = Job()
    /**
     * Coroutines launched from this activity run on a dedicated single thread, combined with
     * coroutineJob, so the preference writes and database delete stay off the UI thread.
     */
    override val coroutineContext: CoroutineContext
        get() = newSingleThreadContext(IhrnTestScenarioSelectActivity::class.java.simpleName + "-thread").plus(coroutineJob)

    internal val ihrnDataAccessor = DataRoomIhrnManager

    companion object {
        val TAG = "SHWearMonitor-" + IhrnTestScenarioSelectActivity::class.java.simpleName
    }

    class CustomScrollingLayoutCallback : WearableLinearLayoutManager.LayoutCallback() {
        companion object {}

        /**
         * Scales each child along a circular profile by how far its center is from the list's
         * vertical center. A centered child gives 0.5, a distance of 0 and scale 1. A center at a
         * quarter of the height gives a distance of 0.25 and sqrt(1 - 0.5²) ≈ 0.87. The
         * coerceAtMost(0.5) cap keeps the sqrt argument at 0 or above for children past the edges.
         */
        override fun onLayoutFinished(child: View, parent: RecyclerView) {
            val childCenterRatio = child.height / 2f / parent.height
            val yRelativeToCenterOffset = (child.y / parent.height) + childCenterRatio
            val progressToCenter: Double = abs(0.5f - yRelativeToCenterOffset).coerceAtMost(0.5f).toDouble()

            child.scaleX = sqrt(1 - progressToCenter * 2 * progressToCenter * 2).toFloat()
            child.scaleY = sqrt(1 - progressToCenter * 2 * progressToCenter * 2).toFloat()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = IhrnTestScenarioSelectActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        menuItemList = ContextHolder.getContext().assets.list("IHRN_scenario/")
        val sortedMenuItemList = ArrayList(menuItemList?.toMutableList())
        // Sorts numerically on the text before the first underscore, so "10_x" comes after "2_y",
        // unlike a plain string sort. Every name must start with an integer, otherwise toInt
        // throws; equal numbers keep their listed order.
        sortedMenuItemList.sortWith(
            Comparator { a, b ->
                val a1 = a.split("_")
                val b1 = b.split("_")
                val num1 = a1[0].toInt()
                val num2 = b1[0].toInt()
                if (num1 > num2) 1
                else if (num1 < num2) -1
                else 0
            })

        // Copies the sorted names back into the original array; both hold the same number of
        // items.
        for ((i, v) in sortedMenuItemList.withIndex()) {
            if (menuItemList != null) {
                menuItemList!![i] = v
            }
        }

        val curActivateMonitorList = IhrnSharedPreference().sensorEmulatorScenarioNumber

        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = WearableLinearLayoutManager(
            this@IhrnTestScenarioSelectActivity,
            CustomScrollingLayoutCallback()
        )

        binding.recyclerView.adapter =
            IhrnTestScenarioSelectMenuAdapter(menuItemList!!.toList(), curActivateMonitorList)
        // Lets the first and last items scroll up to the screen's center instead of stopping at
        // the edges.
        binding.recyclerView.setEdgeItemsCenteringEnabled(true)

        preventTitleFocus()

        binding.saveBtn.setOnClickListener {
            val preference = IhrnSharedPreference()

            val selectedScenarioNum = (binding.recyclerView.adapter as IhrnTestScenarioSelectMenuAdapter).getSelectedScenarioNum()
            // When the selection is unchanged, nothing is written and stored data is kept; the
            // screen just closes.
            if (preference.sensorEmulatorScenarioNumber != selectedScenarioNum) {
                launch {
                    LOG.i(TAG, "reset the test scenario")

                    preference.sensorEmulatorScenarioNumber = selectedScenarioNum
                    // A new scenario restarts its sequence from 0 and drops the candidate data
                    // gathered under the old one.
                    preference.ihrnTestSeq = 0

                    ihrnDataAccessor.deleteAllIhrnCandidateRawData()

                    finish()
                }
            } else {
                finish()
            }
        }
    }

    // Moves the title up together with the first list item once it scrolls past the title area.
    internal fun adjustTitleView(recyclerView: RecyclerView, titleView: TextView?) {
        // Uses the first attached child, which is the topmost one currently laid out, not
        // necessarily adapter position 0.
        val firstVisibleItem = recyclerView.getChildAt(0)
        if (firstVisibleItem != null && titleView != null) {
            // Negative once the child's top comes within the margin plus the title height. For
            // example, a top of 60, a margin of 20 and a title height of 50 give -10, so the title
            // moves up 10 px.
            val diff =
                (firstVisibleItem.top - resources.getDimension(R.dimen.base_dimen_value_23) - titleView.height)
            if (0f > diff) {
                titleView.translationY = diff // move the title y position
            } else {
                titleView.translationY = 0f // reset the title to be in its original position
            }
        }
    }
    /**
     * Wires the title to the list: a scroll listener keeps re-aligning it, and a one-shot layout
     * listener sizes it once the list has measured its first item.
     */
    private fun preventTitleFocus() {
        val recyclerView = binding.recyclerView
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                adjustTitleView(recyclerView, binding.testRecyclerTitle)
            }
        })
        recyclerView
            .viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    LOG.d(TAG, "onGlobalLayout")

                    // Removed right away so the title is sized only once; changing its layout
                    // params here would otherwise trigger this listener again on every layout
                    // pass.
                    recyclerView
                        .viewTreeObserver
                        .removeOnGlobalLayoutListener(this)

                    if (recyclerView.layoutManager != null) {
                        recyclerView.layoutManager?.getChildAt(0)?.let { itemChild ->
                            val titleView: ViewGroup.LayoutParams =
                                binding.testRecyclerTitle.layoutParams
                            // to center the title, we subtract the height of one item from the
                            // Recycler View total height
                            titleView.height = (recyclerView.height - itemChild.height) / 2
                            binding.testRecyclerTitle.layoutParams = titleView

                            binding.testRecyclerTitle.addOnLayoutChangeListener(
                                object : View.OnLayoutChangeListener {
                                    override fun onLayoutChange(
                                        v: View,
                                        left: Int,
                                        top: Int,
                                        right: Int,
                                        bottom: Int,
                                        oldLeft: Int,
                                        oldTop: Int,
                                        oldRight: Int,
                                        oldBottom: Int
                                    ) {
                                        // Runs once, after the resized title has been laid out, so
                                        // the initial alignment uses its new height; later
                                        // alignment comes from the scroll listener.
                                        binding.testRecyclerTitle.removeOnLayoutChangeListener(this)
                                        adjustTitleView(binding.recyclerView, binding.testRecyclerTitle)
                                    }
                                }
                            )
                        }
                    }
                }
            })
    }
}

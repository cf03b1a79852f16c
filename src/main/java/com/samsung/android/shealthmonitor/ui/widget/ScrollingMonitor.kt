/*
 * Snaps a list with a LinearSnapHelper and keeps exactly one OnCenterListener row marked as
 * center. When scrolling rests, the snapped row gets onCenterPosition and its two direct
 * neighbours are cleared. Dragging clears the current row. Rows are found by a tag equal to their
 * adapter position, so item views must carry an Int tag with that value.
 */
package com.samsung.android.shealthmonitor.ui.widget

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.samsung.android.shealthmonitor.util.LOG

class ScrollingMonitor(recyclerView: RecyclerView, mListSize: Int) {

    companion object {
        private val TAG = "SHWearMonitor-" + ScrollingMonitor::class.java.simpleName
    }

    private val mRecyclerView: RecyclerView
    private val mSnapHelper: SnapHelper = LinearSnapHelper()

    /**
     * -1 equals RecyclerView.NO_POSITION, so a scroll that finds no snap view does not count as a
     * change.
     */
    private var mCurrentSnapPosition = -1 // Default no Position
    private val mLayoutManager: RecyclerView.LayoutManager?
    private val mListSize: Int
    private var mState = -1 // -1 until the first scroll state is known

    init {
        LOG.d(TAG, "scrolling monitor created")
        mRecyclerView = recyclerView
        this.mListSize = mListSize
        // Read once here, so the layout manager must be set before this monitor is built.
        mLayoutManager = recyclerView.layoutManager
        mRecyclerView.requestFocus()
    }

    fun monitorScrolling() {
        mSnapHelper.attachToRecyclerView(mRecyclerView)
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> maybeNotifySnapPositionChange()
                    RecyclerView.SCROLL_STATE_DRAGGING ->
                        when {
                            mCurrentSnapPosition >= 0 -> {
                                setNonCenter(mCurrentSnapPosition)
                                // Resetting means the next idle notifies again, even if the same
                                // row snaps back.
                                mCurrentSnapPosition = -1
                            }
                        }
                }
                // Stored after handling, so the IDLE branch above still sees the previous state;
                // it falls back to tag 0 only if nothing has scrolled yet.
                mState = newState
                super.onScrollStateChanged(recyclerView, newState)

            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // RecyclerView also calls onScrolled with dx and dy of 0 after a layout pass, so
                // this path centers the first row before any user scroll.
                when (mState) {
                    -1,
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        maybeNotifySnapPositionChange()
                        // Forcing IDLE sends later lookups through the snap helper instead of tag
                        // 0.
                        mState = RecyclerView.SCROLL_STATE_IDLE
                    }
                }
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    private fun maybeNotifySnapPositionChange() {
        val snapView = when(mState) {
            -1 -> {
                mRecyclerView.findViewWithTag<View>(0)
            }
            else -> mSnapHelper.findSnapView(mLayoutManager)
        }

        val snapPosition = snapView?.let { mLayoutManager?.getPosition(it) } ?: RecyclerView.NO_POSITION

        val snapPositionChanged = mCurrentSnapPosition != snapPosition
        // The position is only taken for OnCenterListener views, so other snapped views leave the
        // previous center in place.
        if (mLayoutManager != null && snapPositionChanged&& snapView is OnCenterListener) {
            mCurrentSnapPosition = snapPosition
            (snapView).onSnap()
        }
    }

    private fun (OnCenterListener).onSnap() {
        this.onCenterPosition()
        // Uses mCurrentSnapPosition, which was updated just before onSnap is called.
        setNonCenterNeighbor(mCurrentSnapPosition, mListSize)
    }

    private fun setNonCenterNeighbor(position: Int, listSize: Int){
        // Only the two direct neighbours are cleared; e.g. in a list of 5, position 0 clears only
        // 1 and position 4 clears only 3.
        val topNeighbor = position -1
        if(topNeighbor>=0) setNonCenter(topNeighbor)
        val bottomNeighbor = position +1
        if (bottomNeighbor<listSize) setNonCenter(bottomNeighbor)
    }

    private fun setNonCenter(position: Int){
        // Returns null for rows that are off screen or detached, and those are skipped.
        val view = mRecyclerView.findViewWithTag<View>(position)
        if(view is OnCenterListener) {
            view.also{
                when{
                    // Only rows that report themselves as center are notified, so repeated clears
                    // do nothing.
                    it.isCenter()->it.onNonCenterPosition()
                }
            }
        }
    }

}

/*
 * A wearable list that, once initLayoutManager has run, lays rows out with the circular scaling
 * callback and snaps them through a ScrollingMonitor attached whenever an adapter is set. On each
 * idle scroll state it compares the edge it stopped at with two flags: the first stop at an edge
 * only records that edge, and a repeated stop at the same edge gives a 3 ms vibration. Stopping
 * anywhere between the edges clears both flags.
 */
package com.samsung.android.shealthmonitor.ui.widget

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import androidx.wear.widget.WearableLinearLayoutManager
import androidx.wear.widget.WearableRecyclerView

class FocusedRecyclerView : WearableRecyclerView {

    private var mVibrator: Vibrator? = null
    /**
     * Starts true, so an idle stop at the top before any scrolling already vibrates.
     */
    private var mIsReachedTop: Boolean = true
    private var mIsReachedBottom: Boolean = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    /**
     * Must run before setAdapter, since ScrollingMonitor reads the layout manager once when it is
     * built; if it never runs, mVibrator stays null and every vibrate call is skipped.
     */
    fun initLayoutManager(context: Context){
        val layoutCallback = CustomScrollingLayoutCallback()
        layoutManager = WearableLinearLayoutManager(context, layoutCallback)
        // The type check leaves mVibrator null if the service is missing or not a Vibrator.
        context.getSystemService(Context.VIBRATOR_SERVICE).let {
            if(it is Vibrator){
                mVibrator = it
            }
        }
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
        // Each call builds a new monitor with the item count read at this moment, and that monitor
        // adds its own scroll listener.
        adapter?.let{ ScrollingMonitor(this, it.itemCount).monitorScrolling() }
    }

    /**
     * Same as setAdapter, but for an adapter that cannot be null.
     */
    fun setAdapterTwo(adapter: Adapter<ViewHolder>) {
        super.setAdapter(adapter)
        ScrollingMonitor(this, adapter.getItemCount()).monitorScrolling()
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        when(state) {
            SCROLL_STATE_IDLE ->{
                when{
                    // Cannot scroll up, so the list rests at the top; a list that fits entirely on
                    // screen also takes this branch, never the bottom one.
                    !canScrollVertically(-1)->{
                       when{
                           mIsReachedTop&&!mIsReachedBottom->{
                               mVibrator?.vibrate(VibrationEffect.createOneShot(3, VibrationEffect.DEFAULT_AMPLITUDE))
                           }
                           else->{
                               mIsReachedTop = true
                               mIsReachedBottom = false
                           }
                       }
                    }
                    !canScrollVertically(1)->{
                        when{
                            mIsReachedBottom&&!mIsReachedTop->{
                                mVibrator?.vibrate(VibrationEffect.createOneShot(3, VibrationEffect.DEFAULT_AMPLITUDE))
                            }
                            else->{
                                // Arriving at the bottom also clears the top flag, so the next
                                // stop at the top is treated as a first arrival.
                                mIsReachedBottom = true
                                mIsReachedTop = false
                            }
                        }
                    }
                    else->{
                        mIsReachedBottom = false
                        mIsReachedTop = false
                    }
                }
            }
        }
    }
}

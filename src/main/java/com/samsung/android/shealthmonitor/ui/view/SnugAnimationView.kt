/*
 * Drives a looping cross-fade across three images inflated from the snug view binding.
 * getAnimationView must run first, because it inflates the layout and fills the binding and the
 * image slots that every other method reads. startAnimation begins a cycle of three fade-in steps.
 * Each step's end listener toggles visibility and schedules the next step, and the last step
 * restarts the cycle, so it keeps running once started.
 */
package com.samsung.android.shealthmonitor.ui.view

import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.widget.ImageView
import android.widget.RelativeLayout
import com.samsung.android.shealthmonitor.base.databinding.BaseSnugViewBinding
import com.samsung.android.shealthmonitor.util.LOG

class SnugAnimationView(private val inflater: LayoutInflater) {
    private var _binding: BaseSnugViewBinding? = null
    /**
     * Throws if read before getAnimationView has set _binding, so applyRightSnugMode needs that
     * call first.
     */
    private val binding get() = _binding!!
    /**
     * Slots 0..2 hold the three images in cycle order; the ?. calls skip any slot still null
     * before getAnimationView.
     */
    private val imageViews = arrayOfNulls<ImageView>(3)

    /**
     * Each call inflates a fresh layout and repoints the binding and the slots at it, so
     * animations reach only the most recently returned view.
     */
    fun getAnimationView(): RelativeLayout {
        LOG.i(TAG, "getAnimationView")
        val relativeLayout = BaseSnugViewBinding.inflate(inflater).let {
            _binding = it

            imageViews[0] = it.ecgSnugImage1
            imageViews[1] = it.ecgSnugImage2
            imageViews[2] = it.ecgSnugImage3

            it.root
        }
        return relativeLayout
    }

    fun applyRightSnugMode() {
        LOG.i(TAG, "applyRightSnugMode")
        // A scaleX of -1 mirrors each image horizontally; nothing here sets it back.
        binding.ecgSnugImage1.scaleX = -1f
        binding.ecgSnugImage2.scaleX = -1f
        binding.ecgSnugImage3.scaleX = -1f
    }

    /**
     * Step index runs its fade-in on slot (index + 1) % 3, so step 2 fades slot 0 back in; offset
     * delays the start in milliseconds.
     */
    private fun fadeIn(index: Int, offset: Int) {
        val fadeIn = AlphaAnimation(0f, 1f).apply {
            interpolator = AccelerateInterpolator()
            startOffset = offset.toLong()

            if (index == 0) {
                duration = 500
            } else {
                duration = 1000
            }

            // Each finished step starts the next one of the three-image cycle
            setAnimationListener(object : AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    // Nothing to do
                }

                // Step 0 ends after 500 ms and starts step 1 at once, fading image 1 out after 400
                // ms; step 1 then starts step 2 after a 1000 ms delay; step 2 restarts the cycle.
                override fun onAnimationEnd(animation: Animation) {
                    when (index) {
                        0 -> {
                            imageViews[0]?.visibility = View.GONE
                            imageViews[2]?.visibility = View.VISIBLE
                            fadeOut(1, 400)
                            fadeIn(1, 0)
                        }
                        1 -> {
                            imageViews[0]?.visibility = View.VISIBLE
                            imageViews[1]?.visibility = View.GONE
                            fadeOut(2, 1400)
                            fadeIn(2, 1000)
                        }
                        else -> {
                            imageLooping()
                        }
                    }
                }

                override fun onAnimationRepeat(animation: Animation) {
                    // Nothing to do
                }

            })
        }

        imageViews[(index + 1) % 3]?.startAnimation(fadeIn)
    }

    private fun fadeOut(index: Int, offset: Int) {
        val fadeOut = AlphaAnimation(1f, 0f).apply {
            interpolator = AccelerateInterpolator()
            startOffset = offset.toLong()
            duration = 1000

            // Only the step-0 fade-out gets a listener: once image 0 has faded out over 1000 ms,
            // it hides image 2 and shows image 1.
            if (index == 0) {
                setAnimationListener(object : AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        // Nothing to do
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        imageViews[2]?.visibility = View.GONE
                        imageViews[1]?.visibility = View.VISIBLE
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                        // Nothing to do
                    }

                })
            }
        }

        imageViews[index]?.startAnimation(fadeOut)
    }

    /**
     * Step 0 fades image 1 in over 500 ms while image 0 fades out over 1000 ms.
     */
    private fun imageLooping() {
        fadeIn(0, 0)
        fadeOut(0, 0)
    }

    fun startAnimation() {
        LOG.i(TAG, "startAnimation")
        imageLooping()
    }

    companion object {
        private val TAG = "SHWearMonitor-" + SnugAnimationView::class.java.simpleName
    }
}

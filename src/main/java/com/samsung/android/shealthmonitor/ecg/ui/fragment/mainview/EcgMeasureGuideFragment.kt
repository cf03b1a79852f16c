/*
 * Onboarding screen for normal operation that binds its own layout instead of the base guide
 * layout. onCreateView sets up auto-scroll first, then fills the view, wires the OK button and
 * sets the accessibility title. The auto-scroll jumps to the bottom after two seconds unless a
 * touch or scroll on the root has already set scrollBlockFlag. Tapping OK starts EcgReadyActivity
 * and closes the current activity.
 */
package com.samsung.android.shealthmonitor.ecg.ui.fragment.mainview

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewGroup
import android.widget.ScrollView
import com.samsung.android.shealthmonitor.ecg.R
import com.samsung.android.shealthmonitor.ecg.databinding.EcgOnBoardingFragmentBinding
import com.samsung.android.shealthmonitor.ecg.helper.EcgSharedPreferenceHelper
import com.samsung.android.shealthmonitor.ecg.ui.activity.EcgReadyActivity
import com.samsung.android.shealthmonitor.ecg.util.EcgUtil
import com.samsung.android.shealthmonitor.ui.view.SnugAnimationView
import com.samsung.android.shealthmonitor.util.AccessibilityUtil
import com.samsung.android.shealthmonitor.util.CSCUtil
import com.samsung.android.shealthmonitor.util.LOG
import com.samsung.android.shealthmonitor.util.TouchUtil
import com.samsung.android.shealthmonitor.util.Utils

class EcgMeasureGuideFragment: EcgGuideFragment() {
    companion object {
        private val TAG = "SHWearMonitor-" + EcgMeasureGuideFragment::class.java.simpleName
    }

    private var _binding: EcgOnBoardingFragmentBinding? = null
    /**
     * Throws if used before onCreateView; the base class keeps its own private binding, which
     * stays unset here.
     */
    private val binding get() = _binding!!

    /**
     * Set by the first touch or scroll and read by the delayed auto-scroll.
     */
    private var scrollBlockFlag: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = EcgOnBoardingFragmentBinding.inflate(layoutInflater)
        binding.root.requestFocus()

        setAutoScroll()
        initView()
        setCautionOkButton()
        setAccessibilityText()

        return binding.root
    }

    private fun initView() {

        // When supported, the system wrist setting overrides the stored one; because the compare
        // ignores case, a write happens only on a real difference.
        if (EcgUtil.isSystemWristSupport()) {
            val systemWrist = EcgUtil.getSystemWristPosition()
            if (!systemWrist.equals(EcgSharedPreferenceHelper.getWristPosition(), true)) {
                EcgSharedPreferenceHelper.setWristPosition(systemWrist)
            }
        }

        val radarView = SnugAnimationView(layoutInflater)
        binding.wristGuide.addView(radarView.getAnimationView())

        var data_id = R.string.ecg_on_boarding_guide_left_wrist

        // Exact, case-sensitive check: any stored value other than "left", including another
        // casing, selects the right-wrist animation and text.
        if ("left" != EcgSharedPreferenceHelper.getWristPosition()) {
            radarView.applyRightSnugMode()
            data_id = R.string.ecg_on_boarding_guide_right_wrist
        }

        // The two format arguments wrap part of the guide text in annotation tags, which the next
        // two calls turn into a span on the text view.
        val onBoardingSpan = resources.getString(data_id, "<annotation type=\"700\">", "</annotation>")
        binding.ecgOnBoardingGuide.text = Utils.convertSpannedString(onBoardingSpan)
        EcgUtil.setAnnotationSpan(activity, binding.ecgOnBoardingGuide)

        // For a model matching any of these three checks, the extra warning is hidden and the
        // caution text becomes the _kr string.
        if (CSCUtil.isKRModel() || CSCUtil.isBRModel() || CSCUtil.isUSModel()) {
            LOG.i(TAG, "KR,BR,US model")
            binding.ecgOnBoardingWarningText.visibility = View.GONE
            binding.ecgCautionText.text = resources.getString(R.string.ecg_on_boarding_last_warning_text_kr)
        }

        // Started only after applyRightSnugMode may have run, so the chosen wrist mode applies
        // from the first frame.
        radarView.startAnimation()
    }


    private fun setCautionOkButton() {
        binding.ecgCautionOkButton.setOnClickListener {
            // Finishing the host activity keeps back navigation from returning to this onboarding
            // screen.
            startActivity(Intent(activity, EcgReadyActivity::class.java))
            activity?.finish()
        }
        TouchUtil.buttonTouchExpand(binding.ecgCautionOkButton, 6f, 6f)
    }

    private fun setAccessibilityText() {
        // The children's text is joined for the title; null falls back to empty, which gives "app
        // name, ".
        var textView = AccessibilityUtil.sumOfChildText(binding.onDemandGuide, true) ?: ""
        var title = resources.getString(R.string.ecg_app_name) + ", " + textView
        activity?.setTitle(title)
    }

    private fun setAutoScroll() {
        // Returns true and so consumes the first touch; each listener removes itself after its
        // first event, so the flag is set only once.
        binding.root.setOnTouchListener(OnTouchListener { v, event ->
            LOG.i(TAG, " ScrollView Touched")
            binding.root.setOnTouchListener(null)
            scrollBlockFlag = true;
            return@OnTouchListener true
        })

        binding.root.setOnScrollChangeListener { scrollView, scrollX, scrollY, oldScrollX, oldScrollY ->
            LOG.i(TAG, " ScrollView scrolled")
            binding.root.setOnScrollChangeListener(null)
            scrollBlockFlag = true;
        };

        // Runs 2000 ms later and scrolls only if no touch or scroll has set the flag by then.
        binding.ecgOnBoardingScrollView.postDelayed({
            if (!scrollBlockFlag) {
                binding.ecgOnBoardingScrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }, 2000)
        binding.onDemandGuide.requestFocus()
    }
}

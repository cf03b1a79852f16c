/*
 * A consent layout with two modes chosen by init: a first-time mode where a data checkbox and a
 * tnc checkbox together gate an external button, and an update mode that shows description texts
 * for whichever policy documents PolicyDocUpdateChecker reports for the saved SIM network country.
 * Callers must call init after construction; until then the layout is only inflated. Both modes
 * format strings with annotation tags, convert them to spanned text and pass them to
 * setAnnotationSpan, which turns each annotation into a bold, colored link opening the privacy
 * notice or tnc through SHealthMonitorPolicyViewer. Whole rows and descriptions also get click
 * listeners and spoken descriptions for accessibility users.
 */
package com.samsung.android.shealthmonitor.home.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.samsung.android.shealthmonitor.helper.PolicyDocUpdateChecker
import com.samsung.android.shealthmonitor.home.R
import com.samsung.android.shealthmonitor.home.util.SHealthMonitorPolicyViewer
import com.samsung.android.shealthmonitor.util.AccessibilityUtil
import com.samsung.android.shealthmonitor.util.CSCUtils
import com.samsung.android.shealthmonitor.util.LOG
import com.samsung.android.shealthmonitor.util.Utils
import java.lang.ref.WeakReference

class SHealthMonitorKvkkLayout : LinearLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView()
    }

    private fun initView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.shealth_monitor_setup_kvkk_layout, this, true)
    }

    /**
     * Held weakly, so this layout does not keep the button alive; once it is collected, every
     * mButton?.get() update is silently skipped.
     */
    var mButton: WeakReference<TextView>? = null

    fun init(update: Boolean, button: TextView) {
        mButton = WeakReference(button)
        // The layout becomes visible here, whichever mode is chosen.
        visibility = View.VISIBLE
        if (update) {
            initUpdateLayout()
        } else {
            initLayout()
        }
    }

    private fun initLayout() {
        // These tags are passed as format arguments, so the translated string wraps its link text
        // in an annotation of type notice, which setAnnotationSpan later matches by value.
        val prefix = "<annotation type=\"notice\">"
        val postfix = "</annotation>"
        val anotation = findViewById<TextView>(R.id.shealth_monitor_kvkk_privacy_notice)
        val formattedText = resources.getString(R.string.home_setup_kvkk_check_privacy_notice, prefix, postfix)
        anotation.setText(Utils.convertSpannedString(formattedText))
        setAnnotationSpan(findViewById<TextView>(R.id.shealth_monitor_kvkk_privacy_notice))
        // Disabled up front; checkButton at the end of setup recomputes it from the current
        // checkbox states anyway.
        mButton?.get()?.isEnabled = false

        findViewById<TextView>(R.id.shealth_monitor_kvkk_data_detail_button).setOnClickListener {
            SHealthMonitorPolicyViewer.showPrivacyNotice(context)
        }
        // OR-ing the flag adds underlining while keeping any paint flags already set.
        findViewById<TextView>(R.id.shealth_monitor_kvkk_data_detail_button).paintFlags =
            findViewById<TextView>(R.id.shealth_monitor_kvkk_data_detail_button).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        findViewById<TextView>(R.id.shealth_monitor_kvkk_tnc_detail_button).setOnClickListener {
            SHealthMonitorPolicyViewer.showTncPolicy(context)
        }
        findViewById<TextView>(R.id.shealth_monitor_kvkk_tnc_detail_button).paintFlags =
            findViewById<TextView>(R.id.shealth_monitor_kvkk_tnc_detail_button).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        findViewById<CheckBox>(R.id.shealth_monitor_kvkk_data_checkbox).setOnClickListener {
            checkButton()
        }
        findViewById<CheckBox>(R.id.shealth_monitor_kvkk_tnc_checkbox).setOnClickListener {
            checkButton()
        }
        // Syncs the button with the checkboxes' initial states before any click happens.
        checkButton()

        // For Talkback enabled purpose
        setTextLayoutAccessibility(findViewById<LinearLayout>(R.id.shealth_monitor_kvkk_data_layout)) {
            // The row listener opens the notice only when accessibility is reported on; for other
            // users a tap on the row does nothing here.
            if (AccessibilityUtil.isAccessibilityEnabled(context)) {
                SHealthMonitorPolicyViewer.showPrivacyNotice(context)
            }
        }
        setTextLayoutAccessibility(findViewById<LinearLayout>(R.id.shealth_monitor_kvkk_tnc_layout)) {
            if (AccessibilityUtil.isAccessibilityEnabled(context)) {
                SHealthMonitorPolicyViewer.showTncPolicy(context)
            }
        }
    }

    /**
     * The view must be a ViewGroup or the cast throws; its description is the combined text of its
     * children, so the row is announced as one button.
     */
    private fun setTextLayoutAccessibility(view: View, listener: OnClickListener?) {
        view.setOnClickListener(listener)
        AccessibilityUtil.setButtonDescription(view, AccessibilityUtil.sumOfChildText(view as ViewGroup))
    }

    /**
     * Alpha and enabled state both need both boxes checked. Data checked, tnc unchecked: tncCheck
     * false, alpha 0.1, disabled. Data unchecked, tnc checked: tncCheck short-circuits to false
     * with the same result. Both checked: alpha 1.0, enabled.
     */
    private fun checkButton() {
        val privacyCheck = findViewById<CheckBox>(R.id.shealth_monitor_kvkk_data_checkbox).isChecked
        val tncCheck = if (privacyCheck) {
            findViewById<CheckBox>(R.id.shealth_monitor_kvkk_tnc_checkbox).isChecked
        } else false
        mButton?.get()?.let {
            it.alpha = if(tncCheck) {
                1.0f
            } else {
                0.1f
            }
        }
        mButton?.get()?.let {
            it.isEnabled = findViewById<CheckBox>(R.id.shealth_monitor_kvkk_data_checkbox).isChecked &&
                    findViewById<CheckBox>(R.id.shealth_monitor_kvkk_tnc_checkbox).isChecked
        }
    }

    private fun initUpdateLayout() {
        // Update mode hides the checkbox section entirely, so the button state is left as the
        // caller set it.
        findViewById<LinearLayout>(R.id.health_monitor_kvkk_layout).visibility = View.GONE
        val simNetworkCountry = CSCUtils.getSavedSimNetworkCountry()

        // The two checks are independent: both, one or neither description may appear, and with
        // neither nothing in the update section is made visible.
        val privacyNoticeShow = PolicyDocUpdateChecker.isPrivacyPolicyShow(simNetworkCountry)
        val tncShow = PolicyDocUpdateChecker.isTncPolicyShow(simNetworkCountry)

        if (privacyNoticeShow) {
            val prefix = "<annotation type=\"notice\">"
            val postfix = "</annotation>"
            val formattedText = resources.getString(R.string.home_setup_kvkk_update_desc_pn, prefix, postfix)
            updateDescTextView(
                findViewById<TextView>(R.id.shealth_monitor_kvkk_update_pn_desc), formattedText,
                {
                    if (AccessibilityUtil.isAccessibilityEnabled(context)) {
                        SHealthMonitorPolicyViewer.showPrivacyNotice(context)
                    }
                }
            )
        }
        if (tncShow) {
            // Type tnc here matches the tnc branch of the click handler in setAnnotationSpan.
            val prefix = "<annotation type=\"tnc\">"
            val postfix = "</annotation>"
            val formattedText = resources.getString(R.string.home_setup_kvkk_update_desc_tc, prefix, postfix)
            updateDescTextView(
                findViewById<TextView>(R.id.shealth_monitor_kvkk_update_tc_desc), formattedText,
                {
                    if (AccessibilityUtil.isAccessibilityEnabled(context)) {
                        SHealthMonitorPolicyViewer.showTncPolicy(context)
                    }
                }
            )
        }
    }

    /**
     * Sets the spanned text and shows the view, adds link spans, then sets a whole-view click
     * listener and a spoken description from the plain text.
     */
    private fun updateDescTextView(textView: TextView, strings: String, onClick: View.OnClickListener) {
        textView.text = Utils.convertSpannedString(strings)
        textView.visibility = View.VISIBLE
        setAnnotationSpan(textView)
        textView.setOnClickListener(onClick)
        AccessibilityUtil.setButtonDescription(textView, textView.text.toString())
    }

    fun setAnnotationSpan(tv: TextView) {
        val TAG = "S HealthMonitor - " + SHealthMonitorKvkkLayout::class.java.simpleName
        try {
            // Throws if the text is not a SpannedString; the catch below only logs, leaving the
            // plain text without links.
            val spannedString = tv.text as SpannedString
            val annotations = spannedString.getSpans(0, spannedString.length, Annotation::class.java)
            // With no annotations the text and movement method are left untouched.
            if (annotations.isEmpty()) return

            // A mutable copy takes the new spans; start and end offsets are read from the
            // original, whose offsets are identical.
            val spannableString = SpannableString(spannedString)
            for (annotation in annotations) {
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    spannedString.getSpanStart(annotation),
                    spannedString.getSpanEnd(annotation),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Dispatches on the annotation's value: notice opens the privacy notice, tnc the
                // tnc policy, and any other value does nothing.
                spannableString.setSpan(object : ClickableSpan() {
                    override fun onClick(view: View) {
                        if ("notice" == annotation.value) {
                            SHealthMonitorPolicyViewer.showPrivacyNotice(context)
                        } else if ("tnc" == annotation.value) {
                            SHealthMonitorPolicyViewer.showTncPolicy(context)
                        }
                    }
                },
                    spannedString.getSpanStart(annotation),
                    spannedString.getSpanEnd(annotation),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                spannableString.setSpan(
                    ForegroundColorSpan(context.getColor(R.color.baseui_black_text)),
                    spannedString.getSpanStart(annotation),
                    spannedString.getSpanEnd(annotation),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // LinkMovementMethod is what routes taps to the ClickableSpan, and the transparent
                // highlight suppresses the tap highlight; both are reapplied for each annotation
                // with the same effect.
                tv.highlightColor = Color.TRANSPARENT
                tv.movementMethod = LinkMovementMethod.getInstance()
            }
            // The styled copy replaces the original text only after every annotation has been
            // processed.
            tv.text = spannableString
        } catch (e: Exception) {
            LOG.i(TAG, " [setAnnotationSpan] Exception : $e")
        } catch (e: Error) {
            LOG.i(TAG, " [setAnnotationSpan] Error : $e")
        }
    }
}

/*
 * Builds a terms-and-conditions screen at runtime by looking up numbered string resources by name
 * and appending one styled TextView per string to the mContentView container. onCreate inflates
 * the layout, then initView walks the titles in order and, under each title, that title's
 * descriptions, so the screen reads title, its paragraphs, next title. fontFace is loaded once at
 * the start of initView and shared by both add methods, which rely on it already being set. The
 * action bar shows only a home button with an empty title, and selecting home finishes the
 * activity.
 */
package com.samsung.android.shealthmonitor.home.ui.activity

import android.graphics.Typeface
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.samsung.android.shealthmonitor.home.R
import com.samsung.android.shealthmonitor.ui.activity.BaseAppCompatActivity
import com.samsung.android.shealthmonitor.util.LOG
import com.samsung.android.shealthmonitor.util.Utils

class SHealthMonitorTermsAndConditionActivity : BaseAppCompatActivity() {
    private var fontFace: Typeface? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setSetDefaultMenuColor(true)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shealth_monitor_terms_and_condition)
        initView()
        initActionBar()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The call still falls through to super, so the base class also sees the home
            // selection.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        LOG.i(TAG, "onResume() - Start")
        LOG.i(TAG, "onResume() - End")
    }

    private fun initActionBar() {
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayShowCustomEnabled(false)
        supportActionBar?.title = ""
    }

    private fun initView() {
        fontFace = ResourcesCompat.getFont(this, R.font.samsungone_500)
        // Hard caps on the lookup loops: titles 0..17 and, per title, descriptions 0..10.
        val MAX_TNC_TITLE_COUNT = 18
        val MAX_TNC_DESC_COUNT = 11
        for (titleNumber in 0 until MAX_TNC_TITLE_COUNT) {
            // Keys are built from the loop indexes, e.g. title 3 is shealth_monitory_tnc_title_3
            // and its first description is shealth_monitory_tnc_desc_3_0.
            val stringId = Utils.getResId("shealth_monitory_tnc_title_$titleNumber", R.string::class.java)
            // A -1 id stops the whole walk, so a gap in numbering (say title 5 absent, 6 present)
            // hides every later title as well.
            if (stringId == -1) break // Break if the title is not anymore available in string
            addTitleTextView(stringId)
            for (descNumber in 0 until MAX_TNC_DESC_COUNT) {
                val descId =
                    Utils.getResId("shealth_monitory_tnc_desc_${titleNumber}_$descNumber", R.string::class.java)
                // Same rule per title: the first missing description index ends that title's
                // paragraphs and moves on to the next title.
                if (descId == -1) break // Break if the desc is not anymore available in string
                addDescTextView(descId)
            }
        }
    }

    private fun addTitleTextView(stringId: Int) {
        val mContentView = findViewById<LinearLayout>(R.id.mContentView)
        val textView = TextView(this)
        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Only a bottom gap, 24 dp converted to pixels, separates consecutive entries.
        lp.setMargins(0, 0, 0, Utils.convertDpToPx(24))
        textView.layoutParams = lp
        textView.setText(stringId)
        val color = textView.resources.getColor(R.color.privacy_title_color, null)
        textView.setTextColor(color)
        textView.setTypeface(fontFace)
        // Titles use 17 sp, descriptions 14 sp; the extra 9 in setLineSpacing is in pixels, with
        // the multiplier left at 1.
        textView.textSize = 17f
        textView.setLineSpacing(9f, 1f)
        mContentView.addView(textView)
    }

    private fun addDescTextView(stringId: Int) {
        val mContentView = findViewById<LinearLayout>(R.id.mContentView)
        val textView = TextView(this)
        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lp.setMargins(0, 0, 0, Utils.convertDpToPx(24))
        textView.layoutParams = lp
        textView.setText(stringId)
        // This color comes from the shared com.samsung.android.shealthmonitor R class, not from
        // this module's R.
        textView.setTextColor(resources.getColor(com.samsung.android.shealthmonitor.R.color.material_terms_and_condition_txt))
        textView.setTypeface(fontFace)
        textView.textSize = 14f
        textView.setLineSpacing(9f, 1f)
        mContentView.addView(textView)
    }

    companion object {
        private val TAG = "S HealthMonitor - " + SHealthMonitorTermsAndConditionActivity::class.java.simpleName
    }
}

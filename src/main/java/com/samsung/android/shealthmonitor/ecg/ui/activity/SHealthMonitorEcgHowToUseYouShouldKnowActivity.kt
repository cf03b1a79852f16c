/*
 * Fills the "you should know" guide page by turning placeholder markers in up to five TextViews
 * into annotated spans. Each view mYouShouldKnowText1 to 5 that resolves by name is checked for
 * both %1$s and %2$s. When both are present, they are replaced by an annotation open and close
 * tag, and the result is converted to spanned text. EcgUtil.setAnnotationSpan is then applied to
 * the view.
 */
package com.samsung.android.shealthmonitor.ecg.ui.activity

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import com.samsung.android.shealthmonitor.ecg.R
import com.samsung.android.shealthmonitor.ecg.util.EcgUtil
import com.samsung.android.shealthmonitor.ui.activity.BaseAppCompatActivity
import com.samsung.android.shealthmonitor.util.Utils

class SHealthMonitorEcgHowToUseYouShouldKnowActivity : BaseAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shealth_monitor_how_to_use_ecg_you_should_know_activity)

        initView()
    }

    fun initView() {
        setTitle(R.string.how_to_use_ecg_you_should_know)

        val ab = supportActionBar
        ab?.setDisplayShowTitleEnabled(true)

        // Ids that resolve to -1 are skipped, and a text lacking either placeholder is left as
        // laid out.
        for (i in 1..5) {
            val id = Utils.getResId("mYouShouldKnowText$i", R.id::class.java)
            if (id != -1) {
                val textView = findViewById<TextView>(id)
                val text = textView.text.toString()
                if (text.contains("%1\$s") && text.contains("%2\$s")) {
                    // For example, "Tap %1$sSettings%2$s" becomes "Tap <annotation
                    // type="700">Settings</annotation>", which wraps the marked words.
                    var str = String.format(text, "<annotation type=\"700\">", "</annotation>")
                    textView.text = Utils.convertSpannedString(str)

                    // This runs after the converted text is set, so it receives the view that
                    // already holds the annotation.
                    EcgUtil.setAnnotationSpan(this, textView)
                }
            }
        }
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
}

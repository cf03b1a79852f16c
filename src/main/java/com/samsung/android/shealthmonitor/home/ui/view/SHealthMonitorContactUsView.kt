/*
 * Inflates the contact-us layout into this LinearLayout and wires its FAQ, contact-us and
 * my-question text views so that each tap opens the matching ContactUsHelper.MusePage using this
 * view's context.
 */
package com.samsung.android.shealthmonitor.home.ui.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.samsung.android.shealthmonitor.home.R
import com.samsung.android.shealthmonitor.util.ContactUsHelper

class SHealthMonitorContactUsView(context: Context) : LinearLayout(context) {
    init {
        initView(context)
    }

    private fun initView(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this as parent with attach set to true puts the inflated children directly
        // inside this LinearLayout, which the findViewById calls below depend on.
        inflater.inflate(R.layout.shealth_monitor_contact_us, this, true)
        findViewById<TextView>(R.id.mFAQ).setOnClickListener {
            ContactUsHelper.startMuseScreen(this.context, ContactUsHelper.MusePage.PAGE_FAQ)
        }
        findViewById<TextView>(R.id.mContactUs).setOnClickListener {
            ContactUsHelper.startMuseScreen(this.context, ContactUsHelper.MusePage.PAGE_CONTACT_US)
        }
        findViewById<TextView>(R.id.mMyQuestion).setOnClickListener {
            ContactUsHelper.startMuseScreen(this.context, ContactUsHelper.MusePage.PAGE_MY_QUESTION)
        }
    }
}

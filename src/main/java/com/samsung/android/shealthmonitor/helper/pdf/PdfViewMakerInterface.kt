/*
 * Contract for building the list of views that make up a PDF's content.
 */
package com.samsung.android.shealthmonitor.helper.pdf

import android.content.Context
import android.view.View

import org.json.JSONException

interface PdfViewMakerInterface {
    @Throws(JSONException::class)
    fun makeContentViews(context: Context, currentTime: Long): List<View>?
}

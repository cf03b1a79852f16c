/*
 * Lets the user pick a period in a dialog, then on a worker thread reads that period's readings,
 * renders them as text lines into a paged PdfDocument written to a share file, and back on the UI
 * thread either opens the share dialog or deletes the file. showSelectPeriodDialog is the only
 * entry point, and its item click runs sharePdfReport, which calls writePdf.
 */
package com.samsung.android.shealthmonitor.bp.helper

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.pdf.PdfDocument

import com.samsung.android.shealthmonitor.bp.R
import com.samsung.android.shealthmonitor.bp.roomdata.data.BloodPressureData
import com.samsung.android.shealthmonitor.bp.roomdata.manager.DataRoomBpManager
import com.samsung.android.shealthmonitor.util.LOG
import com.samsung.android.shealthmonitor.util.ShareViaUtils

import java.io.File
import java.io.FileOutputStream
import java.text.DateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Shares the BP history of a period the user picks as a PDF report: one line a reading
 * (time, systolic/diastolic, pulse), in the order the readings were stored.
 */
object PdfGenHelper {
    private const val TAG = "S HealthMonitor - PdfGenHelper"

    /** Days each item of R.array.shealth_monitor_bp_share_periods covers, in its order. */
    private val PERIOD_DAYS = longArrayOf(7, 30, 90)
    private const val PAGE_WIDTH = 595
    private const val PAGE_HEIGHT = 842
    private const val MARGIN = 40f
    private const val LINE_HEIGHT = 20f

    fun showSelectPeriodDialog(activity: Activity, tag: String) {
        LOG.i(TAG, " [showSelectPeriodDialog] $tag")
        AlertDialog.Builder(activity)
            .setTitle(R.string.shealth_monitor_bp_share_select_period)
            .setItems(R.array.shealth_monitor_bp_share_periods) { _, which -> sharePdfReport(activity, PERIOD_DAYS[which]) }
            .show()
    }

    private fun sharePdfReport(activity: Activity, days: Long) {
        val endTime = System.currentTimeMillis()
        // The window ends now and reaches back whole days, e.g. the 7-day item gives startTime =
        // endTime - 604,800,000 ms.
        val startTime = endTime - TimeUnit.DAYS.toMillis(days)
        Thread {
            val list = DataRoomBpManager.getInstance().bpDataDao.getDataSync(startTime, endTime)
            val file = ShareViaUtils.makeShareFileToSdCard(activity, "pdf", null, "BP")
            // Short-circuits: with no file, writePdf is never called and written is false.
            val written = file != null && writePdf(activity, list, file)
            activity.runOnUiThread {
                if (written) {
                    ShareViaUtils.showShareViaDialog(activity, file, "application/pdf", null)
                } else {
                    // A file that was created but could not be written is removed rather than
                    // shared; with no file this does nothing.
                    file?.delete()
                    LOG.e(TAG, " [sharePdfReport] the report could not be written")
                }
            }
        }.start()
    }

    private fun writePdf(context: Context, list: List<BloodPressureData>, file: File): Boolean {
        // The title goes first, so even a period with no readings yields one page holding just the
        // title.
        val lines = ArrayList<String>()
        lines.add(context.getString(R.string.shealth_monitor_bp_history_name))
        val format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
        for (data in list) {
            lines.add(format.format(Date(data.startTime)) + "   " + data.systolic + "/" + data.diastole + " "
                    + context.getString(R.string.bp_mmhg) + "   " + context.getString(R.string.bp_pd_bpm, data.heartRate.toString()))
        }
        val paint = Paint()
        paint.color = Color.BLACK
        paint.textSize = 12f
        // (842 - 2 * 40) / 20 = 38.1, truncated to 38 lines a page; 100 lines become pages of 38,
        // 38 and 24.
        val linesPerPage = ((PAGE_HEIGHT - 2 * MARGIN) / LINE_HEIGHT).toInt()
        val document = PdfDocument()
        return try {
            lines.chunked(linesPerPage).forEachIndexed { index, pageLines ->
                val page = document.startPage(PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, index + 1).create())
                // Baselines start one line below the top margin: i = 0 draws at y = 60 and i = 37
                // at y = 800, inside the bottom margin at 802.
                pageLines.forEachIndexed { i, line -> page.canvas.drawText(line, MARGIN, MARGIN + (i + 1) * LINE_HEIGHT, paint) }
                document.finishPage(page)
            }
            FileOutputStream(file).use { document.writeTo(it) }
            true
        } catch (e: Exception) {
            LOG.e(TAG, " [writePdf] " + e)
            false
        } finally {
            document.close()
        }
    }
}

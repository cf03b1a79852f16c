/*
 * Posts the BP module's notifications, one per job id. showNotification maps the job id to a pair
 * of string resources (title, text), builds a PendingIntent for the BP main screen, and posts the
 * notification under that same job id. Because the posting id equals the job id,
 * cancelNotification can remove the calibration reminder by that id alone.
 */
package com.samsung.android.shealthmonitor.bp.helper

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.samsung.android.shealthmonitor.bp.R
import com.samsung.android.shealthmonitor.util.CommonConstants.JobId
import com.samsung.android.shealthmonitor.util.LOG
import com.samsung.android.shealthmonitor.util.NotificationHelper

/**
 * The BP module's notifications, raised by BpJobService's jobs: the recalibration notices (25, 28
 * and 29 days after the calibration) and the reminder to finish a calibration in progress. Each is
 * posted under its job's id on the app's notification channel and opens the BP main screen.
 */
object BpNotificationHelper {
    private const val TAG = "S HealthMonitor - BpNotificationHelper"
    /**
     * The activity is named by a string through setClassName, so it is resolved at run time within
     * this context's package.
     */
    private const val BP_MAIN_ACTIVITY = "com.samsung.android.shealthmonitor.bp.ui.activity.BpMainActivity"

    fun showNotification(context: Context, jobId: Int) {
        // In each pair, first is the title resource and second is the body text resource.
        val texts = when (jobId) {
            JobId.JOB_ID_PRE_RECALIBRATION_NOTI.value ->
                R.string.shealth_monitor_calibration_reminder to R.string.shealth_monitor_bp_noti_recalibrate_soon
            JobId.JOB_ID_FINAL_RECALIBRATION_NOTI.value ->
                R.string.shealth_monitor_calibration_reminder to R.string.shealth_monitor_bp_noti_calibration_expires_today
            JobId.JOB_ID_EXPIRED_RECALIBRATION_NOTI.value ->
                R.string.bp_main_calibration_expired to R.string.shealth_monitor_bp_expired_calibration_desc
            JobId.JOB_ID_CALIBRATION_REMINDER_NOTI.value ->
                R.string.shealth_monitor_calibration_reminder to R.string.shealth_monitor_bp_continue_calibration
            else -> {
                // Unknown job ids are logged and return here, so nothing is posted for them.
                LOG.e(TAG, "no notification for job $jobId")
                return
            }
        }
        LOG.i(TAG, "showNotification $jobId")
        val intent = Intent().setClassName(context, BP_MAIN_ACTIVITY)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The job id is the request code, so each job gets its own PendingIntent. Reposting the
        // same job updates the existing one instead of adding another.
        val pendingIntent = PendingIntent.getActivity(context, jobId, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // Runs on every call, before the notification is built.
        NotificationHelper.createNotiChannel(context)
        val notification = NotificationHelper.getRecordNotification(context,
            context.getString(texts.first), context.getString(texts.second), null, pendingIntent)
        // A repeat of the same job replaces its earlier notification rather than stacking a new
        // one.
        context.getSystemService(NotificationManager::class.java).notify(jobId, notification)
    }

    /** Removes the reminder of a calibration in progress (its time is up). */
    fun cancelNotification(context: Context) {
        LOG.i(TAG, "cancelNotification")
        // Only the reminder id is cancelled; recalibration notices stay posted.
        context.getSystemService(NotificationManager::class.java)
            .cancel(JobId.JOB_ID_CALIBRATION_REMINDER_NOTI.value)
    }
}

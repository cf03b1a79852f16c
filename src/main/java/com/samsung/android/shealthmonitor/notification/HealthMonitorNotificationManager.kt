/*
 * Posts a high-priority notification built from a Notification's texts and handles the broadcast
 * that its action button sends back. request creates the channel, builds the notification with the
 * detail-view JSON in an extras bundle, and adds a button whose immutable broadcast targets this
 * same receiver and carries the operation name. onReceive reads that name and, for the install
 * operation, opens the store page on the paired phone through RemoteIntent.
 */
package com.samsung.android.shealthmonitor.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle

import androidx.core.app.NotificationCompat

import com.google.android.wearable.intent.RemoteIntent
import com.samsung.android.shealthmonitor.base.R
import com.samsung.android.shealthmonitor.helper.ContextHolder
import com.samsung.android.shealthmonitor.util.LOG

class HealthMonitorNotificationManager : BroadcastReceiver() {
    private val TAG = "SHWearMonitor-" + HealthMonitorNotificationManager::class.java.simpleName

    override fun onReceive(context: Context?, intent: Intent?) {
        LOG.i(TAG, "action from noti ${intent?.action} and operation ${intent?.getStringExtra("operation")}")
        // Nothing is done without an action; after that the operation extra decides the outcome,
        // and any operation other than install is ignored.
        if (intent?.action == null) return
        if (intent?.getStringExtra("operation") == Operation.NOTIFICATION_ACTION_INSTALL_PHONE_APP.name)
        {
            val contextNoti = ContextHolder.getContext()
            val i = Intent(Intent.ACTION_VIEW)
            i.addCategory(Intent.CATEGORY_BROWSABLE)
            // The current time in milliseconds is appended as a time query parameter, so each
            // launch gets a distinct URI.
            i.data = Uri.parse("$uri&time=${System.currentTimeMillis()}")
            // Sends the view intent to the paired phone; the null result receiver means the
            // outcome of the launch is not observed.
            RemoteIntent.startRemoteActivity(contextNoti, i, null)
        }
    }

    private val uri =
        "http://apps.samsung.com/appquery/appDetail.as?appId=com.samsung.android.shealthmonitor"

    /** An enumeration representing the operation of this notification. */
    enum class Operation {
        /** Opens the store page of the phone app on the paired phone */
        NOTIFICATION_ACTION_INSTALL_PHONE_APP
    }

    /**
     * Fetched from the holder's context on each access instead of being cached.
     */
    val notificationManager: NotificationManager
        get() = ContextHolder.getContext().getSystemService(
            NotificationManager::class.java
        )

    fun request(notification: Notification) {
        LOG.i(TAG, "request notification ${notification.operation}")
        notificationManager.let {
            // The channel is created on every request; the builder below names it by the same
            // literal id, so both strings must stay equal.
            val NOTI_CHANNEL_ID = "shealthmonitor.common.notification.channel"
            val channel = NotificationChannel(
                NOTI_CHANNEL_ID,
                "Common",
                NotificationManager.IMPORTANCE_HIGH,
            )
            it.createNotificationChannel(channel)
        }

        val contextNoti = ContextHolder.getContext()
        val builder = NotificationCompat.Builder(
            contextNoti,
            "shealthmonitor.common.notification.channel"
        ).apply {
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setContentTitle(notification.title)
            // The decoded resource is copied into a mutable ARGB_8888 bitmap before it is set as
            // the large icon.
            setLargeIcon(
                BitmapFactory.decodeResource(
                    contextNoti.resources,
                    R.drawable.app_icon
                ).copy(Bitmap.Config.ARGB_8888, true)
            )
            setSmallIcon(R.drawable.app_icon)
            setContentText(notification.coverViewBody)
            setAutoCancel(true)
            setWhen(System.currentTimeMillis())

            addAction(
                NotificationCompat.Action.Builder(
                    null,
                    notification.actionButtonName,
                    PendingIntent.getBroadcast(
                        ContextHolder.getContext(),
                        0,
                        Intent(contextNoti, HealthMonitorNotificationManager::class.java).apply {
                            // onReceive drops intents that have no action, and it compares the
                            // operation extra against the Operation names.
                            action = "com.samsung.android.shealthmonitor.notification.action"
                            putExtra("operation", notification.operation)
                        }, PendingIntent.FLAG_IMMUTABLE)
                ).build()
            )
            // The detail-view JSON and the display flags travel in a nested bundle under the
            // customDisplayBundle key of the extras.
            val bundle = Bundle()
            val customDisplayBundle = Bundle().apply {
                putString("SamsungExtension", notification.detailViewBody)
                putBoolean("enableExtension", true)
                putBoolean("disableBlockNoti", true)
                putBoolean("showLargeIconOnly", true)
            }
            bundle.putBundle("customDisplayBundle", customDisplayBundle)
            addExtras(bundle)
        }

        // Fixed id 1, so each request replaces any notification this class posted earlier.
        notificationManager.notify(
            1,
            builder.build()
        )
    }

    companion object
}

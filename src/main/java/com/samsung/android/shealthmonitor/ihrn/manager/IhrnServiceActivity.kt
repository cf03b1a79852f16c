/*
 * Runs IHRN alarm handling as a foreground Android service. onCreate posts an ongoing
 * high-priority notification on its own channel, calls startForeground and creates the log file.
 * Each onStartCommand builds a new IhrnScheduler with a new state machine, stores it on
 * IhrnService and passes the intent action to processAlarmEvent; a missing or unrecognised action
 * stops the service. The service also listens for the machine's stop state, and then it closes the
 * logger, removes expired IHRN data and stops itself. Its coroutine scope runs on a private single
 * thread, which onDestroy cancels and closes.
 */
package com.samsung.android.shealthmonitor.ihrn.manager

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.samsung.android.shealthmonitor.helper.ContextHolder
import com.samsung.android.shealthmonitor.ihrn.R
import com.samsung.android.shealthmonitor.ihrn.alarm.IhrnAlarmManager
import com.samsung.android.shealthmonitor.ihrn.control.IhrnService
import com.samsung.android.shealthmonitor.ihrn.library.IhrnLibrary
import com.samsung.android.shealthmonitor.ihrn.room.DataRoomIhrnManager
import com.samsung.android.shealthmonitor.ihrn.sensor.BodyOffSensor
import com.samsung.android.shealthmonitor.ihrn.sensor.IhrnSensor
import com.samsung.android.shealthmonitor.ihrn.state.IhrnStateChangeListener
import com.samsung.android.shealthmonitor.ihrn.state.IhrnStateMachine
import com.samsung.android.shealthmonitor.ihrn.state.IhrnStateMachineController
import com.samsung.android.shealthmonitor.ihrn.util.IhrnFileLogger
import com.samsung.android.shealthmonitor.ihrn.util.TimeData
import com.samsung.android.shealthmonitor.ihrn.util.TimeDataUtil
import com.samsung.android.shealthmonitor.sensor.PublicWearSensorManager
import com.samsung.android.shealthmonitor.sensor.WearSensorManager
import com.samsung.android.shealthmonitor.util.LOG
import com.samsung.android.shealthmonitor.util.Logger
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlin.coroutines.CoroutineContext

class IhrnServiceActivity : Service(), CoroutineScope, IhrnStateChangeListener {
    private val coroutineJob: CompletableJob = Job()
    /**
     * newSingleThreadContext owns a real thread, so onDestroy must close it or the thread outlives
     * the service.
     */
    private val dispatcher = newSingleThreadContext("${IhrnServiceActivity::class.java.simpleName}-thread")
    override val coroutineContext: CoroutineContext
        get() = dispatcher + coroutineJob

    /**
     * The file is created in onCreate and closed in onStopState.
     */
    private val logger: Logger? = IhrnFileLogger("/data/log/")

    companion object {
        private val TAG = "SHWearMonitor-" + IhrnServiceActivity::class.java.simpleName
    }

    override fun onCreate() {
        LOG.i(TAG, "onCreate")
        super.onCreate()
        // Tapping the notification opens the main activity, named by its class string.
        val pendingIntent: PendingIntent = Intent().setClassName(this, "com.samsung.android.shealthmonitor.ui.activity.MainActivity").let { notificationIntent ->
            PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        // The channel must exist before a notification with this channel ID is built and posted.
        baseContext.getSystemService(NotificationManager::class.java).createNotificationChannel(
            NotificationChannel(
                "shealthmonitor.ihrn.notification.channel",
                "ihrn",
                NotificationManager.IMPORTANCE_HIGH
            )
        )

        val notification =
            NotificationCompat.Builder(this, "shealthmonitor.ihrn.notification.channel")
                .setContentTitle("Samsung Health Monitor")
                .setContentText("IHRN Measurement in Progress...")
                .setContentIntent(pendingIntent)
                .setSilent(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSmallIcon(R.drawable.wear_shealth_monitor_icon)
                .setOngoing(true)
                .build().also {
                    // These flags keep the notification from being cleared while the service runs.
                    it.flags = Notification.FLAG_NO_CLEAR or Notification.FLAG_FOREGROUND_SERVICE
                }

        // The notification ID passed to startForeground must not be 0.
        startForeground(1, notification)

        logger?.createFile()
    }

    override fun onDestroy() {
        LOG.i(TAG, "onDestroy")
        super.onDestroy()
        // The job is cancelled before the dispatcher closes, so no coroutine is still queued on
        // the thread when it shuts down.
        coroutineJob.cancel()
        dispatcher.close()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LOG.i(TAG, "start Command")
        super.onStartCommand(intent, flags, startId)

        val service = IhrnService
        // Every start command replaces IhrnService.scheduler with a new scheduler and a new state
        // machine.
        service.scheduler = IhrnScheduler(
            IhrnAlarmManager, getStateMachine()
        ).also {
            // processAlarmEvent returns false for a null or unknown action, and the service then
            // stops itself.
            if (it.processAlarmEvent(intent?.action).not())
                stopService()
        }

        // START_NOT_STICKY means the system does not recreate the service after killing it unless
        // new intents arrive.
        return START_NOT_STICKY
    }

    fun stopService() {
        LOG.i(TAG, "stop service requested")
        stopSelf()
    }

    /**
     * Wires a new state machine to the IHRN and body-off sensors, the shared alarm and Room data
     * managers, the file logger and this service.
     */
    private fun getStateMachine(): IhrnStateMachineController {
        LOG.i(TAG, "run with real sensor")

        return IhrnStateMachine(
            this,
            IhrnLibrary(),
            IhrnSensor(WearSensorManager),
            BodyOffSensor(PublicWearSensorManager(ContextHolder.getContext())),
            IhrnAlarmManager,
            DataRoomIhrnManager,
            this,
            logger
        )
    }

    override fun onStopState() {
        LOG.i(IhrnService.TAG, "OnStopped")
        super.onStopState()

        logger?.close()

        // GlobalScope is not tied to coroutineJob, so onDestroy does not cancel this cleanup.
        GlobalScope.launch {
            val startTime = TimeData(0, 0)
            // The range starts at TimeData(0, 0) and ends at the value getPastFrom returns for the
            // start of the local day and 28.
            val endTime = TimeDataUtil.getPastFrom(TimeDataUtil.getStartTimeOfDay(TimeDataUtil.getLocalTime()), 28)
            LOG.i(IhrnService.TAG, "remove data from $startTime to $endTime")
            DataRoomIhrnManager.removeExpiredData(startTime, endTime)
            // The service stops only after removeExpiredData returns.
            stopService()
        }
    }
}

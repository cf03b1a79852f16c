/*
 * Schedules one-shot broadcast alarms to IhrnAlarmReceiver through the system AlarmManager, with
 * one PendingIntent per action string. set does nothing when a matching PendingIntent already
 * exists. Otherwise it schedules the alarm at now plus the alarm's delay, using
 * setExactAlarmForSystemApp found by reflection, or setAlarmClock when that method is absent.
 * unset cancels both the PendingIntent and the alarm, and reset is unset followed by set. The
 * alarm receive time is held in memory only.
 */
package com.samsung.android.shealthmonitor.ihrn.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.samsung.android.shealthmonitor.helper.ContextHolder
import com.samsung.android.shealthmonitor.ihrn.util.TimeData
import com.samsung.android.shealthmonitor.util.LOG

object IhrnAlarmManager : IhrnAlarmController {

    private var EXTRA_ALARM_NAME = "EXTRA_ALARM_NAME"

    // Looked up by reflection; setAlarmClock is used when it is missing
    private val ALARM_API_FOR_DOZE_MODE = "setExactAlarmForSystemApp"
    private var mAlarmManager: AlarmManager =
        ContextHolder.getContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager

    private var alarmReceiveTime: TimeData? = null
    private val TAG: String = "SHWearMonitor-" + IhrnAlarmManager::class.java.simpleName

    /**
     * The request code is always 0 and extras are not used, so alarms are told apart only by
     * action; two alarms with the same action but different delays share one PendingIntent.
     */
    private fun createPendingIntent(ihrnAlarm: IhrnAlarm, flags: Int): PendingIntent? {
        val intent = Intent(ContextHolder.getContext(), IhrnAlarmReceiver::class.java).apply {
            action = ihrnAlarm.action
        }
        return PendingIntent.getBroadcast(
            ContextHolder.getContext(),
            0,
            intent,
            flags
        )
    }

    override fun isSet(alarm: IhrnAlarm): Boolean {
        // FLAG_NO_CREATE returns null when no matching PendingIntent exists, so null means not
        // set. FLAG_ONE_SHOT is part of a PendingIntent's identity, so it is asked for as set.
        return createPendingIntent(alarm, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_ONE_SHOT) != null
    }

    /**
     * Exactly one branch runs, depending on whether the reflective lookup succeeded. setTime is
     * wall-clock time taken from currentTimeMillis.
     */
    private fun setAlarm(setTime: Long, pendingIntent: PendingIntent) {
        val method = runCatching {
            AlarmManager::class.java.getDeclaredMethod(
                ALARM_API_FOR_DOZE_MODE,
                Int::class.java,
                Long::class.java,
                PendingIntent::class.java
            )
        }
        if (method.isSuccess) {
            val setAlarm = method.getOrThrow()
            LOG.i(TAG, "$ALARM_API_FOR_DOZE_MODE found")
            setAlarm.invoke(mAlarmManager, 0, setTime, pendingIntent)
        }
        if (method.exceptionOrNull() != null) {
            LOG.i(TAG, "$ALARM_API_FOR_DOZE_MODE not found, use AlarmClock")
            // The same PendingIntent is passed as the alarm clock's show intent and as the
            // operation to fire.
            mAlarmManager.setAlarmClock(AlarmManager.AlarmClockInfo(setTime, pendingIntent), pendingIntent)
        }
    }

    override fun set(alarm: IhrnAlarm) {
        // An alarm that is already pending is not moved to a new time; reset is needed for that.
        if (!isSet(alarm)) {
            // FLAG_ONE_SHOT cancels the PendingIntent once it has been sent, so isSet reports
            // false after the alarm has fired.
            createPendingIntent(alarm, PendingIntent.FLAG_ONE_SHOT)?.let { pendingIntent ->
                LOG.i(TAG, "set the alarm ${alarm.action}")
                // e.g. a delay of 60000 scheduled at time T fires at T + 60000.
                val setTime = System.currentTimeMillis() + alarm.timeInMillisecond
                setAlarm(setTime, pendingIntent)
            } ?: run {
                LOG.e(TAG, "failed to create pending intent")
            }
        } else {
            LOG.i(TAG, "${alarm.action} is already set")
        }
    }

    override fun reset(alarm: IhrnAlarm) {
        unset(alarm)
        set(alarm)
    }

    override fun unset(alarm: IhrnAlarm) {
        createPendingIntent(alarm, PendingIntent.FLAG_ONE_SHOT)?.let { pendingIntent ->
            pendingIntent.cancel()
            mAlarmManager.cancel(pendingIntent)
        }
    }

    override fun getAlarmReceiveTime(): TimeData? {
        return alarmReceiveTime
    }

    override fun setAlarmReceiveTime(time: TimeData?) {
        alarmReceiveTime = time
    }
}

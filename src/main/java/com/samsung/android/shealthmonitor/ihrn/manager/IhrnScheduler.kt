/*
 * Drives IHRN timing from named alarm actions: processAlarmEvent records the receive time with the
 * alarm controller, looks the action up in a map and runs the matching Runnable. The ten-minute
 * action re-arms the next slot through createSchedule, which gets its delay from
 * getNextStepSensorBatchingTime, and then moves the state machine to regular sampling. The
 * one-minute action unsets its own alarm and then moves the machine to resampling. Before either
 * transition, checkLowStorage opens the not-enough-storage screen instead when storage is low.
 * stop cancels the machine and unsets both alarms, and because the machine is nullable, a null
 * machine turns every transition into a no-op.
 */
package com.samsung.android.shealthmonitor.ihrn.manager

import android.content.Intent
import com.samsung.android.shealthmonitor.helper.ContextHolder
import com.samsung.android.shealthmonitor.ihrn.alarm.IhrnAlarm
import com.samsung.android.shealthmonitor.ihrn.alarm.IhrnAlarmController
import com.samsung.android.shealthmonitor.ihrn.sensor.IhrnSensor
import com.samsung.android.shealthmonitor.ihrn.state.IhrnStateMachineController
import com.samsung.android.shealthmonitor.ihrn.ui.activity.IhrnNotEnoughStorageActivity
import com.samsung.android.shealthmonitor.ihrn.util.TimeData
import com.samsung.android.shealthmonitor.ihrn.util.TimeDataUtil
import com.samsung.android.shealthmonitor.sensor.WearSensorManager
import com.samsung.android.shealthmonitor.util.LOG
import com.samsung.android.shealthmonitor.util.Utils
import java.text.SimpleDateFormat
import java.util.Date

/**
 * IHRN Scheduler
 *
 * @param ihrnMachine IHRN state machine interface
 */
class IhrnScheduler(
    private val alarmController: IhrnAlarmController,
    private val ihrnMachine: IhrnStateMachineController?
) {
    /**
     * Each map value is a factory that builds a new Runnable on every lookup, and
     * processAlarmEvent calls it and then runs the result at once.
     */
    private val actionMap: Map<String, () -> Runnable> = mapOf(
        "ALARM_NAME_10MIN" to {
            Runnable {
                // Re-arming comes before the storage check, so the next slot alarm is set even
                // when storage is low and sampling is skipped.
                createSchedule()
                checkLowStorage {
                    ihrnMachine?.changeToRegularSample()
                }
            }
        },
        "ALARM_NAME_1MIN" to {
            Runnable {
                // Clears the one-minute alarm that just fired before any move to resampling.
                alarmController.unset(
                    IhrnAlarm(
                        60000L,
                        "ALARM_NAME_1MIN"
                    )
                )
                checkLowStorage {
                    ihrnMachine?.changeToResample()
                }
            }
        }
    )

    /**
     * Shows the not-enough-storage screen when storage is low, otherwise runs [onEnoughStorage].
     */
    private fun checkLowStorage(onEnoughStorage: () -> Unit) {
        // On low storage, only the screen is shown and onEnoughStorage is not run, so the state
        // machine stays where it is.
        if (Utils.isLowStorage()) {
            val context = ContextHolder.getContext()
            val intent = Intent(ContextHolder.getContext(), IhrnNotEnoughStorageActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a non-activity
            // context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent, null)
        } else {
            onEnoughStorage()
        }
    }

    /**
     * Builds a new IhrnSensor on every read.
     */
    val isSupport: Boolean
        get() = IhrnSensor(WearSensorManager).isSupport()

    /**
     * initialize ihrn scheduler
     */
    fun init() {
        LOG.i(TAG, "start with real sensor")
    }

    /**
     * Get IHRN next batching start time
     */
    fun getNextStepSensorBatchingTime(nowTimeData: TimeData): Long {
        // Slots fall at 5, 15, 25, 35, 45 and 55 minutes past the hour, and the result is the
        // delay in milliseconds to the next one. For example, at 10:07 the time is between st1
        // (10:05) and st2 (10:15), so the result is 480000. At exactly 10:05 the lower bound is
        // inclusive, so the result is st2 − now = 600000.
        val realTimeDataStart = TimeDataUtil.getStartTimeOfHour(nowTimeData).utcMilliSec

        // slots start 5 minutes after the hour and follow every 10 minutes
        val st1 = 300000L + realTimeDataStart
        val f1 = 600000L

        val st2 = st1 + f1
        val f2 = 600000L

        val st3 = st2 + f2
        val f3 = 600000L

        val st4 = st3 + f3
        val f4 = 600000L

        val st5 = st4 + f4
        val f5 = 600000L

        var st6 = st5 + f5
        val f6 = 600000L

        val nowLocalTime = nowTimeData.utcMilliSec
        return when {
            realTimeDataStart <= nowLocalTime && nowLocalTime < st1 -> st1 - nowTimeData.utcMilliSec
            st1 <= nowLocalTime && nowLocalTime < st2 -> st2 - nowTimeData.utcMilliSec
            st2 <= nowLocalTime && nowLocalTime < st3 -> st3 - nowTimeData.utcMilliSec
            st3 <= nowLocalTime && nowLocalTime < st4 -> st4 - nowTimeData.utcMilliSec
            st4 <= nowLocalTime && nowLocalTime < st5 -> st5 - nowTimeData.utcMilliSec
            st5 <= nowLocalTime && nowLocalTime < st6 -> st6 - nowTimeData.utcMilliSec
            else -> {
                // After the :55 slot, the next slot is five past the following hour: st6 + 10 min
                // = hour + 65 min. For example, 10:58 gives 11:05, a delay of 420000.
                st6 += f6
                st6 - nowTimeData.utcMilliSec
            }
        }
    }

    /**
     * Create new IHRN schedule.
     */
    fun createSchedule() {
        // The log line prints the absolute slot time and the whole seconds left. For example, at
        // 10:58 it prints 11:05:00 and 420.
        val timeData = TimeDataUtil.getLocalTime()
        val schedule = getNextStepSensorBatchingTime(timeData)
        LOG.i(
            TAG,
            "next schedule time ${SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(Date(timeData.utcMilliSec + schedule))} and ${(schedule / 1000).toInt()} is remained"
        )
        alarmController.reset(
            IhrnAlarm(
                schedule,
                "ALARM_NAME_10MIN"
            )
        )
    }

    /**
     * Check if scheduled
     */
    val isScheduled: Boolean
        get() = alarmController.isSet(
            IhrnAlarm(
                0L,
                "ALARM_NAME_10MIN"
            )
        )

    /**
     * Stop IHRN scheduler
     */
    fun stop() {
        LOG.i(TAG, "stop ihrn scheduler")
        // The machine is cancelled first, and then both named alarms are unset.
        ihrnMachine?.changeToCancel()
        alarmController.unset(
            IhrnAlarm(
                600000L,
                "ALARM_NAME_10MIN"
            )
        )
        alarmController.unset(
            IhrnAlarm(
                60000L,
                "ALARM_NAME_1MIN"
            )
        )
    }

    /**
     * Process Alarm Event
     *
     * @param action alarm event action
     *
     * @return true if action is registered
     */
    fun processAlarmEvent(action: String?): Boolean {
        LOG.i(TAG, "action is $action")
        // The receive time is stored for every action, including unknown or null ones that end up
        // returning false.
        alarmController.setAlarmReceiveTime(TimeDataUtil.getLocalTime())

        val function = actionMap[action]
        // A null or unregistered action finds nothing in the map, so nothing runs and the method
        // returns false.
        function?.let {
            it().run()
            return true
        }
        return false
    }

    companion object {
        private val TAG = "SHWearMonitor-" + IhrnScheduler::class.java.simpleName
    }
}

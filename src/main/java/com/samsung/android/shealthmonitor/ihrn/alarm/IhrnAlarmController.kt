/*
 * Contract for scheduling, rescheduling, cancelling and checking IHRN alarms, plus getting and
 * setting a stored alarm receive time.
 */
package com.samsung.android.shealthmonitor.ihrn.alarm

import com.samsung.android.shealthmonitor.ihrn.util.TimeData

interface IhrnAlarmController {

    fun set(ihrnAlarm: IhrnAlarm)
    fun reset(ihrnAlarm: IhrnAlarm)
    fun unset(ihrnAlarm: IhrnAlarm)
    fun isSet(ihrnAlarm: IhrnAlarm): Boolean

    fun getAlarmReceiveTime(): TimeData?
    fun setAlarmReceiveTime(time: TimeData?)
}

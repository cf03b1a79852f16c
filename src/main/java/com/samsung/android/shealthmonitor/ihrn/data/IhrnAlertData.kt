/*
 * Represents an alert row for the IhrnAlertData table, built on CommonData. Constructors either
 * mint a fresh random UUID with this device's UUID and package, using zero or given times, or take
 * an existing identity. setTimeAsNow and setTimeWith then fill the timestamps and return the same
 * object for chaining, and toJson serializes it.
 */
package com.samsung.android.shealthmonitor.ihrn.data

import com.samsung.android.shealthmonitor.dataroom.data.CommonData
import com.samsung.android.shealthmonitor.helper.ContextHolder
import com.samsung.android.shealthmonitor.ihrn.util.TimeData
import com.samsung.android.shealthmonitor.ihrn.util.TimeDataUtil
import com.samsung.android.shealthmonitor.util.Utils

import java.util.UUID

import org.json.JSONObject

class IhrnAlertData : CommonData {
    companion object {
        const val TABLE_NAME = "IhrnAlertData"
        private val TAG = "SHWearMonitor-" + IhrnAlertData::class.java.simpleName
    }

    constructor() : super(
        UUID.randomUUID().toString(), Utils.getDeviceUUID(), ContextHolder.getContext().packageName, 0, 0, 0, 0
    )
    /**
     * createTime, startTime and updateTime all receive the same value.
     */
    constructor(time: Long, timeOffset: Long) : super(
        UUID.randomUUID().toString(), Utils.getDeviceUUID(), ContextHolder.getContext().packageName, time, time, time,
        timeOffset
    )
    constructor(uuid: String, deviceName: String, packageName: String) :
            super(uuid, deviceName, packageName, 0, 0, 0, 0)


    fun setTimeAsNow(): IhrnAlertData {
        TimeDataUtil.getLocalTime().apply {
            this@IhrnAlertData.createTime = utcMilliSec
            this@IhrnAlertData.startTime = this@IhrnAlertData.createTime
            this@IhrnAlertData.updateTime = this@IhrnAlertData.createTime
            this@IhrnAlertData.timeOffset = timeOffsetMilliSec
        }
        return this
    }

    /**
     * Example: utcMilliSec 5000 and timeOffsetMilliSec 3600000 give create, start and update time
     * 5000 and a timeOffset of 3600000.
     */
    fun setTimeWith(time: TimeData): IhrnAlertData {
        this@IhrnAlertData.createTime = time.utcMilliSec
        this@IhrnAlertData.startTime = this@IhrnAlertData.createTime
        this@IhrnAlertData.updateTime = this@IhrnAlertData.startTime
        this@IhrnAlertData.timeOffset = time.timeOffsetMilliSec

        return this
    }

    /**
     * Adds nothing beyond CommonData's makeJsonObject.
     */
    fun toJson(): JSONObject {
        return makeJsonObject()
    }
}

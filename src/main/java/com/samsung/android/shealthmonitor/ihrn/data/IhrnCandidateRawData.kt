/*
 * Represents a candidate row for the IhrnCandidateRawData table, built on CommonData, pairing an
 * optional tachogram with a POSITIVE or NEGATIVE type. Each constructor mints a random UUID plus
 * this device's UUID and package, with zero or given times. setTimeAsNow or setTimeWith then fill
 * the three timestamps and the offset, returning the same object.
 */
package com.samsung.android.shealthmonitor.ihrn.data

import com.samsung.android.shealthmonitor.dataroom.data.CommonData
import com.samsung.android.shealthmonitor.helper.ContextHolder
import com.samsung.android.shealthmonitor.ihrn.util.TimeData
import com.samsung.android.shealthmonitor.ihrn.util.TimeDataUtil
import com.samsung.android.shealthmonitor.util.Utils

import java.util.UUID

class IhrnCandidateRawData : CommonData {
    constructor() : super(
        UUID.randomUUID().toString(), Utils.getDeviceUUID(), ContextHolder.getContext().packageName, 0, 0, 0, 0
    )
    constructor(time: Long, timeOffset: Long) : super(
        UUID.randomUUID().toString(), Utils.getDeviceUUID(), ContextHolder.getContext().packageName, time, time, time, timeOffset
    )

    fun setTimeAsNow(): IhrnCandidateRawData {
        // A single TimeDataUtil.getLocalTime call feeds every field, so create, start and update
        // time are identical.
        TimeDataUtil.getLocalTime().apply {
            this@IhrnCandidateRawData.createTime = utcMilliSec
            this@IhrnCandidateRawData.startTime = this@IhrnCandidateRawData.createTime
            this@IhrnCandidateRawData.updateTime = this@IhrnCandidateRawData.createTime
            this@IhrnCandidateRawData.timeOffset = timeOffsetMilliSec
        }
        return this
    }

    fun setTimeWith(time: TimeData): IhrnCandidateRawData {
        this@IhrnCandidateRawData.createTime = time.utcMilliSec
        this@IhrnCandidateRawData.startTime = this@IhrnCandidateRawData.createTime
        this@IhrnCandidateRawData.updateTime = this@IhrnCandidateRawData.startTime
        this@IhrnCandidateRawData.timeOffset = time.timeOffsetMilliSec
        return this
    }

    var tachogramData: IhrnTachogramData? = null
    /**
     * Stays POSITIVE until a caller sets it.
     */
    var type: IhrnDataType = IhrnDataType.POSITIVE

    companion object {
        const val TABLE_NAME = "IhrnCandidateRawData"
        private val TAG = "SHWearMonitor-" + IhrnCandidateRawData::class.java.simpleName
    }
}

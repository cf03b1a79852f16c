/*
 * Represents a raw sample row for the IhrnRawData table, built on CommonData, holding a tachogram
 * and the uuid of its ihrn data record. Constructors mint a random UUID with this device's UUID
 * and package, or take an existing identity. setTimeAsNow stamps the row from Calendar, and toJson
 * extends CommonData's JSON with that uuid and the Base64 arrays.
 */
package com.samsung.android.shealthmonitor.ihrn.data

import android.util.Base64

import com.samsung.android.shealthmonitor.dataroom.data.CommonData
import com.samsung.android.shealthmonitor.helper.ContextHolder
import com.samsung.android.shealthmonitor.util.Utils

import java.util.Calendar
import java.util.UUID

import org.json.JSONException
import org.json.JSONObject

class IhrnRawData : CommonData {
    companion object {
        const val TABLE_NAME = "IhrnRawData"
        private val TAG = "SHWearMonitor-" + IhrnRawData::class.java.simpleName
    }

    constructor() : super(
        UUID.randomUUID().toString(), Utils.getDeviceUUID(), ContextHolder.getContext().packageName, 0, 0, 0, 0
    )
    constructor(time: Long, timeOffset: Long) : super(
        UUID.randomUUID().toString(), Utils.getDeviceUUID(), ContextHolder.getContext().packageName, time, time, time,
        timeOffset
    )
    constructor(uuid: String, deviceUuid: String, packageName: String) :
            super(uuid, deviceUuid, packageName, 0, 0, 0, 0)


    fun setTimeAsNow(): IhrnRawData {
        Calendar.getInstance().apply {
            this@IhrnRawData.createTime = timeInMillis
            this@IhrnRawData.startTime = this@IhrnRawData.createTime
            this@IhrnRawData.updateTime = this@IhrnRawData.createTime
            // The offset is the default zone's standard offset plus its daylight offset; for
            // example, 3600000 + 3600000 = 7200000 ms during summer time in a UTC+1 zone.
            this@IhrnRawData.timeOffset = (get(Calendar.ZONE_OFFSET) + get(Calendar.DST_OFFSET)).toLong()
        }
        return this
    }

    var tachogramData: IhrnTachogramData? = null
    var ihrnDataUuid: String? = null

    @Throws(JSONException::class)
    fun toJson(): JSONObject {
        return makeJsonObject().apply {
            put("ihrn_datauuid", ihrnDataUuid)
            // NO_WRAP keeps each encoding on a single line. A missing tachogram or array yields
            // null, and org.json's put removes the key when given a null value, so that field is
            // left out.
            put("hr_array", tachogramData?.hrArray?.let { Base64.encodeToString(it, Base64.NO_WRAP) })
            put("hr_indices", tachogramData?.hrIndices?.let { Base64.encodeToString(it, Base64.NO_WRAP) })
            put("ppg_array", tachogramData?.ppgArray?.let { Base64.encodeToString(it, Base64.NO_WRAP) })
        }
    }
}

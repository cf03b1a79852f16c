/*
 * Assembles JSON payloads that describe this watch and the feature's state for the other side.
 * createInformation combines records loaded from a bundled metadata JSON file with device,
 * platform, app and preference values. createLatestWorkingTime reads the last working time from
 * preferences. If createInformation hits a JSONException, or createLatestWorkingTime hits any
 * exception, the error is logged and the partly filled object is returned instead of being thrown.
 */
package com.samsung.android.shealthmonitor.ihrn.message

import android.bluetooth.BluetoothAdapter
import android.os.Build
import com.samsung.android.shealthmonitor.helper.SharedPreferenceHelper
import com.samsung.android.shealthmonitor.ihrn.util.IhrnSharedPreference
import com.samsung.android.shealthmonitor.util.CSCUtil
import com.samsung.android.shealthmonitor.util.LOG
import com.samsung.android.shealthmonitor.util.MetaData
import com.samsung.android.shealthmonitor.util.Utils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class WearableMessageBuilder() {
    companion object {
        private val TAG = "SHWearMonitor-" + WearableMessageBuilder::class.java.simpleName
    }

    fun createInformation(): JSONObject {
        val packet = JSONObject()
        try {
            // metadata
            val metadataList = MetaData().load("ihrn_metadata.json")
            val jMetadatas = JSONArray()
            for (data in metadataList) {
                // Each element of the loaded list must be a map. Any other element throws
                // ClassCastException, which the JSONException handler below does not catch.
                val metadata = data as Map<*, *>
                val jMetadata = JSONObject()
                for (datum in metadata.entries) {
                    // Each entry has its own try. A key that is not a String, or a value
                    // JSONObject rejects, is logged and skipped, so the record's other entries are
                    // still added.
                    try {
                        jMetadata.put(datum.key as String, datum.value)
                    } catch (e: Exception) {
                        LOG.i(TAG, e.toString())
                    }
                }
                jMetadatas.put(jMetadata)
            }
            // The metadata array is added before the device fields. A JSONException in any of the
            // later puts leaves the metadata in the returned packet.
            packet.put("metadata", jMetadatas)
            packet.put("device_nick_name",
                    BluetoothAdapter.getDefaultAdapter().name)
            packet.put("device_name", Build.MODEL)
            packet.put("device_id", Utils.getDeviceUUID())
            packet.put("device_type", 2003132786)
            packet.put("extuk", SharedPreferenceHelper.getExtuk())
            packet.put("booting_time", Utils.getBootingTime())
            packet.put("platform_version", Build.VERSION.RELEASE)
            packet.put("sdk_version", Build.VERSION.SDK_INT.toString())
            packet.put("app_version", Utils.getAppVersionName())
            packet.put("app_version_code", Utils.getAppVersionCode())
            packet.put("package_name", "com.samsung.health.samd.bp")
            packet.put("bt_address", Utils.getBluetoothAddress())
            val sharePref = IhrnSharedPreference()
            packet.put("tnc", sharePref.getTncCompleted())
            packet.put("working_state", sharePref.getOnOffStatus())
            packet.put("feature_support", CSCUtil.isIhrnSupported())
        } catch (e: JSONException) {
            LOG.e(TAG, "Failed to create message $e", e)
        }
        LOG.v(TAG, "information : $this")

        return packet
    }

    fun createLatestWorkingTime(): JSONObject {
        val packet = JSONObject()
        try {
            // Both fields come from one stored working-time object. If reading it fails, the catch
            // returns an empty object, and no utc or time_offset key is sent.
            val latestWorkingTime = IhrnSharedPreference().getLatestWorkingTime()
            packet.put("utc",
                    latestWorkingTime.utcMilliSec)
            packet.put("time_offset",
                    latestWorkingTime.timeOffsetMilliSec)
        } catch (e: Exception) {
            LOG.e(TAG, "failed to create message $e", e)
        }
        return packet
    }
}

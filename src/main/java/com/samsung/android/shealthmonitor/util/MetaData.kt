/*
 * Reads a JSON asset through the context held by ContextHolder and turns each entry of its
 * "metadata" array into a map of three string fields. Reading and parsing sit in separate try
 * blocks, so an I/O or parse failure ends in an empty or partial list instead of an exception.
 */
package com.samsung.android.shealthmonitor.util

import com.samsung.android.shealthmonitor.helper.ContextHolder
import org.json.JSONObject

class MetaData {
    private val TAG = "SHWearMonitor-" + MetaData::class.java.simpleName

    fun load(path: String): List<Map<String, String>> {
        val metadataList: MutableList<Map<String, String>> = mutableListOf()
        var buffer: ByteArray? = null
        try {
            // With no held context or no assets, the safe calls give null, buffer stays null, and
            // an empty list is returned.
            val inputStream = ContextHolder.getContext()?.assets?.open(path)
            if (inputStream != null) {
                val bytes = ByteArray(inputStream.available())
                inputStream.use {
                    it.read(bytes)
                }
                buffer = bytes
            }
        } catch (e: Exception) {
            // an unreadable asset leaves the list empty
        }
        if (buffer != null) {
            try {
                val json = String(buffer!!, Charsets.UTF_8)
                val root = JSONObject(json)
                val metadataObj = root.getJSONArray("metadata")
                val length = metadataObj.length()
                for (index in 0 until length) {
                    val meta = mutableMapOf<String, String>()

                    // Each entry needs all three keys; a missing key throws, and the catch ends
                    // the loop but keeps maps already added. For example, if the third of five
                    // entries lacks release_date_utc, two maps are returned.
                    val featureVersion = metadataObj.getJSONObject(index).getString("feature_version")
                    meta["feature_version"] = featureVersion

                    val algorithmVersion = metadataObj.getJSONObject(index).getString("algorithm_version")
                    meta["algorithm_version"] = algorithmVersion

                    val releaseDateUtc = metadataObj.getJSONObject(index).getString("release_date_utc")
                    meta["release_date_utc"] = releaseDateUtc

                    metadataList.add(meta)
                }
            } catch (e: Exception) {
                LOG.i(TAG, e.toString())
            }
        }
        return metadataList
    }

    companion object
}

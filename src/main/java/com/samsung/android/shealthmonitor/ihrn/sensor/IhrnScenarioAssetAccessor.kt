/*
 * Opens every file in an asset folder chosen by the persisted emulator scenario number and returns
 * the streams sorted by the numeric prefix of their names. get builds the path, lists the folder,
 * sorts the names, then opens each file. The caller owns the returned streams.
 */
package com.samsung.android.shealthmonitor.ihrn.sensor

import com.samsung.android.shealthmonitor.helper.ContextHolder
import com.samsung.android.shealthmonitor.ihrn.util.IhrnSharedPreference
import com.samsung.android.shealthmonitor.util.LOG
import java.io.InputStream

class IhrnScenarioAssetAccessor : IhrnScenarioAccessor {
    companion object {
        private val TAG =
            "SHWearMonitor-" + IhrnScenarioAssetAccessor::class.java.simpleName
    }

    override fun get() : ArrayList<InputStream> {
        val context = ContextHolder.getContext()

        val assetManager = context.assets
        val path = createScenarioPath()
        // If the listing is null or empty, an empty list is returned and the log reports 0.
        val list = assetManager.list(path)

        val inputStreamList = arrayListOf<InputStream>()

        if (list != null) {
            // order files by the numeric prefix before the first "_"
            val sortedList = list.toMutableList()
            // Every name needs digits before its first "_", or toInt throws; for example
            // "10_a.csv" comes after "2_b.csv", unlike in plain string order.
            sortedList.sortWith(
                Comparator { a, b ->

                    if (a.split("_")[0].toInt() > b.split("_")[0].toInt())
                        1
                    else
                        if (a.split("_")[0].toInt() < b.split("_")[0].toInt())
                            -1
                        else
                            0
                }
            )

            sortedList.forEach { file ->
                inputStreamList.add(assetManager.open( "${path}$file"))
            }
        }

        LOG.i(TAG, "load ${inputStreamList.size} from $path")

        return inputStreamList
    }

    private fun createScenarioPath() : String {
        val sharedPreference = IhrnSharedPreference()
        // The path ends in a slash so file names can be appended directly; for example, number 3
        // gives "IHRN_scenario/3_scenario/".
        return "IHRN_scenario/" + sharedPreference.sensorEmulatorScenarioNumber + "_scenario/"
    }
}

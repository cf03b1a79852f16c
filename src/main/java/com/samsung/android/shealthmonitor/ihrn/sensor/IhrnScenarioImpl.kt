/*
 * Replays recorded sensor data. load fetches all scenario streams from the accessor, and each next
 * call parses one of them into IhrnSensorData rows. The file is picked by a counter kept in shared
 * preferences, so successive calls, even across restarts, step through the files in turn. Until
 * load runs, next returns an empty list. readFile closes each stream after reading it, so reading
 * the same file again needs a new load.
 */
package com.samsung.android.shealthmonitor.ihrn.sensor

import com.samsung.android.shealthmonitor.ihrn.util.IhrnSharedPreference
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

class IhrnScenarioImpl(private val accessor: IhrnScenarioAccessor) : IhrnScenario {
    companion object {
        private val TAG =
            "SHWearMonitor-" + IhrnScenario::class.java.simpleName
    }

    /**
     * Stays null until load is called.
     */
    private var streamList: ArrayList<InputStream>? = null
    private val sharedPreference = IhrnSharedPreference()

    fun load() : Int {
        streamList = accessor.get()
        return streamList?.size ?: 0
    }

    fun next(): List<IhrnSensorData> =
        streamList?.takeIf { it.isNotEmpty() }?.get(getIndex())?.let { readFile(it) } ?: emptyList()

    private fun getIndex(): Int {
        // The stored value is used unchecked, so it must be below the number of files loaded.
        val index = sharedPreference.ihrnTestSeq
        // The persisted sequence wraps around, so with 3 files 0,1,2 are followed by 0. next()
        // does not call this when there are no files.
        sharedPreference.ihrnTestSeq = (index + 1) % (streamList?.size ?: 0)
        return index
    }

    /**
     * Columns map to constructor slots: column 0 fills the slot IhrnSensor fills with the green
     * LED value, columns 1 to 3 the accelerometer, and column 4 the slot for the agc flag.
     */
    private fun readFile(inputStream: InputStream): ArrayList<IhrnSensorData> {
        val list = arrayListOf<IhrnSensorData>()

        InputStreamReader(inputStream).use { reader ->
            BufferedReader(reader).use { bufferedReader ->
                // skip the header line
                bufferedReader.readLine()
                while (true) {
                    // Each field is parsed as a Double and then truncated, so "12.9" gives 12; a
                    // row with fewer than five fields throws.
                    val line = bufferedReader.readLine()?.split(",") ?: break

                    // The timestamp, sysTick and sequence are fixed at zero and wristOn at true,
                    // since the file does not supply them.
                    list.add(
                        IhrnSensorData(
                            0L,
                            0L,
                            line[0].toDouble().toLong(),
                            Accelerometer(line[1].toDouble(), line[2].toDouble(), line[3].toDouble()),
                            line[4].toDouble().toLong(),
                            ecgMode = false,
                            wristOn = true,
                            motionDetected = false,
                            sequence = 0
                        )
                    )
                }
            }
        }

        return list
    }
}

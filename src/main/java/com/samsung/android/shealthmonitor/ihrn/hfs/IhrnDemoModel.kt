/*
 * Replays a stored sensor scenario through IhrnLibrary to build a demonstration alert. Each step
 * is copied into a reused sample buffer and fed to the library, and every AFIB or ALERT result is
 * stored as a POSITIVE candidate. At the end a final alert record and the latest detection time
 * are saved, all while a power lock is held.
 */
package com.samsung.android.shealthmonitor.ihrn.hfs

import com.samsung.android.shealthmonitor.dataroom.data.DataUtil
import com.samsung.android.shealthmonitor.ihrn.data.IhrnAlertData
import com.samsung.android.shealthmonitor.ihrn.data.IhrnCandidateRawData
import com.samsung.android.shealthmonitor.ihrn.data.IhrnDataType
import com.samsung.android.shealthmonitor.ihrn.data.IhrnTachogramData
import com.samsung.android.shealthmonitor.ihrn.library.IhrnLibrary
import com.samsung.android.shealthmonitor.ihrn.room.DataRoomIhrnManager
import com.samsung.android.shealthmonitor.ihrn.sensor.IhrnScenarioAssetAccessor
import com.samsung.android.shealthmonitor.ihrn.sensor.IhrnScenarioImpl
import com.samsung.android.shealthmonitor.ihrn.util.IhrnSharedPreference
import com.samsung.android.shealthmonitor.ihrn.util.PowerLock
import com.samsung.android.shealthmonitor.ihrn.util.TimeData
import com.samsung.android.shealthmonitor.ihrn.util.TimeDataUtil

import java.util.Arrays

class IhrnDemoModel {
    private var library = IhrnLibrary()
    /**
     * Reused for every scenario step; feed reports data.size, so the native side is always told
     * 1500 samples.
     */
    private val ppgRawArray = Array(1500) { IhrnLibrary.IhrnRawSensorData() }
    private val powerLock = PowerLock()

    suspend fun createIhrnAlert() {
        powerLock.requestLock(tag = TAG)
        try {
            // Re-initializing gets a fresh native handle, and the vote counters below are zeroed
            // so history from an earlier run does not carry into this one.
            library.initialize()

            library.numOfAFibCount = 0
            library.numOfNoneAFibCount = 0

            val ihrnScenarioImpl = IhrnScenarioImpl(IhrnScenarioAssetAccessor())
            // Returns the step count; next() is then called exactly once per step in the loop
            // below.
            val scenarioSize = ihrnScenarioImpl.load()

            val startTimeWith = TimeDataUtil.getLocalTime()

            // With scenarioSize 3, step 1 is stamped 20 minutes before now, step 2 is 10 minutes
            // before, and step 3 is at now.
            for (i in 1..scenarioSize) {
                // Each scenario step is placed 10 minutes apart, ending at the current time
                val tempTimeWith = TimeData(
                    startTimeWith.utcMilliSec - (scenarioSize - i) * 10 * 60 * 1000L,
                    startTimeWith.timeOffsetMilliSec
                )

                val ppgResult = ihrnScenarioImpl.next()

                var index = 0
                for (ppgData in ppgResult) {
                    ppgRawArray[index].accx = ppgData.acc.x
                    ppgRawArray[index].accy = ppgData.acc.y
                    ppgRawArray[index].accz = ppgData.acc.z
                    ppgRawArray[index].ppg = ppgData.ppg.toDouble()
                    ppgRawArray[index].sensorConfig = ppgData.sensorConfig.toDouble()
                    ++index
                }
                val ihrnResult = library.feed(ppgRawArray)
                when (ihrnResult.result) {
                    IhrnLibrary.IhrnResult.Result.AFIB,
                    IhrnLibrary.IhrnResult.Result.ALERT -> {
                        // Each AFIB or ALERT step adds one irregular-rhythm vote, which feed
                        // passes to the native library on the next step.
                        library.numOfAFibCount += 1
                        val rawData = IhrnCandidateRawData().also {
                            it.setTimeWith(tempTimeWith)
                            // The candidate covers the minute before its step time; for example, a
                            // step at 12:10:00 gets start time 12:09:00.
                            it.startTime = tempTimeWith.utcMilliSec - 60000L
                            it.type = IhrnDataType.POSITIVE
                            it.tachogramData = IhrnTachogramData().apply {
                                hrArray = DataUtil.convertIntArrayToByteArray(ihrnResult.heartRateList)
                                hrIndices = DataUtil.convertIntArrayToByteArray(ihrnResult.heartRateIndices)
                                // Stores the PPG of all 1500 buffer entries, not only the
                                // heart-rate values.
                                ppgArray = DataUtil.convertDoubleToByteArray(
                                    Arrays.stream(ppgRawArray).mapToDouble { it.ppg }.toArray()
                                )
                                hrLength = ihrnResult.hrLength
                            }
                        }
                        DataRoomIhrnManager.insert(rawData)
                    }
                    else -> {
                    }
                }
            }

            // Stamped with the run's start time rather than any step time, so the alert and the
            // last step share the same moment.
            val alertData = IhrnAlertData().also {
                it.setTimeWith(startTimeWith)
            }
            // Reads the time back from the alert so the preference and the stored alert hold
            // identical values.
            IhrnSharedPreference().latestDetectionTime = TimeData(alertData.createTime, alertData.timeOffset)
            DataRoomIhrnManager.insertIHRNData(alertData)

        } finally {
            // Runs whether every step succeeds or an exception or cancellation ends the method
            // early.
            powerLock.releaseLock(TAG)
        }
    }

    companion object {
        private val TAG = "SHWearMonitor-" + IhrnDemoModel::class.java.simpleName
    }
}

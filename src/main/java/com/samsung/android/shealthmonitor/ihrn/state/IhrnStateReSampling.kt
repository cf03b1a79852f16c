/*
 * Collects a fixed window of PPG and accelerometer samples from a worn device, classifies it with
 * IhrnLibrary and moves the state machine on according to the verdict. run only registers a wear
 * listener. On wear-on the sensor starts, and its first single reading must be stable before the
 * sensor switches to batch mode. Batches are copied into ppgRawArray, and when 1500 samples are
 * in, the sensor stops and a coroutine holding a power lock runs init and then process. init
 * prunes day-old candidate records and seeds the library with positive and negative counts;
 * process stores a new candidate and picks the stop or notification state. before must reset the
 * index and sequence ahead of each run.
 */
package com.samsung.android.shealthmonitor.ihrn.state

import com.samsung.android.shealthmonitor.dataroom.data.DataUtil
import com.samsung.android.shealthmonitor.ihrn.data.IhrnCandidateRawData
import com.samsung.android.shealthmonitor.ihrn.data.IhrnDataType
import com.samsung.android.shealthmonitor.ihrn.data.IhrnTachogramData
import com.samsung.android.shealthmonitor.ihrn.library.IhrnLibrary
import com.samsung.android.shealthmonitor.ihrn.sensor.BodyOffSensorListener
import com.samsung.android.shealthmonitor.ihrn.sensor.IhrnSensorData
import com.samsung.android.shealthmonitor.ihrn.sensor.SensorListener
import com.samsung.android.shealthmonitor.ihrn.util.IhrnSharedPreference
import com.samsung.android.shealthmonitor.ihrn.util.PowerLock
import com.samsung.android.shealthmonitor.ihrn.util.TimeData
import com.samsung.android.shealthmonitor.ihrn.util.TimeDataUtil
import com.samsung.android.shealthmonitor.util.LOG

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class IhrnStateReSampling(private val stateMachineController: IhrnStateMachineController) : IhrnState {
    companion object {
        internal val TAG = "SHWearMonitor-" + IhrnStateReSampling::class.java.simpleName
    }

    /**
     * Next free slot in ppgRawArray; before resets it, and reaching 1500 triggers processing.
     */
    private var ppgRawIndex = 0

    /**
     * Preallocated buffer that is reused across runs: entries are overwritten in place each
     * window, not recreated.
     */
    private val ppgRawArray = Array(1500) { IhrnLibrary.IhrnRawSensorData() }

    /**
     * Sequence number of the last accepted batch, -1 meaning none yet.
     */
    private var dataSequence: Int = -1

    private val ihrnSensorController = stateMachineController.ihrnSensorController
    private val wearStatusSensorController = stateMachineController.wearStatusController

    private val ihrnLibrary = stateMachineController.ihrnLibrary
    private val ihrnDataAccessor = stateMachineController.ihrnDataAccessor

    private val coroutineScope = stateMachineController.coroutineScope
    private var processJob: Job? = null

    private val logger = stateMachineController.logger
    private fun log(msg: String) {
        LOG.i(TAG, msg)
        logger?.log("$TAG $msg\n")
    }

    internal val powerLock = PowerLock()

    private val wearStatusSensorListener: BodyOffSensorListener = object : BodyOffSensorListener {
        override fun onWearOn() {
            log("wear on. keep doing re-sampling")
            ihrnSensorController.registerListener(sensorListener)
            ihrnSensorController.start()
        }

        override fun onWearOff() {
            log("wear off")
            // While a processing job is active, wear-off is ignored so the completed window is
            // still classified; otherwise sampling ends and the machine stops.
            if (processJob?.isActive != true) {
                stopSensor()
                stateMachineController.changeToStop()
            }
        }
    }

    private val sensorListener: SensorListener<IhrnSensorData> = object : SensorListener<IhrnSensorData> {
        override fun onDataReceived(data: IhrnSensorData?) {
            IhrnSharedPreference().latestWorkingTime = TimeDataUtil.getLocalTime()
            // A single non-batch reading acts as the stability gate; null data counts as unstable.
            if (data?.isStable == true) {
                log("changed to Batch")
                ihrnSensorController.changeToBatch()
            } else {
                log("not stable. stop sampling, wait for next regular sampling")
                stopSensor()
                stateMachineController.changeToStop()
            }
        }

        override fun onDataReceived(sensor: List<IhrnSensorData>?) {
            IhrnSharedPreference().latestWorkingTime = TimeDataUtil.getLocalTime()
            log("batch mode called, ${sensor?.size ?: "sensor data list is null"}")
            // Taken from the first element of the batch; -1 when the list is null or carries no
            // sequence.
            val sequence = sensor?.first()?.sequence ?: -1
            if (sequence == -1) {
                log("sequence number is not provided")
            } else {
                // The first batch of a run is accepted with any sequence. After batch 4, batch 6
                // fails the check (4 + 1 ≠ 6) and abandons the run, so windows never span gaps.
                if (dataSequence != -1 && dataSequence + 1 != sequence) {
                    stopSensor()
                    stateMachineController.changeToStop()
                    return
                }
                dataSequence = sequence
            }

            // Only the first batch of a window is checked for stability, and only by its first
            // sample.
            if (ppgRawIndex == 0) {
                val firstSensorData = sensor?.get(0)
                if (firstSensorData?.isStable == false) {
                    log("batch is not stable. stop sampling, wait for next regular sampling")
                    stopSensor()
                    stateMachineController.changeToStop()
                    return
                }
            }

            // Once the buffer is full, later batches are dropped while processing runs.
            if (ppgRawIndex == 1500) {
                log("invalid index length $ppgRawIndex")
                return
            }

            sensor?.forEach {
                ppgRawArray[ppgRawIndex++].apply {
                    accx = it.acc.x
                    accy = it.acc.y
                    accz = it.acc.z
                    ppg = it.ppg.toDouble()
                    sensorConfig = it.sensorConfig.toDouble()
                }
            }

            // Sensors are stopped before launching so that no further batches are collected during
            // classification.
            if (ppgRawIndex == 1500) {
                stopSensor()
                processJob = coroutineScope.launch {
                    // The finally block releases the lock even if init or process throws or the
                    // job is cancelled.
                    powerLock.requestLock(10000L, TAG) // 10 sec timeout for power lock
                    try {
                        init()
                        process()
                    } finally {
                        powerLock.releaseLock(TAG)
                    }
                }
            }
        }

        // A watchdog error ends the run the same way as unstable data.
        override fun onError() {
            log("Re sampling is canceled by sensor watch dog")
            stopSensor()
            stateMachineController.changeToStop()
        }
    }

    internal suspend fun init() {
        LOG.i(TAG, "init")

        val currentTime = TimeDataUtil.getLocalTime()

        // 86,400,000 ms is 24 hours, so records between time 0 and one day ago are deleted as
        // expired.
        val validTime = TimeData(
            currentTime.utcMilliSec - 86400000L,
            currentTime.timeOffsetMilliSec
        )

        ihrnDataAccessor.deleteIhrnCandidateRawData(0, validTime.utcMilliSec)

        val tempList = ihrnDataAccessor.selectAllIhrnCandidateRawData()
        // Only POSITIVE records count as positive; every other remaining record counts as
        // negative.
        val numOfPositive = tempList.stream().filter { it.type == IhrnDataType.POSITIVE }.count().toInt()
        var numOfNegative = tempList.size - numOfPositive

        log("remove expired candidate data until $validTime")
        log("numOfPositive $numOfPositive / numOfNegative $numOfNegative")

        // With no positive candidates left, stored negatives are wiped too, so the library
        // restarts from 0 and 0.
        if (numOfPositive == 0) {
            clearCandidateData()
            // With no positive candidates left, the negative count is reset as well
            numOfNegative = 0
        }

        // The counts are assigned after initialize.
        ihrnLibrary.initialize()

        //Set data to algorithm
        ihrnLibrary.numOfAFibCount = numOfPositive
        ihrnLibrary.numOfNoneAFibCount = numOfNegative
    }

    internal suspend fun process() {
        // The whole 1500-sample buffer is fed in one call.
        val ihrnResult = ihrnLibrary.feed(ppgRawArray)
        log("process ${ihrnResult.result.value}")
        when (ihrnResult.result) {
            IhrnLibrary.IhrnResult.Result.RESAMPLE -> {
                // Only logs whether any sample was taken with sensor config 1; the outcome is
                // still stop.
                if (ppgRawArray.asList().stream().anyMatch { it.sensorConfig == 1.0 }) {
                    log("sensor config runs")
                }
                stateMachineController.changeToStop()
            }

            IhrnLibrary.IhrnResult.Result.CLEAR -> {
                // CLEAR wipes every stored candidate, resetting the counts init will read next
                // time.
                clearCandidateData()
                stateMachineController.changeToStop()
            }

            IhrnLibrary.IhrnResult.Result.NONEAFIB -> {
                val candidate = IhrnCandidateRawData().also {
                    it.setTimeAsNow()
                    // The start time is moved 60,000 ms (one minute) before now.
                    it.startTime -= 60000L
                    it.type = IhrnDataType.NEGATIVE
                }
                ihrnDataAccessor.insert(candidate)
                stateMachineController.changeToStop()
            }

            IhrnLibrary.IhrnResult.Result.AFIB, IhrnLibrary.IhrnResult.Result.ALERT -> {
                val candidate = IhrnCandidateRawData().also {
                    it.setTimeAsNow()
                    it.startTime -= 60000L
                    it.type = IhrnDataType.POSITIVE
                    // Positive records keep the tachogram: heart-rate values, their indices and
                    // all 1500 PPG values, each serialized to bytes.
                    it.tachogramData = IhrnTachogramData().also { t ->
                        t.hrArray = DataUtil.convertIntArrayToByteArray(ihrnResult.heartRateList)
                        t.hrIndices = DataUtil.convertIntArrayToByteArray(ihrnResult.heartRateIndices)
                        t.ppgArray = DataUtil.convertDoubleToByteArray(ppgRawArray.asList().stream().mapToDouble { r -> r.ppg }.toArray())
                        t.hrLength = ihrnResult.hrLength
                    }
                }
                ihrnDataAccessor.insert(candidate)

                // AFIB is stored silently and stops; ALERT also stores the record but moves to the
                // notification state.
                if (ihrnResult.result == IhrnLibrary.IhrnResult.Result.AFIB) {
                    stateMachineController.changeToStop()
                } else {
                    stateMachineController.changeToNotification()
                }
            }
            else -> {
                //this code should not be come here
                stateMachineController.changeToStop()
            }
        }
    }

    /**
     * Cancelling also tears down the sensor and the wear listener.
     */
    override fun cancel() {
        super.cancel()
        stopSensor()
    }

    override fun run() {
        log("re-sampling run")
        // Sampling starts only from the onWearOn callback, not here.
        wearStatusSensorController.register(wearStatusSensorListener)
    }

    override fun before() {
        // Without this reset, a stale index or sequence from the last run would trip the
        // full-buffer or continuity checks.
        dataSequence = -1
        ppgRawIndex = 0
    }

    override fun after() {

    }

    private suspend fun clearCandidateData() {
        ihrnDataAccessor.deleteAllIhrnCandidateRawData()
    }

    /**
     * The wear listener is unregistered too, so every path that stops sampling also ends wear
     * tracking.
     */
    private fun stopSensor() {
        wearStatusSensorController.unregister(wearStatusSensorListener)
        ihrnSensorController.unregisterListener(sensorListener)
        ihrnSensorController.stop()
    }
}

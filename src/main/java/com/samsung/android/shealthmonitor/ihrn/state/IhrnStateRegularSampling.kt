/*
 * Collects a fixed buffer of 1500 raw sensor samples while the watch is worn, runs the library on
 * the full buffer, stores the result as candidate data and moves the state machine on. run() only
 * registers the wear listener, onWearOn starts the sensor, the single-sample callback switches the
 * sensor to batch mode once a sample is stable, and the batch callback checks sequence continuity,
 * fills the buffer and, when it is full, launches init() then process() in a coroutine.
 * dataSequence and ppgRawIndex carry progress between batches and are reset by before(), so
 * before() must run ahead of run(). Failed or interrupted sampling goes through
 * changeToResampleWithDelay, which sets a short alarm, switches to re-sampling or stops.
 */
package com.samsung.android.shealthmonitor.ihrn.state

import com.samsung.android.shealthmonitor.dataroom.data.DataUtil
import com.samsung.android.shealthmonitor.ihrn.alarm.IhrnAlarm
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
import java.util.Arrays

class IhrnStateRegularSampling(private val stateMachineController: IhrnStateMachineController) : IhrnState {

    companion object {
        val TAG = "SHWearMonitor-${IhrnStateRegularSampling::class.java.simpleName}"
    }

    /**
     * Preallocated once and overwritten in place on each run; process() only runs once all 1500
     * slots have been written by the current run.
     */
    private val ppgRawArray = Array(1500) { IhrnLibrary.IhrnRawSensorData() }

    private val ihrnSensorController = stateMachineController.ihrnSensorController
    private val wearStatusSensorController = stateMachineController.wearStatusController
    private val ihrnLibrary = stateMachineController.ihrnLibrary
    private val ihrnDataAccessor = stateMachineController.ihrnDataAccessor

    /**
     * -1 means no batch sequence has been seen since before(), so the first batch is accepted
     * whatever its number.
     */
    private var dataSequence: Int = -1
    /**
     * Next slot to write; reaching 1500 starts processing.
     */
    private var ppgRawIndex = 0
    private var processJob: Job? = null
    private val coroutineScope = stateMachineController.coroutineScope
    private val ihrnAlarmController = stateMachineController.ihrnAlarmController

    private val logger = stateMachineController.logger

    private fun log(message: String) {
        LOG.i(TAG, message)
        logger?.log("$TAG-$message\n")
    }

    val powerLock = PowerLock()

    private val wearStatusSensorListener: BodyOffSensorListener = object : BodyOffSensorListener {
        override fun onWearOn() {
            log("wear on. start ppg sensor")
            ihrnSensorController.registerListener(ihrnSensorListener)
            ihrnSensorController.start()
        }

        // Wear-off is ignored while the processing job is active, so a verdict already being
        // computed still finishes; with no job or a finished one, sampling is abandoned through
        // the delayed re-sample path.
        override fun onWearOff() {
            log("wear off ${processJob?.isActive}")

            if (processJob?.isActive != true) {
                changeToResampleWithDelay()
            }
        }
    }

    private val ihrnSensorListener = object : SensorListener<IhrnSensorData> {
        override fun onError() {
            log("regular sampling is canceled by sensor watch dog")
            stopSensor()
            stateMachineController.changeToStop()
        }

        // A null or unstable sample does not wait for the next one; it leaves sampling at once
        // through the delayed re-sample path.
        override fun onDataReceived(sensorData: IhrnSensorData?) {
            IhrnSharedPreference().latestWorkingTime = TimeDataUtil.getLocalTime()

            if (sensorData != null && sensorData.isStable) {
                log("change to Batch")
                ihrnSensorController.changeToBatch()
            } else {
                changeToResampleWithDelay()
            }
        }

        override fun onDataReceived(sensorDataList: List<IhrnSensorData>?) {
            log("batch mode called, ${sensorDataList?.size ?: "sensor data list is null"}")
            IhrnSharedPreference().latestWorkingTime = TimeDataUtil.getLocalTime()
            // Only the first sample's sequence is used for continuity, so each batch is treated as
            // one numbered unit.
            val sensorData = sensorDataList?.first()
            val sequence = if (sensorData != null) {
                sensorData.sequence
            } else {
                -1
            }

            // A batch without a sequence number is still buffered; only the continuity check is
            // skipped.
            if (sequence == -1) {
                LOG.e(TAG, "sequence number is not provided")
            } else {
                // Example: after batch 4 the next must be 5; a 7 means batches were lost, and the
                // partial buffer is abandoned.
                if (dataSequence != -1 && (dataSequence + 1) != sequence) {
                    changeToResampleWithDelay()
                    return
                }

                dataSequence = sequence
            }

            // Stability is checked only on the first sample of the first batch; later batches are
            // buffered whatever their stability.
            if (ppgRawIndex == 0) {
                if (sensorDataList!= null && !sensorDataList[0].isStable) {
                    log("batch is not stable. request re-sampling")
                    changeToResampleWithDelay()
                    return
                }
            }

            // the buffer is already full, further batches are ignored
            if (ppgRawIndex == 1500) {
                log("invalid index length $ppgRawIndex")
                return
            }

            sensorDataList?.forEach { sensorData ->
                ppgRawArray[ppgRawIndex++].apply {
                    accx = sensorData.acc.x
                    accy = sensorData.acc.y
                    accz = sensorData.acc.z
                    ppg = sensorData.ppg.toDouble()
                    sensorConfig = sensorData.sensorConfig.toDouble()
                }
            }

            if (ppgRawIndex == 1500) {
                // Wear callbacks are stopped before analysis, so taking the watch off during
                // processing no longer reaches this state; the sensor listener stays registered
                // and any further batch hits the full-buffer guard.
                wearStatusSensorController.unregister(wearStatusSensorListener)

                processJob = coroutineScope.launch() {
                    // The lock is released in finally, so it is freed even if init() or process()
                    // throws.
                    powerLock.requestLock(10000L, TAG)

                    try {
                        // init() must come first because it sets the library's stored counts that
                        // feed() runs with.
                        init()

                        process(sensorDataList)
                    } finally {
                        powerLock.releaseLock(TAG)
                    }
                }
            }
        }
    }

    /**
     * Every branch except RESAMPLE stops the sensor. AFIB and ALERT store a POSITIVE record with
     * tachogram data, NONEAFIB stores a NEGATIVE record without it, and CLEAR deletes all stored
     * candidates instead of adding one; only ALERT moves to notification.
     */
    private suspend fun process(sensorDataList: List<IhrnSensorData>?) {
        val ihrnResult = ihrnLibrary.feed(ppgRawArray)
        log("process ${ihrnResult.result.value}")

        when (ihrnResult.result) {
            IhrnLibrary.IhrnResult.Result.CLEAR -> {
                stopSensor()

                clearCandidateData()
                stateMachineController.changeToStop()
            }
            IhrnLibrary.IhrnResult.Result.AFIB -> {
                stopSensor()

                val ihrnCandidateRawData = IhrnCandidateRawData().apply {
                    setTimeAsNow()
                    // The record's start is moved 60000 ms earlier than the time set by
                    // setTimeAsNow.
                    startTime -= 60000L
                    type = IhrnDataType.POSITIVE
                }

                val tachogramData = IhrnTachogramData().apply {
                    hrArray = DataUtil.convertIntArrayToByteArray(ihrnResult.heartRateList)
                    hrIndices = DataUtil.convertIntArrayToByteArray(ihrnResult.heartRateIndices)
                    // The ppg values of all 1500 buffered samples are kept in buffer order
                    // alongside the heart-rate data.
                    ppgArray = DataUtil.
                    convertDoubleToByteArray(Arrays.stream(ppgRawArray).mapToDouble { it.ppg }.toArray())
                    hrLength = ihrnResult.hrLength
                }
                ihrnCandidateRawData.tachogramData = tachogramData

                ihrnDataAccessor.insert(ihrnCandidateRawData)

                stateMachineController.changeToStop()
            }
            IhrnLibrary.IhrnResult.Result.NONEAFIB -> {
                stopSensor()

                val ihrnCandidateRawData = IhrnCandidateRawData().apply {
                    setTimeAsNow()
                    startTime -= 60000L
                    type = IhrnDataType.NEGATIVE
                }
                ihrnDataAccessor.insert(ihrnCandidateRawData)

                stateMachineController.changeToStop()
            }
            IhrnLibrary.IhrnResult.Result.ALERT -> {
                stopSensor()

                val ihrnCandidateRawData = IhrnCandidateRawData().apply {
                    setTimeAsNow()
                    startTime -= 60000L
                    type = IhrnDataType.POSITIVE
                }

                val tachogramData = IhrnTachogramData().apply {
                    hrArray = DataUtil.convertIntArrayToByteArray(ihrnResult.heartRateList)
                    hrIndices = DataUtil.convertIntArrayToByteArray(ihrnResult.heartRateIndices)
                    ppgArray = DataUtil.
                    convertDoubleToByteArray(Arrays.stream(ppgRawArray).mapToDouble { it.ppg }.toArray())
                    hrLength = ihrnResult.hrLength
                }
                ihrnCandidateRawData.tachogramData = tachogramData

                ihrnDataAccessor.insert(ihrnCandidateRawData)

                stateMachineController.changeToNotification()
            }
            IhrnLibrary.IhrnResult.Result.RESAMPLE -> {
                // The decision rests on the last sample of the batch that filled the buffer.
                val sensorData = sensorDataList?.last()

                if (sensorData != null && sensorData.isStable) {
                    // still stable: hand over to the re-sampling state
                    if ( ppgRawArray.asList().any {it.sensorConfig == 1.0}) {
                        log("sensor config runs")
                    }

                    // Only the listener is removed; the sensor is not stopped, so it keeps running
                    // for the re-sampling state.
                    ihrnSensorController.unregisterListener(ihrnSensorListener)
                    stateMachineController.changeToResample()
                } else {
                    // not stable: drop this case and wait for the next sampling
                    log("last sensor data is not stable. drop the case")
                    stopSensor()
                    stateMachineController.changeToStop()
                }
            }
            else -> {
                // Any other result ends sampling without storing anything.
                stopSensor()
                stateMachineController.changeToStop()
            }
        }
    }

    /**
     * Prunes stored candidates older than one day, counts the remainder by type and initializes
     * the library with those counts. Example: 2 positive and 3 negative left gives counts 2 and 3;
     * 0 positive and 3 negative deletes all five and gives 0 and 0.
     */
    private suspend fun init() {
        LOG.i(TAG, "init")

        val timeData = TimeDataUtil.getLocalTime()
        // 86400000 ms is 24 hours; only the UTC time moves back, the offset is kept.
        val expiredTimeData = TimeData(timeData.utcMilliSec - 86400000L,
                timeData.timeOffsetMilliSec
        )
        // Deletes records in the range from time 0 up to the cutoff.
        ihrnDataAccessor.deleteIhrnCandidateRawData(0L, expiredTimeData.utcMilliSec)

        val candidateDataList = ihrnDataAccessor.selectAllIhrnCandidateRawData()
        var positiveNum = candidateDataList.stream().filter{it.type == IhrnDataType.POSITIVE}.count().toInt()
        var negativeNum = candidateDataList.size - positiveNum

        log("remove expired candidate data until ${expiredTimeData}")
        log("numOfPositive $positiveNum / numOfNegative $negativeNum")

        if (positiveNum == 0) {
            // no positive candidates left: clear all stored candidates
            clearCandidateData()
            negativeNum = 0
        }

        // The counts are assigned after initialize(), so these values are the ones in place when
        // feed() runs.
        ihrnLibrary.initialize()
        ihrnLibrary.numOfAFibCount = positiveNum
        ihrnLibrary.numOfNoneAFibCount = negativeNum
    }

    /**
     * Starts each run with an empty buffer and no known sequence.
     */
    override fun before() {
        dataSequence = -1
        ppgRawIndex = 0
    }

    /**
     * The sensor is not started here; it starts only when onWearOn fires.
     */
    override fun run() {
        log("regular sampling run")
        wearStatusSensorController.register(wearStatusSensorListener)
    }

    /**
     * Removes both listeners and stops the sensor.
     */
    override fun cancel() {
        super.cancel()
        stopSensor()
    }

    override fun after() {

    }

    private suspend fun clearCandidateData() {
        ihrnDataAccessor.deleteAllIhrnCandidateRawData()
    }

    /**
     * Used on every path that ends sampling; the two hand-overs to re-sampling instead remove only
     * the sensor listener and leave the sensor running.
     */
    private fun stopSensor() {
        wearStatusSensorController.unregister(wearStatusSensorListener)
        ihrnSensorController.unregisterListener(ihrnSensorListener)
        ihrnSensorController.stop()
    }

    /**
     * Computes what remains of a 60-second window measured from the alarm receive time. Example:
     * received 20 s ago gives 40000 ms, so a 40000 ms alarm is set and the state stops; received
     * 75 s ago gives -15000 ms and closes the window. A null receive time counts as 0, so the
     * elapsed time is the whole current UTC time and the window is always closed.
     */
    private fun changeToResampleWithDelay() {
        val diffMilliSec = 60000L - (TimeDataUtil.getLocalTime().utcMilliSec
                - (ihrnAlarmController.getAlarmReceiveTime()?.utcMilliSec ?: 0L))
        // Integer division truncates, so anything under 1000 ms left, such as 500 ms, gives 0 and
        // takes the closing path.
        val diffSec = (diffMilliSec / 1000L).toInt()

        log("request re-sampling after $diffSec sec")

        if (diffSec <= 0) {
            log("time to close Re sampling")
            // With the window closed, a worn watch goes straight to re-sampling, while a removed
            // one stops and waits for the next regular sampling.
            if (wearStatusSensorController.isWearOn()) {
                log("wear on. just change it to re-sampling")
                wearStatusSensorController.unregister(wearStatusSensorListener)
                ihrnSensorController.unregisterListener(ihrnSensorListener)
                stateMachineController.changeToResample()
            } else {
                log("wear off. stop and wait for regular sample")
                stopSensor()

                stateMachineController.changeToStop()
            }
        } else {
            // Sampling stops now and the alarm is set for the remaining part of the window.
            ihrnAlarmController.set(IhrnAlarm(diffMilliSec, "ALARM_NAME_1MIN"))
            stopSensor()
            stateMachineController.changeToStop()
        }

    }
}

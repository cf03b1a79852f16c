/*
 * Drives sensor type 37 through the SensorManager wrapper and turns its events into IhrnSensorData
 * for one client listener. start registers the listener with batch size ONE, arms a watchdog and
 * preallocates 250 reusable records. changeToBatch switches to MAX batching, and stop undoes
 * everything start did. Each event cancels the watchdog and holds a power lock while it delivers
 * either one new record (a count of 1 outside batch mode) or the whole reused 250-record list (a
 * count of 250). That list is overwritten by the next batch, so clients must copy anything they
 * keep.
 */
package com.samsung.android.shealthmonitor.ihrn.sensor

import com.samsung.android.hardware.sensormanager.SemPpgIhrnSensorAttribute
import com.samsung.android.hardware.sensormanager.SemPpgIhrnSensorEvent
import com.samsung.android.hardware.sensormanager.SemPpgIhrnSensorParam
import com.samsung.android.hardware.sensormanager.SemSensorEvent
import com.samsung.android.hardware.sensormanager.SemSensorListener
import com.samsung.android.shealthmonitor.ihrn.util.PowerLock
import com.samsung.android.shealthmonitor.sensor.SensorManager
import com.samsung.android.shealthmonitor.util.LOG
import java.util.Timer
import java.util.TimerTask

class IhrnSensor(private val sensorManager: SensorManager) : IhrnSensorController {

    companion object {
        private val TAG =
            "SHWearMonitor-" + IhrnSensor::class.java.simpleName
    }

    /**
     * Fires if no event arrives within 5 s of start; the first event cancels it for the rest of
     * the run.
     */
    private var watchDogTimer : Timer? = null
    private val powerLock = PowerLock()

    /**
     * Holds one client only: registering replaces it, and unregistering clears it whatever
     * listener is passed.
     */
    private var clientListener: SensorListener<IhrnSensorData>? = null

    /**
     * Guards start so a second call does not register the sensor listener twice.
     */
    private var isRunning = false
    private var isBatchMode = false
    private var ihrnSensorDataList: List<IhrnSensorData>? = null

    override fun registerListener(listener: SensorListener<IhrnSensorData>) {
        clientListener = listener
    }

    override fun unregisterListener(listener: SensorListener<IhrnSensorData>) {
        clientListener = null
    }

    override fun start() {
        if (isRunning) {
            LOG.i(TAG, "already running")
            return
        }

        watchDogTimer = Timer()
        // The task cancels itself on its first run, so onError is reported once, on the Timer
        // thread, despite the 1000 ms period.
        watchDogTimer?.schedule(object: TimerTask() {
            override fun run() {
                LOG.e(TAG, "watchdog detects sensor stuck")
                cancel()
                clientListener?.onError()
            }
        }, 5000L, 1000L)

        // Every start begins in single-sample mode, even if the previous run had switched to
        // batch.
        isBatchMode = false
        isRunning = true

        LOG.i(TAG, "start")
        // 250 matches the only batch count accepted below; the records are allocated once per
        // start and then filled in place.
        ihrnSensorDataList = List(250) {
            IhrnSensorData(
                0L,
                0L,
                0L,
                Accelerometer(0.0, 0.0, 0.0),
                0L,
                ecgMode = false,
                wristOn = false,
                motionDetected = false,
                sequence = 0
            )
        }

        // The listener is registered before setAttribute, because the attribute is applied to that
        // listener.
        sensorManager.registerListener(sensorListener, 37)

        val ihrnSensorAttribute = SemPpgIhrnSensorAttribute()
        ihrnSensorAttribute.batchMode = SemPpgIhrnSensorParam.BatchMode.ONE
        sensorManager.setAttribute(sensorListener, 37, ihrnSensorAttribute)
    }

    override fun stop() {
        LOG.i(TAG, "stop")

        sensorManager.unregisterListener(sensorListener, 37)
        // Clearing the list means a batch still in flight fills nothing and passes null to the
        // client.
        ihrnSensorDataList = null
        isBatchMode = false
        isRunning = false
        watchDogTimer?.cancel()
        watchDogTimer = null
    }

    override fun changeToBatch() {
        LOG.i(TAG, "change to batch")

        // Setting the flag first makes single-sample events that still arrive fall to the
        // invalid-count branch.
        isBatchMode = true
        val ihrnSensorAttribute = SemPpgIhrnSensorAttribute()
        ihrnSensorAttribute.batchMode = SemPpgIhrnSensorParam.BatchMode.MAX
        sensorManager.setAttribute(sensorListener, 37, ihrnSensorAttribute)
    }

    /**
     * Reports whether sensor type 37 is available, without registering anything.
     */
    fun isSupport() = sensorManager.isAvailable(37)

    private val sensorListener: SemSensorListener = object : SemSensorListener {
        override fun onEventChanged(semSensorEvent: SemSensorEvent) {
            // Any event cancels the watchdog, even one that is later rejected as invalid.
            watchDogTimer?.cancel()

            // Returns before the power lock is taken, so no lock is left held.
            if (clientListener == null) {
                LOG.e(TAG, "listener is null")
                return
            }

            // A different event class becomes null and ends in the else branch, which logs
            // "invalid type null".
            val event = semSensorEvent as? SemPpgIhrnSensorEvent

            // The lock covers delivery to the client and is released at the end of this method.
            powerLock.requestLock(1000, TAG)

            // raw accelerometer values are scaled by 0.0023950560769054703
            when (event?.eventType) {
                // Example of the scaling: a raw accelerometer value of 1000 becomes about 2.395.
                SemPpgIhrnSensorParam.EventType.NORMAL -> {

                    // In batch mode a count of 1 skips this branch and fails the 250 check, so it
                    // is logged as an invalid count.
                    if (event.count == 1 && !isBatchMode) {
                        clientListener?.onDataReceived(
                            IhrnSensorData(
                                event.timestamp,
                                event.systickList[0],
                                event.ledGreenList[0],
                                Accelerometer(
                                    event.accXArray[0] * 0.0023950560769054703,
                                    event.accYArray[0] * 0.0023950560769054703,
                                    event.accZArray[0] * 0.0023950560769054703
                                ),
                                if (event.agcList[0]) 1L else 0L,
                                event.ecgModeList[0],
                                event.wristList[0],
                                event.motionList[0],
                                event.dataSequence
                            )
                        )
                    }
                    else if (event.count == 250) {
                        for (i in 0 until event.count) {
                            ihrnSensorDataList?.get(i)?.let {
                                // All 250 records get the event's single timestamp and sequence;
                                // the per-sample timing is in sysTick.
                                it.timeStamp = event.timestamp
                                it.sysTick = event.systickList[i]
                                it.ppg = event.ledGreenList[i]
                                it.acc.x = event.accXArray[i] * 0.0023950560769054703
                                it.acc.y = event.accYArray[i] * 0.0023950560769054703
                                it.acc.z = event.accZArray[i] * 0.0023950560769054703
                                // The boolean agc flag is stored as 1 or 0 in sensorConfig.
                                it.sensorConfig = if (event.agcList[i]) 1 else 0
                                it.ecgMode = event.ecgModeList[i]
                                it.wristOn = event.wristList[i]
                                it.motionDetected = event.motionList[i]
                                it.sequence = event.dataSequence
                            }
                        }
                        // Sends the same list instance every time, so its contents change with
                        // each batch.
                        clientListener?.onDataReceived(ihrnSensorDataList)
                    }
                    else {
                        LOG.e(TAG, "invalid Count ${event.count}")
                    }
                }
                else -> {
                    LOG.e(TAG, "invalid type ${event?.eventType}")
                }
            }
            powerLock.releaseLock(TAG)
        }

        override fun onStatusChanged(status: Int, message: String) {
        }
    }
}

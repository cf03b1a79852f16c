/*
 * Receives ECG sensor events and feeds each one's lead status to a lead state machine. While the
 * lead is confirmed on and reading is enabled, it converts each packet's samples into a fixed
 * 15000-slot buffer. start resets the buffer and the machine, registers the sensor listener and
 * arms a watchdog, and stop undoes the registration and the watchdog. Consumers call
 * setReadyToRead, then check availableToRead before each readBuffer. Acting as the machine's
 * LeadStatusChangedListener, the class passes lead changes on to the EcgEventListener.
 */
package com.samsung.android.shealthmonitor.ecg.sensor

import com.samsung.android.hardware.sensormanager.SemEcgSensorEvent
import com.samsung.android.hardware.sensormanager.SemSensorEvent
import com.samsung.android.hardware.sensormanager.SemSensorListener
import com.samsung.android.shealthmonitor.ecg.util.EcgConstants
import com.samsung.android.shealthmonitor.sensor.SensorManager
import com.samsung.android.shealthmonitor.util.LOG
import java.util.Timer
import java.util.TimerTask

class EcgSensorImpl(private val sensorManager: SensorManager) : EcgSensor,
    LeadStatusChangedListener {

    private val leadStatusMachineController = LeadStatusMachine(this)
    private var listener: EcgEventListener? = null
    private var isRunning = false
    private var seqNumber = -1
    private var wristPositionPosition = 1
    private var ecgRawBuffer = DoubleArray(10 * 1500)
    private var bufferIndex = 0
    private var readyToRead = false
    private var readCursor = 0
    private var ecgMax: Double? = null
    private var ecgMin: Double? = null

    private var watchDogTimer: Timer? = null

    companion object {
        private var TAG: String = "SHWearMonitor-" + EcgSensorImpl::class.java.simpleName
    }

    override fun getRawBuffer(): DoubleArray {
        return ecgRawBuffer
    }

    private fun init() {
        seqNumber = -1
        ecgMax = null
        ecgMin = null
        bufferIndex = 0
        readCursor = 0
        readyToRead = false
        // sensor type 27 is the ECG sensor
        leadStatusMachineController.leadCount =
            if (
                sensorManager!!.isFeatureSupported(
                    27,
                    "parsed_data"
                )
            ) 50 else 100
        leadStatusMachineController.changeToUnConfirm()
    }

    private val sensorListener: SemSensorListener = object : SemSensorListener {
        override fun onStatusChanged(id: Int, status: String) {}
        override fun onEventChanged(sensorEvent: SemSensorEvent) {
            // Every event cancels the watchdog for good, so it reports only when nothing arrives
            // within the first second after registration.
            watchDogTimer?.cancel()
            watchDogTimer = null

            val event = sensorEvent as? SemEcgSensorEvent ?: return

            val rawData = event.rawValueList
            // Lead status is taken from bits 16 to 23 of raw value 14 and is fed on every packet,
            // even before reading is enabled.
            val sensorLeadStatus = getLeadStatus(rawData[14])
            leadStatusMachineController.feed(sensorLeadStatus)

            if (leadStatusMachineController.isLeadOn()) {
                process(event)
            }
        }
    }

    private fun process(event: SemEcgSensorEvent) {
        // Once the buffer is full, or before setReadyToRead, packets are dropped without updating
        // seqNumber.
        if (bufferIndex >= 10 * 1500) return
        if (!readyToRead) return

        val rawData = event.rawValueList
        val sequenceNumber = getSeqNumber(rawData[15])
        // Sequence numbers wrap at 256, so 255 followed by 0 passes, and the first packet after
        // init is not checked because seqNumber is -1. A gap is reported, but the packet is still
        // stored.
        if (seqNumber != -1 && (seqNumber + 1 and 0xFF) != (sequenceNumber and 0xFF)) {
            LOG.i(TAG, "seq is broken $seqNumber $sequenceNumber")
            listener?.onStatusChanged(EcgConstants.EcgStatus.LEAD_INVALID_SIGNAL)
        }

        seqNumber = sequenceNumber
        val numberOfSamples = getNumOfData(rawData[15])
        val expiredIndex = bufferIndex + numberOfSamples
        val maxIndex = 10 * 1500

        // Example: at bufferIndex 14995, a 10-sample packet gives expiredIndex 15005, so 5 samples
        // are copied and the buffer ends exactly full.
        val samplesToCopy = if (expiredIndex > maxIndex) expiredIndex - maxIndex
        else numberOfSamples

        val dcCor = 2097152
        val lsb = 0.00026614

        // samples start at index 4 of the raw values
        for (i in 4 until 4 + samplesToCopy) {
            // Each sample is (raw - dcCor) * lsb times the wrist sign, which is 1 for left and -1
            // otherwise; a raw value equal to dcCor becomes 0.
            ecgRawBuffer[bufferIndex++] = (rawData[i] - dcCor) * lsb * wristPositionPosition
        }

        // Min and max come only from the first stored packet, at raw values 25 and 26, and the
        // wrist sign is not applied to them.
        if (ecgMax == null) {
            ecgMax = (rawData[25] - dcCor) * lsb
        }
        if (ecgMin == null) {
            ecgMin = (rawData[26] - dcCor) * lsb
        }
    }

    private fun getNumOfData(data: Int): Int {
        // Bits 8 to 15 of raw value 15 set the packet size: zero means 5 samples, and any other
        // value means 10.
        return if (data shr 8 and 0xFF == 0) 5 else 10
    }

    private fun getSeqNumber(data: Int): Int {
        return data and 0xFF
    }

    override fun registerListener(listener: EcgEventListener) {
        this.listener = listener
    }

    override fun unRegisterListener() {
        this.listener = null
    }

    override fun start(wristPos: String) {
        LOG.i(TAG, "start")
        // init clears readyToRead, so the consumer must call setReadyToRead again after every
        // start.
        init()
        wristPositionPosition = if ("left" == wristPos) 1 else -1
        // init and the wrist run before this check, so calling start again resets the buffer and
        // takes the new wrist without registering a second listener.
        if (isRunning) return
        val isSensorRegistered =
            sensorManager.registerListener(sensorListener, 27)
        if (isSensorRegistered) {
            watchDogTimer?.cancel()
            watchDogTimer = null

            // The task cancels itself on its first run, so despite the one-second period it
            // reports SENSOR_NOT_WORKING at most once, on the timer's thread.
            watchDogTimer = Timer().apply {
                schedule(object : TimerTask() {
                    override fun run() {
                        cancel()
                        LOG.i(TAG, "sensor watch dog is expired")
                        listener?.onStatusChanged(EcgConstants.EcgStatus.SENSOR_NOT_WORKING)
                    }
                }, 1000, 1000)
            }

            isRunning = true
        }
    }

    override fun stop() {
        LOG.i(TAG, "stop")
        sensorManager.unregisterListener(sensorListener, 27)
        watchDogTimer?.cancel()
        watchDogTimer = null
        isRunning = false
    }

    override fun availableToRead(): Boolean {
        // True while at least 10 unread samples remain, which is enough for five readBuffer calls.
        return readCursor + 10 <= bufferIndex
    }

    override fun setReadyToRead() {
        readyToRead = true
    }

    // averages two consecutive samples
    override fun readBuffer(): Double {
        // The left operand is evaluated first, so from readCursor 0 this reads slots 0 and 1 and
        // leaves readCursor at 2; callers rely on availableToRead for bounds.
        return (ecgRawBuffer[readCursor++] + ecgRawBuffer[readCursor++]) / 2
    }

    override fun readMinMax(): Pair<Double, Double>? {
        return if (ecgMin != null && ecgMax != null) {
            Pair(ecgMin!!, ecgMax!!)
        } else {
            null
        }
    }

    override fun onLeadOff() {
        listener?.onStatusChanged(EcgConstants.EcgStatus.LEAD_OFF)
    }

    override fun onLeadOn() {
        listener?.onStatusChanged(EcgConstants.EcgStatus.LEAD_ON_CHECKED)
    }

    override fun onLeadUnstable() {
        listener?.onStatusChanged(EcgConstants.EcgStatus.LEAD_UNSTABLE)
    }

    private fun getLeadStatus(param: Int): Int {
        return param and 0xFF0000 shr 16
    }
}

/*
 * Runs one ECG measurement session as a singleton. startEcgLeadDetect starts the sensor and
 * forwards its status events. startEcgMeasuring then resets counters, initializes the library, and
 * starts a 20 ms processing timer and a 100 ms countdown. Each tick feeds five samples to the
 * library, reports progress, and may reject the session with LEAD_INVALID_SIGNAL. At 7500 samples
 * it stops the sensor and timers, builds the result from the library report, and clears state.
 * Status codes reach the caller through the supplied BehaviorSubject.
 */
package com.samsung.android.shealthmonitor.ecg.manager

import com.samsung.android.shealthmonitor.ecg.helper.EcgSharedPreferenceHelper
import com.samsung.android.shealthmonitor.ecg.library.EcgAlgorithm
import com.samsung.android.shealthmonitor.ecg.library.EcgLibrary
import com.samsung.android.shealthmonitor.ecg.library.data.EcgDisplayData
import com.samsung.android.shealthmonitor.ecg.library.data.EcgRecord
import com.samsung.android.shealthmonitor.ecg.library.data.EcgReport
import com.samsung.android.shealthmonitor.ecg.roomdata.data.ElectroCardioGramData
import com.samsung.android.shealthmonitor.ecg.sensor.EcgEventListener
import com.samsung.android.shealthmonitor.ecg.sensor.EcgSensor
import com.samsung.android.shealthmonitor.ecg.sensor.EcgSensorImpl
import com.samsung.android.shealthmonitor.ecg.util.EcgConstants
import com.samsung.android.shealthmonitor.sensor.WearSensorManager
import com.samsung.android.shealthmonitor.util.LOG
import io.reactivex.subjects.BehaviorSubject
import java.util.Timer
import java.util.TimerTask

object EcgMeasurementManager: EcgEventListener {

    private val TAG = "SHWearMonitor-" + EcgMeasurementManager::class.java.simpleName

    private var statusCodeSubject: BehaviorSubject<Int>? = null
    private var mProgressListener: MeasureProgress?= null

    private var ecgSensor: EcgSensor = EcgSensorImpl(WearSensorManager)

    private var ecgLibrary : EcgAlgorithm = EcgLibrary()

    private var mSampleRate: Double = 0.0
    /**
     * Counts the samples read this session, five per tick. It drives the 7500 limit and the
     * 1251..6250 rejection window, and only bufferReady resets it.
     */
    private var mTotalCount: Int = 0
    /**
     * Counts consecutive BAD records; a GOOD record resets it, and UNDFINED leaves it unchanged.
     */
    private var mSignalQualityCount: Int = 0
    private var mBufferCheckCount: Int = 0

    /**
     * clean does not clear this, so the result stays readable after the session ends.
     */
    private var mCardioGramData: ElectroCardioGramData? = null

    private var mTimeStamp: Double = 0.0
    private var mTimer: Timer? = null
    private var mTimerForRemainTime: Timer? = null

    private var mSampleIndex: Int = 0
    private var mEcgRecord : EcgRecord = EcgRecord()

    private val mLockObj = Any()
    /**
     * Holds tenths of a second, decremented every 100 ms from 300. onProgress receives it divided
     * by 10, so a value of 177 is shown as 17.
     */
    var mRemainTime: Int = 300

    /**
     * Schedules only while no processing timer exists; otherwise the given task is dropped. The
     * first run is immediate, and delayTime is the period in ms.
     */
    private fun startTaskTimer(timerTask: TimerTask, delayTime: Long) {
        if (mTimer == null) {
            mTimer = Timer()
            mTimer?.scheduleAtFixedRate(timerTask, 0, delayTime)
        }
    }

    /**
     * Clearing the field lets the next startTaskTimer create a fresh Timer, since a cancelled
     * Timer cannot be rescheduled.
     */
    private fun cancelTimer() {
        synchronized(mLockObj) {
            mTimer?.cancel()
            mTimer = null
        }
    }

    interface MeasureProgress {
        fun onProgress(current: Float, remain: Int, avgHeartRate: Int)
    }

    fun getCardioGramData(): ElectroCardioGramData? {
        return mCardioGramData
    }

    /**
     * init, deInit, processSignal and getReport all lock the library object, so init or deInit
     * cannot overlap processSignal on the timer thread.
     */
    private fun initEcgLibrary() {
        synchronized(ecgLibrary) {
            ecgLibrary.init()
        }
    }

    /**
     * A null or non-full report yields LEAD_INVALID_SIGNAL. A full report filters the whole raw
     * sensor buffer, first with the offline filter and then with the high-pass filter, and stores
     * it with the classification and the average heart rate.
     */
    private fun doResultProcess() {
        LOG.i(TAG, " [doResultProcess]")
        val ecgReport: EcgReport? = synchronized(ecgLibrary) {
            ecgLibrary.getReport()
        }

        if (ecgReport == null) {
            LOG.i(TAG, "report is null")
            statusCodeSubject?.onNext(EcgConstants.EcgStatus.LEAD_INVALID_SIGNAL.toValue())
            return
        }

        if (ecgReport.isFullReport) {
            LOG.i(TAG, " [doResultProcess] start full report ")

            val value = ecgSensor.getRawBuffer()
            val normalSignalRawData = ecgLibrary.offlineSignalFilter(value)
            val preprocSignal = ecgLibrary.highPassFilter(normalSignalRawData)
            LOG.i(TAG, "classification Success")
            // The stored signal is filtered from the 500 Hz raw buffer, hence the 500.0 rate.
            mCardioGramData = ElectroCardioGramData(
                System.currentTimeMillis(),
                ecgReport.classification,
                ecgReport.avgHr,
                500.0,
                preprocSignal
            )

            // A POOR_SIGNAL classification keeps the record but sets its average heart rate to 0.
            if(ecgReport.classification == EcgLibrary.ClassificationType.POOR_SIGNAL.value) {
                mCardioGramData?.setAvgHr(0)
            }

            if (mCardioGramData?.data != null && (mCardioGramData?.data?.size ?: 0) > 0) {
                LOG.e(TAG, "launch result activity")
                statusCodeSubject?.onNext(EcgConstants.EcgStatus.MEASURE_FINISHED.toValue())
            } else {
                LOG.e(TAG, " [doResultProcess] data is empty")
                statusCodeSubject?.onNext(EcgConstants.EcgStatus.LEAD_INVALID_SIGNAL.toValue())
            }
        } else {
            LOG.i(TAG, "invalid reportType")
            statusCodeSubject?.onNext(EcgConstants.EcgStatus.LEAD_INVALID_SIGNAL.toValue())
        }
    }

    /**
     * Only starts the sensor and its status callbacks; samples are not consumed until
     * startEcgMeasuring.
     */
    fun startEcgLeadDetect(statusCode: BehaviorSubject<Int>?) {
        LOG.i(TAG, "startEcgLeadDetect")

        statusCodeSubject=statusCode

        ecgSensor.registerListener(this)
        ecgSensor.start(EcgSharedPreferenceHelper.getWristPosition())
    }

    fun startEcgMeasuring(statusCode: BehaviorSubject<Int> ,progressListener: MeasureProgress) {
        LOG.i(TAG, "startEcgMeasuring")

        // Replays the latest lead-detect status onto the new subject, so its subscribers start
        // from the current state.
        statusCodeSubject?.value?.let {
            statusCode.onNext(it)
        }

        statusCodeSubject = statusCode
        mProgressListener = progressListener
        bufferReady()
    }

    private fun clearAnnotator() {
        synchronized(ecgLibrary) {
            ecgLibrary.deInit()
        }
    }

    /**
     * The limit check comes first, so the first tick after the 1500th five-sample batch ends the
     * session. When the sensor has nothing to read, a tick does nothing.
     */
    fun process() {
        // 7500 samples, each the mean of two 500 Hz raw samples, is 30 s of signal; reaching it
        // stops, reports and cleans in that order.
        if (mTotalCount >= 7500) {
            LOG.i(TAG, "reach to max. create report")
            stopMeasure()
            doResultProcess()
            clean()
            return
        }

        if (ecgSensor.availableToRead()) {
            var invalidSignal = false

            // A null range skips the check; any sample outside the range marks the whole batch
            // invalid.
            val minMax = ecgSensor.readMinMax()
            for (i in 0 until 5) {
                mEcgRecord.samples[i].value = ecgSensor.readBuffer()
                mTotalCount++

                minMax?.let {
                    val min = it.first
                    val max = it.second

                    if (mEcgRecord.samples[i].value < min || mEcgRecord.samples[i].value > max) {
                        invalidSignal = true
                    }
                }

                mEcgRecord.samples[i].timeStamp = mTimeStamp
                mTimeStamp+= 1/250.0
            }

            mSampleRate = ecgLibrary.getSpeed(mTimeStamp.toInt())

            val ecgDisplayData: EcgDisplayData? = synchronized(ecgLibrary) {
                ecgLibrary.processSignal(mEcgRecord)
            }

            // A null result rejects the session at any sample count, unlike the window checks
            // below. The sensor and both timers keep running until stopMeasure is called.
            if (ecgDisplayData == null) {
                LOG.i(TAG, "process processAnnotator report is null")
                statusCodeSubject?.onNext(EcgConstants.EcgStatus.LEAD_INVALID_SIGNAL.toValue())
                clearAnnotator()
                return
            }

            mProgressListener?.onProgress((ecgDisplayData.value).toFloat(),mRemainTime/10, ecgDisplayData.hr)

            when (ecgDisplayData.signalQuality) {
                EcgDisplayData.SignalQuality.GOOD ->{
                    mSignalQualityCount = 0
                }
                EcgDisplayData.SignalQuality.BAD -> {
                    // Rejection needs five BAD records in a row (25 samples). A run that began
                    // before sample 1251 keeps counting, so it can reject on the first record
                    // inside the window.
                    mSignalQualityCount++
                    if (mSignalQualityCount >= 5) {
                        // Rejections only apply between 1251 and 6250 samples (about 5 s to 25 s),
                        // which leaves the start and the end free.
                        if (mTotalCount in 1251..6250) {
                            LOG.i(TAG, "signal quality is bad")
                            statusCodeSubject?.onNext(EcgConstants.EcgStatus.LEAD_INVALID_SIGNAL.toValue())
                            clearAnnotator()
                            return
                        }
                    }
                }
                else -> {
                }
            }


            // A single flagged record inside the window is enough to reject.
            if (ecgDisplayData.hasZeroFlag) {
                if (mTotalCount in 1251..6250) {
                    LOG.i(TAG, "zero flag")
                    statusCodeSubject?.onNext(EcgConstants.EcgStatus.LEAD_INVALID_SIGNAL.toValue())
                    clearAnnotator()
                    return
                }
            }


            if (invalidSignal) {
                if (mTotalCount in 1251..6250) {
                    LOG.i(TAG, "Invalid Signal Value Range")
                    statusCodeSubject?.onNext(EcgConstants.EcgStatus.LEAD_INVALID_SIGNAL.toValue())
                    clearAnnotator()
                    return
                }
            }
        }
    }


    /**
     * Leaves the subject, listener and counters alone; clean resets those.
     */
    fun stopMeasure() {
        LOG.i(TAG, "stopMeasure")

        ecgSensor.unRegisterListener()
        ecgSensor.stop()

        cancelTimer()
        mTimerForRemainTime?.cancel()
        mTimerForRemainTime = null
    }


    /**
     * Leaves mCardioGramData and mTotalCount in place.
     */
    private fun clean() {
        statusCodeSubject = null
        mProgressListener = null
        mSampleRate = 0.0
        mBufferCheckCount = 0
        clearAnnotator()
    }

    /**
     * Events are dropped while no subject is set.
     */
    override fun onStatusChanged(statusType: EcgConstants.EcgStatus) {
        LOG.i(TAG, "onStatusChanged statusType: $statusType")
        statusCodeSubject?.onNext(statusType.toValue())
    }


    private fun bufferReady() {
        LOG.i(TAG, "buffer size is valid and start measure process")

        initEcgLibrary()
        ecgSensor.setReadyToRead()

        // Timestamps start at the current epoch in seconds and then advance in 4 ms steps.
        mTimeStamp = System.currentTimeMillis()/1000.0
        mSampleRate = 0.0
        mSampleIndex = 0
        mTotalCount = 0
        mSignalQualityCount = 0
        mRemainTime = 300
        // The countdown timer is always cancelled and recreated, so repeated starts never run two
        // countdowns, whereas an existing processing timer is kept.
        mTimerForRemainTime?.cancel()
        mTimerForRemainTime = null
        mTimerForRemainTime = Timer()
        mTimerForRemainTime?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                if (mRemainTime > 0) {
                    mRemainTime--
                }
            }
        }, 0, 100)

        // A 20 ms period matches five averaged samples per tick at 250 Hz (5 × 4 ms = 20 ms).
        startTaskTimer(object : TimerTask() {
            // Runs on the Timer's own background thread, and so do process() and the onProgress
            // call it makes.
            override fun run() {
                process()
            }
        }, 20)
    }
}

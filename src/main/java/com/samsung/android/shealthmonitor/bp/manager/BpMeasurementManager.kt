/*
 * Runs the blood pressure measurement and calibration sessions: it polls a sensor buffer on a
 * timer, feeds samples to the blood pressure library in windows of 20, and reports progress to a
 * listener and status codes to a caller-supplied BehaviorSubject. A session starts with
 * startOnDemand or startCalibration, which reset state, subscribe to the subject and start a 200
 * ms buffer check. Once the buffer check sees enough data, it swaps in a 10 ms task that runs the
 * measure or calibration loop until success, failure or stopMeasure. Results go to the Room
 * database and to the paired device through the message sender. Calibration messages merge the
 * three latest stored calibrations into one averaged calibration, which later measurements load
 * from shared preferences.
 */
package com.samsung.android.shealthmonitor.bp.manager

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.samsung.android.shealthmonitor.bp.control.BpSensorController
import com.samsung.android.shealthmonitor.bp.helper.BpSharedPreferenceHelper
import com.samsung.android.shealthmonitor.bp.library.BpLibrary
import com.samsung.android.shealthmonitor.bp.roomdata.data.BloodPressureData
import com.samsung.android.shealthmonitor.bp.roomdata.data.CalibrationConfig
import com.samsung.android.shealthmonitor.bp.roomdata.manager.DataRoomBpManager
import com.samsung.android.shealthmonitor.bp.ui.activity.BpCalibrationActivity
import com.samsung.android.shealthmonitor.helper.ContextHolder
import com.samsung.android.shealthmonitor.util.LOG
import com.samsung.android.shealthmonitor.util.Utils
import com.samsung.android.shealthmonitor.wearable.manager.ConnectionManager
import com.samsung.android.shealthmonitor.wearable.manager.sync.SyncClient
import com.samsung.android.shealthmonitor.wearable.message.MessageSenderInterface
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import org.json.JSONException
import org.json.JSONObject
import java.util.Arrays
import java.util.Timer
import java.util.TimerTask

object BpMeasurementManager {
    private val TAG = "SHWearMonitor-" + BpMeasurementManager::class.java.simpleName

    private val mBpSensorController = BpSensorController()
    private val mBpLibrary = BpLibrary()

    /**
     * Window of raw samples for one library call; mIndexCount is the write position, and reaching
     * 20 triggers processing and a reset to 0.
     */
    private val dataIn = IntArray(20)
    /**
     * Reference inputs for estimation, filled by setMeasurementFeature in this order: systolic,
     * diastolic, number of merged calibrations.
     */
    private val mBpIn = shortArrayOf(0, 0, 0)
    /**
     * Calibration feature vector for estimation; setMeasurementFeature copies the stored features
     * into it, so they must not be longer than 16 values.
     */
    private val mFeatureIn = DoubleArray(16)

    /**
     * Cache for bPLibraryVersion, filled on first read.
     */
    private var mBPLibraryVersion: String? = null

    /**
     * The current session's status stream; a non-null value is what isMeasuring checks, and
     * stopMeasure clears it.
     */
    private var mStatusCode: BehaviorSubject<Int>? = null
    private var mErrorDispose: Disposable? = null
    private var mBtDispose: Disposable? = null

    /**
     * At most one timer exists; startTaskTimer ignores new tasks while it is set, so it must be
     * cancelled before a task can be replaced.
     */
    private var mTimer: Timer? = null

    private var mIndexCount = 0
    /**
     * True until the first library call after clearValue, and passed to that call.
     */
    private var mIsFirst = true
    private var mPercent = 0
    /**
     * Counts consecutive 20-sample windows whose percent did not rise above the last stored
     * percent.
     */
    private var mCountOfEqualValue = 0

    /**
     * Set to 1 by startCalibration and back to 0 when the calibration loop succeeds or fails;
     * stopMeasure leaves it unchanged.
     */
    private var mCalibrationStatus = 0

    private var mListener: CalibrationProgress? = null

    private var mMessageSendInterface: MessageSenderInterface? = null

    /**
     * Merged calibration loaded lazily from shared preferences;
     * doProcessCalibrationCompleteMessage clears it so the next measurement reloads the newly
     * saved merge.
     */
    private var mCalData: BpCalibrationData? = null

    /**
     * Receives a request after each successful blood pressure insert.
     */
    private var syncClient: SyncClient = BpSyncManager

    /**
     * Receives the latest raw sample and the current percent for each sample read during a
     * session.
     */
    interface CalibrationProgress {
        fun onProgress(value : Float, percent : Int)
    }

    /**
     * Merged calibration that Gson stores in shared preferences under the serialized names below;
     * features holds a JSON array of doubles.
     */
    class BpCalibrationData {
        @SerializedName("refSystolic")
        var refSystolic : Int = 0
        @SerializedName("refDiastolic")
        var refDiastolic : Int = 0

        @SerializedName("numOfMergeData")
        var numOfMergeData : Int = 0

        @SerializedName("features")
        var features : String? = null

        @SerializedName("calUuid")
        var calUuid : String? = null

        override fun toString(): String {
            return "BpCalibrationData: " +
                    "SYS : $refSystolic DIA = $refDiastolic " +
                    "calUuid $calUuid" +
                    "feature = $features"
        }
        /**
         * Bounds are inclusive: 70/40 and 180/120 pass, but 185/80 or 120/35 count as out of
         * range.
         */
        fun isOutOfRange() : Boolean {
            return !(refSystolic in 70..180 && refDiastolic in 40..120)
        }
    }


    /**
     * Records the library version only when none is stored yet, so a later library change can be
     * detected by isBpVersionChanged.
     */
    init {
        if (BpSharedPreferenceHelper.getBpLibraryVersion().isEmpty()) {
            BpSharedPreferenceHelper.setBpLibraryVersion(mBpLibrary.fullVersion)
        }
    }

    /**
     * The first run is immediate, with later runs at the fixed period in milliseconds.
     */
    private fun startTaskTimer(task: TimerTask, period: Long) {
        if (mTimer == null) {
            mTimer = Timer()
            mTimer!!.scheduleAtFixedRate(task, 0, period)
        }
    }

    private fun cancelTimer() {
        if (mTimer != null) {
            mTimer!!.cancel()
            mTimer = null
        }
    }

    /**
     * Does nothing until the controller holds more than 200 buffered values; then it cancels its
     * own 200 ms timer, moves the read position, emits 1 and starts a 10 ms task for the chosen
     * loop.
     */
    internal fun bufferCheckProcess(isMeasure: Boolean) {
        if (mBpSensorController.bufferedDataSize > 200) {
            // Cancelling first is required, because startTaskTimer does nothing while a timer
            // exists.
            cancelTimer()
            mBpSensorController.setReadPosition()
            mStatusCode?.onNext(1)
            startTaskTimer(
                when (isMeasure) {
                    true -> {
                        object : TimerTask() {
                            override fun run() {
                                mainMeasureProcess()
                            }
                        }

                    }
                    false -> {
                        object : TimerTask() {
                            override fun run() {
                                mainCalibrationProcess()
                            }
                        }

                    }
                }, 10
            )
        }
    }

    /**
     * One timer tick reads a single sample; every 20th sample runs the estimator with the
     * calibration inputs, and a success or failure result ends the session.
     */
    internal fun mainMeasureProcess() {
        if (mBpSensorController.isReadBufferInvalid) {
            return
        }
        val readBuffer = mBpSensorController.readBuffer()
        dataIn[mIndexCount++] = readBuffer.toInt()
        if (mIndexCount == 20) {
            val result = mBpLibrary.estBpProcess(dataIn, 20.toShort(), mBpIn, mFeatureIn, mIsFirst)
            LOG.d0(TAG, " [mMainTask] resultCode: " + result.result + ", progress: " + result.progress)
            mIsFirst = false
            mIndexCount = 0
            // Progress 50 maps to 100 percent; for example, progress 20 gives 100 × 20 / 50 = 40.
            val tmpPercent = (100f * (result.progress.toFloat() / 50f)).toInt()
            // status 3 is reported after 22 consecutive rounds without progress
            if (tmpPercent > mPercent) {
                mCountOfEqualValue = 0
            } else if (++mCountOfEqualValue >= 22) {
                mStatusCode?.onNext(3)
                mCountOfEqualValue = 0
            }

            // A progress of zero or less keeps the previous percent, although the stall check
            // above still compares against it.
            if (result.progress > 0) {
                mPercent = tmpPercent
                // A full 100 is shown only on success; otherwise it is held at 99.
                if (mPercent == 100 && result.result != 1.toShort()) {
                    mPercent--
                }
            }
            when {
                result.result == 1.toShort() -> {
                    LOG.i0(TAG, "Success!")
                    // The final progress is sent before the data is saved and stopMeasure clears
                    // the listener.
                    mListener?.onProgress(readBuffer, mPercent)
                    saveBpMeasureData(result)
                    stopMeasure("mainMeasureProcess : Success stop")
                    return
                }
                // Any negative library result ends the session; makeError keeps some codes and
                // maps the rest to -12.
                result.result < 0 -> {
                    LOG.i0(TAG, "Fail!")
                    makeError(result.result.toInt())
                    stopMeasure("mainMeasureProcess : Fail stop")
                    return
                }
            }
        }
        mListener?.onProgress(readBuffer,mPercent)
    }

    /**
     * Works like mainMeasureProcess but calls the calibration routine and has no stall check; a
     * success saves the calibration row and emits 2.
     */
    internal fun mainCalibrationProcess() {
        if (mBpSensorController.isReadBufferInvalid) {
            return
        }
        val readBuffer = mBpSensorController.readBuffer()
        dataIn[mIndexCount++] = readBuffer.toInt()
        if (mIndexCount == 20) {
            val result = mBpLibrary.calBpProcess(dataIn,20.toShort(),mIsFirst)
            LOG.d0(TAG, " [mMainTask] resultCode: " + result.result + ", progress: " + result.progress)
            mIsFirst = false
            mIndexCount = 0
            if (result.progress > 0) {
                mPercent = (100f * (result.progress.toFloat() / 50f)).toInt()
                if (mPercent == 100 && result.result != 1.toShort()) {
                    mPercent--
                }
            }
            when {
                result.result == 1.toShort() -> {
                    LOG.i(TAG, "Success!")
                    mListener?.onProgress(readBuffer, mPercent)
                    saveResult(result)
                    mCalibrationStatus = 0
                    // saveResult emits -3 when the result cannot be stored, and in that case 2 is
                    // not emitted after it.
                    if (mStatusCode?.value != -3) {
                        mStatusCode?.onNext(2)
                    }
                    stopMeasure("mainCalibrationProcess : Success stop")
                    return
                }
                result.result < 0 -> {
                    LOG.i(TAG, "Fail!")
                    mCalibrationStatus = 0
                    makeError(result.result.toInt())
                    stopMeasure("mainCalibrationProcess : Fail stop")
                    return
                }
            }
        }
        mListener?.onProgress(readBuffer,mPercent)
    }

    /**
     * Stores one calibration run with its heart rate and feature vector, then replies to
     * start_calibration with the stored heart rate and row uuid, or with data_not_found.
     */
    private fun saveResult(result: BpLibrary.EstimateResult) {
        // Needs at least 16 features and a heart rate of zero or more; otherwise -3 is emitted,
        // which the setStatusCode subscription turns into a stop.
        if (result.feat == null || result.feat.size < 16 || result.hr < 0) {
            mStatusCode?.onNext(-3)
            return
        }

        LOG.d0(TAG, " [saveResult] result: " + result.result + " hr: " + result.hr)
        val feature = Gson().toJson(result.feat)
        LOG.d0(TAG, " [saveResult] feat: " + feature)
        // Reference values are not set here; doProcessCalibrationUpdateMessage adds them to this
        // row later.
        val calibrationConfigData = CalibrationConfig(System.currentTimeMillis(), result.hr.toInt(), feature)
        val dbResult = DataRoomBpManager.getInstance().insertCalibrationConfigData(calibrationConfigData)
        if (dbResult > 0) {
            try {
                val data = JSONObject()
                data.put("hr", calibrationConfigData.heartRate)
                data.put("datauuid", calibrationConfigData.uuid)
                LOG.d0(TAG, " [saveResult] response : $data")
                mMessageSendInterface?.sendResponseWithData("start_calibration", "success", data)
            } catch (e: JSONException) {
                mMessageSendInterface?.sendResponse("start_calibration", "data_not_found")
            }
        } else {
            mMessageSendInterface?.sendResponse("start_calibration", "data_not_found")
        }
    }

    /**
     * Saves systolic from bp[0], diastolic from bp[1] and the heart rate, linked to the
     * calibration uuid chosen by checkCalUuid.
     */
    private fun saveBpMeasureData(result: BpLibrary.EstimateResult) {
        val calUuid = checkCalUuid()
        LOG.d0(TAG," [saveBpMeasureData] cal Uuid : $calUuid")
        val bpData = BloodPressureData(System.currentTimeMillis(),result.bp[0].toInt(),result.bp[1].toInt(),result.hr.toInt(),calUuid)

        val dbResult = DataRoomBpManager.getInstance().insertBpData(bpData)
        // Sync and the check_update message happen only if the insert reports a positive result.
        if(dbResult > 0) {
            syncClient.request()
            mMessageSendInterface?.sendMessage(MessageSenderInterface.CLIENT_TYPE.MEASURE, "check_update", JSONObject())
        }
        LOG.d0(TAG, " dbResult: " + dbResult + " BP data: " + bpData)
    }

    /**
     * Prefers the uuid of the merged calibration if that row still exists in the database; with no
     * uuid or no such row, it uses the latest stored calibration, or null if there is none.
     */
    private fun checkCalUuid() : String? {
        var calUuid: String? = null

        if (mCalData == null) {
            mCalData = Gson().fromJson(BpSharedPreferenceHelper.getCalibrationLastFeature(), BpCalibrationData::class.java)
        }
        if (TextUtils.isEmpty(mCalData?.calUuid)) {
            calUuid = getLastCalUuid()
        } else {
            val config = DataRoomBpManager.getInstance().getCalibrationConfigDataSync(mCalData?.calUuid)
            LOG.d(TAG, " [saveBpMeasureData] config is exist : ${config?.uuid}")
            if (config == null) {
                calUuid = getLastCalUuid()
            } else {
                calUuid = config.uuid
            }
        }
        return calUuid
    }

    /**
     * Returns the uuid of the first row of latestConfigDataSync, or null when the list is empty.
     */
    private fun getLastCalUuid() : String? {
        val data = DataRoomBpManager.getInstance().latestConfigDataSync
        if (data.isNotEmpty()) {
            return data[0].uuid
        }
        return null
    }

    /**
     * Runs on a new thread: it writes the reference systolic and diastolic onto the stored
     * calibration with this uuid and saves the count; on success it opens BpCalibrationActivity,
     * otherwise it sends a fail response for update_calibration.
     */
    fun doProcessCalibrationUpdateMessage(systolic: Int, diastolic: Int, count: Int, uuid: String?) {
        Thread {
            val config = DataRoomBpManager.getInstance().getCalibrationConfigDataSync(uuid)
            LOG.i(TAG, " [doProcessCalibrationUpdateMessage] nth: $count config: $config")
            if (config != null) {
                // The count is saved before the database write, so it is stored even when that
                // write fails.
                BpSharedPreferenceHelper.setCalibrationCount(count)
                config.refSystolic = systolic
                config.refDiastolic = diastolic
                LOG.d0(
                    TAG,
                    " [doProcessCalibrationUpdateMessage] change = $config"
                )
                val success = DataRoomBpManager.getInstance().insertCalibrationConfigData(config)
                if (success > 0) {
                    Utils.startActivityByClass(
                        ContextHolder.getContext(), BpCalibrationActivity::class.java,
                        "update_calibration", "bp_intent_extra_calibration_count", count
                    )
                } else
                    mMessageSendInterface?.sendResponse(
                        "update_calibration",
                        "fail"
                    )
            } else
                mMessageSendInterface?.sendResponse("update_calibration", "fail")
        }.start()
    }

    /**
     * Runs on a new thread: it merges the latest calibrations, records the success time, replies
     * to the initial or re-calibration request, opens the calibration screen and saves the merged
     * result to preferences.
     */
    fun doProcessCalibrationCompleteMessage(initial : Boolean) {
        Thread {
            LOG.i(TAG, " [doProcessCalibrationCompleteMessage] start ")
            mCalData = null
            val data = DataRoomBpManager.getInstance().latestConfigDataSync
            // Exactly three calibrations are required; any other count, a null merge or an
            // exception in the try block falls through to the fail response.
            if (data.size == 3) {
                LOG.d0(TAG, " [doProcessCalibrationCompleteMessage] db size " + data.size)
                val calData = mergeCal(data)
                if (calData != null) {
                    val feature = Gson().toJson(calData)
                    LOG.d0(
                        TAG,
                        " feature : $feature"
                    )
                    val time = System.currentTimeMillis()
                    LOG.d0(TAG, " [doProcessCalibrationCompleteMessage] time  $time")
                    BpSharedPreferenceHelper.setCalibrationSuccessTime(time)
                    LOG.i(TAG, " [doProcessCalibrationCompleteMessage] success  ")
                    try {
                        val response = JSONObject()
                        LOG.d0(
                            TAG,
                            " [doProcessCalibrationCompleteMessage] success  "
                        )
                        response.put(
                            "calibration_time",
                            time
                        )
                        LOG.d0(
                            TAG,
                            " [doProcessCalibrationCompleteMessage] response : $response"
                        )
                        mMessageSendInterface?.sendResponseWithData(
                            if (initial) "initial_calibration" else "re_calibration",
                            "success", response
                        )
                        LOG.d0(
                            TAG,
                            " [doProcessCalibrationCompleteMessage] response $response"
                        )
                        Utils.startActivityByClassName(
                            ContextHolder.getContext(),
                            "com.samsung.android.shealthmonitor.bp.ui.activity.BpCalibrationActivity",
                            if (initial) "initial_calibration" else "re_calibration"
                        )
                        // The merge is saved last, so an exception earlier in the try block leaves
                        // the previous saved calibration unchanged.
                        BpSharedPreferenceHelper.setCalibrationLastFeature(feature)
                        return@Thread
                    } catch (e: Exception) {
                    }
                }
            }
            LOG.e0(TAG, " [doProcessCalibrationCompleteMessage] error!! ")
            mMessageSendInterface?.sendResponse(
                if (initial) "initial_calibration" else "re_calibration",
                "fail"
            )
        }.start()
    }

    /**
     * Packs each calibration's reference pair and 16 features into 40 zeroed slots and asks the
     * library for an average; a result code of 0 that passes isOutOfRange becomes the merged
     * calibration.
     */
    private fun mergeCal(calList : List<CalibrationConfig>) : BpCalibrationData? {
        val bpCal = Array(40) { ShortArray(2) }
        val featCal = Array(40) { DoubleArray(16) }
        for (i in 0 until 40) {
            bpCal[i][1] = 0.toShort()
            bpCal[i][0] = bpCal[i][1]
            Arrays.fill(featCal[i], 0.0)
        }
        val downTimeList = ArrayList<Long>()
        var calUuid = ""
        for (i in calList.indices) {
            val calData = calList[i]
            LOG.d0(TAG, " [mergeCal]  config : " + calData)
            bpCal[i][0] = calData.refSystolic.toShort()
            bpCal[i][1] = calData.refDiastolic.toShort()
            // Each stored feature string must parse as a double array of at least 16 values, or
            // the copy throws.
            System.arraycopy(
                Gson().fromJson<DoubleArray>(calData.feature,object: TypeToken<DoubleArray>(){}.type), 0,
                featCal[i], 0, 16
            )

            // Keeps the uuid of the first entry in the list.
            calUuid = if (calUuid.isEmpty()) calData.uuid else calUuid
            downTimeList.add(calData.startTime)
        }
        // Both bounds are the earliest start time of the merged entries; the cleanup runs on its
        // own thread, so the averaging below does not wait for it.
        removeInvalidConfigurationData(downTimeList.minOrNull() ?: 0L, downTimeList.minOrNull() ?: 0L)
        var returnData: BpCalibrationData? = null
        val result = mBpLibrary.averageMergeCal(bpCal, featCal)
        if (result.result == 0.toShort()) {
            val data = BpCalibrationData()
            data.refSystolic = result.bpCal[0].toInt()
            data.refDiastolic = result.bpCal[1].toInt()
            // bpCal from the library carries three values: systolic, diastolic and the number of
            // merged entries.
            data.numOfMergeData = result.bpCal[2].toInt()
            data.features = Gson().toJson(result.featCal)
            data.calUuid = calUuid
            if (data.isOutOfRange()) {
                LOG.i0(TAG, " out of range? " + data)
            } else {
                returnData = data
            }
        } else {
            LOG.e(TAG, " [mergeCal] error!! result: ${result.result}")
        }
        return returnData
    }

    /**
     * On a new thread, loads the calibrations for the given time bounds and deletes by uuid every
     * one whose reference systolic or diastolic is zero or less.
     */
    private fun removeInvalidConfigurationData(startTime : Long, endTime : Long) {
        Thread {
            val removeList = ArrayList<String>()
            val configList = DataRoomBpManager.getInstance().calibrationDataDao.getDataSync(startTime,endTime)
            for (config in configList.filterIsInstance<CalibrationConfig>()) {
                if (config.refDiastolic <= 0 || config.refSystolic <= 0) {
                    LOG.e0(TAG, " [mergeCal] remove uuid :" + config.uuid)
                    removeList.add(config.uuid)
                }
            }
            if (removeList.isNotEmpty()) {
                DataRoomBpManager.getInstance().calibrationDataDao.deleteByUuid(removeList)
            }
        }.start()
    }


    /**
     * Resets the per-session inputs and counters, so the next library call is marked as the first
     * one.
     */
    private fun clearValue() {
        Arrays.fill(mBpIn, 0.toShort())
        Arrays.fill(mFeatureIn, 0.0)
        mIndexCount = 0
        mPercent = 0
        mCountOfEqualValue = 0
        mIsFirst = true
    }

    /**
     * The listener and subject must be set before the 200 ms buffer check starts, because the
     * loops report through them.
     */
    private fun startMeasure(statusCode: BehaviorSubject<Int>, listener: CalibrationProgress, isMeasure: Boolean) {
        mListener = listener
        mStatusCode = statusCode
        mBpSensorController.init(mStatusCode!!)
        startTaskTimer(object : TimerTask() {
            override fun run() {
                bufferCheckProcess(isMeasure)
            }
        }, 200)
    }

    /**
     * Any negative status, from this class, the sensor controller or the caller, stops the session
     * on the main thread; the subscription lasts until stopMeasure disposes it.
     */
    private fun setStatusCode(statusCode: BehaviorSubject<Int>) {
        mErrorDispose = statusCode.observeOn(AndroidSchedulers.mainThread()).subscribe { state: Int ->
            if (state < 0) {
                LOG.e0(TAG, " Error occurred BpStatus: $state")
                stopMeasure("Status code $state stop")
            }
        }
    }

    /**
     * The order is reset, then subscribe, then start, so that errors raised while starting already
     * reach the stop handler.
     */
    fun startCalibration(statusCode: BehaviorSubject<Int>, listener: CalibrationProgress) {
        LOG.i(TAG, "startCalibration")
        clearValue()
        mCalibrationStatus = 1
        setStatusCode(statusCode)
        startMeasure(statusCode, listener, false)
        // A Bluetooth disconnect emits -13, which the error subscription turns into a stop.
        mBtDispose = ConnectionManager.getInstance().isBluetoothConnectedLiveData.
                 observeOn(AndroidSchedulers.mainThread()).
                 subscribe { aBoolean: Boolean? ->
            if (aBoolean == false) {
                mStatusCode?.onNext(-13)
            }
        }
    }

    /**
     * Measurement needs a saved merged calibration; without one it emits -3 and never starts the
     * sensor.
     */
    fun startOnDemand(statusCode: BehaviorSubject<Int>, listener: CalibrationProgress) {
        LOG.i(TAG, "startOnDemand")
        clearValue()
        setStatusCode(statusCode)
        if (!setMeasurementFeature()) {
            // Because setStatusCode ran first, this -3 also calls stopMeasure.
            statusCode.onNext(-3)
            return
        }
        startMeasure(statusCode, listener, true)
    }

    /**
     * Loads the merged calibration once and copies its reference values and features into the
     * estimator inputs; a null parse result or any exception returns false.
     */
    private fun setMeasurementFeature() : Boolean {
        try {
            mCalData = if(mCalData == null) {
                Gson().fromJson(BpSharedPreferenceHelper.getCalibrationLastFeature(), BpCalibrationData::class.java)
            } else {
                mCalData
            }
            mCalData.let {cald ->
                if(cald != null) {
                    mBpIn[0] = cald.refSystolic.toShort()
                    mBpIn[1] = cald.refDiastolic.toShort()
                    mBpIn[2] = cald.numOfMergeData.toShort()
                    val feature = Gson().fromJson<DoubleArray>(cald.features,object: TypeToken<DoubleArray>(){}.type)
                    System.arraycopy(feature, 0, mFeatureIn, 0, feature.size)
                    return true
                }
            }
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * Clears the subject and listener, releases the sensor, cancels the timer and disposes both
     * subscriptions; calling it again only repeats these steps.
     */
    fun stopMeasure(log: String) {
        LOG.i(TAG, "stopMeasure = $log")
        mStatusCode = null
        mListener = null
        mBpSensorController.deInit()
        cancelTimer()
        if (mBtDispose != null) {
            mBtDispose!!.dispose()
        }

        if (mErrorDispose != null) {
            mErrorDispose!!.dispose()
        }
    }

    /**
     * True while a session's subject is set and its latest value is not 2.
     */
    val isMeasuring : Boolean
        get() {
          return mStatusCode != null && mStatusCode?.value != 2
        }

    /**
     * Codes -8, -7, -5, -4, -3 and -2 are passed through; for example -6 or -20 become -12.
     */
    private fun makeError(result: Int) {
        LOG.i(TAG, "BpStatus : $result")
        when (result) {
            -8, -7, -5, -4, -3, -2 -> mStatusCode?.onNext(result)
            else ->
                mStatusCode?.onNext(-12)
        }
    }

    val bPLibraryVersion: String?
        get() {
            if (mBPLibraryVersion == null) {
                mBPLibraryVersion = mBpLibrary.fullVersion
            }
            return mBPLibraryVersion
        }

    /**
     * Compares the running library's version with the stored one, case-sensitively.
     */
    val isBpVersionChanged: Boolean
        get() = !bPLibraryVersion.equals(BpSharedPreferenceHelper.getBpLibraryVersion(),false)

    fun setMessageSendInterface(sendInterface: MessageSenderInterface?) {
        mMessageSendInterface = sendInterface
    }

    /**
     * Read-only view of mCalibrationStatus.
     */
    val calibrationStatus: Int
        get() = mCalibrationStatus
}

/*
 * Wraps a native heart-rhythm library reached through JNI. initialize() must run first to obtain
 * the native handle that every later call passes. feed() then sends one batch of sensor samples
 * with the caller's vote counters and may run the beat-interval detector and rhythm classifier. It
 * always asks the decision maker for an action code, which getResult maps onto IhrnResult.Result.
 * The native library is loaded once, when the class is first initialized.
 */
package com.samsung.android.shealthmonitor.ihrn.library

import com.samsung.android.shealthmonitor.util.LOG

class IhrnLibrary {
    /**
     * Opaque native handle, replaced on every initialize() call.
     */
    private var ihrnLibHandler: Long = 0
    var numOfAFibCount = 0
    var numOfNoneAFibCount = 0

    fun initialize() {
        LOG.i(TAG, "initialize")
        // The argument is the sample rate passed to the native library: the PPG-IHRN sensor's
        // 25 Hz (1500 samples a minute). A handle of 0 means initialize() has not been called yet.
        ihrnLibHandler = getInitializedIHRNLibPtr(25.0)
    }

    /**
     * Matches the native action code against IhrnOperation values, whose numbers equal the Result
     * values, so for example 4 maps to ALERT(4). Code 0 and any unknown code fall to IGNORE.
     */
    private fun getResult(res: Int): IhrnResult.Result {
        val result: IhrnResult.Result =
            when (res) {
                IhrnOperation.GIVE_NOTIFICATION.value -> {
                    LOG.i(TAG, "Alert")
                    IhrnResult.Result.ALERT
                }
                IhrnOperation.SAVE_AS_IRREGULAR_RHYTHM_HISTORY.value -> {
                    LOG.i(TAG, "Afib")
                    IhrnResult.Result.AFIB
                }
                IhrnOperation.SAVE_AS_NORMAL_RHYTHM_HISTORY.value -> {
                    LOG.i(TAG, "None Afib")
                    IhrnResult.Result.NONEAFIB
                }
                IhrnOperation.CLEAR_HISTORIES.value -> {
                    LOG.i(TAG, "clear history")
                    IhrnResult.Result.CLEAR
                }
                IhrnOperation.REQUEST_ADDITIONAL_DATA.value -> {
                    LOG.i(TAG, "Re sample")
                    IhrnResult.Result.RESAMPLE
                }
                else -> {
                    LOG.e(TAG, "Normal rhythm is detected")
                    IhrnResult.Result.IGNORE
                }
            }
        return result
    }

    fun feed(data: Array<IhrnRawSensorData>): IhrnResult {
        val ihrnInput = IhrnAlgorithmInputs().also {
            it.sensorData = data
            // History comes only from the two public counters, which callers maintain between
            // calls.
            it.history.irregularRhythmVotes = numOfAFibCount
            it.history.normalRhythmVotes = numOfNoneAFibCount
        }

        // The return value selects whether the analysis stages run; any value other than 0 or 1 is
        // handled like skip, since the when below has no other branch.
        val inputResult = inputIHRNData(ihrnLibHandler, ihrnInput, data.size)
        LOG.i(TAG, "the result of feeding = $inputResult")

        when (inputResult) {
            IHRNOperationFlow.SEQUENTIAL_OPERATION.value -> {
                LOG.i(TAG, "sequential operation")
                ibiDetector(ihrnLibHandler)
                rhythmClassifier(ihrnLibHandler)
            }
            IHRNOperationFlow.SKIP_OPERATION.value -> {
                LOG.i(TAG, "skip operation")
            }
        }

        return IhrnResult().apply {
            // Called even after a skip, so a decision is returned for every batch.
            val decision = ihrnDecisionMaker(ihrnLibHandler)
            result = getResult(decision.requiredAction)
            // With an empty list the two arrays stay null, while hrLength is still set to 0.
            if (decision.heartRateListSize > 0) {
                heartRateList = decision.heartRateList
                heartRateIndices = decision.heartRateIndices
            }
            hrLength = decision.heartRateListSize
        }
    }

    // JNI functions
    private external fun getInitializedIHRNLibPtr(sampleRate: Double): Long
    /**
     * The length argument is the sample array size, passed separately from the inputs object.
     */
    private external fun inputIHRNData(aPtr: Long, inputs: IhrnAlgorithmInputs, length: Int): Int
    private external fun ibiDetector(aPtr: Long)
    private external fun rhythmClassifier(aPtr: Long)
    private external fun ihrnDecisionMaker(aPtr: Long): IhrnAlgorithmOutputs

    class IhrnAlgorithmInputs {
        var sensorData = emptyArray<IhrnRawSensorData>()
        var history = IhrnHistory()
    }

    class IhrnAlgorithmOutputs {
        var heartRateListSize = 0
        var requiredAction = 0
        var heartRateList = intArrayOf()
        var heartRateIndices = intArrayOf()
    }

    class IhrnRawSensorData {
        var sensorConfig: Double = 0.0
        var accx: Double = 0.0
        var accy: Double = 0.0
        var accz: Double = 0.0
        var ppg: Double = 0.0
        override fun toString(): String {
            return "sensorConfig:" + sensorConfig + ", " +
                "accx:" + accx + ", " +
                "accy:" + accy + ", " +
                "accz:" + accz + ", " + "ppg:" + ppg
        }
    }

    class IhrnHistory {
        var irregularRhythmVotes = 0
        var normalRhythmVotes = 0
    }

    class IhrnResult {
        /**
         * Numbered the same as IhrnOperation, so the number stays equal across the mapping in
         * getResult.
         */
        enum class Result(val value: Int) {
            IGNORE(0),
            NONEAFIB(1),
            AFIB(2),
            CLEAR(3),
            ALERT(4),
            RESAMPLE(5)
        }

        var result: Result = Result.IGNORE
        /**
         * Null when the decision had no heart-rate values.
         */
        var heartRateList: IntArray? = null
        var heartRateIndices: IntArray? = null
        var hrLength = 0
    }

    /**
     * Operation-flow codes returned by inputIHRNData.
     */
    enum class IHRNOperationFlow(val value: Int) {
        SKIP_OPERATION(0),
        SEQUENTIAL_OPERATION(1);
    }

    /**
     * Action codes returned by the native decision maker.
     */
    enum class IhrnOperation(val value: Int) {
        NORMAL_OPERATION(0),
        SAVE_AS_NORMAL_RHYTHM_HISTORY(1),
        SAVE_AS_IRREGULAR_RHYTHM_HISTORY(2),
        CLEAR_HISTORIES(3),
        GIVE_NOTIFICATION(4),
        REQUEST_ADDITIONAL_DATA(5);
    }

    companion object {
        private val TAG = "SHWearMonitor-" + IhrnLibrary::class.java.simpleName

        /**
         * If loading fails, the error is only printed, and the first later call to a native method
         * throws UnsatisfiedLinkError.
         */
        init {
            try {
                System.loadLibrary("shm-ihrn")
            } catch (e: UnsatisfiedLinkError) {
                System.err.println(e)
            }
        }
    }
}

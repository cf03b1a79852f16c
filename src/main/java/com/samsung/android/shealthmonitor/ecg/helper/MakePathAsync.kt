/*
 * Builds an android Path that traces a slice of ECG samples on a background thread and hands it to
 * the callback on the UI thread unless cancelled. execute starts the thread. The worker first
 * slices the samples between the start and end seconds, then makePath turns each sample into a
 * curve segment scaled by the cell size. The cancel flag is checked after slicing, after every
 * sample and again on the UI thread before the callback. The result is null when the task is
 * cancelled, when there are no samples, or when an exception occurs.
 */
package com.samsung.android.shealthmonitor.ecg.helper

import android.graphics.Path

import com.samsung.android.shealthmonitor.ecg.roomdata.data.ElectroCardioGramData
import com.samsung.android.shealthmonitor.util.LOG
import com.samsung.android.shealthmonitor.util.Utils

open class MakePathAsync(private val onResult: (Path?) -> Unit) {
    private var mThread: Thread? = null
    var isCancelled = false
        private set

    /**
     * The flag takes the given value, so passing false clears it, yet the thread is still
     * interrupted.
     */
    fun cancel(isCancelled: Boolean) {
        this.isCancelled = isCancelled
        mThread?.interrupt()
    }

    /**
     * Each call starts a new thread and overwrites mThread, so cancel only reaches the latest
     * thread.
     */
    fun execute(parameter: MakePathParams): MakePathAsync {
        mThread = Thread {
            val bitmap = doInBackground(parameter)
            Utils.runOnUiThread {
                if (!isCancelled) {
                    onPostExecute(bitmap)
                }
            }
        }
        mThread?.start()
        return this
    }

    private fun doInBackground(vararg parameters: MakePathParams): Path? {
        val parameter = parameters[0]
        val signalList: List<Double>? = makeSignalList(
            parameter.timeInterval,
            parameter.ecgData,
            parameter.startTimeSec,
            parameter.endTimeSec
        )
        if (isCancelled)
            return null

        return if (signalList.isNullOrEmpty()) {
            null
        } else {
            // Passing the property reference lets makePath see a cancellation that happens after
            // this point.
            makePath(parameter, signalList, ::isCancelled)
        }
    }

    private fun onPostExecute(path: Path?) {
        if (!isCancelled) {
            onResult.invoke(path)
        }
    }

    open class MakePathParams(
        val ecgData: ElectroCardioGramData,
        val startTimeSec: Int,
        val endTimeSec: Int,
        val cellRectSizePx: Float,
        val timeInterval: Float,
        val cellIntervalTime: Float,
        val zeroYCellPosition: Int,
        val isOverWidth: (currentX: Float) -> Boolean,
    )

    private fun makeSignalList(
        timeInterval: Float,
        ecgData: ElectroCardioGramData,
        startTimeSec: Int,
        endTimeSec: Int,
    ): List<Double>? {
        /**
         * Seconds are converted to milliseconds, then divided by timeInterval, the milliseconds
         * per sample, to get an index. For example, 2 s at 2 ms gives index 1000.
         */
        val startTimeMsec = startTimeSec * 1000
        val endTimeMsec = endTimeSec * 1000

        val startPos: Int = if (startTimeMsec < 0) {
            0
        } else {
            (startTimeMsec / timeInterval).toInt()
        }

        var endPos: Int = if (endTimeMsec < 0) {
            0
        } else {
            (endTimeMsec / timeInterval).toInt()
        }

        /**
         * A null sample array yields null, so doInBackground returns null. endPos is clamped to
         * the last index, and slice includes both ends.
         */
        return ecgData.doubleData?.let {
            if (endPos >= it.size)
                endPos = it.size - 1
            it.slice(startPos..endPos)
        }
    }

    private fun makePath(
        parameters: MakePathParams,
        signalList: List<Double>,
        isCancelled: () -> Boolean,
    ): Path? {
        return try {
            val path = Path()
            val cellRectSizePx = parameters.cellRectSizePx
            // The baseline lies zeroYCellPosition cells down. Positive samples are drawn upward by
            // subtracting from it.
            val startY = cellRectSizePx * parameters.zeroYCellPosition
            var prevX = 0f
            var prevY = startY
            var realTime = 0f
            // This is the pixels per millisecond, so each sample's x is its elapsed time times
            // this value.
            val timeToPx = cellRectSizePx / parameters.cellIntervalTime
            // One signal unit spans 10 cells. With 10 px cells, a value of 0.5 is drawn 50 px
            // above the baseline.
            val signalToPx = cellRectSizePx * 10
            var isFirst = true
            signalList.forEach { signal ->
                val x = timeToPx * realTime
                val y = (startY + -1f * (signal * signalToPx)).toFloat()
                if (isFirst) {
                    // The first sample only moves the pen to x = 0 and draws no segment.
                    path.moveTo(0f, y)
                    isFirst = false
                } else {
                    // The previous point is the control point, and the current sample is the end
                    // point.
                    path.quadTo(prevX, prevY, x, y)
                }
                realTime += parameters.timeInterval
                // Once the point just added reaches past the width, the path is returned with that
                // point included.
                if (parameters.isOverWidth(x)) {
                    return path
                }
                if (isCancelled()) {
                    LOG.d("S HealthMonitor - MakePathAsync", " AsyncTask was cancelled")
                    return null
                }
                prevY = y
                prevX = x
            }
            path
        } catch (e: Exception) {
            LOG.e("S HealthMonitor - MakePathAsync", " [exception] make path = ${LOG.getStackTraceString(e)}")
            null
        }
    }
}

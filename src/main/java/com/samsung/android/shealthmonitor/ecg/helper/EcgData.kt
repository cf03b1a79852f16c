/*
 * Turns a recorded ECG sample array into points stamped with elapsed milliseconds from zero,
 * either as one flat list or cut into consecutive time windows. The step between samples comes
 * from the record's sample rate.
 */
package com.samsung.android.shealthmonitor.ecg.helper

import com.samsung.android.shealthmonitor.ecg.roomdata.data.ElectroCardioGramData

class EcgData private constructor(
    val timeStamp: Long,
    val v: Float,
) {
    companion object {

        fun createEcgList(electroCardioGramData: ElectroCardioGramData): ArrayList<EcgData> {
            val ecgDataList = ArrayList<EcgData>()
            // This is the milliseconds per sample. For example, 500 Hz gives 2 ms. Timestamps are
            // the running float sum truncated by toLong.
            val increasingTime: Float = (1000.0 / electroCardioGramData.sampleRate).toFloat()
            var accTime = 0f
            electroCardioGramData.doubleData.forEach { value ->
                ecgDataList.add(EcgData(accTime.toLong(), value.toFloat()))
                accTime += increasingTime
            }
            return ecgDataList
        }

        @Suppress("unused")
        fun createEcgListWithSplit(electroCardioGramData: ElectroCardioGramData, timeInterval: Float): ArrayList<ArrayList<EcgData>> {
            val increasingTime: Float = (1000.0 / electroCardioGramData.sampleRate).toFloat()
            var realTime = 0f
            var splitRangeMinTime = 0f
            var splitRangeMaxTime = timeInterval
            val signalList = arrayListOf<ArrayList<EcgData>>()
            var filterSignalList = arrayListOf<EcgData>()
            if (electroCardioGramData.doubleData != null && electroCardioGramData.doubleData.isNotEmpty()) {
                electroCardioGramData.doubleData.forEach { value ->
                    if ((realTime >= splitRangeMinTime) && realTime <= splitRangeMaxTime) {
                        filterSignalList.add(EcgData(realTime.toLong(), value.toFloat()))
                    }
                    realTime += increasingTime
                    if (realTime > splitRangeMaxTime) {
                        splitRangeMaxTime = realTime + timeInterval
                        signalList.add(filterSignalList)
                        filterSignalList = arrayListOf()
                        splitRangeMinTime = realTime
                    }
                }
                // A trailing window that never passed its max is still returned.
                if (filterSignalList.size > 0) {
                    signalList.add(filterSignalList)
                }
            }
            return signalList
        }
    }
}

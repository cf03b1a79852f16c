/*
 * Saves the ECG result held by EcgMeasurementManager, which is read once when the repository is
 * built, after copying the symptom text onto it. syncResult separately asks EcgSyncManager to
 * sync, and nothing ties it to saveResult, so callers choose the order.
 */
package com.samsung.android.shealthmonitor.ecg.repository

import com.samsung.android.shealthmonitor.ecg.manager.EcgMeasurementManager
import com.samsung.android.shealthmonitor.ecg.manager.EcgSyncManager
import com.samsung.android.shealthmonitor.ecg.roomdata.data.ElectroCardioGramData
import com.samsung.android.shealthmonitor.ecg.roomdata.manager.DataRoomEcgManager
import com.samsung.android.shealthmonitor.util.LOG

class EcgResultRepository {

    val ecgResult: ElectroCardioGramData? = EcgMeasurementManager.getCardioGramData()
    var symptomString: String? = null

    fun saveResult(): Long{
        LOG.i(TAG, "saveResult : ecgResult is ${if(ecgResult == null) "null" else "not null"}")
        // Overwrites symptoms even while symptomString is still null.
        ecgResult?.symptoms = symptomString
        return DataRoomEcgManager.getInstance().insertEcgData(ecgResult)
    }

    fun syncResult(){
        LOG.i(TAG, "syncResult")
        EcgSyncManager.request()
    }

    companion object {
        private val TAG: String = "SHWearMonitor-" + EcgResultRepository::class.java.simpleName
    }
}

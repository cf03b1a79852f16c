/*
 * Reads the latest ECG result from the repository once, at construction, and exposes its
 * classification and average heart rate. The symptoms chosen by the user are then saved with it
 * and synced. initSymptoms must be called before any symptoms are selected.
 */
package com.samsung.android.shealthmonitor.ecg.viewmodel

import androidx.lifecycle.ViewModel

import com.samsung.android.shealthmonitor.ecg.repository.EcgResultRepository
import com.samsung.android.shealthmonitor.ecg.util.EcgSymptoms
import com.samsung.android.shealthmonitor.util.LOG

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EcgResultViewModel constructor(
    private val coroutineScope: CoroutineScope? = null,
    private val repository: EcgResultRepository
) : ViewModel() {
    companion object {
        private val TAG = "SHWearMonitor-" + EcgResultViewModel::class.java.simpleName
    }

    val symptoms = EcgSymptoms()

    var isValidResult = false
        private set

    var classification = 0
        private set

    var averageHR = 0
        private set

    init {
        // A null result leaves classification and averageHR at 0 and isValidResult false.
        val ecgResult = repository.ecgResult

        if (ecgResult == null) {
            isValidResult = false
        } else {
            classification = ecgResult.classifications
            isValidResult = true
        }

        averageHR = ecgResult?.avgHr ?: 0
    }

    fun initSymptoms(definedSymptoms: Array<String>) {
        symptoms.initEcgSymptoms(definedSymptoms)
    }

    fun saveResultAndSync() {
        getScope(coroutineScope).launch(Dispatchers.IO) {
            repository.symptomString = symptoms.getSymptomsMessage()
            // Sync runs only after a save that returns a positive count; zero or a negative count
            // only logs an error.
            if (repository.saveResult() > 0) {
                repository.syncResult()
            } else {
                LOG.e(TAG, "DB insert fail")
            }
        }
    }
}

/*
 * Tracks which symptoms the user has ticked and renders the selection as a bracketed,
 * comma-separated list of indexes. initEcgSymptoms must run first, because selectSymptom and
 * unSelectSymptom only flip flags on entries it created and just log for any other index.
 */
package com.samsung.android.shealthmonitor.ecg.util

import com.samsung.android.shealthmonitor.util.LOG

class EcgSymptoms {

    companion object {
        private val TAG = "SHWearMonitor-" + EcgSymptoms::class.java.simpleName
    }

    private val symptoms = mutableListOf<EcgSymptom>()

    fun initEcgSymptoms(definedSymptoms: Array<String>) {
        definedSymptoms.forEachIndexed { index, symptom ->
            if (symptom != definedSymptoms.first()) {
                symptoms.add(EcgSymptom(symptom, index, false))
            }
        }
    }

    fun getSymptomsMessage(): String {
        // With entries 2 and 4 selected this gives "[2,4]"; with none selected it gives "[]".
        val message =
            symptoms.filter { it.isSelected }.joinToString(",", "[", "]") { it.getIndex() }
        LOG.i(TAG, "symptomMessage:$message")
        return message
    }

    fun selectSymptom(index: Int) {
        LOG.i(TAG, "selectSymptom : $index")
        symptoms.find { it.index == index }?.let { it.isSelected = true } ?: run {
            LOG.i(TAG, "Wrong symptom index")
        }
    }

    fun unSelectSymptom(index: Int) {
        LOG.i(TAG, "unSelectSymptom : $index")
        symptoms.find { it.index == index }?.let { it.isSelected = false } ?: run {
            LOG.i(TAG, "Wrong symptom index")
        }
    }

    fun isEmpty(): Boolean {
        return symptoms.all { !it.isSelected }
    }

    class EcgSymptom(
        private val name: String,
        val index: Int,
        var isSelected: Boolean
    ) {

        fun getIndex() = index.toString()

        override fun toString(): String {
            return "name : $name, index : $index, ${if (isSelected) "selected" else "is not selected"} "
        }
    }
}

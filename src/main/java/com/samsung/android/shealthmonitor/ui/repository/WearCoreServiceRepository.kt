/*
 * Reads the paired phone's vendor from the companion-info provider and turns it into a flow saying
 * whether that vendor matches.
 */
package com.samsung.android.shealthmonitor.ui.repository

import android.content.Context

import com.samsung.android.shealthmonitor.util.LOG
import com.samsung.android.wcs.extension.provider.CompanionInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class WearCoreServiceRepository(
    private val context: Context
) {
    companion object {
        private val TAG = "SHWearMonitor" + "-" + WearCoreServiceRepository::class.java.simpleName
    }

    fun isSamsungPhoneConnected(): Flow<Boolean> = flow {
        val vendor =
            CompanionInfo.getString(context.contentResolver, "vendor")
        LOG.i(TAG, "initialize with companion vendor $vendor")
        // A null or empty vendor emits nothing; otherwise the lowercased vendor is searched for
        // either substring anywhere, so a vendor containing neither emits false.
        if (vendor != null && vendor.length > 0) {
            emit(vendor.lowercase().contains("samsung") || vendor.lowercase().contains("verizon"))
        }
    }
}

/*
 * Declares the Room schema at version 1, holding the candidate raw, alert and raw tables, and
 * exposes one DAO per table. Room generates the implementation that DataRoomIhrnManager builds and
 * uses.
 */
package com.samsung.android.shealthmonitor.ihrn.room

import androidx.room.Database
import androidx.room.RoomDatabase
import com.samsung.android.shealthmonitor.ihrn.data.IhrnAlertData
import com.samsung.android.shealthmonitor.ihrn.data.IhrnCandidateRawData
import com.samsung.android.shealthmonitor.ihrn.data.IhrnRawData

@Database(entities = [IhrnCandidateRawData::class, IhrnAlertData::class, IhrnRawData::class], version = 1)
abstract class SHealthMonitorIhrnDatabase : RoomDatabase() {

    abstract fun ihrnCandidateRawDao(): IhrnCandidateRawDataDao
    abstract fun ihrnAlertDataDao(): IhrnAlertDataDao
    abstract fun ihrnRawDataDao(): IhrnRawDataDao

    companion object {
        private val TAG = "SHWearMonitor-" + SHealthMonitorIhrnDatabase::class.java.simpleName
    }
}

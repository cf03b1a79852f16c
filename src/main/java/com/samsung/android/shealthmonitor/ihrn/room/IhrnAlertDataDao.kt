/*
 * Room queries for alert records, keyed by uuid and bounded by startTime and endTime;
 * DataRoomIhrnManager pairs the deletions with raw-row removal.
 */
package com.samsung.android.shealthmonitor.ihrn.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.samsung.android.shealthmonitor.ihrn.data.IhrnAlertData
import kotlinx.coroutines.flow.Flow

@Dao
interface IhrnAlertDataDao {
    @Insert
    fun insert(data: IhrnAlertData): Long

    @Query("SELECT uuid FROM ihrn_alert_data")
    fun getDataUUIDs(): List<String>

    /**
     * Both bounds are inclusive, so an alert ending exactly at the window start still matches.
     */
    @Query("SELECT uuid FROM ihrn_alert_data WHERE :startTimeInSec <= endTime AND :endTimeInSec >= startTime")
    fun getDataUUIDs(startTimeInSec: Long, endTimeInSec: Long): List<String>

    @Query("DELETE FROM ihrn_alert_data WHERE uuid IN (:ids)")
    fun deleteByIds(ids: List<String>)

    /**
     * Room re-emits this list whenever the alert table changes, with the newest endTime first.
     */
    @Query("SELECT * FROM ihrn_alert_data ORDER BY endTime DESC")
    fun getAllDataAsFlow(): Flow<List<IhrnAlertData>>

    @Query("SELECT * FROM ihrn_alert_data WHERE uuid in (:uuids)")
    fun getData(uuids: List<String>): List<IhrnAlertData>

}

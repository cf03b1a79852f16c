/*
 * Room access to the staging table of candidate raw samples, which DataRoomIhrnManager copies into
 * alerts and then clears.
 */
package com.samsung.android.shealthmonitor.ihrn.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.samsung.android.shealthmonitor.ihrn.data.IhrnCandidateRawData

@Dao
interface IhrnCandidateRawDataDao {
    @Insert
    fun insert(data: IhrnCandidateRawData): Long

    /**
     * Inclusive on updateTime: for 100..200, rows updated at 100 and at 200 are both removed.
     */
    @Query("DELETE FROM ihrn_candidate_raw where :startTimeInMilliSec <= updateTime and updateTime <= :endTimeInMilliSec")
    fun delete(startTimeInMilliSec: Long, endTimeInMilliSec: Long)

    @Query("DELETE FROM ihrn_candidate_raw")
    fun deleteAll()

    @Query("SELECT * FROM ihrn_candidate_raw")
    fun getAllData(): List<IhrnCandidateRawData>
}

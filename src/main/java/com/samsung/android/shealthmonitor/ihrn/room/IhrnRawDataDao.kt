/*
 * Room access to raw samples linked to an alert through ihrn_uuid; DataRoomIhrnManager deletes
 * these rows itself whenever it deletes their alert.
 */
package com.samsung.android.shealthmonitor.ihrn.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.samsung.android.shealthmonitor.ihrn.data.IhrnRawData

@Dao
interface IhrnRawDataDao {
    @Insert
    fun insert(data: IhrnRawData): Long

    @Query("SELECT * FROM ihrn_raw WHERE ihrn_uuid=:ihrnUuid")
    fun selectByIhrnUuid(ihrnUuid: String): List<IhrnRawData>

    @Query("DELETE FROM ihrn_raw WHERE ihrn_uuid=:ihrnUuid")
    fun deleteByIhrnUuid(ihrnUuid: String)
}

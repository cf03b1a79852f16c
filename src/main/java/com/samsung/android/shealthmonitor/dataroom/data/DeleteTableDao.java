/*
 * Room data access for DeleteTable rows: a bulk or single insert that replaces conflicting rows,
 * and a read of rows whose start_time lies in a half-open range.
 */
package com.samsung.android.shealthmonitor.dataroom.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface DeleteTableDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insert(List<DeleteTable> deleteTableList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(DeleteTable deleteTable);

    @Query("SELECT * FROM DeleteTable where start_time >= :startTime and start_time < :endTime")
    List<DeleteTable> getDataSync(long startTime, long endTime);
}

/*
 * Declares the Room queries on the BloodPressureData table: time windows on start_time taken as
 * half-open ranges, live queries that refresh when the table changes, lookup by record uuid, and
 * batched reads by row id for walking the table in order.
 */
package com.samsung.android.shealthmonitor.bp.roomdata.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public abstract class BloodPressureDataDao {

    /**
     * A row that clashes with an existing key is skipped, and the returned row id is then -1.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract long insert(BloodPressureData data);

    /**
     * Removes rows with start_time in [start_time, finish_time) and returns how many went; with
     * 1000 and 2000 a reading at 1000 goes but one at 2000 stays.
     */
    @Query("DELETE FROM BloodPressureData where start_time >= :start_time and start_time < :finish_time")
    public abstract int deleteByPeriod(long start_time, long finish_time);


    /**
     * Sorted by update_time, not by start_time.
     */
    @Query("SELECT * FROM BloodPressureData where start_time >= :start_time and start_time < :end_time order by update_time ASC")
    public abstract List<BloodPressureData> getDataSync(long start_time, long end_time);

    /**
     * Picks the highest mId at or after start_time, which is the last inserted row rather than the
     * latest start time; the LiveData holds null while none exists.
     */
    @Query("SELECT * FROM BloodPressureData where start_time >= :start_time order by mId DESC LIMIT 1")
    public abstract LiveData<BloodPressureData> getLatestMeasuredData(long start_time);

    @Delete
    public abstract int delete(List<BloodPressureData> list);

    @Query("SELECT * FROM BloodPressureData where start_time >= :start_time and start_time < :end_time order by update_time ASC")
    public abstract LiveData<List<BloodPressureData>> getData(long start_time, long end_time);

    /**
     * Newest first: the latest reading and the two before it.
     */
    @Query("SELECT * FROM BloodPressureData order by start_time DESC LIMIT 3")
    public abstract LiveData<List<BloodPressureData>> getLatestData();

    @Query("SELECT * FROM BloodPressureData where datauuid = :uuid")
    public abstract BloodPressureData getDataSync(String uuid);

    /**
     * One batch of the rows after startId, in row id order, so the last id of a batch is where
     * the next one starts.
     */
    @Query("SELECT * FROM BloodPressureData where mId > :startId order by mId ASC LIMIT :limit")
    public abstract List<BloodPressureData> getDataSyncFrom(long startId, int limit);

    /**
     * Counts the rows getDataSyncFrom would still return after startId.
     */
    @Query("SELECT COUNT(*) FROM BloodPressureData where mId > :startId")
    public abstract int getCountFrom(long startId);
}

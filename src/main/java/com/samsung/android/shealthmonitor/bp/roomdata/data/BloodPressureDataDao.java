package com.samsung.android.shealthmonitor.bp.roomdata.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public abstract class BloodPressureDataDao {

    /**
     * IGNORE means a row that would break a constraint is skipped, not replaced.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract long insert(BloodPressureData data);

    /**
     * Half-open range: rows at finish_time are kept, so adjacent periods never overlap.
     */
    @Query("DELETE FROM BloodPressureData where start_time >= :start_time and start_time < :finish_time")
    public abstract int deleteByPeriod(long start_time, long finish_time);


    @Query("SELECT * FROM BloodPressureData where start_time >= :start_time and start_time < :end_time order by update_time ASC")
    public abstract List<BloodPressureData> getDataSync(long start_time, long end_time);

    /**
     * "Latest" is the highest row id, not the largest start or update time.
     */
    @Query("SELECT * FROM BloodPressureData where start_time >= :start_time order by mId DESC LIMIT 1")
    public abstract LiveData<BloodPressureData> getLatestMeasuredData(long start_time);

}

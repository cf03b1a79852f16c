/*
 * Declares the Room queries on the CalibrationConfig table, whose time windows use create_time
 * rather than start_time.
 */
package com.samsung.android.shealthmonitor.bp.roomdata.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface CalibrationConfigDao {

    /**
     * A config read back and changed (its reference values set) is written back through insert:
     * REPLACE overwrites the stored row with the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(CalibrationConfig configData);

    /**
     * Removes configs with create_time in [start_time, finish_time) and returns how many were
     * removed.
     */
    @Query("DELETE FROM CalibrationConfig WHERE create_time >= :start_time AND create_time < :finish_time")
    int deleteByPeriod(long start_time, long finish_time);

    @Query("DELETE FROM CalibrationConfig WHERE datauuid IN ( :uuid )")
    int deleteByUuid(List<String> uuid);

    @Query("SELECT * FROM CalibrationConfig WHERE create_time >= :start_time and create_time < :end_time")
    List<CalibrationConfig> getDataSync(long start_time, long end_time);

    /**
     * Takes a single uuid despite the IN form, and returns null when no row matches.
     */
    @Query("SELECT * FROM CalibrationConfig WHERE datauuid IN ( :uuid )")
    CalibrationConfig getDataSync(String uuid);

    /**
     * Returns a list holding at most the newest config by create_time; it is empty when the table
     * is empty.
     */
    @Query("SELECT * FROM CalibrationConfig order by create_time DESC LIMIT 1")
    List<CalibrationConfig> getLatestConfigDataSync();

    /**
     * Every config, oldest first, refreshed whenever the table changes.
     */
    @Query("SELECT * FROM CalibrationConfig ORDER BY create_time ASC")
    LiveData<List<CalibrationConfig>> getAllData();

}

/*
 * Declares the two entity tables at schema version 1 with no exported schema; Room implements the
 * abstract DAO getters in SHealthMonitorBpDatabase_Impl, which DataRoomBpManager builds.
 */
package com.samsung.android.shealthmonitor.bp.roomdata.data;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * Room database of the blood pressure readings and the calibration configs they are estimated
 * with.
 */
@Database(entities = {BloodPressureData.class, CalibrationConfig.class}, version = 1, exportSchema = false)
public abstract class SHealthMonitorBpDatabase extends RoomDatabase {

    public abstract BloodPressureDataDao bloodPressureDataDao();

    public abstract CalibrationConfigDao calibrationConfigDao();
}

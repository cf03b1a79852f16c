/*
 * Declares the Room schema at version 1 with the two entity tables and one DAO accessor per table;
 * SHealthMonitorEcgDatabase_Impl supplies these methods.
 */
package com.samsung.android.shealthmonitor.ecg.roomdata.data;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * Room database of the ECG records and their chart data, linked by datauuid.
 */
@Database(entities = {ElectroCardioGramData.class, EcgChartData.class}, version = 1, exportSchema = false)
public abstract class SHealthMonitorEcgDatabase extends RoomDatabase {

    public abstract ElectroCardioGramDataDao electroCardioGramDataDao();

    public abstract EcgChartDataDao ecgChartDataDao();
}

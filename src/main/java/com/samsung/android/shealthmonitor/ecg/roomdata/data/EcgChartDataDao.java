/*
 * Declares database access for ECG chart records: a batch insert that skips conflicting rows and
 * returns row ids, lookup by row id or by a list of uuids, and batch delete by row id.
 */
package com.samsung.android.shealthmonitor.ecg.roomdata.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public abstract class EcgChartDataDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract List<Long> insert(List<EcgChartData> list);

    @Query("SELECT * FROM EcgChartData where mId = :id")
    public abstract EcgChartData getDataSync(long id);

    @Query("SELECT * FROM EcgChartData where datauuid IN(:uuids)")
    public abstract List<EcgChartData> getDataSync(List<String> uuids);

    @Query("DELETE FROM EcgChartData WHERE mId IN(:ids)")
    public abstract int deleteById(List<Long> ids);
}

/*
 * Declares the storage operations on ECG records: insert, deletion by start-time range, uuid list
 * or row-id list, lookup by uuid, counts per classification, LiveData lists, paged sources and
 * lightweight uuid lists. ElectroCardioGramDataDao_Impl in this package overrides every one of
 * these methods.
 */
package com.samsung.android.shealthmonitor.ecg.roomdata.data;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;

import com.samsung.android.shealthmonitor.dataroom.data.CommonBaseData;

import java.util.List;

public abstract class ElectroCardioGramDataDao {

    public abstract long insert(ElectroCardioGramData ecgData);

    /**
     * Removes records whose start time is at least startTime and below endTime, returning how many
     * went.
     */
    public abstract int deleteByPeriod(long startTime, long endTime);

    public abstract ElectroCardioGramData getDataSync(String dataUUID);

    public abstract List<String> getDataUUIDs();

    public abstract int deleteByUuid(List<String> datauuids);

    public abstract int deleteById(List<Long> ids);

    public abstract int getDataCount(int classification);

    public abstract LiveData<List<ElectroCardioGramData>> getData(int limit, long offset);

    public abstract LiveData<List<ElectroCardioGramData>> getLatestData();

    public abstract DataSource.Factory<Integer, ElectroCardioGramData> getAllDataPaged();

    public abstract DataSource.Factory<Integer, ElectroCardioGramData> getDataPaged(int classification);

    public abstract List<CommonBaseData> getAllDataUuidList();

    public abstract List<CommonBaseData> getDataUuidList(int classification);
}

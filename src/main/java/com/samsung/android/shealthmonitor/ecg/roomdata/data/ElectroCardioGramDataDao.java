package com.samsung.android.shealthmonitor.ecg.roomdata.data;

import java.util.List;

/**
 * Data access for ElectroCardioGramData rows. ElectroCardioGramDataDao_Impl supplies the SQL for
 * each method.
 */
public abstract class ElectroCardioGramDataDao {

    public abstract long insert(ElectroCardioGramData ecgData);

    public abstract int deleteByPeriod(long startTime, long endTime);

    public abstract ElectroCardioGramData getDataSync(String dataUUID);

    public abstract List<String> getDataUUIDs();

    public abstract int deleteByUuid(List<String> datauuids);
}

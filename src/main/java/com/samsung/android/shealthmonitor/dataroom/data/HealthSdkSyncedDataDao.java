/*
 * Declares the queries on the sync link table: bulk insert, single update and delete, and lookups
 * by store id and by device. It also has two read-modify-write helpers that change one flag of a
 * row inside a transaction.
 */
package com.samsung.android.shealthmonitor.dataroom.data;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import java.util.List;

@Dao
public abstract class HealthSdkSyncedDataDao {

    /**
     * A conflicting row is replaced. The result holds the row id of each inserted item, in list
     * order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract List<Long> insert(List<HealthSdkSyncedData> list);

    @Update
    public abstract int update(HealthSdkSyncedData data);

    @Delete
    public abstract void delete(HealthSdkSyncedData data);

    @Query("SELECT * FROM HealthSdkSyncedData WHERE hsdk_id = :hsdkId")
    public abstract HealthSdkSyncedData getData(String hsdkId);

    /**
     * Deleted rows are left out even when marked updated, so a copy waiting for removal is not
     * listed here.
     */
    @Query("SELECT * FROM HealthSdkSyncedData WHERE ble_address = :bleAddress AND is_updated = 1 AND is_deleted = 0")
    public abstract List<HealthSdkSyncedData> getUpdatedList(String bleAddress);

    /**
     * The updated mark is not checked here.
     */
    @Query("SELECT * FROM HealthSdkSyncedData WHERE ble_address = :bleAddress AND is_deleted = 1")
    public abstract List<HealthSdkSyncedData> getDeletedList(String bleAddress);

    /**
     * The given uuids that already have a copy in the store.
     */
    @Query("SELECT data_uuid FROM HealthSdkSyncedData WHERE data_uuid IN (:uuids)")
    public abstract List<String> hasDataUuid(List<String> uuids);

    /**
     * Clears the updated mark of the copy; returns it, or null when no copy has this id.
     */
    @Transaction
    public HealthSdkSyncedData unSetUpdated(String hsdkId) {
        // The read and the write run in one transaction, so no other write can slip between them.
        HealthSdkSyncedData data = getData(hsdkId);
        if (data != null) {
            data.setUpdated(false);
            update(data);
        }
        return data;
    }

    /**
     * Marks the copy to be removed from the store; returns it, or null when no copy has this id.
     */
    @Transaction
    public HealthSdkSyncedData setDeleted(String hsdkId) {
        HealthSdkSyncedData data = getData(hsdkId);
        if (data != null) {
            data.setDeleted(true);
            update(data);
        }
        return data;
    }
}

/*
 * Pins down the edge cases that the managers' callers depend on. One is which end of a period a
 * purge includes. Another is how the sync flags on health data store copies move between updated
 * and deleted. The last is how paged and batched reads split rows. Through DataRoomTestSupport
 * every test gets fresh databases and runs its calls on one worker thread, so each test sees only
 * the rows it inserts.
 */
package com.samsung.android.shealthmonitor.dataroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.room.paging.LimitOffsetDataSource;

import com.samsung.android.sdk.healthdata.HealthData;
import com.samsung.android.shealthmonitor.bp.roomdata.data.BloodPressureData;
import com.samsung.android.shealthmonitor.bp.roomdata.data.CalibrationConfig;
import com.samsung.android.shealthmonitor.bp.roomdata.manager.DataRoomBpManager;
import com.samsung.android.shealthmonitor.data.HealthSyncData;
import com.samsung.android.shealthmonitor.dataroom.data.HealthSdkSyncedData;
import com.samsung.android.shealthmonitor.dataroom.manager.DataRoomManager;
import com.samsung.android.shealthmonitor.ecg.roomdata.data.ElectroCardioGramData;
import com.samsung.android.shealthmonitor.ecg.roomdata.manager.DataRoomEcgManager;
import com.samsung.android.shealthmonitor.ihrn.data.IhrnCandidateRawData;
import com.samsung.android.shealthmonitor.ihrn.room.DataRoomIhrnManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the managers rest on: the bounds of a purge by period, the sync marks of the health
 * data store copies, and reads page by page.
 */
@RunWith(RobolectricTestRunner.class)
public class DataRoomRulesTest extends DataRoomTestSupport {

    /** BP, calibration and ECG purges keep the row at the end of the period; IHRN candidates don't. */
    @Test
    public void purgeByPeriodBounds() throws Exception {
        DataRoomBpManager bp = io(DataRoomBpManager::getInstance);
        DataRoomEcgManager ecg = io(DataRoomEcgManager::getInstance);
        // Rows at 1000, 2000 and 3000 in each table let a single purge show both bounds.
        for (long time : new long[]{1000, 2000, 3000}) {
            io(() -> bp.insertBpData(new BloodPressureData(time, 120, 80, 60, null)));
            io(() -> bp.insertCalibrationConfigData(new CalibrationConfig(time, 60, "")));
            io(() -> ecg.insertEcgData(new ElectroCardioGramData(time, 1, 60, 500.0, new double[]{0})));
        }
        // The period 1000 to 3000 deletes the rows at 1000 and 2000: the start is included and the
        // end excluded, leaving only 3000.
        assertEquals(2, (int) io(() -> bp.deleteBpDataByPeriod(1000, 3000)));
        assertEquals(3000, io(() -> bp.getBpDataSync(0, 10)).get(0).getStartTime());
        assertEquals(2, (int) io(() -> bp.deleteCalibrationConfigDataByPeriod(1000, 3000)));
        assertEquals(3000, io(bp::getLatestConfigDataSync).get(0).getCreateTime());
        // For ECG the period 2000 to 3000 removes only the row at 2000, leaving 1000 and 3000, the
        // two counted under classification 1.
        assertEquals(1, (int) io(() -> ecg.deleteEcgDataByPeriod(2000, 3000)));
        assertEquals(2, (int) io(() -> ecg.getDataCount(1)));

        DataRoomIhrnManager ihrn = DataRoomIhrnManager.INSTANCE;
        for (long time : new long[]{1000, 2000, 3000}) {
            suspend((scope, c) -> ihrn.insert(new IhrnCandidateRawData(time, 0), c));
        }
        // Candidate purges include both ends: 2000 and 3000 go, and only 1000 remains.
        suspend((scope, c) -> ihrn.deleteIhrnCandidateRawData(2000, 3000, c));
        List<IhrnCandidateRawData> left = suspend((scope, c) -> ihrn.selectAllIhrnCandidateRawData(c));
        assertEquals(1, left.size());
        assertEquals(1000, left.get(0).getUpdateTime());
    }

    @Test
    public void syncFlagsOfStoreCopies() throws Exception {
        DataRoomManager common = io(DataRoomManager::getInstance);
        // The first argument is the uuid matched against records below, the second the id read
        // back through getHsdkId, and the third the group that the queries filter on.
        HealthSdkSyncedData changed = new HealthSdkSyncedData("d1", "h1", "ble");
        // Only this copy is flagged as updated, so the updated query for "ble" returns h1 alone.
        changed.setUpdated(true);
        ArrayList<HealthSdkSyncedData> copies = new ArrayList<>();
        copies.add(changed);
        copies.add(new HealthSdkSyncedData("d2", "h2", "ble"));
        copies.add(new HealthSdkSyncedData("d3", "h3", "other"));
        // One result comes back for each of the three copies.
        assertEquals(3, io(() -> common.insertHealthSyncData(copies)).size());
        assertEquals("h1", io(() -> common.getUpdatedSyncedData("ble")).get(0).getHsdkId());
        // Records that already have a copy in the store are not written again.
        List<HealthSyncData> records = Arrays.asList(new HealthSyncData(1, "d2", "x", new HealthData()),
                new HealthSyncData(2, "d9", "y", new HealthData()));
        // Of the two records, only d2 has a stored copy, so only its uuid is returned.
        assertEquals(Collections.singletonList("d2"), io(() -> common.getExistUuidInSyncData(records)));

        // setDeleted returns the changed copy, or null when no copy has that store id.
        assertTrue(io(() -> common.setDeleted("h1")).isDeleted());
        assertNull(io(() -> common.setDeleted("unknown")));
        // A copy to delete is no longer one to update.
        assertTrue(io(() -> common.getUpdatedSyncedData("ble")).isEmpty());
        // The deleted list is kept per group: the "ble" copy is listed, and the "other" group has
        // none.
        List<HealthSdkSyncedData> deleted = io(() -> common.getDeletedSyncedData("ble"));
        assertEquals(1, deleted.size());
        assertTrue(io(() -> common.getDeletedSyncedData("other")).isEmpty());

        // deleteSyncedData returns nothing, so the lambda returns null to fit Callable.
        io(() -> {
            common.deleteSyncedData(deleted.get(0));
            return null;
        });
        // Deleting the copy also clears it from the deleted list.
        assertTrue(io(() -> common.getDeletedSyncedData("ble")).isEmpty());
        // d2 is stored again with the updated flag so that unSetUpdated has a flag to clear.
        HealthSdkSyncedData again = new HealthSdkSyncedData("d2", "h2", "ble");
        again.setUpdated(true);
        ArrayList<HealthSdkSyncedData> update = new ArrayList<>();
        update.add(again);
        io(() -> common.insertHealthSyncData(update));
        // unSetUpdated returns the stored copy, which has a row id, and leaves no updated copy in
        // the group.
        assertTrue(io(() -> common.unSetUpdated("h2")).getId() > 0);
        assertTrue(io(() -> common.getUpdatedSyncedData("ble")).isEmpty());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pagedReads() throws Exception {
        DataRoomEcgManager ecg = io(DataRoomEcgManager::getInstance);
        for (int i = 1; i <= 5; i++) {
            // Classification alternates 1, 0, 1, 0, 1 for i = 1 to 5, so three records are class
            // 1; the times run from 1000 to 5000.
            int classification = i % 2;
            long time = i * 1000L;
            io(() -> ecg.insertEcgData(new ElectroCardioGramData(time, classification, 60, 500.0, new double[]{0})));
        }
        // The history list pages newest first, over all records or one classification.
        LimitOffsetDataSource<ElectroCardioGramData> all = (LimitOffsetDataSource<ElectroCardioGramData>) ecg.getAllDataPaged().create();
        // create() yields Room's LimitOffsetDataSource, and countItems and loadRange query the
        // database, so they run on the worker like any other call.
        assertEquals(5, (int) io(all::countItems));
        // loadRange(2, 2) skips the two newest rows, 5000 and 4000, and returns 3000 and then
        // 2000.
        List<ElectroCardioGramData> page = io(() -> all.loadRange(2, 2));
        assertEquals(3000, page.get(0).getStartTime());
        assertEquals(2000, page.get(1).getStartTime());
        // From offset 4, only one of the five rows is left, the one at 1000.
        assertEquals(1, io(() -> all.loadRange(4, 2)).size());
        LimitOffsetDataSource<ElectroCardioGramData> odd = (LimitOffsetDataSource<ElectroCardioGramData>) ecg.getDataPaged(1).create();
        // Classification 1 covers the times 1000, 3000 and 5000.
        assertEquals(3, (int) io(odd::countItems));
        // The export reads pages of a given size from an offset.
        List<ElectroCardioGramData> second = await(ecg.getElectroCardioGramData(2, 1));
        // Newest first, skipping one row starts at 4000, so here the page size 2 comes first and
        // the offset 1 second.
        assertEquals(4000, second.get(0).getStartTime());

        // The store sync reads BP rows in batches after the last synced row id.
        DataRoomBpManager bp = io(DataRoomBpManager::getInstance);
        for (long time : new long[]{1000, 2000, 3000}) {
            io(() -> bp.insertBpData(new BloodPressureData(time, 120, 80, 60, null)));
        }
        // At most two rows with an id above 0 are read, in insertion order, so they are the rows
        // at 1000 and 2000.
        List<BloodPressureData> batch = io(() -> bp.getBpDataSync(0, 2));
        assertEquals(2, batch.size());
        // The second row's id becomes the cursor, as a sync would keep it; one row remains after
        // it, the one at 3000.
        long lastId = batch.get(1).getId();
        assertEquals(1, (int) io(() -> bp.getBpSyncableDataCount(lastId)));
        assertEquals(3000, io(() -> bp.getBpDataSync(lastId, 2)).get(0).getStartTime());
    }
}

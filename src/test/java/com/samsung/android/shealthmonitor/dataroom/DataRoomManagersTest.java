/*
 * Exercises each database manager (blood pressure, ECG, IHRN and the common one) the way app code
 * calls it: rows are written, read back through the sync getters and LiveData queries, counted and
 * deleted. Every test starts from empty databases prepared by DataRoomTestSupport. All Room calls
 * go through its io, suspend and await helpers, so none run on the test's main thread. The
 * managers are singletons, so each test fetches its instance inside io after the support class has
 * dropped the previous one.
 */
package com.samsung.android.shealthmonitor.dataroom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.samsung.android.shealthmonitor.bp.roomdata.data.BloodPressureData;
import com.samsung.android.shealthmonitor.bp.roomdata.data.CalibrationConfig;
import com.samsung.android.shealthmonitor.bp.roomdata.manager.DataRoomBpManager;
import com.samsung.android.shealthmonitor.dataroom.data.DeleteTable;
import com.samsung.android.shealthmonitor.dataroom.data.DeviceProfile;
import com.samsung.android.shealthmonitor.dataroom.manager.DataRoomManager;
import com.samsung.android.shealthmonitor.ecg.roomdata.data.ElectroCardioGramData;
import com.samsung.android.shealthmonitor.ecg.roomdata.manager.DataRoomEcgManager;
import com.samsung.android.shealthmonitor.ihrn.data.IhrnAlertData;
import com.samsung.android.shealthmonitor.ihrn.data.IhrnCandidateRawData;
import com.samsung.android.shealthmonitor.ihrn.data.IhrnDataType;
import com.samsung.android.shealthmonitor.ihrn.data.IhrnRawData;
import com.samsung.android.shealthmonitor.ihrn.data.IhrnTachogramData;
import com.samsung.android.shealthmonitor.ihrn.room.DataRoomIhrnManager;
import com.samsung.android.shealthmonitor.ihrn.util.TimeData;
import com.samsung.android.shealthmonitor.receiver.DateChangeReceiver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job H1: each database stores, reads back, counts and purges its rows through its manager, as
 * the app calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class DataRoomManagersTest extends DataRoomTestSupport {

    @Test
    public void bpMeasurementAndCalibration() throws Exception {
        // Fetched inside io, like every call below, after the support class cleared mInstance, so
        // this builds a new manager over a fresh database.
        DataRoomBpManager bp = io(DataRoomBpManager::getInstance);
        long now = System.currentTimeMillis();
        CalibrationConfig config = new CalibrationConfig(now, 70, "[0.5]");
        // Only a positive result is required, not a particular row id.
        assertTrue(io(() -> bp.insertCalibrationConfigData(config)) > 0);
        // The phone's cuff reference is written back through the same insert.
        CalibrationConfig stored = io(() -> bp.getCalibrationConfigDataSync(config.getUuid()));
        // Changing the references and inserting the same object again replaces the stored row
        // instead of adding one. getLatestConfigDataSync later returns a single config, with
        // systolic 121.
        stored.setRefSystolic(121);
        stored.setRefDiastolic(81);
        assertTrue(io(() -> bp.insertCalibrationConfigData(stored)) > 0);
        // The reading points to the calibration by its uuid, and the read below checks that this
        // link survives storage.
        BloodPressureData reading = new BloodPressureData(now, 118, 79, 70, config.getUuid());
        assertTrue(io(() -> bp.insertBpData(reading)) > 0);

        BloodPressureData read = io(() -> bp.getBpDataSync(reading.getUuid()));
        assertEquals(118, read.getSystolic());
        assertEquals(79, read.getDiastole());
        assertEquals(config.getUuid(), read.getCalUuid());
        // One config after two inserts confirms that the second insert, with the same uuid,
        // overwrote the first.
        List<CalibrationConfig> latest = io(bp::getLatestConfigDataSync);
        assertEquals(1, latest.size());
        assertEquals(121, latest.get(0).getRefSystolic());
        // The LiveData query is observed on the main looper through await, and its first row is
        // the reading just stored.
        assertEquals(reading.getUuid(), await(bp.getBloodPressureLatestData()).get(0).getUuid());
        // Counting syncable rows after id 0 covers every stored reading, here exactly one.
        assertEquals(1, (int) io(() -> bp.getBpSyncableDataCount(0)));
    }

    @Test
    public void ecgRecord() throws Exception {
        DataRoomEcgManager ecg = io(DataRoomEcgManager::getInstance);
        long now = System.currentTimeMillis();
        // As used here: start time, classification 1, average heart rate 72, sample rate 500.0 and
        // three voltage samples.
        ElectroCardioGramData record = new ElectroCardioGramData(now, 1, 72, 500.0, new double[]{0.1, 0.25, -0.3});
        // Symptoms are kept as a JSON array string, and getSymptomsArray parses them back to {1,
        // 3}.
        record.setSymptoms("[1,3]");
        assertTrue(io(() -> ecg.insertEcgData(record)) > 0);

        ElectroCardioGramData read = io(() -> ecg.getElectroCardioGramDataSync(record.getUuid()));
        assertEquals(72, read.getAvgHr());
        assertEquals(500.0, read.getSampleRate(), 0);
        // The voltage samples must come back equal, element by element.
        assertArrayEquals(record.getData(), read.getData());
        assertArrayEquals(new int[]{1, 3}, read.getSymptomsArray());
        // A record with voltages exports a "report" entry in its JSON; the next test shows the
        // entry is absent without them.
        assertTrue(read.getJsonObject().has("report"));
        assertEquals(Collections.singletonList(record.getUuid()), io(ecg::getDataUUIDs));
        // getDataCount filters by classification: the record has classification 1, so class 2
        // counts none.
        assertEquals(1, (int) io(() -> ecg.getDataCount(1)));
        assertEquals(0, (int) io(() -> ecg.getDataCount(2)));
        assertEquals(record.getUuid(), await(ecg.getElectroCardioGramLatestData()).get(0).getUuid());

        // A record sent to the phone is deleted by its uuid.
        assertEquals(1, (int) io(() -> ecg.deleteEcgData(Collections.singletonList(record.getUuid()))));
        // The delete returned a count of one, and no uuid is left afterwards.
        assertTrue(io(ecg::getDataUUIDs).isEmpty());
    }

    @Test
    public void ecgRecordWithoutVoltagesExportsWithoutReport() throws Exception {
        DataRoomEcgManager ecg = io(DataRoomEcgManager::getInstance);
        // As a row from the phone without voltages is stored.
        io(() -> ecg.insertEcgData(new ElectroCardioGramData("ecg-0", "watch-1", "com.samsung.health.ecg",
                1000, 1000, 1000, 0, 500.0, 72, 1, "[]", null)));
        // This record was stored with null voltage data, and getJsonObject must leave out "report"
        // for it without throwing.
        assertFalse(io(() -> ecg.getElectroCardioGramDataSync("ecg-0")).getJsonObject().has("report"));
    }

    @Test
    public void dateChangePurgesWhatIsOlderThan28Days() throws Exception {
        DataRoomBpManager bp = io(DataRoomBpManager::getInstance);
        DataRoomEcgManager ecg = io(DataRoomEcgManager::getInstance);
        long now = System.currentTimeMillis();
        // Each table gets a row from 30 days back, past the 28-day limit, and one from now. The
        // 30L keeps the product in long arithmetic, since the int product 30*24*60*60*1000 =
        // 2,592,000,000 would overflow.
        for (long time : new long[]{now - 30L * 24 * 60 * 60 * 1000, now}) {
            io(() -> bp.insertBpData(new BloodPressureData(time, 120, 80, 60, null)));
            io(() -> bp.insertCalibrationConfigData(new CalibrationConfig(time, 60, "")));
            io(() -> ecg.insertEcgData(new ElectroCardioGramData(time, 1, 60, 500.0, new double[]{0})));
        }
        // The receiver starts its work in the scope it is given, and a plain Job as that scope
        // lets the test wait for the work it launches.
        CompletableJob job = JobKt.Job(null);
        new DateChangeReceiver(CoroutineScopeKt.CoroutineScope(job))
                .onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_DATE_CHANGED));
        // complete() lets the job end once its children do, and join, run through suspend on the
        // worker, blocks until then; without this wait the reads below could race the purge.
        job.complete();
        suspend((scope, c) -> job.join(c));

        // Only the reading stamped now is left.
        List<BloodPressureData> readings = io(() -> bp.getBpDataSync(0, 10));
        assertEquals(1, readings.size());
        assertEquals(now, readings.get(0).getStartTime());
        // Calibration configs are read through the DAO directly, over the whole time range.
        assertEquals(1, io(() -> bp.getCalibrationDataDao().getDataSync(0, Long.MAX_VALUE)).size());
        assertEquals(1, (int) io(() -> ecg.getDataCount(1)));
    }

    @Test
    public void ihrnCandidatesBecomeRawRowsOfTheAlertAndExpireWithIt() throws Exception {
        // The IHRN manager is a Kotlin object reached through INSTANCE, and its suspend functions
        // receive their continuation from suspend().
        DataRoomIhrnManager ihrn = DataRoomIhrnManager.INSTANCE;
        IhrnCandidateRawData positive = new IhrnCandidateRawData(1000, 0);
        IhrnTachogramData tachogram = new IhrnTachogramData();
        // The tachogram holds two heart-rate bytes and their length, and the raw row made from
        // this candidate must carry the same bytes.
        tachogram.setHrArray(new byte[]{60, 62});
        tachogram.setHrLength(2);
        positive.setTachogramData(tachogram);
        IhrnCandidateRawData negative = new IhrnCandidateRawData(2000, 0);
        // Marked negative, this candidate is removed when the alert is stored, but it does not
        // become a raw row; only the positive one does.
        negative.setType(IhrnDataType.NEGATIVE);
        suspend((scope, c) -> ihrn.insert(positive, c));
        suspend((scope, c) -> ihrn.insert(negative, c));
        // The explicit type argument is needed because the compiler cannot infer suspend's T when
        // the call is the target of size().
        assertEquals(2, this.<List<IhrnCandidateRawData>>suspend((scope, c) -> ihrn.selectAllIhrnCandidateRawData(c)).size());

        IhrnAlertData alert = new IhrnAlertData(3000, 0);
        // Storing an alert empties the candidate table. The positive candidate is kept as a raw
        // row under the alert's uuid, with the candidate's own uuid.
        suspend((scope, c) -> ihrn.insertIHRNData(alert, c));
        assertTrue(this.<List<IhrnCandidateRawData>>suspend((scope, c) -> ihrn.selectAllIhrnCandidateRawData(c)).isEmpty());
        List<IhrnRawData> raw = suspend((scope, c) -> ihrn.selectByIhrnAlertUuid(alert.getUuid(), c));
        assertEquals(1, raw.size());
        assertEquals(positive.getUuid(), raw.get(0).getUuid());
        // The tachogram is stored with the raw row and read back intact.
        assertArrayEquals(new byte[]{60, 62}, raw.get(0).getTachogramData().getHrArray());
        assertEquals(Collections.singletonList(alert.getUuid()), suspend((scope, c) -> ihrn.getDataUUIDs(c)));
        assertEquals(1, this.<List<IhrnAlertData>>suspend((scope, c) -> ihrn.selectIhrnAlertData(Collections.singletonList(alert.getUuid()), c)).size());

        // The purge takes the alerts that overlap its window, with their raw rows.
        suspend((scope, c) -> ihrn.removeExpiredData(new TimeData(0, 0), new TimeData(2999, 0), c));
        // The window end is compared inclusively: ending at 2999 keeps the alert stamped 3000, and
        // ending at 3000 removes it.
        assertEquals(1, this.<List<String>>suspend((scope, c) -> ihrn.getDataUUIDs(c)).size());
        suspend((scope, c) -> ihrn.removeExpiredData(new TimeData(0, 0), new TimeData(3000, 0), c));
        assertTrue(this.<List<String>>suspend((scope, c) -> ihrn.getDataUUIDs(c)).isEmpty());
        // The alert's raw row is removed together with it.
        assertTrue(this.<List<IhrnRawData>>suspend((scope, c) -> ihrn.selectByIhrnAlertUuid(alert.getUuid(), c)).isEmpty());
    }

    @Test
    public void deleteMarksAndDeviceProfiles() throws Exception {
        // The common manager holds rows shared by every measurement type: delete marks and device
        // profiles.
        DataRoomManager common = io(DataRoomManager::getInstance);
        BloodPressureData deleted = new BloodPressureData(1000, 120, 80, 70, null);
        ArrayList<DeleteTable> marks = new ArrayList<>();
        // The mark records the deleted row's uuid together with the table name given here, and
        // both are read back below.
        marks.add(new DeleteTable(deleted, "com.samsung.health.bp"));
        assertEquals(1, io(() -> common.insertDeleteTableData(marks)).size());
        // The upper bound is just past now, so marks created during the test fall inside the
        // range.
        List<DeleteTable> read = io(() -> common.getDeleteTableDataSync(0, System.currentTimeMillis() + 1));
        assertEquals(1, read.size());
        assertEquals(deleted.getUuid(), read.get(0).getDataUuid());
        assertEquals("com.samsung.health.bp", read.get(0).getTableName());

        // The profile is looked up by its device id "watch-1", not by its own uuid "p1".
        DeviceProfile watch = new DeviceProfile("p1", "watch-1", "pkg", 1000, 1000, 1000, 0,
                "Watch", "SM-R", "maker", 1, 2, 3, "Watch", new byte[0]);
        assertTrue(io(() -> common.insertDeviceProfileData(watch)) > 0);
        assertEquals("SM-R", io(() -> common.getDataSyncByDeviceId("watch-1")).getModel());
        // A changed profile of the same device keeps the old one as its history.
        DeviceProfile renamed = new DeviceProfile("p2", "watch-1", "pkg", 5000, 5000, 5000, 0,
                "Watch 2", "SM-R", "maker", 1, 2, 3, "Watch 2", new byte[0]);
        // The second profile has a new uuid but the same device id, with times of 5000.
        assertTrue(io(() -> common.insertDeviceProfileData(renamed)) > 0);
        // The device lookup returns the newer profile.
        assertEquals("Watch 2", io(() -> common.getDataSyncByDeviceId("watch-1")).getName());
        // A history lookup at 2000, between the times 1000 and 5000, returns the profile in force
        // then, with the old name.
        assertEquals("Watch", io(() -> common.getProfileHistoryData("watch-1", 2000)).getName());
    }
}

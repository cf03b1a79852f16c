/*
 * Exercises BpJobService the way the job scheduler would, with the app scheduling its jobs and the
 * test running them. A completed calibration schedules jobs 1002–1004, and starting a calibration
 * step schedules 1005 (reminder) and 1006 (timeout). runJob builds the service and calls
 * onStartJob with parameters made by reflection, and the test then reads the posted notifications
 * by id. The other tests cover a calibration too old to schedule any notice and a time-change
 * broadcast that drops the step's jobs.
 */
package com.samsung.android.shealthmonitor.bp.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Looper;
import android.text.format.DateUtils;

import com.samsung.android.shealthmonitor.bp.R;
import com.samsung.android.shealthmonitor.bp.helper.BpSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.bp.manager.StateManager;

import com.samsung.android.shealthmonitor.host.WatchHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * The recalibration notices and the calibration reminder and timeout, scheduled by the app with the job
 * scheduler and run by BpJobService as the system runs a job when its time comes.
 */
@RunWith(RobolectricTestRunner.class)
public class BpJobServiceTest {
    /**
     * JUnit builds a new instance for each test, so these are looked up in each test's own
     * environment.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final JobScheduler scheduler = app.getSystemService(JobScheduler.class);
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    @Before
    public void setUp() {
        // The watch host is installed before every test, ahead of any scheduling.
        WatchHost.install(70, Map.of("vendor", "samsung"));
    }

    @Test
    public void calibrationSchedulesNoticesThatTheirJobsRaiseAndTheTimeoutMarksExpired() throws Exception {
        // now is shared, so the calibration time and the later step time refer to one instant.
        long now = System.currentTimeMillis();
        StateManager.settingForCompletedCalibration(now);
        assertEquals(Set.of(1002, 1003, 1004), pendingIds());
        JobInfo expired = scheduler.getPendingJob(1004);
        assertEquals(BpJobService.class.getName(), expired.getService().getClassName());
        long latency = expired.getMinLatencyMillis();
        // A window rather than an exact value, because the scheduling reads its own clock, which
        // may differ from now.
        assertTrue(latency > 27 * DateUtils.DAY_IN_MILLIS && latency < 29 * DateUtils.DAY_IN_MILLIS);

        // Running 1004 posts a notification under the job's own id, consumes that job and leaves
        // 1002 pending.
        runJob(1004);
        assertEquals(app.getString(R.string.bp_main_calibration_expired), title(1004));
        assertNull(scheduler.getPendingJob(1004));
        assertNotNull(scheduler.getPendingJob(1002));

        // A calibration step starts: reminder after 15 minutes, timeout after 30.
        BpSharedPreferenceHelper.setBpCurrentCalibrationStepTime(now);
        // The reminder and timeout are scheduled relative to the step time just stored.
        BpReCalibrationController.initBpCalibrationSchedule();
        assertTrue(pendingIds().containsAll(Set.of(1005, 1006)));
        runJob(1005);
        assertEquals(app.getString(R.string.shealth_monitor_calibration_reminder), title(1005));

        // The step now started 31 minutes ago, past the 30-minute timeout, so job 1006 finds it
        // expired, cancels reminder 1005 and marks the state.
        BpSharedPreferenceHelper.setBpCurrentCalibrationStepTime(now - 31 * DateUtils.MINUTE_IN_MILLIS);
        runJob(1006);
        assertNull(shadowOf(notifications).getNotification(1005));
        assertEquals(BpReCalibrationController.ReCalibrationState.RE_CALIBRATION_IN_PROGRESS_CALIBRATION_EXPIRED,
                BpReCalibrationController.getRecalibrationStateWithReLoad());
    }

    @Test
    public void aCalibrationOlderThanItsNoticesSchedulesNoneAndReadsAsExpired() {
        // Forty days back lies past every notice's delay, so nothing is scheduled and the state
        // reads as exceeded.
        StateManager.settingForCompletedCalibration(System.currentTimeMillis() - 40 * DateUtils.DAY_IN_MILLIS);
        assertTrue(pendingIds().isEmpty());
        assertEquals(BpReCalibrationController.ReCalibrationState.RE_CALIBRATION_STATE_EXCEEDED_TIME,
                BpReCalibrationController.getRecalibrationStateWithReLoad());
    }

    @Test
    public void aClockChangeThatPutsTheRunningStepInTheFutureDropsItsNotices() {
        BpSharedPreferenceHelper.setBpCurrentCalibrationStepTime(System.currentTimeMillis());
        BpReCalibrationController.initBpCalibrationSchedule();
        assertTrue(pendingIds().containsAll(Set.of(1005, 1006)));

        // The clock is set back an hour, so the step's start lies ahead; the system tells the declared receiver.
        BpSharedPreferenceHelper.setBpCurrentCalibrationStepTime(System.currentTimeMillis() + DateUtils.HOUR_IN_MILLIS);
        // The broadcast reaches the receiver declared in the manifest; idling the main looper runs
        // it before the pending jobs are read.
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pendingIds().contains(1005));
        assertFalse(pendingIds().contains(1006));
    }

    /**
     * A TreeSet gives sorted ids, and Set equality with Set.of ignores order anyway.
     */
    private Set<Integer> pendingIds() {
        Set<Integer> ids = new TreeSet<>();
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            ids.add(job.getId());
        }
        return ids;
    }

    /**
     * Asserts the notification exists before reading its title, so a missing notice fails with its
     * id rather than with a null pointer.
     */
    private String title(int id) {
        Notification notification = shadowOf(notifications).getNotification(id);
        assertNotNull("notification " + id, notification);
        return notification.extras.getString(Notification.EXTRA_TITLE);
    }

    /** What the system does when the job's time comes: onStartJob on the declared service with its id. */
    private void runJob(int jobId) throws Exception {
        // A fresh service for each run; create() calls onCreate before the job starts.
        BpJobService service = Robolectric.buildService(BpJobService.class).create().get();
        service.onStartJob(jobParameters(jobId));
        // getIsJobFinished is true only if jobFinished was called during onStartJob, so each job
        // must finish synchronously.
        assertTrue(shadowOf(service).getIsJobFinished());
    }

    /** JobParameters has no public constructor; in the one with ints, the first int is the job id on every SDK. */
    private static JobParameters jobParameters(int jobId) throws Exception {
        // Keeps the last declared constructor with an int parameter; if none exists, constructor
        // stays null and the next line throws.
        Constructor<?> constructor = null;
        for (Constructor<?> candidate : JobParameters.class.getDeclaredConstructors()) {
            if (java.util.Arrays.asList(candidate.getParameterTypes()).contains(int.class)) {
                constructor = candidate;
            }
        }
        Class<?>[] types = constructor.getParameterTypes();
        Object[] args = new Object[types.length];
        boolean idSet = false;
        // The first int gets the job id, later ints get 0, booleans get false, and every other
        // parameter stays null. A (int, Bundle, boolean) constructor would therefore receive
        // (jobId, null, false).
        for (int i = 0; i < types.length; i++) {
            if (types[i] == int.class) {
                args[i] = idSet ? 0 : jobId;
                idSet = true;
            } else if (types[i] == boolean.class) {
                args[i] = false;
            }
        }
        // The constructor is hidden, so it has to be made accessible before newInstance.
        constructor.setAccessible(true);
        return (JobParameters) constructor.newInstance(args);
    }
}

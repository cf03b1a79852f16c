/*
 * Schedules, runs and cancels the blood pressure background jobs through the system JobScheduler,
 * using the context from ContextHolder. Static helpers build a JobInfo for each job id: the update
 * check runs within a minute with network, while timed jobs use timeSchedule with a delay and are
 * cancelled instead when the delay is not positive. When a job fires, onStartJob dispatches on its
 * id to an update check, a notification, or the calibration timeout handling. It then calls
 * jobFinished at once without asking for a reschedule.
 */
package com.samsung.android.shealthmonitor.bp.control;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.text.format.DateUtils;

import com.samsung.android.shealthmonitor.bp.helper.BpNotificationHelper;
import com.samsung.android.shealthmonitor.bp.helper.BpSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.util.CommonConstants.JobId;
import com.samsung.android.shealthmonitor.util.LOG;

/**
 * Service for job.
 */

public class BpJobService extends JobService {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Invoke this method when to check updates.
     */
    public static void setBpUpdataCheckTask() {
        LOG.d("S HealthMonitor - BpJobService", "setBpUpdataCheckTask start ");
        // Scheduling an id that is already pending replaces the earlier job of that id.
        JobScheduler jobScheduler = (JobScheduler)ContextHolder.getContext().getSystemService(JOB_SCHEDULER_SERVICE);
        if (jobScheduler.schedule(setJobInfo(JobId.JOB_ID_UPDATE_CHECK_BP).build()) == JobScheduler.RESULT_SUCCESS) {
            LOG.d0("S HealthMonitor - BpJobService", "setBpUpdataCheckTask job Scheduled successfully!");
        }
        LOG.d0("S HealthMonitor - BpJobService", "setBpUpdataCheckTask end");
    }

    /**
     * Invoke this method when not required to check updates.
     */
    public static void stopBpUpdataCheckTask() {
        LOG.d0("S HealthMonitor - BpJobService", "stopBpUpdateTask() was called");
        JobScheduler jobScheduler = (JobScheduler)ContextHolder.getContext().getSystemService(JOB_SCHEDULER_SERVICE);
        jobScheduler.cancel(JobId.JOB_ID_UPDATE_CHECK_BP.getValue());
    }

    /**
     * Update-check job: must run within 60,000 ms (1000 * 60), may run on any network, retries
     * back off linearly by one day, and is persisted across reboots.
     */
    private static JobInfo.Builder setJobInfo(JobId jobId) {
        ComponentName serviceComponent = new ComponentName(ContextHolder.getContext(), BpJobService.class);
        JobInfo.Builder builder = new JobInfo.Builder(jobId.getValue(), serviceComponent);
        builder.setOverrideDeadline(1000 * 60);
        builder.setBackoffCriteria(DateUtils.DAY_IN_MILLIS, JobInfo.BACKOFF_POLICY_LINEAR);
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        builder.setPersisted(true);

        return builder;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        // The job id decides the work; ids not listed below are only logged.
        int jobId = params.getJobId();
        LOG.d0("S HealthMonitor - BpJobService", "onStartJob() was called " + jobId);

        if (jobId == JobId.JOB_ID_UPDATE_CHECK_BP.getValue()) {
            BpUpdateController.getInstance().checkUpdate();
        } else if (jobId == JobId.JOB_ID_PRE_RECALIBRATION_NOTI.getValue()
                || jobId == JobId.JOB_ID_FINAL_RECALIBRATION_NOTI.getValue()
                || jobId == JobId.JOB_ID_EXPIRED_RECALIBRATION_NOTI.getValue()) {

            // Notification jobs are one-shot, so the id is cancelled after posting so it does not
            // stay registered.
            BpNotificationHelper.INSTANCE.showNotification(getBaseContext(), jobId);
            cancelJobSchedule(jobId);
        } else if (jobId == JobId.JOB_ID_CALIBRATION_REMINDER_NOTI.getValue()) {
            BpNotificationHelper.INSTANCE.showNotification(getBaseContext(), jobId);
            cancelJobSchedule(jobId);
        } else if (jobId == JobId.JOB_ID_CALIBRATION_TIMEOUT.getValue()) {
            // Timeout clears the BP notification and sets the expired-card flag, which
            // getRecalibrationStateWithReLoad reads to choose
            // RE_CALIBRATION_IN_PROGRESS_CALIBRATION_EXPIRED.
            BpNotificationHelper.INSTANCE.cancelNotification(getBaseContext());
            BpSharedPreferenceHelper.setCalibrationExpiredCardShown(true);
            cancelJobSchedule(jobId);
        } else {
            LOG.d0("S HealthMonitor - BpJobService", "Not defined JobId");
        }

        // All work above runs synchronously, so the job is marked finished here with no
        // reschedule.
        jobFinished(params, false);
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning true asks the system to reschedule the job if it is stopped before finishing.
        return true;
    }

    /**
     * Invoke this method to cancel the job service.
     * @param jobId job id
     */
    public static void cancelJobSchedule(int jobId) {
        JobScheduler jobScheduler = (JobScheduler)ContextHolder.getContext().getSystemService(JOB_SCHEDULER_SERVICE);
        jobScheduler.cancel(jobId);
    }

    /**
     * Schedule the job to run after the given delay.
     * When the delay is not positive, the existing job is cancelled instead.
     */
    public static void makeBpCalibrationTask(JobId jobId, long triggerAtMillis) {
        // triggerAtMillis is used as a delay from now, not a clock time: for example 600000 makes
        // the job run after 10 minutes.
        LOG.d("S HealthMonitor - BpJobService", "makeBpCalibrationTask start : " + triggerAtMillis);
        JobScheduler jobScheduler = (JobScheduler)ContextHolder.getContext().getSystemService(JOB_SCHEDULER_SERVICE);
        JobInfo.Builder builder = timeSchedule(jobId, triggerAtMillis);
        // A null builder means the delay was zero or negative; any pending job with this id is
        // cancelled so a stale one cannot fire.
        if (builder == null) {
            LOG.d("S HealthMonitor - BpJobService", "makeBpCalibrationTask time was expired");
            cancelJobSchedule(jobId.getValue());
            return;
        }
        if (jobScheduler.schedule(builder.build()) == JobScheduler.RESULT_SUCCESS) {
            LOG.d0("S HealthMonitor - BpJobService", "makeBpCalibrationTask job Scheduled successfully!");
        }
        LOG.d0("S HealthMonitor - BpJobService", "makeBpCalibrationTask end");
    }

    /**
     * This is a task define that runs when you set the notification about ReCalibration.
     *
     * @param jobId job id
     * @param day   day after the last calibration on which the notification is triggered
     */
    public static void makeBpRecalibrationNotiTask(JobId jobId, int day) {
        LOG.d("S HealthMonitor - BpJobService", "makeBpRecalibrationNotiTask start , isFinal: " + day);
        JobScheduler jobScheduler = (JobScheduler)ContextHolder.getContext().getSystemService(JOB_SCHEDULER_SERVICE);
        // The delay is 9:00 on the given day after the last calibration minus now, and is negative
        // once that time has passed.
        JobInfo.Builder builder = timeSchedule(jobId, BpReCalibrationController.getTriggerInterval(day));
        if (builder == null) {
            LOG.d("S HealthMonitor - BpJobService", "makeBpRecalibrationNotiTask time was expired");
            cancelJobSchedule(jobId.getValue());
            return;
        }
        if (jobScheduler.schedule(builder.build()) == JobScheduler.RESULT_SUCCESS) {
            LOG.d0("S HealthMonitor - BpJobService", "makeBpRecalibrationNotiTask job Scheduled successfully!");
        }
        LOG.d0("S HealthMonitor - BpJobService", "makeBpRecalibrationNotiTask end");
    }

    /**
     * Minimum latency and override deadline are both set to the delay, so the job runs at about
     * that delay whatever other conditions hold. Returns null when the delay is zero or negative.
     */
    public static JobInfo.Builder timeSchedule(JobId jobId, long time) {
        if (time <= 0) {
            LOG.d("S HealthMonitor - BpJobService", "timeSchedule time was expired " + time);
            return null;
        }

        ComponentName serviceComponent = new ComponentName(ContextHolder.getContext(), BpJobService.class);
        JobInfo.Builder builder = new JobInfo.Builder(jobId.getValue(), serviceComponent);
        builder.setMinimumLatency(time);
        builder.setOverrideDeadline(time);
        builder.setPersisted(true);

        return builder;
    }
}

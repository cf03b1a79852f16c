/*
 * Computes calibration timing from times stored in BP preferences and turns it into JobScheduler
 * jobs through BpJobService. There are two schedules: recalibration notices at 9:00 on days 25, 28
 * and 29 counted from the last calibration, and, while a calibration step is running, a reminder
 * 15 minutes and a timeout 30 minutes after the step time. Jobs are created only when both the
 * global notification switch and the calibration reminder switch are on, while removal ignores the
 * switches. A step time of -1 means no calibration step is in progress. The controller also
 * derives a ReCalibrationState, cached in a static field under the class lock and cleared by
 * resetForReCalibration.
 */
package com.samsung.android.shealthmonitor.bp.control;

import com.samsung.android.shealthmonitor.bp.helper.BpSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.bp.manager.CalibrationState;
import com.samsung.android.shealthmonitor.bp.manager.StateManager;
import com.samsung.android.shealthmonitor.helper.SharedPreferenceHelper;
import com.samsung.android.shealthmonitor.util.CommonConstants.JobId;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.util.calendar.BaseDateUtils;

public class BpReCalibrationController {

    /**
     * Make all schedules for ReCalibration.
     */
    public static void enableAllSchedule() {
        // Each of the two calls checks the notification switches by itself.
        updateBpRecalibrationSchedule();
        updateBpCalibrationSchedule();
    }

    /**
     * Remove all schedules for ReCalibration.
     */
    public static void disableAllSchedule() {
        removeBpRecalibrationSchedule();
        removeBpCalibrationSchedule();
    }

    public static boolean isEnableNotification() {
        // Both preferences must be on; either one off blocks scheduling.
        return SharedPreferenceHelper.isNotificationEnabled() && SharedPreferenceHelper.isCalibrationReminderEnabled();
    }

    /**
     * It is a method of controlling notifications of ReCalibration.
     * Initialize the schedule when calibration is done.
     *
     * @param calibrationDoneTime is time when calibration done
     */
    public static void initBpRecalibrationSchedule(long calibrationDoneTime) {
        // The time is stored before the switch check, so state and remaining-day values follow the
        // new calibration even with notifications off.
        BpSharedPreferenceHelper.setBpLastCalibrationTime(calibrationDoneTime);
        if (!isEnableNotification()) {
            LOG.d("S HealthMonitor - BpReCalibrationController", "[initBpRecalibrationSchedule] Disabled notification");
            return;
        }
        // REMINDER
        BpJobService.makeBpRecalibrationNotiTask(JobId.JOB_ID_PRE_RECALIBRATION_NOTI, 25);
        // FINAL_NOTICE
        BpJobService.makeBpRecalibrationNotiTask(JobId.JOB_ID_FINAL_RECALIBRATION_NOTI, 28);
        // EXPIRED
        BpJobService.makeBpRecalibrationNotiTask(JobId.JOB_ID_EXPIRED_RECALIBRATION_NOTI, 29);
    }

    /**
     * Cancel the recalibration notification schedules.
     */
    public static void removeBpRecalibrationSchedule() {
        LOG.d("S HealthMonitor - BpReCalibrationController", "[removeBpRecalibrationSchedule] Remove job recalibration schedule");
        BpJobService.cancelJobSchedule(JobId.JOB_ID_PRE_RECALIBRATION_NOTI.getValue());
        BpJobService.cancelJobSchedule(JobId.JOB_ID_FINAL_RECALIBRATION_NOTI.getValue());
        BpJobService.cancelJobSchedule(JobId.JOB_ID_EXPIRED_RECALIBRATION_NOTI.getValue());
    }

    /**
     * Update the recalibration notification schedules.
     */
    public static void updateBpRecalibrationSchedule() {
        // Rebuilds the same three jobs from the stored last calibration time, without changing it.
        if (!isEnableNotification()) {
            LOG.d("S HealthMonitor - BpReCalibrationController", "[updateBpRecalibrationSchedule] Disabled notification");
            return;
        }

        LOG.d("S HealthMonitor - BpReCalibrationController", "update job schedule");
        // REMINDER
        BpJobService.makeBpRecalibrationNotiTask(JobId.JOB_ID_PRE_RECALIBRATION_NOTI, 25);

        // FINAL_NOTICE
        BpJobService.makeBpRecalibrationNotiTask(JobId.JOB_ID_FINAL_RECALIBRATION_NOTI, 28);

        // in case of EXPIRED
        BpJobService.makeBpRecalibrationNotiTask(JobId.JOB_ID_EXPIRED_RECALIBRATION_NOTI, 29);
    }

    /**
     *  Make reminder and time out schedule for calibration.
     */
    public static void initBpCalibrationSchedule() {
        // Reminder delay is step time plus 900000 ms (15 min) minus now; the timeout delay comes
        // from getRemainMillisOfCalibration (30 min limit).
        if (!isEnableNotification()) {
            LOG.d("S HealthMonitor - BpReCalibrationController", "[initBpCalibrationSchedule] Disabled notification");
            return;
        }

        LOG.d("S HealthMonitor - BpReCalibrationController", "init job CALIBRATION schedule");
        // REMINDER
        BpJobService.makeBpCalibrationTask(JobId.JOB_ID_CALIBRATION_REMINDER_NOTI,
                getRemainMillisOfCalibrationReminder());

        // EXPIRED
        BpJobService.makeBpCalibrationTask(JobId.JOB_ID_CALIBRATION_TIMEOUT, getRemainMillisOfCalibration());
    }

    /**
     * Cancel reminder and time out schedule for calibration.
     */
    public static void removeBpCalibrationSchedule() {
        LOG.d("S HealthMonitor - BpReCalibrationController", "[removeBpCalibrationSchedule] Remove job calibration schedule");
        // REMINDER
        BpJobService.cancelJobSchedule(JobId.JOB_ID_CALIBRATION_REMINDER_NOTI.getValue());
        // EXPIRED
        BpJobService.cancelJobSchedule(JobId.JOB_ID_CALIBRATION_TIMEOUT.getValue());
    }

    /**
     *  Make reminder and time out schedule. When update for calibration.
     */
    public static void updateBpCalibrationSchedule() {

        if (!isEnableNotification()) {
            LOG.d("S HealthMonitor - BpReCalibrationController", "[updateBpCalibrationSchedule] Disabled notification");
            return;
        }

        LOG.d("S HealthMonitor - BpReCalibrationController", "update job CALIBRATION schedule");
        // update only when calibration is in progress
        long currentCalibrationStepTime = BpSharedPreferenceHelper.getBpCurrentCalibrationStepTime();
        if (currentCalibrationStepTime != -1) {

            // check for illegal time
            if (currentCalibrationStepTime > System.currentTimeMillis()) {
                LOG.e("S HealthMonitor - BpReCalibrationController",
                        "Can't update for future calibration step time : "
                                + BaseDateUtils.getLongTimeInAndroidFormat(currentCalibrationStepTime));
                removeBpCalibrationSchedule();
                return;
            }

            initBpCalibrationSchedule();
        }
    }

    /**
     * get remain millis of calibration reminder
     *
     * @return remain millisecond
     */
    public static long getRemainMillisOfCalibrationReminder() {
        // Time limit for notification
        long maxTime  = 900000L;

        // Example: step at T and now T+5 min gives 900000 - 300000 = 600000 ms; after 15 minutes
        // the result is not positive and the reminder job is cancelled.
        return BpSharedPreferenceHelper.getBpCurrentCalibrationStepTime() + maxTime - System.currentTimeMillis();
    }

    /**
     * get remain millis of calibration
     *
     * @return remain millisecond
     */
    public static long getRemainMillisOfCalibration() {
        long remainMillis;
        long elapsedMillis;

        // With no step stored (-1) the elapsed time is now + 1, which is far above 30 minutes.
        elapsedMillis = getElapsedMillisOfCalibration();

        // Negative elapsed means a future step time and returns -1; otherwise the result is 30 min
        // minus elapsed, floored at 0. Example: 20 min elapsed gives 600000, 40 min elapsed gives
        // 0. Both -1 and 0 make timeSchedule return null, so the timeout job is cancelled.
        if (elapsedMillis < 0L) {
            remainMillis = -1;
        } else {
            // Time limit for expired notification
            remainMillis = 1800000L - elapsedMillis;
            remainMillis = (remainMillis > 0L) ? remainMillis : 0L;
        }
        LOG.d0("S HealthMonitor - BpReCalibrationController", "elapsedMinutes : " + elapsedMillis + ", remain minutes of calibration : " + remainMillis);
        return remainMillis;
    }

    /**
     * reset calibration step time to default value and reset calibration state
     */
    public synchronized static void resetForReCalibration() {
        // Order: clear the step time, drop the cached state, clear the last calibration time,
        // force FIRST_READY over whatever resetCalibrationStepTime set, then cancel all five jobs.
        LOG.d("S HealthMonitor - BpReCalibrationController", "resetForReCalibration");
        resetCalibrationStepTime();
        sReCalibrationState = null;
        BpSharedPreferenceHelper.setBpLastCalibrationTime(-1L);
        StateManager.getInstance().setCalibrationState(CalibrationState.FIRST_READY);
        removeBpRecalibrationSchedule();
        removeBpCalibrationSchedule();
    }

    /**
     * Marks no step in progress. After an initial calibration the state returns to
     * CALIBRATION_DONE and is saved; before one it returns to FIRST_READY and the stored
     * calibration state is cleared.
     */
    public static void resetCalibrationStepTime() {
        BpSharedPreferenceHelper.setBpCurrentCalibrationStepTime(-1L);

        if (BpSharedPreferenceHelper.getInitialCalibrationComplete()) {
            StateManager.getInstance().setCalibrationState(CalibrationState.CALIBRATION_DONE);
            StateManager.getInstance().getCurrentState().save();
        } else {
            StateManager.getInstance().setCalibrationState(CalibrationState.FIRST_READY);
            BpSharedPreferenceHelper.setBpCalibrationState(null);
        }
    }

    /**
     * Returns the settings for ReCalibration completion time.
     * @return ReCalibration completion time, or -1 if it has already passed
     */
    public static long getDeadlineMillisOfCalibration() {
        // Deadline is step time plus 1800000 ms (30 min). With no step stored (-1) the sum is far
        // in the past, so the result is -1.
        long deadline = BpSharedPreferenceHelper.getBpCurrentCalibrationStepTime() + 1800000L;

        if (deadline < System.currentTimeMillis()) {
            return -1;
        }

        return deadline;
    }

    public static long getElapsedMillisOfCalibration() {
        // Negative when the stored step time is in the future.
        return System.currentTimeMillis() - BpSharedPreferenceHelper.getBpCurrentCalibrationStepTime();
    }

    /**
     * Values produced by getRecalibrationStateWithReLoad; RE_CALIBRATION_STATE_NONE is never
     * chosen there.
     */
    public enum ReCalibrationState {
        RE_CALIBRATION_STATE_NONE,
        RE_CALIBRATION_STATE_INIT_DONE,
        RE_CALIBRATION_STATE_REMINDER,
        RE_CALIBRATION_STATE_EXCEEDED_TIME,
        RE_CALIBRATION_IN_PROGRESS,
        RE_CALIBRATION_INTRO,
        RE_CALIBRATION_IN_PROGRESS_CALIBRATION_EXPIRED
    }

    /**
     * Guarded by the class lock of the synchronized static methods; null means the next
     * getRecalibrationState call recomputes it.
     */
    private static ReCalibrationState sReCalibrationState;


    /**
     * Get the status of ReCalibration.
     * @return return the state of ReCalibration
     */
    public synchronized static ReCalibrationState getRecalibrationState() {
        // A cached value is returned even if time has since moved it into another state; callers
        // that need it current call getRecalibrationStateWithReLoad.
        if (sReCalibrationState != null) {
            LOG.i("S HealthMonitor - BpReCalibrationController", "Caching Statue : " + sReCalibrationState);
            return sReCalibrationState;
        }
        return getRecalibrationStateWithReLoad();
    }

    /**
     * Re-check the state of ReCalibration from the stored calibration times and cache it.
     * @return return the state of ReCalibration
     */
    public synchronized static ReCalibrationState getRecalibrationStateWithReLoad() {
        ReCalibrationState reCalibrationState;

        // Without an initial calibration the state is always RE_CALIBRATION_INTRO.
        if (BpSharedPreferenceHelper.getInitialCalibrationComplete()) {
            long calibrationTime = getElapsedMillisOfCalibration();

            LOG.i("S HealthMonitor - BpReCalibrationController", "elapsedMillis : " + calibrationTime);
            // Within 30 minutes after the current step time counts as in progress; a future step
            // time (negative elapsed) falls through to the date checks.
            if (0L <= calibrationTime && calibrationTime < 1800000L) {
                reCalibrationState = ReCalibrationState.RE_CALIBRATION_IN_PROGRESS;
            } else {
                long lastCalibrationTime  = BpSharedPreferenceHelper.getLastBpCalibrationTime();

                // No stored last calibration (0 or -1, as after a reset) counts as exceeded.
                if (lastCalibrationTime > 0L) {
                    long currentTime = System.currentTimeMillis();

                    // A last calibration time in the future also counts as exceeded.
                    if (lastCalibrationTime > currentTime) {
                        reCalibrationState = ReCalibrationState.RE_CALIBRATION_STATE_EXCEEDED_TIME;
                    } else {
                        // first notice
                        long firstTriggerTime = getStartOfDayForElapsed(25, lastCalibrationTime);
                        // Final notice
                        long finalTriggerTime = getEndOfDayForElapsed(28, lastCalibrationTime);
                        // calibration notification expired
                        long calibrationExpiredTime = getStartOfDayForElapsed(29, lastCalibrationTime);

                        LOG.d0("S HealthMonitor - BpReCalibrationController", " first : " + BaseDateUtils.getLongTimeInAndroidFormat(firstTriggerTime) + " final : " +
                                BaseDateUtils.getLongTimeInAndroidFormat(finalTriggerTime) +
                                " exceed : " + BaseDateUtils.getLongTimeInAndroidFormat(calibrationExpiredTime) +
                                " current : " + BaseDateUtils.getLongTimeInAndroidFormat(currentTime));

                        // The checks run in order: day 29 reached means exceeded, even if the
                        // expired-card flag is set. Otherwise the flag wins, then the window from
                        // day 25 gives a reminder, else init done. Final and expired times both
                        // pass offset 28, and finalTriggerTime is only logged.
                        if (calibrationExpiredTime <= currentTime) {
                            reCalibrationState = ReCalibrationState.RE_CALIBRATION_STATE_EXCEEDED_TIME;
                        } else if (BpSharedPreferenceHelper.getCalibrationExpiredCardShown()) {
                            reCalibrationState = ReCalibrationState.RE_CALIBRATION_IN_PROGRESS_CALIBRATION_EXPIRED;
                        } else if (firstTriggerTime <= currentTime && currentTime < calibrationExpiredTime) {
                            reCalibrationState = ReCalibrationState.RE_CALIBRATION_STATE_REMINDER;
                        } else {
                            reCalibrationState = ReCalibrationState.RE_CALIBRATION_STATE_INIT_DONE;
                        }
                    }
                } else {
                    reCalibrationState = ReCalibrationState.RE_CALIBRATION_STATE_EXCEEDED_TIME;
                }
            }
        } else {
            reCalibrationState = ReCalibrationState.RE_CALIBRATION_INTRO;
        }
        LOG.i("S HealthMonitor - BpReCalibrationController", "Final statue : " + reCalibrationState);
        // Every reload overwrites the cache used by getRecalibrationState.
        sReCalibrationState = reCalibrationState;
        return reCalibrationState;
    }

    public static long getTriggerInterval(int day) {
        // Uses the stored last calibration time; with none stored the result depends on how
        // BaseDateUtils treats a non-positive start.
        long lastCalibrationTime = BpSharedPreferenceHelper.getLastBpCalibrationTime();
        return getTriggerInterval(day, lastCalibrationTime);
    }

    /**
     * Returns the remaining number of days of ReCalibration.
     * @return Returns the number of days
     */
    public static int getRemainDay() {
        long lastCalibrationTime = BpSharedPreferenceHelper.getLastBpCalibrationTime();
        // No stored last calibration gives -1, the same as a passed deadline.
        if (lastCalibrationTime <= 0L) {
            return -1;
        }
        // Counts down to the 9:00 trigger of day 28, the final notice.
        long targetTriggerTime = getTriggerTime(28, lastCalibrationTime);
        long currentTime = System.currentTimeMillis();

        return getRemainDay(targetTriggerTime, currentTime);
    }

    private static int getRemainDay(long targetTriggerTime, long currentTime) {
        // Comparing day starts ignores the time of day. A past target gives -1 and the same day
        // gives 0. Otherwise the gap is divided by 86400000 and rounded: a target 3 days ahead
        // gives 259200000 / 86400000 = 3.
        long diff = BaseDateUtils.getStartOfDay(targetTriggerTime) - BaseDateUtils.getStartOfDay(currentTime);
        if (diff < 0L) {
            return -1;
        } else if (diff == 0L) {
            return 0;
        } else {
            // Math.round takes the nearest whole day, for example a 23 or 25 hour gap on a daylight
            // saving change still counts as one day.
            return (int) Math.round(diff / 86400000.0);
        }
    }

    private static long getStartOfDayForElapsed(int day, long lastCalibrationTime) {
        // Offset is day - 1, so day 25 is offset 24 from the last calibration;
        // getEndOfDayForElapsed passes day itself, the next offset.
        return BaseDateUtils.getStartOfDayForElapsed(lastCalibrationTime, day - 1);
    }

    private static long getEndOfDayForElapsed(int day, long lastCalibrationTime) {
        return BaseDateUtils.getStartOfDayForElapsed(lastCalibrationTime, day);
    }

    // return trigger time which hour and minute is 09:00.
    private static long getTriggerTime(int day, long lastCalibrationTime) {
        // The start of the chosen day plus 9 hours gives the trigger time.
        long firstDayOfCalculatedTimeLong = getStartOfDayForElapsed(day, lastCalibrationTime);
        // set trigger time to hour and minute is 09:00.
        long triggerTimeLong = getTriggerExactTime(firstDayOfCalculatedTimeLong);
        LOG.d("S HealthMonitor - BpReCalibrationController", "triggerTime : " + BaseDateUtils.getLongTimeInAndroidFormat(triggerTimeLong));

        return triggerTimeLong;
    }

    /**
     * Get ReCalibration time interval.
     *
     * @return ReCalibration time interval
     */
    static long getTriggerInterval(int day, long lastCalibrationTime) {
        // Target time minus current time.
        long interval = getTriggerTime(day, lastCalibrationTime) - System.currentTimeMillis();
        LOG.i0("S HealthMonitor - BpReCalibrationController", "interval : " + interval);
        return interval;
    }

    // the time is 9 AM.
    private static long getTriggerExactTime(long startOfDay) {
        // 32400000 ms is 9 hours, so the result is 09:00 on that day.
        return startOfDay + 32400000L;
    }
}

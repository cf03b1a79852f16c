package com.samsung.android.shealthmonitor.ihrn.util;

import com.samsung.android.shealthmonitor.helper.SharedPreference;

/**
 * The IHRN module's settings: on/off state, the latest working and detection times, and the sensor
 * emulator's test choices. Values are kept encrypted by SharedPreference.
 */
public class IhrnSharedPreference extends SharedPreference {
    private static final String KEY_ON_OFF_STATUS = "on_off_status";
    private static final String KEY_LATEST_WORKING_TIME = "latest_working_time";
    private static final String KEY_LATEST_DETECTION_TIME = "latest_detection_time";
    private static final String KEY_TNC_COMPLETED = "tnc_completed";
    private static final String KEY_SENSOR_EMULATOR_ENABLED = "sensor_emulator_enabled";
    private static final String KEY_SENSOR_EMULATOR_SCENARIO_NUMBER = "sensor_emulator_scenario_number";
    private static final String KEY_IHRN_TEST_SEQ = "ihrn_test_seq";

    @Override
    public String getName() {
        return "shealthmonitor_ihrn_preference";
    }

    public String getOnOffStatus() {
        return getInternal(KEY_ON_OFF_STATUS, "disable");
    }

    public void setOnOffStatus(String status) {
        putInternal(KEY_ON_OFF_STATUS, status);
    }

    public TimeData getLatestWorkingTime() {
        return getTime(KEY_LATEST_WORKING_TIME);
    }

    public void setLatestWorkingTime(TimeData time) {
        putTime(KEY_LATEST_WORKING_TIME, time);
    }

    public TimeData getLatestDetectionTime() {
        return getTime(KEY_LATEST_DETECTION_TIME);
    }

    public void setLatestDetectionTime(TimeData time) {
        putTime(KEY_LATEST_DETECTION_TIME, time);
    }

    public boolean getTncCompleted() {
        return getInternal(KEY_TNC_COMPLETED, false);
    }

    public boolean getIsSensorEmulatorEnabled() {
        return getInternal(KEY_SENSOR_EMULATOR_ENABLED, false);
    }

    public void setIsSensorEmulatorEnabled(boolean enabled) {
        putInternal(KEY_SENSOR_EMULATOR_ENABLED, enabled);
    }

    public int getSensorEmulatorScenarioNumber() {
        return getInternal(KEY_SENSOR_EMULATOR_SCENARIO_NUMBER, 1);
    }

    public void setSensorEmulatorScenarioNumber(int number) {
        putInternal(KEY_SENSOR_EMULATOR_SCENARIO_NUMBER, number);
    }

    public int getIhrnTestSeq() {
        return getInternal(KEY_IHRN_TEST_SEQ, 0);
    }

    public void setIhrnTestSeq(int seq) {
        putInternal(KEY_IHRN_TEST_SEQ, seq);
    }

    /** A time never stored reads as 0 UTC with no offset. */
    private TimeData getTime(String key) {
        return new TimeData(getInternal(key + "_utc", 0L), getInternal(key + "_offset", 0L));
    }

    private void putTime(String key, TimeData time) {
        putInternal(key + "_utc", time.getUtcMilliSec());
        putInternal(key + "_offset", time.getTimeOffsetMilliSec());
    }
}

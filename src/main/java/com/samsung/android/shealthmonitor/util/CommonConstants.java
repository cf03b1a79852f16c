package com.samsung.android.shealthmonitor.util;

public class CommonConstants {
    /**
     * Vibration patterns: initial delay then alternating on and off times in milliseconds; the
     * long one runs 600 ms in total.
     */
    public static final long[] VIBRATION_LONG_PATTERN = {0, 250L, 100L, 250L};
    public static final long[] VIBRATION_SHORT_PATTER = {0, 150L, 50, 150L};

    /**
     * In-app broadcasts: each is sent to this package only and read by the receivers that compare
     * against the same constant.
     */
    public static final String ACTION_TNC_SYNC = "com.samsung.android.shealthmonitor.action.TNC_SYNC";
    public static final String ACTION_CHECK_WEARABLE_SETUP = "com.samsung.android.shealthmonitor.action.CHECK_WEARABLE_SETUP";
    public static final String COMMON_MAIN_VIEW_FORCE_REFRESH = "com.samsung.android.shealthmonitor.action.MAIN_VIEW_FORCE_REFRESH";

    /** Actions that ControlManager hands to each feature's controller. */
    public enum ACTION_TYPE {
        DO_ACTION_REGISTER_RECEIVER,
        DO_ADD_CAPABILITY_TO_SAMSUNG_HEALTH,
        DO_REMOVE_NOTIFICATION,
        DO_REQUEST_INFORMATION_MESSAGE,
        DO_RESET_ADD_CAPABILITY_SENT_FLAG,
        DO_SEND_UPDATE_MESSAGE_TO_WEARABLE
    }

    /** Values that ControlManager asks each feature's controller for. */
    public enum GET_TYPE {
        GET_ENABLED_CAPABILITY,
        GET_SYNC_TIME
    }

    /** JobScheduler ids; each job has its own id so that scheduling one never replaces another. */
    public enum JobId {
        JOB_ID_UPDATE_CHECK_BP(1001),
        JOB_ID_PRE_RECALIBRATION_NOTI(1002),
        JOB_ID_FINAL_RECALIBRATION_NOTI(1003),
        JOB_ID_EXPIRED_RECALIBRATION_NOTI(1004),
        JOB_ID_CALIBRATION_REMINDER_NOTI(1005),
        JOB_ID_CALIBRATION_TIMEOUT(1006);

        private final int mValue;

        JobId(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    public enum SupportCountry {
        ALL_SUPPORT,
        NO_SIM,
        CSC_NOT_SUPPORT
    }

    /** The sync button's states, each with the text the button shows. */
    public enum SyncState {
        SYNC_AVAILABLE(com.samsung.android.shealthmonitor.home.R.string.home_sync_data_now),
        SYNCING(com.samsung.android.shealthmonitor.ecg.R.string.common_syncing),
        SYNCED(com.samsung.android.shealthmonitor.ecg.R.string.common_done);

        private final int mStringId;

        SyncState(int stringId) {
            mStringId = stringId;
        }

        public int getStringId() {
            return mStringId;
        }
    }

    /** How a peer watch is connected: not at all, over the Tizen accessory link, or over Wear OS. */
    public enum WearableType {
        NONE,
        TIZEN,
        WEAR
    }
}

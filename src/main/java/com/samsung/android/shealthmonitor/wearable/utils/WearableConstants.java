/*
 * Holds fixed values for wearable sync: a charset name with its error text, and one enum entry per
 * health sub-module that carries a channel id and two sync-manager package strings. parse maps a
 * channel id back to its entry.
 */
package com.samsung.android.shealthmonitor.wearable.utils;

public class WearableConstants {

    public static class Charset {
        public static String name() {
            return "utf-8";
        }

        public static String message() {
            return "UTF-8 not supported";
        }
    }

    /**
     * The sockets compare incoming channel ids against these values. The ids must stay distinct,
     * because parse checks BP first and would return BP for both if they matched.
     */
    public enum SubModule {

        BP(991,
            "com.samsung.mobile.app.health.samd.bp.syncmanager",
            "com.samsung.wearable.app.health.samd.bp.syncmanager"),

        ECG(992,
            "com.samsung.mobile.app.health.samd.ecg.syncmanager",
            "com.samsung.wearable.app.health.samd.ecg.syncmanager");

        private final int mChannelId;
        private final String mSyncManagerSender;
        private final String mSyncManagerReceiver;

        SubModule(
                int channelId,
                String syncManagerSender,
                String syncManagerReceiver) {
            this.mChannelId = channelId;
            this.mSyncManagerSender = syncManagerSender;
            this.mSyncManagerReceiver = syncManagerReceiver;
        }

        public int getChannelId() {
            return mChannelId;
        }

        public String getSyncManagerSender() {
            return mSyncManagerSender;
        }

        public String getSyncManagerReceiver() {
            return mSyncManagerReceiver;
        }
    }

    /**
     * Returns null for any id other than the two channel ids, so callers must check the result.
     * For example, parse(992) gives ECG and parse(0) gives null.
     */
    public static SubModule parse(int id) {
        if (id == SubModule.BP.getChannelId()) {
            return SubModule.BP;
        } else if (id == SubModule.ECG.getChannelId()) {
            return SubModule.ECG;
        }
        return null; // invalid id
    }
}

/*
 * Describes an application key created on a secure session: the session id and key id it belongs
 * to, plus its type and length. Options gathers the parameters for creating a key, and the nested
 * enums carry the integer codes for crypto mode, key length and key type. getCiphertextLength
 * predicts output size from plaintext size for each mode.
 */
package com.sec.android.wsm;

import android.util.Log;

public class WsmAppsKey {
    static final int WSM_APPSKEY_EMPTY_ID = 0;
    private static String TAG = "WSM";
    private int mSessionId;
    private int mKeyId;
    private Type mType;
    private Length mLength;
    private int DEFAULT_PROVIDER_ID = 0;
    private int DEFAULT_CONSUMER_IDS[] = null;

    WsmAppsKey(int sess_id, Options options) {
        mSessionId = sess_id;
        mKeyId = options.mKeyId;
        mType = options.mType;
        mLength = options.mLength;
    }

    int getSessionId() {
        return mSessionId;
    }

    int getKeyId() {
        return mKeyId;
    }

    public Type getType() {
        return mType;
    }

    public Length getLength() {
        return mLength;
    }

    /**
     * Non-positive lengths return -1. AES_CBC_V1 rounds up to the next whole 16-byte block with at
     * least one padding byte: 100 gives (116/16)*16 = 112, and 32 gives 48. The GCM modes add 12 *
     * Byte.SIZE = 96, so 100 gives 196. Other modes return -1.
     */
    static int getCiphertextLength(CryptoMode mode, int plainTextLength) {
        if (plainTextLength <= 0) {
            Log.e(TAG, "Wrong length " + plainTextLength);
            return -1;
        }
        switch (mode) {
            case AES_CBC_V1:
                return ((plainTextLength + 16) / 16) * 16;
            case AES_GCM:
            case AES_GCM_NONCE:
                return plainTextLength + 12 * Byte.SIZE;
            default:
                Log.e(TAG, "Wrong crypto mode " + mode.toString());
                return -1;
        }
    }

    public enum CryptoMode {
        AES_CBC_V1(10),
        AES_GCM(40),
        AES_GCM_NONCE(41),
        DECRYPT_AND_WRAP(150),
        NONE(250),
        UNDEFINED(0);

        private int mValue;

        CryptoMode(int val) {
            mValue = val;
        }

        public int getValue() {
            return mValue;
        }
    }

    public enum Length {
        LENGTH_256(10),
        /**
         * An earlier constant can be passed to a later one's constructor, so DEFAULT copies
         * LENGTH_256's code 10.
         */
        DEFAULT(LENGTH_256);

        private int mValue;

        Length(int val) {
            mValue = val;
        }

        Length(Length val) {
            mValue = val.getValue();
        }

        public int getValue() {
            return mValue;
        }
    }

    public enum Type {
        AES(10),
        /**
         * Same pattern as Length: DEFAULT takes AES's code 10.
         */
        DEFAULT(AES);

        private int mValue;

        Type(int val) {
            mValue = val;
        }

        Type(Type val) {
            mValue = val.getValue();
        }

        public int getValue() {
            return mValue;
        }
    }

    public static class Options {
        private Type mType;
        private Length mLength;
        private CryptoMode mMode;
        private int mKeyId;
        private int mProviderId;
        private int[] mConsumerIDs;

        public Options(Type type, Length length, CryptoMode mode) throws IllegalArgumentException {
            this(type, length, mode, 0, null);
        }

        /**
         * Type, length and mode are required; providerId and consumerIDs are kept as given, so
         * consumerIDs may be null.
         */
        public Options(Type type, Length length, CryptoMode mode, int providerId, int[] consumerIDs) throws IllegalArgumentException {
            if (type == null || length == null || mode == null) {
                throw new IllegalArgumentException("WsmAppsKey Options: Input parameters are null!");
            }
            mType = type;
            mLength = length;
            mMode = mode;
            mProviderId = providerId;
            mConsumerIDs = consumerIDs;
        }

        public Options(CryptoMode mode) throws IllegalArgumentException {
            this(Type.DEFAULT, Length.DEFAULT, mode, 0, null);
        }

        public Options(CryptoMode mode, int providerId, int[] consumerIDs) throws IllegalArgumentException {
            this(Type.DEFAULT, Length.DEFAULT, mode, providerId, consumerIDs);
        }

        /**
         * UNDEFINED is ignored and the previous mode is kept.
         */
        public void setCryptoMode(CryptoMode mode) {
            if (mode == CryptoMode.UNDEFINED) {
                return;
            }
            mMode = mode;
        }
    }
}

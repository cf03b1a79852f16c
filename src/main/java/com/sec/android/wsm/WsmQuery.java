/*
 * Describes a request to the WSM layer. A query Type supplies the numeric value that identifies
 * the request, and optional Options carry an apps key ID and raw bytes. A Response holds an
 * AnswerCode, a number and a reference array, and starts out reset to UNDEFINED, zero and null.
 * returnsResponse separates set-style queries, which only send input, from those that produce a
 * result.
 */
package com.sec.android.wsm;

import java.util.Arrays;

public class WsmQuery {

    private Type mType;

    private Options mOptions;

    /*
     * List of queries.
     */
    public enum Type {
        /**
         * Values run from 1 to 19 in declaration order. getValue returns this number, not the
         * ordinal, which starts at 0.
         */
        QUERY_CONNECTED_TO_DAEMON (1),
        QUERY_CONNECTED_TO_REMOTE_DEVICE (2),
        QUERY_MODE (3),
        QUERY_LIBRARY_FULL_VERSION (4),
        QUERY_LIBRARY_MAJOR_VERSION (5),
        QUERY_LIBRARY_MINOR_VERSION (6),
        QUERY_LIBRARY_PATCH_VERSION (7),
        QUERY_SESSION_MAJOR_VERSION (8),
        QUERY_SESSION_MINOR_VERSION (9),
        QUERY_SESSION_PATCH_VERSION (10),
        QUERY_ESAP_KEY (11),
        QUERY_CONFIRM_MESSAGE (12),
        QUERY_ENC_KEY (13),
        QUERY_CONFIRM_KEY (14),
        QUERY_GENERATE_NONCE (15),
        QUERY_SET_NONCE (16),
        QUERY_SET_TA_NAME (17),
        QUERY_GET_CIPHER_SIZE (18),
        QUERY_STOP_CONNECT (19);

        private int mValue;

        Type(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    /**
     * Response's codes.
     */
    public enum AnswerCode {
        /**
         * Mode answers use 1 and 2, connection answers use 10 to 12, and UNDEFINED is 0.
         */
        SWD_MODE (1),
        NWD_MODE (2),
        NOT_CONNECTED (10),
        CONNECTED_TO_DAEMON (11),
        CONNECTED_TO_DEVICE (12),
        UNDEFINED (0);


        private int mValue;

        AnswerCode(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }

        public void setValue(int value) {
            mValue = value;
        }
    }

    /**
     * Options represents additional data to pass in queries
     */
    public static class Options {
        /**
         * Allocated key ID
         */
        private int mAppsKeyId;

        /**
         * Extra raw parameter
         */
        private byte[] mData;

        /**
         * The default options carry key ID 0 and no data, so clearData does nothing until setData
         * supplies an array.
         */
        public Options() {
            mAppsKeyId = 0;
            mData = null;
        }

        /**
         * Only the key's ID is kept, read once here, and data is held by reference.
         */
        public Options(WsmAppsKey appsKey, byte[] data) throws IllegalArgumentException {
            if (appsKey == null || data == null)
                throw new IllegalArgumentException("WsmQuery Options: Input arguments are null");

            mAppsKeyId = appsKey.getKeyId();
            mData = data;
        }

        /**
         * Null is ignored, so any previous array is kept.
         */
        public void setData(byte[] newData) {
            if (newData == null) return;

            mData = newData;
        }

        /**
         * Clear internal data array
         */
        public void clearData() {
            // Nothing to clear if no data was ever set, for example after the
            // no-argument constructor.
            if (mData == null) return;

            // Zeroes the stored array in place; because it is the same array the caller passed in,
            // the caller's array is wiped too.
            Arrays.fill(mData, (byte)0);
        }
    }



    /**
     * Class to store manager's response.
     *
     */
    public static class Response {
        /**
         * This field is package-private, so code in this package can read or set it directly. In
         * the shown code only reset writes it, setting it to null.
         */
        byte mReference[];

        /**
         * Response's code.
         */
        private AnswerCode mCode;

        /**
         * Response's number
         */
        private int mNumber;

        public Response() {
            reset();
        }

        /**
         * Getter for code parameter.
         */
        public AnswerCode getCode() {
            return mCode;
        }

        public void setCode(AnswerCode code) {
            // Maps the given constant back through its numeric value: 11 becomes
            // CONNECTED_TO_DAEMON, while any value outside 1, 2 and 10 to 12, such as 0, becomes
            // UNDEFINED. A null code throws NullPointerException here.
            int codeValue = code.getValue();

            if (codeValue == 1) {
                mCode = AnswerCode.SWD_MODE;
            } else if (codeValue == 2) {
                mCode = AnswerCode.NWD_MODE;
            } else if (codeValue == 10) {
                mCode = AnswerCode.NOT_CONNECTED;
            } else if (codeValue == 11) {
                mCode = AnswerCode.CONNECTED_TO_DAEMON;
            } else if (codeValue == 12) {
                mCode = AnswerCode.CONNECTED_TO_DEVICE;
            } else {
                mCode = AnswerCode.UNDEFINED;
            }
        }

        /**
         * Getter for number parameter.
         */
        public int getNumber() {
            return mNumber;
        }

        /**
         * Getter for reference parameter.
         */
        public byte [] getReference() {
            return mReference;
        }

        /**
         * Resets all parameters of response.
         */
        public void reset() {
            // The constructor relies on this, so every new Response begins with these values.
            mCode = AnswerCode.UNDEFINED;
            mNumber = 0;
            mReference = null;
        }
    }


    /**
     * Neither argument is checked, so a null type makes returnsResponse and getTypeDescription
     * throw NullPointerException.
     */
    public WsmQuery(Type queryType, Options options) {
        mType = queryType;
        mOptions = options;
    }
     /**
      * Method to check if corresponding query returns response. Some queries
      * use input parameters only (set methods).
      */
    boolean returnsResponse() {

        // Only QUERY_SET_TA_NAME and QUERY_SET_NONCE return false. Every other type, including
        // QUERY_STOP_CONNECT, is treated as producing a response.
        switch (mType) {
        case QUERY_SET_TA_NAME:
        case QUERY_SET_NONCE:
           return false;
        default:
           return true;
        }
    }

    public Type getType() {
        return mType;
    }

    public Options getOptions() {
        return mOptions;
    }

    public String getTypeDescription() {
        // Returns the constant's name, for example QUERY_MODE, not its numeric value.
        return mType.toString();
    }

    public void setType(Type newType) {
        mType = newType;
    }
}

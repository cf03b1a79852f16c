/*
 * Holds the SDK's shared status values and two helper types: numeric constants for success,
 * invalid IDs, nonce size and library versions; the WsmReturnCode enum, which pairs each error
 * name with a negative code and logs a text for it; and WrapArgs, which carries a trusted
 * application name and plain key bytes in and exposes the wrapped result. A raw int code is turned
 * into a constant by getEnumObject and then logged through the enum overload of
 * printErrorDescription.
 */
package com.sec.android.wsm;

import android.util.Log;

/**
 * WsmCommon groups common WSM SDK classes and constants
 *
 */
public class WsmCommon {

    /**
     * Success operation status code
     */
    public static final int SUCCESS = 0;

    /**
     * Invalid WSM session ID/WSM AppsKey ID value
     */
    public static final int INVALID = -1;

    /**
     * Maximum size of nonce parameter
     */
    public static final int NONCE_MAX_SIZE = 64;

    /**
     * WSM library versions
     */
    public static final int WSM_LIBRARY_VERSION1 = 1;
    public static final int WSM_LIBRARY_VERSION2 = 2;
    public static final int WSM_LIBRARY_VERSION3 = 3;

    /**
     * Common WSM operation tag
     */
    public static final String WSM_TAG = "WSM";


    /**
     * Codes are grouped by hundreds: -100s for input, -200s for connection, -300s for
     * authentication and -400s for system errors, followed by single codes from -500 down to
     * -1003. SUCCESS shares the value 0 with WsmCommon.SUCCESS.
     */
    public enum WsmReturnCode {
        SUCCESS(0),

        ERR_INVALID_INPUT(-100),
        ERR_OUT_OF_MEMORY(-101),
        ERR_NOT_SUPPORTED(-102),
        ERR_SESSION_LIMIT(-103),
        ERR_UNKNOWN_SESSION_ID(-104),

        ERR_UNABLE_TO_CONNECT(-200),
        ERR_DISCONNECT(-201),
        ERR_BROKEN_CONNECTION(-202),
        ERR_INCOMPLETE_TRANSFER(-203),
        ERR_MESSAGE_BUFFER_FULL(-204),
        ERR_DATA_VALIDATION(-205),
        ERR_NO_INCOMING_DATA(-206),

        ERR_AUTHENTICATION(-300),
        ERR_UNKNOWN_KEY(-301),
        ERR_APPS_KEY_LIMIT(-302),

        ERR_SYSTEM_ERROR(-400),
        ERR_JAVA_EXCEPTION(-401),
        ERR_TA_NAME_NOT_SET(-500),

        WSM_ERR_RECONNECT_REQUIRED(-501),

        ERR_INTEGRITY(-600),

        ERR_INTERNAL(-999),

        ERR_TM_CONN_BROKEN(-1002),
        ERR_TM_SYS_ERROR(-1003);

        private int mValue;
        private static final String TAG = "WSM";

        WsmReturnCode(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }

        /**
         * Scans values() in declaration order and returns the constant whose code equals value, or
         * null when none does; for example -205 gives ERR_DATA_VALIDATION and 5 gives null.
         */
        static WsmReturnCode getEnumObject(int value) {
            WsmReturnCode result = null;
            for (WsmReturnCode code : WsmReturnCode.values()) {
                if (code.getValue() == value) {
                    result = code;
                    break;
                }
            }
            return result;
        }

        /**
         * Bridges a raw int code to the enum overload. A code with no matching constant, such as
         * -7, is logged as invalid instead, which also keeps a null out of the switch below.
         */
        static void printErrorDescription(int returnCode) {
            WsmReturnCode code = getEnumObject(returnCode);
            if (code != null) {
                printErrorDescription(code);
            } else {
                Log.e(TAG, "Invalid error value " + returnCode);
            }
        }

        public static void printErrorDescription(WsmReturnCode returnCode) {
            // Switching on a null constant throws NullPointerException. Constants without a case,
            // such as SUCCESS, ERR_NO_INCOMING_DATA, ERR_APPS_KEY_LIMIT,
            // WSM_ERR_RECONNECT_REQUIRED and the ERR_TM_ codes, reach default and log nothing.
            switch(returnCode) {
            // Input data errors
            case ERR_INVALID_INPUT:
                Log.e(TAG, "Invalid input arguments were passed!");
                break;

            case ERR_OUT_OF_MEMORY:
                Log.e(TAG, "Failed due to out of memory");
                break;

            case ERR_NOT_SUPPORTED:
                Log.e(TAG, "Requested operation is not supported by current Session version");
                break;

            case ERR_SESSION_LIMIT:
                Log.e(TAG, "Maximum amount of sessions has been reached!");
                break;

            case ERR_UNKNOWN_SESSION_ID:
                Log.e(TAG, "Specified session id is not valid");
                break;

            // Connection errors
            case ERR_UNABLE_TO_CONNECT:
                Log.e(TAG, "Unable to connect due to transport protocol error!");
                break;

            case ERR_DISCONNECT:
                Log.e(TAG, "Unable to disconnect");
                break;

            case ERR_BROKEN_CONNECTION:
                Log.e(TAG, "Connection has been broken. Re-connection is required!");
                break;

            case ERR_INCOMPLETE_TRANSFER:
                Log.e(TAG, "Send/receive incomplete packet!");
                break;

            case ERR_MESSAGE_BUFFER_FULL:
                Log.e(TAG, "Internal message buffer overflow, check server and client thread id");
                break;

            case ERR_DATA_VALIDATION:
                Log.e(TAG, "Failed CRC check for received data, possible data transport problem");
                break;

            // Authentication errors
            case ERR_AUTHENTICATION:
                Log.e(TAG, "Unable to establish secure connection due to authentication error!");
                break;

            case ERR_UNKNOWN_KEY:
                Log.e(TAG, "Invalid WsmAppsKey ID was passed!");
                break;

            // System errors
            case ERR_SYSTEM_ERROR:
                Log.e(TAG, "Operation failed due to OS-related error!");
                break;

            case ERR_JAVA_EXCEPTION:
                Log.e(TAG, "Java call failed due to exception");
                break;

            case ERR_TA_NAME_NOT_SET:
                Log.e(TAG, "It's required to set name of TA by WSM_Query() to perform TrustZone-specific operation.");
                break;

            // Misc errors
            case ERR_INTEGRITY:
                Log.e(TAG, "WSM components validation error, some components were compromised");
                break;

            case ERR_INTERNAL:
                Log.e(TAG, "Internal WSM error. Disconnect and connect again");
                break;
            default:
                break;
            }
        }
    }


    /**
     *  WrapArgs contains required data to wrap AppsKey
     *
     */
    public static class WrapArgs {
        /**
         * The arrays are held by reference, so later changes the caller makes to its arrays are
         * seen here.
         */
        private byte[] mPlain;   /**< Plain text data, contains unwrapped AppsKey */
        private byte[] mWrapped; /**< Wrapped AppsKey blob */
        private byte[] mTAName;  /**< Name of trusted application operating in TZ */

        /**
         * Create a WrapArgs
         */
        public WrapArgs(byte[] taName, byte[] plain) throws IllegalArgumentException {
            // Both inputs are required up front. mWrapped starts null and no method here assigns
            // it, so getWrappedText returns null until something sets the field.
            if (taName == null || plain == null)
                throw new IllegalArgumentException("WrapArgs: Input parameters cannot be null");

            mTAName = taName;
            mPlain = plain;
            mWrapped = null;
        }

        /**
         * Set TA name required to establish a connection
         * @param newTaName Trusted application name
         */
        public void setTaName(byte[] newTaName) {
            // A null argument is ignored and the previous name is kept rather than cleared, which
            // preserves the constructor's non-null guarantee.
            if (newTaName == null) return;

            mTAName = newTaName;
        }

        /**
         * Set plain text
         * @param newPlainText Plain data
         */
        public void setPlainText(byte[] newPlainText) {
            // As with setTaName, null is ignored, so mPlain never becomes null after construction.
            if (newPlainText == null) return;

            mPlain = newPlainText;
        }

        /**
         * Get wrapped text
         */
        public byte[] getWrappedText() {
            // Returns the stored array itself, not a copy.
            return mWrapped;
        }
    }
}

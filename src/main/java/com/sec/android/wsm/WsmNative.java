/*
 * Loads the SDK's two native libraries once, when the class initializes, and declares the native
 * entry points for sessions, queries, messaging, encryption and apps keys, reached through the
 * single INSTANCE. The static block records which loads succeeded in isJniInitialized and
 * isCoreInitialized, so callers can check those flags before invoking a native method.
 */
package com.sec.android.wsm;

import android.util.Log;

import java.io.File;
import java.nio.ByteBuffer;

class WsmNative { 

    // Singleton instance of WsmNative class
    static final WsmNative INSTANCE = new WsmNative();

    /**
     * Checks that a library file exists at the given path
     */
    private static boolean isLibraryExists(String library) {
        // Returns true only for an existing regular file. If getCanonicalPath throws, the path is
        // logged and false is returned.
        File lib = new File(library);
        if (lib.exists() && lib.isFile()) {
            try {
                library.equals(lib.getCanonicalPath());
                return true;
            } catch (Exception e) {
                Log.e(TAG, "Wrong path: " + library);
            }
        }
        return false;
    }

    /** Common WSM debug tag */
    private static String TAG = "WSM";
    private static final String WSM_CORE_LIB_NAME = "swsm";
    private static final String WSM_JNI_LIB_NAME =  "swsm_jni";

    /**
     * These initializers appear before the static block and so run first, which means the block's
     * assignments of true are not overwritten. TAG is likewise set before the block logs with it.
     */
    public static boolean isJniInitialized = false;
    public static boolean isCoreInitialized = false;

    private enum LibraryFolder {
        APPLICATION_FOLDER_PATH (0),
        UNDEFINED_FOLDER(100);

        private int mValue;

        LibraryFolder(int value) {
            mValue = value;
        }
    }

    static {
        // The location is fixed to the application folder, so the switch takes that branch and
        // System.loadLibrary resolves the names through the app's usual native library path.
        LibraryFolder current_location = LibraryFolder.APPLICATION_FOLDER_PATH;

        switch (current_location) {
        case APPLICATION_FOLDER_PATH:
            // Each load has its own try and catches Throwable, so an UnsatisfiedLinkError from one
            // library neither aborts class initialization nor prevents the other load.
            try {
                System.loadLibrary(WSM_JNI_LIB_NAME);

                isJniInitialized = true;

            } catch (Throwable e) {
                Log.d(TAG, "Failed to load JNI library: " + e.getMessage());
            }

            try {
                System.loadLibrary(WSM_CORE_LIB_NAME);

                isCoreInitialized = true;

            } catch (Throwable e) {
                Log.d(TAG, "Failed to load core library: " + e.getMessage());
            }
            break;

        case UNDEFINED_FOLDER:
        default:
            Log.d(TAG, "library load FAILURE!!!");
            break;
        }
    }

    // Private constructor
    private WsmNative() {
        // No extra startup actions are needed on java level
    }

    /******************************************************************************
     * Native implementations
     */
    native int connect(int sess_id, WsmSession.Configuration config);

    native int disconnect(int wsm_id);

    native int query(int sess_id, int type, WsmQuery.Options options, WsmQuery.Response response);

    native int send(int sess_id, int method, int daemon_id, byte[] message, int flags);

    native int receive(int sess_id, int method, int daemon_id, ByteBuffer inData);

    native int encrypt(int sess_id, int keyId, byte[] iv, int length, ByteBuffer outData);

    native int decrypt(int sess_id, int keyId, byte[] iv, int length, ByteBuffer outData);

    native int createAppsKey(int sessionId, int wsmAppsKeyId, WsmAppsKey.Options config);

    native int destroyAppsKey(int wsmAppsKeyId);

    native int delegatedWrap(int sessionId, WsmCommon.WrapArgs pargs);
}

/*
 * Routes app logging through one of three logger strategies to android.util.Log; the active one,
 * hLogger, is fixed to PRIVACY_LOGGER, which drops the private-level calls d0, i0 and e0 and
 * writes the rest as given. The public static methods map one-to-one onto strategy methods, with v
 * sharing the debug path, while e with a Throwable and printTrace write to Log directly.
 */
package com.samsung.android.shealthmonitor.util;

import android.util.Log;

public final class LOG {
    /**
     * Every logging method except e with a Throwable and printTrace goes through this choice;
     * changing it changes what all callers emit.
     */
    private static EcgBpLogger hLogger = EcgBpLogger.PRIVACY_LOGGER;
    private static boolean NO_SHIP_BINARY = isNoShipBinary();

    /**
     * Each constant implements the same eight methods; they differ only in whether private-level
     * messages are written and whether a thread-name prefix is added.
     */
    private enum EcgBpLogger {
        /**
         * Private-level messages are discarded, so anything passed to d0, i0 or e0 never reaches
         * the log while this logger is active.
         */
        PRIVACY_LOGGER{
            @Override
            void debugPrivate(String tag, String message) {
            }

            @Override
            void errorPrivate(String tag, String message) {
            }

            @Override
            void infoPrivate(String tag, String message) {
            }

            @Override
            void debug(String tag, String message) {
                android.util.Log.d(tag, message);
            }

            @Override
            void info(String tag, String message) {
                android.util.Log.i(tag, message);
            }

            @Override
            void error(String tag, String message) {
                android.util.Log.e(tag, message);
            }

            @Override
            void warn(String tag, String message) {
                android.util.Log.w(tag, message);
            }

            @Override
            String getStackTraceString(Throwable tr) {
                return android.util.Log.getStackTraceString(tr);
            }
        },
        /**
         * Writes every level, private or not, unchanged.
         */
        NORMAL_LOGGER {

            @Override
            void debugPrivate(String tag, String message) {
                android.util.Log.d(tag, message);
            }

            @Override
            void debug(String tag, String message) {
                android.util.Log.d(tag, message);
            }

            @Override
            void infoPrivate(String tag, String message) {
                android.util.Log.i(tag, message);
            }

            @Override
            void info(String tag, String message) {
                android.util.Log.i(tag, message);
            }

            @Override
            void errorPrivate(String tag, String message) {
                android.util.Log.e(tag, message);
            }

            @Override
            void error(String tag, String message) {
                android.util.Log.e(tag, message);
            }

            @Override
            void warn(String tag, String message) {
                android.util.Log.w(tag, message);
            }

            @Override
            String getStackTraceString(Throwable tr) {
                return android.util.Log.getStackTraceString(tr);
            }
        },
        /**
         * Like NORMAL_LOGGER but prefixes each message with getThreadName, e.g. "main | started".
         */
        NOR_NAME_LOGGER {
            @Override
                void debugPrivate(String tag, String message) {
                android.util.Log.d(tag, getThreadName() + message);
            }

            @Override
                void debug(String tag, String message) {
                android.util.Log.d(tag, getThreadName() + message);
            }

            @Override
                void infoPrivate(String tag, String message) {
                android.util.Log.i(tag, getThreadName() + message);
            }

            @Override
                void info(String tag, String message) {
                android.util.Log.i(tag, getThreadName() + message);
            }

            @Override
                void errorPrivate(String tag, String message) {
                android.util.Log.e(tag, getThreadName() + message);
            }

            @Override
                void error(String tag, String message) {
                android.util.Log.e(tag, getThreadName() + message);
            }

            @Override
                void warn(String tag, String message) {
                android.util.Log.w(tag, getThreadName() + message);
            }

            @Override
                String getStackTraceString(Throwable tr) {
                return android.util.Log.getStackTraceString(tr);
            }
        };

        abstract void debugPrivate(String tag, String message);
        abstract void debug(String tag, String message);
        abstract void infoPrivate(String tag, String message);
        abstract void info(String tag, String message);
        abstract void errorPrivate(String tag, String message);
        abstract void error(String tag, String message);
        abstract void warn(String tag, String message);
        abstract String getStackTraceString(Throwable tr);
    }

    public static void v(String tag, String message) {
        // Verbose calls go out at debug level, not Log.v.
        hLogger.debug(tag, message);
    }

    public static void d0(String tag, String message) {
        hLogger.debugPrivate(tag, message);
    }

    public static void i0(String tag, String message) {
        hLogger.infoPrivate(tag, message);
    }

    public static void e0(String tag, String message) {
        hLogger.errorPrivate(tag, message);
    }

    public static void d(String tag, String message) {
        hLogger.debug(tag, message);
    }

    public static void i(String tag, String message) {
        hLogger.info(tag, message);
    }

    public static void w(String tag, String message) {
        hLogger.warn(tag, message);
    }

    public static void e(String tag, String message) {
        hLogger.error(tag, message);
    }

    /**
     * Every strategy delegates to Log.getStackTraceString, so the result is the same whichever is
     * active.
     */
    public static String getStackTraceString(Throwable tr) {
        return hLogger.getStackTraceString(tr);
    }

    /**
     * Bypasses hLogger, so this form is written whichever strategy is active and keeps the full
     * stack trace in the entry.
     */
    public static void e(String tag, String message, Throwable tr) {
        Log.e(tag, message, tr);
    }

    public static void printTrace() {
        boolean skipFirst = true;
        // The first element is printTrace's own frame and is skipped, so the output starts at its
        // caller; each remaining frame becomes a debug line with class, method and line number.
        for (StackTraceElement stackTraceElement : new Exception().getStackTrace()) {
            if (skipFirst) {
                skipFirst = false;
            } else {
                android.util.Log.d("SHWearMonitor-TRACE", "    " + stackTraceElement.getClassName() + "." + stackTraceElement.getMethodName() + " : " + stackTraceElement.getLineNumber());
            }
        }
    }

    public static String getThreadName() {
        String name = Thread.currentThread().getName();
        // Names longer than 30 characters are cut to their first 30 plus "...", so a 35-character
        // name becomes 33 characters before " | " is added.
        if (name.length() > 30) {
            name = name.substring(0, 30) + "...";
        }
        return name + " | ";
    }

    private static boolean isNoShipBinary() {
        return true;
    }
}

package com.samsung.android.shealthmonitor.ihrn.util

import com.samsung.android.shealthmonitor.util.LOG
import com.samsung.android.shealthmonitor.util.Logger
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Writes the lines of one IHRN run to a file named after the time it was created, in directory.
 * Where the directory can't be written, the lines go nowhere and the run goes on.
 */
class IhrnFileLogger(private val directory: String) : Logger {
    private var writer: FileWriter? = null

    override fun createFile() {
        close()
        val name = "ihrn_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date()) + ".log"
        writer = try {
            FileWriter(File(directory, name), true)
        } catch (e: IOException) {
            LOG.e(TAG, "can't write the log in $directory")
            null
        }
    }

    override fun log(msg: String) {
        try {
            writer?.apply {
                write(msg)
                flush()
            }
        } catch (e: IOException) {
            LOG.e(TAG, "log failed: $e")
        }
    }

    override fun close() {
        try {
            writer?.close()
        } catch (e: IOException) {
            LOG.e(TAG, "close failed: $e")
        }
        writer = null
    }

    companion object {
        private val TAG = "SHWearMonitor-" + IhrnFileLogger::class.java.simpleName
    }
}

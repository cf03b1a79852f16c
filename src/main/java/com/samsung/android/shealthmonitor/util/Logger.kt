/*
 * Declares a logging sink that writes messages, creates its backing file and closes.
 */
package com.samsung.android.shealthmonitor.util

interface Logger {

    fun log(msg: String)

    fun close()

    fun createFile()
}

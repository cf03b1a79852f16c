/*
 * Suspending contract for a byte channel that is opened, written to and then closed.
 */
package com.samsung.android.shealthmonitor.wearable.manager

import java.io.IOException

interface Channel {
    @Throws(IOException::class)
    suspend fun open()

    suspend fun send(bytes: ByteArray)

    @Throws(IOException::class)
    suspend fun close()
}

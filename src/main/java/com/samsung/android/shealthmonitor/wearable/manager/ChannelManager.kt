/*
 * Shares one reference-counted channel per connection type and writes length-prefixed frames to a
 * Wear OS ChannelClient output stream. getChannel either raises the count of the cached entry or
 * builds, caches and returns a new one. Callers then open, send and close it. One mutex serialises
 * lookup, open, send and close for all channels, and the last close drops the map entry.
 */
package com.samsung.android.shealthmonitor.wearable.manager

import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.ChannelClient
import com.google.android.gms.wearable.Wearable
import com.samsung.android.shealthmonitor.helper.ContextHolder
import com.samsung.android.shealthmonitor.util.LOG
import java.io.IOException
import java.io.OutputStream
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object ChannelManager {
    private val TAG = "SHWearMonitor-" + ChannelManager::class.java.simpleName

    /**
     * The same lock guards getChannel and every channel's open, send and close, so these
     * operations never overlap.
     */
    val mutex: Mutex = Mutex()

    private interface SharedChannel : Channel {
        var refCount: Int
    }

    /**
     * Holds at most one live channel per type. An entry leaves the map when its refCount reaches
     * zero.
     */
    private val channelMap: MutableMap<ConnectionManager.CONNECTION_TYPE, SharedChannel>
            = ConcurrentHashMap()

    /**
     * Encodes the value as 4 big-endian bytes, which is ByteBuffer's default order; for example,
     * 300 gives 00 00 01 2C.
     */
    private fun intToByte(i: Int): ByteArray {
        val bb = ByteBuffer.allocate(4)
        bb.putInt(i)
        return bb.array()
    }

    /**
     * Each call adds one holder, so the caller must call close once per getChannel for the stream
     * to be released.
     */
    suspend fun getChannel(type: ConnectionManager.CONNECTION_TYPE): Channel {
        mutex.withLock {
            if (channelMap.containsKey(type) && channelMap[type] != null) {
                val channel = channelMap[type]!!
                channel.refCount++
                return channel
            }

            val channel: SharedChannel = object : SharedChannel {
                override var refCount = 1
                private var outputStream: OutputStream? = null

                override suspend fun open() {
                    // A count of zero means the channel was already removed from the map, so
                    // reopening it is refused.
                    if (0 == refCount) throw IOException("channel is already closed")
                    mutex.withLock {
                        try {
                            val channelClient = Wearable.getChannelClient(ContextHolder.getContext())
                            val connectedPeerNodeId = ConnectionManager.getInstance().getConnectedNodeId(type)
                            val openTask = channelClient.openChannel(connectedPeerNodeId, type.connectionPath + "d").addOnSuccessListener { p1: ChannelClient.Channel? -> LOG.d(TAG, "OnSuccess openChannel") }.addOnFailureListener { p1: Exception -> LOG.e(TAG, "Failure openChannel" + p1.message) }
                            // Each await blocks for up to 5000 ms, and a timeout or failure is
                            // handled by the catch below.
                            val getChannel = Tasks.await(openTask, 5000, TimeUnit.MILLISECONDS)
                            val tempOutputStream = Tasks.await(channelClient.getOutputStream(getChannel).addOnSuccessListener { p1: OutputStream? -> LOG.d(TAG, "OnSuccess getOutputStreamAwait") }.addOnFailureListener { p1: Exception -> LOG.e(TAG, "Failure getOutputStreamAwait" + p1.message) }, 5000, TimeUnit.MILLISECONDS)
                            outputStream = tempOutputStream
                        } catch (e: Exception) {
                            LOG.e(TAG, "failed to open stream")
                            outputStream = null
                        }
                    }
                }

                override suspend fun send(bytes: ByteArray) {
                    mutex.withLock {
                        if (null != this.outputStream) {
                            try {
                                // frame: 4-byte big-endian length followed by the payload
                                this.outputStream!!.write(intToByte(bytes.size))
                                // For example, a 3-byte payload puts 7 bytes on the stream: 00 00
                                // 00 03 followed by the payload.
                                this.outputStream!!.write(bytes, 0, bytes.size)
                                this.outputStream!!.flush()
                            } catch (e: IOException) {
                                // The write error is logged and swallowed, so the caller is not
                                // told that the frame was lost.
                                LOG.e(TAG, "[ChannelManager] " + LOG.getStackTraceString(e))
                            }
                        }
                    }
                }

                override suspend fun close() {
                    mutex.withLock {
                        // The stream is closed only when the last holder closes, so other holders
                        // sharing it keep it.
                        refCount--
                        if (0 == refCount) {
                            if (null != this.outputStream) this.outputStream!!.close()
                            this.outputStream = null
                            // After this entry is removed, the next getChannel for this type
                            // builds a new channel instead of returning this closed one.
                            channelMap.remove(type)
                        }
                    }
                }
            }
            channelMap[type] = channel
            return channel
        }
    }
}

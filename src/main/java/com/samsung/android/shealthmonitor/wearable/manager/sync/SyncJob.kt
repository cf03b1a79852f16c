/*
 * Pairs a byte payload with its sync id; equality and hashing ignore the id, so two jobs with
 * identical bytes but different ids are treated as the same key in sets or maps.
 */
package com.samsung.android.shealthmonitor.wearable.manager.sync

class SyncJob(val buffer: ByteArray, val syncId: Int) {

    // Equality and hash only consider the buffer content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SyncJob

        if (!buffer.contentEquals(other.buffer)) return false

        return true
    }

    override fun hashCode(): Int {
        return buffer.contentHashCode()
    }

    override fun toString(): String {
        return "SyncJob(buffer=" + buffer.contentToString() + ", syncId=" + syncId + ")"
    }
}

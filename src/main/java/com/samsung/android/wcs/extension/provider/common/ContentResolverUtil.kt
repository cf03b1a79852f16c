/*
 * Queries a content URI and returns the value from the first row whose first column equals the
 * requested key, or null when nothing matches.
 */
package com.samsung.android.wcs.extension.provider.common

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.util.Log

object ContentResolverUtil {
    private val LOG_TAG: String = ContentResolverUtil::class.java.simpleName

    // Rows hold the key in column 0; the first row whose key matches is passed to getValue.
    private inline fun <T> getValue(resolver: ContentResolver, uri: Uri, key: String?, getValue: (Cursor) -> T): T? {
        var value: T? = null
        val cursor: Cursor? = resolver.query(uri, null, null, null, null)
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Kotlin's nullable equals makes a null key match only a null column 0.
                if (key.equals(cursor.getString(0))) {
                    value = getValue(cursor)
                    Log.d(LOG_TAG, "value : $value")
                    break
                }
            }
            // Closed on both the found and not-found paths, after the loop ends.
            cursor.close()
        }
        return value
    }

    fun getString(resolver: ContentResolver, uri: Uri, key: String?): String? {
        return getValue(resolver, uri, key) { cursor -> cursor.getString(1) }
    }
}

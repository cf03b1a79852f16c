/*
 * Two types, each holding a private integer code: POSITIVE 0, NEGATIVE 1.
 */
package com.samsung.android.shealthmonitor.ihrn.data

enum class IhrnDataType(private val value: Int) {
    POSITIVE(0), NEGATIVE(1),
}

/*
 * Jackson-serialized paragraph item giving spacing as a type tag and an integer size, written in
 * that order.
 */
package com.samsung.android.shealthmonitor.notification

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonPropertyOrder

@JsonPropertyOrder(
    value = [
        "type",
        "size"
    ]
)
@Keep
internal data class PaddingType(
    val type: String, // padding
    val size: Int // 13
)

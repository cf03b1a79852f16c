/*
 * Jackson-serialized paragraph item with a type tag, a content string and an integer value,
 * written in that order.
 */
package com.samsung.android.shealthmonitor.notification

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonPropertyOrder

@JsonPropertyOrder(
    value = [
        "type",
        "content",
        "value"
    ]
)
@Keep
internal data class LottieType(
    val type: String,
    val content: String,
    val value: Int
)

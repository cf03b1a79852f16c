/*
 * Jackson-serialized paragraph item carrying a type tag and its content, written with type first.
 */
package com.samsung.android.shealthmonitor.notification

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonPropertyOrder

@JsonPropertyOrder(
    value = [
        "type",
        "content"
    ]
)
@Keep
internal data class CommonType (
    val type: String,
    val content: String
)

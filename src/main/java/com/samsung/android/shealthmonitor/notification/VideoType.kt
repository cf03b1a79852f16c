/*
 * Jackson-serialized video paragraph item; width, height or skipFullVideo are left out of the JSON
 * when null, and fields outside the listed order follow type, content and thumbnail.
 */
package com.samsung.android.shealthmonitor.notification

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonPropertyOrder

@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder(
    value = [
        "type",
        "content",
        "thumbnail"
    ]
)
@Keep
internal data class VideoType(
    val type: String,
    val content: String,
    val thumbnail: String,
    val width: Double?,
    val height: Double?,
    val skipFullVideo: Boolean?
)

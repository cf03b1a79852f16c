/*
 * Jackson-serialized envelope for a notification's detail view, holding a template name, a
 * manifest version, a category and a list of paragraph items. The Builder defaults these to
 * standard, 1 and 1, so callers set only the paragraphs; unset paragraphs stay null.
 */
package com.samsung.android.shealthmonitor.notification

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonPropertyOrder

@JsonPropertyOrder(
    value = [
        "template",
        "manifest_version",
        "category",
        "paragraph"
    ]
)
@Keep
internal data class LocalMessageExtraData(
    val template: String, // standard
    val manifest_version: Int, // 1
    val category: Int, // 1
    val paragraph: List<Any>?
) {
    constructor(builder: Builder) : this(builder.template, builder.manifest_version, builder.category, builder.paragraph)

    data class Builder(
        var template: String = "standard",
        var manifest_version: Int = 1,
        var category: Int = 1,
        var paragraph: List<Any>? = null
    ) {
        fun paragraph(paragraph: List<Any>) = apply { this.paragraph = paragraph }
        fun build() = LocalMessageExtraData(this)
    }
}

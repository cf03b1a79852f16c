/*
 * Holds one symptom card row: its label text and the row kind that picks its styling.
 */
package com.samsung.android.shealthmonitor.ecg.ui.widget

class EcgCardItem(val text: String, val type: ItemType) {

    enum class ItemType(private val value: Int) {
        TITLE_ITEM(0),
        TOP_ITEM(1),
        MIDDLE_ITEM(2),
        BOTTOM_ITEM(9)
    }
}

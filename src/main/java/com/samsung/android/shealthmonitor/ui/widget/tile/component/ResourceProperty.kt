/*
 * Pairs a tile image resource id with a drawable resource id, with value equality over both
 * fields.
 */
package com.samsung.android.shealthmonitor.ui.widget.tile.component

class ResourceProperty(val resourceId: String, val iconDrawable: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ResourceProperty) {
            return false
        }
        if (resourceId != other.resourceId) {
            return false
        }
        return iconDrawable == other.iconDrawable
    }

    /**
     * Computes 31 * id hash + drawable, so equal properties always hash alike.
     */
    override fun hashCode(): Int {
        var result = resourceId.hashCode()
        result = 31 * result + iconDrawable.hashCode()
        return result
    }

    override fun toString(): String {
        return "ResourceProperty(resourceId=$resourceId, iconDrawable=$iconDrawable)"
    }
}

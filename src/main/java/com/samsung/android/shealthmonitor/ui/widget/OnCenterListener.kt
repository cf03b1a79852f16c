/*
 * Callbacks a row implements so ScrollingMonitor can mark it as the snapped center or clear that
 * mark.
 */
package com.samsung.android.shealthmonitor.ui.widget

interface OnCenterListener {
    fun onCenterPosition()
    fun onNonCenterPosition()
    fun isCenter():Boolean
}

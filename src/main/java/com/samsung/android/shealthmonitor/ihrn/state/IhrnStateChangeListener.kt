/*
 * Optional hooks, each empty by default, called as the machine enters the matching state.
 */
package com.samsung.android.shealthmonitor.ihrn.state

interface IhrnStateChangeListener {
    fun onStopState(){}
    fun onRegularSamplingState(){}
    fun onResamplingState(){}
    fun onNotificationState(){}
}

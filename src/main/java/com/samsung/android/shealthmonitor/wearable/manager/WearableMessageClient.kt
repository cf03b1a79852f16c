/*
 * Callback contract for receiving wearable messages, requesting sync per connection type, and
 * initial setup.
 */
package com.samsung.android.shealthmonitor.wearable.manager

import com.samsung.android.shealthmonitor.wearable.message.MessageInfo

interface WearableMessageClient {
    fun onReceived(messageInfo: MessageInfo)
    fun requestSync(connectionType: ConnectionManager.CONNECTION_TYPE)
    fun initialize()
}

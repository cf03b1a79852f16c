/*
 * Singleton that routes sync events to registered SyncClient instances. initialize subscribes to
 * the Bluetooth and mobile-app-installed streams and tells every client when either turns false.
 * onReceived reads the message_info header of an incoming message and calls the clients whose
 * localName equals its receiver. requestSync starts a sync on the clients of one connection type.
 * The client list is read when each event arrives, so clients registered after initialize still
 * get events.
 */
package com.samsung.android.shealthmonitor.wearable.manager.sync

import android.util.Log
import com.samsung.android.shealthmonitor.util.LOG
import com.samsung.android.shealthmonitor.util.Utils
import com.samsung.android.shealthmonitor.wearable.manager.ConnectionManager
import com.samsung.android.shealthmonitor.wearable.manager.WearableMessageClient
import com.samsung.android.shealthmonitor.wearable.message.MessageInfo
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

object WearableSyncManager : WearableMessageClient {
    private val TAG = "SHWearMonitor-" + WearableSyncManager::class.java.simpleName

    private val syncClientList = ArrayList<SyncClient>()

    private lateinit var peerDispose: Disposable
    private lateinit var btDispose: Disposable

    fun register(client: SyncClient) {
        LOG.i(TAG, "register client ${client.remoteName}")

        // Removing first keeps one entry per client by equals and moves a re-registered client to
        // the end of the list, which is the order callbacks run in.
        syncClientList.remove(client)
        syncClientList.add(client)
    }

    override fun initialize() {
        btDispose = ConnectionManager.getInstance().getIsBluetoothConnectedLiveData()
            .observeOn(Schedulers.io()).subscribe {
                if (it == false) {
                    for (client in syncClientList) {
                        client.onBTDisconnected()
                    }
                }
            }

        peerDispose = ConnectionManager.getInstance().getIsMobileAppInstalledLiveData()
            .observeOn(Schedulers.io()).subscribe {
                if (it == false) {
                    for (client in syncClientList) {
                        client.onPeerNotFound()
                    }
                }
            }
    }

    override fun onReceived(message: MessageInfo) {
        // A null header leaves type at its default, so neither branch below matches and no client
        // is called.
        val messageInfo = SyncMessageInfo(Utils.getJSonObject(message.getData(), "message_info"))

        Log.i(TAG, "onReceived for ${message.getReceiver()} and type ${messageInfo.type}")

        if (messageInfo.type == "RESPONSE" ) {
            // Any result other than SUCCESS counts as failure, so FAIL from createResponseMessage
            // reaches onSyncFailed with the same id.
            if (messageInfo.result == "SUCCESS") {
                syncClientList.stream()
                    .filter { it.localName == message.getReceiver() }
                    .forEach{ it.onSyncCompleted(messageInfo.id) }
            } else {
                syncClientList.stream()
                    .filter { it.localName == message.getReceiver() }
                    .forEach{ it.onSyncFailed(messageInfo.id) }
            }
        } else if (messageInfo.type == "REQUEST" &&
                messageInfo.action == "SYNC_DATA") {
            syncClientList.stream()
                .filter { it.localName == message.getReceiver() }
                .forEach{ it.onSyncRequested() }
        }
    }

    override fun requestSync(connectionType: ConnectionManager.CONNECTION_TYPE) {
        syncClientList.stream()
            .filter { it.connectionType == connectionType }
            .forEach{ it.onSyncRequested() }
    }
}

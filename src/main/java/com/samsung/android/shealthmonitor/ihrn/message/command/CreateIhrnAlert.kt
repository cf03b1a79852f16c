package com.samsung.android.shealthmonitor.ihrn.message.command

import android.content.Intent
import android.net.Uri
import com.google.android.wearable.intent.RemoteIntent
import com.samsung.android.shealthmonitor.helper.ContextHolder
import com.samsung.android.shealthmonitor.ihrn.hfs.IhrnDemoModel
import com.samsung.android.shealthmonitor.ihrn.sync.IhrnSyncManager
import com.samsung.android.shealthmonitor.ihrn.ui.activity.IhrnAlertActivity
import com.samsung.android.shealthmonitor.util.GlobalSetting
import com.samsung.android.shealthmonitor.wearable.message.MessageSenderInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Handles create_alert by replying "success" straight away while a coroutine does the work. On the
 * IO dispatcher, the coroutine first creates the alert through the demo model. It then switches to
 * the main thread to open a notification deep link on the connected device, show the local alert
 * screen when settings allow, and request a sync. The reply is built before the coroutine runs, so
 * "success" does not confirm that any of these steps finished.
 */
class CreateIhrnAlert() : Command {
    companion object {
        private val TAG = "SHWearMonitor-" + CreateIhrnAlert::class.simpleName
    }

    override fun execute(): ReplyData {
        val model = IhrnDemoModel()
        // GlobalScope is not tied to any lifecycle, so this work continues after execute has
        // returned.
        GlobalScope.launch(Dispatchers.IO) {
            model.createIhrnAlert()
            // The UI steps run only after createIhrnAlert returns, because they sit after it in
            // the same coroutine.
            withContext(Dispatchers.Main) {
                val context = ContextHolder.getContext()

                // open notification
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.data = Uri.parse("shealthmonitors://monitor.example/notification?type=IHRN&id=ihrn_detection&time=" +
                        System.currentTimeMillis())
                // A null node list is passed, so the target device is left to RemoteIntent's
                // default choice.
                RemoteIntent.startRemoteActivity(context, intent, null)

                // open alert activity
                if (GlobalSetting(ContextHolder.getContext())
                                .isAbleToLaunchAlert()) {
                    ContextHolder.getContext().startActivity(Intent(ContextHolder.getContext(),
                            IhrnAlertActivity::class.java).apply {
                        // NEW_TASK is required when starting an activity from a non-Activity
                        // context. The two flags are distinct bits, so adding them gives the same
                        // result as OR-ing them.
                        flags = (Intent.FLAG_ACTIVITY_NEW_TASK +
                                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    }, null)
                }

                // The sync request runs whether or not the alert screen was launched.
                IhrnSyncManager.request()
            }
        }
        return ReplyData(true, MessageSenderInterface.CLIENT_TYPE.COMMON,
                "create_alert", JSONObject(), "success")
    }
}

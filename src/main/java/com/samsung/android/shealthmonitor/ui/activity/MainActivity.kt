/*
 * Acts as a launch hop: onCreate sets light, fullscreen window flags and forwards to one of two
 * main screens before finishing itself. It then starts the service module when the Ihrn preference
 * allows it. Finally it watches the paired phone's vendor through the view model and opens the
 * error screen in a cleared task when that check emits false.
 */
package com.samsung.android.shealthmonitor.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.samsung.android.shealthmonitor.ihrn.control.IhrnService
import com.samsung.android.shealthmonitor.ihrn.util.IhrnSharedPreference
import com.samsung.android.shealthmonitor.service.ServiceModuleManager
import com.samsung.android.shealthmonitor.ui.activity.viewModel.ConnectedPhoneViewModel
import com.samsung.android.shealthmonitor.ui.repository.WearCoreServiceRepository
import com.samsung.android.shealthmonitor.util.CSCUtil
import com.samsung.android.shealthmonitor.util.LOG
import com.samsung.android.shealthmonitor.util.Utils

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivity : FragmentActivity() {
    private var coroutineContextOrNull: CoroutineContext? = null

    /**
     * Returns the stored context when set, otherwise Dispatchers.IO; the vendor-watching coroutine
     * in onCreate runs on this context.
     */
    fun getCoroutineContext(): CoroutineContext {
        return coroutineContextOrNull ?: Dispatchers.IO
    }

    companion object {
        private val TAG = "SHWearMonitor" + "-" + MainActivity::class.java.simpleName
    }

    private lateinit var model: ConnectedPhoneViewModel

    private fun checkServices() {
        val ihrnSharedPreference = IhrnSharedPreference()
        // compareTo equal to zero means the stored status matches "enable" exactly; any other
        // value, including a different letter case, leaves services untouched.
        val ihrnEnabled = ihrnSharedPreference.onOffStatus.compareTo("enable") == 0
        if (ihrnEnabled) {
            // ServiceModuleManager.start is called only when the status is enabled and IhrnService
            // reports that it is not scheduled.
            if (!IhrnService.isScheduled()) {
                Log.i("SHM-MainActivity", "Calling ServiceModuleManager")
                ServiceModuleManager.start()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d(TAG, "[PERF] onCreate - start")
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // initialize calls finish, but onCreate still runs to its end, so the service check, view
        // model and phone check below all run on a finishing activity.
        initialize()
        checkServices()
        Log.d(TAG, "[PERF] onCreate - end")
        model = ViewModelProvider(this, object : ViewModelProvider.Factory {
            // The factory ignores modelClass and always builds a ConnectedPhoneViewModel over a
            // repository bound to this activity, so it fits only that class.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ConnectedPhoneViewModel(WearCoreServiceRepository(this@MainActivity)) as T
            }
        }).get(ConnectedPhoneViewModel::class.java)

        // Show the error screen when the paired phone is not a supported one
        CoroutineScope(getCoroutineContext()).launch {
            // The repository flow emits at most once and not at all when the vendor is null or
            // empty, so this block runs no more than once per onCreate.
            model.isSamsungPhoneConnected().collect {
                if (!it) {
                    val intent = Intent(this@MainActivity, ErrorActivity::class.java)
                    // NEW_TASK with CLEAR_TASK replaces the whole task with ErrorActivity, and
                    // error type 3 is passed as the intent_error_type extra.
                    intent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.putExtra("intent_error_type", 3)
                    startActivity(intent)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LOG.i(TAG, "main activity is destroyed")
    }

    private fun initialize() {
        // ECG-only models go to the ECG screen and all others to the main screen; both starts use
        // CLEAR_TOP, and this activity finishes either way.
        if (CSCUtil.isEcgOnlyModel()) {
            Utils.startActivityByClassName(
                this,
                "com.samsung.android.shealthmonitor.ecg.ui.activity.EcgMainActivity",
                Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        } else {
            Utils.startActivityByClassName(
                this,
                "com.samsung.android.shealthmonitor.home.ui.activity.SHealthMonitorMainActivity",
                Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        }
        finish()
    }

}

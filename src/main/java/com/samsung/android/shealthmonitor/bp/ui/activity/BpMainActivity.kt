/*
 * Chooses and shows the watch's BP start screen, then keeps it current as conditions change.
 * initView checks for a system error and a valid profile. getFragmentToShow then ranks a pending
 * watch update, a missing phone app, expired or valid calibration, and no calibration into one
 * action string, which init turns into a layout and an OK button. After creation, three sources
 * can redraw or leave the screen: an Rx subscription to the phone app's install state, a Room
 * LiveData of calibration rows that switches to the measure screen, and a flow that opens an error
 * screen when the view model reports no connected phone. Buttons that point to the phone show a
 * toast and send a browsable remote intent while Bluetooth is connected; otherwise they open the
 * Bluetooth error screen.
 */
package com.samsung.android.shealthmonitor.bp.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.wearable.intent.RemoteIntent
import com.samsung.android.shealthmonitor.bp.R
import com.samsung.android.shealthmonitor.bp.control.BpUpdateController
import com.samsung.android.shealthmonitor.bp.helper.BpSharedPreferenceHelper
import com.samsung.android.shealthmonitor.bp.roomdata.manager.DataRoomBpManager
import com.samsung.android.shealthmonitor.bp.util.BpDateUtils
import com.samsung.android.shealthmonitor.helper.SharedPreferenceHelper
import com.samsung.android.shealthmonitor.ihrn.control.IhrnService
import com.samsung.android.shealthmonitor.ihrn.util.IhrnSharedPreference
import com.samsung.android.shealthmonitor.service.ServiceModuleManager
import com.samsung.android.shealthmonitor.ui.activity.BaseActivity
import com.samsung.android.shealthmonitor.ui.activity.BtErrorActivity
import com.samsung.android.shealthmonitor.ui.activity.ErrorActivity
import com.samsung.android.shealthmonitor.ui.activity.viewModel.ConnectedPhoneViewModel
import com.samsung.android.shealthmonitor.ui.repository.WearCoreServiceRepository
import com.samsung.android.shealthmonitor.util.AccessibilityUtil
import com.samsung.android.shealthmonitor.util.LOG
import com.samsung.android.shealthmonitor.util.TouchUtil
import com.samsung.android.shealthmonitor.util.Utils
import com.samsung.android.shealthmonitor.wearable.manager.ConnectionManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

class BpMainActivity : BaseActivity() {
    companion object {
        private val TAG = "SHWearMonitor-" + BpMainActivity::class.java.simpleName
    }

    /**
     * Last toast shown by showOnPhoneWithToast, kept so the next tap can cancel it before showing
     * a new one.
     */
    private var mToast: Toast? = null
    /**
     * OK button of whichever layout is currently set. setOKButton and the calibration observer
     * reassign it after each setContentView, and the observer reads its text to tell whether the
     * measure screen is already shown.
     */
    private var mOkButton: Button? = null
    /**
     * The single install-state subscription; non-null means registerAppInstallChecker has already
     * subscribed, and onDestroy disposes it.
     */
    private var mAppInstallDisposable: Disposable? = null
    /**
     * Last known phone-app install state, starting true. For example, getFragmentToShow finds the
     * app missing and sets false, then a later emission of true differs, so the screen is redrawn
     * and true is stored.
     */
    private var mIsAppInstalled = true
    private var mLastClickTime: Long = 0
    private var mLastIntentTime: Long = 0

    private lateinit var model: ConnectedPhoneViewModel

    private var coroutineContextField: CoroutineContext? = null

    /**
     * Context for the connection-flow coroutine: Dispatchers.IO while coroutineContextField is
     * null.
     */
    val coroutineContext: CoroutineContext
        get() = coroutineContextField ?: Dispatchers.IO

    /**
     * Starts ServiceModuleManager only when the Ihrn on/off preference equals exactly "enable" and
     * IhrnService reports nothing scheduled; an existing schedule skips the start.
     */
    private fun checkServices() {
        val resume = IhrnSharedPreference()
        val isIHRN  = resume.getOnOffStatus().compareTo("enable") ==0

        if(isIHRN) {

            if (IhrnService.isScheduled()==false) {
                Log.i("SHM-BpMainActivity", "Calling ServiceModuleManager");

            ServiceModuleManager.start()
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        checkActivityStack()
        super.onCreate(savedInstanceState)
        // When the shared preferences report the application not installed, the profile is marked
        // valid, so initView's profile check draws a screen instead of redirecting to the error
        // screen.
        if (!SharedPreferenceHelper.getApplicationInstalledState()) {
            BpSharedPreferenceHelper.setIsValidProfile(true)
        }

        // initView runs first so that a screen and mOkButton exist when the calibration observer,
        // registered next, later reads the button's text.
        initView()

        checkServices()
        waitDbForRefreshing()

        // The factory builds the view model with a WearCoreServiceRepository bound to this
        // activity; ViewModelProvider reuses a stored instance, so create runs only when none
        // exists.
        model = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return ConnectedPhoneViewModel(WearCoreServiceRepository(this@BpMainActivity)) as T
            }
        }).get(ConnectedPhoneViewModel::class.java)

        // Each emission of the phone-connection flow is checked: false clears the task and opens
        // ErrorActivity with error type 3, and true does nothing.
        CoroutineScope(coroutineContext).launch {
            model.isSamsungPhoneConnected()
                .collect(object : FlowCollector<Boolean> {
                    override suspend fun emit(connected: Boolean) {
                        if (!connected) {
                            val intent = Intent(
                                this@BpMainActivity,
                                ErrorActivity::class.java
                            )
                            intent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            intent.putExtra("intent_error_type", 3)
                            startActivity(intent)
                        }
                    }
                })
        }
    }

    /**
     * A re-delivered intent re-runs the whole screen choice, since update, install and calibration
     * state may have changed since creation.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        initView()
    }

    /**
     * Maps an action string from getFragmentToShow to a layout and an OK-button action. Unknown
     * strings, including "bp_intent_main_calibration", fall to the calibration-guide screen. Every
     * branch replaces the content view, so the previous button and text are discarded.
     */
    private fun init(intentAction: String) {
        when (intentAction) {
            "bp_intent_main_expired" -> {
                setContentView(R.layout.bp_main_initial_fragment)
                val expiredText = findViewById<TextView>(R.id.bp_main_body_text)
                expiredText.text = resources.getString(R.string.bp_main_calibration_expired)
                setOKButton(R.string.open_phone_app_button) {
                    showOnPhoneWithOpenPhoneApp()
                }
            }
            "bp_intent_phone_app_install" -> {
                setContentView(R.layout.bp_phone_app_install_fragment)
                val applicationName = findViewById<TextView>(R.id.textView)
                val bpModuleName: String = resources.getString(R.string.bp_widget_calibration_guide)
                val bpModuleInstall: String = resources.getString(R.string.bp_install_it_on_your_phone)
                applicationName.text = bpModuleName + " " + bpModuleInstall

                setOKButton(R.string.bp_download_app) {
                    showOnPhoneWithToast("https://downloads.example/bp/phone-app")
                }
            }
            "bp_intent_wear_app_update" -> {
                setContentView(R.layout.bp_phone_app_install_fragment)
                val applicationName = findViewById<TextView>(R.id.textView)
                val wearUpdate =
                    resources.getString(R.string.bp_update_it_on_your_watch)
                applicationName.text = wearUpdate

                setOKButton(R.string.base_install_update) {
                    showOnPhoneWithToast("https://downloads.example/bp/watch-app")
                }
            }
            "bp_intent_main_measure" -> {
                setContentView(R.layout.bp_main_measure_fragment)
                setOKButton(R.string.measure_button) {
                    val intent = Intent(this@BpMainActivity,
                        BpMeasureRunActivity::class.java)
                    // NEW_TASK with SINGLE_TOP reuses a BpMeasureRunActivity already at the top
                    // instead of stacking another.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(intent)
                }
            }
            else -> {
                setContentView(R.layout.bp_main_initial_fragment)
                val calibrationText = findViewById<TextView>(R.id.bp_main_body_text)
                calibrationText.text = resources.getString(R.string.bp_main_calibration_guide)
                setOKButton(R.string.open_phone_app_button) {
                    showOnPhoneWithOpenPhoneApp()
                }
            }
        }
        // Runs after every render but subscribes only once, because registerAppInstallChecker
        // returns early when a subscription exists.
        registerAppInstallChecker()
    }

    private fun showOnPhoneWithOpenPhoneApp() {
        LOG.i(TAG, "Mobile Bp disableState : " + BpSharedPreferenceHelper.getBpModuleDisableState())
        // When BpSharedPreferenceHelper reports the BP module disabled, the not-supported guide is
        // shown instead of sending the deep link.
        if (BpSharedPreferenceHelper.getBpModuleDisableState()) {
            showBpNotSupportPopup()
        } else {
            showOnPhoneWithToast("shealthmonitors://shealthmonitors.samsung.com/deepLink?target=BP")
        }
    }

    private fun showBpNotSupportPopup() {
        LOG.i(TAG, "showBpNotSupportPopup")
        // Finishes this activity before starting the guide, so closing the guide does not come
        // back here.
        finish()
        val intent = Intent(this, BpNotSupportGuideActivity::class.java)
        startActivity(intent)
    }

    private fun showOnPhoneWithToast(uri: String) {
        // Cancels the previous toast so rapid taps replace messages rather than queue them; the
        // remote intent is sent regardless of the toast.
        if (mToast != null) {
            mToast!!.cancel()
        }
        mToast = Toast.makeText(this,
            resources.getText(R.string.base_continue_on_phone),
            Toast.LENGTH_SHORT)
        mToast!!.show()
        sendRemoteIntent(uri)
    }

    /**
     * Must follow setContentView, because it looks up ok_button in the current layout. If the
     * layout lacks that id, mOkButton becomes null and no listener is attached.
     */
    private fun setOKButton(res: Int, listener: View.OnClickListener) {
        val newText = resources.getString(res)
        mOkButton = findViewById(R.id.ok_button)
        val okButton = mOkButton
        if (okButton != null) {
            TouchUtil.bottomButtonTouchExpand(okButton)
            okButton.text = newText
            okButton.isSelected = true
            okButton.setOnClickListener(listener)
            AccessibilityUtil.setButtonContentDescription(okButton, newText)
        }
    }

    override fun onDestroy() {
        // Disposing and nulling the subscription stops install-state callbacks from calling init
        // on a destroyed activity.
        if (mAppInstallDisposable != null) {
            mAppInstallDisposable!!.dispose()
            mAppInstallDisposable = null
        }
        super.onDestroy()
        checkAndFinishAffinity()
    }

    private fun sendRemoteIntent(uri: String) {
        // The LiveData value is null until the connection manager posts one; null and false both
        // take the Bluetooth error path.
        val isConnected = ConnectionManager.getInstance().isBluetoothConnectedLiveData.value

        if (isConnected != null && isConnected!!) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - mLastClickTime > 1000) {
                mLastIntentTime = currentTime
            }
            mLastClickTime = currentTime
            // A browsable VIEW intent for the given URI is started on the connected phone through
            // the wearable RemoteIntent API, with no result receiver.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.data = Uri.parse(uri)

            RemoteIntent.startRemoteActivity(this, intent, null)

        } else {
            startActivity(
                Intent(this, BtErrorActivity::class.java)
            )
        }
    }

    /**
     * Precedence is fixed: pending watch update, then missing phone app, then calibration state.
     * With a recorded success time, expiredTime comes from
     * BpDateUtils.getStartOfDayForElapsed(success, 28). A current time after it picks the expired
     * screen; an equal or earlier time picks measure. A success time of 0 picks the calibration
     * guide.
     */
    private fun getFragmentToShow(): String {
        val calSuccessTime = BpSharedPreferenceHelper.getCalibrationSuccessTime()
        val expiredTime = BpDateUtils.getStartOfDayForElapsed(calSuccessTime, 28)
        val currentTime: Long = System.currentTimeMillis()

        var action = if (BpUpdateController.getInstance().hasNewUpdate()) {
            "bp_intent_wear_app_update"
        } else if (ConnectionManager.getInstance().isMobileAppInstalled() == false) {
            // Side effect: records the missing app so that the install subscription sees a later
            // switch to installed as a change.
            mIsAppInstalled = false
            "bp_intent_phone_app_install"
        } else if (calSuccessTime > 0L ) {
            if (currentTime > expiredTime) {
                "bp_intent_main_expired"
            } else {
                "bp_intent_main_measure"
            }
        } else {
            "bp_intent_main_calibration"
        }

        LOG.i(TAG, "calSuccessTime: " + calSuccessTime + ", currentTime: " + currentTime + ", expiredTime: " + expiredTime
                + ", action: " + action
        )
        return action
    }

    /**
     * Finishes at once when Utils reports a system error for the BP color. With a valid profile,
     * the screen is chosen and drawn. Otherwise ErrorActivity is started by class name with error
     * type 2, the BP module name and its color as extras, and this activity finishes.
     */
    private fun initView() {
        val colorId: Int = R.color.bp_primary
        if (Utils.isCheckSystemError(this, colorId)) {
            finish()
            return
        }

        if (BpSharedPreferenceHelper.getIsValidProfile()) {
            val fragmentToShow = getFragmentToShow()
            init(fragmentToShow)
        } else {
            Utils.startActivityByClassName(
                this,
                "com.samsung.android.shealthmonitor.ui.activity.ErrorActivity",
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP,
                *arrayOf<Any>(
                    "intent_error_type", 2,
                    "intent_submodule_id", R.string.shealth_monitor_bp_name,
                    "intent_submodule_color", colorId)
            )
            finish()
        }
    }

    /**
     * Triggers the manager's install check, then observes emissions on the main thread because
     * init changes views. Only a value that differs from mIsAppInstalled causes a redraw. The
     * stored state changes only while the activity is valid, so a skipped redraw is retried on the
     * next differing emission.
     */
    private fun registerAppInstallChecker() {
        if (mAppInstallDisposable != null) {
            return
        }
        ConnectionManager.getInstance().checkAppInstall()
        mAppInstallDisposable = ConnectionManager.getInstance().isMobileAppInstalledLiveData
            .observeOn(AndroidSchedulers.mainThread()).subscribe { isAppInstalled: Boolean ->
                LOG.d(TAG, "onNext(). isAppInstalled : $isAppInstalled, prevAppInstalled : $mIsAppInstalled")
                if (isAppInstalled != mIsAppInstalled) {
                    if (Utils.isActivityValid(this)) {
                        LOG.i(TAG, "update changed state of app installed")
                        val fragmentToShow = getFragmentToShow()
                        init(fragmentToShow)
                        mIsAppInstalled = isAppInstalled
                    }
                }
            }
    }

    /**
     * Observes all calibration config rows with this activity as lifecycle owner, so callbacks
     * stop once it is destroyed. Each change rechecks the conditions getFragmentToShow uses for
     * the measure screen and, when they hold, draws that screen in place without going through
     * init.
     */
    private fun waitDbForRefreshing() {
        DataRoomBpManager.getInstance().getAllCalibrationConfigData()
            .observe(this) { mList ->
                LOG.d(TAG, "Calibration changed : " + mList.size)
                // if the data changed at the beginning, replace the main view
                val calSuccessTime = BpSharedPreferenceHelper.getCalibrationSuccessTime()
                val expiredTime =
                    BpDateUtils.getStartOfDayForElapsed(calSuccessTime, 28)
                val currentTime: Long = System.currentTimeMillis()
                // Only the switch to the measure screen is handled here. The button-text test
                // keeps an already shown measure screen from being inflated again; a screen that
                // initView finished (error screen started) set no mOkButton.
                if (!isFinishing && !BpUpdateController.getInstance()
                        .hasNewUpdate() && ConnectionManager.getInstance().isMobileAppInstalled() && calSuccessTime > 0L && currentTime <= expiredTime && mOkButton!!.text != resources.getString(
                        R.string.measure_button
                    )
                ) {

                    // Redraws the measure layout, rebinds mOkButton to its button and sets the
                    // same BpMeasureRunActivity launch that init uses.
                    setContentView(R.layout.bp_main_measure_fragment)
                    mOkButton = findViewById(R.id.ok_button)
                    val okButton = mOkButton
                    if (okButton != null) {
                        val measureText = okButton.resources.getString(R.string.measure_button)
                        okButton.text = measureText
                        okButton.isSelected = true
                        okButton.setOnClickListener {
                            val intent = Intent(this@BpMainActivity,
                                BpMeasureRunActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            startActivity(intent)
                        }
                    }
                }
            }
    }
}

/*
 * Base guide screen that inflates a title, body and single-button layout and fills the texts from
 * resource ids. Subclasses set those ids in their init blocks, which run before the view is
 * created. The button calls onBottomButtonClick. By default that closes the host activity, and
 * subclasses override it to send a link through showOnPhoneWithToast. That method shows a toast
 * first. It then opens the link on the phone with RemoteIntent when the Bluetooth LiveData reports
 * true, and starts BtErrorActivity otherwise.
 */
package com.samsung.android.shealthmonitor.ecg.ui.fragment.mainview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.wearable.intent.RemoteIntent
import com.samsung.android.shealthmonitor.ecg.R
import com.samsung.android.shealthmonitor.ecg.databinding.EcgGuideFragmentBinding
import com.samsung.android.shealthmonitor.helper.ContextHolder
import com.samsung.android.shealthmonitor.ui.activity.BtErrorActivity
import com.samsung.android.shealthmonitor.util.AccessibilityUtil
import com.samsung.android.shealthmonitor.util.LOG
import com.samsung.android.shealthmonitor.wearable.manager.ConnectionManager

open class EcgGuideFragment : Fragment() {
    companion object {
        private val TAG = "SHWearMonitor-" + EcgGuideFragment::class.java.simpleName
    }

    private var _binding: EcgGuideFragmentBinding? = null
    /**
     * Non-null view of _binding; it throws if read before onCreateView assigns it.
     */
    private val binding get() = _binding!!
    private var lastIntentTime: Long = 0
    private var lastClickTime: Long = 0
    private var toast: Toast? = null
    /**
     * Defaults to the app name; this class offers no setter for it.
     */
    private var titleId: Int? = R.string.ecg_app_name
    private var bodyId: Int? = null
    /**
     * Falls back to the generic OK label when a subclass never calls setButtonId.
     */
    private var buttonId: Int = R.string.ok_button

    /**
     * Called from subclass init blocks, so the id is already set when onCreateView binds the text;
     * null leaves the description empty.
     */
    fun setBodyId(resId: Int?) {
        bodyId = resId
    }

    fun setButtonId(resId: Int) {
        buttonId = resId
    }

    /**
     * Default action closes the host activity; subclasses override it to hand a link to the phone.
     */
    open fun onBottomButtonClick() {
        activity?.finish()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        LOG.i(TAG, "onCreateView")

        _binding = EcgGuideFragmentBinding.inflate(inflater)
        if (_binding == null) {
            LOG.e(TAG, "inflate Fail")
        }

        // A null id gives null text, so the view shows nothing.
        binding.title.text = titleId?.let { resources.getString(it) }
        binding.description.text = bodyId?.let { resources.getString(it) }

        val button = binding.bottomButton.okButton

        // The same label is passed to AccessibilityUtil so the spoken description matches what is
        // shown.
        button.text = button.resources.getString(buttonId)
        AccessibilityUtil.setButtonContentDescription(button, button.resources.getString(buttonId))
        button.isSelected = true

        button.setOnClickListener {
            onBottomButtonClick()
        }

        return binding.root
    }

    private fun sendRemoteIntent(uri: String) {
        LOG.i(TAG, "sendRemoteIntent:$uri")

        // The LiveData value can be null when nothing has been posted yet; null counts as
        // disconnected and leads to BtErrorActivity.
        val isConnected = ConnectionManager.getInstance().isBluetoothConnectedLiveData.value
        if (isConnected != null && isConnected) {
            val currentTime = System.currentTimeMillis()

            if (currentTime - lastClickTime > 1000L) {
                lastIntentTime = currentTime
            }

            lastClickTime = currentTime
            // A browsable VIEW intent for the given address is started on the connected phone; the
            // null receiver means no result comes back.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.setData(Uri.parse(uri))
            RemoteIntent.startRemoteActivity(activity, intent, null)
        } else {
            startActivity(Intent(activity, BtErrorActivity::class.java))
        }
    }

    fun showOnPhoneWithToast(uri: String) {
        LOG.i(TAG, "showOnPhoneWithToast : $uri")

        // Cancels any toast still on screen so repeated taps do not queue toasts; the new one is
        // kept so the next call can cancel it.
        toast?.cancel()
        // The text comes from the fragment's resources, so this needs the fragment to be attached.
        toast = Toast.makeText(ContextHolder.getContext(), resources.getText(R.string.base_continue_on_phone), Toast.LENGTH_SHORT)
        toast?.show()
        // The toast is shown before the connection check, so it appears both when the phone opens
        // the link and when BtErrorActivity starts.
        sendRemoteIntent(uri)
    }
}

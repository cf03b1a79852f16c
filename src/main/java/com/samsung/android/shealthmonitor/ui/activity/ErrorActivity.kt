/*
 * Shows one of four error screens, chosen by an integer intent extra. Type 0 (battery low) uses a
 * layout without a title. Types 1 (storage full), 2 (user too young) and 3 (not supported) use the
 * titled layout. For each type the code sets the body text, an accessibility content description
 * and the activity title. Any other value finishes the activity at once. The OK button closes the
 * screen. For type 2 with the clear-all-task extra set, on a model that is not ECG-only, it first
 * restarts MainActivity on a cleared task.
 */
package com.samsung.android.shealthmonitor.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.samsung.android.shealthmonitor.base.R
import com.samsung.android.shealthmonitor.base.databinding.ErrorActivityBinding
import com.samsung.android.shealthmonitor.base.databinding.ErrorActivityNoTitleBinding
import com.samsung.android.shealthmonitor.util.CSCUtil
import com.samsung.android.shealthmonitor.util.TouchUtil
import com.samsung.android.shealthmonitor.util.Utils

/**
 * Shows an error screen chosen by the "intent_error_type" extra.
 */
class ErrorActivity: BaseActivity() {
    private lateinit var noTitleViewBinding: ErrorActivityNoTitleBinding
    private lateinit var titleViewBinding: ErrorActivityBinding
    /**
     * Only type 2 reads this flag, so for every other type OK just finishes.
     */
    private var mIsClearAllTask = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra yields -1, which inflates the titled layout and then reaches finish in
        // the else branch.
        val intentErrorError = intent.getIntExtra("intent_error_type", -1)
        var view : View
        // battery low uses the layout without a title
        if (intentErrorError == 0) {
            noTitleViewBinding = ErrorActivityNoTitleBinding.inflate(layoutInflater)
            view = noTitleViewBinding.root
        } else {
            titleViewBinding = ErrorActivityBinding.inflate(layoutInflater)
            view = titleViewBinding.root
        }
        // Only the binding inflated above is initialized. Case 0 must therefore use
        // noTitleViewBinding, and the other cases titleViewBinding.
        setContentView(view)

        when (intentErrorError) {
            // user too young
            2 -> {
                // Uses getIntent(), the same intent as the intent property used elsewhere.
                mIsClearAllTask = getIntent().getBooleanExtra("intent_is_clear_all_task", false)
                titleViewBinding.errorTitle.setVisibility(View.VISIBLE)
                // The extra holds a color resource id, with default_error_title_color as the
                // fallback.
                titleViewBinding.errorTitle.setTextColor(
                    titleViewBinding.errorTitle.resources.getColor(intent.getIntExtra("intent_submodule_color", R.color.default_error_title_color), null))
                // the title names the category that raised the error

                titleViewBinding.errorTitle.setText(titleViewBinding.errorTitle.resources.getString(
                    getIntent().getIntExtra("intent_submodule_id", R.string.app_name)))

                titleViewBinding.errorBodyTextView.setText(
                    resources.getString(R.string.under_22_years_old)
                )
                // Joins the category name and the body text with a comma, for example "<category
                // name>, <under-22 text>", so a screen reader announces the whole message at once.
                titleViewBinding.errorTopLayout.contentDescription = resources.getString(
                    getIntent().getIntExtra("intent_submodule_id", R.string.app_name)
                ) + ", " + resources.getString(R.string.under_22_years_old)
                // The activity title carries only the category name, not the body text.
                title = resources.getString(
                    getIntent().getIntExtra("intent_submodule_id", R.string.app_name)
                )
            }
            // battery low
            0 -> {
                noTitleViewBinding.errorBodyTextView.setText(resources.getString(R.string.battery_too_low))
                noTitleViewBinding.errorTopLayout.contentDescription =
                    resources.getString(R.string.base_alert) + ", " + resources.getString(R.string.battery_too_low)
                title = resources.getString(R.string.base_alert) + ", " + resources.getString(R.string.battery_too_low)
            }
            // storage full
            1 -> {
                titleViewBinding.errorTitle.setVisibility(View.VISIBLE)
                titleViewBinding.errorTitle.setTextColor(
                    titleViewBinding.errorTitle.resources.getColor(intent.getIntExtra("intent_submodule_color", R.color.default_error_title_color), null))
                // The heading is fixed, but its color still comes from the extra, as in type 2.
                titleViewBinding.errorTitle.setText(titleViewBinding.errorTitle.resources.getString(R.string.not_enough_space))
                titleViewBinding.errorBodyTextView.setText(resources.getString(R.string.delete_some_files))
                titleViewBinding.errorTopLayout.contentDescription =
                    resources.getString(R.string.base_alert) + ", " + resources.getString(R.string.not_enough_space)
                title = resources.getString(R.string.base_alert) + ", " + resources.getString(R.string.not_enough_space)
            }
            // not supported
            3 -> {
                titleViewBinding.errorTitle.setVisibility(View.VISIBLE)
                // Type 3 ignores the color extra and always uses white.
                titleViewBinding.errorTitle.setTextColor(
                    titleViewBinding.errorTitle.resources.getColor(R.color.white,null))
                titleViewBinding.errorTitle.setText(titleViewBinding.errorTitle.resources.getString(
                    R.string.base_error_not_supported))
                titleViewBinding.errorBodyTextView.setText(resources.getString(R.string.base_error_you_need_a_samsung_phone))
                titleViewBinding.errorTopLayout.contentDescription = resources.getString(R.string.base_alert) + ", " + resources.getString(R.string.base_error_you_need_a_samsung_phone)
                // The title pairs the alert label with the not-supported heading, while the
                // content description above pairs it with the body text.
                title = resources.getString(R.string.base_alert) + ", " + resources.getString(R.string.base_error_not_supported)

            }
            else -> finish()
        }

        // Looked up by id with a nullable result, so a layout without ok_button just gets no
        // listener.
        val okButton: Button? = findViewById(R.id.ok_button)
        okButton?.let {
            TouchUtil.bottomButtonTouchExpand(it)
            it.text = it.resources.getString(R.string.ok_button)
            it.setOnClickListener(View.OnClickListener {
                // CLEAR_TOP together with CLEAR_TASK starts MainActivity on a fresh task. In every
                // case finish then closes this screen.
                if (mIsClearAllTask && !CSCUtil.isEcgOnlyModel()) {
                    Utils.startActivityByClassName(this, "com.samsung.android.shealthmonitor.ui.activity.MainActivity", Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                finish()
            })
        }
    }

    companion object {
        private val TAG = "SHWearMonitor-" + ErrorActivity::class.java.simpleName
    }
}

/*
 * Loads any stored user profile into a form with two text fields, a radio group and a date picker.
 * On Done it builds a new UserProfile from the form, saves it and closes the setup. onCreate binds
 * the four views before showProfile fills them, and onDoneClicked reads them back. The gender is
 * stored both as the checked button's text and as its index in the group, and the date both as
 * numbers and as a month name.
 */
package com.samsung.android.shealthmonitor.home.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import com.samsung.android.shealthmonitor.data.DateOfBirth
import com.samsung.android.shealthmonitor.data.UserProfile
import com.samsung.android.shealthmonitor.helper.SharedPreferenceHelper
import com.samsung.android.shealthmonitor.home.R
import com.samsung.android.shealthmonitor.ui.activity.BaseAppCompatActivity
import com.samsung.android.shealthmonitor.util.CommonConstants
import com.samsung.android.shealthmonitor.util.Utils
import java.text.DateFormatSymbols

/**
 * Edits the user profile (first and last name, gender, date of birth) that the ECG report, the BP
 * card and the age check read. The first-run setup opens it after the terms are accepted; Done
 * stores the profile and ends the setup as the setup screen ends it, on the home screen.
 */
class SHealthMonitorProfileEditActivity : BaseAppCompatActivity() {
    /**
     * These four views are bound in onCreate. showProfile writes to them and onDoneClicked reads
     * them back.
     */
    private lateinit var mFirstName: EditText
    private lateinit var mLastName: EditText
    private lateinit var mGender: RadioGroup
    private lateinit var mDateOfBirth: DatePicker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shealth_monitor_profile_edit)
        mFirstName = findViewById<View>(R.id.shealth_monitor_profile_first_name) as EditText
        mLastName = findViewById<View>(R.id.shealth_monitor_profile_last_name) as EditText
        mGender = findViewById<View>(R.id.shealth_monitor_profile_gender) as RadioGroup
        mDateOfBirth = findViewById<View>(R.id.shealth_monitor_profile_date_of_birth) as DatePicker
        // With no stored profile, the let block is skipped and the form keeps its layout defaults.
        SharedPreferenceHelper.getUserProfile()?.let { showProfile(it) }
        (findViewById<View>(R.id.shealth_monitor_profile_done) as Button).setOnClickListener { onDoneClicked() }
    }

    /**
     * An index outside the group gives a null child, so no button gets checked. A null date of
     * birth leaves the picker unchanged.
     */
    private fun showProfile(profile: UserProfile) {
        mFirstName.setText(profile.firstName)
        mLastName.setText(profile.lastName)
        // Gender index 0 is the first button (male), 1 the second (female).
        mGender.getChildAt(profile.genderIndex)?.let { mGender.check(it.id) }
        profile.dateOfBirth?.let { mDateOfBirth.updateDate(it.year, it.monthInt - 1, it.date) }
    }

    private fun onDoneClicked() {
        val gender = findViewById<View>(mGender.checkedRadioButtonId) as RadioButton
        val dateOfBirth = DateOfBirth()
        dateOfBirth.year = mDateOfBirth.year
        // DatePicker months count from 0; the profile's month_int counts from 1.
        dateOfBirth.monthInt = mDateOfBirth.month + 1
        // The month name comes from DateFormatSymbols for the default locale, indexed by the
        // picker's 0-based month. For example, month 0 gives the locale's first month name, which
        // is January in English.
        dateOfBirth.month = DateFormatSymbols.getInstance().months[mDateOfBirth.month]
        dateOfBirth.date = mDateOfBirth.dayOfMonth
        val profile = UserProfile()
        profile.firstName = mFirstName.text.toString()
        profile.lastName = mLastName.text.toString()
        profile.gender = gender.text.toString()
        // This is the button's position among the group's children, the same number showProfile
        // passes to getChildAt. Saving and then reloading therefore checks the same button again.
        profile.genderIndex = mGender.indexOfChild(gender)
        profile.dateOfBirth = dateOfBirth
        SharedPreferenceHelper.setUserProfile(profile)

        // The setup's end (SHealthMonitorSetupActivity.callFinishAndGoMain): the terms sync, the
        // saved support type that marks the setup done, and home on a cleared task.
        sendBroadcast(Intent(CommonConstants.ACTION_TNC_SYNC).setPackage(packageName))
        // Copies the support type saved before setup into the setup support type, before the home
        // screen is started.
        SharedPreferenceHelper.setAppSetupSupportType(SharedPreferenceHelper.getAppSetupPreSupportType())
        // The main activity is named by a class name string, so renaming or moving that class
        // breaks this call only at run time.
        Utils.startActivityByClassNameClearTask(this, MAIN_ACTIVITY)
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Must equal the main activity's fully qualified class name character for character.
         */
        private const val MAIN_ACTIVITY = "com.samsung.android.shealthmonitor.home.ui.activity.SHealthMonitorMainActivity"
    }
}

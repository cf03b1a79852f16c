/*
 * Starts the setup screen with the extra a caller would pass and drives it by clicking its views.
 * A new device accepts the terms with one button, which sets the app up, broadcasts
 * ACTION_TNC_SYNC and opens home. The screen's two links open the terms screen and the privacy
 * screen. A policy check accepts the flagged privacy update once. A start with no extra sends the
 * user through profile editing before home. Each test first installs the watch host and a ready US
 * SIM, and afterwards the saved SIM country is cleared so the next test reads it again.
 */
package com.samsung.android.shealthmonitor.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.samsung.android.shealthmonitor.data.UserProfile;
import com.samsung.android.shealthmonitor.helper.PolicyDocUpdateChecker;
import com.samsung.android.shealthmonitor.helper.SharedPreferenceHelper;
import com.samsung.android.shealthmonitor.home.R;
import com.samsung.android.shealthmonitor.host.WatchHost;
import com.samsung.android.shealthmonitor.util.CSCUtils;
import com.samsung.android.shealthmonitor.util.CommonConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The setup screen as its caller starts it, with new_device for a first run or policy_check
 * after a policy update; accepting stores the setup and opens home.
 */
@RunWith(RobolectricTestRunner.class)
public class SHealthMonitorSetupActivityTest {
    /**
     * The Robolectric application shared by every screen built here; its recorded broadcasts and
     * started activities are what the tests inspect.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        WatchHost.install(70, Collections.singletonMap("vendor", "samsung"));
        // A US SIM: outside GDPR and KVKK, the terms are accepted with one button.
        TelephonyManager telephony = (TelephonyManager) mApp.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(telephony).setNetworkCountryIso("us");
    }

    /**
     * The extra is put with the value true, and setup() takes the activity through create, start
     * and resume so that its views exist when it is returned.
     */
    private SHealthMonitorSetupActivity start(String extra) {
        Intent intent = new Intent(mApp, SHealthMonitorSetupActivity.class).putExtra(extra, true);
        return Robolectric.buildActivity(SHealthMonitorSetupActivity.class, intent).setup().get();
    }

    private void assertHomeStarted(SHealthMonitorSetupActivity activity) {
        // getNextStartedActivity removes the intent it returns, so each call sees a given start
        // only once.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SHealthMonitorMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNewDeviceAcceptsTheTermsAndGoesHome() {
        SHealthMonitorSetupActivity activity = start("new_device");
        assertEquals(mApp.getString(R.string.base_init_welcom_shm),
                ((TextView) activity.findViewById(R.id.shealth_monitor_init_title)).getText().toString());
        TextView accept = activity.findViewById(R.id.shealth_monitor_init_bottom_button);
        assertEquals(mApp.getString(R.string.shealth_monitor_accept), accept.getText().toString());
        // Nothing is stored before the button is pressed.
        assertFalse(SharedPreferenceHelper.getAppInit());

        accept.performClick();
        assertTrue(SharedPreferenceHelper.getAppInit());
        assertTrue(shadowOf(mApp).getBroadcastIntents().stream()
                .anyMatch(intent -> CommonConstants.ACTION_TNC_SYNC.equals(intent.getAction())));
        assertHomeStarted(activity);
    }

    @Test
    public void theSetupLinksOpenTheTermsAndThePrivacyPolicy() {
        // No policy document is in the assets: each link opens the app's own screen.
        SHealthMonitorSetupActivity activity = start("new_device");
        TextView links = activity.findViewById(R.id.shealth_monitor_init_pp_tnc_text);
        Spanned text = (Spanned) links.getText();
        List<String> opened = new ArrayList<>();
        // Each click starts one activity, which is taken from the queue at once, so opened follows
        // the order in which getSpans returns the links.
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            link.onClick(links);
            opened.add(shadowOf(mApp).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals(List.of(SHealthMonitorTermsAndConditionActivity.class.getName(),
                SHealthMonitorPrivacyPolicyActivity.class.getName()), opened);
    }

    @After
    public void forgetTheSavedCountry() throws Exception {
        // CSCUtils keeps the country saved at setup for the process; the next test's device starts anew.
        Field savedCountry = CSCUtils.class.getDeclaredField("sSimNetworkCountry");
        savedCountry.setAccessible(true);
        // The field is static, so null is passed as the receiver, and setAccessible lets the
        // private field be written.
        savedCountry.set(null, null);
    }

    @Test
    public void anUpdatedPrivacyPolicyIsAcceptedOnceAndTheCheckIsDone() {
        // The app was set up before in the US; the upgrade flagged the privacy policy there.
        SharedPreferenceHelper.setAppSetupSupportType(SharedPreferenceHelper.getAppSetupPreSupportType());
        SharedPreferenceHelper.setAppSetupSavedSimCountry("US");
        // The update list is stored as a JSON array string of country codes.
        SharedPreferenceHelper.setPrivacyUpdateCountryList("[\"US\"]");
        SHealthMonitorSetupActivity activity = start("policy_check");
        // The description names the updated document through the format string, here the privacy
        // policy.
        assertEquals(mApp.getString(R.string.base_init_policy_ps_update, mApp.getString(R.string.base_init_privacy_policy)),
                ((TextView) activity.findViewById(R.id.shealth_monitor_init_desc)).getText().toString());

        activity.findViewById(R.id.shealth_monitor_init_bottom_button).performClick();
        // Accepting removes US from the privacy update list and marks the policy check as done.
        assertFalse(PolicyDocUpdateChecker.isPrivacyPolicyShow("US"));
        assertTrue(PolicyDocUpdateChecker.isPolicyCheckDone());
        assertHomeStarted(activity);

        // With nothing left to accept, the update screen closes at once.
        assertTrue(start("policy_check").isFinishing());
    }

    @Test
    public void aFirstRunAcceptsTheTermsEntersTheProfileAndGoesHome() {
        // With neither extra, the screen takes the first-run path, where accepting leads to
        // profile editing instead of home.
        SHealthMonitorSetupActivity setup = Robolectric.buildActivity(SHealthMonitorSetupActivity.class,
                new Intent(mApp, SHealthMonitorSetupActivity.class)).setup().get();
        setup.findViewById(R.id.shealth_monitor_init_bottom_button).performClick();
        Intent next = shadowOf(setup).getNextStartedActivity();
        assertEquals(SHealthMonitorProfileEditActivity.class.getName(), next.getComponent().getClassName());

        // The profile screen is built from the intent the setup screen started, so any extras it
        // set are kept.
        SHealthMonitorProfileEditActivity edit = Robolectric.buildActivity(SHealthMonitorProfileEditActivity.class, next).setup().get();
        ((EditText) edit.findViewById(R.id.shealth_monitor_profile_first_name)).setText("Ann");
        ((EditText) edit.findViewById(R.id.shealth_monitor_profile_last_name)).setText("Lee");
        edit.findViewById(R.id.shealth_monitor_profile_female).performClick();
        ((DatePicker) edit.findViewById(R.id.shealth_monitor_profile_date_of_birth)).updateDate(1980, 2, 4);
        edit.findViewById(R.id.shealth_monitor_profile_done).performClick();

        UserProfile profile = SharedPreferenceHelper.getUserProfile();
        // The fields are joined into one string so that a mismatch shows all of them; female reads
        // back with gender index 1.
        assertEquals("Ann Lee Female 1 1980-3-4", profile.getFirstName() + " " + profile.getLastName() + " " + profile.getGender()
                + " " + profile.getGenderIndex() + " " + profile.getDateOfBirth().getYear() + "-"
                + profile.getDateOfBirth().getMonthInt() + "-" + profile.getDateOfBirth().getDate());
        // On this path, finishing the profile is what sets the app up.
        assertTrue(SharedPreferenceHelper.getAppInit());
        Intent home = shadowOf(edit).getNextStartedActivity();
        assertEquals(SHealthMonitorMainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(edit.isFinishing());
    }
}

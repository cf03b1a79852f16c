/*
 * Drives a deep link end to end under Robolectric. The link activity is started with the link in
 * its "parameter" extra. The intent it starts next is captured from its shadow. That intent is
 * then fed to the how-to detail activity, whose title shows which topic it opened.
 */
package com.samsung.android.shealthmonitor.bp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.samsung.android.shealthmonitor.bp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The phone's deep link (extra "parameter" with target, action and extra) opens the how-to
 * detail on the topic its extra names, and the trampoline closes.
 */
@RunWith(RobolectricTestRunner.class)
public class SHealthMonitorDeepLinkActivityTest {

    @Test
    public void deepLinkOpensTheHowToDetailOfItsTopic() {
        // The link's target names the detail activity and its action becomes the "action" extra.
        // Its extra sets HOW_TO_USE_TYPE to 3, the topic whose title the last assertion expects.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), SHealthMonitorDeepLinkActivity.class)
                .putExtra("parameter", "shealthmonitors://deeplink.example/deepLink?type=BP"
                        + "&target=SHealthMonitorBpHowToUseDetailActivity&action=view&extra=HOW_TO_USE_TYPE=3");
        // setup() runs create, start and resume, and the activity is already finishing by the time
        // it returns, so it forwards the link instead of staying on screen.
        Activity trampoline = Robolectric.buildActivity(SHealthMonitorDeepLinkActivity.class, link).setup().get();
        assertTrue(trampoline.isFinishing());

        Intent next = shadowOf(trampoline).getNextStartedActivity();
        assertEquals(SHealthMonitorBpHowToUseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("view", next.getStringExtra("action"));
        // from_outside defaults to false here, so the assertion passes only if the link activity
        // set it itself.
        assertTrue(next.getBooleanExtra("from_outside", false));
        // The detail is built from the captured intent, not a new one, which checks that the
        // forwarded extras alone choose the topic.
        Activity detail = Robolectric.buildActivity(SHealthMonitorBpHowToUseDetailActivity.class, next).setup().get();
        assertEquals(detail.getString(R.string.shealth_monitor_bp_how_to_use_results),
                ((TextView) detail.findViewById(R.id.mTitle)).getText().toString());
    }
}

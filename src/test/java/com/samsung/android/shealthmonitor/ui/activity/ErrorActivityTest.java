/*
 * Starts ErrorActivity with an error type and a clear-task flag in its extras. It reads the texts
 * shown for each known type and records what clicking OK starts. The shadow application's
 * started-activity queue shows whether OK opened MainActivity. BODY_SENSORS is granted in setUp,
 * so each screen starts with the permission held.
 */
package com.samsung.android.shealthmonitor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.samsung.android.shealthmonitor.base.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The error screen shows the message of each intent_error_type, and OK goes back to
 * MainActivity on a cleared task when intent_is_clear_all_task is set.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorActivityTest {
    private final Application mApp = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        shadowOf(mApp).grantPermissions(Manifest.permission.BODY_SENSORS);
    }

    private ErrorActivity start(int type, boolean clearAllTask) {
        Intent intent = new Intent(mApp, ErrorActivity.class)
                .putExtra("intent_error_type", type)
                .putExtra("intent_is_clear_all_task", clearAllTask);
        return Robolectric.buildActivity(ErrorActivity.class, intent).setup().get();
    }

    private static String text(ErrorActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A null titleId means the type's layout must have no error_title view at all, not merely a
     * hidden one; otherwise the title must be visible with that string.
     */
    private void assertScreen(int type, Integer titleId, int bodyId) {
        ErrorActivity activity = start(type, false);
        if (titleId == null) {
            assertNull(activity.findViewById(R.id.error_title));
        } else {
            assertEquals(View.VISIBLE, activity.findViewById(R.id.error_title).getVisibility());
            assertEquals(mApp.getString(titleId), text(activity, R.id.error_title));
        }
        // Every type shows a body text and the OK label, whether or not it has a title.
        assertEquals(mApp.getString(bodyId), text(activity, R.id.error_body_text_view));
        assertEquals(mApp.getString(R.string.ok_button), text(activity, R.id.ok_button));
    }

    @Test
    public void eachErrorTypeShowsItsMessage() {
        // Each assertScreen call starts a new activity, so the four type checks don't affect one
        // another.
        assertScreen(0, null, R.string.battery_too_low);
        assertScreen(1, R.string.not_enough_space, R.string.delete_some_files);
        assertScreen(2, R.string.app_name, R.string.under_22_years_old);
        assertScreen(3, R.string.base_error_not_supported, R.string.base_error_you_need_a_samsung_phone);
        // An unknown type such as -1 leaves the screen finishing right after start.
        assertTrue(start(-1, false).isFinishing());
    }

    @Test
    public void okOnTheProfileErrorReturnsToMainActivityWhenAskedTo() {
        ErrorActivity activity = start(2, true);
        ((Button) activity.findViewById(R.id.ok_button)).performClick();

        // For type 2 with the extra set, OK must start MainActivity, matched by class name.
        Intent next = shadowOf(mApp).getNextStartedActivity();
        assertEquals("com.samsung.android.shealthmonitor.ui.activity.MainActivity", next.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Worked: with mask = CLEAR_TOP | CLEAR_TASK, flags & mask equals mask only when both bits
        // are set, and any other flags on the intent are ignored.
        assertEquals(flags, next.getFlags() & flags);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void okOnlyClosesTheScreenOtherwise() {
        // Without the extra, and for any other type even with it.
        ErrorActivity withoutExtra = start(2, false);
        ((Button) withoutExtra.findViewById(R.id.ok_button)).performClick();
        // Type 1 with the extra set shows that the extra alone doesn't trigger the return to
        // MainActivity.
        ErrorActivity otherType = start(1, true);
        ((Button) otherType.findViewById(R.id.ok_button)).performClick();

        // getNextStartedActivity returns null when neither click queued an activity start, so both
        // screens only finished.
        assertNull(shadowOf(mApp).getNextStartedActivity());
        assertTrue(withoutExtra.isFinishing());
        assertTrue(otherType.isFinishing());
    }
}

/*
 * Builds BtErrorActivity with BODY_SENSORS already granted and checks one short vibration, the
 * disconnected message, the OK label and finishing on OK.
 */
package com.samsung.android.shealthmonitor.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Vibrator;
import android.widget.Button;
import android.widget.TextView;

import com.samsung.android.shealthmonitor.base.R;
import com.samsung.android.shealthmonitor.util.CommonConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The phone-disconnected screen vibrates once and closes on OK.
 */
@RunWith(RobolectricTestRunner.class)
public class BtErrorActivityTest {
    private final Application mApp = RuntimeEnvironment.getApplication();

    @Test
    public void showsThePhoneDisconnectedScreenAndClosesOnOk() {
        // Granted before the build, so the BaseActivity permission flow doesn't decide the
        // screen's fate in this test.
        shadowOf(mApp).grantPermissions(Manifest.permission.BODY_SENSORS);
        BtErrorActivity activity = Robolectric.buildActivity(BtErrorActivity.class).setup().get();

        Vibrator vibrator = (Vibrator) mApp.getSystemService(Context.VIBRATOR_SERVICE);
        // The pattern must equal VIBRATION_SHORT_PATTER exactly, and a repeat index of -1 means
        // the Vibrator plays it once without looping.
        assertArrayEquals(CommonConstants.VIBRATION_SHORT_PATTER, shadowOf(vibrator).getPattern());
        assertEquals(-1, shadowOf(vibrator).getRepeat());

        TextView message = activity.findViewById(R.id.error_text);
        assertEquals(mApp.getString(R.string.bt_phone_disconnected), message.getText().toString());
        Button ok = activity.findViewById(R.id.ok_button);
        assertEquals(mApp.getString(R.string.ok_button), ok.getText().toString());
        // The screen is open before the click and finishing right after it, so OK alone closes it.
        assertFalse(activity.isFinishing());
        ok.performClick();
        assertTrue(activity.isFinishing());
    }
}

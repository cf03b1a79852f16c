package com.samsung.android.shealthmonitor.wearable.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.samsung.android.shealthmonitor.host.WatchHost;
import com.samsung.android.shealthmonitor.wearable.wsm.WsmManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The link to the phone app (issue 9, G1-G4): the WSM session, incoming and outgoing messages, phone presence.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLinkTest {
    private static final String PHONE = "phone-node";

    @Test
    public void phoneOpeningTheWsmChannelSetsUpTheSession() throws Exception {
        WearableMessageManager.getInstance();
        WatchHost.connectPhone(PHONE, "capability_bp", "capability_ecg", "capability_ihrn");

        WatchHost.openSession();

        assertTrue(WsmManager.getInstance().isConnected());
        // With no module registered, each path is told to disable over the phone's node.
        List<String> disable = WatchHost.phoneReceived("/993c");
        assertEquals(1, disable.size());
        assertEquals("disable", new JSONObject(disable.get(0)).getString("type"));
    }
}

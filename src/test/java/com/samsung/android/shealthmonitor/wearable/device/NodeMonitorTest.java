/*
 * Checks how NodeMonitor turns Bluetooth reports into watch nodes. A report with an address, a
 * connected flag and the type value 991 makes a node only once that address has a stored device
 * id, and that id has stored BP information. Every node the monitor publishes goes to
 * nodeObservable's subscribers in order. seen therefore records the whole sequence: the failed
 * first report and the other device's loss publish nothing, while the connect and the watch's own
 * loss each publish one node.
 */
package com.samsung.android.shealthmonitor.wearable.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.util.CommonConstants;
import com.samsung.android.shealthmonitor.wearable.utils.WearableSharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A watch's information message maps its Bluetooth address to its device id; the connection
 * reports by address then publish its node, and the Bluetooth link loss disconnects it.
 */
@RunWith(RobolectricTestRunner.class)
public class NodeMonitorTest {

    @Test
    public void connectionReportsPublishTheWatchNode() {
        // The held context is set before the monitor and the shared preferences are used.
        ContextHolder.setContext(RuntimeEnvironment.getApplication());
        NodeMonitor monitor = NodeMonitor.getInstance();
        List<Node> seen = new ArrayList<>();
        // Subscribing before any report means both publishes are caught.
        NodeMonitor.nodeObservable().subscribe(seen::add);

        // No information yet: a connection report can't make a node.
        monitor.onReceiveConnectionStatusChange("AA:BB", true, 991);
        assertNull(monitor.getTargetNode(991));

        // As WearableMessageManager.saveBpInformation stores it.
        WearableSharedPreference.setDeviceId("AA:BB", "watch-1");
        // The information is keyed by device id, not address. The node's id and name come from it.
        WearableSharedPreference.setBpInformation("watch-1", "{\"device_name\":\"Watch\",\"device_id\":\"watch-1\"}");
        monitor.onReceiveConnectionStatusChange("AA:BB", true, 991);

        Node node = monitor.getConnectedBpNode();
        assertEquals("watch-1", node.getId());
        assertEquals("Watch", node.getName());
        assertTrue(monitor.isConnectedNode(node));
        // A lookup matches both the type value and the device id; a different id gives null.
        assertEquals(node, monitor.getConnectedTargetNode(991, "watch-1"));
        assertNull(monitor.getConnectedTargetNode(991, "watch-2"));
        assertFalse(monitor.isConnectedEcgNode());
        assertEquals(CommonConstants.WearableType.TIZEN, monitor.getWearableType(991));

        // Another device's link loss leaves the watch connected; its own disconnects it.
        monitor.onReceiveConnectionStatusChange("CC:DD", false);
        assertTrue(monitor.isConnectedBpNode());
        monitor.onReceiveConnectionStatusChange("AA:BB", false);
        assertFalse(monitor.isConnectedBpNode());
        assertFalse(monitor.hasAnyConnection());
        // The node stays after the loss with status 1, and the type falls back to NONE.
        assertEquals(1, monitor.getTargetNode(991).getConnectionStatus());
        assertEquals(CommonConstants.WearableType.NONE, monitor.getWearableType(991));

        assertEquals(2, seen.size());
        // The connect published status 2 and the loss published status 1.
        assertEquals(2, seen.get(0).getConnectionStatus());
        assertEquals(1, seen.get(1).getConnectionStatus());
    }
}

/*
 * Plays the tile carousel against the BP and ECG tile services, stage by stage. tile() sends
 * onTileRequest, with the tapped element's id in the request state when simulating a click, and
 * flattens the first timeline entry's layout into its texts. phone() sets what the connected phone
 * reports. Preference helpers set ECG onboarding and the BP calibration time, and a new service is
 * built for each stage before the texts and started screens are compared. widget() checks the same
 * BP states through BpWidgetTile's RemoteViews.
 */
package com.samsung.android.shealthmonitor.ui.widget.tile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import androidx.wear.tiles.LayoutElementBuilders;
import androidx.wear.tiles.RequestBuilders;
import androidx.wear.tiles.ResourceBuilders;
import androidx.wear.tiles.TileService;

import com.samsung.android.shealthmonitor.bp.helper.BpSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.bp.ui.activity.BpMainActivity;
import com.samsung.android.shealthmonitor.bp.ui.activity.BpMeasureRunActivity;
import com.samsung.android.shealthmonitor.bp.ui.tile.BpTile;
import com.samsung.android.shealthmonitor.bp.ui.widget.BpWidgetTile;
import com.samsung.android.shealthmonitor.ecg.helper.EcgSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.ecg.ui.activity.EcgMainActivity;
import com.samsung.android.shealthmonitor.ecg.ui.tile.EcgTile;
import com.samsung.android.shealthmonitor.host.WatchHost;
import com.samsung.android.shealthmonitor.wearable.manager.ConnectionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The tile carousel's part: it binds the tile service the manifest declares, asks for the tile (with the
 * tapped element's id after a click) and its resources, and reads back what the app built.
 */
@RunWith(RobolectricTestRunner.class)
public class TilesTest {
    /**
     * One day in milliseconds. 27 * DAY is 2,332,800,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private final Application mApp = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The host is installed before each test, with the same vendor value LauncherTest uses for
        // its supported case.
        WatchHost.install(72, Map.of("vendor", "samsung"));
    }

    /**
     * Called with no arguments, it connects a phone that reports no capabilities.
     */
    private static void phone(String... capabilities) {
        WatchHost.connectPhone("phone-node", capabilities);
        // The start (not built yet) has the connection manager check the phone app; do as it does.
        ConnectionManager.getInstance().checkAppInstall();
        // Idling lets results of the install check posted to the main looper land before a tile is
        // asked for.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the tile's layout, in order. */
    private static List<String> texts(LayoutElementBuilders.LayoutElement element, List<String> into) {
        // A depth-first walk that keeps the children of Column and Box in order. Other element
        // types add nothing. The same list is filled and returned.
        if (element instanceof LayoutElementBuilders.Text) {
            into.add(((LayoutElementBuilders.Text) element).getText());
        } else if (element instanceof LayoutElementBuilders.Column) {
            ((LayoutElementBuilders.Column) element).getContents().forEach(child -> texts(child, into));
        } else if (element instanceof LayoutElementBuilders.Box) {
            ((LayoutElementBuilders.Box) element).getContents().forEach(child -> texts(child, into));
        }
        return into;
    }

    /** The carousel binds the tile and asks for it; clicked is the id of the element tapped last, or null. */
    private static List<String> tile(TileService service, String clicked) throws Exception {
        RequestBuilders.TileRequest.Builder request = new RequestBuilders.TileRequest.Builder();
        if (clicked != null) {
            // The last clickable id is how a tap reaches the tile service. The service reacts to
            // it while building the answer, so a screen may start during this request.
            request.setState(new RequestBuilders.State.Builder().setLastClickableId(clicked).build());
        }
        // get() waits on the future for the answer. Only the first timeline entry's root is read.
        return texts(service.onTileRequest(request.build()).get().getTimeline().getTimelineEntries().get(0)
                .getLayout().getRoot(), new ArrayList<>());
    }

    private <T extends TileService> List<String> shown(Class<T> tile) throws Exception {
        // Only create() is run, so each call gets a fresh service.
        return tile(Robolectric.buildService(tile).create().get(), null);
    }

    private String started() {
        Intent intent = shadowOf(mApp).getNextStartedActivity();
        // It returns null when nothing started, so a missing start fails an equality check with a
        // readable message and no crash.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void ecgTileOnboardsUntilSetUpThenMeasures() throws Exception {
        String onboarding = mApp.getString(com.samsung.android.shealthmonitor.ecg.R.string.ecg_app_widget_onboarding_guide);
        // Onboarding stays until every stage is met. No capability, capability without terms, and
        // terms without a wrist position all still show the guide.
        phone();
        assertTrue(shown(EcgTile.class).contains(onboarding));
        phone("capability_ecg");
        assertTrue(shown(EcgTile.class).contains(onboarding));
        EcgSharedPreferenceHelper.setTermsAndConditionComplete(true);
        assertTrue(shown(EcgTile.class).contains(onboarding));
        EcgSharedPreferenceHelper.setWristPosition("left");

        // A wrist position is now set as well, so the measure guide replaces onboarding.
        EcgTile service = Robolectric.buildService(EcgTile.class).create().get();
        assertTrue(tile(service, null).contains(mApp.getString(com.samsung.android.shealthmonitor.ecg.R.string.ecg_app_widget_guide)));
        // The image id "ecg_top_icon" in the resources answer must map to the ecg_icon drawable.
        ResourceBuilders.Resources resources = service.onResourcesRequest(
                new RequestBuilders.ResourcesRequest.Builder().build()).get();
        assertEquals(com.samsung.android.shealthmonitor.ecg.R.drawable.ecg_icon,
                resources.getIdToImageMapping().get("ecg_top_icon").getAndroidResourceByResId().getResourceId());
        // A tap on bottom_button must open the ECG main screen.
        tile(service, "bottom_button");
        assertEquals(EcgMainActivity.class.getName(), started());
    }

    /** BpWidgetTile's tile as the older host shows it: its layout, and the screen its button opens. */
    private String widget(int layout, int button) {
        BpWidgetTile service = Robolectric.buildService(BpWidgetTile.class).create().get();
        // The tile id 7 used here is also the key for reading the sent data back.
        service.onTileUpdate(7);
        RemoteViews views = service.getSentData(7).getRemoteViews();
        assertEquals(layout, views.getLayoutId());
        // apply() inflates the RemoteViews into real views, so the click runs the button's own
        // handler.
        View shown = views.apply(mApp, new FrameLayout(mApp));
        shown.findViewById(button).performClick();
        return started();
    }

    @Test
    public void bpTilesFollowTheTwentyEightDayRule() throws Exception {
        String guide = mApp.getString(com.samsung.android.shealthmonitor.bp.R.string.bp_widget_calibration_guide);
        phone("capability_bp");
        BpTile calibrate = Robolectric.buildService(BpTile.class).create().get();
        // With no calibration time stored, the tile shows the calibration guide and its button
        // opens BP main.
        assertTrue(tile(calibrate, null).contains(guide));
        tile(calibrate, "bottom_button");
        assertEquals(BpMainActivity.class.getName(), started());
        assertEquals(BpMainActivity.class.getName(), widget(com.samsung.android.shealthmonitor.bp.R.layout.bp_widget_calibration_layout,
                com.samsung.android.shealthmonitor.bp.R.id.bp_widget_learn_more_button));

        // 27 days old is still valid: the tile shows the measure guide and its button opens the
        // measurement screen.
        BpSharedPreferenceHelper.setCalibrationSuccessTime(System.currentTimeMillis() - 27 * DAY);
        BpTile measure = Robolectric.buildService(BpTile.class).create().get();
        assertTrue(tile(measure, null).contains(mApp.getString(com.samsung.android.shealthmonitor.bp.R.string.bp_main_guide)));
        tile(measure, "bottom_button");
        assertEquals(BpMeasureRunActivity.class.getName(), started());
        assertEquals(BpMeasureRunActivity.class.getName(), widget(com.samsung.android.shealthmonitor.bp.R.layout.bp_widget_measure_layout,
                com.samsung.android.shealthmonitor.bp.R.id.bp_widget_measure_button));

        // Exactly 28 days old counts as expired, and the button leads back to BP main.
        BpSharedPreferenceHelper.setCalibrationSuccessTime(System.currentTimeMillis() - 28 * DAY);
        BpTile expired = Robolectric.buildService(BpTile.class).create().get();
        assertTrue(tile(expired, null).contains(mApp.getString(com.samsung.android.shealthmonitor.bp.R.string.bp_widget_calibration_expired)));
        tile(expired, "bottom_button");
        assertEquals(BpMainActivity.class.getName(), started());
        assertEquals(BpMainActivity.class.getName(), widget(com.samsung.android.shealthmonitor.bp.R.layout.bp_widget_expired_layout,
                com.samsung.android.shealthmonitor.bp.R.id.bp_widget_learn_more_button));

        // Without the phone app even a fresh calibration shows the calibration view.
        phone();
        // The calibration guide returns, though the calibration time is unchanged.
        assertTrue(shown(BpTile.class).contains(guide));
    }
}

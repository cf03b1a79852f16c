/*
 * Supplies a watch tile whose view is rebuilt from a subclass's layout and click targets whenever
 * the tile host asks for an update or the tile gains focus; losing focus only logs. Subclasses
 * give the layout id and a list of view-id/PendingIntent pairs, getRemoteViews wires them
 * together, and updateTile sends the result as a full replacement.
 */
package com.samsung.android.shealthmonitor.ui.widget.tile;

import android.app.PendingIntent;
import android.widget.RemoteViews;

import androidx.core.util.Pair;

import com.google.android.clockwork.tiles.TileData;
import com.google.android.clockwork.tiles.TileProviderService;
import com.samsung.android.shealthmonitor.util.LOG;

import java.util.ArrayList;

public abstract class BaseWidgetTile extends TileProviderService {
    private static final String TAG = "SHWearMonitor-BaseWidgetTile";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onTileUpdate(int i) {
        LOG.d(TAG, "[" + getClass().getSimpleName() + "] onTileUpdate : " + i);
        updateTile(i);
    }

    @Override
    public void onTileFocus(int i) {
        LOG.d(TAG, "[" + getClass().getSimpleName() + "] onTileFocus : " + i);
        // Updates the tile by default when the tile is focused.
        updateTile(i);
    }

    @Override
    public void onTileBlur(int i) {
        super.onTileBlur(i);
        LOG.d(TAG, "[" + getClass().getSimpleName() + "] onTileBlur : skip update " + i);
    }

    /**
     * Always sends a full update, so each call replaces the whole tile with a freshly built view
     * rather than patching the previous one.
     */
    private void updateTile(int i) {
        LOG.i(TAG, "[" + getClass().getSimpleName() + "] updateTile : " + i);
        sendData(i, new TileData.Builder().setRemoteViews(getRemoteViews()).setFullUpdate(true).build());
    }

    @Override
    public void onDestroy() {
        LOG.d(TAG, "onDestroy");
    }

    private RemoteViews getRemoteViews() {
        RemoteViews remoteViews = new RemoteViews(getPackageName(), getLayoutId());
        ArrayList<Pair<Integer, PendingIntent>> items = getItems();
        // A null or empty list yields the bare layout with no click handlers. Entries with a null
        // view id are skipped, so for pairs (7, p1) and (null, p2) only view 7 gets p1.
        if (items != null && items.size() > 0) {
            for (Pair<Integer, PendingIntent> next : items) {
                Integer num = (Integer) next.first;
                if (num != null) {
                    remoteViews.setOnClickPendingIntent(num, (PendingIntent) next.second);
                }
            }
        }
        return remoteViews;
    }

    protected abstract int getLayoutId();

    protected abstract ArrayList<Pair<Integer, PendingIntent>> getItems();
}

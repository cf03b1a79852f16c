// Stand-in for the Clockwork tiles library (com.google.android.clockwork.tiles, not served by any
// registry): the service the older tile host calls with a tile id. The host is not here; it
// calls onTileUpdate/onTileFocus/onTileBlur itself. Written from the project's callers.
package com.google.android.clockwork.tiles;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.util.SparseArray;

public abstract class TileProviderService extends Service {
    private static final String TAG = "TileProviderService";
    private final SparseArray<TileData> mSent = new SparseArray<>();

    /** The host asks for the contents of the tile with this id. */
    public abstract void onTileUpdate(int tileId);

    /** The tile came into view. */
    public void onTileFocus(int tileId) {
    }

    /** The tile left the view. */
    public void onTileBlur(int tileId) {
    }

    /**
     * Hands the tile's contents to the host; no host runs beside this stand-in, so the data is
     * written to the log and kept for the host's part to read.
     */
    public void sendData(int tileId, TileData data) {
        mSent.put(tileId, data);
        Log.i(TAG, "sendData tile " + tileId + " layout "
                + (data.getRemoteViews() == null ? "none" : data.getRemoteViews().getLayoutId())
                + " fullUpdate " + data.isFullUpdate());
    }

    /** What the tile with this id was last sent, as the host holds it; null before any. */
    public TileData getSentData(int tileId) {
        return mSent.get(tileId);
    }

    /** Binding needs the host's protocol, which this stand-in does not have. */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

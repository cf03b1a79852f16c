// Stand-in for the androidx.wear.tiles 1.0 library (not served by any registry): the service a
// tile host binds to. The host (the watch's tile renderer) is not here; it calls the request and
// event methods itself. Written from the project's callers.
package androidx.wear.tiles;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.google.common.util.concurrent.ListenableFuture;

public abstract class TileService extends Service {
    private static final String TAG = "TileService";

    /** Asks the tile host to request a new tile from a TileService. */
    public interface TileUpdateRequester {
        void requestUpdate(Class<? extends TileService> tileService);
    }

    public abstract ListenableFuture<TileBuilders.Tile> onTileRequest(RequestBuilders.TileRequest request);

    public abstract ListenableFuture<ResourceBuilders.Resources> onResourcesRequest(
            RequestBuilders.ResourcesRequest request);

    public void onTileEnterEvent(EventBuilders.TileEnterEvent event) {
    }

    public void onTileLeaveEvent(EventBuilders.TileLeaveEvent event) {
    }

    /**
     * No tile host runs beside this stand-in, so an update request is only written to the log,
     * naming the service whose tile is out of date.
     */
    public static TileUpdateRequester getUpdater(Context context) {
        return tileService -> Log.i(TAG, "requestUpdate " + tileService.getName() + " from "
                + context.getPackageName());
    }

    /** Binding needs the host's protocol, which this stand-in does not have. */
    @Override
    public IBinder onBind(Intent intent) {
        // With a null binder the host cannot bind, while the library's service returns its tile
        // provider binder for the host's bind action.
        return null;
    }
}

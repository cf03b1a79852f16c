// Stand-in for the Clockwork tiles library (com.google.android.clockwork.tiles, not served by any
// registry): the data a TileProviderService sends to the tile host, written from the project's
// callers.
package com.google.android.clockwork.tiles;

import android.widget.RemoteViews;

public final class TileData {
    private final RemoteViews mRemoteViews;
    private final boolean mFullUpdate;

    TileData(RemoteViews remoteViews, boolean fullUpdate) {
        mRemoteViews = remoteViews;
        mFullUpdate = fullUpdate;
    }

    public RemoteViews getRemoteViews() {
        return mRemoteViews;
    }

    /** True when the views replace the tile's contents rather than patch them. */
    public boolean isFullUpdate() {
        return mFullUpdate;
    }

    public static final class Builder {
        private RemoteViews mRemoteViews;
        private boolean mFullUpdate;

        public Builder setRemoteViews(RemoteViews remoteViews) {
            mRemoteViews = remoteViews;
            return this;
        }

        public Builder setFullUpdate(boolean fullUpdate) {
            mFullUpdate = fullUpdate;
            return this;
        }

        public TileData build() {
            return new TileData(mRemoteViews, mFullUpdate);
        }
    }
}

// Stand-in for the androidx.wear.tiles 1.0 library (not served by any registry): the tile a
// TileService returns, written from the project's callers.
package androidx.wear.tiles;

public final class TileBuilders {
    private TileBuilders() {
    }

    public static final class Tile {
        private final String mResourcesVersion;
        private final TimelineBuilders.Timeline mTimeline;

        Tile(String resourcesVersion, TimelineBuilders.Timeline timeline) {
            mResourcesVersion = resourcesVersion;
            mTimeline = timeline;
        }

        public String getResourcesVersion() {
            return mResourcesVersion;
        }

        public TimelineBuilders.Timeline getTimeline() {
            return mTimeline;
        }

        public static final class Builder {
            private String mResourcesVersion = "";
            private TimelineBuilders.Timeline mTimeline;

            public Builder setResourcesVersion(String resourcesVersion) {
                mResourcesVersion = resourcesVersion;
                return this;
            }

            /**
             * A null timeline is stored as is here, while the library's builder throws when
             * converting it.
             */
            public Builder setTimeline(TimelineBuilders.Timeline timeline) {
                mTimeline = timeline;
                return this;
            }

            public Tile build() {
                return new Tile(mResourcesVersion, mTimeline);
            }
        }
    }
}

// Stand-in for the androidx.wear.tiles 1.0 library (not served by any registry): the events a
// tile host sends when a tile comes into view or leaves it, written from the project's callers.
package androidx.wear.tiles;

public final class EventBuilders {
    private EventBuilders() {
    }

    public static final class TileEnterEvent {
        TileEnterEvent() {
        }

        public static final class Builder {
            public TileEnterEvent build() {
                return new TileEnterEvent();
            }
        }
    }

    public static final class TileLeaveEvent {
        TileLeaveEvent() {
        }

        public static final class Builder {
            public TileLeaveEvent build() {
                return new TileLeaveEvent();
            }
        }
    }
}

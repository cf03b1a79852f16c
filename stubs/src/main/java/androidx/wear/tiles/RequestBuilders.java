// Stand-in for the androidx.wear.tiles 1.0 library (not served by any registry): the requests a
// tile host sends to a TileService, written from the project's callers. The builders are the
// host's side.
package androidx.wear.tiles;

public final class RequestBuilders {
    private RequestBuilders() {
    }

    /** Asks for a tile; state says which clickable element, if any, caused the request. */
    public static final class TileRequest {
        private final State mState;

        TileRequest(State state) {
            mState = state;
        }

        public State getState() {
            return mState;
        }

        public static final class Builder {
            private State mState;

            /**
             * A null state is stored as is here, while the library's builder converts it to proto
             * form and so throws on null.
             */
            public Builder setState(State state) {
                mState = state;
                return this;
            }

            public TileRequest build() {
                return new TileRequest(mState);
            }
        }
    }

    /** The state a tile request carries: the id of the clickable element tapped last. */
    public static final class State {
        private final String mLastClickableId;

        State(String lastClickableId) {
            mLastClickableId = lastClickableId;
        }

        public String getLastClickableId() {
            return mLastClickableId;
        }

        public static final class Builder {
            private String mLastClickableId = "";

            /**
             * Null is kept as the id here, where the library's protobuf-backed setter throws a
             * NullPointerException.
             */
            public Builder setLastClickableId(String id) {
                mLastClickableId = id;
                return this;
            }

            public State build() {
                return new State(mLastClickableId);
            }
        }
    }

    /** Asks for the resources of the given version. */
    public static final class ResourcesRequest {
        private final String mVersion;

        ResourcesRequest(String version) {
            mVersion = version;
        }

        public String getVersion() {
            return mVersion;
        }

        public static final class Builder {
            private String mVersion = "";

            public Builder setVersion(String version) {
                mVersion = version;
                return this;
            }

            public ResourcesRequest build() {
                return new ResourcesRequest(mVersion);
            }
        }
    }
}

// Stand-in for the androidx.wear.tiles 1.0 library (not served by any registry): the timeline
// of layouts a tile returns, written from the project's callers.
package androidx.wear.tiles;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TimelineBuilders {
    private TimelineBuilders() {
    }

    public static final class Timeline {
        private final List<TimelineEntry> mEntries;

        Timeline(List<TimelineEntry> entries) {
            mEntries = Collections.unmodifiableList(new ArrayList<>(entries));
        }

        public List<TimelineEntry> getTimelineEntries() {
            return mEntries;
        }

        public static final class Builder {
            private final List<TimelineEntry> mEntries = new ArrayList<>();

            public Builder addTimelineEntry(TimelineEntry entry) {
                mEntries.add(entry);
                return this;
            }

            public Timeline build() {
                return new Timeline(mEntries);
            }
        }
    }

    public static final class TimelineEntry {
        private final LayoutElementBuilders.Layout mLayout;

        TimelineEntry(LayoutElementBuilders.Layout layout) {
            mLayout = layout;
        }

        public LayoutElementBuilders.Layout getLayout() {
            return mLayout;
        }

        public static final class Builder {
            private LayoutElementBuilders.Layout mLayout;

            /**
             * A null layout is kept here, while the library's builder throws on it while
             * converting to proto.
             */
            public Builder setLayout(LayoutElementBuilders.Layout layout) {
                mLayout = layout;
                return this;
            }

            public TimelineEntry build() {
                return new TimelineEntry(mLayout);
            }
        }
    }
}

// Stand-in for the androidx.wear.tiles 1.0 library (not served by any registry): the element
// modifiers (padding, click, semantics) the project's tiles call, written from those callers.
package androidx.wear.tiles;

public final class ModifiersBuilders {
    private ModifiersBuilders() {
    }

    public static final class Modifiers {
        private final Padding mPadding;
        private final Clickable mClickable;
        private final Semantics mSemantics;

        Modifiers(Padding padding, Clickable clickable, Semantics semantics) {
            mPadding = padding;
            mClickable = clickable;
            mSemantics = semantics;
        }

        public Padding getPadding() {
            return mPadding;
        }

        public Clickable getClickable() {
            return mClickable;
        }

        public Semantics getSemantics() {
            return mSemantics;
        }

        /**
         * Only padding, click and semantics can be set here, unlike the library's
         * Modifiers.Builder, which also sets border and background.
         */
        public static final class Builder {
            private Padding mPadding;
            private Clickable mClickable;
            private Semantics mSemantics;

            public Builder setPadding(Padding padding) {
                mPadding = padding;
                return this;
            }

            public Builder setClickable(Clickable clickable) {
                mClickable = clickable;
                return this;
            }

            public Builder setSemantics(Semantics semantics) {
                mSemantics = semantics;
                return this;
            }

            public Modifiers build() {
                return new Modifiers(mPadding, mClickable, mSemantics);
            }
        }
    }

    /** Padding in dp on each side. */
    public static final class Padding {
        private final float mStart;
        private final float mEnd;
        private final float mTop;
        private final float mBottom;

        Padding(float start, float end, float top, float bottom) {
            mStart = start;
            mEnd = end;
            mTop = top;
            mBottom = bottom;
        }

        public float getStart() {
            return mStart;
        }

        public float getEnd() {
            return mEnd;
        }

        public float getTop() {
            return mTop;
        }

        public float getBottom() {
            return mBottom;
        }

        public static final class Builder {
            private float mStart;
            private float mEnd;
            private float mTop;
            private float mBottom;

            /**
             * Sides are plain dp floats here. The library's Padding.Builder takes DpProp values
             * and also has setAll and setRtlAware.
             */
            public Builder setStart(float dp) {
                mStart = dp;
                return this;
            }

            public Builder setEnd(float dp) {
                mEnd = dp;
                return this;
            }

            public Builder setTop(float dp) {
                mTop = dp;
                return this;
            }

            public Builder setBottom(float dp) {
                mBottom = dp;
                return this;
            }

            public Padding build() {
                return new Padding(mStart, mEnd, mTop, mBottom);
            }
        }
    }

    /** Makes an element tappable: the id comes back to the tile service in the next request's state. */
    public static final class Clickable {
        private final String mId;
        private final ActionBuilders.Action mOnClick;

        Clickable(String id, ActionBuilders.Action onClick) {
            mId = id;
            mOnClick = onClick;
        }

        public String getId() {
            return mId;
        }

        public ActionBuilders.Action getOnClick() {
            return mOnClick;
        }

        public static final class Builder {
            private String mId = "";
            private ActionBuilders.Action mOnClick;

            public Builder setId(String id) {
                mId = id;
                return this;
            }

            public Builder setOnClick(ActionBuilders.Action onClick) {
                mOnClick = onClick;
                return this;
            }

            public Clickable build() {
                return new Clickable(mId, mOnClick);
            }
        }
    }

    /** Accessibility text of an element. */
    public static final class Semantics {
        private final String mContentDescription;

        Semantics(String contentDescription) {
            mContentDescription = contentDescription;
        }

        public String getContentDescription() {
            return mContentDescription;
        }

        public static final class Builder {
            private String mContentDescription = "";

            public Builder setContentDescription(String contentDescription) {
                mContentDescription = contentDescription;
                return this;
            }

            public Semantics build() {
                return new Semantics(mContentDescription);
            }
        }
    }
}

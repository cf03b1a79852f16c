// Stand-in for the androidx.wear.tiles 1.0 library (not served by any registry): the dimension
// builders the project's tiles call, written from those callers.
package androidx.wear.tiles;

public final class DimensionBuilders {
    private DimensionBuilders() {
    }

    /** A size in dp. */
    public static DpProp dp(float valueDp) {
        return new DpProp.Builder().setValue(valueDp).build();
    }

    public static final class DpProp {
        private final float mValue;

        DpProp(float value) {
            mValue = value;
        }

        public float getValue() {
            return mValue;
        }

        public static final class Builder {
            private float mValue;

            public Builder setValue(float value) {
                mValue = value;
                return this;
            }

            public DpProp build() {
                return new DpProp(mValue);
            }
        }
    }

    public static final class SpProp {
        private final float mValue;

        SpProp(float value) {
            mValue = value;
        }

        public float getValue() {
            return mValue;
        }

        public static final class Builder {
            private float mValue;

            public Builder setValue(float value) {
                mValue = value;
                return this;
            }

            public SpProp build() {
                return new SpProp(mValue);
            }
        }
    }

    /** How a container or image is sized along one axis: a fixed dp value, filling its parent, or wrapping its content. */
    public static final class ContainerDimension {
        /**
         * ContainerDimension is a class tagged by kind here, and DpProp does not implement it. In
         * the library, ContainerDimension is an interface that DpProp and the expanded and wrapped
         * dimension props implement.
         */
        public static final int DP = 0;
        public static final int EXPANDED = 1;
        public static final int WRAPPED = 2;

        private final int mKind;
        private final float mDp;

        ContainerDimension(int kind, float dp) {
            mKind = kind;
            mDp = dp;
        }

        public int getKind() {
            return mKind;
        }

        public float getDp() {
            return mDp;
        }
    }
}

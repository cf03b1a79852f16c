// Stand-in for the androidx.wear.tiles 1.0 library (not served by any registry): the colour
// property the project's tiles call, written from those callers.
package androidx.wear.tiles;

public final class ColorBuilders {
    private ColorBuilders() {
    }

    public static final class ColorProp {
        private final int mArgb;

        ColorProp(int argb) {
            mArgb = argb;
        }

        public int getArgb() {
            return mArgb;
        }

        public static final class Builder {
            private int mArgb;

            public Builder setArgb(int argb) {
                mArgb = argb;
                return this;
            }

            public ColorProp build() {
                return new ColorProp(mArgb);
            }
        }
    }
}

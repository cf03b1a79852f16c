// Stand-in for the androidx.wear.tiles 1.0 library (not served by any registry): the layout
// elements the project's tiles build (Layout, Column, Box, Text, Image, Spacer, FontStyle),
// written from those callers. The builders build plain element trees that a host reads back.
package androidx.wear.tiles;

import androidx.wear.tiles.DimensionBuilders.ContainerDimension;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LayoutElementBuilders {
    private LayoutElementBuilders() {
    }

    static ContainerDimension dpDimension(float dp) {
        return new ContainerDimension(ContainerDimension.DP, dp);
    }

    static final ContainerDimension EXPANDED = new ContainerDimension(ContainerDimension.EXPANDED, 0f);
    static final ContainerDimension WRAPPED = new ContainerDimension(ContainerDimension.WRAPPED, 0f);

    /** Any element of a tile's layout tree. */
    public interface LayoutElement {
    }

    /** The root of what one timeline entry shows. */
    public static final class Layout {
        private final LayoutElement mRoot;

        Layout(LayoutElement root) {
            mRoot = root;
        }

        public LayoutElement getRoot() {
            return mRoot;
        }

        public static final class Builder {
            private LayoutElement mRoot;

            public Builder setRoot(LayoutElement root) {
                mRoot = root;
                return this;
            }

            public Layout build() {
                return new Layout(mRoot);
            }
        }
    }

    /** Children laid out one below the other. */
    public static final class Column implements LayoutElement {
        private final List<LayoutElement> mContents;
        private final ContainerDimension mWidth;
        private final ContainerDimension mHeight;

        Column(List<LayoutElement> contents, ContainerDimension width, ContainerDimension height) {
            mContents = Collections.unmodifiableList(new ArrayList<>(contents));
            mWidth = width;
            mHeight = height;
        }

        public List<LayoutElement> getContents() {
            return mContents;
        }

        public ContainerDimension getWidth() {
            return mWidth;
        }

        public ContainerDimension getHeight() {
            return mHeight;
        }

        public static final class Builder {
            private final List<LayoutElement> mContents = new ArrayList<>();
            private ContainerDimension mWidth = WRAPPED;
            private ContainerDimension mHeight = WRAPPED;

            /**
             * Column size is set by these no-argument methods here. The library's Column.Builder
             * instead has setWidth and setHeight, which take a ContainerDimension.
             */
            public Builder setExpandedWidth() {
                mWidth = EXPANDED;
                return this;
            }

            public Builder setExpandedHeight() {
                mHeight = EXPANDED;
                return this;
            }

            public Builder addContent(LayoutElement content) {
                mContents.add(content);
                return this;
            }

            public Column build() {
                return new Column(mContents, mWidth, mHeight);
            }
        }
    }

    /** Children stacked on top of each other, in the order added, aligned in the box. */
    public static final class Box implements LayoutElement {
        private final List<LayoutElement> mContents;
        private final ContainerDimension mWidth;
        private final ContainerDimension mHeight;
        private final int mHorizontalAlignment;
        private final int mVerticalAlignment;
        private final ModifiersBuilders.Modifiers mModifiers;

        Box(Builder b) {
            mContents = Collections.unmodifiableList(new ArrayList<>(b.mContents));
            mWidth = b.mWidth;
            mHeight = b.mHeight;
            mHorizontalAlignment = b.mHorizontalAlignment;
            mVerticalAlignment = b.mVerticalAlignment;
            mModifiers = b.mModifiers;
        }

        public List<LayoutElement> getContents() {
            return mContents;
        }

        public ContainerDimension getWidth() {
            return mWidth;
        }

        public ContainerDimension getHeight() {
            return mHeight;
        }

        public int getHorizontalAlignment() {
            return mHorizontalAlignment;
        }

        public int getVerticalAlignment() {
            return mVerticalAlignment;
        }

        public ModifiersBuilders.Modifiers getModifiers() {
            return mModifiers;
        }

        public static final class Builder {
            private final List<LayoutElement> mContents = new ArrayList<>();
            private ContainerDimension mWidth = WRAPPED;
            private ContainerDimension mHeight = WRAPPED;
            private int mHorizontalAlignment;
            private int mVerticalAlignment;
            private ModifiersBuilders.Modifiers mModifiers;

            /**
             * Takes a plain dp float here, where the library's Box.Builder setWidth and setHeight
             * take a ContainerDimension.
             */
            public Builder setWidth(float dp) {
                mWidth = dpDimension(dp);
                return this;
            }

            public Builder setHeight(float dp) {
                mHeight = dpDimension(dp);
                return this;
            }

            public Builder setWrappedHeight() {
                mHeight = WRAPPED;
                return this;
            }

            public Builder addContent(LayoutElement content) {
                mContents.add(content);
                return this;
            }

            public Builder setHorizontalAlignment(int alignment) {
                mHorizontalAlignment = alignment;
                return this;
            }

            public Builder setVerticalAlignment(int alignment) {
                mVerticalAlignment = alignment;
                return this;
            }

            public Builder setModifiers(ModifiersBuilders.Modifiers modifiers) {
                mModifiers = modifiers;
                return this;
            }

            public Box build() {
                return new Box(this);
            }
        }
    }

    /** A piece of text; overflow says how text beyond maxLines is cut. */
    public static final class Text implements LayoutElement {
        private final String mText;
        private final int mMaxLines;
        private final int mOverflow;
        private final FontStyle mFontStyle;
        private final ModifiersBuilders.Modifiers mModifiers;

        Text(Builder b) {
            mText = b.mText;
            mMaxLines = b.mMaxLines;
            mOverflow = b.mOverflow;
            mFontStyle = b.mFontStyle;
            mModifiers = b.mModifiers;
        }

        public String getText() {
            return mText;
        }

        public int getMaxLines() {
            return mMaxLines;
        }

        public int getOverflow() {
            return mOverflow;
        }

        public FontStyle getFontStyle() {
            return mFontStyle;
        }

        public ModifiersBuilders.Modifiers getModifiers() {
            return mModifiers;
        }

        public static final class Builder {
            private String mText = "";
            private int mMaxLines = 1;
            private int mOverflow;
            private FontStyle mFontStyle;
            private ModifiersBuilders.Modifiers mModifiers;

            public Builder setText(String text) {
                mText = text;
                return this;
            }

            public Builder setMaxLines(int maxLines) {
                mMaxLines = maxLines;
                return this;
            }

            public Builder setOverflow(int overflow) {
                mOverflow = overflow;
                return this;
            }

            public Builder setFontStyle(FontStyle fontStyle) {
                mFontStyle = fontStyle;
                return this;
            }

            public Builder setModifiers(ModifiersBuilders.Modifiers modifiers) {
                mModifiers = modifiers;
                return this;
            }

            public Text build() {
                return new Text(this);
            }
        }
    }

    /** An image named by a resource id that the tile's Resources map to a drawable. */
    public static final class Image implements LayoutElement {
        private final String mResourceId;
        private final ContainerDimension mWidth;
        private final ContainerDimension mHeight;

        Image(String resourceId, ContainerDimension width, ContainerDimension height) {
            mResourceId = resourceId;
            mWidth = width;
            mHeight = height;
        }

        public String getResourceId() {
            return mResourceId;
        }

        public ContainerDimension getWidth() {
            return mWidth;
        }

        public ContainerDimension getHeight() {
            return mHeight;
        }

        public static final class Builder {
            private String mResourceId = "";
            private ContainerDimension mWidth = WRAPPED;
            private ContainerDimension mHeight = WRAPPED;

            public Builder setResourceId(String resourceId) {
                mResourceId = resourceId;
                return this;
            }

            /**
             * Takes a plain dp float here, where the library's Image.Builder setWidth and
             * setHeight take an ImageDimension.
             */
            public Builder setWidth(float dp) {
                mWidth = dpDimension(dp);
                return this;
            }

            public Builder setHeight(float dp) {
                mHeight = dpDimension(dp);
                return this;
            }

            public Builder setExpandedWidth() {
                mWidth = EXPANDED;
                return this;
            }

            public Builder setExpandedHeight() {
                mHeight = EXPANDED;
                return this;
            }

            public Image build() {
                return new Image(mResourceId, mWidth, mHeight);
            }
        }
    }

    /** Empty space of a given height in dp. */
    public static final class Spacer implements LayoutElement {
        private final float mHeight;

        Spacer(float height) {
            mHeight = height;
        }

        public float getHeight() {
            return mHeight;
        }

        public static final class Builder {
            private float mHeight;

            /**
             * Takes a plain dp float here and the Spacer has no width. The library's
             * Spacer.Builder has both setWidth and setHeight, taking a SpacerDimension.
             */
            public Builder setHeight(float dp) {
                mHeight = dp;
                return this;
            }

            public Spacer build() {
                return new Spacer(mHeight);
            }
        }
    }

    /** Size in sp, weight (100 to 900) and colour of a text. */
    public static final class FontStyle {
        private final DimensionBuilders.SpProp mSize;
        private final int mWeight;
        private final ColorBuilders.ColorProp mColor;

        FontStyle(DimensionBuilders.SpProp size, int weight, ColorBuilders.ColorProp color) {
            mSize = size;
            mWeight = weight;
            mColor = color;
        }

        public DimensionBuilders.SpProp getSize() {
            return mSize;
        }

        public int getWeight() {
            return mWeight;
        }

        public ColorBuilders.ColorProp getColor() {
            return mColor;
        }

        public static final class Builder {
            private DimensionBuilders.SpProp mSize;
            private int mWeight = 400;
            private ColorBuilders.ColorProp mColor;

            public Builder setSize(DimensionBuilders.SpProp size) {
                mSize = size;
                return this;
            }

            /**
             * The float overload here and the int setColor overload below are not in the library's
             * FontStyle.Builder, which takes only SpProp and ColorProp.
             */
            public Builder setSize(float sp) {
                return setSize(new DimensionBuilders.SpProp.Builder().setValue(sp).build());
            }

            public Builder setWeight(int weight) {
                mWeight = weight;
                return this;
            }

            public Builder setColor(ColorBuilders.ColorProp color) {
                mColor = color;
                return this;
            }

            public Builder setColor(int argb) {
                return setColor(new ColorBuilders.ColorProp.Builder().setArgb(argb).build());
            }

            public FontStyle build() {
                return new FontStyle(mSize, mWeight, mColor);
            }
        }
    }
}

/*
 * Draws a button whose background is a GradientDrawable with a configurable color, corner radius
 * and stroke, topped by a ripple foreground whose mask uses the same radius. XML attributes are
 * read once at construction, and setBackgroundColor rebuilds both drawables so the corner and
 * stroke survive a color change. Alpha drops to 0.1 while the button is disabled. Text size
 * requests are stored and passed through applyFontSizeLimit, which can cap how far the system font
 * scale enlarges sp text.
 */
package com.samsung.android.shealthmonitor.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatButton;
import androidx.collection.ArrayMap;

import com.samsung.android.shealthmonitor.base.R;
import com.samsung.android.shealthmonitor.util.Utils;

/**
 * It is a custom button.
 * background color, corner, stroke and font size limit are controlled through attributes
 *
 * @see AppCompatButton
 */
public class HColorButton extends AppCompatButton {

    private int mFontSizeLimit;
    /**
     * Requested size and its TypedValue unit. A value of -1 in either marks "not set yet", and in
     * that case applyFontSizeLimit does nothing.
     */
    private float mTextSize;
    private int mTextUnit;

    private int mBackgroundColor;
    private int mBackgroundCorner;
    private int mStrokeWidth;
    private int mStrokeColor;

    private static float STATUS_NORMAL = 1f;
    private static float STATUS_DIM = .1f;

    /**
     * Maps the textSizeLimitation attribute value (1 to 8) to the largest font scale the text may
     * follow; 0 means no limit.
     */
    private final static ArrayMap<Integer, Float> sFontSizeMap;

    static {
        sFontSizeMap = new ArrayMap<>();

        sFontSizeMap.put(1, 0.8F);
        sFontSizeMap.put(2, 0.9F);
        sFontSizeMap.put(3, 1.0F);
        sFontSizeMap.put(4, 1.1F);
        sFontSizeMap.put(5, 1.3F);
        sFontSizeMap.put(6, 1.5F);
        sFontSizeMap.put(7, 1.7F);
        sFontSizeMap.put(8, 2.0F);
    }


    /**
     * Constructor method instantiating the custom button, as in XML
     *
     * @param context Context
     * @param attrs set of attributes associated with the button in the XML
     * @param defStyleAttr style.xml or default
     */
    public HColorButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mFontSizeLimit = 0;
        // These sentinels are set after super returns and before initializeView, so size handling
        // starts from "unset".
        mTextSize = -1;
        mTextUnit = -1;
        initializeView(attrs, defStyleAttr);
    }

    public HColorButton(Context context, AttributeSet attrs) {
        // Uses the platform textViewStyle as the default style attribute.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    private void initializeView(AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            TypedArray arr = getContext().obtainStyledAttributes(
                    attrs, R.styleable.text_ripple_button, defStyleAttr, 0);
            mBackgroundColor = arr.getColor(R.styleable.text_ripple_button_buttonBackgroundColor,
                    Color.TRANSPARENT);
            // Corner radius and stroke width are read as plain integers in dp and converted in
            // setProperties. The 18 dp corner default applies only when attrs is present;
            // otherwise the field stays 0.
            mBackgroundCorner = arr.getInt(R.styleable.text_ripple_button_buttonBackgroundCorner,
                    18);
            mStrokeColor = arr.getColor(R.styleable.text_ripple_button_buttonStrokeColor,
                    Color.TRANSPARENT);
            mStrokeWidth = arr.getInt(R.styleable.text_ripple_button_buttonStrokeWidth, 0);

            mFontSizeLimit = arr.getInt(R.styleable.text_ripple_button_textSizeLimitation, 0);
            // The size and its unit come from the first and second parts of the pair returned by
            // Utils.getTextSize.
            mTextSize = Utils.getTextSize(getContext(), attrs).first;
            mTextUnit = Utils.getTextSize(getContext(), attrs).second;
            // The TypedArray is recycled only after every value has been read from it.
            arr.recycle();
        }

        setProperties();
        // Alpha follows the enabled state from the start, not only after setEnabled is called.
        setAlpha(isEnabled() ? STATUS_NORMAL : STATUS_DIM);
        applyFontSizeLimit();
    }

    /**
     * Sets button's background color.
     *
     * @param color [integer] format to represent color, some designated color
     */
    @Override
    public void setBackgroundColor(int color) {
        // The color is kept in the field instead of being passed to super, so setProperties can
        // paint it into the rounded background.
        mBackgroundColor = color;
        setProperties();
    }

    /**
     * The resources must have the cast types: the foreground a RippleDrawable whose mask layer is
     * a GradientDrawable, and the background a GradientDrawable; anything else throws
     * ClassCastException. For example, an 18 dp corner on a screen with density 3 gives a 54 px
     * radius.
     */
    private void setProperties() {
        // for ripple drawable
        setForeground(getResources().getDrawable(R.drawable.common_color_button_ripple, null));
        GradientDrawable maskBackground = (GradientDrawable)
                ((RippleDrawable) getForeground()).findDrawableByLayerId(android.R.id.mask);
        maskBackground.setCornerRadius((int) dp2Pixel(mBackgroundCorner));

        // for button background drawable
        setBackground(getResources().getDrawable(R.drawable.common_color_button_background, null));
        GradientDrawable background = (GradientDrawable) getBackground();
        background.setColor(mBackgroundColor);
        background.setCornerRadius((int) dp2Pixel(mBackgroundCorner));
        background.setStroke((int) dp2Pixel(mStrokeWidth), mStrokeColor);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Alpha is 1 when enabled and 0.1 when disabled.
        setAlpha(enabled ? STATUS_NORMAL : STATUS_DIM);
        super.setEnabled(enabled);
    }

    @Override
    public void setTextSize(int unit, float size) {
        // The overrides store the request instead of applying it directly, so the font-scale cap
        // also applies to every later size change.
        mTextSize = size;
        mTextUnit = unit;
        applyFontSizeLimit();
    }

    @Override
    public void setTextSize(float size) {
        mTextSize = size;
        mTextUnit = TypedValue.COMPLEX_UNIT_SP;
        applyFontSizeLimit();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Reapplies the enabled-based alpha each time the window becomes visible.
        if (visibility == VISIBLE) {
            setAlpha(isEnabled() ? STATUS_NORMAL : STATUS_DIM);
        }
    }

    private void applyFontSizeLimit() {
        if (mTextUnit < 0 || mTextSize < 0) {
            return;
        }

        float fontScale = getContext().getResources().getConfiguration().fontScale;

        // Without a limit, or for units other than sp, the size is applied unchanged. With limit 5
        // (factor 1.3) and 16 sp text at font scale 1.7, the text is set to 16 × 1.3 = 20.8 dp, a
        // unit that ignores font scale. At scale 1.2 it stays 16 sp and scales normally. A nonzero
        // limit outside 1 to 8 sets no size here.
        if (mFontSizeLimit == 0 || mTextUnit != TypedValue.COMPLEX_UNIT_SP) {
            super.setTextSize(mTextUnit, mTextSize);
        } else if (sFontSizeMap.containsKey(mFontSizeLimit)) {
            Float fontSizeLimit = sFontSizeMap.get(mFontSizeLimit);
            if (fontSizeLimit != null && fontScale > fontSizeLimit) {
                super.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                        mTextSize * fontSizeLimit);
            } else {
                super.setTextSize(mTextSize);
            }
        }
    }

    /***
     * This converts dp unit to equivalent pixels, depending on device density.
     * @param dp A value in dp (density-independent pixels) unit.
     *        Which is used to represent UI components independent of screen resolution.
     * @return float value to represent Pixels equivalent to dp according to device
     */
    private float dp2Pixel(int dp) {
        // Converts dp to pixels using the current display density.
        Resources r = getContext().getResources();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }
}

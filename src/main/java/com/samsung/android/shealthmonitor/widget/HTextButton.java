/*
 * Custom button that, when XML enables the default shape, picks one of four fixed shape presets
 * from its button type attribute and applies a minimum height, relative padding and a foreground
 * drawable, all converted from dp. Construction runs initializeView, which reads the styled
 * attributes, chooses the preset through allowDefaultShape, and records whether the
 * apply-up-to-large text mode is on together with the XML text size. That mode is kept only when
 * the XML size is in sp. While it is on, the setTextSize overrides and onMeasure route sizes
 * through setTextSizeInternal in dp units, and onMeasure re-derives the size from the stored value
 * before every measure. Enabled state is mirrored in alpha.
 */
package com.samsung.android.shealthmonitor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.samsung.android.shealthmonitor.base.R;
import com.samsung.android.shealthmonitor.util.Utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Text button which draws a ripple drawable as its foreground.
 */
public class HTextButton extends AppCompatButton {
    private static final String TAG = "S HealthMonitor - " + HTextButton.class.getSimpleName();
    private boolean mAllowDefaultShape = false;
    private ButtonProperty mButtonProperty;
    private boolean mIsApplyUpToLarge = false;
    /**
     * Text size read from XML, or -1 when none is stored; applyUpToLargeLevel skips resizing while
     * it is -1.
     */
    private float mTextSize = -1;

    /**
     * Alpha values for the enabled and disabled looks, used by setEnabled and allowDefaultShape.
     */
    private static float STATUS_NORMAL = 1f;
    private static float STATUS_DIM = 0.4f;

    /**
     * One preset per button type, with values in dp: top, bottom, start and end padding, minimum
     * height, then the foreground drawable. It is built once and wrapped read-only, so each type
     * has a single shared instance that initializeView can compare by reference.
     */
    private static final Map<ButtonTypeMap, ButtonProperty> sButtonPropertyMap;
    static {
        final Map<ButtonTypeMap, ButtonProperty> aMap = new HashMap<>();
        aMap.put(ButtonTypeMap.BUTTON_FLAT_TEXT_ONLY_P_OS, new ButtonProperty(5, 5, 16, 16, 36,
                R.drawable.baseui_textbutton_button_flat_text_only_bg_p_os));
        aMap.put(ButtonTypeMap.PREVIOUS_NEXT_P_OS, new ButtonProperty(0, 0, 20, 20, 56,
                R.drawable.baseui_textbutton_previous_next_bg_p_os));
        aMap.put(ButtonTypeMap.DIALOG_ACTION_BUTTON_P_OS, new ButtonProperty(0, 0, 4, 4, 36,
                R.drawable.baseui_textbutton_dialog_action_button_bg_p_os));
        aMap.put(ButtonTypeMap.BOTTOM_BAR_TEXT_ONLY_P_OS, new ButtonProperty(0, 0, 24, 24, 48,
                R.drawable.baseui_textbutton_botton_bar_text_only_bg_p_os));
        sButtonPropertyMap = Collections.unmodifiableMap(aMap);
    }

    /**
     * Constructor with Context and AttributeSet.
     *
     * @param context the Context the view is running in, through which it can
     * access the current theme, resources, etc.
     * @param attrs the attributes of the XML tag that is inflating the view.
     */
    public HTextButton(Context context, AttributeSet attrs) {
        // Uses the platform text view style from the theme as the default style.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    /**
     * This constructor allows subclasses to use their own base style when inflating.
     *
     * @param context the Context the view is running in, through which it can
     * access the current theme, resources, etc.
     * @param attrs the attributes of the XML tag that is inflating the view.
     * @param defStyleAttr An attribute in the current theme that contains a
     * reference to a style resource that supplies default values for
     * the view. Can be 0 to not look for defaults.
     */
    public HTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView(attrs, defStyleAttr);
    }

    /**
     * Without an attribute set only the centering applies: no preset is chosen, no size is stored,
     * and the apply-up-to-large mode stays off.
     */
    private void initializeView(AttributeSet attrs, int defStyleAttr) {
        setGravity(Gravity.CENTER);

        if (attrs != null) {
            final TypedArray a =
                    getContext().obtainStyledAttributes(attrs, R.styleable.common_text_button,
                            defStyleAttr, 0);
            mAllowDefaultShape =
                    a.getBoolean(R.styleable.common_text_button_allowDefaultButtonShape, false);
            // -1 is the default when the type attribute is absent; it matches no preset, so no
            // shape is applied.
            allowDefaultShape(
                    a.getInt(R.styleable.common_text_button_button_type, -1));
            mIsApplyUpToLarge = a.getBoolean(R.styleable.common_text_view_applyUpToLarge, false);
            final Pair<Float, Integer> textsizePair = Utils.getTextSize(getContext(), attrs);
            // The mode survives only for sp sizes; a size in dp or px turns it off, though the
            // size itself is still stored.
            mIsApplyUpToLarge = mIsApplyUpToLarge && textsizePair.second == TypedValue.COMPLEX_UNIT_SP;
            mTextSize = textsizePair.first;
            // Reference comparison works because the map holds one instance per type; font padding
            // is dropped only for the dialog action preset in this mode.
            if (mIsApplyUpToLarge && mButtonProperty == sButtonPropertyMap.get(ButtonTypeMap.DIALOG_ACTION_BUTTON_P_OS)) {
                setIncludeFontPadding(false);
            }
            a.recycle();
        }
    }

    /**
     * Integer values of the button type XML attribute, matched one by one in allowDefaultShape.
     */
    private enum ButtonTypeAttrKey {
        BUTTON_FLAT_TEXT_ONLY(0), PREVIOUS_NEXT(1), DIALOG_ACTION_BUTTON(
                2), BOTTOM_BAR_TEXT_ONLY(3);

        private int mValue;

        ButtonTypeAttrKey(int i) {
            mValue = i;
        }

        int getValue() {
            return mValue;
        }
    }

    private enum ButtonTypeMap {
        BUTTON_FLAT_TEXT_ONLY_P_OS("button_flat_text_only_p_os"),
        PREVIOUS_NEXT_P_OS("previous_next_p_os"),
        DIALOG_ACTION_BUTTON_P_OS("dialog_action_button_p_os"),
        BOTTOM_BAR_TEXT_ONLY_P_OS("bottom_bar_text_only_p_os");

        ButtonTypeMap(String name) {}
    }

    private static class ButtonProperty {
        int mRipplePaddingTop;
        int mRipplePaddingBottom;
        int mRipplePaddingStart;
        int mRipplePaddingEnd;
        int mMinHeight;
        int mResourceId;

        ButtonProperty(int top, int bottom, int start, int end, int MinHeight, int resourceId) {
            mRipplePaddingTop = top;
            mRipplePaddingBottom = bottom;
            mRipplePaddingStart = start;
            mRipplePaddingEnd = end;
            mMinHeight = MinHeight;
            mResourceId = resourceId;
        }
    }

    /**
     * Does nothing unless the default-shape attribute was true, so alpha is not set here in that
     * case. Example: type 2 selects the dialog action preset, giving a 36 dp minimum height, 4 dp
     * start and end padding and no vertical padding.
     */
    private void allowDefaultShape(int type) {
        if (!mAllowDefaultShape) {
            return;
        }

        if (type == ButtonTypeAttrKey.BUTTON_FLAT_TEXT_ONLY.getValue()) {
            mButtonProperty = sButtonPropertyMap.get(ButtonTypeMap.BUTTON_FLAT_TEXT_ONLY_P_OS);
        } else if (type == ButtonTypeAttrKey.PREVIOUS_NEXT.getValue()) {
            mButtonProperty = sButtonPropertyMap.get(ButtonTypeMap.PREVIOUS_NEXT_P_OS);
        } else if (type == ButtonTypeAttrKey.DIALOG_ACTION_BUTTON.getValue()) {
            mButtonProperty = sButtonPropertyMap.get(ButtonTypeMap.DIALOG_ACTION_BUTTON_P_OS);
        } else if (type == ButtonTypeAttrKey.BOTTOM_BAR_TEXT_ONLY.getValue()) {
            mButtonProperty = sButtonPropertyMap.get(ButtonTypeMap.BOTTOM_BAR_TEXT_ONLY_P_OS);
        }

        if (mButtonProperty != null) {
            setMinHeight((int) dp2Pixel(mButtonProperty.mMinHeight));
            setPaddingRelative((int) dp2Pixel(mButtonProperty.mRipplePaddingStart),
                    (int) dp2Pixel(mButtonProperty.mRipplePaddingTop),
                    (int) dp2Pixel(mButtonProperty.mRipplePaddingEnd),
                    (int) dp2Pixel(mButtonProperty.mRipplePaddingBottom));
            // These calls go to the superclass, so the setBackground override below does not
            // replace this foreground with the oval ripple or zero the padding just set.
            super.setForeground(
                    ContextCompat.getDrawable(getContext(), mButtonProperty.mResourceId));
            super.setBackground(null);
        }
        // Sets the look from the current enabled state: alpha 1 when enabled, 0.4 when disabled.
        setAlpha(isEnabled() ? STATUS_NORMAL : STATUS_DIM);
    }

    /**
     * Any background set from outside comes with the oval ripple foreground and zero relative
     * padding, replacing a preset's ripple and padding.
     */
    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
        setForeground(getResources().getDrawable(R.drawable.common_oval_ripple, null));
        setPaddingRelative(0, 0, 0, 0);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Alpha is set before the state changes, so a disabled button is drawn at 40% opacity.
        setAlpha(enabled ? STATUS_NORMAL : STATUS_DIM);
        super.setEnabled(enabled);
    }

    /**
     * Converts dp to pixels using the display density; at density 2.0, 36 dp gives 72.0, which
     * callers cast to int, truncating any fraction.
     */
    private float dp2Pixel(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getContext().getResources().getDisplayMetrics());
    }

    @Override
    public void setTextSize(int unit, float size) {
        // In the mode, an sp request ignores the passed size and re-applies the stored XML size in
        // dp. Any other unit leaves the mode for good and clears the stored size, so onMeasure no
        // longer resizes.
        if (mIsApplyUpToLarge && unit == TypedValue.COMPLEX_UNIT_SP) {
            setTextSizeInternal(mTextSize);
        } else {
            mTextSize = -1;
            mIsApplyUpToLarge = false;
            super.setTextSize(unit, size);
        }
    }

    @Override
    public void setTextSize(float size) {
        // While the mode is on, the single-argument form is applied as dp; the stored size is
        // unchanged, so the next onMeasure sizes from it again.
        if (mIsApplyUpToLarge) {
            setTextSizeInternal(size);
        } else {
            super.setTextSize(size);
        }
    }

    private void setTextSizeInternal(float size) {
        super.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Resizing before super.onMeasure makes the measured width and height use the adjusted
        // size.
        applyUpToLargeLevel();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void applyUpToLargeLevel() {
        // Passes the stored size to Utils.getApplyUpToLargeTextSizeByDp and applies the result in
        // dp; this is skipped when the mode is off or the size is the -1 marker.
        if (mIsApplyUpToLarge && mTextSize != -1) {
            setTextSizeInternal(Utils.getApplyUpToLargeTextSizeByDp(getContext(), mTextSize));
        }
    }
}

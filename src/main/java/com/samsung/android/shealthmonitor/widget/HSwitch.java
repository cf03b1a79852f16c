package com.samsung.android.shealthmonitor.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import com.samsung.android.shealthmonitor.base.R;

import java.lang.reflect.Field;

/**
 * It is a custom switch.
 * track and thumb drawables follow the enabled state
 *
 * @see SwitchCompat
 */
public class HSwitch extends SwitchCompat {


    /**
     * Constructor method instantiating the custom switch, as in XML
     *
     * @param context Context
     * @param attrs set of attributes associated with the switch in the XML
     */
    public HSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Applies the minimum switch width to the measured switch width.
     *
     * @param widthMeasureSpec int
     * @param heightMeasureSpec int
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured width is replaced after super.onMeasure, because SwitchCompat sets
        // mSwitchWidth during measuring.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        try {
            // Private field of SwitchCompat, reached through reflection. If it is missing, the
            // normal width is kept.
            Field field = SwitchCompat.class.getDeclaredField("mSwitchWidth");
            field.setAccessible(true);
            // Sets the width to exactly the minimum, even when the measured width was larger.
            if (getSwitchMinWidth() > 0) {
                field.setInt(this, getSwitchMinWidth());
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Drawables are swapped before super.setEnabled, so the track and thumb match the new
        // state.
        if (enabled) {
            setTrackResource(R.drawable.switch_track_selector);
            setThumbResource(R.drawable.switch_thumb_selector);
        } else {
            setTrackResource(R.drawable.switch_track_disabled);
            setThumbResource(R.drawable.switch_thumb_disabled);
        }
        super.setEnabled(enabled);
    }
}

/*
 * Static helpers for the ECG screens that keep no state of their own. setAnnotationSpan turns the
 * Annotation spans in a TextView's text into font and icon spans. convertClassification and
 * convertTab map between history tab numbers and stored classification indexes through the
 * EcgConstant arrays. The other methods report the wrist and button sides from
 * EcgSharedPreferenceHelper, a platform floating feature, or Settings.Global. The Settings readers
 * use ContextHolder's application context, so ContextHolder.setContext must have run before them.
 */
package com.samsung.android.shealthmonitor.ecg.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.text.Annotation;
import android.text.SpannableString;
import android.text.SpannedString;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.samsung.android.feature.SemFloatingFeature;
import com.samsung.android.shealthmonitor.base.R;
import com.samsung.android.shealthmonitor.ecg.helper.EcgSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.ui.view.CustomImageSpan;
import com.samsung.android.shealthmonitor.util.CustomTypefaceSpan;
import com.samsung.android.shealthmonitor.util.LOG;

import java.util.Arrays;

public class EcgUtil {
    /**
     * Works on a copy of the view's text. Each Annotation whose value is "700", "600" or
     * "warn_icon" gets a matching span over the same range, and other values are skipped. The copy
     * replaces the text only when every span was set. Any failure, such as text that is not a
     * SpannedString, is logged and leaves the view as it was.
     */
    public static void setAnnotationSpan(Context context, TextView tvView) {
        Annotation[] underlineSpans;
        try {
            SpannedString spannedString = (SpannedString) tvView.getText();
            // Text with no Annotation spans is left untouched, and no new text is set.
            if (spannedString == null || (underlineSpans = (Annotation[]) spannedString.getSpans(0, spannedString.length(), Annotation.class)).length <= 0) {
                return;
            }
            // Spans go on the copy, with offsets read from the original; both hold the same
            // characters, so the offsets match.
            SpannableString spannableString = new SpannableString(spannedString);
            for (Annotation underlineElement : underlineSpans) {
                if ("700".equals(underlineElement.getValue())) {
                    // Style 1 is Typeface.BOLD. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text
                    // inserted at either edge does not take the font.
                    spannableString.setSpan(new CustomTypefaceSpan("", Typeface.create("sec-roboto-light", 1)), spannedString.getSpanStart(underlineElement), spannedString.getSpanEnd(underlineElement), 33);
                } else if ("600".equals(underlineElement.getValue())) {
                    spannableString.setSpan(new CustomTypefaceSpan("", ResourcesCompat.getFont(context, R.font.samsungone_600_normal)), spannedString.getSpanStart(underlineElement), spannedString.getSpanEnd(underlineElement), 33);
                } else if ("warn_icon".equals(underlineElement.getValue())) {
                    Drawable icon = ContextCompat.getDrawable(context, R.drawable.caution_icon);
                    if (icon != null) {
                        // The size comes from the ECG module's R, while the drawable and fonts
                        // come from the base module's R.
                        final int size = (int) context.getResources().getDimension(com.samsung.android.shealthmonitor.ecg.R.dimen.ecg_caution_icon_size);
                        icon.setBounds(0, 0, size, size);
                        // The span below uses flag 34, SPAN_EXCLUSIVE_INCLUSIVE. If the annotation
                        // ends at the last character, its end plus one exceeds the text length and
                        // setSpan throws. The catch then logs it, and the text is not replaced.
                        CustomImageSpan customImageSpan = new CustomImageSpan(icon);
                        // The icon span covers one character past the annotation end
                        spannableString.setSpan(customImageSpan, spannedString.getSpanStart(underlineElement), spannedString.getSpanEnd(underlineElement) + 1, 34);
                    }
                }
            }
            tvView.setText(spannableString);
        } catch (Exception e) {
            // Exceptions and Errors are both logged at info level and swallowed, so callers get no
            // sign that styling failed.
            LOG.i(TAG, " [setAnnotationSpan] Exception : " + LOG.getStackTraceString(e));
        } catch (Error e2) {
            LOG.i(TAG, " [setAnnotationSpan] Error : " + LOG.getStackTraceString(e2));
        }
    }

    /**
     * The history tabs after "all" (1 to 4) follow EcgConstant.POSSIBLES, while the stored
     * classification is an index into EcgConstant.CLASSIFICATION_ORDER; tab 1 (sinus) gives 1 and
     * tab 4 (poor) gives 0.
     */
    public static int convertClassification(int tab) {
        // Tab must be 1 or more, since tab 0 would index POSSIBLES at -1 and throw. A value not
        // found in CLASSIFICATION_ORDER yields -1.
        return Arrays.asList(EcgConstant.CLASSIFICATION_ORDER).indexOf(EcgConstant.POSSIBLES[tab - 1]);
    }

    /** The reverse of convertClassification: classification 0 (poor) gives tab 4. */
    public static int convertTab(int classification) {
        // A classification missing from POSSIBLES gives indexOf -1, plus 1, so tab 0.
        return Arrays.asList(EcgConstant.POSSIBLES).indexOf(EcgConstant.CLASSIFICATION_ORDER[classification]) + 1;
    }

    /**
     * True for the left wrist: the watch's system wrist where the watch fixes it, else the wrist
     * the user chose. The layout editor shows the left one.
     */
    public static boolean getWristPosition(View view) {
        if (view.isInEditMode()) {
            return true;
        }
        if (EcgSharedPreferenceHelper.getIsForceSystemWrist()) {
            return EcgSharedPreferenceHelper.getSystemWristPosition();
        }
        return "left".equalsIgnoreCase(EcgSharedPreferenceHelper.getWristPosition());
    }

    public static boolean isSystemWristSupport() {
        // Reads the named boolean flag from SemFloatingFeature, so the result depends on the
        // device's feature set.
        return SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_WATCHSETTINGS_SUPPORT_ORIENTATION_MENU");
    }

    public static String getSystemWristPosition() {
        ContentResolver contentResolver = ContextHolder.getContext().getContentResolver();
        // The default WRIST_LEFT makes a missing setting read as "left"; any stored value other
        // than 0 reads as "right".
        int position = Settings.Global.getInt(contentResolver, WRIST_POSITION_KEY, WRIST_LEFT);
        return position == WRIST_LEFT ? "left" : "right";
    }

    public static boolean isSystemButtonPositionLeft() {
        ContentResolver contentResolver = ContextHolder.getContext().getContentResolver();
        // The default BUTTON_RIGHT makes a missing setting return false; only a stored 0 returns
        // true.
        return Settings.Global.getInt(contentResolver, BUTTON_POSITION_KEY, BUTTON_RIGHT) == BUTTON_LEFT;
    }

    private static final String TAG = "SHWearMonitor-" + EcgUtil.class.getSimpleName();
    /**
     * Global setting key, where 0 means the left wrist.
     */
    private static final String WRIST_POSITION_KEY =  "setting_watch_device_wrist_position";
    private static final int WRIST_LEFT = 0;
    private static final String BUTTON_POSITION_KEY = "setting_watch_device_button_position";
    private static final int BUTTON_LEFT = 0;
    private static final int BUTTON_RIGHT = 1;
}

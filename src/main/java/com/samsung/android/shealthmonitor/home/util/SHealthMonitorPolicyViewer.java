/*
 * Opens the legal documents (terms of use, privacy policy, privacy notice and a collection consent
 * document used only on Korean models) for the device's saved SIM network country. It also turns
 * annotated link text into clickable spans that open those documents. Each show method maps the
 * country code through convertPolicyCountryCode, builds a bracketed file name, asks Utils for a
 * pair of paths and tries PdfFileViewUtil. When that returns false, it starts a fallback activity
 * by class name. The span helper wires its click handlers back into these same show methods.
 */
package com.samsung.android.shealthmonitor.home.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Annotation;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.samsung.android.shealthmonitor.base.R;
import com.samsung.android.shealthmonitor.helper.PolicyDocUpdateChecker;
import com.samsung.android.shealthmonitor.util.CSCUtils;
import com.samsung.android.shealthmonitor.util.CustomTypefaceSpan;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.util.PdfFileViewUtil;
import com.samsung.android.shealthmonitor.util.Utils;

public class SHealthMonitorPolicyViewer {

    private static final String TAG = "S HealthMonitor - SHealthMonitorPolicyViewer";

    /**
     * The checks run in order, so LT or LV give EE and CY gives GR even on a SELA model, while RE
     * gives FR only when CSCUtils.isSELAModel() is false (otherwise XL). Any other code is
     * returned unchanged, e.g. "DE" stays "DE". The code must be non-null, since equals is called
     * on it.
     */
    private static String convertPolicyCountryCode(String countryCode) {

        if (countryCode.equals("LT") || countryCode.equals("LV")) {
            countryCode = "EE";
        } else if (countryCode.equals("CY")) {
            countryCode = "GR";
        } else if (CSCUtils.isSELAModel()) {
            countryCode = "XL";
        } else if (countryCode.equals("RE")) {
            countryCode = "FR";
        }

        return countryCode;
    }

    public static void showTncPolicy(Context context) {

        String countryNetwork = convertPolicyCountryCode(CSCUtils.getSavedSimNetworkCountry());
        // With the code EE this becomes "[EE] Terms of Use", the name handed to
        // Utils.getPdfAndTtsPath.
        String fileName = String.format("[%s] Terms of Use", countryNetwork);
        Pair<String, String> policyFilePair = Utils.getPdfAndTtsPath(fileName);
        // showPdfView returning false means the PDF was not shown, so the in-app terms activity is
        // opened instead.
        if (!PdfFileViewUtil.showPdfView(context, policyFilePair.first, policyFilePair.second)) {
           Utils.startActivityByClassName(context,
                   "com.samsung.android.shealthmonitor.home.ui.activity.SHealthMonitorTermsAndConditionActivity");
        }
    }

    public static void showPrivacyPolicy(Context context) {
        // Korean models whose privacy document is flagged as updated get the collection consent
        // document instead of the country privacy policy.
        if (CSCUtils.isKoreanModel() && PolicyDocUpdateChecker.isKoreaPNUpdated()) {
            showPrivacyCollectionPolicy(context);
        } else {
            String countryNetwork = convertPolicyCountryCode(CSCUtils.getSavedSimNetworkCountry());

            String fileName = String.format("[%s] Privacy Policy", countryNetwork);
            Pair<String, String> policyFilePair = Utils.getPdfAndTtsPath(fileName);
            if (!PdfFileViewUtil.showPdfView(context, policyFilePair.first, policyFilePair.second)) {
                Utils.startActivityByClassName(context,
                        "com.samsung.android.shealthmonitor.home.ui.activity.SHealthMonitorPrivacyPolicyActivity");
            }
        }
    }

    public static void showPrivacyNotice(Context context) {
        String countryNetwork = convertPolicyCountryCode(CSCUtils.getSavedSimNetworkCountry());
        String fileName = String.format("[%s] Privacy Notice", countryNetwork);
        Pair<String, String> policyFilePair = Utils.getPdfAndTtsPath(fileName);
        if (!PdfFileViewUtil.showPdfView(context, policyFilePair.first, policyFilePair.second)) {
            Utils.startActivityByClassName(context,
                    "com.samsung.android.shealthmonitor.home.ui.activity.SHealthMonitorPrivacyPolicyActivity");
        }

    }

    /**
     * Non-Korean models are sent to showPrivacyPolicy, which then takes its country branch because
     * isKoreanModel() is false there too, so the two methods cannot call each other endlessly.
     */
    private static void showPrivacyCollectionPolicy(Context context) {
        if (!CSCUtils.isKoreanModel()) {
            showPrivacyPolicy(context);
        } else {
            // Fixed document name with no country code, reached only on Korean models.
            String fileName = "개인정보 수집·이용 동의서";
            Pair<String, String> policyFilePair = Utils.getPdfAndTtsPath(fileName);
            if (!PdfFileViewUtil.showPdfView(context, policyFilePair.first, policyFilePair.second)) {
                Utils.startActivityByClassName(context,
                        "com.samsung.android.shealthmonitor.home.ui.activity.SHealthMonitorPrivacyPolicyActivity");
            }
        }
    }

    /**
     * Passes isUpdate as false, so links other than the terms link open the collection consent
     * path.
     */
    public static void setAnnotationForTncAndPrivacy(Context context, TextView textView, SpannableString spannableString) {
        setAnnotationForTncAndPrivacy(context, textView, spannableString, false);
    }


    public static void setAnnotationForTncAndPrivacy(Context context, TextView textView, SpannableString spannableString, boolean isUpdate) {
        try {
            SpannableString spannableStringResult;
            // Setting font, color for link that is option of annotation.
            Annotation[] an = spannableString.getSpans(0, spannableString.length(), Annotation.class);
            // Without annotations the method returns before setText, leaving the TextView's
            // current text untouched.
            if (an.length <= 0) {
                return;
            }
            // The copy holds the same characters, so span offsets read from the original apply
            // unchanged to the copy.
            spannableStringResult = new SpannableString(spannableString);
            for (Annotation annotation : an) {
                if (annotation.getValue() == null || annotation.getValue().isEmpty()) {
                    continue;
                }
                // Only the annotation value is checked, not its key; any value starting with
                // "link" becomes a bold, underlined, coloured clickable range.
                if (annotation.getValue().startsWith("link")) {

                    // Setting bold font
                    Typeface typeface = ResourcesCompat.getFont(context, R.font.samsungone_700);
                    spannableStringResult.setSpan(new CustomTypefaceSpan("", typeface), spannableString.getSpanStart(annotation),
                            spannableString.getSpanEnd(annotation), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    spannableStringResult.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            // "link_tnc" in any letter case opens the terms; every other link
                            // value opens a privacy document, chosen by isUpdate.
                            if (annotation.getValue().equalsIgnoreCase("link_tnc")) {
                                SHealthMonitorPolicyViewer.showTncPolicy(context);
                            } else {
                                if (isUpdate) {
                                    SHealthMonitorPolicyViewer.showPrivacyPolicy(context);
                                } else {
                                    SHealthMonitorPolicyViewer.showPrivacyCollectionPolicy(context);
                                }
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(true);
                        }
                    }, spannableString.getSpanStart(annotation), spannableString.getSpanEnd(annotation), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Setting color
                    spannableStringResult.setSpan(new ForegroundColorSpan(
                                    context.getColor(com.samsung.android.shealthmonitor.home.R.color.edittext_text_focused)),
                            spannableString.getSpanStart(annotation), spannableString.getSpanEnd(annotation), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // LinkMovementMethod routes touches to the ClickableSpan, and the transparent
                    // highlight hides the default press colour; both are set only when at least
                    // one link span is added.
                    textView.setHighlightColor(Color.TRANSPARENT);
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
            textView.setText(spannableStringResult);
        } catch (Exception e) {
            // Any Exception or Error is only logged; if it happens before setText, the TextView
            // keeps its old text.
            LOG.i(TAG,
                    " [setAnnotationForTncAndPrivacy] Exception : " + LOG.getStackTraceString(e));

        } catch (Error e) {
            LOG.i(TAG,
                    " [setAnnotationForTncAndPrivacy] Error : " + LOG.getStackTraceString(e));
        }
    }
}

/*
 * Sets what a screen reader speaks for views, menu items and step layers, builds spoken text from
 * the visible text under a view group, and checks whether touch exploration is on. Button labels
 * are the given text followed by the localized word for button, read through ContextHolder, and
 * the step helper reuses sumOfChildText to build its text.
 */
package com.samsung.android.shealthmonitor.util;

import android.app.Activity;
import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import com.samsung.android.shealthmonitor.base.R;
import com.samsung.android.shealthmonitor.helper.ContextHolder;

public class AccessibilityUtil {
    private static final String TAG = "SHWearMonitor-AccessibilityUtil";

    /**
     * actionDescription is only tested for being null or empty; when it is, the delegate retypes
     * focus and click events as TYPE_ANNOUNCEMENT before the default initialization fills them in,
     * and any other text leaves events unchanged.
     */
    public static void setContentDescription(View view, String contentDescription, String actionDescription) {
        view.setContentDescription(contentDescription);
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
                // Logs the type of every event this view initializes, at error level.
                LOG.e(TAG, "event" + accessibilityEvent.getEventType());
                if ((actionDescription == null || actionDescription.isEmpty()) && accessibilityEvent.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                    LOG.i(TAG, "TYPE_VIEW_ACCESSIBILITY_FOCUSED");
                    accessibilityEvent.setEventType(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                }
                if ((actionDescription == null || actionDescription.isEmpty()) && accessibilityEvent.getEventType() == AccessibilityEvent.TYPE_VIEW_CLICKED) {
                    LOG.i(TAG, "TYPE_VIEW_SELECTED");
                    accessibilityEvent.setEventType(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                }
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
            }
        });
    }

    public static void setButtonContentDescription(View view, String s) {
        // Passes a null action description, so button views always get their focus and click
        // events retyped as announcements.
        setContentDescription(
                view,
                s + ", " + ContextHolder.getContext().getString(R.string.base_button),
                null
        );
    }

    /** Another name of setButtonContentDescription. */
    public static void setButtonDescription(View view, String s) {
        setButtonContentDescription(view, s);
    }

    public static void setButtonDescription(View view, int stringId) {
        setButtonContentDescription(view, view.getResources().getString(stringId));
    }

    /** Each menu item is read as its title followed by the word for button. */
    public static void setContentDescription(Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getTitle() != null) {
                item.setContentDescription(item.getTitle() + ", " + ContextHolder.getContext().getString(R.string.base_button));
            }
        }
    }

    /** The layer is read as its text followed by its place among the steps, e.g. "..., 2/3". */
    public static void setStepOfContentDescriptionAndTooltip(ViewGroup viewGroup, int step, int total) {
        // The trim removes only the trailing newline from sumOfChildText; newlines between child
        // texts stay. For texts "Pair" and "Watch" at step 2 of 3 it gives "Pair\nWatch, 2/3".
        String description = sumOfChildText(viewGroup, true).trim() + ", " + step + "/" + total;
        viewGroup.setContentDescription(description);
        viewGroup.setTooltipText(description);
    }

    /** Spoken by the screen reader at once, e.g. a page title after the page changes. */
    public static void announce(Activity activity, String text) {
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().getDecorView().announceForAccessibility(text);
        }
    }

    /** True while a screen reader (touch exploration) is on. */
    public static boolean isAccessibilityEnabled(Context context) {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Both checks must pass; a running accessibility service without touch exploration gives
        // false, as does a missing manager.
        return manager != null && manager.isEnabled() && manager.isTouchExplorationEnabled();
    }

    public static String sumOfChildText(ViewGroup viewGroup) {
        return sumOfChildText(viewGroup, true);
    }

    /**
     * Walks children depth-first; with onlyVisible an INVISIBLE or GONE child is skipped with its
     * whole subtree, and views that are neither groups nor TextViews add nothing.
     */
    public static String sumOfChildText(ViewGroup viewGroup, boolean onlyVisible) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            if (!onlyVisible || childAt.getVisibility() == View.VISIBLE) {
                if (childAt instanceof ViewGroup) {
                    String sumOfChildText = sumOfChildText((ViewGroup) childAt, onlyVisible);
                    // A nested group's text already ends in a newline and gets one more, so a
                    // group holding "A" followed by a TextView "B" yields "A\n\nB\n"; groups with
                    // no text add nothing.
                    if (!sumOfChildText.isEmpty()) {
                        sb.append(sumOfChildText);
                        sb.append("\n");
                    }
                } else if (childAt instanceof TextView) {
                    sb.append(((TextView) childAt).getText());
                    sb.append("\n");
                }
            }
        }
        return sb.toString();
    }
}

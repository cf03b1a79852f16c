/*
 * Binds the wrist guide layout, whose root is a ScrollView holding a LinearLayout with the ID
 * rootView and two buttons. bind looks up btnGoSetting, btnOk and that inner LinearLayout in this
 * order and throws a NullPointerException naming the first one missing. Because the inner layout's
 * ID is rootView, the public field takes that name, and the real root is kept in rootView_ and
 * returned by getRoot.
 */
package com.samsung.android.shealthmonitor.ecg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBindings;

import com.samsung.android.shealthmonitor.ecg.R;

public final class EcgWristGuideLayoutBinding {
    public final Button btnGoSetting;
    public final Button btnOk;
    /**
     * The inner LinearLayout found by ID, not the view getRoot returns.
     */
    public final LinearLayout rootView;
    private final ScrollView rootView_;

    private EcgWristGuideLayoutBinding(ScrollView scrollView, Button button, Button button2, LinearLayout linearLayout) {
        this.rootView_ = scrollView;
        this.btnGoSetting = button;
        this.btnOk = button2;
        this.rootView = linearLayout;
    }

    public ScrollView getRoot() {
        return this.rootView_;
    }

    public static EcgWristGuideLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static EcgWristGuideLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(R.layout.ecg_wrist_guide_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    public static EcgWristGuideLayoutBinding bind(View view) {
        int i = R.id.btnGoSetting;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.btnGoSetting);
        if (button != null) {
            i = R.id.btnOk;
            Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.btnOk);
            if (button2 != null) {
                // Set before the lookup, so a missing inner layout is reported as R.id.rootView.
                i = R.id.rootView;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.rootView);
                if (linearLayout != null) {
                    // The root is cast to ScrollView; any other root type raises
                    // ClassCastException rather than the missing-view error.
                    return new EcgWristGuideLayoutBinding((ScrollView) view, button, button2, linearLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}

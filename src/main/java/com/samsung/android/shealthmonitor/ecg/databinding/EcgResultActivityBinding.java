/*
 * Binds the views of the ECG result layout into typed fields, so callers reach them without
 * repeated lookups. inflate builds the layout from R.layout.ecg_result_activity, adds it to a
 * parent only when asked, and hands the root to bind. bind looks up each required child by ID in a
 * fixed order and throws a NullPointerException naming the first one that is absent. The root
 * FrameLayout is stored twice, as the private root and as ecgResultView, because bind passes the
 * same cast view for both. Instances come only from bind, since the constructor is private.
 */
package com.samsung.android.shealthmonitor.ecg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.shealthmonitor.ecg.R;

/**
 * Holds one final reference per required child of the result layout; bind fills all of them once
 * and they are never reassigned.
 */
public final class EcgResultActivityBinding {
    public final LinearLayout averageHR;
    public final TextView averageHRSubTitle;
    public final ImageView bpmIcon;
    public final View divider;
    public final Button doneButton;
    public final TextView ecgNoSymptomsText;
    public final ScrollView ecgResultScrollView;
    public final TextView ecgResultSubTitle;
    public final LinearLayout ecgResultSymptomList;
    public final TextView ecgResultTitle;
    public final FrameLayout ecgResultView;
    public final TextView ecgShowPhoneGuide;
    public final TextView ecgWarningGuide;
    public final TextView resultBpm;
    public final Button symptomButton;
    public final RecyclerView symptomList;
    public final ImageView warningIcon;

    /**
     * Takes the views in the order bind resolves them; the first and the twelfth arguments receive
     * the same root FrameLayout.
     */
    private EcgResultActivityBinding(FrameLayout frameLayout, LinearLayout linearLayout, TextView textView, ImageView imageView, View view, Button button, TextView textView2, ScrollView scrollView, TextView textView3, LinearLayout linearLayout2, TextView textView4, FrameLayout frameLayout2, TextView textView5, TextView textView6, TextView textView7, Button button2, RecyclerView recyclerView, ImageView imageView2) {
        this.rootView = frameLayout;
        this.averageHR = linearLayout;
        this.averageHRSubTitle = textView;
        this.bpmIcon = imageView;
        this.divider = view;
        this.doneButton = button;
        this.ecgNoSymptomsText = textView2;
        this.ecgResultScrollView = scrollView;
        this.ecgResultSubTitle = textView3;
        this.ecgResultSymptomList = linearLayout2;
        this.ecgResultTitle = textView4;
        this.ecgResultView = frameLayout2;
        this.ecgShowPhoneGuide = textView5;
        this.ecgWarningGuide = textView6;
        this.resultBpm = textView7;
        this.symptomButton = button2;
        this.symptomList = recyclerView;
        this.warningIcon = imageView2;
    }

    /**
     * Returns the FrameLayout that bind received as its argument, not a looked-up child.
     */
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Declared after the constructor, but it is still final and is set once there.
     */
    private final FrameLayout rootView;

    /**
     * Inflates with no parent, so no container is available to generate layout params for the
     * root, and the caller must add the root to a hierarchy itself.
     */
    public static EcgResultActivityBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The inflater is always told not to attach; the view is added by addView only when z is true,
     * so a null viewGroup is usable only together with z false.
     */
    public static EcgResultActivityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing viewGroup here, even when not attaching, lets the inflater create the root's
        // layout params from that parent.
        View viewInflate = layoutInflater.inflate(R.layout.ecg_result_activity, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    /**
     * i always holds the ID of the lookup in progress, so the error can name it; e.g. if averageHR
     * is found but averageHRSubTitle is not, i is R.id.averageHRSubTitle when the walk stops and
     * the message names that resource.
     */
    public static EcgResultActivityBinding bind(View view) {
        int i = R.id.averageHR;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.averageHR);
        if (linearLayout != null) {
            i = R.id.averageHRSubTitle;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.averageHRSubTitle);
            if (textView != null) {
                i = R.id.bpmIcon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.bpmIcon);
                if (imageView != null) {
                    i = R.id.divider;
                    // divider is kept as a plain View, so no cast is made and any view type with
                    // this ID is accepted.
                    View viewFindChildViewById = ViewBindings.findChildViewById(view, R.id.divider);
                    if (viewFindChildViewById != null) {
                        i = R.id.doneButton;
                        Button button = (Button) ViewBindings.findChildViewById(view, R.id.doneButton);
                        if (button != null) {
                            i = R.id.ecgNoSymptomsText;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.ecgNoSymptomsText);
                            if (textView2 != null) {
                                i = R.id.ecgResultScrollView;
                                ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, R.id.ecgResultScrollView);
                                if (scrollView != null) {
                                    i = R.id.ecgResultSubTitle;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.ecgResultSubTitle);
                                    if (textView3 != null) {
                                        i = R.id.ecgResultSymptomList;
                                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ecgResultSymptomList);
                                        if (linearLayout2 != null) {
                                            i = R.id.ecgResultTitle;
                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.ecgResultTitle);
                                            if (textView4 != null) {
                                                // The root itself is cast instead of looked up; a
                                                // root that is not a FrameLayout raises
                                                // ClassCastException here rather than the
                                                // missing-view error.
                                                FrameLayout frameLayout = (FrameLayout) view;
                                                i = R.id.ecgShowPhoneGuide;
                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.ecgShowPhoneGuide);
                                                if (textView5 != null) {
                                                    i = R.id.ecgWarningGuide;
                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.ecgWarningGuide);
                                                    if (textView6 != null) {
                                                        i = R.id.resultBpm;
                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.resultBpm);
                                                        if (textView7 != null) {
                                                            i = R.id.symptomButton;
                                                            Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.symptomButton);
                                                            if (button2 != null) {
                                                                i = R.id.symptomList;
                                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.symptomList);
                                                                if (recyclerView != null) {
                                                                    i = R.id.warningIcon;
                                                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.warningIcon);
                                                                    if (imageView2 != null) {
                                                                        // frameLayout is passed twice, once as the root and
                                                                        // once as ecgResultView.
                                                                        return new EcgResultActivityBinding(frameLayout, linearLayout, textView, imageView, viewFindChildViewById, button, textView2, scrollView, textView3, linearLayout2, textView4, frameLayout, textView5, textView6, textView7, button2, recyclerView, imageView2);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric ID left
        // in i into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}

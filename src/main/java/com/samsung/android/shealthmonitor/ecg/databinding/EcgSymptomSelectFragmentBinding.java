/*
 * Binds the ECG symptom selection fragment layout: a WearableRecyclerView plus an included bottom
 * button container, whose own fields are bound by BaseBottomButtonContainerBinding.bind. inflate
 * creates the layout and passes its root to bind, which checks both required children and throws a
 * NullPointerException naming the missing ID. The root is taken to be a RelativeLayout.
 */
package com.samsung.android.shealthmonitor.ecg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import androidx.wear.widget.WearableRecyclerView;

import com.samsung.android.shealthmonitor.base.databinding.BaseBottomButtonContainerBinding;
import com.samsung.android.shealthmonitor.ecg.R;

public final class EcgSymptomSelectFragmentBinding {
    public final BaseBottomButtonContainerBinding bottomButton;
    public final WearableRecyclerView ecgSymptomSelectRecyclerView;
    private final RelativeLayout rootView;

    private EcgSymptomSelectFragmentBinding(RelativeLayout relativeLayout, BaseBottomButtonContainerBinding baseBottomButtonContainerBinding, WearableRecyclerView wearableRecyclerView) {
        this.rootView = relativeLayout;
        this.bottomButton = baseBottomButtonContainerBinding;
        this.ecgSymptomSelectRecyclerView = wearableRecyclerView;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Only this three-argument form exists here; the inflater never attaches, and addView is
     * called only when z is true, so viewGroup must be non-null in that case.
     */
    public static EcgSymptomSelectFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(R.layout.ecg_symptom_select_fragment, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    public static EcgSymptomSelectFragmentBinding bind(View view) {
        // i starts at the bottom button ID, so a missing include is reported under that name.
        int i = R.id.bottom_button;
        View viewFindChildViewById = ViewBindings.findChildViewById(view, R.id.bottom_button);
        if (viewFindChildViewById != null) {
            // The included container is bound through its own binding class, which runs its own
            // lookups inside that subtree.
            BaseBottomButtonContainerBinding baseBottomButtonContainerBindingBind = BaseBottomButtonContainerBinding.bind(viewFindChildViewById);
            int i2 = R.id.ecgSymptomSelectRecyclerView;
            WearableRecyclerView wearableRecyclerView = (WearableRecyclerView) ViewBindings.findChildViewById(view, R.id.ecgSymptomSelectRecyclerView);
            if (wearableRecyclerView != null) {
                // The root is cast to RelativeLayout; any other root type raises
                // ClassCastException instead of the missing-view error.
                return new EcgSymptomSelectFragmentBinding((RelativeLayout) view, baseBottomButtonContainerBindingBind, wearableRecyclerView);
            }
            // i is switched to i2 only on this path, so the error names the recycler view when the
            // include was found but the list was not.
            i = i2;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}

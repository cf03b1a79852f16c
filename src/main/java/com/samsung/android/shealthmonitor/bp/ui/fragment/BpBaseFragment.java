/*
 * Base fragment that can optionally hand a layout resource to the AndroidX Fragment constructor.
 */
package com.samsung.android.shealthmonitor.bp.ui.fragment;

import androidx.fragment.app.Fragment;

public class BpBaseFragment extends Fragment {

    public BpBaseFragment() {}

    public BpBaseFragment(int layoutResId) {
        super(layoutResId);
    }
}

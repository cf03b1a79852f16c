/*
 * Builds a vertical list of expandable result cards, one per name in EcgConstant.POSSIBLES, and
 * lets a caller read and restore which cards are expanded. Each constructor inflates the container
 * layout and then adds one item per name in array order. Because of that order, the boolean arrays
 * passed to setExpand and returned by getExpand line up index by index with POSSIBLES. The list
 * holds the items only through weak references, while the container holds them as child views.
 */
package com.samsung.android.shealthmonitor.ecg.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.samsung.android.shealthmonitor.ecg.R;
import com.samsung.android.shealthmonitor.ecg.util.EcgConstant;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ShealthMonitorEcgOnBoardingPossibleResults extends LinearLayout {
    /**
     * Parallel to the children of the main container: entry i is the card built for POSSIBLES[i].
     */
    private List<WeakReference<ShealthMonitorEcgOnBoardingPossibleResultsItem>> mItems = new ArrayList<>();

    public ShealthMonitorEcgOnBoardingPossibleResults(Context context) {
        super(context);
        initView();
    }

    public ShealthMonitorEcgOnBoardingPossibleResults(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ShealthMonitorEcgOnBoardingPossibleResults(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view as root is what lets findViewById below find the main container.
        inflater.inflate(R.layout.shealth_monitor_ecg_on_boarding_possible_results, this, true);
        LinearLayout mainContainer = (LinearLayout) findViewById(R.id.shealth_monitor_ecg_on_boarding_possible_result_main_container);
        for (String name : EcgConstant.POSSIBLES) {
            ShealthMonitorEcgOnBoardingPossibleResultsItem item = new ShealthMonitorEcgOnBoardingPossibleResultsItem(getContext(), name);
            mItems.add(new WeakReference<>(item));
            mainContainer.addView(item);
        }
    }

    public void setExpand(boolean[] expand) {
        // The flags are applied only when the array length equals the item count. A null, empty or
        // mismatched array changes nothing; for example, three items and a two-element array leave
        // every card as it is.
        if (mItems != null && expand != null && mItems.size() > 0 && mItems.size() == expand.length) {
            for (int i = 0; i < expand.length; i++) {
                if (mItems.get(i).get() != null) mItems.get(i).get().showView(expand[i]);
            }
        }
    }

    public boolean[] getExpand() {
        boolean[] expand = null;
        // Returns null when there are no items. A reference that has been cleared is reported as
        // collapsed.
        if (mItems != null && mItems.size() > 0) {
            expand = new boolean[mItems.size()];
            for (int i = 0; i < mItems.size(); i++) {
                if (mItems.get(i).get() != null) expand[i] = mItems.get(i).get().isExpand();
                else expand[i] = false;
            }
        }
        return expand;
    }
}

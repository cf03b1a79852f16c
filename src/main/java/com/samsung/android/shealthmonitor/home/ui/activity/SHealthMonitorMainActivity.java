/*
 * Builds the home screen: onCreate sets the main layout, then initView adds one HomeCardItemView
 * per entry from loadItem to the layout's item container. loadItem calls init on a new
 * CardUIManager, takes its card entries and appends one more type-1 entry whose click starts the
 * label activity by class name. Each row's divider and background are then chosen from the entry's
 * type and its position in the list.
 */
package com.samsung.android.shealthmonitor.home.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.samsung.android.shealthmonitor.controller.BaseCardItem;
import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.home.R;
import com.samsung.android.shealthmonitor.home.ui.view.CardUIManager;
import com.samsung.android.shealthmonitor.home.ui.view.HomeCardItemView;
import com.samsung.android.shealthmonitor.ui.activity.BaseActivity;
import com.samsung.android.shealthmonitor.util.Utils;

import java.util.List;

public class SHealthMonitorMainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, which looks up main_item_container inside it.
        setContentView(R.layout.shealthmonitor_wear_main_activity);
        initView();
    }

    private void initView() {
        LinearLayout mainItemContainer = findViewById(R.id.main_item_container);
        // Counts the rows added so far, so the first row gets index 0.
        int index = 0;
        for (BaseCardItem item : loadItem()) {
            HomeCardItemView view = new HomeCardItemView(ContextHolder.getContext());
            mainItemContainer.addView(view);
            view.setData(item, index);
            // Type-1 rows drop the divider and take the bottom ripple background; the entry
            // appended in loadItem is type 1 and is always last, so it closes the list.
            if (item.getType() == 1) {
                view.setDividerVisibility(View.GONE);
                view.setBackground(R.drawable.selector_ripple_bottom_bg);
            } else if (item.getType() == 2 && index == 0) {
                view.setBackground(R.drawable.selector_ripple_top_bg);
            }
            index++;
        }
    }

    private List<BaseCardItem> loadItem() {
        CardUIManager cardUIManager = new CardUIManager();
        cardUIManager.init();
        List<BaseCardItem> list = cardUIManager.getBaseCardList(this);
        // Image id -1 is never read for this entry, because setData only loads the image for type
        // 2.
        list.add(new BaseCardItem(1, R.string.shealthmonitor_home_information, -1,
                            v -> Utils.startActivityByClassName(this, "com.samsung.android.shealthmonitor.home.ui.activity.SHealthMonitorLabelActivity", 0)));
        return list;
    }
}

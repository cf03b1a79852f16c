/*
 * One row of the home list, holding the main container, icon, title and divider from
 * base_selector_card. setData fills the row from a BaseCardItem and puts the item's click listener
 * on the main container. setDividerVisibility and setBackground then adjust that row.
 */
package com.samsung.android.shealthmonitor.home.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.samsung.android.shealthmonitor.controller.BaseCardItem;
import com.samsung.android.shealthmonitor.home.R;

public class HomeCardItemView extends LinearLayout {

    private LinearLayout mMain;
    private ImageView mImage;
    private TextView mText;
    private View mDivider;

    public HomeCardItemView(Context context) {
        super(context);
        initView(context);
    }

    public HomeCardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeCardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors call this, so the child views exist before any setter runs.
     */
    private void initView(Context context) {
        inflate(context, R.layout.base_selector_card, this);

        mMain = findViewById(R.id.mMain);
        mImage = findViewById(R.id.mImage);
        mText = findViewById(R.id.mTitleText);
        mDivider = findViewById(R.id.mDivider);
    }

    public void setData(BaseCardItem item, int position) {
        // Type 2 shows the item's image; type 1 hides the image and indents the title instead; any
        // other type leaves the image as inflated. The position argument is not read.
        if (item.getType() == 2) {
            mImage.setImageResource(item.getImageId());
            mImage.setVisibility(View.VISIBLE);
        } else if (item.getType() == 1) {
            // LayoutParams here is LinearLayout.LayoutParams, so this cast assumes the title's
            // parent is a LinearLayout.
            LayoutParams params = (LayoutParams) mText.getLayoutParams();
            // getDimension returns pixels as a float; the int cast drops the fraction.
            params.setMarginStart((int) this.getResources().getDimension(R.dimen.base_dimen_value_15));
            mText.setLayoutParams(params);
            mImage.setVisibility(View.GONE);
        }
        mText.setText(item.getTextId());
        mText.setEnabled(true);
        mText.setSelected(true);
        // Clicks go to mMain, not to this view itself, so a listener set on the HomeCardItemView
        // would not receive taps on the row content.
        mMain.setOnClickListener(item.getClickListener());
    }

    public void setDividerVisibility(int visibility) {
        if (mDivider != null) mDivider.setVisibility(visibility);
    }

    /**
     * Takes a drawable resource id, so it is an overload beside View.setBackground(Drawable); it
     * changes mMain, not this view, and loads with no theme.
     */
    public void setBackground(int drawable) {
        mMain.setBackground(ResourcesCompat.getDrawable(getResources(), drawable, null));
    }
}

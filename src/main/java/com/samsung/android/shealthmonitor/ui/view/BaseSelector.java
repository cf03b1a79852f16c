/*
 * Compound selector button that inflates a body, a label and an icon into itself. Subclasses
 * supply the label and the selected and unselected icon resources. setSelect swaps text colour,
 * icon, icon alpha and body background together, then records the state that isSelected reports.
 * Every constructor runs initView, which finishes with setSelect(false). The subclass's
 * getButtonText and icon getters are therefore called during superclass construction, before the
 * subclass's own field initialisers run, so they must not depend on those fields.
 */
package com.samsung.android.shealthmonitor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.samsung.android.shealthmonitor.base.R;

public abstract class BaseSelector extends LinearLayout {
    private LinearLayout mBody;
    private TextView mText;
    private ImageView mImage;
    /**
     * Kept apart from View's own selected state; only setSelect changes it.
     */
    private boolean mIsSelected = false;

    public BaseSelector(Context context) {
        super(context);
        initView();
    }

    public BaseSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BaseSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    protected abstract int getSelectImageResourceId();
    protected abstract int getUnSelectImageResourceId();
    public abstract String getButtonText();

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.shealth_monitor_base_selector_button_item, this, true);
        mBody = findViewById(R.id.shealth_monitor_base_selector);
        mText = findViewById(R.id.shealth_monitor_base_selector_text);
        mImage = findViewById(R.id.shealth_monitor_base_selector_img);
        // New selectors always start in the unselected look.
        setSelect(false);
    }

    public void setSelect(boolean isSelected) {
        // The label is re-read from the subclass on every call, so a changed getButtonText result
        // shows on the next toggle.
        mText.setText(getButtonText());
        if (isSelected) {
            mText.setTextColor(getContext().getResources().getColor(com.samsung.android.shealthmonitor.R.color.material_base_selector_txt_select));
            mImage.setBackgroundResource(getSelectImageResourceId());
            mImage.setAlpha(1f);
            mBody.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shealth_monitor_base_selector_bg_select));
        } else {
            mText.setTextColor(getContext().getResources().getColor(com.samsung.android.shealthmonitor.R.color.material_base_selector_txt_unselect));
            mImage.setBackgroundResource(getUnSelectImageResourceId());
            // Unselected icons are drawn at half opacity; selected ones are restored to full
            // opacity.
            mImage.setAlpha(0.5f);
            mBody.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shealth_monitor_base_selector_bg_unselect));
        }
        // Recorded only after all visuals are applied.
        mIsSelected = isSelected;
    }

    /**
     * Overrides View.isSelected to report setSelect's flag, not the framework's selected state.
     */
    @Override
    public boolean isSelected() {
        return mIsSelected;
    }

    /**
     * Returns the inner body's layout params, not this view's. Callers can resize the body through
     * them.
     */
    public ViewGroup.LayoutParams getBodyLayoutParam() {
        return mBody.getLayoutParams();
    }
}

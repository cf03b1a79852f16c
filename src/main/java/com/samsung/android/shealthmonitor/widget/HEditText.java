/*
 * Keeps an edit text's background tint in one of three color states: normal, focused or error. An
 * optional TextView supplied through setErrorView carries the error message. setErrorText and
 * removeErrorText show or hide that view, and they do nothing until it is set. On focus changes,
 * the error view's visibility takes priority over focus when the tint is chosen.
 */
package com.samsung.android.shealthmonitor.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.samsung.android.shealthmonitor.base.R;

public class HEditText extends AppCompatEditText {

    private TextView mErrorView;
    /**
     * Set TRUE by setErrorText and FALSE by removeErrorText; isErrorStatus unboxes it.
     */
    private Boolean mErrorStatus;

    /**
     * Constructor method instantiating the custom edit text, as in XML
     *
     * @param context Context
     * @param attrs set of attributes associated with the edit text in the XML
     * @param defStyleAttr style.xml or default
     */
    public HEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mErrorView = null;
        mErrorStatus = Boolean.FALSE;
        initializeView(attrs, defStyleAttr, 0);
    }

    public HEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    /**
     * Picks the starting tint from the current focus state.
     */
    private void initializeView(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if(isFocused()) {
            setBackgroundTintList(getResources().getColorStateList(R.color.edittext_text_focused, null));
        } else {
            setBackgroundTintList(getResources().getColorStateList(R.color.edittext_text_normal, null));
        }
    }

    public void setErrorView(TextView errorView) {
        mErrorView = errorView;
    }

    /**
     * Shows the error view even for empty text and sets the error status to TRUE either way. The
     * error tint is used only when the shown text is non-empty; for example, "" gives the focused
     * tint, whether or not the field has focus.
     */
    public void setErrorText(String errorText) {
        if (mErrorView == null) {
            return;
        }
        mErrorView.setText(errorText);
        mErrorView.setVisibility(View.VISIBLE);
        mErrorStatus = Boolean.TRUE;
        if (!TextUtils.isEmpty(mErrorView.getText().toString())) {
            setBackgroundTintList(getResources()
                    .getColorStateList(R.color.edittext_text_error, null));
        } else {
            setBackgroundTintList(getResources().getColorStateList(R.color.edittext_text_focused,
                    null));
        }
    }

    public void removeErrorText() {
        if (mErrorView == null) {
            return;
        }

        // Clearing the error returns the tint to focused or normal, depending on the current
        // focus.
        mErrorView.setText("");
        mErrorView.setVisibility(View.GONE);
        mErrorStatus = Boolean.FALSE;

        if (isFocused()) {
            setBackgroundTintList(getResources()
                    .getColorStateList(R.color.edittext_text_focused, null));
        } else {
            setBackgroundTintList(getResources().getColorStateList(R.color.edittext_text_normal,
                    null));
        }
    }

    public boolean isErrorStatus() {
        return mErrorStatus;
    }

    /**
     * Chooses the tint after the superclass has handled the change. A visible error view keeps the
     * error tint whether the field is focused or not; otherwise the tint is focused or normal
     * according to the new focus. The check uses the error view's visibility, not mErrorStatus.
     */
    @Override
    protected void onFocusChanged(boolean focused, int direction,
                                  @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        ColorStateList colorStateList;
        if (focused) {
            if(mErrorView == null) {
                colorStateList = getResources().getColorStateList(R.color.edittext_text_focused, null);
            } else {
                if (mErrorView.getVisibility() == View.VISIBLE) {
                    colorStateList = getResources()
                            .getColorStateList(R.color.edittext_text_error, null);
                } else {
                    colorStateList = getResources()
                            .getColorStateList(R.color.edittext_text_focused, null);
                }
            }
        } else {
            if(mErrorView == null) {
                colorStateList = getResources().getColorStateList(R.color.edittext_text_normal, null);
            } else {
                if (mErrorView.getVisibility() == View.VISIBLE) {
                    colorStateList = getResources()
                            .getColorStateList(R.color.edittext_text_error, null);
                } else {
                    colorStateList = getResources()
                            .getColorStateList(R.color.edittext_text_normal, null);
                }
            }
        }

        setBackgroundTintList(colorStateList);
    }
}

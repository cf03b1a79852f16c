/*
 * Text view with the same apply-up-to-large text mode as HTextButton: when the XML attribute is
 * set and the XML text size is in sp, the size is stored and re-applied in dp units, via
 * Utils.getApplyUpToLargeTextSizeByDp, before every measure. Both constructors read the attribute,
 * and the setTextSize overrides either keep the mode or leave it.
 */
package com.samsung.android.shealthmonitor.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.samsung.android.shealthmonitor.base.R;
import com.samsung.android.shealthmonitor.util.Utils;

public class HTextView extends AppCompatTextView {

    private float mTextSize = -1;
    private boolean mIsApplyUpToLarge = false;

    public HTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSizeFromAttribute(attrs);
    }

    public HTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTextSizeFromAttribute(attrs);
    }

    @SuppressLint("CustomViewStyleable")
    private void setTextSizeFromAttribute(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        final TypedArray a =
                getContext().obtainStyledAttributes(attrs, R.styleable.common_text_view, 0, 0);
        mIsApplyUpToLarge = a.getBoolean(R.styleable.common_text_view_applyUpToLarge, false);
        a.recycle();

        if (!mIsApplyUpToLarge) {
            return;
        }

        final Pair<Float, Integer> textsizePair = Utils.getTextSize(getContext(), attrs);
        // A size given in any unit other than sp turns the mode off, so sizes in dp or px are
        // never rescaled.
        mIsApplyUpToLarge = mIsApplyUpToLarge && textsizePair.second == TypedValue.COMPLEX_UNIT_SP;
        mTextSize = textsizePair.first;
    }

    @Override
    public void setTextSize(int unit, float size) {
        // An sp request in the mode re-applies the stored size in dp and ignores the given one;
        // any other unit leaves the mode and clears the stored size.
        if (mIsApplyUpToLarge && unit == TypedValue.COMPLEX_UNIT_SP) {
            setTextSizeInternal(mTextSize);
        } else {
            mTextSize = -1;
            mIsApplyUpToLarge = false;
            super.setTextSize(unit, size);
        }
    }

    @Override
    public void setTextSize(float size) {
        // In the mode, the single-argument form is applied as dp without changing the stored size,
        // so the next measure overrides it.
        if (mIsApplyUpToLarge) {
            setTextSizeInternal(size);
        } else {
            super.setTextSize(size);
        }
    }

    private void setTextSizeInternal(float size) {
        super.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Recomputes the size before measuring so the measured bounds match the text that is
        // drawn.
        applyUpToLargeLevel();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void applyUpToLargeLevel() {
        if (mIsApplyUpToLarge && mTextSize != -1) {
            setTextSizeInternal(Utils.getApplyUpToLargeTextSizeByDp(getContext(), mTextSize));
        }
    }
}

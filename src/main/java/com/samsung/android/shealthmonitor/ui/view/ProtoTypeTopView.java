/*
 * Abstract top strip that inflates proto_type_view into itself and keeps its root layout for
 * tinting and geometry. It holds the host activity only weakly and reports it as cleared once it
 * is gone, finishing or destroyed. setBgColor blends the subclass-set red, green and blue
 * components toward white and tints the root. Touches are handed to an optional listener but never
 * consumed. The margin and width getters read the root's measured size and position, so they are
 * meaningful only after layout.
 */
package com.samsung.android.shealthmonitor.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.samsung.android.shealthmonitor.base.R;

import java.lang.ref.WeakReference;

public abstract class ProtoTypeTopView extends LinearLayout implements View.OnClickListener, View.OnTouchListener {
    /**
     * A weak reference, so the view does not keep a finished activity alive.
     */
    protected WeakReference<AppCompatActivity> mActivity;
    protected Context mContext;
    protected LinearLayout mRoot;

    protected int mBlueColor;
    protected int mGreenColor;
    protected int mRedColor;
    /**
     * Returned by getBcColor. It is never assigned in this class, so it stays 0 unless a subclass
     * sets it.
     */
    protected int mMyColor;

    private View.OnTouchListener mTouchListener = null;

    public ProtoTypeTopView(Context context) {
        super(context);
        initView(context);
    }

    public ProtoTypeTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProtoTypeTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Called from every constructor. An override therefore runs before any subclass field
     * initialisers.
     */
    @SuppressLint("ClickableViewAccessibility")
    protected void initView(Context context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.proto_type_view, this, true);
        mRoot = findViewById(R.id.proto_type_root);
    }

    public void onResume() {
    }

    public void setActivity(AppCompatActivity activity) {
        mActivity = new WeakReference<>(activity);
    }

    public AppCompatActivity getActivity() {
        return (mActivity != null ? mActivity.get() : null);
    }

    /**
     * True when no activity was set, it has been collected, or it is finishing or destroyed.
     */
    public boolean isActivityCleared() {
        Activity activity = getActivity();
        return (activity == null) ||
                activity.isFinishing() ||
                activity.isDestroyed();
    }

    public int getBcColor() {
        return mMyColor;
    }

    /**
     * Each channel c becomes c + (int)((255 - c) * ratio). Ratio 0 keeps the colour and 1 gives
     * white; for example red 100 at ratio 0.5 gives 100 + 77 = 177. Each channel stays within
     * 0..255 only for ratio between 0 and 1, and the colour fields must be set before calling.
     */
    public void setBgColor(float ratio) {
        int red = mRedColor;
        int green = mGreenColor;
        int blue = mBlueColor;

        int i = ((int) ((255 - red) * ratio)) + red;
        // Red moves to bits 16 to 23, and the alpha byte is forced to 0xFF so the tint is opaque.
        i = (i << 16) | 0xFF000000;
        // Shift binds tighter than OR, so green lands in bits 8 to 15 and blue in the low byte.
        i = i | (((int) ((255 - green) * ratio)) + green) << 8 | (((int) ((255 - blue) * ratio)) + blue);
        mRoot.setBackgroundTintList(ColorStateList.valueOf(i));
    }

    @Override
    public void onClick(View v) {
    }

    public void setTouchListener(View.OnTouchListener touchListener) {
        mTouchListener = touchListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mTouchListener != null) {
            mTouchListener.onTouch(v, event);
        }
        return false;
    }

    public int getBodyWidth() {
        if (mRoot != null) {
            return mRoot.getMeasuredWidth();
        } else {
            // Without a root it reports 1, not 0. Before layout the root's measured width is still
            // 0.
            return 1;
        }
    }

    public float getTopMargin() {
        return mRoot != null ? mRoot.getY() : 0f;
    }

    public float getStartMargin() {
        return mRoot != null ? mRoot.getX() : 0f;
    }

    public float getEndMargin() {
        // Space to the right of the root; for example, width 1080, root width 1000 and root x 40
        // give 40.
        return mRoot != null ? (getMeasuredWidth() - mRoot.getMeasuredWidth() - mRoot.getX()) : 0f;
    }
}

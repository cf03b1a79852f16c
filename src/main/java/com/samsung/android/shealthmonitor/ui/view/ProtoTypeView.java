/*
 * Abstract card view that inflates proto_type_view, keeps its root and a name label, and routes
 * the label's clicks and touches through itself. Clicks go to an optional listener, and touches to
 * an optional listener without being consumed. setActivity stores the activity weakly and then
 * calls the subclass's onInit, so subclass setup runs only once an activity is supplied.
 * setBgColor tints the root by blending subclass-set RGB components toward white, and the geometry
 * getters read the root after layout. Pause, resume, gesture and skip hooks do nothing here beyond
 * logging; onReset and onExpanded are left to subclasses.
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GestureDetectorCompat;

import com.samsung.android.shealthmonitor.base.R;
import com.samsung.android.shealthmonitor.util.LOG;

import java.lang.ref.WeakReference;

public abstract class ProtoTypeView  extends LinearLayout implements View.OnClickListener, View.OnTouchListener {
    protected TextView mNameText;
    protected WeakReference<AppCompatActivity> mActivity;
    protected Context mContext;
    protected LinearLayout mRoot;

    protected int mBlueColor;
    protected int mGreenColor;
    protected int mRedColor;
    protected int mMyColor;

    /**
     * The outside click target; onClick forwards to it only when it is set.
     */
    private View.OnClickListener mListener = null;
    private View.OnTouchListener mTouchListener = null;

    public ProtoTypeView(Context context) {
        super(context);
        initView(context);
    }

    public ProtoTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProtoTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Runs from every constructor and points the name label's click and touch events at this view,
     * which forwards them.
     */
    @SuppressLint("ClickableViewAccessibility")
    protected void initView(Context context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.proto_type_view, this, true);
        mRoot = findViewById(R.id.proto_type_root);
        mNameText = findViewById(R.id.proto_type_view_name);
        mNameText.setOnClickListener(this);
        mNameText.setOnTouchListener(this);
    }

    public int getBcColor() {
        return mMyColor;
    }

    /**
     * Same blend toward white: green 200 at ratio 0.25 gives 200 + (int)13.75 = 213. Ratio 1 gives
     * an opaque white tint.
     */
    public void setBgColor(float ratio) {
        int red = mRedColor;
        int green = mGreenColor;
        int blue = mBlueColor;

        int i = ((int) ((255 - red) * ratio)) + red;
        // Places red in bits 16 to 23 and forces full alpha.
        i = (i << 16) | 0xFF000000;
        i = i | (((int) ((255 - green) * ratio)) + green) << 8 | (((int) ((255 - blue) * ratio)) + blue);
        mRoot.setBackgroundTintList(ColorStateList.valueOf(i));
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            mListener.onClick(v);
        }
    }

    public void setClickListener(View.OnClickListener listener) {
        mListener = listener;
    }

    public void setTouchListener(View.OnTouchListener touchListener) {
        mTouchListener = touchListener;
    }

    /**
     * Only the click route is toggled; touch forwarding from the label stays attached.
     */
    public void setNamClickable(boolean isClickable) {
        if (isClickable) {
            mNameText.setOnClickListener(this);
        } else {
            mNameText.setOnClickListener(null);
        }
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
            // Without a root it reports 1 instead of a measured width.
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
        // Right-hand gap: this view's width minus the root's width and x offset, for example 720 -
        // 680 - 20 = 20.
        return mRoot != null ? (getMeasuredWidth() - mRoot.getMeasuredWidth() - mRoot.getX()) : 0f;
    }

    /**
     * onInit runs on every call, so setting an activity twice repeats subclass setup. Inside
     * onInit, getActivity returns the activity just passed.
     */
    public void setActivity(AppCompatActivity activity) {
        mActivity = new WeakReference<>(activity);
        onInit();
    }

    public AppCompatActivity getActivity() {
        return (mActivity != null ? mActivity.get() : null);
    }

    public boolean isActivityCleared() {
        Activity activity = getActivity();
        return (activity == null) ||
                activity.isFinishing() ||
                activity.isDestroyed();
    }

    protected abstract void onInit();

    /**
     * Empty lifecycle hooks that subclasses may override.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    public abstract void onReset(float ratioY);

    public abstract void onExpanded();

    /**
     * The detector is ignored here.
     */
    public void setGestureDetector(GestureDetectorCompat detector) {
    }

    /**
     * Only logs the requested value; no click skipping happens in this class.
     */
    public void setSkipClick(boolean isSkip) {
        LOG.i("S HealthMonitor - " + ProtoTypeView.class.getSimpleName(), " [setSkipClick] set : " + isSkip);
    }
}

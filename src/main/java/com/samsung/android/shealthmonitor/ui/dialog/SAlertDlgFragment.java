/*
 * Shows a dialog pinned to the bottom of the screen. Its title, body, custom content view and up
 * to three buttons are all driven by an arguments Bundle that the nested Builder fills under fixed
 * string keys. Click, dismiss, cancel, back-press, switch and content callbacks are handed over
 * through private setters rather than through the Bundle. onCreateView reads that Bundle, inflates
 * the layout, picks a button arrangement from the "type" value and wires the click handlers. For
 * the two- and three-button types, layout listeners watch for cut-off button labels and then call
 * showVerticalButtonLayout, which swaps the button container's contents once and rebinds the
 * button fields and handlers. Lifecycle overrides reset that swap flag, track saved state and
 * detach the custom content view.
 */
package com.samsung.android.shealthmonitor.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Layout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.samsung.android.shealthmonitor.base.R;
import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.ui.dialog.listener.ContentInitializationListener;
import com.samsung.android.shealthmonitor.ui.dialog.listener.OnBackPressedListener;
import com.samsung.android.shealthmonitor.ui.dialog.listener.OnDialogCancelListener;
import com.samsung.android.shealthmonitor.ui.dialog.listener.OnDialogDismissListener;
import com.samsung.android.shealthmonitor.ui.dialog.listener.OnNegativeButtonClickListener;
import com.samsung.android.shealthmonitor.ui.dialog.listener.OnNeutralButtonClickListener;
import com.samsung.android.shealthmonitor.ui.dialog.listener.OnPositiveButtonClickListener;
import com.samsung.android.shealthmonitor.util.AccessibilityUtil;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.widget.HTextButton;

public class SAlertDlgFragment extends DialogFragment {
    private static final String TAG = "S HealthMonitor - " + SAlertDlgFragment.class.getSimpleName();

    /**
     * Type no button
     */
    private static final int TYPE_NULL = 0;
    /**
     * Type one negative button
     */
    private static final int TYPE_N_BUTTON = 2;

    /**
     * Type one positive button
     */
    private static final int TYPE_P_BUTTON = 1;

    /**
     * Type positive button and negative button
     */
    private static final int TYPE_P_N_BUTTON = 3;

    /** Type positive button, negative button and neutral button */
    private static final int TYPE_THREE_BUTTON = 4;

    /**
     * Style resource passed to setStyle in onCreate; the no-argument constructor, which
     * Builder.build uses, fills it with SAlertDialogTheme.
     */
    private int mTheme;
    private TextView mTitleTextView;
    private HTextButton mPositiveButton;
    private HTextButton mNegativeButton;
    private HTextButton mNeutralButton;
    /**
     * Copied from the "is_full_size" argument; when true and a custom content layout is set, the
     * content container gets a fixed width of 302 dp.
     */
    private boolean mCheckFullSize = false;

    /**
     * Starts as the two-button type but is overwritten with the "type" argument in onCreateView
     * before any button wiring reads it.
     */
    private int mButtonType = TYPE_P_N_BUTTON;

    private OnNegativeButtonClickListener mOnNegativeClickListener;
    private OnPositiveButtonClickListener mOnPositiveClickListener;
    private OnNeutralButtonClickListener mOnNeutralClickListener;
    private OnDialogDismissListener mOnDismissListener;
    private OnDialogCancelListener mOnCancelListener;
    /**
     * These handlers live only in fields and never go into the arguments Bundle, so they exist
     * only on the instance the Builder configured.
     */
    private OnBackPressedListener mOnBackPressedListener;

    /**
     * Only when this is non-null does onCreateView show the dialog_switch view and attach it.
     */
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener;

    /**
     * Holds the button views; the three-button type and showVerticalButtonLayout both replace its
     * children, so the button fields must be re-read from the new views after each swap.
     */
    private FrameLayout mButtonContainer;

    /**
     * The inflated custom content, kept so onDestroyView can take it out of its parent container.
     */
    private View mContentView;
    private ContentInitializationListener mContentInitialListener;

    /**
     * Labels resolved in onCreateView are kept here so showVerticalButtonLayout can put the same
     * text on the freshly inflated buttons without reading the resource ids again.
     */
    private String mPositiveText;
    private String mNegativeText;
    private String mNeutralText;

    /**
     * Copied from "prevent_double_click"; only the positive button handlers consult it, through
     * isSkipDoubleClick.
     */
    private boolean mPreventDoubleClick = false;
    /**
     * SystemClock.elapsedRealtime of the last accepted positive click, in milliseconds; 0 until
     * the first one is accepted.
     */
    private long mLastClickTime = 0;
    /**
     * Set by showVerticalButtonLayout so the swap happens once even though the layout listeners
     * fire on every layout pass; onDismiss clears it again.
     */
    private boolean mIsShowingVerticalButton = false;
    /**
     * True from onSaveInstanceState until the next onResume; the neutral button in the vertical
     * three-button layout uses it to choose between dismiss and dismissAllowingStateLoss.
     */
    private boolean mIsInstanceStateSaved = false;

    public SAlertDlgFragment() {
        this(R.style.SAlertDialogTheme);
    }

    public SAlertDlgFragment(final int theme) {
        mTheme = theme;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME leaves the framing to the theme and the inflated layout; setStyle has to
        // run before onCreateDialog builds the dialog with getTheme().
        setStyle(DialogFragment.STYLE_NO_FRAME, mTheme);
        // Retaining the instance keeps the listener fields, which are not in the Bundle, across
        // configuration changes.
        setRetainInstance(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // A plain Dialog subclass lets window setup and back handling be overridden; getTheme
        // returns the style set in onCreate.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            protected void onCreate(final Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

                // Full width, height wrapped to the content, gravity at the bottom edge;
                // SOFT_INPUT_ADJUST_RESIZE makes the window resize when the soft keyboard opens,
                // so the content is pushed up instead of being covered.
                final Window window = getWindow();
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                final WindowManager.LayoutParams params = window.getAttributes();
                params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
                params.gravity = Gravity.BOTTOM;
                window.setAttributes(params);
            }

            @Override
            public void onBackPressed() {
                // A registered back listener fully replaces the default handling, so the dialog
                // stays open on back unless that listener closes it.
                if (mOnBackPressedListener != null) {
                    mOnBackPressedListener.onBackPressed();
                } else {
                    super.onBackPressed();
                }
            }
        };
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        View diaView = null;
        // Inflated with attachToRoot false because DialogFragment attaches the returned view to
        // the dialog itself.
        diaView = inflater.inflate(R.layout.baseui_alert_dialog, container, false);

        final FrameLayout titleLayout = (FrameLayout) diaView.findViewById(R.id.alert_title_container);
        mTitleTextView = (TextView) diaView.findViewById(R.id.title);
        final FrameLayout contentLayout = (FrameLayout) diaView.findViewById(R.id.content_container);
        final TextView contentTextView = (TextView) diaView.findViewById(R.id.alert_text);
        mButtonContainer = (FrameLayout) diaView.findViewById(R.id.buttons_container);
        mPositiveButton = (HTextButton) diaView.findViewById(R.id.positive_button);
        mNegativeButton = (HTextButton) diaView.findViewById(R.id.negative_button);
        final View buttonDivider = diaView.findViewById(R.id.button_divider);

        // Every key read below is written by Builder.build; the checks against -1 assume a
        // Builder-filled bundle, where unset ids are stored as -1 rather than left to the getInt
        // default of 0.
        final Bundle bundle = getArguments();

        getDialog().setCanceledOnTouchOutside(
                bundle.getBoolean("is_canceled_on_touch_outside", true));

        // Minimum height in pixels from setMinHeight; 0, the Builder default, or any negative
        // value leaves the layout's own minimum.
        if (bundle.getInt("is_set_min_height", 0) > 0) {
            diaView.findViewById(R.id.fringe_layout).setMinimumHeight(bundle.getInt("is_set_min_height"));
        }

        // Captured as a final local so the click handlers below can read it; the handlers built
        // later by showVerticalButtonLayout read the same key again through isAutoDismissEnabled.
        final boolean isAutoDismiss = bundle.getBoolean("is_auto_dismiss", true);

        // A title resource id takes priority; the title text is used only when the id is -1, which
        // the Builder's string constructor leaves in place.
        if (bundle.getInt("title_res_id") != -1) {
            mTitleTextView.setText(getString(bundle.getInt("title_res_id")));
        } else if (bundle.getString("title_text") != null) {
            mTitleTextView.setText(bundle.getString("title_text"));
        }
        // GONE rather than INVISIBLE, so a hidden title takes no space.
        if (bundle.getBoolean("is_hide_title", false) == true) {
            titleLayout.setVisibility(View.GONE);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
        }
        mPreventDoubleClick = bundle.getBoolean("prevent_double_click", false);
        mCheckFullSize = bundle.getBoolean("is_full_size", false);
        // Same priority as the title: a content resource id wins over content text, and the text
        // is read as a CharSequence so any spans survive.
        if (bundle.getInt("content_res_id") != -1) {
            contentTextView.setText(getString(bundle.getInt("content_res_id")));
        } else if (bundle.getCharSequence("content_text") != null) {
            contentTextView.setText(bundle.getCharSequence("content_text"));
        }
        if (bundle.getString("content_description") != null) {
            contentTextView.setContentDescription(bundle
                    .getString("content_description"));
        }
        // A custom layout replaces the plain text body, which is hidden with GONE.
        if (bundle.getInt("content_view_id") != -1) {
            contentTextView.setVisibility(View.GONE);
            if (mCheckFullSize) {
                // Example: at a display density of 2.0 the 302 dp width becomes 604 px; the height
                // of 0 with weight 1.0 lets a weighted LinearLayout parent size it from the space
                // left over.
                final int paddingVal = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        302,getActivity().getResources().getDisplayMetrics());
                contentLayout.setLayoutParams(new LinearLayout.LayoutParams(paddingVal,0,1.0f));
            }
            final FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // If inflation throws, the error is printed, mContentView stays null and nothing is
            // added, yet the initialization listener below still runs and receives that null view.
            try {
                mContentView = inflater.inflate(bundle.getInt("content_view_id"), null);
                contentLayout.addView(mContentView, contentParams);
            } catch (final Exception e) {
                e.printStackTrace();
            }
            // The listener gets the inflated view along with the activity, dialog and arguments so
            // the caller can fill in its own widgets; it runs before the button type is applied.
            if (mContentInitialListener != null) {
                mContentInitialListener.onContentInitialization(mContentView, this.getActivity(),
                        getDialog(), getArguments(), new OKButtonHandler(
                        diaView.findViewById(R.id.positive_button)));
            }
        }

        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(getDialog().getWindow().getAttributes());
        getDialog().getWindow().setAttributes(params);

        // "type" should hold one of the TYPE_ constants; any other value falls to default and
        // leaves the inflated buttons as the layout defines them, still wired by the handlers
        // below.
        mButtonType = bundle.getInt("type");

        switch (mButtonType) {
        case TYPE_P_BUTTON:
            mButtonType = TYPE_P_BUTTON;
            // If no positive text was set, the Builder stored 0, getString(0) throws
            // Resources.NotFoundException, and the catch skips every later step, so the negative
            // button and divider stay visible.
            try {
                mPositiveText = getString(bundle.getInt("positive_text_id"));

                mNegativeButton.setVisibility(View.GONE);
                buttonDivider.setVisibility(View.GONE);
                mPositiveButton.setText(mPositiveText);

                // An explicit color int wins; otherwise a color state list resource is used; -1 in
                // both keeps the layout's own color.
                if (bundle.getInt("positive_text_color") != -1) {
                    mPositiveButton.setTextColor(
                            bundle.getInt("positive_text_color"));
                } else if (bundle.getInt("positive_text_color_list") != -1) {
                    mPositiveButton.setTextColor(getResources().getColorStateList(
                            bundle.getInt("positive_text_color_list")));
                }
            } catch (final Exception e) {
                LOG.d(TAG, "onCreateView() - Exception for TYPE_P_BUTTON");
            }
            break;
        case TYPE_N_BUTTON:
            mButtonType = TYPE_N_BUTTON;
            try {
                mNegativeText = getString(bundle.getInt("negative_text_id"));
                mPositiveButton.setVisibility(View.GONE);
                buttonDivider.setVisibility(View.GONE);
                mNegativeButton.setText(mNegativeText);
                // Applied whenever the label resolved, since the Builder always supplies a value,
                // by default common_dialog_button_text_color.
                mNegativeButton.setTextColor(bundle.getInt("negative_text_color"));
            } catch (final Exception e) {
                LOG.d(TAG, "onCreateView() - Exception for TYPE_N_BUTTON");
            }
            break;
        case TYPE_P_N_BUTTON:
            mButtonType = TYPE_P_N_BUTTON;
            try {
                mPositiveText = getString(bundle.getInt("positive_text_id"));
                mNegativeText = getString(bundle.getInt("negative_text_id"));
                mPositiveButton.setText(mPositiveText);
                mNegativeButton.setText(mNegativeText);
                // Shows the divider between the two buttons, which the single-button types hide.
                buttonDivider.setVisibility(View.VISIBLE);

                if (bundle.getInt("positive_text_color") != -1) {
                    mPositiveButton.setTextColor(
                            bundle.getInt("positive_text_color"));
                } else if (bundle.getInt("positive_text_color_list") != -1) {
                    mPositiveButton.setTextColor(getResources().getColorStateList(
                            bundle.getInt("positive_text_color_list")));
                }
                mNegativeButton.setTextColor(bundle.getInt("negative_text_color"));
            } catch (final Exception e) {
                LOG.d(TAG, "onCreateView() - Exception for TYPE_P_N_BUTTON");
            }

            // After each layout pass, an ellipsis on the label's last line means it no longer fits
            // beside the other button, so the buttons switch to the vertical layout; this listener
            // is never removed and keeps firing, which the mIsShowingVerticalButton flag absorbs.
            mPositiveButton.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            final Layout layout = mPositiveButton.getLayout();
                            if (layout != null) {
                                final int lineCount = layout.getLineCount();
                                if (lineCount > 0) {
                                    // A positive ellipsis count means part of that last line was
                                    // replaced by the ellipsis.
                                    final int ellipsisCount = layout.getEllipsisCount(lineCount - 1);
                                    if (ellipsisCount > 0) {
                                        LOG.d(TAG, "mPositiveButton is ellipsized.");
                                        showVerticalButtonLayout(TYPE_P_N_BUTTON);
                                    }
                                }
                            } else {
                                LOG.d(TAG, "mPositiveButton.getLayout is null.");
                            }
                        }
                    });

            // Same check for the negative label; either button being cut off triggers the switch.
            mNegativeButton.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            final Layout layout = mNegativeButton.getLayout();
                            if (layout != null) {
                                final int lineCount = layout.getLineCount();
                                if (lineCount > 0) {
                                    final int ellipsisCount = layout.getEllipsisCount(lineCount - 1);
                                    if (ellipsisCount > 0) {
                                        LOG.d(TAG, "mNegativeButton is ellipsized.");
                                        showVerticalButtonLayout(TYPE_P_N_BUTTON);
                                    }
                                }
                            } else {
                                LOG.d(TAG, "mNegativeButton.getLayout is null.");
                            }
                        }
                    });
            break;
        case TYPE_THREE_BUTTON:
            mButtonType = TYPE_THREE_BUTTON;
            // Swaps the default buttons for the three-button layout, then re-points the button
            // fields at the new views so the text, colors and click handlers set afterwards land
            // on the visible buttons.
            mButtonContainer.removeAllViews();
            final View viewThreeButtons = inflater.inflate(R.layout.baseui_dialog_three_button_view,
                    mButtonContainer, false);
            final FrameLayout.LayoutParams paramsButtonsThree = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mButtonContainer.addView(viewThreeButtons, paramsButtonsThree);
            mPositiveButton = (HTextButton) viewThreeButtons.findViewById(R.id.positive_button);
            mNegativeButton = (HTextButton) viewThreeButtons.findViewById(R.id.negative_button);
            mNeutralButton = (HTextButton) viewThreeButtons.findViewById(R.id.neutral_button);
            // All three labels are resolved before any setText, so a missing id for any one of
            // them leaves all three labels as the layout defines them.
            try {
                mPositiveText = getString(bundle.getInt("positive_text_id"));
                mNegativeText = getString(bundle.getInt("negative_text_id"));
                mNeutralText = getString(bundle.getInt("neutral_text_id"));
                mPositiveButton.setText(mPositiveText);
                mNegativeButton.setText(mNegativeText);
                mNeutralButton.setText(mNeutralText);

                if (bundle.getInt("positive_text_color") != -1) {
                    mPositiveButton.setTextColor(
                            bundle.getInt("positive_text_color"));
                } else if (bundle.getInt("positive_text_color_list") != -1) {
                    mPositiveButton.setTextColor(getResources().getColorStateList(
                            bundle.getInt("positive_text_color_list")));
                }
                mNegativeButton.setTextColor(bundle.getInt("negative_text_color"));
                mNeutralButton.setTextColor(bundle.getInt("neutral_text_color"));
            } catch (final Exception e) {
                LOG.d(TAG, "onCreateView() - Exception for TYPE_THREE_BUTTON");
            }
            // Same ellipsis check as for two buttons, but here any of the three labels triggers
            // the three-button vertical layout.
            mPositiveButton.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            final Layout layout = mPositiveButton.getLayout();
                            if (layout != null) {
                                final int lineCount = layout.getLineCount();
                                if (lineCount > 0) {
                                    final int ellipsisCount = layout.getEllipsisCount(lineCount - 1);
                                    if (ellipsisCount > 0) {
                                        LOG.d(TAG, "mPositiveButton is ellipsized.");
                                        showVerticalButtonLayout(TYPE_THREE_BUTTON);
                                    }
                                }
                            } else {
                                LOG.d(TAG, "mPositiveButton.getLayout is null.");
                            }
                        }
                    });

            mNegativeButton.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            final Layout layout = mNegativeButton.getLayout();
                            if (layout != null) {
                                final int lineCount = layout.getLineCount();
                                if (lineCount > 0) {
                                    final int ellipsisCount = layout.getEllipsisCount(lineCount - 1);
                                    if (ellipsisCount > 0) {
                                        LOG.d(TAG, "mNegativeButton is ellipsized.");
                                        showVerticalButtonLayout(TYPE_THREE_BUTTON);
                                    }
                                }
                            } else {
                                LOG.d(TAG, "mNegativeButton.getLayout is null.");
                            }
                        }
                    });

            mNeutralButton.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            final Layout layout = mNeutralButton.getLayout();
                            if (layout != null) {
                                final int lineCount = layout.getLineCount();
                                if (lineCount > 0) {
                                    final int ellipsisCount = layout.getEllipsisCount(lineCount - 1);
                                    if (ellipsisCount > 0) {
                                        LOG.d(TAG, "mNeutralButton is ellipsized.");
                                        showVerticalButtonLayout(TYPE_THREE_BUTTON);
                                    }
                                }
                            } else {
                                LOG.d(TAG, "mNeutralButton.getLayout is null.");
                            }
                        }
                    });
            break;
        case TYPE_NULL:
            mButtonType = TYPE_NULL;
            // With no buttons the container is hidden; the default buttons still get click
            // handlers below but cannot be seen.
            mButtonContainer.setVisibility(View.GONE);
            break;
        default:
            break;
        }

        // Registered after the switch so it attaches to whichever positive button the chosen type
        // left in the field.
        mPositiveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // Only the positive button applies the one-second guard; a repeated tap inside it
                // is ignored without calling the listener.
                if (mPreventDoubleClick) {
                    if (isSkipDoubleClick()) {
                        return;
                    }
                }
                // With no listener a tap does nothing, not even a dismiss;
                // dismissAllowingStateLoss lets the dismiss go through even after state has been
                // saved.
                if (mOnPositiveClickListener != null) {
                    mOnPositiveClickListener.onClick(v);
                    if (isAutoDismiss) {
                        dismissAllowingStateLoss();
                    }
                }
            }
        });

        mNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (mOnNegativeClickListener != null) {
                    mOnNegativeClickListener.onClick(v);
                    if (isAutoDismiss) {
                        dismissAllowingStateLoss();
                    }
                }
            }
        });

        // Here mNeutralButton is only assigned by the three-button type, so the other types skip
        // this block.
        if (mNeutralButton != null) {
            mNeutralButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (mOnNeutralClickListener != null) {
                        mOnNeutralClickListener.onClick(v);
                        if (isAutoDismiss) {
                            dismissAllowingStateLoss();
                        }
                    }
                }
            });
        }

        // The switch is shown only when a listener was given; the listener is attached before
        // setChecked, so if the stored state differs from the view's current state, setChecked
        // fires it once.
        if (mOnCheckedChangeListener != null) {
            Switch dialogSwitch = (Switch) diaView.findViewById(R.id.dialog_switch);
            dialogSwitch.setOnCheckedChangeListener(mOnCheckedChangeListener);
            dialogSwitch.setChecked(bundle.getBoolean("is_switch_checked", false));
            dialogSwitch.setVisibility(View.VISIBLE);
        }

        // Runs last so the content text or custom view set above is already inside the container
        // when its description is built.
        initAccessibility(contentLayout);

        return diaView;
    }

    /**
     * Gives the content container a content description built by AccessibilityUtil.sumOfChildText
     * from that container and the flag true.
     */
    private void initAccessibility(final ViewGroup contentLayout) {
        contentLayout
                .setContentDescription(AccessibilityUtil.sumOfChildText(contentLayout, true));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once resumed, fragment transactions may be committed again, so the vertical neutral
        // handler can use a plain dismiss.
        mIsInstanceStateSaved = false;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        // Set before the super call; a dismiss committed after this point must allow state loss,
        // or the fragment manager throws IllegalStateException.
        mIsInstanceStateSaved = true;
        super.onSaveInstanceState(bundle);
    }

    /**
     * Replaces the side-by-side buttons with a vertical layout for the given type and rebinds the
     * button fields, labels, colors and handlers, at most once per showing because the flag is set
     * first. The container is cleared before the activity check, so a finishing or destroyed
     * activity leaves it empty, and a type other than two or three buttons hides the container
     * instead.
     */
    private void showVerticalButtonLayout(int type) {
        if (!mIsShowingVerticalButton) {
            mIsShowingVerticalButton = true;
            mButtonContainer.removeAllViews();
            final Activity activity = getActivity();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                final LayoutInflater inflater = (LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final FrameLayout.LayoutParams paramsButton = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                View viewTwoButtons;
                if (type == TYPE_P_N_BUTTON) {
                    viewTwoButtons = inflater.inflate(R.layout.baseui_dialog_button_vertical_view,
                            mButtonContainer, false);
                } else if (type == TYPE_THREE_BUTTON) {
                    // The three-button vertical layout adds a neutral button; it gets its label
                    // from mNeutralText and its own handler here because the shared code below
                    // covers only the positive and negative buttons.
                    viewTwoButtons = inflater.inflate(
                            R.layout.baseui_dialog_three_button_vertical_view, mButtonContainer,
                            false);
                    mNeutralButton = (HTextButton) viewTwoButtons
                            .findViewById(R.id.neutral_button);
                    if (mNeutralButton != null) {
                        mNeutralButton.setText(mNeutralText);

                        mNeutralButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                if (mOnNeutralClickListener != null) {
                                    mOnNeutralClickListener.onClick(v);
                                    // Unlike the other handlers, this one uses a plain dismiss
                                    // while state is not yet saved and falls back to
                                    // dismissAllowingStateLoss after onSaveInstanceState.
                                    if (!isAutoDismissEnabled()) {
                                        return;
                                    }
                                    if (!mIsInstanceStateSaved) {
                                        dismiss();
                                    } else {
                                        dismissAllowingStateLoss();
                                    }
                                }
                            }
                        });
                    }
                } else {
                    mButtonContainer.setVisibility(View.GONE);
                    return;
                }

                // The old buttons, together with their layout listeners, left the hierarchy with
                // removeAllViews, so the fields are re-pointed at the new views.
                mButtonContainer.addView(viewTwoButtons, paramsButton);

                mPositiveButton = (HTextButton) viewTwoButtons.findViewById(R.id.positive_button);
                mNegativeButton = (HTextButton) viewTwoButtons.findViewById(R.id.negative_button);
                mPositiveButton.setText(mPositiveText);
                mNegativeButton.setText(mNegativeText);

                // Colors are read again from the arguments; without arguments the buttons keep the
                // colors from the new layout.
                final Bundle bundle = getArguments();

                if (bundle != null) {
                    if (bundle.getInt("positive_text_color") != -1) {
                        mPositiveButton.setTextColor(
                                bundle.getInt("positive_text_color"));
                    } else if (bundle.getInt("positive_text_color_list") != -1) {
                        mPositiveButton.setTextColor(getResources().getColorStateList(
                                bundle.getInt("positive_text_color_list")));
                    }
                    mNegativeButton.setTextColor(bundle.getInt("negative_text_color"));

                    if (mNeutralButton != null) {
                        mNeutralButton.setTextColor(bundle.getInt("neutral_text_color"));
                    }
                }

                // The new button views start without handlers, so this repeats the positive
                // handler from onCreateView, including the double-click guard.
                mPositiveButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(final View v) {
                        if (mPreventDoubleClick) {
                            if (isSkipDoubleClick()) {
                                return;
                            }
                        }
                        if (mOnPositiveClickListener != null) {
                            mOnPositiveClickListener.onClick(v);
                            // As with the buttons set up in onCreateView, the stacked buttons
                            // dismiss after the listener runs only when auto dismiss is on.
                            if (isAutoDismissEnabled()) {
                                dismissAllowingStateLoss();
                            }
                        }
                    }
                });

                mNegativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (mOnNegativeClickListener != null) {
                            mOnNegativeClickListener.onClick(v);
                            if (isAutoDismissEnabled()) {
                                dismissAllowingStateLoss();
                            }
                        }
                    }
                });

            }
        }
    }

    /**
     * Returns true when the last accepted click was under 1000 ms ago and leaves the stored time
     * alone, so the window always runs from the last accepted click. Example: accepted at 5000, a
     * tap at 5600 gives 600 and is skipped, and a tap at 6100 gives 1100, is accepted and stores
     * 6100.
     */
    private boolean isSkipDoubleClick() {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return true;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        return false;
    }

    /**
     * Missing arguments count as auto dismiss on, which matches the Builder's default of true.
     */
    private boolean isAutoDismissEnabled() {
        final Bundle bundle = getArguments();
        return bundle == null || bundle.getBoolean("is_auto_dismiss", true);
    }

    @Override
    public void onDismiss(@NonNull final DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cleared so that if the same instance is shown again, the ellipsis check can swap to the
        // vertical layout again.
        mIsShowingVerticalButton = false;

        if (mOnDismissListener != null) {
            // The listener receives whatever getActivity returns at this moment, which is null
            // once the fragment is detached.
            mOnDismissListener.onDismiss(getActivity());
        }
    }

    @Override
    public void onCancel(@NonNull final DialogInterface dialog) {
        super.onCancel(dialog);
        if (mOnCancelListener != null) {
            mOnCancelListener.onCanceled(getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches the custom content from its container before the view hierarchy is torn down,
        // leaving mContentView without a parent.
        if (mContentView != null) {
            final ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
        }

        super.onDestroyView();
    }

    /**
     * Changes the visible title only while a view exists; before onCreateView it does nothing, and
     * each onCreateView writes the title from the arguments again.
     */
    public void setCustomTitle(final String title) {
        if (mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
    }

    @Override
    public void onDestroy() {
        // Drops the button views and click handlers; the dismiss, cancel, back, switch and content
        // listeners stay set.
        super.onDestroy();

        mPositiveButton = null;
        mNegativeButton = null;
        mNeutralButton = null;
        mOnNegativeClickListener = null;
        mOnPositiveClickListener = null;
        mOnNeutralClickListener = null;
    }

    /**
     * These private setters are reached from Builder.build, which can call them because Builder is
     * nested in this class.
     */
    private void setPositiveButtonClickListener(final OnPositiveButtonClickListener listener) {
        mOnPositiveClickListener = listener;
    }

    private void setNeutralButtonClickListener(final OnNeutralButtonClickListener listener) {
        mOnNeutralClickListener = listener;
    }

    private void setNegativeButtonClickListener(final OnNegativeButtonClickListener listener) {
        mOnNegativeClickListener = listener;
    }

    private void setDialogDismissListener(final OnDialogDismissListener listener) {
        mOnDismissListener = listener;
    }

    private void setDialogCancelListener(final OnDialogCancelListener listener) {
        mOnCancelListener = listener;
    }

    private void setBackPressedListener(final OnBackPressedListener listener) {
        mOnBackPressedListener = listener;
    }

    private void setContentInitializationListener(final ContentInitializationListener listener) {
        mContentInitialListener = listener;
    }

    private void setSwitchChangedListener(final CompoundButton.OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    /**
     * Builder for the alert dialog
     */
    public static class Builder {
        /**
         * Set the type of alert dialog
         */
        private int buttonType = SAlertDlgFragment.TYPE_P_N_BUTTON;

        /**
         * Set the title resource ID of the alert dialog.
         */
        private int titleResId = -1;

        /**
         * Set the title string of the alert dialog.
         */
        private String titleText = null;

        /**
         * Used only when contentResId is still -1.
         */
        private CharSequence contentText;
        private String contentDescription;

        private int contentResId = -1;

        /**
         * -1 keeps the plain text body; any other value is inflated as the content layout.
         */
        private int contentViewId = -1;

        private boolean isCanceledOnTouchOutside = true;

        private boolean isHideTitle = false;

        private boolean isAutoDismiss = true;

        private boolean isPreventDoubleClick = false;

        private ContentInitializationListener contentInitialListener;

        /**
         * In pixels; onCreateView applies it only when it is above 0.
         */
        private int minHeightPx = 0;

        /**
         * Text ids default to 0, which getString cannot resolve, so a button whose text was never
         * set stops its try block in onCreateView at that lookup.
         */
        private int positiveBtnTextResId;
        private OnPositiveButtonClickListener onPositiveClickListener;

        private int negativeBtnTextResId;
        private OnNegativeButtonClickListener onNegativeClickListener;

        private int neutralBtnTextResId;
        private OnNeutralButtonClickListener onNeutralClickListener;

        /**
         * set text color for positive button
         */
        private int positiveBtnTextColor = -1;
        /**
         * -1 means no list; onCreateView uses it only when positiveBtnTextColor is also -1.
         */
        private int positiveBtnTextColorList = -1;

        /**
         * set text color for negative button
         */
        private int negativeBtnTextColor = ContextCompat
                .getColor(ContextHolder.getContext().getApplicationContext(),
                        R.color.common_dialog_button_text_color);

        /**
         * set text color for neutral button
         */
        private int neutralBtnTextColor = ContextCompat
                .getColor(ContextHolder.getContext().getApplicationContext(),
                        R.color.common_dialog_button_text_color);

        /**
         * Written to "is_full_size" only by build(); build(fragment) leaves that key as it is.
         */
        private boolean isFullSize = false;

        private boolean isSwitchChecked = false;

        private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

        private OnDialogDismissListener onDismissListener;
        private OnDialogCancelListener onCancelListener;
        private OnBackPressedListener onBackPressedListener;

        /**
         * Builder constructor with a title resource
         *
         * @param titleId
         *            The title resource ID of the dialog.
         * @param type
         *            The button type of the dialog.
         */
        public Builder(final int titleId, final int type) {
            // Field initializers run before this body, so the default negative and neutral colors
            // are read through ContextHolder here; a context must already be held there whenever a
            // Builder is made.
            this.titleResId = titleId;
            this.buttonType = type;
            this.isFullSize = false;
        }

        /**
         * Builder constructor with a title string
         *
         * @param titleText
         *            The title string of the dialog.
         * @param type
         *            The button type of the dialog.
         */
        public Builder(final String titleText, final int type) {
            // Leaves titleResId at -1, so onCreateView falls back to this string.
            this.titleText = titleText;
            this.buttonType = type;
            this.isFullSize = false;
        }

        public Builder setHideTitle(final boolean flag) {
            isHideTitle = flag;
            return this;
        }

        /**
         * Only the positive button honors this guard.
         */
        public Builder setPreventDoubleClick(final boolean flag) {
            isPreventDoubleClick = flag;
            return this;
        }

        /**
         * Sets touch outside status of alert dialog
         */
        public Builder setCanceledOnTouchOutside(final boolean cancelOnTouchOutside) {
            isCanceledOnTouchOutside = cancelOnTouchOutside;
            return this;
        }

        /**
         * Sets the content text resource id of the alert dialog.
         * 
         * @param contentTextResId
         *            The text resource ID of the dialog.
         */
        public Builder setContentText(final int contentTextResId) {
            // A resource id set here wins over any text given to the other setContentText
            // overloads.
            contentResId = contentTextResId;
            return this;
        }

        /**
         * Sets the content text of the alert dialog.
         * 
         * @param contentTextString
         *            The text of the dialog.
         */
        public Builder setContentText(final String contentTextString) {
            // A String argument picks this overload; it stores into the same field as the
            // CharSequence version.
            contentText = contentTextString;
            return this;
        }

        public Builder setContentText(final CharSequence contentText) {
            this.contentText = contentText;
            return this;
        }

        /**
         * Sets the content view of the alert dialog.
         * @param layoutId The layout resource Id of the content view
         */
        public Builder setContent(final int layoutId) {
            // The inflated layout replaces the text body, and any content text is hidden with it.
            contentViewId = layoutId;
            return this;
        }

        /**
         * Sets the content view of the alert dialog.
         * @param layoutId The layout resource Id of the content view
         * @param listener The content initialization listener.
         *                 The inflated layout view would be initialized in this listener.
         */
        public Builder setContent(final int layoutId, final ContentInitializationListener listener) {
            contentViewId = layoutId;
            contentInitialListener = listener;
            return this;
        }

        /**
         * Sets the positive button listener for the dialog.
         *
         * @param btnTextResId
         *            The text of the positive button
         * @param listener
         *            Listens to the positive button action of the dialog.
         */
        public Builder setPositiveButtonClickListener(final int btnTextResId,
                final OnPositiveButtonClickListener listener) {
            // The label id goes into the Bundle and the handler onto the fragment; with no handler
            // the button does nothing when tapped.
            positiveBtnTextResId = btnTextResId;
            onPositiveClickListener = listener;
            return this;
        }

        /**
         * Sets the negative button listener for the dialog.
         *
         * @param btnTextResId
         *            The text of the negative button
         * @param listener
         *            Listens to the negative button action of the dialog.
         */
        public Builder setNegativeButtonClickListener(final int btnTextResId,
                final OnNegativeButtonClickListener listener) {
            negativeBtnTextResId = btnTextResId;
            onNegativeClickListener = listener;
            return this;
        }

        /**
         * Sets the neutral button listener for the dialog.
         *
         * @param btnTextResId The text of the neutral button
         * @param listener     Listens to the neutral button action of the dialog.
         */
        public Builder setNeutralButtonClickListener(final int btnTextResId,
                                                     final OnNeutralButtonClickListener listener) {
            neutralBtnTextResId = btnTextResId;
            onNeutralClickListener = listener;
            return this;
        }

        /**
         * Sets the text color of the positive button.
         *
         * @param color
         *            set text color for positive button.
         */
        public Builder setPositiveButtonTextColor(final int color) {
            // onCreateView treats -1 as no color and then looks at the color state list instead.
            positiveBtnTextColor = color;
            return this;
        }

        /**
         * Sets the text color of the negative button.
         * 
         * @param color
         *            The text color for negative button.
         */
        public Builder setNegativeButtonTextColor(final int color) {
            negativeBtnTextColor = color;
            return this;
        }

        /**
         * Sets the text color of the neutral button.
         *
         * @param color
         *            The text color for neutral button.
         */
        public Builder setNeutralButtonTextColor(final int color) {
            neutralBtnTextColor = color;
            return this;
        }

        /**
         * set dismiss listener.
         */
        public Builder setDialogDismissListener(final OnDialogDismissListener listener) {
            onDismissListener = listener;
            return this;
        }

        /**
         * Sets whether the dialog is dismissed after a button's click listener has run.
         */
        public Builder setAutoDismiss(final boolean flag) {
            // With false, each button listener must close the dialog itself.
            isAutoDismiss = flag;
            return this;
        }

        /**
         * In pixels; values of 0 or less leave the layout's minimum height.
         */
        public Builder setMinHeight(final int height) {
            minHeightPx = height;
            return this;
        }

        /**
         * set cancel listener.
         */
        public Builder setDialogCancelListener(final OnDialogCancelListener listener) {
            onCancelListener = listener;
            return this;
        }

        /**
         * set back pressed listener.
         */
        public Builder setBackPressedListener(final OnBackPressedListener listener) {
            // A listener set here fully replaces the dialog's own back handling.
            onBackPressedListener = listener;
            return this;
        }

        /**
         * Creates the alert dialog with the parameters supplied to this builder.
         *
         * @return A SAlertDlgFragment object
         */
        public SAlertDlgFragment build() {
            // A freshly constructed fragment has no arguments yet, so a new Bundle is created
            // here.
            final SAlertDlgFragment fragment = new SAlertDlgFragment();
            Bundle bundle = fragment.getArguments();
            if (bundle == null) {
                bundle = new Bundle();
            }
            // Every field is written, unset ones included, so onCreateView sees -1 ids, 0 text ids
            // and default colors rather than missing keys.
            bundle.putInt("title_res_id", titleResId);
            bundle.putString("title_text", titleText);
            bundle.putBoolean("is_hide_title", isHideTitle);
            bundle.putBoolean("prevent_double_click", isPreventDoubleClick);
            bundle.putBoolean("is_full_size",isFullSize);

            bundle.putInt("type", buttonType);
            bundle.putInt("positive_text_id", positiveBtnTextResId);
            bundle.putInt("negative_text_id", negativeBtnTextResId);
            bundle.putInt("neutral_text_id", neutralBtnTextResId);
            bundle.putInt("positive_text_color", positiveBtnTextColor);
            bundle.putInt("positive_text_color_list", positiveBtnTextColorList);
            bundle.putInt("negative_text_color", negativeBtnTextColor);
            bundle.putInt("neutral_text_color", neutralBtnTextColor);

            bundle.putInt("content_res_id", contentResId);
            bundle.putInt("content_view_id", contentViewId);
            bundle.putCharSequence("content_text", contentText);
            bundle.putString("content_description", contentDescription);
            bundle.putBoolean("is_canceled_on_touch_outside", isCanceledOnTouchOutside);
            bundle.putBoolean("is_switch_checked", isSwitchChecked);
            bundle.putBoolean("is_auto_dismiss", isAutoDismiss);
            bundle.putInt("is_set_min_height", minHeightPx);

            // Listeners go through the private setters instead of the Bundle, so they live only on
            // this instance.
            fragment.setArguments(bundle);
            fragment.setPositiveButtonClickListener(onPositiveClickListener);
            fragment.setNegativeButtonClickListener(onNegativeClickListener);
            fragment.setNeutralButtonClickListener(onNeutralClickListener);
            fragment.setDialogDismissListener(onDismissListener);
            fragment.setDialogCancelListener(onCancelListener);
            fragment.setBackPressedListener(onBackPressedListener);
            fragment.setContentInitializationListener(contentInitialListener);
            fragment.setSwitchChangedListener(onCheckedChangeListener);

            return fragment;
        }

        /**
         * Populates a {@link SAlertDlgFragment} with the parameters supplied to this
         * builder.
         *
         * @param fragment The SAlertDlgFragment will be
         *            populated
         *
         * @return The fragment object
         * @see SAlertDlgFragment
         */
        public SAlertDlgFragment build(final SAlertDlgFragment fragment) {
            // Reuses the fragment's existing arguments, so keys this builder does not write
            // survive; "is_full_size" is not written here and keeps any value already in the
            // Bundle, otherwise reading as false.
            Bundle bundle = fragment.getArguments();
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putInt("title_res_id", titleResId);
            bundle.putString("title_text", titleText);
            bundle.putBoolean("is_hide_title", isHideTitle);
            bundle.putBoolean("prevent_double_click", isPreventDoubleClick);

            bundle.putInt("type", buttonType);
            bundle.putInt("positive_text_id", positiveBtnTextResId);
            bundle.putInt("negative_text_id", negativeBtnTextResId);
            bundle.putInt("neutral_text_id", neutralBtnTextResId);
            bundle.putInt("positive_text_color", positiveBtnTextColor);
            bundle.putInt("positive_text_color_list", positiveBtnTextColorList);
            bundle.putInt("negative_text_color", negativeBtnTextColor);
            bundle.putInt("neutral_text_color", neutralBtnTextColor);

            bundle.putInt("content_res_id", contentResId);
            bundle.putInt("content_view_id", contentViewId);
            bundle.putCharSequence("content_text", contentText);
            bundle.putString("content_description", contentDescription);
            bundle.putBoolean("is_canceled_on_touch_outside", isCanceledOnTouchOutside);
            bundle.putBoolean("is_switch_checked", isSwitchChecked);
            bundle.putBoolean("is_auto_dismiss", isAutoDismiss);
            bundle.putInt("is_set_min_height", minHeightPx);

            // Same listener hand-off as build(), applied to the supplied fragment.
            fragment.setArguments(bundle);
            fragment.setPositiveButtonClickListener(onPositiveClickListener);
            fragment.setNegativeButtonClickListener(onNegativeClickListener);
            fragment.setNeutralButtonClickListener(onNeutralClickListener);
            fragment.setDialogDismissListener(onDismissListener);
            fragment.setDialogCancelListener(onCancelListener);
            fragment.setBackPressedListener(onBackPressedListener);
            fragment.setContentInitializationListener(contentInitialListener);
            fragment.setSwitchChangedListener(onCheckedChangeListener);
            return fragment;
        }
    }

    public static class OKButtonHandler {
        public OKButtonHandler(final View okBtn) {
        }
    }
}

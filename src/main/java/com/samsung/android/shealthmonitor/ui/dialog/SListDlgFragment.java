/*
 * Bottom-anchored list dialog whose content comes entirely from an arguments bundle written by the
 * nested Builder. build stores texts, items, checked flags and button styling under string keys,
 * and passes listeners to private setters. onCreateView reads the bundle back, picks the adapter
 * and button layout from the integer type, and wires row and button clicks. In single-choice types
 * a row click rewrites mCheckedItems so exactly one entry is true, and a button click calls the
 * caller's listener before a delayed dismiss.
 */
package com.samsung.android.shealthmonitor.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.samsung.android.shealthmonitor.base.R;
import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.ui.dialog.listener.OnBackPressedListener;
import com.samsung.android.shealthmonitor.ui.dialog.listener.OnDialogCancelListener;
import com.samsung.android.shealthmonitor.ui.dialog.listener.OnDialogDismissListener;
import com.samsung.android.shealthmonitor.ui.dialog.listener.OnMultiChoiceItemsListener;
import com.samsung.android.shealthmonitor.ui.dialog.listener.OnNegativeButtonClickListener;
import com.samsung.android.shealthmonitor.ui.dialog.listener.OnPositiveButtonClickListener;
import com.samsung.android.shealthmonitor.ui.dialog.listener.OnSigleChoiceItemListener;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.widget.HTextButton;

import java.util.ArrayList;

public class SListDlgFragment extends DialogFragment {
    private ListView mListView;
    private int mChoiceType;
    /**
     * Checked state per item, read from the bundle; single-choice row clicks overwrite it, and for
     * types 3 and 4 the positive button hands it to the multi-choice listener.
     */
    private boolean[] mCheckedItems;
    private ArrayList<String> mItemList, mItemDescriptionList;

    private OnPositiveButtonClickListener mOnPositiveClickListener;
    private OnNegativeButtonClickListener mOnNegativeClickListener;
    private OnDialogDismissListener mOnDismissListener;
    private OnDialogCancelListener mOnCancelListener;
    private OnBackPressedListener mOnBackPressedListener;
    private OnSigleChoiceItemListener mOnSingleChoiceListener;
    private OnMultiChoiceItemsListener mOnMultiChoiceListener;
    private ListChooseDlgAdapter mListAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Anonymous subclass so the window can be sized in onCreate and back presses can be routed
        // to the caller.
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                Window window = getWindow();
                // The window is full width, its height follows the content and it is pinned to the
                // bottom; it resizes rather than being covered when the keyboard opens.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
                layoutParams.gravity = Gravity.BOTTOM;
                window.setAttributes(layoutParams);
            }

            @Override
            public void onBackPressed() {
                // A registered listener replaces the default handling entirely, so back does not
                // cancel the dialog unless that listener does so itself.
                if (mOnBackPressedListener != null) {
                    mOnBackPressedListener.onBackPressed();
                } else {
                    super.onBackPressed();
                }
            }
        };
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialog = inflater.inflate(R.layout.baseui_list_dialog, container, false);
        TextView titleText = dialog.findViewById(R.id.title);
        FrameLayout buttonContainer = dialog.findViewById(R.id.buttons_container);
        HTextButton btnPositive = dialog.findViewById(R.id.positive_button);
        HTextButton btnNegative = dialog.findViewById(R.id.negative_button);
        TextView topText = dialog.findViewById(R.id.top_text);
        TextView bottomText = dialog.findViewById(R.id.bottom_text);
        mListView = dialog.findViewById(R.id.list_in_dialog);

        Bundle argument = getArguments();

        // Defaults to true when the key is absent, though build always writes it.
        getDialog().setCanceledOnTouchOutside(argument.getBoolean("is_canceled_on_touch_outside", true));
        mChoiceType = argument.getInt("type");
        mItemList = argument.getStringArrayList("item_text_list");
        mItemDescriptionList = argument.getStringArrayList("item_description_list");
        // Without descriptions the item texts double as descriptions, so the adapter still
        // receives two lists of the same length.
        if (mItemDescriptionList == null) {
            mItemDescriptionList = mItemList;
        }
        mCheckedItems = argument.getBooleanArray("checked_items");

        // build stores -1 when no title id is given; a resource id takes precedence over the plain
        // title string.
        if (argument.getInt("title_res_id") != -1) {
            titleText.setText(getString(argument.getInt("title_res_id")));
        } else if (argument.getString("title_text_id") != null) {
            titleText.setText(argument.getString("title_text_id"));
        }
        if (argument.getInt("top_text_res_id") != -1) {
            topText.setVisibility(View.VISIBLE);
            topText.setText(getString(argument.getInt("top_text_res_id")));
        } else if (argument.getCharSequence("top_text") != null) {
            topText.setVisibility(View.VISIBLE);
            topText.setText(argument.getCharSequence("top_text"));
        } else {
            topText.setVisibility(View.GONE);
        }
        // Unlike the top text, a supplied bottom text keeps the visibility set by the layout; type
        // 2 reveals it only after the first row click.
        if (argument.getInt("bottom_text_res_id") != -1) {
            bottomText.setText(getString(argument.getInt("bottom_text_res_id")));
        } else if (argument.getCharSequence("bottom_text") != null) {
            bottomText.setText(argument.getCharSequence("bottom_text"));
        } else {
            bottomText.setVisibility(View.GONE);
        }

        // build writes the label ids only when they are greater than zero, so otherwise the
        // layout's own labels stay; build always writes both colours, so they are always applied.
        if (argument.containsKey("positive_text_id")) {
            btnPositive.setText(getString(argument.getInt("positive_text_id")));
        }
        if (argument.containsKey("negative_text_id")) {
            btnNegative.setText(getString(argument.getInt("negative_text_id")));
        }
        if (argument.containsKey("positive_text_color")) {
            btnPositive.setTextColor(argument.getInt("positive_text_color"));
        }
        if (argument.containsKey("negative_text_color")) {
            btnNegative.setTextColor(argument.getInt("negative_text_color"));
        }

        // Types 0, 1, 2 and 5 get a single-choice adapter; type 4 and any other value create no
        // adapter here.
        switch (mChoiceType) {
            // Type 2 hides the negative button. A row click enables the positive button, shows the
            // bottom text, moves the single check to that row and reports the row's position.
            case 2:
                btnNegative.setVisibility(View.GONE);
                mListAdapter =
                        new SingleChoiceDlgAdapter(mItemList, mItemDescriptionList, mCheckedItems, mChoiceType);
                mListAdapter.setOnListItemClickListener(
                        v -> {
                            btnPositive.setEnabled(true);
                            bottomText.setVisibility(View.VISIBLE);
                            updateRadioButton(mListView.getPositionForView(v));
                            if (mOnSingleChoiceListener != null) {
                                mOnSingleChoiceListener.onClick(mListView.getPositionForView(v));
                            }
                        });
                // The positive button starts disabled unless some entry of checked_items is
                // already true.
                btnPositive.setEnabled(isChecked());
                break;
            // Types 1 and 5 behave like type 2, but they keep the negative button and leave the
            // bottom text alone.
            case 1:
            case 5:
                mListAdapter =
                        new SingleChoiceDlgAdapter(mItemList, mItemDescriptionList, mCheckedItems, mChoiceType);
                mListAdapter.setOnListItemClickListener(
                        v -> {
                            btnPositive.setEnabled(true);
                            updateRadioButton(mListView.getPositionForView(v));
                            if (mOnSingleChoiceListener != null) {
                                mOnSingleChoiceListener.onClick(mListView.getPositionForView(v));
                            }
                        });
                btnPositive.setEnabled(isChecked());
                break;
            // Type 0 hides both buttons; a row click only reports its position and never changes
            // mCheckedItems.
            case 0:
                buttonContainer.setVisibility(View.GONE);
                mListAdapter =
                        new SingleChoiceDlgAdapter(mItemList, mItemDescriptionList, mCheckedItems, mChoiceType);
                mListAdapter.setOnListItemClickListener(
                        new ListChooseDlgAdapter.OnListItemClickListener() {

                            @Override
                            public void onItemClick(View v) {
                                if (mOnSingleChoiceListener != null) {
                                    mOnSingleChoiceListener.onClick(mListView.getPositionForView(v));
                                }
                            }
                        });
                break;
            // Type 4 keeps only the positive button and hides the divider next to it; like type 3,
            // it passes its checked array on the positive click.
            case 4:
                btnNegative.setVisibility(View.GONE);
                dialog.findViewById(R.id.button_divider).setVisibility(View.GONE);
                break;
            default:
                break;
        }

        btnPositive.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnPositiveClickListener != null) {
                            mOnPositiveClickListener.onClick(v);
                        }
                        // Runs after the positive listener and hands the checked array, including
                        // any changes made by row clicks, to the multi-choice listener.
                        if (mChoiceType == 3 || mChoiceType == 4) {
                            if (mOnMultiChoiceListener != null) {
                                mOnMultiChoiceListener.onClick(mCheckedItems);
                            }
                        }
                        dismissDlg();
                    }
                });
        btnNegative.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnNegativeClickListener != null) {
                            mOnNegativeClickListener.onClick(v);
                        }
                        dismissDlg();
                    }
                });

        mListView.setAdapter(mListAdapter);
        mListView.setDivider(null);
        mListView.setItemsCanFocus(true);

        return dialog;
    }

    /**
     * Clears every flag except the one at index, then redraws the list. For example, index 2 over
     * four items gives false, false, true, false. mCheckedItems must hold at least as many entries
     * as mItemList.
     */
    void updateRadioButton(int index) {
        int itemCount = mItemList.size();
        for (int i = 0; i < itemCount; i++) {
            mCheckedItems[i] = (i == index);
        }
        mListAdapter.notifyDataSetChanged();
    }

    /**
     * True as soon as any entry is set; it decides only whether the positive button starts
     * enabled.
     */
    boolean isChecked() {
        int count = mCheckedItems.length;
        for (int i = 0; i < count; i++) {
            if (mCheckedItems[i]) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(getActivity());
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (mOnCancelListener != null) {
            mOnCancelListener.onCanceled(getActivity());
        }
    }

    /**
     * Dismissal is posted 300 ms later on the current thread's looper, so the dialog stays on
     * screen briefly after a button click. The state-loss variant does not fail when the host has
     * already saved its state, and any other error is only logged.
     */
    private void dismissDlg() {
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        try {
                            dismissAllowingStateLoss();
                        } catch (Exception e) {
                            LOG.e("S HealthMonitor - SListDlgFragment", "dismissDlg exception" + e);
                        }
                    }
                },
                300);
    }

    /**
     * These setters are private and are called only from Builder.build, so listeners exist only on
     * the instance that the Builder returned and never travel in the arguments bundle.
     */
    private void setPositiveButtonClickListener(OnPositiveButtonClickListener l) {
        mOnPositiveClickListener = l;
    }

    private void setNegativeButtonClickListener(OnNegativeButtonClickListener l) {
        mOnNegativeClickListener = l;
    }

    private void setDialogDismissListener(OnDialogDismissListener l) {
        mOnDismissListener = l;
    }

    private void setDialogCancelListener(OnDialogCancelListener l) {
        mOnCancelListener = l;
    }

    private void setBackPressedListener(OnBackPressedListener l) {
        mOnBackPressedListener = l;
    }

    private void setSingleChoiceListener(OnSigleChoiceItemListener l) {
        mOnSingleChoiceListener = l;
    }

    private void setMultiChoiceListener(OnMultiChoiceItemsListener l) {
        mOnMultiChoiceListener = l;
    }

    /**
     * Collects the dialog's settings. Fields without a setter here keep their constructor defaults
     * until build copies everything into the arguments bundle.
     */
    public static class Builder {
        private int choiceType;
        private int titleResId;
        private String titleText;
        private boolean isCanceledOnTouchOutside;
        private int topTextResId;
        private CharSequence topText;
        private int bottomTextResId;
        private CharSequence bottomText;
        private ArrayList<String> itemList, descriptionList;
        private boolean[] checkedItems;

        private int positiveBtnTextResId;
        private int negativeBtnTextResId;
        private int positiveBtnTextColor;
        private int negativeBtnTextColor;

        private OnPositiveButtonClickListener onPositiveClickListener;
        private OnNegativeButtonClickListener onNegativeClickListener;
        private OnDialogDismissListener onDismissListener;
        private OnDialogCancelListener onCancelListener;
        private OnBackPressedListener onBackPressedListener;
        private OnSigleChoiceItemListener onSingleChoiceListener;
        private OnMultiChoiceItemsListener onMultiChoiceListener;

        private int dialogStyle;

        /**
         * Fills in every default first, reading both button colours through the application
         * context from ContextHolder, then applies the given title id and type.
         */
        public Builder(int titleResId, int choiceType) {
            this.choiceType = 1;
            this.isCanceledOnTouchOutside = true;
            this.titleResId = -1;
            this.titleText = null;
            this.topTextResId = -1;
            this.topText = null;
            this.bottomTextResId = -1;
            this.bottomText = null;
            this.positiveBtnTextColor =
                    ContextCompat.getColor(
                            ContextHolder.getContext().getApplicationContext(),
                            R.color.common_dialog_button_text_color);
            this.negativeBtnTextColor =
                    ContextCompat.getColor(
                            ContextHolder.getContext().getApplicationContext(),
                            R.color.common_dialog_button_text_color);
            this.dialogStyle = R.style.SAlertDialogTheme;

            this.titleResId = titleResId;
            this.choiceType = choiceType;
        }

        /**
         * Keeps the given list and array references as they are; isChecked must be at least as
         * long as itemList, because a row click writes one flag per item.
         */
        public Builder setSigleChoiceItemListener(
                ArrayList<String> itemList,
                boolean[] isChecked,
                OnSigleChoiceItemListener l) {
            this.itemList = itemList;
            this.checkedItems = isChecked;
            this.onSingleChoiceListener = l;
            return this;
        }

        public Builder setBottomText(CharSequence charSequence) {
            this.bottomText = charSequence;
            return this;
        }

        /**
         * A resource id of zero or less keeps the layout's default label, because build writes the
         * id only when it is positive.
         */
        public Builder setPositiveButtonClickListener(int btn, OnPositiveButtonClickListener l) {
            this.positiveBtnTextResId = btn;
            this.onPositiveClickListener = l;
            return this;
        }

        public Builder setPositiveButtonTextColor(int color) {
            positiveBtnTextColor = color;
            return this;
        }

        public Builder setNegativeButtonTextColor(int color) {
            negativeBtnTextColor = color;
            return this;
        }

        public Builder setDialogDismissListener(OnDialogDismissListener l) {
            this.onDismissListener = l;
            return this;
        }

        public SListDlgFragment build() {
            SListDlgFragment dialog = new SListDlgFragment();
            // No frame, with dialogStyle as the theme that onCreateDialog later reads through
            // getTheme().
            dialog.setStyle(DialogFragment.STYLE_NO_FRAME, this.dialogStyle);

            // A newly constructed fragment has no arguments yet, so a fresh Bundle is created
            // here.
            Bundle args = dialog.getArguments();

            if (args == null) {
                args = new Bundle();
            }

            args.putInt("title_res_id", titleResId);
            args.putString("title_text_id", titleText);
            args.putInt("type", this.choiceType);
            args.putBoolean("is_canceled_on_touch_outside", this.isCanceledOnTouchOutside);
            args.putInt("top_text_res_id", this.topTextResId);
            args.putCharSequence("top_text", this.topText);
            args.putInt("bottom_text_res_id", this.bottomTextResId);
            args.putCharSequence("bottom_text", this.bottomText);
            args.putStringArrayList("item_text_list", itemList);
            args.putStringArrayList("item_description_list", descriptionList);
            args.putBooleanArray("checked_items", checkedItems);

            if (this.positiveBtnTextResId > 0) {
                args.putInt("positive_text_id", this.positiveBtnTextResId);
            }

            if (this.negativeBtnTextResId > 0) {
                args.putInt("negative_text_id", this.negativeBtnTextResId);
            }

            args.putInt("positive_text_color", this.positiveBtnTextColor);
            args.putInt("negative_text_color", this.negativeBtnTextColor);

            dialog.setArguments(args);

            // Only one choice listener is installed, matching the positive-button handler, which
            // calls the multi-choice listener for types 3 and 4 alone.
            if (this.choiceType == 3 || this.choiceType == 4) {
                dialog.setMultiChoiceListener(this.onMultiChoiceListener);
            } else {
                dialog.setSingleChoiceListener(this.onSingleChoiceListener);
            }

            dialog.setPositiveButtonClickListener(this.onPositiveClickListener);
            dialog.setNegativeButtonClickListener(this.onNegativeClickListener);
            dialog.setDialogDismissListener(this.onDismissListener);
            dialog.setDialogCancelListener(this.onCancelListener);
            dialog.setBackPressedListener(this.onBackPressedListener);

            return dialog;
        }
    }
}

/*
 * Binds validation behaviour to one HEditText by registering itself as text watcher, focus
 * listener and editor-action listener. When maxLength is positive, it also installs a length
 * filter. As the user types, the caller's checker decides whether to show the invalid-input
 * message. The filter shows a max-length message whenever it has to cut input. Every resulting
 * text is published to a LiveData. Losing focus clears the error and trims the text. The Done and
 * Next IME actions run an optional action set later.
 */
package com.samsung.android.shealthmonitor.helper;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.samsung.android.shealthmonitor.base.R;
import com.samsung.android.shealthmonitor.widget.HEditText;

import java.lang.ref.WeakReference;

public class EditTextValidationChecker implements TextWatcher, View.OnFocusChangeListener, TextView.OnEditorActionListener {
    /**
     * A weak reference, so this helper does not keep the view alive; the callbacks re-check get()
     * and return early once the view is collected.
     */
    private WeakReference<HEditText> mTargetEditText;
    private int mMaxLength;
    private String mInvalidString;
    private EditValidationChecker mChecker;
    private MutableLiveData<String> mutableLiveData;
    private EditActionDone mDoneAction;

    public interface EditValidationChecker {
        boolean isValid(HEditText ert);
    }

    public interface EditActionDone {
        void doDoneAction();
    }

    public MutableLiveData<String> getCurrent() {
        return mutableLiveData;
    }

    public EditTextValidationChecker(HEditText ert, EditValidationChecker checker, int maxLength, String invalidStr) {
        mTargetEditText = new WeakReference<>(ert);

        mMaxLength = maxLength;
        mChecker = checker;

        mDoneAction = null;
        mInvalidString = invalidStr;

        mutableLiveData = new MutableLiveData<>();

        mTargetEditText.get().addTextChangedListener(this);

        if (mMaxLength > 0) {
            InputFilter[] filter = new InputFilter[1];
            // LengthFilter returns null when the input fits unchanged and a non-null, shortened or
            // empty sequence when it cuts. For example, with max 5, existing "abcd" and typed
            // "xy", it returns "x", so checkLength(true) shows the max-length error.
            filter[0] = new InputFilter.LengthFilter(mMaxLength) {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    CharSequence ret = super.filter(source, start, end, dest, dstart, dend);
                    checkLength(ret != null);
                    return ret;
                }
            };
            // setFilters replaces any input filters the view already had, not adds to them.
            mTargetEditText.get().setFilters(filter);

        }

        mTargetEditText.get().setOnFocusChangeListener(this);
        mTargetEditText.get().setOnEditorActionListener(this);
    }

    public void setDoneAction(EditActionDone action) {
        mDoneAction = action;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mTargetEditText == null || mTargetEditText.get() == null) {
            return;
        }

        // Empty text never gets the invalid message; the checker is consulted only for non-empty
        // text.
        if (!s.toString().isEmpty() && !mChecker.isValid(mTargetEditText.get())) {
            mTargetEditText.get().setErrorText(mInvalidString);
        } else {
            // At exactly max length the error is left in place, so a max-length message set by the
            // filter, which runs before this callback, stays visible. With max 0 there is no
            // filter and the error is always cleared here.
            if (s.toString().length() < mMaxLength || mMaxLength == 0) {
                mTargetEditText.get().removeErrorText();
            }
        }
        // LiveData.setValue must run on the main thread; text watcher callbacks arrive there.
        mutableLiveData.setValue(s.toString());
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // setText below fires afterTextChanged again, so the trimmed text is re-validated and
        // published a second time. Moving the selection keeps the cursor at the end.
        if (!hasFocus && mTargetEditText != null && mTargetEditText.get() != null) {
            mTargetEditText.get().removeErrorText();

            if (mTargetEditText.get().getText() != null) {
                String trimmedText = mTargetEditText.get().getText().toString().trim();
                mTargetEditText.get().setText(trimmedText);
                mTargetEditText.get().setSelection(trimmedText.length());
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
            if (mDoneAction != null) {
                mDoneAction.doDoneAction();
            }
        }
        // Returning false leaves the event unconsumed, so the IME's default handling for Done or
        // Next still happens after the action.
        return false;
    }

    /**
     * true means the filter cut input; false clears any error text.
     */
    private void checkLength(boolean error) {
        if (mTargetEditText == null || mTargetEditText.get() == null) {
            return;
        }
        if (error) {
            mTargetEditText.get().setErrorText(mTargetEditText.get().getContext().getString(R.string.common_error_enter_max_length));
        } else {
            mTargetEditText.get().removeErrorText();
        }
    }

}

/*
 * Wraps the inflated bottom-button container, a FrameLayout root holding one required Button;
 * callers go through inflate or bind, and both end in bind, which either returns a complete
 * binding or throws.
 */
package com.samsung.android.shealthmonitor.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.shealthmonitor.base.R;

/**
 * View binding for base_bottom_button_container.
 */
public final class BaseBottomButtonContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button okButton;

  private BaseBottomButtonContainerBinding(@NonNull FrameLayout rootView,
      @NonNull Button okButton) {
    this.rootView = rootView;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseBottomButtonContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseBottomButtonContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view by hand, so the value passed to bind is the
    // inflated layout itself, not the parent, while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.base_bottom_button_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseBottomButtonContainerBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup the break leaves the block with id still naming the missing view, so the
    // error below reports that view.
    missingId: {
      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with a ClassCastException.
      return new BaseBottomButtonContainerBinding((FrameLayout) rootView, okButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

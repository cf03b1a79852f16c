/*
 * Binds the snug-view layout, a RelativeLayout root with three required ImageViews looked up one
 * after another; the first missing one stops the lookup and is the one named in the thrown error.
 */
package com.samsung.android.shealthmonitor.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.shealthmonitor.base.R;

/**
 * View binding for base_snug_view.
 */
public final class BaseSnugViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ecgSnugImage1;

  @NonNull
  public final ImageView ecgSnugImage2;

  @NonNull
  public final ImageView ecgSnugImage3;

  private BaseSnugViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ecgSnugImage1,
      @NonNull ImageView ecgSnugImage2,
      @NonNull ImageView ecgSnugImage3) {
    this.rootView = rootView;
    this.ecgSnugImage1 = ecgSnugImage1;
    this.ecgSnugImage2 = ecgSnugImage2;
    this.ecgSnugImage3 = ecgSnugImage3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseSnugViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseSnugViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching happens separately, so bind gets the
    // inflated root.
    View root = inflater.inflate(R.layout.base_snug_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseSnugViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that it holds the id that failed: if ecgSnugImage1 is
    // found but ecgSnugImage2 is not, the break leaves id equal to R.id.ecgSnugImage2 and
    // ecgSnugImage3 is never searched.
    missingId: {
      id = R.id.ecgSnugImage1;
      ImageView ecgSnugImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ecgSnugImage1 == null) {
        break missingId;
      }

      id = R.id.ecgSnugImage2;
      ImageView ecgSnugImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ecgSnugImage2 == null) {
        break missingId;
      }

      id = R.id.ecgSnugImage3;
      ImageView ecgSnugImage3 = ViewBindings.findChildViewById(rootView, id);
      if (ecgSnugImage3 == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null, which keeps every public field
      // non-null.
      return new BaseSnugViewBinding((RelativeLayout) rootView, ecgSnugImage1, ecgSnugImage2, ecgSnugImage3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Despite the exception type, this signals a layout mismatch and is thrown before any binding
    // is built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the not-supported guide layout: inflate builds the view tree from the layout, and bind
 * finds the OK button and the inner LinearLayout by id and returns a holder with direct references
 * to them. getRoot returns the ScrollView that bind was given as root.
 */
package com.samsung.android.shealthmonitor.bp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.shealthmonitor.bp.R;

public final class BpNotSupportGuideActivityBinding {
  @NonNull
  private final ScrollView rootScrollView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final LinearLayout rootView;

  private BpNotSupportGuideActivityBinding(@NonNull ScrollView rootView, @NonNull Button btnOk,
      @NonNull LinearLayout rootView_) {
    this.rootScrollView = rootView;
    this.btnOk = btnOk;
    this.rootView = rootView_;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootScrollView;
  }

  @NonNull
  public static BpNotSupportGuideActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BpNotSupportGuideActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand below so both cases end in bind; parent has to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bp_not_support_guide_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BpNotSupportGuideActivityBinding bind(@NonNull View rootView) {
    int id;
    // Any missing child breaks out to one error path where id still holds the id that failed, so
    // the exception names the first view not found.
    missingId: {
      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.rootView;
      LinearLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ScrollView; any other root type throws
      // ClassCastException.
      return new BpNotSupportGuideActivityBinding((ScrollView) rootView, btnOk, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

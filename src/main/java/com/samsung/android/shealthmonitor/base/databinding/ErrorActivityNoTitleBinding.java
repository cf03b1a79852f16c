/*
 * Binds the untitled variant of the error screen: the same RelativeLayout root, body text id and
 * top layout id as error_activity, but no title view, so code holding this binding has no title
 * field to set.
 */
package com.samsung.android.shealthmonitor.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.shealthmonitor.base.R;

/**
 * View binding for error_activity_no_title.
 */
public final class ErrorActivityNoTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView errorBodyTextView;

  @NonNull
  public final LinearLayout errorTopLayout;

  private ErrorActivityNoTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView errorBodyTextView,
      @NonNull LinearLayout errorTopLayout) {
    this.rootView = rootView;
    this.errorBodyTextView = errorBodyTextView;
    this.errorTopLayout = errorTopLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorActivityNoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorActivityNoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params during inflation; it is added below only
    // when attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.error_activity_no_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorActivityNoTitleBinding bind(@NonNull View rootView) {
    int id;
    // Two lookups run in order; if both ids are absent, only error_body_text_view is reported,
    // because the break happens on the first null.
    missingId: {
      id = R.id.error_body_text_view;
      TextView errorBodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorBodyTextView == null) {
        break missingId;
      }

      id = R.id.error_top_layout;
      LinearLayout errorTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorTopLayout == null) {
        break missingId;
      }

      // Only reached with both views found, so the non-null fields hold.
      return new ErrorActivityNoTitleBinding((RelativeLayout) rootView, errorBodyTextView, errorTopLayout);
    }
    // The message is built from getResourceName, the package:type/entry form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

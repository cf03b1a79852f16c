/*
 * Holds typed references to the views of the ecg_ready_activity layout: the ecgTitle and
 * ecgRestGuide texts and the restFingerIcon and restFingerIconLeft images. inflate builds the
 * layout and passes its root FrameLayout to bind. bind finds the four children by id in field
 * order and throws on the first one missing.
 */
package com.samsung.android.shealthmonitor.ecg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.shealthmonitor.ecg.R;

public final class EcgReadyActivityBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView ecgRestGuide;

  @NonNull
  public final TextView ecgTitle;

  @NonNull
  public final ImageView restFingerIcon;

  @NonNull
  public final ImageView restFingerIconLeft;

  private EcgReadyActivityBinding(@NonNull FrameLayout rootView, @NonNull TextView ecgRestGuide,
      @NonNull TextView ecgTitle, @NonNull ImageView restFingerIcon,
      @NonNull ImageView restFingerIconLeft) {
    this.rootView = rootView;
    this.ecgRestGuide = ecgRestGuide;
    this.ecgTitle = ecgTitle;
    this.restFingerIcon = restFingerIcon;
    this.restFingerIconLeft = restFingerIconLeft;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EcgReadyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params are not applied and it stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EcgReadyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ecg_ready_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EcgReadyActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each lookup assigns id before searching, so the error below can name the view that was
      // absent.
      id = R.id.ecgRestGuide;
      TextView ecgRestGuide = ViewBindings.findChildViewById(rootView, id);
      if (ecgRestGuide == null) {
        break missingId;
      }

      id = R.id.ecgTitle;
      TextView ecgTitle = ViewBindings.findChildViewById(rootView, id);
      if (ecgTitle == null) {
        break missingId;
      }

      id = R.id.restFingerIcon;
      ImageView restFingerIcon = ViewBindings.findChildViewById(rootView, id);
      if (restFingerIcon == null) {
        break missingId;
      }

      // This is the last check; reaching the return means all four children were found.
      id = R.id.restFingerIconLeft;
      ImageView restFingerIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (restFingerIconLeft == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new EcgReadyActivityBinding((FrameLayout) rootView, ecgRestGuide, ecgTitle,
          restFingerIcon, restFingerIconLeft);
    }
    // For example, a missing ecgTitle leaves id at R.id.ecgTitle and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the ecg_guide_fragment layout: a title, a description and
 * an included bottom button container wrapped in its own binding. inflate builds the layout and
 * hands its root to bind. bind finds each child by id in a fixed order and throws on the first one
 * missing.
 */
package com.samsung.android.shealthmonitor.ecg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.shealthmonitor.base.databinding.BaseBottomButtonContainerBinding;
import com.samsung.android.shealthmonitor.ecg.R;

public final class EcgGuideFragmentBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BaseBottomButtonContainerBinding bottomButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  private EcgGuideFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseBottomButtonContainerBinding bottomButton, @NonNull TextView description,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomButton = bottomButton;
    this.description = description;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EcgGuideFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EcgGuideFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is added below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ecg_guide_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EcgGuideFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Checks run in the order bottom_button, description, title; the first null stops the rest.
      id = R.id.bottom_button;
      View bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }
      // The found view becomes the root of a nested BaseBottomButtonContainerBinding, so callers
      // reach its views through bottomButton.
      BaseBottomButtonContainerBinding binding_bottomButton = BaseBottomButtonContainerBinding.bind(bottomButton);

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, the type getRoot returns.
      return new EcgGuideFragmentBinding((RelativeLayout) rootView, binding_bottomButton,
          description, title);
    }
    // id still holds the failing id; for example, a missing title yields a message naming the
    // resource of R.id.title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

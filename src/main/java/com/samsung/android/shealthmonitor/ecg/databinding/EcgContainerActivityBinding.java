/*
 * Holds typed references to the views of the ecg_container_activity layout, whose root
 * LinearLayout is exposed both by getRoot and as ecgContainerActivity. The inflate methods build
 * the layout and pass its root to bind. bind looks up mainContainer by id and throws when it is
 * absent.
 */
package com.samsung.android.shealthmonitor.ecg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.shealthmonitor.ecg.R;

public final class EcgContainerActivityBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ecgContainerActivity;

  @NonNull
  public final LinearLayout mainContainer;

  private EcgContainerActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ecgContainerActivity, @NonNull LinearLayout mainContainer) {
    this.rootView = rootView;
    this.ecgContainerActivity = ecgContainerActivity;
    this.mainContainer = mainContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EcgContainerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EcgContainerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand lets parent supply layout params, while bind still
    // receives the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.ecg_container_activity, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EcgContainerActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // This is the root itself, so it needs no lookup; the cast fails if the layout's root is not
      // a LinearLayout.
      LinearLayout ecgContainerActivity = (LinearLayout) rootView;

      id = R.id.mainContainer;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      return new EcgContainerActivityBinding((LinearLayout) rootView, ecgContainerActivity,
          mainContainer);
    }
    // id holds the id that failed, here R.id.mainContainer, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the ecg_on_boarding_fragment layout: the caution text and
 * OK button, the guide and warning texts, the warning icon, and the onDemandGuide and wristGuide
 * containers. Its root is a ScrollView, exposed both by getRoot and as ecgOnBoardingScrollView.
 * inflate builds the layout and hands the root to bind, which finds each child by id in field
 * order and throws on the first one missing.
 */
package com.samsung.android.shealthmonitor.ecg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.shealthmonitor.ecg.R;

public final class EcgOnBoardingFragmentBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button ecgCautionOkButton;

  @NonNull
  public final TextView ecgCautionText;

  @NonNull
  public final TextView ecgOnBoardingGuide;

  @NonNull
  public final ScrollView ecgOnBoardingScrollView;

  @NonNull
  public final TextView ecgOnBoardingWarningText;

  @NonNull
  public final LinearLayout onDemandGuide;

  @NonNull
  public final ImageView warningIcon;

  @NonNull
  public final LinearLayout wristGuide;

  private EcgOnBoardingFragmentBinding(@NonNull ScrollView rootView,
      @NonNull Button ecgCautionOkButton, @NonNull TextView ecgCautionText,
      @NonNull TextView ecgOnBoardingGuide, @NonNull ScrollView ecgOnBoardingScrollView,
      @NonNull TextView ecgOnBoardingWarningText, @NonNull LinearLayout onDemandGuide,
      @NonNull ImageView warningIcon, @NonNull LinearLayout wristGuide) {
    this.rootView = rootView;
    this.ecgCautionOkButton = ecgCautionOkButton;
    this.ecgCautionText = ecgCautionText;
    this.ecgOnBoardingGuide = ecgOnBoardingGuide;
    this.ecgOnBoardingScrollView = ecgOnBoardingScrollView;
    this.ecgOnBoardingWarningText = ecgOnBoardingWarningText;
    this.onDemandGuide = onDemandGuide;
    this.warningIcon = warningIcon;
    this.wristGuide = wristGuide;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EcgOnBoardingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params are not applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EcgOnBoardingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ecg_on_boarding_fragment, parent, false);
    if (attachToParent) {
      // A non-null parent is needed whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EcgOnBoardingFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Every lookup sets id first, so the error below can name the view that failed.
      id = R.id.ecgCautionOkButton;
      Button ecgCautionOkButton = ViewBindings.findChildViewById(rootView, id);
      if (ecgCautionOkButton == null) {
        break missingId;
      }

      id = R.id.ecgCautionText;
      TextView ecgCautionText = ViewBindings.findChildViewById(rootView, id);
      if (ecgCautionText == null) {
        break missingId;
      }

      id = R.id.ecgOnBoardingGuide;
      TextView ecgOnBoardingGuide = ViewBindings.findChildViewById(rootView, id);
      if (ecgOnBoardingGuide == null) {
        break missingId;
      }

      // This is the root itself, so there is no lookup and id still holds R.id.ecgOnBoardingGuide;
      // the cast fails if the layout's root is not a ScrollView.
      ScrollView ecgOnBoardingScrollView = (ScrollView) rootView;

      id = R.id.ecgOnBoardingWarningText;
      TextView ecgOnBoardingWarningText = ViewBindings.findChildViewById(rootView, id);
      if (ecgOnBoardingWarningText == null) {
        break missingId;
      }

      id = R.id.onDemandGuide;
      LinearLayout onDemandGuide = ViewBindings.findChildViewById(rootView, id);
      if (onDemandGuide == null) {
        break missingId;
      }

      id = R.id.warningIcon;
      // A view with this id that is not an ImageView fails with ClassCastException, not the
      // missing-view error.
      ImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return means all seven child views were found.
      id = R.id.wristGuide;
      LinearLayout wristGuide = ViewBindings.findChildViewById(rootView, id);
      if (wristGuide == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as ecgOnBoardingScrollView.
      return new EcgOnBoardingFragmentBinding((ScrollView) rootView, ecgCautionOkButton,
          ecgCautionText, ecgOnBoardingGuide, ecgOnBoardingScrollView, ecgOnBoardingWarningText,
          onDemandGuide, warningIcon, wristGuide);
    }
    // For example, a missing warningIcon leaves id at R.id.warningIcon and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the ihrn_alert_detail_activity layout. Each inflate call
 * builds the layout and passes its root to bind. bind looks up each required child by id and
 * either builds the binding or throws NullPointerException naming the first id it could not find.
 * The root must be a ScrollView, and it is exposed both through getRoot and as ihrnAlertFragment.
 */
package com.samsung.android.shealthmonitor.ihrn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.samsung.android.shealthmonitor.ihrn.R;

public final class IhrnAlertDetailActivityBinding {
  private final ScrollView rootView;

  public final TextView ecgInfoGuide;

  /**
   * The same object as rootView; bind takes it from the root rather than looking it up.
   */
  public final ScrollView ihrnAlertFragment;

  public final LinearLayout ihrnAlertGuide;

  public final TextView ihrnAlertTime;

  public final LinearLayout ihrnAlertTitle;

  public final TextView ihrnAlertWarningText;

  public final Button moveEcgBottomBtn;

  public final Button moveEcgBtn;

  public final TextView takeEcgGuide;

  public final TextView takeEcgGuideDescription;

  public final ImageView warningIcon;

  private IhrnAlertDetailActivityBinding(ScrollView rootView,
      TextView ecgInfoGuide, ScrollView ihrnAlertFragment,
      LinearLayout ihrnAlertGuide, TextView ihrnAlertTime,
      LinearLayout ihrnAlertTitle, TextView ihrnAlertWarningText,
      Button moveEcgBottomBtn, Button moveEcgBtn, TextView takeEcgGuide,
      TextView takeEcgGuideDescription, ImageView warningIcon) {
    this.rootView = rootView;
    this.ecgInfoGuide = ecgInfoGuide;
    this.ihrnAlertFragment = ihrnAlertFragment;
    this.ihrnAlertGuide = ihrnAlertGuide;
    this.ihrnAlertTime = ihrnAlertTime;
    this.ihrnAlertTitle = ihrnAlertTitle;
    this.ihrnAlertWarningText = ihrnAlertWarningText;
    this.moveEcgBottomBtn = moveEcgBottomBtn;
    this.moveEcgBtn = moveEcgBtn;
    this.takeEcgGuide = takeEcgGuide;
    this.takeEcgGuideDescription = takeEcgGuideDescription;
    this.warningIcon = warningIcon;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller must attach getRoot itself, for example via
   * setContentView.
   */
  public static IhrnAlertDetailActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IhrnAlertDetailActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when asked to attach, so the root stays the layout's own
    // view; LayoutInflater.inflate with attach true would return the parent instead. The parent
    // must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.ihrn_alert_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IhrnAlertDetailActivityBinding bind(View rootView) {
    // Always holds the id of the latest lookup, so after a break it names the view that was
    // missing.
    int id;
    // Any break leaves this labelled block, skipping the return and reaching the throw below.
    missingId: {
      id = R.id.ecg_info_guide;
      TextView ecgInfoGuide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ecgInfoGuide == null) {
        break missingId;
      }

      // If the root is not a ScrollView, this cast throws ClassCastException rather than the
      // missing-view error.
      ScrollView ihrnAlertFragment = (ScrollView) rootView;

      id = R.id.ihrn_alert_guide;
      LinearLayout ihrnAlertGuide = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ihrnAlertGuide == null) {
        break missingId;
      }

      id = R.id.ihrn_alert_time;
      TextView ihrnAlertTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ihrnAlertTime == null) {
        break missingId;
      }

      id = R.id.ihrn_alert_title;
      LinearLayout ihrnAlertTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ihrnAlertTitle == null) {
        break missingId;
      }

      id = R.id.ihrn_alert_warning_text;
      TextView ihrnAlertWarningText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ihrnAlertWarningText == null) {
        break missingId;
      }

      id = R.id.moveEcgBottomBtn;
      Button moveEcgBottomBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (moveEcgBottomBtn == null) {
        break missingId;
      }

      id = R.id.moveEcgBtn;
      Button moveEcgBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (moveEcgBtn == null) {
        break missingId;
      }

      id = R.id.take_ecg_guide;
      TextView takeEcgGuide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (takeEcgGuide == null) {
        break missingId;
      }

      id = R.id.take_ecg_guide_description;
      TextView takeEcgGuideDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (takeEcgGuideDescription == null) {
        break missingId;
      }

      id = R.id.warningIcon;
      ImageView warningIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      // Reached only when all ten child lookups succeed.
      return new IhrnAlertDetailActivityBinding((ScrollView) rootView, ecgInfoGuide,
          ihrnAlertFragment, ihrnAlertGuide, ihrnAlertTime, ihrnAlertTitle, ihrnAlertWarningText,
          moveEcgBottomBtn, moveEcgBtn, takeEcgGuide, takeEcgGuideDescription, warningIcon);
    }
    // getResourceName returns the id in package:type/entry form, so the message names the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the ecg_measure_activity layout: the chart area and
 * EcgChartView, the heart rate and remaining time texts with their unit, and the warning guide
 * text with its scroll view. inflate builds the layout and passes its root to bind. bind finds
 * each of the seven children by id and throws on the first missing one; the root LinearLayout is
 * kept for getRoot.
 */
package com.samsung.android.shealthmonitor.ecg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.shealthmonitor.ecg.R;
import com.samsung.android.shealthmonitor.ecg.ui.widget.EcgChartView;

public final class EcgMeasureActivityBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout chartArea;

  @NonNull
  public final EcgChartView chartView;

  @NonNull
  public final TextView heartRate;

  @NonNull
  public final TextView remainTime;

  @NonNull
  public final TextView remainTimeUnit;

  @NonNull
  public final TextView warningGuide;

  @NonNull
  public final ScrollView warningGuideScrollView;

  private EcgMeasureActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout chartArea, @NonNull EcgChartView chartView,
      @NonNull TextView heartRate, @NonNull TextView remainTime, @NonNull TextView remainTimeUnit,
      @NonNull TextView warningGuide, @NonNull ScrollView warningGuideScrollView) {
    this.rootView = rootView;
    this.chartArea = chartArea;
    this.chartView = chartView;
    this.heartRate = heartRate;
    this.remainTime = remainTime;
    this.remainTimeUnit = remainTimeUnit;
    this.warningGuide = warningGuide;
    this.warningGuideScrollView = warningGuideScrollView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EcgMeasureActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout params are not applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EcgMeasureActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ecg_measure_activity, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EcgMeasureActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups follow field order, and each assigns id first so a failure can report it.
      id = R.id.chartArea;
      RelativeLayout chartArea = ViewBindings.findChildViewById(rootView, id);
      if (chartArea == null) {
        break missingId;
      }

      id = R.id.chartView;
      // The result is assigned to the declared type, so a view of another type with this id fails
      // with ClassCastException instead of the missing-view error.
      EcgChartView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.heartRate;
      TextView heartRate = ViewBindings.findChildViewById(rootView, id);
      if (heartRate == null) {
        break missingId;
      }

      id = R.id.remainTime;
      TextView remainTime = ViewBindings.findChildViewById(rootView, id);
      if (remainTime == null) {
        break missingId;
      }

      id = R.id.remainTimeUnit;
      TextView remainTimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (remainTimeUnit == null) {
        break missingId;
      }

      id = R.id.warningGuide;
      TextView warningGuide = ViewBindings.findChildViewById(rootView, id);
      if (warningGuide == null) {
        break missingId;
      }

      // This is the last lookup; reaching it means the six earlier views were found.
      id = R.id.warningGuideScrollView;
      ScrollView warningGuideScrollView = ViewBindings.findChildViewById(rootView, id);
      if (warningGuideScrollView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new EcgMeasureActivityBinding((LinearLayout) rootView, chartArea, chartView, heartRate,
          remainTime, remainTimeUnit, warningGuide, warningGuideScrollView);
    }
    // For example, if warningGuideScrollView is absent, id is R.id.warningGuideScrollView and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

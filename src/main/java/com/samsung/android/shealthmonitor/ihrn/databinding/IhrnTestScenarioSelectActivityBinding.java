/*
 * Holds typed references to the views of the ihrn_test_scenario_select_activity layout: a
 * WearableRecyclerView, a save button and a title. inflate builds the layout and passes its root
 * to bind, which either builds the binding or throws NullPointerException naming the first missing
 * id. The root must be a RelativeLayout.
 */
package com.samsung.android.shealthmonitor.ihrn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.wear.widget.WearableRecyclerView;

import com.samsung.android.shealthmonitor.ihrn.R;

public final class IhrnTestScenarioSelectActivityBinding {
  private final RelativeLayout rootView;

  public final WearableRecyclerView recyclerView;

  public final Button saveBtn;

  public final TextView testRecyclerTitle;

  private IhrnTestScenarioSelectActivityBinding(RelativeLayout rootView,
      WearableRecyclerView recyclerView, Button saveBtn,
      TextView testRecyclerTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.saveBtn = saveBtn;
    this.testRecyclerTitle = testRecyclerTitle;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static IhrnTestScenarioSelectActivityBinding inflate(LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  public static IhrnTestScenarioSelectActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root manually, so bind receives the layout root;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ihrn_test_scenario_select_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IhrnTestScenarioSelectActivityBinding bind(View rootView) {
    // Updated before each lookup, so after a break it holds the id that was not found.
    int id;
    // A failed lookup breaks out of this block straight to the exception; lookups run in order
    // recyclerView, saveBtn, testRecyclerTitle, so only the first missing one is reported.
    missingId: {
      id = R.id.recyclerView;
      WearableRecyclerView recyclerView = (WearableRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      Button saveBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.testRecyclerTitle;
      TextView testRecyclerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (testRecyclerTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if the layout's root has another type.
      return new IhrnTestScenarioSelectActivityBinding((RelativeLayout) rootView, recyclerView,
          saveBtn, testRecyclerTitle);
    }
    // Resolves the numeric id to its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inflated zm_joinflow_jbh_wr_state_panel_compose layout, whose ConstraintLayout root
 * holds a single ComposeView that the binding exposes. inflate produces the tree and bind checks
 * for that one child, returning the binding or throwing if it is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmJoinflowJbhWrStatePanelComposeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ConstraintLayout newJoinFlowViewCompose;

  private ZmJoinflowJbhWrStatePanelComposeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeView, @NonNull ConstraintLayout newJoinFlowViewCompose) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.newJoinFlowViewCompose = newJoinFlowViewCompose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmJoinflowJbhWrStatePanelComposeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmJoinflowJbhWrStatePanelComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_joinflow_jbh_wr_state_panel_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmJoinflowJbhWrStatePanelComposeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // compose_view is the only child looked up, so it is the only id the exception message can
      // ever name.
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The root is exposed a second time as newJoinFlowViewCompose by casting, so that field and
      // rootView always hold the same object; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout newJoinFlowViewCompose = (ConstraintLayout) rootView;

      return new ZmJoinflowJbhWrStatePanelComposeBinding((ConstraintLayout) rootView, composeView,
          newJoinFlowViewCompose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

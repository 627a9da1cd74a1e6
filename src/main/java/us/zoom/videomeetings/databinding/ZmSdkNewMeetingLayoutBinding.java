/*
 * Binds the new-meeting layout, whose one required child is itself bound through
 * ActivityFoldableConfBinding and exposed as a nested binding. inflate loads the layout and passes
 * its root to bind. bind finds the rootLayout child, binds it, then wraps both in a new instance.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmSdkNewMeetingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding built from the child with id rootLayout, not the view itself.
   */
  @NonNull
  public final ActivityFoldableConfBinding rootLayout;

  private ZmSdkNewMeetingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActivityFoldableConfBinding rootLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSdkNewMeetingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSdkNewMeetingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root that bind expects.
    View root = inflater.inflate(R.layout.zm_sdk_new_meeting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSdkNewMeetingLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.rootLayout;
      // rootLayout here is a child found by id, distinct from rootView, the layout's own root.
      View rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }
      // Anything the nested bind throws for its own missing views propagates out of this method
      // unchanged.
      ActivityFoldableConfBinding binding_rootLayout = ActivityFoldableConfBinding.bind(rootLayout);

      return new ZmSdkNewMeetingLayoutBinding((ConstraintLayout) rootView, binding_rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

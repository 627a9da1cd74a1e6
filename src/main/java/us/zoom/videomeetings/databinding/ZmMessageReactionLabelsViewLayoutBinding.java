/*
 * Binds a layout whose LinearLayout root wraps a single reaction labels view. The inflate variants
 * inflate against an optional parent without attaching, add the root themselves only when asked,
 * and then call bind. bind requires the one child and throws a NullPointerException naming it when
 * it is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.ReactionLabelsView;

public final class ZmMessageReactionLabelsViewLayoutBinding implements ViewBinding {
  /**
   * The root is cast from the view given to bind, so bind needs a LinearLayout root or it throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ReactionLabelsView reactionLabelsView;

  private ZmMessageReactionLabelsViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ReactionLabelsView reactionLabelsView) {
    this.rootView = rootView;
    this.reactionLabelsView = reactionLabelsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMessageReactionLabelsViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and without layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMessageReactionLabelsViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. The view is
    // added later, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_message_reaction_labels_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMessageReactionLabelsViewLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break out of this block skips the return and leads to the exception built from id.
    missingId: {
      id = R.id.reaction_labels_view;
      ReactionLabelsView reactionLabelsView = ViewBindings.findChildViewById(rootView, id);
      if (reactionLabelsView == null) {
        break missingId;
      }

      // The cast happens only after the child lookup succeeded, so a missing child is reported
      // before a wrong root type.
      return new ZmMessageReactionLabelsViewLayoutBinding((LinearLayout) rootView,
          reactionLabelsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

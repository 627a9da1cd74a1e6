/*
 * Gives typed access to a LinearLayout-based panel made of a pull bar image inside its own
 * container, a top bar container with a close image and a right-hand text button, and a content
 * container. inflate builds the tree from the layout resource and forwards its root to bind. bind
 * finds all six children by id and throws on the first that is absent. Callers that own the tree
 * already can call bind on it directly. getRoot returns the LinearLayout so the panel can be
 * placed in a parent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmBottomDraggableViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ImageView pullBar;

  @NonNull
  public final FrameLayout pullBarContainer;

  @NonNull
  public final ImageView topbarCloseBtn;

  @NonNull
  public final FrameLayout topbarContainer;

  @NonNull
  public final TextView topbarRightButton;

  /**
   * Reached only through bind, so all six child fields and the root are non-null.
   */
  private ZmBottomDraggableViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull ImageView pullBar,
      @NonNull FrameLayout pullBarContainer, @NonNull ImageView topbarCloseBtn,
      @NonNull FrameLayout topbarContainer, @NonNull TextView topbarRightButton) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.pullBar = pullBar;
    this.pullBarContainer = pullBarContainer;
    this.topbarCloseBtn = topbarCloseBtn;
    this.topbarContainer = topbarContainer;
    this.topbarRightButton = topbarRightButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmBottomDraggableViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Omitting the parent means the inflated root has no container to build its layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmBottomDraggableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is always false, so bind gets the panel's own root; when a
    // parent is given it only supplies layout params, and attaching is done separately.
    View root = inflater.inflate(R.layout.zm_bottom_draggable_view, parent, false);
    // Adding to the parent happens only when asked, and then the parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmBottomDraggableViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one ends in the exception below.
    int id;
    // Each lookup assigns id before searching, so a break out of this block leaves the id of the
    // absent view for the message; for example, if topbarCloseBtn is absent, the first three
    // lookups succeed and that id is reported.
    missingId: {
      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.pullBar;
      // The pull bar and its container are looked up as separate views, and both must exist for
      // binding to succeed.
      ImageView pullBar = ViewBindings.findChildViewById(rootView, id);
      if (pullBar == null) {
        break missingId;
      }

      id = R.id.pullBarContainer;
      FrameLayout pullBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (pullBarContainer == null) {
        break missingId;
      }

      id = R.id.topbarCloseBtn;
      ImageView topbarCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (topbarCloseBtn == null) {
        break missingId;
      }

      id = R.id.topbarContainer;
      FrameLayout topbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (topbarContainer == null) {
        break missingId;
      }

      id = R.id.topbarRightButton;
      TextView topbarRightButton = ViewBindings.findChildViewById(rootView, id);
      if (topbarRightButton == null) {
        break missingId;
      }

      // The cast needs the root itself to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ZmBottomDraggableViewBinding((LinearLayout) rootView, contentContainer, pullBar,
          pullBarContainer, topbarCloseBtn, topbarContainer, topbarRightButton);
    }
    // Converts the id left from the failed lookup into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

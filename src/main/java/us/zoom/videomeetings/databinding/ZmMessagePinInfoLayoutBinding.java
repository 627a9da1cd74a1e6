/*
 * Binds a small layout whose root is a LinearLayout holding two text views. The inflate variants
 * inflate against an optional parent without attaching, add the root afterwards only when asked,
 * then call bind. bind checks for both text views and throws a NullPointerException naming the
 * first one it cannot find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmMessagePinInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout extInfoPanel;

  @NonNull
  public final TextView txtPinDes;

  @NonNull
  public final TextView txtStarDes;

  private ZmMessagePinInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout extInfoPanel, @NonNull TextView txtPinDes, @NonNull TextView txtStarDes) {
    this.rootView = rootView;
    this.extInfoPanel = extInfoPanel;
    this.txtPinDes = txtPinDes;
    this.txtStarDes = txtStarDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params derived from a container and is left
   * detached.
   */
  @NonNull
  public static ZmMessagePinInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMessagePinInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params suited to
    // the parent's type without adding the view yet. When attachToParent is true, the parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.zm_message_pin_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound whether or not it was attached, so both inflate paths return the same kind
    // of binding.
    return bind(root);
  }

  @NonNull
  public static ZmMessagePinInfoLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // extInfoPanel is the root itself, not a child, so rootView and extInfoPanel hold the same
      // object. A root that is not a LinearLayout makes this cast throw ClassCastException before
      // any id lookup.
      LinearLayout extInfoPanel = (LinearLayout) rootView;

      id = R.id.txtPinDes;
      TextView txtPinDes = ViewBindings.findChildViewById(rootView, id);
      if (txtPinDes == null) {
        break missingId;
      }

      id = R.id.txtStarDes;
      TextView txtStarDes = ViewBindings.findChildViewById(rootView, id);
      if (txtStarDes == null) {
        break missingId;
      }

      // This is reached only after both text views were found.
      return new ZmMessagePinInfoLayoutBinding((LinearLayout) rootView, extInfoPanel, txtPinDes,
          txtStarDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

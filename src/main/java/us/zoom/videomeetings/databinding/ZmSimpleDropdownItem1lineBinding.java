/*
 * Holds direct references to the two TextViews of the zm_simple_dropdown_item_1line layout under
 * its LinearLayout root. Both inflate overloads end in bind, which looks up each child by ID once,
 * so callers can also bind a root they inflated themselves.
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

public final class ZmSimpleDropdownItem1lineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtId;

  @NonNull
  public final TextView txtTopic;

  private ZmSimpleDropdownItem1lineBinding(@NonNull LinearLayout rootView, @NonNull TextView txtId,
      @NonNull TextView txtTopic) {
    this.rootView = rootView;
    this.txtId = txtId;
    this.txtTopic = txtTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSimpleDropdownItem1lineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSimpleDropdownItem1lineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets parent supply layout params for the root, while attaching is
    // left to the step below.
    View root = inflater.inflate(R.layout.zm_simple_dropdown_item_1line, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSimpleDropdownItem1lineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txtId;
      TextView txtId = ViewBindings.findChildViewById(rootView, id);
      if (txtId == null) {
        break missingId;
      }

      id = R.id.txtTopic;
      TextView txtTopic = ViewBindings.findChildViewById(rootView, id);
      if (txtTopic == null) {
        break missingId;
      }

      return new ZmSimpleDropdownItem1lineBinding((LinearLayout) rootView, txtId, txtTopic);
    }
    // id still holds the last ID looked up, so the message names the first missing view, such as
    // txtTopic when only that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

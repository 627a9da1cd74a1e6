/*
 * Binds the zm_select_custom_group_item layout: a RelativeLayout root with two TextViews under the
 * ids groupName and txtAdded. inflate feeds bind, and bind either returns a complete binding or
 * throws a NullPointerException naming the first id it did not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmSelectCustomGroupItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final TextView txtAdded;

  private ZmSelectCustomGroupItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView groupName, @NonNull TextView txtAdded) {
    this.rootView = rootView;
    this.groupName = groupName;
    this.txtAdded = txtAdded;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSelectCustomGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSelectCustomGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params for that parent without
    // adding it; if attachToParent is true, addView below adds it, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.zm_select_custom_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSelectCustomGroupItemBinding bind(@NonNull View rootView) {
    int id;
    // groupName is checked first, so a layout missing both TextViews reports only groupName.
    missingId: {
      id = R.id.groupName;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.txtAdded;
      TextView txtAdded = ViewBindings.findChildViewById(rootView, id);
      if (txtAdded == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type fails here even
      // when both TextViews were found.
      return new ZmSelectCustomGroupItemBinding((RelativeLayout) rootView, groupName, txtAdded);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

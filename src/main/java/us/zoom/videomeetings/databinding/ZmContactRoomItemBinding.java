/*
 * Wraps one room row from R.layout.zm_contact_room_item: inflate builds the row and bind finds its
 * IMPresenceStateView and room name TextView under the LinearLayout root. Both children are
 * required, and a missing one ends binding with a NullPointerException naming its ID.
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
import us.zoom.zimmsg.view.IMPresenceStateView;

public final class ZmContactRoomItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMPresenceStateView presenceStateView;

  @NonNull
  public final TextView txtRoomName;

  private ZmContactRoomItemBinding(@NonNull LinearLayout rootView,
      @NonNull IMPresenceStateView presenceStateView, @NonNull TextView txtRoomName) {
    this.rootView = rootView;
    this.presenceStateView = presenceStateView;
    this.txtRoomName = txtRoomName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmContactRoomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmContactRoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the row layout params for that parent;
    // addView then attaches it only when asked, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.zm_contact_room_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmContactRoomItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // presenceStateView is looked up before txtRoomName, so when both are missing the error names
    // presenceStateView, because id keeps the value of the lookup that failed.
    missingId: {
      id = R.id.presenceStateView;
      IMPresenceStateView presenceStateView = ViewBindings.findChildViewById(rootView, id);
      if (presenceStateView == null) {
        break missingId;
      }

      id = R.id.txtRoomName;
      TextView txtRoomName = ViewBindings.findChildViewById(rootView, id);
      if (txtRoomName == null) {
        break missingId;
      }

      // The row's root is cast to LinearLayout, so a layout with another root type fails here.
      return new ZmContactRoomItemBinding((LinearLayout) rootView, presenceStateView, txtRoomName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the contact list item layout so callers reach its delete icon and name text through typed
 * fields instead of repeated lookups. Either inflate overload builds the view tree and passes it
 * to bind, which resolves both required children and stores them with the root in one holder whose
 * fields never change. A child that cannot be found stops construction with an exception that
 * names its resource.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmNotificationContactListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView zmNotificationContactListItemDeleteBtn;

  @NonNull
  public final TextView zmNotificationContactListItemName;

  private ZmNotificationContactListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView zmNotificationContactListItemDeleteBtn,
      @NonNull TextView zmNotificationContactListItemName) {
    this.rootView = rootView;
    this.zmNotificationContactListItemDeleteBtn = zmNotificationContactListItemDeleteBtn;
    this.zmNotificationContactListItemName = zmNotificationContactListItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmNotificationContactListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNotificationContactListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater take layout params from the
    // parent without adding the view; adding happens below only on request, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.zm_notification_contact_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmNotificationContactListItemBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; id keeps the one that was not found.
    int id;
    missingId: {
      id = R.id.zm_notification_contact_list_item_delete_btn;
      // The generic result is cast to ImageView on assignment, so a view that has this id but a
      // different class throws ClassCastException instead of returning null.
      ImageView zmNotificationContactListItemDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (zmNotificationContactListItemDeleteBtn == null) {
        break missingId;
      }

      id = R.id.zm_notification_contact_list_item_name;
      TextView zmNotificationContactListItemName = ViewBindings.findChildViewById(rootView, id);
      if (zmNotificationContactListItemName == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout or this cast fails.
      return new ZmNotificationContactListItemBinding((LinearLayout) rootView,
          zmNotificationContactListItemDeleteBtn, zmNotificationContactListItemName);
    }
    // getResourceName gives the full package:type/name form, so the message identifies the exact
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

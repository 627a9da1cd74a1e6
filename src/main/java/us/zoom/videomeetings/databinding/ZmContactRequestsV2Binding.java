/*
 * Wraps the second contact request layout, R.layout.zm_contact_requests_v2. inflate builds the
 * tree and bind finds an MMListEmptyView and the request list by ID, storing both with the
 * LinearLayout root. Both children are required; binding stops with a NullPointerException naming
 * the first ID that cannot be found.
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
import us.zoom.zimmsg.contacts.MMContactRequestRecyclerView;
import us.zoom.zmsg.list.MMListEmptyView;

public final class ZmContactRequestsV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MMListEmptyView emptyView;

  @NonNull
  public final MMContactRequestRecyclerView systemNotificationListView;

  private ZmContactRequestsV2Binding(@NonNull LinearLayout rootView,
      @NonNull MMListEmptyView emptyView,
      @NonNull MMContactRequestRecyclerView systemNotificationListView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.systemNotificationListView = systemNotificationListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmContactRequestsV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmContactRequestsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the root gets layout params for it but is not yet added;
    // when attachToParent is true, addView attaches it, so a parent must then be given.
    View root = inflater.inflate(R.layout.zm_contact_requests_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmContactRequestsV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id still set, so only the first missing view is reported:
    // if emptyView is absent, systemNotificationListView is never searched.
    missingId: {
      id = R.id.emptyView;
      MMListEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.systemNotificationListView;
      MMContactRequestRecyclerView systemNotificationListView = ViewBindings.findChildViewById(rootView, id);
      if (systemNotificationListView == null) {
        break missingId;
      }

      // This layout's root must be a LinearLayout, or the cast throws a ClassCastException.
      return new ZmContactRequestsV2Binding((LinearLayout) rootView, emptyView,
          systemNotificationListView);
    }
    // getResourceName turns the ID into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the contact request screen: inflate builds the view tree from R.layout.zm_contact_requests
 * and passes it to bind, which finds the empty-list panel, the top bar and the request list by ID
 * and stores them with the LinearLayout root. bind can also be called on its own for a tree
 * inflated elsewhere. All three child views are required, and a missing one stops binding with a
 * NullPointerException that names its resource ID.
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

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.MMContactRequestRecyclerView;

public final class ZmContactRequestsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout panelNoItemMsg;

  @NonNull
  public final ZMPrismDefaultTopBar panelTitleBar;

  @NonNull
  public final MMContactRequestRecyclerView systemNotificationListView;

  private ZmContactRequestsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout panelNoItemMsg, @NonNull ZMPrismDefaultTopBar panelTitleBar,
      @NonNull MMContactRequestRecyclerView systemNotificationListView) {
    this.rootView = rootView;
    this.panelNoItemMsg = panelNoItemMsg;
    this.panelTitleBar = panelTitleBar;
    this.systemNotificationListView = systemNotificationListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmContactRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a root with no parent, so it gets no layout params from one and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmContactRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater size the root's layout params for that
    // parent without adding it; the addView below then attaches it by hand, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_contact_requests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmContactRequestsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving the labeled block at the first null lookup keeps id set to the view that failed, so
    // the code after the block can report it. Lookups run in field order, so if both
    // panelNoItemMsg and panelTitleBar are absent, only panelNoItemMsg is named.
    missingId: {
      id = R.id.panelNoItemMsg;
      LinearLayout panelNoItemMsg = ViewBindings.findChildViewById(rootView, id);
      if (panelNoItemMsg == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMPrismDefaultTopBar panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.systemNotificationListView;
      MMContactRequestRecyclerView systemNotificationListView = ViewBindings.findChildViewById(rootView, id);
      if (systemNotificationListView == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new ZmContactRequestsBinding((LinearLayout) rootView, panelNoItemMsg, panelTitleBar,
          systemNotificationListView);
    }
    // Converts the integer ID into its full resource name in package:type/entry form, so the
    // message names the missing view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

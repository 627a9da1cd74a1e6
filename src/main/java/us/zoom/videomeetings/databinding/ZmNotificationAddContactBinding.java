/*
 * Binds the zm_notification_add_contact layout: a LinearLayout root with a ListView, a TextView
 * label, two LinearLayout panels and a ZMPrismDefaultTopBar. The inflate overloads inflate the
 * layout and call bind. bind resolves the five children by id in order and passes them to the
 * private constructor. If any child is missing, bind throws with that id's resource name instead
 * of returning.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

public final class ZmNotificationAddContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listView;

  /**
   * Looked up by R.id.notification_label. The field name differs from the resource entry, so a
   * missing view is reported as notification_label.
   */
  @NonNull
  public final TextView notificationLabel;

  @NonNull
  public final LinearLayout panelAddContact;

  @NonNull
  public final LinearLayout panelRemoveAll;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  private ZmNotificationAddContactBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listView, @NonNull TextView notificationLabel,
      @NonNull LinearLayout panelAddContact, @NonNull LinearLayout panelRemoveAll,
      @NonNull ZMPrismDefaultTopBar topBar) {
    this.rootView = rootView;
    this.listView = listView;
    this.notificationLabel = notificationLabel;
    this.panelAddContact = panelAddContact;
    this.panelRemoveAll = panelRemoveAll;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmNotificationAddContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result: the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNotificationAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below so bind gets the inflated
    // root, not the parent.
    View root = inflater.inflate(R.layout.zm_notification_add_contact, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmNotificationAddContactBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its id.
    int id;
    // The first absent child ends the checks. If listView is present but notification_label is
    // not, the message names notification_label and panelAddContact is never looked up.
    missingId: {
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.notification_label;
      TextView notificationLabel = ViewBindings.findChildViewById(rootView, id);
      if (notificationLabel == null) {
        break missingId;
      }

      id = R.id.panelAddContact;
      LinearLayout panelAddContact = ViewBindings.findChildViewById(rootView, id);
      if (panelAddContact == null) {
        break missingId;
      }

      id = R.id.panelRemoveAll;
      LinearLayout panelRemoveAll = ViewBindings.findChildViewById(rootView, id);
      if (panelRemoveAll == null) {
        break missingId;
      }

      id = R.id.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; another root type throws ClassCastException.
      return new ZmNotificationAddContactBinding((LinearLayout) rootView, listView,
          notificationLabel, panelAddContact, panelRemoveAll, topBar);
    }
    // getResourceName gives the readable name of whichever id the break left in the variable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

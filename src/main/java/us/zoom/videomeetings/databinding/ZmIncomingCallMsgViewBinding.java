/*
 * Wraps the views of the zm_incoming_call_msg_view layout so callers reach its title, message,
 * bottom panel, menu list, scroll view and send-message text as typed final fields. Both inflate
 * overloads build the tree and pass its root to bind, which finds each child and builds the
 * instance. bind can also be called on its own with a view inflated elsewhere.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.R;

public final class ZmIncomingCallMsgViewBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot with its concrete LinearLayout type so callers need no
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final TextView alertdialogmsg;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final ZMRecyclerView menuList;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView txSendMessage;

  private ZmIncomingCallMsgViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertTitle, @NonNull TextView alertdialogmsg,
      @NonNull LinearLayout bottomPanel, @NonNull ZMRecyclerView menuList,
      @NonNull ScrollView scrollView, @NonNull TextView txSendMessage) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.alertdialogmsg = alertdialogmsg;
    this.bottomPanel = bottomPanel;
    this.menuList = menuList;
    this.scrollView = scrollView;
    this.txSendMessage = txSendMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmIncomingCallMsgViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmIncomingCallMsgViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from that parent
    // without adding the root to it; the add happens below only when requested. When
    // attachToParent is true, parent must be non-null, or addView on null throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.zm_incoming_call_msg_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmIncomingCallMsgViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block with id still set to the failed ID, and only a full
    // set of six views reaches the return. Checks run in field order, so the first absent view is
    // the one reported: if alertTitle and menu_list are both missing, the message names
    // alertTitle.
    missingId: {
      id = R.id.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.alertdialogmsg;
      TextView alertdialogmsg = ViewBindings.findChildViewById(rootView, id);
      if (alertdialogmsg == null) {
        break missingId;
      }

      id = R.id.bottomPanel;
      LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.menu_list;
      ZMRecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.txSendMessage;
      TextView txSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (txSendMessage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ZmIncomingCallMsgViewBinding((LinearLayout) rootView, alertTitle, alertdialogmsg,
          bottomPanel, menuList, scrollView, txSendMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout whose LinearLayout root is also exposed as chatBuddyPanel, with two required
 * children: a ZMCommonTextView and a Button. inflate builds the view tree and hands it to bind.
 * bind checks each child in order, then either returns the binding or throws naming the first id
 * not found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmMeetingChannelBuddyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as the root: bind takes it from the cast root, not from an id lookup.
   */
  @NonNull
  public final LinearLayout chatBuddyPanel;

  @NonNull
  public final ZMCommonTextView sendto;

  @NonNull
  public final Button txtCurrentItem;

  private ZmMeetingChannelBuddyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chatBuddyPanel, @NonNull ZMCommonTextView sendto,
      @NonNull Button txtCurrentItem) {
    this.rootView = rootView;
    this.chatBuddyPanel = chatBuddyPanel;
    this.sendto = sendto;
    this.txtCurrentItem = txtCurrentItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMeetingChannelBuddyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMeetingChannelBuddyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_meeting_channel_buddy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMeetingChannelBuddyBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root itself is the panel, so it is not searched for. A root that is not a LinearLayout
      // throws ClassCastException here, before any child lookup.
      LinearLayout chatBuddyPanel = (LinearLayout) rootView;

      id = R.id.sendto;
      ZMCommonTextView sendto = ViewBindings.findChildViewById(rootView, id);
      if (sendto == null) {
        break missingId;
      }

      // This is reached only when sendto was found. If both children are missing, the message
      // names sendto, the first one checked.
      id = R.id.txtCurrentItem;
      Button txtCurrentItem = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentItem == null) {
        break missingId;
      }

      return new ZmMeetingChannelBuddyBinding((LinearLayout) rootView, chatBuddyPanel, sendto,
          txtCurrentItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout zm_mm_thread_titlebar_meeting, whose root is a ZMIOSStyleTitlebarLayout, to
 * eleven public view fields and the private root. inflate builds the tree and calls bind, which
 * finds ten children by id and takes the root itself as panelTitleBar. bind fails on the first
 * absent child; otherwise it passes the full set to the private constructor. getRoot then returns
 * the same root that was bound.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmMmThreadTitlebarMeetingBinding implements ViewBinding {
  @NonNull
  private final ZMIOSStyleTitlebarLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ImageButton btnChatJumpToTeamChat;

  @NonNull
  public final ImageButton btnChatMute;

  @NonNull
  public final ImageButton btnGroupInfo;

  @NonNull
  public final ImageButton btnModifySubgroup;

  @NonNull
  public final ZMCheckedTextView btnShowSubgroup;

  /**
   * Holds the root itself rather than a child, so it is the same object getRoot returns.
   */
  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final LinearLayout panelTitleRight;

  @NonNull
  public final ConstraintLayout title;

  @NonNull
  public final ZMCommonTextView txtModeration;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  /**
   * Called only from bind after every lookup has succeeded; it stores the references without
   * checking them again.
   */
  private ZmMmThreadTitlebarMeetingBinding(@NonNull ZMIOSStyleTitlebarLayout rootView,
      @NonNull Button btnBack, @NonNull ImageButton btnChatJumpToTeamChat,
      @NonNull ImageButton btnChatMute, @NonNull ImageButton btnGroupInfo,
      @NonNull ImageButton btnModifySubgroup, @NonNull ZMCheckedTextView btnShowSubgroup,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull LinearLayout panelTitleRight,
      @NonNull ConstraintLayout title, @NonNull ZMCommonTextView txtModeration,
      @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnChatJumpToTeamChat = btnChatJumpToTeamChat;
    this.btnChatMute = btnChatMute;
    this.btnGroupInfo = btnGroupInfo;
    this.btnModifySubgroup = btnModifySubgroup;
    this.btnShowSubgroup = btnShowSubgroup;
    this.panelTitleBar = panelTitleBar;
    this.panelTitleRight = panelTitleRight;
    this.title = title;
    this.txtModeration = txtModeration;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ZMIOSStyleTitlebarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmThreadTitlebarMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root has no parent layout params; the caller must
    // place getRoot into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmThreadTitlebarMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning this layout's root instead of the parent, which bind
    // needs; a given parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.zm_mm_thread_titlebar_meeting, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmThreadTitlebarMeetingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Leaving this block early skips the return, so control falls to the error path with id naming
    // the failed lookup. Lookups run in field order, so with both btnChatMute and title absent,
    // only btnChatMute is reported.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnChatJumpToTeamChat;
      ImageButton btnChatJumpToTeamChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChatJumpToTeamChat == null) {
        break missingId;
      }

      id = R.id.btnChatMute;
      ImageButton btnChatMute = ViewBindings.findChildViewById(rootView, id);
      if (btnChatMute == null) {
        break missingId;
      }

      id = R.id.btnGroupInfo;
      ImageButton btnGroupInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnGroupInfo == null) {
        break missingId;
      }

      id = R.id.btnModifySubgroup;
      ImageButton btnModifySubgroup = ViewBindings.findChildViewById(rootView, id);
      if (btnModifySubgroup == null) {
        break missingId;
      }

      id = R.id.btnShowSubgroup;
      ZMCheckedTextView btnShowSubgroup = ViewBindings.findChildViewById(rootView, id);
      if (btnShowSubgroup == null) {
        break missingId;
      }

      // Cast, not looked up, because panelTitleBar is the root itself; a root of any other type
      // throws ClassCastException here.
      ZMIOSStyleTitlebarLayout panelTitleBar = (ZMIOSStyleTitlebarLayout) rootView;

      id = R.id.panelTitleRight;
      LinearLayout panelTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleRight == null) {
        break missingId;
      }

      id = R.id.title;
      ConstraintLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtModeration;
      ZMCommonTextView txtModeration = ViewBindings.findChildViewById(rootView, id);
      if (txtModeration == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ZmMmThreadTitlebarMeetingBinding((ZMIOSStyleTitlebarLayout) rootView, btnBack,
          btnChatJumpToTeamChat, btnChatMute, btnGroupInfo, btnModifySubgroup, btnShowSubgroup,
          panelTitleBar, panelTitleRight, title, txtModeration, txtTitle);
    }
    // Resolves the failed numeric id to its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

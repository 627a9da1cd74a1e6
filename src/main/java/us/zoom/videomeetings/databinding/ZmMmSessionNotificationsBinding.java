/*
 * Binds the views of the zm_mm_session_notifications layout to typed final fields. Each inflate
 * overload inflates the layout and hands the root to bind, which resolves all fifteen required ids
 * before it calls the private constructor. A missing id makes bind throw with that id's resource
 * name, so every returned binding has all fields set. The layout's root must be a LinearLayout,
 * because bind casts it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;

public final class ZmMmSessionNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAllMsg;

  @NonNull
  public final ImageView imgNoMsg;

  @NonNull
  public final ImageView imgPrivateMsg;

  /**
   * The three ConstraintLayout panels each share a name stem (AllMsg, NoMsg, PrivateMsg) with one
   * ImageView and a title and subtitle TextView. bind looks each of these up as its own id, so
   * every one must be present in the layout.
   */
  @NonNull
  public final ConstraintLayout panelAllMsg;

  @NonNull
  public final TextView panelAllMsgSubTitle;

  @NonNull
  public final TextView panelAllMsgTitle;

  @NonNull
  public final ZMSettingsCategory panelGroupNotification;

  @NonNull
  public final ConstraintLayout panelNoMsg;

  @NonNull
  public final TextView panelNoMsgSubTitle;

  @NonNull
  public final TextView panelNoMsgTitle;

  @NonNull
  public final ConstraintLayout panelPrivateMsg;

  @NonNull
  public final TextView panelPrivateMsgSubTitle;

  @NonNull
  public final TextView panelPrivateMsgTitle;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final TextView txtGroupNotificationDes;

  /**
   * Private, so only bind creates instances, and only after every lookup succeeds. Several
   * neighbouring parameters are TextViews, so the argument order in bind must match this list
   * exactly, or views would be bound to the wrong fields without any compile error.
   */
  private ZmMmSessionNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgAllMsg, @NonNull ImageView imgNoMsg, @NonNull ImageView imgPrivateMsg,
      @NonNull ConstraintLayout panelAllMsg, @NonNull TextView panelAllMsgSubTitle,
      @NonNull TextView panelAllMsgTitle, @NonNull ZMSettingsCategory panelGroupNotification,
      @NonNull ConstraintLayout panelNoMsg, @NonNull TextView panelNoMsgSubTitle,
      @NonNull TextView panelNoMsgTitle, @NonNull ConstraintLayout panelPrivateMsg,
      @NonNull TextView panelPrivateMsgSubTitle, @NonNull TextView panelPrivateMsgTitle,
      @NonNull ZMPrismDefaultTopBar topBar, @NonNull TextView txtGroupNotificationDes) {
    this.rootView = rootView;
    this.imgAllMsg = imgAllMsg;
    this.imgNoMsg = imgNoMsg;
    this.imgPrivateMsg = imgPrivateMsg;
    this.panelAllMsg = panelAllMsg;
    this.panelAllMsgSubTitle = panelAllMsgSubTitle;
    this.panelAllMsgTitle = panelAllMsgTitle;
    this.panelGroupNotification = panelGroupNotification;
    this.panelNoMsg = panelNoMsg;
    this.panelNoMsgSubTitle = panelNoMsgSubTitle;
    this.panelNoMsgTitle = panelNoMsgTitle;
    this.panelPrivateMsg = panelPrivateMsg;
    this.panelPrivateMsgSubTitle = panelPrivateMsgSubTitle;
    this.panelPrivateMsgTitle = panelPrivateMsgTitle;
    this.topBar = topBar;
    this.txtGroupNotificationDes = txtGroupNotificationDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object bind received, not a new lookup.
    return rootView;
  }

  @NonNull
  public static ZmMmSessionNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached; the caller must
    // attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmSessionNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. attachToRoot false makes inflate return the
    // layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.zm_mm_session_notifications, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmSessionNotificationsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // A failed lookup breaks to the throw below; only a full run reaches the return. Lookups run
    // in alphabetical order of field name, so the first missing view in that order is the one
    // reported. For example, with panelNoMsg and topBar both absent, the message names panelNoMsg,
    // which is looked up eighth.
    missingId: {
      id = R.id.imgAllMsg;
      // findChildViewById returns null instead of throwing when the id is absent below rootView.
      ImageView imgAllMsg = ViewBindings.findChildViewById(rootView, id);
      if (imgAllMsg == null) {
        break missingId;
      }

      id = R.id.imgNoMsg;
      ImageView imgNoMsg = ViewBindings.findChildViewById(rootView, id);
      if (imgNoMsg == null) {
        break missingId;
      }

      id = R.id.imgPrivateMsg;
      ImageView imgPrivateMsg = ViewBindings.findChildViewById(rootView, id);
      if (imgPrivateMsg == null) {
        break missingId;
      }

      id = R.id.panelAllMsg;
      ConstraintLayout panelAllMsg = ViewBindings.findChildViewById(rootView, id);
      if (panelAllMsg == null) {
        break missingId;
      }

      id = R.id.panelAllMsgSubTitle;
      TextView panelAllMsgSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (panelAllMsgSubTitle == null) {
        break missingId;
      }

      id = R.id.panelAllMsgTitle;
      TextView panelAllMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (panelAllMsgTitle == null) {
        break missingId;
      }

      id = R.id.panelGroupNotification;
      ZMSettingsCategory panelGroupNotification = ViewBindings.findChildViewById(rootView, id);
      if (panelGroupNotification == null) {
        break missingId;
      }

      id = R.id.panelNoMsg;
      ConstraintLayout panelNoMsg = ViewBindings.findChildViewById(rootView, id);
      if (panelNoMsg == null) {
        break missingId;
      }

      id = R.id.panelNoMsgSubTitle;
      TextView panelNoMsgSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (panelNoMsgSubTitle == null) {
        break missingId;
      }

      id = R.id.panelNoMsgTitle;
      TextView panelNoMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (panelNoMsgTitle == null) {
        break missingId;
      }

      id = R.id.panelPrivateMsg;
      ConstraintLayout panelPrivateMsg = ViewBindings.findChildViewById(rootView, id);
      if (panelPrivateMsg == null) {
        break missingId;
      }

      id = R.id.panelPrivateMsgSubTitle;
      TextView panelPrivateMsgSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (panelPrivateMsgSubTitle == null) {
        break missingId;
      }

      id = R.id.panelPrivateMsgTitle;
      TextView panelPrivateMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (panelPrivateMsgTitle == null) {
        break missingId;
      }

      id = R.id.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.txtGroupNotificationDes;
      TextView txtGroupNotificationDes = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupNotificationDes == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups have succeeded; the cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new ZmMmSessionNotificationsBinding((LinearLayout) rootView, imgAllMsg, imgNoMsg,
          imgPrivateMsg, panelAllMsg, panelAllMsgSubTitle, panelAllMsgTitle, panelGroupNotification,
          panelNoMsg, panelNoMsgSubTitle, panelNoMsgTitle, panelPrivateMsg, panelPrivateMsgSubTitle,
          panelPrivateMsgTitle, topBar, txtGroupNotificationDes);
    }
    // Turns the last looked-up id into its package:type/entry name for the message.
    // Resources.NotFoundException is thrown instead if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

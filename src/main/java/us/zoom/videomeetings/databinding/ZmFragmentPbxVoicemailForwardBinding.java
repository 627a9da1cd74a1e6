/*
 * Binds the voicemail forward layout, rooted at a ConstraintLayout, to twenty-one typed child
 * fields, among them a ZMIOSStyleTitlebarLayout, two Buttons, an AvatarView and an
 * IMPresenceStateView. inflate builds the tree and passes its root to bind. bind looks up each
 * child id in alphabetical order of field name, and the first lookup that returns null ends the
 * search with a NullPointerException naming that id. Only a fully resolved tree yields an
 * instance, so every public field is non-null once a binding exists.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMPresenceStateView;

public final class ZmFragmentPbxVoicemailForwardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final ZMCheckedTextView chkPrivate;

  /**
   * Typed only as View, so any widget carrying this id satisfies bind. The same holds for divider1
   * and divider2.
   */
  @NonNull
  public final View divider0;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView imgAlert;

  @NonNull
  public final ImageView imgAlertClose;

  @NonNull
  public final IMPresenceStateView imgPresence;

  /**
   * A child ConstraintLayout found by id, distinct from rootView even though both have the same
   * type.
   */
  @NonNull
  public final ConstraintLayout infoContainer;

  @NonNull
  public final RelativeLayout layoutAvatar;

  @NonNull
  public final LinearLayout linAlert;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final LinearLayout privateClickView;

  @NonNull
  public final TextView recordDetail;

  @NonNull
  public final TextView selectedNum;

  @NonNull
  public final LinearLayout shareWithClickView;

  @NonNull
  public final TextView txtAlert;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public final TextView userName;

  /**
   * Many parameters share a type: four TextViews, three LinearLayouts, three plain Views, two
   * ImageViews and two Buttons. Swapping two arguments of the same type would compile and silently
   * bind the wrong views, so the order must match both the fields and the call in bind.
   */
  private ZmFragmentPbxVoicemailForwardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull Button btnCancel, @NonNull Button btnShare,
      @NonNull ZMCheckedTextView chkPrivate, @NonNull View divider0, @NonNull View divider1,
      @NonNull View divider2, @NonNull ImageView imgAlert, @NonNull ImageView imgAlertClose,
      @NonNull IMPresenceStateView imgPresence, @NonNull ConstraintLayout infoContainer,
      @NonNull RelativeLayout layoutAvatar, @NonNull LinearLayout linAlert,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull LinearLayout privateClickView,
      @NonNull TextView recordDetail, @NonNull TextView selectedNum,
      @NonNull LinearLayout shareWithClickView, @NonNull TextView txtAlert,
      @NonNull ZMDynTextSizeTextView txtTitle, @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnCancel = btnCancel;
    this.btnShare = btnShare;
    this.chkPrivate = chkPrivate;
    this.divider0 = divider0;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.imgAlert = imgAlert;
    this.imgAlertClose = imgAlertClose;
    this.imgPresence = imgPresence;
    this.infoContainer = infoContainer;
    this.layoutAvatar = layoutAvatar;
    this.linAlert = linAlert;
    this.panelTitleBar = panelTitleBar;
    this.privateClickView = privateClickView;
    this.recordDetail = recordDetail;
    this.selectedNum = selectedNum;
    this.shareWithClickView = shareWithClickView;
    this.txtAlert = txtAlert;
    this.txtTitle = txtTitle;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentPbxVoicemailForwardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPbxVoicemailForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root, which bind needs. Attaching is done separately
    // below, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.zm_fragment_pbx_voicemail_forward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentPbxVoicemailForwardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labelled block lets any failed lookup skip straight to the exception while id still
    // holds the failing id. Example: on a layout lacking both btnShare and userName, the break
    // comes at btnShare, the third lookup, so that is the name reported.
    missingId: {
      id = R.id.avatarView;
      // findChildViewById infers its type from this variable, so a view with the right id but a
      // class other than AvatarView throws ClassCastException here.
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnShare;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.chkPrivate;
      ZMCheckedTextView chkPrivate = ViewBindings.findChildViewById(rootView, id);
      if (chkPrivate == null) {
        break missingId;
      }

      // Declared as plain View, so this lookup checks only that the id exists, never the widget
      // class.
      id = R.id.divider0;
      View divider0 = ViewBindings.findChildViewById(rootView, id);
      if (divider0 == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.imgAlert;
      ImageView imgAlert = ViewBindings.findChildViewById(rootView, id);
      if (imgAlert == null) {
        break missingId;
      }

      id = R.id.imgAlertClose;
      ImageView imgAlertClose = ViewBindings.findChildViewById(rootView, id);
      if (imgAlertClose == null) {
        break missingId;
      }

      id = R.id.imgPresence;
      IMPresenceStateView imgPresence = ViewBindings.findChildViewById(rootView, id);
      if (imgPresence == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      ConstraintLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.layoutAvatar;
      RelativeLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.linAlert;
      LinearLayout linAlert = ViewBindings.findChildViewById(rootView, id);
      if (linAlert == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.privateClickView;
      LinearLayout privateClickView = ViewBindings.findChildViewById(rootView, id);
      if (privateClickView == null) {
        break missingId;
      }

      id = R.id.recordDetail;
      TextView recordDetail = ViewBindings.findChildViewById(rootView, id);
      if (recordDetail == null) {
        break missingId;
      }

      id = R.id.selectedNum;
      TextView selectedNum = ViewBindings.findChildViewById(rootView, id);
      if (selectedNum == null) {
        break missingId;
      }

      id = R.id.shareWithClickView;
      LinearLayout shareWithClickView = ViewBindings.findChildViewById(rootView, id);
      if (shareWithClickView == null) {
        break missingId;
      }

      id = R.id.txtAlert;
      TextView txtAlert = ViewBindings.findChildViewById(rootView, id);
      if (txtAlert == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout. This cast happens
      // only after all twenty-one children were found.
      return new ZmFragmentPbxVoicemailForwardBinding((ConstraintLayout) rootView, avatarView,
          btnCancel, btnShare, chkPrivate, divider0, divider1, divider2, imgAlert, imgAlertClose,
          imgPresence, infoContainer, layoutAvatar, linAlert, panelTitleBar, privateClickView,
          recordDetail, selectedNum, shareWithClickView, txtAlert, txtTitle, userName);
    }
    // getResourceName renders the failing id as package:type/entry, so the exception names the
    // exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

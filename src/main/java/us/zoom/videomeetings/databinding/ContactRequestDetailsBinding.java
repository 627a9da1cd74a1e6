/*
 * Holds typed references to the views of the contact_request_details layout, so callers can reach
 * each child without doing their own lookups. Both inflate overloads pass the inflated root to
 * bind. bind looks up all eighteen children by ID, in the same order as the fields. It then either
 * builds the binding or throws, naming the first ID it could not find. Every reference is set once
 * in the private constructor, and bind is its only caller.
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

import com.belrozo.videobox.view.AvatarView;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

/**
 * An instance exists only after bind has found every required child, so callers can use each
 * public view without a null check.
 */
public final class ContactRequestDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ZMCommonTextView btnAccept;

  @NonNull
  public final ZMCommonTextView btnCancel;

  @NonNull
  public final ZMCommonTextView btnDecline;

  @NonNull
  public final LinearLayout contactInfo;

  @NonNull
  public final LinearLayout panelAccept;

  @NonNull
  public final LinearLayout panelCancel;

  @NonNull
  public final LinearLayout pannelStatus;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final ZMCommonTextView txtAccepted;

  @NonNull
  public final ZMCommonTextView txtChat;

  @NonNull
  public final ZMCommonTextView txtDeclined;

  @NonNull
  public final ZMCommonTextView txtEmail;

  @NonNull
  public final ZMCommonTextView txtExternalUser;

  @NonNull
  public final ZMCommonTextView txtPending;

  @NonNull
  public final ZMCommonTextView txtRequestMessage;

  @NonNull
  public final ZMCommonTextView txtScreenName;

  @NonNull
  public final ZMCommonTextView txtSource;

  /**
   * It takes the root and every child already resolved and checks nothing itself. It relies on
   * bind to pass only non-null views.
   */
  private ContactRequestDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarView, @NonNull ZMCommonTextView btnAccept,
      @NonNull ZMCommonTextView btnCancel, @NonNull ZMCommonTextView btnDecline,
      @NonNull LinearLayout contactInfo, @NonNull LinearLayout panelAccept,
      @NonNull LinearLayout panelCancel, @NonNull LinearLayout pannelStatus,
      @NonNull ZMPrismDefaultTopBar topBar, @NonNull ZMCommonTextView txtAccepted,
      @NonNull ZMCommonTextView txtChat, @NonNull ZMCommonTextView txtDeclined,
      @NonNull ZMCommonTextView txtEmail, @NonNull ZMCommonTextView txtExternalUser,
      @NonNull ZMCommonTextView txtPending, @NonNull ZMCommonTextView txtRequestMessage,
      @NonNull ZMCommonTextView txtScreenName, @NonNull ZMCommonTextView txtSource) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnAccept = btnAccept;
    this.btnCancel = btnCancel;
    this.btnDecline = btnDecline;
    this.contactInfo = contactInfo;
    this.panelAccept = panelAccept;
    this.panelCancel = panelCancel;
    this.pannelStatus = pannelStatus;
    this.topBar = topBar;
    this.txtAccepted = txtAccepted;
    this.txtChat = txtChat;
    this.txtDeclined = txtDeclined;
    this.txtEmail = txtEmail;
    this.txtExternalUser = txtExternalUser;
    this.txtPending = txtPending;
    this.txtRequestMessage = txtRequestMessage;
    this.txtScreenName = txtScreenName;
    this.txtSource = txtSource;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactRequestDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactRequestDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that fit it. Attach stays false
    // so that the layout's own root comes back; with true the inflater would return the parent,
    // and bind would search under the wrong view.
    View root = inflater.inflate(R.layout.contact_request_details, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactRequestDetailsBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child; id then holds the missing view's ID.
    int id;
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btnAccept;
      ZMCommonTextView btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      ZMCommonTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDecline;
      ZMCommonTextView btnDecline = ViewBindings.findChildViewById(rootView, id);
      if (btnDecline == null) {
        break missingId;
      }

      id = R.id.contactInfo;
      LinearLayout contactInfo = ViewBindings.findChildViewById(rootView, id);
      if (contactInfo == null) {
        break missingId;
      }

      id = R.id.panelAccept;
      LinearLayout panelAccept = ViewBindings.findChildViewById(rootView, id);
      if (panelAccept == null) {
        break missingId;
      }

      id = R.id.panelCancel;
      LinearLayout panelCancel = ViewBindings.findChildViewById(rootView, id);
      if (panelCancel == null) {
        break missingId;
      }

      id = R.id.pannelStatus;
      LinearLayout pannelStatus = ViewBindings.findChildViewById(rootView, id);
      if (pannelStatus == null) {
        break missingId;
      }

      id = R.id.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.txtAccepted;
      ZMCommonTextView txtAccepted = ViewBindings.findChildViewById(rootView, id);
      if (txtAccepted == null) {
        break missingId;
      }

      id = R.id.txtChat;
      ZMCommonTextView txtChat = ViewBindings.findChildViewById(rootView, id);
      if (txtChat == null) {
        break missingId;
      }

      id = R.id.txtDeclined;
      ZMCommonTextView txtDeclined = ViewBindings.findChildViewById(rootView, id);
      if (txtDeclined == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      ZMCommonTextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtExternalUser;
      ZMCommonTextView txtExternalUser = ViewBindings.findChildViewById(rootView, id);
      if (txtExternalUser == null) {
        break missingId;
      }

      id = R.id.txtPending;
      ZMCommonTextView txtPending = ViewBindings.findChildViewById(rootView, id);
      if (txtPending == null) {
        break missingId;
      }

      id = R.id.txtRequestMessage;
      ZMCommonTextView txtRequestMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtRequestMessage == null) {
        break missingId;
      }

      id = R.id.txtScreenName;
      ZMCommonTextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenName == null) {
        break missingId;
      }

      id = R.id.txtSource;
      ZMCommonTextView txtSource = ViewBindings.findChildViewById(rootView, id);
      if (txtSource == null) {
        break missingId;
      }

      // This is reached only if all eighteen lookups succeeded. The cast requires the layout root
      // to be a LinearLayout.
      return new ContactRequestDetailsBinding((LinearLayout) rootView, avatarView, btnAccept,
          btnCancel, btnDecline, contactInfo, panelAccept, panelCancel, pannelStatus, topBar,
          txtAccepted, txtChat, txtDeclined, txtEmail, txtExternalUser, txtPending,
          txtRequestMessage, txtScreenName, txtSource);
    }
    // getResourceName gives the full name in package:type/entry form. A missing txtSource, for
    // example, yields a message ending in id/txtSource, which is easier to trace than the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; the caller gets only this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

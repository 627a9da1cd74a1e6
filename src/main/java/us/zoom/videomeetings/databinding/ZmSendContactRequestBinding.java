/*
 * Binds the zm_send_contact_request layout to typed fields, so callers reach its views without
 * doing their own lookups. Either inflate overload creates the view tree and hands its root to
 * bind. bind looks up each required child by id in a fixed order and passes them to the private
 * constructor only when all are found. The first missing view stops the lookups and raises a
 * NullPointerException naming that view's resource, so a binding that gets built never holds a
 * null field. The root is kept apart from the child fields and is returned by getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

/**
 * Instances do not change after construction: every field is final and is set once by the
 * constructor.
 */
public final class ZmSendContactRequestBinding implements ViewBinding {
  /**
   * This is the root of the bound tree. The constructor call in bind casts the passed view to
   * LinearLayout, so a layout with a root of any other class fails there with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared with the AvatarView type, so the view that carries this id must be that class or a
   * subclass. Otherwise the assignment of the generic lookup result in bind throws.
   */
  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final Button btnAddContact;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDecodeErrorBack;

  @NonNull
  public final Button btnDecodeErrorCancel;

  @NonNull
  public final Button btnDecodeErrorRetry;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnDoneConnected;

  @NonNull
  public final Button btnRight;

  /**
   * The six LinearLayout fields from here down are containers that this class only exposes.
   * Nothing in this class changes their visibility or content.
   */
  @NonNull
  public final LinearLayout llAlreadyConnectedLayout;

  @NonNull
  public final LinearLayout llConnectBtnLayout;

  @NonNull
  public final LinearLayout llContactCardLayout;

  @NonNull
  public final LinearLayout llContactRequestLoading;

  @NonNull
  public final LinearLayout llContactRequestSentLayout;

  @NonNull
  public final LinearLayout llDecodeLinkErrorLayout;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvAlreadyConnected;

  @NonNull
  public final TextView tvConnectError;

  @NonNull
  public final TextView tvConnectWith;

  @NonNull
  public final TextView tvDecodeLinkError;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSentRequest;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after every
   * lookup has returned a non-null view. The argument order must match the call in bind exactly,
   * because many neighbouring parameters share a type and a swap would still compile.
   */
  private ZmSendContactRequestBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarView, @NonNull Button btnAddContact, @NonNull ImageButton btnBack,
      @NonNull Button btnCancel, @NonNull Button btnDecodeErrorBack,
      @NonNull Button btnDecodeErrorCancel, @NonNull Button btnDecodeErrorRetry,
      @NonNull Button btnDone, @NonNull Button btnDoneConnected, @NonNull Button btnRight,
      @NonNull LinearLayout llAlreadyConnectedLayout, @NonNull LinearLayout llConnectBtnLayout,
      @NonNull LinearLayout llContactCardLayout, @NonNull LinearLayout llContactRequestLoading,
      @NonNull LinearLayout llContactRequestSentLayout,
      @NonNull LinearLayout llDecodeLinkErrorLayout,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ProgressBar progressBar,
      @NonNull TextView tvAlreadyConnected, @NonNull TextView tvConnectError,
      @NonNull TextView tvConnectWith, @NonNull TextView tvDecodeLinkError,
      @NonNull TextView tvName, @NonNull TextView tvSentRequest, @NonNull TextView tvTitle,
      @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnAddContact = btnAddContact;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnDecodeErrorBack = btnDecodeErrorBack;
    this.btnDecodeErrorCancel = btnDecodeErrorCancel;
    this.btnDecodeErrorRetry = btnDecodeErrorRetry;
    this.btnDone = btnDone;
    this.btnDoneConnected = btnDoneConnected;
    this.btnRight = btnRight;
    this.llAlreadyConnectedLayout = llAlreadyConnectedLayout;
    this.llConnectBtnLayout = llConnectBtnLayout;
    this.llContactCardLayout = llContactCardLayout;
    this.llContactRequestLoading = llContactRequestLoading;
    this.llContactRequestSentLayout = llContactRequestSentLayout;
    this.llDecodeLinkErrorLayout = llDecodeLinkErrorLayout;
    this.panelTitleBar = panelTitleBar;
    this.progressBar = progressBar;
    this.tvAlreadyConnected = tvAlreadyConnected;
    this.tvConnectError = tvConnectError;
    this.tvConnectWith = tvConnectWith;
    this.tvDecodeLinkError = tvDecodeLinkError;
    this.tvName = tvName;
    this.tvSentRequest = tvSentRequest;
    this.tvTitle = tvTitle;
    this.txtTitle = txtTitle;
  }

  /**
   * Returns LinearLayout rather than View as a covariant override of the ViewBinding method, so
   * callers get the concrete root type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes from XML have no parent to build
   * LayoutParams from. The root has none until a caller adds it to a container.
   */
  @NonNull
  public static ZmSendContactRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, the inflater uses it to build the root's LayoutParams, but it is told
   * never to attach. Attaching is done by addView instead. Passing attachToParent as true requires
   * a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static ZmSendContactRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_send_contact_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so the root is already inside parent if bind then
    // throws.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all 26 ids, not only on a root created by inflate.
   * ViewBindings.findChildViewById searches below rootView for each id.
   */
  @NonNull
  public static ZmSendContactRequestBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which the error below reports.
    int id;
    // Every lookup writes id before searching, so after a break id still holds the id that failed.
    // For example, if btn_cancel is absent, the first three lookups succeed, the fourth breaks,
    // and the message names btn_cancel's resource. The order of the lookups only decides which id
    // is reported when several are missing.
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btn_add_contact;
      Button btnAddContact = ViewBindings.findChildViewById(rootView, id);
      if (btnAddContact == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_decode_error_back;
      Button btnDecodeErrorBack = ViewBindings.findChildViewById(rootView, id);
      if (btnDecodeErrorBack == null) {
        break missingId;
      }

      id = R.id.btn_decode_error_cancel;
      Button btnDecodeErrorCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDecodeErrorCancel == null) {
        break missingId;
      }

      id = R.id.btn_decode_error_retry;
      Button btnDecodeErrorRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnDecodeErrorRetry == null) {
        break missingId;
      }

      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_done_connected;
      Button btnDoneConnected = ViewBindings.findChildViewById(rootView, id);
      if (btnDoneConnected == null) {
        break missingId;
      }

      id = R.id.btnRight;
      Button btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.ll_already_connected_layout;
      LinearLayout llAlreadyConnectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (llAlreadyConnectedLayout == null) {
        break missingId;
      }

      id = R.id.ll_connect_btn_layout;
      LinearLayout llConnectBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (llConnectBtnLayout == null) {
        break missingId;
      }

      id = R.id.ll_contact_card_layout;
      LinearLayout llContactCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (llContactCardLayout == null) {
        break missingId;
      }

      id = R.id.ll_contact_request_loading;
      LinearLayout llContactRequestLoading = ViewBindings.findChildViewById(rootView, id);
      if (llContactRequestLoading == null) {
        break missingId;
      }

      id = R.id.ll_contact_request_sent_layout;
      LinearLayout llContactRequestSentLayout = ViewBindings.findChildViewById(rootView, id);
      if (llContactRequestSentLayout == null) {
        break missingId;
      }

      id = R.id.ll_decode_link_error_layout;
      LinearLayout llDecodeLinkErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (llDecodeLinkErrorLayout == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_already_connected;
      TextView tvAlreadyConnected = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyConnected == null) {
        break missingId;
      }

      id = R.id.tv_connect_error;
      TextView tvConnectError = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectError == null) {
        break missingId;
      }

      id = R.id.tv_connect_with;
      TextView tvConnectWith = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectWith == null) {
        break missingId;
      }

      id = R.id.tv_decode_link_error;
      TextView tvDecodeLinkError = ViewBindings.findChildViewById(rootView, id);
      if (tvDecodeLinkError == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sent_request;
      TextView tvSentRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvSentRequest == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded. The cast of rootView happens here, after the
      // lookups, so a wrong root type surfaces as a ClassCastException and not as a missing-view
      // error.
      return new ZmSendContactRequestBinding((LinearLayout) rootView, avatarView, btnAddContact,
          btnBack, btnCancel, btnDecodeErrorBack, btnDecodeErrorCancel, btnDecodeErrorRetry,
          btnDone, btnDoneConnected, btnRight, llAlreadyConnectedLayout, llConnectBtnLayout,
          llContactCardLayout, llContactRequestLoading, llContactRequestSentLayout,
          llDecodeLinkErrorLayout, panelTitleBar, progressBar, tvAlreadyConnected, tvConnectError,
          tvConnectWith, tvDecodeLinkError, tvName, tvSentRequest, tvTitle, txtTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. This
    // runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed references to the 14 id-bearing views of the zm_contact_request_item layout, whose
 * root is a RelativeLayout. inflate builds the tree and may attach it to a parent, and then bind
 * finds each view by id in a fixed order. When every view is present, bind passes them all to the
 * private constructor and returns the binding. If any view is absent, it throws and names the
 * first id it could not find, so a binding never holds a null field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

/**
 * All fields are final and set once by the constructor; the binding adds no state beyond these
 * view references.
 */
public final class ZmContactRequestItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final FrameLayout systemNotificationBottomBar;

  @NonNull
  public final LinearLayout systemNotificationLinear;

  @NonNull
  public final ZMCommonTextView txtAccept;

  @NonNull
  public final ZMCommonTextView txtDeclined;

  @NonNull
  public final ZMCommonTextView txtDescription;

  @NonNull
  public final ZMCommonTextView txtEmail;

  @NonNull
  public final ZMCommonTextView txtExternalUser;

  /**
   * Declared as an ImageView despite the txt prefix, so TextView methods such as setText are not
   * available on it.
   */
  @NonNull
  public final ImageView txtNext;

  /**
   * A LinearLayout, not a text view; it is a separate view from txtpending and is bound under its
   * own id.
   */
  @NonNull
  public final LinearLayout txtPendingStatus;

  @NonNull
  public final ZMCommonTextView txtRequestMessage;

  @NonNull
  public final ZMCommonTextView txtScreenName;

  @NonNull
  public final ZMCommonTextView txtStatus;

  /**
   * Bound under the lowercase id txtpending, which is distinct from txtPendingStatus; the two
   * lookups do not overlap.
   */
  @NonNull
  public final ZMCommonTextView txtpending;

  /**
   * Takes the views in the same order that bind finds them; reordering parameters without
   * reordering the call in bind would put views into the wrong fields when adjacent types match.
   */
  private ZmContactRequestItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView avatarView, @NonNull FrameLayout systemNotificationBottomBar,
      @NonNull LinearLayout systemNotificationLinear, @NonNull ZMCommonTextView txtAccept,
      @NonNull ZMCommonTextView txtDeclined, @NonNull ZMCommonTextView txtDescription,
      @NonNull ZMCommonTextView txtEmail, @NonNull ZMCommonTextView txtExternalUser,
      @NonNull ImageView txtNext, @NonNull LinearLayout txtPendingStatus,
      @NonNull ZMCommonTextView txtRequestMessage, @NonNull ZMCommonTextView txtScreenName,
      @NonNull ZMCommonTextView txtStatus, @NonNull ZMCommonTextView txtpending) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.systemNotificationBottomBar = systemNotificationBottomBar;
    this.systemNotificationLinear = systemNotificationLinear;
    this.txtAccept = txtAccept;
    this.txtDeclined = txtDeclined;
    this.txtDescription = txtDescription;
    this.txtEmail = txtEmail;
    this.txtExternalUser = txtExternalUser;
    this.txtNext = txtNext;
    this.txtPendingStatus = txtPendingStatus;
    this.txtRequestMessage = txtRequestMessage;
    this.txtScreenName = txtScreenName;
    this.txtStatus = txtStatus;
    this.txtpending = txtpending;
  }

  /**
   * Returns the root as a RelativeLayout, the concrete type that bind cast it to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmContactRequestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the root gets LayoutParams from parent but is not added to it, so
   * other code can add it later; with true, parent must be non-null or addView throws
   * NullPointerException.
   */
  @NonNull
  public static ZmContactRequestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout's root, which bind then
    // searches.
    View root = inflater.inflate(R.layout.zm_contact_request_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmContactRequestItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name below.
    int id;
    // The first null result breaks out of this block with id still naming the failed lookup; only
    // the return at the end of the block avoids the throw.
    missingId: {
      // avatarView is looked up first, so if it is missing the error names it whatever else is
      // also missing.
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.systemNotificationBottomBar;
      FrameLayout systemNotificationBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (systemNotificationBottomBar == null) {
        break missingId;
      }

      id = R.id.systemNotificationLinear;
      LinearLayout systemNotificationLinear = ViewBindings.findChildViewById(rootView, id);
      if (systemNotificationLinear == null) {
        break missingId;
      }

      id = R.id.txtAccept;
      ZMCommonTextView txtAccept = ViewBindings.findChildViewById(rootView, id);
      if (txtAccept == null) {
        break missingId;
      }

      id = R.id.txtDeclined;
      ZMCommonTextView txtDeclined = ViewBindings.findChildViewById(rootView, id);
      if (txtDeclined == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      ZMCommonTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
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

      id = R.id.txtNext;
      ImageView txtNext = ViewBindings.findChildViewById(rootView, id);
      if (txtNext == null) {
        break missingId;
      }

      id = R.id.txtPendingStatus;
      LinearLayout txtPendingStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtPendingStatus == null) {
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

      id = R.id.txtStatus;
      ZMCommonTextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // The last lookup; passing this check means all 14 views exist below rootView.
      id = R.id.txtpending;
      ZMCommonTextView txtpending = ViewBindings.findChildViewById(rootView, id);
      if (txtpending == null) {
        break missingId;
      }

      // The RelativeLayout cast is checked only here, after every lookup has passed, so a wrong
      // root type gives ClassCastException rather than the missing-view message.
      return new ZmContactRequestItemBinding((RelativeLayout) rootView, avatarView,
          systemNotificationBottomBar, systemNotificationLinear, txtAccept, txtDeclined,
          txtDescription, txtEmail, txtExternalUser, txtNext, txtPendingStatus, txtRequestMessage,
          txtScreenName, txtStatus, txtpending);
    }
    // id holds the failed lookup's id because each step assigns id before searching; a missing
    // txtEmail, for example, gives a name ending in id/txtEmail.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals the absent view, so bind never returns a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

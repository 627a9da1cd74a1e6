/*
 * Binds the address-book row layout zm_addrbook_item to typed references to its child views. The
 * inflate overloads build the layout's view tree and hand its root to bind. bind looks up each
 * required child by ID, then either builds the holder or throws, naming the first ID it could not
 * find. Every reference is set once in the private constructor, and the only way to get an
 * instance is through bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.R;

public final class ZmAddrbookItemBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; it is the same object that addrItemLayout refers to.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root LinearLayout itself, not a separate child, because bind fills it by casting
   * rootView.
   */
  @NonNull
  public final LinearLayout addrItemLayout;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ZMCheckedTextView check;

  @NonNull
  public final TextView email;

  @NonNull
  public final ImageView imageCall;

  @NonNull
  public final ImageView imgBell;

  @NonNull
  public final ImageView imgChecked;

  /**
   * The three ViewStub fields hold placeholders. Inflating a stub replaces it in its parent, so
   * afterwards the field still refers to the stub, not to the content it produced.
   */
  @NonNull
  public final ViewStub subPresenceStateView;

  @NonNull
  public final ViewStub subScreenName;

  @NonNull
  public final ViewStub subwaitApproval;

  @NonNull
  public final TextView txtCustomMessage;

  @NonNull
  public final TextView txtExternalUser;

  private ZmAddrbookItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addrItemLayout, @NonNull AvatarView avatarView,
      @NonNull ZMCheckedTextView check, @NonNull TextView email, @NonNull ImageView imageCall,
      @NonNull ImageView imgBell, @NonNull ImageView imgChecked,
      @NonNull ViewStub subPresenceStateView, @NonNull ViewStub subScreenName,
      @NonNull ViewStub subwaitApproval, @NonNull TextView txtCustomMessage,
      @NonNull TextView txtExternalUser) {
    this.rootView = rootView;
    this.addrItemLayout = addrItemLayout;
    this.avatarView = avatarView;
    this.check = check;
    this.email = email;
    this.imageCall = imageCall;
    this.imgBell = imgBell;
    this.imgChecked = imgChecked;
    this.subPresenceStateView = subPresenceStateView;
    this.subScreenName = subScreenName;
    this.subwaitApproval = subwaitApproval;
    this.txtCustomMessage = txtCustomMessage;
    this.txtExternalUser = txtExternalUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAddrbookItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent yields a detached tree, so the LayoutInflater does not apply the
    // root's layout params from XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAddrbookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so addView below does the attaching while parent
    // still supplies layout params. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.zm_addrbook_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmAddrbookItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets a failed lookup jump out while id still holds the ID just searched,
    // so the exception after the block names exactly that view. Checks run in field order, so if
    // both check and email are missing, the message names check.
    missingId: {
      // Throws ClassCastException if the inflated or supplied root is not a LinearLayout; no other
      // root type is accepted.
      LinearLayout addrItemLayout = (LinearLayout) rootView;

      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.check;
      ZMCheckedTextView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.imageCall;
      ImageView imageCall = ViewBindings.findChildViewById(rootView, id);
      if (imageCall == null) {
        break missingId;
      }

      id = R.id.imgBell;
      ImageView imgBell = ViewBindings.findChildViewById(rootView, id);
      if (imgBell == null) {
        break missingId;
      }

      id = R.id.imgChecked;
      ImageView imgChecked = ViewBindings.findChildViewById(rootView, id);
      if (imgChecked == null) {
        break missingId;
      }

      id = R.id.subPresenceStateView;
      ViewStub subPresenceStateView = ViewBindings.findChildViewById(rootView, id);
      if (subPresenceStateView == null) {
        break missingId;
      }

      id = R.id.subScreenName;
      ViewStub subScreenName = ViewBindings.findChildViewById(rootView, id);
      if (subScreenName == null) {
        break missingId;
      }

      id = R.id.subwaitApproval;
      ViewStub subwaitApproval = ViewBindings.findChildViewById(rootView, id);
      if (subwaitApproval == null) {
        break missingId;
      }

      id = R.id.txtCustomMessage;
      TextView txtCustomMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomMessage == null) {
        break missingId;
      }

      id = R.id.txtExternalUser;
      TextView txtExternalUser = ViewBindings.findChildViewById(rootView, id);
      if (txtExternalUser == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null, so no field of the new instance is ever
      // null.
      return new ZmAddrbookItemBinding((LinearLayout) rootView, addrItemLayout, avatarView, check,
          email, imageCall, imgBell, imgChecked, subPresenceStateView, subScreenName, subwaitApproval,
          txtCustomMessage, txtExternalUser);
    }
    // getResourceName turns the numeric ID into its full "package:type/name" resource name for the
    // message; it throws Resources.NotFoundException if the ID is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

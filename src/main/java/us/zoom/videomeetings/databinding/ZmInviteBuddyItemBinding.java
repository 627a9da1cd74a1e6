/*
 * Binds the zm_invite_buddy_item layout, a LinearLayout row showing an AvatarView, a
 * ZMCheckedTextView, an IMPresenceStateView, two plain TextViews for email and external-user text,
 * and a ZMSimpleEmojiTextView screen name. inflate creates the row and passes it to bind, which
 * resolves all six children in order. If any child is absent, bind throws a NullPointerException
 * carrying that view's resource name, so it never returns a binding with a null field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

public final class ZmInviteBuddyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ZMCheckedTextView check;

  @NonNull
  public final IMPresenceStateView presenceStateView;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtExternalUser;

  @NonNull
  public final ZMSimpleEmojiTextView txtScreenName;

  private ZmInviteBuddyItemBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatarView,
      @NonNull ZMCheckedTextView check, @NonNull IMPresenceStateView presenceStateView,
      @NonNull TextView txtEmail, @NonNull TextView txtExternalUser,
      @NonNull ZMSimpleEmojiTextView txtScreenName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.check = check;
    this.presenceStateView = presenceStateView;
    this.txtEmail = txtEmail;
    this.txtExternalUser = txtExternalUser;
    this.txtScreenName = txtScreenName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmInviteBuddyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the row carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmInviteBuddyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here with false lets the inflater derive the row's layout params from it.
    // Attaching is left to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.zm_invite_buddy_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmInviteBuddyItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Checks run in the order avatarView, check, presenceStateView, txtEmail, txtExternalUser,
    // txtScreenName. A row missing only txtExternalUser passes the first four lookups, then fails
    // at the fifth and reports txtExternalUser.
    missingId: {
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

      id = R.id.presenceStateView;
      IMPresenceStateView presenceStateView = ViewBindings.findChildViewById(rootView, id);
      if (presenceStateView == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtExternalUser;
      TextView txtExternalUser = ViewBindings.findChildViewById(rootView, id);
      if (txtExternalUser == null) {
        break missingId;
      }

      id = R.id.txtScreenName;
      ZMSimpleEmojiTextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenName == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException.
      return new ZmInviteBuddyItemBinding((LinearLayout) rootView, avatarView, check,
          presenceStateView, txtEmail, txtExternalUser, txtScreenName);
    }
    // Reached only by a break, with id holding the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the zm_subgroup_invite_buddy_item layout, a LinearLayout root holding an AvatarView, a
 * ZMCheckedTextView and five TextViews. Both inflate overloads create the tree and then call bind,
 * which resolves all seven children by id in declaration order. The holder is built only when
 * every child is found, so its public fields are non-null for callers. The first absent child ends
 * the lookups and is reported by resource name.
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

public final class ZmSubgroupInviteBuddyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ZMCheckedTextView check;

  @NonNull
  public final TextView txtDLPUser;

  @NonNull
  public final TextView txtExternalUser;

  @NonNull
  public final TextView txtHostRole;

  @NonNull
  public final TextView txtScreenName;

  @NonNull
  public final TextView txtSubpportSubchat;

  private ZmSubgroupInviteBuddyItemBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarView, @NonNull ZMCheckedTextView check,
      @NonNull TextView txtDLPUser, @NonNull TextView txtExternalUser,
      @NonNull TextView txtHostRole, @NonNull TextView txtScreenName,
      @NonNull TextView txtSubpportSubchat) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.check = check;
    this.txtDLPUser = txtDLPUser;
    this.txtExternalUser = txtExternalUser;
    this.txtHostRole = txtHostRole;
    this.txtScreenName = txtScreenName;
    this.txtSubpportSubchat = txtSubpportSubchat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSubgroupInviteBuddyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout params and is dereferenced only when attachToParent is true, so a
   * null parent is allowed only with false.
   */
  @NonNull
  public static ZmSubgroupInviteBuddyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_subgroup_invite_buddy_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSubgroupInviteBuddyItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the labeled block to the error below.
    int id;
    // Lookups go avatarView, check, then the five TextViews; for example, if avatarView and check
    // exist but txtDLPUser is absent, id equals R.id.txtDLPUser at the break and the remaining
    // four TextViews are not searched.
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

      id = R.id.txtDLPUser;
      TextView txtDLPUser = ViewBindings.findChildViewById(rootView, id);
      if (txtDLPUser == null) {
        break missingId;
      }

      id = R.id.txtExternalUser;
      TextView txtExternalUser = ViewBindings.findChildViewById(rootView, id);
      if (txtExternalUser == null) {
        break missingId;
      }

      id = R.id.txtHostRole;
      TextView txtHostRole = ViewBindings.findChildViewById(rootView, id);
      if (txtHostRole == null) {
        break missingId;
      }

      id = R.id.txtScreenName;
      TextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenName == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all seven children were found.
      id = R.id.txtSubpportSubchat;
      TextView txtSubpportSubchat = ViewBindings.findChildViewById(rootView, id);
      if (txtSubpportSubchat == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ZmSubgroupInviteBuddyItemBinding((LinearLayout) rootView, avatarView, check,
          txtDLPUser, txtExternalUser, txtHostRole, txtScreenName, txtSubpportSubchat);
    }
    // Throws a NullPointerException rather than returning null, so a layout without one of these
    // ids fails at bind time instead of later at first use.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

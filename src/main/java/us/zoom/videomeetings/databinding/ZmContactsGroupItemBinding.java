/*
 * Wraps a group row from R.layout.zm_contacts_group_item: inflate builds the row and bind finds
 * its seven child views (avatar, checked text, two image flags, a session title view, a ViewStub
 * and a member count text) under a LinearLayout root. bind is also the entry point for a row
 * already inflated elsewhere. Each child is required; the first one missing ends binding with a
 * NullPointerException naming its ID, and no binding object is made.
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
import us.zoom.zmsg.view.ZmSessionBriefInfoTitleView;

public final class ZmContactsGroupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  /**
   * ZMCheckedTextView here and the imgChecked ImageView below come from different IDs, so they are
   * separate views.
   */
  @NonNull
  public final ZMCheckedTextView check;

  @NonNull
  public final ImageView imgChecked;

  @NonNull
  public final ImageView imgE2EFlag;

  @NonNull
  public final ZmSessionBriefInfoTitleView sessionListItemView;

  /**
   * References the stub, not its content; after inflation the stub is taken out of the hierarchy
   * and this field still points to the detached stub.
   */
  @NonNull
  public final ViewStub subGroupdes;

  @NonNull
  public final TextView txtMemberNo;

  private ZmContactsGroupItemBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarView, @NonNull ZMCheckedTextView check,
      @NonNull ImageView imgChecked, @NonNull ImageView imgE2EFlag,
      @NonNull ZmSessionBriefInfoTitleView sessionListItemView, @NonNull ViewStub subGroupdes,
      @NonNull TextView txtMemberNo) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.check = check;
    this.imgChecked = imgChecked;
    this.imgE2EFlag = imgE2EFlag;
    this.sessionListItemView = sessionListItemView;
    this.subGroupdes = subGroupdes;
    this.txtMemberNo = txtMemberNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmContactsGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so the row gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmContactsGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false sizes the row's layout params for that parent without adding
    // it; attachToParent true then adds it with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_contacts_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmContactsGroupItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With seven required views, the order matters for the error: a row missing both imgE2EFlag
    // and txtMemberNo reports imgE2EFlag, since the block exits at the first null lookup and id
    // keeps that value.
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

      id = R.id.imgChecked;
      ImageView imgChecked = ViewBindings.findChildViewById(rootView, id);
      if (imgChecked == null) {
        break missingId;
      }

      id = R.id.imgE2EFlag;
      ImageView imgE2EFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgE2EFlag == null) {
        break missingId;
      }

      id = R.id.sessionListItemView;
      ZmSessionBriefInfoTitleView sessionListItemView = ViewBindings.findChildViewById(rootView, id);
      if (sessionListItemView == null) {
        break missingId;
      }

      id = R.id.subGroupdes;
      ViewStub subGroupdes = ViewBindings.findChildViewById(rootView, id);
      if (subGroupdes == null) {
        break missingId;
      }

      id = R.id.txtMemberNo;
      TextView txtMemberNo = ViewBindings.findChildViewById(rootView, id);
      if (txtMemberNo == null) {
        break missingId;
      }

      // Reached only after all seven lookups have succeeded; the root must be a LinearLayout, or
      // the cast throws.
      return new ZmContactsGroupItemBinding((LinearLayout) rootView, avatarView, check, imgChecked,
          imgE2EFlag, sessionListItemView, subGroupdes, txtMemberNo);
    }
    // The ID of the failed lookup becomes a package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

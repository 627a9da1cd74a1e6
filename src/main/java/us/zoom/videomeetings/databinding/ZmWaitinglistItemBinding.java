/*
 * Binds one waiting-list row: a linear root with an avatar, an admin button, two icons, a role
 * panel and three text views. inflate creates the row and passes it to bind, which resolves the
 * eight children by id in a fixed order and builds the binding only when all are present. The
 * first absent id ends bind with a NullPointerException naming it. As a result, fields of a
 * returned binding are never null and stay tied to the views found at bind time.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

/**
 * Each instance belongs to the one root passed to bind; another inflated row needs its own
 * binding.
 */
public final class ZmWaitinglistItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final Button btnAdmin;

  @NonNull
  public final ImageView imgArchive;

  @NonNull
  public final ImageView imgAttention;

  @NonNull
  public final LinearLayout rolePanel;

  @NonNull
  public final ZMCommonTextView txtJoining;

  @NonNull
  public final ZMCommonTextView txtLeftCount;

  @NonNull
  public final ZMCommonTextView txtScreenName;

  /**
   * Private, so the eight children can only be supplied by bind after each lookup has succeeded.
   */
  private ZmWaitinglistItemBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarView, @NonNull Button btnAdmin, @NonNull ImageView imgArchive,
      @NonNull ImageView imgAttention, @NonNull LinearLayout rolePanel,
      @NonNull ZMCommonTextView txtJoining, @NonNull ZMCommonTextView txtLeftCount,
      @NonNull ZMCommonTextView txtScreenName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnAdmin = btnAdmin;
    this.imgArchive = imgArchive;
    this.imgAttention = imgAttention;
    this.rolePanel = rolePanel;
    this.txtJoining = txtJoining;
    this.txtLeftCount = txtLeftCount;
    this.txtScreenName = txtScreenName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmWaitinglistItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached row whose root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmWaitinglistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater lets the root's layout attributes be read against parent
    // without attaching it. The attaching is done afterward by addView, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.zm_waitinglist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmWaitinglistItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order, and each one sets id before searching, so a break leaves the
    // failing id behind.
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btnAdmin;
      Button btnAdmin = ViewBindings.findChildViewById(rootView, id);
      if (btnAdmin == null) {
        break missingId;
      }

      id = R.id.imgArchive;
      ImageView imgArchive = ViewBindings.findChildViewById(rootView, id);
      if (imgArchive == null) {
        break missingId;
      }

      id = R.id.imgAttention;
      ImageView imgAttention = ViewBindings.findChildViewById(rootView, id);
      if (imgAttention == null) {
        break missingId;
      }

      id = R.id.rolePanel;
      LinearLayout rolePanel = ViewBindings.findChildViewById(rootView, id);
      if (rolePanel == null) {
        break missingId;
      }

      id = R.id.txtJoining;
      ZMCommonTextView txtJoining = ViewBindings.findChildViewById(rootView, id);
      if (txtJoining == null) {
        break missingId;
      }

      id = R.id.txtLeftCount;
      ZMCommonTextView txtLeftCount = ViewBindings.findChildViewById(rootView, id);
      if (txtLeftCount == null) {
        break missingId;
      }

      id = R.id.txtScreenName;
      ZMCommonTextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenName == null) {
        break missingId;
      }

      return new ZmWaitinglistItemBinding((LinearLayout) rootView, avatarView, btnAdmin, imgArchive,
          imgAttention, rolePanel, txtJoining, txtLeftCount, txtScreenName);
    }
    // Example: if imgAttention and rolePanel are both missing, the checks pass avatarView,
    // btnAdmin and imgArchive, then stop at imgAttention. id then equals R.id.imgAttention, and
    // only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

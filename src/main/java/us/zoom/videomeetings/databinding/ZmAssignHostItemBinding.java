/*
 * Inflates or wraps zm_assign_host_item and keeps four required children beneath a LinearLayout
 * root: an AvatarView, an ImageView, a nested LinearLayout and a ZMCommonTextView. Each inflate
 * overload ends in bind, which finds the children in a fixed order. bind stops at the first absent
 * child with a NullPointerException naming its resource, so the private constructor runs only once
 * all four are found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmAssignHostItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView imUserSelect;

  /**
   * Held in addition to rootView and found by ID among the root's descendants, so it is a
   * different view from the root.
   */
  @NonNull
  public final LinearLayout llUserItem;

  @NonNull
  public final ZMCommonTextView tvUserName;

  private ZmAssignHostItemBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatarView,
      @NonNull ImageView imUserSelect, @NonNull LinearLayout llUserItem,
      @NonNull ZMCommonTextView tvUserName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.imUserSelect = imUserSelect;
    this.llUserItem = llUserItem;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAssignHostItemBinding inflate(@NonNull LayoutInflater inflater) {
    // null and false: nothing is attached, and the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAssignHostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns this layout's root even when a parent is passed.
    View root = inflater.inflate(R.layout.zm_assign_host_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmAssignHostItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.imUserSelect;
      ImageView imUserSelect = ViewBindings.findChildViewById(rootView, id);
      if (imUserSelect == null) {
        break missingId;
      }

      id = R.id.llUserItem;
      LinearLayout llUserItem = ViewBindings.findChildViewById(rootView, id);
      if (llUserItem == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      ZMCommonTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new ZmAssignHostItemBinding((LinearLayout) rootView, avatarView, imUserSelect,
          llUserItem, tvUserName);
    }
    // id holds the failing lookup. For example, a tree with avatarView and imUserSelect but no
    // llUserItem reports llUserItem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

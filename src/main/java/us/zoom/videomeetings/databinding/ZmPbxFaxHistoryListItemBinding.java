/*
 * Binds a list row with a ZMPrismSwipeLayout root to the fifteen child views its layout must
 * contain, so callers get typed final fields instead of repeated lookups. Either inflate overload
 * builds the view tree from the row layout and hands the root to bind. bind looks up every child
 * by id and passes them, with the root, to the private constructor. A binding exists only after
 * every lookup succeeds, so no field is null. The first missing view aborts bind with an exception
 * naming its resource id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismSwipeLayout;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMPresenceStateView;

public final class ZmPbxFaxHistoryListItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ZMPrismSwipeLayout.
   */
  @NonNull
  private final ZMPrismSwipeLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageButton btCheckbox;

  @NonNull
  public final ZMPrismButton btnDelete;

  @NonNull
  public final ZMPrismButton btnMore;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageBlock;

  @NonNull
  public final IMPresenceStateView imgPresence;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final RelativeLayout layoutAvatar;

  @NonNull
  public final ZMPrismConstraintLayout layoutItem;

  @NonNull
  public final ZMPrismConstraintLayout layoutName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvExtra;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  /**
   * Only bind calls this, after each view has been found, so every argument is non-null and the
   * fields never change for the life of the binding.
   */
  private ZmPbxFaxHistoryListItemBinding(@NonNull ZMPrismSwipeLayout rootView,
      @NonNull AvatarView avatarView, @NonNull ImageButton btCheckbox,
      @NonNull ZMPrismButton btnDelete, @NonNull ZMPrismButton btnMore, @NonNull View divider,
      @NonNull ImageView imageBlock, @NonNull IMPresenceStateView imgPresence,
      @NonNull ImageView imgStatus, @NonNull RelativeLayout layoutAvatar,
      @NonNull ZMPrismConstraintLayout layoutItem, @NonNull ZMPrismConstraintLayout layoutName,
      @NonNull TextView tvDate, @NonNull TextView tvExtra, @NonNull TextView tvName,
      @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btCheckbox = btCheckbox;
    this.btnDelete = btnDelete;
    this.btnMore = btnMore;
    this.divider = divider;
    this.imageBlock = imageBlock;
    this.imgPresence = imgPresence;
    this.imgStatus = imgStatus;
    this.layoutAvatar = layoutAvatar;
    this.layoutItem = layoutItem;
    this.layoutName = layoutName;
    this.tvDate = tvDate;
    this.tvExtra = tvExtra;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
  }

  /**
   * Returns the same root instance on every call; the binding holds no state beyond the view
   * references.
   */
  @Override
  @NonNull
  public ZMPrismSwipeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent there is no container to build layout params from, so the root's layout
   * attributes are not applied.
   */
  @NonNull
  public static ZmPbxFaxHistoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxFaxHistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Attaching
    // is done separately with addView, so inflate returns the row root itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.zm_pbx_fax_history_list_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all lookups, so an inflated layout that lacks a view fails here with the same
    // exception.
    return bind(root);
  }

  @NonNull
  public static ZmPbxFaxHistoryListItemBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id in 'id'.
    int id;
    // In this labeled block each step assigns id before its lookup, so a break carries out the id
    // of the absent view. Lookups run in field-declaration order and stop at the first miss.
    missingId: {
      id = R.id.avatarView;
      // findChildViewById searches below the root and returns null when no view has this id. The
      // result is cast to the declared type, so a view of another class under this id throws
      // ClassCastException instead of breaking.
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btCheckbox;
      ImageButton btCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (btCheckbox == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      ZMPrismButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ZMPrismButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageBlock;
      ImageView imageBlock = ViewBindings.findChildViewById(rootView, id);
      if (imageBlock == null) {
        break missingId;
      }

      id = R.id.imgPresence;
      IMPresenceStateView imgPresence = ViewBindings.findChildViewById(rootView, id);
      if (imgPresence == null) {
        break missingId;
      }

      id = R.id.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.layoutAvatar;
      RelativeLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.layoutItem;
      ZMPrismConstraintLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.layoutName;
      ZMPrismConstraintLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvExtra;
      TextView tvExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvExtra == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // The root is cast only after all children are found; a root that is not a
      // ZMPrismSwipeLayout throws ClassCastException here.
      return new ZmPbxFaxHistoryListItemBinding((ZMPrismSwipeLayout) rootView, avatarView,
          btCheckbox, btnDelete, btnMore, divider, imageBlock, imgPresence, imgStatus, layoutAvatar,
          layoutItem, layoutName, tvDate, tvExtra, tvName, tvNumber);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message, so a missing tvName yields a name ending in id/tvName.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is what callers see for any absent child view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

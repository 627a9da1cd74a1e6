/*
 * Binds one row of a folder list, whose root is a LinearLayout, with an avatar, a name label, an
 * at-label, an unread count, an unread bubble and an error icon. The inflate overloads inflate the
 * row detached and attach it only when asked. bind then resolves the six required children, casts
 * the root and builds the binding. A missing child throws a NullPointerException that names the
 * first absent id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;

/**
 * Created only through bind, so any holder of this binding can use all six views without null
 * checks.
 */
public final class ZmMmFolderListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivErrorMessage;

  @NonNull
  public final TextView tvFolderAt;

  @NonNull
  public final TextView tvUnreadCount;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewUnreadBubble;

  @NonNull
  public final AvatarView zmMmFolderListItemAvatarView;

  @NonNull
  public final TextView zmMmFolderListItemName;

  private ZmMmFolderListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivErrorMessage, @NonNull TextView tvFolderAt,
      @NonNull TextView tvUnreadCount, @NonNull View viewUnreadBubble,
      @NonNull AvatarView zmMmFolderListItemAvatarView, @NonNull TextView zmMmFolderListItemName) {
    this.rootView = rootView;
    this.ivErrorMessage = ivErrorMessage;
    this.tvFolderAt = tvFolderAt;
    this.tvUnreadCount = tvUnreadCount;
    this.viewUnreadBubble = viewUnreadBubble;
    this.zmMmFolderListItemAvatarView = zmMmFolderListItemAvatarView;
    this.zmMmFolderListItemName = zmMmFolderListItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmFolderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmFolderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params only, because attachToRoot is false here.
    View root = inflater.inflate(R.layout.zm_mm_folder_list_item, parent, false);
    // Requires a non-null parent whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmFolderListItemBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, leave the block with its id.
    int id;
    // Ids mix snake case and other forms: R.id.zm_mm_folder_list_item_Name, with a capital N,
    // feeds zmMmFolderListItemName, so an id that is renamed must be renamed here too or the
    // lookup fails.
    missingId: {
      id = R.id.iv_error_message;
      ImageView ivErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_folder_at;
      TextView tvFolderAt = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderAt == null) {
        break missingId;
      }

      id = R.id.tv_unread_count;
      TextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      // If the unread bubble is absent, the exception names this id even though the error icon and
      // both labels before it were found.
      id = R.id.view_unread_bubble;
      View viewUnreadBubble = ViewBindings.findChildViewById(rootView, id);
      if (viewUnreadBubble == null) {
        break missingId;
      }

      id = R.id.zm_mm_folder_list_item_avatarView;
      AvatarView zmMmFolderListItemAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (zmMmFolderListItemAvatarView == null) {
        break missingId;
      }

      id = R.id.zm_mm_folder_list_item_Name;
      TextView zmMmFolderListItemName = ViewBindings.findChildViewById(rootView, id);
      if (zmMmFolderListItemName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ZmMmFolderListItemBinding((LinearLayout) rootView, ivErrorMessage, tvFolderAt,
          tvUnreadCount, viewUnreadBubble, zmMmFolderListItemAvatarView, zmMmFolderListItemName);
    }
    // The reported id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

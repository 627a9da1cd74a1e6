/*
 * Builds a typed handle over the buddy item layout, with an avatar, a remove icon, two text views
 * and a nested content container. The inflate overloads create the view tree, and bind checks five
 * child IDs in order. Callers then reach each child through a final field instead of repeated
 * findViewById calls. A missing child stops construction, so a binding is never left half filled.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

public final class ZmMmChatBuddyItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView imgAvatar;

  @NonNull
  public final ImageView imgRemove;

  @NonNull
  public final TextView txtRole;

  @NonNull
  public final ZMSimpleEmojiTextView txtScreenName;

  /**
   * This is a separate RelativeLayout found by ID inside the tree, not the root that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout viewContent;

  /**
   * The constructor is private, so instances come only from bind, after every argument has been
   * checked for null.
   */
  private ZmMmChatBuddyItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView imgAvatar, @NonNull ImageView imgRemove, @NonNull TextView txtRole,
      @NonNull ZMSimpleEmojiTextView txtScreenName, @NonNull RelativeLayout viewContent) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.imgRemove = imgRemove;
    this.txtRole = txtRole;
    this.txtScreenName = txtScreenName;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmChatBuddyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmChatBuddyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_mm_chat_buddy_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmChatBuddyItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run imgAvatar, imgRemove, txtRole, txtScreenName, viewContent. If both imgRemove
    // and viewContent are absent, the exception names only imgRemove, because the first break ends
    // the search.
    missingId: {
      id = R.id.imgAvatar;
      AvatarView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.imgRemove;
      ImageView imgRemove = ViewBindings.findChildViewById(rootView, id);
      if (imgRemove == null) {
        break missingId;
      }

      id = R.id.txtRole;
      TextView txtRole = ViewBindings.findChildViewById(rootView, id);
      if (txtRole == null) {
        break missingId;
      }

      id = R.id.txtScreenName;
      // The lookup is generic, so a view with this ID of another class would fail with a
      // ClassCastException at this assignment.
      ZMSimpleEmojiTextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenName == null) {
        break missingId;
      }

      id = R.id.viewContent;
      RelativeLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      return new ZmMmChatBuddyItemBinding((RelativeLayout) rootView, imgAvatar, imgRemove, txtRole,
          txtScreenName, viewContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

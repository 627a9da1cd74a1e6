/*
 * Gives typed access to the views of the zm_fragment_starred_list_item_messages layout: a
 * LinearLayout root holding an AvatarView, three TextViews and an ImageView. inflate builds the
 * view tree and hands its root to bind. bind can also be called on a tree that already exists.
 * bind resolves every child id once, so later access is just a field read, and an instance exists
 * only if all five children were found.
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

public final class ZmFragmentStarredListItemMessagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtNoteBubble;

  @NonNull
  public final TextView txtNoteCount;

  @NonNull
  public final AvatarView zmStarredListItemAvatarView;

  @NonNull
  public final TextView zmStarredListItemName;

  @NonNull
  public final ImageView zmStarredListItemStarBtn;

  private ZmFragmentStarredListItemMessagesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtNoteBubble, @NonNull TextView txtNoteCount,
      @NonNull AvatarView zmStarredListItemAvatarView, @NonNull TextView zmStarredListItemName,
      @NonNull ImageView zmStarredListItemStarBtn) {
    this.rootView = rootView;
    this.txtNoteBubble = txtNoteBubble;
    this.txtNoteCount = txtNoteCount;
    this.zmStarredListItemAvatarView = zmStarredListItemAvatarView;
    this.zmStarredListItemName = zmStarredListItemName;
    this.zmStarredListItemStarBtn = zmStarredListItemStarBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentStarredListItemMessagesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentStarredListItemMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, and that root is what bind must search. Attaching happens by hand afterwards;
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.zm_fragment_starred_list_item_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentStarredListItemMessagesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so a break leaves it holding the id that failed.
    // Searching stops at the first gap: if txtNoteBubble is found but txtNoteCount is not, the
    // last three ids are never searched and the error names txtNoteCount.
    missingId: {
      id = R.id.txtNoteBubble;
      TextView txtNoteBubble = ViewBindings.findChildViewById(rootView, id);
      if (txtNoteBubble == null) {
        break missingId;
      }

      id = R.id.txtNoteCount;
      TextView txtNoteCount = ViewBindings.findChildViewById(rootView, id);
      if (txtNoteCount == null) {
        break missingId;
      }

      id = R.id.zm_starred_list_item_avatarView;
      AvatarView zmStarredListItemAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (zmStarredListItemAvatarView == null) {
        break missingId;
      }

      id = R.id.zm_starred_list_item_Name;
      TextView zmStarredListItemName = ViewBindings.findChildViewById(rootView, id);
      if (zmStarredListItemName == null) {
        break missingId;
      }

      id = R.id.zm_starred_list_item_star_btn;
      ImageView zmStarredListItemStarBtn = ViewBindings.findChildViewById(rootView, id);
      if (zmStarredListItemStarBtn == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout; any other root type throws ClassCastException
      // here even when every child was found.
      return new ZmFragmentStarredListItemMessagesBinding((LinearLayout) rootView, txtNoteBubble,
          txtNoteCount, zmStarredListItemAvatarView, zmStarredListItemName,
          zmStarredListItemStarBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

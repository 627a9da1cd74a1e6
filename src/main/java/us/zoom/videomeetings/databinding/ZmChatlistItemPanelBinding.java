/*
 * Binds the zm_chatlist_item_panel layout, whose root is a ConstraintLayout, to four typed child
 * views: an icon, a note-bubble image, a name text and a note-bubble text. inflate creates the
 * tree and calls bind. bind resolves the four ids in order and returns a new binding only if none
 * is null. Otherwise it throws a NullPointerException naming the missing id. All views stay
 * reachable through public final fields, and getRoot returns the ConstraintLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmChatlistItemPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgOptIcon;

  @NonNull
  public final ImageView imgOptNoteBubble;

  @NonNull
  public final TextView txtOptName;

  @NonNull
  public final TextView txtOptNoteBubble;

  /**
   * Private constructor; bind passes the ConstraintLayout root and four views it has already
   * confirmed exist.
   */
  private ZmChatlistItemPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgOptIcon, @NonNull ImageView imgOptNoteBubble,
      @NonNull TextView txtOptName, @NonNull TextView txtOptNoteBubble) {
    this.rootView = rootView;
    this.imgOptIcon = imgOptIcon;
    this.imgOptNoteBubble = imgOptNoteBubble;
    this.txtOptName = txtOptName;
    this.txtOptNoteBubble = txtOptNoteBubble;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmChatlistItemPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and carries no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmChatlistItemPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards means attachToParent true requires a non-null
    // parent, while false leaves attachment to the caller.
    View root = inflater.inflate(R.layout.zm_chatlist_item_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmChatlistItemPanelBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the exception after the block can name the missing view.
    int id;
    // Any null lookup breaks here straight to the exception, so a binding is never built with
    // absent views.
    missingId: {
      id = R.id.imgOptIcon;
      AppCompatImageView imgOptIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgOptIcon == null) {
        break missingId;
      }

      id = R.id.imgOptNoteBubble;
      ImageView imgOptNoteBubble = ViewBindings.findChildViewById(rootView, id);
      if (imgOptNoteBubble == null) {
        break missingId;
      }

      id = R.id.txtOptName;
      TextView txtOptName = ViewBindings.findChildViewById(rootView, id);
      if (txtOptName == null) {
        break missingId;
      }

      id = R.id.txtOptNoteBubble;
      TextView txtOptNoteBubble = ViewBindings.findChildViewById(rootView, id);
      if (txtOptNoteBubble == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a ConstraintLayout.
      return new ZmChatlistItemPanelBinding((ConstraintLayout) rootView, imgOptIcon,
          imgOptNoteBubble, txtOptName, txtOptNoteBubble);
    }
    // For example, if txtOptName is missing, the first two lookups succeed and its resource name
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

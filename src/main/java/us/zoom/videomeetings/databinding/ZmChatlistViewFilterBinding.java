/*
 * Exposes the views of the zm_chatlist_view_filter layout, rooted in a ConstraintLayout, as typed
 * fields. inflate builds the tree and calls bind. bind resolves iconOptCancel, imgFilterIcon,
 * txtFilterTitle, txtOptName and viewFilterOpt in order. It constructs the binding only when all
 * five exist, and otherwise throws a NullPointerException naming the first missing id. The root is
 * returned by getRoot, and each child sits in a public final field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmChatlistViewFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed AppCompatImageView, like imgFilterIcon; a plain ImageView declared under this id would
   * fail the assignment in bind with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView iconOptCancel;

  @NonNull
  public final AppCompatImageView imgFilterIcon;

  @NonNull
  public final TextView txtFilterTitle;

  @NonNull
  public final TextView txtOptName;

  @NonNull
  public final LinearLayout viewFilterOpt;

  /**
   * Called solely from bind, after each of the five views has passed its null check.
   */
  private ZmChatlistViewFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconOptCancel, @NonNull AppCompatImageView imgFilterIcon,
      @NonNull TextView txtFilterTitle, @NonNull TextView txtOptName,
      @NonNull LinearLayout viewFilterOpt) {
    this.rootView = rootView;
    this.iconOptCancel = iconOptCancel;
    this.imgFilterIcon = imgFilterIcon;
    this.txtFilterTitle = txtFilterTitle;
    this.txtOptName = txtOptName;
    this.viewFilterOpt = viewFilterOpt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmChatlistViewFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no container layout parameters; the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmChatlistViewFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only if attachToParent is true, so that
    // case needs a real parent.
    View root = inflater.inflate(R.layout.zm_chatlist_view_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmChatlistViewFilterBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so a failed lookup leaves it pointing at the missing
    // view.
    int id;
    // Leaving this labeled block early, on any null, skips construction and falls into the
    // exception code.
    missingId: {
      id = R.id.iconOptCancel;
      AppCompatImageView iconOptCancel = ViewBindings.findChildViewById(rootView, id);
      if (iconOptCancel == null) {
        break missingId;
      }

      id = R.id.imgFilterIcon;
      AppCompatImageView imgFilterIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgFilterIcon == null) {
        break missingId;
      }

      id = R.id.txtFilterTitle;
      TextView txtFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtFilterTitle == null) {
        break missingId;
      }

      id = R.id.txtOptName;
      TextView txtOptName = ViewBindings.findChildViewById(rootView, id);
      if (txtOptName == null) {
        break missingId;
      }

      id = R.id.viewFilterOpt;
      LinearLayout viewFilterOpt = ViewBindings.findChildViewById(rootView, id);
      if (viewFilterOpt == null) {
        break missingId;
      }

      // Casting to ConstraintLayout raises ClassCastException if the layout root has a different
      // type.
      return new ZmChatlistViewFilterBinding((ConstraintLayout) rootView, iconOptCancel,
          imgFilterIcon, txtFilterTitle, txtOptName, viewFilterOpt);
    }
    // For example, when only viewFilterOpt is absent, all four earlier checks pass and
    // viewFilterOpt's resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the icon and text of the bottom_sheet_moderated_unmute layout. inflate
 * creates the tree and passes its root to bind, and bind can also run on an existing tree. bind
 * requires both views and throws a NullPointerException naming the first ID it cannot find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class BottomSheetModeratedUnmuteBinding implements ViewBinding {
  /**
   * bind casts the passed root to ConstraintLayout, so any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view under this ID must be an AppCompatImageView or a subclass, because the lookup result
   * is cast to this type in bind.
   */
  @NonNull
  public final AppCompatImageView moderatedUnmuteIcon;

  @NonNull
  public final TextView moderatedUnmuteText;

  /**
   * Private, so only bind creates it, once both views are known to be non-null.
   */
  private BottomSheetModeratedUnmuteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView moderatedUnmuteIcon, @NonNull TextView moderatedUnmuteText) {
    this.rootView = rootView;
    this.moderatedUnmuteIcon = moderatedUnmuteIcon;
    this.moderatedUnmuteText = moderatedUnmuteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is used, so the root is returned unattached and without parent layout parameters.
   */
  @NonNull
  public static BottomSheetModeratedUnmuteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater makes it return the layout root, which bind needs. The parent
   * only lends layout parameters unless attachToParent adds the root afterwards.
   */
  @NonNull
  public static BottomSheetModeratedUnmuteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_moderated_unmute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetModeratedUnmuteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The icon is looked up first. If it is missing, id is R.id.moderated_unmute_icon at the
    // break, and the text view is not searched.
    missingId: {
      id = R.id.moderated_unmute_icon;
      AppCompatImageView moderatedUnmuteIcon = ViewBindings.findChildViewById(rootView, id);
      if (moderatedUnmuteIcon == null) {
        break missingId;
      }

      id = R.id.moderated_unmute_text;
      TextView moderatedUnmuteText = ViewBindings.findChildViewById(rootView, id);
      if (moderatedUnmuteText == null) {
        break missingId;
      }

      return new BottomSheetModeratedUnmuteBinding((ConstraintLayout) rootView, moderatedUnmuteIcon,
          moderatedUnmuteText);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

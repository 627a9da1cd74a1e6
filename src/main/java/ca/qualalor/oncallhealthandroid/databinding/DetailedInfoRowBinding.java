/*
 * Holds typed references to the six child views of the detailed_info_row layout: a header label, a
 * detail label and an icon on each of a left and a right side. The root must be a DetailedInfoRow.
 * inflate builds the layout and passes its root to bind, which finds each child by id and throws
 * on the first one missing. The root is cast only after all six lookups succeed, so a wrong root
 * type shows up as ClassCastException only when every child is present.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.DetailedInfoRow;

public final class DetailedInfoRowBinding implements ViewBinding {
  /**
   * Typed as DetailedInfoRow so that getRoot returns the custom view and callers need no cast.
   */
  @NonNull
  private final DetailedInfoRow rootView;

  @NonNull
  public final TextView leftDetailLabel;

  @NonNull
  public final TextView leftHeaderLabel;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView rightDetailLabel;

  @NonNull
  public final TextView rightHeaderLabel;

  @NonNull
  public final ImageView rightIcon;

  private DetailedInfoRowBinding(@NonNull DetailedInfoRow rootView,
      @NonNull TextView leftDetailLabel, @NonNull TextView leftHeaderLabel,
      @NonNull ImageView leftIcon, @NonNull TextView rightDetailLabel,
      @NonNull TextView rightHeaderLabel, @NonNull ImageView rightIcon) {
    this.rootView = rootView;
    this.leftDetailLabel = leftDetailLabel;
    this.leftHeaderLabel = leftHeaderLabel;
    this.leftIcon = leftIcon;
    this.rightDetailLabel = rightDetailLabel;
    this.rightHeaderLabel = rightHeaderLabel;
    this.rightIcon = rightIcon;
  }

  @Override
  @NonNull
  public DetailedInfoRow getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailedInfoRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailedInfoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding the view manually keeps root as the layout's own root.
    // Inflating with true would return parent.
    View root = inflater.inflate(R.layout.detailed_info_row, parent, false);
    // parent must be non-null whenever this is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailedInfoRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Left-side ids are checked before right-side ones, so if left_icon and right_icon are both
    // missing, left_icon is the one reported.
    missingId: {
      id = R.id.left_detail_label;
      TextView leftDetailLabel = ViewBindings.findChildViewById(rootView, id);
      if (leftDetailLabel == null) {
        break missingId;
      }

      id = R.id.left_header_label;
      TextView leftHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (leftHeaderLabel == null) {
        break missingId;
      }

      id = R.id.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.right_detail_label;
      TextView rightDetailLabel = ViewBindings.findChildViewById(rootView, id);
      if (rightDetailLabel == null) {
        break missingId;
      }

      id = R.id.right_header_label;
      TextView rightHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (rightHeaderLabel == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      // A root that is a plain ViewGroup rather than DetailedInfoRow fails here with
      // ClassCastException.
      return new DetailedInfoRowBinding((DetailedInfoRow) rootView, leftDetailLabel,
          leftHeaderLabel, leftIcon, rightDetailLabel, rightHeaderLabel, rightIcon);
    }
    // Builds the message from the resource name of the id left by the break, in package:id/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a text-and-icon row with a ConstraintLayout root, an icon image, and title and subtitle
 * texts. inflate loads the layout and calls bind, which checks for the icon, the subtitle and the
 * title in that order and builds the binding once all three exist. The root also serves as
 * textIconItem.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;

public final class ItemTextIconRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView subtitle;

  /**
   * Refers to the same object as rootView; bind fills it from a cast of the root rather than from
   * a child lookup.
   */
  @NonNull
  public final ConstraintLayout textIconItem;

  @NonNull
  public final TextView title;

  private ItemTextIconRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
      @NonNull TextView subtitle, @NonNull ConstraintLayout textIconItem, @NonNull TextView title) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.subtitle = subtitle;
    this.textIconItem = textIconItem;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextIconRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added through addView after inflating with
   * attachToRoot false, so parent must be non-null in that case.
   */
  @NonNull
  public static ItemTextIconRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_text_icon_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextIconRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Sits between the subtitle and title lookups, never sets id and never breaks. If the cast
      // fails, its ClassCastException comes before the title check, so a wrong root type hides a
      // missing title.
      ConstraintLayout textIconItem = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemTextIconRowBinding((ConstraintLayout) rootView, iconView, subtitle,
          textIconItem, title);
    }
    // id holds whichever of icon_view, subtitle or title failed. The root cast sets no id, so the
    // root is never named here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

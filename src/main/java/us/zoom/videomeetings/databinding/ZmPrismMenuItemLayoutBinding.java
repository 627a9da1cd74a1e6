/*
 * Binds a menu-item layout whose root is a ZMPrismMenuView, with a leading icon, title, subtitle
 * and trailing icon as children. The inflate overloads build the tree from the resource and pass
 * its root to bind. Bind looks up the four children in order and returns a binding only when all
 * exist. getRoot returns the menu view typed as such, so callers can use its own methods without
 * casting.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.menu.ZMPrismMenuView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmPrismMenuItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ZMPrismMenuView rootView;

  @NonNull
  public final ZMPrismImageView leadingIcon;

  @NonNull
  public final ZMPrismTextView subtitle;

  @NonNull
  public final ZMPrismTextView title;

  @NonNull
  public final ZMPrismImageView trailingIcon;

  /**
   * Private, so every instance comes from bind after all four lookups succeed.
   */
  private ZmPrismMenuItemLayoutBinding(@NonNull ZMPrismMenuView rootView,
      @NonNull ZMPrismImageView leadingIcon, @NonNull ZMPrismTextView subtitle,
      @NonNull ZMPrismTextView title, @NonNull ZMPrismImageView trailingIcon) {
    this.rootView = rootView;
    this.leadingIcon = leadingIcon;
    this.subtitle = subtitle;
    this.title = title;
    this.trailingIcon = trailingIcon;
  }

  @Override
  @NonNull
  public ZMPrismMenuView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPrismMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPrismMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here; the inflater then creates the root without layout params taken from
    // a parent.
    View root = inflater.inflate(R.layout.zm_prism_menu_item_layout, parent, false);
    // Attaching with a null parent fails at addView, so a parent is needed whenever attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPrismMenuItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run leadingIcon, subtitle, title, trailingIcon, and the break leaves id on the first
    // one missing. For example, a layout lacking both title and trailingIcon reports title.
    missingId: {
      id = R.id.leadingIcon;
      ZMPrismImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      ZMPrismTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      ZMPrismTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trailingIcon;
      ZMPrismImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      // Requires the root to be a ZMPrismMenuView; any other root type throws a
      // ClassCastException.
      return new ZmPrismMenuItemLayoutBinding((ZMPrismMenuView) rootView, leadingIcon, subtitle,
          title, trailingIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

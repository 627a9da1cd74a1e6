/*
 * Binds the zm_settings_option_menu layout, whose LinearLayout root is also exposed as
 * btnOptionMenu, along with six children: a dot container, two icons, an indicator, the menu text
 * and an unread-count text. The inflate overloads create the tree and call bind, which takes the
 * root directly, then finds the six children in a fixed order. The first child not found stops
 * binding with a NullPointerException naming its ID, so a returned instance always has every field
 * populated.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmSettingsOptionMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, assigned from the root in bind rather than found by ID.
   */
  @NonNull
  public final LinearLayout btnOptionMenu;

  @NonNull
  public final FrameLayout dotLayout;

  @NonNull
  public final ImageView imgIndicator;

  /**
   * Declared as AppCompatImageView, a narrower type than the other image fields, so the view with
   * this ID must be that class or a subclass.
   */
  @NonNull
  public final AppCompatImageView ivDot;

  @NonNull
  public final ImageView ivMenuIcon;

  @NonNull
  public final ZMCommonTextView tvMenuText;

  /**
   * Plain TextView, unlike tvMenuText, which is a ZMCommonTextView; each field's declared type
   * must match the view class in the layout.
   */
  @NonNull
  public final TextView txtUnreadCount;

  private ZmSettingsOptionMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnOptionMenu, @NonNull FrameLayout dotLayout,
      @NonNull ImageView imgIndicator, @NonNull AppCompatImageView ivDot,
      @NonNull ImageView ivMenuIcon, @NonNull ZMCommonTextView tvMenuText,
      @NonNull TextView txtUnreadCount) {
    this.rootView = rootView;
    this.btnOptionMenu = btnOptionMenu;
    this.dotLayout = dotLayout;
    this.imgIndicator = imgIndicator;
    this.ivDot = ivDot;
    this.ivMenuIcon = ivMenuIcon;
    this.tvMenuText = tvMenuText;
    this.txtUnreadCount = txtUnreadCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSettingsOptionMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSettingsOptionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding manually below keeps the returned view the menu root itself.
    // Attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.zm_settings_option_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSettingsOptionMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken as the root, not searched for, since findChildViewById only inspects descendants.
      // This cast runs before any lookup, so a non-LinearLayout root throws ClassCastException
      // ahead of any missing-view error.
      LinearLayout btnOptionMenu = (LinearLayout) rootView;

      // The six lookups follow the order of the fields. With, say, dotLayout present but ivDot
      // missing, imgIndicator is found, ivDot breaks out, and the message names ivDot.
      id = R.id.dotLayout;
      FrameLayout dotLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotLayout == null) {
        break missingId;
      }

      id = R.id.imgIndicator;
      ImageView imgIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imgIndicator == null) {
        break missingId;
      }

      id = R.id.ivDot;
      AppCompatImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.ivMenuIcon;
      ImageView ivMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuIcon == null) {
        break missingId;
      }

      id = R.id.tvMenuText;
      ZMCommonTextView tvMenuText = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuText == null) {
        break missingId;
      }

      id = R.id.txtUnreadCount;
      TextView txtUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (txtUnreadCount == null) {
        break missingId;
      }

      // rootView appears twice in effect: cast again here as the private root, and already passed
      // as btnOptionMenu.
      return new ZmSettingsOptionMenuBinding((LinearLayout) rootView, btnOptionMenu, dotLayout,
          imgIndicator, ivDot, ivMenuIcon, tvMenuText, txtUnreadCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the zm_toolbar_button layout to a holder: a relative root with an icon, a title and three
 * bubble views, a note text, a number text and an unread image. inflate creates the tree and calls
 * bind, which looks up the five children in order. The holder is built only when each exists;
 * otherwise an exception names the first missing one.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmToolbarButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ZMCommonTextView title;

  @NonNull
  public final ZMCommonTextView txtNoteBubble;

  @NonNull
  public final AppCompatTextView txtNumberBubble;

  @NonNull
  public final ImageView unreadBubble;

  private ZmToolbarButtonBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull ZMCommonTextView title, @NonNull ZMCommonTextView txtNoteBubble,
      @NonNull AppCompatTextView txtNumberBubble, @NonNull ImageView unreadBubble) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.txtNoteBubble = txtNoteBubble;
    this.txtNumberBubble = txtNumberBubble;
    this.unreadBubble = unreadBubble;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmToolbarButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmToolbarButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Refusing attachment makes inflate return the button's root; attachToParent true then adds it
    // by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.zm_toolbar_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmToolbarButtonBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which ID is reported: with both unreadBubble and icon missing, the
    // break after the icon lookup fires first and the error names icon.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      ZMCommonTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtNoteBubble;
      ZMCommonTextView txtNoteBubble = ViewBindings.findChildViewById(rootView, id);
      if (txtNoteBubble == null) {
        break missingId;
      }

      id = R.id.txtNumberBubble;
      AppCompatTextView txtNumberBubble = ViewBindings.findChildViewById(rootView, id);
      if (txtNumberBubble == null) {
        break missingId;
      }

      id = R.id.unreadBubble;
      ImageView unreadBubble = ViewBindings.findChildViewById(rootView, id);
      if (unreadBubble == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires a RelativeLayout root.
      return new ZmToolbarButtonBinding((RelativeLayout) rootView, icon, title, txtNoteBubble,
          txtNumberBubble, unreadBubble);
    }
    // id names the lookup that broke out; getResourceName turns it into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the six child views of the toast layout, which is inflated straight into a
 * parent the caller supplies rather than into a root of its own. inflate adds the layout's views
 * under that parent and then hands the parent to bind. bind looks up each child by id and either
 * builds the holder or throws, naming the first id it could not find. getRoot returns the view
 * bind was given, so a holder made by inflate has the host container as its root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmPrismToastLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ZMPrismButton action;

  @NonNull
  public final ZMPrismButton close;

  @NonNull
  public final ZMPrismImageView icon;

  @NonNull
  public final ZMPrismButton link;

  @NonNull
  public final ZMPrismTextView message;

  @NonNull
  public final ZMPrismTextView title;

  private ZmPrismToastLayoutBinding(@NonNull View rootView, @NonNull ZMPrismButton action,
      @NonNull ZMPrismButton close, @NonNull ZMPrismImageView icon, @NonNull ZMPrismButton link,
      @NonNull ZMPrismTextView message, @NonNull ZMPrismTextView title) {
    this.rootView = rootView;
    this.action = action;
    this.close = close;
    this.icon = icon;
    this.link = link;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPrismToastLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so when a break leaves the block, id still holds the id
    // that failed. Lookups stop at the first null: if both close and title are absent, the message
    // names close.
    missingId: {
      id = R.id.action;
      ZMPrismButton action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.close;
      ZMPrismButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.icon;
      ZMPrismImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.link;
      ZMPrismButton link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.message;
      ZMPrismTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      ZMPrismTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ZmPrismToastLayoutBinding(rootView, action, close, icon, link, message, title);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception text
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmPrismToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout's views are added straight into it and then looked
    // up through it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated views to parent, which is why bind is called
    // on parent and not on the returned view.
    inflater.inflate(R.layout.zm_prism_toast_layout, parent);
    return bind(parent);
  }
}

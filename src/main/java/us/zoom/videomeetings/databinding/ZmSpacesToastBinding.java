/*
 * Binds the spaces toast layout, which is inflated straight into a caller-given parent, so that
 * parent becomes the binding's root. inflate requires the parent, merges the layout's progress
 * icon and text into it, and binds the parent. bind finds both views in order and throws, naming
 * the first one absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmSpacesToastBinding implements ViewBinding {
  /**
   * A plain View, because the root is whatever parent the caller supplied to inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progressIcon;

  @NonNull
  public final ZMPrismTextView text;

  private ZmSpacesToastBinding(@NonNull View rootView, @NonNull ProgressBar progressIcon,
      @NonNull ZMPrismTextView text) {
    this.rootView = rootView;
    this.progressIcon = progressIcon;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSpacesToastBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required, since the layout's views can only be inflated into a container. A
    // null value is rejected before any inflation runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to the parent and its return value is ignored,
    // so the parent, not a new view, is what gets bound.
    inflater.inflate(R.layout.zm_spaces_toast, parent);
    return bind(parent);
  }

  @NonNull
  public static ZmSpacesToastBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If progressIcon is missing, id stays at R.id.progressIcon and the text lookup never runs.
    missingId: {
      id = R.id.progressIcon;
      ProgressBar progressIcon = ViewBindings.findChildViewById(rootView, id);
      if (progressIcon == null) {
        break missingId;
      }

      id = R.id.text;
      ZMPrismTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is stored uncast, so any View type is accepted.
      return new ZmSpacesToastBinding(rootView, progressIcon, text);
    }
    // Only reached by a break. The missing view's resource name goes into the NullPointerException
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

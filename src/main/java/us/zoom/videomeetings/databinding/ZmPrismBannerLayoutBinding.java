/*
 * Gives typed access to a banner made of an action button, a checkbox, a close button, an icon, a
 * message and a title inside a ZMPrismConstraintLayout root. inflate builds
 * R.layout.zm_prism_banner_layout detached, adds it to the parent on request, and passes the root
 * to bind. bind finds the six children in a fixed order and stops at the first one that is
 * missing, throwing with that view's name. Only when all six are found is the root cast and the
 * binding built, so a binding never holds a partial set of views.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.checkbox.ZMPrismCheckBox;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmPrismBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final ZMPrismButton prismAction;

  @NonNull
  public final ZMPrismCheckBox prismCheckBox;

  @NonNull
  public final ZMPrismButton prismClose;

  @NonNull
  public final ZMPrismImageView prismIcon;

  @NonNull
  public final ZMPrismTextView prismMessage;

  @NonNull
  public final ZMPrismTextView prismTitle;

  private ZmPrismBannerLayoutBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismButton prismAction, @NonNull ZMPrismCheckBox prismCheckBox,
      @NonNull ZMPrismButton prismClose, @NonNull ZMPrismImageView prismIcon,
      @NonNull ZMPrismTextView prismMessage, @NonNull ZMPrismTextView prismTitle) {
    this.rootView = rootView;
    this.prismAction = prismAction;
    this.prismCheckBox = prismCheckBox;
    this.prismClose = prismClose;
    this.prismIcon = prismIcon;
    this.prismMessage = prismMessage;
    this.prismTitle = prismTitle;
  }

  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPrismBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPrismBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the view returned is the banner's root, which bind needs to cast to
    // ZMPrismConstraintLayout; a returned parent would be the wrong view. The parent still
    // supplies the layout params.
    View root = inflater.inflate(R.layout.zm_prism_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPrismBannerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break to the shared error path below. id always
    // holds the id of the view being sought, so the error names it. For example, with no
    // prismClose view, the block exits at that step, and neither prismIcon nor prismMessage nor
    // prismTitle is searched for.
    missingId: {
      id = R.id.prismAction;
      ZMPrismButton prismAction = ViewBindings.findChildViewById(rootView, id);
      if (prismAction == null) {
        break missingId;
      }

      id = R.id.prismCheckBox;
      ZMPrismCheckBox prismCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (prismCheckBox == null) {
        break missingId;
      }

      id = R.id.prismClose;
      ZMPrismButton prismClose = ViewBindings.findChildViewById(rootView, id);
      if (prismClose == null) {
        break missingId;
      }

      id = R.id.prismIcon;
      ZMPrismImageView prismIcon = ViewBindings.findChildViewById(rootView, id);
      if (prismIcon == null) {
        break missingId;
      }

      id = R.id.prismMessage;
      ZMPrismTextView prismMessage = ViewBindings.findChildViewById(rootView, id);
      if (prismMessage == null) {
        break missingId;
      }

      id = R.id.prismTitle;
      ZMPrismTextView prismTitle = ViewBindings.findChildViewById(rootView, id);
      if (prismTitle == null) {
        break missingId;
      }

      // The root's type is checked only by this cast. A root that is not a ZMPrismConstraintLayout
      // throws ClassCastException, and only after all six lookups have succeeded.
      return new ZmPrismBannerLayoutBinding((ZMPrismConstraintLayout) rootView, prismAction,
          prismCheckBox, prismClose, prismIcon, prismMessage, prismTitle);
    }
    // Reached only through a break. The resource name of the missing id becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

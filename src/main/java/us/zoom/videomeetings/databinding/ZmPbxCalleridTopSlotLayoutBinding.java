/*
 * Binds the zm_pbx_callerid_top_slot_layout layout to typed fields: a close button, a divider, and
 * title and subtitle text, under a ZMPrismConstraintLayout root. inflate creates the root and
 * passes it to bind. bind finds the four children by id and throws a NullPointerException naming
 * the first one missing. The root is also returned as titleBar, so getRoot and titleBar refer to
 * the same view.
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
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmPbxCalleridTopSlotLayoutBinding implements ViewBinding {
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final ZMPrismButton close;

  /**
   * Held as a plain View, so a view of any type under the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ZMPrismTextView subTitle;

  @NonNull
  public final ZMPrismTextView title;

  @NonNull
  public final ZMPrismConstraintLayout titleBar;

  private ZmPbxCalleridTopSlotLayoutBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismButton close, @NonNull View divider, @NonNull ZMPrismTextView subTitle,
      @NonNull ZMPrismTextView title, @NonNull ZMPrismConstraintLayout titleBar) {
    this.rootView = rootView;
    this.close = close;
    this.divider = divider;
    this.subTitle = subTitle;
    this.title = title;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxCalleridTopSlotLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxCalleridTopSlotLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the result is this layout's root; attachToParent true
    // with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.zm_pbx_callerid_top_slot_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPbxCalleridTopSlotLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    // Lookup order is close, divider, subTitle, title; a null result breaks out past the return,
    // so with close present but divider missing the error names divider.
    missingId: {
      id = R.id.close;
      ZMPrismButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.subTitle;
      ZMPrismTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      ZMPrismTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // titleBar is the root view itself, not a child lookup; the cast throws ClassCastException
      // for a root of another type, and only after all four lookups succeed.
      ZMPrismConstraintLayout titleBar = (ZMPrismConstraintLayout) rootView;

      return new ZmPbxCalleridTopSlotLayoutBinding((ZMPrismConstraintLayout) rootView, close,
          divider, subTitle, title, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

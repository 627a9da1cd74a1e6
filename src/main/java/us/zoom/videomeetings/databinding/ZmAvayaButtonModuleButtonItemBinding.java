/*
 * Wraps one row layout of the button module: a ZMPrismConstraintLayout root with an icon, a title,
 * state text, a switch, an ivNext image, a divider and a constraint Barrier. bind looks up all
 * seven children by id in field order and constructs the binding only when each one is found, so
 * every public field of an instance is non-null. The inflate overloads inflate the row and pass
 * its root to bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.prismswitch.ZMPrismSwitch;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmAvayaButtonModuleButtonItemBinding implements ViewBinding {
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that positions other views rather than drawing content.
   * It is still bound like the visible children, so the layout must contain it or bind fails.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ZMPrismSwitch itemSwitch;

  @NonNull
  public final ZMPrismImageView ivIcon;

  @NonNull
  public final ZMPrismImageView ivNext;

  @NonNull
  public final ZMPrismTextView tvState;

  @NonNull
  public final ZMPrismTextView tvTitle;

  /**
   * Private so that construction goes only through bind, after all seven lookups succeed.
   */
  private ZmAvayaButtonModuleButtonItemBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull View divider, @NonNull ZMPrismSwitch itemSwitch,
      @NonNull ZMPrismImageView ivIcon, @NonNull ZMPrismImageView ivNext,
      @NonNull ZMPrismTextView tvState, @NonNull ZMPrismTextView tvTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.divider = divider;
    this.itemSwitch = itemSwitch;
    this.ivIcon = ivIcon;
    this.ivNext = ivNext;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAvayaButtonModuleButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, the root receives layout params from it without being attached.
   * attachToParent true then calls addView and requires that parent is non-null.
   */
  @NonNull
  public static ZmAvayaButtonModuleButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the row's own root rather than the parent, which
    // is what bind expects.
    View root = inflater.inflate(R.layout.zm_avaya_button_module_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmAvayaButtonModuleButtonItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // barrier is checked first, so a layout missing both barrier and divider is reported as
    // missing barrier.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.itemSwitch;
      ZMPrismSwitch itemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemSwitch == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ZMPrismImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ZMPrismImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.tvState;
      ZMPrismTextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      ZMPrismTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the root to be a ZMPrismConstraintLayout, or the cast throws ClassCastException.
      return new ZmAvayaButtonModuleButtonItemBinding((ZMPrismConstraintLayout) rootView, barrier,
          divider, itemSwitch, ivIcon, ivNext, tvState, tvTitle);
    }
    // The failing id's resource name is put into the message, so the error points to the exact
    // view missing from the row layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

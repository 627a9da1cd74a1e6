/*
 * Holds typed references to a top bar whose root is a ZMPrismDefaultTopBar carrying two shortcut
 * buttons. bind checks the two buttons by id in order, then reuses the root as viewTopBar, so
 * getRoot() and viewTopBar return the same object. The shared-spaces tab binding and the
 * multi-mode binding call bind on their top_bar child instead of inflating this layout themselves.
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
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

public final class LayoutZmCommTopbarBinding implements ViewBinding {
  @NonNull
  private final ZMPrismDefaultTopBar rootView;

  @NonNull
  public final ZMPrismButton btnShortcutOne;

  @NonNull
  public final ZMPrismButton btnShortcutTwo;

  @NonNull
  public final ZMPrismDefaultTopBar viewTopBar;

  private LayoutZmCommTopbarBinding(@NonNull ZMPrismDefaultTopBar rootView,
      @NonNull ZMPrismButton btnShortcutOne, @NonNull ZMPrismButton btnShortcutTwo,
      @NonNull ZMPrismDefaultTopBar viewTopBar) {
    this.rootView = rootView;
    this.btnShortcutOne = btnShortcutOne;
    this.btnShortcutTwo = btnShortcutTwo;
    this.viewTopBar = viewTopBar;
  }

  @Override
  @NonNull
  public ZMPrismDefaultTopBar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutZmCommTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZmCommTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_zm_comm_topbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutZmCommTopbarBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnShortcutOne;
      // Lookups run in a fixed order and the first null stops the chain. For example, if
      // btnShortcutOne exists but btnShortcutTwo does not, id holds R.id.btnShortcutTwo when the
      // exception message is built.
      ZMPrismButton btnShortcutOne = ViewBindings.findChildViewById(rootView, id);
      if (btnShortcutOne == null) {
        break missingId;
      }

      id = R.id.btnShortcutTwo;
      ZMPrismButton btnShortcutTwo = ViewBindings.findChildViewById(rootView, id);
      if (btnShortcutTwo == null) {
        break missingId;
      }

      // The root itself is cast, not searched for by id. A root of any other class throws
      // ClassCastException here.
      ZMPrismDefaultTopBar viewTopBar = (ZMPrismDefaultTopBar) rootView;

      return new LayoutZmCommTopbarBinding((ZMPrismDefaultTopBar) rootView, btnShortcutOne,
          btnShortcutTwo, viewTopBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

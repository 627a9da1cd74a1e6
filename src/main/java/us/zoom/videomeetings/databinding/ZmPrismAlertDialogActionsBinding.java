/*
 * Binds the dialog action row, whose root is a ZMPrismDialogButtonLayout holding three buttons and
 * a Space. bind finds the three buttons by the platform's android.R.id ids, takes the root itself
 * as buttonPanel, and then finds the spacer by an app id. It builds the holder only if every
 * lookup succeeds and otherwise throws a NullPointerException naming the missing id. inflate
 * always goes through bind, so both ways in share the same checks.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.dialog.ZMPrismDialogButtonLayout;
import us.zoom.videomeetings.R;

/**
 * Built only by bind, and every field is final.
 */
public final class ZmPrismAlertDialogActionsBinding implements ViewBinding {
  @NonNull
  private final ZMPrismDialogButtonLayout rootView;

  @NonNull
  public final ZMPrismButton button1;

  @NonNull
  public final ZMPrismButton button2;

  @NonNull
  public final ZMPrismButton button3;

  /**
   * Always the same object as rootView, because bind casts the root instead of searching for a
   * child.
   */
  @NonNull
  public final ZMPrismDialogButtonLayout buttonPanel;

  @NonNull
  public final Space spacer;

  private ZmPrismAlertDialogActionsBinding(@NonNull ZMPrismDialogButtonLayout rootView,
      @NonNull ZMPrismButton button1, @NonNull ZMPrismButton button2, @NonNull ZMPrismButton button3,
      @NonNull ZMPrismDialogButtonLayout buttonPanel, @NonNull Space spacer) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.buttonPanel = buttonPanel;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public ZMPrismDialogButtonLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPrismAlertDialogActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are created for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPrismAlertDialogActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view is returned rather than the parent, because attachToRoot is always false.
    // Attaching is done by hand below.
    View root = inflater.inflate(R.layout.zm_prism_alert_dialog_actions, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPrismAlertDialogActionsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The three buttons use framework ids, not app ids. A missing button is therefore reported
      // under the android package, for example android:id/button1.
      id = android.R.id.button1;
      ZMPrismButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = android.R.id.button2;
      ZMPrismButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = android.R.id.button3;
      ZMPrismButton button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      // No lookup and no null check here. The cast throws ClassCastException if the root is not a
      // ZMPrismDialogButtonLayout, and it does so before the spacer is looked up.
      ZMPrismDialogButtonLayout buttonPanel = (ZMPrismDialogButtonLayout) rootView;

      id = R.id.spacer;
      // Checked after the cast, so a root of the wrong type fails with ClassCastException even if
      // the spacer is also missing.
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      return new ZmPrismAlertDialogActionsBinding((ZMPrismDialogButtonLayout) rootView, button1,
          button2, button3, buttonPanel, spacer);
    }
    // getResourceName covers both framework and app ids, so the message shows whichever of the
    // four lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

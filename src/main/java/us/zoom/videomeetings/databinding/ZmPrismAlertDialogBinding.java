/*
 * Binds the alert dialog frame, whose root is a ZMPrismDialogLayout holding content and custom
 * panels and a list placeholder. bind finds the four child ids in order and uses the root itself
 * as parentPanel. It builds the holder only when every child is found, and otherwise throws a
 * NullPointerException naming the missing id. inflate always gives its freshly created view to
 * bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.dialog.ZMPrismDialogLayout;
import us.zoom.videomeetings.R;

/**
 * Immutable holder, created only by bind.
 */
public final class ZmPrismAlertDialogBinding implements ViewBinding {
  @NonNull
  private final ZMPrismDialogLayout rootView;

  @NonNull
  public final FrameLayout contentPanel;

  @NonNull
  public final FrameLayout custom;

  @NonNull
  public final FrameLayout customPanel;

  /**
   * Typed as plain View because only its presence is required, not a subclass.
   */
  @NonNull
  public final View listViewHolder;

  /**
   * Always the same object as rootView, since bind takes it by casting the root.
   */
  @NonNull
  public final ZMPrismDialogLayout parentPanel;

  private ZmPrismAlertDialogBinding(@NonNull ZMPrismDialogLayout rootView,
      @NonNull FrameLayout contentPanel, @NonNull FrameLayout custom,
      @NonNull FrameLayout customPanel, @NonNull View listViewHolder,
      @NonNull ZMPrismDialogLayout parentPanel) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.custom = custom;
    this.customPanel = customPanel;
    this.listViewHolder = listViewHolder;
    this.parentPanel = parentPanel;
  }

  @Override
  @NonNull
  public ZMPrismDialogLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPrismAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent, so no parent layout params are created for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPrismAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the dialog root is returned. Attaching is handled
    // separately.
    View root = inflater.inflate(R.layout.zm_prism_alert_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPrismAlertDialogBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in order from contentPanel to listViewHolder, and the first absent one decides
      // which id the error reports.
      id = R.id.contentPanel;
      FrameLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.custom;
      FrameLayout custom = ViewBindings.findChildViewById(rootView, id);
      if (custom == null) {
        break missingId;
      }

      id = R.id.customPanel;
      FrameLayout customPanel = ViewBindings.findChildViewById(rootView, id);
      if (customPanel == null) {
        break missingId;
      }

      id = R.id.listViewHolder;
      View listViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (listViewHolder == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed. A root of the wrong type is reported as
      // ClassCastException, not as a missing view.
      ZMPrismDialogLayout parentPanel = (ZMPrismDialogLayout) rootView;

      return new ZmPrismAlertDialogBinding((ZMPrismDialogLayout) rootView, contentPanel, custom,
          customPanel, listViewHolder, parentPanel);
    }
    // Only a break reaches this, and it turns the failed id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

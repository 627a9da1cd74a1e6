/*
 * Binds the views of one dialog layout to typed, non-null fields through the same flow: inflate
 * builds the tree from the layout resource, and bind finds each required child by id and passes
 * them to the private constructor. The first missing id ends in an exception naming it. Unlike the
 * other fields, dialogView is the root itself rather than a looked-up child.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.prismswitch.ZMPrismSwitch;
import us.zoom.prism.text.ZMPrismEditText;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmAvayaSingleInputContextMenuDialogBinding implements ViewBinding {
  /**
   * This holds the same object as dialogView, since both are set from the one view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RelativeLayout dialogView;

  @NonNull
  public final ZMPrismEditText etContent;

  @NonNull
  public final ZMPrismSwitch switchInput;

  @NonNull
  public final ZMPrismTextView tvTitle;

  private ZmAvayaSingleInputContextMenuDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnSave, @NonNull ConstraintLayout contentLayout,
      @NonNull RelativeLayout dialogView, @NonNull ZMPrismEditText etContent,
      @NonNull ZMPrismSwitch switchInput, @NonNull ZMPrismTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.contentLayout = contentLayout;
    this.dialogView = dialogView;
    this.etContent = etContent;
    this.switchInput = switchInput;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAvayaSingleInputContextMenuDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAvayaSingleInputContextMenuDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the inflater returns the layout's own root. A
    // true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.zm_avaya_single_input_context_menu_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmAvayaSingleInputContextMenuDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The resource id content_layout feeds the field contentLayout. A lookup by this id that
      // returns null stops the binding like the others.
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // dialogView is the root itself, so it needs no lookup and has no missing case.
      // findChildViewById skips the root, which is why it is not used here, and id still holds the
      // previous lookup's value.
      RelativeLayout dialogView = (RelativeLayout) rootView;

      id = R.id.etContent;
      ZMPrismEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.switchInput;
      ZMPrismSwitch switchInput = ViewBindings.findChildViewById(rootView, id);
      if (switchInput == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      ZMPrismTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The first argument and dialogView are the same RelativeLayout, so getRoot() and dialogView
      // return one object.
      return new ZmAvayaSingleInputContextMenuDialogBinding((RelativeLayout) rootView, btnCancel,
          btnSave, contentLayout, dialogView, etContent, switchInput, tvTitle);
    }
    // Only a failed lookup among the six can reach here, and id holds the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout holding a message text, two AppCompat buttons and a checkbox to typed fields.
 * inflate builds the tree from its layout resource and passes the root to bind. bind looks up the
 * four children in a fixed order and either returns a binding holding all of them or throws a
 * NullPointerException naming the first id it could not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmTurnOffAicWarnLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCommonTextView aicTurnOffMessage;

  @NonNull
  public final AppCompatButton btnAicTurnOff;

  @NonNull
  public final AppCompatButton btnAicTurnOffCancel;

  /**
   * Typed as AppCompatCheckBox, so callers get checked-state access through the compound button
   * API, not just text.
   */
  @NonNull
  public final AppCompatCheckBox txtNotShowAgain;

  private ZmTurnOffAicWarnLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCommonTextView aicTurnOffMessage, @NonNull AppCompatButton btnAicTurnOff,
      @NonNull AppCompatButton btnAicTurnOffCancel,
      @NonNull AppCompatCheckBox txtNotShowAgain) {
    this.rootView = rootView;
    this.aicTurnOffMessage = aicTurnOffMessage;
    this.btnAicTurnOff = btnAicTurnOff;
    this.btnAicTurnOffCancel = btnAicTurnOffCancel;
    this.txtNotShowAgain = txtNotShowAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmTurnOffAicWarnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmTurnOffAicWarnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here keeps inflate returning this layout's root; the manual addView
    // below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_turn_off_aic_warn_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmTurnOffAicWarnLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if aic_turn_off_message and btn_aic_turn_off are found but btn_aic_turn_off_cancel
    // is not, id holds R.id.btn_aic_turn_off_cancel at the break and txt_not_show_again is never
    // searched.
    missingId: {
      id = R.id.aic_turn_off_message;
      ZMCommonTextView aicTurnOffMessage = ViewBindings.findChildViewById(rootView, id);
      if (aicTurnOffMessage == null) {
        break missingId;
      }

      id = R.id.btn_aic_turn_off;
      AppCompatButton btnAicTurnOff = ViewBindings.findChildViewById(rootView, id);
      if (btnAicTurnOff == null) {
        break missingId;
      }

      id = R.id.btn_aic_turn_off_cancel;
      AppCompatButton btnAicTurnOffCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnAicTurnOffCancel == null) {
        break missingId;
      }

      id = R.id.txt_not_show_again;
      AppCompatCheckBox txtNotShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (txtNotShowAgain == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ZmTurnOffAicWarnLayoutBinding((LinearLayout) rootView, aicTurnOffMessage,
          btnAicTurnOff, btnAicTurnOffCancel, txtNotShowAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the two buttons of the bottom_sheet_confirm_reset_contact_link layout,
 * cancel and reset. The binding is built by bind after both IDs resolve, whether the tree comes
 * from inflate or from the caller.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class BottomSheetConfirmResetContactLinkBinding implements ViewBinding {
  /**
   * The root is cast to LinearLayout in bind, so another root type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnReset;

  /**
   * Reached only from bind, with both buttons already found.
   */
  private BottomSheetConfirmResetContactLinkBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnReset) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnReset = btnReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root has no container layout parameters.
   */
  @NonNull
  public static BottomSheetConfirmResetContactLinkBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached so bind gets the layout itself. If attachToParent is true,
   * parent must be non-null for addView.
   */
  @NonNull
  public static BottomSheetConfirmResetContactLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_confirm_reset_contact_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetConfirmResetContactLinkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Cancel is checked before reset. If cancel is absent, id is R.id.btn_cancel at the break, and
    // reset is never looked up.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      return new BottomSheetConfirmResetContactLinkBinding((LinearLayout) rootView, btnCancel,
          btnReset);
    }
    // Names the missing view by resource name in the thrown exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

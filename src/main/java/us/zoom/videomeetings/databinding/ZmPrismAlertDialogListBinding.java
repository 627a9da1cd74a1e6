/*
 * Binds a layout whose root is itself the ZMPrismDialogListView, with no child lookups. bind
 * checks for null, casts the root, and stores it twice: once as the root and once as
 * selectDialogListview. A root of any other type throws ClassCastException from the cast. inflate
 * creates the view and passes it to bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.dialog.ZMPrismDialogController.ZMPrismDialogListView;
import us.zoom.videomeetings.R;

public final class ZmPrismAlertDialogListBinding implements ViewBinding {
  @NonNull
  private final ZMPrismDialogListView rootView;

  /**
   * Always the same object that getRoot returns, because bind takes it from the root cast.
   */
  @NonNull
  public final ZMPrismDialogListView selectDialogListview;

  private ZmPrismAlertDialogListBinding(@NonNull ZMPrismDialogListView rootView,
      @NonNull ZMPrismDialogListView selectDialogListview) {
    this.rootView = rootView;
    this.selectDialogListview = selectDialogListview;
  }

  @Override
  @NonNull
  public ZMPrismDialogListView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPrismAlertDialogListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are created for the list view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPrismAlertDialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the list view itself, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.zm_prism_alert_dialog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPrismAlertDialogListBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds in Java. Without this check a null root would build a
    // binding whose fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the view passed in is not a ZMPrismDialogListView.
    ZMPrismDialogListView selectDialogListview = (ZMPrismDialogListView) rootView;

    return new ZmPrismAlertDialogListBinding((ZMPrismDialogListView) rootView,
        selectDialogListview);
  }
}

/*
 * Holds typed references into the device session layout. inflate builds
 * R.layout.fragment_device_session and hands the root to bind, which looks up the right-hand
 * button, the sign-out-all button, the device list RecyclerView, the progress bar and the top bar
 * by id and keeps them in final fields. getRoot returns the ConstraintLayout root for the fragment
 * to display.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

public final class FragmentDeviceSessionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZMPrismButton btnRight;

  @NonNull
  public final Button btnSignOutAll;

  @NonNull
  public final RecyclerView deviceList;

  @NonNull
  public final ConstraintLayout linearLayout4;

  @NonNull
  public final ProgressBar progressBar4;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  /**
   * linearLayout4 and rootView refer to the same object, because bind passes the root for both.
   */
  private FragmentDeviceSessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZMPrismButton btnRight, @NonNull Button btnSignOutAll,
      @NonNull RecyclerView deviceList, @NonNull ConstraintLayout linearLayout4,
      @NonNull ProgressBar progressBar4, @NonNull ZMPrismDefaultTopBar topBar) {
    this.rootView = rootView;
    this.btnRight = btnRight;
    this.btnSignOutAll = btnSignOutAll;
    this.deviceList = deviceList;
    this.linearLayout4 = linearLayout4;
    this.progressBar4 = progressBar4;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached with addView rather than by the inflater, so the returned view is
    // always the layout root, while its LayoutParams still come from parent.
    View root = inflater.inflate(R.layout.fragment_device_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceSessionBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, the break exits with id still holding that view's id. The code
    // after the block turns that id into the exception message.
    missingId: {
      id = R.id.btnRight;
      ZMPrismButton btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.btn_sign_out_all;
      Button btnSignOutAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSignOutAll == null) {
        break missingId;
      }

      id = R.id.deviceList;
      RecyclerView deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      // There is no lookup here, because the root itself is used as linearLayout4. id is not
      // updated, and a root of the wrong type fails with ClassCastException instead of the
      // missing-view exception.
      ConstraintLayout linearLayout4 = (ConstraintLayout) rootView;

      id = R.id.progressBar4;
      ProgressBar progressBar4 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar4 == null) {
        break missingId;
      }

      id = R.id.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new FragmentDeviceSessionBinding((ConstraintLayout) rootView, btnRight, btnSignOutAll,
          deviceList, linearLayout4, progressBar4, topBar);
    }
    // For example, a layout without progressBar4 stops at that check and reports the progressBar4
    // entry name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

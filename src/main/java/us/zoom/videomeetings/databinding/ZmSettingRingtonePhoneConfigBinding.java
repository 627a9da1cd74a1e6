/*
 * Gives typed access to the zm_setting_ringtone_phone_config layout: a LinearLayout root with a
 * ZMPrismRecyclerView list and a ZMPrismDefaultTopBar. The inflate overloads build the view tree
 * and pass its root to bind, which finds both children by ID or throws naming the missing one. The
 * resulting object keeps the three views for its lifetime.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

public final class ZmSettingRingtonePhoneConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ZMPrismRecyclerView, so the view in the layout with this ID must be that class or a
   * subclass, or the assignment in bind fails.
   */
  @NonNull
  public final ZMPrismRecyclerView recyclerView;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  private ZmSettingRingtonePhoneConfigBinding(@NonNull LinearLayout rootView,
      @NonNull ZMPrismRecyclerView recyclerView, @NonNull ZMPrismDefaultTopBar topBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSettingRingtonePhoneConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSettingRingtonePhoneConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attachment happens below, so a true
    // attachToParent with a null parent throws here.
    View root = inflater.inflate(R.layout.zm_setting_ringtone_phone_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSettingRingtonePhoneConfigBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order fixes which ID is reported: recyclerView is checked first, so if both
    // children are missing, the exception names recyclerView.
    missingId: {
      id = R.id.recyclerView;
      ZMPrismRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown instead of the missing-view error.
      return new ZmSettingRingtonePhoneConfigBinding((LinearLayout) rootView, recyclerView, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

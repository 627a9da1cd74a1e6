/*
 * Inflates or wraps zm_apps_with_real_time_access_bottom_sheet, whose FrameLayout root holds one
 * required ZMRecyclerView. With only a single child to resolve, bind skips the labeled-block
 * pattern and checks it with one if before building the binding.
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

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.R;

public final class ZmAppsWithRealTimeAccessBottomSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ZMRecyclerView recyclerViewApps;

  private ZmAppsWithRealTimeAccessBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull ZMRecyclerView recyclerViewApps) {
    this.rootView = rootView;
    this.recyclerViewApps = recyclerViewApps;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAppsWithRealTimeAccessBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent and no attachment leave placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAppsWithRealTimeAccessBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root itself because attachToRoot is false; the parent only contributes
    // layout params.
    View root = inflater.inflate(R.layout.zm_apps_with_real_time_access_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmAppsWithRealTimeAccessBottomSheetBinding bind(@NonNull View rootView) {
    int id = R.id.recyclerViewApps;
    // findChildViewById searches only below rootView, so an ID set on the root itself would not be
    // found here.
    ZMRecyclerView recyclerViewApps = ViewBindings.findChildViewById(rootView, id);
    if (recyclerViewApps == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the root to be a FrameLayout; another root type throws ClassCastException.
    return new ZmAppsWithRealTimeAccessBottomSheetBinding((FrameLayout) rootView, recyclerViewApps);
  }
}

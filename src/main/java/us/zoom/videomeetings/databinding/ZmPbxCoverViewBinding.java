/*
 * Wraps the zm_pbx_cover_view layout, whose root is a PhonePBXListCoverView; bind casts that root
 * and stores it twice, as rootView and as cover, so both fields refer to one view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.coverview.PhonePBXListCoverView;

public final class ZmPbxCoverViewBinding implements ViewBinding {
  @NonNull
  private final PhonePBXListCoverView rootView;

  @NonNull
  public final PhonePBXListCoverView cover;

  private ZmPbxCoverViewBinding(@NonNull PhonePBXListCoverView rootView,
      @NonNull PhonePBXListCoverView cover) {
    this.rootView = rootView;
    this.cover = cover;
  }

  @Override
  @NonNull
  public PhonePBXListCoverView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxCoverViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxCoverViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_pbx_cover_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPbxCoverViewBinding bind(@NonNull View rootView) {
    // Annotations are not checked at runtime, so this explicit test turns a null root into a
    // NullPointerException that names rootView before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the inflated root is any other view class, this cast throws ClassCastException; no child
    // lookup takes place.
    PhonePBXListCoverView cover = (PhonePBXListCoverView) rootView;
    return new ZmPbxCoverViewBinding((PhonePBXListCoverView) rootView, cover);
  }
}

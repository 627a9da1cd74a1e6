/*
 * Wraps the root of the zm_mm_join_public_channel_by_preview layout, a RelativeLayout, and exposes
 * no child views. Both inflate overloads end in bind, which only checks for null and casts.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ZmMmJoinPublicChannelByPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ZmMmJoinPublicChannelByPreviewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmJoinPublicChannelByPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmJoinPublicChannelByPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the layout root itself rather than the
    // parent, and bind needs the layout root.
    View root = inflater.inflate(R.layout.zm_mm_join_public_channel_by_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmJoinPublicChannelByPreviewBinding bind(@NonNull View rootView) {
    // There are no ids to look up here, so a null root is the only failure reported by name. A
    // root that is not a RelativeLayout fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ZmMmJoinPublicChannelByPreviewBinding((RelativeLayout) rootView);
  }
}

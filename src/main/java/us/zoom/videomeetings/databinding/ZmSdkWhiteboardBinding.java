/*
 * Exposes the whiteboard container of the whiteboard layout as a typed field. inflate loads the
 * layout and passes its root to bind, which requires the whiteContainer child.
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

import us.zoom.videomeetings.R;

public final class ZmSdkWhiteboardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FrameLayout child found by id, separate from the FrameLayout root.
   */
  @NonNull
  public final FrameLayout whiteContainer;

  private ZmSdkWhiteboardBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout whiteContainer) {
    this.rootView = rootView;
    this.whiteContainer = whiteContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSdkWhiteboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSdkWhiteboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root. When attachToParent is true, parent must
    // be non-null for the addView.
    View root = inflater.inflate(R.layout.zm_sdk_whiteboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSdkWhiteboardBinding bind(@NonNull View rootView) {
    // With one required view no labeled block is needed: the miss is handled inline, and the
    // message names whiteContainer.
    int id = R.id.whiteContainer;
    FrameLayout whiteContainer = ViewBindings.findChildViewById(rootView, id);
    if (whiteContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ZmSdkWhiteboardBinding((FrameLayout) rootView, whiteContainer);
  }
}

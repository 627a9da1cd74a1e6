/*
 * Binds the fragment_custom_layout layout, whose FrameLayout root doubles as immersiveFragmentRoot
 * and holds an immersive share cover view and an immersive view. inflate passes the built tree to
 * bind, which casts the root first. bind then looks up the two children and throws a
 * NullPointerException naming the first one missing.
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

import com.belrozo.videobox.confapp.meeting.immersive.share.ZmImmersiveShareCoverView;
import com.belrozo.videobox.confapp.meeting.immersive.view.ZmImmersiveView;

import us.zoom.videomeetings.R;

public final class FragmentCustomLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout immersiveFragmentRoot;

  @NonNull
  public final ZmImmersiveShareCoverView immersiveShareCoverView;

  @NonNull
  public final ZmImmersiveView immersiveView;

  private FragmentCustomLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout immersiveFragmentRoot,
      @NonNull ZmImmersiveShareCoverView immersiveShareCoverView,
      @NonNull ZmImmersiveView immersiveView) {
    this.rootView = rootView;
    this.immersiveFragmentRoot = immersiveFragmentRoot;
    this.immersiveShareCoverView = immersiveShareCoverView;
    this.immersiveView = immersiveView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_custom_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomLayoutBinding bind(@NonNull View rootView) {
    // The root itself is immersiveFragmentRoot, so that field and getRoot() return the same view.
    // This cast runs before any lookup, so a root that is not a FrameLayout fails with
    // ClassCastException before a missing child could be reported.
    FrameLayout immersiveFragmentRoot = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.immersiveShareCoverView;
      ZmImmersiveShareCoverView immersiveShareCoverView = ViewBindings.findChildViewById(rootView, id);
      if (immersiveShareCoverView == null) {
        break missingId;
      }

      // Only reached when immersiveShareCoverView was found.
      id = R.id.immersiveView;
      ZmImmersiveView immersiveView = ViewBindings.findChildViewById(rootView, id);
      if (immersiveView == null) {
        break missingId;
      }

      return new FragmentCustomLayoutBinding((FrameLayout) rootView, immersiveFragmentRoot,
          immersiveShareCoverView, immersiveView);
    }
    // id holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

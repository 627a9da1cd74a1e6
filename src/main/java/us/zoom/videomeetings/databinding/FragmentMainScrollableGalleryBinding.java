/*
 * Wraps the fragment_main_scrollable_gallery layout, whose top FrameLayout is both the root and
 * the scrollalbeGalleryFragment field, so bind performs no child lookups. inflate creates the
 * view, attaches it when asked, and hands it to bind, which only checks it and casts it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class FragmentMainScrollableGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout scrollalbeGalleryFragment;

  private FragmentMainScrollableGalleryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout scrollalbeGalleryFragment) {
    this.rootView = rootView;
    this.scrollalbeGalleryFragment = scrollalbeGalleryFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainScrollableGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root gets no LayoutParams from a parent and is left for the
    // caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainScrollableGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams here; addView attaches afterwards, so attachToParent
    // true with a null parent fails.
    View root = inflater.inflate(R.layout.fragment_main_scrollable_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainScrollableGalleryBinding bind(@NonNull View rootView) {
    // Explicit check despite the annotation, so a null argument fails here with the message
    // rootView instead of inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as rootView, held under a second name; a top view that is not a FrameLayout
    // throws ClassCastException here.
    FrameLayout scrollalbeGalleryFragment = (FrameLayout) rootView;

    return new FragmentMainScrollableGalleryBinding((FrameLayout) rootView,
        scrollalbeGalleryFragment);
  }
}

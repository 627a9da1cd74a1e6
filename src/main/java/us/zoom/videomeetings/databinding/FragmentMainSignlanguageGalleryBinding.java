/*
 * Wraps the fragment_main_signlanguage_gallery layout, whose top FrameLayout is both the root and
 * the sigualnguageGalleryFragment field, so bind looks up no child views. inflate creates the
 * view, attaches it on request, and passes it to bind, which rejects null, casts it and builds the
 * instance.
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

public final class FragmentMainSignlanguageGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout sigualnguageGalleryFragment;

  private FragmentMainSignlanguageGalleryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout sigualnguageGalleryFragment) {
    this.rootView = rootView;
    this.sigualnguageGalleryFragment = sigualnguageGalleryFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainSignlanguageGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: no parent LayoutParams are applied and the root stays detached for
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainSignlanguageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only LayoutParams. Attaching happens through addView below, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_signlanguage_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainSignlanguageGalleryBinding bind(@NonNull View rootView) {
    // Checked explicitly despite the annotation, so a null argument fails immediately with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field and rootView are one object; the cast throws ClassCastException unless the
    // layout's top view is a FrameLayout.
    FrameLayout sigualnguageGalleryFragment = (FrameLayout) rootView;

    return new FragmentMainSignlanguageGalleryBinding((FrameLayout) rootView,
        sigualnguageGalleryFragment);
  }
}

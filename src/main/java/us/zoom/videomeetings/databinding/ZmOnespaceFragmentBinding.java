/*
 * Wraps a ConstraintLayout-rooted layout that exposes no child views, so the binding holds only
 * its root. inflate builds the tree detached and optionally adds it to a parent; bind just checks
 * and casts the root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ZmOnespaceFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ZmOnespaceFragmentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmOnespaceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmOnespaceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_onespace_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmOnespaceFragmentBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation. A non-null view that is
    // not a ConstraintLayout fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ZmOnespaceFragmentBinding((ConstraintLayout) rootView);
  }
}

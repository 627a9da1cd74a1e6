/*
 * Holds typed references to the zm_tablet_base_fragment layout: a ConstraintLayout root that is
 * also exposed as constraintLayout, plus two FragmentContainerViews and a FrameLayout placeholder.
 * inflate builds the tree and passes its root to bind. bind casts the root first and then looks up
 * the three children in turn. The first missing child aborts with a NullPointerException naming
 * its resource, so every field of a returned binding is set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmTabletBaseFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root view itself, so it and getRoot return one object.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FragmentContainerView leftFragmentContainer;

  @NonNull
  public final FragmentContainerView rightFragmentContainer;

  @NonNull
  public final FrameLayout rightFragmentPlaceHolder;

  private ZmTabletBaseFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull FragmentContainerView leftFragmentContainer,
      @NonNull FragmentContainerView rightFragmentContainer,
      @NonNull FrameLayout rightFragmentPlaceHolder) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.leftFragmentContainer = leftFragmentContainer;
    this.rightFragmentContainer = rightFragmentContainer;
    this.rightFragmentPlaceHolder = rightFragmentPlaceHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmTabletBaseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmTabletBaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params and attaching happens by hand; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_tablet_base_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmTabletBaseFragmentBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in 'id' for the error message.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // before any missing-child check.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // Checked in the order leftFragmentContainer, rightFragmentContainer,
      // rightFragmentPlaceHolder; e.g. if only the placeholder is absent, the first two lookups
      // succeed and id ends at R.id.rightFragmentPlaceHolder.
      id = R.id.leftFragmentContainer;
      FragmentContainerView leftFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftFragmentContainer == null) {
        break missingId;
      }

      id = R.id.rightFragmentContainer;
      FragmentContainerView rightFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightFragmentContainer == null) {
        break missingId;
      }

      id = R.id.rightFragmentPlaceHolder;
      FrameLayout rightFragmentPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (rightFragmentPlaceHolder == null) {
        break missingId;
      }

      // The second cast repeats the first and cannot fail once the first one has passed.
      return new ZmTabletBaseFragmentBinding((ConstraintLayout) rootView, constraintLayout,
          leftFragmentContainer, rightFragmentContainer, rightFragmentPlaceHolder);
    }
    // Resolves id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a skeleton card layout whose root is a card view holding four skeleton placeholder views.
 * inflate builds the tree from the layout resource and passes the root to bind. bind finds the
 * four children by id and stores them; if any is absent it throws instead of returning a partly
 * filled object. The container binding in this package calls bind on each of its two included
 * cards.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.skeleton.ZMPrismSkeletonView;
import us.zoom.videomeetings.R;

public final class NavigationSkeletonCardBinding implements ViewBinding {
  /**
   * The card root, returned by getRoot; it is the view passed to bind.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ZMPrismSkeletonView firstSkeleton;

  @NonNull
  public final ZMPrismSkeletonView fourthSkeleton;

  @NonNull
  public final ZMPrismSkeletonView secondSkeleton;

  @NonNull
  public final ZMPrismSkeletonView thirdSkeleton;

  /**
   * All four skeleton parameters share one type, so their order (first, fourth, second, third)
   * must match the call in bind. A swap would still compile and would silently mix up the fields.
   */
  private NavigationSkeletonCardBinding(@NonNull CardView rootView,
      @NonNull ZMPrismSkeletonView firstSkeleton, @NonNull ZMPrismSkeletonView fourthSkeleton,
      @NonNull ZMPrismSkeletonView secondSkeleton, @NonNull ZMPrismSkeletonView thirdSkeleton) {
    this.rootView = rootView;
    this.firstSkeleton = firstSkeleton;
    this.fourthSkeleton = fourthSkeleton;
    this.secondSkeleton = secondSkeleton;
    this.thirdSkeleton = thirdSkeleton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching, so the card root gets no layout params from a parent.
   */
  @NonNull
  public static NavigationSkeletonCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to the parent only when asked; a true flag with
   * a null parent fails at addView.
   */
  @NonNull
  public static NavigationSkeletonCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.navigation_skeleton_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationSkeletonCardBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null breaks out with id still set to the missing view's id, so
    // the later lookups are skipped.
    missingId: {
      id = R.id.first_skeleton;
      ZMPrismSkeletonView firstSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (firstSkeleton == null) {
        break missingId;
      }

      id = R.id.fourth_skeleton;
      ZMPrismSkeletonView fourthSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (fourthSkeleton == null) {
        break missingId;
      }

      id = R.id.second_skeleton;
      ZMPrismSkeletonView secondSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (secondSkeleton == null) {
        break missingId;
      }

      id = R.id.third_skeleton;
      ZMPrismSkeletonView thirdSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (thirdSkeleton == null) {
        break missingId;
      }

      // rootView must be a CardView; otherwise the cast throws ClassCastException.
      return new NavigationSkeletonCardBinding((CardView) rootView, firstSkeleton, fourthSkeleton,
          secondSkeleton, thirdSkeleton);
    }
    // Shared failure path: the id left in id is resolved to its resource name and reported in a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a container layout that holds two skeleton cards, each exposed as its own card binding
 * rather than as a raw view. bind finds each card root by id and binds it at once. A card that
 * lacks one of its skeleton views therefore fails inside the card's bind with that inner id, not
 * with this container's id. The cards are handled in order, first then second, and an instance
 * exists only when both succeeded.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class NavigationSkeletonContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for the first included card; its own fields give the skeleton views inside it.
   */
  @NonNull
  public final NavigationSkeletonCardBinding firstSkeletonCard;

  @NonNull
  public final NavigationSkeletonCardBinding secondSkeletonCard;

  private NavigationSkeletonContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull NavigationSkeletonCardBinding firstSkeletonCard,
      @NonNull NavigationSkeletonCardBinding secondSkeletonCard) {
    this.rootView = rootView;
    this.firstSkeletonCard = firstSkeletonCard;
    this.secondSkeletonCard = secondSkeletonCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationSkeletonContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationSkeletonContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.navigation_skeleton_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationSkeletonContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.first_skeleton_card;
      // Looked up as a plain View, because the card's own bind casts its root to the card type.
      View firstSkeletonCard = ViewBindings.findChildViewById(rootView, id);
      if (firstSkeletonCard == null) {
        break missingId;
      }
      // Runs before the second card is looked up. An error in the first card is raised first, and
      // the second card is then never searched.
      NavigationSkeletonCardBinding binding_firstSkeletonCard = NavigationSkeletonCardBinding.bind(firstSkeletonCard);

      id = R.id.second_skeleton_card;
      View secondSkeletonCard = ViewBindings.findChildViewById(rootView, id);
      if (secondSkeletonCard == null) {
        break missingId;
      }
      NavigationSkeletonCardBinding binding_secondSkeletonCard = NavigationSkeletonCardBinding.bind(secondSkeletonCard);

      // The root must be a ConstraintLayout; otherwise the cast throws ClassCastException.
      return new NavigationSkeletonContainerBinding((ConstraintLayout) rootView,
          binding_firstSkeletonCard, binding_secondSkeletonCard);
    }
    // Reached only through a break, when a card root itself is absent; id then names that card's
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

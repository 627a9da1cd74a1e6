/*
 * Holds typed references to the views of the learning_card layout, whose root is a LearningCard.
 * Both inflate methods create the view tree and hand its root to bind. bind looks up the animation
 * view, close button and title by id, in that order, and returns a binding only if all three
 * exist; otherwise it throws a NullPointerException naming the first id it did not find.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.LearningCard;

import com.airbnb.lottie.LottieAnimationView;

public final class LearningCardBinding implements ViewBinding {
  @NonNull
  private final LearningCard rootView;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * The same object as the root, exposed again under the card name; bind fills both this field and
   * rootView from one cast of the same view.
   */
  @NonNull
  public final LearningCard card;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final TextView title;

  private LearningCardBinding(@NonNull LearningCard rootView,
      @NonNull LottieAnimationView animationView, @NonNull LearningCard card,
      @NonNull ImageButton close, @NonNull TextView title) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.card = card;
    this.close = close;
    this.title = title;
  }

  @Override
  @NonNull
  public LearningCard getRoot() {
    return rootView;
  }

  @NonNull
  public static LearningCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearningCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root rather than
    // the parent, which is what bind needs; a non-null parent still supplies the root's layout
    // params. Because attaching is done by hand afterwards, parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.learning_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearningCardBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // The root must itself be a LearningCard; any other view type fails this cast with a
      // ClassCastException, and only after the animation view check has passed.
      LearningCard card = (LearningCard) rootView;

      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LearningCardBinding((LearningCard) rootView, animationView, card, close, title);
    }
    // id still holds the last id tried, so the message names the first missing view, for example
    // close when the animation view was found but the button was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the search layout, a LinearLayout root holding a CardView, an ImageView and an EditText.
 * inflate builds the tree and hands it to bind. bind finds the three children by id in the order
 * card_view, search_image, search_text, and reports the first one absent. The binding only holds
 * the references and attaches no listeners or text handling of its own.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;

public final class SearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView searchImage;

  /**
   * Typed as EditText, so the view with id search_text must be editable text input for bind to
   * succeed.
   */
  @NonNull
  public final EditText searchText;

  private SearchBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView searchImage, @NonNull EditText searchText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.searchImage = searchImage;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params, but the view is attached only by the explicit addView
    // below when attachToParent is true.
    View root = inflater.inflate(R.layout.search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.card_view;
      // The generic lookup is cast to CardView on assignment, so a view of another type with this
      // id throws ClassCastException before the null check.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.search_image;
      ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.search_text;
      EditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children are found.
      return new SearchBinding((LinearLayout) rootView, cardView, searchImage, searchText);
    }
    // If both search_image and search_text are missing, only search_image is named, because the
    // lookup stops at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

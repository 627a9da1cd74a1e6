/*
 * Exposes the text view and trailing button of a search-bar layout whose root is a
 * ZMPrismConstraintLayout. Either inflate overload creates that root, adds it to a parent if
 * asked, and passes it to bind. bind finds the two children by id, casts the root and builds the
 * holder, or throws a NullPointerException naming the absent id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmPrismTopBarFakeSearchBarLayoutBinding implements ViewBinding {
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final ZMPrismTextView prismText;

  @NonNull
  public final ZMPrismButton prismTrailingIcon;

  private ZmPrismTopBarFakeSearchBarLayoutBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismTextView prismText, @NonNull ZMPrismButton prismTrailingIcon) {
    this.rootView = rootView;
    this.prismText = prismText;
    this.prismTrailingIcon = prismTrailingIcon;
  }

  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPrismTopBarFakeSearchBarLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it names the view that was absent. prismText
    // is checked first, so it is the one reported when both views are absent.
    missingId: {
      id = R.id.prismText;
      ZMPrismTextView prismText = ViewBindings.findChildViewById(rootView, id);
      if (prismText == null) {
        break missingId;
      }

      id = R.id.prismTrailingIcon;
      ZMPrismButton prismTrailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (prismTrailingIcon == null) {
        break missingId;
      }

      // The cast runs only after both children are found; a root of another type throws
      // ClassCastException here.
      return new ZmPrismTopBarFakeSearchBarLayoutBinding((ZMPrismConstraintLayout) rootView,
          prismText, prismTrailingIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmPrismTopBarFakeSearchBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPrismTopBarFakeSearchBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets layout parameters be built for that parent while
    // the call still returns the layout root, which is what bind needs.
    View root = inflater.inflate(R.layout.zm_prism_top_bar_fake_search_bar_layout, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Holds typed references to the views of the empty_list_view layout: a note, an action text, an
 * image and a LinearLayout, all under a ConstraintLayout root. inflate builds the layout and
 * passes its root to bind, which resolves the children by id and throws on the first that is
 * missing. emptyView is not looked up; it is the root itself, cast from the view handed to bind.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;

public final class EmptyListViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView action;

  /**
   * Same object as rootView, because bind assigns the cast root here instead of a looked-up child.
   */
  @NonNull
  public final ConstraintLayout emptyView;

  @NonNull
  public final TextView note;

  @NonNull
  public final ImageView tabImage;

  @NonNull
  public final LinearLayout text;

  private EmptyListViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView action,
      @NonNull ConstraintLayout emptyView, @NonNull TextView note, @NonNull ImageView tabImage,
      @NonNull LinearLayout text) {
    this.rootView = rootView;
    this.action = action;
    this.emptyView = emptyView;
    this.note = note;
    this.tabImage = tabImage;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached, and with no parent the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false with a parent keeps root as the layout root while still creating layout params from
    // parent.
    View root = inflater.inflate(R.layout.empty_list_view, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyListViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.action;
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      // The root is cast after the action lookup, so a missing action is reported before a wrong
      // root type is detected.
      ConstraintLayout emptyView = (ConstraintLayout) rootView;

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.tab_image;
      ImageView tabImage = ViewBindings.findChildViewById(rootView, id);
      if (tabImage == null) {
        break missingId;
      }

      id = R.id.text;
      LinearLayout text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new EmptyListViewBinding((ConstraintLayout) rootView, action, emptyView, note,
          tabImage, text);
    }
    // Reached only by a break. id names the first missing child, converted to a package:id/name
    // string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

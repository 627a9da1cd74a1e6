/*
 * Gives typed access to the no_items_component layout, whose root is the NoItemsComponent view
 * itself. inflate builds the tree and passes it to bind, which finds the note text and the tab
 * image by id. A missing child ends in a NullPointerException that names its resource.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.NoItemsComponent;

/**
 * Binding for no_items_component.xml.
 */
public final class NoItemsComponentBinding implements ViewBinding {
  @NonNull
  private final NoItemsComponent rootView;

  @NonNull
  public final TextView note;

  @NonNull
  public final ImageView tabImage;

  private NoItemsComponentBinding(@NonNull NoItemsComponent rootView, @NonNull TextView note,
      @NonNull ImageView tabImage) {
    this.rootView = rootView;
    this.note = note;
    this.tabImage = tabImage;
  }

  @Override
  @NonNull
  public NoItemsComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static NoItemsComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoItemsComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added afterwards, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.no_items_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoItemsComponentBinding bind(@NonNull View rootView) {
    int id;
    // The note is checked before the tab image, so if both are absent the message names note.
    missingId: {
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

      // If the root of the inflated tree is not a NoItemsComponent, this cast throws
      // ClassCastException.
      return new NoItemsComponentBinding((NoItemsComponent) rootView, note, tabImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the text_component layout, whose root is the custom TextComponent view and whose one
 * required child is a TextView with the note ID. inflate builds the tree and calls bind, which
 * returns the binding if the child is found and otherwise throws a NullPointerException naming the
 * ID.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.TextComponent;

public final class TextComponentBinding implements ViewBinding {
  /**
   * Typed as TextComponent, so getRoot hands callers the custom view without a cast.
   */
  @NonNull
  private final TextComponent rootView;

  @NonNull
  public final TextView note;

  private TextComponentBinding(@NonNull TextComponent rootView, @NonNull TextView note) {
    this.rootView = rootView;
    this.note = note;
  }

  @Override
  @NonNull
  public TextComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static TextComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static TextComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextComponentBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always means the note view was missing, and id holds its
    // ID.
    missingId: {
      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      // The root is cast to TextComponent, so a layout rooted in any other view type fails with
      // ClassCastException.
      return new TextComponentBinding((TextComponent) rootView, note);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

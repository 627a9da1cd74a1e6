/*
 * Binds a single-title text row whose ConstraintLayout root is also exposed as textItem. inflate
 * loads the layout and passes the root to bind, which requires only the title child.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;

public final class ItemTextRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, taken from the root itself.
   */
  @NonNull
  public final ConstraintLayout textItem;

  @NonNull
  public final TextView title;

  private ItemTextRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout textItem, @NonNull TextView title) {
    this.rootView = rootView;
    this.textItem = textItem;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent only for layout params. When attachToParent is true, addView attaches the root
   * afterwards, so parent must not be null then.
   */
  @NonNull
  public static ItemTextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_text_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextRowBinding bind(@NonNull View rootView) {
    int id;
    // The block ends early only when title is absent. The textItem cast before it assigns no id,
    // and a root that is not a ConstraintLayout throws a ClassCastException there first.
    missingId: {
      ConstraintLayout textItem = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The same ConstraintLayout is passed twice, once as the private root and once as textItem.
      return new ItemTextRowBinding((ConstraintLayout) rootView, textItem, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

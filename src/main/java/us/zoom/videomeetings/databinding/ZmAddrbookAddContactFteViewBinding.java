/*
 * Binds the add-contact layout, rooted at a FrameLayout, to a TextView and a RelativeLayout found
 * by id. inflate creates the view from its layout resource and passes it to bind. bind requires
 * both children and throws naming the first one missing, with addContactFTE checked before
 * layoutFTE.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmAddrbookAddContactFteViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addContactFTE;

  @NonNull
  public final RelativeLayout layoutFTE;

  /**
   * Only bind calls this, so both child arguments have already been checked for null.
   */
  private ZmAddrbookAddContactFteViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView addContactFTE, @NonNull RelativeLayout layoutFTE) {
    this.rootView = rootView;
    this.addContactFTE = addContactFTE;
    this.layoutFTE = layoutFTE;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAddrbookAddContactFteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAddrbookAddContactFteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and calling addView separately means the view is attached
    // only when asked; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.zm_addrbook_add_contact_fte_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmAddrbookAddContactFteViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.addContactFTE;
      TextView addContactFTE = ViewBindings.findChildViewById(rootView, id);
      if (addContactFTE == null) {
        break missingId;
      }

      id = R.id.layoutFTE;
      RelativeLayout layoutFTE = ViewBindings.findChildViewById(rootView, id);
      if (layoutFTE == null) {
        break missingId;
      }

      return new ZmAddrbookAddContactFteViewBinding((FrameLayout) rootView, addContactFTE,
          layoutFTE);
    }
    // Reached only through break; id is R.id.addContactFTE or R.id.layoutFTE, whichever lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

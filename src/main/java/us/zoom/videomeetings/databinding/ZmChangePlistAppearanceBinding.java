/*
 * Holds typed references to the root LinearLayout of the zm_change_plist_appearance layout and to
 * its three EditText children with ids editDescription, editName and editPronouns. inflate
 * inflates that layout and passes the root to bind, which resolves each id and stops at the first
 * one that is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmChangePlistAppearanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editDescription;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editPronouns;

  private ZmChangePlistAppearanceBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editDescription, @NonNull EditText editName,
      @NonNull EditText editPronouns) {
    this.rootView = rootView;
    this.editDescription = editDescription;
    this.editName = editName;
    this.editPronouns = editPronouns;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmChangePlistAppearanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmChangePlistAppearanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_change_plist_appearance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmChangePlistAppearanceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still set, so the error can name it.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches below rootView, and its generic result is cast to
      // EditText on assignment. A view of another class under this id therefore throws
      // ClassCastException instead of being reported as missing.
      id = R.id.editDescription;
      EditText editDescription = ViewBindings.findChildViewById(rootView, id);
      if (editDescription == null) {
        break missingId;
      }

      // Example: if editDescription resolves but editName does not, id still holds R.id.editName
      // at the break. The exception names that id, and editPronouns is never looked up.
      id = R.id.editName;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.editPronouns;
      EditText editPronouns = ViewBindings.findChildViewById(rootView, id);
      if (editPronouns == null) {
        break missingId;
      }

      return new ZmChangePlistAppearanceBinding((LinearLayout) rootView, editDescription, editName,
          editPronouns);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the host-key entry layout, rooted in a LinearLayout, to a typed reference for its text
 * field. The inflate overloads build the view tree and pass the root to bind, which finds the
 * required field and throws if it is absent. Callers read the entered key through txtHostKey.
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

public final class ZmEnterHostkeyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText txtHostKey;

  private ZmEnterHostkeyBinding(@NonNull LinearLayout rootView, @NonNull EditText txtHostKey) {
    this.rootView = rootView;
    this.txtHostKey = txtHostKey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmEnterHostkeyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root has no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmEnterHostkeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as the layout root; attachToParent set to true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.zm_enter_hostkey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmEnterHostkeyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.txtHostKey;
      EditText txtHostKey = ViewBindings.findChildViewById(rootView, id);
      if (txtHostKey == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ZmEnterHostkeyBinding((LinearLayout) rootView, txtHostKey);
    }
    // Maps the failing id to its resource name so the exception identifies the missing field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the zm_pbx_set_sharing_code layout, whose LinearLayout root holds one
 * EditText. The inflate overloads inflate the layout and call bind. bind finds that EditText by id
 * and builds the binding, or throws a NullPointerException naming its id when it is absent.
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

public final class ZmPbxSetSharingCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtShareCode;

  private ZmPbxSetSharingCodeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtShareCode) {
    this.rootView = rootView;
    this.edtShareCode = edtShareCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxSetSharingCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxSetSharingCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true, the root is added to parent
    // right after, and bind runs on it in both cases.
    View root = inflater.inflate(R.layout.zm_pbx_set_sharing_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPbxSetSharingCodeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.edtShareCode;
      EditText edtShareCode = ViewBindings.findChildViewById(rootView, id);
      if (edtShareCode == null) {
        break missingId;
      }

      // Needs the root to be a LinearLayout; any other root class fails the cast.
      return new ZmPbxSetSharingCodeBinding((LinearLayout) rootView, edtShareCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

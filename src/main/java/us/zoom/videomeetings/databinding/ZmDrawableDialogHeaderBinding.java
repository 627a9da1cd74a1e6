/*
 * Binds a layout whose root LinearLayout holds an ImageView and a ZMCommonTextView. inflate
 * creates the tree and passes it to bind, which finds both children by ID. If either is absent,
 * bind throws an exception naming the first one missing. bind also accepts a view that was
 * inflated elsewhere.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmDrawableDialogHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final ZMCommonTextView txtName;

  private ZmDrawableDialogHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView appIcon,
      @NonNull ZMCommonTextView txtName) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmDrawableDialogHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmDrawableDialogHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the new root picks up parent's layout params.
    // It is attached by hand only when asked, which means the binding always wraps the new root. A
    // null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.zm_drawable_dialog_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmDrawableDialogHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appIcon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.txtName;
      ZMCommonTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // Reached only if both lookups returned non-null. The cast requires the root to be a
      // LinearLayout.
      return new ZmDrawableDialogHeaderBinding((LinearLayout) rootView, appIcon, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

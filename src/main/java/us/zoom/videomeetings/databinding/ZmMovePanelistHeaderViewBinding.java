/*
 * Binds the zm_move_panelist_header_view layout, whose only required child is one ZMCommonTextView
 * under a LinearLayout root. inflate builds the view and calls bind. Bind either finds that child
 * and returns the binding or throws NullPointerException naming its ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmMovePanelistHeaderViewBinding implements ViewBinding {
  @NonNull
  public final ZMCommonTextView ZMMovePanelistDeclaration;

  @NonNull
  private final LinearLayout rootView;

  private ZmMovePanelistHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCommonTextView ZMMovePanelistDeclaration) {
    this.rootView = rootView;
    this.ZMMovePanelistDeclaration = ZMMovePanelistDeclaration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMovePanelistHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMovePanelistHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the root take its layout params from it, while attachToRoot false
    // keeps the returned view as the root rather than the parent.
    View root = inflater.inflate(R.layout.zm_move_panelist_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMovePanelistHeaderViewBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.ZMMovePanelistDeclaration;
      ZMCommonTextView ZMMovePanelistDeclaration = ViewBindings.findChildViewById(rootView, id);
      if (ZMMovePanelistDeclaration == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. It runs only after the child
      // lookup has succeeded.
      return new ZmMovePanelistHeaderViewBinding((LinearLayout) rootView,
          ZMMovePanelistDeclaration);
    }
    // Reached only when the single lookup failed, so the name reported is always
    // ZMMovePanelistDeclaration's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a screen-info layout: a LinearLayout root with one ZMCommonTextView,
 * txtScreenInfo. Either inflate overload inflates the layout and passes its root to bind, which
 * finds that view and builds the binding.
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

public final class ZmLayoutShareUnitDesktopInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCommonTextView txtScreenInfo;

  /**
   * Reached only from bind, once txtScreenInfo is known to exist.
   */
  private ZmLayoutShareUnitDesktopInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCommonTextView txtScreenInfo) {
    this.rootView = rootView;
    this.txtScreenInfo = txtScreenInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLayoutShareUnitDesktopInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutShareUnitDesktopInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching gives the root layout parameters suited to parent, and it
    // keeps the returned view as the new root itself.
    View root = inflater.inflate(R.layout.zm_layout_share_unit_desktop_info, parent, false);
    // Attaching is a separate step, and it needs a non-null parent whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmLayoutShareUnitDesktopInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.txtScreenInfo;
      ZMCommonTextView txtScreenInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenInfo == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ZmLayoutShareUnitDesktopInfoBinding((LinearLayout) rootView, txtScreenInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a FrameLayout-rooted layout that holds a single tip layer view. `inflate` creates the tree
 * unattached, adds it to a parent only when asked, then passes the root to `bind`. `bind` finds
 * the tip layer by id and wraps both views in the binding. If the tip layer is absent, it throws
 * with the id's resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.R;

public final class ZmMmImTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only bound child, found among the root's descendants by `R.id.tipLayer`.
   */
  @NonNull
  public final ZMTipLayer tipLayer;

  private ZmMmImTipsBinding(@NonNull FrameLayout rootView, @NonNull ZMTipLayer tipLayer) {
    this.rootView = rootView;
    this.tipLayer = tipLayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmImTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmImTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_mm_im_tips, parent, false);
    if (attachToParent) {
      // When `attachToParent` is true the parent must be non-null, since `addView` is called on
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmImTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tipLayer;
      ZMTipLayer tipLayer = ViewBindings.findChildViewById(rootView, id);
      if (tipLayer == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException after
      // the tip layer was found.
      return new ZmMmImTipsBinding((FrameLayout) rootView, tipLayer);
    }
    // Reached only when the tip layer lookup returned null, so the message always names
    // `R.id.tipLayer`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the tablet main screen layout. It has the same shape as the phone binding, with an IMView
 * in place of the navigation layout. The FrameLayout root is exposed through getRoot and again as
 * activityRoot. bind casts the root, then looks up the IMView, keyboard detector, tip layer and
 * navigation fragment container in that order. It builds the binding only if all four are present
 * and otherwise throws a NullPointerException that names the first one missing.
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

import com.belrozo.videobox.view.IMView;

import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.uicommon.widget.view.ZMNavigationFragmentLayout;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.R;

public final class ZmImMainScreenTabletBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout activityRoot;

  @NonNull
  public final IMView imView;

  @NonNull
  public final ZMKeyboardDetector keyboardDetector;

  @NonNull
  public final ZMTipLayer tipLayer;

  @NonNull
  public final ZMNavigationFragmentLayout zmNavigationFragmentLayout;

  private ZmImMainScreenTabletBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activityRoot, @NonNull IMView imView,
      @NonNull ZMKeyboardDetector keyboardDetector, @NonNull ZMTipLayer tipLayer,
      @NonNull ZMNavigationFragmentLayout zmNavigationFragmentLayout) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.imView = imView;
    this.keyboardDetector = keyboardDetector;
    this.tipLayer = tipLayer;
    this.zmNavigationFragmentLayout = zmNavigationFragmentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmImMainScreenTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmImMainScreenTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns this layout's root for bind. Attaching is
    // done afterwards only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.zm_im_main_screen_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmImMainScreenTabletBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The first null lookup breaks out with id at that view. For example, a tablet layout without
    // imView reports imView, and none of the later three views are searched.
    missingId: {
      // Cast rather than looked up, because activityRoot is the root. A non-FrameLayout root
      // throws ClassCastException before any lookup runs.
      FrameLayout activityRoot = (FrameLayout) rootView;

      id = R.id.imView;
      IMView imView = ViewBindings.findChildViewById(rootView, id);
      if (imView == null) {
        break missingId;
      }

      id = R.id.keyboardDetector;
      ZMKeyboardDetector keyboardDetector = ViewBindings.findChildViewById(rootView, id);
      if (keyboardDetector == null) {
        break missingId;
      }

      id = R.id.tipLayer;
      ZMTipLayer tipLayer = ViewBindings.findChildViewById(rootView, id);
      if (tipLayer == null) {
        break missingId;
      }

      id = R.id.zm_navigation_fragment_layout;
      ZMNavigationFragmentLayout zmNavigationFragmentLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (zmNavigationFragmentLayout == null) {
        break missingId;
      }

      // rootView and activityRoot receive the same cast root, so both refer to one object.
      return new ZmImMainScreenTabletBinding((FrameLayout) rootView, activityRoot, imView,
          keyboardDetector, tipLayer, zmNavigationFragmentLayout);
    }
    // getResourceName maps the failing int id to its package:type/entry name, so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

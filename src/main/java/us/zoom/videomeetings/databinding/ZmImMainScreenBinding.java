/*
 * Binds the phone main screen layout, whose FrameLayout root is exposed through getRoot and also
 * as activityRoot. Alongside it are a navigation layout, keyboard detector, tip layer and
 * navigation fragment container. Both inflate overloads build the tree and pass it to bind. bind
 * casts the root first, then looks up four children by id in order, throwing on the first one that
 * is absent.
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

import com.belrozo.videobox.navigation.IMNavigationLayout;

import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.uicommon.widget.view.ZMNavigationFragmentLayout;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.R;

public final class ZmImMainScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout activityRoot;

  @NonNull
  public final IMNavigationLayout imNavigationLayout;

  @NonNull
  public final ZMKeyboardDetector keyboardDetector;

  @NonNull
  public final ZMTipLayer tipLayer;

  @NonNull
  public final ZMNavigationFragmentLayout zmNavigationFragmentLayout;

  private ZmImMainScreenBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout activityRoot,
      @NonNull IMNavigationLayout imNavigationLayout, @NonNull ZMKeyboardDetector keyboardDetector,
      @NonNull ZMTipLayer tipLayer,
      @NonNull ZMNavigationFragmentLayout zmNavigationFragmentLayout) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.imNavigationLayout = imNavigationLayout;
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
  public static ZmImMainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmImMainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this screen's root, which bind expects.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.zm_im_main_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmImMainScreenBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The order of lookups decides which view is reported. If keyboardDetector is absent, id stays
    // at R.id.keyboardDetector, and the tip layer and fragment layout are not searched.
    missingId: {
      // activityRoot is the root itself, cast before any lookup. A root that is not a FrameLayout
      // fails here with ClassCastException rather than with the missing-view error.
      FrameLayout activityRoot = (FrameLayout) rootView;

      id = R.id.im_navigation_layout;
      IMNavigationLayout imNavigationLayout = ViewBindings.findChildViewById(rootView, id);
      if (imNavigationLayout == null) {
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

      // The root is cast again for rootView, so rootView and activityRoot hold the same reference.
      return new ZmImMainScreenBinding((FrameLayout) rootView, activityRoot, imNavigationLayout,
          keyboardDetector, tipLayer, zmNavigationFragmentLayout);
    }
    // id still holds the view that failed, and getResourceName turns it into a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

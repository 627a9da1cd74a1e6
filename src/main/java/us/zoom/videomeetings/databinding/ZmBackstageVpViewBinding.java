/*
 * Binds the zm_backstage_vp_view layout, whose root must be a LinearLayout, to a guide image, a
 * title text view and the root itself. inflate passes the new root to bind, which checks the two
 * children by id and builds the binding, or throws naming the missing one.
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

public final class ZmBackstageVpViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgGuide;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout llVpView;

  @NonNull
  public final ZMCommonTextView txtTitle;

  private ZmBackstageVpViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgGuide,
      @NonNull LinearLayout llVpView, @NonNull ZMCommonTextView txtTitle) {
    this.rootView = rootView;
    this.imgGuide = imgGuide;
    this.llVpView = llVpView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root typed as LinearLayout, narrowing the View declared by ViewBinding.
    return rootView;
  }

  @NonNull
  public static ZmBackstageVpViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmBackstageVpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_backstage_vp_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmBackstageVpViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgGuide;
      ImageView imgGuide = ViewBindings.findChildViewById(rootView, id);
      if (imgGuide == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since findChildViewById searches only below it.
      // The cast runs after imgGuide is found, so a root that is not a LinearLayout throws
      // ClassCastException only when imgGuide exists.
      LinearLayout llVpView = (LinearLayout) rootView;

      id = R.id.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ZmBackstageVpViewBinding((LinearLayout) rootView, imgGuide, llVpView, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

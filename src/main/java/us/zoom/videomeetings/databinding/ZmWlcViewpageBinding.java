/*
 * Binds the zm_wlc_viewpage layout, a LinearLayout root holding a title TextView and an ImageView.
 * Both inflate methods inflate the layout detached and pass its root to bind. bind looks up the
 * two views and returns the binding only if both exist; otherwise it throws NullPointerException
 * with the missing view's resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmWlcViewpageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final ImageView wlcImg;

  private ZmWlcViewpageBinding(@NonNull LinearLayout rootView, @NonNull TextView txtTitle,
      @NonNull ImageView wlcImg) {
    this.rootView = rootView;
    this.txtTitle = txtTitle;
    this.wlcImg = wlcImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmWlcViewpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmWlcViewpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent supply layout params only; when attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.zm_wlc_viewpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmWlcViewpageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // txtTitle is checked first, so if both views are missing the message names txtTitle.
      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.wlcImg;
      ImageView wlcImg = ViewBindings.findChildViewById(rootView, id);
      if (wlcImg == null) {
        break missingId;
      }

      // The root is cast rather than looked up, and must be a LinearLayout.
      return new ZmWlcViewpageBinding((LinearLayout) rootView, txtTitle, wlcImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

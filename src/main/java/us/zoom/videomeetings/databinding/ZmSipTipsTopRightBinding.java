/*
 * Binds the right-top tips layout, a FrameLayout with an OK button and a title text, and exposes
 * both as fields. Inflation builds the tree and forwards its root to bind. bind looks up btnOK,
 * then tv_title, and builds the object only once both exist, so callers never see a binding with a
 * null view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmSipTipsTopRightBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final TextView tvTitle;

  private ZmSipTipsTopRightBinding(@NonNull FrameLayout rootView, @NonNull Button btnOK,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSipTipsTopRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no container. The caller must attach getRoot() before it can be
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipTipsTopRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout's own root as the result while the parent
    // still shapes its layout params. If attachToParent is true the parent must not be null, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.zm_sip_tips_top_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipTipsTopRightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block turns any failed lookup into a jump past the return, and id is left at
    // the value that failed.
    missingId: {
      id = R.id.btnOK;
      Button btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the root of the bound tree is some other view type.
      return new ZmSipTipsTopRightBinding((FrameLayout) rootView, btnOK, tvTitle);
    }
    // Builds the error text from the failing id's resource name, so a layout that lacks tv_title
    // reports that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

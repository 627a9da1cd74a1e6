/*
 * Holds typed references to the annotation content and input views of the share drawing layout.
 * The inflate overloads load the layout unattached and call bind. bind finds annoContentView and
 * then annoInputView under the root, and constructs the binding only when both exist. Any missing
 * child ends bind with a NullPointerException carrying that child's resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.feature.annotate.core.view.AnnoContentView;
import us.zoom.feature.annotate.core.view.AnnoInputView;

import us.zoom.videomeetings.R;

public final class ZmSdkShareDrawViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnnoContentView annoContentView;

  @NonNull
  public final AnnoInputView annoInputView;

  private ZmSdkShareDrawViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnnoContentView annoContentView, @NonNull AnnoInputView annoInputView) {
    this.rootView = rootView;
    this.annoContentView = annoContentView;
    this.annoInputView = annoInputView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSdkShareDrawViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSdkShareDrawViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root returned here is the layout's own top view, because attachment to parent is left to
    // the addView below.
    View root = inflater.inflate(R.layout.zm_sdk_share_draw_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSdkShareDrawViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // id is reassigned before each lookup, so the throw after the block always reports the lookup
    // that failed. For example, a missing annoInputView leaves id at R.id.annoInputView.
    missingId: {
      id = R.id.annoContentView;
      AnnoContentView annoContentView = ViewBindings.findChildViewById(rootView, id);
      if (annoContentView == null) {
        break missingId;
      }

      id = R.id.annoInputView;
      AnnoInputView annoInputView = ViewBindings.findChildViewById(rootView, id);
      if (annoInputView == null) {
        break missingId;
      }

      // Succeeds only if the layout root is a ConstraintLayout.
      return new ZmSdkShareDrawViewBinding((ConstraintLayout) rootView, annoContentView,
          annoInputView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

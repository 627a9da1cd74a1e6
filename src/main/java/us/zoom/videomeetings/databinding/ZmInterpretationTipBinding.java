/*
 * Binds the zm_interpretation_tip layout, a FrameLayout root with a single TextView, showInfo.
 * inflate creates the tree, adds it to a parent if asked, and calls bind, which resolves showInfo
 * or throws a NullPointerException naming the missing ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmInterpretationTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView showInfo;

  private ZmInterpretationTipBinding(@NonNull FrameLayout rootView, @NonNull TextView showInfo) {
    this.rootView = rootView;
    this.showInfo = showInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmInterpretationTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmInterpretationTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null. Passing parent to the inflater with
    // false only supplies layout params.
    View root = inflater.inflate(R.layout.zm_interpretation_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmInterpretationTipBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // With a single lookup the block has one exit by break, which leaves id as R.id.showInfo, so a
    // failure always names that ID.
    missingId: {
      id = R.id.showInfo;
      TextView showInfo = ViewBindings.findChildViewById(rootView, id);
      if (showInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ZmInterpretationTipBinding((FrameLayout) rootView, showInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

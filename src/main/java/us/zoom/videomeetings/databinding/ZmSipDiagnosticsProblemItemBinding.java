/*
 * Binds the two child views of the zm_sip_diagnostics_problem_item layout, an ImageView and a
 * TextView under a LinearLayout root. inflate builds the tree and hands its root to bind. bind
 * resolves imgSelect_Issue, then tvSelect_Issue, and throws a NullPointerException naming the
 * first one missing; otherwise it returns an instance with both views set.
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

public final class ZmSipDiagnosticsProblemItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSelectIssue;

  @NonNull
  public final TextView tvSelectIssue;

  private ZmSipDiagnosticsProblemItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgSelectIssue, @NonNull TextView tvSelectIssue) {
    this.rootView = rootView;
    this.imgSelectIssue = imgSelectIssue;
    this.tvSelectIssue = tvSelectIssue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSipDiagnosticsProblemItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipDiagnosticsProblemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, while attaching is left to addView so it
    // happens only on request. Passing true with a null parent throws.
    View root = inflater.inflate(R.layout.zm_sip_diagnostics_problem_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipDiagnosticsProblemItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgSelect_Issue;
      ImageView imgSelectIssue = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectIssue == null) {
        break missingId;
      }

      id = R.id.tvSelect_Issue;
      TextView tvSelectIssue = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectIssue == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout, so passing the root of another layout
      // that happens to contain both ids still fails here.
      return new ZmSipDiagnosticsProblemItemBinding((LinearLayout) rootView, imgSelectIssue,
          tvSelectIssue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

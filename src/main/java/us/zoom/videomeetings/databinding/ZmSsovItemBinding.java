/*
 * Binds the zm_ssov_item layout, a ConstraintLayout root with a plain View and two TextViews held
 * as ssosItemLine, ssosItemTvName and ssosItemTvValue. Callers either inflate through the
 * overloads, which end in bind, or call bind directly on a view already inflated from this layout;
 * in both cases each child is resolved once.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmSsovItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View ssosItemLine;

  @NonNull
  public final TextView ssosItemTvName;

  @NonNull
  public final TextView ssosItemTvValue;

  private ZmSsovItemBinding(@NonNull ConstraintLayout rootView, @NonNull View ssosItemLine,
      @NonNull TextView ssosItemTvName, @NonNull TextView ssosItemTvValue) {
    this.rootView = rootView;
    this.ssosItemLine = ssosItemLine;
    this.ssosItemTvName = ssosItemTvName;
    this.ssosItemTvValue = ssosItemTvValue;
  }

  /**
   * Returns the ConstraintLayout root, narrowing the View type declared by ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSsovItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSsovItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_ssov_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSsovItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the labeled block to the error below.
    int id;
    // The three lookups share one id variable; for example, if ssosItem_line is missing, the break
    // happens at once with id equal to R.id.ssosItem_line, and the two TextViews are not searched.
    missingId: {
      id = R.id.ssosItem_line;
      View ssosItemLine = ViewBindings.findChildViewById(rootView, id);
      if (ssosItemLine == null) {
        break missingId;
      }

      id = R.id.ssosItem_tv_name;
      TextView ssosItemTvName = ViewBindings.findChildViewById(rootView, id);
      if (ssosItemTvName == null) {
        break missingId;
      }

      id = R.id.ssosItem_tv_value;
      TextView ssosItemTvValue = ViewBindings.findChildViewById(rootView, id);
      if (ssosItemTvValue == null) {
        break missingId;
      }

      return new ZmSsovItemBinding((ConstraintLayout) rootView, ssosItemLine, ssosItemTvName,
          ssosItemTvValue);
    }
    // Reports a missing child as a NullPointerException carrying the resource name, not the bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

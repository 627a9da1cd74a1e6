/*
 * Wraps the inflated sheet layout, whose root is a LinearLayout, in a binding that exposes a
 * button, a RecyclerView, a text header and a plain divider view. Callers get it through either
 * inflate overload, or by calling bind on a view inflated elsewhere; both inflate paths end in
 * bind. bind checks the four children in a fixed order and fails on the first one absent, so an
 * instance always holds four non-null child references.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmAbsActionSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final View upperRecyclerviewDivider;

  /**
   * Private so that instances come only from bind, which has checked every argument.
   */
  private ZmAbsActionSheetBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull RecyclerView rvContent, @NonNull TextView tvHeader,
      @NonNull View upperRecyclerviewDivider) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.rvContent = rvContent;
    this.tvHeader = tvHeader;
    this.upperRecyclerviewDivider = upperRecyclerviewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAbsActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The one-argument overload delegates here with a null parent and no attaching, which leaves the
   * caller to place the returned root.
   */
  @NonNull
  public static ZmAbsActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_abs_action_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmAbsActionSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is a single exit for all failed lookups: break skips the return and falls
    // through to the exception below.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.upper_recyclerview_divider;
      View upperRecyclerviewDivider = ViewBindings.findChildViewById(rootView, id);
      if (upperRecyclerviewDivider == null) {
        break missingId;
      }

      // The unchecked cast means a root of another type fails with ClassCastException rather than
      // the missing-view exception.
      return new ZmAbsActionSheetBinding((LinearLayout) rootView, btnCancel, rvContent, tvHeader,
          upperRecyclerviewDivider);
    }
    // For example, if btnCancel is found but rvContent is not, id still equals R.id.rvContent and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

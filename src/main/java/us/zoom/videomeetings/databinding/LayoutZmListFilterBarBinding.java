/*
 * Binds a filter bar rooted in a LinearLayout, with a filter button, a cancel button, an
 * option-name text and an option container. inflate turns the layout into views. bind resolves the
 * four children by id in the order btnFilter, btnOptCancel, tvOptName, viewFilterOpt, and returns
 * a binding only once all four are found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class LayoutZmListFilterBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMPrismButton btnFilter;

  @NonNull
  public final ZMPrismButton btnOptCancel;

  @NonNull
  public final ZMPrismTextView tvOptName;

  @NonNull
  public final ZMPrismLinearLayout viewFilterOpt;

  private LayoutZmListFilterBarBinding(@NonNull LinearLayout rootView,
      @NonNull ZMPrismButton btnFilter, @NonNull ZMPrismButton btnOptCancel,
      @NonNull ZMPrismTextView tvOptName, @NonNull ZMPrismLinearLayout viewFilterOpt) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.btnOptCancel = btnOptCancel;
    this.tvOptName = tvOptName;
    this.viewFilterOpt = viewFilterOpt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutZmListFilterBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZmListFilterBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not the parent, is returned and passed to
    // bind. The parent is used only for layout params and is then added to explicitly.
    View root = inflater.inflate(R.layout.layout_zm_list_filter_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutZmListFilterBarBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnFilter;
      // findChildViewById casts the found view to the declared type. A view with this id but
      // another class therefore throws ClassCastException instead of the missing-view exception.
      ZMPrismButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btnOptCancel;
      ZMPrismButton btnOptCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnOptCancel == null) {
        break missingId;
      }

      id = R.id.tvOptName;
      ZMPrismTextView tvOptName = ViewBindings.findChildViewById(rootView, id);
      if (tvOptName == null) {
        break missingId;
      }

      id = R.id.viewFilterOpt;
      ZMPrismLinearLayout viewFilterOpt = ViewBindings.findChildViewById(rootView, id);
      if (viewFilterOpt == null) {
        break missingId;
      }

      return new LayoutZmListFilterBarBinding((LinearLayout) rootView, btnFilter, btnOptCancel,
          tvOptName, viewFilterOpt);
    }
    // This is reached only through break, so id always holds the lookup that failed. A successful
    // run returns from inside the block and never gets here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

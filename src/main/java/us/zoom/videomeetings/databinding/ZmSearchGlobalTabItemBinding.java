/*
 * Exposes the tab label of a global search tab item layout as a typed field. inflate loads the
 * layout and passes its root to bind, which requires the txt_tab_item child and wraps it with the
 * FrameLayout root.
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

public final class ZmSearchGlobalTabItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtTabItem;

  private ZmSearchGlobalTabItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView txtTabItem) {
    this.rootView = rootView;
    this.txtTabItem = txtTabItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSearchGlobalTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSearchGlobalTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. The manual addView attaches
    // it when asked, requiring a non-null parent.
    View root = inflater.inflate(R.layout.zm_search_global_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSearchGlobalTabItemBinding bind(@NonNull View rootView) {
    int id = R.id.txt_tab_item;
    TextView txtTabItem = ViewBindings.findChildViewById(rootView, id);
    // Only one child is needed, so a miss throws here directly, reporting txt_tab_item by resource
    // name.
    if (txtTabItem == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Requires a FrameLayout root.
    return new ZmSearchGlobalTabItemBinding((FrameLayout) rootView, txtTabItem);
  }
}

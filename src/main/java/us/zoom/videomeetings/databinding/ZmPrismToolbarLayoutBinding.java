/*
 * Binds the single Flow helper of the toolbar layout. The layout is inflated into a parent the
 * caller supplies and the Flow is then found through that parent, which becomes the holder's root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmPrismToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Flow toolsFlow;

  private ZmPrismToolbarLayoutBinding(@NonNull View rootView, @NonNull Flow toolsFlow) {
    this.rootView = rootView;
    this.toolsFlow = toolsFlow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPrismToolbarLayoutBinding bind(@NonNull View rootView) {
    // Only one view is required, so a plain if takes the place of the labelled block, and a null
    // lookup is reported at once with the id's resource name.
    int id = R.id.toolsFlow;
    Flow toolsFlow = ViewBindings.findChildViewById(rootView, id);
    if (toolsFlow == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ZmPrismToolbarLayoutBinding(rootView, toolsFlow);
  }

  @NonNull
  public static ZmPrismToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Views are added straight into parent, so it must exist before bind(parent) can find
    // toolsFlow.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.zm_prism_toolbar_layout, parent);
    return bind(parent);
  }
}

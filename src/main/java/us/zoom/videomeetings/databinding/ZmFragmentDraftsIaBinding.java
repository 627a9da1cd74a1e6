/*
 * Binds the zm_fragment_drafts_ia layout, which holds a filter button, a chip filter layout, a
 * container and a top bar. inflate and bind follow the same path as the other bindings here, with
 * one difference: the view under top_bar is not stored directly but passed to
 * LayoutZmCommTopbarBinding.bind, so the topBar field holds a nested binding object. An instance
 * is built only when all four views are found; otherwise bind throws a NullPointerException naming
 * the first missing id.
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
import us.zoom.prism.chip.filter.ZMPrismChipFilterLayout;
import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.videomeetings.R;

public final class ZmFragmentDraftsIaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMPrismButton btnFilter;

  @NonNull
  public final ZMPrismChipFilterLayout chipFilter;

  @NonNull
  public final ZMPrismFrameLayout container;

  /**
   * Built in bind from the view found under top_bar; the raw View itself is not kept as a field.
   */
  @NonNull
  public final LayoutZmCommTopbarBinding topBar;

  private ZmFragmentDraftsIaBinding(@NonNull LinearLayout rootView,
      @NonNull ZMPrismButton btnFilter, @NonNull ZMPrismChipFilterLayout chipFilter,
      @NonNull ZMPrismFrameLayout container, @NonNull LayoutZmCommTopbarBinding topBar) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.chipFilter = chipFilter;
    this.container = container;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentDraftsIaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentDraftsIaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params come from parent, then adds the
    // root only when asked; in that case parent must be non-null.
    View root = inflater.inflate(R.layout.zm_fragment_drafts_ia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentDraftsIaBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.btnFilter;
      ZMPrismButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.chipFilter;
      ZMPrismChipFilterLayout chipFilter = ViewBindings.findChildViewById(rootView, id);
      if (chipFilter == null) {
        break missingId;
      }

      id = R.id.container;
      ZMPrismFrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // Fetched as a plain View, and the null check comes before the nested bind, so a missing
      // top_bar is reported under its own id before LayoutZmCommTopbarBinding.bind runs.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      LayoutZmCommTopbarBinding binding_topBar = LayoutZmCommTopbarBinding.bind(topBar);

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ZmFragmentDraftsIaBinding((LinearLayout) rootView, btnFilter, chipFilter, container,
          binding_topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inflated present_mode_viewer_fragment layout so callers get typed references to its
 * FrameLayout root and its two child containers without repeated view lookups. Both inflate
 * overloads end in bind, which looks up each child by ID and either builds the holder or throws an
 * exception naming the first ID it cannot find. The root and both children are fixed when the
 * object is built.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class PresentModeViewerFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout panelContainer;

  @NonNull
  public final FrameLayout renderContainer;

  private PresentModeViewerFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout panelContainer, @NonNull FrameLayout renderContainer) {
    this.rootView = rootView;
    this.panelContainer = panelContainer;
    this.renderContainer = renderContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresentModeViewerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresentModeViewerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root's layout params be generated against parent while
    // attachment is left to the addView below; when attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.present_mode_viewer_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresentModeViewerFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so breaking out of this block leaves it naming the
    // first missing child; e.g. with panelContainer present and renderContainer absent, the
    // message names renderContainer.
    missingId: {
      id = R.id.panelContainer;
      FrameLayout panelContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelContainer == null) {
        break missingId;
      }

      id = R.id.renderContainer;
      FrameLayout renderContainer = ViewBindings.findChildViewById(rootView, id);
      if (renderContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new PresentModeViewerFragmentBinding((FrameLayout) rootView, panelContainer,
          renderContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

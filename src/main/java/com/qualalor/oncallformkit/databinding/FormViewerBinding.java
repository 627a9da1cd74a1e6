/*
 * Binds the form_viewer layout, whose ConstraintLayout root holds four children. The children are
 * a ComposeView at the bottom, a RecyclerView for the form, a FrameLayout for full-screen content
 * and a WebView. bind looks each one up in a fixed order and builds the binding only once all four
 * are found. Otherwise it throws a NullPointerException whose message names the first missing id.
 */
package com.qualalor.oncallformkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualalor.oncallformkit.R;

/**
 * Binding for form_viewer.xml.
 */
public final class FormViewerBinding implements ViewBinding {
  /**
   * Unlike the component layouts, the root here is a plain ConstraintLayout, so getRoot returns
   * that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView bottomView;

  @NonNull
  public final RecyclerView formRecyclerView;

  @NonNull
  public final FrameLayout fullScreenContainer;

  @NonNull
  public final WebView webView;

  private FormViewerBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView bottomView,
      @NonNull RecyclerView formRecyclerView, @NonNull FrameLayout fullScreenContainer,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.formRecyclerView = formRecyclerView;
    this.fullScreenContainer = fullScreenContainer;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params but is not attached. It is added to
    // parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.form_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormViewerBinding bind(@NonNull View rootView) {
    int id;
    // The order is bottom_view, form_recycler_view, full_screen_container, web_view. If both
    // full_screen_container and web_view are missing, the message names full_screen_container.
    missingId: {
      id = R.id.bottom_view;
      ComposeView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.form_recycler_view;
      RecyclerView formRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (formRecyclerView == null) {
        break missingId;
      }

      id = R.id.full_screen_container;
      FrameLayout fullScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenContainer == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root and throws ClassCastException for any other type.
      return new FormViewerBinding((ConstraintLayout) rootView, bottomView, formRecyclerView,
          fullScreenContainer, webView);
    }
    // The message is built from the resource name of whichever id was being checked when the block
    // was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

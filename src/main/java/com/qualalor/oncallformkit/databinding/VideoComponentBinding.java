/*
 * Binds the video_component layout: the root VideoComponent, a TextView subtitle and a WebView
 * web_view. inflate creates the tree and calls bind, which checks subtitle first and then
 * web_view. It throws a NullPointerException naming the first one it cannot find.
 */
package com.qualalor.oncallformkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualalor.oncallformkit.R;
import com.qualalor.oncallformkit.components.VideoComponent;

/**
 * Binding for video_component.xml.
 */
public final class VideoComponentBinding implements ViewBinding {
  @NonNull
  private final VideoComponent rootView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final WebView webView;

  private VideoComponentBinding(@NonNull VideoComponent rootView, @NonNull TextView subtitle,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public VideoComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by inflate itself; it is added to parent below only on request,
    // which needs parent non-null.
    View root = inflater.inflate(R.layout.video_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoComponentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // id is overwritten before each lookup, so if subtitle is found but web_view is not, the
      // error message names web_view.
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Both views are found before the binding is built; the cast requires a VideoComponent root.
      return new VideoComponentBinding((VideoComponent) rootView, subtitle, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

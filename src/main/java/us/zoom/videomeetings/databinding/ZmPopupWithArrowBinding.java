/*
 * Gives typed access to the arrow-popup layout: a FrameLayout root holding a content container, an
 * arrow image and a text view. inflate creates the tree and passes its root to bind. bind looks up
 * the three children in order and throws on the first one that is missing. The popup container is
 * the root itself, so it is never looked up.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmPopupWithArrowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final FrameLayout popupContainer;

  @NonNull
  public final TextView tvContent;

  private ZmPopupWithArrowBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull ImageView ivArrow,
      @NonNull FrameLayout popupContainer, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.ivArrow = ivArrow;
    this.popupContainer = popupContainer;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPopupWithArrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPopupWithArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent is used twice: for layout params here and for addView
    // below. It must therefore be non-null.
    View root = inflater.inflate(R.layout.zm_popup_with_arrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPopupWithArrowBinding bind(@NonNull View rootView) {
    // The last id looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // Lookups stop at the first gap. If both iv_arrow and tv_content were absent, bind breaks
      // here and the message names only iv_arrow.
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // popupContainer and rootView end up as the same object. No id is assigned here, so a
      // failure at the next lookup still reports tv_content.
      FrameLayout popupContainer = (FrameLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is cast to FrameLayout twice: once for the private root and once for the public
      // popupContainer field.
      return new ZmPopupWithArrowBinding((FrameLayout) rootView, contentContainer, ivArrow,
          popupContainer, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the zm_normal_message_button_tip layout: a LinearLayout root holding a content panel and
 * three ZMCommonTextView fields. Both inflate overloads hand the inflated root to bind. bind
 * resolves the four children by id in a fixed order and only then calls the private constructor,
 * so every field of a returned instance is non-null.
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

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmNormalMessageButtonTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout panelContent;

  @NonNull
  public final ZMCommonTextView txtButton;

  @NonNull
  public final ZMCommonTextView txtMessage;

  @NonNull
  public final ZMCommonTextView txtTitle;

  private ZmNormalMessageButtonTipBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout panelContent, @NonNull ZMCommonTextView txtButton,
      @NonNull ZMCommonTextView txtMessage, @NonNull ZMCommonTextView txtTitle) {
    this.rootView = rootView;
    this.panelContent = panelContent;
    this.txtButton = txtButton;
    this.txtMessage = txtMessage;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmNormalMessageButtonTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does no attaching, so the returned root is detached and has no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNormalMessageButtonTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater. This way bind receives the
    // layout's own root; with attaching on, the inflater would return the parent.
    View root = inflater.inflate(R.layout.zm_normal_message_button_tip, parent, false);
    // A true flag with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmNormalMessageButtonTipBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its id.
    int id;
    // id is overwritten before each lookup, so at the break it names the view that failed. With
    // panelContent present and txtButton absent, the message reports txtButton.
    missingId: {
      id = R.id.panelContent;
      LinearLayout panelContent = ViewBindings.findChildViewById(rootView, id);
      if (panelContent == null) {
        break missingId;
      }

      id = R.id.txtButton;
      ZMCommonTextView txtButton = ViewBindings.findChildViewById(rootView, id);
      if (txtButton == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      ZMCommonTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other view type throws
      // ClassCastException here.
      return new ZmNormalMessageButtonTipBinding((LinearLayout) rootView, panelContent, txtButton,
          txtMessage, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

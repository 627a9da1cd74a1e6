/*
 * Binds the zm_normal_tip layout, a FrameLayout root with one TextView under id tip. inflate feeds
 * the inflated root to bind, which throws NullPointerException naming that id if the TextView is
 * absent.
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

public final class ZmNormalTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tip;

  private ZmNormalTipBinding(@NonNull FrameLayout rootView, @NonNull TextView tip) {
    this.rootView = rootView;
    this.tip = tip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmNormalTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNormalTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next lines so bind sees the layout root; a true attachToParent also
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_normal_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmNormalTipBinding bind(@NonNull View rootView) {
    // With only one required view there is no labelled block; the single check and throw sit
    // inline.
    int id = R.id.tip;
    TextView tip = ViewBindings.findChildViewById(rootView, id);
    if (tip == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new ZmNormalTipBinding((FrameLayout) rootView, tip);
  }
}

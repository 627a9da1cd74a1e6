/*
 * Binds a layout with a RelativeLayout root to an avatar, a top bar and an included bottom bar.
 * bind finds each child by id. For the bottom bar it hands the found view to
 * ZmCallConnectingBottomBarBinding.bind, and the outer binding keeps that nested object rather
 * than the raw view. A missing child at either level aborts with a NullPointerException naming the
 * id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;

public final class ZmCallConnectingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ZmCallConnectingBottomBarBinding panelBottomBar;

  @NonNull
  public final LinearLayout panelTopBar;

  @NonNull
  public final RelativeLayout viewFrame;

  private ZmCallConnectingBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView avatarView, @NonNull ZmCallConnectingBottomBarBinding panelBottomBar,
      @NonNull LinearLayout panelTopBar, @NonNull RelativeLayout viewFrame) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.panelBottomBar = panelBottomBar;
    this.panelTopBar = panelTopBar;
    this.viewFrame = viewFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmCallConnectingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmCallConnectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with the parent only supplying layout params. addView
    // attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.zm_call_connecting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmCallConnectingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.panelBottomBar;
      View panelBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (panelBottomBar == null) {
        break missingId;
      }
      // The nested bind searches only below the view just found. It runs before panelTopBar is
      // checked, so if both are broken the error names the id missing inside the bottom bar.
      ZmCallConnectingBottomBarBinding binding_panelBottomBar = ZmCallConnectingBottomBarBinding.bind(panelBottomBar);

      id = R.id.panelTopBar;
      LinearLayout panelTopBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTopBar == null) {
        break missingId;
      }

      // viewFrame is the root itself, not a looked-up child, so viewFrame and rootView are one
      // object.
      RelativeLayout viewFrame = (RelativeLayout) rootView;

      return new ZmCallConnectingBinding((RelativeLayout) rootView, avatarView,
          binding_panelBottomBar, panelTopBar, viewFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a FrameLayout-rooted layout with a close ImageView, a stop-share LinearLayout and two
 * FrameLayout containers, one for sharing content and one for a waiting state. inflate builds the
 * tree detached, optionally adds it to the given parent, and calls bind. bind finds the four
 * children in order and throws, naming the first absent id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmOnPresentRoomViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout btnStopShare;

  @NonNull
  public final FrameLayout frSharingView;

  @NonNull
  public final FrameLayout waitingView;

  private ZmOnPresentRoomViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
      @NonNull LinearLayout btnStopShare, @NonNull FrameLayout frSharingView,
      @NonNull FrameLayout waitingView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnStopShare = btnStopShare;
    this.frSharingView = frSharingView;
    this.waitingView = waitingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmOnPresentRoomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root has no parent and gets no layout params
    // from one; the caller adds it wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmOnPresentRoomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_on_present_room_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmOnPresentRoomViewBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // For example, with btnClose present but btnStopShare and waitingView both absent, the break
      // happens at btnStopShare and that is the id reported.
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnStopShare;
      LinearLayout btnStopShare = ViewBindings.findChildViewById(rootView, id);
      if (btnStopShare == null) {
        break missingId;
      }

      id = R.id.frSharingView;
      FrameLayout frSharingView = ViewBindings.findChildViewById(rootView, id);
      if (frSharingView == null) {
        break missingId;
      }

      id = R.id.waitingView;
      FrameLayout waitingView = ViewBindings.findChildViewById(rootView, id);
      if (waitingView == null) {
        break missingId;
      }

      // Nothing is stored until all four lookups pass, so a partly filled binding is never
      // returned.
      return new ZmOnPresentRoomViewBinding((FrameLayout) rootView, btnClose, btnStopShare,
          frSharingView, waitingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the zm_join_leave_wait_tip layout, whose root is itself a single ZMCommonTextView. Nothing
 * is looked up by id, and the root is exposed both through getRoot and as txtMessage.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmJoinLeaveWaitTipBinding implements ViewBinding {
  @NonNull
  private final ZMCommonTextView rootView;

  @NonNull
  public final ZMCommonTextView txtMessage;

  private ZmJoinLeaveWaitTipBinding(@NonNull ZMCommonTextView rootView,
      @NonNull ZMCommonTextView txtMessage) {
    this.rootView = rootView;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public ZMCommonTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmJoinLeaveWaitTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmJoinLeaveWaitTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides layout params; a true attachToParent needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.zm_join_leave_wait_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmJoinLeaveWaitTipBinding bind(@NonNull View rootView) {
    // An explicit check replaces the missing-id path used by layouts with children, and it reports
    // the null argument by its parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast succeeds only if the layout root is a ZMCommonTextView; any other view type throws
    // a ClassCastException.
    ZMCommonTextView txtMessage = (ZMCommonTextView) rootView;

    // The same view object is stored twice, so txtMessage and getRoot() return one instance.
    return new ZmJoinLeaveWaitTipBinding((ZMCommonTextView) rootView, txtMessage);
  }
}

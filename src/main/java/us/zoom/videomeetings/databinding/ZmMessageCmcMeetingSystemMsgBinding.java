/*
 * Binds the meeting system-message layout: a ConstraintLayout root holding one text view. The
 * one-argument inflate passes no parent and does not attach. The three-argument form can add the
 * root to a parent, and both forms finish in bind, which fails with the text view's resource name
 * if it is absent and casts the root to ConstraintLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.videomeetings.R;

public final class ZmMessageCmcMeetingSystemMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZMDynTextSizeTextView txtSysMessage;

  private ZmMessageCmcMeetingSystemMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZMDynTextSizeTextView txtSysMessage) {
    this.rootView = rootView;
    this.txtSysMessage = txtSysMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMessageCmcMeetingSystemMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMessageCmcMeetingSystemMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so a non-null parent provides only layout
    // parameters; attachment happens below, and only on request.
    View root = inflater.inflate(R.layout.zm_message_cmc_meeting_system_msg, parent, false);
    // True here with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMessageCmcMeetingSystemMsgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txtSysMessage;
      // Searched only below rootView; if it is null the break below sends control to the error
      // path with id still set to R.id.txtSysMessage.
      ZMDynTextSizeTextView txtSysMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtSysMessage == null) {
        break missingId;
      }

      // Casting the root means a layout whose root is not a ConstraintLayout fails here with a
      // ClassCastException rather than when the lookup runs.
      return new ZmMessageCmcMeetingSystemMsgBinding((ConstraintLayout) rootView, txtSysMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

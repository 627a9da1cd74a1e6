/*
 * Binds the invite-only message layout: a LinearLayout root with a title bar panel, back and copy
 * buttons, and three ZMCommonTextView texts for the title, meeting number and invite indication.
 * inflate loads the layout and passes its root to bind. bind resolves each child by ID in a fixed
 * order and throws naming the first one absent; otherwise it builds an instance whose final fields
 * are all non-null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmInviteOnlyMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnCopy;

  @NonNull
  public final RelativeLayout panelTitleBar;

  @NonNull
  public final ZMCommonTextView txtInviteIndication;

  @NonNull
  public final ZMCommonTextView txtMeetingNumber;

  @NonNull
  public final ZMCommonTextView txtTitle;

  private ZmInviteOnlyMessageBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnCopy, @NonNull RelativeLayout panelTitleBar,
      @NonNull ZMCommonTextView txtInviteIndication, @NonNull ZMCommonTextView txtMeetingNumber,
      @NonNull ZMCommonTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCopy = btnCopy;
    this.panelTitleBar = panelTitleBar;
    this.txtInviteIndication = txtInviteIndication;
    this.txtMeetingNumber = txtMeetingNumber;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmInviteOnlyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmInviteOnlyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the root itself comes back, with parent only lending
    // layout params. The addView below does any attaching, and for that parent must be non-null.
    View root = inflater.inflate(R.layout.zm_invite_only_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmInviteOnlyMessageBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its ID so the error can name it.
    int id;
    // Each step sets id before its lookup, so at any break id names exactly the view that was not
    // found. btnBack is checked first and txtTitle last.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCopy;
      Button btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      RelativeLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.txtInviteIndication;
      ZMCommonTextView txtInviteIndication = ViewBindings.findChildViewById(rootView, id);
      if (txtInviteIndication == null) {
        break missingId;
      }

      id = R.id.txtMeetingNumber;
      ZMCommonTextView txtMeetingNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingNumber == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout. Any other root type fails here
      // with ClassCastException.
      return new ZmInviteOnlyMessageBinding((LinearLayout) rootView, btnBack, btnCopy, panelTitleBar,
          txtInviteIndication, txtMeetingNumber, txtTitle);
    }
    // getResourceName maps the integer ID back to its resource name to make the message readable.
    // For example, when the copy button is absent the name ends in id/btnCopy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

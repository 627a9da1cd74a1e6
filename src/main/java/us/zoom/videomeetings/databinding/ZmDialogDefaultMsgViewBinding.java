/*
 * Binds the zm_dialog_default_msg_view layout: a LinearLayout root with three required text views
 * for a link, a message and a title. The inflate overloads pass the inflated root to bind. bind
 * resolves txtLink, txtMsg and txtTitle in that order and throws a NullPointerException naming the
 * first one it cannot find.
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
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;

public final class ZmDialogDefaultMsgViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMTextView txtLink;

  @NonNull
  public final ZMCommonTextView txtMsg;

  @NonNull
  public final ZMCommonTextView txtTitle;

  private ZmDialogDefaultMsgViewBinding(@NonNull LinearLayout rootView, @NonNull ZMTextView txtLink,
      @NonNull ZMCommonTextView txtMsg, @NonNull ZMCommonTextView txtTitle) {
    this.rootView = rootView;
    this.txtLink = txtLink;
    this.txtMsg = txtMsg;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmDialogDefaultMsgViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmDialogDefaultMsgViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root. The addView below attaches it
    // only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.zm_dialog_default_msg_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmDialogDefaultMsgViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.txtLink;
      // The generic lookup returns whatever view matches the id. The implicit cast to the declared
      // type happens at this assignment, so a child of another class under this id throws
      // ClassCastException here.
      ZMTextView txtLink = ViewBindings.findChildViewById(rootView, id);
      if (txtLink == null) {
        break missingId;
      }

      // txtMsg is checked only after txtLink is found, so with both missing the message names
      // txtLink.
      id = R.id.txtMsg;
      ZMCommonTextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // All three lookups have succeeded here; the LinearLayout cast is the last step that can
      // still fail.
      return new ZmDialogDefaultMsgViewBinding((LinearLayout) rootView, txtLink, txtMsg, txtTitle);
    }
    // getResourceName returns package:type/entry, so a missing txtTitle yields a message ending in
    // id/txtTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the more-info screen layout: a title bar with a back button, a title text view, a
 * right-hand view, and a buddies grid. Both inflate overloads end in bind, which requires all five
 * children and returns a binding whose fields stay fixed for its lifetime. Throwing on the first
 * missing ID stops a screen from running with part of its header or grid absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.mm.MMChatBuddiesGridView;

public final class ZmMmChatMoreInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final MMChatBuddiesGridView gvBuddies;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  /**
   * Typed as plain View, so any widget carrying this ID satisfies bind; only its presence is
   * checked.
   */
  @NonNull
  public final View viewRight;

  /**
   * The constructor is private and reached only from bind's success path, so every field is
   * non-null here.
   */
  private ZmMmChatMoreInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull MMChatBuddiesGridView gvBuddies, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull ZMDynTextSizeTextView txtTitle, @NonNull View viewRight) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.gvBuddies = gvBuddies;
    this.panelTitleBar = panelTitleBar;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmChatMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmChatMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_mm_chat_more_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmChatMoreInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for the error report. With btnBack present and gvBuddies missing, id
      // still equals R.id.gvBuddies when the break occurs, and that name appears in the exception.
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.gvBuddies;
      MMChatBuddiesGridView gvBuddies = ViewBindings.findChildViewById(rootView, id);
      if (gvBuddies == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      // The title bar and the views inside it are all found from rootView, so bind does not need
      // them nested in any particular way.
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; other root types end in a ClassCastException rather
      // than the missing-view exception.
      return new ZmMmChatMoreInfoBinding((LinearLayout) rootView, btnBack, gvBuddies, panelTitleBar,
          txtTitle, viewRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

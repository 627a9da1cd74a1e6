/*
 * Provides typed handles for the zm_multi_pages_for_whiteboard layout: two ZMCommonTextViews, an
 * ImageView and a RecyclerView below a LinearLayout root. Both inflate overloads lead into bind,
 * which resolves the four children in order. It stops at the first absent child with an exception
 * naming it. The constructor is private and runs only after all lookups pass, so every public
 * field is non-null in any instance a caller holds.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmMultiPagesForWhiteboardBinding implements ViewBinding {
  @NonNull
  public final ZMCommonTextView idWbTitle;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView zmBtnCloseWhiteboards;

  @NonNull
  public final ZMCommonTextView zmBtnEditWhiteboards;

  /**
   * Held as the AndroidX RecyclerView type; bind's assignment casts whatever view has this ID to
   * that type.
   */
  @NonNull
  public final RecyclerView zmShowWhiteboards;

  private ZmMultiPagesForWhiteboardBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCommonTextView idWbTitle, @NonNull ImageView zmBtnCloseWhiteboards,
      @NonNull ZMCommonTextView zmBtnEditWhiteboards, @NonNull RecyclerView zmShowWhiteboards) {
    this.rootView = rootView;
    this.idWbTitle = idWbTitle;
    this.zmBtnCloseWhiteboards = zmBtnCloseWhiteboards;
    this.zmBtnEditWhiteboards = zmBtnEditWhiteboards;
    this.zmShowWhiteboards = zmShowWhiteboards;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMultiPagesForWhiteboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMultiPagesForWhiteboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the inflated root as the return value; the
    // addView below attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.zm_multi_pages_for_whiteboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMultiPagesForWhiteboardBinding bind(@NonNull View rootView) {
    // The first required child view that is missing breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.id_wb_title;
      ZMCommonTextView idWbTitle = ViewBindings.findChildViewById(rootView, id);
      if (idWbTitle == null) {
        break missingId;
      }

      // If id_wb_title resolved but zm_btn_close_whiteboards did not, id is left at
      // zm_btn_close_whiteboards and the two later lookups never run.
      id = R.id.zm_btn_close_whiteboards;
      ImageView zmBtnCloseWhiteboards = ViewBindings.findChildViewById(rootView, id);
      if (zmBtnCloseWhiteboards == null) {
        break missingId;
      }

      id = R.id.zm_btn_edit_whiteboards;
      ZMCommonTextView zmBtnEditWhiteboards = ViewBindings.findChildViewById(rootView, id);
      if (zmBtnEditWhiteboards == null) {
        break missingId;
      }

      id = R.id.zm_show_whiteboards;
      RecyclerView zmShowWhiteboards = ViewBindings.findChildViewById(rootView, id);
      if (zmShowWhiteboards == null) {
        break missingId;
      }

      // The root cast happens only here, after all four children are found. A non-LinearLayout
      // root therefore fails with ClassCastException rather than a missing-view error.
      return new ZmMultiPagesForWhiteboardBinding((LinearLayout) rootView, idWbTitle,
          zmBtnCloseWhiteboards, zmBtnEditWhiteboards, zmShowWhiteboards);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

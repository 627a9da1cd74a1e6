/*
 * Binds the zm_big_round_list_dialog layout, whose root is a ZMPrismLinearLayout, to a close
 * button, a list, two divider views, four text views and the root itself as content. inflate
 * builds the tree and hands its root to bind. bind looks up each child by id in a fixed order and
 * returns the binding, or throws a NullPointerException naming the first id it could not find.
 * Every field is set once in the private constructor.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.baseview.ZMPrismView;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmBigRoundListDialogBinding implements ViewBinding {
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ZMCommonTextView btnClose;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final ZMPrismLinearLayout content;

  @NonNull
  public final ZMPrismView line1;

  @NonNull
  public final ZMPrismView line2;

  @NonNull
  public final ListView listview;

  @NonNull
  public final ZMPrismTextView tvHeaderL1;

  @NonNull
  public final ZMPrismTextView tvHeaderL2;

  @NonNull
  public final ZMPrismTextView tvSubtitle;

  @NonNull
  public final ZMPrismTextView tvTitle;

  private ZmBigRoundListDialogBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMCommonTextView btnClose, @NonNull ZMPrismLinearLayout content,
      @NonNull ZMPrismView line1, @NonNull ZMPrismView line2, @NonNull ListView listview,
      @NonNull ZMPrismTextView tvHeaderL1, @NonNull ZMPrismTextView tvHeaderL2,
      @NonNull ZMPrismTextView tvSubtitle, @NonNull ZMPrismTextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.content = content;
    this.line1 = line1;
    this.line2 = line2;
    this.listview = listview;
    this.tvHeaderL1 = tvHeaderL1;
    this.tvHeaderL2 = tvHeaderL2;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmBigRoundListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmBigRoundListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned root belongs to this layout. With attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.zm_big_round_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmBigRoundListDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_close;
      ZMCommonTextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The root itself, cast instead of looked up because findChildViewById searches only its
      // children. The cast runs after btn_close is found, so a root of another type throws
      // ClassCastException only at that point.
      ZMPrismLinearLayout content = (ZMPrismLinearLayout) rootView;

      // The remaining order is line1, line2, listview, tv_header_l1, tv_header_l2, tv_subtitle,
      // tv_title. Example: if only tv_subtitle is missing, every earlier lookup succeeds and the
      // message names tv_subtitle.
      id = R.id.line1;
      ZMPrismView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      ZMPrismView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.tv_header_l1;
      ZMPrismTextView tvHeaderL1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderL1 == null) {
        break missingId;
      }

      id = R.id.tv_header_l2;
      ZMPrismTextView tvHeaderL2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderL2 == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      ZMPrismTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ZMPrismTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ZmBigRoundListDialogBinding((ZMPrismLinearLayout) rootView, btnClose, content,
          line1, line2, listview, tvHeaderL1, tvHeaderL2, tvSubtitle, tvTitle);
    }
    // getResourceName turns the stored int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

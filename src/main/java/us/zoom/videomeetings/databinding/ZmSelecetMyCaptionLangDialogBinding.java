/*
 * Wraps the zm_selecet_my_caption_lang_dialog layout: a LinearLayout root with a ZMPrismCheckBox
 * and two ZMCommonTextView children, title and message. Whether built by inflate or by bind, an
 * instance exists only after all three children were found, so its fields can be used without null
 * checks.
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

import us.zoom.prism.checkbox.ZMPrismCheckBox;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmSelecetMyCaptionLangDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMPrismCheckBox chkItem;

  @NonNull
  public final ZMCommonTextView message;

  @NonNull
  public final ZMCommonTextView title;

  private ZmSelecetMyCaptionLangDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ZMPrismCheckBox chkItem, @NonNull ZMCommonTextView message,
      @NonNull ZMCommonTextView title) {
    this.rootView = rootView;
    this.chkItem = chkItem;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSelecetMyCaptionLangDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSelecetMyCaptionLangDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent used only as a source of layout params, and is
    // added with addView when requested. That step requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.zm_selecet_my_caption_lang_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSelecetMyCaptionLangDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run in the order chkItem, message, title, and the ID left in id when the block
      // breaks is the one reported. For example, a layout lacking both message and title reports
      // message.
      id = R.id.chkItem;
      ZMPrismCheckBox chkItem = ViewBindings.findChildViewById(rootView, id);
      if (chkItem == null) {
        break missingId;
      }

      id = R.id.message;
      ZMCommonTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      ZMCommonTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout.
      return new ZmSelecetMyCaptionLangDialogBinding((LinearLayout) rootView, chkItem, message,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

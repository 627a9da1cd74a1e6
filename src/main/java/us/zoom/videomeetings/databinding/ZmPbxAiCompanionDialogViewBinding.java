/*
 * Binds the views of the zm_pbx_ai_companion_dialog_view layout to typed fields: a check box, four
 * text views and the ConstraintLayout root. Callers either use inflate, which creates the layout
 * and then calls bind, or pass an already inflated root to bind directly. bind looks up each
 * required child by id and builds the binding only when all five are found. The first one missing
 * raises a NullPointerException that names its id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmPbxAiCompanionDialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox chkNoMoreShow;

  @NonNull
  public final ZMCommonTextView subTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSubContent;

  @NonNull
  public final TextView tvTitle;

  private ZmPbxAiCompanionDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox chkNoMoreShow, @NonNull ZMCommonTextView subTitle,
      @NonNull TextView tvContent, @NonNull TextView tvSubContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.chkNoMoreShow = chkNoMoreShow;
    this.subTitle = subTitle;
    this.tvContent = tvContent;
    this.tvSubContent = tvSubContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxAiCompanionDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxAiCompanionDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is this layout's root rather than the parent, while
    // passing parent still lets the root's layout params be built for it; attachToParent true with
    // a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.zm_pbx_ai_companion_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPbxAiCompanionDialogViewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    // Lookups run in order, and a null result breaks out of this block past the return, so the
    // throw reports the id assigned just before; if only tvContent is absent, the message carries
    // the full resource name of R.id.tvContent.
    missingId: {
      id = R.id.chkNoMoreShow;
      CheckBox chkNoMoreShow = ViewBindings.findChildViewById(rootView, id);
      if (chkNoMoreShow == null) {
        break missingId;
      }

      id = R.id.subTitle;
      ZMCommonTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvSubContent;
      TextView tvSubContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSubContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ZmPbxAiCompanionDialogViewBinding((ConstraintLayout) rootView, chkNoMoreShow,
          subTitle, tvContent, tvSubContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

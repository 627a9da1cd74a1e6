/*
 * Binds a layout of a close image, a legal notice question text and a tip text under a
 * LinearLayout root. The inflate overloads create the root, can attach it, and pass it to bind.
 * bind checks the three ids in order and throws for the first one missing. It carries the same
 * views as the binding whose name lacks ShareScreen, plus the tip text.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmLayoutLegalNoticeQuestionAnnotationShareScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView tvLegalNoticeQuestion;

  /**
   * Looked up last, so it is checked only after the close image and the question were found.
   */
  @NonNull
  public final TextView tvLegalNoticeTip;

  private ZmLayoutLegalNoticeQuestionAnnotationShareScreenBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClose, @NonNull TextView tvLegalNoticeQuestion,
      @NonNull TextView tvLegalNoticeTip) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvLegalNoticeQuestion = tvLegalNoticeQuestion;
    this.tvLegalNoticeTip = tvLegalNoticeTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLayoutLegalNoticeQuestionAnnotationShareScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutLegalNoticeQuestionAnnotationShareScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only provides layout params. Attaching is left to addView, so the root is
    // added exactly once.
    View root = inflater.inflate(R.layout.zm_layout_legal_notice_question_annotation_share_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmLayoutLegalNoticeQuestionAnnotationShareScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tvLegalNoticeQuestion;
      TextView tvLegalNoticeQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalNoticeQuestion == null) {
        break missingId;
      }

      id = R.id.tvLegalNoticeTip;
      TextView tvLegalNoticeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalNoticeTip == null) {
        break missingId;
      }

      // All three views exist at this point. The cast of the root to LinearLayout can still fail
      // with ClassCastException if the root is of another type.
      return new ZmLayoutLegalNoticeQuestionAnnotationShareScreenBinding((LinearLayout) rootView,
          btnClose, tvLegalNoticeQuestion, tvLegalNoticeTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

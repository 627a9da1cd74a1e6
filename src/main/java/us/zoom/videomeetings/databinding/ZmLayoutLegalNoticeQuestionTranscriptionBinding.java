/*
 * Holds typed references to the views of a layout whose root is a LinearLayout: one ImageView, two
 * TextViews and a nested LinearLayout. Both inflate overloads create the layout and pass its root
 * to bind. bind resolves the four children in a fixed order and builds the binding only when every
 * one is present. The first absent child stops the lookup and is reported by resource name in a
 * NullPointerException.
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

public final class ZmLayoutLegalNoticeQuestionTranscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnLegalQuestion;

  @NonNull
  public final TextView legalNotice;

  /**
   * This nested LinearLayout, like the other fields, is set once in the constructor and is never
   * null once bind has returned.
   */
  @NonNull
  public final LinearLayout panelShowDialog;

  private ZmLayoutLegalNoticeQuestionTranscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClose, @NonNull TextView btnLegalQuestion,
      @NonNull TextView legalNotice, @NonNull LinearLayout panelShowDialog) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnLegalQuestion = btnLegalQuestion;
    this.legalNotice = legalNotice;
    this.panelShowDialog = panelShowDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLayoutLegalNoticeQuestionTranscriptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutLegalNoticeQuestionTranscriptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false, so the parent only supplies layout params.
    // When attachToParent is true, the view is added explicitly and parent must then be non-null.
    View root = inflater.inflate(R.layout.zm_layout_legal_notice_question_transcription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmLayoutLegalNoticeQuestionTranscriptionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnLegalQuestion;
      TextView btnLegalQuestion = ViewBindings.findChildViewById(rootView, id);
      if (btnLegalQuestion == null) {
        break missingId;
      }

      // Checks run in field order, so the reported id is the first absent one. For example, with
      // btnClose and btnLegalQuestion found but legalNotice missing, id ends as R.id.legalNotice
      // and the exception message names that id.
      id = R.id.legalNotice;
      TextView legalNotice = ViewBindings.findChildViewById(rootView, id);
      if (legalNotice == null) {
        break missingId;
      }

      id = R.id.panelShowDialog;
      LinearLayout panelShowDialog = ViewBindings.findChildViewById(rootView, id);
      if (panelShowDialog == null) {
        break missingId;
      }

      return new ZmLayoutLegalNoticeQuestionTranscriptionBinding((LinearLayout) rootView, btnClose,
          btnLegalQuestion, legalNotice, panelShowDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

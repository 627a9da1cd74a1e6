/*
 * Binds a layout whose root ConstraintLayout holds a Barrier, two ZMCommonTextView instances, an
 * ImageView and a nested ConstraintLayout. inflate builds the tree and passes it to bind, which
 * can also be used on a view inflated elsewhere. bind looks up five descendants by ID in order and
 * takes one more field directly from the root. The first missing descendant aborts bind with an
 * exception naming its ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmDynamicConfLegalTranscriptionPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier helper. It is bound by ID like the widgets, so the layout must keep
   * it for bind to succeed.
   */
  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final ZMCommonTextView btnLegalQuestion;

  @NonNull
  public final ImageView ccBtnClose;

  /**
   * Assigned the root itself by bind, so it and getRoot refer to one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout dynamicLegalTranscription;

  @NonNull
  public final ConstraintLayout groupTranscriptionLegal;

  @NonNull
  public final ZMCommonTextView txtTranscriptionNotice;

  private ZmDynamicConfLegalTranscriptionPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier2, @NonNull ZMCommonTextView btnLegalQuestion,
      @NonNull ImageView ccBtnClose, @NonNull ConstraintLayout dynamicLegalTranscription,
      @NonNull ConstraintLayout groupTranscriptionLegal,
      @NonNull ZMCommonTextView txtTranscriptionNotice) {
    this.rootView = rootView;
    this.barrier2 = barrier2;
    this.btnLegalQuestion = btnLegalQuestion;
    this.ccBtnClose = ccBtnClose;
    this.dynamicLegalTranscription = dynamicLegalTranscription;
    this.groupTranscriptionLegal = groupTranscriptionLegal;
    this.txtTranscriptionNotice = txtTranscriptionNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmDynamicConfLegalTranscriptionPanelBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmDynamicConfLegalTranscriptionPanelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params for parent's type without attaching
    // it, so bind receives the inflated root. Attaching is done below only on request, and then
    // parent cannot be null.
    View root = inflater.inflate(R.layout.zm_dynamic_conf_legal_transcription_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmDynamicConfLegalTranscriptionPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores the ID before its lookup, so a break leaves id naming the view that was
      // not found. Later lookups are skipped.
      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.btnLegalQuestion;
      ZMCommonTextView btnLegalQuestion = ViewBindings.findChildViewById(rootView, id);
      if (btnLegalQuestion == null) {
        break missingId;
      }

      id = R.id.ccBtnClose;
      ImageView ccBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ccBtnClose == null) {
        break missingId;
      }

      // Filled by cast rather than lookup, so this step never breaks out. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout dynamicLegalTranscription = (ConstraintLayout) rootView;

      id = R.id.groupTranscriptionLegal;
      ConstraintLayout groupTranscriptionLegal = ViewBindings.findChildViewById(rootView, id);
      if (groupTranscriptionLegal == null) {
        break missingId;
      }

      id = R.id.txtTranscriptionNotice;
      ZMCommonTextView txtTranscriptionNotice = ViewBindings.findChildViewById(rootView, id);
      if (txtTranscriptionNotice == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The root is passed as both rootView
      // and dynamicLegalTranscription.
      return new ZmDynamicConfLegalTranscriptionPanelBinding((ConstraintLayout) rootView, barrier2,
          btnLegalQuestion, ccBtnClose, dynamicLegalTranscription, groupTranscriptionLegal,
          txtTranscriptionNotice);
    }
    // getResourceName turns the failed ID into its readable name. The resulting
    // NullPointerException reaches the caller of bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an annotation drawing layout whose ConstraintLayout root holds animation, content and
 * input views, two nested ConstraintLayout panels, a text box, a toolbar, a more button and an
 * included legal notice panel. inflate produces a detached tree and calls bind. bind walks nine
 * child ids in a fixed order and stops at the first one not found. For the included panel it
 * delegates to ZmShareLegalNoticePanelBinding.bind, so the caller gets that panel's typed binding
 * rather than a bare View. The fields are filled only when every lookup succeeds.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.feature.annotate.core.view.AnnoAnimationView;
import us.zoom.feature.annotate.core.view.AnnoContentView;
import us.zoom.feature.annotate.core.view.AnnoInputView;
import us.zoom.component.businessline.meeting.feature.annotatetextbox.AnnoTextBox;
import us.zoom.feature.annotate.toolbar.toolbar.AnnoToolbar;

import us.zoom.videomeetings.R;

public final class ZmOldShareDrawViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnnoAnimationView annoAnimationView;

  @NonNull
  public final AnnoContentView annoContentView;

  @NonNull
  public final AnnoInputView annoInputView;

  @NonNull
  public final ConstraintLayout annotateContent;

  @NonNull
  public final ConstraintLayout annotatePanel;

  @NonNull
  public final AnnoTextBox annotateTextBox;

  @NonNull
  public final AnnoToolbar idAnnoToolbarView;

  @NonNull
  public final ZmShareLegalNoticePanelBinding layoutLegal;

  @NonNull
  public final FrameLayout moreBtn;

  private ZmOldShareDrawViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnnoAnimationView annoAnimationView, @NonNull AnnoContentView annoContentView,
      @NonNull AnnoInputView annoInputView, @NonNull ConstraintLayout annotateContent,
      @NonNull ConstraintLayout annotatePanel, @NonNull AnnoTextBox annotateTextBox,
      @NonNull AnnoToolbar idAnnoToolbarView,
      @NonNull ZmShareLegalNoticePanelBinding layoutLegal, @NonNull FrameLayout moreBtn) {
    this.rootView = rootView;
    this.annoAnimationView = annoAnimationView;
    this.annoContentView = annoContentView;
    this.annoInputView = annoInputView;
    this.annotateContent = annotateContent;
    this.annotatePanel = annotatePanel;
    this.annotateTextBox = annotateTextBox;
    this.idAnnoToolbarView = idAnnoToolbarView;
    this.layoutLegal = layoutLegal;
    this.moreBtn = moreBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmOldShareDrawViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmOldShareDrawViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_old_share_draw_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmOldShareDrawViewBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // The order of these lookups decides which id the exception reports. For example, with both
      // annoContentView and moreBtn missing, the block exits at annoContentView and that is the
      // name thrown.
      id = R.id.annoAnimationView;
      AnnoAnimationView annoAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (annoAnimationView == null) {
        break missingId;
      }

      id = R.id.annoContentView;
      AnnoContentView annoContentView = ViewBindings.findChildViewById(rootView, id);
      if (annoContentView == null) {
        break missingId;
      }

      id = R.id.annoInputView;
      AnnoInputView annoInputView = ViewBindings.findChildViewById(rootView, id);
      if (annoInputView == null) {
        break missingId;
      }

      id = R.id.annotateContent;
      ConstraintLayout annotateContent = ViewBindings.findChildViewById(rootView, id);
      if (annotateContent == null) {
        break missingId;
      }

      id = R.id.annotatePanel;
      ConstraintLayout annotatePanel = ViewBindings.findChildViewById(rootView, id);
      if (annotatePanel == null) {
        break missingId;
      }

      id = R.id.annotateTextBox;
      AnnoTextBox annotateTextBox = ViewBindings.findChildViewById(rootView, id);
      if (annotateTextBox == null) {
        break missingId;
      }

      id = R.id.id_anno_toolbar_view;
      AnnoToolbar idAnnoToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (idAnnoToolbarView == null) {
        break missingId;
      }

      id = R.id.layout_legal;
      // layout_legal is fetched as a plain View and only checked for presence here; its own
      // children are resolved by the nested bind call that follows.
      View layoutLegal = ViewBindings.findChildViewById(rootView, id);
      if (layoutLegal == null) {
        break missingId;
      }
      // A failure inside the nested bind is not caught by this labeled block. A child missing from
      // the legal panel therefore surfaces as that binding's own exception, not as a missing id of
      // this layout.
      ZmShareLegalNoticePanelBinding binding_layoutLegal = ZmShareLegalNoticePanelBinding.bind(layoutLegal);

      // moreBtn is checked after the legal panel has been bound, so a missing moreBtn still costs
      // the nested bind before the exception is thrown.
      id = R.id.moreBtn;
      FrameLayout moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      // The cast root is stored as rootView and returned by getRoot. layoutLegal holds the nested
      // binding object, not the View found under layout_legal.
      return new ZmOldShareDrawViewBinding((ConstraintLayout) rootView, annoAnimationView,
          annoContentView, annoInputView, annotateContent, annotatePanel, annotateTextBox,
          idAnnoToolbarView, binding_layoutLegal, moreBtn);
    }
    // This point is reached only through a break, with id still holding the lookup that failed;
    // getResourceName turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

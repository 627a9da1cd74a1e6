/*
 * Binds six views of the annotation drawing layout: two ConstraintLayout containers, a legal
 * notice panel, a text box, a toolbar and a FrameLayout more button. inflate expands the layout
 * straight into a parent supplied by the caller, then passes that same parent to bind, so the
 * parent becomes the binding's root. bind looks up each view by id in a fixed order. It builds the
 * binding only when all six are found, and otherwise throws with the resource name of the first id
 * that was missing. Every field is final, so an instance never changes once built.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.component.businessline.meeting.feature.annotate.legal.AnnoLegalNoticePanelView;
import us.zoom.component.businessline.meeting.feature.annotatetextbox.AnnoTextBox;
import us.zoom.feature.annotate.toolbar.toolbar.AnnoToolbar;
import us.zoom.videomeetings.R;

public final class ZmLayoutAnnoDrawViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout annotateContent;

  @NonNull
  public final AnnoLegalNoticePanelView annotateLegalNotice;

  @NonNull
  public final ConstraintLayout annotatePanel;

  @NonNull
  public final AnnoTextBox annotateTextBox;

  @NonNull
  public final AnnoToolbar annotateToolbar;

  @NonNull
  public final FrameLayout moreBtn;

  private ZmLayoutAnnoDrawViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout annotateContent,
      @NonNull AnnoLegalNoticePanelView annotateLegalNotice,
      @NonNull ConstraintLayout annotatePanel, @NonNull AnnoTextBox annotateTextBox,
      @NonNull AnnoToolbar annotateToolbar, @NonNull FrameLayout moreBtn) {
    this.rootView = rootView;
    this.annotateContent = annotateContent;
    this.annotateLegalNotice = annotateLegalNotice;
    this.annotatePanel = annotatePanel;
    this.annotateTextBox = annotateTextBox;
    this.annotateToolbar = annotateToolbar;
    this.moreBtn = moreBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLayoutAnnoDrawViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the layout goes into it and it then serves as the root. A
    // null fails at once with the message parent, before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated views to parent, which is why bind searches
    // parent itself instead of the returned view.
    inflater.inflate(R.layout.zm_layout_anno_draw_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ZmLayoutAnnoDrawViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.annotateContent;
      // Each lookup searches the views under rootView. A null leaves the block with id still
      // naming that view, so later ids are never checked.
      ConstraintLayout annotateContent = ViewBindings.findChildViewById(rootView, id);
      if (annotateContent == null) {
        break missingId;
      }

      id = R.id.annotateLegalNotice;
      AnnoLegalNoticePanelView annotateLegalNotice = ViewBindings.findChildViewById(rootView, id);
      if (annotateLegalNotice == null) {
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

      id = R.id.annotateToolbar;
      AnnoToolbar annotateToolbar = ViewBindings.findChildViewById(rootView, id);
      if (annotateToolbar == null) {
        break missingId;
      }

      id = R.id.moreBtn;
      FrameLayout moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      return new ZmLayoutAnnoDrawViewBinding(rootView, annotateContent, annotateLegalNotice,
          annotatePanel, annotateTextBox, annotateToolbar, moreBtn);
    }
    // Reached only through a break. It turns the numeric id into its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

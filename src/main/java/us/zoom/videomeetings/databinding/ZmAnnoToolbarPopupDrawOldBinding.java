/*
 * Maps the zm_anno_toolbar_popup_draw_old layout onto three typed ShapePopupChildView fields under
 * a ConstraintLayout root. Callers either use inflate, which creates the tree and forwards its
 * root to bind, or call bind on an existing tree. bind checks the three ids in turn and constructs
 * only when all are found. Otherwise it throws an exception naming the first one absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.feature.annotate.toolbar.popup.toolbarpopup.ShapePopupChildView;

import us.zoom.videomeetings.R;

/**
 * Holds the three children of R.layout.zm_anno_toolbar_popup_draw_old. ShapePopupChildView here is
 * the us.zoom.feature.annotate.toolbar.popup.toolbarpopup class, and the fields are non-null once the object
 * exists.
 */
public final class ZmAnnoToolbarPopupDrawOldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapePopupChildView mPenView;

  @NonNull
  public final ShapePopupChildView mShapesView;

  @NonNull
  public final ShapePopupChildView mWidthView;

  private ZmAnnoToolbarPopupDrawOldBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapePopupChildView mPenView, @NonNull ShapePopupChildView mShapesView,
      @NonNull ShapePopupChildView mWidthView) {
    this.rootView = rootView;
    this.mPenView = mPenView;
    this.mShapesView = mShapesView;
    this.mWidthView = mWidthView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same ConstraintLayout that bind cast. inflate attaches it to a parent only when asked.
    return rootView;
  }

  @NonNull
  public static ZmAnnoToolbarPopupDrawOldBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not turned into params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAnnoToolbarPopupDrawOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent serves only for layout params. The addView below does
    // the attaching and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.zm_anno_toolbar_popup_draw_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmAnnoToolbarPopupDrawOldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.mPenView;
      ShapePopupChildView mPenView = ViewBindings.findChildViewById(rootView, id);
      if (mPenView == null) {
        break missingId;
      }

      id = R.id.mShapesView;
      ShapePopupChildView mShapesView = ViewBindings.findChildViewById(rootView, id);
      if (mShapesView == null) {
        break missingId;
      }

      id = R.id.mWidthView;
      ShapePopupChildView mWidthView = ViewBindings.findChildViewById(rootView, id);
      if (mWidthView == null) {
        break missingId;
      }

      // Reaching this line means all three lookups succeeded. A root that is not a
      // ConstraintLayout still fails on this cast with ClassCastException.
      return new ZmAnnoToolbarPopupDrawOldBinding((ConstraintLayout) rootView, mPenView, mShapesView,
          mWidthView);
    }
    // The break leaves id at the first absent view, for example R.id.mPenView when no child was
    // found. getResourceName then turns it into readable text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

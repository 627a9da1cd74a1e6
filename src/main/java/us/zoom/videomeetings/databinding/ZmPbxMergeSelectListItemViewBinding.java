/*
 * Binds a list item layout with a ConstraintLayout root: two image views, a divider, three text
 * views and four guidelines. inflate creates the item's view tree and passes the root to bind.
 * bind fetches all ten children by id in a fixed order and constructs the binding only when every
 * one is present. If any is missing, it throws a NullPointerException carrying the resource name
 * of the first one missing. Callers then reach each child through a final public field, and the
 * root through getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmPbxMergeSelectListItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ZMCommonTextView callersDialog;

  /**
   * Guideline references are held like any other child, so callers can read or move them through
   * this field.
   */
  @NonNull
  public final Guideline hGuideline;

  @NonNull
  public final AppCompatImageView selectBtn;

  @NonNull
  public final ZMCommonTextView subTitle;

  @NonNull
  public final ZMCommonTextView title;

  @NonNull
  public final Guideline vGuideline;

  @NonNull
  public final Guideline vGuideline2;

  @NonNull
  public final Guideline vGuideline3;

  /**
   * Private, with every argument non-null by the time bind reaches it.
   */
  private ZmPbxMergeSelectListItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrow, @NonNull View bottomDivider,
      @NonNull ZMCommonTextView callersDialog, @NonNull Guideline hGuideline,
      @NonNull AppCompatImageView selectBtn, @NonNull ZMCommonTextView subTitle,
      @NonNull ZMCommonTextView title, @NonNull Guideline vGuideline, @NonNull Guideline vGuideline2,
      @NonNull Guideline vGuideline3) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.bottomDivider = bottomDivider;
    this.callersDialog = callersDialog;
    this.hGuideline = hGuideline;
    this.selectBtn = selectBtn;
    this.subTitle = subTitle;
    this.title = title;
    this.vGuideline = vGuideline;
    this.vGuideline2 = vGuideline2;
    this.vGuideline3 = vGuideline3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxMergeSelectListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxMergeSelectListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the item root rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.zm_pbx_merge_select_list_item_view, parent, false);
    // With attachToParent true, a null parent fails here; the root is added only after inflation
    // succeeds.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPbxMergeSelectListItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checks run in field order, and the first absent child ends the block, so only one missing id
    // is ever reported per call.
    missingId: {
      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // The snake_case resource id bottom_divider is stored in the camelCase field bottomDivider.
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.callersDialog;
      ZMCommonTextView callersDialog = ViewBindings.findChildViewById(rootView, id);
      if (callersDialog == null) {
        break missingId;
      }

      id = R.id.hGuideline;
      // The lookup result is typed from the assigned variable, so a view with this id that is not
      // a Guideline throws ClassCastException instead of reaching the null check.
      Guideline hGuideline = ViewBindings.findChildViewById(rootView, id);
      if (hGuideline == null) {
        break missingId;
      }

      id = R.id.selectBtn;
      AppCompatImageView selectBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectBtn == null) {
        break missingId;
      }

      id = R.id.subTitle;
      ZMCommonTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      ZMCommonTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vGuideline;
      Guideline vGuideline = ViewBindings.findChildViewById(rootView, id);
      if (vGuideline == null) {
        break missingId;
      }

      id = R.id.vGuideline2;
      Guideline vGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (vGuideline2 == null) {
        break missingId;
      }

      id = R.id.vGuideline3;
      Guideline vGuideline3 = ViewBindings.findChildViewById(rootView, id);
      if (vGuideline3 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ZmPbxMergeSelectListItemViewBinding((ConstraintLayout) rootView, arrow,
          bottomDivider, callersDialog, hGuideline, selectBtn, subTitle, title, vGuideline,
          vGuideline2, vGuideline3);
    }
    // id still holds the failed lookup's id, and getResourceName turns it into a readable
    // package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

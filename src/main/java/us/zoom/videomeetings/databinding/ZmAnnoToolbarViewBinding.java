/*
 * Binds the zm_anno_toolbar_view layout, whose views are added into a parent the caller supplies,
 * to thirteen typed fields: a close image, a LinearLayout and eleven ShapeIconView buttons.
 * inflate adds the layout to parent and binds parent itself, so the root of this binding is the
 * caller's container. bind looks up the ids in alphabetical field order and constructs only when
 * every one is found. Otherwise it throws an exception naming the first one absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.feature.annotate.toolbar.icon.ShapeIconView;
import us.zoom.videomeetings.R;

public final class ZmAnnoToolbarViewBinding implements ViewBinding {
  /**
   * A plain View with no cast, because after inflate it is whatever ViewGroup the caller passed.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final ShapeIconView deleBtn;

  @NonNull
  public final ShapeIconView eraserBtn;

  @NonNull
  public final LinearLayout llBtns;

  @NonNull
  public final ShapeIconView penBtn;

  @NonNull
  public final ShapeIconView pickColorBtn;

  @NonNull
  public final ShapeIconView redoBtn;

  @NonNull
  public final ShapeIconView saveBtn;

  @NonNull
  public final ShapeIconView selectBtn;

  @NonNull
  public final ShapeIconView spotLightBtn;

  @NonNull
  public final ShapeIconView stampBtn;

  @NonNull
  public final ShapeIconView textBtn;

  @NonNull
  public final ShapeIconView undoBtn;

  private ZmAnnoToolbarViewBinding(@NonNull View rootView, @NonNull AppCompatImageView closeBtn,
      @NonNull ShapeIconView deleBtn, @NonNull ShapeIconView eraserBtn,
      @NonNull LinearLayout llBtns, @NonNull ShapeIconView penBtn,
      @NonNull ShapeIconView pickColorBtn, @NonNull ShapeIconView redoBtn,
      @NonNull ShapeIconView saveBtn, @NonNull ShapeIconView selectBtn,
      @NonNull ShapeIconView spotLightBtn, @NonNull ShapeIconView stampBtn,
      @NonNull ShapeIconView textBtn, @NonNull ShapeIconView undoBtn) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.deleBtn = deleBtn;
    this.eraserBtn = eraserBtn;
    this.llBtns = llBtns;
    this.penBtn = penBtn;
    this.pickColorBtn = pickColorBtn;
    this.redoBtn = redoBtn;
    this.saveBtn = saveBtn;
    this.selectBtn = selectBtn;
    this.spotLightBtn = spotLightBtn;
    this.stampBtn = stampBtn;
    this.textBtn = textBtn;
    this.undoBtn = undoBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the parent passed to inflate. Removing getRoot() from the hierarchy therefore
    // removes the caller's container, not just the toolbar views.
    return rootView;
  }

  @NonNull
  public static ZmAnnoToolbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at runtime, so this guard turns a null parent into a
    // NullPointerException with the message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null, and bind then
    // searches parent. Repeated calls on the same parent add a second set of views.
    inflater.inflate(R.layout.zm_anno_toolbar_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ZmAnnoToolbarViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.closeBtn;
      // Every lookup is typed, so a view with this id but of another class throws
      // ClassCastException from the assignment instead of taking the break.
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.deleBtn;
      ShapeIconView deleBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleBtn == null) {
        break missingId;
      }

      id = R.id.eraserBtn;
      ShapeIconView eraserBtn = ViewBindings.findChildViewById(rootView, id);
      if (eraserBtn == null) {
        break missingId;
      }

      id = R.id.llBtns;
      LinearLayout llBtns = ViewBindings.findChildViewById(rootView, id);
      if (llBtns == null) {
        break missingId;
      }

      id = R.id.penBtn;
      ShapeIconView penBtn = ViewBindings.findChildViewById(rootView, id);
      if (penBtn == null) {
        break missingId;
      }

      id = R.id.pickColorBtn;
      ShapeIconView pickColorBtn = ViewBindings.findChildViewById(rootView, id);
      if (pickColorBtn == null) {
        break missingId;
      }

      id = R.id.redoBtn;
      ShapeIconView redoBtn = ViewBindings.findChildViewById(rootView, id);
      if (redoBtn == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      ShapeIconView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.selectBtn;
      ShapeIconView selectBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectBtn == null) {
        break missingId;
      }

      id = R.id.spotLightBtn;
      ShapeIconView spotLightBtn = ViewBindings.findChildViewById(rootView, id);
      if (spotLightBtn == null) {
        break missingId;
      }

      id = R.id.stampBtn;
      ShapeIconView stampBtn = ViewBindings.findChildViewById(rootView, id);
      if (stampBtn == null) {
        break missingId;
      }

      id = R.id.textBtn;
      ShapeIconView textBtn = ViewBindings.findChildViewById(rootView, id);
      if (textBtn == null) {
        break missingId;
      }

      id = R.id.undoBtn;
      ShapeIconView undoBtn = ViewBindings.findChildViewById(rootView, id);
      if (undoBtn == null) {
        break missingId;
      }

      // Reached only after thirteen non-null lookups, so no field of the new object is null.
      return new ZmAnnoToolbarViewBinding(rootView, closeBtn, deleBtn, eraserBtn, llBtns, penBtn,
          pickColorBtn, redoBtn, saveBtn, selectBtn, spotLightBtn, stampBtn, textBtn, undoBtn);
    }
    // For example, if saveBtn and undoBtn are both absent, the break happens at saveBtn because it
    // is looked up first. Only its name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

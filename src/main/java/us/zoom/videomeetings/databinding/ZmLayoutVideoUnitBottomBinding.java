/*
 * Binds the bottom strip of a video unit, a LinearLayout root holding three nested sub-layouts
 * that are each wrapped in their own binding object. inflate builds the tree from
 * R.layout.zm_layout_video_unit_bottom and hands it to bind. bind finds the three children by id
 * and passes each one to the matching child binding's bind, so lookups inside a child are limited
 * to that child's subtree. Once built, the object does not change: every field is final and set
 * only in the private constructor.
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

import us.zoom.videomeetings.R;

public final class ZmLayoutVideoUnitBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZmLayoutVideoUnitLabelBinding layoutLabel;

  @NonNull
  public final ZmLayoutVideoUnitNameTagBinding layoutNameTag;

  @NonNull
  public final ZmLayoutVideoUnitRtmsBinding layoutRTMS;

  private ZmLayoutVideoUnitBottomBinding(@NonNull LinearLayout rootView,
      @NonNull ZmLayoutVideoUnitLabelBinding layoutLabel,
      @NonNull ZmLayoutVideoUnitNameTagBinding layoutNameTag, @NonNull ZmLayoutVideoUnitRtmsBinding layoutRTMS) {
    this.rootView = rootView;
    this.layoutLabel = layoutLabel;
    this.layoutNameTag = layoutNameTag;
    this.layoutRTMS = layoutRTMS;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLayoutVideoUnitBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not applied; the caller gets a
    // detached view and must attach it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutVideoUnitBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the inflated root rather than the parent;
    // a non-null parent only supplies layout params, and the view is attached by hand below.
    View root = inflater.inflate(R.layout.zm_layout_video_unit_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmLayoutVideoUnitBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the first
    // missing view; e.g. if layoutLabel is found but layoutNameTag is not, the exception names
    // layoutNameTag even if layoutRTMS is also absent.
    missingId: {
      id = R.id.layoutLabel;
      View layoutLabel = ViewBindings.findChildViewById(rootView, id);
      if (layoutLabel == null) {
        break missingId;
      }
      // The child's own bind throws its own NullPointerException if one of its inner views is
      // missing, before the later lookups here run.
      ZmLayoutVideoUnitLabelBinding binding_layoutLabel = ZmLayoutVideoUnitLabelBinding.bind(layoutLabel);

      id = R.id.layoutNameTag;
      View layoutNameTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutNameTag == null) {
        break missingId;
      }
      ZmLayoutVideoUnitNameTagBinding binding_layoutNameTag = ZmLayoutVideoUnitNameTagBinding.bind(layoutNameTag);

      id = R.id.layoutRTMS;
      View layoutRTMS = ViewBindings.findChildViewById(rootView, id);
      if (layoutRTMS == null) {
        break missingId;
      }
      ZmLayoutVideoUnitRtmsBinding binding_layoutRTMS = ZmLayoutVideoUnitRtmsBinding.bind(layoutRTMS);

      // The cast requires the inflated root to be a LinearLayout; any other root class fails here
      // with ClassCastException.
      return new ZmLayoutVideoUnitBottomBinding((LinearLayout) rootView, binding_layoutLabel,
          binding_layoutNameTag, binding_layoutRTMS);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the error tip layout to typed fields: a refresh button, a tip image and an error text, all
 * inside a ConstraintLayout root. bind looks up the three children by id and reuses the root for
 * the container field, so the binding holds five references to four distinct views. A missing
 * child ends in a NullPointerException naming its id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmUniteErrorTipLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button zmUniteBtnRefresh;

  /**
   * Same object as rootView: bind assigns it from the root rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout zmUniteErrorTipsCl;

  @NonNull
  public final AppCompatImageView zmUniteIvTip;

  @NonNull
  public final TextView zmUniteTvErrorTip;

  private ZmUniteErrorTipLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button zmUniteBtnRefresh, @NonNull ConstraintLayout zmUniteErrorTipsCl,
      @NonNull AppCompatImageView zmUniteIvTip, @NonNull TextView zmUniteTvErrorTip) {
    this.rootView = rootView;
    this.zmUniteBtnRefresh = zmUniteBtnRefresh;
    this.zmUniteErrorTipsCl = zmUniteErrorTipsCl;
    this.zmUniteIvTip = zmUniteIvTip;
    this.zmUniteTvErrorTip = zmUniteTvErrorTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmUniteErrorTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmUniteErrorTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the root by hand instead of letting inflate attach, so bind gets this layout's root;
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.zm_unite_error_tip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmUniteErrorTipLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.zm_unite_btn_refresh;
      Button zmUniteBtnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (zmUniteBtnRefresh == null) {
        break missingId;
      }

      // The container is the root itself, which findChildViewById would not return since it
      // searches only below the root. So it is cast directly and id is left unchanged; a root that
      // is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout zmUniteErrorTipsCl = (ConstraintLayout) rootView;

      id = R.id.zm_unite_iv_tip;
      AppCompatImageView zmUniteIvTip = ViewBindings.findChildViewById(rootView, id);
      if (zmUniteIvTip == null) {
        break missingId;
      }

      id = R.id.zm_unite_tv_error_tip;
      TextView zmUniteTvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (zmUniteTvErrorTip == null) {
        break missingId;
      }

      return new ZmUniteErrorTipLayoutBinding((ConstraintLayout) rootView, zmUniteBtnRefresh,
          zmUniteErrorTipsCl, zmUniteIvTip, zmUniteTvErrorTip);
    }
    // Only reached on a break, with id holding one of the three looked-up ids, never the
    // container's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

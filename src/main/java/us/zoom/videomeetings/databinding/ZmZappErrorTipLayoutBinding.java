/*
 * Binds zm_zapp_error_tip_layout, a ConstraintLayout root with a refresh button, a tip image and
 * an error text. inflate builds the root detached, optionally adds it to the given parent, then
 * calls bind. bind finds the three children in order, throws naming the first missing ID, and
 * stores the root both as rootView and as zmZappErrorTips.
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

public final class ZmZappErrorTipLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final AppCompatImageView ivTip;

  @NonNull
  public final TextView tvErrorTip;

  /**
   * Same object as rootView; the root's own ID is not looked up.
   */
  @NonNull
  public final ConstraintLayout zmZappErrorTips;

  private ZmZappErrorTipLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRefresh, @NonNull AppCompatImageView ivTip, @NonNull TextView tvErrorTip,
      @NonNull ConstraintLayout zmZappErrorTips) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.ivTip = ivTip;
    this.tvErrorTip = tvErrorTip;
    this.zmZappErrorTips = zmZappErrorTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmZappErrorTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmZappErrorTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true, a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.zm_zapp_error_tip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmZappErrorTipLayoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the missing view, for example ivTip
    // when btnRefresh was found but ivTip was not.
    int id;
    missingId: {
      id = R.id.btnRefresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.ivTip;
      AppCompatImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.tvErrorTip;
      TextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip == null) {
        break missingId;
      }

      // Cast rather than looked up, since findChildViewById searches the root's children and not
      // the root itself; throws ClassCastException if the root is another type.
      ConstraintLayout zmZappErrorTips = (ConstraintLayout) rootView;

      return new ZmZappErrorTipLayoutBinding((ConstraintLayout) rootView, btnRefresh, ivTip,
          tvErrorTip, zmZappErrorTips);
    }
    // Only reached by a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

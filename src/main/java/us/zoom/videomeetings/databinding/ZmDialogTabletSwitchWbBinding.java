/*
 * Binds the zm_dialog_tablet_switch_wb layout, under a ConstraintLayout root, to typed fields for
 * two AppCompatButtons, two AppCompatImageViews and three ZMTextViews. The inflate overloads
 * create the layout and pass its root to bind. bind resolves each child by id, in field order,
 * before calling the private constructor once. No state beyond these references is kept, and bind
 * either returns a complete binding or throws.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;

public final class ZmDialogTabletSwitchWbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnDontShow and btnUseOld are AppCompatButton fields, so the views with these ids must be that
   * class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatButton btnDontShow;

  @NonNull
  public final AppCompatButton btnUseOld;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final ZMTextView tvDialogMsg;

  @NonNull
  public final ZMTextView tvDialogTitle;

  @NonNull
  public final ZMTextView tvSetting;

  /**
   * Only bind calls this constructor, and only after every argument has passed its null check.
   */
  private ZmDialogTabletSwitchWbBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatButton btnDontShow, @NonNull final AppCompatButton btnUseOld,
      @NonNull final AppCompatImageView ivClose, @NonNull final AppCompatImageView ivSetting,
      @NonNull final ZMTextView tvDialogMsg, @NonNull final ZMTextView tvDialogTitle,
      @NonNull final ZMTextView tvSetting) {
    this.rootView = rootView;
    this.btnDontShow = btnDontShow;
    this.btnUseOld = btnUseOld;
    this.ivClose = ivClose;
    this.ivSetting = ivSetting;
    this.tvDialogMsg = tvDialogMsg;
    this.tvDialogTitle = tvDialogTitle;
    this.tvSetting = tvSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmDialogTabletSwitchWbBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes a null parent, so the root's own layout attributes are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmDialogTabletSwitchWbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because attachToParent is applied by hand below; bind then runs
    // whether or not the root was added.
    View root = inflater.inflate(R.layout.zm_dialog_tablet_switch_wb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmDialogTabletSwitchWbBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the lookup in progress, so on a break it names the missing view; for example,
      // ivClose is reported if both buttons were found but ivClose was not.
      id = R.id.btnDontShow;
      AppCompatButton btnDontShow = ViewBindings.findChildViewById(rootView, id);
      if (btnDontShow == null) {
        break missingId;
      }

      id = R.id.btnUseOld;
      AppCompatButton btnUseOld = ViewBindings.findChildViewById(rootView, id);
      if (btnUseOld == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.tvDialogMsg;
      ZMTextView tvDialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMsg == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      ZMTextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvSetting;
      ZMTextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      return new ZmDialogTabletSwitchWbBinding((ConstraintLayout) rootView, btnDontShow, btnUseOld,
          ivClose, ivSetting, tvDialogMsg, tvDialogTitle, tvSetting);
    }
    // The message carries the full resource name with package and entry, such as one ending in
    // id/tvSetting when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

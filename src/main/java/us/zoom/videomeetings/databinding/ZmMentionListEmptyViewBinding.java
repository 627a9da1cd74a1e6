/*
 * Binds the empty-state view of the mention list. inflate builds
 * R.layout.zm_mention_list_empty_view and passes its root to bind. bind finds the icon, the tips
 * text and the tips description by id, and wraps them with the ConstraintLayout root. It checks
 * the children in that order and stops at the first missing one, throwing an exception that names
 * its resource.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;

public final class ZmMentionListEmptyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView mlTvEmptyIcon;

  @NonNull
  public final ZMTextView mlTvEmptyTips;

  @NonNull
  public final ZMTextView mlTvEmptyTipsDesc;

  private ZmMentionListEmptyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mlTvEmptyIcon, @NonNull ZMTextView mlTvEmptyTips,
      @NonNull ZMTextView mlTvEmptyTipsDesc) {
    this.rootView = rootView;
    this.mlTvEmptyIcon = mlTvEmptyIcon;
    this.mlTvEmptyTips = mlTvEmptyTips;
    this.mlTvEmptyTipsDesc = mlTvEmptyTipsDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMentionListEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent. The root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMentionListEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only provides layout params for the root. The root is attached below only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.zm_mention_list_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMentionListEmptyViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.ml_tv_empty_icon;
      AppCompatImageView mlTvEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (mlTvEmptyIcon == null) {
        break missingId;
      }

      id = R.id.ml_tv_empty_tips;
      ZMTextView mlTvEmptyTips = ViewBindings.findChildViewById(rootView, id);
      if (mlTvEmptyTips == null) {
        break missingId;
      }

      id = R.id.ml_tv_empty_tips_desc;
      ZMTextView mlTvEmptyTipsDesc = ViewBindings.findChildViewById(rootView, id);
      if (mlTvEmptyTipsDesc == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even after all
      // three children were found.
      return new ZmMentionListEmptyViewBinding((ConstraintLayout) rootView, mlTvEmptyIcon,
          mlTvEmptyTips, mlTvEmptyTipsDesc);
    }
    // Example: with the icon present but ml_tv_empty_tips absent, the first check passes and the
    // second breaks out. id then names ml_tv_empty_tips in the message, and the description view
    // is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

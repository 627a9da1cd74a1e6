/*
 * Binds the multitasking top bar layout, a ConstraintLayout root holding image buttons, a text
 * button and two title text views, to typed fields. inflate builds the tree from
 * R.layout.zm_layout_multitasking_topbar and passes its root to bind. bind checks each required
 * child by id in a fixed order and throws with the name of the first id it cannot find. The root
 * is stored twice, once as rootView and once as clMultitaskingTopbarRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.videomeetings.R;

/**
 * Instances come only from inflate or bind, and every field is final once the private constructor
 * has run.
 */
public final class ZmLayoutMultitaskingTopbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnShowAllGroups;

  @NonNull
  public final ZMTextButton btnTextTopbarRight;

  @NonNull
  public final ImageButton btnTopbarLeftAction;

  @NonNull
  public final ImageButton btnTopbarRightAction;

  @NonNull
  public final ConstraintLayout clMultitaskingTopbarRoot;

  @NonNull
  public final ImageButton ibtnTopbarLeftClose;

  @NonNull
  public final ImageButton ibtnTopbarRightMore;

  @NonNull
  public final ZMCommonTextView tvTopbarSubtitle;

  @NonNull
  public final ZMDynTextSizeTextView tvTopbarTopTitle;

  /**
   * Stores the references as given, with no checks. The null checks all happen in bind before this
   * is called.
   */
  private ZmLayoutMultitaskingTopbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnShowAllGroups, @NonNull ZMTextButton btnTextTopbarRight,
      @NonNull ImageButton btnTopbarLeftAction, @NonNull ImageButton btnTopbarRightAction,
      @NonNull ConstraintLayout clMultitaskingTopbarRoot, @NonNull ImageButton ibtnTopbarLeftClose,
      @NonNull ImageButton ibtnTopbarRightMore, @NonNull ZMCommonTextView tvTopbarSubtitle,
      @NonNull ZMDynTextSizeTextView tvTopbarTopTitle) {
    this.rootView = rootView;
    this.btnShowAllGroups = btnShowAllGroups;
    this.btnTextTopbarRight = btnTextTopbarRight;
    this.btnTopbarLeftAction = btnTopbarLeftAction;
    this.btnTopbarRightAction = btnTopbarRightAction;
    this.clMultitaskingTopbarRoot = clMultitaskingTopbarRoot;
    this.ibtnTopbarLeftClose = ibtnTopbarLeftClose;
    this.ibtnTopbarRightMore = ibtnTopbarRightMore;
    this.tvTopbarSubtitle = tvTopbarSubtitle;
    this.tvTopbarTopTitle = tvTopbarTopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLayoutMultitaskingTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means layout_ attributes on the layout root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutMultitaskingTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned root is this layout's own root even when a
    // parent is given.
    View root = inflater.inflate(R.layout.zm_layout_multitasking_topbar, parent, false);
    // Attaching to a null parent with attachToParent true throws NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmLayoutMultitaskingTopbarBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported by id.
    int id;
    // Each lookup first stores its id, so a break out of this block leaves the failing id for the
    // message after it.
    missingId: {
      id = R.id.btn_show_all_groups;
      ImageButton btnShowAllGroups = ViewBindings.findChildViewById(rootView, id);
      if (btnShowAllGroups == null) {
        break missingId;
      }

      id = R.id.btn_text_topbar_right;
      ZMTextButton btnTextTopbarRight = ViewBindings.findChildViewById(rootView, id);
      if (btnTextTopbarRight == null) {
        break missingId;
      }

      id = R.id.btn_topbar_left_action;
      ImageButton btnTopbarLeftAction = ViewBindings.findChildViewById(rootView, id);
      if (btnTopbarLeftAction == null) {
        break missingId;
      }

      id = R.id.btn_topbar_right_action;
      ImageButton btnTopbarRightAction = ViewBindings.findChildViewById(rootView, id);
      if (btnTopbarRightAction == null) {
        break missingId;
      }

      // Taken from the root itself, not looked up, so it has no null check. The cast runs before
      // the last four lookups, so a root that is not a ConstraintLayout throws ClassCastException
      // even if later children are missing.
      ConstraintLayout clMultitaskingTopbarRoot = (ConstraintLayout) rootView;

      id = R.id.ibtn_topbar_left_close;
      ImageButton ibtnTopbarLeftClose = ViewBindings.findChildViewById(rootView, id);
      if (ibtnTopbarLeftClose == null) {
        break missingId;
      }

      id = R.id.ibtn_topbar_right_more;
      ImageButton ibtnTopbarRightMore = ViewBindings.findChildViewById(rootView, id);
      if (ibtnTopbarRightMore == null) {
        break missingId;
      }

      id = R.id.tv_topbar_subtitle;
      ZMCommonTextView tvTopbarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopbarSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_topbar_top_title;
      // A view with this id but another class fails the cast implied by the typed assignment,
      // rather than counting as missing.
      ZMDynTextSizeTextView tvTopbarTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopbarTopTitle == null) {
        break missingId;
      }

      return new ZmLayoutMultitaskingTopbarBinding((ConstraintLayout) rootView, btnShowAllGroups,
          btnTextTopbarRight, btnTopbarLeftAction, btnTopbarRightAction, clMultitaskingTopbarRoot,
          ibtnTopbarLeftClose, ibtnTopbarRightMore, tvTopbarSubtitle, tvTopbarTopTitle);
    }
    // Reached only through a break. For example, if ibtn_topbar_left_close is absent, id is
    // R.id.ibtn_topbar_left_close and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, not as a layout-specific exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

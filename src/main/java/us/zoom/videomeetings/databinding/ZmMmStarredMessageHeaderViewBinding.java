/*
 * Binds the zm_mm_starred_message_header_view layout, a ConstraintLayout root with an avatar, two
 * image buttons, text and ellipsis text views, two Barrier helpers and a ViewStub, and exposes
 * each as a final field. Both inflate overloads create the root detached from the parent and pass
 * it to bind. bind resolves all twelve children in a fixed order before calling the private
 * constructor. If any lookup returns null, construction stops and a NullPointerException names
 * that child's resource ID, so a partly bound instance is never returned.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMEllipsisTextView;
import us.zoom.videomeetings.R;

public final class ZmMmStarredMessageHeaderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageButton btnMoreOpts;

  @NonNull
  public final ImageButton btnStarred;

  @NonNull
  public final LinearLayout firstLineLeft;

  /**
   * Barrier is a ConstraintLayout helper view whose position follows the views it references; it
   * is looked up by ID like any other child and must exist in the layout.
   */
  @NonNull
  public final Barrier firstLineVerticalBarrier;

  @NonNull
  public final Barrier horizontalBarrier;

  @NonNull
  public final TextView prefixPostedBy;

  /**
   * A ViewStub placeholder; inflating a stub replaces it in the view tree, so this field keeps
   * referring to the stub itself, not to the view it produces.
   */
  @NonNull
  public final ViewStub subTitle1;

  @NonNull
  public final TextView tvEditedMark;

  @NonNull
  public final TextView tvUnreadMark;

  @NonNull
  public final ZMEllipsisTextView txtSessionLink;

  @NonNull
  public final ZMEllipsisTextView txtTime;

  /**
   * Only bind calls this, after all twelve lookups have succeeded, so every field set here is
   * non-null.
   */
  private ZmMmStarredMessageHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull ImageButton btnMoreOpts,
      @NonNull ImageButton btnStarred, @NonNull LinearLayout firstLineLeft,
      @NonNull Barrier firstLineVerticalBarrier, @NonNull Barrier horizontalBarrier,
      @NonNull TextView prefixPostedBy, @NonNull ViewStub subTitle1,
      @NonNull TextView tvEditedMark, @NonNull TextView tvUnreadMark,
      @NonNull ZMEllipsisTextView txtSessionLink, @NonNull ZMEllipsisTextView txtTime) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnMoreOpts = btnMoreOpts;
    this.btnStarred = btnStarred;
    this.firstLineLeft = firstLineLeft;
    this.firstLineVerticalBarrier = firstLineVerticalBarrier;
    this.horizontalBarrier = horizontalBarrier;
    this.prefixPostedBy = prefixPostedBy;
    this.subTitle1 = subTitle1;
    this.tvEditedMark = tvEditedMark;
    this.tvUnreadMark = tvUnreadMark;
    this.txtSessionLink = txtSessionLink;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmStarredMessageHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmStarredMessageHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only; attachment happens below so bind always receives
    // the ConstraintLayout root and not the parent.
    View root = inflater.inflate(R.layout.zm_mm_starred_message_header_view, parent, false);
    if (attachToParent) {
      // This line needs a non-null parent whenever attachToParent is true; a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmStarredMessageHeaderViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in the constructor's parameter order, so if several children are missing the
      // error names whichever comes first here, for example avatarView before txtTime.
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btnMoreOpts;
      ImageButton btnMoreOpts = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreOpts == null) {
        break missingId;
      }

      id = R.id.btnStarred;
      ImageButton btnStarred = ViewBindings.findChildViewById(rootView, id);
      if (btnStarred == null) {
        break missingId;
      }

      id = R.id.firstLineLeft;
      LinearLayout firstLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (firstLineLeft == null) {
        break missingId;
      }

      id = R.id.firstLineVerticalBarrier;
      Barrier firstLineVerticalBarrier = ViewBindings.findChildViewById(rootView, id);
      if (firstLineVerticalBarrier == null) {
        break missingId;
      }

      id = R.id.horizontalBarrier;
      Barrier horizontalBarrier = ViewBindings.findChildViewById(rootView, id);
      if (horizontalBarrier == null) {
        break missingId;
      }

      id = R.id.prefix_posted_by;
      TextView prefixPostedBy = ViewBindings.findChildViewById(rootView, id);
      if (prefixPostedBy == null) {
        break missingId;
      }

      id = R.id.subTitle1;
      // The stub is required like every other child; a root without a view carrying the subTitle1
      // ID takes the missing-ID path.
      ViewStub subTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (subTitle1 == null) {
        break missingId;
      }

      id = R.id.tvEditedMark;
      TextView tvEditedMark = ViewBindings.findChildViewById(rootView, id);
      if (tvEditedMark == null) {
        break missingId;
      }

      id = R.id.tvUnreadMark;
      TextView tvUnreadMark = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadMark == null) {
        break missingId;
      }

      id = R.id.txtSessionLink;
      ZMEllipsisTextView txtSessionLink = ViewBindings.findChildViewById(rootView, id);
      if (txtSessionLink == null) {
        break missingId;
      }

      id = R.id.txtTime;
      ZMEllipsisTextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout assumes the layout's top element is one; any other
      // type throws ClassCastException.
      return new ZmMmStarredMessageHeaderViewBinding((ConstraintLayout) rootView, avatarView,
          btnMoreOpts, btnStarred, firstLineLeft, firstLineVerticalBarrier, horizontalBarrier,
          prefixPostedBy, subTitle1, tvEditedMark, tvUnreadMark, txtSessionLink, txtTime);
    }
    // id still holds the failed lookup's ID because each break follows its own assignment;
    // getResourceName turns it into the package:id/name form, for example ending in id/txtTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

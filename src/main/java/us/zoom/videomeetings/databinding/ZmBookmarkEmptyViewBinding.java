/*
 * Binds a ConstraintLayout-rooted layout that shows an icon image and two text views, a tip and
 * its description. The inflate overloads create the tree from the layout resource and hand its
 * root to bind. bind checks that all three children are present and builds the object from them,
 * or throws naming the first absent id. A view tree that was already inflated can go straight to
 * bind. getRoot hands back the ConstraintLayout so the caller can add it to a parent.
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

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmBookmarkEmptyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView mlTvEmptyIcon;

  @NonNull
  public final ZMPrismTextView mlTvEmptyTips;

  @NonNull
  public final ZMPrismTextView mlTvEmptyTipsDesc;

  /**
   * Only bind calls this, so each field is known to be non-null once an instance exists.
   */
  private ZmBookmarkEmptyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mlTvEmptyIcon, @NonNull ZMPrismTextView mlTvEmptyTips,
      @NonNull ZMPrismTextView mlTvEmptyTipsDesc) {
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
  public static ZmBookmarkEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmBookmarkEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is always false, so the parent, when given, only shapes the
    // root's layout params and the returned view is the root itself; attaching happens separately
    // just below.
    View root = inflater.inflate(R.layout.zm_bookmark_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmBookmarkEmptyViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one ends in the exception below.
    int id;
    // The checks run in the order listed, and id always holds the id of the lookup in progress;
    // for example, if only the description is absent, the first two lookups pass and the exception
    // names ml_tv_empty_tips_desc.
    missingId: {
      id = R.id.ml_tv_empty_icon;
      AppCompatImageView mlTvEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (mlTvEmptyIcon == null) {
        break missingId;
      }

      id = R.id.ml_tv_empty_tips;
      ZMPrismTextView mlTvEmptyTips = ViewBindings.findChildViewById(rootView, id);
      if (mlTvEmptyTips == null) {
        break missingId;
      }

      id = R.id.ml_tv_empty_tips_desc;
      ZMPrismTextView mlTvEmptyTipsDesc = ViewBindings.findChildViewById(rootView, id);
      if (mlTvEmptyTipsDesc == null) {
        break missingId;
      }

      // The root passed in has to be a ConstraintLayout, or this cast throws ClassCastException
      // after the lookups succeed.
      return new ZmBookmarkEmptyViewBinding((ConstraintLayout) rootView, mlTvEmptyIcon,
          mlTvEmptyTips, mlTvEmptyTipsDesc);
    }
    // The id left over from the failed lookup is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a tip layout whose root frame holds a button, a linear tip view and three text views.
 * inflate builds the tree and hands its root to bind. bind finds the five children by id and
 * throws with the missing id's name if any is absent. tipContainer is the root itself, so it and
 * getRoot return the same frame.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.videomeetings.R;

public final class NewCohostTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ZMPrismButton btnGotIt;

  /**
   * Same object as rootView; bind sets it from the root instead of looking it up.
   */
  @NonNull
  public final FrameLayout tipContainer;

  @NonNull
  public final LinearLayout tipView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNewBadge;

  @NonNull
  public final TextView tvTitle;

  private NewCohostTipBinding(@NonNull FrameLayout rootView, @NonNull ZMPrismButton btnGotIt,
      @NonNull FrameLayout tipContainer, @NonNull LinearLayout tipView, @NonNull TextView tvDesc,
      @NonNull TextView tvNewBadge, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.tipContainer = tipContainer;
    this.tipView = tipView;
    this.tvDesc = tvDesc;
    this.tvNewBadge = tvNewBadge;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCohostTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it
   * otherwise.
   */
  @NonNull
  public static NewCohostTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_cohost_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order btn_got_it, tip_view, tv_desc, tv_new_badge, tv_title. When several
   * views are absent, only the first of them is reported.
   */
  @NonNull
  public static NewCohostTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_got_it;
      ZMPrismButton btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      // The container is the root view, so it is cast rather than searched; it needs no null check
      // and can never be reported missing. If the root is not a FrameLayout, this cast throws.
      FrameLayout tipContainer = (FrameLayout) rootView;

      id = R.id.tip_view;
      LinearLayout tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_new_badge;
      TextView tvNewBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvNewBadge == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once more by way of tipContainer, so both
      // fields hold the same frame.
      return new NewCohostTipBinding((FrameLayout) rootView, btnGotIt, tipContainer, tipView, tvDesc,
          tvNewBadge, tvTitle);
    }
    // Reached only through a break; id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the zm_fragment_pbx_history_cover_summary_full layout and exposes eighteen
 * views under a LinearLayout root. These include back, copy, edit and share image buttons, two
 * vote images, a title bar panel, text views with their tags, and a divider. Each inflate overload
 * forwards its root to bind. Bind performs eighteen id searches in a fixed order and returns a
 * binding only if every one finds its view. The first failure stops the search and becomes a
 * NullPointerException that names the missing resource.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmFragmentPbxHistoryCoverSummaryFullBinding implements ViewBinding {
  /**
   * getRoot returns this; bind sets it by casting the given view, so a root that is not a
   * LinearLayout throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnCopy;

  /**
   * Typed as ImageView, not ImageButton, because bind looks it up with that type; btnUpVote is the
   * same.
   */
  @NonNull
  public final ImageView btnDownVote;

  @NonNull
  public final ImageButton btnEdit;

  @NonNull
  public final ImageButton btnShare;

  @NonNull
  public final ImageView btnUpVote;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  /**
   * The TextViews from here to tvTitle are exposed as plain references. Filling and showing them
   * is left to the caller.
   */
  @NonNull
  public final TextView tvEditedTag;

  @NonNull
  public final TextView tvNextSteps;

  @NonNull
  public final TextView tvNextStepsTag;

  @NonNull
  public final TextView tvQuickRecap;

  @NonNull
  public final TextView tvQuickRecapTag;

  @NonNull
  public final TextView tvRateTag;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvSummaryTag;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Private; bind is the only caller and passes eighteen views already known to be non-null.
   */
  private ZmFragmentPbxHistoryCoverSummaryFullBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageButton btnCopy, @NonNull ImageView btnDownVote,
      @NonNull ImageButton btnEdit, @NonNull ImageButton btnShare, @NonNull ImageView btnUpVote,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull TextView tvEditedTag,
      @NonNull TextView tvNextSteps, @NonNull TextView tvNextStepsTag,
      @NonNull TextView tvQuickRecap, @NonNull TextView tvQuickRecapTag,
      @NonNull TextView tvRateTag, @NonNull TextView tvSummary, @NonNull TextView tvSummaryTag,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCopy = btnCopy;
    this.btnDownVote = btnDownVote;
    this.btnEdit = btnEdit;
    this.btnShare = btnShare;
    this.btnUpVote = btnUpVote;
    this.panelTitleBar = panelTitleBar;
    this.tvEditedTag = tvEditedTag;
    this.tvNextSteps = tvNextSteps;
    this.tvNextStepsTag = tvNextStepsTag;
    this.tvQuickRecap = tvQuickRecap;
    this.tvQuickRecapTag = tvQuickRecapTag;
    this.tvRateTag = tvRateTag;
    this.tvSummary = tvSummary;
    this.tvSummaryTag = tvSummaryTag;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentPbxHistoryCoverSummaryFullBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPbxHistoryCoverSummaryFullBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, since inflating with attach set would return the
    // parent instead of the layout's root. Attaching is done separately below.
    View root = inflater.inflate(R.layout.zm_fragment_pbx_history_cover_summary_full, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentPbxHistoryCoverSummaryFullBinding bind(@NonNull View rootView) {
    // id holds the first missing view's id for the error below.
    int id;
    // Each step stores its id before searching, and a null result breaks out of this labeled block
    // to the throw. The order here decides which view is reported when several are missing.
    // Example: if tvRateTag and viewDivider are both absent, the break occurs at tvRateTag, the
    // thirteenth search, and viewDivider is never checked.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCopy;
      ImageButton btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnDownVote;
      ImageView btnDownVote = ViewBindings.findChildViewById(rootView, id);
      if (btnDownVote == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      ImageButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnUpVote;
      ImageView btnUpVote = ViewBindings.findChildViewById(rootView, id);
      if (btnUpVote == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.tvEditedTag;
      TextView tvEditedTag = ViewBindings.findChildViewById(rootView, id);
      if (tvEditedTag == null) {
        break missingId;
      }

      id = R.id.tvNextSteps;
      TextView tvNextSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvNextSteps == null) {
        break missingId;
      }

      id = R.id.tvNextStepsTag;
      TextView tvNextStepsTag = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStepsTag == null) {
        break missingId;
      }

      id = R.id.tvQuickRecap;
      TextView tvQuickRecap = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickRecap == null) {
        break missingId;
      }

      id = R.id.tvQuickRecapTag;
      TextView tvQuickRecapTag = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickRecapTag == null) {
        break missingId;
      }

      id = R.id.tvRateTag;
      TextView tvRateTag = ViewBindings.findChildViewById(rootView, id);
      if (tvRateTag == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tvSummaryTag;
      TextView tvSummaryTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTag == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only after all eighteen searches return views; the cast fixes the root type here.
      return new ZmFragmentPbxHistoryCoverSummaryFullBinding((LinearLayout) rootView, btnBack,
          btnCopy, btnDownVote, btnEdit, btnShare, btnUpVote, panelTitleBar, tvEditedTag,
          tvNextSteps, tvNextStepsTag, tvQuickRecap, tvQuickRecapTag, tvRateTag, tvSummary,
          tvSummaryTag, tvTime, tvTitle, viewDivider);
    }
    // Turns the id left over from the failed search into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the common emoji panel layout: a LinearLayout root with twenty-one
 * required children. These are the seventeen also bound by the multi-task panel, plus anchorView
 * and three search views: the search field, its clear button and their container. Both inflate
 * overloads inflate the layout unattached and give its root to bind. bind checks each child in a
 * fixed order and throws, naming the first one missing, before building the holder. All fields are
 * final, so one binding belongs to exactly one inflated tree.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMEditText;
import us.zoom.videomeetings.R;

public final class ZmMmEmojiCommonPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout anchorView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final TextView btnStartUse;

  /**
   * Found under the resource id emoji_search_clear, not a camelCase id. When tracing a failure
   * message back to the layout, search for that id rather than the field name.
   */
  @NonNull
  public final ImageButton emojiSearchClear;

  /**
   * Typed as ZMEditText. If the view at emoji_search_edit_text is of some other class, bind fails
   * with ClassCastException at its assignment instead of reporting a missing view.
   */
  @NonNull
  public final ZMEditText emojiSearchEditText;

  @NonNull
  public final RelativeLayout panelDownloadError;

  @NonNull
  public final LinearLayout panelDownloadIng;

  @NonNull
  public final LinearLayout panelEmojiCategories;

  @NonNull
  public final LinearLayout panelEmojiOne;

  @NonNull
  public final RelativeLayout panelEmojiOneUninstall;

  @NonNull
  public final RecyclerView panelEmojiRecyclerView;

  @NonNull
  public final LinearLayout panelEmojis;

  @NonNull
  public final LinearLayout panelInstall;

  @NonNull
  public final LinearLayout panelInstallIng;

  @NonNull
  public final LinearLayout panelNoInstall;

  @NonNull
  public final LinearLayout panelZoomEmojis;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Bound from the resource id rl_emoji_search; like the two search views, the field name differs
   * in form from its id.
   */
  @NonNull
  public final RelativeLayout rlEmojiSearch;

  @NonNull
  public final TextView txtDownloadError;

  @NonNull
  public final TextView txtProcess;

  /**
   * Private, so instances come only from bind, which has already confirmed that all twenty-one
   * children are non-null.
   */
  private ZmMmEmojiCommonPanelBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout anchorView, @NonNull TextView btnCancel, @NonNull Button btnRetry,
      @NonNull TextView btnStartUse, @NonNull ImageButton emojiSearchClear,
      @NonNull ZMEditText emojiSearchEditText, @NonNull RelativeLayout panelDownloadError,
      @NonNull LinearLayout panelDownloadIng, @NonNull LinearLayout panelEmojiCategories,
      @NonNull LinearLayout panelEmojiOne, @NonNull RelativeLayout panelEmojiOneUninstall,
      @NonNull RecyclerView panelEmojiRecyclerView, @NonNull LinearLayout panelEmojis,
      @NonNull LinearLayout panelInstall, @NonNull LinearLayout panelInstallIng,
      @NonNull LinearLayout panelNoInstall, @NonNull LinearLayout panelZoomEmojis,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlEmojiSearch,
      @NonNull TextView txtDownloadError, @NonNull TextView txtProcess) {
    this.rootView = rootView;
    this.anchorView = anchorView;
    this.btnCancel = btnCancel;
    this.btnRetry = btnRetry;
    this.btnStartUse = btnStartUse;
    this.emojiSearchClear = emojiSearchClear;
    this.emojiSearchEditText = emojiSearchEditText;
    this.panelDownloadError = panelDownloadError;
    this.panelDownloadIng = panelDownloadIng;
    this.panelEmojiCategories = panelEmojiCategories;
    this.panelEmojiOne = panelEmojiOne;
    this.panelEmojiOneUninstall = panelEmojiOneUninstall;
    this.panelEmojiRecyclerView = panelEmojiRecyclerView;
    this.panelEmojis = panelEmojis;
    this.panelInstall = panelInstall;
    this.panelInstallIng = panelInstallIng;
    this.panelNoInstall = panelNoInstall;
    this.panelZoomEmojis = panelZoomEmojis;
    this.progressBar = progressBar;
    this.rlEmojiSearch = rlEmojiSearch;
    this.txtDownloadError = txtDownloadError;
    this.txtProcess = txtProcess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmEmojiCommonPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmEmojiCommonPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so parent only supplies layout params. A true attachToParent needs
    // a non-null parent, because the addView below dereferences it.
    View root = inflater.inflate(R.layout.zm_mm_emoji_common_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmEmojiCommonPanelBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so a break reports exactly that view. For example, if
    // anchorView is absent, the first lookup breaks with id at R.id.anchorView, and none of the
    // other twenty lookups run.
    int id;
    missingId: {
      // Order matters only for reporting: with several views missing, the earliest one in this
      // sequence is the one named.
      id = R.id.anchorView;
      FrameLayout anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btnStartUse;
      TextView btnStartUse = ViewBindings.findChildViewById(rootView, id);
      if (btnStartUse == null) {
        break missingId;
      }

      // Looks up a snake_case resource id and stores the view in a camelCase local. The exception
      // text shows the resource form emoji_search_clear.
      id = R.id.emoji_search_clear;
      ImageButton emojiSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (emojiSearchClear == null) {
        break missingId;
      }

      id = R.id.emoji_search_edit_text;
      ZMEditText emojiSearchEditText = ViewBindings.findChildViewById(rootView, id);
      if (emojiSearchEditText == null) {
        break missingId;
      }

      id = R.id.panelDownloadError;
      RelativeLayout panelDownloadError = ViewBindings.findChildViewById(rootView, id);
      if (panelDownloadError == null) {
        break missingId;
      }

      id = R.id.panelDownloadIng;
      LinearLayout panelDownloadIng = ViewBindings.findChildViewById(rootView, id);
      if (panelDownloadIng == null) {
        break missingId;
      }

      id = R.id.panelEmojiCategories;
      LinearLayout panelEmojiCategories = ViewBindings.findChildViewById(rootView, id);
      if (panelEmojiCategories == null) {
        break missingId;
      }

      id = R.id.panelEmojiOne;
      LinearLayout panelEmojiOne = ViewBindings.findChildViewById(rootView, id);
      if (panelEmojiOne == null) {
        break missingId;
      }

      id = R.id.panelEmojiOneUninstall;
      RelativeLayout panelEmojiOneUninstall = ViewBindings.findChildViewById(rootView, id);
      if (panelEmojiOneUninstall == null) {
        break missingId;
      }

      id = R.id.panelEmojiRecyclerView;
      RecyclerView panelEmojiRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (panelEmojiRecyclerView == null) {
        break missingId;
      }

      id = R.id.panelEmojis;
      LinearLayout panelEmojis = ViewBindings.findChildViewById(rootView, id);
      if (panelEmojis == null) {
        break missingId;
      }

      id = R.id.panelInstall;
      LinearLayout panelInstall = ViewBindings.findChildViewById(rootView, id);
      if (panelInstall == null) {
        break missingId;
      }

      id = R.id.panelInstallIng;
      LinearLayout panelInstallIng = ViewBindings.findChildViewById(rootView, id);
      if (panelInstallIng == null) {
        break missingId;
      }

      id = R.id.panelNoInstall;
      LinearLayout panelNoInstall = ViewBindings.findChildViewById(rootView, id);
      if (panelNoInstall == null) {
        break missingId;
      }

      id = R.id.panelZoomEmojis;
      LinearLayout panelZoomEmojis = ViewBindings.findChildViewById(rootView, id);
      if (panelZoomEmojis == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_emoji_search;
      RelativeLayout rlEmojiSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlEmojiSearch == null) {
        break missingId;
      }

      id = R.id.txtDownloadError;
      TextView txtDownloadError = ViewBindings.findChildViewById(rootView, id);
      if (txtDownloadError == null) {
        break missingId;
      }

      id = R.id.txtProcess;
      TextView txtProcess = ViewBindings.findChildViewById(rootView, id);
      if (txtProcess == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after every lookup succeeds, so a wrong root type
      // throws ClassCastException and not the missing-view error.
      return new ZmMmEmojiCommonPanelBinding((LinearLayout) rootView, anchorView, btnCancel,
          btnRetry, btnStartUse, emojiSearchClear, emojiSearchEditText, panelDownloadError,
          panelDownloadIng, panelEmojiCategories, panelEmojiOne, panelEmojiOneUninstall,
          panelEmojiRecyclerView, panelEmojis, panelInstall, panelInstallIng, panelNoInstall,
          panelZoomEmojis, progressBar, rlEmojiSearch, txtDownloadError, txtProcess);
    }
    // Turns the failing numeric id into its full resource name so the NullPointerException message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

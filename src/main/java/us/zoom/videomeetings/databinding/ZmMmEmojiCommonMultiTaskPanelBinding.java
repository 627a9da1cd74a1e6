/*
 * Gives typed access to the multi-task emoji panel layout: a LinearLayout root with seventeen
 * required children, among them buttons, nested panels, a RecyclerView, a ProgressBar and text
 * views. Both inflate overloads inflate the layout unattached and hand its root to bind. bind
 * finds the children one by one in a fixed order. If any is absent it throws, naming that view's
 * resource. Otherwise it passes all of them to the private constructor. Every field is final and
 * set once, so a binding stays tied to the single view tree it was built from.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmMmEmojiCommonMultiTaskPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnCancel and btnStartUse are typed as TextView while btnRetry is a Button. The field type
   * decides which methods callers can reach without a cast, and the layout must declare a
   * compatible class at each id.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final TextView btnStartUse;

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

  /**
   * The binding only finds this list. Callers must attach an adapter and a layout manager
   * themselves, because nothing here sets either.
   */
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

  @NonNull
  public final TextView txtDownloadError;

  @NonNull
  public final TextView txtProcess;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument is non-null.
   */
  private ZmMmEmojiCommonMultiTaskPanelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull Button btnRetry, @NonNull TextView btnStartUse,
      @NonNull RelativeLayout panelDownloadError, @NonNull LinearLayout panelDownloadIng,
      @NonNull LinearLayout panelEmojiCategories, @NonNull LinearLayout panelEmojiOne,
      @NonNull RelativeLayout panelEmojiOneUninstall, @NonNull RecyclerView panelEmojiRecyclerView,
      @NonNull LinearLayout panelEmojis, @NonNull LinearLayout panelInstall,
      @NonNull LinearLayout panelInstallIng, @NonNull LinearLayout panelNoInstall,
      @NonNull LinearLayout panelZoomEmojis, @NonNull ProgressBar progressBar,
      @NonNull TextView txtDownloadError, @NonNull TextView txtProcess) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRetry = btnRetry;
    this.btnStartUse = btnStartUse;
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
    this.txtDownloadError = txtDownloadError;
    this.txtProcess = txtProcess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmEmojiCommonMultiTaskPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is left unattached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmEmojiCommonMultiTaskPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so parent only supplies layout params. The attach
    // happens separately by addView, which needs parent to be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.zm_mm_emoji_common_multi_task_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmEmojiCommonMultiTaskPanelBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so on a break it names the failing view. For example, if
    // btnCancel and btnRetry exist but btnStartUse does not, id is R.id.btnStartUse, the message
    // names it, and the remaining fourteen lookups are skipped.
    int id;
    missingId: {
      // Lookups run in field order, so when several children are missing only the first one in
      // this order is reported.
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

      // The root is cast only here, after all seventeen lookups succeed. A root that is not a
      // LinearLayout therefore raises ClassCastException rather than the missing-view error.
      return new ZmMmEmojiCommonMultiTaskPanelBinding((LinearLayout) rootView, btnCancel, btnRetry,
          btnStartUse, panelDownloadError, panelDownloadIng, panelEmojiCategories, panelEmojiOne,
          panelEmojiOneUninstall, panelEmojiRecyclerView, panelEmojis, panelInstall, panelInstallIng,
          panelNoInstall, panelZoomEmojis, progressBar, txtDownloadError, txtProcess);
    }
    // Resolves the numeric id to its resource name for a readable failure message, then throws
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

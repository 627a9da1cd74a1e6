/*
 * Inflates or wraps a FrameLayout-rooted layout that holds a ProgressBar and a ZmSafeWebView, and
 * hands both out as typed fields. Inflation goes through the three-argument inflate, which
 * inflates detached and then calls bind. bind resolves each child id in order and either builds
 * the binding or throws a NullPointerException naming the first id it could not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.videomeetings.R;

public final class ZmOfflineWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar marketNoticeWebProgress;

  @NonNull
  public final ZmSafeWebView marketNoticeWebviewPage;

  private ZmOfflineWebviewBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar marketNoticeWebProgress,
      @NonNull ZmSafeWebView marketNoticeWebviewPage) {
    this.rootView = rootView;
    this.marketNoticeWebProgress = marketNoticeWebProgress;
    this.marketNoticeWebviewPage = marketNoticeWebviewPage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmOfflineWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmOfflineWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_offline_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmOfflineWebviewBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.market_notice_web_progress;
      ProgressBar marketNoticeWebProgress = ViewBindings.findChildViewById(rootView, id);
      if (marketNoticeWebProgress == null) {
        break missingId;
      }

      // The progress bar is looked up first and the web view second. If both are missing, the
      // error names market_notice_web_progress, because that is the value still held in id when
      // the block is left.
      id = R.id.market_notice_webview_page;
      ZmSafeWebView marketNoticeWebviewPage = ViewBindings.findChildViewById(rootView, id);
      if (marketNoticeWebviewPage == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, so passing a view of another type to bind fails with
      // a ClassCastException, but only after both children were found.
      return new ZmOfflineWebviewBinding((FrameLayout) rootView, marketNoticeWebProgress,
          marketNoticeWebviewPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

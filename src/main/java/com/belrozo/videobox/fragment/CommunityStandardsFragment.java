/*
 * Full-screen page that loads the community standards URL in a pooled WebView, with a top bar and
 * a loading bar. onCreateView inflates the layout and takes the WebView from PooledWebviewParent;
 * if either step fails it shows an error toast and closes. It also wires the WebView callbacks, so
 * page start shows the bar, progress updates it and page finish hides it. The URL is loaded in
 * onResume, so each resume reloads the page. Back and cancel on the top bar, and every dismiss
 * call, finish the fragment through finishFragment.
 */
package com.belrozo.videobox.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.util.ActivityStateHelper;

import us.zoom.core.helper.Logger2;
import us.zoom.hybrid.safeweb.core.PooledWebviewParent;
import us.zoom.libtools.utils.WebSettingsUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;

public class CommunityStandardsFragment extends ZMDialogFragment {
  private static final String TAG = "CommunityStandardsFragment";

  private ZMPrismDefaultTopBar topBar;
  private WebView webView;
  private ProgressBar progressBar;

  /**
   * A null target fragment opens nothing; otherwise the page starts through SimpleActivity with
   * empty arguments.
   */
  public static void show(Fragment targetFragment) {
    if (targetFragment == null)
      return;

    Bundle args = new Bundle();
    SimpleActivity.show(targetFragment, CommunityStandardsFragment.class.getName(), args, 0,
        3, 0);
  }

  private void showProgress() {
    progressBar.setVisibility(View.VISIBLE);
    progressBar.setProgress(0);
  }

  private void hideProgress() {
    progressBar.setVisibility(View.GONE);
  }

  private void updateProgress(WebView view, int newProgress) {
    // Only values strictly between 0 and 100 are shown, while 0 and 100 reset the bar to 0. For
    // example, 45 shows 45 and 100 shows 0.
    if (newProgress < 100 && newProgress > 0) {
      progressBar.setProgress(newProgress);
    } else {
      progressBar.setProgress(0);
    }
  }

  private void closeFromTopBar() {
    dismiss();
  }

  @Override
  public void dismiss() {
    // dismiss is routed to finishFragment(true), so every close path, including the failures in
    // onCreateView, ends the fragment the same way.
    finishFragment(true);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {

    View contentView = null;

    // Inflation failures are logged and then handled as a null view below.
    try {
      contentView = inflater.inflate(R.layout.zm_community_standards, null);
    } catch (Exception e) {
      Logger2.error(TAG, "inflate fail may do not have webview e:" + e);
    }
    if (contentView == null) {
      ZmToast.show(R.string.zm_alert_unknown_error);
      dismiss();
      return null;
    }
    PooledWebviewParent pagedWebview = contentView.findViewById(R.id.webviewPage);
    webView = pagedWebview.getSafeWebview();
    // Without a usable WebView the page cannot load, so the user sees an error toast and the
    // fragment finishes without returning a view.
    if (webView == null) {
      ZmToast.show(R.string.zm_alert_unknown_error);
      dismiss();
      return null;
    }
    // Ties the pooled WebView to the fragment's view lifecycle.
    pagedWebview.setLifecyceOwner(getViewLifecycleOwner());
    progressBar = contentView.findViewById(R.id.webLoadingProgress);

    topBar = contentView.findViewById(R.id.topBar);

    if (topBar != null) {
      topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
        @Override
        public void onBack() {
          closeFromTopBar();
        }

        @Override
        public void onCancel() {
          closeFromTopBar();
        }
      });
    }

    // Stays hidden until onPageStarted shows it.
    progressBar.setVisibility(View.GONE);

    // Settings are skipped in the layout editor. Otherwise the lock-down defaults are applied
    // first, and then JavaScript, zoom and automatic image loading are switched on.
    if (!contentView.isInEditMode()) {
      WebSettings settings = WebSettingsUtils.lockDownWebSettings(webView.getSettings());
      settings.setJavaScriptEnabled(true);
      settings.setSupportZoom(true);
      settings.setLoadsImagesAutomatically(true);
    }
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        hideProgress();
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        showProgress();
      }

    });
    webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        updateProgress(view, newProgress);
      }
    });


    return contentView;
  }

  @Override
  public void onResume() {
    super.onResume();

    // webView is null when onCreateView bailed out before getting a WebView, and then nothing is
    // loaded.
    if (webView != null) {
      webView.loadUrl(ActivityStateHelper.getCommunityStandardsUrl());
    }

  }
}

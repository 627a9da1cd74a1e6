package com.belrozo.videobox.billing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * What SubscriptionCancelWebViewFragment forwards its lifecycle, permission results and back presses to. It shows
 * the page at the fragment's URL_KEY argument in a plain web view (no res-sdk layout is named for this page; the
 * cancel page's own web bridge is not rebuilt here). Hooks with nothing of their own to do do nothing.
 */
public class SubscriptionCancelWebViewPresenter {
    @NonNull
    private final SubscriptionCancelWebViewFragment fragment;
    @Nullable
    private WebView webView;

    public SubscriptionCancelWebViewPresenter(@NonNull SubscriptionCancelWebViewFragment fragment) {
        this.fragment = fragment;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
    }

    @NonNull
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        Bundle args = fragment.getArguments();
        String url = args == null ? null : args.getString(SubscriptionCancelWebViewFragment.URL_KEY);
        if (url != null && !url.isEmpty()) {
            webView.loadUrl(url);
        }
        return webView;
    }

    public void onResume() {
        if (webView != null) {
            webView.onResume();
        }
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    public void onDestroy() {
    }

    /** Steps back through the page history while there is one; otherwise the host handles the back press. */
    public boolean handleBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}

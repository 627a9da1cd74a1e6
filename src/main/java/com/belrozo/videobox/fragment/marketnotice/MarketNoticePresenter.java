package com.belrozo.videobox.fragment.marketnotice;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.io.File;

import us.zoom.libtools.utils.StringUtils;

/**
 * Content of the market notice fragments (full screen, dialog, bottom sheet): the notice's
 * downloaded offline page, whose local file path MarketPromptManager puts in the arguments as
 * "offlineHtmlUrl", shown in a web view.
 */
public class MarketNoticePresenter {
    private static final String ARG_OFFLINE_HTML_URL = "offlineHtmlUrl";

    @NonNull
    private final Fragment fragment;
    @Nullable
    private String offlineHtmlUrl;
    @Nullable
    private WebView webView;

    public MarketNoticePresenter(@NonNull Fragment fragment) {
        this.fragment = fragment;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle args = fragment.getArguments();
        offlineHtmlUrl = args == null ? null : args.getString(ARG_OFFLINE_HTML_URL);
    }

    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView view = new WebView(inflater.getContext());
        if (!StringUtils.isEmptyOrNull(offlineHtmlUrl)) {
            // The page is a local file, so file access is needed to load it.
            view.getSettings().setAllowFileAccess(true);
            view.loadUrl(Uri.fromFile(new File(offlineHtmlUrl)).toString());
        }
        webView = view;
        return view;
    }

    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }
}

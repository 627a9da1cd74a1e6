/*
 * Shows an open-source notices page in a pooled WebView inside a dialog fragment that is opened
 * through SimpleActivity. onCreateView builds the page and stores webView and progressBar, and
 * onResume and the WebView callbacks read both fields. If inflation fails or no WebView is
 * available, the fragment shows an error toast and closes itself. For one vendor it opens the page
 * in an outside browser and closes instead. Otherwise it sets up the WebView's settings and
 * callbacks, and onResume loads the URL from the common app.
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
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.util.ZmPtUtils;
import com.belrozo.videobox.utils.BrowserUtils;
import com.belrozo.videobox.utils.VendorUtils;

import us.zoom.core.helper.Logger2;
import us.zoom.hybrid.safeweb.core.PooledWebviewParent;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.WebSettingsUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;

public class OpenSourceFragment extends ZMDialogFragment {
    private WebView webView;
    private ProgressBar progressBar;

    private static final String TAG = "OpenSourceFragment";

    /**
     * A null caller shows nothing. The bundle is empty, so the fragment is started with no
     * arguments.
     */
    public static void show(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        Bundle bundle = new Bundle();
        SimpleActivity.show(fragment, OpenSourceFragment.class.getName(), bundle, 0, 3, 0);
    }

    private void closeFragment() {
        dismiss();
    }

    @Override
    public void dismiss() {
        // closeFragment and every early exit in onCreateView end up here, so all of them close
        // through finishFragment(true).
        finishFragment(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;
        // Inflation is guarded because the logged message links a failure to a missing WebView.
        // The code after this turns the failure into a toast instead of a crash.
        try {
            view = inflater.inflate(R.layout.zm_open_source, null);
        } catch (Exception e) {
            Logger2.debug(TAG, "inflate fail may do not have webview e:" + e);
        }
        // After an early null return, webView stays null, and onResume relies on that to skip
        // loading.
        if (view == null) {
            ZmToast.show(R.string.zm_alert_unknown_error);
            dismiss();
            return null;
        }
        // For this vendor, BrowserUtils opens the page outside the app and the fragment closes at
        // once, so no WebView is set up.
        if (VendorUtils.isVendor("intune")) {
            BrowserUtils.openUrlOrShowBrowserError(OpenSourceFragment.this, getOpenSourceUrl2(), "Open Source");
            dismiss();
            return null;
        }
        // The cast requires webviewPage to be a PooledWebviewParent. getSafeWebview can return
        // null, which the next check handles.
        PooledWebviewParent parent = (PooledWebviewParent) view.findViewById(R.id.webviewPage);
        webView = parent.getSafeWebview();
        if (webView == null) {
            ZmToast.show(R.string.zm_alert_unknown_error);
            dismiss();
            return null;
        }
        // Binds the pooled WebView parent to the view lifecycle, which ends earlier than the
        // fragment's own.
        parent.setLifecyceOwner(getViewLifecycleOwner());
        ZMPrismDefaultTopBar topbar = view.findViewById(R.id.topBar);
        if (topbar != null) {
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
                topbar.setNavigationAction(2);
            }
            topbar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onCancel() {
                    closeFragment();
                }

                @Override
                public void onBack() {
                    closeFragment();
                }
            });
        }

        // The bar stays hidden until the first onPageStarted call.
        progressBar = (ProgressBar) view.findViewById(R.id.webLoadingProgress);
        progressBar.setVisibility(View.GONE);
        // isInEditMode is true only in layout preview tools, so WebSettings are touched only at
        // runtime.
        if (!view.isInEditMode()) {
            // These three setters run after lockDownWebSettings, so their values replace whatever
            // the lock-down set for the same options.
            final WebSettings webSettings = WebSettingsUtils.lockDownWebSettings(webView.getSettings());
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(true);
            webSettings.setLoadsImagesAutomatically(true);
        }

        // onPageStarted shows the bar at 0 and onPageFinished hides it. In between,
        // onProgressChanged moves the bar.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showProgress();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideProgress();
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                updateProgress(view, newProgress);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading happens on every resume, so coming back to the fragment reloads the page. A null
        // webView means onCreateView exited early.
        if (webView != null) {
            String url = getOpenSourceUrl2();
            if (!StringUtils.isEmptyOrNull(url)) {
                Logger2.info(TAG, "open source: " + url);
                webView.loadUrl(url);
            }
        }
    }

    private String getOpenSourceUrl2() {
        // The vendor name is passed only when the vendor check succeeds. The URL also depends on
        // the current language index.
        String vendor = VendorUtils.isVendor("intune") ? "intune" : "";
        return ZmPTApp.getInstance().getCommonApp().getOpenSourceUrl(ZmPtUtils.getLanguageIndex(), vendor);
    }

    private void updateProgress(WebView view, int newProgress) {
        // Only values from 1 to 99 are shown as they are. For example, 45 shows as 45, while 0 or
        // 100 resets the bar to 0.
        if (newProgress < 100 && newProgress > 0) {
            progressBar.setProgress(newProgress);
        } else {
            progressBar.setProgress(0);
        }
    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        // Starting again at 0 keeps a reload from showing the previous page's progress.
        progressBar.setProgress(0);
    }
}

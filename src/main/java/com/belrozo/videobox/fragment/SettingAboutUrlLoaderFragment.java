/*
 * Shows a web page for one of three settings links, chosen by the integer mode stored in the
 * arguments. showAboutUrl opens the fragment inside SimpleActivity. onCreateView inflates a layout
 * that holds a pooled WebView, configures the WebView and wires its page and progress callbacks to
 * a progress bar. onResume then looks up the URL for the mode, sets the top bar title and loads
 * the page. When VendorUtils reports the intune vendor, the URL is handed to BrowserUtils instead
 * and the fragment dismisses itself.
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.util.ActivityStateHelper;
import com.belrozo.videobox.utils.BrowserUtils;
import com.belrozo.videobox.utils.VendorUtils;

import us.zoom.core.helper.Logger2;
import us.zoom.hybrid.safeweb.core.PooledWebviewParent;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.WebSettingsUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;

public class SettingAboutUrlLoaderFragment extends ZMDialogFragment {

    private static final String TAG = "SettingAboutUrlLoaderFragment";
    /**
     * Argument key for the mode. Any value other than the three MODE_ constants gives an empty
     * URL, and then nothing is loaded or opened.
     */
    public static final String MODE_KEY = "mode";
    public static final int MODE_COMMUNITY_STANDARDS = 1;
    public static final int MODE_TERMS_SERVICE = 2;
    public static final int MODE_GRIEVANCE_OFFICER = 3;


    public static void showAboutUrl(@Nullable Fragment fragment, int mode) {
        if (fragment == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putInt(MODE_KEY, mode);

        SimpleActivity.show(fragment, SettingAboutUrlLoaderFragment.class.getName(), args, 0, 3, 0);
    }

    /**
     * Assigned in onCreateView. It stays null when inflation fails or the intune path is taken,
     * and onResume checks for that before loading.
     */
    private WebView webView;
    private ProgressBar progressBar;
    private ZMPrismDefaultTopBar topBar;


    private void close() {
        dismiss();
    }

    /**
     * hideProgress and showProgress are reached only from WebView callbacks, which are registered
     * after progressBar has been assigned.
     */
    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        // Reset to 0 at each main-frame start, so the bar does not show the previous page's
        // progress.
        progressBar.setProgress(0);
    }

    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        try {
            // Any exception during inflation, which the log message links to a missing WebView, is
            // logged and then handled the same way as a null view.
            view = inflater.inflate(
                    R.layout.zm_community_standards,
                    null);
        } catch (Exception e) {
            Logger2.error(TAG, "inflate fail may do not have webview e:" + e);
        }

        if (view == null) {
            ZmToast.show(R.string.zm_alert_unknown_error);
            // The fragment dismisses itself and returns no view.
            dismiss();
            return null;
        }

        // This check runs after inflation has succeeded but before any WebView setup, so on this
        // path webView stays null and onResume loads nothing.
        if (VendorUtils.isVendor("intune")) {
            Bundle bundle = getArguments();
            // A missing bundle or an unmatched mode returns null here without calling dismiss,
            // while an opened URL is followed by dismiss.
            if (bundle == null)
                return null;
            int mode = bundle.getInt(MODE_KEY);
            String url = "";
            if (MODE_COMMUNITY_STANDARDS == mode) {
                url = ActivityStateHelper.getCommunityStandardsUrl();
            } else if (MODE_TERMS_SERVICE == mode) {
                url = ActivityStateHelper.getTermsOfServiceUrl();
            } else if (MODE_GRIEVANCE_OFFICER == mode) {
                url = ActivityStateHelper.getGrievanceOfficerUrl();
            }
            if (StringUtils.isEmptyOrNull(url))
                return null;
            BrowserUtils.openUrlOrShowBrowserError(this, url, "");
            dismiss();
            return null;
        }

        PooledWebviewParent webviewPage = view.findViewById(R.id.webviewPage);
        // The WebView comes from the pooled parent, and a null result is handled below with the
        // same toast and dismiss as a failed inflation.
        webView = webviewPage.getSafeWebview();

        if (webView == null) {
            ZmToast.show(R.string.zm_alert_unknown_error);
            dismiss();
            return null;
        }

        // Gives the pooled WebView container the view lifecycle owner rather than the fragment's
        // own lifecycle.
        webviewPage.setLifecyceOwner(getViewLifecycleOwner());

        progressBar = view.findViewById(R.id.webLoadingProgress);
        topBar = view.findViewById(R.id.topBar);

        if (topBar != null) {
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    close();
                }

                @Override
                public void onCancel() {
                    close();
                }
            });
        }

        // Hidden until onPageStarted makes it visible.
        progressBar.setVisibility(View.GONE);

        // Settings are skipped in the layout editor preview. The individual flags are set first,
        // then lockDownWebSettings is applied, and content access, zoom and image loading are set
        // again on the settings it returns, so these three keep the values chosen here.
        if (!view.isInEditMode()) {
            webView.getSettings().setAllowContentAccess(false);
            webView.getSettings().setAllowFileAccess(false);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setLoadsImagesAutomatically(true);
            final WebSettings webSettings = WebSettingsUtils.lockDownWebSettings(webView.getSettings());
            webSettings.setAllowContentAccess(false);
            webSettings.setSupportZoom(true);
            webSettings.setLoadsImagesAutomatically(true);
        }

        webView.setWebViewClient(new WebViewClient() {
            /**
             * notify the host application that the current page has finished loading
             * @param view The WebView that is initiating the callback.
             * @param url  The url of the page.
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideProgress();
            }

            /**
             * notify the host application that the page has started loading.
             * This method is called once for each main frame load so a page with iframes or framesets
             * will call onPageStarted one time for the main frame.
             * This also means that onPageStarted will not be called when the contents of an
             * embedded frame changes, ie. clicking a link whose target is an iframe.
             * @param view    The WebView that is initiating the callback.
             * @param url     The url to be loaded.
             * @param favicon The favicon for this page if it already exists in the database.
             */
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showProgress();
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {

            /**
             * Tell the host application the current progress of loading a page.
             * @param view        The WebView that initiated the callback.
             * @param newProgress Current page loading progress, represented by an integer between
             *                    0 and 100.
             */
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Passes the 0–100 load progress to updateProgress.
                updateProgress(view, newProgress);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the page is loaded again each time the fragment comes back to
        // the foreground.
        if (webView != null) {
            Bundle bundle = getArguments();
            if (bundle == null)
                return;
            // The mode maps to a URL as in onCreateView, and this path also sets the matching top
            // bar title.
            int mode = bundle.getInt(MODE_KEY);
            String webPageUrl;
            if (MODE_COMMUNITY_STANDARDS == mode) {
                webPageUrl = ActivityStateHelper.getCommunityStandardsUrl();
                if (topBar != null) {
                    topBar.setTitle(getString(R.string.zm_msg_community_standards_278166));
                }
            } else if (MODE_TERMS_SERVICE == mode) {
                webPageUrl = ActivityStateHelper.getTermsOfServiceUrl();
                if (topBar != null) {
                    topBar.setTitle(getString(R.string.zm_msg_terms_service_137212));
                }
            }else if (MODE_GRIEVANCE_OFFICER == mode) {
                webPageUrl = ActivityStateHelper.getGrievanceOfficerUrl();
                if (topBar != null) {
                    topBar.setTitle(getString(R.string.zm_lbl_zoom_setting_grievance_officer_292145));
                }
            }else {
                webPageUrl = "";
            }
            if (StringUtils.isEmptyOrNull(webPageUrl))
                return;
            if (webView != null) {
                webView.loadUrl(webPageUrl);
            }
        }
    }

    /**
     * update progress bar
     */
    private void updateProgress(WebView view, int progress) {
        // Only values strictly between 0 and 100 are shown, and both 0 and 100 reset the bar to 0:
        // 45 sets 45, while 100 sets 0. Visibility is left to the page-start and page-finish
        // callbacks.
        if (progress < 100 && progress > 0) {
            progressBar.setProgress(progress);
        } else {
            progressBar.setProgress(0);
        }

    }
}

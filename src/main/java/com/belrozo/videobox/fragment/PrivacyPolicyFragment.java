/*
 * Opens the privacy statement as a full page through SimpleActivity and shows it in a restricted
 * web view. onCreateView sets up the web view, the top-bar buttons, and a progress bar that the
 * page and chrome clients drive. onResume loads the statement URL, so the page loads again each
 * time it resumes. Without a web view, the page shows an error toast and closes.
 */
package com.belrozo.videobox.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.util.ActivityStateHelper;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.WebSettingsUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmPrivacyPolicyBinding;

/** Shows the privacy statement page (ActivityStateHelper.getPrivacyStatementUrl) in a web view. */
public class PrivacyPolicyFragment extends ZMDialogFragment {

    @Nullable
    private WebView webView;

    public static void show(@Nullable Fragment fragment) {
        if (fragment == null) {
            return;
        }
        SimpleActivity.show(fragment, PrivacyPolicyFragment.class.getName(), new Bundle(), 0, 3, 0);
    }

    @Override
    public void dismiss() {
        // Dismiss goes through finishFragment instead of closing a dialog, so the top bar's back
        // and cancel buttons close the whole page.
        finishFragment(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ZmPrivacyPolicyBinding b = ZmPrivacyPolicyBinding.inflate(inflater, container, false);
        webView = b.webviewPage.getSafeWebview();
        // getSafeWebview can return null, and in that case the page has nothing to show.
        if (webView == null) {
            ZmToast.show(R.string.zm_alert_unknown_error);
            dismiss();
            // Returning null leaves the fragment without a view once it has been asked to close.
            return null;
        }
        b.webviewPage.setLifecyceOwner(getViewLifecycleOwner());
        b.topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
            @Override
            public void onBack() {
                dismiss();
            }

            @Override
            public void onCancel() {
                dismiss();
            }
        });
        b.webLoadingProgress.setVisibility(View.GONE);
        // Edit mode is the layout preview, where the web settings are left untouched.
        if (!b.getRoot().isInEditMode()) {
            webView.getSettings().setAllowFileAccess(false);
            webView.getSettings().setJavaScriptEnabled(true);
            // File access is off and JavaScript is on. Content access is turned off on the
            // settings object that lockDownWebSettings returns.
            WebSettingsUtils.lockDownWebSettings(webView.getSettings()).setAllowContentAccess(false);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                b.webLoadingProgress.setVisibility(View.VISIBLE);
                b.webLoadingProgress.setProgress(0);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                b.webLoadingProgress.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // A value of 0 or 100 resets the bar to 0. For example, 45 shows as 45, but 100
                // shows as empty while onPageFinished hides the bar.
                b.webLoadingProgress.setProgress(newProgress > 0 && newProgress < 100 ? newProgress : 0);
            }
        });
        return b.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        String url = ActivityStateHelper.getPrivacyStatementUrl();
        // A null or empty URL leaves whatever is already loaded.
        if (webView != null && !StringUtils.isEmptyOrNull(url)) {
            webView.loadUrl(url);
        }
    }
}

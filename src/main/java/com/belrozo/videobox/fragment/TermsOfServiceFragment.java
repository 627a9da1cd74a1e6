/*
 * Shows a terms-of-service web page inside a full-screen dialog fragment with a back button and a
 * loading bar. onCreateView takes a web view from the pooled parent, sets up its settings, and
 * attaches a page client and a chrome client that drive the progress bar. onResume then loads the
 * URL from ActivityStateHelper, so the page loads again on every resume. If the pool yields no web
 * view, an error toast is shown and the fragment closes before any view is built.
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

import us.zoom.hybrid.safeweb.core.PooledWebviewParent;
import us.zoom.libtools.utils.WebSettingsUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;

public class TermsOfServiceFragment extends ZMDialogFragment implements View.OnClickListener {

    private View backButton;

    private WebView webView;

    private ProgressBar progressBar;

    public TermsOfServiceFragment() {
    }

    /**
     * A null parent is ignored. Otherwise the fragment is launched by class name through
     * SimpleActivity with an empty argument bundle.
     */
    public static void show(final Fragment parentFragment) {
        if (parentFragment == null) {
            return;
        }
        Bundle args = new Bundle();
        SimpleActivity.show(parentFragment, TermsOfServiceFragment.class.getName(), args, 0, 3, 0);
    }

    private void dismissFragment() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBack) {
            dismissFragment();
        }
    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        // Resetting to 0 keeps the bar from showing the previous page's last value when a new page
        // starts.
        progressBar.setProgress(0);
    }

    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.zm_terms_of_service, null);
        PooledWebviewParent webviewParent = root.findViewById(R.id.webviewPage);
        webView = webviewParent.getSafeWebview();
        // With no web view the fragment dismisses and returns null, leaving the other view fields
        // unset. webView stays null here, so onResume attempts no load.
        if (webView == null) {
            ZmToast.show(R.string.zm_alert_unknown_error);
            dismiss();
            return null;
        } else {
            webviewParent.setLifecyceOwner(getViewLifecycleOwner());
        }
        backButton = root.findViewById(R.id.btnBack);
        progressBar = root.findViewById(R.id.webLoadingProgress);

        backButton.setOnClickListener(this);
        progressBar.setVisibility(View.GONE);

        // The settings block runs only outside the layout editor preview, where isInEditMode is
        // true. The locked-down settings object then gets script, zoom and automatic image loading
        // turned on.
        if (!root.isInEditMode()) {
            WebSettings settings = WebSettingsUtils.lockDownWebSettings(webView.getSettings());
            settings.setJavaScriptEnabled(true);
            settings.setSupportZoom(true);
            settings.setLoadsImagesAutomatically(true);
        }

        // A page start shows the bar at 0 and a page finish hides it; between the two, the chrome
        // client below moves the bar.
        webView.setWebViewClient(new WebViewClient(){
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

        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                updateProgress(view, newProgress);
            }
        });

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.loadUrl(ActivityStateHelper.getTermsOfServiceUrl());
        }
    }

    /**
     * Only values strictly between 0 and 100 are shown, and 0, 100 or anything outside the range
     * reset the bar to 0. For example, 45 sets 45, while 100 sets 0 and onPageFinished hides the
     * bar.
     */
    private void updateProgress(WebView view, int newProgress) {
        if (newProgress < 100 && newProgress > 0) {
            progressBar.setProgress(newProgress);
        } else {
            progressBar.setProgress(0);
        }
    }
}

/*
 * Web page screen with a back button and a right-side action that opens SignupActivity with the
 * birth date given to show. A WebViewClient shows the progress bar when a page starts and hides it
 * when it finishes, while a WebChromeClient passes intermediate progress to the bar. The page is
 * loaded in onResume, so it loads again each time the screen resumes. If inflation fails, an error
 * toast is shown and the fragment dismisses itself.
 */
package com.belrozo.videobox.fragment;

import android.annotation.SuppressLint;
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
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.SignupActivity;
import com.belrozo.videobox.SimpleActivity;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.WebSettingsUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;

public class SignUpWebpageFragment extends ZMDialogFragment implements View.OnClickListener  {

    /**
     * UI defs
     */
    private View rightView;
    private View backButton;
    private WebView webView;
    private ProgressBar progressBar;

    /**
     * Data fields
     */
    private String birthDate;

    /**
     * Constants
     */
    private static final String TAG = "SignUpWebpageFragment";
    private static final String BIRTH_ARG = "birth";

    /**
     * A null parent opens nothing. The birth date travels in the arguments under BIRTH_ARG, and
     * requestCode is passed on to SimpleActivity.
     */
    public static void show(Fragment parent, String birthDate, int requestCode) {
        if (parent == null) {
            return;
        }
        Bundle arguments = new Bundle();
        arguments.putString(BIRTH_ARG, birthDate);

        SimpleActivity.show(parent, SignUpWebpageFragment.class.getName(),
                arguments, requestCode, 3, 0);
    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Progress restarts at 0 so a previous page's value does not linger when loading begins.
     */
    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
    }

    @SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;
        // Inflation errors are caught and logged; view stays null and is handled below.
        try {
            view = inflater.inflate(R.layout.zm_sign_up_webpage_fragment, null);
        } catch (Exception e) {
            Logger2.error("SignUpWebpageFragment", "inflate fail may do not have webview e:" + e);
        }

        // After the toast and dismiss, returning null leaves the fragment without content.
        if (view == null) {
            ZmToast.show(R.string.zm_alert_unknown_error);
            dismiss();
            return null;
        }

        webView = (WebView) view.findViewById(R.id.webviewPage);
        backButton = view.findViewById(R.id.btnBack);
        rightView = view.findViewById(R.id.viewRight);
        progressBar = (ProgressBar) view.findViewById(R.id.webLoadingProgress);

        backButton.setOnClickListener(this);
        rightView.setOnClickListener(this);
        progressBar.setVisibility(View.GONE);

        // The settings start from lockDownWebSettings and then turn on JavaScript, zoom and
        // automatic image loading; edit mode skips all of this.
        if (!view.isInEditMode()) {
            WebSettings settings = WebSettingsUtils.lockDownWebSettings(webView.getSettings());
            settings.setJavaScriptEnabled(true);
            settings.setSupportZoom(true);
            settings.setLoadsImagesAutomatically(true);
        }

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

        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                updateProgress(view, newProgress);
            }
        });

        Bundle arguments = getArguments();
        if (arguments != null) {
            // safeString turns a missing birth date into a non-null string; with no arguments at
            // all, birthDate stays null.
            birthDate = StringUtils.safeString(arguments.getString(BIRTH_ARG));
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            // Loaded on every resume, so returning from SignupActivity loads the page again.
            webView.loadUrl("https://signup.example/docs/ko-ko/data-collection-notice.html?onlycontent=1");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnBack) {
            finishFragment(true);
        } else if (v.getId() == R.id.viewRight) {
            FragmentActivity activity = getActivity();
            // The signup screen opens only when the host is a ZMActivity; any other host ignores
            // the tap.
            if (activity instanceof ZMActivity) {
                SignupActivity.show((ZMActivity) activity, birthDate, false, false);
            }
        }
    }

    private void updateProgress(WebView webView, int newProgress) {
        // Values of 0 or less and of 100 or more reset the bar to 0: 45 shows 45, while 100 shows
        // 0, and onPageFinished hides the bar.
        if (newProgress >= 100 || newProgress <= 0) {
            progressBar.setProgress(0);
        } else {
            progressBar.setProgress(newProgress);
        }
    }
}

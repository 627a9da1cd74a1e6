/*
 * Shows a full-screen WebView page opened through SimpleActivity, with a bundle carrying the url,
 * the title and a customer flag. onCreateView inflates the layout, reads the arguments, applies
 * locked-down settings plus configureSettings, and installs a default client and a chrome client
 * that drive the progress bar. onResume then loads the url when isAutoLoadOnResume allows it. In
 * customer mode the back button steps back through web history instead of closing the page.
 * Subclasses hook in through getLayoutResId, setClient, configureSettings, loadUrl and the
 * progress methods.
 */
package us.zoom.uicommon.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.WebSettingsUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.videomeetings.R;

public class WebViewFragment extends ZMLazyLoadDialogFragment implements View.OnClickListener {

    public static final String KEY_URL = "url";
    public static final String KEY_TITLE = "title";
    /**
     * Boolean argument; when true, the back button navigates web history and is shown only when
     * history exists.
     */
    public static final String KEY_CUSTOMER = "customer";

    protected WebView webView;

    protected ProgressBar progressBar;

    private Button backButton;

    private ZMDynTextSizeTextView titleView;

    protected String url;

    private String title;

    protected boolean customer = false;

    private static final String TAG = "WebViewFragment";

    public static void showForFragment(Fragment fragment, Bundle bundle) {
        // A null fragment is ignored; both entry points pass request code 0.
        if (fragment == null) {
            return;
        }
        SimpleActivity.show(fragment, WebViewFragment.class.getName(), bundle, 0);
    }

    public static void showForActivity(ZMActivity activity, Bundle bundle) {
        SimpleActivity.show(activity, WebViewFragment.class.getName(), bundle, 0);
    }

    protected void setClient(WebViewClient pWebViewClient) {
        // Null installs the default client. A non-null client replaces it entirely, so progress
        // hiding and back-button updates stop unless that client does them itself.
        if (pWebViewClient == null) {
            if (webView != null) {
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        hideProgress();
                        if (customer && backButton != null) {
                            backButton.setVisibility(webView.canGoBack() ? View.VISIBLE : View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        showProgress();
                    }
                });
            }
        } else {
            if (webView != null) {
                webView.setWebViewClient(pWebViewClient);
            }
        }
    }

    protected void goBackOrDismiss() {
        // In customer mode with no history, the button does nothing and the page stays open.
        if (customer) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            }
        } else {
            dismiss();
        }
    }

    protected void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            // Each page start resets the bar to 0 before onProgressChanged updates it.
            progressBar.setProgress(0);
        }
    }

    protected void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }


    /**
     * Subclasses return false to take over loading, for example by calling loadUrl themselves.
     */
    protected boolean isAutoLoadOnResume() {
        return true;
    }


    protected void configureSettings(WebSettings settings) {
        settings.setSupportZoom(true);
        settings.setLoadsImagesAutomatically(true);
    }

    @Override
    public void dismiss() {
        // Closing goes through finishFragment, which ends the hosting page rather than a dialog
        // window.
        finishFragment(true);
    }

    @Override
    public void lazyLoadData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        try {
            // An inflation failure is logged, and the null view below leads to a toast, closing
            // the page and returning no view.
            view = inflater.inflate(getLayoutResId(), null);
        } catch (Exception e) {
            Logger2.error(TAG, "inflate fail may do not have webview e:" + e);
        }
        if (view == null) {
            ZmToast.show(R.string.zm_alert_unknown_error);
            dismiss();
            return null;
        }
        webView = view.findViewById(R.id.webviewPage);
        titleView = view.findViewById(R.id.txtTitle);
        backButton = view.findViewById(R.id.btnBack);
        progressBar = view.findViewById(R.id.webLoadingProgress);
        Bundle bundle = getArguments();
        // The arguments are the bundle given to showForFragment or showForActivity.
        url = bundle.getString(KEY_URL);
        title = bundle.getString(KEY_TITLE);
        if (titleView != null) {
            titleView.setText(title);
        }
        customer = bundle.getBoolean(KEY_CUSTOMER, false);
        if (backButton != null) {
            // In customer mode the button stays hidden until a finished
            // page has history.
            if (customer) {
                backButton.setVisibility(View.INVISIBLE);
            }
            backButton.setOnClickListener(this);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // In the layout editor no WebView settings are applied.
        if (!view.isInEditMode() && webView != null) {
            WebSettings settings = WebSettingsUtils.lockDownWebSettings(webView.getSettings());
            // Runs after the lockdown call, so subclass settings are applied on top of it.
            configureSettings(settings);
        }
        // Must come after webView is assigned, or the default client would not be attached.
        setClient(null);
        if (webView != null) {
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    updateProgress(newProgress);
                }
            });
        }
        return view;

    }

    protected void updateProgress(int newProgress) {
        // For example, 40 sets the bar to 40, while 0 or 100 resets it to 0 so that a finished
        // load leaves an empty bar.
        if (newProgress < 100 && newProgress > 0) {
            if (progressBar != null) {
                progressBar.setProgress(newProgress);
            }
        } else {
            if (progressBar != null) {
                progressBar.setProgress(0);
            }
        }
    }

    protected int getLayoutResId() {
        return R.layout.zm_webview;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBack) {
            goBackOrDismiss();
        }
    }


    protected void loadUrl(String url) {
        if (webView != null && !TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    protected void loadDefaultUrl() {
        // An empty or null url is skipped, so the WebView stays blank.
        if (webView != null && !TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the page loads the url again.
        if (isAutoLoadOnResume()) {
            loadDefaultUrl();
        }
    }

}

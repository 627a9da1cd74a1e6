/*
 * Base view layer for a web whiteboard screen. createView inflates the whiteboard layout and binds
 * the web view container, the error tip, the loading overlay and the progress bar. The loading
 * overlay is shown when a web view is inserted and whenever a page starts, and hidden when a page
 * finishes. The error tip is shown or hidden on request with an optional refresh action.
 */
package us.zoom.component.features.webwhiteboard.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.webwb.view.WebWbErrorTipView;

import us.zoom.core.helper.Logger2;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.unite.logic.BaseUi;
import us.zoom.unite.logic.SimpleActivityUniteLogic;
import us.zoom.videomeetings.R;

/**
 * Base logic for WebWb feature.
 */
public abstract class AbstractWebWbViewLogic<F extends Fragment> extends SimpleActivityUniteLogic<F> {

    protected WebWbErrorTipView errorTipView;
    protected View loadingView2;
    protected ProgressBar progressBar;

    public AbstractWebWbViewLogic(@NonNull F fragment) {
        super(fragment);
    }

    public AbstractWebWbViewLogic(@NonNull F fragment,
            @NonNull BaseUi.Builder<F> builder) {
        super(fragment, builder);
    }

    protected abstract String getLogTag();

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View x = inflater.inflate(R.layout.zm_fragment_meetingwb_main, container, false);
        // Assigns the inherited container field, so the web view later added by
        // insertWebViewLayout goes into this layout's container.
        this.container = x.findViewById(R.id.real_container_webview);
        errorTipView = x.findViewById(R.id.mErrorTipView);
        loadingView2 = x.findViewById(R.id.flLoading);
        progressBar = x.findViewById(R.id.mProgressBar);
        return x;
    }

    public void showLoadFailUI(boolean supportRefresh, String url, View.OnClickListener onClickRefresh) {
        Logger2.e(getLogTag(), " showLoadFailUI");
        // Skipped when createView has not run yet, because the tip view is then null.
        if (errorTipView != null && errorTipView.getContext() != null) {
            this.errorTipView.show(errorTipView.getContext(), supportRefresh, url, onClickRefresh);
        }
    }

    public void hideLoadFailUI() {
        Logger2.e(getLogTag(), " hideLoadFailUI");
        if (errorTipView != null) {
            this.errorTipView.hide();
        }
    }

    protected void setLoadingVisible(boolean visible) {
        // A null overlay, before createView has run, makes this a no-op.
        if (loadingView2 != null) {
            loadingView2.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void insertWebViewLayout(@Nullable ZmSafeWebView webView) {
        super.insertWebViewLayout(webView);
        setLoadingVisible(true);
        if (webView != null) {
            // Tablets get a white background and other devices a dark gray, which shows until the
            // page draws.
            webView.setBackgroundResource(ZmDeviceUtils.isTabletNew() ? R.color.zm_white : R.color.zm_v1_gray_1800);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Hides the overlay on every finish, including finishes of about:blank or of failed loads.
        setLoadingVisible(false);
    }

    @Override
    public void onPageStart(WebView view, String url, Bitmap favicon) {
        super.onPageStart(view, url, favicon);
        setLoadingVisible(true);
    }
}

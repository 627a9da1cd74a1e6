/*
 * Supplies the view layer of a docs screen: it inflates a phone or tablet layout, finds the
 * web-view container, progress bar, close button, title bar and error view, and reacts to
 * page-load callbacks. It also switches between the titled and immersive modes. It records the
 * activity's status bar color when the view is created. When the title UI becomes visible it
 * restores that color and shows the system bars; when the title UI is hidden it hides the
 * navigation bar. An error page hides the web container, and the next page start shows it again.
 */
package us.zoom.docs.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.Fragment;

import us.zoom.docs.ui.view.ZmDocsWebErrorView;
import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.libtools.screenshot.ZmShotLayout;
import us.zoom.libtools.utils.WindowInsetsUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.unite.logic.BaseUi;
import us.zoom.unite.logic.SimpleActivityUniteLogic;
import us.zoom.videomeetings.R;

public class ZoomDocsUniteUI extends SimpleActivityUniteLogic<Fragment> implements View.OnClickListener {

    protected static final String LOG_TAG = "ZoomDocsUniteUI";

    /**
     * Any of these views may be missing from a layout, so every use below checks for null.
     */
    protected ViewGroup titleBar;

    protected TextView titleView;

    protected ProgressBar progressBar;
    protected ZmDocsWebErrorView errorView;

    private AppCompatButton closeButton;

    /**
     * remember last time status bar color, for later use.
     */
    private int statusBarColor = 0;
    public ZoomDocsUniteUI(Fragment proxyHost) {
        super(proxyHost);
    }


    public ZoomDocsUniteUI(Fragment proxyHost,
        BaseUi.Builder<Fragment> builder) {
        super(proxyHost, builder);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent,
        Bundle savedInstanceState) {

        View contentView;
        // The tablet layout is chosen by device type. Both layouts are expected to carry the same
        // view ids.
        if (ZmDeviceUtils.isTabletNew()) {
            contentView = inflater.inflate(R.layout.zm_fragment_zoomdocs_main_pad, parent,
                false);
        } else {
            contentView = inflater.inflate(R.layout.zm_fragment_zoomdocs_main, parent,
                false);
        }

        // container is inherited from the base logic. The web view is inserted into it, and it is
        // hidden and shown around error pages.
        container = contentView.findViewById(R.id.zoomdocs_container_webview);

        progressBar = contentView.findViewById(R.id.zoomdocs_progress);

        closeButton = contentView.findViewById(R.id.zm_docs_btn_close);
        titleBar = contentView.findViewById(R.id.zm_docs_title_bar);
        errorView = contentView.findViewById(R.id.zoomdocs_web_error);
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }

        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        // Because of the clamp in setProgress, the bar starts at 10, not 0.
        setProgress(0);

        // keep current status bar color
        Activity activity = fragment.getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                statusBarColor = window.getStatusBarColor();
            }
        }

        return contentView;
    }

    @Override
    public void setCloseButtonVisible(boolean visible) {
        if (closeButton != null) {
            if (visible) {
                closeButton.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the button's layout space, so hiding it does not shift the title
                // bar contents.
                closeButton.setVisibility(View.INVISIBLE);
            }
        }
    }


    @Override
    public void setTitleUiVisible(boolean visible) {
        // The title bar and the system bars change together: showing the title leaves immersive
        // mode, and hiding it enters immersive mode.
        setTitleBarVisible(visible);
        updateStatusBar(visible);
    }

    protected void updateStatusBar(boolean visible) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window == null) {
                return;
            }
            WindowCompat.getInsetsController(
                    window, window.getDecorView());
            if (visible) {
                // A recorded color of 0 (which is also the transparent color value) is replaced
                // with R.color.zm_v2_head.
                if (0 == statusBarColor) {
                    statusBarColor = fragment.getResources().getColor(R.color.zm_v2_head);
                }
                WindowInsetsUtils.SystemBarsHelper.showSystemBars(window);
                window.setStatusBarColor(statusBarColor);
            } else {
                // Hiding leaves the status bar color alone and only hides the navigation bar.
                WindowInsetsUtils.SystemBarsHelper.hideNavigationBar(window);
            }
        }

    }

    protected void applyDefaultTitleUi(DocsDefaultTitleUI type) {
        // ONLY_BACK falls through to default and leaves the title bar's visibility unchanged.
        switch(type) {
            case TITLE_WITH_BACK:
                if (titleBar != null) {
                    titleBar.setVisibility(View.VISIBLE);
                }
                break;
            case NONE:
                if (titleBar != null) {
                    titleBar.setVisibility(View.GONE);

                }
                break;
            default:
                break;
        }
    }

    protected void setTitleBarVisible(boolean visible) {
        if (titleBar != null) {
            titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns null when the container layout is not a ZmShotLayout.
     */
    ZmShotLayout getShotLayout() {
        if (container instanceof ZmShotLayout) {
            return (ZmShotLayout) container;
        }
        return null;
    }


    @Override
    public void insertWebViewLayout(ZmSafeWebView safeWebView) {
        super.insertWebViewLayout(safeWebView);
        if (safeWebView != null) {
            // A white background is set on the inserted web view.
            safeWebView.setBackgroundResource(R.color.zm_white);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.zm_docs_btn_close) {
            dismiss();
        }
    }


    @Override
    public void onPageFinished(WebView view, String url) {
        // The bar is hidden when a page finishes, and it is not shown again on later page starts.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageStart(WebView view, String url, Bitmap favicon) {
        super.onPageStart(view, url, favicon);
        if (container != null) {
            // isShown is also false when an ancestor is hidden, and this is the step that makes
            // the container visible again after showErrorPage.
            if (!container.isShown()) {
                container.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        setProgress(newProgress);
    }


    private void setProgress(int newProgress) {
        if (progressBar != null) {
            // Values under 10 are raised to 10 so the bar never looks empty. For example, 3 shows
            // as 10 and 55 shows as 55.
            progressBar.setProgress(Math.max(newProgress, 10));
        }
    }

    @Override
    public void showErrorPage(ZmHybridProtos.ShowErrorPageParam param, Runnable onClick) {

        if (errorView != null) {
            // The error view replaces the web content, and the retry runnable is passed on to it.
            errorView.setVisibility(View.VISIBLE);
            errorView.showError(param, onClick);
        }
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }




    /**
     * Default title layouts. applyDefaultTitleUi acts only on TITLE_WITH_BACK and NONE.
     */
    public enum DocsDefaultTitleUI {
        /**
         * 返回按钮，title样式
         */
        TITLE_WITH_BACK,

        /**
         * 仅有返回按钮，不含文档title样式
         */
        ONLY_BACK,

        /**
         * 没有任何默认ui 元素
         */
        NONE

    }
}

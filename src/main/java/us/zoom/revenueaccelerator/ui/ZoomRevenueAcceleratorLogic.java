/*
 * Drives a hybrid web page for the fragment. onCreate reads the source type and URL from the
 * arguments, then either hides title and close for the main tab or hides the navigation bar and
 * restyles the status bar, which onDestroyView and onDestroy undo. When the fragment lazy-loads,
 * executeBusinessForNavigate builds the web view layout, and loadInitialPage then picks a URL,
 * sets cookies, registers the web view id with the main service and navigates through the unite
 * view model. ZraWebClient sends main-frame load errors, HTTP errors and error-path URLs to
 * showErrorPage, whose retry refreshes the token and loads the initial page again.
 */
package us.zoom.revenueaccelerator.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.android.navigation.ZmNavigationViewModel;
import us.zoom.bridge.ServiceBridge;
import us.zoom.business.common.AppConfigHolder;
import us.zoom.business.utils.JsClientBuilder;
import us.zoom.hybrid.cookie.ZmCookieManager;
import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.ZmJsClient;
import us.zoom.hybrid.safeweb.core.WebViewVersionProvider;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.libtools.utils.LocaleUtils;
import us.zoom.libtools.utils.StatusBarUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.zra.IZRAService;
import us.zoom.unite.logic.BaseUi;
import us.zoom.unite.logic.FragmentHybridUniteLogic;
import us.zoom.unite.logic.HybridUniteLogic;
import us.zoom.unite.logic.UiComponent;
import us.zoom.unite.logic.UniteBaseLogic;
import us.zoom.unite.wrapper.BaseUniteWebClient;
import us.zoom.videomeetings.R;

public class ZoomRevenueAcceleratorLogic extends FragmentHybridUniteLogic<ZoomRevenueAcceleratorFragment> {

    /**
     * Holds a SourceType ordinal, not the enum, and every check compares against ordinal(), so the
     * int passed in the arguments must use the same ordering.
     */
    private int sourceType = IZRAService.SourceType.Settings.ordinal();
    /**
     * Set only from the arguments, and used as the start URL only when sourceType is Chat.
     */
    private String sourceUrl;
    private static final String DEFAULT_ZOOM_URL = "https://zoom.us";

    public ZoomRevenueAcceleratorLogic(final ZoomRevenueAcceleratorFragment attachedFragment) {
        // The UI starts with the title hidden and close shown; for the main tab, onCreate hides
        // close too.
        super(attachedFragment, new ZoomRevenueAcceleratorUi(attachedFragment, new BaseUi.Builder<ZoomRevenueAcceleratorFragment>(attachedFragment)
                .setVisibility(new BaseUi.Builder.ViewVisibility()
                        .setTitleShown(false).setCloseShown(true))));
    }

    @Override
    protected int getModuleType() {
        return 17;
    }

    @Override
    public String getUniteName() {
        return "ZRA";
    }

    @NonNull
    @Override
    public BaseUniteWebClient getNewWebClient() {
        // Returns ZraWebClient, so page and error callbacks from the web view reach the handlers
        // below.
        return new ZraWebClient(this, mUi);
    }

    /**
     * Needs a live activity and window, else it does nothing. From Android R on, only the
     * navigation bars are hidden through the insets controller and a swipe brings them back
     * briefly; below R, legacy flags are set and a listener reapplies them, which onDestroy
     * removes.
     */
    private void hideSystemBars() {
        Activity activity = mAttachedFragment.getActivity();
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        if (ZmOsUtils.isAtLeastR()) {
            WindowInsetsControllerCompat windowInsetsController;
            windowInsetsController = new WindowInsetsControllerCompat(window, window.getDecorView());
            windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());
            windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        } else {
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide navigation bar
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY; // set sticky

            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(uiOptions);
            decorView.setOnSystemUiVisibilityChangeListener(
                    new View.OnSystemUiVisibilityChangeListener() {
                        @Override
                        public void onSystemUiVisibilityChange(int visibility) {
                            // When the navigation bar is shown again, hide it again
                            if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
                                decorView.setSystemUiVisibility(uiOptions);
                            }
                        }
                    }
            );
        }
    }

    private static class ZraWebClient extends UniteBaseLogic.UniteWebClient {

        protected ZraWebClient(@NonNull HybridUniteLogic<?> logic, @NonNull UiComponent ui) {
            super(logic, ui);
        }

        @Override
        public void onPageFinished(final WebView view, final String url) {
            // Runs on every finished page, registering the web view id again before the base
            // handling.
            if (mLogic instanceof ZoomRevenueAcceleratorLogic) {
                ZoomRevenueAcceleratorLogic logic = (ZoomRevenueAcceleratorLogic) mLogic;
                logic.bindZoomIqWebview();
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStart(final WebView view, final String url, final Bitmap favicon) {
            // Page start goes to the UI only; the base client's onPageStart is not called.
            mUi.onPageStart(view, url, favicon);
        }

        @Override
        public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (mLogic instanceof ZoomRevenueAcceleratorLogic) {
                ZoomRevenueAcceleratorLogic logic = (ZoomRevenueAcceleratorLogic) mLogic;
                // Only main-frame failures show the error page; a null error counts as
                // ERROR_CONNECT and ERROR_UNKNOWN is ignored. Example: a host lookup failure shows
                // the page with ERROR_HOST_LOOKUP.
                if (request != null && request.isForMainFrame()) {
                    int errorCode = error == null ? WebViewClient.ERROR_CONNECT : error.getErrorCode();
                    if (errorCode != WebViewClient.ERROR_UNKNOWN) {
                        logic.showErrorPage(errorCode);
                    }
                }
            }
        }

        @Override
        public void onReceivedHttpError(final WebView view, final WebResourceRequest request, final WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // Any main-frame HTTP error status, such as 404 or 500, is reported as ERROR_CONNECT
            // rather than by its status.
            if (request != null && request.isForMainFrame() && mLogic instanceof ZoomRevenueAcceleratorLogic) {
                ZoomRevenueAcceleratorLogic logic = (ZoomRevenueAcceleratorLogic) mLogic;
                logic.showErrorPage(WebViewClient.ERROR_CONNECT);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
            String url = request.getUrl().toString();
            // Returning true keeps the web view from loading the URL, so empty URLs are blocked
            // and about:srcdoc URLs always load. A URL containing /iq/mobile/error or
            // /iq/client/error is stopped and shown as ERROR_BAD_URL, and every other URL loads
            // normally.
            if (StringUtils.isEmptyOrNull(url)) {
                return true;
            }
            if (!url.startsWith("about:srcdoc")) {
                if (url.contains("/iq/mobile/error") || url.contains("/iq/client/error")) {
                    view.stopLoading();
                    if (mLogic instanceof ZoomRevenueAcceleratorLogic) {
                        ZoomRevenueAcceleratorLogic logic = (ZoomRevenueAcceleratorLogic) mLogic;
                        logic.showErrorPage(WebViewClient.ERROR_BAD_URL);
                    }
                    return true;
                }
                return false;
            }
            return false;
        }
    }

    /**
     * Called before the first navigation and after each finished page; without the main service
     * the UI is dismissed instead.
     */
    private void bindZoomIqWebview() {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.setZoomIQWebviewID(safeWebViewWrapper.getUniteId());
        } else {
            mUi.dismiss();
        }
    }

    /**
     * restore=true calls sinkRenderStatusBar(true) on the main service when it is present, and
     * does nothing otherwise; false applies this screen's color and passes whether the system is
     * not in night mode.
     */
    private void updateStatusBar(boolean restore) {
        if (restore) {
            IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (mainService != null) {
                mainService.sinkRenderStatusBar(true);
            }
        } else {
            StatusBarUtils.applyStatusBarStyle(mAttachedFragment.getActivity(), !UiUtils.isSystemNightMode(),
                    R.color.zm_schedule_meeting_active_more_account_background, false);
        }
    }

    private void loadInitialPage() {
        ZmSafeWebView webview = safeWebViewWrapper.getWebView();
        // Returns early until createAndInitWebViewLayout has made a web view.
        if (webview == null) {
            return;
        }

        FragmentActivity activity = mAttachedFragment.getActivity();
        if (activity != null) {
            ViewModelProvider provider = new ViewModelProvider(activity);
            ZmNavigationViewModel viewModel = provider.get(ZmNavigationViewModel.class);
            // Nested scrolling is turned on only when the activity's navigation view model reports
            // this fragment as inside it.
            if (viewModel.isFragmentIn(mAttachedFragment)) {
                webview.setNestedScrollingEnabled(true);
            }
        }

        WebViewVersionProvider.attach(webview);
        String url;
        // Chat uses the URL from the arguments; other sources use the main service index URL, or
        // an empty string when there is no service.
        if (sourceType == IZRAService.SourceType.Chat.ordinal()) {
            url = sourceUrl;
        } else {
            IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
            url = mainService == null ? "" : mainService.getKiwiIndexUrl();
        }
        if (StringUtils.isEmptyOrNull(url)) {
            String zoomDomain = AppConfigHolder.getInstance().getServerConfig().getZoomDomain();
            if (StringUtils.isEmptyOrNull(zoomDomain)) {
                zoomDomain = DEFAULT_ZOOM_URL;
            }
            url = String.format("%s/iq/mobile", zoomDomain);
        }
        // Every non-Chat source gets the zak cookie; a Chat URL gets it only when its host matches
        // the configured domain, while the language cookie below is set for all.
        if (sourceType != IZRAService.SourceType.Chat.ordinal() || isZoomDomainUrl(url)) {
            String zak = AppConfigHolder.getInstance().getConfig().getDigitalSignageZak();
            ZmCookieManager.Companion.getInstance().setCookie(url, "zak=" + StringUtils.safeString(zak));
        }
        ZmCookieManager.Companion.getInstance().setCookie(url, "_zm_lang=" + LocaleUtils.getLocaleTag());

        bindZoomIqWebview();
        webview.setSupportRunningInBackground(true);
        navigateToUrl(webview, url);
    }

    private static boolean isZoomDomainUrl(String url) {
        String zoomDomain = AppConfigHolder.getInstance().getServerConfig().getZoomDomain();
        if (StringUtils.isEmptyOrNull(zoomDomain)) {
            zoomDomain = DEFAULT_ZOOM_URL;
        }
        String domainHost = Uri.parse(zoomDomain).getHost();
        if (StringUtils.isEmptyOrNull(domainHost)) {
            domainHost = zoomDomain;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (StringUtils.isEmptyOrNull(host) || !"https".equalsIgnoreCase(uri.getScheme())) {
            return false;
        }
        host = host.toLowerCase();
        domainHost = domainHost.toLowerCase();
        return host.equals(domainHost) || host.endsWith("." + domainHost);
    }

    /**
     * Navigation goes through the unite view model with the URL and an empty header set.
     */
    protected void navigateToUrl(ZmSafeWebView webView, String url) {
        ZmHybridProtos.NavigateParam.Builder param = ZmHybridProtos.NavigateParam.newBuilder();
        param.setUrl(url);
        String zak = AppConfigHolder.getInstance().getConfig().getDigitalSignageZak();
        param.setHeaders(ZmHybridProtos.HttpsHeaders.newBuilder().build());
        getUniteViewModel().navigate(param.build());
    }

    /**
     * Used by the error page retry; without the main service the UI is dismissed instead of
     * refreshing the token.
     */
    private void refreshZoomIqToken() {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.refreshZoomIQToken();
        } else {
            mUi.dismiss();
        }
    }

    @Nullable
    @Override
    public ZmJsClient createJsClient() {
        return JsClientBuilder.create()
                .setWebViewWrapper(safeWebViewWrapper)
                .setFragment(mAttachedFragment)
                .build();
    }

    @Override
    public void executeBusinessForNavigate() {
        // The layout must come first, because loadInitialPage returns without a web view.
        createAndInitWebViewLayout();
        loadInitialPage();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = mAttachedFragment.getArguments();
        if (args != null) {
            // Falls back to Settings when the key is missing.
            sourceType = args.getInt("ZRA_SourceType", IZRAService.SourceType.Settings.ordinal());
            sourceUrl = args.getString("ZRA_SourceUrl");
            if (sourceUrl != null && sourceUrl.contains("/iq/") && !sourceUrl.contains("/iq/mobile")) {
                sourceUrl = sourceUrl.replaceFirst("/iq/", "/iq/mobile/");
            }
        } else {
            // Without arguments the source becomes MainTab only when the main service reports a
            // launch from tabs for key ZRA; otherwise it stays Settings.
            IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (mainService != null && mainService.queryIsLaunchFromTabsByKey("ZRA")) {
                sourceType = IZRAService.SourceType.MainTab.ordinal();
            }
        }

        // The main tab only hides title and close; every other source hides the navigation bar and
        // restyles the status bar, which onDestroyView and onDestroy undo.
        if (sourceType == IZRAService.SourceType.MainTab.ordinal()) {
            ((ZoomRevenueAcceleratorUi)mUi).applyLogicParams(new BaseUi.Builder.ViewVisibility()
                    .setTitleShown(false)
                    .setCloseShown(false));
        } else {
            hideSystemBars();
            updateStatusBar(false);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Restores the status bar only for sources that restyled it in onCreate.
        if (sourceType != IZRAService.SourceType.MainTab.ordinal()) {
            updateStatusBar(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors onCreate: only non-main-tab sources set the navigation bar listener.
        if (sourceType != IZRAService.SourceType.MainTab.ordinal()) {
            Activity activity = mAttachedFragment.getActivity();
            // A listener was installed only below R; clearing it stops the flags being reapplied
            // after the fragment is gone.
            if (!ZmOsUtils.isAtLeastR() && activity != null && activity.getWindow() != null) {
                activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
            }
        }
    }

    public boolean goBackInWebView() {
        ZmSafeWebView webView = getSafeWebView();
        // Steps back one entry when there is history; false tells the fragment nothing was
        // handled.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    private void showErrorPage(int errorCode) {
        // For non-main-tab sources this shows the close button, since setLoadingIndicatorVisible
        // toggles that button.
        if (sourceType != IZRAService.SourceType.MainTab.ordinal()) {
            ((ZoomRevenueAcceleratorUi)mUi).setLoadingIndicatorVisible(true);
        }

        ZmSafeWebView webView = getSafeWebView();
        if (webView != null) {
            // Blanking the page and clearing cache and history keep goBackInWebView from returning
            // to the failed page.
            webView.loadUrl("about:blank");
            webView.clearCache(true);
            webView.clearHistory();
        }

        mUi.showErrorPage(ZmHybridProtos.ShowErrorPageParam.newBuilder()
                        .setTitle(mAttachedFragment.getString(R.string.zm_zra_tab_title_846362))
                        .setErrorCode(errorCode)
                        .build(), () -> {
                // Retry refreshes the token first, then loads the initial page again, which sets
                // the cookies again.
                refreshZoomIqToken();
                loadInitialPage();
        });
    }
}

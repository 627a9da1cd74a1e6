/*
 * Wraps an existing UniteBaseLogic so its web view can live on without a visible screen. The
 * constructor gives the wrapped logic a bare Fragment and a no-op UI, attaches a mostly inert
 * controller, and switches off its sink wrapper. Most IUniteLogic calls are forwarded to the
 * wrapped logic, while window, toast and layout calls do nothing. Web view events pass through
 * DelegatingWebClient to whichever client was installed before. Memory-trim and locale-change
 * callbacks on the application context drop the instance from ReuseUniteSafeWebViewManager and
 * call release(), and isIdleExpired lets callers age it out.
 */
package us.zoom.unite.logic;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import us.zoom.hybrid.FragmentPermissionRequester;
import us.zoom.hybrid.PermissionRequester;
import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.ZmJsClient;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;
import us.zoom.hybrid.safeweb.funcs.WebViewEventListener;
import us.zoom.libtools.utils.AppContextHolder;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.core.helper.ResourceHelper;
import us.zoom.unifywebview.UnifyWebView;
import us.zoom.unite.base.PermissionResultCallback;
import us.zoom.unite.base.UnifyWebViewController2;
import us.zoom.unite.reuse.ReuseUniteSafeWebViewManager;
import us.zoom.unite.wrapper.BaseUniteWebClient;
import us.zoom.unite.wrapper.UniteWebViewWrapper;

public final class UniteLifecycleLogic<F extends Fragment> implements IUniteLogic {
    /**
     * Idle limits are counted from construction. The default is 40 × 60 × 1000 = 2,400,000 ms (40
     * minutes); after the UI is hidden it drops to 20 minutes, which is 1,200,000 ms.
     */
    private static final long DEFAULT_IDLE_TIMEOUT = 40 * 60 * 1000L;
    private static final long REDUCED_IDLE_TIMEOUT = 20 * 60 * 1000L;

    private final UniteBaseLogic<F> uniteLogic;
    private final MemoryTrimListener componentCallbacks;
    private final long createdTime;
    /**
     * Not final because MemoryTrimListener lowers it to REDUCED_IDLE_TIMEOUT; nothing here ever
     * raises it again.
     */
    private long idleTimeout;
    /**
     * Null until the constructor registers it, and set back to null by release() so a second
     * release does not unregister it again.
     */
    private ReuseUniteSafeWebViewManager.LocaleChangeReceiver localeReceiver;

    public UniteLifecycleLogic(UniteBaseLogic<F> uniteLogic) {
        this.uniteLogic = uniteLogic;
        ((UniteBaseLogic) this.uniteLogic).setFragment(new Fragment());
        // This must happen before any DelegatingWebClient is built, because that client copies
        // uniteLogic.mUi into an earlier UniteWebClient, which then reports to this no-op UI.
        this.uniteLogic.mUi = new NoOpUi();
        // From here on, the wrapper's controller callbacks land on UniteHostViewModel, which
        // answers reads from the current web view and ignores commands.
        this.uniteLogic.safeWebViewWrapper.attachCallback(new UniteHostViewModel(this));
        UniteBaseLogic.UniteSinkImpl<F> wrapper = this.uniteLogic.wrapper;
        // The wrapped logic may have no sink wrapper, so it is switched off only when present.
        if (wrapper != null) {
            wrapper.setEnabled(false);
        }
        // The idle clock starts here and is never reset, so isIdleExpired measures age since
        // wrapping, not time since last use.
        createdTime = System.currentTimeMillis();
        idleTimeout = DEFAULT_IDLE_TIMEOUT;
        componentCallbacks = new MemoryTrimListener(this);
        Context context = AppContextHolder.getAppContext();
        // Without an application context, neither listener is registered, and release() then skips
        // unregistering as well.
        if (context != null) {
            context.getApplicationContext().registerComponentCallbacks(componentCallbacks);
            // On a locale change, the instance is removed from the reuse manager by its unite name
            // before release() runs, the same order the memory-trim path uses.
            localeReceiver = new ReuseUniteSafeWebViewManager.LocaleChangeReceiver(() -> {
                ReuseUniteSafeWebViewManager.getInstance().release(getUniteName());
                release();
            });
            context.getApplicationContext().registerReceiver(localeReceiver,
                    new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
        }
    }

    /**
     * Undoes the constructor's registrations: it unregisters both listeners from the application
     * context, detaches the wrapper's instance, and clears the web view's event listener so no
     * client set there keeps getting events. It does not remove the entry from
     * ReuseUniteSafeWebViewManager; both callers do that first.
     */
    public void release() {
        Context context = AppContextHolder.getAppContext();
        if (context != null) {
            context.getApplicationContext().unregisterComponentCallbacks(componentCallbacks);
            if (localeReceiver != null) {
                context.getApplicationContext().unregisterReceiver(localeReceiver);
            }
            localeReceiver = null;
        }
        uniteLogic.safeWebViewWrapper.detachInstance();
        ZmSafeWebView safeWebView = uniteLogic.getSafeWebView();
        if (safeWebView != null) {
            safeWebView.getBuilderParams().setEventListener((WebViewEventListener) null);
        }
    }

    /**
     * True once the instance is older than idleTimeout. Example: created at t=0 with the default,
     * a check at 41 minutes gives 2,460,000 > 2,400,000, so true. At exactly 40 minutes it is not
     * expired, because the comparison is strict.
     */
    public boolean isIdleExpired() {
        return System.currentTimeMillis() - createdTime > idleTimeout;
    }

    @Override
    public Fragment getFragment() {
        // Reads the wrapped logic's mAttachedFragment field directly instead of calling its
        // getFragment().
        return uniteLogic.mAttachedFragment;
    }

    @Override
    public ZmJsClient getJsClient() {
        return uniteLogic.getJsClient();
    }

    /**
     * Each call builds a new DelegatingWebClient, which captures whatever event listener the web
     * view has at that moment.
     */
    @Override
    public BaseUniteWebClient getNewWebClient() {
        return new DelegatingWebClient(this);
    }

    @Override
    public FragmentPermissionRequester getPermission() {
        return uniteLogic.getPermission();
    }

    @Override
    public PermissionRequester getUnifyHybridPermission() {
        return uniteLogic.getUnifyHybridPermission();
    }

    @Override
    public String getUniteName() {
        return uniteLogic.getUniteName();
    }

    @Override
    public UniteWebViewWrapper.InterceptResult interceptSinkJs(ZmJsRequest zmJsRequest) {
        return uniteLogic.interceptSinkJs(zmJsRequest);
    }

    /**
     * Does nothing, so this path never places the held web view into any layout.
     */
    @Override
    public void insertWebViewLayout(ZmSafeWebView zmSafeWebView) {
    }

    /**
     * Blank-page detection stays on, while new windows are refused: both isWindowOpenEnabled and
     * onWebOpenWindow return false.
     */
    @Override
    public boolean isBlankPageDetectionEnabled() {
        return true;
    }

    @Override
    public boolean isWindowOpenEnabled() {
        return false;
    }

    @Override
    public boolean onWebOpenWindow(WebView zmSafeWebView, boolean z, boolean z2, Message message) {
        return false;
    }

    /**
     * Window-close and toast requests are dropped while the page is held.
     */
    @Override
    public void onWindowClosed() {
    }

    @Override
    public void showToast(ToastType toastType) {
    }

    /**
     * The UI used while the page is held. Every callback is empty, createView returns a fresh
     * empty View built on ResourceHelper's context, and onRenderProcessGone returns false, leaving
     * render crashes to the web client.
     */
    private static class NoOpUi implements UiComponent {
        @Override
        public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
            return new View(ResourceHelper.getContext());
        }

        @Override
        public void showErrorPage(ZmHybridProtos.ShowErrorPageParam errorParams, Runnable callback) {
        }

        @Override
        public void attachWebView(UnifyWebView view) {
        }

        @Override
        public void setSwipeEnabled(boolean enabled) {
        }

        @Override
        public void dismiss() {
        }

        @Override
        public void reset() {
        }

        @Override
        public void insertWebViewLayout(ZmSafeWebView webView) {
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
        }

        @Override
        public void onPageStart(WebView webView, String s, Bitmap bitmap) {
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
        }

        @Override
        public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
            return false;
        }
    }

    /**
     * Forwards web client events to the listener that was on the web view when this client was
     * built. It falls back to BaseUniteWebClient's own behavior when there was no web view, no
     * listener, or a listener of another type. Render-process crashes are the one event handled
     * here instead of forwarded.
     */
    private static class DelegatingWebClient extends BaseUniteWebClient {
        private final UniteLifecycleLogic<?> logic;
        private final BaseUniteWebClient delegate;

        DelegatingWebClient(UniteLifecycleLogic<?> logic) {
            this.logic = logic;
            ZmSafeWebView safeWebView = logic.uniteLogic.getSafeWebView();
            if (safeWebView == null) {
                delegate = null;
            } else {
                // Read once: later changes to the web view's listener are not seen by this client.
                WebViewEventListener existing = safeWebView.getBuilderParams().getEventListener();
                // An earlier UniteWebClient is rebound to the wrapped logic's current UI (NoOpUi
                // after the constructor) and to that logic, so its callbacks reach the no-op UI.
                if (existing instanceof UniteBaseLogic.UniteWebClient) {
                    UniteBaseLogic.UniteWebClient historical =
                            (UniteBaseLogic.UniteWebClient) existing;
                    historical.mUi = logic.uniteLogic.mUi;
                    historical.mLogic = logic.uniteLogic;
                }
                // Separately from the rebinding above, only a BaseUniteWebClient listener becomes
                // the delegate. Any other type leaves delegate null, and the super methods run.
                if (existing instanceof BaseUniteWebClient) {
                    delegate = (BaseUniteWebClient) existing;
                } else {
                    delegate = null;
                }
            }
        }

        /**
         * Each forwarding method below follows one rule: use the delegate when one was found, or
         * else the inherited BaseUniteWebClient behavior.
         */
        @Override
        public void onLoadResource(@NonNull WebView webView, @Nullable String s) {
            if (delegate == null) {
                super.onLoadResource(webView, s);
            } else {
                delegate.onLoadResource(webView, s);
            }
        }

        @Override
        public void onPageFinished(@NonNull WebView webView, @Nullable String s) {
            if (delegate == null) {
                super.onPageFinished(webView, s);
            } else {
                delegate.onPageFinished(webView, s);
            }
        }

        @Override
        public void onPageStart(@NonNull WebView webView, @Nullable String s,
                                @Nullable Bitmap bitmap) {
            if (delegate == null) {
                super.onPageStart(webView, s, bitmap);
            } else {
                delegate.onPageStart(webView, s, bitmap);
            }
        }

        @Override
        public void onProgressChanged(@NonNull WebView webView, int newProgress) {
            if (delegate == null) {
                super.onProgressChanged(webView, newProgress);
            } else {
                delegate.onProgressChanged(webView, newProgress);
            }
        }

        @Override
        public void onReceivedError(@NonNull WebView webView, @NonNull WebResourceRequest webResourceRequest, @Nullable WebResourceError webResourceError) {
            if (delegate == null) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            } else {
                delegate.onReceivedError(webView, webResourceRequest, webResourceError);
            }
        }

        @Override
        public void onReceivedHttpError(@NonNull WebView webView, @NonNull WebResourceRequest webResourceRequest, @Nullable WebResourceResponse webResourceResponse) {
            if (delegate == null) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            } else {
                delegate.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            }
        }

        @Override
        public void onReceivedSslError(@NonNull WebView webView, @NonNull SslErrorHandler sslErrorHandler, @Nullable SslError sslError) {
            if (delegate == null) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            } else {
                delegate.onReceivedSslError(webView, sslErrorHandler, sslError);
            }
        }

        /**
         * Never forwarded. The wrapped logic's manager handles the crash first, then
         * ReuseUniteSafeWebViewManager is told, with this lifecycle logic as the owner. It returns
         * true whatever either call does.
         */
        @Override
        public boolean onRenderProcessGone(@NonNull WebView webView, @NonNull RenderProcessGoneDetail renderProcessGoneDetail) {
            logic.uniteLogic.manager.handleRenderProcessGone(webView, renderProcessGoneDetail);
            ReuseUniteSafeWebViewManager.getInstance().onRenderProcessGone(logic,
                    webView, renderProcessGoneDetail);
            return true;
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(@NonNull WebView webView, @NonNull WebResourceRequest webResourceRequest) {
            if (delegate == null) {
                return super.shouldInterceptRequest(webView, webResourceRequest);
            } else {
                return delegate.shouldInterceptRequest(webView, webResourceRequest);
            }
        }

        /**
         * The same fallback rule applies to URL override decisions; the boolean comes straight
         * from whichever client answers.
         */
        @Override
        public boolean shouldOverrideUrlLoading(@NonNull WebView webView, @NonNull WebResourceRequest webResourceRequest) {
            if (delegate == null) {
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            } else {
                return delegate.shouldOverrideUrlLoading(webView, webResourceRequest);
            }
        }
    }

    /**
     * The controller passed to the wrapper's attachCallback. Reads are answered from the wrapped
     * logic's current web view, with empty values when there is none, and commands are ignored. It
     * extends ViewModel but is created directly with new rather than through a ViewModelProvider.
     */
    private static class UniteHostViewModel extends ViewModel implements UnifyWebViewController2 {
        private final UniteLifecycleLogic<?> logic;

        private UniteHostViewModel(UniteLifecycleLogic<?> logic) {
            this.logic = logic;
        }

        @Override
        public ZmHybridProtos.HttpsHeaders getHttpsHeaders() {
            // Always an empty header message, so no extra HTTPS headers are supplied while the
            // page is held.
            return ZmHybridProtos.HttpsHeaders.newBuilder().build();
        }

        @Override
        public ZmHybridProtos.PerformanceMetrics getPerformanceMetrics2() {
            ZmSafeWebView safeWebView = logic.uniteLogic.getSafeWebView();
            // With no web view, the metrics are an empty message rather than null.
            if (safeWebView == null) {
                return ZmHybridProtos.PerformanceMetrics.newBuilder().build();
            } else {
                return safeWebView.getPerformanceMetrics();
            }
        }

        @Override
        public String getHomeUrl() {
            ZmSafeWebView safeWebView = logic.uniteLogic.getSafeWebView();
            // An empty string rather than null when there is no web view; getUrl below does the
            // same.
            if (safeWebView == null) {
                return "";
            } else {
                return safeWebView.getHomeUrl();
            }
        }

        @Override
        public String getUrl() {
            WebView safeWebView = logic.uniteLogic.getSafeWebView();
            if (safeWebView == null) {
                return "";
            } else {
                return StringUtils.safeString(safeWebView.getUrl());
            }
        }

        /**
         * Does not store s as the home URL. Instead it wraps s as the data of a JsResponse and
         * sends it through the wrapped logic's JS client to the current web view.
         */
        @Override
        public void setHomeUrl(String s) {
            ZmSafeWebView safeWebView = logic.uniteLogic.getSafeWebView();
            JsResponse res = new JsResponse.Builder().setData(s).build();
            logic.uniteLogic.getJsClient().sendResponse(safeWebView, res);
        }

        /**
         * Every command from here down does nothing while the page is held.
         */
        @Override
        public void clearCache() {
        }

        @Override
        public void setProgress(int i) {
        }

        @Override
        public void onDownloadProgress(int i, long j, long j2) {
        }

        @Override
        public void sendMessage(String s, String s2, String s3) {
        }

        @Override
        public void showDialog(String s, String s2, String s3, String s4, boolean z, boolean z2) {
        }

        @Override
        public void setCookieEnabled(String s, String s2, boolean z) {
        }

        @Override
        public void openLocalPath(ZmHybridProtos.LocalPathInfo localPathInfo) {
        }

        @Override
        public void navigate(ZmHybridProtos.NavigateParam navigateParam) {
        }

        @Override
        public void navigateWithDomains(ZmHybridProtos.NavigateParamWithDomains navigateParamWithDomains) {
        }

        @Override
        public void showErrorPage(ZmHybridProtos.ShowErrorPageParam showErrorPageParam) {
        }

        @Override
        public void setBackgroundMode(boolean z) {
        }

        @Override
        public void setWhitelist(String[] strArr) {
        }

        /**
         * Both list checks answer false and never invoke the callback.
         */
        @Override
        public boolean checkWhitelist(String[] strArr, PermissionResultCallback permissionResultCallback) {
            return false;
        }

        @Override
        public void resetState() {
        }

        @Override
        public boolean checkBlacklist(String[] strArr, PermissionResultCallback permissionResultCallback) {
            return false;
        }

        @Override
        public void refresh() {
        }

        @Override
        public void setZmdfFolderMap(String s, String s2, String s3) {
        }
    }

    /**
     * Registered on the application context in the constructor; only onTrimMemory does anything.
     */
    private static class MemoryTrimListener implements ComponentCallbacks2 {
        private final UniteLifecycleLogic<?> logic;

        MemoryTrimListener(UniteLifecycleLogic<?> logic) {
            this.logic = logic;
        }

        @Override
        public void onConfigurationChanged(@NonNull Configuration configuration) {
        }

        @Override
        public void onLowMemory() {
        }

        @Override
        public void onTrimMemory(int level) {
            // Background (40), moderate (60), complete (80), running low (10) and running critical
            // (15) drop the instance. TRIM_MEMORY_UI_HIDDEN (20) only shortens the timeout, and
            // other levels, such as TRIM_MEMORY_RUNNING_MODERATE (5), are ignored.
            switch (level) {
                case TRIM_MEMORY_BACKGROUND:
                case TRIM_MEMORY_MODERATE:
                case TRIM_MEMORY_COMPLETE:
                case TRIM_MEMORY_RUNNING_LOW:
                case TRIM_MEMORY_RUNNING_CRITICAL:
                    // Removal from the reuse manager comes before release(), matching the locale
                    // callback.
                    ReuseUniteSafeWebViewManager manager =
                            ReuseUniteSafeWebViewManager.getInstance();
                    manager.release(logic.getUniteName());
                    logic.release();
                    break;
                // Takes effect on the next isIdleExpired check and still counts from creation: an
                // instance created 25 minutes ago becomes expired at once, since 25 > 20 minutes.
                case TRIM_MEMORY_UI_HIDDEN:
                    // UI hidden: keep the web view but expire it sooner
                    logic.idleTimeout = REDUCED_IDLE_TIMEOUT;
                    break;
            }
        }
    }
}

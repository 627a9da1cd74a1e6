/*
 * Base fragment logic for a web whiteboard page hosted in a ZmSafeWebView, with subclasses
 * supplying the whiteboard type, log tag and how a page is loaded. On navigation it builds the web
 * view layout, then wires a JsonParseManager so that JSON sent from the page through the JS
 * interface is parsed and turned into callbacks. Those callbacks are posted onto a main-looper
 * handler and forwarded to the host reached through WebWhiteboardManager. The nested web client
 * reports page-load success to the host, and turns main-frame failures into calls to loadUrl with
 * code strings. The loadPending flag is shared by loadUrl and the client's onPageFinished, and
 * ties a load to its success report.
 */
package us.zoom.component.features.webwhiteboard.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.webwb.webview.WebWbHostJsBridge;

import us.zoom.component.features.webwhiteboard.WebWhiteboardManager;
import us.zoom.component.features.webwhiteboard.utils.JsonParseManager;
import us.zoom.component.features.webwhiteboard.utils.WebWhiteboardCallback;
import us.zoom.component.features.webwhiteboard.web.MeetingWebWbJsInterface;
import us.zoom.component.features.webwhiteboard.web.MeetingWebWbJsInterfaceImpl;
import us.zoom.component.features.webwhiteboard.web.WebWbJsBuilder;
import us.zoom.component.features.webwhiteboard.web.WebWbMessageListener;
import us.zoom.hybrid.cookie.ZmCookieManager;
import us.zoom.hybrid.safeweb.ZmJsClient;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.unite.logic.FragmentHybridUniteLogic;
import us.zoom.unite.logic.HybridUniteLogic;
import us.zoom.unite.logic.UiComponent;
import us.zoom.unite.logic.UniteBaseLogic;
import us.zoom.unite.wrapper.BaseUniteWebClient;

/**
 * Base logic for WebWb feature.
 */
public abstract class AbstractWebWbLogic<K extends Fragment> extends FragmentHybridUniteLogic<K> {
    protected static final String NATIVE_MEETING_KEY = "is-native-inmeeting";
    protected static final String WEB_VIEW_ID_KEY = "web-view-instance-id";
    protected static final String CLUSTER_NAME_KEY = "clusterName";
    protected static final String DEVICE_NAME_KEY = "deviceName";

    /**
     * Runs the script from a JsResponse only when the pair's Integer key, unboxed, equals this
     * logic's whiteboard type, so several whiteboard instances can share one source of responses.
     * A null script is skipped.
     */
    protected final Observer<Pair<Integer, JsResponse>> pairObserver = new Observer<Pair<Integer, JsResponse>>() {
        @Override
        public void onChanged(Pair<Integer, JsResponse> integerJsResponsePair) {
            if (integerJsResponsePair.first == getWebWbType()) {
                final String data = integerJsResponsePair.second.getScript();
                if (data != null) {
                    getUniteViewModel().executeJs(data);
                }
            }
        }
    };
    /**
     * Bound to the main looper so that whiteboard callbacks touch the web view and host on the UI
     * thread; onDestroyView clears every pending post from it.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created in initWhiteboardCallbacks and released in onDestroyView; it stays null until
     * navigation has run.
     */
    protected JsonParseManager whiteboardHelper = null;
    /**
     * Set by loadUrl and cleared by executeBusinessForNavigate and by every onPageFinished, so the
     * host gets at most one success report per load.
     */
    protected boolean loadPending = false;
    protected ViewModelProvider viewModelProvider;
    protected String url;

    public AbstractWebWbLogic(@NonNull K fragment) {
        super(fragment);
    }

    public AbstractWebWbLogic(@NonNull K fragment, @NonNull UiComponent uiComponent) {
        super(fragment, uiComponent);
    }

    protected abstract int getWebWbType();

    @Override
    protected int getModuleType() {
        return 13;
    }

    /**
     * Night-mode state captured in onCreateView and compared against by handleConfigurationChange
     * to decide whether to reload.
     */
    private boolean lastNightMode = false;

    protected abstract void loadPage(String url);

    protected abstract String getTag();

    /**
     * Marks a load as pending, asks the subclass to load, then reports a not-yet-successful result
     * for the stored url field rather than for the argument, which on error paths is a code
     * string. It always returns true, so onRenderProcessGone also returns true.
     */
    public boolean loadUrl(String url) {
        final ZmSafeWebView safeWebView = safeWebViewWrapper.getWebView();
        // 30001: the render process is gone
        if (String.valueOf(30001).equals(url) && safeWebView != null) {
            safeWebView.recoverFromCrash();
        }
        // Must be set before loadPage so that an onPageFinished for this load can report success.
        loadPending = true;
        loadPage(url);
        // The success report with true comes later from WebWbClient.onPageFinished once a real
        // page finishes.
        WebWhiteboardManager.INSTANCE.getDiContainer().getHost().onPageLoadResult(getWebWbType(), this.url, false);
        return true;
    }

    @Override
    public void executeBusinessForNavigate() {
        Logger2.e(getTag(), "executeBusinessForNavigate");
        // Clears any stale pending flag before the web view is rebuilt.
        loadPending = false;

        // Setup web view
        createAndInitWebViewLayout();

        // Setup web wb jsonParseManager
        initWhiteboardCallbacks();
    }

    @Override
    public BaseUniteWebClient getNewWebClient() {
        return new WebWbClient(this, mUi);
    }

    @Override
    protected void initWebSettingsPreNavigate(@NonNull ZmSafeWebView safeWebView) {
        super.initWebSettingsPreNavigate(safeWebView);

        WebSettings webSetting = safeWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        // A text zoom of 100 keeps the page's text at its designed size whatever font scale the
        // system uses.
        webSetting.setTextZoom(100);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        FragmentActivity activity = mAttachedFragment.getActivity();
        if (activity != null) {
            // Scoped to the activity, so view models from it are shared with other fragments of
            // the same activity.
            this.viewModelProvider = new ViewModelProvider(activity);
        }
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return view;
        }
        Configuration config = context.getResources().getConfiguration();
        if (config == null) {
            return view;
        }

        // The baseline comes from the application context's configuration; when that context or
        // configuration is missing, the baseline stays false.
        lastNightMode = isNightMode(config);
        Logger2.e(getTag(), "onCreateView lastNightMode=" + lastNightMode);
        return view;
    }

    public static class WebWbClient extends UniteBaseLogic.UniteWebClient {

        protected WebWbClient(@NonNull HybridUniteLogic<?> logic, @NonNull UiComponent ui) {
            super(logic, ui, false);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (mLogic instanceof AbstractWebWbLogic) {
                final AbstractWebWbLogic<?> p = (AbstractWebWbLogic<?>) mLogic;
                // Empty and about:blank finishes are not counted as a real load, yet they still
                // clear loadPending below, so a later real finish for the same load reports
                // nothing.
                boolean usefulUrl = !StringUtils.isEmptyOrNull(url) && !StringUtils.isSameString("about:blank", url);
                if (p.loadPending && usefulUrl) {
                    WebWhiteboardManager.INSTANCE.getDiContainer().getHost().onPageLoadResult(p.getWebWbType(), p.url, true);
                }
                p.loadPending = false;
                p.logFormat("onPageFinished mMeetWebWbType=%s url=%s", p.getWebWbType(), url);
            }
        }

        @Override
        public void onPageStart(WebView view, String url, Bitmap favicon) {
            super.onPageStart(view, url, favicon);
            final ZmSafeWebView webView = mLogic.getSafeWebView();
            if (webView != null) {
                // Injected at every page start, so each navigation gets the host script before the
                // page's own code depends on it.
                WebWbHostJsBridge.injectHostScript(webView, false);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (!(mLogic instanceof AbstractWebWbLogic)) {
                return;
            }
            final AbstractWebWbLogic<?> p = (AbstractWebWbLogic<?>) mLogic;
            // Errors on subresources such as images or iframes are ignored; only a failed
            // top-level document triggers a reload.
            if (request == null || !request.isForMainFrame() || error == null) {
                return;
            }
            // A timeout passes the code string 30004 to loadUrl and any other error passes 30002,
            // which lets the subclass's loadPage tell the two cases apart.
            if (error.getErrorCode() == WebViewClient.ERROR_TIMEOUT) {
                p.logFormat("load timeout mMeetWebWbType=%s url=%s", p.getWebWbType(), p.url);
                p.loadUrl(String.valueOf(30004));
            } else {
                p.logFormat("processResourceError url : %s, errorCode=%s, errorMsg=%s",
                            p.url, error.getErrorCode(), error.getDescription());
                p.loadUrl(String.valueOf(30002));
            }
        }

        @Override
        public void onReceivedHttpError(WebView view,
                                        WebResourceRequest request,
                                        WebResourceResponse errorResponse) {
            if (!(mLogic instanceof AbstractWebWbLogic)) {
                return;
            }
            final AbstractWebWbLogic<?> p = (AbstractWebWbLogic<?>) mLogic;
            if (request == null || !request.isForMainFrame()) {
                return;
            }
            // Any HTTP error status on the main frame, for example a 404 or a 500, is handled like
            // a non-timeout load error.
            if (errorResponse != null) {
                p.logFormat("processHttpError url : %s,errorCode=%s, errorMsg=%s", p.url,
                            errorResponse.getStatusCode(), errorResponse.getReasonPhrase());
                p.loadUrl(String.valueOf(30002));
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Only logs the SSL error and calls neither the handler nor super.
            if ((mLogic instanceof AbstractWebWbLogic) && (error != null)) {
                ((AbstractWebWbLogic<?>) mLogic).logFormat("processSslError error : %s",
                                                            error.toString());
            }
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            if (mLogic instanceof AbstractWebWbLogic) {
                final AbstractWebWbLogic<?> l = (AbstractWebWbLogic<?>) mLogic;
                l.logFormat("onRenderProcessGone mMeetWebWbType=%d isCrash=%s",
                            l.getWebWbType(), detail.didCrash());
                // Returning true tells WebView that the app has handled the dead renderer; loadUrl
                // sees the 30001 code and first asks the web view to recover.
                return l.loadUrl(String.valueOf(30001));
            }
            return super.onRenderProcessGone(view, detail);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Passing null removes every pending callback and message, so no queued whiteboard
        // callback runs against a destroyed view.
        handler.removeCallbacksAndMessages(null);

        if (!StringUtils.isEmptyOrNull(url)) {
            // Drops cookies set for the page url, such as the language cookie from
            // setLanguageCookie.
            ZmCookieManager.Companion.getInstance().removeCookies(url);
        }
        final JsonParseManager helper = whiteboardHelper;
        if (helper != null) {
            helper.release();
        }

    }

    public boolean isNightMode(Configuration config) {
        // Example: a uiMode whose night bits equal UI_MODE_NIGHT_YES gives true, while
        // UI_MODE_NIGHT_NO or UI_MODE_NIGHT_UNDEFINED gives false.
        return (config.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * To handle configuration changed event.
     *
     * @param config new configuration.
     */
    public void handleConfigurationChange(Configuration config) {
        final boolean newMode = isNightMode(config);
        Logger2.e(getTag(), "onConfigurationChanged newMode=" + newMode + " lastNightMode=" + lastNightMode);
        // Reloads only when the night setting flips, so other configuration changes such as
        // rotation keep the page state; the new mode is stored either way.
        if (newMode != lastNightMode) {
            final ZmSafeWebView webView = getSafeWebView();
            if (webView != null) {
                Logger2.e(getTag(), "reload");
                webView.reload();
            }
        }
        lastNightMode = newMode;
    }

    protected void reportEvent(@NonNull String json) {
        WebWhiteboardManager.INSTANCE.getDiContainer().getHost().onWbEvent(getWebWbType(), json);
    }

    private void reportEventWithIds(@NonNull String json, int[] ids) {
        WebWhiteboardManager.INSTANCE.getDiContainer().getHost().onWbFrameEvent(getWebWbType(), json, ids);
    }

    protected void logFormat(String fmt, Object... args) {
        try {
            // Formatting runs inside the try, so a format string that does not match its arguments
            // raises an exception that goes to ThrowUtils.wrapAndThrow instead of being logged.
            final String msg = String.format(fmt, args);
            Logger2.e(getTag(), "memlog=" + msg);
            final String logMsg = "inmeetwb: " + msg;
            // The same message goes to logcat with the memlog= prefix and to the host's memory log
            // with the inmeetwb: prefix.
            WebWhiteboardManager.INSTANCE.getDiContainer().getHost().writeMemLog(logMsg);
        } catch (Exception e) {
            ThrowUtils.wrapAndThrow(e);
        }
    }

    private void initWhiteboardCallbacks() {
        // Created before the JS interface is set, so dispatchJson always has a helper when page
        // messages start arriving.
        whiteboardHelper = new JsonParseManager(getWebWbType());
        whiteboardHelper.setCallback(new WebWhiteboardCallback() {
            @Override
            public void onOpenUrl(String url) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        openLinkInBrowser(url);
                    }
                });
            }

            @Override
            public void onMessage(String message) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        reportEvent(message);
                    }
                });
            }

            @Override
            public void onFrameParsed(String message, int[] screenRect) {
                // Null frame messages are dropped before posting; the other callbacks post their
                // argument unchecked.
                if (message == null) {
                    return;
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        reportEventWithIds(message, screenRect);
                    }
                });
            }

            @Override
            public void onTokenRequested() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        final ZmSafeWebView webView = safeWebViewWrapper.getWebView();
                        // A token request is answered by applying the dark-mode theme to whichever
                        // web view the wrapper holds when the post runs.
                        WebWbJsBuilder.applyDarkModeTheme(webView);
                    }
                });
            }
        });

        final ZmSafeWebView safeWebView = safeWebViewWrapper.getWebView();
        if (safeWebView != null) {
            safeWebView.setJsInterface(MeetingWebWbJsInterface.create(
                    new MeetingWebWbJsInterfaceImpl(
                            safeWebView,
                            new WebWbMessageListener() {
                                @Override
                                public void onMessage(String body) {
                                    // Every message body from the page goes to dispatchJson, which
                                    // drives the callbacks set above.
                                    whiteboardHelper.dispatchJson(body);
                                }
                            },
                            WebWhiteboardManager.INSTANCE.getDiContainer().getHost().getJsConfig()
                    )
            ));
        }
    }

    private void openLinkInBrowser(@NonNull String url) {
        // Empty urls and a detached fragment, which has no activity, are ignored without logging.
        if (StringUtils.isEmptyOrNull(url)) {
            return;
        }
        final FragmentActivity activity = mAttachedFragment.getActivity();
        if (activity == null) {
            return;
        }
        if (!ActivityUtils.openInBrowser(activity, url)) {
            Logger2.e(getTag(), "openLinkInBrowser openURL fail");
        } else {
            Logger2.e(getTag(), "openLinkInBrowser openURL %s", url);
        }
    }

    @Override
    public boolean isWindowOpenEnabled() {
        // Returning true lets the page open new windows.
        return true;
    }

    @Override
    public ZmJsClient createJsClient() {
        return new ZmJsClient.Builder()
                .setWebViewWrapper(safeWebViewWrapper)
                .setFragment(mAttachedFragment)
                .build();
    }

    /**
     * Sets the _zm_lang cookie to the host's language for this url and flushes at once, so the
     * cookie is persisted before the page asks for it.
     */
    protected void setLanguageCookie(@NonNull String url) {
        ZmCookieManager.Companion.getInstance().setCookie(url,
                "_zm_lang=" + WebWhiteboardManager.INSTANCE.getDiContainer().getHost().getLanguage() + ";");
        ZmCookieManager.Companion.getInstance().flush();
    }
}

/*
 * Drives a web page hosted by a fragment. onCreateView inflates the layout, creates and attaches a
 * ZECommonWebView, and builds a JS client whose requests pass through JsRequestSinker into the
 * fragment's JsApiViewModel. It then loads the "url" argument with client headers and subscribes
 * to that view model's results, which close the page, reload a URL, hand off to sign-in or toggle
 * the close button. The web view, progress bar, close button and JS client are fields shared by
 * all callbacks and can be null, so each callback checks them. onDestroyView undoes the attach
 * step by removing the lifecycle observer and destroying the web view.
 */
package us.zoom.zapp.onzoom.common;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.business.common.AppConfigHolder;
import us.zoom.business.utils.JsClientBuilder;
import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.hybrid.HybridManager;
import us.zoom.hybrid.config.ConfigProvider;
import us.zoom.hybrid.cookie.ZmCookieManager;
import us.zoom.hybrid.safeweb.ZmJsClient;
import us.zoom.hybrid.safeweb.core.JsSinker;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;
import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.hybrid.safeweb.funcs.CustomViewListener;
import us.zoom.hybrid.safeweb.funcs.WebViewEventListener;
import us.zoom.hybrid.safeweb.jsbridge.ConfigProcessJsInterface;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.AppUtils;
import us.zoom.libtools.utils.LocaleUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.data.model.ZmLoginCustomiedModel;
import us.zoom.uicommon.interfaces.BackPressHandler;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zapp.onzoom.common.jsapi.FilteredObserver;
import us.zoom.zapp.onzoom.common.jsapi.LoginCloseApi;
import us.zoom.zapp.view.ZappViewCallbacks;

/**
 * ZE 通用页面逻辑处理
 */
public final class DefaultUILogic implements ZappViewCallbacks, WebViewEventListener, CustomViewListener,
        View.OnClickListener, BackPressHandler {

    private static final String LOG_TAG = "ZEDefaultUILogic";

    /**
     * Host fragment. Its arguments supply the "url" to load, it owns the view model and the
     * observers, and closeSelf either dismisses it or finishes its activity.
     */
    private final Fragment fragment;

    DefaultUILogic(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Null until attachWebView succeeds, and null again after onDestroyView.
     */
    private ZECommonWebView webView;

    /**
     * Added to the host activity's lifecycle in attachWebView and removed in onDestroyView before
     * the web view is destroyed.
     */
    private ZmSafeWebView.ActivityLifecycleEventObserver webViewObserver;

    private ProgressBar progressBar;

    /**
     * Built in onCreateView before loadInitialUrl, because loadUrlWithParams installs it into the
     * web view's builder params on every load.
     */
    private ZmJsClient jsClient;

    private ImageView closeButton;
    private SwipeRefreshLayout refreshLayout;

    /**
     * Adapts JS requests from the web view to a CallDispatcher; onCreateView passes the fragment's
     * JsApiViewModel.
     */
    public static class JsRequestSinker implements JsSinker {

        private static final String TAG = "RealJsSinker";

        private final CallDispatcher dispatcher;

        JsRequestSinker(CallDispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }

        @Override
        public JsResponse handleJsRequest(ZmJsRequest jsRequest) {
            Logger2.e(TAG, "sinkJs ");
            String curUrl = jsRequest.getUrl();
            String realUrl = jsRequest.getRealUrl();
            String jsonParam = jsRequest.getMessage();
            // All three request parts must be present. Otherwise the call is answered with code 0
            // and never reaches the dispatcher. realUrl is only checked here; the dispatcher
            // receives curUrl.
            if (realUrl == null || curUrl == null || jsonParam == null) {
                Logger2.e(TAG, "curUrl or jsCallMsg is null");
                return new JsResponse.Builder().setCode(0).build();
            }

            return dispatcher.handleCall(curUrl, jsonParam);
        }
    }

    @Override
    public void onDestroyView() {
        // Cookies are flushed before any teardown starts.
        ZmCookieManager.Companion.getInstance().flush();
        FragmentActivity activity = fragment.getActivity();
        // The observer holds the web view, so it is removed from the activity lifecycle before the
        // view is destroyed. Clearing the field stops a second call from removing it again.
        if (activity != null && webViewObserver != null) {
            activity.getLifecycle().removeObserver(webViewObserver);
        }
        webViewObserver = null;
        if (webView != null) {
            // The view is detached from its parent before destroy() so the destroyed view does not
            // stay in the hierarchy.
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
    }



    /**
     * Returns the request headers for page loads, or an empty map when the fragment has no
     * context. Logged-in users send the signage zak; others send a guest access token, which is an
     * empty string when there is no main service. clientActionOptions is the decimal OR of all JS
     * API ids, e.g. "2047". voice_over_is_running is added only when spoken feedback is on, so
     * otherwise it is absent rather than "0".
     */
    private Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<>();
        Context context = fragment.getContext();
        if (context == null) {
            return headers;
        }

        String appVersion = AppUtils.getVersion();

        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);

        if (mainService != null && mainService.isUserLogin()) {
            headers.put("zak", AppConfigHolder.getInstance().getConfig().getDigitalSignageZak());
        } else {
            headers.put("x-guest-access-token", mainService == null ? "" : mainService.sinkZEGetOtpGuestAccessToken());
        }

        headers.put("clientVersion", appVersion);
        headers.put("deviceOs", "android");
        headers.put("deviceType", ZmDeviceUtils.isTabletNew() ? "tablet" : "phone");
        headers.put("timezone", TimeZone.getDefault().getID());
        headers.put("globalLang", LocaleUtils.getLocaleTag());
        headers.put("ZM-CID", mainService == null ? "" : mainService.getCid());
        headers.put("ZM-DID", mainService == null ? "" : mainService.getDid());

        headers.put("clientActionOptions", String.valueOf(ZEJsApiRegister.getAllIds()));


        if (AccessibilityUtils.isSpokenFeedbackEnabled(fragment.getActivity())) {
            headers.put("voice_over_is_running", "1");
        }

        return headers;
    }



    /**
     * Subscribes to the result streams of the JS APIs this page reacts to.
     * ViewModelProvider(fragment) returns the same JsApiViewModel that the JsRequestSinker
     * dispatches to, so page calls reach these observers. Each observer is tied to the fragment
     * lifecycle and wrapped in a FilteredObserver keyed by this web view's id. Nothing is
     * registered if the web view failed to attach.
     */
    private void registerJsHandlers() {
        JsApiViewModel viewModel = new ViewModelProvider(fragment).get(JsApiViewModel.class);

        ZmSafeWebView zmSafeWebView = this.webView;
        if (zmSafeWebView == null) {
            return;
        }
        String webViewId = zmSafeWebView.getWebViewId();

        // Any emission on closeWindow closes the page; the value is ignored.
        viewModel.getResultLiveData(ZEJsApiRegister.CLOSE_WINDOW)
                .observe(fragment, new FilteredObserver<>(webViewId, new Observer<Object>() {
                    @Override
                    public void onChanged(Object o) {
                        closeSelf();
                    }
                }));


        viewModel
                .getTypedResultLiveData(ZEJsApiRegister.CALL_NATIVE_RELOAD_URL, String.class)
                .observe(fragment, new FilteredObserver<>(webViewId, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        // Reloads are ignored when there is no target URL or the web view is gone.
                        if (DefaultUILogic.this.webView == null || StringUtils.isEmptyOrNull(s)) {
                            return;
                        }

                        if (progressBar != null) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        // The base origin is the page currently shown, falling back to the
                        // fragment's "url" argument when nothing has loaded yet.
                        String baseUrl = DefaultUILogic.this.webView.getUrl();
                        if (StringUtils.isEmptyOrNull(baseUrl)) {
                            Bundle bundle = fragment.getArguments();
                            baseUrl = bundle == null ? null : bundle.getString("url");
                        }
                        // Client headers, including the zak or guest token, are sent only when the
                        // new URL has the same scheme, host and port as the base. Any other origin
                        // gets no headers.
                        Map<String, String> headers = isSameOrigin(s, baseUrl)
                                ? buildHeaders() : new HashMap<String, String>();
                        loadUrlWithParams(DefaultUILogic.this.webView, s, headers);
                    }
                }));


        viewModel
                .getTypedResultLiveData(ZEJsApiRegister.JUMP_TO_SIGN_IN, ZmLoginCustomiedModel.SignInInfo.class)
                .observe(fragment, new FilteredObserver<>(webViewId, new Observer<ZmLoginCustomiedModel.SignInInfo>() {
                    @Override
                    public void onChanged(ZmLoginCustomiedModel.SignInInfo signInInfo) {
                        // The sign-in info goes to the main service when one is available, and the
                        // page then closes in every case.
                        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
                        if (mainService != null) {
                            mainService.sinkJumpToClientSignInPage(signInInfo);
                        }
                        closeSelf();
                    }
                }));


        viewModel
                .getTypedResultLiveData(ZEJsApiRegister.JUMP_TO_SIGN_IN_MULT_PARAMS, LoginCloseApi.LoginCloseData.class)
                .observe(fragment, new FilteredObserver<>(webViewId, new Observer<LoginCloseApi.LoginCloseData>() {
                    @Override
                    public void onChanged(LoginCloseApi.LoginCloseData data) {
                        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
                        if (mainService != null) {
                            mainService.sinkJumpToClientSignInPage(data.getLoginInfo());
                        }

                        // Unlike jumpToClientSignIn, this closes the page only when closeVc is
                        // non-zero.
                        if (data.getCloseVc() != 0) {
                            closeSelf();
                        }
                    }
                }));

        viewModel
                .getTypedResultLiveData(ZEJsApiRegister.CALL_NATIVE_JOIN_ZE_MEETING_MULT_PARAMS, Integer.class)
                .observe(fragment, new FilteredObserver<>(webViewId, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer status) {
                        // Status 0 keeps the page open; any other value closes it.
                        if (status != 0) {
                            closeSelf();
                        }
                    }
                }));

        viewModel
                .getTypedResultLiveData(ZEJsApiRegister.SET_HYBRID_HEADER, JSONObject.class)
                .observe(fragment, new FilteredObserver<>(webViewId, new Observer<JSONObject>() {
                    @Override
                    public void onChanged(JSONObject object) {
                        // Only the closeButton key is read. An empty value leaves the button
                        // unchanged.
                        if (object.has("closeButton")) {
                            try {
                                String value = object.getString("closeButton");
                                if (StringUtils.isEmptyOrNull(value)) {
                                    return;
                                }

                                // "hide" hides the button; any other non-empty value shows it.
                                setCloseButtonVisible("hide".equals(value));

                                // 可能还有其他字段，目前只有这个
                            } catch (JSONException e) {
                                // A JSON error is passed to ThrowUtils rather than ignored.
                                ThrowUtils.wrapAndThrow(e);
                            }
                        }
                    }
                }));
    }

    /**
     * Compares scheme and host case-insensitively and ports exactly. It returns false when either
     * URL is empty or the target has no host or scheme. Uri.getPort() gives -1 when no port is
     * written, so an explicit :443 against no port compares 443 with -1 and returns false.
     */
    private static boolean isSameOrigin(String url, String baseUrl) {
        if (StringUtils.isEmptyOrNull(url) || StringUtils.isEmptyOrNull(baseUrl)) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(baseUrl);
        String host = target.getHost();
        String scheme = target.getScheme();
        return host != null && host.equalsIgnoreCase(base.getHost())
                && scheme != null && scheme.equalsIgnoreCase(base.getScheme())
                && target.getPort() == base.getPort();
    }

    /**
     * When destroy is true the button is set GONE. When false it becomes visible, its clicks go to
     * onClick, and it gets accessibility focus. Nothing happens before the view is inflated.
     */
    private void setCloseButtonVisible(boolean destroy) {
        if (closeButton != null) {
            closeButton.setVisibility(destroy ? View.GONE : View.VISIBLE);

            if (!destroy) {
                closeButton.setOnClickListener(this);
                AccessibilityUtils.requestAccessibilityFocus(closeButton);
            }
        }
    }

    /**
     * Before each load, the JS client and this object (as event and custom-view listener) are put
     * back into the builder params. This means the initial load and reLoadUrl use the same
     * handlers.
     */
    private void loadUrlWithParams(ZmSafeWebView safeWebView, String url, Map<String, String> headers) {
        safeWebView.getBuilderParams().setJsClient(jsClient);
        safeWebView.getBuilderParams().setEventListener((WebViewEventListener) this);
        safeWebView.getBuilderParams().setCustomViewListener((CustomViewListener) this);
        safeWebView.loadUrl(url, headers);
    }

    /**
     * Does nothing without a web view or a "url" argument. In that case no page loads, and the
     * progress bar that onCreateView made visible stays shown.
     */
    private void loadInitialUrl() {
        if (webView == null) {
            return;
        }

        Bundle bundle = fragment.getArguments();
        String initialUrl = bundle == null ? null : bundle.getString("url");
        if (StringUtils.isEmptyOrNull(initialUrl)) {
            return;
        }

        // The map is built inside get(), so each call reports the current accessibility state as
        // "1" or "0".
        webView.setJsInterface(ConfigProcessJsInterface.create(new ConfigProvider() {
            @Override
            public Map<String, Object> get() {
                Map<String, Object> map = new HashMap<>();

                boolean voiceOverIsRunning = AccessibilityUtils.isSpokenFeedbackEnabled(fragment.getActivity());
                map.put("voice_over_is_running", voiceOverIsRunning ? "1" : "0");
                return map;
            }
        }));

        loadUrlWithParams(webView, initialUrl, buildHeaders());
    }

    /**
     * Order matters here. The web view is attached first, and the JS client is built next because
     * loadUrlWithParams installs it. The initial URL loads after that, and result handlers are
     * registered last because they need the attached web view's id.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.zm_fragment_ze_common_layout, container, false);
        rootView.setBackgroundColor(fragment.getResources().getColor(R.color.zm_white));

        progressBar = rootView.findViewById(R.id.zm_ze_store_progress);
        progressBar.setVisibility(View.VISIBLE);
        closeButton = rootView.findViewById(R.id.ze_common_loading_close);
        // The close button is visible from the start, before the page has loaded.
        setCloseButtonVisible(false);
        refreshLayout = rootView.findViewById(R.id.zm_ze_refresh_layout);

        Activity activity = fragment.getActivity();
        if (activity != null) {
            // The host activity is locked to portrait.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        FrameLayout webViewContainer = rootView.findViewById(R.id.ze_common_webview_container);
        if (webViewContainer != null) {
            attachWebView(webViewContainer);
        }

        if (refreshLayout != null) {
            // Pull-to-refresh is disabled. The listener clears the spinner at once and reloads
            // only if a URL has already loaded.
            refreshLayout.setEnabled(false);
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refreshLayout.setRefreshing(false);
                    if (webView != null && !StringUtils.isEmptyOrNull(webView.getUrl())) {
                        webView.reload();
                    }
                }
            });
        }

        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        // Login state is sampled only once, here; the JS client is not rebuilt if it changes
        // later.
        jsClient = JsClientBuilder.create()
                .setWebViewWrapper(new JsRequestSinker(new ViewModelProvider(fragment).get(JsApiViewModel.class)))
                .setFragment(fragment)
                .setUserLogin(mainService != null && mainService.isUserLogin())
                .build();

        loadInitialUrl();
        registerJsHandlers();

        return rootView;
    }



    /**
     * Supplies the shared hybrid player's video view as the custom view.
     */
    @Override
    public View getCustomView() {
        return HybridManager.getPlay().getVideoView();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ze_common_loading_close) {
            closeSelf();
        }
    }

    /**
     * Dialog hosts are dismissed with state loss allowed, so this works even after state has been
     * saved. Other hosts finish their activity, and nothing happens if the fragment is detached.
     */
    private void closeSelf() {
        if (fragment instanceof DialogFragment) {
            DialogFragment fragment = (DialogFragment) this.fragment;
            fragment.dismissAllowingStateLoss();
        } else {
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * If construction fails, a toast is shown and webView stays null, which every later step
     * checks. Otherwise the view wraps the container's context in a MutableContextWrapper,
     * replaces any existing children and fills the container.
     */
    private void attachWebView(FrameLayout webviewParent) {

        try {
            webView = new ZECommonWebView(new MutableContextWrapper(webviewParent.getContext()));
        } catch (Exception e) {
            ZmToast.show(R.string.zm_alert_unknown_error, Toast.LENGTH_LONG);
            return;
        }

        webView.initWebView();

        webView.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
        webviewParent.removeAllViews();
        webviewParent.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            // Forwards the activity's lifecycle events to the web view until onDestroyView removes
            // it.
            webViewObserver = new ZmSafeWebView.ActivityLifecycleEventObserver(this.webView);
            activity.getLifecycle().addObserver(webViewObserver);
        }
    }

    /**
     * Hides the progress bar when any page finishes; a reLoadUrl call shows it again.
     */
    @Override
    public void onPageFinished(WebView webView, String url) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true for every URL, so the web view never navigates by itself. Links open through
     * UiUtils.openUrl and errors are only logged. With no activity, the navigation is simply
     * dropped.
     */
    @Override
    public boolean shouldOverrideUrlLoadingLegacy(WebView webView, String url) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return true;
        }

        try {
            UiUtils.openUrl(activity, url);
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "uri parse error:" + e.getMessage());
        }

        return true;
    }

    /**
     * Closes the page and returns true, which tells the WebView framework that the lost renderer
     * was handled so the app process is not terminated.
     */
    @Override
    public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        closeSelf();
        return true;
    }

    /**
     * i is the load progress from 0 to 100.
     */
    @Override
    public void onProgressChanged(WebView webView, int i) {
        if (progressBar != null) {
            progressBar.setProgress(i);
        }
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            HybridManager.getPlay().enterFullscreen(activity, view, customViewCallback);
        }
    }

    @Override
    public void onHideCustomView() {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            HybridManager.getPlay().exitFullscreen(activity);
        }
    }

    /**
     * Goes back in web history when possible and otherwise closes the page. It always returns
     * true, so the back press is never passed on.
     */
    @Override
    public boolean onbackpressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            closeSelf();
        }
        return true;
    }
}

/*
 * Hosts a guest email-join and verification web page inside a fragment, which hands its view
 * lifecycle to this class. onCreateView inflates the layout, then builds the title bar, the web
 * view and pull-to-refresh. It wires a JS client whose page requests reach AuthVerifyViewModel
 * through JsRequestSinker, subscribes to that view model's events and to the parent's fragment
 * results, and loads the URL passed in the arguments. View-model events swap the title bar, pass
 * sign-in data to the main service or close the page, while fragment results decide when the guest
 * login URL is loaded. onDestroyView clears cookies and tears down the web view together with its
 * lifecycle observer.
 */
package us.zoom.zapp.onzoom.authverify;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.hybrid.config.ConfigProvider;
import us.zoom.hybrid.cookie.CookieHelper;
import us.zoom.hybrid.safeweb.ZmJsClient;
import us.zoom.hybrid.safeweb.core.JsSinker;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;
import us.zoom.hybrid.safeweb.funcs.WebPageCallback;
import us.zoom.hybrid.safeweb.jsbridge.ConfigProcessJsInterface;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.AppUtils;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.LocaleUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.data.model.ZmLoginCustomiedModel;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zapp.onzoom.common.ZECommonWebView;
import us.zoom.zapp.onzoom.common.ZEJsApiRegister;
import us.zoom.zapp.onzoom.common.ResultProvider;
import us.zoom.zapp.onzoom.titlebar.AbsOnZoomTitleBar;
import us.zoom.zapp.onzoom.titlebar.EmailJoinTitleBar;
import us.zoom.zapp.onzoom.titlebar.VerificationTitleBar;
import us.zoom.zapp.view.ZappViewCallbacks;

/**
 * 处理web页面操作的UI逻辑
 */
public final class AuthVerifyLogic implements ZappViewCallbacks, WebPageCallback {

    private static final String TAG = "ZEEntryUILogic";
    /**
     * Argument key holding the first URL to load; read only by loadInitialUrl, and a missing or
     * empty value leaves the page blank until a fragment result arrives.
     */
    public static final String URL_ARG = "url";

    private final Fragment fragment;

    @Nullable
    private ZmJsClient jsClient;

    @Nullable
    private ProgressBar progressBar;
    @Nullable
    private ZECommonWebView webView;
    @Nullable
    private ZmSafeWebView.ActivityLifecycleEventObserver webViewLifecycleObserver;
    @Nullable
    private SwipeRefreshLayout refreshLayout;
    @Nullable
    private FrameLayout titleBarContainer;
    /**
     * Title bar currently shown; replaced by attachTitleBar, and detached from the fragment when
     * title bars are switched off.
     */
    @Nullable
    private AbsOnZoomTitleBar titleBar;

    /**
     * Starts true; a key_update_ui_load_url result can set it false, after which attachTitleBar
     * only empties the container, whatever bar is asked for.
     */
    private boolean hasTitleBar = true;
    /**
     * False until the parent sends key_update_ui_load_url; it decides whether closePage reports
     * back to the parent or finishes the whole activity.
     */
    private boolean uiLoaded = false;

    /**
     * Only stores the fragment; every view and the JS client are created later in onCreateView.
     */
    AuthVerifyLogic(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * One listener serves both result keys registered in registerResultListeners; the choice of
     * action by key happens in handleFragmentResult.
     */
    private final FragmentResultListener resultListener = new FragmentResultListener() {
        @Override
        public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
            handleFragmentResult(requestKey, result);
        }
    };

    /**
     * When the parent UI has loaded, hides the keyboard and posts an empty key_on_back result to
     * the parent manager; before that there is no parent flow to return to, so the host activity
     * is finished instead.
     */
    private void closePage( ) {
        if (uiLoaded) {
            KeyboardUtils.hideSoftInput(fragment.getContext(), fragment.getView());
            // getParentFragmentManager throws when the fragment is no longer attached, so a
            // detached fragment skips the result and only the keyboard is hidden.
            if (fragment.isAdded()) {
                FragmentManager fragmentManager = fragment.getParentFragmentManager();
                fragmentManager.setFragmentResult(
                        "key_on_back",
                        new Bundle()
                );
            }
        } else {
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    private void observeViewModel() {
        // The provider is keyed on the fragment, so the AuthVerifyViewModel here is the same
        // instance JsRequestSinker receives in onCreateView and events posted from JS calls arrive
        // at these observers.
        ViewModelProvider viewModelProvider = new ViewModelProvider(fragment);
        // Back signal from the verification title bar steps back in web history; with no history
        // it does nothing rather than closing the page.
        viewModelProvider.get(VerificationTitleBar.VerificationViewModel.class)
                .getSignal().observeEvent(fragment, new Observer<Object>() {
                    @Override
                    public void onChanged(Object unused) {
                        if (webView != null && webView.canGoBack()) {
                            webView.goBack();
                        }
                    }
                });

        // 注册登陆事件
        viewModelProvider.get(AuthVerifyViewModel.class).getSignInData()
                .observeEvent(fragment, new Observer<ZmLoginCustomiedModel.SignInInfo>() {
                    @Override
                    public void onChanged(ZmLoginCustomiedModel.SignInInfo data) {
                        // Passes the email and encryption values to the main service's sign-in
                        // page and then closes this page; if the service is not available, the
                        // page still closes.
                        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
                        if (service != null) {
                            service.sinkJumpToClientSignInPage(data);
                        }
                        closePage();
                    }
                });

        viewModelProvider.get(AuthVerifyViewModel.class).getPageNode()
                .observeEvent(fragment, new Observer<String>() {
                    @Override
                    public void onChanged(String pageNode) {
                        // Title bars can only be swapped once the container exists; page names
                        // other than the two known ones leave the current bar unchanged.
                        if (titleBarContainer == null) {
                            return;
                        }

                        EmailJoinTitleBar title = null;
                        if ("Join via Email".equals(pageNode)) {
                            title = new EmailJoinTitleBar();
                        } else if ("Verification".equals(pageNode)) {
                            title = new VerificationTitleBar();
                        }

                        if (title != null) {
                            attachTitleBar(titleBarContainer, title);
                        }
                    }
                });

        // Posted by the view model just before GuestJoinApi runs for a join call; here it only
        // closes the page.
        viewModelProvider.get(AuthVerifyViewModel.class)
                .getJoinEvent()
                .observeEvent(fragment, new Observer<Object>() {
                    @Override
                    public void onChanged(Object urlValue) {
                        closePage();
                    }
                });
    }

    /**
     * Both keys share resultListener and are tied to the fragment's lifecycle, so FragmentManager
     * delivers results only while the fragment is at least started and drops the listeners when it
     * is destroyed.
     */
    private void registerResultListeners() {
        FragmentManager fragmentManager = fragment.getParentFragmentManager();
        fragmentManager.setFragmentResultListener(
                "key_update_ui_load_url",
                fragment,
                resultListener
        );
        fragmentManager.setFragmentResultListener(
                "key_get_ze_config_for_domain",
                fragment,
                resultListener
        );
    }

    /**
     * Order matters: views first, then the web view, then jsClient, and only then observers and
     * the initial load, because loadUrl hands jsClient and this callback to the web view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.zm_fragment_ze_common_layout, container, false);
        root.setBackgroundColor(fragment.getResources().getColor(R.color.zm_white));

        progressBar = root.findViewById(R.id.zm_ze_store_progress);
        titleBarContainer = root.findViewById(R.id.zapp_common_title_bar);
        refreshLayout = root.findViewById(R.id.zm_ze_refresh_layout);

        // Starts with the email-join bar; hasTitleBar is still true here unless a result has
        // already turned it off.
        if (titleBarContainer != null) {
            attachTitleBar(titleBarContainer, new EmailJoinTitleBar());
        }

        Activity activity = fragment.getActivity();
        // Phones are locked to portrait, while tablets keep whatever orientation the activity
        // already has.
        if (activity != null && !ZmDeviceUtils.isTabletNew(activity)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        FrameLayout webViewContainer = root.findViewById(R.id.ze_common_webview_container);
        if (webViewContainer != null) {
            attachWebView(webViewContainer);
        }

        // Pull-to-refresh is disabled by default; its listener stops the spinner at once and
        // reloads only when the web view already has a URL.
        if (refreshLayout != null) {
            refreshLayout.setEnabled(false);
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refreshLayout.setRefreshing(false);
                    if (webView != null) {
                        String url = webView.getUrl();
                        if (StringUtils.isEmptyOrNull(url)) {
                            return;
                        }
                        webView.reload();
                    }
                }
            });
        }

        // Cookies are off for this client, and every JS request goes through JsRequestSinker into
        // AuthVerifyViewModel.resolve.
        jsClient = new ZmJsClient.Builder()
                .setWebViewWrapper(new JsRequestSinker(new ViewModelProvider(fragment).get(AuthVerifyViewModel.class)))
                .setFragment(fragment)
                .setCookieEnabled(false)
                .build();
        observeViewModel();
        registerResultListeners();

        loadInitialUrl();
        return root;
    }

    /**
     * With no arguments or an empty URL nothing loads and the progress bar stays hidden; the page
     * then waits for key_update_ui_load_url to load the guest URL instead.
     */
    private void loadInitialUrl() {
        Bundle args = fragment.getArguments();
        String urlValue = null;
        if (args != null) {
            urlValue = args.getString(URL_ARG);
        }

        if (StringUtils.isEmptyOrNull(urlValue)) {
            return;
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        loadUrl(urlValue);
    }

    @Override
    public void onDestroyView() {
        // Clears cookies, drops the lifecycle observer, then detaches and destroys the web view;
        // setting the field to null makes later loadUrl, refresh and result handling do nothing.
        CookieHelper.getInstance().clearCookies();
        FragmentActivity activity = fragment.getActivity();
        if (activity != null && webViewLifecycleObserver != null) {
            activity.getLifecycle().removeObserver(webViewLifecycleObserver);
        }
        webViewLifecycleObserver = null;
        if (webView != null) {
            // The web view is removed from its parent before destroy so the view tree no longer
            // holds a destroyed view.
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (progressBar == null) {
            return;
        }
        // newProgress runs from 0 to 100 and is copied straight into the bar; onPageFinished hides
        // the bar.
        progressBar.setProgress(newProgress);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (progressBar == null) {
            return;
        }
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // Closes the page and returns true to tell WebView the crash was handled, which keeps
        // Android from ending the app process.
        closePage();
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoadingLegacy(WebView view, String url) {
        // Every navigation the page starts is opened outside through UiUtils.openUrl, and true is
        // returned so the web view itself never follows the link; with no activity the link is
        // just blocked.
        FragmentActivity act = fragment.getActivity();
        if (act == null) {
            return true;
        }
        try {
            UiUtils.openUrl(act, url);
        } catch (Exception e) {
            Logger2.error(TAG, "uri parse error:" + e.getMessage());
        }
        return true;
    }

    /**
     * key_update_ui_load_url marks the UI as loaded, reads whether a title bar is allowed and
     * clears the current one; only when the web view has no URL yet does it restyle the progress
     * bar and load the guest URL with a forced config request. key_get_ze_config_for_domain loads
     * the guest URL without forcing, and other keys are ignored.
     */
    private void handleFragmentResult(String requestKey, Bundle result) {
        switch (requestKey) {
            case "key_update_ui_load_url":
                uiLoaded = true;
                // A result without key_has_title_bar keeps title bars on.
                hasTitleBar = result.getBoolean("key_has_title_bar", true);
                if (titleBarContainer != null) {
                    titleBarContainer.removeAllViews();
                }

                if (webView == null) {
                    return;
                }
                String url = webView.getUrl();
                // A page already loaded from the arguments stops here, so the guest URL never
                // replaces it.
                if (!StringUtils.isEmptyOrNull(url)) {
                    return;
                }

                Context context = fragment.getContext();
                if (progressBar != null && context != null) {
                    Resources resources = context.getResources();
                    progressBar.setProgressDrawable(resources.getDrawable(R.drawable.zm_progress_bar_drawable_blue_gray, null));
                    // Bar height is 2dp rounded down to whole pixels, e.g. density 2.625 gives 2 *
                    // 2.625 + 0.5 = 5.75, cast to 5 px.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            (int) (2 * context.getResources().getDisplayMetrics().density + 0.5f)
                    );
                    progressBar.setLayoutParams(layoutParams);
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                loadGuestUrl(true);
                break;
            case "key_get_ze_config_for_domain":
                loadGuestUrl(false);
                break;
        }
    }

    /**
     * Asks the main service for the guest login URL, passing forceReqConfig through; a missing
     * service or an empty URL loads nothing.
     */
    private void loadGuestUrl(boolean forceReqConfig) {
        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        if (service == null) {
            return;
        }
        String urlValue = service.sinkZEGetZEGuestLoginUrl(forceReqConfig);
        if (StringUtils.isEmptyOrNull(urlValue)) {
            return;
        }
        loadUrl(urlValue);
    }

    /**
     * When title bars are off, the current bar is detached and the container emptied, ignoring
     * newTitle; otherwise newTitle becomes current, and if it yields no view the container keeps
     * its old content.
     */
    private void attachTitleBar(
            @NonNull FrameLayout titleBarContainer,
            AbsOnZoomTitleBar newTitle
    ) {
        if (!hasTitleBar) {
            if (titleBar != null) {
                titleBar.detachFragment();
            }
            titleBarContainer.removeAllViews();
            return;
        }
        titleBar = newTitle;
        View titleBarView = titleBar.attachFragment(fragment).createView();
        if (titleBarView == null) {
            return;
        }

        // The view is added before setup runs, and focus is moved up so the new bar comes first
        // for keyboard and accessibility navigation.
        titleBarContainer.removeAllViews();
        titleBarContainer.addView(titleBarView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        titleBar.setup();
        titleBarContainer.requestFocus(View.FOCUS_UP);
    }

    private void attachWebView(@NonNull FrameLayout container) {
        try {
            // Built on a MutableContextWrapper around the container's context; if construction
            // throws, a toast is shown and webView stays null, so every later load does nothing.
            webView = new ZECommonWebView(new MutableContextWrapper(container.getContext()));
        } catch (Exception e) {
            ZmToast.show(R.string.zm_alert_unknown_error, Toast.LENGTH_LONG);
            return;
        }
        webView.initWebView();
        container.removeAllViews();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        container.addView(webView, params);

        // 设置生命周期监听
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            // Registered on the activity's lifecycle and removed again in onDestroyView; with no
            // activity, no observer is kept.
            webViewLifecycleObserver = new ZmSafeWebView.ActivityLifecycleEventObserver(webView);
            activity.getLifecycle().addObserver(webViewLifecycleObserver);
        }
    }

    /**
     * Adapts the page's JS calls to a ResultProvider; a request missing its URL or message gets a
     * code-0 response with no data instead of reaching the provider.
     */
    public static class JsRequestSinker implements JsSinker {

        private static final String TAG = "RealJsSinker";

        private final ResultProvider viewModel;

        JsRequestSinker(ResultProvider viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public JsResponse handleJsRequest(ZmJsRequest request) {
            Logger2.info(TAG, "sinkJs ");
            String curUrl = request.getUrl();
            String urlValue = request.getUrl();
            String jsCallMsg = request.getMessage();
            if (urlValue == null || curUrl == null || jsCallMsg == null) {
                Logger2.info(TAG, "curUrl or jsCallMsg is null");
                return new JsResponse.Builder().setCode(0).build();
            }

            return viewModel.resolve(jsCallMsg);
        }
    }

    /**
     * Builds the request headers: guest access token, client version, OS, phone or tablet, time
     * zone, language, CID, DID and the ids of every registered JS API. Without the main service
     * the token, CID and DID are sent as empty strings, and voice_over_is_running is added only
     * when spoken feedback is on.
     */
    private void loadUrl(String urlValue) {
        if (webView == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();

        String clientVersion = AppUtils.getVersion();

        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        map.put("x-guest-access-token", service == null ? "" : service.sinkZEGetOtpGuestAccessToken());
        map.put("clientVersion", clientVersion);
        map.put("deviceOs", "android");
        map.put("deviceType", ZmDeviceUtils.isTabletNew() ? "tablet" : "phone");
        map.put("timezone", TimeZone.getDefault().getID());
        map.put("globalLang", LocaleUtils.getLocaleTag());
        map.put("ZM-CID", service == null ? "" : service.getCid());
        map.put("ZM-DID", service == null ? "" : service.getDid());
        map.put("clientActionOptions", String.valueOf(ZEJsApiRegister.getAllIds()));
        if (AccessibilityUtils.isSpokenFeedbackEnabled(fragment.getActivity())) {
            map.put("voice_over_is_running", "1");
        }

        // 动态参数
        webView.setJsInterface(ConfigProcessJsInterface.create(new ConfigProvider() {
            @Override
            public Map<String, Object> get() {
                Map<String, Object> map = new HashMap<>();
                map.put("voice_over_is_running", AccessibilityUtils.isSpokenFeedbackEnabled(fragment.getActivity()) ? "1" : "0");
                return map;
            }
        }));
        loadWebViewUrl(webView, urlValue, map);
    }

    /**
     * jsClient and this class are set on the builder params before loading, so the page's JS
     * requests and its WebPageCallback events reach this class.
     */
    private void loadWebViewUrl(ZmSafeWebView safeWebView, String urlValue, Map<String, String> headers) {
        safeWebView.getBuilderParams().setJsClient(jsClient);
        safeWebView.getBuilderParams().setEventListener(this);
        safeWebView.loadUrl(urlValue, headers);
    }
}

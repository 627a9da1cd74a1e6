/*
 * Drives the events-entry web page inside a fragment. It builds the layout, an optional title bar
 * and the web view, then loads the URL from the fragment arguments with a map of client details.
 * Loading needs a valid digital-signage ZAK. Otherwise a ten-second timeout toast is armed, and a
 * refreshed ZAK delivered through EntryViewModel cancels it and loads. Page calls reach
 * EntryHandleEventsImpl through RealJsSinker, and pause, resume and hidden changes go back to the
 * page as appear or disappear notifications. onCreateView must run before tryLoadPage, since the
 * web view, JS client and observers are set up there; onDestroyView tears them down.
 */
package us.zoom.zapp.onzoom.entrance;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.android.navigation.ZmNavigationViewModel;
import us.zoom.bridge.ServiceBridge;
import us.zoom.business.ZakManager;
import us.zoom.business.common.AppConfigHolder;
import us.zoom.business.utils.JsClientBuilder;
import us.zoom.core.helper.Logger2;
import us.zoom.hybrid.config.ConfigProvider;
import us.zoom.hybrid.cookie.CookieHelper;
import us.zoom.hybrid.safeweb.ZmJsClient;
import us.zoom.hybrid.safeweb.core.JsSinker;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;
import us.zoom.hybrid.safeweb.funcs.WebViewEventListener;
import us.zoom.hybrid.safeweb.jsbridge.ConfigProcessJsInterface;
import us.zoom.hybrid.safeweb.jsbridge.Native2JsBridge;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.uicommon.interfaces.BackPressHandler;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zapp.onzoom.OnZoomViewModel;
import us.zoom.zapp.onzoom.common.CallDispatcher;
import us.zoom.zapp.onzoom.common.ZECommonWebView;
import us.zoom.zapp.onzoom.common.ZEJsApiRegister;
import us.zoom.zapp.onzoom.common.jsapi.FilteredObserver;
import us.zoom.zapp.onzoom.titlebar.AbsOnZoomTitleBar;
import us.zoom.zapp.onzoom.titlebar.EventsEntryTitleBar;
import us.zoom.zapp.view.ZappViewCallbacks;

public final class EntryUILogic implements ZappViewCallbacks, WebViewEventListener, BackPressHandler {
    private static final String TAG = "ZEEntryUILogic";
    /**
     * Time given to a ZAK refresh before the timeout toast: 10000 ms, that is ten seconds.
     */
    private static final int REFRESH_TIMEOUT_MS = 10000;
    private ProgressBar progressBar;
    private EventsEntryTitleBar titleBar;
    private ZmJsClient jsClient;
    private ZECommonWebView webView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Main-looper handler, so the timeout runnable runs on the UI thread where the toast and title
     * bar are touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs only if no refreshed ZAK cancelled it first. It updates the title bar chevron and shows
     * a long timeout toast, without retrying the load.
     */
    private final Runnable timeoutRunnable = () -> {
        EventsEntryTitleBar titleBar = this.titleBar;
        if (titleBar != null) {
            titleBar.sendAction(AbsOnZoomTitleBar.Action.UPDATE_CHEVRON);
        }
        ZmToast.show(R.string.zm_ft_error_url_timeout, Toast.LENGTH_LONG);
    };
    /**
     * Host fragment: the source of arguments, activity, view lifecycle owner, and the ViewModel
     * scope shared with EntryHandleEventsImpl and EntryViewModel.
     */
    private final ZMFragment fragment;

    EntryUILogic(ZMFragment fragment) {
        this.fragment = fragment;
    }

    private void createWebView(FrameLayout frameLayout) {
        try {
            // If the web view can't be built, an error toast shows and webView stays null. The
            // later load, refresh and JS-reload observer steps then skip their work.
            webView = new ZECommonWebView(frameLayout.getContext());
        } catch (Exception unused) {
            ZmToast.show(R.string.zm_alert_unknown_error, Toast.LENGTH_LONG);
            return;
        }
        webView.initWebView();
        // The container is cleared first, so the web view is its only child and fills it in both
        // directions.
        frameLayout.removeAllViews();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        frameLayout.addView(webView, layoutParams);
    }

    private void bindViewModels() {
        // Registered before the null check, so a reload request still reaches tryLoadPage without
        // a web view; loadUrlWithParams then returns early.
        new ViewModelProvider(this.fragment).get(OnZoomViewModel.class).getReloadLiveData().observe(this.fragment.getViewLifecycleOwner(), it -> tryLoadPage());
        if (webView == null) {
            return;
        }
        String webViewId = webView.getWebViewId();
        // Reload calls from the page, passed through FilteredObserver keyed on this web view's id,
        // rerun tryLoadPage.
        new ViewModelProvider(this.fragment).get(EntryHandleEventsImpl.class).getTypedResultLiveData(ZEJsApiRegister.CALL_NATIVE_RELOAD_URL, String.class).observe(fragment.getViewLifecycleOwner(), new FilteredObserver(webViewId, new Observer<String>() {
            @Override
            public void onChanged(String str) {
                tryLoadPage();
            }
        }));
        EntryViewModel entryViewModel = new ViewModelProvider(this.fragment).get(EntryViewModel.class);
        // The matching removeListener is in onDestroyView. Both calls get the same instance
        // because they use the same fragment-scoped provider.
        ZakManager.InstanceHolder.getInstance().addListener(entryViewModel);
        entryViewModel.getFailedCodeLiveData().observe(this.fragment.getViewLifecycleOwner(), it -> Logger2.error(TAG, "ZAK refresh error:" + it));
        entryViewModel.getRefreshedZakLiveData().observe(fragment.getViewLifecycleOwner(), it -> {
            // Cancels any pending timeout toast before loading, so it can't fire after a refreshed
            // ZAK started the load.
            this.handler.removeCallbacks(timeoutRunnable);
            this.loadUrlWithParams();
        });
    }

    private boolean hasNavigationBackStack() {
        FragmentActivity activity = this.fragment.getActivity();
        if (activity == null) {
            return false;
        }
        // True when the navigation view model holds this fragment. The caller then skips the title
        // bar and enables nested scrolling.
        return new ViewModelProvider(activity).get(ZmNavigationViewModel.class).isFragmentIn(this.fragment);
    }

    private void loadUrlWithParams() {
        if (webView == null) {
            return;
        }
        // Without arguments the map stays empty and url stays null, so only the JS interface is
        // set and nothing loads.
        Bundle arguments = this.fragment.getArguments();
        String url = null;
        Map<String, String> hashMap = new HashMap<>();
        if (arguments != null) {
            url = arguments.getString("url");
            hashMap.put("clientVersion", arguments.getString("version"));
            // The ZAK is read from the app config at each call, not cached in this class.
            hashMap.put("zak", AppConfigHolder.getInstance().getConfig().getDigitalSignageZak());
            hashMap.put("deviceOs", "android");
            hashMap.put("deviceType", arguments.getString("device"));
            hashMap.put("timezone", arguments.getString("time_zone"));
            hashMap.put("globalLang", arguments.getString("lang"));
            hashMap.put("clientActionOptions", String.valueOf(ZEJsApiRegister.getAllIds()));
            // The flag is added only when spoken feedback is on; when off, the key is absent
            // rather than set to zero.
            if (AccessibilityUtils.isSpokenFeedbackEnabled(this.fragment.getActivity())) {
                hashMap.put("voice_over_is_running", "1");
            }
        }
        // Set before the URL check, so it is installed even when nothing loads. Unlike the map,
        // the provider reports the flag as 1 or 0 each time get is called.
        webView.setJsInterface(
                ConfigProcessJsInterface.create(new ConfigProvider() {
                    @Override
                    public Map<String, Object> get() {
                        Map<String, Object> hashMap = new HashMap<>();
                        hashMap.put("voice_over_is_running", AccessibilityUtils.isSpokenFeedbackEnabled(EntryUILogic.this.fragment.getActivity()) ? "1" : "0");
                        return hashMap;
                    }
                }));
        if (StringUtils.isEmptyOrNull(url)) {
            return;
        }
        loadWebView(webView, url, hashMap);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.zm_fragment_ze_common_layout, viewGroup, false);
        inflate.setBackgroundColor(fragment.getResources().getColor(R.color.zm_white));
        this.progressBar = inflate.findViewById(R.id.zm_ze_store_progress);
        this.progressBar.setVisibility(View.VISIBLE);
        this.swipeRefreshLayout = inflate.findViewById(R.id.zm_ze_refresh_layout);
        FrameLayout frameLayout = (FrameLayout) inflate.findViewById(R.id.zapp_common_title_bar);
        // The title bar is added only when its container exists and the fragment is not in the
        // navigation stack.
        boolean hasNavigationBackStack = hasNavigationBackStack();
        if (!(frameLayout == null || hasNavigationBackStack)) {
            addTitleBar(frameLayout);
        }
        FrameLayout frameLayout2 = (FrameLayout) inflate.findViewById(R.id.ze_common_webview_container);
        if (frameLayout2 != null) {
            createWebView(frameLayout2);
        }
        configureRefresh(hasNavigationBackStack);
        // Page calls go through RealJsSinker to the fragment-scoped EntryHandleEventsImpl. The
        // client must exist before loadWebView attaches it to the web view.
        this.jsClient = JsClientBuilder.create().setWebViewWrapper(new RealJsSinker(new ViewModelProvider(this.fragment).get(EntryHandleEventsImpl.class))).setFragment(this.fragment).build();
        // Bound after createWebView because the JS reload and ZAK observers depend on the web
        // view.
        bindViewModels();
        return inflate;
    }

    /**
     * Called by the fragment's lazy load, the view model reload signal and the page's reload call.
     * Each call while the ZAK is invalid posts another timeout, and removeCallbacks clears all
     * pending copies.
     */
    public void tryLoadPage() {
        // When the ZAK is invalid, the load comes later from the refreshed-ZAK observer; otherwise
        // a timeout toast appears after REFRESH_TIMEOUT_MS.
        if (ZakManager.InstanceHolder.getInstance().isCurrentDigitalSignageZakValid()) {
            loadUrlWithParams();
        } else {
            this.handler.postDelayed(this.timeoutRunnable, REFRESH_TIMEOUT_MS);
        }
    }

    /**
     * After release, later loads and refresh gestures see null and skip.
     */
    public void destroyWebView() {
        if (this.webView != null) {
            this.webView.release();
            this.webView = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        ZappViewCallbacks.super.onActivityResult(requestCode, resultCode, intent);
        // The code 1000 matches the request sent from the fragment's menu.
        if (this.fragment.getActivity() != null && intent != null && resultCode == Activity.RESULT_OK && requestCode == 1000) {
            IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (iMainService != null) {
                iMainService.sinkHandleZoomEventQRCodeResult(this.fragment, intent);
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        ProgressBar progressBar2 = this.progressBar;
        if (progressBar2 != null) {
            progressBar2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        // Pause tells the page it is disappearing, and resume tells it it is appearing.
        sendVisibilityEvent(true);
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        ProgressBar progressBar2 = this.progressBar;
        if (progressBar2 != null) {
            progressBar2.setProgress(newProgress);
        }
    }

    @Override
    public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        EventsEntryTitleBar eventsEntryTitleBar = this.titleBar;
        if (eventsEntryTitleBar == null) {
            // The lost render process is always reported as handled by returning true, after the
            // chevron update when a title bar exists.
            return true;
        }
        eventsEntryTitleBar.sendAction(AbsOnZoomTitleBar.Action.UPDATE_CHEVRON);
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ZappViewCallbacks.super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FragmentActivity activity = this.fragment.getActivity();
        if (activity != null && requestCode == 2006) {
            // A granted permission reopens the scanner. A denial with no rationale to show
            // leads to the settings dialog.
            for (int index = 0; index < permissions.length; index++) {
                if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                    IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
                    if (iMainService != null) {
                        // Reopens the scanner with request code 1000, and 2006 so its permission
                        // reply returns here; the menu path passes true where this passes false.
                        iMainService.sinkShowQRCode(this.fragment, 1000, false, 2006);
                    }
                }
                if (!(grantResults[index] == PackageManager.PERMISSION_GRANTED || ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[index]))) {
                    PermissionUnableAccessDialog.showDialog(activity.getSupportFragmentManager(), permissions[index]);
                }
            }
        }
    }

    @Override
    public void onResume() {
        sendVisibilityEvent(false);
    }

    @Override
    public boolean onbackpressed() {
        EventsEntryTitleBar eventsEntryTitleBar = this.titleBar;
        if (eventsEntryTitleBar == null) {
            // Without a title bar the back press is not consumed and the host handles it; with one
            // it is consumed after the chevron update.
            return false;
        }
        eventsEntryTitleBar.sendAction(AbsOnZoomTitleBar.Action.UPDATE_CHEVRON);
        return true;
    }

    public void notifyVisibility(boolean disappearing) {
        sendVisibilityEvent(disappearing);
    }

    @Override
    public void onDestroyView() {
        // Teardown order: cancel the timeout, detach the ZAK listener from the same
        // fragment-scoped view model, release the web view, then release cookies and detach the
        // title bar.
        this.handler.removeCallbacks(this.timeoutRunnable);
        ZakManager.InstanceHolder.getInstance().removeListener(new ViewModelProvider(this.fragment).get(EntryViewModel.class));
        destroyWebView();
        CookieHelper.getInstance().release();
        EventsEntryTitleBar eventsEntryTitleBar = this.titleBar;
        if (eventsEntryTitleBar != null) {
            eventsEntryTitleBar.detachFragment();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoadingLegacy(WebView webView, String url) {
        // Returning true on every path keeps each navigation out of this web view. The URL goes to
        // UiUtils.openUrl, and is dropped when there is no activity.
        FragmentActivity activity = this.fragment.getActivity();
        if (activity == null) {
            return true;
        }
        try {
            UiUtils.openUrl(activity, url);
        } catch (Exception e) {
            Logger2.error(TAG, "uri parse error:" + e.getMessage());
        }
        return true;
    }

    private void configureRefresh(boolean hasNavigationBackStack) {
        if (webView != null) {
            if (hasNavigationBackStack) {
                webView.setNestedScrollingEnabled(true);
            }
            if (swipeRefreshLayout != null) {
                // Clears the spinner at once and reloads only a page that already has a URL, so
                // before the first load the gesture does nothing.
                swipeRefreshLayout.setOnRefreshListener(() -> {
                    swipeRefreshLayout.setRefreshing(false);
                    if (webView != null && !StringUtils.isEmptyOrNull(webView.getUrl())) {
                        webView.reload();
                    }
                });
                swipeRefreshLayout.setOnChildScrollUpCallback(
                        (swipeRefreshLayout1, view) -> {
                            // True, which blocks the pull, while the web view is scrolled down;
                            // only at scroll 0 can a refresh start.
                            if (webView != null && webView.getScrollY() > 0) {
                                return true;
                            }
                            return false;
                        });
            }
        }
    }

    // Notifies the page through the JS bridge that the view is appearing or disappearing.
    private void sendVisibilityEvent(boolean disappearing) {
        JsResponse.Builder builder = new JsResponse.Builder();
        try {
            JSONObject message = new JSONObject();
            // The empty jsCallId ties the message to no page call. With disappearing true, result
            // is {notification: viewWillDisappear}.
            message.put("jsCallId", "");
            message.put("returnCode", 0);
            JSONObject result = new JSONObject();
            result.put("notification", disappearing ? "viewWillDisappear" : "viewWillAppear");
            message.put("result", result);
            builder.setData(Native2JsBridge.INSTANCE.buildNativeToJsCall(message.toString()));
        } catch (JSONException e) {
            ThrowUtils.throwIllegalThreadState(e.toString());
        }
        // Before onCreateView the client is null, and the event is dropped.
        if (this.jsClient != null) {
            this.jsClient.sendResponse(this.webView, builder.build());
        }
    }

    private void addTitleBar(FrameLayout frameLayout) {
        this.titleBar = new EventsEntryTitleBar();
        View attachAndCreateView = this.titleBar.attachAndCreateView(this.fragment);
        // If no view is made, nothing is added and setup is skipped, but titleBar stays set.
        // Chevron updates and back handling still go through it.
        if (attachAndCreateView == null) {
            return;
        }
        frameLayout.addView(attachAndCreateView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.titleBar.setup();
    }

    private void loadWebView(ZmSafeWebView zmSafeWebView, String url, Map<String, String> map) {
        // Client and listener are attached before loadUrl, so callbacks and progress events from
        // the first load reach them.
        zmSafeWebView.getBuilderParams().setJsClient(this.jsClient);
        zmSafeWebView.getBuilderParams().setEventListener(this);
        zmSafeWebView.loadUrl(url, map);
    }

    /**
     * Passes raw page messages to a CallDispatcher, here the fragment's EntryHandleEventsImpl.
     */
    public static class RealJsSinker implements JsSinker {
        private static final String TAG = "RealJsSinker";
        private final CallDispatcher entryLogic;

        RealJsSinker(CallDispatcher callDispatcher) {
            this.entryLogic = callDispatcher;
        }

        @Override
        public JsResponse handleJsRequest(ZmJsRequest zmJsRequest) {
            Logger2.info(TAG, "sinkJs ");
            String curUrl = zmJsRequest.getUrl();
            String origin = zmJsRequest.getOrigin();
            String jsCallMsg = zmJsRequest.getMessage();
            // Origin, URL and message must all be present to dispatch. Otherwise the call is
            // logged and answered with code 0. Origin is checked but not passed on.
            if (!(origin == null || curUrl == null || jsCallMsg == null)) {
                return this.entryLogic.handleCall(curUrl, jsCallMsg);
            }
            Logger2.info(TAG, "curUrl or jsCallMsg is null");
            return new JsResponse.Builder().setCode(0).build();
        }
    }
}

/*
 * Hosts a web lobby inside a fragment view and ties it to the native lobby app, cookies, title
 * bars and pairing with the IZmZRService. onViewCreated registers this object as the web,
 * file-chooser, custom-view, container and cookie listener, starts a 20-second load timeout and
 * asks the native app to load the lobby UI from the fragment arguments. onZappContextReady then
 * takes the context, clears cookies, builds the lobby request headers, loads the web container and
 * picks a title bar. View-model events from the web and native side later drive the title bar, URL
 * changes, minimizing, QR scans, closing and pairing. The shared fields homeUrl, lobbyCookie,
 * pageLoadFailed, firstLoad and stateSaved carry state between these callbacks and the onResume,
 * onStop and onDestroy lifecycle steps.
 */
package us.zoom.zapp.onzoom;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.SimpleActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.business.interfaces.ZoomRoomPairListener;
import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.hybrid.HybridManager;
import us.zoom.hybrid.HybridWebUtils;
import us.zoom.hybrid.config.ConfigProvider;
import us.zoom.hybrid.cookie.CookieHelper;
import us.zoom.hybrid.cookie.ZmCookieManager;
import us.zoom.hybrid.cookie.RealCookie;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.funcs.CustomViewListener;
import us.zoom.hybrid.safeweb.funcs.FileChooserListener;
import us.zoom.hybrid.safeweb.funcs.WebViewEventListener;
import us.zoom.hybrid.safeweb.jsbridge.ConfigProcessJsInterface;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.AppUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.LocaleUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.zr.IZmZRService;
import us.zoom.module.data.model.OnZoomDataModel;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zapp.ZappCommonSdkService;
import us.zoom.zapp.data.ZappAppInst;
import us.zoom.zapp.internal.ZappModuleHelper;
import us.zoom.zapp.internal.app.base.FeatureToggleable;
import us.zoom.zapp.internal.app.pt.PtZappApp;
import us.zoom.zapp.internal.jni.ZmOnZoomApp;
import us.zoom.zapp.internal.jni.onzoom.OnZoomNativeCall;
import us.zoom.zapp.jni.common.ICommonZapp;
import us.zoom.zapp.onzoom.titlebar.AbsOnZoomTitleBar;
import us.zoom.zapp.onzoom.titlebar.OnZoomTitleBarSwitch;
import us.zoom.zapp.protos.ZappProtos;
import us.zoom.zapp.ui.ZappActivityView;
import us.zoom.zapp.view.ZappContainerLogic;
import us.zoom.zapp.view.ZappContainerManager;
import us.zoom.zapp.viewmodel.ZappViewModel;
import us.zoom.zapp.web.ZappWebView;
import us.zoom.zspaces.jni.ZMSpacesZRMgr;

/**
 * Implements the listener interfaces so the container logic, the cookie helper and the title bars
 * can call back into this object. onViewCreated registers it with the container logic and the
 * cookie helper, and onDestroy removes the cookie listener again.
 */
public final class OnZoomFragment extends ZappActivityView
    implements
    FileChooserListener,
    CustomViewListener,
    View.OnClickListener,
    RealCookie.CookieListener,
    ZappContainerManager.ContainerListener,
    ZoomRoomPairListener {
    private static final String TAG = "OnZoomUI";
    /**
     * 20 * 1000 = 20000 ms, used as the delay of loadTimeoutRunnable. The runnable is removed once
     * onZappContextReady runs or the lobby page-load event arrives.
     */
    private static final int LOBBY_TIMEOUT_MS = 20 * 1000;
    /**
     * Passed to sinkShowQRCode after the camera permission is granted, and matched in
     * handleActivityResult to route the scan result back to the main service.
     */
    public static final int QR_CODE_REQUEST_CODE = 1000;
    /**
     * Used when onPairWithZoomRoom requests RECORD_AUDIO, and matched in
     * onRequestPermissionsResult to finish the pairing click.
     */
    private static final int AUDIO_PERMISSION_REQUEST_CODE = 1001;
    /**
     * Matched in onRequestPermissionsResult to open the QR scanner or show the permission dialog.
     * It is also passed to sinkShowQRCode.
     */
    public static final int CAMERA_PERMISSION_REQUEST_CODE = 2006;
    /**
     * Same value that clearWebView loads and that onPageFinished reports as a type-3 finish.
     */
    public static final String BLANK_URL = "about:blank";

    private OnZoomTitleBarSwitch titleBarSwitch;
    private ImageView closeButton;
    /**
     * Null until onZappContextReady copies it from the context. It is the key for every lobby
     * cookie lookup, restore and removal in this class.
     */
    private String homeUrl = null;
    /**
     * Snapshot taken in onBeforeClear and written back in onAfterClear. It keeps its previous
     * value when homeUrl is empty at clear time.
     */
    private String lobbyCookie = null;
    /**
     * Set by main-frame load, HTTP and SSL errors, so onPageFinished skips its own report for that
     * load. It is reset in onPageFinished, resetLoadingState and when a new home URL starts
     * loading.
     */
    private boolean pageLoadFailed = false;
    /**
     * True until the first onZappContextReady. While it is true, onResume skips
     * refreshLobbyContext.
     */
    private boolean firstLoad = true;
    /**
     * Set by markStateSaved and cleared by onResume and by onVisibilityChanged(false). When it is
     * still true in onDestroy and the logic is not exiting, the lobby binding, cookies and request
     * parameters are kept.
     */
    private boolean stateSaved = false;

    /**
     * Binds the view to the PT_INST app instance, which
     * ZappCommonSdkService.getInstance(zappAppInst) later uses in shouldOverrideUrlLoadingLegacy.
     */
    public OnZoomFragment(@NonNull ZMFragment fragment) {
        super(fragment, ZappAppInst.PT_INST);
    }

    /**
     * Detaches this object as cookie listener first, so its onBeforeClear and onAfterClear cannot
     * put the lobby cookie back during the clearCookies call below. With homeUrl null the method
     * skips the auth-id step and goes straight to clearing and flushing.
     */
    private void removeLobbyCookie() {
        CookieHelper.getInstance().removeCookieListener(this);
        if (homeUrl != null) {
            String cookie = CookieHelper.getInstance().getCookie(homeUrl);
            Logger2.info(TAG, "removeLobbyCookie result:", cookie != null);
            // With a home URL but no cookie for it, this returns before clearCookies and
            // flush, so other cookies are kept.
            if (cookie == null) {
                return;
            }
            // Stays null when the cookie has no _onzoom_auth_id pair, and then no token is
            // invalidated.
            String authId = null;
            // Takes the value after "_onzoom_auth_id=" up to the next semicolon or the end: "a=1;
            // _onzoom_auth_id=xyz; b=2" gives "xyz", and so does a last pair with no trailing
            // semicolon.
            Matcher m = Pattern.compile("(?<=_onzoom_auth_id=)([^;]*)").matcher(cookie);
            if (m.find()) {
                authId = m.group(1);
            }
            FeatureToggleable baseZapp = ZappModuleHelper.getPtBaseZapp();

            if (baseZapp instanceof PtZappApp && authId != null) {
                ((PtZappApp) baseZapp).getOnZoomApp().invalidateOnZoomEventXAuthToken(authId);
            }
        }
        // Flushing after the clear writes the cleared cookie store out through ZmCookieManager.
        CookieHelper.getInstance().clearCookies();
        ZmCookieManager.Companion.getInstance().flush();
    }

    /**
     * Tells the native app whether the lobby is showing (onReturnToLobby) or minimized
     * (onMinimizeEvent), then asks the main service to refresh. When no logic is held, only the
     * main-service refresh runs.
     */
    private void refreshLobbyContext() {
        FeatureToggleable baseZapp = ZappModuleHelper.getPtBaseZapp();

        if (baseZapp instanceof PtZappApp) {
            ZmOnZoomApp app = ((PtZappApp) baseZapp).getOnZoomApp();
            OnZoomLogic logic = OnZoomLogicHolder.getLogic();
            if (logic != null) {
                if (!logic.isMinimized()) {
                    app.onReturnToLobby("");
                } else {
                    app.onMinimizeEvent("");
                }
            }
        }
        IMainService zmMainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (zmMainService != null) {
            zmMainService.sinkRefreshByLobbyContext();
        }
    }

    /**
     * Unbinds the native lobby app and then has the main service refresh, which is the same sink
     * call refreshLobbyContext ends with. onDestroy calls this before removing the lobby cookie.
     */
    private void unbindLobby() {
        FeatureToggleable baseZapp = ZappModuleHelper.getPtBaseZapp();

        if (baseZapp instanceof PtZappApp) {
            ((PtZappApp) baseZapp).getOnZoomApp().unbind();
        }
        IMainService zmMainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (zmMainService != null) {
            zmMainService.sinkRefreshByLobbyContext();
        }
    }

    /**
     * onResume passes false, onDestroy passes true, and onVisibilityChanged passes its isShown
     * flag straight through.
     */
    private void renderStatusBar(boolean hideStatusBar) {
        IMainService zmMainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (zmMainService != null) {
            zmMainService.sinkRenderStatusBar(hideStatusBar);
        }
    }

    /**
     * Returns null when no logic is held, and onZappContextReady then leaves out all lobby
     * headers.
     */
    private OnZoomDataModel.LobbyState getLobbyState() {
        OnZoomLogic logic = OnZoomLogicHolder.getLogic();
        if (logic == null) {
            return null;
        }
        return logic.getLobbyState();
    }

    private IZmZRService getZoomRoomService() {
        return ServiceBridge.getInstance().getService(IZmZRService.class);
    }

    /**
     * Shows the close button before the title bar is set up, because initTitleBar may hide it
     * again for a virtual lobby. The listeners are registered before anything is loaded, so early
     * web and cookie callbacks already reach this object.
     */
    @Override
    protected void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initCloseButton(view);
        Bundle args = fragment.getArguments();
        initTitleBar(args);
        CookieHelper.getInstance().addCookieListener(this);
        if (containerLogic != null) {
            containerLogic.setWebViewEventListener((WebViewEventListener) this);
            containerLogic.setFileChooserListener((FileChooserListener) this);
            containerLogic.setCustomViewListener((CustomViewListener) this);

            ZappContainerLogic.Dispatcher dispatcher = new ZappContainerLogic.Dispatcher();
            dispatcher.setEnabled(true);
            containerLogic.setDispatcher(dispatcher);
            containerLogic.setContainerListener((ZappContainerManager.ContainerListener) this);
        }

        // Removing first keeps a repeated onViewCreated from leaving two pending timeouts.
        handler.removeCallbacks(loadTimeoutRunnable);
        handler.postDelayed(loadTimeoutRunnable, LOBBY_TIMEOUT_MS);
        // The fragment arguments, not a saved state, are what loadLobbyUrl reads its appId,
        // targetUrl and options from.
        loadLobbyUrl(args);
    }

    /**
     * Only flips the flag. onDestroy reads it to decide whether to tear the lobby down.
     */
    public void markStateSaved(Bundle outState) {
        stateSaved = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (titleBarSwitch != null) {
            titleBarSwitch.detachAll();
        }

        // Passes true, while the release-sink view-model event passes false for the same native
        // call.
        releaseUiSink(true);
        renderStatusBar(true);
        OnZoomLogic logic = OnZoomLogicHolder.getLogic();
        // Example: destroyed after markStateSaved and with the logic not exiting gives true ||
        // false inverted, so the lobby stays bound and its cookie and request parameters survive.
        // Without a saved state, or while exiting, the lobby is unbound, the cookie is removed and
        // the request parameters are cleared, in that order.
        if (stateSaved == false || (logic != null && logic.isExiting())) {
            unbindLobby();
            removeLobbyCookie();
            controlLobbyRefresh(RefreshAction.CLEAR);
        }
        // Covers the branch above that was skipped, since removeLobbyCookie already detaches the
        // listener when it runs.
        CookieHelper.getInstance().removeCookieListener(this);
        if (logic != null) {
            logic.setUiAttached(false);
        }
    }

    /**
     * Making the button visible also attaches the click listener and sends accessibility focus to
     * it, via setCloseButtonHidden.
     */
    private void initCloseButton(View view) {
        closeButton = (ImageView) view.findViewById(R.id.zm_zapp_loading_close);
        setCloseButtonHidden(false);
    }

    /**
     * Returns false, so the WebView loads the URL itself, only when the view is a ZmSafeWebView
     * with a non-null app id and current URL, a common zapp exists and verifyUrl answers 0. Every
     * other case hands the URL to UiUtils.openUrl and returns true.
     */
    @Override
    public boolean shouldOverrideUrlLoadingLegacy(WebView webView, String redirectUrl) {
        String currentAppId;
        String currentUrl;
        String webviewId;
        if (webView instanceof ZmSafeWebView) {
            ZmSafeWebView zmSafeWebView = (ZmSafeWebView) webView;
            currentAppId = zmSafeWebView.getAppId();
            currentUrl = zmSafeWebView.getUrl();
            webviewId = zmSafeWebView.getWebViewId();
            ZappCommonSdkService commonService = ZappCommonSdkService.getInstance(zappAppInst);
            ICommonZapp zapp = commonService.getCommonZapp();

            if (currentAppId != null && currentUrl != null && zapp != null) {
                // Carries the running environment from getRunningEnv, the current app id, webview
                // id and current URL, plus the redirect target.
                ZappProtos.ZappVerifyUrl in = ZappProtos.ZappVerifyUrl.newBuilder().setRunningEnv(getRunningEnv()).setCurrentAppId(currentAppId).setRedirectUrl(redirectUrl).setWebviewId(webviewId).setCurrentUrl(currentUrl).build();
                int out = zapp.verifyUrl(in);
                if (out == 0) {
                    return false;
                }
            }
        }
        FragmentActivity activity = fragment.getActivity();
        // Without an activity nothing is opened, but true still keeps the WebView from loading the
        // URL.
        if (activity == null) {
            return true;
        } else {
            try {
                UiUtils.openUrl(activity, redirectUrl);
            } catch (Exception e) {
                // A failing openUrl is only logged, and the method still returns true.
                Logger2.error(TAG, "uri parse error:" + e.getMessage());
            }

            return true;
        }
    }

    @Override
    protected void onZappContextReady(@Nullable ZappProtos.ZappContext zappCtx) {
        // homeUrl still holds the value from any earlier context here, since it is reassigned only
        // below. Any cookie callbacks keyed on it see that older URL.
        CookieHelper.getInstance().clearSessionCookies(this);
        CookieHelper.getInstance().clearCookies(this);
        OnZoomDataModel.LobbyState lobbyState = getLobbyState();
        FeatureToggleable baseZapp = ZappModuleHelper.getPtBaseZapp();
        String trackId = "";
        ZmOnZoomApp app = null;
        Map<String, String> headers = null;
        boolean isPtZapp = baseZapp instanceof PtZappApp;
        if (isPtZapp) {
            app = ((PtZappApp) baseZapp).getOnZoomApp();
        }
        if (zappCtx != null) {
            homeUrl = zappCtx.getHomeUrl();
            trackId = zappCtx.getLaunchTrackingId();
            // Copies the context's map, so the header puts below do not change the context itself.
            headers = new HashMap<>(zappCtx.getHttpsHeadersMap());

            // Stays empty when the fragment has no context.
            String clientVersion = "";
            if (fragment.getContext() != null) {
                clientVersion = AppUtils.getVersion();
            }
            // Lobby headers are added only when both a lobby state and the native app exist. The
            // guest access token is added only for a user who is not logged in.
            if (lobbyState != null && app != null) {
                IMainService zmMainService = ServiceBridge.getInstance().getService(IMainService.class);
                if (zmMainService != null) {
                    if (!zmMainService.isUserLogin()) {
                        headers.put("x-guest-access-token", zmMainService.sinkZEGetOtpGuestAccessToken());
                    }
                }
                headers.put("x-zm-trackingid", lobbyState.getTrackingId());
                headers.put("x-lobby-window-token", app.getLobbyWindowToken());
                headers.put("ZM-CAP", app.getDefaultClientCap());
                headers.put("ZM-CID", app.getZMCID());
                headers.put("ZM-DID", app.getZMDID());
                headers.put("deviceOs", "android");
                headers.put("deviceType", ZmDeviceUtils.isTabletNew() ? "tablet" : "phone");
                headers.put("timezone", TimeZone.getDefault().getID());
                headers.put("globalLang", LocaleUtils.getLocaleTag());
                headers.put("_zm_lang", LocaleUtils.getLocaleTag());
                headers.put("clientVersion", clientVersion);
            }
        }

        if (app != null) {
            // Example: an empty or null homeUrl gives type 3, otherwise 2. Event 123000 is then
            // reported twice, once with 1 and once with that type.
            int type = StringUtils.isEmptyOrNull(homeUrl) ? 3 : 2;
            app.provideOnZoomEventTracking(122000, type, trackId);
            app.provideOnZoomEventTracking(123000, 1, trackId);
            app.provideOnZoomEventTracking(123000, type, trackId);
        }
        // The context has arrived, so the lobby timeout is cancelled before the app is loaded.
        handler.removeCallbacks(loadTimeoutRunnable);
        hideLoading();
        if (containerLogic != null && containerManager != null) {
            // headers is null when zappCtx is null, because the header map is built only from a
            // context.
            containerLogic.loadApp(mWebContainer, fragment, zappCtx, headers, null);
        }
        if (!StringUtils.isEmptyOrNull(homeUrl) && app != null) {
            // Example: a home URL containing "/e/iplobby/abc" gets the DEFAULT title bar, and any
            // other non-empty URL gets VIRTUAL.
            if (!homeUrl.contains("/e/iplobby/")) {
                showTitleBarType(OnZoomTitleBarSwitch.Type.VIRTUAL);
            } else {
                showTitleBarType(OnZoomTitleBarSwitch.Type.DEFAULT);
            }
            app.provideOnZoomEventTracking(124000, 1, "onLoadStart");
            // A new page load starts here, so an error flag from an earlier page must not suppress
            // its finish report.
            pageLoadFailed = false;
        }

        // From now on onResume refreshes the lobby context.
        firstLoad = false;
        OnZoomLogic logic = OnZoomLogicHolder.getLogic();
        if (logic != null) {
            // Hands this view to the logic, so the logic can reach the UI after the context is
            // loaded.
            logic.setOnZoomUi(this);
        }
    }

    /**
     * If any of the view-model provider, container logic or container manager is missing, it
     * reports the problem and registers no observers at all. The lobby observers live for the
     * fragment's view lifecycle, while the three IZmZRService-related ones use the fragment itself
     * as owner.
     */
    private void observeViewModels() {
        if (viewModelProvider == null || containerLogic == null || containerManager == null) {
            ThrowUtils.report((Throwable) new IllegalArgumentException("mProvider, mZappImpl or mContainerManager is null"));
            return;
        }

        viewModelProvider.get(ZappViewModel.class).getAppStatus().observeEvent(fragment.getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer status) {
                // An app status of 0 triggers the token expiry check. Other values are ignored.
                if (status == 0) {
                    refreshLobbyIfExpired();
                }
            }
        });

        OnZoomViewModel onZoomViewModel = viewModelProvider.get(OnZoomViewModel.class);
        onZoomViewModel.getChevronEvent().observeEvent(fragment.getViewLifecycleOwner(), new Observer<OnZoomHybridTypes.ScanQrResult>() {
            @Override
            public void onChanged(OnZoomHybridTypes.ScanQrResult result) {
                updateChevron();
            }
        });
        onZoomViewModel.getScreenshotEvent().observeEvent(fragment.getViewLifecycleOwner(), new Observer<OnZoomHybridTypes.ScanQrResult>() {
            @Override
            public void onChanged(OnZoomHybridTypes.ScanQrResult result) {
                Logger2.error(TAG, "wrong invoke getScreenShot Api");
            }
        });
        onZoomViewModel.getResizeEvent().observeEvent(fragment.getViewLifecycleOwner(), new Observer<OnZoomHybridTypes.ScanQrResult>() {
            @Override
            public void onChanged(OnZoomHybridTypes.ScanQrResult result) {
                if (titleBarSwitch != null) {
                    titleBarSwitch.dispatchAction(AbsOnZoomTitleBar.Action.RESIZE_EVENT);
                }
            }
        });
        // When the lobby is minimized only the chevron is updated. Otherwise the title bar redraws
        // for the resize, the web view is blanked and the error flag is reset for the next page.
        onZoomViewModel.getResizeUiEvent().observeEvent(fragment.getViewLifecycleOwner(), new Observer<OnZoomHybridTypes.ScanQrResult>() {
            @Override
            public void onChanged(OnZoomHybridTypes.ScanQrResult result) {
                if (isLobbyMinimized()) {
                    updateChevron();
                } else {
                    if (titleBarSwitch != null) {
                        titleBarSwitch.dispatchAction(AbsOnZoomTitleBar.Action.UPDATE_RESIZE_UI);
                    }
                    clearWebView();
                    resetLoadingState();
                }
            }
        });
        onZoomViewModel.getMinimizeEvent().observeEvent(fragment.getViewLifecycleOwner(), new Observer<OnZoomHybridTypes.ScanQrResult>() {
            @Override
            public void onChanged(OnZoomHybridTypes.ScanQrResult result) {
                // The minimize event is forwarded to the native app only while the logic reports
                // the lobby as minimized.
                if (isLobbyMinimized()) {
                    FeatureToggleable baseZapp = ZappModuleHelper.getPtBaseZapp();
                    if (baseZapp instanceof PtZappApp) {
                        ((PtZappApp) baseZapp).getOnZoomApp().onMinimizeEvent("");
                    }
                }
            }
        });
        onZoomViewModel.getReleaseSinkEvent().observeEvent(fragment.getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String result) {
                // false here, as opposed to the true that onDestroy passes for the same release.
                releaseUiSink(false);
            }
        });
        onZoomViewModel.getLobbyBackUrl().observeEvent(fragment.getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String onZoomLobbyBackUrl) {
                ZmSafeWebView webView = null;
                if (containerManager != null) {
                    ZappWebView zappWebView = containerManager.getZappWebView();
                    if (zappWebView != null) {
                        webView = zappWebView.getWebView();
                    }
                }
                // Loads the back URL only when it differs from the page now shown, then clears the
                // cache and history. The title bar below switches to VIRTUAL whether or not a load
                // happened.
                if (webView != null && !TextUtils.equals(onZoomLobbyBackUrl, webView.getUrl())) {
                    webView.loadUrl(onZoomLobbyBackUrl);
                    webView.clearCache(true);
                    webView.clearHistory();
                }
                showTitleBarType(OnZoomTitleBarSwitch.Type.VIRTUAL);
            }
        });
        onZoomViewModel.getScanQrEvent().observeEvent(fragment.getViewLifecycleOwner(), new Observer<OnZoomHybridTypes.ScanQrRequest>() {
            @Override
            public void onChanged(OnZoomHybridTypes.ScanQrRequest result) {
                // The scan request is stored on the logic only when a title bar switch exists to
                // start the scan.
                if (titleBarSwitch != null) {
                    titleBarSwitch.dispatchAction(AbsOnZoomTitleBar.Action.SCAN_QR);
                    OnZoomLogic logic = OnZoomLogicHolder.getLogic();
                    if (logic != null) {
                        logic.setScanQrRequest(result);
                    }
                }
            }
        });
        onZoomViewModel.getTitleBarConfig().observeEvent(fragment.getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String result) {
                // The payload is a JSON string whose keys applyTitleBarJson handles one by one.
                applyTitleBarJson(result);
            }
        });
        onZoomViewModel.getUrlChangedEvent().observeEvent(fragment.getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String result) {
                // Picks the title bar from the new URL first, then blanks the web view and resets
                // the error flag, so the next load starts clean.
                handleUrlJson(result);
                clearWebView();
                resetLoadingState();
            }
        });

        onZoomViewModel.getJoinNewLobbyEvent().observeEvent(fragment.getViewLifecycleOwner(), new Observer<OnZoomHybridTypes.ScanQrResult>() {
            @Override
            public void onChanged(OnZoomHybridTypes.ScanQrResult result) {
                resetLoadingState();
            }
        });
        onZoomViewModel.getCloseLobbyEvent().observeEvent(fragment.getViewLifecycleOwner(), new Observer<OnZoomHybridTypes.ScanQrResult>() {
            @Override
            public void onChanged(OnZoomHybridTypes.ScanQrResult result) {
                OnZoomLogic logic = OnZoomLogicHolder.getLogic();
                if (logic != null) {
                    logic.closeLobby(fragment);
                }
            }
        });
        onZoomViewModel.getLobbyPageLoadEvent().observeEvent(fragment.getViewLifecycleOwner(), new Observer<OnZoomHybridTypes.ScanQrResult>() {
            @Override
            public void onChanged(OnZoomHybridTypes.ScanQrResult result) {
                // The lobby page reported itself loaded, which ends the timeout and the loading
                // view just as onZappContextReady does.
                handler.removeCallbacks(loadTimeoutRunnable);
                hideLoading();
            }
        });

        ZoomRoomViewModel zoomRoomViewModel = viewModelProvider.get(ZoomRoomViewModel.class);
        IZmZRService zmZoomRoomService = getZoomRoomService();
        // Registers the view model as detect listener here. onResume and onPause add and remove
        // the same view model again when the activity is a SimpleActivity.
        if (zmZoomRoomService != null) {
            zmZoomRoomService.addDetectZoomRoomListener(zoomRoomViewModel);
        }
        zoomRoomViewModel.getDetectStateEvent().observeEvent(fragment, new Observer<Object>() {
            @Override
            public void onChanged(Object result) {
                // Maps the service's current detect state onto a pairing status for the native
                // app.
                syncZoomRoomPairing();
            }
        });
        zoomRoomViewModel.getUnpairedEvent().observeEvent(fragment, new Observer<Object>() {
            @Override
            public void onChanged(Object result) {
                IZmZRService service = getZoomRoomService();
                FeatureToggleable baseZapp = ZappModuleHelper.getPtBaseZapp();

                if (service != null && baseZapp instanceof PtZappApp) {
                    ZmOnZoomApp zmOnZoomApp = ((PtZappApp) baseZapp).getOnZoomApp();
                    // An unpair always reports false, together with the latest detected response
                    // bytes from the service.
                    zmOnZoomApp.onPairingStatusChange(false, service.getDetectedResponseWithLatestShareCodeAndRoomJidBytes());
                }
            }
        });
        zoomRoomViewModel.getPairInfoChangedEvent().observeEvent(fragment, new Observer<Object>() {
            @Override
            public void onChanged(Object result) {
                IZmZRService service = getZoomRoomService();
                FeatureToggleable baseZapp = ZappModuleHelper.getPtBaseZapp();

                if (service != null && baseZapp instanceof PtZappApp) {
                    ZmOnZoomApp zmOnZoomApp = ((PtZappApp) baseZapp).getOnZoomApp();
                    // Reports true while the service holds paired info and false otherwise,
                    // sending the same response bytes in both cases.
                    if (service.hasPairedZRInfo()) {
                        zmOnZoomApp.onPairingStatusChange(true, service.getDetectedResponseWithLatestShareCodeAndRoomJidBytes());
                    } else {
                        zmOnZoomApp.onPairingStatusChange(false, service.getDetectedResponseWithLatestShareCodeAndRoomJidBytes());
                    }
                }
            }
        });
    }

    /**
     * Makes the same clickPairButton(true, 4) call that onRequestPermissionsResult makes when the
     * audio permission is refused.
     */
    @Override
    public void onPairWithZoomRoomManually() {
        ZMSpacesZRMgr.getInstance().clickPairButton(true, 4);
    }

    @Override
    public void onPairWithZoomRoom() {
        // With RECORD_AUDIO missing, pairing waits for the permission result under request code
        // 1001. With it granted, pairing starts at once.
        if (fragment.checkSelfPermission("android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
            fragment.zm_requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, AUDIO_PERMISSION_REQUEST_CODE);
        } else {
            ZMSpacesZRMgr.getInstance().clickPairButton(false, 4);
        }
    }

    // Restores the lobby cookie saved before all cookies were cleared.
    @Override
    public void onAfterClear(RealCookie.CookieType cookieType) {
        // Restores nothing for a clear that is not of type ALL, nor without a home URL or a saved
        // cookie.
        if (!cookieType.equals(RealCookie.CookieType.ALL)) {
            return;
        }
        if (StringUtils.isEmptyOrNull(homeUrl)) {
            return;
        }
        if (StringUtils.isEmptyOrNull(lobbyCookie)) {
            return;
        }

        // The saved string is written back under homeUrl, and the flush then persists the restored
        // cookie.
        ZmCookieManager.Companion.getInstance().setCookie(homeUrl, lobbyCookie);
        ZmCookieManager.Companion.getInstance().flush();
    }

    // Saves the lobby cookie before all cookies are cleared.
    @Override
    public void onBeforeClear(RealCookie.CookieType cookieType) {
        if (!cookieType.equals(RealCookie.CookieType.ALL)) {
            return;
        }

        // With an empty homeUrl nothing is read, and lobbyCookie keeps whatever an earlier clear
        // saved.
        if (!StringUtils.isEmptyOrNull(homeUrl)) {
            lobbyCookie = CookieHelper.getInstance().getCookie(homeUrl);
            return;
        }
    }

    /**
     * This value goes into every ZappVerifyUrl request built in shouldOverrideUrlLoadingLegacy.
     */
    @Override
    protected int getRunningEnv() {
        return 3;
    }

    /**
     * GONE removes the button from layout. Showing it again re-attaches this click listener and
     * moves accessibility focus onto it.
     */
    private void setCloseButtonHidden(boolean hidden) {
        if (closeButton != null) {
            closeButton.setVisibility(hidden ? View.GONE : View.VISIBLE);
            if (!hidden) {
                closeButton.setOnClickListener(this);
                AccessibilityUtils.sendAccessibilityFocusEvent(closeButton);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Reacts only to the close button. With no logic held the close just logs an error.
        if (v.getId() == R.id.zm_zapp_loading_close) {
            OnZoomLogic logic = OnZoomLogicHolder.getLogic();
            if (logic != null) {
                logic.closeLobby(fragment);
            } else {
                Logger2.error(TAG, "close zoom events failed");
            }
        }
    }

    /**
     * Runs when neither the context nor the page-load event cancelled the timeout. It reports
     * event 122000 with type 3, shows a long toast and refreshes the chevron.
     */
    @Override
    protected void onLoadTimeout() {
        FeatureToggleable baseZapp = ZappModuleHelper.getPtBaseZapp();
        if (baseZapp instanceof PtZappApp) {
            ((PtZappApp) baseZapp).getOnZoomApp().provideOnZoomEventTracking(122000, 3, "get lobby context time out");
        }
        ZmToast.show(R.string.zm_ft_error_url_timeout, Toast.LENGTH_LONG);
        updateChevron();
    }

    @Override
    public void fileChooserCallback(Uri[] result) {
        // handleActivityResult calls this with null when the picker returns without RESULT_OK or
        // without an activity.
        HybridManager.getSelector().fileChooserCallback(result);
    }

    @Override
    public void handleFileChooser(ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
        // Without an activity the request is dropped, and the callback is not answered here.
        if (fragment.getActivity() != null) {
            HybridManager.getSelector().openFileChooser(fragment, HybridWebUtils.getDefault(), callback, params);
        }
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            // Full screen needs an activity, so without one the custom view is not shown.
            HybridManager.getPlay().enterFullscreen(activity, view, callback);
        }
    }

    @Override
    public void onHideCustomView() {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            HybridManager.getPlay().exitFullscreen(activity);
        }
    }

    @Override
    public View getCustomView() {
        return HybridManager.getPlay().getVideoView();
    }

    @Override
    public void onWebViewCreated(ZmSafeWebView webView, String url) {
        // The provider builds a new map on each get call, so the page reads the screen-reader
        // state at the time it asks, as "1" or "0".
        webView.setJsInterface(ConfigProcessJsInterface.create(new ConfigProvider() {
            @Override
            public Map<String, Object> get() {
                Map<String, Object> config = new HashMap<>();
                config.put("voice_over_is_running",
                    AccessibilityUtils.isSpokenFeedbackEnabled(fragment.getActivity()) ? "1" : "0");
                return config;
            }
        }));
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        FeatureToggleable baseZapp = ZappModuleHelper.getPtBaseZapp();
        if ((baseZapp instanceof PtZappApp) && pageLoadFailed == false) {
            if (!TextUtils.isEmpty(homeUrl) &&
                !TextUtils.isEmpty(url) &&
                !StringUtils.isSameString("about:blank", url)) {
                ((PtZappApp) baseZapp).getOnZoomApp().provideOnZoomEventTracking(124000, 2, "onPageFinished");
            } else {
                ((PtZappApp) baseZapp).getOnZoomApp().provideOnZoomEventTracking(124000, 3, "onPageFinished");
            }
        }
        // Reset here so the next page load starts without the previous error.
        pageLoadFailed = false;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        FeatureToggleable baseZapp = ZappModuleHelper.getPtBaseZapp();
        if ((baseZapp instanceof PtZappApp)) {
            // Sub-resource errors are ignored. Only a main-frame failure is reported and marks the
            // load as failed.
            if (request != null && request.isForMainFrame()) {
                ((PtZappApp) baseZapp).getOnZoomApp().provideOnZoomEventTracking(124000, 3, "onReceivedError");
                pageLoadFailed = true;
            }
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        if (request == null) {
            return;
        }

        Uri uri = request.getUrl();
        String path = uri.getPath();

        // Example: a sub-frame request for "/img/favicon.ico" with a 404 is only logged. A
        // main-frame error is reported and marks the load failed, and any other sub-resource error
        // does nothing.
        if (request.isForMainFrame() == false && path != null && path.endsWith("/favicon.ico")) {
            if (errorResponse != null) {
                Logger2.error(TAG, "favicon.ico error: " + errorResponse.getStatusCode() + ";" + errorResponse.getReasonPhrase());
            }
        } else {
            FeatureToggleable baseZapp = ZappModuleHelper.getPtBaseZapp();
            if ((baseZapp instanceof PtZappApp)) {
                if (request.isForMainFrame()) {
                    ((PtZappApp) baseZapp).getOnZoomApp().provideOnZoomEventTracking(124000, 3, "onReceivedHttpError");
                    pageLoadFailed = true;
                }
            }
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // With a non-null error it only logs the URL and does not call super with the handler.
        // super is called only when error is null.
        if (error != null) {
            Logger2.error(TAG, "onReceivedSslError =>" + error.getUrl());
        } else {
            super.onReceivedSslError(view, handler, error);
        }
        FeatureToggleable baseZapp = ZappModuleHelper.getPtBaseZapp();
        if ((baseZapp instanceof PtZappApp)) {
            // Counts as a failed lobby load only when the failing URL equals homeUrl exactly.
            if (!TextUtils.isEmpty(homeUrl) && error != null &&
                StringUtils.isSameString(homeUrl, error.getUrl())) {
                ((PtZappApp) baseZapp).getOnZoomApp().provideOnZoomEventTracking(124000, 3, "onReceivedSslError");
                pageLoadFailed = true;
            }
        }
    }

    @Override
    public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail detail) {
        // deal with the webview is killed by system
        Logger2.error(TAG, "webview is killed by system");
        updateChevron();
        // Returning true tells WebView the app has handled the lost renderer, so the app process
        // is not ended with it.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            // Audio result: granted starts pairing like onPairWithZoomRoom, refused falls back to
            // the manual clickPairButton(true, 4). Nothing happens without the IZmZRService or
            // without an activity.
            if (requestCode == AUDIO_PERMISSION_REQUEST_CODE) {
                if (getZoomRoomService() != null) {
                    if (fragment.checkSelfPermission("android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                        ZMSpacesZRMgr.getInstance().clickPairButton(false, 4);
                    } else {
                        ZMSpacesZRMgr.getInstance().clickPairButton(true, 4);
                    }
                }
            } else if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
                // Walks each permission: every granted entry opens the QR scanner once. A refused
                // one with no rationale to show, as after a permanent refusal, gets the
                // cannot-access dialog.
                for (int i = 0; i < permissions.length; ++i) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        IMainService zmMainService = ServiceBridge.getInstance().getService(IMainService.class);
                        if (zmMainService != null) {
                            zmMainService.sinkShowQRCode(fragment, QR_CODE_REQUEST_CODE, false, CAMERA_PERMISSION_REQUEST_CODE);
                        }
                    }
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                            PermissionUnableAccessDialog.showDialog(activity.getSupportFragmentManager(), permissions[i]);
                        }
                    }
                }
            } else {
                // Any other request code belongs to the hybrid file selector.
                HybridManager.getSelector().onRequestPermissionsResult(fragment, requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Adds or removes the ZoomRoomViewModel from the provider as detect listener. It does nothing
     * without the service or the provider.
     */
    private void bindZoomRoomListener(boolean bind) {
        IZmZRService zmZoomRoomService = getZoomRoomService();
        if (zmZoomRoomService != null && viewModelProvider != null) {
            if (bind) {
                zmZoomRoomService.addDetectZoomRoomListener(viewModelProvider.get(ZoomRoomViewModel.class));
            } else {
                zmZoomRoomService.removeDetectZoomRoomListener(viewModelProvider.get(ZoomRoomViewModel.class));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        renderStatusBar(false);
        // On the first resume the context has not loaded yet, so refreshing the lobby context is
        // skipped.
        if (!firstLoad) {
            refreshLobbyContext();
        }
        // Back in the foreground, so a later onDestroy should tear the lobby down unless the state
        // is saved again.
        stateSaved = false;
        refreshLobbyIfExpired();
        // Resumes the periodic token refresh that onStop stops.
        controlLobbyRefresh(RefreshAction.RESUME);

        if (fragment.getActivity() instanceof SimpleActivity) {
            bindZoomRoomListener(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the lobby token refresh while not visible. onResume resumes it.
        controlLobbyRefresh(RefreshAction.STOP);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume: the detect listener is removed only for a SimpleActivity host.
        if (fragment.getActivity() instanceof SimpleActivity) {
            bindZoomRoomListener(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The base class sees the result first, then the QR or file-chooser routing runs.
        handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCancel() {
        // Dispatches the same chevron update as updateChevron.
        if (titleBarSwitch != null) {
            titleBarSwitch.dispatchAction(AbsOnZoomTitleBar.Action.UPDATE_CHEVRON);
        }
    }

    @Override
    protected void onSetupObservers() {
        super.onSetupObservers();
        // Runs after the base observers, since observeViewModels needs the provider, container
        // logic and manager the base sets up.
        observeViewModels();
    }

    /**
     * Does nothing without a container or when the type is already shown. Old views are removed
     * before the new one is built, so a null view leaves the container empty.
     */
    private void showTitleBarType(@NonNull OnZoomTitleBarSwitch.Type type) {
        if (titleBarContainer == null) {
            return;
        }

        if (titleBarSwitch == null) {
            titleBarSwitch = new OnZoomTitleBarSwitch();
        }

        if (type.equals(titleBarSwitch.getType())) {
            return;
        }

        titleBarContainer.removeAllViews();
        View view = titleBarSwitch.getTitleBarView(type, fragment);

        if (view == null) {
            return;
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
        titleBarContainer.addView(view, layoutParams);
        titleBarSwitch.showCurrent();
        FragmentActivity activity = fragment.getActivity();
        // With spoken feedback on, the new bar is adjusted after a 1000 ms delay, once the view
        // has been laid out.
        if (activity != null && AccessibilityUtils.isSpokenFeedbackEnabled(activity)) {
            titleBarContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (titleBarSwitch != null) {
                        titleBarSwitch.adjustCurrent();
                    }
                }
            }, 1000);
        }
    }

    /**
     * Example: {isLoadLobbyUI=true, appId="a", targetUrl=null} calls loadOnZoomLobbyUI("a",
     * safeString(null), 0). A missing Bundle long reads as 0. A null bundle, or a false or missing
     * isLoadLobbyUI, loads nothing.
     */
    private void loadLobbyUrl(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            Logger2.error(TAG, "loadLobbyUrl=> bundle is null");
            return;
        }
        if (savedInstanceState.getBoolean("isLoadLobbyUI") == false) {
            return;
        }
        String appId = savedInstanceState.getString("appId");
        String lobbyUrl = savedInstanceState.getString("targetUrl");
        long appOption = savedInstanceState.getLong("appFeatureOptions");

        FeatureToggleable baseZapp = ZappModuleHelper.getPtBaseZapp();
        ZmOnZoomApp zmOnZoomApp = null;

        if (baseZapp instanceof PtZappApp) {
            zmOnZoomApp = ((PtZappApp) baseZapp).getOnZoomApp();
        }
        if (zmOnZoomApp != null) {
            zmOnZoomApp.loadOnZoomLobbyUI(StringUtils.safeString(appId),
                StringUtils.safeString(lobbyUrl), appOption);
        }
    }

    private void initTitleBar(@Nullable Bundle bundle) {
        if (titleBarSwitch == null) {
            titleBarSwitch = new OnZoomTitleBarSwitch();
        }
        // The default bar is attached before any check, so every early return below still leaves a
        // title bar attached.
        titleBarSwitch.attachDefault(fragment);
        if (bundle == null) {
            Logger2.error(TAG, "initTitleBar=> bundle is null");
            return;
        }
        boolean isOldVirtualLobby = bundle.getBoolean("iplobby");
        // A bundle flagged "iplobby" keeps the default bar and the visible close button.
        if (isOldVirtualLobby) {
            Logger2.error(TAG, "initTitleBar=> isOldVirtualLobby: false");
            return;
        }
        if (titleBarContainer == null) {
            Logger2.error(TAG, "initTitleBar=> mTitleBar is null");
            return;
        }
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            Logger2.error(TAG, "initZappContext=> activity is null");
            return;
        }
        FeatureToggleable baseZapp = ZappModuleHelper.getPtBaseZapp();
        // A VIRTUAL bar hides the close button that onViewCreated just showed.
        if (baseZapp instanceof PtZappApp) {
            showTitleBarType(OnZoomTitleBarSwitch.Type.VIRTUAL);
            setCloseButtonHidden(true);
        }
    }

    private void updateChevron() {
        if (titleBarSwitch != null) {
            titleBarSwitch.dispatchAction(AbsOnZoomTitleBar.Action.UPDATE_CHEVRON);
        }
    }

    /**
     * Example: isShown false clears stateSaved, binds the detect listener and calls
     * renderStatusBar(false). isShown true unbinds it and passes true. Either way the lobby
     * context is refreshed and the token expiry is checked.
     */
    public void onVisibilityChanged(boolean isShown) {
        if (!isShown) {
            stateSaved = false;
        }
        bindZoomRoomListener(!isShown);
        renderStatusBar(isShown);
        refreshLobbyContext();
        refreshLobbyIfExpired();
    }


    @Override
    protected void onBindViewModelProvider(ViewModelProvider viewModelProvider) {
        super.onBindViewModelProvider(viewModelProvider);
        // Shares the provider with the native call singleton, so native callbacks post into the
        // same view models this view observes.
        OnZoomNativeCall.getInstance().bindViewModelProvider(viewModelProvider);
    }

    @Override
    protected void onUnbindViewModelProvider(ViewModelProvider viewModelProvider) {
        super.onUnbindViewModelProvider(viewModelProvider);
        // Detaches the singleton from the provider along with the base unbind.
        OnZoomNativeCall.getInstance().unbindViewModelProvider();
    }

    /**
     * Example: {"mode":"in_person","title":"A","menuStatus":"on","closeButton":"hide"} switches to
     * DEFAULT if Type.get maps the mode to IN_PERSON, sets title "A", turns the menu on and hides
     * the close button. Empty title, menuStatus or closeButton values are skipped, but subTitle is
     * passed even when empty. Malformed JSON is reported, and keys already handled stay applied.
     */
    private void applyTitleBarJson(String data) {
        if (titleBarSwitch == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(data);
            if (json.has("mode")) {
                OnZoomTitleBarSwitch.Type type = OnZoomTitleBarSwitch.Type
                    .get(json.getString("mode"));
                if (type.equals(OnZoomTitleBarSwitch.Type.IN_PERSON)) {
                    showTitleBarType(OnZoomTitleBarSwitch.Type.DEFAULT);
                }
            }
            if (json.has("title")) {
                String title = json.getString("title");
                if (!StringUtils.isEmptyOrNull(title)) {
                    titleBarSwitch.dispatchActionWithData(AbsOnZoomTitleBar.Action.MODIFY_TITLE, title);
                }
            }
            if (json.has("subTitle")) {
                String subTitle = json.getString("subTitle");
                titleBarSwitch.dispatchActionWithData(AbsOnZoomTitleBar.Action.MODIFY_SUBTITLE, subTitle);
            }
            if (json.has("menuStatus")) {
                String menuStatus = json.getString("menuStatus");
                if (!StringUtils.isEmptyOrNull(menuStatus)) {
                    // Any non-empty value other than "on" turns the menu off.
                    boolean isOn = "on".equals(menuStatus);
                    titleBarSwitch.dispatchActionWithData(AbsOnZoomTitleBar.Action.MENU_STATUS, Boolean.valueOf(isOn));
                }
            }
            if (json.has("closeButton")) {
                String closeBtnStatus = json.getString("closeButton");
                if (!StringUtils.isEmptyOrNull(closeBtnStatus)) {
                    setCloseButtonHidden("hide".equals(closeBtnStatus));
                }
            }
        } catch (JSONException e) {
            ThrowUtils.report(new RuntimeException(e));
        }
    }

    /**
     * Loads the blank page, then drops cached files (clearCache(true) includes disk) and the back
     * history. It does nothing without a container manager or web view.
     */
    private void clearWebView() {
        ZmSafeWebView webView = null;
        if (containerManager != null) {
            ZappWebView zappWebView = containerManager.getZappWebView();

            if (zappWebView != null) {
                webView = zappWebView.getWebView();
            }
        }
        if (webView != null) {
            webView.loadUrl("about:blank");
            webView.clearCache(true);
            webView.clearHistory();
        }
    }

    /** A new page loads in the web view: no load error of the page before counts against it. */
    private void resetLoadingState() {
        pageLoadFailed = false;
    }

    private void handleUrlJson(String url) {
        if (StringUtils.isEmptyOrNull(url)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(url);
            if (json.has("url")) {
                String extUrl = json.optString("url");
                if (StringUtils.isEmptyOrNull(extUrl)) {
                    return;
                }
                if (!extUrl.contains("/e/iplobby/")) {
                    showTitleBarType(OnZoomTitleBarSwitch.Type.VIRTUAL);
                    setCloseButtonHidden(true);
                } else {
                    showTitleBarType(OnZoomTitleBarSwitch.Type.DEFAULT);
                    setCloseButtonHidden(false);
                }
            }
        } catch (JSONException e) {
            ThrowUtils.report(e);
        }
    }

    /**
     * Maps a RefreshAction value to resume, stop or clear on the native app. Any other value, or a
     * base zapp that is not a PtZappApp, does nothing.
     */
    private void controlLobbyRefresh(int action) {
        FeatureToggleable baseZapp = ZappModuleHelper.getPtBaseZapp();
        if (!(baseZapp instanceof PtZappApp)) {
            return;
        }
        ZmOnZoomApp app = ((PtZappApp) baseZapp).getOnZoomApp();
        switch (action) {
            case RefreshAction.RESUME:
                app.resumeRefreshLobbyToken();
                break;
            case RefreshAction.STOP:
                app.stopRefreshLobbyToken();
                break;
            case RefreshAction.CLEAR:
                app.clearRequestLobbyParam();
                break;
        }
    }

    private void handleActivityResult(int requestCode, int resultCode, Intent data) {
        FragmentActivity activity = fragment.getActivity();

        // Any non-OK result, or a missing activity, answers the file chooser with null. This also
        // happens for a cancelled QR scan.
        if (activity == null || resultCode != Activity.RESULT_OK) {
            fileChooserCallback(null);
            return;
        }
        if (requestCode == QR_CODE_REQUEST_CODE) {
            IMainService zmMainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (zmMainService != null && data != null) {
                // Tags the scan as coming from the lobby before the main service handles it. A
                // null intent skips the handling.
                data.putExtra("qrcodesource", "lobby");
                zmMainService.sinkHandleZoomEventQRCodeResult(fragment, data);
            }
        } else {
            HybridManager.getSelector().onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * Example: refreshTime 1000 and now 1500 forces a window-token refresh. A refreshTime of 0, or
     * a time not yet passed, skips it, and equal times do not refresh.
     */
    private void refreshLobbyIfExpired() {
        FeatureToggleable baseZapp = ZappModuleHelper.getPtBaseZapp();
        if (baseZapp instanceof PtZappApp) {
            ZmOnZoomApp app = ((PtZappApp) baseZapp).getOnZoomApp();
            long refreshTime = app.getLobbyRefreshTimeInMS();
            long current = System.currentTimeMillis();

            if (refreshTime != 0 && current > refreshTime) {
                app.refreshLobbyWindowToken(true);
            }
        }
    }

    /**
     * Treats a missing logic as not minimized, so observers then take the non-minimized path.
     */
    private boolean isLobbyMinimized() {
        OnZoomLogic logic = OnZoomLogicHolder.getLogic();
        if (logic == null) {
            return false;
        }
        return logic.isMinimized();
    }

    private void syncZoomRoomPairing() {
        IZmZRService service = getZoomRoomService();
        FeatureToggleable baseZapp = ZappModuleHelper.getPtBaseZapp();

        if (service != null && baseZapp instanceof PtZappApp) {
            ZmOnZoomApp zmOnZoomApp = ((PtZappApp) baseZapp).getOnZoomApp();
            IZmZRService.ZRDetectState state = service.getState();

            // Normal reports unpaired and Detected reports paired. Any other detect state leaves
            // the pairing status unchanged.
            switch (state) {
                case Normal:
                    zmOnZoomApp.onPairingStatusChange(false, service.getDetectedResponseWithLatestShareCodeAndRoomJidBytes());
                    break;
                case Detected:
                    zmOnZoomApp.onPairingStatusChange(true, service.getDetectedResponseWithLatestShareCodeAndRoomJidBytes());
                    break;
            }
        }
    }

    /**
     * Passes the flag through to the native app: onDestroy sends true, the release-sink event
     * sends false.
     */
    private void releaseUiSink(boolean releaseUiSink) {
        FeatureToggleable baseZapp = ZappModuleHelper.getPtBaseZapp();
        if (baseZapp instanceof PtZappApp) {
            ZmOnZoomApp zmOnZoomApp = ((PtZappApp) baseZapp).getOnZoomApp();
            zmOnZoomApp.releaseOnZoomUISink(releaseUiSink);
        }
    }

    /**
     * Plain int codes for controlLobbyRefresh: onResume uses RESUME, onStop uses STOP, and
     * onDestroy uses CLEAR when tearing the lobby down.
     */
    private static class RefreshAction {
        public static final int RESUME = 0;
        public static final int STOP = 1;
        public static final int CLEAR = 2;
    }

    /**
     * Sets the state on the held logic. It does nothing when no logic is held.
     */
    private void applyLogicState(OnZoomLogic.State newState) {
        OnZoomLogic logic = OnZoomLogicHolder.getLogic();
        if (logic != null) {
            logic.setState(newState);
        }
    }

    /**
     * Left empty. Detect-state changes reach this view through the ZoomRoomViewModel's
     * detect-state event instead, which calls syncZoomRoomPairing.
     */
    @Override
    public void onZoomRoomDetectStateChanged(IZmZRService.ZRDetectState state) {
    }
}

/*
 * Hosts a document web view inside a fragment and connects it to one of two native docs services,
 * chosen by the integer "process" argument (0 maps to the Pt classes and 1 to the Conf classes).
 * The fragment lifecycle drives the setup. onCreate reads the arguments, onCreateView registers
 * the web view with the native side, binds a UI proxy and view model, and may switch the keyboard
 * mode; onDestroyView undoes each of these steps. executeBusinessForNavigate builds the user
 * agent, headers and cookie and then navigates. JS calls from the page are routed to the matching
 * view model, and replies go back through postToViewModel. File requests from the page register
 * paths inside app storage and copy files to the public Documents folder.
 */
package us.zoom.docs.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.common.AppConfigHolder;
import us.zoom.business.utils.JsClientBuilder;
import us.zoom.core.helper.Logger2;
import us.zoom.docs.bridge.tocpp.IConfZoomDocs;
import us.zoom.docs.bridge.tocpp.IPtZoomDocs;
import us.zoom.docs.bridge.tocpp.IZoomDocsCommon;
import us.zoom.docs.bridge.tojava.ConfZoomDocsSink;
import us.zoom.docs.service.ZoomDocsService;
import us.zoom.docs.ui.conf.ZoomDocsConfFragment;
import us.zoom.docs.ui.pt.ZoomDocsPtLogic;
import us.zoom.docs.viewmodel.DocsBridgeViewModel;
import us.zoom.docs.viewmodel.DocsConfViewModel;
import us.zoom.docs.viewmodel.DocsPtViewModel;
import us.zoom.docs.viewmodel.ZoomDocsSaver;
import us.zoom.hybrid.config.ConfigProvider;
import us.zoom.hybrid.cookie.ZmCookieManager;
import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.ZmJsClient;
import us.zoom.hybrid.safeweb.core.WebViewVersionProvider;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;
import us.zoom.hybrid.safeweb.jsbridge.ConfigProcessJsInterface;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.AppUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.LocaleUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.WindowInsetsUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.prism.webview.ZMPrismNestedScrollWebView;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.unite.logic.FragmentHybridUniteLogic;
import us.zoom.unite.logic.HybridUniteLogic;
import us.zoom.unite.logic.SimpleActivityUniteLogic;
import us.zoom.unite.logic.UiComponent;
import us.zoom.unite.logic.UniteBaseLogic.FrameCapture;
import us.zoom.unite.logic.UniteBaseLogic.UniteWebClient;
import us.zoom.unite.wrapper.BaseUniteWebClient;
import us.zoom.unite.wrapper.UniteWebViewWrapper;
import us.zoom.videomeetings.R;

/**
 * Also receives window inset changes once setImmersive(false) attaches a listener, and forwards
 * the resulting viewport sizes to the page.
 */
public class DocsUniteLogic extends FragmentHybridUniteLogic<Fragment> implements
        WindowInsetsUtils.WindowInsetsListener.InsetsCallback {
    private static final String LOG_TAG = "ZoomDocsUniteLogic";

    /**
     * Only read and written through getSessionId and setSessionId; nothing else in this class uses
     * it.
     */
    private long sessionId = 0;

    /**
     * Request code for the storage permission asked for by registerFilePath;
     * onRequestPermissionsResult routes results with this code to handlePermissionResult.
     */
    private static final int STORAGE_PERMISSION_REQUEST = 4114;

    private WindowInsetsUtils.WindowInsetsListener statusBarHelper;

    private static final String ZOOM_FOLDER_NAME = "Zoom";

    private static final String BLANK_URL = "about:blank";

    /**
     * Set in onCreate from the "process" argument. Every branch keyed on it needs it set before
     * onCreateView runs.
     */
    private int processType;
    /**
     * Passed to each new DocsWebClient as its blockNavigation flag.
     */
    private boolean immersive;
    private String url;

    /**
     * Default of 2 applies until onCreate reads the "webview_instance_tag" argument. The same
     * value is used both to bind and to unbind the Conf sink, so it must not change between
     * onCreateView and onDestroyView.
     */
    int webViewInstanceTag = 2;
    /**
     * Created by initViewModel only for process types 0 and 1. It stays null otherwise, and
     * onInsetsChanged then returns early.
     */
    AbsDocsUIProxy docsUiController;

    /**
     * Compared against the whole softInputMode value, so a mode that combines adjustResize with
     * other flags does not count as equal.
     */
    private static final int SOFT_INPUT_ADJUST_RESIZE = 0x10;

    /**
     * Holds the window's mode from before applySoftInputMode ran, so that
     * restoreSoftInputMode can put it back in onDestroyView.
     */
    private int savedSoftInputMode = 0x00;

    /**
     * Web client that shows an error page for failed main-frame loads, reports render-process
     * crashes, and limits main-frame navigation to domains the active docs service allows.
     */
    private static class DocsWebClient extends UniteWebClient {
        /**
         * When true, shouldOverrideUrlLoading skips the domain check and lets every navigation
         * proceed.
         */
        private boolean blockNavigation;
        private final int processType;

        protected DocsWebClient(HybridUniteLogic<?> logic, UiComponent ui, int processType, boolean blockNavigation) {
            super(logic, ui, false);
            this.processType = processType;
            this.blockNavigation = blockNavigation;
        }

        /**
         * Only acts when the owning logic is a DocsUniteLogic, because the error page goes through
         * its unite view model. The title and text are always the no-connection strings, whatever
         * the code is.
         */
        private void showErrorPage(int errorCode) {
            if (mLogic instanceof DocsUniteLogic) {
                ZmHybridProtos.ShowErrorPageParam.Builder param = ZmHybridProtos.ShowErrorPageParam.newBuilder();
                param.setTitle(mLogic.getFragment().getString(R.string.zm_docs_no_internet_connection_868305));
                param.setErrorInfo(mLogic.getFragment().getString(R.string.zm_docs_no_internet_connection_info_868305));
                param.setErrorCode(errorCode);
                ((DocsUniteLogic) mLogic).getUniteViewModel().showErrorPage(param.build());
            }
        }

        @Override
        public void onPageFinished(WebView view, String s) {
            super.onPageFinished(view, s);
            Logger2.d(LOG_TAG, "onPageFinished : " + s);

        }

        @Override
        public void onPageStart(WebView view, String s, Bitmap favicon) {
            super.onPageStart(view, s, favicon);
            Logger2.d(LOG_TAG, "onPageStart : " + s);
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webRequest, webResourceError);
            // Sub-resource failures such as images or scripts are ignored; only a failed
            // main-frame load replaces the page with the error screen.
            if (webRequest != null && webRequest.isForMainFrame() && webResourceError != null && webView != null) {
                Logger2.d(LOG_TAG, "onReceivedError : errorCode = " + webResourceError.getErrorCode() + ", url = " + webView.getUrl());
                showErrorPage(webResourceError.getErrorCode());
            }
        }

        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest webRequest, WebResourceResponse webResourceResponse) {
            super.onReceivedHttpError(webView, webRequest, webResourceResponse);
            // The HTTP status, for example 404 or 500, is passed as the error code, so network
            // errors and HTTP errors share one error page.
            if (webRequest != null && webRequest.isForMainFrame() && webResourceResponse != null && webView != null) {
                Logger2.d(LOG_TAG, "onReceivedHttpError : errorCode = " + webResourceResponse.getStatusCode() + ", url = " + webView.getUrl());
                showErrorPage(webResourceResponse.getStatusCode());
            }
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // The crash is tracked only when a URL is known. The return value is still decided by
            // the base client.
            if (view.getUrl() != null) {
                IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
                if (mainService != null) {
                    mainService.trackingDocsCrashInteract(view.getUrl());
                }
            }
            return super.onRenderProcessGone(view, detail);
        }

        /**
         * Returning true cancels the load. For a main-frame request to a domain the service
         * rejects, the result is true, and the page stays where it is.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            // If the service for the current process type is not available, or the process type is
            // neither 0 nor 1, the method returns false and the navigation is allowed.
            if (!blockNavigation && request.isForMainFrame()) {
                if (processType == 1) {
                    IZoomDocsCommon service = ZoomDocsService.getConfDocsCommon();
                    if (service != null) {
                        return !service.isZoomDocsAllowedDomain(request.getUrl().toString());
                    } else {
                        return false;
                    }
                } else if (processType == 0) {
                    IZoomDocsCommon service = ZoomDocsService.getPtDocsCommon();
                    if (service != null) {
                        return !service.isZoomDocsAllowedDomain(request.getUrl().toString());
                    } else {
                        return false;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Uses the default ZoomDocsUniteUI. createCapture casts mUi to that type, so a custom
     * UiComponent passed to the other constructor must also be a ZoomDocsUniteUI.
     */
    public DocsUniteLogic(Fragment f) {
        this(f, new ZoomDocsUniteUI(f));
    }

    public DocsUniteLogic(Fragment f, @NonNull UiComponent ui) {
        super(f, ui);
        // Registers the fragment with the shared saver as soon as the logic is built.
        // onDestroyView later calls release on the same singleton.
        ZoomDocsSaver.INSTANCE.supportLauncher(f);
    }

    // Subclasses return true to switch the window to adjustResize while the view is shown.
    protected boolean isSoftInputAdjustable() {
        return false;
    }

    /**
     * Pairs a UI proxy with the view model class for the process type and binds them.
     * onDestroyView picks the same class again to unbind it.
     */
    private void initViewModel() {
        Class<? extends DocsBridgeViewModel> viewModelClass = null;
        switch (processType) {
            case 0:
                docsUiController = new PtZoomDocsUIProxy(this);
                viewModelClass = DocsPtViewModel.class;
                break;
            case 1:
                docsUiController = new ConfZoomDocsUIProxy(this);
                viewModelClass = DocsConfViewModel.class;
                break;
        }
        // For an unrecognised process type neither value is set, so nothing is bound.
        if (docsUiController != null && viewModelClass != null) {
            docsUiController.bindViewModel(viewModelClass);
        }
    }

    protected void postToViewModel(String s) {
        getUniteViewModel().executeJs(s);
    }

    /**
     * Finishes a path request that was paused for a permission prompt. The pending request is read
     * from the view model's path-id LiveData. It returns true only when permission was granted and
     * registration was retried.
     */
    private boolean handlePermissionResult(String[] permissions, int[] grantResults) {
        DocsBridgeViewModel viewModel = getViewModel();
        DocsBridgeViewModel.FilePathRequest request = viewModel.getPathIdRequest().getValue();
        if (request == null) {
            return false;
        }
        // On grant, registerFilePath runs again with the stored file name and call id. This time
        // its permission check passes and it posts the path id.
        if (ZmPermissionUIUtils.isPermissionsGranted(getFragment(), permissions)) {
            registerFilePath(request.fileName(), request.jsCallId());
            return true;
        } else {
            // On denial, an empty path id is sent back so the page's pending JS call still gets an
            // answer. The method then returns false, so the base class also sees the result.
            String req = DocsBridgeViewModel
                    .buildPathIdResponse("", request.jsCallId()).getScript();
            if (req != null) {
                postToViewModel(req);
            }
            return false;
        }
    }

    /**
     * Request code 4113 is handed to the shared saver and STORAGE_PERMISSION_REQUEST to
     * handlePermissionResult. Any result not handled by those falls through to the base class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean handled = false;
        if (requestCode == 4113) {
            handled = ZoomDocsSaver.INSTANCE.handlePermissionResult(requestCode, permissions, grantResults);
        } else if (requestCode == STORAGE_PERMISSION_REQUEST) {
            handled = handlePermissionResult(permissions, grantResults);
        }
        if (handled) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public String getUrl() {
        return url;
    }

    /**
     * A new client reads processType and immersive at creation time. A client created before
     * onCreate sets processType would use the default 0.
     */
    @Override
    public BaseUniteWebClient getNewWebClient() {
        return new DocsWebClient(this, mUi, processType, immersive);
    }

    public void setUrl(String url) {
        Logger2.d(LOG_TAG, "setUrl:url=" + url);
        this.url = url;
    }

    /**
     * The config interface is added only for the docs UI type. It reports whether the fragment
     * arguments mark a Pt source, and the map is rebuilt on each get call.
     */
    @Override
    protected void initWebSettingsPreNavigate(ZmSafeWebView safeWebView) {
        super.initWebSettingsPreNavigate(safeWebView);
        if (mUi instanceof ZoomDocsUniteUI) {
            safeWebView.setJsInterface(ConfigProcessJsInterface.create(new ConfigProvider() {
                @Override
                public Map<String, Object> get() {
                    Map<String, Object> map = new HashMap<>();
                    map.put("isFromFirstPage", ZoomDocsPtLogic.isPtSource(mAttachedFragment.getArguments()));
                    return map;
                }
            }));
        }
        // In the Conf process, media may autoplay without a user gesture.
        if (processType == 1) {
            safeWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
    }

    @Override
    public String getUniteName() {
        return "Docs";
    }

    /**
     * The order matters: the layout and web view must exist before nested scrolling and loading
     * can reach them. ViewPager interception is switched on only for phone layouts, and
     * onDestroyView switches it off under the same check.
     */
    @Override
    public void executeBusinessForNavigate() {
        Logger2.d(LOG_TAG, "executeBusinessForNavigate");

        createAndInitWebViewLayout();
        enableNestedScrolling();

        loadUrlFromArguments();

        if (isPhoneLayout()) {
            setViewPagerInterceptEnabled(true);
        }
    }

    /**
     * Always returns true, so a back press is treated as handled whether the page went back one
     * entry or the UI was dismissed.
     */
    public boolean goBackOrDismiss() {
        ZmSafeWebView view = safeWebViewWrapper.getWebView();
        if (view != null && view.canGoBack()) {
            view.goBack();
        } else {
            mUi.dismiss();
        }
        return true;
    }

    /**
     * Passing ViewPager.class asks the web view to stop an enclosing ViewPager from taking its
     * touch events. Passing null removes that request.
     */
    private void setViewPagerInterceptEnabled(boolean enable) {
        Class<?> clazz = enable ? ViewPager.class : null;
        ZmSafeWebView view = safeWebViewWrapper.getWebView();
        if (view != null) {
            view.setRequestDisallowInterceptTouchEventOfView(clazz);
        }
    }

    /**
     * Unlike loadUrlFromArguments, this method re-registers the web view with the Conf service
     * first, and it loads only the url field; the bundle's "url" is logged but not used.
     */
    public void loadUrlFromData(String url) {
        ZmSafeWebView safeWebView = safeWebViewWrapper.getWebView();
        if (safeWebView == null) {
            return;
        }
        // Registration happens whenever the Conf service exists, even when processType is 0.
        IConfZoomDocs impl = ZoomDocsService.getConfDocs();
        if (impl != null) {
            Logger2.d(LOG_TAG, "parseDataAndLoadUrl register:sourceId =" + impl.getShareSourceId());
            impl.registerWebView(safeWebViewWrapper.getUniteId(), webViewInstanceTag, impl.getShareSourceId());
        }
        Bundle bundle = mAttachedFragment.getArguments();
        Context context = mAttachedFragment.getContext();
        if (context != null && bundle != null) {
            // The user agent is reset before a suffix is added, so repeated loads do not stack
            // suffixes. For process 0, "from" == 1 picks the chat-tab suffix and any other value
            // picks the client suffix.
            int from = bundle.getInt("from", 0);
            Logger2.e(LOG_TAG, "parseDataAndLoadUrl KEY_ARGS_FROM:%s", from);
            WebViewVersionProvider.resetUserAgent(safeWebView);
            if (processType == 0) {
                if (from == 1) {
                    WebViewVersionProvider.appendUserAgent(safeWebView, " ZoomDocsChatTab/1.0.0", true);
                } else {
                    WebViewVersionProvider.appendUserAgent(safeWebView, " ZoomDocsClient/1.0.0", true);
                }
            } else if (processType == 1) {
                IConfZoomDocs zoomDocs = ZoomDocsService.getConfDocs();
                if (zoomDocs != null) {
                    zoomDocs.setViewActive(safeWebViewWrapper.getUniteId());
                }
                WebViewVersionProvider.appendUserAgent(safeWebView, " ZoomDocsInMeeting/1.0.0", true);
            }
            Logger2.d(LOG_TAG, "loadUrlWithDocsUrl:bundleUrl=" + bundle.getString("url"));
            // No load happens when neither setUrl nor a caller has provided a URL.
            if (StringUtils.isEmptyOrNull(url)) {
                return;
            }
            Logger2.d(LOG_TAG, "loadUrlWithDocsUrl:url=" + url);
            loadDocsUrl(context, safeWebView, url);
        }
    }

    /**
     * Loads the URL from the fragment's "url" argument, falling back to the url field. Nothing
     * loads without both a context and an arguments bundle.
     */
    public void loadUrlFromArguments() {
        ZmSafeWebView safeWebView = safeWebViewWrapper.getWebView();
        Logger2.d(LOG_TAG, "parseBundleAndLoadUrl");
        if (safeWebView == null) {
            return;
        }
        Bundle bundle = mAttachedFragment.getArguments();
        Context context = mAttachedFragment.getContext();
        if (context != null && bundle != null) {
            int from = bundle.getInt("from", 0);
            Logger2.e(LOG_TAG, "parseBundleAndLoadUrl KEY_ARGS_FROM:%s", from);
            WebViewVersionProvider.resetUserAgent(safeWebView);
            if (processType == 0) {
                if (from == 1) {
                    WebViewVersionProvider.appendUserAgent(safeWebView, " ZoomDocsChatTab/1.0.0", true);
                } else {
                    WebViewVersionProvider.appendUserAgent(safeWebView, " ZoomDocsClient/1.0.0", true);
                }
            } else if (processType == 1) {
                IConfZoomDocs zoomDocs = ZoomDocsService.getConfDocs();
                // A ZoomDocsConfFragment does not mark its view active here; other Conf hosts do.
                if (zoomDocs != null && !(mAttachedFragment instanceof ZoomDocsConfFragment)) {
                    zoomDocs.setViewActive(safeWebViewWrapper.getUniteId());
                }
                WebViewVersionProvider.appendUserAgent(safeWebView, " ZoomDocsInMeeting/1.0.0", true);
            }
            // A blank or "about:blank" argument does not overwrite the field. For example, a
            // bundle url of " about:blank " is trimmed, matches, and leaves a URL given earlier
            // through setUrl in place.
            String urlWithArguments = bundle.getString("url");
            if (!StringUtils.isEmptyOrNull(urlWithArguments) && !urlWithArguments.trim().equals(BLANK_URL)) {
                url = urlWithArguments;
            }
            if (StringUtils.isEmptyOrNull(url)) {
                return;
            }
            Logger2.d(LOG_TAG, "loadUrlWithDocsUrl:url=" + url);
            loadDocsUrl(context, safeWebView, url);
        }
    }


    /**
     * Navigates through the unite view model with request headers describing the client: version,
     * device OS and type, time zone and language. The language is also set as a cookie on the
     * target URL.
     */
    protected void loadDocsUrl(Context context, ZmSafeWebView safeWebView, String url) {
        ZmHybridProtos.NavigateParam.Builder param = ZmHybridProtos.NavigateParam.newBuilder();
        param.setUrl(url);
        // A null config value is sent as an empty header rather than leaving the header out.
        String zak = AppConfigHolder.getInstance().getConfig().getDigitalSignageZak();
        ZmHybridProtos.HttpsHeaders.Builder headers = ZmHybridProtos.HttpsHeaders.newBuilder();
        headers.putHeaders("clientVersion", AppUtils.getVersion());
        headers.putHeaders("zak", zak == null ? "" : zak);
        headers.putHeaders("deviceOs", "android");
        headers.putHeaders("deviceType", ZmDeviceUtils.isTabletNew() ? "tablet" : "phone");
        headers.putHeaders("timezone", TimeZone.getDefault().getID());
        headers.putHeaders("globalLang", LocaleUtils.getLocaleTag());
        headers.putHeaders("_zm_lang", LocaleUtils.getLocaleTag());
        param.setHeaders(headers.build());
        // The cookie is set and flushed before navigate is called, so it is stored before the page
        // request starts. onDestroyView removes cookies for the same url.
        ZmCookieManager.Companion.getInstance().setCookie(url, "_zm_lang=" + LocaleUtils.getLocaleTag());
        ZmCookieManager.Companion.getInstance().flush();
        getUniteViewModel().navigate(param.build());
    }

    private void enableNestedScrolling() {
        ZMPrismNestedScrollWebView wv = safeWebViewWrapper.getWebView();
        if (wv != null) {
            wv.setNestedScrollingEnabled(true);
        }
    }

    /**
     * A true value for the customized-meeting-UI preference always counts as non-phone, even on a
     * phone. Otherwise any device that is not a tablet counts as a phone.
     */
    private boolean isPhoneLayout() {
        boolean useCustomizedMeetingUI = PreferenceUtil.readBooleanValue("sdk_use_customized_meeting_ui", false);
        if (useCustomizedMeetingUI) {
            return false;
        }
        return !ZmDeviceUtils.isTabletNew();
    }

    public long getSessionId() {
        return sessionId;
    }


    @Override
    public ZmJsClient createJsClient() {
        return JsClientBuilder.create().setWebViewWrapper(safeWebViewWrapper).setFragment(mAttachedFragment).build();
    }

    /**
     * Empty messages go straight to the base class. Process type 1 uses the Conf view model, and
     * every other value, including unknown ones, uses the Pt view model.
     */
    @Override
    public UniteWebViewWrapper.InterceptResult interceptSinkJs(ZmJsRequest req) {
        if (StringUtils.isEmptyOrNull(req.getMessage())) {
            return super.interceptSinkJs(req);
        }
        if (processType == 1) {
            Logger2.d(LOG_TAG, "processType=PROCESS_TYPE_CONF");
            return interceptJsWithViewModel(req, safeWebViewWrapper.getUniteId(), DocsConfViewModel.class);
        } else {
            return interceptJsWithViewModel(req, safeWebViewWrapper.getUniteId(), DocsPtViewModel.class);
        }
    }

    /**
     * Captures the UI's dedicated shot layout when there is one, otherwise whatever the base class
     * captures.
     */
    @Override
    public FrameCapture createCapture() {
        if (((ZoomDocsUniteUI) mUi).getShotLayout() != null) {
            return new FrameCapture(this, ((ZoomDocsUniteUI) mUi).getShotLayout());
        }
        return super.createCapture();
    }

    /**
     * Turns a file name from the page into a registered path id for a file under the external
     * files directory, in a subfolder named by getUniteName. It then replies to the JS call. An
     * empty path id in the reply means the name was rejected or no service was available.
     */
    public void registerFilePath(String filePath, String jsCallId) {
        if (StringUtils.isEmptyOrNull(jsCallId) || StringUtils.isEmptyOrNull(filePath)) {
            return;
        }
        // When permission is missing the method returns without replying. The answer for the call
        // then comes from handlePermissionResult when the result for STORAGE_PERMISSION_REQUEST
        // arrives.
        boolean hasWritePermissions = ZmPermissionUIUtils.checkStoragePermission(getFragment(), STORAGE_PERMISSION_REQUEST,
                ZmPermissionUIUtils.StorageType.READ_AND_WRITE
        );
        Logger2.e(LOG_TAG, "getPathId hasWritePermissions " + hasWritePermissions);
        if (!hasWritePermissions) {
            return;
        }
        Context context = getFragment().getContext();
        if (context == null) {
            return;
        }
        // getExternalFilesDir returns null when shared storage is not available. In that case no
        // reply is sent.
        File pictureDir = context.getExternalFilesDir(null);
        if (pictureDir == null) {
            return;
        }
        // With a files dir of /data/app/files this gives /data/app/files/Docs, using the fixed
        // name "Docs" from getUniteName.
        File zoomDir = new File(String.format(Locale.getDefault(),
                "%1s/%2s", pictureDir.getAbsolutePath(), getUniteName()));
        boolean exists = zoomDir.exists();
        if (!exists) {
            exists = zoomDir.mkdirs();
        }
        File file = null;
        if (exists && !StringUtils.isEmptyOrNull(filePath)) {
            File candidate = new File(zoomDir, filePath);
            // Rejects names that escape the folder. "sub/a.pdf" resolves inside it and is
            // accepted, while "../../x" resolves outside it and leaves file null, which results in
            // an empty path id.
            if (isInsideDirectory(zoomDir, candidate)) {
                file = candidate;
            }
        }
        // The reply below is posted whether or not registration produced an id, so the page always
        // gets an answer once this point is reached.
        String pathId = "";
        if (file != null) {
            Logger2.e(LOG_TAG, "registerFilePathId filePath:" + file.getAbsolutePath());
            if (processType == 1) {
                IConfZoomDocs impl = ZoomDocsService.getConfDocs();
                if (impl != null) {
                    pathId = impl.registerFilePathId(safeWebViewWrapper.getUniteId(), file.getAbsolutePath());
                }
            } else if (processType == 0) {
                IPtZoomDocs impl = ZoomDocsService.getPtDocs();
                if (impl != null) {
                    pathId = impl.registerFilePathId(safeWebViewWrapper.getUniteId(), file.getAbsolutePath());
                }
            }
        }
        Logger2.e(LOG_TAG, "registerFilePathId pathId:" + pathId);
        String req = DocsBridgeViewModel
                .buildPathIdResponse(pathId, jsCallId).getScript();
        if (req != null) {
            postToViewModel(req);
        }
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved first. The
     * appended separator matters: with dir /a/Docs, the path /a/DocsX/f does not match the prefix
     * "/a/Docs/". The directory itself does not match either. An IOException counts as outside.
     */
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.startsWith(dirPath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public void saveToDocuments(String pathId, String jsCallId) {
        if (StringUtils.isEmptyOrNull(jsCallId) || StringUtils.isEmptyOrNull(pathId)) {
            return;
        }
        // When no service matches or no file is registered, the path stays empty, file.exists() is
        // false, and the status reply reports both flags as false.
        String filePath = "";
        if (processType == 0) {
            IPtZoomDocs impl = ZoomDocsService.getPtDocs();
            if (impl != null) {
                filePath = StringUtils.safeString(impl.getRegisteredFilePath(safeWebViewWrapper.getUniteId(), pathId));
            }
        } else if (processType == 1) {
            IConfZoomDocs impl = ZoomDocsService.getConfDocs();
            if (impl != null) {
                filePath = StringUtils.safeString(impl.getRegisteredFilePath(safeWebViewWrapper.getUniteId(), pathId));
            }
        }
        Logger2.e(LOG_TAG, "saveToFiles getRegisteredFilePath webViewId:" + safeWebViewWrapper.getUniteId() + ",pathId:" + pathId + ", filePath:" + filePath);

        File file = new File(filePath);
        Context context = getFragment().getContext();
        File dirFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        boolean ret = false;
        // Copying and opening happen only when the public Documents directory and the source file
        // both exist.
        if (context != null && dirFile != null && dirFile.exists() && file.exists()) {
            File targetZoomDir = new File(String.format(Locale.getDefault(),
                    "%1s/%2s/%3s", dirFile.getAbsolutePath(), ZOOM_FOLDER_NAME, file.getName()));
            boolean isExists = FileUtils.exists(targetZoomDir.getAbsolutePath());
            // If a file with that name is already there, it is kept and not overwritten. The copy
            // is attempted only after the empty target file is created.
            if (!isExists) {
                if (FileUtils.createFile(targetZoomDir.getAbsolutePath(), false)) {
                    if (FileUtils.copyFile(file.getAbsolutePath(), targetZoomDir.getAbsolutePath())) {
                        isExists = true;
                    }
                }
            }

            if (isExists) {
                Logger2.d(LOG_TAG, "copy exists. path: " + targetZoomDir.getAbsolutePath());
                // Builds an external-storage document URI for the ":<Documents dir name>/<folder>"
                // path so the picker opens in the folder that holds the copy.
                Uri uri = Uri.parse("content://com.android.externalstorage.documents/document/primary" + Uri.encode(
                        String.format(":%1s/%2s", dirFile.getName(), ZOOM_FOLDER_NAME)
                ));
                Logger2.d(LOG_TAG, "download completed. open File local:" + uri);
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                // If no installed activity can handle the picker intent, ret stays false. The copy
                // remains in place.
                if (CollectionUtils.isEmpty((Collection<?>) ActivityUtils.queryActivities(context, intent))) {
                    ret = false;
                } else {
                    ActivityLauncher.startActivity(getFragment(), intent);
                    ret = true;
                }
            }
        }
        // Reports source existence and picker launch as separate flags, so the page can tell a
        // missing file apart from a missing picker.
        String req = DocsBridgeViewModel.buildStatusResponse(jsCallId, file.exists(), ret).getScript();
        if (req != null) {
            postToViewModel(req);
        }
    }

    /**
     * Immersive mode drops the inset callback. Non-immersive mode creates a new inset listener on
     * the activity's decor view, which calls onInsetsChanged.
     */
    void setImmersive(boolean immersive) {
        if (mUi instanceof SimpleActivityUniteLogic) {
            ((SimpleActivityUniteLogic) mUi).setImmersive(immersive);
        }
        // Each non-immersive call replaces statusBarHelper without clearing the previous listener;
        // only the latest one is cleared here and in onDestroyView.
        if (immersive) {
            if (statusBarHelper != null) {
                statusBarHelper.clearCallback();
            }
        } else {
            statusBarHelper = new WindowInsetsUtils.WindowInsetsListener(this);
            Activity ac = mAttachedFragment.getActivity();
            if (ac != null) {
                statusBarHelper.attachToView(ac.getWindow().getDecorView());
            }
        }
    }

    void close() {
        mUi.dismiss();
    }

    /**
     * Saves the current mode first so that restoreSoftInputMode can put it back. Subclasses that
     * return false from isSoftInputAdjustable leave the window untouched on both paths.
     */
    private void applySoftInputMode() {
        if (!isSoftInputAdjustable()) {
            return;
        }
        Activity ac = mAttachedFragment.getActivity();
        if (ac != null) {
            Window window = ac.getWindow();
            if (window != null) {
                int softInputMode = window.getAttributes().softInputMode;
                Logger2.e(LOG_TAG, "current softInputMode is " + Integer.toHexString(softInputMode));
                savedSoftInputMode = softInputMode;
                if (softInputMode != SOFT_INPUT_ADJUST_RESIZE) {
                    window.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE);
                }
            }
        }
    }

    /**
     * The Conf path binds the native-to-Java sink under webViewInstanceTag and registers the web
     * view with the current share source. The Pt path only registers the web view id. Other
     * process types register nothing.
     */
    private void registerWebView() {
        switch (processType) {
            case 1:
                ConfZoomDocsSink.Instance.get().bind(
                        webViewInstanceTag, new ViewModelProvider(mAttachedFragment));
                IConfZoomDocs zoomDocs = ZoomDocsService.getConfDocs();
                if (zoomDocs != null) {
                    zoomDocs.registerWebView(
                            safeWebViewWrapper.getUniteId(),
                            webViewInstanceTag,
                            zoomDocs.getShareSourceId());
                }
                break;
            case 0:
                IZoomDocsCommon docsCommonService = ZoomDocsService.getPtDocsCommon();
                if (docsCommonService != null) {
                    docsCommonService.register(
                            safeWebViewWrapper.getUniteId());
                }
                break;
        }
    }

    /**
     * If the saved mode was already adjustResize, nothing was changed earlier, so nothing is
     * restored.
     */
    private void restoreSoftInputMode() {
        if (!isSoftInputAdjustable()) {
            return;
        }
        Activity ac = mAttachedFragment.getActivity();
        if (ac != null) {
            Window window = ac.getWindow();
            if (window != null) {
                if (savedSoftInputMode != SOFT_INPUT_ADJUST_RESIZE) {
                    window.setSoftInputMode(savedSoftInputMode);
                    Logger2.e(LOG_TAG, "restore softInputMode is " + Integer.toHexString(savedSoftInputMode));
                }
            }
        }
    }

    /**
     * Mirrors registerWebView step by step and is called last in onDestroyView.
     */
    private void unregisterWebView() {
        switch (processType) {
            case 1:
                ConfZoomDocsSink.Instance.get().unbind(webViewInstanceTag);
                IConfZoomDocs zoomDocs = ZoomDocsService.getConfDocs();
                if (zoomDocs != null) {
                    zoomDocs.unregisterWebView(
                            safeWebViewWrapper.getUniteId());
                }
                break;
            case 0:
                IZoomDocsCommon docsCommonService = ZoomDocsService.getPtDocsCommon();
                if (docsCommonService != null) {
                    docsCommonService.unregister(
                            safeWebViewWrapper.getUniteId());
                }
                break;
        }
    }

    /**
     * Hands the page's message and web view id to the view model for the given class. It returns
     * the view model's response only when the call was intercepted, and defers to the base class
     * otherwise, including when the id is null.
     */
    private UniteWebViewWrapper.InterceptResult interceptJsWithViewModel(ZmJsRequest req, String webViewId, @NonNull Class<? extends DocsBridgeViewModel> viewModel) {

        String jsFunc;
        if (webViewId == null || StringUtils.isEmptyOrNull((jsFunc = req.getMessage()))) {
            return super.interceptSinkJs(req);
        }

        // The provider is scoped to the fragment, so the view model is the same instance that
        // initViewModel bound and that getViewModel returns.
        DocsBridgeViewModel model = new ViewModelProvider(mAttachedFragment).get(viewModel);
        DocsBridgeViewModel.JsCallResult ret = model.dispatchJsCall(jsFunc, webViewId);

        if (ret != null && ret.isIntercepted()) {
            return new UniteWebViewWrapper.InterceptResult(true, ret.response());
        } else {
            return super.interceptSinkJs(req);
        }
    }


    /**
     * Like interceptSinkJs, any process type other than 1 maps to the Pt view model.
     */
    private DocsBridgeViewModel getViewModel() {
        if (processType == 1) {
            return new ViewModelProvider(mAttachedFragment).get(DocsConfViewModel.class);
        } else {
            return new ViewModelProvider(mAttachedFragment).get(DocsPtViewModel.class);
        }
    }

    /**
     * Turns window insets into a viewport-changed message for the page. It does nothing before the
     * UI proxy exists or once the fragment is no longer added.
     */
    @Override
    public void onInsetsChanged(@androidx.annotation.NonNull WindowInsetsCompat insets) {
        Activity activity = getFragment().getActivity();
        if (activity == null || docsUiController == null || !mAttachedFragment.isAdded()) {
            return;
        }
        // If applyNavigationBarVisibility returns true, the top height is 0; otherwise the largest
        // inset height is used. Navigation bar and IME heights are sent separately either way.
        int height = !WindowInsetsUtils.ImeInsets.applyNavigationBarVisibility(
                activity.getWindow(),
                mAttachedFragment.getResources().getColor(R.color.zm_v1_docs_status_color)
        ) ? WindowInsetsUtils.getMaxInsetHeight(insets) : 0;

        // Pages opened from a Pt source always get a top height of 0, overriding the value above.
        if (ZoomDocsPtLogic.isPtSource(mAttachedFragment.getArguments())) {
            height = 0;
        }

        docsUiController.onSafeWebDataChanged(DocsBridgeViewModel.buildViewportChangedResponse("", height,
                WindowInsetsUtils.NavigationBarInsets.getNavigationBarHeight(insets),
                WindowInsetsUtils.ImeInsets.getImeHeight(insets)
        ));

    }

    /**
     * Runs before onCreateView, so processType and webViewInstanceTag are ready for registration
     * and view model binding there.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = mAttachedFragment.getArguments();
        if (bundle != null && bundle.getBoolean("only_fragment", false)
                && mAttachedFragment instanceof DialogFragment) {
            ((DialogFragment) mAttachedFragment).setShowsDialog(false);
        }
        // A missing "process" key gives 0, the same as having no bundle, so the Pt path is the
        // default.
        processType = bundle != null ? bundle.getInt("process") : 0;
        webViewInstanceTag = bundle != null ? bundle.getInt("webview_instance_tag", 2) : 2;
    }

    /**
     * The base view must be created first because registration uses the wrapper's id.
     * initViewModel then sets up the proxy that onInsetsChanged needs.
     */
    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        registerWebView();
        initViewModel();
        applySoftInputMode();
        return view;
    }

    /**
     * Undoes onCreateView and executeBusinessForNavigate in turn: keyboard mode, ViewPager
     * interception, saver, user agent, cookies, keyboard, view model binding, inset listener, and
     * finally native registration.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        restoreSoftInputMode();
        if (isPhoneLayout()) {
            setViewPagerInterceptEnabled(false);
        }
        ZoomDocsSaver.INSTANCE.release();
        ZmSafeWebView safeWebView = safeWebViewWrapper.getWebView();
        if (safeWebView != null) {
            WebViewVersionProvider.resetUserAgent(safeWebView);
            // Clears only cookies for the stored url; a URL given only through the arguments
            // bundle is copied into that field by loadUrlFromArguments.
            if (!StringUtils.isEmptyOrNull(url)) {
                ZmCookieManager.Companion.getInstance().removeCookies(url);
            }
            KeyboardUtils.hideSoftInput(safeWebView);
        }
        if (docsUiController != null) {
            docsUiController.unbindViewModel(processType == 0 ? DocsPtViewModel.class : DocsConfViewModel.class);
        }
        if (statusBarHelper != null) {
            statusBarHelper.clearCallback();
        }
        unregisterWebView();
    }

    /**
     * Only stored for getSessionId; it has no other effect in this class.
     */
    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }
}

/*
 * Hosts the Spaces screen as a dialog-style hybrid web page. The constructor attaches a
 * SpacesUiLogic titled with the workspaces string and registers the fragment as the sink of the
 * ZMSWorkspaceMgr singleton. Navigation builds the web view layout and then asks that manager to
 * load the main page, so no page URL is held here. The web client logs HTTP errors, and on a 401
 * it replaces the page with an error page whose retry asks the manager to reload. An AIC config
 * callback, registered in onCreate and removed in onDestroy, keeps the AI button visibility
 * matched to AicPtManager.
 */
package us.zoom.zspaces;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.net.HttpURLConnection;

import us.zoom.aicplus.pt.mgr.AicPtManager;
import us.zoom.bridge.ServiceBridge;
import us.zoom.business.utils.JsClientBuilder;
import us.zoom.core.helper.Logger2;
import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.ZmJsClient;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.module.api.bridge.aic.AicConfigCallback;
import us.zoom.module.api.bridge.aic.IChatAicService;
import us.zoom.unite.logic.BaseUi;
import us.zoom.unite.logic.DialogHybridUniteLogic;
import us.zoom.unite.logic.HybridUniteLogic;
import us.zoom.unite.logic.UiComponent;
import us.zoom.unite.logic.UniteBaseLogic;
import us.zoom.unite.wrapper.BaseUniteWebClient;
import us.zoom.videomeetings.R;
import us.zoom.zspaces.jni.ZMSWorkspaceMgr;
import us.zoom.zspaces.view.ZmSpacesFragment;

public class SpacesLogic extends DialogHybridUniteLogic<ZmSpacesFragment> {
    private static final String LOG_TAG = "UniteSpacesLogic";

    /**
     * Kept in a field so the same instance is registered in onCreate and unregistered in
     * onDestroy; evaluating the method reference twice could give two distinct objects.
     */
    private final AicConfigCallback aicConfigCallback = this::applyUiState;

    public SpacesLogic(ZmSpacesFragment fragment) {
        super(fragment, new SpacesUiLogic(fragment, new BaseUi.Builder(fragment).setContent(new BaseUi.Builder.ViewContent().setTitleId(R.string.zm_workspaces_title_682678))));

        // The fragment, not this logic, receives the workspace manager's callbacks, and it is set
        // before any navigate call can happen.
        ZMSWorkspaceMgr.getInstance().setSink(fragment);
    }

    /**
     * 外部可见的导航接口
     */
    public void navigate() {
        executeBusinessForNavigate();
    }

    /**
     * code is the HTTP status shown on the page; the web client below passes 401.
     */
    public void showErrorPage(int code) {
        ZmSafeWebView safeWebView = getSafeWebView();
        // With no web view yet this step is skipped. Otherwise a blank page is loaded and cache
        // and history are cleared, so the failed content is not left behind the error view.
        if (safeWebView != null) {
            safeWebView.loadUrl("about:blank");
            safeWebView.clearCache(true);
            safeWebView.clearHistory();
        }
        ZmHybridProtos.ShowErrorPageParam param = ZmHybridProtos.ShowErrorPageParam.newBuilder().setTitle(mAttachedFragment.getString(R.string.zm_mm_channel_email_create_error_dialog_title_649232))
                .setErrorInfo(mAttachedFragment.getString(R.string.zm_mm_hybridsdk_error_page_info_786939))
                .setErrorCode(code).build();
        // Retry does not reload the web view directly; it asks the workspace manager to load the
        // main page again.
        mUi.showErrorPage(param, () -> ZMSWorkspaceMgr.getInstance().onReloadMainPage());
    }

    @Override
    public ZmJsClient createJsClient() {
        return JsClientBuilder.create().setWebViewWrapper(safeWebViewWrapper).setFragment(mAttachedFragment).build();
    }

    @Override
    public void executeBusinessForNavigate() {
        // The layout is created first so the web view exists before the manager's load targets it.
        createAndInitWebViewLayout();

        ZMSWorkspaceMgr.getInstance().loadMainPage();
    }

    @Override
    public BaseUniteWebClient getNewWebClient() {
        return new SpacesWebClient(this, mUi);
    }

    @Override
    public String getUniteName() {
        return "Spaces";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service may be absent; then no callback is registered, and the AI button is set only
        // from onCreateView.
        IChatAicService chatAicService = ServiceBridge.getInstance().getService(IChatAicService.class);
        if (chatAicService != null) {
            chatAicService.registerAicConfigCallback(aicConfigCallback);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        // Runs after super.onCreateView has built the web view wrapper. Its unite id is registered
        // with the manager, and the initial AI button state is applied.
        ZMSWorkspaceMgr.getInstance().registerWebView(safeWebViewWrapper.getUniteId());
        applyUiState();
        return onCreateView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IChatAicService iChatAicService = ServiceBridge.getInstance().getService(IChatAicService.class);
        if (iChatAicService != null) {
            // Also removes the AIC UI context that SpacesUiLogic.initUi registered.
            iChatAicService.unregisterAicUIContext();
            iChatAicService.unregisterAicConfigCallback(aicConfigCallback);
        }
    }

    private void applyUiState() {
        // mUi is the SpacesUiLogic given in the constructor; the check only guards the cast.
        if (mUi instanceof SpacesUiLogic) {
            SpacesUiLogic spacesUi = (SpacesUiLogic) mUi;
            spacesUi.showAicPlusButton(AicPtManager.getInstance().isEnabled());
        }
    }

    /**
     * Forwards page starts to the UI, lets the WebView load every URL itself, and turns 401
     * responses into the error page.
     */
    private static class SpacesWebClient extends UniteBaseLogic.UniteWebClient {

        protected SpacesWebClient(HybridUniteLogic<?> logic, UiComponent ui) {
            super(logic, ui);
        }

        @Override
        public void onPageStart(WebView webview, String url, Bitmap favicon) {
            mUi.onPageStart(webview, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return false;
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // Only 401 leads to the error page; other statuses, such as 404 or 500, are only
            // logged.
            if (request != null && errorResponse != null) {
                int errorCode = errorResponse.getStatusCode();
                String url = request.getUrl().toString();
                String errorMessage = errorResponse.getReasonPhrase();
                Logger2.error(LOG_TAG, "onReceivedHttpError url=%s, errorCode=%d, errorMsg=%s", url, errorCode, errorMessage);
                if (mLogic instanceof SpacesLogic) {
                    if (errorCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        ((SpacesLogic) mLogic).showErrorPage(errorCode);
                    }
                }
            }
        }
    }
}

/*
 * Shows a QR login web page inside the fragment's safe WebView and handles the commands that page
 * sends back. When the view is created, the URL is read from the fragment arguments, request
 * headers and a zak cookie are built, and the view model is told to navigate. Messages from the
 * page's JavaScript go through interceptSinkJs: "quit" closes the UI and "rescan" opens the
 * scanner. The scan result comes back through onActivityResult, is passed to the main service, and
 * the activity then finishes. The url field links navigation to teardown, which removes the
 * cookies set for that URL.
 */
package com.belrozo.videobox.qrlogin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.common.AppConfigHolder;
import us.zoom.business.utils.JsClientBuilder;
import us.zoom.core.helper.Logger2;
import us.zoom.hybrid.cookie.ZmCookieManager;
import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.ZmJsClient;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;
import us.zoom.libtools.utils.AppUtils;
import us.zoom.libtools.utils.LocaleUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.unite.logic.BaseUi;
import us.zoom.unite.logic.FragmentHybridUniteLogic;
import us.zoom.unite.logic.HybridUniteLogic;
import us.zoom.unite.logic.UiComponent;
import us.zoom.unite.logic.UniteBaseLogic;
import us.zoom.unite.wrapper.BaseUniteWebClient;
import us.zoom.unite.wrapper.UniteWebViewWrapper;
import us.zoom.videomeetings.R;

public class QrLoginUniteLogic extends FragmentHybridUniteLogic<ZmQrLoginFragment> {

    private static final String TAG = "QrLoginUniteLogic";
    /**
     * Set during navigation from the fragment arguments and read in onDestroyView to remove that
     * URL's cookies; it stays null if navigation returns before reading the arguments.
     */
    private String url;

    /**
     * Default UI: the fragment logic built with a content view that uses the QR scan title string.
     */
    public QrLoginUniteLogic(@NonNull ZmQrLoginFragment host) {
        super(host, new QrLoginFragmentLogic(host, new BaseUi.Builder<>(host)
                .setContent(new BaseUi.Builder.ViewContent()
                .setTitleId(R.string.zm_qr_scan_title_662055))));
    }

    public QrLoginUniteLogic(@NonNull ZmQrLoginFragment host, @NonNull UiComponent ui) {
        super(host, ui);
    }

    @Override
    public String getUniteName() {
        return "QrLogin";
    }

    /**
     * Every guard returns silently: no activity, no result Intent, or a result other than
     * RESULT_OK. The activity is finished after a scan result even when the main service cannot be
     * found.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = mAttachedFragment.getActivity();
        if (activity == null) {
            return;
        }
        if (data == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case QrLoginFragmentLogic.REQUEST_CODE_SCAN:
                IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
                if (service != null) {
                    service.scanQrDefaultResult(mAttachedFragment, data);
                }
                activity.finish();
                break;
        }
    }

    /**
     * Navigation starts from here, so it runs each time the fragment's view is created, after the
     * superclass has built the decor view.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View decorView =  super.onCreateView(inflater, container, savedInstanceState);
        executeBusinessForNavigate();
        return decorView;
    }

    /**
     * Removes the cookies that navigation set for this URL; this is skipped when url is null or
     * empty because nothing was set.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (!StringUtils.isEmptyOrNull(url)) {
            ZmCookieManager.Companion.getInstance().removeCookies(url);
        }
    }

    /**
     * Builds the WebView layout and then stops early if there is no WebView, no context, no
     * arguments, or no URL. Headers and the cookie are set only once all of these exist.
     */
    @Override
    public void executeBusinessForNavigate() {
        createAndInitWebViewLayout();
        ZmSafeWebView webView = safeWebViewWrapper.getWebView();
        if (webView == null) {
            return;
        }
        Bundle args = mAttachedFragment.getArguments();
        if (mAttachedFragment.getContext() == null || args == null) {
            return;
        }
        ZmHybridProtos.NavigateParam.Builder navigateParamBuilder = ZmHybridProtos.NavigateParam.newBuilder();
        String productIdentifiedVersion = AppUtils.getVersion();
        // Assigned before the empty check, so an empty argument also leaves url empty, and
        // onDestroyView then skips cookie removal.
        url = args.getString(ZmQrLoginFragment.KEY_URL);
        if (StringUtils.isEmptyOrNull(url)) {
            return;
        }
        navigateParamBuilder.setUrl(url);
        String zak = AppConfigHolder.getInstance().getConfig().getDigitalSignageZak();
        // HttpsHeaders
        ZmHybridProtos.HttpsHeaders.Builder httpsHeadersBuilder = ZmHybridProtos.HttpsHeaders.newBuilder();
        httpsHeadersBuilder.putHeaders("clientVersion", productIdentifiedVersion);
        // A missing zak is sent as an empty header value instead of leaving the header out.
        httpsHeadersBuilder.putHeaders("zak", zak != null? zak : "");
        httpsHeadersBuilder.putHeaders("deviceOs", "android");
        // Tablet or phone is chosen by ZmDeviceUtils.isTabletNew().
        httpsHeadersBuilder.putHeaders("deviceType", ZmDeviceUtils.isTabletNew()? "tablet" : "phone");
        httpsHeadersBuilder.putHeaders("timezone", TimeZone.getDefault().getID());
        httpsHeadersBuilder.putHeaders("globalLang", LocaleUtils.getLocaleTag());
        // The same locale tag goes under both language header names.
        httpsHeadersBuilder.putHeaders("_zm_lang", LocaleUtils.getLocaleTag());
        navigateParamBuilder.setHeaders(httpsHeadersBuilder.build());
        // set zak cookie
        ZmCookieManager.Companion.getInstance().setCookie(url, "zak=" + StringUtils.safeString(zak));
        // Flushed before navigate, so the cookie is persisted before the page loads.
        ZmCookieManager.Companion.getInstance().flush();
        // navigate
        getUniteViewModel().navigate(navigateParamBuilder.build());
    }

    @Override
    public BaseUniteWebClient getNewWebClient() {
        return new QrLoginWebClient(this, mUi);
    }

    /**
     * Every JS message is logged. It is consumed only when handleJsMessage recognises it, and the
     * result object's second argument is null.
     */
    @Override
    public UniteWebViewWrapper.InterceptResult interceptSinkJs(ZmJsRequest request) {
        Logger2.debug(TAG, "request.getMessage(): " + request.getMessage());
        boolean interceptFlag = handleJsMessage(request.getMessage());
        return new UniteWebViewWrapper.InterceptResult(interceptFlag, null);
    }

    /**
     * @return true means intercepting js command, otherwise no.
     */
    private boolean handleJsMessage(String jsonMsg) {
        if (StringUtils.isEmptyOrNull(jsonMsg)) {
            return false;
        }
        try {
            JSONObject request = new JSONObject(jsonMsg);
            JSONObject data = request.getJSONObject("data");
            String functionName = data.getString("functionName");
            if ("quit".equals(functionName)) {
                Logger2.debug(TAG, "quit");
                mUi.dismiss();
                return true;
            }else if ("rescan".equals(functionName)) {
                Logger2.debug(TAG, "rescan");
                IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
                if (service != null) {
                    // Starts the scanner with REQUEST_CODE_SCAN, so its result returns through
                    // onActivityResult above.
                    service.sinkShowQRCode(mAttachedFragment, QrLoginFragmentLogic.REQUEST_CODE_SCAN, false,
                            QrLoginFragmentLogic.REQUEST_CODE_QR);
                }
                return true;
            }
        } catch (JSONException exception) {
            Logger2.error(TAG, "handleJsMsgForNotAllowMail => json error:", exception.getMessage());
        }
        return false;
    }

    /**
     * Steps back through the WebView history while it has any, and otherwise dismisses the UI. It
     * always returns true, so the host never passes the back press on.
     */
    public boolean handleBackPressed() {
        ZmSafeWebView webView = safeWebViewWrapper.getWebView();
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            mUi.dismiss();
        }
        return true;
    }

    @Override
    public ZmJsClient createJsClient() {
        return JsClientBuilder.create()
                .setWebViewWrapper(safeWebViewWrapper)
                .setFragment(mAttachedFragment)
                .build();
    }

    /**
     * Web client for this page; it forwards each page start to the UI component.
     */
    private static class QrLoginWebClient extends UniteBaseLogic.UniteWebClient {

        protected QrLoginWebClient(@NonNull HybridUniteLogic<?> handler, UiComponent ui) {
            super(handler, ui);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning false lets the WebView load every URL itself, so links stay inside this
            // page host.
            return false;
        }

        @Override
        public void onPageStart(WebView webView, String url, Bitmap favicon) {
            mUi.onPageStart(webView, url, favicon);
        }
    }
}

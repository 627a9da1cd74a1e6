package us.zoom.zspaces;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import us.zoom.business.utils.JsClientBuilder;
import us.zoom.core.helper.Logger2;
import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.ZmJsClient;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.unite.logic.BaseUi;
import us.zoom.unite.logic.DialogHybridUniteLogic;
import us.zoom.unite.logic.HybridUniteLogic;
import us.zoom.unite.logic.UiComponent;
import us.zoom.unite.logic.UniteBaseLogic;
import us.zoom.unite.wrapper.BaseUniteWebClient;
import us.zoom.zspaces.jni.ZMSpacesZRMgr;
import us.zoom.zspaces.view.ZRCFragment;

public class ZrcLogic extends DialogHybridUniteLogic<ZRCFragment> {
    private static final String LOG_TAG = "UniteZRCLogic";

    private String zrcUrl = ZmSpacesZrHelper.PAIR_HTML_URL;
    /**
     * Empty until a navigation is requested; navigateToUrl compares against it to skip repeats.
     */
    private String loadedUrl = "";

    public ZrcLogic(ZRCFragment fragment) {
        super(fragment, new ZrcUiLogic(fragment, new BaseUi.Builder(fragment)
                .setVisibility(new BaseUi.Builder.ViewVisibility().setCloseShown(false).setTitleShown(false))));
    }

    private void applyBackgroundColor() {
        View wrapperView = safeWebViewWrapper.getContainerView();
        if (wrapperView != null) {
            int color = ZmSpacesZrHelper.getBackgroundColor();

            Logger2.debug("UniteZRCLogic", "setBackgroundColor: 0x%X", color);
            // 0 means no front activity, so the container background is left as is.
            if (color != 0) {
                wrapperView.setBackgroundColor(color);
            }
        }
    }

    public void navigateToUrl(String newUrl) {
        if (newUrl.startsWith("file://")) {
            if (newUrl.equals(loadedUrl)) {
                Logger2.info(LOG_TAG, "duplicated url");
                return;
            }
            zrcUrl = newUrl;
            executeBusinessForNavigate();
        } else {
            Logger2.error(LOG_TAG, "invalid url");
        }
    }

    public void reload() {
        // Re-navigates to zrcUrl without the duplicate check in navigateToUrl.
        executeBusinessForNavigate();
    }

    /** Forgets the loaded URL, so the next navigateToUrl loads even the same URL again. */
    public void resetPage() {
        loadedUrl = "";
    }

    @Override
    public ZmJsClient createJsClient() {
        return JsClientBuilder.create().setWebViewWrapper(safeWebViewWrapper).setFragment(mAttachedFragment).build();
    }

    public void showZrcUi() {
        // Repeats the onCreateView call with the same pending source and action and this web
        // view's unite id.
        ZMSpacesZRMgr.getInstance().showUI(ZRCFragment.pendingSource, ZRCFragment.pendingAction, safeWebViewWrapper.getUniteId());
    }

    @Override
    public void executeBusinessForNavigate() {
        applyBackgroundColor();
        createAndInitWebViewLayout();

        if (zrcUrl.startsWith("file://")) {
            ZmHybridProtos.NavigateParam.Builder builder = ZmHybridProtos.NavigateParam.newBuilder();
            builder.setUrl(zrcUrl);

            getUniteViewModel().navigate(builder.build());
            // Recorded when navigation is requested, not when the page finishes loading.
            loadedUrl = zrcUrl;
        } else {
            Logger2.error(LOG_TAG, "invalid url");
        }
    }

    @Override
    public BaseUniteWebClient getNewWebClient() {
        return new ZrcWebClient(this, mUi);
    }

    @Override
    public String getUniteName() {
        return "zrc";
    }

    @Override
    protected void initWebSettingsPreNavigate(ZmSafeWebView webView) {
        super.initWebSettingsPreNavigate(webView);
        ZmJsClient client = getJsClient();
        // Points the JS client's local asset config at pair-zr-js/package/dist, the directory
        // holding the default pair page.
        client.getLocalAssetConfig().setLocalAssetDir(ZmSpacesZrHelper.getPairJsDir(), true);

        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled for every page this logic loads.
        webSettings.setJavaScriptEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger2.debug(LOG_TAG, "onCreateView");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ZMSpacesZRMgr.getInstance().showUI(ZRCFragment.pendingSource, ZRCFragment.pendingAction, safeWebViewWrapper.getUniteId());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger2.debug(LOG_TAG, "onDestroyView");
        // Resetting both URLs means a recreated view starts at the default pair page, and
        // navigating to a former URL is not skipped.
        loadedUrl = "";
        zrcUrl = ZmSpacesZrHelper.PAIR_HTML_URL;
        ZMSpacesZRMgr.getInstance().destroyUI(ZRCFragment.pendingSource, ZRCFragment.pendingAction, safeWebViewWrapper.getUniteId());
    }

    /** The last URL navigated to; empty when none. */
    public String getCurrentUrl() {
        return loadedUrl;
    }

    public String getWebViewKey() {
        return safeWebViewWrapper.getUniteId();
    }

    @Override
    protected int getModuleType() {
        // Module type 42 is what getModuleType reports to the base class for this unite.
        return 42;
    }

    private static class ZrcWebClient extends UniteBaseLogic.UniteWebClient {

        protected ZrcWebClient(HybridUniteLogic<?> logic, UiComponent ui) {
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
    }
}

package us.zoom.zapp.view;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.zapp.web.ZappWebView;

/**
 * Keeps the zapp web view that ZappContainerLogic last loaded into the container.
 */
public class ZappContainerManager {

    @Nullable
    private ZappWebView zappWebView;

    /**
     * Told about the web views the container creates for a zapp.
     */
    public interface ContainerListener {

        void onWebViewCreated(@NonNull ZmSafeWebView webView, @Nullable String appId);

        default void onPrepareWebView() {
        }

        default void onHide() {
        }
    }

    void setZappWebView(@Nullable ZappWebView webView) {
        zappWebView = webView;
    }

    @Nullable
    public ZappWebView getZappWebView() {
        return zappWebView;
    }

    @Nullable
    public ZappWebView findWebViewByAppId(@Nullable String appId) {
        ZappWebView webView = zappWebView;
        if (webView == null || TextUtils.isEmpty(appId) || !TextUtils.equals(appId, webView.getAppId())) {
            return null;
        }
        return webView;
    }
}

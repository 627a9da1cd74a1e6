package us.zoom.zapp.view;

import android.content.ComponentCallbacks2;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.zapp.web.ZappWebView;

/**
 * Keeps the zapp web view that ZappContainerLogic last loaded into the container, and the layers
 * (one per app, the first one the launcher's, plus an auth page) stacked in a container view.
 */
public class ZappContainerManager {

    @Nullable
    private ZappWebView zappWebView;
    @Nullable
    private ViewGroup container;
    private final Map<String, ZappContainerLayout> layouts = new LinkedHashMap<>();
    @Nullable
    private ZappContainerLayout currentLayout;
    @Nullable
    private ZappContainerLayout authLayout;
    @Nullable
    private DisplayListener displayListener;

    /**
     * Told which app's layer the container shows.
     */
    public interface DisplayListener {
        void onDisplayedAppChanged(@NonNull ZappContainerLayout layout);
    }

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

    public void setContainer(@Nullable ViewGroup container) {
        this.container = container;
    }

    public void setDisplayListener(@Nullable DisplayListener listener) {
        displayListener = listener;
    }

    @Nullable
    public ViewGroup getContainer() {
        return container;
    }

    /**
     * Releases every layer (app layers and the auth page) and forgets them and the current web
     * view; the container view itself is kept and left to its owner to empty.
     */
    public void detach() {
        for (ZappContainerLayout layout : layouts.values()) {
            layout.release();
        }
        layouts.clear();
        if (authLayout != null) {
            authLayout.release();
            authLayout = null;
        }
        currentLayout = null;
        zappWebView = null;
    }

    /**
     * The layer of the app, added to the container the first time it is asked for.
     */
    @Nullable
    ZappContainerLayout obtainLayout(@NonNull String appId) {
        ZappContainerLayout layout = layouts.get(appId);
        if (layout == null && container != null) {
            layout = new ZappContainerLayout(container.getContext());
            layout.setVisibility(View.GONE);
            container.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            layouts.put(appId, layout);
        }
        return layout;
    }

    /**
     * The auth page layer, over every app layer until dismissAuthPage.
     */
    @Nullable
    ZappContainerLayout obtainAuthLayout() {
        if (authLayout == null && container != null) {
            authLayout = new ZappContainerLayout(container.getContext());
            container.addView(authLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return authLayout;
    }

    @Nullable
    ZappContainerLayout findLayout(@Nullable String appId) {
        return appId == null ? null : layouts.get(appId);
    }

    /**
     * The layer shown now.
     */
    @Nullable
    public ZappContainerLayout getCurrentWebView() {
        return currentLayout;
    }

    /**
     * The launcher is the first app loaded into the container.
     */
    @Nullable
    public ZappContainerLayout getLauncherLayout() {
        return layouts.isEmpty() ? null : layouts.values().iterator().next();
    }

    public void showLayout(@NonNull ZappContainerLayout layout) {
        for (ZappContainerLayout other : layouts.values()) {
            other.setVisibility(other == layout ? View.VISIBLE : View.GONE);
        }
        currentLayout = layout;
        if (displayListener != null) {
            displayListener.onDisplayedAppChanged(layout);
        }
    }

    /**
     * Removes the auth page and shows the app layer under it again.
     */
    public void dismissAuthPage() {
        ZappContainerLayout layout = authLayout;
        if (layout == null) {
            return;
        }
        authLayout = null;
        layout.release();
        if (container != null) {
            container.removeView(layout);
        }
        ZappContainerLayout shown = currentLayout != null ? currentLayout : getLauncherLayout();
        if (shown != null) {
            showLayout(shown);
        }
    }

    /**
     * Under memory pressure the hidden app layers other than the launcher drop their web views.
     */
    public void onTrimMemory(int level) {
        if (level < ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
            return;
        }
        ZappContainerLayout launcher = getLauncherLayout();
        for (Map.Entry<String, ZappContainerLayout> entry : new ArrayList<>(layouts.entrySet())) {
            ZappContainerLayout layout = entry.getValue();
            if (layout != launcher && layout != currentLayout) {
                layout.release();
                if (container != null) {
                    container.removeView(layout);
                }
                layouts.remove(entry.getKey());
            }
        }
    }

    void setZappWebView(@Nullable ZappWebView webView) {
        zappWebView = webView;
    }

    @Nullable
    public ZappWebView getZappWebView() {
        return zappWebView;
    }

    /**
     * The web view, shown in any layer, whose web view id is the given one.
     */
    @Nullable
    public ZappWebView findWebView(@Nullable String webViewId) {
        if (TextUtils.isEmpty(webViewId)) {
            return null;
        }
        if (zappWebView != null && TextUtils.equals(webViewId, zappWebView.getWebViewId())) {
            return zappWebView;
        }
        for (ZappContainerLayout layout : layouts.values()) {
            ZappWebView webView = layout.getZappWebView();
            if (webView != null && TextUtils.equals(webViewId, webView.getWebViewId())) {
                return webView;
            }
        }
        if (authLayout != null) {
            ZappWebView webView = authLayout.getZappWebView();
            if (webView != null && TextUtils.equals(webViewId, webView.getWebViewId())) {
                return webView;
            }
        }
        return null;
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

/*
 * View-layer contract for a hosted web page: creating the view, placing either web view kind,
 * reacting to load, progress and renderer loss, and showing errors or closing. Visibility toggles
 * and the show and hide hooks default to no-ops, and the optional views default to null.
 */
package us.zoom.unite.logic;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.unifywebview.UnifyWebView;

public interface UiComponent {
    View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState);

    void showErrorPage(ZmHybridProtos.ShowErrorPageParam param, Runnable runnable);

    default void setToolbarVisible(boolean visible) {
    }

    default void setCloseButtonVisible(boolean visible) {
    }

    default void setTitleUiVisible(boolean visible) {
    }

    default void onShow() {
    }

    default void onHide() {
    }

    /**
     * Null from these getters means the component has no such view.
     */
    default View getEmptyView() {
        return null;
    }

    default View getLoadingView() {
        return null;
    }

    default View getTopBarView() {
        return null;
    }

    default View getSubNavigationContainer() {
        return null;
    }

    void setSwipeEnabled(boolean enabled);

    void reset();

    void insertWebViewLayout(ZmSafeWebView safeWebView);

    void attachWebView(UnifyWebView webv);

    void onPageFinished(WebView view, String url);

    void onPageStart(WebView view, String url, Bitmap bitmap);

    /**
     * BaseUi answers true here, which keeps the app alive after the renderer is lost.
     */
    boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail detail);

    void onProgressChanged(WebView view, int progress);

    void dismiss();

}

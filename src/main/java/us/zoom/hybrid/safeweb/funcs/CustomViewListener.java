package us.zoom.hybrid.safeweb.funcs;

import android.view.View;
import android.webkit.WebChromeClient;

/**
 * All three methods are abstract. The callback passed with the view is the one to invoke when that
 * view is dismissed.
 */
public interface CustomViewListener {

    /**
     * WebView 根据内容的需要，显示自定义视图
     *
     * @param view     The view to be displayed.
     * @param callback The callback to be invoked if and when the view is dismissed.
     */
    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

    /**
     * Notify the host application to hide the custom View
     */
    void onHideCustomView();

    /**
     * @return 返回当前显示的自定义 View
     */
    View getCustomView();
}

package us.zoom.hybrid.safeweb.funcs;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;

/**
 * These methods have no defaults, so every implementation must handle each dialog type. Returning
 * true means the implementation shows the dialog and must later confirm or cancel the given
 * result, or the page stays blocked. Returning false leaves the dialog to WebView.
 */
public interface JsDialogListener {
    /**
     * WebView 根据页面需求展示 alert 对话框
     *
     * @param view    The WebView that initiated the callback.
     * @param url     The url of the page requesting the dialog.
     * @param message Message to be displayed in the window.
     * @param result  A JsResult to confirm that the user hit enter.
     * @return boolean Whether the client will handle the alert dialog.
     */
    boolean onJsAlert(WebView view, String url, String message, JsResult result);

    /**
     * WebView 根据页面需求展示 confirm 对话框
     *
     * @param view    The WebView that initiated the callback.
     * @param url     The url of the page requesting the dialog.
     * @param message Message to be displayed in the window.
     * @param result  A JsResult used to send the user's response.
     * @return boolean Whether the client will handle the confirm dialog.
     */
    boolean onJsConfirm(WebView view, String url, String message, JsResult result);

    /**
     * WebView 根据页面需求展示 prompt 对话框
     *
     * @param view         The WebView that initiated the callback.
     * @param url          The url of the page requesting the dialog.
     * @param message      Message to be displayed in the window.
     * @param defaultValue The default value displayed in the prompt dialog.
     * @param result       A JsPromptResult used to send the user's reaction.
     * @return boolean Whether the client will handle the prompt dialog.
     */
    boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result);
}

/*
 * Implements the bridge on the Java side. It answers environment queries from app helpers, and it
 * sends file picker and interrupt-path requests to the WebViewCallback registered under each
 * webview id. File picker results and chosen download paths go back into native code through
 * private native methods. A callback must be registered under an id before openFilePicker or
 * syncFetchInterruptPath can find it. ensureJni runs the native init at most once per instance.
 */
package us.zoom.unite.jni;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.core.helper.ResourceHelper;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.unifywebview.UnifyWebViewCallbacks;
import us.zoom.unifywebview.UnifyWebViewManager;
import us.zoom.unifywebview.UnifyWebViewSelectDownloadPathByDialogHandler;
import us.zoom.unifywebview.UnifyWebViewUtil;
import us.zoom.unite.base.IFilePickerCallback;
import us.zoom.unite.base.UnifyWebViewBridge;
import us.zoom.unite.base.UnifyWebviewFileInfo;
import us.zoom.unite.base.WebViewCallback;

public class Delegate implements UnifyWebViewBridge {
    private static final String TAG = "UnifyWebView.Delegate";
    /**
     * Set by ensureJni so nativeInitImpl runs at most once for this instance.
     */
    private boolean hasInitJni = false;
    /**
     * Maps a webview id to its callback, one entry per id; registering the same id again replaces
     * the earlier callback.
     */
    private final HashMap<String, WebViewCallback> callbackHashMap = new HashMap<>();

    private final UnifyWebViewSelectDownloadPathByDialogHandler selectDownloadPathByDialogHandler = new UnifyWebViewSelectDownloadPathByDialogHandler();

    /**
     * Stores a webview id and a native function id so a picker result can be routed back into
     * native code through the Delegate.
     */
    public static class FilePickerCallback implements IFilePickerCallback {
        /**
         * Held weakly, so a picker that is still pending does not keep the Delegate reachable.
         */
        private WeakReference<Delegate> mDelegateRef;
        private final String mWebViewID;
        private long mNativeFunctionID;
        public FilePickerCallback(Delegate delegate, String webViewID, long functionId) {
            this.mDelegateRef = new WeakReference<>(delegate);
            this.mWebViewID = webViewID;
            this.mNativeFunctionID = functionId;
        }

        @Override
        public void onPick(int fileCount, List<UnifyWebviewFileInfo> files) {
            // If the Delegate has been collected, the pick result is dropped and nothing reaches
            // native code.
            if(mDelegateRef.get() != null) {
                mDelegateRef.get().nativeFilePickerCallback(mWebViewID, fileCount, files, mNativeFunctionID);
            }
        }
    }

    /**
     * Package-private, so only code in this package can create an instance.
     */
    Delegate() {
    }

    /**
     * Forwards the close request to the manager's delegate and does nothing when no delegate is
     * set.
     */
    @Override
    public void closeWebViewDialog(String class_web_view_dialog) {
        UnifyWebViewCallbacks delegate = UnifyWebViewManager.INSTANCE.getDelegate();
        if (delegate != null) {
            delegate.closeWebViewDialog(class_web_view_dialog);
        }
    }

    /**
     * The flag is set before the native call and the call's boolean result is ignored, so a second
     * call returns early even if the first init reported false.
     */
    public void ensureJni() {
        if (hasInitJni) {
            return;
        }
        hasInitJni = true;
        nativeInitImpl();
    }

    @Override
    public String getDefaultDownloadPath() {
        // Appends unifywebview/download to the app root dir; for example, root R gives
        // R/unifywebview/download.
        String basePath = FileUtils.getRootDirPath(ResourceHelper.getContext(), true, true);
        // An empty or null root yields the empty string rather than a path relative to nowhere.
        if (StringUtils.isEmptyOrNull(basePath)) {
            return "";
        }

        return basePath + File.separator + "unifywebview" + File.separator + "download";
    }

    /**
     * This and the next three getters each read their value through UnifyWebViewUtil using the
     * application context.
     */
    @Override
    public String getLanguageCode() {
        return UnifyWebViewUtil.INSTANCE.getGlobalLanguage(ResourceHelper.getContext());
    }

    @Override
    public String getOriginalUserAgent() {
        return UnifyWebViewUtil.INSTANCE.getOriginalUserAgent(ResourceHelper.getContext());
    }

    @Override
    public String getThemeMode() {
        return UnifyWebViewUtil.INSTANCE.getThemeName(ResourceHelper.getContext());
    }

    @Override
    public String getWebViewVersionInUse() {
        return UnifyWebViewUtil.INSTANCE.getWebViewVersion(ResourceHelper.getContext());
    }


    /**
     * Passes the url, id, download path and type straight to native code without checking them.
     */
    public void onSelectDownloadPathByDialog(String url, long id, String downloadPath, int dowloadType) {
        nativeOnSelectDownloadPathByDialog(url, id, downloadPath, dowloadType);
    }

    /**
     * Looks up the callback for webViewID; an unregistered id is logged and the method returns
     * false.
     */
    @Override
    public boolean openFilePicker(String webViewID, int fileType, boolean multiSelectionEnabled, int requestCode, IFilePickerCallback iFilePickerCallback) {
        WebViewCallback webViewCallback = callbackHashMap.get(webViewID);
        if (webViewCallback != null) {
            return webViewCallback.openFilePicker(fileType, multiSelectionEnabled, requestCode, iFilePickerCallback);
        } else {
            Logger2.error(TAG, "openFilePicker, can't find callback with id=" + webViewID);
        }
        return false;
    }

    /**
     * A null id or null callback is logged and ignored, which leaves any existing entry for that
     * id in place.
     */
    @Override
    public void registerCallback(String webviewID, WebViewCallback webViewCallback) {
        if (webviewID == null) {
            Logger2.error(TAG, "register callback, webviewId is null");
        } else if (webViewCallback == null) {
            Logger2.error(TAG, "register callback, callback is null");
        } else {
            callbackHashMap.put(webviewID, webViewCallback);
        }
    }

    /**
     * Forwards the three arguments, in the order received, to the handler and returns its result.
     */
    @Override
    public boolean selectDownloadPathByDialog(String defaultPath, String downloadApiUrl, long downloadId) {
        return selectDownloadPathByDialogHandler.handle(defaultPath, downloadApiUrl, downloadId);
    }

    /**
     * Uses the same lookup as openFilePicker: a missing callback is logged and the method returns
     * false.
     */
    @Override
    public boolean syncFetchInterruptPath(String webviewId, String downloadFilePath) {
        WebViewCallback webViewCallback = callbackHashMap.get(webviewId);
        if (webViewCallback != null) {
            return webViewCallback.checkInterruptPath(downloadFilePath);
        } else {
            Logger2.error(TAG, "syncFetchInterruptPath, can't find callback with id=" + webviewId);
        }
        return false;
    }

    /**
     * Removing an id that was never registered has no effect; only a null id is logged.
     */
    @Override
    public void unregisterCallback(String webviewID) {
        if (webviewID == null) {
            Logger2.error(TAG, "unregister callback, webviewId is null");
        } else {
            callbackHashMap.remove(webviewID);
        }
    }

    /**
     * Within this class, this is called only from FilePickerCallback.onPick, with the function id
     * that callback stored.
     */
    private native boolean nativeFilePickerCallback(String webViewID, int fileCount, List<UnifyWebviewFileInfo> files, long functionId);

    private native boolean nativeInitImpl();

    private native void nativeOnSelectDownloadPathByDialog(String url, long id, String downloadPath, int dowloadType);
}

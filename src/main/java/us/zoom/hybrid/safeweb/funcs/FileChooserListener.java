package us.zoom.hybrid.safeweb.funcs;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * The filePathCallback must be answered exactly once, with null on cancel. Otherwise WebView will
 * not open another chooser.
 */
public interface FileChooserListener {
    /**
     * Tell the client to display a file chooser.
     *
     * @param filePathCallback Invoke this callback to supply the list of paths
     *                         to files to upload.
     * @param fileChooserParams Describes the mode of file chooser to be
     *                          opened, and options to be used with it.
     */
    void handleFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);

    /**
     * 文件选择回调
     *
     * @param uris 文件 URI
     */
    void fileChooserCallback(Uri[] uris);
}

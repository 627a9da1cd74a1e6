/*
 * Per-webview handler, registered with the bridge by id, that opens file pickers and answers
 * checkInterruptPath for a download path.
 */
package us.zoom.unite.base;

public interface WebViewCallback {
    boolean openFilePicker(int fileType, boolean multiSelectionEnabled, int requestCode, IFilePickerCallback iFilePickerCallback);

    boolean checkInterruptPath(String downloadFilePath);
}

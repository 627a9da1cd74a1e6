/*
 * Receives a file picker result as an int code and the chosen files.
 */
package us.zoom.unite.base;

import java.util.List;

public interface IFilePickerCallback {
    void onPick(int code, List<UnifyWebviewFileInfo> files);
}

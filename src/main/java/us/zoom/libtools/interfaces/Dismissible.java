/*
 * Something that shows a progress value and can be closed by the caller.
 */
package us.zoom.libtools.interfaces;

public interface Dismissible {
    void onProgress(int progress);
    void dismiss();
}

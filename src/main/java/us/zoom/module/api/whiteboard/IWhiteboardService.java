/*
 * Opens a whiteboard preview either from two untyped objects or from a Context, two strings and an
 * int.
 */
package us.zoom.module.api.whiteboard;

import android.content.Context;

/** Whiteboard services. */
public interface IWhiteboardService {
    void previewWhiteboard(Object arg0, Object arg1);
    void startWhiteboardPreviewWithSafeWebview(Context context, String arg1, String arg2, int arg3);
}

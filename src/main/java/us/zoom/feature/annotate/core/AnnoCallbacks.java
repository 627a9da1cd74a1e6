/*
 * Process-wide registry of four annotation callback and notifier references. Each setter stores a
 * reference and the matching getter returns it unchanged. The single instance comes from
 * getInstance. Every field stays null until its setter is called, so callers of a getter must
 * handle null.
 */
package us.zoom.feature.annotate.core;

import us.zoom.feature.annotate.core.uicallback.AnnoDrawingCallback;
import us.zoom.feature.annotate.core.uicallback.AnnoGestureCallback;
import us.zoom.feature.annotate.core.uinotify.AnnoUiEvents;
import us.zoom.feature.annotate.core.uinotify.AnnoViewEvents;

public class AnnoCallbacks {

    private AnnoDrawingCallback uiCallback;
    private AnnoGestureCallback dialogCallback;
    private AnnoViewEvents viewNotifier;
    private AnnoUiEvents stateNotifier;

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and JVM class initialization
     * guarantees it is created once.
     */
    private static class InstanceHolder {
        private static final AnnoCallbacks INSTANCE = new AnnoCallbacks();
    }

    private AnnoCallbacks() {
    }

    public static AnnoCallbacks getInstance() {
        return AnnoCallbacks.InstanceHolder.INSTANCE;
    }

    public void setUiCallback(AnnoDrawingCallback uiCallback) {
        this.uiCallback = uiCallback;
    }

    public AnnoGestureCallback getDialogCallback() {
        return dialogCallback;
    }

    public AnnoDrawingCallback getUiCallback() {
        return uiCallback;
    }

    public AnnoViewEvents getViewNotifier() {
        return viewNotifier;
    }

    public void setDialogCallback(AnnoGestureCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    public AnnoUiEvents getStateNotifier() {
        return stateNotifier;
    }

    public void setStateNotifier(AnnoUiEvents stateNotifier) {
        this.stateNotifier = stateNotifier;
    }

    public void setViewNotifier(AnnoViewEvents viewNotifier) {
        this.viewNotifier = viewNotifier;
    }
}

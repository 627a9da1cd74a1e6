/*
 * Process-wide holder of the annotation toolbar's collaborators: the popup manager, two notifiers,
 * the event sink and two UI callbacks. init creates the popup manager and notifiers and stores the
 * sink, while setCallbacks supplies the callbacks separately, so each getter returns null until
 * its setter has run. uninitialize releases everything registered in modules and drops the popup
 * manager; notifiers, sink and callbacks are kept.
 */
package us.zoom.feature.annotate.toolbar;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.feature.annotate.toolbar.popup.ToolbarPopupManager;
import us.zoom.feature.annotate.toolbar.uicallback.ToolbarUiCallback;
import us.zoom.feature.annotate.toolbar.uicallback.ToolbarUiCallback2;
import us.zoom.feature.annotate.toolbar.uinotify.ToolbarEventNotifier;
import us.zoom.feature.annotate.toolbar.uinotify.ToolbarUiNotifier;
import us.zoom.feature.annotate.toolbar.usecase.ToolbarEventSink;

public class ToolbarManager {

    private final static String TAG = "ZmAnnoToolMgr";

    private static ToolbarManager instance;

    private ToolbarUiCallback callback;
    private ToolbarUiNotifier notifier;
    private ToolbarUiCallback2 uiCallback;
    private ToolbarEventSink useCase;
    private ToolbarEventNotifier moduleNotifier;
    private ToolbarPopupManager popup;
    /**
     * Objects released by uninitialize; init registers the popup manager here, so calling init
     * twice leaves two popup managers to release.
     */
    private final List<Releasable> modules = new ArrayList<>();

    public static ToolbarManager getInstance() {
        // Created lazily on the first call and reused afterwards.
        if (instance == null) {
            instance = new ToolbarManager();
        }
        return instance;
    }

    public void init(ToolbarEventSink eventSink) {
        this.popup = new ToolbarPopupManager();
        this.modules.add(this.popup);
        this.moduleNotifier = new ToolbarEventNotifier();
        this.notifier = new ToolbarUiNotifier();
        this.useCase = eventSink;
    }


    public ToolbarUiCallback getCallback() {
        return callback;
    }

    public ToolbarUiNotifier getNotifier() {
        return notifier;
    }

    public ToolbarEventSink getUseCase() {
        return useCase;
    }

    public ToolbarUiCallback2 getUiCallback() {
        return uiCallback;
    }

    public ToolbarEventNotifier getModuleNotifier() {
        return this.moduleNotifier;
    }

    public ToolbarPopupManager getPopup() {
        return this.popup;
    }

    public void uninitialize() {
        Logger2.e(TAG,"unInitialize mIAnnoModules.size" + this.modules.size());
        this.modules.forEach(i -> {
            if (i != null) {
                i.release();
            }
        });
        this.modules.clear();
        // With popup null, dismissPopup does nothing until init runs again.
        this.popup = null;
    }

    public void setCallbacks(ToolbarUiCallback2 toolbarUiCallback2,
            ToolbarUiCallback toolbarUiCallback) {
        this.uiCallback = toolbarUiCallback2;
        this.callback = toolbarUiCallback;
    }

    public void dismissPopup() {
        ToolbarPopupManager popup = this.popup;
        // The local copy is checked so a null popup, before init or after uninitialize, is
        // skipped.
        if(popup != null) {
            popup.dismissToolbarPopups();
        }
    }
}

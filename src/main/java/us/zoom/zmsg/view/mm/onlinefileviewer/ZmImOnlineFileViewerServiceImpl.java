/*
 * Connects deep-link actions from the online document viewer's web page to whichever viewer UI is
 * currently registered. getActions supplies the document-view action list, and onAction handles
 * two of those actions: a page-load success notice calls onPageLoadFinished(true), and a
 * session-expiration notice asks the UI to reopen the viewer. The single ui field is the only
 * shared state. registerOnlineFileViewerUi replaces it and unregisterOnlineFileViewerUi clears it.
 */
package us.zoom.zmsg.view.mm.onlinefileviewer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.IModule;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.module.api.bridge.BridgeMessage;
import us.zoom.module.api.bridge.interfaces.AppBridgeActionHandler;
import us.zoom.module.api.chat.IOnlineFileViewerService;
import us.zoom.zmsg.appbridge.DeepLinkActions;
import us.zoom.zmsg.appbridge.SingleAppBridge;

public class ZmImOnlineFileViewerServiceImpl extends SingleAppBridge implements IOnlineFileViewerService {

    public static final String TAG = "ZmOnlineFileViewer";
    @Nullable
    private OnlineFileViewerUi ui;

    @NonNull
    @Override
    public List<String> getActions() {
        return DeepLinkActions.DOCUMENT_VIEW_ACTIONS;
    }

    @Override
    public String getModuleName() {
        return TAG;
    }

    @Nullable
    @Override
    public OnlineFileViewerUi obtainCurrentFileViewerUi() {
        return ui;
    }

    @Override
    public BridgeMessage onAction(@NonNull String cmd, @Nullable String data) {
        Logger2.debug(TAG, "onAction: " + cmd + ", payload: " + data);
        // Unknown commands fall to the default and return null. Both handled cases also return
        // null, so callers never get a reply message from this class.
        switch (cmd) {
            case "DLAct_NotifyDocumentViewJSPageLoadSuccess":
                return handlePageLoadSuccessfully(cmd, data);
            case "DLAct_NotifyDocumentViewSessionExpiration":
                return handleSessionExpired(cmd, data);
            default:
                return null;
        }
    }

    private BridgeMessage handlePageLoadSuccessfully(String action, String data) {
        // An action that arrives before a UI registers, or after it unregisters, is dropped
        // without an error.
        if (ui != null) {
            ui.onPageLoadFinished(true);
        }
        return null;
    }

    private BridgeMessage handleSessionExpired(String action, String data) {
        if (ui != null) {
            ui.reopenOnlineFileViewer();
        }
        return null;
    }

    @Override
    public <T> void onMessageReceived(@NonNull us.zoom.bridge.template.BridgeMessage<T> message) {

    }

    @Override
    public void registerOnlineFileViewerUi(@Nullable OnlineFileViewerUi ui) {
        // Overwrites any earlier UI without telling it, so only the most recently registered
        // viewer gets actions.
        this.ui = ui;
    }

    @Override
    public void unregisterOnlineFileViewerUi() {
        // Clears the reference no matter which UI is currently registered.
        ui = null;
    }

    @Nullable
    @Override
    public IModule createModule(@NonNull ZmMainboardType mainboardType) {
        return null;
    }

    @Nullable
    @Override
    public AppBridgeActionHandler obtainAppBridgeActionHandler() {
        // Returns this instance, so the handler that a fragment registers with AppBridgeCenter and
        // binds to is this same object.
        return this;
    }
}

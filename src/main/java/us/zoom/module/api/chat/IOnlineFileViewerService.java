package us.zoom.module.api.chat;

import us.zoom.bridge.template.IZmService;
import us.zoom.module.api.bridge.interfaces.AppBridgeActionHandler;

/**
 * Holds one viewer UI at a time: obtain returns a single UI and unregister takes no argument. It
 * does not extend AppBridgeActionHandler itself but hands one out.
 */
public interface IOnlineFileViewerService extends IZmService {


    // obtain the currently registered online file viewer ui
    OnlineFileViewerUi obtainCurrentFileViewerUi();

    // register online file viewer ui
    void registerOnlineFileViewerUi(OnlineFileViewerUi onlineFileViewerUi);

    // unregister the online file viewer ui
    void unregisterOnlineFileViewerUi();

    // OnlineFileViewer UI need implement this interface
    interface OnlineFileViewerUi {

        // called when the online file page finished loading
        void onPageLoadFinished(boolean isScreenShared);

        // reopen the online file viewer
        void reopenOnlineFileViewer();
    }

    // obtain app bridge action handler
    AppBridgeActionHandler obtainAppBridgeActionHandler();

}

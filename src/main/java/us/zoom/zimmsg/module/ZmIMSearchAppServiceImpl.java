/*
 * Serves web search-app actions through the app bridge. onAction receives an action name and a
 * JSON payload: closing dismisses the search fragment and returns a reply carrying the caller's
 * jsCallId, a finish-load signal records timing, and sharing looks up a file by its web ID and
 * opens the forward dialog for it. Parse failures are logged and swallowed, and the module
 * supplies no IModule of its own.
 */
package us.zoom.zimmsg.module;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.bridge.template.BridgeMessage;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.IModule;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.bridge.BridgeEvent;
import us.zoom.module.api.bridge.searchapp.ISearchAppService;
import us.zoom.searchapp.fragment.ZmSearchAppFragment;
import us.zoom.searchapp.fragment.ZmSearchAppTracker;
import us.zoom.zmsg.appbridge.DeepLinkActions;
import us.zoom.zmsg.appbridge.SingleAppBridge;
import us.zoom.zmsg.chat.BuddyMetaInfoHelper;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class ZmIMSearchAppServiceImpl extends SingleAppBridge implements ISearchAppService {

    public static final String TAG = "ZmIMSearchAppServiceImpl";

    /**
     * Bundle key under which the shared file's web ID goes to the forward dialog.
     */
    private static final String ARGS_SHARE_FILE_ID = "shareFileId";

    @Override
    public List<String> getActions() {
        return DeepLinkActions.SEARCH_ACTIONS;
    }

    @Override
    public String getModuleName() {
        return TAG;
    }

    @Override
    public IModule createModule(ZmMainboardType mainboardType) {
        // Returns null: this bridge contributes no module for any mainboard type.
        return null;
    }

    @Override
    public BridgeEvent onAction(String action, String payload) {
        // Unknown actions return null, the same as actions that need no reply.
        switch (action) {
            case "DLAct_ShareFile":
                return handleShareFile(payload);
            case "DLAct_CloseSearchApp":
                return handleCloseSearchApp(payload);
            case "DLAct_SearchAppFinishLoad":
                // Records the web finish event, then the total, then logs the duration.
                ZmSearchAppTracker.recordEvent(ZmSearchAppTracker.WEB_FINISH);
                ZmSearchAppTracker.recordTotal();
                ZmSearchAppTracker.logDuration();
                return null;
            default:
                return null;
        }
    }

    /**
     * The fragment is dismissed before the payload is parsed, so a bad payload still closes the
     * app. An event is always returned; for example the payload {"jsCallId":"a1"} yields
     * {"jsCallId":"a1","returnCode":0}, while an unparsable payload or one without jsCallId yields
     * {}.
     */
    private BridgeEvent handleCloseSearchApp(String payload) {
        JSONObject retObj = new JSONObject();
        try {
            Fragment fragment = getAppFragment();
            if (fragment instanceof ZmSearchAppFragment) {
                ((ZmSearchAppFragment) fragment).dismiss();
            }

            JSONObject eventObj = new JSONObject(payload);
            String jsCallId = eventObj.getString("jsCallId");
            retObj.put("jsCallId", jsCallId);
            retObj.put("returnCode", 0);
        } catch (JSONException e) {
            Logger2.warn(TAG, "failed to parse payload: " + e.getMessage());
        }

        BridgeEvent bridgeEvent = new BridgeEvent("DLEv_CloseSearchApp");
        bridgeEvent.payload = retObj.toString();
        return bridgeEvent;
    }

    private BridgeEvent handleShareFile(String payload) {
        try {
            // Expects the form {"params":{"fileId":...}}; a missing key throws JSONException,
            // which is logged, and nothing is shared.
            JSONObject event = new JSONObject(payload);
            JSONObject params = event.getJSONObject("params");
            String fileID = params.getString("fileId");
            doFileShared(fileID);
        } catch (JSONException e) {
            Logger2.warn(TAG, "failed to parse payload: " + e.getMessage());
        }
        // Returns null whether or not the share went through, so the web side gets no reply event.
        return null;
    }

    /**
     * Opens the forward dialog for the file with the given web ID. It returns silently on an empty
     * ID, no fragment, no file manager or messenger, or an unknown file.
     */
    public void doFileShared(String webFile) {
        if (StringUtils.isEmptyOrNull(webFile)) {
            return;
        }

        if (getAppFragment() == null) {
            return;
        }

        MMFileContentMgr fileContentMgr = MessengerModule.getInstance().getFileContentMgr();
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();

        if (fileContentMgr == null || zoomMessenger == null) {
            return;
        }
        ZoomFile file = fileContentMgr.getFileWithWebFileID(webFile);
        if (file == null) {
            return;
        }

        // File type 7 marks a voice message, which changes the dialog flags below.
        boolean isVoiceMessage = (file.getFileType() == 7);
        fileContentMgr.destroyFileObject(file);

        Bundle bundle = new Bundle();
        bundle.putString(ARGS_SHARE_FILE_ID, webFile);
        // A file is treated as third-party only when it has integration share info that reports
        // third-party storage.
        boolean isThirdFile = (file.getFileIntegrationShareInfo() != null
            && file.getFileIntegrationShareInfo().getThirdFileStorage());
        // Native means neither a voice message nor third-party storage; for example a type-7 file
        // is never native.
        boolean isNativeFile = (!isVoiceMessage && !isThirdFile);
        // Passes the bundle with the web file ID, the messenger's My Notes and forwarding flags,
        // the voice and native flags, and the file's session and message IDs.
        BuddyMetaInfoHelper.showForwardDialog(getAppFragment(),  bundle,
            false, false,
            zoomMessenger.isEnableMyNotes(),
            zoomMessenger.isForwardMessageEnabled(),
            0, isVoiceMessage,
            131, isNativeFile, false, file.getSessionID(), file.getMessageID(), webFile);
    }

    /**
     * Bridge messages are ignored.
     */
    @Override
    public <T> void onMessageReceived(BridgeMessage<T> event) {

    }
}

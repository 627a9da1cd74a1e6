package us.zoom.zapp.onzoom.entrance;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.bridge.ServiceBridge;
import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.hybrid.safeweb.jsbridge.Native2JsBridge;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.zapp.internal.IZmZappInternalPtService;
import us.zoom.module.data.model.ZappModels;
import us.zoom.zapp.onzoom.OnZoomLogic;
import us.zoom.zapp.onzoom.OnZoomLogicHolder;
import us.zoom.zapp.onzoom.common.JsApiViewModel;

/**
 * Handles JS calls from the entry page. Function names it does not know fall through to the base
 * JsApiViewModel.
 */
public final class EntryHandleEventsImpl extends JsApiViewModel {
    private static final String TAG = "EntryHandleEventsImpl";

    @Override
    public JsResponse handleCall(String str, String str2) {
        JsResponse.Builder builder = new JsResponse.Builder();
        try {
            JSONObject jSONObject = new JSONObject(str2);
            String optString = jSONObject.optString("functionName");
            JSONObject optJSONObject = jSONObject.optJSONObject("params");
            JSONObject jSONObject2 = new JSONObject();
            String optString2 = jSONObject.optString("jsCallId");
            // Every call handled here replies with returnCode 0 and echoes jsCallId, whether or
            // not a join was started.
            if ("callNativeJoinZeMeeting".equals(optString)) {
                joinMeetingFromUrl(optJSONObject);
            } else if ("zeGetActiveLobby".equals(optString)) {
                // A missing jsCallId is replaced by "zeCallBack" so the page still gets a reply it
                // can route.
                if (StringUtils.isEmptyOrNull(optString2)) {
                    optString2 = "zeCallBack";
                }
                String lobbyUrl = null;
                IZmZappInternalPtService iZmZappInternalPtService = ServiceBridge.getInstance().getService(IZmZappInternalPtService.class);
                ZappModels.LobbyParams currentLobbyParams = iZmZappInternalPtService != null ? iZmZappInternalPtService.getCurrentLobbyParams() : null;
                if (currentLobbyParams != null) {
                    lobbyUrl = currentLobbyParams.getUrl();
                }
                // Keeps the url key present even when there is no lobby or service.
                if (lobbyUrl == null) {
                    lobbyUrl = "";
                }
                jSONObject2.put("url", lobbyUrl);
                jSONObject2.put("deviceName", ZmDeviceUtils.getDeviceDefaultName());
            } else {
                if (!"backLobbyFromMiniModel".equals(optString)) {
                    return super.handleCall(str, str2);
                }
                OnZoomLogic logic = OnZoomLogicHolder.getLogic();
                // Falls back to joining from params.url when there is no OnZoomLogic or it does
                // not handle the return to the lobby.
                if (logic == null || !logic.handleBackToLobby()) {
                    joinMeetingFromUrl(optJSONObject);
                }
            }
            jSONObject2.put("jsCallId", optString2);
            jSONObject2.put("returnCode", 0);
            builder.setData(Native2JsBridge.INSTANCE.buildNativeToJsCall(jSONObject2.toString()));
        } catch (JSONException e) {
            ThrowUtils.throwIllegalThreadState(e.toString());
        }
        return builder.build();
    }

    /**
     * Does nothing when params is null, url is empty or IMainService is unavailable.
     */
    private void joinMeetingFromUrl(JSONObject jSONObject) {
        String optString;
        if (jSONObject != null && !StringUtils.isEmptyOrNull(optString = jSONObject.optString("url"))) {
            IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (iMainService != null) {
                iMainService.sinkJoinZEFromIconTrayWithUrl(optString);
            }
        }
    }
}

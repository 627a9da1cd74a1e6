/*
 * Handles JavaScript calls from the events web page. It parses the JSON request, runs one of three
 * named functions and answers with a native-to-JS payload. A join call and the back-to-lobby
 * fallback both pass the request's url param to the main service. The lobby query reads the
 * current lobby URL from the internal service and adds the device name. Any other function name
 * goes to the parent view model's handler, and each handled call replies with the caller's
 * jsCallId and a return code of zero.
 */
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

public final class EntryHandleEventsImpl extends JsApiViewModel {
    private static final String TAG = "EntryHandleEventsImpl";

    @Override
    public JsResponse handleCall(String url, String json) {
        JsResponse.Builder builder = new JsResponse.Builder();
        try {
            JSONObject request = new JSONObject(json);
            String functionName = request.optString("functionName");
            JSONObject params = request.optJSONObject("params");
            JSONObject reply = new JSONObject();
            String jsCallId = request.optString("jsCallId");
            if ("callNativeJoinZeMeeting".equals(functionName)) {
                joinMeetingFromUrl(params);
            } else if ("zeGetActiveLobby".equals(functionName)) {
                // A missing or empty jsCallId is replaced with zeCallBack, so the lobby reply
                // always names a callback.
                if (StringUtils.isEmptyOrNull(jsCallId)) {
                    jsCallId = "zeCallBack";
                }
                String lobbyUrl = null;
                IZmZappInternalPtService iZmZappInternalPtService = ServiceBridge.getInstance().getService(IZmZappInternalPtService.class);
                ZappModels.LobbyParams currentLobbyParams = iZmZappInternalPtService != null ? iZmZappInternalPtService.getCurrentLobbyParams() : null;
                if (currentLobbyParams != null) {
                    lobbyUrl = currentLobbyParams.getUrl();
                }
                // The reply always carries a url string. When the service, its lobby params or
                // their URL is missing, an empty string is sent.
                if (lobbyUrl == null) {
                    lobbyUrl = "";
                }
                reply.put("url", lobbyUrl);
                reply.put("deviceName", ZmDeviceUtils.getDeviceDefaultName());
            } else {
                if (!"backLobbyFromMiniModel".equals(functionName)) {
                    return super.handleCall(url, json);
                }
                OnZoomLogic logic = OnZoomLogicHolder.getLogic();
                // With no logic holder, or when it does not handle the return, the page's url
                // param is joined instead, as for a direct join call.
                if (logic == null || !logic.handleBackToLobby()) {
                    joinMeetingFromUrl(params);
                }
            }
            // All three handled functions reach here. The two join paths reply with only jsCallId
            // and returnCode.
            reply.put("jsCallId", jsCallId);
            reply.put("returnCode", 0);
            builder.setData(Native2JsBridge.INSTANCE.buildNativeToJsCall(reply.toString()));
        } catch (JSONException e) {
            // A malformed request lands here before any data is set on the builder, so if the
            // helper returns, the response carries no data.
            ThrowUtils.throwIllegalThreadState(e.toString());
        }
        return builder.build();
    }

    private void joinMeetingFromUrl(JSONObject params) {
        String url;
        // Nothing happens when params are null or the url param is empty or absent; optString
        // gives an empty string for a missing key.
        if (params != null && !StringUtils.isEmptyOrNull(url = params.optString("url"))) {
            IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (iMainService != null) {
                iMainService.sinkJoinZEFromIconTrayWithUrl(url);
            }
        }
    }
}

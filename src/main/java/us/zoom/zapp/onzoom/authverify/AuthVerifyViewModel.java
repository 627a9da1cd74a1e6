/*
 * Turns JSON messages from the page's JS bridge into UI events and replies. resolve reads
 * functionName, params and jsCallId: sign-in, page-change and join calls post one of three
 * EventLiveData events that AuthVerifyLogic observes, and every call except join gets a
 * native-to-JS reply carrying jsCallId and returnCode 0. Join calls post their event and then
 * return GuestJoinApi's response directly.
 */
package us.zoom.zapp.onzoom.authverify;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.bridge.ServiceBridge;
import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.hybrid.safeweb.jsbridge.Native2JsBridge;
import us.zoom.libtools.lifecycle.EventLiveData;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.data.model.ZmLoginCustomiedModel;
import us.zoom.zapp.onzoom.common.ResultProvider;
import us.zoom.zapp.onzoom.common.jsapi.GuestJoinApi;

/**
 * 混合开发页面的处理，目前主要是完成native和web的JS交互
 */
public final class AuthVerifyViewModel extends ViewModel implements ResultProvider {

    private static final String TAG = "HandleEventsImpl";

    /**
     * Each of the three events is observed in AuthVerifyLogic.observeViewModel, which reacts by
     * signing in, swapping the title bar or closing the page.
     */
    private final EventLiveData<ZmLoginCustomiedModel.SignInInfo> signInData = new EventLiveData<>();
    private final EventLiveData<String> pageNode = new EventLiveData<>();
    private final EventLiveData<Object> joinEvent = new EventLiveData<>();

    public EventLiveData<Object> getJoinEvent() {
        return joinEvent;
    }

    public EventLiveData<String> getPageNode() {
        return pageNode;
    }

    public EventLiveData<ZmLoginCustomiedModel.SignInInfo> getSignInData() {
        return signInData;
    }

    private void postPageNode(@Nullable JSONObject params) {
        if (params == null) {
            return;
        }
        // optString returns an empty string when the key is missing, so an empty page node is
        // still posted and the observer ignores it.
        String tmpPageNode = params.optString("pageNode");
        pageNode.setValue(tmpPageNode);
    }

    private void postSignInData(@Nullable JSONObject params) {
        if (params == null) {
            return;
        }
        // Missing email or encryption keys become empty strings, and the sign-in event is still
        // posted.
        String tmpEmail = params.optString("email");
        String tmpPwd = params.optString("encryption");
        ZmLoginCustomiedModel.SignInInfo data = new ZmLoginCustomiedModel.SignInInfo();
        data.setEmail(tmpEmail);
        data.setEncryption(tmpPwd);
        signInData.setValue(data);
    }

    /**
     * Example: {"functionName":"getDeviceInfo","jsCallId":"7"} yields a reply with jsCallId "7",
     * ZM-CID, ZM-DID and returnCode 0. Unknown functions still get a returnCode 0 reply, while
     * malformed JSON is reported and returns a response built with no data.
     */
    @Override
    public JsResponse resolve(String jsCallMsg) {
        JsResponse.Builder builder = new JsResponse.Builder();
        try {
            JSONObject callData = new JSONObject(jsCallMsg);
            String funcName = callData.optString("functionName");
            JSONObject params = callData.optJSONObject("params");
            if ("jumpToClientSignIn".equals(funcName)) {
                postSignInData(params);
            } else if ("gotoWebCurrentPage".equals(funcName)) {
                postPageNode(params);
            } else if ("jumpToClientJoinWithAuthenticationInfo".equals(funcName)) {
                // The join event is posted before GuestJoinApi runs, and its response is returned
                // as is, skipping the generic reply below.
                joinEvent.setValue(new Object());
                return new GuestJoinApi().invoke(callData, params);
            }
            JSONObject jsonObject = new JSONObject();
            String jsCallId = callData.optString("jsCallId");
            jsonObject.put("jsCallId", jsCallId);
            if ("getDeviceInfo".equals(funcName)) {
                IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
                jsonObject.put("ZM-CID", mainService == null ? "" : mainService.getCid());
                jsonObject.put("ZM-DID", mainService == null ? "" : mainService.getDid());
            }

            jsonObject.put("returnCode", 0);
            builder.setData(Native2JsBridge.INSTANCE.buildNativeToJsCall(jsonObject.toString()));
        } catch (JSONException e) {
            ThrowUtils.report(e.toString());
        }
        return builder.build();
    }
}

package us.zoom.zapp;

import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.zapp.data.ZappDataEvent;
import us.zoom.zapp.data.ZappVerifyUrlResult;
import us.zoom.zapp.protos.ZappProtos;

/**
 * UI callback that receives results and events from the Zapp layer. ZappCallbackRegistry maps
 * request ids to instances of it.
 */
public interface ZappCallbackUi {
    /**
     *
     * @param softUpdateData soft update params.
     */
    void sinkRefreshApp(String softUpdateData);

    /**
     * Sink MessageData
     * @param jsonResponse message data.
     */
    void setOnPostJsEventToApp(JsResponse jsonResponse);

    /**
     *
     * @param jsonResponse message data.
     */
    void setJsSdkCallDoneMsg(JsResponse jsonResponse);

    /**
     * Notify product token expired.
     * @param reason reason code.
     */
    void setOnProductTokenExpired(int reason);

    /**
     *
     * @param requestId: request id.
     * @param zappContext: refer to ZappProtos.
     */
    void setZappContext(String requestId, ZappProtos.ZappContext zappContext);

    /**
     *
     * @param requestId: request id.
     * @param launchContext: refer to ZappProtos.
     */
    void setZappLauncherContext(String requestId, ZappProtos.ZappContext launchContext);

    /**
     *
     * @param url zapp verify result.
     */
    void setZappVerifyUrlResult(ZappVerifyUrlResult url);

    /**
     * Delivers a chat-app refresh result carried as a ZappDataEvent.
     */
    void setZappChatAppRefreshResult(ZappDataEvent event);
}

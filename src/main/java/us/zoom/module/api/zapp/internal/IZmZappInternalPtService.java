/*
 * Main-process zapp contract built on the shared internal service. Push notifications come in
 * through the Notify_ methods. Replies and events go out to the web page, keyed by channel id.
 * Queries report the current and minimized lobby parameters.
 */
package us.zoom.module.api.zapp.internal;

import android.util.Pair;
import androidx.fragment.app.Fragment;
import java.util.List;
import us.zoom.module.data.model.ZappModels;

/** The zapp service of the main process. */
public interface IZmZappInternalPtService extends IZmZappInternalService {
    /**
     * Both push handlers answer with a boolean, and only this get variant carries a request
     * cookie.
     */
    boolean Notify_Zpns_OnPushGetOfflineZESettingData(String pushInfo, long option, long requestCookie);
    boolean Notify_Zpns_OnPushSetOfflineZESettingData(String pushInfo, long option);
    boolean isZoomLobbyWindowOpened();
    /**
     * A reply is addressed by jsReqId and channelId, the same two ids that
     * getCurrentJsReqIdAndChannelId names in its Pair.
     */
    void sendResultToWeb(String jsReqId, String channelId, String retMsg, int error_code);
    void sendEventToWeb(int event, String channelId, int status, long timestamp, String user_name, String user_jid);
    void notify_Zpns_OnZoomEventsNotication(String info);
    void notifyParingStatusChange(String channelId);
    void notifyOnZoomJoinStatusChange(String channelId, String status);
    void notifyOnCommonNotificationToLobby(String info);
    void notifyOnHybridScanQrCode(String result);
    void jsSdkCallResultForZoomEvents(String callbackid, String json, String raw);
    void onZECommonBizOpenInWebView(String url, String options);
    void onNotifyJoinLobbyResult(long requestCookie, String channelId, String data);
    void onGetZETokenWithFileIdDone(String channelId, String url, String data);
    void makeZEForceFinished();
    Fragment getZEAuthFragmentInstance();
    Pair<String, String> getCurrentJsReqIdAndChannelId();
    /**
     * Returns one lobby's parameters, while the next method returns a List of the same type.
     */
    ZappModels.LobbyParams getCurrentLobbyParams();
    List<ZappModels.LobbyParams> getMinimizeLobbyParams();
}

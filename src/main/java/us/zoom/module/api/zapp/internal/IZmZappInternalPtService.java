package us.zoom.module.api.zapp.internal;

import android.util.Pair;
import androidx.fragment.app.Fragment;
import com.belrozo.videobox.ptapp.PhoneProtos;
import java.util.List;
import us.zoom.android.navigation.ZmNavigationItem;
import us.zoom.android.navigation.ZmNavigationItemData;
import us.zoom.module.data.model.ZappModels;

/** The zapp service of the main process. */
public interface IZmZappInternalPtService extends IZmZappInternalService {
    Object getChannelById(String arg0);
    Object getChannelByIndex(int arg0);
    Object getJoinedChannel();
    Object getMaxSpeakingSeconds();
    Object leaveChannel(Object arg0);
    Object getLoad();
    void release();
    void setPTTPushInfo(PhoneProtos.PTTPushInfoProto arg0);
    Object syncPTTChannel(boolean arg0, int arg1, int arg2);
    Object getVal();
    boolean Notify_Zpns_OnPushGetOfflineZESettingData(String pushInfo, long option, long requestCookie);
    boolean Notify_Zpns_OnPushSetOfflineZESettingData(String pushInfo, long option);
    boolean isZoomLobbyWindowOpened();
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
    ZappModels.LobbyParams getCurrentLobbyParams();
    void onSwitch();
    List<ZappModels.LobbyParams> getMinimizeLobbyParams();
    void invoke(ZmNavigationItem item, ZmNavigationItemData itemData);
}

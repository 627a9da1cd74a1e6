package us.zoom.module.api.cci;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.List;

import us.zoom.bridge.template.IZmService;
import us.zoom.core.data.CCICallInfo;
import us.zoom.module.api.zmail.FirstStatus;

/**
 * CCI module service.
 */
public interface IZCCIService extends IZmService {

  Fragment getCCIFragment();

  String getCCIMainFragmentClass();

  /**
   * The unread count is a long, so it is not limited to int range.
   */
  long getUnreadCount();

  void OpenMainWindowAndJumpToCCITab();

  /**
   * Notify that current user is deleted.
   */
  void NotifyCCIUserDeleted();

  /**
   * Notify the network state changes.
   * @param onlineMode Whether network is available
   */
  void NotifyCCINetworkState(boolean onlineMode);

  /**
   * Whether current user is entitled to use CCI.
   * @return True if the current user has CCI enabled, otherwise False.
   */
  boolean IsCurrentUserEnableCCI();

  /**
   * Notify that PAK and CAK are refreshed.
   * @param pakCakType The type of PAK and CAK
   */
  void NotifyPAKandCAKRefreshed(int pakCakType);

  /**
   * Invalidate the CCI session.
   */
  void invalidateCCISession();

  void NotifyCCILeaveNativeVideo();

  void NotifyCCIMobileClientTabStatus(boolean isFront);

  void OnDownloadFileByUrlForCCI(String filePath, String fileMsg, int messageID, List<String> urlList);

  void NotifyOnDoTransferAcceptCallForCCI(String callId, int errorCode, String errorMsg, String calleeJIDList);

  void SyncClientAudioSettingsToCCI();

  void NotifyGetCCIFEConfig(String from, int code, String msg);

  /**
   * Returns a boolean instead of void, unlike the other Notify methods here.
   */
  boolean NotifyTurnOnOffCCIAudio(boolean onOff);

  boolean IsCCIUsingAudio();

  void notifyZoomPhoneStateChange(boolean bRegistered);

  boolean isInCallOrIncoming();

  void hangupAllCalls();

  void showInComingCall(Context context, boolean updateViaPN);

  /**
   * The final modifiers do not bind implementations; overriding methods may drop them.
   */
  void processIncomingCall(final Context context, final CCICallInfo callInfo, final boolean updateViaNotification);

  void onIncomingCallProcessed(int result, CCICallInfo callInfo);

  void cancelCCIIncomingCall(Context context, CCICallInfo callInfo);

  void saveOfflineIncomingCallInCache(CCICallInfo callInfo);

  void onInitDeviceManagementFinished(boolean succeed, FirstStatus firstStatus);

  /**
   * Implicitly public static final. It holds the same string as IZClinicalNoteService's key,
   * unlike the uppercase key in IZoomTasksService.
   */
  String NEED_INIT_ACTIVITY_CONFIG = "need_init_activity_config";
}

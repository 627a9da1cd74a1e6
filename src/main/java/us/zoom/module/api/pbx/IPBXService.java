/*
 * Phone operations for other modules: push-to-talk channels and mic, PBX names, call queue opt-out
 * before logout, plus SDK and permission hooks.
 */
package us.zoom.module.api.pbx;

import android.content.Context;
import androidx.fragment.app.Fragment;
import com.belrozo.videobox.ptapp.IMProtos;

/** Phone (PBX) services, for the other modules. */
public interface IPBXService {
    /**
     * Overloaded: one form takes a Runnable, the other takes two untyped Objects and an int.
     */
    void checkAutoOptOutCQBeforeLogout(Context context, Runnable arg1);
    void checkAutoOptOutCQBeforeLogout(Context context, Object arg1, int arg2, Object arg3);
    void downloadImgPreview(IMProtos.FileFilterSearchResults arg0);
    /**
     * enableBlockScreenshots and the SDK, camera, dialog and permission calls here have exactly
     * the same signatures as those in IBusinessCommonService.
     */
    boolean enableBlockScreenshots();
    String getActiveChannel();
    Object getCustomizedDisclaimerBackgroundForSDK();
    String getPBXContactNameByNumber(String arg0);
    String getPBXSessionName(String arg0);
    String getPhoneTabFragmentRoute();
    boolean hasSipCallsInCache();
    boolean isBlockZoomPhoneSMSFunction();
    boolean isDeviceNoCamera();
    boolean isMsgSearchEnabled();
    boolean isSDKCustomizeUIMode();
    boolean needConfirmCQOptBeforeLogout();
    void onAfterAttachBaseContextForSDK(Context context);
    void onStartRequestPermissions(Context context, String[] arg1, int arg2);
    void openChannel(String arg0, String arg1);
    /**
     * The push-to-talk calls each return a boolean and come in pairs: request or release the mic,
     * and start or stop the channel.
     */
    boolean pttReleaseMic(String arg0, String arg1);
    boolean pttRequestMic(String arg0, String arg1);
    void requestPermissionsCompatForNonZmActivity(Fragment fragment, String[] arg1, int arg2);
    void setAlertDialogDimension(Object arg0);
    void setThemeForSDK(Context context);
    boolean startPttChannel(String arg0, String arg1);
    boolean stopPttChannel(String arg0, String arg1);
}

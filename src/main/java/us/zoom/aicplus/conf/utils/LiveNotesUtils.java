package us.zoom.aicplus.conf.utils;

import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

/**
 * LiveNotes状态管理工具类
 * 集中管理所有LiveNotes相关的状态判断逻辑
 */
public final class LiveNotesUtils {
    /**
     * 检查LiveNotes是否可用
     *
     * @return true表示LiveNotes可用，false表示不可用
     */
    public static boolean isLiveNotesAvailable() {
        // Live notes count as available only while they are supported and the conference is not
        // ending.
        return ConfHelper2.isLiveNotesSupported()
                && !ConfInstMgr.getInstance().getConfState().isConfEnding();
    }

    /**
     * 检查LiveNotes是否已开启
     *
     * @param confInstInfo 会议实例信息
     * @return true表示LiveNotes已开启，false表示未开启
     */
    public static boolean isLiveNotesEnabled(ConfInstInfo confInstInfo) {
        return MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getConfigApi().isLiveNotesEnabled(MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getCurrentConfInstInfo());
    }

    /**
     * 检查LiveNotes是否正在运行
     *
     * @param confInstInfo 会议实例信息
     * @return true表示LiveNotes正在运行，false表示未运行
     */
    public static boolean isLiveNotesRunning(ConfInstInfo confInstInfo) {
        // Running requires the enabled check as well as status 1, unlike isLiveNotesStarted.
        if (isLiveNotesEnabled(confInstInfo)) {
            int status = getLiveNotesStatus(confInstInfo);
            return status == 1;
        }
        return false;
    }

    /**
     * 检查LiveNotes是否已开始
     *
     * @param confInstInfo 会议实例信息
     * @return true表示LiveNotes已开始，false表示未开始
     */
    public static boolean isLiveNotesStarted(ConfInstInfo confInstInfo) {
        // Only the status is checked here, so this can be true while isLiveNotesRunning is false.
        int status = getLiveNotesStatus(confInstInfo);
        return status == 1;
    }

    /**
     * 检查用户是否可以使用LiveNotes
     *
     * @param confInstInfo 会议实例信息
     * @return true表示用户可以使用LiveNotes，false表示不可以
     */
    public static boolean canUseLiveNotes(ConfInstInfo confInstInfo) {
        return MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getConfigApi().canUseLiveNotes(MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getCurrentConfInstInfo());
    }

    /**
     * 检查用户是否可以开始LiveNotes
     *
     * @param confInstInfo 会议实例信息
     * @return true表示用户可以开始LiveNotes，false表示不可以
     */
    public static boolean canStartLiveNotes(ConfInstInfo confInstInfo) {
        // 检查LiveNotes是否可用
        if (!ConfHelper2.isLiveNotesSupported()) {
            return false;
        }
        // 会议结束的时候，不可以再操作livenotes的开启或关闭
        if (ConfInstMgr.getInstance().getConfState().isConfEnding()) {
            return false;
        }

        // 仅当LiveNotes正在运行时返回true
        return isLiveNotesRunning(null);
    }

    /**
     * 获取LiveNotes状态
     *
     * @param confInstInfo 会议实例信息
     * @return LiveNotes状态值
     */
    public static int getLiveNotesStatus(ConfInstInfo confInstInfo) {
        return MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getConfigApi().getLiveNotesStatus(MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getCurrentConfInstInfo());
    }

    /**
     * 处理LiveNotes自动启动
     *
     * @return true表示成功处理了自动启动，false表示未处理
     */
    public static boolean handleLiveNotesAutoStart() {
        // When not connected, the first-join flag is left unset, so the check runs again later.
        if (!ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected()) {
            return false;
        }
        if (ConfHelper2.isInRoomMode()) {
            return false;
        }
        boolean isHost = ConfHelper2.isHost();
        // 主持人首次加入时只执行一次
        if (isHost && !ConfMultiInstStorageManagerForJava.getSharedStorage().isLiveNotesOriginalHostJoined() && !isLiveNotesStarted(null)) {
            // livenotes 关闭时只设置标识，不自动处理
            ConfMultiInstStorageManagerForJava.getSharedStorage().setLiveNotesOriginalHostJoined(true);
            // On the host's first join with live notes stopped, the flag is set and no permission
            // is granted. This must precede the next branch.
            return false;
        }
        if(isHost && !ConfMultiInstStorageManagerForJava.getSharedStorage().isLiveNotesOriginalHostJoined()){
            // livenotes 打开时需要同意
            setLiveNotesPermission(null, true);
            ConfMultiInstStorageManagerForJava.getSharedStorage().setLiveNotesOriginalHostJoined(true);
            return true;
        }

        if(ConfMultiInstStorageManagerForJava.getSharedStorage().isLiveNotesStartedByMySelf()){
            setLiveNotesPermission(null, true);
            // The self-started flag is cleared so permission is granted only once per self-started
            // session.
            ConfMultiInstStorageManagerForJava.getSharedStorage().setLiveNotesStartedByMySelf(false);
            return true;
        }
        return false;
    }

    /**
     * 设置用户LiveNotes权限
     *
     * @param confInstInfo 会议实例信息
     * @param granted true表示授予权限，false表示撤销权限
     */
    public static void setLiveNotesPermission(ConfInstInfo confInstInfo, boolean granted) {
        MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getConfigApi().setLiveNotesPermission(MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getCurrentConfInstInfo(), granted);
    }

    /**
     * Records the user's answer to the live-notes disclaimer.
     *
     * @param confInstInfo the conference instance; null means the current one
     * @param agreed true when the user agreed
     */
    public static void setDisclaimerAgreed(ConfInstInfo confInstInfo, boolean agreed) {
        ConfInstInfo info = confInstInfo != null ? confInstInfo
                : MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getCurrentConfInstInfo();
        MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getMeetingActions().setJoinAgreed(info, agreed);
    }

    // ---- added by helper C (caller: conference MeetingStatusContainer) ----

    /** The live notes disclaimer is due while live notes run and I may not use them yet (no permission given). */
    public static boolean needShowDisclaimer(ConfInstInfo confInstInfo) {
        return isLiveNotesRunning(confInstInfo) && !canUseLiveNotes(confInstInfo);
    }

    /** Live notes started by themselves: they run in a meeting whose AI Companion starts automatically. */
    public static boolean isAutoStarted() {
        return isLiveNotesStarted(null) && AiCompanionController.isAutoStartEnabled();
    }
}

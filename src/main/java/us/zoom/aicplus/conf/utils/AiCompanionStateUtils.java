/*
 * Computes read-only status answers for summary, query and cloud-recording summary from
 * ConfHelper2 checks, the meeting config API and the record manager. No state is kept, so each
 * call reads live values and two calls can disagree. isAiCompanionEnabled and getAiStatusFlags
 * combine the same three signals: summary on, query on, and cloud recording with its summary on.
 * The two Allowed helpers feed isAiCompanionEnabled and isAiCompanionRestricted.
 * shouldBlockAiCompanion adds the permission, meeting-task and breakout-room rules on top.
 */
package us.zoom.aicplus.conf.utils;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import us.zoom.aicplus.conf.mgr.AicUniteManager;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

/**
 * AI Companion状态管理工具类
 * 集中管理所有AI Companion相关的状态判断逻辑
 */
public final class AiCompanionStateUtils {

    /**
     * 检查会议是否正在录制到云端
     *
     * @return true表示正在录制到云端，false表示未录制或非云端录制
     */
    public static boolean isRecordingOnCloud() {
        // The record manager can be null, and null counts as not recording.
        RecordMgr recordMgr = ConfInstMgr.getInstance().getConfInst(1).getRecordMgr();
        // The cloud-recording summary setting, a non-null record manager and an active cloud
        // recording must all hold.
        boolean isRecordingOnCloud = ConfHelper2.isCloudRecordingSummaryOn() && recordMgr != null && recordMgr.recordingMeetingOnCloud();
        return isRecordingOnCloud;
    }

    /**
     * 检查AI Companion是否启用
     *
     * @param confInstInfo 会议实例信息
     * @return true表示AI Companion已启用，false表示未启用
     */
    public static boolean isAiCompanionEnabled(ConfInstInfo confInstInfo) {
        // 检查底层API的权限设置
        boolean isSummaryAllowed = isCompanionSummaryAllowed(confInstInfo);
        // Both helpers ask the meeting config API about the current conference instance info.
        boolean isQueryAllowed = isCompanionQueryAllowed(confInstInfo);
        
        boolean state1On = ConfHelper2.isSmartSummaryOn();
        boolean state2On = ConfHelper2.isMeetingQueryOn();
        
        boolean state3On = ConfHelper2.isCloudRecordingSummaryAllowed();
        boolean isOnCloudRecording = isRecordingOnCloud();
        // The allowed settings gate the on-states only for privileged users; other users count the
        // raw on-states. Example: a privileged user has summary on but not allowed, so state1On
        // becomes false.
        if (ConfHelper2.isPrivilegedUser()) {
            state1On = state1On && isSummaryAllowed;
            state2On = state2On && isQueryAllowed;
            isOnCloudRecording = isOnCloudRecording && state3On;
        }
        boolean isMeetingCustomHost = ConfHelper2.isMeetingCustomHost();
        
        // Cloud recording counts only for a custom host. Example: summary off, query off,
        // recording on cloud, not a custom host, so the result is false.
        return state1On || state2On || (isOnCloudRecording && isMeetingCustomHost);
    }

    /**
     * 检查AI Companion免费试用是否可用
     *
     * @param confInstInfo 会议实例信息
     * @return true表示AI Companion免费试用可用，false表示不可用
     */
    public static boolean isAiFreeTrialAvailable(ConfInstInfo confInstInfo) {
        // When smart summary is enabled, the result is false before any trial info is read.
        if (ConfHelper2.isSmartSummaryEnabled()){
            return false;
        }
        ConfAppProtos.AIFreeTrialInfo aiFreeTrialInfo = MeetingSDKMgr.INSTANCE.getSdkContainer().getAiCompanion().getAiCompanionController().getAiFreeTrialInfo(confInstInfo);
        // A null info object, any other feature type, or no trial available all give false.
        if(aiFreeTrialInfo != null && aiFreeTrialInfo.getAiFeatureType() == 1 && aiFreeTrialInfo.getFreeTrialAvailable()){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 检查AI Companion Query功能是否被底层API允许
     *
     * @param confInstInfo 会议实例信息  
     * @return true表示底层API允许AI Companion Query功能，false表示不允许
     */
    public static boolean isCompanionQueryAllowed(ConfInstInfo confInstInfo) {
        // The config API is queried with the current conference instance info fetched from the
        // meeting API.
        return MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getConfigApi().isMeetingQueryAllowed(MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getCurrentConfInstInfo());
    }
    
    /**
     * 检查AI Companion Summary功能是否被底层API允许
     *
     * @param confInstInfo 会议实例信息  
     * @return true表示底层API允许AI Companion Summary功能，false表示不允许
     */
    public static boolean isCompanionSummaryAllowed(ConfInstInfo confInstInfo) {
        // Queried the same way as the query check, using the current conference instance info.
        return MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getConfigApi().isSmartSummaryAllowed(MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getCurrentConfInstInfo());
    }

    /**
     * 检查AI Companion是否被限制
     * <p>
     * 当满足以下条件时，返回true：
     * <ul>
     *   <li>底层API允许了AI Companion Summary或Query功能</li>
     *   <li>但至少有一组AI功能未开启</li>
     * </ul>
     *
     * @param confInstInfo 会议实例信息
     * @return true表示AI Companion被限制，false表示未被限制
     */
    public static boolean isAiCompanionRestricted(ConfInstInfo confInstInfo) {
        boolean isSummaryAllowed = isCompanionSummaryAllowed(confInstInfo);
        boolean isQueryAllowed = isCompanionQueryAllowed(confInstInfo);

        // When neither feature is allowed, the result is never restricted, whatever the on-states
        // are.
        if (!isSummaryAllowed && !isQueryAllowed) {
            return false;
        }

        boolean isCpmOn = ConfHelper2.isMeetingQueryEnabled() && ConfHelper2.isMeetingQueryOn();
        // Each group needs both enabled and on. Example: both features allowed, query fully on,
        // summary enabled but off, so isAicpmOn is false and the result is true.
        boolean isAicpmOn = ConfHelper2.isSmartSummaryEnabled() && ConfHelper2.isSmartSummaryOn();

        // 如果底层API允许了AI功能，但两组AI功能未同时开启，则被限制
        return !isCpmOn || !isAicpmOn;
    }

    /**
     * 获取AI状态标志位
     *
     * @param isFreeTrialAvailable 未使用
     * @return AI状态标志位（Long类型）
     */
    public static long getAiStatusFlags(boolean isFreeTrialAvailable) {
        // Built by OR-ing bits. Example: summary on plus a cloud recording with its summary on
        // gives 0x20|0x100 = 0x120.
        long flags = 0;

        // Bit 5: AICPM (State1) - 1<<5 = 0x20
        if (ConfHelper2.isSmartSummaryOn()) {
            flags |= 0x20L;
        }

        // Bit 6: AIPM (State2) - 1<<6 = 0x40
        if (ConfHelper2.isMeetingQueryOn()) {
            flags |= 0x40L;
        }

        // Bit 8: AI Summary (State3) - 1<<8 = 0x100
        RecordMgr recordMgr = ConfInstMgr.getInstance().getConfInst(1).getRecordMgr();
        boolean isState3On = ConfHelper2.isCloudRecordingSummaryOn();
        // Same three conditions as isRecordingOnCloud, checked inline.
        if (isState3On && recordMgr != null && recordMgr.recordingMeetingOnCloud()) {
            flags |= 0x100L;
        }

        return flags;
    }

    /**
     * 检查AICompanion是否应该被屏蔽
     *
     * @return true表示AICompanion应该被屏蔽
     */
    public static boolean shouldBlockAiCompanion() {
        
        // A disallowed state blocks at once, before any other rule is checked.
        if (!AicUniteManager.getInstance().isAicAllowed(MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getCurrentConfInstInfo())) {
            return true;
        }
        
        boolean isPrivileged = ConfHelper2.isPrivilegedUser();
        // 会议是否支持AI Companion Meeting Tasks
        boolean isMeetingTaskSupport = MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getConfigApi().isMeetingTasksSupported(MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getCurrentConfInstInfo());
        // AICPM(State1)
        boolean isAiSummaryForMeetingTasksOn = ConfHelper2.isSmartSummaryOn();
        // AICOMPANION(State2)
        boolean isAiCompanionForMeetingTasksOn = ConfHelper2.isMeetingQueryOn();
        // A privileged user is blocked only when meeting tasks are unsupported and both summary
        // and query are off.
        if(isPrivileged){
            if (!isMeetingTaskSupport && !isAiSummaryForMeetingTasksOn && !isAiCompanionForMeetingTasksOn){
                // block
                return true;
            }
        }else {
            // For a non-privileged user, only the query state matters here; summary is ignored.
            if (!isMeetingTaskSupport && !isAiCompanionForMeetingTasksOn){
                // block
                return true;
            }
            // BR
            if (ConfHelper.isInNewBOMeeting()){
                // In a view-only breakout meeting, query on with AI not allowed in breakout rooms
                // blocks outright.
                if (ZmConfMultiInstHelper.getInstance().getSceneSetting().isViewOnlyMeeting()){
                    if (isAiCompanionForMeetingTasksOn && !MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getConfigApi().isAiFeatureAllowedInBreakoutRoom(MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getCurrentConfInstInfo())){
                        return true;
                    }
                }else {
                    if (isAiCompanionForMeetingTasksOn && !MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getConfigApi().isAiFeatureAllowedInBreakoutRoom(MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getCurrentConfInstInfo())){
                        // Outside view-only meetings, the same breakout condition also needs
                        // meeting tasks to be unsupported before it blocks.
                        if (!isMeetingTaskSupport){
                            return true;
                        }
                    }
                }

            }
        }

        // Reached when no rule blocks.
        return false;
    }
}

/*
 * Wraps the native calls that switch the summary (AICPM) and query (AICOMPANION) features on or
 * off, and that agree to their disclaimers automatically. Each on/off method first writes a start
 * or stop record in the feature UI: index 1 is summary and index 2 is query. It then forwards the
 * request to the default conference status or to the conference instance. The agree...IfNeeded
 * methods later read the start record. If this client started the feature, they agree to its
 * disclaimer and clear the record, so one start leads to one automatic agreement. Shared-storage
 * flags keep the first-host-join handling from running more than once.
 */
package us.zoom.aicplus.conf.utils;

import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;

/**
 * AI Companion功能控制工具类
 * 统一管理AI Companion相关功能的开启/关闭逻辑
 *
 */
public final class AiCompanionController {

    /**
     * 开启AI Companion功能
     * @param mask AICPM 32，AICOMPANION 64
     * @return 操作结果
     */
    public static boolean turnOnAiCompanion(int mask) {
       // AICPM 32，AICOMPANION 64
        IDefaultConfStatus defaultConfStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        // Returns before any start record is written, so a failed call never leads to an automatic
        // disclaimer agreement later.
        if (defaultConfStatus == null) {
            return false;
        }
        // bit5=AICPM  bit6=AICOMPANION
        boolean isAICPM  = (mask & 0x20) == 0x20;
        boolean isAICompanion = (mask & 0x40) == 0x40;
        // agreeSmartSummaryDisclaimerIfNeeded later reads this record, agrees to the disclaimer
        // and then clears it.
        if(isAICPM){
            // 包含AICPM(summary)时，记录本端决策
            MeetingSDKMgr.INSTANCE.getSdkContainer().getUniversalUi().getFeatureUi().setStartFeatureByMyself(1,true);
        }
        if(isAICompanion){
            // 包含AICompanion(query)时，记录本端决策
            MeetingSDKMgr.INSTANCE.getSdkContainer().getUniversalUi().getFeatureUi().setStartFeatureByMyself(2,true);
        }
        // The whole mask, other bits included, is passed through unchanged.
        return defaultConfStatus.turnOnAICompanion(mask);
    }
    
    /**
     * 设置会后智能摘要功能开关
     * @param enabled true表示开启，false表示关闭
     * @return 操作结果
     */
    public static boolean setSmartSummaryEnabled(boolean enabled) {
        // 记录操作意图
        if (enabled) {
            // The record is written before the command is sent, so it stays set even when
            // handleConfCmd returns false.
            MeetingSDKMgr.INSTANCE.getSdkContainer().getUniversalUi().getFeatureUi().setStartFeatureByMyself(1, true);
        } else {
            MeetingSDKMgr.INSTANCE.getSdkContainer().getUniversalUi().getFeatureUi().setStopFeatureByMyself(1, true);
        }
        // A true value for enabled sends command 272; false sends 273.
        return ConfInstMgr.getInstance().getCurrentConfInst()
                .handleConfCmd(enabled ? 272 :
                        273);
    }

    /**
     * 如果需要，自动同意会后智能摘要免责声明
     * 
     * @return true表示已自动同意免责声明；false表示未处理
     */
    public static boolean agreeSmartSummaryDisclaimerIfNeeded() {
        // Nothing is agreed and no flag is set until the conference is connected, so a later call
        // can still do the first-join handling.
        if (!ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected()) {
            return false;
        }
        boolean isHost = ConfHelper2.isHost();
        // 房间模式不自动调用
        if (ConfHelper2.isInRoomMode()) {
            // In room mode, neither the shared flag nor the start record is touched.
            return false;
        }
        
        // 主持人首次加入时只执行一次 1代表AICPM，2表示AIQuery
        if (isHost && !ConfMultiInstStorageManagerForJava.getSharedStorage().isSummaryOriginalHostJoined() && !ConfHelper2.isSmartSummaryOn()) {
            // summary 关闭时只设置标识，不自动处理
            ConfMultiInstStorageManagerForJava.getSharedStorage().setSummaryOriginalHostJoined(true);
            return false;
        }
        // Only a host whose flag is still unset gets here, and summary must be on, because the
        // branch above caught the off case.
        if(isHost && !ConfMultiInstStorageManagerForJava.getSharedStorage().isSummaryOriginalHostJoined()){
            // summary 打开时需要同意
            ConfInstMgr.getInstance().getDefaultConfContext().agreeSmartSummaryDisclaimer(true);
            // The flag is set after agreeing, which makes this path run once.
            ConfMultiInstStorageManagerForJava.getSharedStorage().setSummaryOriginalHostJoined(true);
            return true;
        }

        // 如果当前操作记录为 open，则自动同意免责
        if(MeetingSDKMgr.INSTANCE.getSdkContainer().getUniversalUi().getFeatureUi().getStartFeatureByMyself(1)){
            ConfInstMgr.getInstance().getDefaultConfContext().agreeSmartSummaryDisclaimer(true);
            MeetingSDKMgr.INSTANCE.getSdkContainer().getUniversalUi().getFeatureUi().setStartFeatureByMyself(1, false);
            return true;
        }
        return false;
    }
    
    /**
     * 关闭AI Companion功能
     * @param mask AICPM 32，AICOMPANION 64
     * @param recursive 传给底层关闭接口的标志
     * @return 操作结果
     */
    public static boolean turnOffAiCompanion(int mask,boolean recursive) {
        // AICPM 32，AICOMPANION 64
        IDefaultConfStatus defaultConfStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        // Returns before any stop record is written.
        if (defaultConfStatus == null) {
            return false;
        }
        
        // 1:AICPM 2:AICOMPANION 记录两项关闭操作
       MeetingSDKMgr.INSTANCE.getSdkContainer().getUniversalUi().getFeatureUi().setStopFeatureByMyself(2, true);
       MeetingSDKMgr.INSTANCE.getSdkContainer().getUniversalUi().getFeatureUi().setStopFeatureByMyself(1, true);
       // A host or co-host goes through a different native call than an attendee; mask and
       // recursive are passed through unchanged in both cases.
       if(ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().isHostCoHost()){
           return defaultConfStatus.turnOffAICompanionByHostCohost(mask,recursive);
       }else {
           return defaultConfStatus.turnOffAICompanionByAttendee(mask,recursive);
       }
    }
    
    /**
     * 设置会议查询功能状态
     * @param enabled true表示开启，false表示关闭
     * @return 操作结果
     */
    public static boolean setEnabled(boolean enabled) {
        // Returns before recording intent when there is no status object.
        IDefaultConfStatus defaultConfStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (defaultConfStatus == null) {
            return false;
        }
        // 记录操作意图
        if (enabled) {
            // Query uses index 2; agreeQueryDisclaimerIfNeeded reads this start record and then
            // clears it.
            MeetingSDKMgr.INSTANCE.getSdkContainer().getUniversalUi().getFeatureUi().setStartFeatureByMyself(2, true);
        } else {
            MeetingSDKMgr.INSTANCE.getSdkContainer().getUniversalUi().getFeatureUi().setStopFeatureByMyself(2, true);
        }
        // The record stays set even if the status change reports false.
        return defaultConfStatus.changeMeetingQueryStatus(enabled);
    }

    /**
     * 如果需要，自动同意会议查询免责声明
     *
     * @return true表示已自动同意免责声明；false表示未处理
     */
    public static boolean agreeQueryDisclaimerIfNeeded() {
        // Same order as the summary check. Here, though, room mode is tested before isHost is
        // read.
        if (!ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected()) {
            return false;
        }
        // 房间模式不自动调用
        if (ConfHelper2.isInRoomMode()) {
            return false;
        }
        boolean isHost = ConfHelper2.isHost();
        // 主持人首次加入时只执行一次 1代表AICPM，2表示AIQuery
        if (isHost && !ConfMultiInstStorageManagerForJava.getSharedStorage().isAICompinoinOriginalHostJoined() && !ConfHelper2.isMeetingQueryOn()) {
            // query 关闭时只设置标识，不自动处理
            ConfMultiInstStorageManagerForJava.getSharedStorage().setAICompinoinOriginalHostJoined(true);
            return false;
        }
        if(isHost && !ConfMultiInstStorageManagerForJava.getSharedStorage().isAICompinoinOriginalHostJoined()){
            // query 打开时需要同意
            ConfInstMgr.getInstance().getDefaultConfContext().agreeQueryDisclaimer(true);
            // The flag is set after agreeing, which makes this host path run once.
            ConfMultiInstStorageManagerForJava.getSharedStorage().setAICompinoinOriginalHostJoined(true);
            return true;
        }
        // 如果当前操作记录为 open，则自动同意免责
        if(MeetingSDKMgr.INSTANCE.getSdkContainer().getUniversalUi().getFeatureUi().getStartFeatureByMyself(2)){
            ConfInstMgr.getInstance().getDefaultConfContext().agreeQueryDisclaimer(true);
            MeetingSDKMgr.INSTANCE.getSdkContainer().getUniversalUi().getFeatureUi().setStartFeatureByMyself(2, false);
            return true;
        }
        return false;
    }

    // ---- added by helper C (callers: conference MeetingStatusContainer, LiveNotesUtils) ----

    /** The meeting starts the AI Companion (its summary) automatically. */
    public static boolean isAutoStartEnabled() {
        com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext context =
                com.belrozo.videobox.conference.module.confinst.ConfInstMgr.getInstance().getDefaultConfContext();
        // A null context counts as auto-start being off.
        return context != null && context.isAutoStartSummaryEnabled();
    }

    /** The AI Companion panel (AIC+) is enabled, as the chat AI service reports it. */
    public static boolean isAicPlusEnabled() {
        // Forwards directly to the AicPtManager singleton.
        return us.zoom.aicplus.pt.mgr.AicPtManager.getInstance().isEnabled();
    }
}

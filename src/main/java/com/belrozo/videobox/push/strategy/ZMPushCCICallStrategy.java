/*
 * Handles pushes whose "ccibody" entry holds a CCI JSON body. execute ignores tablets and logs the
 * message metadata. It shows a notification for "miss_call" and "auto_offline"; for any other
 * action it stamps "callRecvTs" with the receive time and passes the re-serialized JSON to
 * parseCCICall. That method builds a CCICallInfo with Gson and fills the task sid, payload, queue
 * and caller fields. It marks the info as coming from a push, then cancels or hands over the call
 * according to its action and whether the mainboard is initialized. Failures are caught and
 * logged.
 */
package com.belrozo.videobox.push.strategy;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.belrozo.cmmlib.MemLogEx;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ZMFirebaseMessagingService;
import com.belrozo.videobox.cci.NosCciManager;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.ptapp.PTRingMgr;
import com.belrozo.videobox.util.NotificationMgr;

import java.util.Map;

import org.json.JSONObject;

import us.zoom.core.data.CCICallInfo;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.log.PushCallLogger;
import us.zoom.zphone.zpbx.ui.PBXJobService;

/**
 * Strategy pattern for CCI Push.
 */
public class ZMPushCCICallStrategy extends ZMPushBaseStrategy {
    
    private static final String logTag = "ZMPushCCICallStrategy";
    private static final long serialVersionUID = 1;
    
    private void parseCCICall(Context context, String pbxbody) {
        ZMFirebaseMessagingService.PushLog.logInfo(logTag, "parseCCICall");
        if (TextUtils.isEmpty(pbxbody)) {
            ZMFirebaseMessagingService.PushLog.logInfo(logTag, "parseCCICall pbxbody is empty");
            return;
        }
        
        try {
            final Gson gson = new Gson();
            
            // A null result is logged and the body is dropped.
            CCICallInfo cciCallInfo = gson.fromJson(pbxbody, CCICallInfo.class);
            if (cciCallInfo == null) {
                ZMFirebaseMessagingService.PushLog.logInfo(logTag, "parseCCICall can not get CCICallInfo");
                return;
            }
            
            // The inner try keeps taskSid and payload set even when the attributes string is not
            // valid JSON. The payload is the full body, including the added callRecvTs.
            if (cciCallInfo.getTask() != null) {
                cciCallInfo.setTaskSid(cciCallInfo.getTask().getReservation_id());
                cciCallInfo.setPayload(pbxbody);
                try {
                    String attributes = cciCallInfo.getTask().getAttributes();
                    JSONObject jsonObject = new JSONObject(attributes);
                    cciCallInfo.setToQueue(jsonObject.optString("queueName"));
                    cciCallInfo.setFromName(jsonObject.optString("customerName"));
                    cciCallInfo.setFromLocation(jsonObject.optString("customerLocation"));
                    
                    // The caller number comes from the info's own E123 value, not from attributes.
                    // It sits inside the inner try, so an attributes failure leaves it unset.
                    String e123 = cciCallInfo.getE123();
                    cciCallInfo.setFrom(e123);
                } catch (Exception e) {
                    ZMFirebaseMessagingService.PushLog.logInfo(logTag, "parseCCICall can not get queueName");
                }
            }
            MemLogEx.memlog("2EUHLX7vEMi", 1011, 2, "ZMPushCCICallStrategy parseCCICall: TaskSid", cciCallInfo.getTaskSid(), ", action:", cciCallInfo.getAction());
            cciCallInfo.setFromPush(true);

            // Actions other than "cancel_call" and "incoming_call" stop here with nothing done.
            if (StringUtils.isSameString("cancel_call", cciCallInfo.getAction())) {
                // The manager is told only when the mainboard is initialized, but the ring and the
                // notification below are stopped in every case.
                if (ZmMainBoardMgr.getMainboard() != null && ZmMainBoardMgr.getMainboard().isInitialized()) {
                    NosCciManager.getInstance().cancelIncomingCall(cciCallInfo);
                }
                // Posts stopRing to the main thread, and calls it directly only when no main
                // looper is available.
                if (Looper.getMainLooper() != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            PTRingMgr.getInstance().stopRing();
                        }
                    });
                } else {
                    PTRingMgr.getInstance().stopRing();
                }
                // Uses the application's global context, not the context passed in.
                NotificationMgr.cancelCCIIncomeNotification(VideoBoxApplication.getGlobalContext());
            } else if (StringUtils.isSameString("incoming_call", cciCallInfo.getAction())) {
                // An initialized mainboard handles the call as a possible duplicate. Otherwise job
                // id 1 is scheduled and the call is handed to the NOS path as new.
                if (ZmMainBoardMgr.getMainboard() != null && ZmMainBoardMgr.getMainboard().isInitialized()) {
                    NosCciManager.getInstance().handleDuplicateNewCall(cciCallInfo);
                } else {
                    ZMFirebaseMessagingService.PushLog.logInfo(logTag, "parseCCICall not init");
                    if (ZmOsUtils.isAtLeastO()) {
                        scheduleJob(context, 1);
                    }
                    NosCciManager.getInstance().handleNewNosCall(cciCallInfo);
                }
            }

        } catch (Exception e) {
            ZMFirebaseMessagingService.PushLog.logException(logTag, e, "parseCCICall");
        }
    }
    
    @Override
    public void execute(Context context, Map<String, String> dataMap, RemoteMessage remoteMessage) {
        // On tablets, every CCI push is ignored, including the notices.
        if (ZmDeviceUtils.isTabletNew()) {
            return;
        }
        
        String cciBody = dataMap.get("ccibody");
        if (!StringUtils.isEmptyOrNull(cciBody)) {
            try {
                String msg = logTag + " from cci messageId=" + remoteMessage.getMessageId() + ", priority=" + remoteMessage.getPriority() + ", originalPri=" + remoteMessage.getOriginalPriority();
                PushCallLogger.getInstance().printPushCallLog(0, StringUtils.safeString(remoteMessage.getMessageId()), StringUtils.safeString(remoteMessage.getMessageId()), msg, 0);
                MemLogEx.memlog("2EyLx1YCokq", 1011, 2, "ZMPushCCICallStrategy.execute", ",messageId=", remoteMessage.getMessageId(), ", priority=", remoteMessage.getPriority(), ", originalPri=", remoteMessage.getOriginalPriority());
                JSONObject jsonObject = new JSONObject(cciBody);
                String action = jsonObject.optString("action");
                // Compared case-insensitively. Both notices use the same title and differ only in
                // their text.
                if ("miss_call".equalsIgnoreCase(action)) {
                    NotificationMgr.showCciNotification(context, context.getString(R.string.zm_cci_incoming_notification_msg_829687), context.getString(R.string.zm_notification_cci_miss_call_865776), true);
                } else if ("auto_offline".equalsIgnoreCase(action)) {
                    NotificationMgr.showCciNotification(context, context.getString(R.string.zm_cci_incoming_notification_msg_829687), context.getString(R.string.zm_notification_cci_auto_offline_865802), true);
                } else {
                    // The receive time is in epoch milliseconds. It is added to the JSON before
                    // re-serializing, so parseCCICall and the stored payload both see it.
                    jsonObject.put("callRecvTs", System.currentTimeMillis());
                    parseCCICall(context, jsonObject.toString());
                }
            } catch (Exception e) {
                ZMFirebaseMessagingService.PushLog.logInfo(logTag, e.getMessage());
            }
        }
        ZMFirebaseMessagingService.PushLog.logInfo(logTag, "push cci phone finish");
    }
    
    @Override
    public String getServerPushTag() {
        return "ccibody";
    }
    
    /**
     * Asks for PBXJobService to run within about 100 ms. A null context or a missing scheduler
     * service schedules nothing.
     */
    private void scheduleJob(Context context, int jobId) {
        if (ZmOsUtils.isAtLeastO()) {
            if (context == null) {
                return;
            }
            
            JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
            JobInfo.Builder builder = new JobInfo.Builder(jobId, new ComponentName(context,
                PBXJobService.class));
            builder.setOverrideDeadline(100);
            if (jobScheduler != null) {
                jobScheduler.schedule(builder.build());
            }
        }
    }

    /**
     * Unlike the Avaya strategy, CCI pushes request recovery to auto-login.
     */
    @Override
    protected boolean isNeedRecoveryToAutoLogin() {
        return true;
    }
}

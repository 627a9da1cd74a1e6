/*
 * Turns an Avaya push, whose "avayaPush" data entry holds a JSON body with a "telephony" section,
 * into an incoming-call, call-cancel or pickup-group action. execute checks the entry and the
 * "time" value, logs the message metadata, and passes the body and the parsed push time to
 * parseAvayaTelephony. That method reads the content timestamp as UTC, stores the raw body with
 * the PSI push manager, then branches on which telephony key is present. Incoming calls go
 * straight to the manager when the mainboard is initialized; otherwise a job is scheduled and the
 * call is handled in the background. Cancellations are mapped back to a session id by trace id;
 * pickup-group alerts raise a notification and reach the Avaya helper. Parse errors are caught and
 * only logged.
 */
package com.belrozo.videobox.push.strategy;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;
import com.belrozo.cmmlib.MemLogEx;
import com.belrozo.videobox.SdkModeChecker;
import com.belrozo.videobox.ZMFirebaseMessagingService;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.util.NotificationMgr;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import us.zoom.business.utils.NotificationUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.log.PushCallLogger;
import us.zoom.zphone.server.NosCancelSIPCallItem;
import us.zoom.zphone.server.NosSIPCallItem;
import us.zoom.zphone.zpbx.ui.PBXJobService;
import us.zoom.zphone.zpsi.CmmPSINosManager;
import us.zoom.zphone.zpsi.server.avaya.CmmAvayaServiceHelper;

/**
 * Strategy pattern for Avaya Push.
 */
public class ZMPushAvayaCallStrategy extends ZMPushCallStrategy {
    
    private static final String logTag = "ZMPushAvayaCallStrategy";
    private static final long serialVersionUID = 1;
    
    /**
     * Does nothing in SDK mode or on an empty body. pushTimestamp is the push's "time" value in
     * milliseconds and only feeds the elapsed-time logs.
     */
    private void parseAvayaTelephony(Context context, String pbxbody, long pushTimestamp) {
        if (SdkModeChecker.isSDKMode()) {
            return;
        }
        
        ZMFirebaseMessagingService.PushLog.logInfo(logTag, "parseAvayaTelephony");
        if (TextUtils.isEmpty(pbxbody)) {
            ZMFirebaseMessagingService.PushLog.logInfo(logTag, "parseAvayaTelephony pushBody is empty");
            return;
        }
        
        try {
            JSONObject avayaBody = new JSONObject(pbxbody);
            // optJSONObject yields null when "content" is absent or not an object, so that case
            // returns quietly. A missing "timeStamp" or "telephony" makes getString/getJSONObject
            // throw instead, and the outer catch only logs it.
            JSONObject content = avayaBody.optJSONObject("content");
            if (content == null) {
                return;
            }
            String timeStamp = content.getString("timeStamp");
            JSONObject telephonyJSON = content.getJSONObject("telephony");
            // Stays 0 when the timestamp string is empty, and then every "elapse" figure below
            // equals the current epoch time.
            long timeStampMills = 0;
            if (!timeStamp.isEmpty()) {
                // Expects millisecond precision and a literal Z, and reads the value in GMT so the
                // device's time zone does not shift it. A string in any other shape throws
                // ParseException, which ends up in the outer catch.
                SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                utcFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                Date utcDate = utcFormat.parse(timeStamp);
                if (utcDate != null) {
                    timeStampMills = utcDate.getTime();
                }
            }
            
            // Saved before the branch, so cancel and pickup bodies are stored too.
            CmmPSINosManager.getInstance().savePushBody(pbxbody);
            
            // Keys are tested in order, and only the first one present is handled. A telephony
            // object holding none of the three keys is stored and otherwise ignored.
            if (telephonyJSON.has("incomingCall")) {
                JSONObject callNotification = telephonyJSON.getJSONObject("incomingCall");
                
                NosSIPCallItem item = new NosSIPCallItem();
                // globalSessionId becomes the sid and callId the trace id. Both use getString, so
                // a push lacking either one throws and is dropped.
                item.setSid(callNotification.getString("globalSessionId"));
                item.setTraceId(callNotification.getString("callId"));
                item.setFromName(callNotification.optString("callingName"));
                item.setFromExtName(item.getFromName());
                // Keeps only the SIP user part, for example "sip:1001@pbx" gives "1001". A number
                // that is not a sip/sips URI gives null and fails the check below.
                item.setFrom(extractSipUser(callNotification.optString("callingNumber")));
                item.setTimestamp(timeStampMills);
                
                // Both differences are in milliseconds. The first compares the server's clock with
                // the device's, so it can be negative when the clocks disagree.
                long timeElapsed = System.currentTimeMillis() - item.getTimestamp();
                long pushTime = System.currentTimeMillis() - pushTimestamp;
                
                String msg = "ZMPushAvayaCallStrategy.parseAvayaTelephony,incoming_call"
                    + ",xmpp:" + pushTimestamp
                    + ",xmppElapse:" + pushTime
                    + ", Avaya:" + item.getTimestamp() + ",Avaya elapse:" + timeElapsed;
                PushCallLogger.getInstance().printPushCallLog(0, item.getSid(), item.getTraceId(), msg, timeElapsed);
                MemLogEx.memlog("2EyLUAXrCZl", 1010, 2, "ZMPushAvayaCallStrategy.parseAvayaTelephony,incoming_call", ",sid=", StringUtils.safeString(item.getSid()), ",traceId", StringUtils.safeString(item.getTraceId()), ",xmpp=", pushTimestamp, ",xmppElapse=", pushTime, ",timeStamp=", item.getTimestamp(), ",avayaElapse=", timeElapsed);
                
                // The check comes after the logging, so a malformed push still leaves its timing
                // in the logs.
                if (TextUtils.isEmpty(item.getFrom()) || TextUtils.isEmpty(item.getSid())) {
                    ZMFirebaseMessagingService.PushLog.logError(logTag, "parseAvayaTelephony with error format");
                    return;
                }
                
                boolean isMainboardInit = ZmMainBoardMgr.getMainboard() != null && ZmMainBoardMgr.getMainboard().isInitialized();
                MemLogEx.memlog("2EyLUAXrCZm", 1010, 2, "ZMPushAvayaCallStrategy.parseAvayaTelephony,incoming_call", ",sid=", StringUtils.safeString(item.getSid()), ",traceId", StringUtils.safeString(item.getTraceId()), ",mainBoardInited=", isMainboardInit);
                
                if (isMainboardInit) {
                    PushCallLogger.getInstance().printPushCallLog(0, item.getSid(), item.getTraceId(), "[ZMPushAvayaCallStrategy]parseAvayaTelephony,Mainboard.inited");
                    CmmPSINosManager.getInstance().handleIncomingPushCall(item);
                } else {
                    PushCallLogger.getInstance().printPushCallLog(0, item.getSid(), item.getTraceId(), "[ZMPushAvayaCallStrategy]parseAvayaTelephony,not Mainboard.inited");
                    ZMFirebaseMessagingService.PushLog.logInfo(logTag, "CmmSIPCallManager not init");
                    // Job id 1 starts PBXJobService before background handling. JobScheduler
                    // replaces a pending job with the same id, and the CCI strategy schedules the
                    // same id.
                    if (ZmOsUtils.isAtLeastO()) {
                        scheduleJob(context, 1);
                    }
                    // onBackgroundCallHandled runs only when background handling accepts the call.
                    // A refusal is just logged, at level 2.
                    if (CmmPSINosManager.getInstance().handleIncomingPushCallInBG(item)) {
                        CmmPSINosManager.getInstance().onBackgroundCallHandled();
                        PushCallLogger.getInstance().printPushCallLog(0, item.getSid(), item.getTraceId(), "[ZMPushAvayaCallStrategy]parseAvayaTelephony,handleIncomingPushCallInBG");
                        MemLogEx.memlog("2EyLUAXrCZn", 1010, 2, "ZMPushAvayaCallStrategy.parseAvayaTelephony,handleIncomingPushCallInBG", ",sid=", StringUtils.safeString(item.getSid()), ",traceId=", StringUtils.safeString(item.getTraceId()), ",mainBoardInited=", isMainboardInit);
                    } else {
                        PushCallLogger.getInstance().printPushCallLog(2, item.getSid(), item.getTraceId(), "[ZMPushAvayaCallStrategy]parseAvayaTelephony,not handleIncomingPushCallInBG");
                        MemLogEx.memlog("2EyLUAXrCZo", 1010, 2, "ZMPushAvayaCallStrategy.parseAvayaTelephony,!handleIncomingPushCallInBG", ",sid=", StringUtils.safeString(item.getSid()), ",traceId=", StringUtils.safeString(item.getTraceId()), ",mainBoardInited=", isMainboardInit);
                    }
                }
                ZMFirebaseMessagingService.PushLog.logInfo(logTag, String.format("parseAvayaTelephony , show incoming call from:%s", item.getFrom()));
            } else if (telephonyJSON.has("callCancelled")) {
                JSONObject callCancelled = telephonyJSON.getJSONObject("callCancelled");
                
                NosCancelSIPCallItem item = new NosCancelSIPCallItem();
                item.setTimestamp(timeStampMills);
                // The push's callId is the trace id of the earlier incoming call. findSidByTraceId
                // maps it back to the sid kept for that call.
                item.setMessage(callCancelled.getString("callId"));
                item.setCallId(CmmPSINosManager.getInstance().findSidByTraceId(item.getMessage()));
                
                long timeElapsed = System.currentTimeMillis() - item.getTimestamp();
                long pushTime = System.currentTimeMillis() - pushTimestamp;
                String msg = "[ZMFirebaseMessagingService]parseAvayaTelephony,cancel_call" + ",xmpp:" + pushTimestamp + ",xmpp elapse:" + pushTime + ",pbx:" + item.getTimestamp() + ",pbx elapse:" + timeElapsed;
                PushCallLogger.getInstance().printPushCallLog(1, item.getCallId(), item.getMessage(), msg, timeElapsed);
                MemLogEx.memlog("2EyLUAY8nho", 1010, 2, "ZMPushAvayaCallStrategy.parseAvayaTelephony,cancel_call", ",sid=", StringUtils.safeString(item.getCallId()), ",traceId", StringUtils.safeString(item.getMessage()), ",xmpp=", pushTimestamp, ",xmppElapse=", pushTime, ",timeStamp=", item.getTimestamp(), ",avayaElapse=", timeElapsed);
                
                // Records the trace id, not the looked-up sid, before the cancel is carried out.
                CmmPSINosManager.getInstance().addProcessedSid(item.getMessage());
                MemLogEx.memlog("2EyLUAY8nhp", 1010, 2, "ZMPushAvayaCallStrategy.parseAvayaTelephony,cancel_call", ",sid=", StringUtils.safeString(item.getCallId()), ",traceId", StringUtils.safeString(item.getMessage()));
                
                CmmPSINosManager.getInstance().cancelNosSIPCall(item);
                PushCallLogger.getInstance().printPushCallLog(1, item.getCallId(), item.getMessage(), "[ZMPushAvayaCallStrategy]parseAvayaTelephony,CmmAvayaNosManager.getInstance().isCancelNosSIPCall(item)");
                
                // Cancellations use job id 2, so they do not replace a pending incoming-call job.
                if (ZmOsUtils.isAtLeastO()) {
                    this.scheduleJob(context, 2);
                }
                ZMFirebaseMessagingService.PushLog.logInfo(logTag, "parseAvayaTelephony cancelNosSIPCall " + item.getCallId());
            } else if (telephonyJSON.has("incomingPickupGroupCall")) {
                JSONObject parameters = telephonyJSON.getJSONObject("incomingPickupGroupCall");
                // Matched case-insensitively. A missing alertType reads as "" and, like any other
                // value, takes the dismiss branch.
                String alertType = parameters.optString("alertType");
                if (alertType.equalsIgnoreCase("visual") || alertType.equalsIgnoreCase("audio") || alertType.equalsIgnoreCase("basic")) {
                    // try show notification
                    if (context != null) {
                        String caller = parameters.optString("callingNumber");
                        // The name falls back to the number when the name key is absent.
                        String callerName = parameters.optString("callingName", caller);
                        String called = parameters.optString("calledNumber");
                        String calledName = parameters.optString("calledName", called);
                        // The notification needs both names non-empty, but the helper is told
                        // about the call either way. With a null context, neither happens.
                        if (!calledName.isEmpty() && !callerName.isEmpty()) {
                            String title = context.getString(R.string.zm_psi_avaya_pick_up_group_notification_917955, calledName);
                            
                            NotificationUtils.NotificationInfo callInfo = new NotificationUtils.NotificationInfo(title, callerName);
                            NotificationMgr.showPickupGroupNotification(context, callInfo);
                        }
                        
                        // 2 is passed for "visual", and 3 for "audio" or "basic".
                        CmmAvayaServiceHelper.getInstance().onIncomingPickupGroupCall(callerName, caller, calledName, called, alertType.equalsIgnoreCase("visual")? 2 : 3);
                    }
                } else {
                    CmmAvayaServiceHelper.getInstance().dismissPickupGroupCall();
                }
                
                // A missing callId reads as "", and the log entry then carries empty ids.
                String callId = parameters.optString("callId");
                long timeElapsed = System.currentTimeMillis() - timeStampMills;
                long pushTime = System.currentTimeMillis() - pushTimestamp;
                String msg = "[ZMFirebaseMessagingService]parseAvayaTelephony,cancel_call" + ",xmpp:" + pushTimestamp + ",xmpp elapse:" + pushTime + ",pbx:" + timeStamp + ",pbx elapse:" + timeElapsed;
                PushCallLogger.getInstance().printPushCallLog(-1, callId, callId, msg, timeElapsed);
            }
        } catch (Exception e) {
            ZMFirebaseMessagingService.PushLog.logException(logTag, e, "onMessageReceived");
        }
    }
    
    /**
     * Returns after logging unless "avayaPush" contains the substring "telephony" and a "time"
     * entry exists. A non-numeric time makes Long.parseLong throw, and only the exception message
     * is logged. The closing log line runs on every path.
     */
    @Override
    public void execute(Context context, Map<String, String> dataMap, RemoteMessage remoteMessage) {
        initMainBoardInStrategy();
        
        String avayaPush = dataMap.get("avayaPush");
        if (!StringUtils.isEmptyOrNull(avayaPush) && avayaPush.contains("telephony")) {
            String time = dataMap.get("time");
            if (time != null) {
                try {
                    String msg = logTag + " ,messageId=" + remoteMessage.getMessageId() + ", priority=" + remoteMessage.getPriority() + ", originalPri=" + remoteMessage.getOriginalPriority();
                    PushCallLogger.getInstance().printPushCallLog(0, StringUtils.safeString(remoteMessage.getMessageId()), StringUtils.safeString(remoteMessage.getMessageId()), msg, 0);
                    MemLogEx.memlog("2EyLUAXrCZk", 1010, 2, "ZMPushAvayaCallStrategy.execute", ", messageId=", remoteMessage.getMessageId(), ", priority=", remoteMessage.getPriority(), ", originalPri=", remoteMessage.getOriginalPriority());
                    parseAvayaTelephony(context, avayaPush, Long.parseLong(time));
                } catch (Exception e) {
                    ZMFirebaseMessagingService.PushLog.logInfo(logTag, e.getMessage());
                }
            }
        }
        ZMFirebaseMessagingService.PushLog.logInfo(logTag, "execute avayaPush finish");
    }
    
    /**
     * Matches the data-map key that execute reads.
     */
    @Override
    public String getServerPushTag() {
        return "avayaPush";
    }
    
    private String extractSipUser(final String sip) {
        if(StringUtils.isEmptyOrNull(sip)) {
            return null;
        }
        // Accepts "sip:" or "sips:", then captures everything up to the first "@", which must be
        // present. For example, "sips:alice@host;transport=tls" gives "alice". Input with no "@"
        // gives null.
        Pattern pattern = Pattern.compile("^sips?:([^@]+)@.*$");
        Matcher matcher = pattern.matcher(sip);
        
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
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
     * This strategy asks for no recovery to auto-login; the CCI strategy answers true.
     */
    @Override
    protected boolean isNeedRecoveryToAutoLogin() {
        return false;
    }
}

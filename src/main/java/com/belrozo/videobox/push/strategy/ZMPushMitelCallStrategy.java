/*
 * Turns a "mitelPush" data payload into SIP call handling. execute checks that the payload
 * mentions "content" and that a "time" field exists, logs the receipt, and passes the JSON text
 * with the parsed time to parseMitelTelephony. That method reads event, content and
 * notification.createdOn and stores the raw text with CmmPSINosManager. It then builds a
 * NosSIPCallItem for a new call or a NosCancelSIPCallItem for a cancel. A new call goes to the
 * foreground or background handler depending on whether the main board is initialized, and on
 * Android O and later PBXJobService is scheduled with id 1 for a background call and 2 for a
 * cancel.
 */
package com.belrozo.videobox.push.strategy;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;
import com.belrozo.videobox.ZMFirebaseMessagingService;
import com.belrozo.videobox.SdkModeChecker;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zphone.log.PushCallLogger;
import us.zoom.zphone.server.NosCancelSIPCallItem;
import us.zoom.zphone.server.NosSIPCallItem;
import us.zoom.zphone.zpbx.ui.PBXJobService;
import us.zoom.zphone.zpsi.CmmPSINosManager;

public class ZMPushMitelCallStrategy extends ZMPushCallStrategy {
    private static final String TAG = "ZMPushMitelCallStrategy";

    private static final long serialVersionUID = 1;

    /**
     * Schedules PBXJobService with an override deadline of 100 ms, so it runs within that delay
     * even with no other constraint met; it does nothing below Android O, with a null context, or
     * when no JobScheduler is returned. Scheduling with an id that is already pending replaces
     * that job.
     */
    private void scheduleJob(Context context,int jobId) {
        if (!ZmOsUtils.isAtLeastO()) {
            return;
        }
        if (context == null) {
            return;
        }
        JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
        JobInfo.Builder builder = new JobInfo.Builder(jobId, new ComponentName(context, PBXJobService.class));
        builder.setOverrideDeadline(100);
        if (jobScheduler != null) {
            jobScheduler.schedule(builder.build());
        }
    }

    @Override
    public void execute(Context context, Map<String, String> data, RemoteMessage remoteMessage) {
        // initMainBoardInStrategy runs before parsing; parseMitelTelephony later reads
        // ZmMainBoardMgr to choose between foreground and background handling.
        initMainBoardInStrategy();
        String mitelPush = data.get("mitelPush");
        // The "content" substring test is only a quick filter before the JSON is parsed. A missing
        // time skips parsing, and a non-numeric one throws NumberFormatException, which the catch
        // below only logs.
        if (!StringUtils.isEmptyOrNull(mitelPush) && mitelPush.contains("content")) {
            String time = data.get("time");
            if (time != null) {
                String acceptMsg = "ZMFirebaseMessagingService Message data payload,messageId: " + remoteMessage.getMessageId()
                        + ", priority:" + remoteMessage.getPriority() + "," + remoteMessage.getOriginalPriority();
                try {
                    PushCallLogger.getInstance().printPushCallLog(0, StringUtils.safeString(remoteMessage.getMessageId()),StringUtils.safeString(remoteMessage.getMessageId()), acceptMsg, 0);
                    parseMitelTelephony(context, mitelPush, Long.parseLong(time));
                } catch (Exception e) {
                    ZMFirebaseMessagingService.PushLogger.info(TAG, e.getMessage());
                }
            }
        }
        ZMFirebaseMessagingService.PushLogger.info(TAG, "execute mitelPush finish");
    }

    @Override
    public String getServerPushTag() {
        return "mitelPush";
    }

    @Override
    protected boolean isNeedRecoveryToAutoLogin() {
        return false;
    }

    /**
     * Does nothing in SDK mode or for an empty payload; any JSON, date or handler exception is
     * caught and logged at the end, so the caller never sees it. xmppTimestamp is used only for
     * elapsed-time logging.
     */
    public void parseMitelTelephony(Context context, final String mitelPushContent, long xmppTimestamp) {
        if (SdkModeChecker.isSDKMode()) {
            return;
        }
        ZMFirebaseMessagingService.PushLogger.info(TAG, "parseMitelTelephony");
        if (TextUtils.isEmpty(mitelPushContent)) {
            ZMFirebaseMessagingService.PushLogger.info(TAG, "parseMitelTelephony pushBody is empty");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(mitelPushContent);
            String event = jsonObject.optString("event");
            JSONObject content = jsonObject.optJSONObject("content");
            JSONObject notification = jsonObject.optJSONObject("notification");
            // An event name and a content object are both required; the notification object is
            // optional.
            if (StringUtils.isEmptyOrNull(event) || content == null) {
                return;
            }
            String createdOn = null;
            if (notification != null) {
                createdOn = notification.optString("createdOn");
            }
            // createdOn is read as UTC text of the form yyyy-MM-dd'T'HH:mm:ss.SSS'Z'. When it is
            // absent the timestamp stays 0, and a text in another form throws ParseException,
            // which ends the whole method.
            long createdOnTimeStamp = 0;
            if (!StringUtils.isEmptyOrNull(createdOn)) {
                String pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                Date date = simpleDateFormat.parse(createdOn);
                if (date != null) {
                    createdOnTimeStamp = date.getTime();
                }
            }

            // The raw payload is stored before the event is branched on, so it is saved for events
            // matching neither branch too.
            CmmPSINosManager.getInstance().savePushContent(mitelPushContent);
            if (StringUtils.isSameString(event, "mobilePushNewCall")) {
                NosSIPCallItem nosSIPCallItem = new NosSIPCallItem();
                // getString throws when sip_call_id is absent, aborting the new-call path; the
                // other fields use optString and fall back to empty strings.
                nosSIPCallItem.setSid(content.getString("sip_call_id"));
                nosSIPCallItem.setTraceId(nosSIPCallItem.getSid());
                nosSIPCallItem.setFrom(content.optString("from_number"));
                nosSIPCallItem.setFromName(content.optString("from_name"));
                // An empty from_name falls back to the from number, and the resulting name also
                // fills the extension name.
                if (StringUtils.isEmptyOrNull(nosSIPCallItem.getFromName())) {
                    nosSIPCallItem.setFromName(nosSIPCallItem.getFrom());
                }
                nosSIPCallItem.setFromExtName(nosSIPCallItem.getFromName());
                nosSIPCallItem.setTimestamp(createdOnTimeStamp);

                // Elapsed time since createdOn; if createdOn was absent the timestamp is 0 and
                // this equals the current epoch time.
                long mitelLog = System.currentTimeMillis() - nosSIPCallItem.getTimestamp();
                String acceptMsg = "[ZMFirebaseMessagingService]parseMitelTelephony,incoming_call,xmpp:" + xmppTimestamp
                        + ",xmpp elapse:" + (System.currentTimeMillis() - xmppTimestamp)
                        + ", Mitel:" + nosSIPCallItem.getTimestamp()
                        + ",Mitel elapse:" + mitelLog;
                PushCallLogger.getInstance().printPushCallLog(0, nosSIPCallItem.getSid(),nosSIPCallItem.getTraceId(), acceptMsg, mitelLog);

                // The sid and from number are both required; the check follows the log line, so a
                // malformed push still gets a log entry.
                if (TextUtils.isEmpty(nosSIPCallItem.getFrom()) || TextUtils.isEmpty(nosSIPCallItem.getSid())) {
                    ZMFirebaseMessagingService.PushLogger.error(TAG, "parseMitelTelephony with error format");
                    return;
                }
                // With no main board, or one not yet initialized, the call goes to the background
                // handler and a job is scheduled; otherwise handleIncomingPushCall takes it
                // directly.
                if (ZmMainBoardMgr.getMainboard() == null || !ZmMainBoardMgr.getMainboard().isInitialized()) {
                    PushCallLogger.getInstance().printPushCallLog(0, nosSIPCallItem.getSid(),nosSIPCallItem.getTraceId(), "[ZMFirebaseMessagingService]parseMitelTelephony,not CmmSIPCallManager.isInit()");
                    ZMFirebaseMessagingService.PushLogger.info(TAG, "CmmSIPCallManager not init");
                    if (ZmOsUtils.isAtLeastO()) {
                        scheduleJob(context, 1);
                    }
                    // onBackgroundCallHandled is called only when the background handler accepts
                    // the call; a refusal is only logged.
                    if (CmmPSINosManager.getInstance().handleIncomingPushCallInBG(nosSIPCallItem)) {
                        CmmPSINosManager.getInstance().onBackgroundCallHandled();
                        PushCallLogger.getInstance().printPushCallLog(0, nosSIPCallItem.getSid(),nosSIPCallItem.getTraceId(), "[ZMFirebaseMessagingService]parseMitelTelephony,handleIncomingPushCallInBG");
                    } else {
                        ZMFirebaseMessagingService.PushLogger.info(TAG, "CmmMitelNosManager.getInstance().handleIncomingPushCallInBG is false , sid:" + nosSIPCallItem.getSid());
                        PushCallLogger.getInstance().printPushCallLog(2, nosSIPCallItem.getSid(),nosSIPCallItem.getTraceId(), "[ZMFirebaseMessagingService]parseMitelTelephony,handleIncomingPushCallInBG");
                    }
                } else {
                    PushCallLogger.getInstance().printPushCallLog(0, nosSIPCallItem.getSid(),nosSIPCallItem.getTraceId(), "[ZMFirebaseMessagingService]parseMitelTelephony,CmmSIPCallManager.isInit()");
                    CmmPSINosManager.getInstance().handleIncomingPushCall(nosSIPCallItem);
                }

                ZMFirebaseMessagingService.PushLogger.info(TAG, String.format("parseMitelTelephony , show incoming call from:%s", nosSIPCallItem.getFrom()));
            } else if (StringUtils.isSameString(event, "mobilePushCallCancel")) {
                // Cancel items read sip_call_id with optString, so a missing id gives an empty sid
                // instead of an exception; the action is always "hangup".
                NosCancelSIPCallItem cancelCall = new NosCancelSIPCallItem();
                cancelCall.setSid(content.optString("sip_call_id"));
                cancelCall.setTraceId(cancelCall.getSid());
                cancelCall.setFromName(content.optString("from_name"));
                cancelCall.setFrom(content.optString("from_number"));
                cancelCall.setTimestamp(createdOnTimeStamp);
                cancelCall.setAction("hangup");

                long mitelLog = System.currentTimeMillis() - cancelCall.getTimestamp();
                String acceptMsg = "[ZMFirebaseMessagingService]parseMitelTelephony,cancelCall,xmpp:" + xmppTimestamp
                        + ",xmpp elapse:" + (System.currentTimeMillis() - xmppTimestamp)
                        + ",pbx:" + cancelCall.getTimestamp()
                        + ",pbx elapse:" + mitelLog;
                PushCallLogger.getInstance().printPushCallLog(1, cancelCall.getSid(),cancelCall.getTraceId(), acceptMsg, mitelLog);

                // The sid is marked canceled before the cancel item is dispatched, and the job is
                // scheduled only after both calls.
                CmmPSINosManager.getInstance().markCallCanceled(cancelCall.getSid());
                CmmPSINosManager.getInstance().cancelNosSIPCall(cancelCall);

                PushCallLogger.getInstance().printPushCallLog(1, cancelCall.getSid(),cancelCall.getTraceId(), "[ZMFirebaseMessagingService]parseMitelTelephony,CmmMitelNosManager.getInstance().isCancelNosSIPCall(item)");
                if (ZmOsUtils.isAtLeastO()) {
                    scheduleJob(context, 2);
                }
                ZMFirebaseMessagingService.PushLogger.info(TAG, "parseMitelTelephony cancelNosSIPCall " + cancelCall.getSid());
            }
        } catch (Exception e) {
            ZMFirebaseMessagingService.PushLogger.exception(TAG, e, "onMessageReceived");
        }
    }
}

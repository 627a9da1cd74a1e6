/*
 * Turns the "pbxbody" XML of a push message into an incoming-call or call-cancel item and passes
 * it to the SIP notification manager. execute filters the body by substring, logs message metadata
 * and calls parseSipCall, which is synchronized on the class, so pushes are parsed one at a time.
 * parseSipCall scans for the pbx element and reads its action attribute. It then hands the parser
 * to parseIncomingCall or parseCancelCall, which read the rest of the document into flat item
 * objects. When the mainboard is not initialized, or when a cancel matches, it also schedules a
 * PBXJobService job on Android O and later, and every cancel that is not a duplicate posts a
 * callback to the main thread.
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
import com.belrozo.cmmlib.MemLogEx;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ZMFirebaseMessagingService;
import com.belrozo.videobox.SdkModeChecker;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zphone.CallOptionUtils;
import us.zoom.zphone.log.PushCallLogger;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.NosCancelSIPCallItem;
import us.zoom.zphone.server.NosSIPCallItem;
import us.zoom.zphone.zpbx.CmmSIPNosManager;
import us.zoom.zphone.zpbx.ui.PBXJobService;

public class ZMPushPhonePBXCallStrategy extends ZMPushCallStrategy {
    private static final long serialVersionUID = 1L;
    private static final String logTag = "ZMPushPhonePBXCallParseStrategy";

    /**
     * Starts from the event the caller already read after the pbx start tag and walks to the end
     * of the document. Each start tag with non-empty text is treated as a field, and nesting is
     * not tracked. Unknown tags and empty values are skipped, and a repeated tag overwrites the
     * earlier value.
     */
    private static NosCancelSIPCallItem parseCancelCall(XmlPullParser parser, int event) throws Exception {
        NosCancelSIPCallItem item = new NosCancelSIPCallItem();
        while (event != XmlPullParser.END_DOCUMENT) {
            switch (event) {
                case XmlPullParser.START_TAG:
                    String tag = parser.getName();
                    if (TextUtils.isEmpty(tag)) {
                        break;
                    }
                    String value;
                    // nextText leaves the parser on the element's end tag, so the next() at the
                    // bottom of the loop moves past it. An element that has child elements makes
                    // nextText throw, which ends the whole parse in the catch of parseSipCall.
                    value = parser.nextText();
                    if (TextUtils.isEmpty(value)) {
                        break;
                    }
                    if ("sid".equals(tag)) {
                        item.setSid(value);
                    } else if ("reason".equals(tag)) {
                        item.setAction(value);
                    } else if ("platformType".equals(tag)) {
                        item.setPlatformType(value);
                    } else if ("platformInstanceId".equals(tag)) {
                        item.setPlatformInstanceId(value);
                    } else if ("traceId".equals(tag)) {
                        item.setTraceId(value);
                    } else if ("timestamp".equals(tag)) {
                        try {
                            // Scales seconds to milliseconds so the value can be subtracted from
                            // System.currentTimeMillis; for example "12" becomes 12000. A
                            // non-numeric value leaves the timestamp as the item's default.
                            item.setTimestamp(Long.parseLong(value) * 1000);
                        } catch (Exception e) {
                        }
                    } else if ("from".equals(tag)) {
                        item.setFrom(value);
                    } else if ("fromName".equals(tag)) {
                        item.setFromName(value);
                    }
                    break;
                // End tags, text and other events need no handling here; the loop just advances.
                case XmlPullParser.END_TAG:
                    break;
                default:
                    break;
            }
            event = parser.next();
        }
        return item;
    }

    /**
     * Uses the same scanning scheme as parseCancelCall but fills a NosSIPCallItem with the larger
     * incoming-call field set. Numeric fields that fail to parse are left at their defaults
     * without any report, so a bad callType or spamType never aborts the call.
     */
    private static NosSIPCallItem parseIncomingCall(XmlPullParser parser, int event) throws Exception {
        NosSIPCallItem sipCallItem = new NosSIPCallItem();
        while (event != XmlPullParser.END_DOCUMENT) {
            switch (event) {
                case XmlPullParser.START_TAG:
                    String tag = parser.getName();
                    if (TextUtils.isEmpty(tag)) {
                        break;
                    }
                    String value;
                    value = parser.nextText();
                    if (TextUtils.isEmpty(value)) {
                        break;
                    }
                    if ("extensionId".equals(tag)) {
                        sipCallItem.setExtensionId(value);
                    } else if ("serverId".equals(tag)) {
                        sipCallItem.setServerId(value);
                    } else if ("from".equals(tag)) {
                        sipCallItem.setFrom(value);
                    } else if ("fromName".equals(tag)) {
                        sipCallItem.setFromName(value);
                    } else if ("to".equals(tag)) {
                        sipCallItem.setTo(value);
                    } else if ("sid".equals(tag)) {
                        sipCallItem.setSid(value);
                    } else if ("domainName".equals(tag)) {
                        sipCallItem.setDomainName(value);
                    } else if ("timestamp".equals(tag)) {
                        try {
                            // Same seconds-to-milliseconds scaling as in the cancel parser, so
                            // parseSipCall can compute the elapsed time against the current clock.
                            sipCallItem.setTimestamp(Long.parseLong(value) * 1000);
                        } catch (Exception e) {
                        }
                    } else if ("siplb".equals(tag)) {
                        sipCallItem.setSiplb(value);
                    } else if ("traceId".equals(tag)) {
                        sipCallItem.setTraceId(value);
                    } else if ("calledNumber".equals(tag)) {
                        sipCallItem.setCalledNumber(value);
                    } else if ("thirdtype".equals(tag)) {
                        sipCallItem.setThirdtype(NosSIPCallItem.parseThirdType(value));
                    } else if ("thirdname".equals(tag)) {
                        sipCallItem.setThirdname(value);
                    } else if ("thirdnumber".equals(tag)) {
                        sipCallItem.setThirdnumber(value);
                    } else if ("callType".equals(tag)) {
                        try {
                            sipCallItem.setCallType(Integer.parseInt(value));
                        } catch (Exception e) {
                        }
                    } else if ("number".equals(tag)) {
                        sipCallItem.setNumber(value);
                    } else if ("geoLocation".equals(tag)) {
                        sipCallItem.setGeoLocation(value);
                    } else if ("addressType".equals(tag)) {
                        try {
                            sipCallItem.setAddressType(Integer.parseInt(value));
                        } catch (Exception e) {
                        }
                    } else if ("threatCall".equals(tag)) {
                        try {
                            sipCallItem.setThreatType(Integer.parseInt(value));
                        } catch (Exception e) {
                        }
                    } else if ("spamType".equals(tag)) {
                        try {
                            sipCallItem.setSpamType(Integer.parseInt(value));
                        } catch (Exception e) {
                        }
                    } else if ("fromLocation".equals(tag)) {
                        sipCallItem.setFromLocation(value);
                    } else if ("fromExtName".equals(tag)) {
                        sipCallItem.setFromExtName(value);
                    } else if ("toLineId".equals(tag)) {
                        sipCallItem.setToLineId(value);
                    } else if ("redirectInfo".equals(tag)) {
                        sipCallItem.setRedirectInfo(NosSIPCallItem.RedirectInfo.parseFromFormData(value));
                    } else if ("attestLevel".equals(tag)) {
                        sipCallItem.setAttestLevel(NosSIPCallItem.parseAttestLevel(value));
                    } else if ("callOption".equals(tag)) {
                        try {
                            // The raw option bits are stored, and the same value is tested with
                            // CallOptionUtils to set the call-queue-callback flag, so the two
                            // always agree. A non-numeric value sets neither.
                            long callOption = Long.parseLong(value);
                            sipCallItem.setCallOptions(callOption);
                            sipCallItem.setCallQueueCallback(CallOptionUtils.isCallQueueCallback(callOption));
                        } catch (Exception e) {
                        }
                    } else if ("fromE123".equals(tag)) {
                        sipCallItem.setFromE123(value);
                    } else if ("x_incoming_info".equals(tag)) {
                        sipCallItem.setxIncomeInfo(value);
                        // Runs right after xIncomeInfo is stored, so it happens only when that tag
                        // carries text, and it runs again for each repeat of the tag.
                        sipCallItem.initPushCallPathNode();
                    }
                    break;
                case XmlPullParser.END_TAG:
                    break;
                default:
                    break;
            }
            event = parser.next();
        }
        return sipCallItem;
    }

    /**
     * Returns without parsing in SDK mode or when the body is empty. Because the method is static
     * synchronized, concurrent pushes wait on the class lock. fromSource is copied only onto
     * cancel items; execute passes 1. serverTimestamp is subtracted directly from
     * currentTimeMillis, so it must be in milliseconds.
     */
    public synchronized static void parseSipCall(Context context, String pushFrom,
                                                 long serverTimestamp, int fromSource) {
        VideoBoxApplication.getNonNullSelfInstance();
        if (SdkModeChecker.isSDKMode()) {
            return;
        }
        final long threadId = Thread.currentThread().getId();
        ZMFirebaseMessagingService.ZMLog.info(logTag, "parseSipCall, thread:" + threadId);
        if (TextUtils.isEmpty(pushFrom)) {
            ZMFirebaseMessagingService.ZMLog.info(logTag, "parseSipCall pbxbody is empty");
            return;
        }
        InputStream is = null;
        try {
            is = new ByteArrayInputStream(pushFrom.getBytes());
            XmlPullParserFactory pullParserFactory;
            XmlPullParser parser;
            pullParserFactory = XmlPullParserFactory.newInstance();
            // With namespaces on, getName returns the local name, so a prefixed element such as
            // x:pbx still matches "pbx" below.
            pullParserFactory.setNamespaceAware(true);
            parser = pullParserFactory.newPullParser();
            if (parser == null) {
                ZMFirebaseMessagingService.ZMLog.info(logTag, "parseSipCall parser is null");
                return;
            }
            parser.setInput(is, null);
            // Skip ahead until the <pbx> element is reached
            while (true) {
                // The name is checked before advancing. The first event is START_DOCUMENT, whose
                // name is null, so the first pass always advances. For "<push><pbx action=...>"
                // the loop moves to push, then to pbx, and stops there.
                if ("pbx".equals(parser.getName())) {
                    String cmd = parser.getAttributeValue(null, "action");
                    if (TextUtils.isEmpty(cmd)) {
                        ZMFirebaseMessagingService.ZMLog.info(logTag, "parseSipCall no valid action found");
                        return;
                    }
                    // Steps past the pbx start tag before a sub-parser takes over. The new event
                    // is passed along because the sub-parsers test it before their first next().
                    int event = parser.next();
                    // An action other than incoming_call or cancel_call skips both branches and
                    // reaches the final return without reading the children.
                    if (cmd.equals("incoming_call")) {
                        NosSIPCallItem sipCallItem = parseIncomingCall(parser, event);
                        sipCallItem.checkValues();

                        // Both elapsed values are now minus a timestamp. With now = 20000 and a
                        // pbx timestamp of 12000, local_elapse_timestamp is 8000 ms; the server
                        // figure uses the time passed in by execute.
                        long local_elapse_timestamp = System.currentTimeMillis() - sipCallItem.getTimestamp();
                        long server_elapse_timestamp = System.currentTimeMillis() - serverTimestamp;

                        // safeString is used only for the memlog arguments; PushCallLogger
                        // receives the raw sid and traceId.
                        String sid = StringUtils.safeString(sipCallItem.getSid());
                        String traceId = StringUtils.safeString(sipCallItem.getTraceId());
                        String logMessage = "ZMPushPhonePBXCallStrategy.parseSipCall,incoming_call " +
                                " xmpp:" + serverTimestamp + "," +
                                "xmpp elapse:" + server_elapse_timestamp + "," +
                                "pbx:" + sipCallItem.getTimestamp() + "," +
                                "pbx elapse:" + local_elapse_timestamp +
                                ", threadId:" + threadId;
                        PushCallLogger.getInstance().printPushCallLog(0, sipCallItem.getSid(), sipCallItem.getTraceId(), logMessage, local_elapse_timestamp);
                        MemLogEx.memlog("2EyVVlNoM5p", 1010, 2, "ZMPushPhonePBXCallStrategy.parseSipCall,incoming_call",
                                ",sid=", sid, ",traceId=", traceId,
                                ",xmpp=", serverTimestamp, ",xmppElapse=", server_elapse_timestamp,
                                ",timestamp=", sipCallItem.getTimestamp(), ",pbxElapse=", local_elapse_timestamp);
                        // A call is handled only when from, domainName, serverId and sid are all
                        // present. If any of them is empty, the error-format log is written and
                        // the push is dropped.
                        if (!TextUtils.isEmpty(sipCallItem.getFrom()) && !TextUtils.isEmpty(sipCallItem.getDomainName())
                                && !TextUtils.isEmpty(sipCallItem.getServerId()) && !TextUtils.isEmpty(sipCallItem.getSid())) {
                            boolean isMainboardInited = false;
                            // An initialized mainboard takes the direct path through
                            // handleDuplicateCheckNewNosCall; otherwise the background path below
                            // schedules a job and asks the manager whether the call is new.
                            if (ZmMainBoardMgr.getMainboard() != null && ZmMainBoardMgr.getMainboard().isInitialized()) {
                                isMainboardInited = true;
                            }
                            MemLogEx.memlog("2EyVVlNoM5q", 1010, 2, "ZMPushPhonePBXCallStrategy.parseSipCall,incoming_call",
                                    ",sid=", sid, ",traceId=", traceId,
                                    ",mainboardInited=", isMainboardInited);
                            if (isMainboardInited) {
                                PushCallLogger.getInstance().printPushCallLog(0, sipCallItem.getSid(), sipCallItem.getTraceId(),
                                        "[ZMPushPhonePBXCallStrategy]parseSipCall,CmmSIPCallManager.isInit()");
                                CmmSIPNosManager.getInstance().handleDuplicateCheckNewNosCall(sipCallItem);
                            } else {
                                PushCallLogger.getInstance().printPushCallLog(0, sipCallItem.getSid(), sipCallItem.getTraceId(),
                                        "[ZMPushPhonePBXCallStrategy]parseSipCall,not CmmSIPCallManager.isInit(), threadId:" + threadId);
                                // Job type 1 marks an incoming call. scheduleJobService repeats
                                // this version check itself, so the outer check only skips the
                                // call.
                                if (ZmOsUtils.isAtLeastO()) {
                                    scheduleJobService(context, 1);
                                }

                                // The manager decides whether the item counts as a new background
                                // call. If it does, handleNewNosCallInBKG runs; if not, the call
                                // is only logged.
                                boolean isNewNosCallInBKG = CmmSIPNosManager.getInstance().isNewNosCallInBKG(sipCallItem);
                                MemLogEx.memlog("2EyVVlNoM5r", 1010, 2, "ZMPushPhonePBXCallStrategy.parseSipCall,incoming_call",
                                        ",sid=", sid, ",traceId=", traceId,
                                        ",isNewNosCallInBKG=", isNewNosCallInBKG);
                                if (isNewNosCallInBKG) {
                                    CmmSIPNosManager.getInstance().handleNewNosCallInBKG();
                                    PushCallLogger.getInstance().printPushCallLog(0, sipCallItem.getSid(), sipCallItem.getTraceId(),
                                            "[ZMPushPhonePBXCallStrategy]parseSipCall,handleIncomingPushCallInBG, threadId:" + threadId);
                                } else {
                                    ZMFirebaseMessagingService.ZMLog.info(logTag, "CmmSIPNosManager.getInstance().handleIncomingPushCallInBG is false , sid:" + sipCallItem.getSid());

                                    PushCallLogger.getInstance().printPushCallLog(2, sipCallItem.getSid(), sipCallItem.getTraceId(),
                                            "[ZMPushPhonePBXCallStrategy]parseSipCall,handleIncomingPushCallInBG, threadId:" + threadId);
                                }

                            }

                            ZMFirebaseMessagingService.ZMLog.info(logTag, String.format("parseSipCall , show incoming call from:%s, threadId:%d", sipCallItem.getFrom(), threadId));
                            // Both the foreground and background branches end here, so the
                            // error-format log below is reached only when a required field is
                            // missing.
                            return;
                        }
                        ZMFirebaseMessagingService.ZMLog.error(logTag, "parseSipCall with error format");
                        return;
                    } else if (cmd.equals("cancel_call")) {
                        final NosCancelSIPCallItem item = parseCancelCall(parser, event);
                        // Records the delivery channel on the item before any manager call sees
                        // it.
                        item.setCancelFrom(fromSource);
                        long local_elapse_timestamp = System.currentTimeMillis() - item.getTimestamp();
                        long server_elapse_timestamp = System.currentTimeMillis() - serverTimestamp;

                        String logMessage = "ZMPushPhonePBXCallStrategy.parseSipCall,cancel_call" +
                                ",reason:" + item.getAction() +
                                ",fromSource:" + fromSource +
                                ",xmpp:" + serverTimestamp + "," +
                                "xmpp elapse:" + server_elapse_timestamp + "," +
                                "pbx:" + item.getTimestamp() + "," +
                                "pbx elapse:" + local_elapse_timestamp +
                                ", threadId:" + threadId;
                        // Duplicate guard: a sid already recorded as cancelled stops here after
                        // one log line. Otherwise the sid is recorded next, before the match
                        // check, so a second cancel push for the same sid is dropped even if this
                        // one finds no matching call.
                        if (CmmSIPNosManager.getInstance().isNosSIPCallItemCancelled(item.getSid())) {
                            PushCallLogger.getInstance().printPushCallLog(1, item.getSid(), item.getTraceId(), logMessage + ",isNosSIPCallItemCancelled");
                            return;
                        }

                        PushCallLogger.getInstance().printPushCallLog(1, item.getSid(), item.getTraceId(), logMessage, local_elapse_timestamp);
                        CmmSIPNosManager.getInstance().addCancelledSid(item.getSid());

                        // Decides whether this cancel matches a known call; a match is cancelled
                        // and a mismatch goes to handleUnmatchedCancel.
                        boolean isCanceled = CmmSIPNosManager.getInstance().isCancelNosSIPCall(item);
                        MemLogEx.memlog("2EyVVlNoM5s", 1010, 2, "ZMPushPhonePBXCallStrategy.parseSipCall,cancel_call",
                                ",sid=", StringUtils.safeString(item.getSid()), ",traceId=", StringUtils.safeString(item.getTraceId()),
                                ",reason=", StringUtils.safeString(item.getAction()),
                                ",xmpp=", serverTimestamp, ",xmppElapse=", server_elapse_timestamp,
                                ",timeStamp=", item.getTimestamp(), ",pbxElapse=", local_elapse_timestamp,
                                ",isCanceled=", isCanceled);

                        if (isCanceled) {
                            CmmSIPNosManager.getInstance().cancelNosSIPCall(item);
                            PushCallLogger.getInstance().printPushCallLog(1, item.getSid(), item.getTraceId(), "[ZMPushPhonePBXCallStrategy]parseSipCall,CmmSIPNosManager.getInstance().isCancelNosSIPCall(item), threadId:" + threadId);

                            if (ZmOsUtils.isAtLeastO()) {
                                // Job type 2 marks a cancel. As with incoming calls, the job is
                                // scheduled only on Android O and later.
                                scheduleJobService(context, 2);
                            }
                        } else {
                            CmmSIPNosManager.getInstance().handleUnmatchedCancel(item);
                            PushCallLogger.getInstance().printPushCallLog(1, item.getSid(), item.getTraceId(), "[ZMPushPhonePBXCallStrategy]parseSipCall, not CmmSIPNosManager.getInstance().isCancelNosSIPCall(item), threadId:" + threadId);
                        }

                        //回到主线程
                        if (Looper.getMainLooper() != null) {
                            // The post runs for every cancel that passes the duplicate guard,
                            // matched or not. item is final so the Runnable can capture it, and
                            // onNosCallCancelled runs later on the main thread, after this method
                            // has returned.
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    CmmSIPCallManager.getInstance().onNosCallCancelled(item.getTraceId());
                                }
                            });
                        }
                    }
                    // Reached after cancel handling and for unknown actions; incoming calls return
                    // earlier.
                    return;
                }
                // Advances to the next event; reaching the end of the document means the body had
                // no pbx element.
                if (parser.next() == XmlPullParser.END_DOCUMENT) {
                    ZMFirebaseMessagingService.ZMLog.info(logTag, "parseSipCall no pbx element found");
                    return;
                }
            }
        } catch (Exception e) {
            // Any parser or manager exception is logged with the thread id and swallowed. The
            // finally block closes the byte stream on every path, including the early returns
            // inside the try.
            ZMFirebaseMessagingService.ZMLog.exception(logTag, e, "onMessageReceived, threadId:" + threadId);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
    }

    @Override
    public void execute(Context context, Map<String, String> data,
                        RemoteMessage message) {
        // The mainboard initialization is started before the body is inspected, so it also runs
        // for pushes that are later ignored.
        initMainBoardInStrategy();
        String pbxbody = data.get("pbxbody");

        // The substring test is coarse: the text may appear anywhere in the body, and parseSipCall
        // decides by the action attribute. A missing "time" entry skips parsing and leaves only
        // the finish log.
        if (!StringUtils.isEmptyOrNull(pbxbody)
                && (pbxbody.contains("incoming_call") || pbxbody.contains("cancel_call"))) {
            String timestamp = data.get("time");
            if (timestamp != null) {
                try {
                    String logMessage = "ZMPushPhonePBXCallStrategy messageId=" + message.getMessageId() +
                            ", priority=" + message.getPriority() +
                            ",  originalPri=" + message.getOriginalPriority() +
                            ", threadId=" + Thread.currentThread().getId();
                    // The message id is passed as both the sid and the traceId, so this log line
                    // can be matched to the push itself.
                    PushCallLogger.getInstance().printPushCallLog(0, StringUtils.safeString(message.getMessageId()), StringUtils.safeString(message.getMessageId()), logMessage, 0);
                    MemLogEx.memlog("2EyVVlNoM5o", 1010, 2, "ZMPushPhonePBXCallStrategy.execute",
                            ",messageId=", message.getMessageId(), ", priority=", message.getPriority(),
                            ",  originalPri=", message.getOriginalPriority());
                    // A non-numeric time makes Long.parseLong throw here; the exception is caught
                    // below and only its message is logged. parseSipCall catches its own
                    // exceptions, so this catch mostly covers parsing the time and logging.
                    parseSipCall(context, pbxbody, Long.parseLong(timestamp), 1);
                } catch (Exception e) {
                    ZMFirebaseMessagingService.ZMLog.info(logTag, e.getMessage());
                }
            }
        }
        ZMFirebaseMessagingService.ZMLog.info(logTag, "push pbxbody finish");
    }

    @Override
    protected boolean isNeedRecoveryToAutoLogin() {
        return false;
    }

    @Override
    public String getServerPushTag() {
        // Matches the data key that execute reads the XML body from.
        return "pbxbody";
    }

    /**
     * @param jobType 1 是正常来电，2是取消
     */
    private static void scheduleJobService(Context context, int jobType) {
        if (ZmOsUtils.isAtLeastO()) {
            if (context == null) return;

            JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);

            ComponentName component = new ComponentName(context, PBXJobService.class);
            JobInfo.Builder builder = new JobInfo.Builder(jobType, component);

            builder.setOverrideDeadline(100);

            if (jobScheduler != null) {
                jobScheduler.schedule(builder.build());
            }
        }
    }
}

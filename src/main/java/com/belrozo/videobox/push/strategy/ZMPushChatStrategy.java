/*
 * Turns a chat push payload into a system notification when the messenger connection is not good.
 * execute reads string fields from the data map and builds a caption, either by stripping flagged
 * style ranges from "mb" or by formatting "loc-key" with its JSON arguments. It parses badge and
 * type numbers with defaults of 1 and updates the badge. It then shows a reminder notification for
 * thread messages, or a regular message notification gated by the filter set up in init. A zero
 * badge with no type clears all notifications instead. Until init has run, mChecker is null and
 * the regular path never shows anything.
 */
package com.belrozo.videobox.push.strategy;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ZMFirebaseMessagingService;
import com.belrozo.videobox.model.NotificationMessageArgs;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.belrozo.videobox.ptapp.ZoomPerfTelemetry;
import com.belrozo.videobox.push.handle.CheckResult;
import com.belrozo.videobox.push.handle.ChatPushFilter;
import com.belrozo.videobox.push.handle.ChatPushFormatRegistrar;
import com.belrozo.videobox.push.handle.PushFilter;
import com.belrozo.videobox.push.handle.PushFilterLogger;
import com.belrozo.videobox.push.handle.PushFilterRegistrar;
import com.belrozo.videobox.util.NotificationMgr;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

import us.zoom.business.utils.NotificationContentUtils;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.utils.NotificationUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.SessionMessageId;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.reminder.ReminderHelper;
import us.zoom.zmsg.repository.ReminderRepository;
import us.zoom.zmsg.util.FontStyleParser;

public class ZMPushChatStrategy extends ZMPushBaseStrategy {

    private static final String TAG = "ZMPushChatStrategy";
    private static final long serialVersionUID = 1L;
    /**
     * Transient, so not serialized with the strategy; both fields are set only by init.
     */
    private transient PushFilterRegistrar mHandlerChain;
    private transient PushFilter mChecker;
    private static final String THREAD_MSG_FEATURE = "131072";

    // Removes the text covered by style items carrying the 0x800 flag.
    private static String stripStyledText(final String caption, final String rt) {
        // The caption comes back unchanged when caption or rt is empty, when rt does not parse, when
        // no item is flagged, or when one flagged item spans the whole caption.
        if (StringUtils.isEmptyOrNull(caption)) {
            return caption;
        }
        if (StringUtils.isEmptyOrNull(rt)) {
            return caption;
        }
        ZMsgProtos.FontStyle style = FontStyleParser.parseFontStyle(rt);
        if (style == null) {
            return caption;
        }
        StringBuilder outStr = new StringBuilder();
        int endpose = -1;
        int count = style.getItemCount();
        for (int index = 0; index < count; index++) {
            ZMsgProtos.FontStyleItem item = style.getItem(index);
            long type = item.getType();
            long codeFormat = (type & ((long) (2048)));
            if (codeFormat == ((long) (2048))) {
                int startpos = item.getStartpos();
                // Example: caption "abcdefgh" with one flagged item from 2 to 4 appends "ab" here.
                // After the loop the tail from index 5 adds "fgh", giving "abfgh".
                if (endpose >= -1 && endpose < startpos && startpos <= caption.length()) {
                    outStr.append(caption.substring(endpose + 1, startpos));
                }
                endpose = item.getEndpos();
                if (startpos == 0 && endpose == caption.length() - 1) {
                    return caption;
                }
            }
        }
        // With no flagged items, endpose stays -1 and the caption comes back unchanged.
        if (endpose == -1) {
            return caption;
        }
        // When the last flagged item ends at or beyond the caption's last index, no tail is
        // appended.
        if (endpose >= 0 && endpose < caption.length()) {
            outStr.append(caption.substring(endpose + 1));
        }

        // Only one leading newline is removed.
        if (outStr.toString().startsWith("\n")) {
            outStr.deleteCharAt(0);
        }
        ZMFirebaseMessagingService.PushLog.info(TAG,"output=" + outStr);
        return outStr.toString();
    }

    @Override
    public void execute(Context context, Map<String,String> data, RemoteMessage message2) {
        // The telemetry event is recorded before any early return, so it counts every delivered
        // chat push.
        ZoomPerfTelemetry.addPerfTelemetry(PTAppProtos.PerfMetricsEvents.newBuilder().setPlatformEvent(14).build());

        // A developer preference can suppress all chat pushes before anything else runs.
        if (PreferenceUtil.readBooleanValue("forceDisableGCM", false)) {
            ZMFirebaseMessagingService.PushLog.warn(TAG,"onReceivePushMessage, GCM is disabled forcely by devhelper. Ignore this message.");
            return;
        }
        // A good messenger connection means the push is dropped. Any exception while checking is
        // swallowed, and processing continues as if disconnected.
        try {
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger != null && zoomMessenger.isConnectionGood()) {
                ZMFirebaseMessagingService.PushLog.info(TAG,"messenger isConnectionGood ");
                return;
            }
        } catch (Throwable e) {
        }
        String messageCaption = data.get("caption");
        String messageBody = data.get("body");
        String messageServerTime = data.get("time");
        String messageRemindTime = data.get("hidecontent");
        String messageNotificationType = data.get("xmppmt");
        String messageMB = data.get("mb");
        String senderName2 = data.get("sendername");
        String senderID = data.get("senderid");
        String badge2 = data.get("badge");
        String addContact = data.get("addContact");
        String note = data.get("note");
        String msgFeature2 = data.get("msg_feature");
        String sessionID2 = data.get("session_id");
        String messageTS3 = data.get("msg_timestamp");
        String locKey = data.get("loc-key");
        String argumentsStr2 = data.get("loc-args");
        String channelOption = data.get("channel_option");
        String availableAlert = data.get("available-alert");
        String degMsgTSStr2 = data.get("td");
        String reminderStyle3 = data.get("rt");
        String st2 = data.get("guid");
        String messageTS4 = data.get("msgts");
        String edged = data.get("threadmsgid");
        String messageCaption2 = stripStyledText(messageMB, reminderStyle3);
        // An empty stripped result falls back to the raw "mb" value, which may itself be null.
        if (StringUtils.isEmptyOrNull(messageCaption2)) {
            messageCaption2 = messageMB;
        }
        long remindTime = 0;
        long degMsgTS = 0;
        // A missing or unparsable "td" or "msgts" leaves the value at 0.
        if (degMsgTSStr2 != null) {
            try {
                degMsgTS = Long.parseLong(degMsgTSStr2);
            } catch (Exception e2) {
                Logger2.error(TAG, e2.getMessage());
            }
        }
        long msgtsL = 0;
        if (messageTS4 != null) {
            try {
                msgtsL = Long.parseLong(messageTS4);
            } catch (Exception e22) {
                Logger2.error(TAG, e22.getMessage());
            }
        }
        // Any %1$@ to %3$@ placeholder becomes %s and is filled by position, not by its number.
        // Example: key "%1$@: %2$@" with ["Ann","hi"] gives "Ann: hi". Any exception keeps the
        // caption built so far.
        if (!StringUtils.isEmptyOrNull(locKey) && !StringUtils.isEmptyOrNull(argumentsStr2)) {
            try {
                Pattern nspace = Pattern.compile("%[123][$]@");
                JSONArray jsonARgs = new JSONArray(argumentsStr2);
                Matcher matcher = nspace.matcher(locKey);
                if (matcher.find()) {
                    int argsCnt = jsonARgs.length();
                    if (argsCnt > 0) {
                        Object[] args = new String[argsCnt];
                        for (int i = 0; i < argsCnt; i++) {
                            args[i] = jsonARgs.get(i);
                        }
                        // With three or more arguments the third is stripped of flagged text; with
                        // exactly two, the second is.
                        if (argsCnt > 2 && (args[2] instanceof String)) {
                            args[2] = stripStyledText((String) args[2], reminderStyle3);
                        } else if (argsCnt == 2 && (args[1] instanceof String)) {
                            args[1] = stripStyledText((String) args[1], reminderStyle3);
                        }
                        String args2 = locKey.trim();
                        String args3 = args2.replaceAll("%[123][$]@", "%s");
                        messageCaption = String.format(args3, (Object[]) args);
                        messageCaption2 = messageCaption;
                        int index = messageCaption2.indexOf(":");
                        // "sender: text" with three arguments carries the sender name in front
                        if (argsCnt == 3 && index > 0 && index < messageCaption2.length() - 1) {
                            senderName2 = messageCaption2.substring(0, index);
                            messageCaption2 = messageCaption2.substring(index + 1);
                        }
                    }
                }
            } catch (Exception e) {
                ZMFirebaseMessagingService.PushLog.error(TAG, e, "");
            }
        }
        // A sender of "[\"\"]" counts as empty, and a single-element array form such as ["Ann"] is
        // unwrapped to Ann.
        String senderName4 = (TextUtils.isEmpty(senderName2) || senderName2.equals("[\"\"]")) ? "" : senderName2;
        if (senderName4.startsWith("[\"") && senderName4.endsWith("\"]")) {
            senderName4 = senderName4.substring(2, senderName4.length() - 2);
        }
        // For an available-alert push, the caption is replaced by a localized string holding the
        // unwrapped single argument.
        if ("true".equals(availableAlert) && argumentsStr2 != null && argumentsStr2.startsWith("[\"") && argumentsStr2.endsWith("\"]")) {
            String alertArg2 = argumentsStr2.substring(2, argumentsStr2.length() - 2);
            Context context2 = VideoBoxApplication.getNonNullSelfInstance();
            if (context2 != null) {
                messageCaption2 = context2.getString(R.string.zm_mm_lbl_alert_when_available_notification_65420, new Object[]{alertArg2});
            }
        }
        // A missing or unparsable "xmppmt" defaults to type 1, and the same applies to "badge"
        // below.
        int notificationType = 1;
        if (messageNotificationType != null) {
            try {
                notificationType = Integer.parseInt(messageNotificationType);
            } catch (Exception e3) {
            }
        }
        int numericalValuemessageBody = 1;
        if (badge2 != null) {
            try {
                numericalValuemessageBody = Integer.parseInt(badge2);
            } catch (Exception e4) {
            }
        }
        // The badge is updated before deciding whether to notify, so a zero badge is applied even
        // when everything is then cleared.
        NotificationUtils.updateBadgeCount(context, null, numericalValuemessageBody);
        // Example: badge "0" with no "xmppmt" takes the else branch and removes every
        // notification.
        if (numericalValuemessageBody != 0 || messageNotificationType != null) {
            NotificationContentUtils.Contents contents = NotificationMgr.createMessageContents(context, notificationType, senderName4, messageCaption2, 0, senderID, "true".equalsIgnoreCase(addContact), note);
            boolean isThreadMessage = msgFeature2 != null && msgFeature2.equalsIgnoreCase("131072");
            NotificationMessageArgs extraInfo = null;
            List<String> argList = null;
            // argList holds loc-key followed by each argument. The session name is argument 1 when
            // there are more than two, and argument 0 when there are exactly two. If loc-args is
            // missing or invalid, argList and extraInfo stay null or are only partly filled.
            try {
                JSONArray jsonARgs2 = new JSONArray(argumentsStr2);
                List<String> argList2 = new ArrayList<>(jsonARgs2.length() + 1);
                argList = argList2;
                argList2.add(locKey);
                extraInfo = new NotificationMessageArgs();
                extraInfo.setSessionID(senderID);
                for (int i2 = 0; i2 < jsonARgs2.length(); i2++) {
                    String arg = jsonARgs2.getString(i2);
                    argList2.add(arg);
                    if (jsonARgs2.length() > 2) {
                        if (i2 == 1) {
                            extraInfo.setSessionName(arg);
                        }
                    } else if (jsonARgs2.length() == 2 && i2 == 0) {
                        extraInfo.setSessionName(arg);
                    }
                }
                if (channelOption != null) {
                    extraInfo.setChanneloption(channelOption);
                } else {
                    extraInfo.setChanneloption("0");
                }
            } catch (Exception e5) {
                Logger2.error(TAG, e5.getMessage());
            }
            // A thread message is one whose msg_feature is 131072. When it also carries
            // msg_timestamp, it gets the reminder title and, if non-empty, a body from
            // ReminderHelper. remindTime is parsed last and stays 0 on failure.
            if (isThreadMessage && messageTS3 != null) {
                try {
                    if (contents != null) {
                        contents.setTitle(context.getString(R.string.zm_mm_notification_reminder_285622));
                        String remindingBody = ReminderHelper.getNotificationBody(argList, null, context);
                        if (!TextUtils.isEmpty(remindingBody)) {
                            contents.setBody((CharSequence) remindingBody);
                        }
                    }
                    remindTime = Long.parseLong(messageTS3);
                } catch (Exception e6) {
                    Logger2.error(TAG, e6.getMessage());
                }
            }
            if (contents != null) {
                // Gson serializes a null extraInfo as the JSON text null.
                contents.setExtraData(new Gson().toJson(extraInfo));
            }
            if (contents != null) {
                ZMFirebaseMessagingService.PushLog.info(TAG, "notification contents=" + contents.getContent());
                // The reminder path needs session_id and skips the filter check. A thread message
                // without session_id falls through to the filtered regular path.
                if (isThreadMessage && sessionID2 != null) {
                    ReminderRepository.Companion.onReminderReceived(sessionID2, remindTime);
                    NotificationMgr.showReminderNotification(context, true, 0, senderID, contents, new SessionMessageId(sessionID2, remindTime));
                } else if (shouldNotify(data, context, numericalValuemessageBody)) {
                    NotificationMgr.showMessageNotification(context, true, 0, null, senderID, st2, msgtsL, edged, degMsgTS, contents, "true".equalsIgnoreCase(addContact));
                }
                // This success line is logged whenever contents exist, even when shouldNotify
                // declined to show anything.
                ZMFirebaseMessagingService.PushLog.info(TAG, String.format("send notification success, sessionID:%s msgBody:%s", senderID, messageCaption2));
            }
        } else {
            NotificationMgr.removeAllNotifications(context);
            ZMFirebaseMessagingService.PushLog.info(TAG, "badge from xmpp is 0, remove all notifications");
        }
    }

    @Override
    public void init() {
        mHandlerChain = new ChatPushFormatRegistrar();
        mChecker = new ChatPushFilter();
        mHandlerChain.register((ChatPushFilter) mChecker);
        mChecker.setLogger(new PushFilterLogger() {
            @Override
            public void info(String tag, CharSequence msg) {
                ZMFirebaseMessagingService.PushLog.verbose(tag, msg != null ? msg.toString() : "");
            }

            @Override
            public void warn(String tag, CharSequence msg) {
                ZMFirebaseMessagingService.PushLog.info(tag, msg != null ? msg.toString() : "");
            }

            @Override
            public void debug(String tag, CharSequence msg) {
                ZMFirebaseMessagingService.PushLog.debug(tag, msg != null ? msg.toString() : "");
            }

            @Override
            public void error(String tag, Throwable error, CharSequence msg) {
                ZMFirebaseMessagingService.PushLog.error(tag, error, msg != null ? msg.toString() : "");
            }
        });
    }

    /**
     * Returns true unless the check fails. On failure, a map with a single entry shows nothing,
     * while any larger map gets a fallback notification with the badge count. Without init it is
     * always false.
     */
    private boolean shouldNotify(Map<String,String> messageInfo, Context context, int numericalValue) {
        if (mChecker != null) {
            if (mChecker.check(messageInfo) != CheckResult.CHECK_FAILED) {
                return true;
            }
            if (messageInfo.size() == 1) {
                return false;
            }
            NotificationMgr.showFallbackNotification(context, numericalValue);
        }
        return false;
    }

    @Override
    public String getServerPushTag() {
        return "";
    }
}

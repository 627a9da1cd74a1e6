/*
 * Handles a meeting-invite push and launches the incoming-call flow. It first drops the message
 * when the "forceDisableGCM" preference is set or the messenger connection is already good. It
 * then rebuilds a sender name from the localized template fields and rejects messages five minutes
 * old or older, or with no body. Finally it hands an intent for IntegrationActivity to
 * ZmPtUtils.notifyInviteCall. The body is a semicolon-separated record, and getMeetingCaller takes
 * the caller name from it. The strategy's push tag is "body", and it asks for recovery to auto
 * login.
 */
package com.belrozo.videobox.push.strategy;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;
import com.belrozo.videobox.IntegrationActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ZMFirebaseMessagingService;
import com.belrozo.videobox.SdkModeChecker;
import com.belrozo.videobox.conference.model.intent.IntegrationActions;
import com.belrozo.videobox.util.ZmPtUtils;
import com.belrozo.videobox.util.MemLog;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class ZMPushMeetingStrategy extends ZMPushBaseStrategy {
    private static final String TAG = "ZMPushMeetingStrategy";
    private static final long serialVersionUID = 1;
    /**
     * Age limit for a push: 300000 ms is five minutes, compared in execute against the current
     * time minus the payload's "time" field.
     */
    private static final long TIMEOUT_MS = 300000;

    private boolean checkNsCommand(final String callBody) {
        VideoBoxApplication.getNonNullSelfInstance();
        if (SdkModeChecker.isSDKMode()) {
            return false;
        }
        ZMFirebaseMessagingService.PushLogger.info(TAG, "parseNSCommond callBody==" + callBody);
        String[] items = callBody.split(";");
        String cmdID = "";
        if (items.length > 4) {
            cmdID = items[4];
        }

        return StringUtils.isSameString(cmdID,"0");
    }

    /**
     * Returns the eighth semicolon-separated field of the body, or an empty string in SDK mode or
     * when the body has fewer than eight fields; for example "a;b;c;d;e;f;g;Ann" gives "Ann".
     */
    private String getMeetingCaller(String callBody) {
        VideoBoxApplication.getNonNullSelfInstance();
        if (SdkModeChecker.isSDKMode()) {
            return "";
        }
        ZMFirebaseMessagingService.PushLogger.info(TAG, "parseMeetingCall callBody==" + callBody);
        String[] items = callBody.split(";");

        String caller = "";
        if (items.length > 7) {
            caller = items[7];
        }

        return caller;
    }

    @Override
    public void execute(Context context, Map<String, String> map, RemoteMessage remoteMessage) {
        // When this preference is true, which it is not by default, handling stops here before any
        // payload field is read.
        boolean shouldProcess = PreferenceUtil.readBooleanValue("forceDisableGCM", false);
        if (shouldProcess) {
            ZMFirebaseMessagingService.PushLogger.error(TAG, "onReceivePushMessage, GCM is disabled forcely by devhelper. Ignore this message.");
            return;
        }

        // A live messenger connection ends handling here; any Throwable from the messenger lookup
        // is swallowed, so the push is then still handled.
        try {
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger != null && zoomMessenger.isConnectionGood()) {
                ZMFirebaseMessagingService.PushLogger.info(TAG, "messenger isConnectionGood ");
                return;
            }
        } catch (Throwable e) {
        }

        String caption = map.get("caption");
        final String body = map.get("body");
        String time = map.get("time");
        String hideContent = map.get("hidecontent");
        String xmppMt = map.get("xmppmt");

        String mb = map.get("mb");
        String sendername = map.get("sendername");
        String senderId = map.get("senderid");
        String badge = map.get("badge");
        String addContact = map.get("addContact");
        String locKey = map.get("loc-key");
        String locArgs = map.get("loc-args");
        String channelOption = map.get("channel_option");

        String availableAlert = map.get("available-alert");
        String td = map.get("td");
        if (td != null) {
            try {
                Long.parseLong(td);
            } catch (Exception e) {
                Logger2.error(TAG, e.getMessage());
            }
        }

        String fromUser = "";
        // The template is filled only when both loc-key and loc-args are non-empty, and loc-args
        // must parse as a JSON array or the catch below logs and skips it.
        if (!StringUtils.isEmptyOrNull(locKey) && !StringUtils.isEmptyOrNull(locArgs)) {
            // fill the loc-key template with the loc-args values
            try {
                // Placeholders are %1$@, %2$@ or %3$@; each is rewritten to %s below, so the
                // arguments fill them in array order, not by the digit.
                Pattern pattern = Pattern.compile("%[123][$]@");
                Matcher match = pattern.matcher(locKey);
                JSONArray argsArray = new JSONArray(locArgs);
                boolean isNeedDecrypt = match.find();
                if (isNeedDecrypt) {
                    int argsLen = argsArray.length();

                    if (argsLen > 0) {
                        // args is a String array, so a non-string element in loc-args makes the
                        // assignment throw ArrayStoreException, which ends template handling in
                        // the catch below.
                        Object[] args = new String[argsLen];
                        for (int i = 0; i < argsLen; ++i) {
                            args[i] = argsArray.get(i);
                        }

                        String fmtLocKey = locKey.trim().replaceAll("%[123][$]@", "%s");
                        String decryptedBody = String.format(fmtLocKey, args);
                        int index = decryptedBody.indexOf(":");
                        // A sender name is taken only with exactly three arguments and a colon
                        // that is neither first nor last; e.g. loc-key "%1$@:%2$@ %3$@" with
                        // ["Ann","hi","x"] gives "Ann:hi x", colon at 3, so sendername becomes
                        // "Ann".
                        if (argsLen == 3 && index > 0 && index < decryptedBody.length() - 1) {
                            sendername = decryptedBody.substring(0, index);
                            String content = decryptedBody.substring(index + 1);
                        }
                    }

                }
            } catch (Exception e) {
                ZMFirebaseMessagingService.PushLogger.exception(TAG, e, "");
            }
        }

        // A sendername of [""] counts as empty; otherwise it becomes fromUser, and a value wrapped
        // in [" and "] is unwrapped, e.g. ["Ann"] gives Ann.
        if (!TextUtils.isEmpty(sendername) && !sendername.equals("[\"\"]")) {
            fromUser = sendername;
        }

        if (fromUser.startsWith("[\"") && fromUser.endsWith("\"]")) {
            fromUser = fromUser.substring(2, fromUser.length() - 2);
        }

        // A missing or unparsable time leaves t at 0, so diff is the whole current epoch time and
        // the push counts as timed out; a push stamped six minutes ago (diff 360000) is also
        // dropped.
        long t = 0;
        if (time != null) {
            try {
                t = Long.parseLong(time);
            } catch (Exception e) {
            }
        }

        long diff = System.currentTimeMillis() - t;
        boolean isTimeOut = diff >= TIMEOUT_MS;
        if (isTimeOut) {
            ZMFirebaseMessagingService.PushLogger.info(TAG, String.format("receive call but TIMEOUT callBody:%s caption:%s", body, caption));
            MemLog.writeLog(1006, String.format("receive call but TIMEOUT callBody:%s caption:%s", body, caption));
            return;
        }

        // The body is checked only after the timeout, so a stale push is logged even when its body
        // is empty.
        if (StringUtils.isEmptyOrNull(body)) {
            return;
        }

        // Unless hidecontent is "1" and a sender name was found, the caller field of the body
        // replaces fromUser; in SDK mode that yields an empty string.
        if (!TextUtils.equals("1", hideContent) || StringUtils.isEmptyOrNull(fromUser)) {
            fromUser = getMeetingCaller(body);
        }

        // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a context that is
        // not an activity; the action and the two extras carry the call to IntegrationActivity.
        Intent intent = new Intent(context, IntegrationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(IntegrationActions.NOS_CALL);
        intent.putExtra("callCaption", caption);
        intent.putExtra("callBody", body);

        // The intent is not started here but handed to notifyInviteCall together with body and
        // caption.
        ZmPtUtils.notifyInviteCall(context, intent, body, caption);

        // fromUser is used only in these two log lines.
        ZMFirebaseMessagingService.PushLogger.info(TAG, String.format("meeting incoming callBody:%s caption:%s fromUser:%s",
                body, caption, fromUser));
        MemLog.writeLog(1006, String.format("meeting incoming callBody:%s caption:%s fromUser:%s",
                body, caption, fromUser));
    }

    @Override
    public String getServerPushTag() {
        return "body";
    }

    @Override
    public boolean isNeedRecoveryToAutoLogin() {
        return true;
    }


}

/*
 * Shows a PBX text-message notification for pushes that carry a "phoneMessage" field. It passes
 * the sender id, sender name, a group display name and the message text to PbxNotificationHelper.
 * The group name comes from "mb" unless loc-key and loc-args are both present, in which case the
 * filled template replaces it. If template handling fails, the error is logged and the
 * notification still shows with the "mb" value.
 */
package com.belrozo.videobox.push.strategy;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.belrozo.cmmlib.MemLogEx;
import com.belrozo.videobox.ZMFirebaseMessagingService;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zphone.zpbx.PbxNotificationHelper;

public class ZMPushPhoneMessageStrategy extends ZMPushBaseStrategy {
    /**
     * Tag.
     */
    private static final String TAG = "ZMPushPhoneMessageParseStrategy";

    /**
     * Serialization UID.
     */
    private static final long serialVersionUID = 1;

    /**
     * Execute strategy.
     *
     * @param context application context
     * @param data put the data payload of the message into dataMap.
     */
    @Override
    public void execute(final Context context, final Map<String, String> data, final RemoteMessage remoteMessage) {
        // Without a phoneMessage key nothing is logged or shown.
        if (!data.containsKey("phoneMessage")) {
            return;
        }

        ZMFirebaseMessagingService.PushLogger.info(TAG, "[PBX] On received new message");
        MemLogEx.memlog("2HZESvmjxlw", 1001, 2,
                "ZMFirebaseMessagingService->ZMPushPhoneMessageStrategy.execute: [PBX]received new message",
                ", messageId=", StringUtils.safeString(remoteMessage.getMessageId()),
                ", priority=", remoteMessage.getPriority(), ", original=", remoteMessage.getOriginalPriority());

        final String phoneMessage = data.get("phoneMessage");
        String groupDisplayName = data.get("mb");
        final String from = data.get("senderid");
        final String fromDisplayName = data.get("sendername");
        String locKey = data.get("loc-key");
        String locArgs = data.get("loc-args");

        if (!StringUtils.isEmptyOrNull(locKey) &&
                !StringUtils.isEmptyOrNull(locArgs)) {
            // fill the loc-key template with the loc-args values
            try {

                MemLogEx.memlog("2HZESvmjxlx", 1001, 2, "ZMPushPhoneMessageStrategy.execute:The message received from a group");

                // Each %1$@, %2$@ or %3$@ placeholder becomes %s, so the arguments fill them left
                // to right; e.g. loc-key "%1$@ in %2$@" with ["Ann","Team"] gives "Ann in Team".
                Pattern pattern = Pattern.compile("%[123][$]@");
                Matcher match = pattern.matcher(locKey);
                JSONArray argsArray = new JSONArray(locArgs);
                boolean isNeedDecrypt = match.find();
                // With no placeholder in loc-key, or an empty loc-args array, groupDisplayName
                // keeps the "mb" value.
                if (isNeedDecrypt) {
                    int argsLen = argsArray.length();

                    if (argsLen > 0) {
                        // args is a String array, so a non-string element makes the store throw
                        // ArrayStoreException. Fewer arguments than placeholders makes
                        // String.format throw. In both cases the catch below logs it and "mb" is
                        // kept.
                        Object[] args = new String[argsLen];
                        for (int i = 0; i < argsLen; ++i) {
                            args[i] = argsArray.get(i);
                        }

                        String fmtLocKey = locKey.trim().replaceAll("%[123][$]@", "%s");
                        // Extra arguments beyond the number of placeholders are ignored by
                        // String.format.
                        String decryptedBody = String.format(fmtLocKey, args);
                        groupDisplayName = decryptedBody;
                    }
                }
            } catch (Exception e) {
                ZMFirebaseMessagingService.PushLogger.exception(TAG, e, "");
            }
        }

        PbxNotificationHelper.showPbxMessageNotification(context, from, fromDisplayName, groupDisplayName, phoneMessage);
        ZMFirebaseMessagingService.PushLogger.info(TAG, "[PBX] On received new message finish");
    }

    /**
     * Get server push tag.
     *
     * @return server push tag
     */
    @Override
    public String getServerPushTag() {
        return "phoneMessage";
    }

    /**
     * Unlike the meeting and push-to-talk strategies, this one does not ask for recovery to auto
     * login.
     */
    @Override
    public boolean isNeedRecoveryToAutoLogin() {
        return false;
    }


}

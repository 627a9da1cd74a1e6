/*
 * Stores notification decryption results as JSON strings in the "mobile_notification_analytics"
 * preferences, then later replays them to a push-tracking call and wipes the store. The save
 * methods build one JSON entry per message, including the comma-joined key ids held for the most
 * recent user. sendPendingAnalytics reads every stored entry, passes up to a fixed count of them
 * to trackMobilePush, and clears the store afterwards. trackMobilePush returns without sending
 * when the business manager is not enabled, but the store is still cleared.
 */
package com.belrozo.videobox.util;

import android.content.SharedPreferences;

import com.belrozo.videobox.ptapp.ZmPTApp;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.business.common.CommonBusinessManager;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.storage.ZmSharePreferenceHelper;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;

/**
 * 用于处理通知分析数据的保存和发送。
 */
public class ZmNotificationAnalyticsUtils {
    private static final String TAG = "ZmNotificationAnalyticsUtils";
    // 保存通知分析数据所使用的键名
    private static final String KEY_MESSAGE_ID = "message_id";
    private static final String KEY_TIMESTAMP = "timestamp";
    private static final String KEY_LOCAL_PUB_KEY_IDS = "local_pub_key_ids";
    private static final String KEY_DECRYPTION_RESULT_TYPE = "decryption_result_type";
    private static final String KEY_DECRYPTION_ERROR_REASON = "decryption_error_reason";

    /**
     * Passing null as the reason means the saved entry gets no decryption_error_reason field.
     */
    protected static void saveAnalytics(String messageId, long timestamp, int result) {
        saveAnalyticsWithReason(messageId, timestamp, result, null);
    }

    // 每次处理pending数据的计数上限，超过后不再发送剩余的数据，而是直接清空
    private static final int MAX_PENDING_ITEMS = 99;

    /**
     * 发送待处理的通知分析数据
     * 该方法从SharedPreferences中获取保存的通知分析数据，并逐条发送
     * 如果待发送的数据量超过上限，则不处理剩余数据，直接清空
     * 无论是否成功发送，该方法都会在最后清空所有保存的数据
     */
    public static void sendPendingAnalytics() {
        // 从SharedPreferences中获取通知分析数据
        SharedPreferences sp = ZmSharePreferenceHelper.getSharedPreferences(
                "mobile_notification_analytics");
        // With no preferences object there is nothing to read or clear, so this returns before the
        // try and its finally.
        if (sp == null) {
            return;
        }
        try {
            Map<String, ?> cacheMap = sp.getAll();
            // A null map is logged as a count of -1.
            Logger2.e(TAG, "trackingSendMobilePushAnalytics: pending items count = %d",
                    cacheMap == null ? -1 : cacheMap.size());
            // This return happens inside the try, so the finally block still clears the store.
            if (CollectionUtils.isEmpty(cacheMap)) {
                return;
            }

            // 逐条发送待处理的通知分析数据
            int count = 0;
            // Entries are visited in whatever order the map yields, so when there are too many
            // entries, which ones get sent is not fixed.
            for (Object o : cacheMap.values()) {
                if (o instanceof String) {
                    // A value that is not valid JSON throws here. The catch then ends the loop,
                    // and the finally discards that value and every value not yet sent.
                    JSONObject jsonObj = new JSONObject((String)o);
                    // Missing fields read as 0 or "". An empty message id is then dropped inside
                    // trackMobilePush.
                    trackMobilePush(jsonObj.optString(KEY_MESSAGE_ID), jsonObj.optLong(KEY_TIMESTAMP),
                            jsonObj.optString(KEY_LOCAL_PUB_KEY_IDS, ""),
                            jsonObj.optInt(KEY_DECRYPTION_RESULT_TYPE),
                            jsonObj.optString(KEY_DECRYPTION_ERROR_REASON, ""));
                }
                // 如果已处理的待处理项超过最大限制，则停止发送
                count ++;
                // The count also goes up for values that are not strings. For example, after the
                // 100th value count is 100, which exceeds 99, so at most 100 values are examined.
                if (count > MAX_PENDING_ITEMS) {
                    break;
                }
            }
        } catch (Exception ignored) {
        } finally {
            // 清空保存的通知分析数据
            sp.edit().clear().apply();
        }
    }

    /**
     * 保存通知分析结果
     *
     * @param messageId 通知的消息ID
     * @param timestamp 时间戳
     * @param result 解密结果类型
     * @param errorReason 解密错误原因
     */
    protected static void saveAnalyticsWithReason(String messageId, long timestamp,
                                                  int result, String errorReason) {
        // 检查消息ID是否为空
        if (StringUtils.isEmptyOrNull(messageId)) {
            // Without a message id there is no key to store the entry under, so nothing is saved.
            return;
        }

        // 创建JSON对象并填充相关信息
        JSONObject jsonObj = new JSONObject();
        // If a put fails, the exception is ignored and the partly filled object is still saved
        // below.
        try {
            jsonObj.put(KEY_MESSAGE_ID, messageId);
            jsonObj.put(KEY_TIMESTAMP, timestamp);
            // Both null (no recent user) and "" (no usable key ids) leave the local_pub_key_ids
            // field out.
            String keyIds = getStoredKeyIds();
            if (!StringUtils.isEmptyOrNull(keyIds)) {
                jsonObj.put(KEY_LOCAL_PUB_KEY_IDS, keyIds);
            }
            jsonObj.put(KEY_DECRYPTION_RESULT_TYPE, result);
            if (!StringUtils.isEmptyOrNull(errorReason)) {
                jsonObj.put(KEY_DECRYPTION_ERROR_REASON, errorReason);
            }
        } catch (JSONException ignored) {
        }

        // 将JSON对象保存到SharedPreferences中
        PreferenceUtil.saveStringValue(
                "mobile_notification_analytics",
                messageId,
                jsonObj.toString()
        );
    }

    /**
     * 获取当前存储的密钥ID。
     * 该方法会根据recent_zoom_jid获取相应的key的IDs，并以逗号分隔的形式返回。
     *
     * @return 逗号分隔的密钥ID字符串；如果recent_zoom_jid为空，则返回null。
     */
    private static String getStoredKeyIds() {
        // 从首选项中读取recent_zoom_jid，如果不存在，则使用空字符串
        String userId = PreferenceUtil.readStringValue("recent_zoom_jid", "");
        // This null is what lets the caller tell "no user" apart from the empty string returned
        // below.
        if (StringUtils.isEmptyOrNull(userId)) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        // 从存储中获取与userId对应的密钥IDs
        JSONArray storedKeyIds = ZmNotificationKeyUtils.getStoredPSN().optJSONArray(userId);
        if (storedKeyIds != null && storedKeyIds.length() > 0) {
            for (int i = 0; i < storedKeyIds.length(); i++) {
                // Elements that are not JSON objects are skipped.
                JSONObject keyObj = storedKeyIds.optJSONObject(i);
                if (keyObj != null) {
                    // 获取每个密钥对象的ID，并验证不为空
                    String keyId = keyObj.optString("KEY_ID");
                    // Skipping blank ids keeps the list free of empty slots. For example, ids "a",
                    // "" and "b" join to "a,b".
                    if (StringUtils.isEmptyOrNull(keyId)) {
                        continue;
                    }
                    // 如果当前StringBuilder中已经有了密钥ID，则添加一个逗号作为分隔符
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    // 将验证通过的密钥ID添加到StringBuilder中
                    sb.append(keyId);
                }
            }
        }

        // 返回包含所有密钥ID的字符串
        return sb.toString();
    }

    /**
     * 发送与移动推送相关的互动跟踪
     *
     * @param messageId 消息的ID
     * @param timestamp 时间戳
     * @param localPubKeyIds 逗号分隔的本地公钥ID
     * @param result 解密结果类型
     * @param errorReason 解密错误原因
     */
    private static void trackMobilePush(String messageId, long timestamp,
                                        String localPubKeyIds, int result, String errorReason) {
        // When the manager is disabled the entry is not sent, yet sendPendingAnalytics still
        // deletes it.
        if (!CommonBusinessManager.getInstance().isEnabled()) {
            return;
        }
        if (StringUtils.isEmptyOrNull(messageId)) {
            return;
        }
        // The boolean returned by trackingMobilePushInteract is only written to the log. A failed
        // send is not retried, because the entry is cleared either way.
        Logger2.e(TAG, "trackingMobilePush: message_id = %s, result = %b", messageId,
                ZmPTApp.getInstance().getCommonApp()
                        .trackingMobilePushInteract(
                                2,
                                74,
                                105,
                                348,
                                1,
                                "FCM", errorReason, messageId, timestamp,
                                localPubKeyIds, result)
        );
    }
}

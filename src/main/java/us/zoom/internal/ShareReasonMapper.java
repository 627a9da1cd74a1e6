/*
 * Converts between native int or long codes and SDK enums by ordinal position. Every incoming code
 * goes through one bounds-checked lookup, and every outgoing enum uses plain ordinal().
 */
package us.zoom.internal;

import us.zoom.sdk.CannotShareReasonType;
import us.zoom.sdk.ChatMessageDeleteType;
import us.zoom.sdk.MobileRTCShareContentType;
import us.zoom.sdk.ZoomSDKAICompanionQueryFeedbackType;
import us.zoom.sdk.ZoomSDKAICompanionQueryRequestError;
import us.zoom.sdk.ZoomSDKAICompanionQuerySettingOptions;
import us.zoom.sdk.ZoomSDKChatMessageType;

/**
 * Maps the native codes of share reasons and contents, chat message types and AI companion query results to the SDK's
 * enums: a native code is the ordinal of its constant, and a code past the last constant maps to the unknown/none one.
 */
public final class ShareReasonMapper {
    private ShareReasonMapper() {
    }

    /**
     * The range is checked on the long value before the int cast, so an out-of-range code cannot
     * wrap into a valid index. The cast would turn 4294967296L into 0, but the check sends that
     * code to fallback; -1 falls back too.
     */
    private static <T extends Enum<T>> T byOrdinal(T[] values, long code, T fallback) {
        return code >= 0 && code < values.length ? values[(int) code] : fallback;
    }

    public static CannotShareReasonType toCannotShareReasonType(long reason) {
        return byOrdinal(CannotShareReasonType.values(), reason, CannotShareReasonType.CannotShareReasonType_UnKnown);
    }

    public static MobileRTCShareContentType toShareContentType(int shareSourceType) {
        return byOrdinal(MobileRTCShareContentType.values(), shareSourceType, MobileRTCShareContentType.MobileRTCShareContentType_UNKNOWN);
    }

    public static ZoomSDKChatMessageType toChatMessageType(int chatMessageType) {
        // The fallback here is null, so a chat message type code out of range yields null rather
        // than a constant, and callers must check for it.
        return byOrdinal(ZoomSDKChatMessageType.values(), chatMessageType, null);
    }

    /**
     * Inverse of toChatMessageType for in-range codes; a null type throws NullPointerException.
     */
    public static int toNativeChatMessageType(ZoomSDKChatMessageType type) {
        return type.ordinal();
    }

    public static ZoomSDKAICompanionQuerySettingOptions toQuerySettingOptions(int option) {
        return byOrdinal(ZoomSDKAICompanionQuerySettingOptions.values(), option, ZoomSDKAICompanionQuerySettingOptions.Options_None);
    }

    public static ZoomSDKAICompanionQueryRequestError toQueryRequestError(int errorCode) {
        return byOrdinal(ZoomSDKAICompanionQueryRequestError.values(), errorCode, ZoomSDKAICompanionQueryRequestError.Unknown);
    }

    public static int toFeedbackType(ZoomSDKAICompanionQueryFeedbackType type) {
        return type.ordinal();
    }

    public static ChatMessageDeleteType toChatMessageDeleteType(int deleteBy) {
        return byOrdinal(ChatMessageDeleteType.values(), deleteBy, ChatMessageDeleteType.None);
    }
}

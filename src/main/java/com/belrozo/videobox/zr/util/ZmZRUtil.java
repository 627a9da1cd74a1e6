/*
 * Static helpers for the room-pairing feature. They map a stored join-room-method number to its
 * localized label, read the signed-in user's ID, decide whether pairing is offered on this device,
 * and build a per-user preference key from that ID.
 */
package com.belrozo.videobox.zr.util;

import com.belrozo.cmmlib.AppUtil;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.common.user.PTUserProfile;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.zr.ZRWhiteboardManager;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;

public class ZmZRUtil {
    /**
     * Each constant's ordinal is the int that getJoinRoomMethodText compares against, so
     * reordering or inserting constants changes which label a stored number maps to.
     */
    public enum JRMType {
        ASK_EVERY_TIME,
        FROM_ROOM_AND_AS_COMPANION,
        FROM_MY_DEVICE_ONLY,
        FROM_ROOM_ONLY
    }

    /**
     * Only ordinals 1, 2 and 3 are checked explicitly. ASK_EVERY_TIME's 0, or an out-of-range
     * value such as 7, falls through to the ask-every-time label.
     */
    public static String getJoinRoomMethodText(int joinRoomMethod) {
        String okText = "";
        if (joinRoomMethod == JRMType.FROM_ROOM_AND_AS_COMPANION.ordinal()) {
            okText = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_meeting_setting_join_room_method_join_from_room_and_as_companion_782444);
        } else if (joinRoomMethod == JRMType.FROM_ROOM_ONLY.ordinal()) {
            okText = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_meeting_setting_join_room_method_join_from_room_782444);
        } else if (joinRoomMethod == JRMType.FROM_MY_DEVICE_ONLY.ordinal()) {
            okText = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_meeting_setting_join_room_method_join_from_my_phone_782444);
        } else {
            okText = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_meeting_setting_join_room_method_ask_782444);
        }
        return okText;
    }

    /**
     * Returns an empty string rather than null when no profile is available.
     */
    public static String getCurrentUserId() {
        PTUserProfile profile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        if (profile != null) {
            return StringUtils.safeString(profile.getUserID());
        }
        return "";
    }

    /**
     * Both a phone-class device (not a tablet or TV) and the whiteboard manager's pairing flag are
     * required.
     */
    public static boolean isPairRoomSupported() {
        return !AppUtil.isTabletOrTV() && ZRWhiteboardManager.isPairRoomEnabled();
    }

    /**
     * Appending the user ID keeps a separate stored value per user; with no signed-in user the key
     * ends right after the hyphen.
     */
    public static String getJoinRoomMethodActionKey() {
        return "join_room_method_action-" + getCurrentUserId();
    }
}

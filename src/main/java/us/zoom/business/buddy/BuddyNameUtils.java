/*
 * Static helpers that turn a buddy, and optionally its meta info, into a display string that is
 * never null. They also look up a JID by email, or a buddy by JID, through the messenger that
 * MessengerModule holds. When there is no messenger or the input is empty, the lookups return null
 * or false and never call into it.
 */
package us.zoom.business.buddy;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** Names shown for a buddy: its screen name, else the meta info's, else the email. */
public class BuddyNameUtils {

    /**
     * This returns only the buddy's own screen name. A null buddy or a null name gives "", but an
     * empty name comes back as it is.
     */
    @NonNull
    public static String getBuddyName(@Nullable ZoomBuddy buddy) {
        String name = buddy == null ? null : buddy.getScreenName();
        return name == null ? "" : name;
    }

    /**
     * With no meta info, this falls back from the buddy's screen name straight to the buddy's
     * email.
     */
    @NonNull
    public static String getBuddyDisplayName(@Nullable ZoomBuddy buddy) {
        return getBuddyDisplayName(buddy, null);
    }

    /**
     * The sources are tried in a fixed order, and any null or empty one is skipped: buddy screen
     * name, meta screen name, meta account email, then buddy email. For example, a buddy with an
     * empty screen name and email "a@b", plus a meta with screen name "Ann", gives "Ann". With no
     * meta it gives "a@b".
     */
    @NonNull
    public static String getBuddyDisplayName(@Nullable ZoomBuddy buddy, @Nullable ZmBuddyMetaInfo metaInfo) {
        if (buddy != null) {
            if (!TextUtils.isEmpty(buddy.getScreenName())) return buddy.getScreenName();
        }
        if (metaInfo != null) {
            if (!TextUtils.isEmpty(metaInfo.getScreenName())) return metaInfo.getScreenName();
            if (!TextUtils.isEmpty(metaInfo.getAccountEmail())) return metaInfo.getAccountEmail();
        }
        if (buddy != null && !TextUtils.isEmpty(buddy.getEmail())) return buddy.getEmail();
        return "";
    }

    @Nullable
    public static String getJidFromEmail(@Nullable String email) {
        ZoomMessenger messenger = MessengerModule.getZoomMessenger();
        if (messenger == null || TextUtils.isEmpty(email)) return null;
        return messenger.getNormalBuddyJIDForEmail(email);
    }

    /**
     * This also returns false when the messenger knows no buddy for that JID.
     */
    public static boolean isExternal(@Nullable String jid) {
        ZoomMessenger messenger = MessengerModule.getZoomMessenger();
        if (messenger == null || TextUtils.isEmpty(jid)) return false;
        ZoomBuddy buddy = messenger.getBuddyWithJID(jid);
        return buddy != null && buddy.isExternalUser();
    }
}

package us.zoom.zmsg.ptapp.mgr;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** The messenger's contacts (the messenger's getContactHelper): what the user may do with a contact. */
public class ContactHelper {
    private final MessengerInstance inst;

    public ContactHelper(@NonNull MessengerInstance inst) {
        this.inst = inst;
    }

    /** The contact of that jid; refresh reads it again from the engine instead of the cached contact. */
    @NonNull
    public BuddyInfo getBuddyInfo(@Nullable String jid, boolean refresh) {
        ZmBuddyMetaInfo buddy = null;
        if (jid != null) {
            if (refresh) {
                ZoomMessenger messenger = inst.getZoomMessenger();
                buddy = messenger == null ? null : ZmBuddyMetaInfo.fromZoomBuddy(messenger.getBuddyWithJID(jid), inst);
            } else {
                buddy = inst.getBuddyByJid(jid);
            }
        }
        return new BuddyInfo(buddy);
    }

    public static class BuddyInfo {
        @Nullable
        private final ZmBuddyMetaInfo buddy;

        BuddyInfo(@Nullable ZmBuddyMetaInfo buddy) {
            this.buddy = buddy;
        }

        /**
         * Whether the contact may go into one of the user's own contact groups: a known contact whose account is not
         * deactivated (status 1, as the contacts list's "copy to group" checks), and not a bot.
         */
        public boolean canAddToCustomGroup() {
            return buddy != null && buddy.getAccountStatus() != 1 && !buddy.getIsRobot();
        }

        /** Whether the contact may be picked in a contact selection: a known contact, not blocked, not deactivated. */
        public boolean isSelectable() {
            return buddy != null && !buddy.isBlocked() && buddy.getAccountStatus() != 1;
        }
    }
}

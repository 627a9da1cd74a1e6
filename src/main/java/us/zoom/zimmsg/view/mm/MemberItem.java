package us.zoom.zimmsg.view.mm;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MMBuddyItem;

/** One avatar of a channel preview's member row, or the overflow item counting the members not shown. */
public class MemberItem {
    @Nullable
    private final String jid;
    private final long moreCount;

    public MemberItem(IMProtos.BuddyPreviewInfo info) {
        this.jid = info.getJid();
        this.moreCount = 0;
    }

    public MemberItem(long moreCount) {
        this.jid = null;
        this.moreCount = moreCount;
    }

    public boolean isMoreItem() {
        return jid == null;
    }

    public long getMoreCount() {
        return moreCount;
    }

    /** Read from the messenger each time, so a refreshed vCard shows on the next bind; null for the overflow item or an unknown buddy. */
    @Nullable
    public MMBuddyItem getBuddyItem() {
        ZoomBuddy buddy = getBuddy();
        return buddy != null ? new MMBuddyItem(buddy) : null;
    }

    @Nullable
    ZoomBuddy getBuddy() {
        if (jid == null) {
            return null;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        return zoomMessenger != null ? zoomMessenger.getBuddyWithJID(jid) : null;
    }
}

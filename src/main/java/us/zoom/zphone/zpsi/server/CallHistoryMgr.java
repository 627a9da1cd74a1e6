/*
 * Keeps an in-memory list of CallHistory entries and a separate count of unread missed calls, and
 * every instance method synchronizes on the manager. The static toProto turns an entry back into
 * its proto form.
 */
package us.zoom.zphone.zpsi.server;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.zphone.zpsi.CallHistory;
import us.zoom.zphone.zpsi.CmmPSIServiceHelper;

/**
 * The phone call history the main service keeps: the PSI call log, plus the entries recorded
 * locally for calls without PSI, and the count of missed calls not yet seen.
 */
public class CallHistoryMgr {

    private final List<CallHistory> histories = new ArrayList<>();
    private int unreadCount;

    /**
     * Static and unsynchronized. The primitive fields are always copied, and each String only when
     * non-null, because protobuf builder setters throw on null. A null field is therefore left
     * unset and reads back as an empty string.
     */
    public static PhoneProtos.CallHistoryProto toProto(CallHistory history) {
        PhoneProtos.CallHistoryProto.Builder builder = PhoneProtos.CallHistoryProto.newBuilder()
                .setType(history.getType())
                .setState(history.getState())
                .setDirection(history.getDirection())
                .setTime(history.getTime())
                .setTimeLong(history.getTimeLong())
                .setIsLocalGeneratedId(history.isLocalGeneratedId());
        if (history.getId() != null) builder.setId(history.getId());
        if (history.getNumber() != null) builder.setNumber(history.getNumber());
        if (history.getCallerDisplayName() != null) builder.setCallerDisplayName(history.getCallerDisplayName());
        if (history.getCallerJid() != null) builder.setCallerJid(history.getCallerJid());
        if (history.getCallerUri() != null) builder.setCallerUri(history.getCallerUri());
        if (history.getCalleeDisplayName() != null) builder.setCalleeDisplayName(history.getCalleeDisplayName());
        if (history.getCalleeJid() != null) builder.setCalleeJid(history.getCalleeJid());
        if (history.getCalleeUri() != null) builder.setCalleeUri(history.getCalleeUri());
        if (history.getBuddyJid() != null) builder.setBuddyJid(history.getBuddyJid());
        return builder.build();
    }

    /** A missed incoming call (direction 1, state 1) counts as unread. */
    public synchronized void addCallHistory(CallHistory history) {
        // A null history changes neither the list nor the count.
        if (history == null) {
            return;
        }
        histories.add(history);
        if (history.getDirection() == 1 && history.getState() == 1) {
            unreadCount++;
        }
    }

    public synchronized void reloadHistory() {
        // Reloading replaces only the list; unreadCount keeps its value, so the count does not
        // follow the reloaded entries.
        histories.clear();
        histories.addAll(CmmPSIServiceHelper.getInstance().getCallHistory(false));
    }

    public synchronized int getUnreadCount() {
        return unreadCount;
    }

    public synchronized void clearUnreadCount() {
        // Only the count resets; the stored entries stay.
        unreadCount = 0;
    }
}

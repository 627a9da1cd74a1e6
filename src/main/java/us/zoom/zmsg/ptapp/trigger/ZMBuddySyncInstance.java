/*
 * Keeps a per-jid cache of buddy details and passes buddy and group changes on to registered
 * listeners. Each lookup that needs data fetches the messenger from the MessengerInstance again,
 * so once that messenger is null, such lookups return null or an empty collection. getBuddyByJid
 * fills the concurrent map lazily from the messenger. refreshAllBuddy clears the whole map, and
 * Indicate_BuddyGroupMembersAdded drops only the named jids, so the next lookup for them reloads
 * them. Both listener lists are copy-on-write, so each notify loop walks a snapshot and keeps
 * working when a listener adds or removes itself during a callback.
 */
package us.zoom.zmsg.ptapp.trigger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.zmsg.model.MMZoomBuddyGroup;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddyGroup;

/** Cache of a messenger's buddies (as ZmBuddyMetaInfo) and the listeners told of buddy and group changes. */
public class ZMBuddySyncInstance {

    public interface ZMBuddyListListener {
        /**
         * Indicate_BuddyGroupMembersAdded calls this with a fresh empty presence list and a copy
         * of the added jids, so a listener may keep or change the lists it receives.
         */
        void onBuddyInfoUpdate(List<String> presenceChangeJids, List<String> infoChangeJids);

        /**
         * refreshAllBuddy fires this after the cache is emptied, so a listener that reads buddies
         * here triggers reloads from the messenger.
         */
        void onBuddyListUpdate();
    }

    public interface ZMGroupListListener {
        /**
         * Fired when group members were added, before the buddy listeners hear of it.
         */
        void onSizeChanged();
    }

    @NonNull
    private final MessengerInstance messengerInst;
    /**
     * Copy-on-write lets the notify loops iterate a snapshot. The contains check in addListener
     * keeps each listener registered once.
     */
    private final List<ZMBuddyListListener> listeners = new CopyOnWriteArrayList<>();
    private final List<ZMGroupListListener> groupListeners = new CopyOnWriteArrayList<>();
    /**
     * Maps a jid to its converted info. ConcurrentHashMap rejects null keys and values, which is
     * why lookups guard against a null jid and check info before put.
     */
    private final Map<String, ZmBuddyMetaInfo> buddies = new ConcurrentHashMap<>();

    protected ZMBuddySyncInstance(@NonNull MessengerInstance messengerInst) {
        this.messengerInst = messengerInst;
    }

    /**
     * Null and already registered listeners are ignored, so adding twice still gives one callback
     * per event.
     */
    public void addListener(@Nullable ZMBuddyListListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    /**
     * Removing a listener that is absent, or null, changes nothing.
     */
    public void removeListener(@Nullable ZMBuddyListListener listener) {
        listeners.remove(listener);
    }

    public void addGroupListener(@Nullable ZMGroupListListener listener) {
        if (listener != null && !groupListeners.contains(listener)) groupListeners.add(listener);
    }

    public void removeGroupListener(@Nullable ZMGroupListListener listener) {
        groupListeners.remove(listener);
    }

    @Nullable
    public String getMySelfJid() {
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        return zoomMessenger == null ? null : zoomMessenger.getMySelfJid();
    }

    @Nullable
    public ZmBuddyMetaInfo getBuddyByJid(@Nullable String jid) {
        return getBuddyByJid(jid, true);
    }

    /** The cached buddy; on a miss it is read from the messenger only when loadIfMissing. */
    @Nullable
    public ZmBuddyMetaInfo getBuddyByJid(@Nullable String jid, boolean loadIfMissing) {
        // Rejects null and empty jids before the map is touched, because a null key would make
        // ConcurrentHashMap throw.
        if (jid == null || jid.isEmpty()) return null;
        ZmBuddyMetaInfo info = buddies.get(jid);
        // A hit returns without reaching the messenger. With loadIfMissing false, a miss returns
        // null and nothing is loaded.
        if (info != null || !loadIfMissing) return info;
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        ZoomBuddy buddy = zoomMessenger == null ? null : zoomMessenger.getBuddyWithJID(jid);
        if (buddy == null) return null;
        info = ZmBuddyMetaInfo.fromZoomBuddy(buddy, messengerInst);
        // Only a non-null conversion is stored, so a buddy that failed to convert is tried again
        // on the next lookup.
        if (info != null) buddies.put(jid, info);
        return info;
    }

    /** The buddy whose account email this is (compared lower-cased and trimmed); null when none. */
    @Nullable
    public ZmBuddyMetaInfo getBuddyByEmail(@Nullable String email) {
        if (email == null || email.isEmpty()) return null;
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        if (zoomMessenger == null) return null;
        return getBuddyByJid(zoomMessenger.getNormalBuddyJIDForEmail(email.toLowerCase(Locale.US).trim()));
    }

    /** The buddy group with this jid as read from the messenger; null when unknown. */
    @Nullable
    public MMZoomBuddyGroup getGroupByJid(@Nullable String groupId) {
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        if (zoomMessenger == null || groupId == null) return null;
        // Groups are not cached. Each call builds a new MMZoomBuddyGroup from the messenger's
        // current group.
        return MMZoomBuddyGroup.initWithZoomBuddyGroup(zoomMessenger.getBuddyGroupByJid(groupId));
    }

    /** All buddy groups of the messenger, in its order; empty without a messenger. */
    @NonNull
    public List<MMZoomBuddyGroup> getAllBuddyGroup() {
        List<MMZoomBuddyGroup> groups = new ArrayList<>();
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        if (zoomMessenger == null) return groups;
        // The count is read once. Indices run from 0 to n-1, and null groups are skipped, so the
        // list can be shorter than the count.
        for (int i = 0, n = zoomMessenger.getBuddyGroupCount(); i < n; i++) {
            MMZoomBuddyGroup group = MMZoomBuddyGroup.initWithZoomBuddyGroup(zoomMessenger.getBuddyGroupAt(i));
            if (group != null) groups.add(group);
        }
        return groups;
    }

    /** Jids of the members of a buddy group. */
    @NonNull
    public Set<String> getBuddiesInBuddyGroup(@Nullable String groupId) {
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        ZoomBuddyGroup group = zoomMessenger == null || groupId == null ? null : zoomMessenger.getBuddyGroupByJid(groupId);
        // The empty set returned here is immutable. Only the HashSet built below can be changed by
        // a caller.
        if (group == null) return Collections.emptySet();
        Set<String> jids = new HashSet<>();
        for (int i = 0, n = group.getBuddyCount(); i < n; i++) {
            ZoomBuddy buddy = group.getBuddyAt(i);
            // Members without a jid are left out, and the HashSet folds duplicate jids into one
            // entry.
            if (buddy != null && buddy.getJid() != null) jids.add(buddy.getJid());
        }
        return jids;
    }

    /** Drops the cache and tells the listeners that the whole list changed. */
    public void refreshAllBuddy() {
        // Clearing first means any listener that reads buddies during the callback gets freshly
        // loaded data.
        buddies.clear();
        for (ZMBuddyListListener l : listeners) l.onBuddyListUpdate();
    }

    /** Members were added to a group: their cached info is re-read and the listeners are told. */
    public void Indicate_BuddyGroupMembersAdded(@Nullable String groupId, @Nullable List<String> jids) {
        // Copying isolates the listeners from later changes to the caller's list. A null list
        // becomes an empty one, so the listeners are still notified.
        List<String> changed = jids == null ? new ArrayList<>() : new ArrayList<>(jids);
        // Only removes the entries. Each jid is reloaded lazily by the next getBuddyByJid.
        for (String jid : changed) buddies.remove(jid);
        // Group listeners hear of the change before the buddy listeners below.
        for (ZMGroupListListener l : groupListeners) l.onSizeChanged();
        for (ZMBuddyListListener l : listeners) l.onBuddyInfoUpdate(new ArrayList<>(), changed);
    }
}

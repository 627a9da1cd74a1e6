/*
 * Keeps search results in three collections: chats keyed by session id, buddy jids, and public
 * rooms. refresh rebuilds the whole row list from them after each change. startSearch records the
 * keyword and starts a local contact search, remembering its request id. It also starts the server
 * buddy search and takes any buddy data already held for that keyword. The host forwards answers
 * and messenger events to the public methods, which update the collections and call refresh.
 * refresh applies the blocked and archived filters when it runs and reports emptiness, so changing
 * a filter just runs it again with no new search.
 */
package us.zoom.zimmsg.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.contacts.ContactSearchHelper;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zimmsg.utils.ChatStarter;
import us.zoom.zimmsg.view.mm.EmptyViewUpdateListener;
import us.zoom.zimmsg.view.mm.MMChatsListItemView;
import us.zoom.zimmsg.view.mm.PublicChannelJoinListener;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.MMZoomXMPPRoom;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddySearchData;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.jnibean.ZoomPublicRoomSearchData;
import us.zoom.zmsg.ptapp.mgr.SearchMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.DefaultBuddyItemView;
import us.zoom.zmsg.view.mm.ChatListItem;

/**
 * Result list of the contact and channel search screens. A search asks the local contact search
 * (buddies, and channels where a channel join listener is set) and the server buddy search for the
 * keyword; the answers the host forwards fill the rows: chats and channels as {@link ChatListItem},
 * buddies as {@link ZmBuddyMetaInfo}, public rooms of the room search as {@link MMZoomXMPPRoom}.
 * A tap opens the chat (channels through the join listener), a long press goes to the host.
 */
public class IMSearchView extends ListView {

    /** Told of a long press on a result row (a ChatListItem, a ZmBuddyMetaInfo or a room). */
    public interface OnItemActionListener {
        boolean onItemLongClick(Object item);
    }

    /**
     * Upper limit on the number of ids the local contact search returns for one keyword.
     */
    private static final long LOCAL_SEARCH_MAX_COUNT = 500L;

    private final ResultAdapter adapter = new ResultAdapter();
    @Nullable
    private String filter;
    private int searchType;
    private int footerType;
    private boolean jumpChats;
    private boolean showSearchAll = true;
    private boolean autoSearchArchivedChannel;
    private boolean presenceUpdate = true;
    @Nullable
    private String localSearchReqId;
    /**
     * Keyed by session id, so an update replaces a chat in place and a buddy whose jid is also a
     * key here is left out of the buddy rows; insertion order gives the order of the chat rows.
     */
    private final Map<String, ChatListItem> sessions = new LinkedHashMap<>();
    /**
     * A set, so a jid found by both the local and the server search gives one row; insertion order
     * gives the order of the buddy rows.
     */
    private final Set<String> buddyJids = new LinkedHashSet<>();
    private final List<MMZoomXMPPRoom> rooms = new ArrayList<>();
    private final Set<String> blockedJids = new HashSet<>();
    @Nullable
    private EmptyViewUpdateListener emptyViewUpdateListener;
    @Nullable
    private PublicChannelJoinListener joinChannelListener;
    @Nullable
    private OnItemActionListener itemActionListener;

    public IMSearchView(Context context) {
        super(context);
        init();
    }

    public IMSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IMSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setAdapter(adapter);
        // Calls the ListView method directly, because this class has its own
        // setOnItemClickListener overload that takes the long-press listener type; taps always go
        // to openItem.
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openItem(adapter.getItem(position));
            }
        });
        setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = adapter.getItem(position);
                // The press counts as handled only when there is an item and a listener and that
                // listener returns true.
                return item != null && itemActionListener != null && itemActionListener.onItemLongClick(item);
            }
        });
    }

    /**
     * Sets the listener told of long presses; taps are not affected.
     */
    public void setOnItemClickListener(@Nullable OnItemActionListener listener) {
        this.itemActionListener = listener;
    }

    public void setUpdateEmptyViewListener(@Nullable EmptyViewUpdateListener listener) {
        this.emptyViewUpdateListener = listener;
    }

    public void setJoinPublicChannel(@Nullable PublicChannelJoinListener listener) {
        this.joinChannelListener = listener;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public void setFooterType(int footerType) {
        this.footerType = footerType;
    }

    public void setJumpChats(boolean jumpChats) {
        this.jumpChats = jumpChats;
    }

    public void setShowSearchAll(boolean showSearchAll) {
        this.showSearchAll = showSearchAll;
    }

    /** Archived channels are listed only while this is set. */
    public void setAutoSearchArchivedChannel(boolean autoSearchArchivedChannel) {
        // Refreshes only on a real change, since refresh rebuilds every row.
        if (this.autoSearchArchivedChannel != autoSearchArchivedChannel) {
            this.autoSearchArchivedChannel = autoSearchArchivedChannel;
            refresh();
        }
    }

    /** False when presence changed for too many buddies to refresh them one by one: every row is rebound. */
    public void setPresenceUpdate(boolean presenceUpdate) {
        this.presenceUpdate = presenceUpdate;
        if (!presenceUpdate) {
            refresh();
        }
    }

    /** Buddies blocked by an information barrier are left out of the results. */
    public void setBlockedBuddies(@Nullable List<String> jids) {
        // Replaces the whole set, and null clears it; refresh applies it both to buddy rows and to
        // one-to-one chats whose session id is a blocked jid.
        blockedJids.clear();
        if (jids != null) {
            blockedJids.addAll(jids);
        }
        refresh();
    }

    @Nullable
    public String getFilter() {
        return filter;
    }

    public boolean isResultEmpty() {
        return adapter.getCount() == 0;
    }

    /** Drops the results of the previous keyword. */
    public void resetSearch() {
        // With the id cleared, any late answer of the earlier local search fails the id check in
        // onLocalSearchContactResponse.
        localSearchReqId = null;
        sessions.clear();
        buddyJids.clear();
        rooms.clear();
        refresh();
    }

    /**
     * Searches the keyword: the local contact search and the server buddy search; their answers
     * come back through {@link #onLocalSearchContactResponse} and {@link #onSearchBuddyByKey}.
     * The three flags are the hosts' search options; nothing shows what they select, so they are
     * not read.
     */
    public void startSearch(@Nullable String keyword, boolean arg1, boolean arg2, boolean arg3) {
        filter = keyword;
        // An empty keyword clears the results instead of searching.
        if (TextUtils.isEmpty(keyword)) {
            resetSearch();
            return;
        }
        SearchMgr searchMgr = MessengerModule.getInstance().getSearchMgr();
        if (searchMgr != null) {
            IMProtos.LocalSearchContactFilter.Builder searchFilter = IMProtos.LocalSearchContactFilter.newBuilder();
            searchFilter.setKeyWord(keyword);
            searchFilter.setMaxCount(LOCAL_SEARCH_MAX_COUNT);
            searchFilter.setNeedSearchBuddy(true);
            // Channels are asked for only when a join listener is set.
            searchFilter.setNeedSearchChannel(joinChannelListener != null);
            // Each new request replaces the stored id, so answers to an earlier request no longer
            // pass the id check.
            localSearchReqId = searchMgr.localSearchContact(searchFilter.build());
        }
        // Buddy data the messenger already holds for this keyword is taken right away; data that
        // comes later arrives through onSearchBuddyByKey.
        ContactSearchHelper.startBuddySearch(keyword);
        collectBuddySearchData();
        refresh();
    }

    /** The local search answered: its ids are group ids (channels, group chats) or buddy jids. */
    public void onLocalSearchContactResponse(@Nullable String reqId, @Nullable List<String> ids) {
        if (reqId == null || !reqId.equals(localSearchReqId)) {
            return;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getZoomMessenger();
        if (zoomMessenger == null || ids == null) {
            return;
        }
        for (String id : ids) {
            // An id that resolves to a group becomes a chat row; any other id is kept as a buddy
            // jid even if no buddy exists for it, because refresh drops jids it cannot resolve.
            if (zoomMessenger.getGroupById(id) != null) {
                putSession(zoomMessenger, id);
            } else {
                buddyJids.add(id);
            }
        }
        refresh();
    }

    /** The channel search answered; its message carries no rows here, so only the empty state is told again. */
    public void onSearchChannelResponse(@Nullable String reqId, int result, @Nullable IMProtos.ChannelSearchResponse response) {
        refresh();
    }

    /** The public room search answered: its rooms are listed when it succeeded. */
    public void onPublicRoomSearchResponse(int requestType, int responseCode, int requestId) {
        // The previous rooms are dropped first, so a failed answer (a non-zero code) leaves no
        // rooms; a room whose jid is already a listed chat is skipped so that it appears only
        // once.
        rooms.clear();
        ZoomMessenger zoomMessenger = MessengerModule.getZoomMessenger();
        if (responseCode == 0 && zoomMessenger != null) {
            ZoomPublicRoomSearchData searchData = zoomMessenger.getPublicRoomSearchData();
            if (searchData != null) {
                for (int i = 0; i < searchData.getRoomCount(); i++) {
                    MMZoomXMPPRoom room = searchData.getZoomXMPPRoomAt(i);
                    if (room != null && room.getJid() != null && !sessions.containsKey(room.getJid())) {
                        rooms.add(room);
                    }
                }
            }
        }
        refresh();
    }

    /** The server buddy search for the key answered: its buddies are taken if it was for the current keyword. */
    public void onSearchBuddyByKey(@Nullable String key, int result) {
        // An answer for another key, or any answer while the keyword is empty, is ignored; result
        // is not read.
        if (!TextUtils.isEmpty(filter) && filter.equals(key)) {
            collectBuddySearchData();
            refresh();
        }
    }

    public void onGroupAction(int groupAction, @Nullable GroupAction grpAction, @Nullable String groupId) {
        updateSession(groupId);
    }

    public void onGroupInfoUpdated(@Nullable String groupId) {
        updateSession(groupId);
    }

    public void onConfirmMessageSent(@Nullable String sessionId, @Nullable String messageId, int result) {
        updateSession(sessionId);
    }

    public void onIndicateMessageReceived(@Nullable String sessionId, @Nullable String messageId, @Nullable String senderId) {
        updateSession(sessionId);
    }

    /** The chat list changed: every listed chat is read again. */
    public void notifySessionListChanged() {
        ZoomMessenger zoomMessenger = MessengerModule.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        // Iterates over a copy, because putSession removes chats that no longer exist while the
        // loop is running.
        for (String sessionId : new ArrayList<>(sessions.keySet())) {
            putSession(zoomMessenger, sessionId);
        }
        refresh();
    }

    public void refreshBuddy(@Nullable String jid) {
        if (jid != null && buddyJids.contains(jid)) {
            refresh();
        }
    }

    public void reloadBuddies() {
        refresh();
    }

    /** A buddy was removed: it leaves the results when the removal succeeded. */
    public void removeBuddy(@Nullable String jid, int result) {
        // Only a successful removal (result 0) of a jid that is in the results triggers a refresh.
        if (result == 0 && jid != null && buddyJids.remove(jid)) {
            refresh();
        }
    }

    private void updateSession(@Nullable String sessionId) {
        ZoomMessenger zoomMessenger = MessengerModule.getZoomMessenger();
        // Events for chats that are not in the results are ignored, so messenger events never add
        // new rows.
        if (sessionId == null || zoomMessenger == null || !sessions.containsKey(sessionId)) {
            return;
        }
        putSession(zoomMessenger, sessionId);
        refresh();
    }

    /** Reads the chat again; a chat that is gone leaves the results. */
    private void putSession(@NonNull ZoomMessenger zoomMessenger, @NonNull String sessionId) {
        ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
        ChatListItem item = ChatListItem.create(session, zoomMessenger, getContext(), true,
                MessengerModule.getInstance(), NavigationServiceImpl.getInstance());
        // When ChatListItem.create returns null, the chat is removed from the results.
        if (item == null) {
            sessions.remove(sessionId);
        } else {
            sessions.put(sessionId, item);
        }
    }

    private void collectBuddySearchData() {
        ZoomMessenger zoomMessenger = MessengerModule.getZoomMessenger();
        if (zoomMessenger == null || TextUtils.isEmpty(filter)) {
            return;
        }
        ZoomBuddySearchData data = zoomMessenger.getBuddySearchData();
        // Data held for a different key is ignored, so buddies from an older search are not added.
        if (data == null || !filter.equals(data.getSearchKey())) {
            return;
        }
        for (int i = 0; i < data.getBuddyCount(); i++) {
            ZoomBuddy buddy = data.getBuddyAt(i);
            if (buddy != null && buddy.getJid() != null) {
                buddyJids.add(buddy.getJid());
            }
        }
    }

    private boolean isListedSession(@NonNull ZoomMessenger zoomMessenger, @NonNull ChatListItem item) {
        // One-to-one chats are hidden when their session id is blocked; groups are hidden only
        // when they are archived channels and archived channels are not wanted, and a group the
        // messenger no longer knows stays listed.
        if (!item.isGroup()) {
            return !blockedJids.contains(item.getSessionId());
        }
        if (autoSearchArchivedChannel) {
            return true;
        }
        ZoomGroup group = zoomMessenger.getGroupById(item.getSessionId());
        return group == null || !group.isArchiveChannel();
    }

    /** Rebuilds the rows: chats, then buddies without a listed chat, then public rooms. */
    private void refresh() {
        List<Object> items = new ArrayList<>();
        ZoomMessenger zoomMessenger = MessengerModule.getZoomMessenger();
        // Without a messenger or a keyword, an empty list is set and the empty state is reported.
        if (zoomMessenger != null && !TextUtils.isEmpty(filter)) {
            MessengerInstance inst = MessengerModule.getInstance();
            for (ChatListItem item : sessions.values()) {
                if (isListedSession(zoomMessenger, item)) {
                    items.add(item);
                }
            }
            for (String jid : buddyJids) {
                // A jid that is also a chat key shows only as the chat: with "a" in both sessions
                // and buddyJids, one chat row and no buddy row.
                if (blockedJids.contains(jid) || sessions.containsKey(jid)) {
                    continue;
                }
                ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(jid);
                // A jid the messenger cannot resolve to a buddy gives no row, which drops the
                // non-group ids kept from the local search that match no buddy.
                ZmBuddyMetaInfo info = buddy == null ? null : ZmBuddyMetaInfo.fromZoomBuddy(buddy, inst);
                if (info != null) {
                    items.add(info);
                }
            }
            // Rooms come last; onPublicRoomSearchResponse has already left out those that are
            // listed chats.
            items.addAll(rooms);
        }
        adapter.setItems(items);
        if (emptyViewUpdateListener != null) {
            emptyViewUpdateListener.onEmptyViewUpdated(items.isEmpty());
        }
    }

    private void openItem(@Nullable Object item) {
        Context context = getContext();
        if (item instanceof ChatListItem) {
            ChatListItem chat = (ChatListItem) item;
            // Group chats go to the join listener when one is set; one-to-one chats, and groups
            // when no listener is set, open directly.
            if (chat.isGroup() && joinChannelListener != null) {
                joinChannelListener.onStartChat(chat.getSessionId());
            } else {
                ChatStarter.startChat(MessengerModule.getInstance(), context, chat);
            }
        } else if (item instanceof ZmBuddyMetaInfo) {
            // A buddy's chat opens only from a ZMActivity context; otherwise the tap does nothing.
            if (context instanceof ZMActivity) {
                ChatStarter.startChat(MessengerModule.getInstance(), (ZMActivity) context, (ZmBuddyMetaInfo) item);
            }
        } else if (item instanceof MMZoomXMPPRoom) {
            // A room needs the join listener; without one the tap is ignored.
            if (joinChannelListener != null) {
                joinChannelListener.onJoinOrPreview(((MMZoomXMPPRoom) item).getJid(), true);
            }
        }
    }

    /**
     * Holds the list built by refresh; its three view types match the three row classes, so a
     * recycled view is reused only for a row of the same kind.
     */
    private class ResultAdapter extends BaseAdapter {
        private static final int TYPE_CHAT = 0;
        private static final int TYPE_BUDDY = 1;
        private static final int TYPE_ROOM = 2;

        @NonNull
        private List<Object> items = new ArrayList<>();

        void setItems(@NonNull List<Object> newItems) {
            // The list is kept as given rather than copied; refresh builds a new one each time.
            items = newItems;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Nullable
        @Override
        public Object getItem(int position) {
            // A position out of range gives null, which both click handlers accept.
            return position >= 0 && position < items.size() ? items.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they do not follow an item from one refresh to the next.
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            Object item = items.get(position);
            if (item instanceof ChatListItem) {
                return TYPE_CHAT;
            }
            // Anything that is neither a chat nor a buddy is treated as a room.
            return item instanceof ZmBuddyMetaInfo ? TYPE_BUDDY : TYPE_ROOM;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Object item = items.get(position);
            Context context = parent.getContext();
            if (item instanceof ChatListItem) {
                // A convertView of another class is not reused; a new view is built instead.
                MMChatsListItemView view = convertView instanceof MMChatsListItemView
                        ? (MMChatsListItemView) convertView : new MMChatsListItemView(context);
                view.bind((ChatListItem) item);
                return view;
            }
            if (item instanceof ZmBuddyMetaInfo) {
                DefaultBuddyItemView view = convertView instanceof DefaultBuddyItemView
                        ? (DefaultBuddyItemView) convertView
                        : new DefaultBuddyItemView(context, NavigationServiceImpl.getInstance(), MessengerModule.getInstance());
                view.bind((ZmBuddyMetaInfo) item, false, true, false);
                return view;
            }
            TextView view = convertView instanceof TextView ? (TextView) convertView
                    : (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
            // A room row shows only the room's name, in a plain one-line list item.
            view.setText(((MMZoomXMPPRoom) item).getName());
            return view;
        }
    }
}

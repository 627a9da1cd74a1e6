package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddySearchData;
import us.zoom.zmsg.ptapp.mgr.SearchMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.SipCallListener;
import us.zoom.zphone.utils.pbx.PbxItemViewFactory;

/**
 * Directory results for a typed filter: buddies from the messenger's server search for that filter
 * plus contacts from the local contact search, each shown once. Rows are bound with the filter type
 * as display type (2 = picking a contact's number). Every rebuild is reported to the UI listener.
 */
public class PBXDirectorySearchListView extends ListView {

    private static final String TAG = "PBXDirectorySearchListView";
    private static final String SEARCH_BUDDY_TYPES = "0,1,4,6,7,8,3,2,5,11";

    private final DirectoryAdapter adapter = new DirectoryAdapter();
    @NonNull
    private String filter = "";
    private int filterType;
    private boolean fromCallForward;
    @Nullable
    private SipCallListener uiListener;
    @Nullable
    private String searchedKey;
    @Nullable
    private String localSearchReqId;
    private final Set<String> buddyJids = new LinkedHashSet<>();
    private final Set<String> contactJids = new LinkedHashSet<>();
    private boolean interacting;

    public PBXDirectorySearchListView(Context context) {
        super(context);
        setAdapter(adapter);
    }

    public PBXDirectorySearchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
    }

    public PBXDirectorySearchListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAdapter(adapter);
    }

    /** Starts from an empty filter with no results. */
    public void init() {
        filter = "";
        searchedKey = null;
        localSearchReqId = null;
        buddyJids.clear();
        contactJids.clear();
        refresh();
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    /** In the call-forward picker the user's own entry is left out: a call cannot go back to its owner. */
    public void setFromCallForward(boolean fromCallForward) {
        this.fromCallForward = fromCallForward;
    }

    public void setUiListener(@Nullable SipCallListener uiListener) {
        this.uiListener = uiListener;
    }

    public boolean isCurrentFilter(@Nullable String text) {
        return filter.equals(text == null ? "" : text);
    }

    /**
     * A new filter drops the results of the previous one, asks the local contact search for it and
     * takes the server search results already held for it.
     */
    public void setFilter(@Nullable String text) {
        String newFilter = text == null ? "" : text;
        if (!filter.equals(newFilter)) {
            buddyJids.clear();
            contactJids.clear();
        }
        filter = newFilter;
        localSearchReqId = localSearchContacts(newFilter);
        collectBuddySearchData();
        refresh();
    }

    /** Filters by the key and asks the server to search buddies for it (three characters or more). */
    public void search(@Nullable String key) {
        setFilter(key);
        searchedKey = filter;
        if (filter.length() > 2) {
            ZoomMessenger zoomMessenger = MessengerModule.getZoomMessenger();
            if (zoomMessenger != null) {
                zoomMessenger.searchBuddyByKeyV2(filter, SEARCH_BUDDY_TYPES, "PBXClient_" + TAG);
            }
        }
    }

    public boolean hasSearched(@Nullable String key) {
        return key != null && key.equals(searchedKey);
    }

    /** The server search answered: its buddies are taken if it was for the current filter. */
    public void onSearchBuddyByKey() {
        collectBuddySearchData();
        refresh();
    }

    public void onSearchBuddyByKeyV2(String key, String fromKey, String reqId, int result, MessengerInstance messengerInst) {
        if (result == 0 && isCurrentFilter(key)) {
            collectBuddySearchData();
            refresh();
        }
    }

    /** Only the answer to the latest local contact search is used. */
    public void updateLocalSearchResult(@Nullable String reqId, @Nullable List<String> jids) {
        if (reqId == null || !reqId.equals(localSearchReqId)) {
            return;
        }
        contactJids.clear();
        if (jids != null) {
            contactJids.addAll(jids);
        }
        refresh();
    }

    /** Re-reads the messenger's search data for the current filter, e.g. after the messenger state changed. */
    public void reloadData() {
        buddyJids.clear();
        collectBuddySearchData();
        refresh();
    }

    public void onBuddyInfoUpdate(@Nullable List<String> addedList, @Nullable List<String> removedList) {
        if (containsAnyJid(addedList) || containsAnyJid(removedList)) {
            refresh();
        }
    }

    public void onBuddyListUpdate() {
        refresh();
    }

    public boolean hasBuddyJid(@Nullable String jid) {
        return jid != null && buddyJids.contains(jid);
    }

    public boolean hasContactJid(@Nullable String jid) {
        return jid != null && contactJids.contains(jid);
    }

    public boolean hasSearchResult() {
        return adapter.getCount() > 0;
    }

    @Nullable
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    /** True while a finger is on the list, so a focus loss caused by tapping a row is not taken as leaving the input. */
    public boolean isInteracting() {
        return interacting;
    }

    public void onResume() {
        refresh();
    }

    /** Rebuilds the rows from the collected jids; an empty filter shows nothing. */
    public void refresh() {
        List<ZmBuddyMetaInfo> items = new ArrayList<>();
        ZoomMessenger zoomMessenger = MessengerModule.getZoomMessenger();
        if (zoomMessenger != null && !StringUtils.isEmptyOrNull(filter)) {
            ZoomBuddy myself = zoomMessenger.getMyself();
            String myJid = myself != null ? myself.getJid() : null;
            Set<String> jids = new LinkedHashSet<>(buddyJids);
            jids.addAll(contactJids);
            for (String jid : jids) {
                if (fromCallForward && jid.equals(myJid)) {
                    continue;
                }
                ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(jid);
                if (buddy == null) {
                    continue;
                }
                ZmBuddyMetaInfo info = ZmBuddyMetaInfo.fromZoomBuddy(buddy, MessengerModule.getInstance());
                if (info != null) {
                    items.add(info);
                }
            }
        }
        adapter.setItems(items);
        if (uiListener != null) {
            uiListener.onBuddyMetaInfoChanged(items);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            interacting = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            interacting = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean containsAnyJid(@Nullable List<String> jids) {
        if (jids == null) {
            return false;
        }
        for (String jid : jids) {
            if (hasBuddyJid(jid) || hasContactJid(jid)) {
                return true;
            }
        }
        return false;
    }

    private void collectBuddySearchData() {
        ZoomMessenger zoomMessenger = MessengerModule.getZoomMessenger();
        if (zoomMessenger == null || StringUtils.isEmptyOrNull(filter)) {
            return;
        }
        ZoomBuddySearchData data = zoomMessenger.getBuddySearchData();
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

    @Nullable
    private String localSearchContacts(@NonNull String keyword) {
        if (keyword.isEmpty()) {
            return null;
        }
        SearchMgr searchMgr = MessengerModule.getInstance().getSearchMgr();
        if (searchMgr == null) {
            return null;
        }
        IMProtos.LocalSearchContactFilter contactFilter = IMProtos.LocalSearchContactFilter.newBuilder()
                .setKeyWord(keyword)
                .setMaxCount(200L)
                .setNeedSearchBuddy(true)
                .setNeedSearchChannel(false)
                .setNeedSearchPersonal(true)
                .setNeedMatchChannelMember(false)
                .build();
        return searchMgr.localSearchContact(contactFilter);
    }

    private class DirectoryAdapter extends BaseAdapter {
        @NonNull
        private List<ZmBuddyMetaInfo> items = new ArrayList<>();

        void setItems(@NonNull List<ZmBuddyMetaInfo> newItems) {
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
            return position >= 0 && position < items.size() ? items.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return PbxItemViewFactory.createBuddyItemView(getContext(), convertView, items.get(position), false, true,
                    !filter.isEmpty(), filter, filterType, null);
        }
    }
}

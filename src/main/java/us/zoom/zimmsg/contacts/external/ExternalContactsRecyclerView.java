/*
 * Lists buddies from one buddy group, with separate placeholders for an empty list and an empty
 * search. loadBuddies takes the first group of type 0 from the buddy sync instance and fills the
 * BuddyListAdapter. searchBuddies searches inside the adapter's current group, and an empty key
 * sends it back to loadBuddies. The searchActive flag, set by these two methods, decides which
 * placeholder an adapter change shows. While the view is attached, a repeating main-thread task
 * asks the messenger to refresh the vCards of recently bound rows.
 */
package us.zoom.zimmsg.contacts.external;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.MMZoomBuddyGroup;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class ExternalContactsRecyclerView extends RecyclerView {

    private static final String TAG = "ExternalContactsRecyclerView";
    private BuddyListAdapter adapter;
    private View emptyView;
    private View searchEmptyView;
    /**
     * Main-looper handler that runs the refresh task, so each run executes on the UI thread.
     */
    private Handler handler;
    private Runnable refreshRunnable;
    /**
     * True between a non-empty searchBuddies call and the next loadBuddies or empty search; the
     * data observer uses it to pick the placeholder.
     */
    private boolean searchActive = false;

    public ExternalContactsRecyclerView(Context context) {
        super(context);
        handler = new Handler(Looper.getMainLooper());
        // refreshes the vCards of recently bound buddies, at most as many as there are child views
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                if (adapter == null) {
                    return;
                }
                // Re-posting first keeps the one-second loop going even when this run returns
                // early below; only a null adapter ends it.
                handler.postDelayed(this, 1000L);
                // The adapter is queried before the fling check, so a run skipped while the list
                // is settling has still called takeBoundJids(true).
                List<String> temp = adapter.takeBoundJids(true);
                if (getScrollState() == SCROLL_STATE_SETTLING) {
                    return;
                }

                if (CollectionUtils.isEmpty(temp)) {
                    return;
                }

                ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                if (zoomMessenger == null) {
                    return;
                }
                int visibleItemCount = getChildCount();
                // Keeps only the last getChildCount() entries. For example, 15 JIDs with 8 child
                // views refreshes indices 7 to 14, and with no children the list becomes empty.
                if (temp.size() > visibleItemCount) {
                    temp = temp.subList(temp.size() - visibleItemCount, temp.size());
                }
                zoomMessenger.refreshBuddyVCards(temp);
            }
        };

        initView();
    }

    public ExternalContactsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new Handler(Looper.getMainLooper());
        // Same refresh task as in the single-argument constructor.
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                if (adapter == null) {
                    return;
                }
                handler.postDelayed(this, 1000L);
                List<String> temp = adapter.takeBoundJids(true);
                if (getScrollState() == SCROLL_STATE_SETTLING) {
                    return;
                }

                if (CollectionUtils.isEmpty(temp)) {
                    return;
                }

                ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                if (zoomMessenger == null) {
                    return;
                }
                int visibleItemCount = getChildCount();
                if (temp.size() > visibleItemCount) {
                    temp = temp.subList(temp.size() - visibleItemCount, temp.size());
                }
                zoomMessenger.refreshBuddyVCards(temp);
            }
        };
        initView();
    }

    public ExternalContactsRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        handler = new Handler(Looper.getMainLooper());
        // Same refresh task as in the single-argument constructor.
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                if (adapter == null) {
                    return;
                }
                handler.postDelayed(this, 1000L);
                List<String> temp = adapter.takeBoundJids(true);
                if (getScrollState() == SCROLL_STATE_SETTLING) {
                    return;
                }

                if (CollectionUtils.isEmpty(temp)) {
                    return;
                }

                ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                if (zoomMessenger == null) {
                    return;
                }
                int visibleItemCount = getChildCount();
                if (temp.size() > visibleItemCount) {
                    temp = temp.subList(temp.size() - visibleItemCount, temp.size());
                }
                zoomMessenger.refreshBuddyVCards(temp);
            }
        };

        initView();
    }

    private void initView() {

        setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });

        adapter = new BuddyListAdapter(getContext());
        setAdapter(adapter);

        // Only onChanged is overridden, so the placeholders react to whole-list notifications but
        // not to range notifications such as inserts or removals.
        adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                boolean isEmpty = adapter.getItemCount() == 0;
                if (searchActive) {
                    showSearchEmpty(isEmpty);
                } else {
                    updateEmptyView(isEmpty);
                }
            }
        });
    }

    /**
     * Search mode always hides the normal empty view, and the search placeholder follows isEmpty.
     */
    private void showSearchEmpty(boolean isEmpty) {
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }
        if (searchEmptyView != null) {
            searchEmptyView.setVisibility(isEmpty ? View.VISIBLE : GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first refresh runs two seconds after attach, then every second after that.
        handler.postDelayed(refreshRunnable, 2000);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the callback stops the loop, since each run only re-posts itself.
        handler.removeCallbacks(refreshRunnable);
        super.onDetachedFromWindow();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void setItemOnClickListener(BuddyListAdapter.OnBuddyClickListener onBuddyClickListener) {
        if (adapter != null) {
            adapter.setOnItemClickListener(onBuddyClickListener);
        }
    }

    public void setSearchEmptyView(View searchEmptyView) {
        this.searchEmptyView = searchEmptyView;
    }

    public void loadBuddies() {
        // Switches back to browse mode even when the method returns early below.
        searchActive = false;
        if (adapter == null) {
            return;
        }

        ZMBuddySyncInstance inst = MessengerModule.getInstance().getBuddySyncInstance();

        List<MMZoomBuddyGroup> groups = inst.getAllBuddyGroup();

        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        // Takes the first group with type 0. If there is none, the adapter keeps its previous
        // contents and no placeholder changes.
        MMZoomBuddyGroup group = null;
        for (MMZoomBuddyGroup g : groups) {
            if (g.getType() == 0) {
                group = g;
                break;
            }
        }
        if (group == null) {
            return;
        }

        Set<String> jids = inst.getBuddiesInBuddyGroup(group.getId());
        // An empty group clears the list and shows the empty view directly instead of waiting for
        // the observer.
        if (CollectionUtils.isEmpty(jids)) {
            adapter.setBuddies(new ArrayList<>(), group);
            updateEmptyView(true);
            return;
        }

        List<ZmBuddyMetaInfo> buddies = new ArrayList<>();
        // Because the chosen group always has type 0, isPmcGroup is true here. Every getBuddyByJid
        // call therefore passes true, and buddies whose isMyContact is false are skipped.
        boolean isPmcGroup = group.getType() == 0
                || group.getType() == 76;

        for (String jid : jids) {
            ZmBuddyMetaInfo metaInfo = inst.getBuddyByJid(jid, isPmcGroup || jids.size() < 20);
            if (metaInfo == null) {
                continue;
            }
            if (isPmcGroup && !metaInfo.isMyContact()) {
                continue;
            }
            buddies.add(metaInfo);
        }

        adapter.setBuddies(buddies, group);
    }

    /**
     * Browse mode shows the normal empty view according to isEmpty and always hides the search
     * placeholder.
     */
    private void updateEmptyView(boolean isEmpty) {

        if (emptyView != null) {
            emptyView.setVisibility(isEmpty ? View.VISIBLE : GONE);
        }

        if (searchEmptyView != null) {
            searchEmptyView.setVisibility(GONE);
        }
    }

    public void searchBuddies(String searchKey) {
        // A null or empty key leaves search mode and reloads the full group.
        if (!StringUtils.isEmptyOrNull(searchKey)) {
            searchActive = true;
            if (adapter == null) {
                return;
            }
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }

            // Searches the group last given to the adapter. Before any successful loadBuddies
            // there is none, so the search placeholder shows at once.
            MMZoomBuddyGroup group = adapter.getGroup();
            if (group == null) {
                showSearchEmpty(true);
                return;
            }
            List<String> searchResult = zoomMessenger.localSearchBuddies(searchKey, group.getId());

            if (!CollectionUtils.isEmpty(searchResult)) {
                List<ZmBuddyMetaInfo> buddies = new ArrayList<>();
                // Every JID returned by the local search is turned into a row in result order,
                // without the isMyContact filter that loadBuddies applies.
                for (String jid : searchResult) {
                    ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(jid);
                    ZmBuddyMetaInfo metaInfo = ZmBuddyMetaInfo.fromZoomBuddy(buddy, MessengerModule.getInstance());
                    buddies.add(metaInfo);
                }

                adapter.setBuddies(buddies, group);
            } else {
                adapter.clearItems();
            }

        } else {
            searchActive = false;
            loadBuddies();
        }
    }

}

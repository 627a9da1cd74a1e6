/*
 * Shows pending contact invitations as rows, newest first, and keeps them current. refresh()
 * clears the list and rebuilds it from the messenger's external buddy group invitations.
 * addInvitation and handleEvent insert or move one item, and updateInvitation removes a matching
 * one. The adapter never keeps items whose status is 0, and every change ends in
 * notifyDataSetChanged, which a data observer uses to show or hide the empty view. While the view
 * is attached, RefreshHandler polls every two seconds and asks the messenger to refresh vCards for
 * the rows on screen.
 */
package us.zoom.zimmsg.contacts;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.IMProtos;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.zimmsg.event.ContactRequestEvent;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.ptapp.trigger.ZoomMessengerExternalBuddyGroup;

public class MMContactRequestRecyclerView extends RecyclerView {

    private static final String TAG = "MMContactRequestRecyclerView";
    @Nullable
    private RequestAdapter adapter;
    @Nullable
    private String          dismissRoute;
    @Nullable
    private View            emptyView;
    /**
     * Each view owns its handler; the handler holds the view only weakly, so queued messages do
     * not keep a detached view alive.
     */
    private final RefreshHandler refreshHandler = new RefreshHandler(this);

    @Nullable
    private FragmentManager fragmentManager;
    @Nullable
    private ZMDialogFragment parentFragment;

    /**
     * Holds the invitation items in display order; callers must call notifyDataSetChanged after
     * changing them, since its mutators send no notifications themselves.
     */
    private static class RequestAdapter extends RecyclerView.Adapter<RequestViewHolder> {
        /**
         * Because this is constant true, the constructor's check short-circuits and the
         * AssertionError branch is never reached.
         */
        private static final boolean $assertionsDisabled = true;
        private static final int DEFAULT_VIEW_TYPE = 0;
        private final Context context;

        @Nullable
        private String dismissRoute;

        @Nullable
        private FragmentManager fragmentManager;
        private final MMContactRequestRecyclerView    parentView;
        private final List<ZoomContactRequestItem> items = new ArrayList<>();

        public RequestAdapter(Context context2, MMContactRequestRecyclerView mMContactRequestRecyclerView) {
            if ($assertionsDisabled || context2 != null) {
                this.context = context2;
                this.parentView = mMContactRequestRecyclerView;
                return;
            }
            throw new AssertionError();
        }

        public void setFragmentManager(@Nullable FragmentManager fragmentManager2) {
            this.fragmentManager = fragmentManager2;
        }

        /**
         * Out-of-range positions are ignored rather than thrown; removeItem depends on this when
         * no match is found.
         */
        public void removeItemAt(int position) {
            if (position >= 0 && position < this.items.size()) {
                this.items.remove(position);
            }
        }

        @Nullable
        public ZoomContactRequestItem getItem(int position) {
            if (position >= 0 && position < this.items.size()) {
                return this.items.get(position);
            }
            return null;
        }

        /**
         * Ids equal positions, so they are not tied to a particular item across changes.
         */
        public long getItemId(int position) {
            return (long) position;
        }

        public int getItemCount() {
            return this.items.size();
        }

        public void setDismissRoute2(@Nullable String dismissRoute2) {
            this.dismissRoute = dismissRoute2;
        }

        /**
         * The item fills the recycled row view itself; a position past the end leaves the view
         * unchanged.
         */
        public void onBindViewHolder(@NonNull RequestViewHolder holder, int position) {
            ZoomContactRequestItem item = getItem(position);
            if (item != null) {
                item.getView(this.context, holder.itemView);
            }
        }

        /**
         * The fragment manager and dismiss route are read when the row is created, so rows built
         * before refresh() copies new values keep the old ones.
         */
        @NonNull
        public RequestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ZoomContactRequestItemView zoomContactRequestItemView = new ZoomContactRequestItemView(this.context);
            zoomContactRequestItemView.setFragmentMgr(this.fragmentManager);
            zoomContactRequestItemView.setDismissRoute(this.dismissRoute);
            return new RequestViewHolder(zoomContactRequestItemView);
        }

        public int getItemViewType(int position) {
            return 0;
        }

        public void clearItems() {
            this.items.clear();
        }

        public void setItem(int position, ZoomContactRequestItem item) {
            if (position >= 0 && position < this.items.size()) {
                this.items.set(position, item);
            }
        }

        /**
         * Orders newest first; pairs with a null, or where neither is newer, compare equal, and
         * the stable list sort keeps their existing order.
         */
        public void sortItems() {
            Collections.sort(this.items, new Comparator<ZoomContactRequestItem>() {
                public int compare(ZoomContactRequestItem zoomContactRequestItem1, ZoomContactRequestItem zoomContactRequestItem2) {
                    if (zoomContactRequestItem1 == null || zoomContactRequestItem2 == null) {
                        return 0;
                    }
                    if (zoomContactRequestItem1.newerThan(zoomContactRequestItem2)) {
                        return -1;
                    }
                    return zoomContactRequestItem2.newerThan(zoomContactRequestItem1) ? 1 : 0;
                }
            });
        }

        /**
         * Items with status 0 are dropped. Without move2Top the item is appended with no duplicate
         * check. With move2Top, the first existing item that the new one equalsAndNewerThan is
         * replaced at the top. For [A,B,C] with a newer B', B is removed and B' inserted at 0,
         * giving [B',A,C], and the loop breaks at index 1. If nothing matches, index ends equal to
         * the size and the item is appended, even if an older-or-equal copy exists.
         */
        public void addItem(ZoomContactRequestItem item, boolean move2Top) {
            if (item == null || item.getStatus() == 0) {
                return;
            }
            if (!move2Top) {
                this.items.add(item);
            } else {
                int index;
                for (index = 0; index < this.items.size(); index++) {
                    ZoomContactRequestItem item2 = this.items.get(index);
                    if (item2 != null && item.equalsAndNewerThan(item2)) {
                        this.items.remove(index);
                        this.items.add(0, item);
                        break;
                    }
                }
                // Remove plus insert keeps the size unchanged, so after a break index is always
                // below size and no second copy is appended.
                if (index == this.items.size()) {
                    this.items.add(item);
                }
            }
        }

        /**
         * Removes only the first equal item and reports whether one was found. When none matches,
         * index equals the size and removeItemAt ignores it.
         */
        public boolean removeItem(ZoomContactRequestItem item) {
            boolean foundItem = false;
            if (item == null || item.getStatus() == 0) {
                return false;
            }
            int index;
            for (index = 0; index < this.items.size(); index++) {
                ZoomContactRequestItem item2 = this.items.get(index);
                if (item2 != null && item.equals(item2)) {
                    foundItem = true;
                    break;
                }
            }
            removeItemAt(index);
            return foundItem;
        }
    }

    private static class RequestViewHolder extends RecyclerView.ViewHolder {
        public RequestViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that constructs the view.
     */
    private static class RefreshHandler extends Handler {
        static final int MESSAGE_REFRESH = 1;
        @Nullable
        private WeakReference<MMContactRequestRecyclerView> viewRef;

        public RefreshHandler(MMContactRequestRecyclerView view) {
            super();
            this.viewRef = new WeakReference<>(view);
        }

        /**
         * Pushes vCard refresh requests for the visible rows, one batch per poll.
         */
        private void refreshVisibleBuddies() {
            MMContactRequestRecyclerView view;
            if (this.viewRef == null) {
                return;
            }
            if ((view = this.viewRef.get()) == null) {
                return;
            }

            // Rescheduling comes first, so polling continues even when this pass returns early for
            // scrolling, no rows, or no messenger. It stops only when the view is gone or
            // onDetachedFromWindow clears the queue. The literal 1 is the same value as
            // MESSAGE_REFRESH.
            sendEmptyMessageDelayed(1, 2000);

            LinearLayoutManager mgr = (LinearLayoutManager) view.getLayoutManager();
            if (mgr != null) {
                // While the list is moving, nothing is sent; the next tick two seconds later tries
                // again.
                if (view.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }

                int firstVisiblePos = mgr.findFirstVisibleItemPosition();
                int lastVisiblePos = mgr.findLastVisibleItemPosition();
                if (firstVisiblePos != RecyclerView.NO_POSITION &&
                    lastVisiblePos != RecyclerView.NO_POSITION) {
                    // The layout can report positions past the adapter's end. For example, visible
                    // rows 3..7 with 5 items give lastPos 4, so only 3..4 are read, and a first
                    // position past the end skips the pass.
                    int lastPos = view.adapter.getItemCount() - 1;
                    if (firstVisiblePos > lastPos) {
                        return;
                    }

                    if (lastVisiblePos > lastPos) {
                        lastVisiblePos = lastPos;
                    }

                    List<String> jidList = new ArrayList<>();
                    for (int i = firstVisiblePos; i <= lastVisiblePos; i++) {
                        // Null items and empty jids are skipped, so the list may end up empty.
                        String jid = view.adapter.items.get(i) == null ?
                            "" : view.adapter.items.get(i).getJid();
                        if (!TextUtils.isEmpty(jid)) {
                            jidList.add(jid);
                        }
                    }

                    if (CollectionUtils.isEmpty(jidList)) {
                        return;
                    }
                    ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                    if (zoomMessenger == null) {
                        return;
                    }
                    zoomMessenger.refreshBuddyVCards(jidList);
                }
            }
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MESSAGE_REFRESH) {
                refreshVisibleBuddies();
            }
        }
    }

    public MMContactRequestRecyclerView(Context context) {
        super(context);
        init();
    }

    private void init() {

        // Rows default to full width and wrap their content height.
        this.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                );
            }
        });

        adapter = new RequestAdapter(getContext(), this);
        this.setAdapter(adapter);

        // onChanged fires only for notifyDataSetChanged, the sole notification this class sends.
        // An empty view set later is not updated until the next change.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // update empty view visibility
                View emptyView = MMContactRequestRecyclerView.this.emptyView;
                if (emptyView != null) {
                    emptyView.setVisibility(adapter.getItemCount() == 0 ? VISIBLE : GONE);
                }
            }
        });
    }

    /**
     * Without a parent fragment the view counts as not resumed.
     */
    public boolean isParentFragmentResumed() {
        if (parentFragment == null) {
            return false;
        }
        return parentFragment.isResumed();
    }

    /**
     * Vibrates only while the parent fragment is resumed and the main service is available;
     * otherwise it does nothing.
     */
    public void vibrateForNotification() {
        if (isParentFragmentResumed()) {
            Context context = getContext();
            IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
            if (service != null) {
                service.playNotificationVibrate(context);
            }
        }
    }

    /**
     * loadAllItems also sorts, so the list is ordered before the notify. If the messenger is
     * unavailable the list ends empty and the empty view, if set, is shown.
     */
    public void refresh() {
        if (adapter == null) {
            return;
        }

        adapter.clearItems();
        loadAllItems(adapter);
        adapter.notifyDataSetChanged();

        // These values reach only row views created after this point.
        adapter.setFragmentManager(fragmentManager);
        adapter.setDismissRoute2(dismissRoute);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The first vCard poll runs three seconds after attach; later ones follow at two-second
        // intervals.
        refreshHandler.sendEmptyMessageDelayed(RefreshHandler.MESSAGE_REFRESH, 3000);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing every queued message ends the self-rescheduling poll loop; a later attach
        // starts it again.
        refreshHandler.removeCallbacksAndMessages(null);

        super.onDetachedFromWindow();
    }

    public MMContactRequestRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MMContactRequestRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setDismissRoute(@Nullable String dismissRoute2) {
        this.dismissRoute = dismissRoute2;
    }

    public void setEmptyView(@Nullable View emptyView2) {
        this.emptyView = emptyView2;
    }

    /**
     * Chooses where row dialogs are shown. On tablets the manager comes from the parent fragment
     * by type 1, or null with no fragment. Otherwise the activity's support manager is used when
     * the context is a FragmentActivity; any other context leaves the previous manager in place.
     */
    public void setParentFragment(@Nullable ZMDialogFragment fragment) {
        parentFragment = fragment;

        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            fragmentManager = parentFragment == null ?
                    null : parentFragment.getFragmentManagerByType(1);
        } else {
            if (getContext() instanceof FragmentActivity) {
                fragmentManager = ((FragmentActivity)getContext()).getSupportFragmentManager();
            }
        }
    }

    /**
     * The item is moved or added at the top, but the sort that follows decides its final position.
     */
    public void handleEvent(ContactRequestEvent event) {
        adapter.addItem(event.getContactRequestItem(), true);
        adapter.sortItems();
        adapter.notifyDataSetChanged();
    }

    /**
     * isAdd is passed as move2Top, so false always appends, while true replaces an older equal
     * entry. Invitations that yield no item are ignored without changing the list.
     */
    public void addInvitation(IMProtos.ContactInvitation invitation, boolean isAdd) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        ZoomContactRequestItem item = ZoomContactRequestItem.fromContactInvitation(invitation, zoomMessenger);
        if (item == null) {
            // something is wrong
            return;
        }
        Logger2.info("NewContactRequest MMContactRequestRecyclerView", item.toString());

        adapter.addItem(item, isAdd);
        adapter.sortItems();
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes the entry equal to the invitation's item and redraws only when something was
     * removed.
     */
    public void updateInvitation(IMProtos.ContactInvitation invitation) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        ZoomContactRequestItem item = ZoomContactRequestItem.fromContactInvitation(invitation, zoomMessenger);
        if (item == null) {
            // something is wrong
            return;
        }

        if (adapter.removeItem(item)) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends one item for each usable invitation, without duplicate checks, then sorts. Null
     * invitations are skipped silently. Items with no item, status 0, or no buddy meta are logged
     * and left out.
     */
    private void loadAllItems(@Nullable RequestAdapter adapter) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomMessengerExternalBuddyGroup zoomMessengerExternalBuddyGroup = zoomMessenger.getZoomMessengerExternalBuddyGroup();
        if (zoomMessengerExternalBuddyGroup == null) {
            return;
        }
        List<IMProtos.ContactInvitation> budddies = zoomMessengerExternalBuddyGroup.getContactInvitations();
        if (budddies == null) {
            return;
        }
        for (int index = 0; index < budddies.size(); ++index) {
            IMProtos.ContactInvitation invitation = budddies.get(index);
            if (invitation != null) {
                ZoomContactRequestItem zoomBuddyGroupMenuItem = ZoomContactRequestItem.fromContactInvitation(invitation, zoomMessenger);
                if (zoomBuddyGroupMenuItem != null && zoomBuddyGroupMenuItem.getStatus() != 0) {
                    ZmBuddyMetaInfo buddyMeta = zoomBuddyGroupMenuItem.getIMAddrBookItem();
                    if (buddyMeta == null) {
                        Logger2.error("MMContactRequestRecyclerView", "loadAllItems , can not find request's buddy");
                    } else {
                        // A buddy with a jid but no screen name gets a vCard refresh request; the
                        // item is still added and shows whatever data is present now.
                        if (StringUtils.isEmptyOrNull(buddyMeta.getScreenName()) && !TextUtils.isEmpty(buddyMeta.getJid())) {
                            zoomMessenger.refreshBuddyVCard(buddyMeta.getJid(), true);
                        }
                        adapter.addItem(zoomBuddyGroupMenuItem, false);
                    }
                } else {
                    Logger2.error("MMContactRequestRecyclerView", "loadAllItems, status is unkonw");
                }
            }
        }
        this.adapter.sortItems();
    }
}

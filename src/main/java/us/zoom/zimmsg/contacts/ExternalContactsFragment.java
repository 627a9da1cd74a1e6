/*
 * Shows a list of external contacts in a recycler view, with a search mode, a long-press context
 * menu and automatic refreshes. Search uses a placeholder bar in this layout; tapping it reveals a
 * search panel owned by the parent fragment and hides the parent's list and tabs. Typed text is
 * debounced through a Handler, then normalized and forwarded to the recycler view only when the
 * query has changed. Listeners added in onCreateView and removed in onDestroyView reload the list
 * or refresh single buddies when contact data changes. Long-press builds menu items tagged with
 * integer action codes that onContextMenuAction dispatches; the copy-to-group action returns
 * through onActivityResult with request code 104.
 */
package us.zoom.zimmsg.contacts;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.common.eventbus.Subscribe;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.view.ZMSearchBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.business.buddy.BuddyNameUtils;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.LocaleRegionUtils;
import us.zoom.libtools.utils.NetworkUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ContextMenuAdapter;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.interfaces.OnItemClickListener;
import us.zoom.uicommon.model.SimpleMenuItem;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.chats.session.SelectCustomGroupFragment;
import us.zoom.zimmsg.chats.tablet.SelectCustomGroupDialogFragment;
import us.zoom.zimmsg.contacts.external.BuddyListAdapter;
import us.zoom.zimmsg.contacts.external.ExternalContactMenuItem;
import us.zoom.zimmsg.contacts.external.ExternalContactsRecyclerView;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.utils.ChatStarter;
import us.zoom.zimmsg.utils.ShareHelper;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zmsg.MessengerUiHelper;
import us.zoom.zmsg.chat.BuddyMetaInfoHelper;
import us.zoom.zmsg.eventbus.BuddyEvent;
import us.zoom.zmsg.model.MMZoomBuddyGroup;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.callback.ZoomMessengerExternalBuddyGroupUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddyGroup;
import us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.SimpleContextMenuDialog;

public class ExternalContactsFragment extends ZMDialogFragment implements View.OnClickListener {

    private static final String TAG = "ExternalContactsFragment";
    /**
     * Key under which showSelectCustomGroup stores the buddy in the bundle given to the group
     * picker, and under which addBuddyToGroupFromResult reads it from the result intent, so both
     * sides must keep using this same key.
     */
    private static final String BUDDY_EXTRA_KEY = "EXTRA_BUDDY_IN_CUSTOM_GROUP";

    private ExternalContactsRecyclerView recyclerView;
    /**
     * Placeholder bar in this fragment's own layout; tapping it enters search mode, which hides it
     * and shows the parent's real search panel instead.
     */
    private ZMSearchBar dummySearchBar;
    /**
     * searchPanel, searchBar and cancelButton are looked up from the parent in onViewCreated and
     * stay null when the parent doesn't provide a search container, so every use checks them for
     * null.
     */
    private View searchPanel;
    private ZMSearchBar searchBar;
    /**
     * Set only when the parent fragment is an MMExternalRequestsFragment; otherwise search mode
     * can't hide the parent's list and tabs.
     */
    private ExternalRequestsParent requestsFragment;
    private Button cancelButton;
    /**
     * Last normalized query passed to filterContacts; null before the first call, when it is
     * treated as "".
     */
    private String lastQuery;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment; it is
     * used only to delay and cancel searchRunnable.
     */
    private final Handler handler = new Handler();
    private final Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads the search text when the runnable fires rather than when it was scheduled, so
            // a delayed run always filters by the newest input.
            if (searchBar != null) {
                String query = searchBar.getText();
                filterContacts(query);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.zm_fragment_external_contacts, container, false);

        recyclerView = view.findViewById(R.id.externalContactsRecyclerView);
        if (recyclerView != null) {
            // Two empty views: one shown when there are no contacts at all, the other when a
            // search matches nothing.
            recyclerView.setEmptyView(view.findViewById(R.id.panelNoItemMsg));
            recyclerView.setSearchEmptyView(view.findViewById(R.id.emptyLinear));
            // Taps open the buddy's info page and long presses open the context menu; see
            // itemClickListener.
            recyclerView.setItemOnClickListener(itemClickListener);
        }

        dummySearchBar = view.findViewById(R.id.edtSearchDummy);
        dummySearchBar.clearFocus();
        if (dummySearchBar != null) {
            dummySearchBar.setOnClickListener(this);
        }

        // These three registrations are undone one for one in onDestroyView; leaving any in place
        // would keep the module-level singletons calling into a fragment whose view is gone.
        MessengerModule.getInstance().getBuddySyncInstance().addListener(buddyListListener);
        MessengerModule.getInstance().getExternalBuddyGroupUI().addListener(externalBuddyGroupCallback);
        EventBus.getInstance().register(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the soft keyboard so it doesn't stay open over the next screen once this view is
        // torn down.
        hideKeyboard();
        EventBus.getInstance().unregister(this);
        MessengerModule.getInstance().getBuddySyncInstance().removeListener(buddyListListener);
        MessengerModule.getInstance().getExternalBuddyGroupUI().removeListener(externalBuddyGroupCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume because onBuddyListUpdate ignores updates while the fragment
        // isn't resumed; this reload picks up anything missed in the meantime.
        hideKeyboard();
        if (recyclerView != null) {
            recyclerView.loadBuddies();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When a pager or host marks this fragment as no longer visible, the keyboard is dismissed
        // so it doesn't linger over another page.
        if (!isVisibleToUser) {
            hideKeyboard();
        }
    }

    /**
     * Connects list rows to actions: a tap shows the buddy's info, and a long press shows the
     * context menu along with the group the row belongs to.
     */
    private final BuddyListAdapter.OnBuddyClickListener itemClickListener =
            new BuddyListAdapter.OnBuddyClickListener() {
                @Override
                public void onBuddyClick(BuddyListAdapter.BuddyListItem buddyListItem) {
                    openChatSession(buddyListItem.buddy);
                }

                @Override
                public void onBuddyLongClick(BuddyListAdapter.BuddyListItem buddyListItem) {
                    showBuddyContextMenu(buddyListItem.buddy, buddyListItem.group);
                }
            };

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The search UI is wired only when hosted by MMExternalRequestsFragment; in any other host
        // the search fields stay null and entering search mode only hides the dummy bar.
        if (getParentFragment() instanceof MMExternalRequestsFragment) {
            requestsFragment = (ExternalRequestsParent) getParentFragment();
            if (requestsFragment.getSearchBarContainer() != null) {
                searchPanel = requestsFragment.getSearchBarContainer();
                searchBar = searchPanel.findViewById(R.id.edtSearch);
                cancelButton = searchPanel.findViewById(R.id.btnCancel);
                if (cancelButton != null) {
                    cancelButton.setOnClickListener(this);
                    // Text color and background below are set for a light search panel
                    // (setOnDark(false)).
                    cancelButton.setTextColor(ContextCompat.getColor(getContext(), R.color.zm_v2_txt_primary));
                }
                TextView textView = null;
                if (searchBar != null) {
                    textView = searchBar.getEditText();
                    searchBar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.zm_white));
                    searchBar.setOnDark(false);
                }
                if (textView != null) {
                    // Only afterTextChanged is used; the other two watcher methods are required by
                    // the interface and left empty.
                    textView.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {}
                        @Override
                        public void afterTextChanged(Editable s) {
                            // Each edit cancels the pending search and schedules a new one, so
                            // typing "abc" quickly runs a single search for "abc" 300 ms after the
                            // last key, while clearing the text runs at once with delay 0 to bring
                            // the full list back without waiting.
                            handler.removeCallbacks(searchRunnable);
                            handler.postDelayed(searchRunnable, StringUtils.isEmptyOrNull(s) ? 0 : 300);
                        }
                    });
                }
            }
        }
    }

    /**
     * Shows the buddy's info page through BuddyMetaInfoHelper.showBuddyInfo; the call is skipped
     * when the fragment is detached or hidden, since the click may arrive during a transition.
     */
    private void openChatSession(ZmBuddyMetaInfo buddy) {
        if (buddy == null || !isAdded() || !isVisible()) {
            return;
        }

        BuddyMetaInfoHelper.showBuddyInfo(this, buddy, false, 0, null);
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        if (v == dummySearchBar) {
            enterSearchMode();
        } else if (v == cancelButton) {
            exitSearchMode();
        }
    }

    /**
     * Clears the search bar's focus first and then hides the IME, but only when it is active; the
     * hide uses the search bar's window token, so nothing is hidden when there is no search bar.
     */
    private void hideKeyboard() {
        if (getActivity() == null) {
            return;
        }
        if (searchBar != null) {
            searchBar.clearFocus();
        }
        InputMethodManager keyboard =
                (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (keyboard == null) {
            return;
        }
        if (keyboard.isActive()) {
            if (searchBar != null) {
                KeyboardUtils.hideSoftInput(keyboard, searchBar.getWindowToken(), 0);
            }
        }
    }

    /**
     * Requests the keyboard for the search bar's edit text with SHOW_IMPLICIT; it needs both an
     * activity and a search bar.
     */
    private void showKeyboard() {
        if (getActivity() == null || searchBar == null) {
            return;
        }
        InputMethodManager keyboard =
                (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (keyboard == null) {
            return;
        }
        keyboard.showSoftInput(searchBar.getEditText(), InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Swaps the dummy bar for the parent's search panel and hides the parent's list and tabs so
     * the search results fill the screen; focus is requested before showKeyboard so the IME
     * targets the search field.
     */
    private void enterSearchMode() {
        if (dummySearchBar != null) {
            dummySearchBar.setVisibility(View.GONE);
        }
        if (searchPanel != null) {
            searchPanel.setVisibility(View.VISIBLE);
        }
        if (requestsFragment != null) {
            if (requestsFragment.getListView() != null) {
                requestsFragment.getListView().setVisibility(View.GONE);
            }
            if (requestsFragment.getTabLayout() != null) {
                requestsFragment.getTabLayout().setVisibility(View.GONE);
            }
        }
        if (searchBar != null) {
            searchBar.requestFocus();
        }
        showKeyboard();
    }

    /**
     * Reverses enterSearchMode: clears the query first, then restores the parent's list, tabs and
     * the dummy bar and hides the keyboard.
     */
    private void exitSearchMode() {
        if (searchBar != null) {
            searchBar.setText("");
        }
        if (searchPanel != null) {
            searchPanel.setVisibility(View.GONE);
        }
        if (requestsFragment != null) {
            if (requestsFragment.getListView() != null) {
                requestsFragment.getListView().setVisibility(View.VISIBLE);
            }
            if (requestsFragment.getTabLayout() != null) {
                requestsFragment.getTabLayout().setVisibility(View.VISIBLE);
            }
        }
        if (dummySearchBar != null) {
            dummySearchBar.setVisibility(View.VISIBLE);
        }
        hideKeyboard();
    }

    @Subscribe
    public void onBuddyEventReceived(BuddyEvent event) {
        // The event bus registration lasts from onCreateView to onDestroyView, and the fragment
        // may not be added during part of that span, so such events are dropped.
        if (!isAdded()) return;
        if (recyclerView == null || recyclerView.getAdapter() == null) return;

        BuddyListAdapter adapter = (BuddyListAdapter) recyclerView.getAdapter();
        // Wraps the event's single jid in a list because refreshByJids takes a list; only that
        // buddy's rows are refreshed instead of reloading everything.
        List<String> jids = new ArrayList<>();
        jids.add(event.getJid());
        if (adapter != null) {
            adapter.refreshByJids(jids);
        }
    }

    /**
     * Both a full list update and an info update for specific jids lead to a full reload; the jids
     * and tags passed in are not used.
     */
    private final ZMBuddySyncInstance.ZMBuddyListListener buddyListListener =
            new ZMBuddySyncInstance.ZMBuddyListListener() {
                @Override
                public void onBuddyListUpdate() {
                    ExternalContactsFragment.this.onBuddyListUpdate();
                }
                @Override
                public void onBuddyInfoUpdate(List<String> jids, List<String> tags) {
                    ExternalContactsFragment.this.onBuddyListUpdate();
                }
            };

    public void onBuddyListUpdate() {
        // Updates arriving while the fragment isn't resumed are skipped; onResume reloads, which
        // covers them.
        if (!isResumed()) {
            return;
        }
        if (recyclerView != null) {
            recyclerView.loadBuddies();
        }
    }

    private final ZoomMessengerExternalBuddyGroupUI.ZoomMessengerExternalBuddyGroupUICallback externalBuddyGroupCallback =
            new ZoomMessengerExternalBuddyGroupUI.ZoomMessengerExternalBuddyGroupUICallback() {
                @Override
                public void On_FetchPendingContactRequests(String requestId, long result) {
                    // Reloads only when the fetch has a non-blank request id and result 0; any
                    // other outcome leaves the list as it is.
                    if (!StringUtils.isEmptyOrSpace(requestId) && result == 0) {
                        if (recyclerView != null) {
                            recyclerView.loadBuddies();
                        }
                    }
                }
            };

    /**
     * Normalizes the query by trimming and lowercasing it in the display locale, with null treated
     * as "", and searches only when it differs from the previous one. For example, " Bob "
     * followed by "bob" both become "bob", so the second call returns without searching. lastQuery
     * is updated before the comparison, so it always holds the latest query. A first call with an
     * empty query matches the initial "" and doesn't search.
     */
    public void filterContacts(String contactId) {
        String s = contactId == null ? "" : contactId;
        s = s.trim().toLowerCase(LocaleRegionUtils.getDisplayLocale());
        String filter = lastQuery != null ? lastQuery : "";
        lastQuery = s;

        if (StringUtils.isSameString(filter, s)) {
            return;
        }

        if (recyclerView != null) {
            recyclerView.searchBuddies(s);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 104 matches the one passed to the group pickers in showSelectCustomGroup;
        // only results with RESULT_OK are handled.
        if (requestCode == 104
                && resultCode == Activity.RESULT_OK) {
            addBuddyToGroupFromResult(data);
        }
    }

    private void addBuddyToGroupFromResult(Intent data) {
        // The network check comes first, so the disconnected toast is shown even when the result
        // carries no data.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ZmToast.show(R.string.zm_alert_network_disconnected, Toast.LENGTH_LONG);
            return;
        }

        if (data == null) {
            return;
        }

        // Both the buddy and the target group must be present in the result; if either is missing,
        // nothing is added.
        ZmBuddyMetaInfo buddyMetaInfo =
                (ZmBuddyMetaInfo) data.getSerializableExtra(BUDDY_EXTRA_KEY);
        MMZoomBuddyGroup targetGroup =
                (MMZoomBuddyGroup) data.getSerializableExtra("RESULT_GROUP");
        if (buddyMetaInfo != null && targetGroup != null) {
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }

            // The messenger API takes a list of jids; here it always holds exactly one, the picked
            // buddy, added to the group by its XMPP group id.
            List<String> addedBuddies = new ArrayList<>();
            addedBuddies.add(buddyMetaInfo.getJid());
            zoomMessenger.addBuddyToPersonalBuddyGroup(addedBuddies, targetGroup.getXmppGroupID());
        }
    }

    private void showBuddyContextMenu(ZmBuddyMetaInfo buddy,
                                      MMZoomBuddyGroup zoomBuddyGroup) {
        // Pending buddies and notes-to-self get no menu, and room devices get one only when
        // accessibility is on.
        if (!isVisible() || buddy == null) {
            return;
        }
        if (buddy.isPending() || buddy.isMyNote()) {
            return;
        }
        if (buddy.getIsRoomDevice()
                && !AccessibilityUtils.isAccessibilityEnabled(getContext())) {
            return;
        }

        if (getContext() == null) {
            return;
        }
        if (!(getContext() instanceof ZMActivity)) {
            ThrowUtils.wrapAndThrow(new ClassCastException(
                    "ExternalContactsFragment-> onBuddyLongClick: " + getContext()));
            return;
        }

        // The context is cast to ZMActivity only after the instanceof check above; the activity
        // supplies strings and hosts the dialog.
        ZMActivity zmActivity = (ZMActivity) getContext();
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }

        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        // Menu text comes from ChatAppHelper.getItemText, so the items' labels are rendered
        // through the messenger module rather than directly by the adapter.
        final ContextMenuAdapter adapter = new ContextMenuAdapter(getContext()) {
            @Override
            protected String getItemText(Object obj) {
                return ChatAppHelper.getItemText(MessengerModule.getInstance(), obj);
            }
        };
        ArrayList<ExternalContactMenuItem> items = new ArrayList<>();

        // The display name becomes the header of the menu dialog.
        String displayName = BuddyNameUtils.getBuddyDisplayName(null, buddy);
        // The main items are built only if the buddy is not a phone contact or accessibility is
        // off, and also is not a room device or accessibility is on. For example, a phone contact
        // with accessibility on skips this block and can get only the collapse item added further
        // down.
        if ((!buddy.isFromPhoneContacts()
                || !AccessibilityUtils.isAccessibilityEnabled(getContext()))
                && (!buddy.getIsRoomDevice()
                || AccessibilityUtils.isAccessibilityEnabled(getContext()))) {
            // The account status check gates the share, copy-to-group and move items; the star
            // state is read once here and decides both the label and the action code.
            boolean isNotAccount = buddy.getAccountStatus() != 1;
            boolean isFavored = zoomMessenger.isStarSession(buddy.getJid());
            // share actions: 8 for the main buddy, 4 otherwise
            if (isNotAccount
                    && ShareHelper.getInstance()
                    .canShowMenuItem(MessengerModule.getInstance(), buddy.getJid())) {
                items.add(new ExternalContactMenuItem(
                        ShareHelper.getInstance().getMenuTitle(buddy),
                        MessengerModule.getInstance().isMainBuddy(buddy.getJid())
                                ? 8
                                : 4));
            }
            // star toggle actions: 0 when not starred, 7 when starred
            if (buddy.getIsRobot()) {
                items.add(new ExternalContactMenuItem(
                        zmActivity.getString(!isFavored
                                ? R.string.zm_msg_star_bot_419005
                                : R.string.zm_msg_unstar_bot_419005),
                        !isFavored
                                ? 0
                                : 7));
            } else if (!buddy.isFromPhoneContacts()
                    && !buddy.isVIPContactVCDisabled()) {
                items.add(new ExternalContactMenuItem(
                        zmActivity.getString(!isFavored
                                ? R.string.zm_msg_star_contact_68451
                                : R.string.zm_msg_unstar_contact_68451),
                        !isFavored
                                ? 0
                                : 7));
            }
            // Copy-to-group is offered unless the row belongs to a room group, and only when the
            // personal group option is 1 and the account check passes.
            if ((zoomBuddyGroup == null || !zoomBuddyGroup.isZoomRoomGroup())
                    && zoomMessenger.personalGroupGetOption() == 1
                    && isNotAccount) {
                items.add(new ExternalContactMenuItem(
                        zmActivity.getString(R.string.zm_msg_copy_to_group_68451),
                        1));
            }

            // Items depend on the row's group type: type 500 offers move (2, which also needs the
            // account check) and remove (3); type 0 offers delete (5) when the messenger allows
            // removing the buddy or personal contact deletion is enabled for a personal contact.
            if (zoomBuddyGroup != null) {
                if (zoomBuddyGroup.getType() == 500
                        && zoomMessenger.personalGroupGetOption() == 1) {
                    if (isNotAccount) {
                        items.add(new ExternalContactMenuItem(
                                zmActivity.getString(R.string.zm_msg_move_contact_68451),
                                2));
                    }

                    items.add(new ExternalContactMenuItem(
                            zmActivity.getString(R.string.zm_msg_remove_from_group_68451),
                            3));
                } else if (zoomBuddyGroup.getType()
                        == 0) {

                    boolean canRemove = zoomMessenger.canRemoveBuddy(buddy.getJid());
                    boolean canDeletePersonal = buddy.isPersonalContact()
                            && zoomMessenger.personalContactsGetOption() == 1
                            && zoomMessenger.enableCreatePersonalContacts();
                    if (canRemove || canDeletePersonal) {
                        // The delete item carries the destructive text color as its third argument
                        // so it stands out from the other entries.
                        items.add(new ExternalContactMenuItem(
                                zmActivity.getString(R.string.zm_mi_delete_zoom_contact_150672),
                                5,
                                getResources().getColor(R.color.zm_v2_txt_desctructive)));
                    }
                }
            }
        }

        // The collapse item is added whenever accessibility is on, independent of the conditions
        // on the main block above.
        if (AccessibilityUtils.isAccessibilityEnabled(zmActivity)) {
            items.add(new ExternalContactMenuItem(
                    zmActivity.getResources()
                            .getString(R.string.zm_msg_collapse_current_group_103635),
                    6));
        }

        // With no items no dialog is shown, so a long press can do nothing at all.
        if (items.isEmpty()) {
            return;
        }

        adapter.addAll(items);

        SimpleContextMenuDialog.Builder builder = new SimpleContextMenuDialog.Builder(zmActivity)
                .setExtraInfoView(DialogUtils.createListDialogView(zmActivity, null, displayName));
        // The clicked position is mapped back to its menu item, and its action code is dispatched
        // along with the same buddy and group the menu was built for.
        builder.setAdapter(adapter, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ExternalContactMenuItem menuItem =
                        (ExternalContactMenuItem) adapter.getItem(position);
                onContextMenuAction(buddy, zoomBuddyGroup, menuItem);
            }
        }).build().showDialog(fragmentManager);
    }

    private void onContextMenuAction(ZmBuddyMetaInfo buddy,
                                     MMZoomBuddyGroup zoomBuddyGroup,
                                     ExternalContactMenuItem menuItem) {
        if (buddy == null || menuItem == null) {
            return;
        }

        ZoomMessenger zoomMessenger;
        boolean isStar;
        // Dispatches on the integer action code stored in the menu item when the menu was built in
        // showBuddyContextMenu.
        switch (menuItem.getAction()) {
            // toggle star
            case 0:
            case 7:
                zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                if (zoomMessenger == null) {
                    break;
                }
                // Toggles from the star state read at click time rather than the state used to
                // pick the label, so it flips whatever the current state is.
                isStar = !zoomMessenger.isStarSession(buddy.getJid());
                zoomMessenger.starSessionSetStar(buddy.getJid(), isStar);
                break;
            // copy to group
            case 1:
                showSelectCustomGroup(buddy);
                break;
            // share
            case 4:
            case 8:
                // Both share codes start a chat with the buddy through ChatStarter, with the
                // hosting activity cast to ZMActivity.
                ChatStarter.startChat(MessengerModule.getInstance(), (ZMActivity) getActivity(), buddy);
                break;
            // delete contact
            case 5:
                showDeleteContactDialog(buddy);
                break;
            // add to a VIP group
            case 9:
                // Builds a second menu listing VIP groups; it returns early when the messenger,
                // fragment manager or the group list is missing.
                final ZoomMessenger vipMessenger = MessengerModule.getInstance().getZoomMessenger();
                if (vipMessenger == null) {
                    return;
                }
                FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager == null) {
                    return;
                }

                final List<String> vipGroupJids = vipMessenger.getVipGroups();
                if (CollectionUtils.isEmpty(vipGroupJids)) {
                    return;
                }

                final ContextMenuAdapter adapter = new ContextMenuAdapter(getContext()) {
                    @Override
                    protected String getItemText(Object obj) {
                        return ChatAppHelper.getItemText(MessengerModule.getInstance(), obj);
                    }
                };

                List<SimpleMenuItem> items = new ArrayList<>();
                int i = 0;
                // Each group is labelled with the screen name of the buddy whose jid equals the
                // group's name, using "" when the name is blank; groups or buddies that can't be
                // found add no item, and i counts only the items actually added.
                for (String groupJid : vipGroupJids) {
                    ZoomBuddyGroup group = vipMessenger.getBuddyGroupByJid(groupJid);
                    if (group != null) {
                        ZmBuddyMetaInfo memoBuddy = MessengerModule.getInstance().getBuddySyncInstance().getBuddyByJid(StringUtils.isEmptyOrSpace(group.getName())? "" : group.getName());
                        if (memoBuddy != null) {
                            items.add(new SimpleMenuItem(i++, getString(R.string.zm_mi_operate_someones_vip_contact_362284, memoBuddy.getScreenName())));
                        }
                    }
                }
                adapter.addAll(items);

                SimpleContextMenuDialog.Builder vipGroupBuilder = new SimpleContextMenuDialog.Builder(getContext())
                    .setExtraInfoView(DialogUtils.createListDialogView(getContext(), null, ""));
                vipGroupBuilder.setAdapter(adapter, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        IMProtos.VipGroupItem.Builder vipGroupItem;
                        // Phone contacts are sent with their first name, labelled phone numbers
                        // (empty when there is no extended info) and type 34; other buddies are
                        // sent with their jid and first name.
                        if (buddy.isFromPhoneContacts()) {
                            Map<String, String> labelPhones = new HashMap<>();
                            if (buddy.getBuddyExtendInfo() != null) {
                                labelPhones = buddy.getBuddyExtendInfo().getLabelledPhoneNumbersForInterface();
                            }
                            vipGroupItem = IMProtos.VipGroupItem.newBuilder()
                                    .setFirstName(buddy.getScreenName())
                                    .putAllLabelPhones(labelPhones)
                                    .setType(34);
                        } else {
                            vipGroupItem = IMProtos.VipGroupItem.newBuilder()
                                    .setJid(buddy.getJid())
                                    .setFirstName(buddy.getScreenName());
                        }
                        // Looks up the group at the clicked position in vipGroupJids and sends a
                        // single request that adds this one item to it.
                        ZoomBuddyGroup group = vipMessenger.getBuddyGroupByJid(vipGroupJids.get(position));
                        if (group != null) {
                            IMProtos.VipGroup.Builder vipGroup =
                                    IMProtos.VipGroup.newBuilder()
                                            .setGroupId(group.getXmppGroupID())
                                            .addItems(vipGroupItem.build());
                            vipMessenger.requestVipGroupAddItems(vipGroup.build());
                        }
                    }
                }).build().showDialog(fragmentManager);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the group picker with the buddy in the bundle and request code 104, so
     * onActivityResult can perform the copy. Tablets get a dialog through the fragment manager of
     * type 1 with this fragment's result target id; phones get SelectCustomGroupFragment with this
     * fragment as the target.
     */
    private void showSelectCustomGroup(ZmBuddyMetaInfo buddy) {
        if (buddy == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable(BUDDY_EXTRA_KEY, buddy);
        if (ZmDeviceUtils.isTabletNew(getContext())) {
            FragmentManager fm = getFragmentManagerByType(1);
            if (fm != null) {
                SelectCustomGroupDialogFragment.showSelectCustomGroup(fm,
                        getString(R.string.zm_msg_copy_contact_68451),
                        bundle, buddy.getJid(), getFragmentResultTargetId(), 104);
            }
        } else {
            SelectCustomGroupFragment.show(this,
                    getString(R.string.zm_msg_copy_contact_68451), bundle, 104, buddy.getJid());
        }
    }

    /**
     * Has two paths. If the messenger can remove the buddy, a confirmation dialog does the
     * removal; otherwise a personal contact is deleted at once with no prompt. In either path the
     * list reloads only when deletion succeeds and the buddy is one of my contacts.
     */
    private void showDeleteContactDialog(ZmBuddyMetaInfo buddy) {
        if (buddy == null) {
            return;
        }
        Context context = getActivity();
        if (context == null) {
            return;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        if (zoomMessenger.canRemoveBuddy(buddy.getJid())) {
            ZmDialog alertDialog = new ZmDialog.ZmAlertDialogBuilder(context)
                    .setTitle(context.getString(R.string.zm_title_delete_contact_150672,
                            buddy.getScreenName()))
                    .setMessage(getString(R.string.zm_message_delete_contact_150672,
                            buddy.getScreenName(), buddy.getScreenName()))
                    .setCancelable(true)
                    .setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                        // Cancel needs no action of its own; the button alone dismisses the
                        // dialog, which can also be cancelled with back.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setPositiveButton(R.string.zm_btn_delete, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // deleteBuddy reports success through its return value; the reload is
                            // skipped when it fails so the list keeps its current rows.
                            if (MessengerUiHelper.deleteBuddy(buddy, getActivity(),
                                    MessengerModule.getInstance())) {
                                if (buddy.isMyContact()) {
                                    if (recyclerView != null) {
                                        recyclerView.loadBuddies();
                                    }
                                }
                            }
                        }
                    }).create();
            alertDialog.show();
            return;
        }

        if (buddy.isPersonalContact()) {
            if (zoomMessenger.deletePersonalContact(buddy.getJid())) {
                if (buddy.isMyContact()) {
                    if (recyclerView != null) {
                        recyclerView.loadBuddies();
                    }
                }
            }
        }
    }
}

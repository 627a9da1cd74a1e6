/*
 * Shows a list of contacts with an inline search mode and a long-press menu of actions for each
 * contact. onCreateView binds the views and registers with the buddy sync instance, the external
 * buddy group UI and the event bus. onDestroyView removes each of those registrations. Their
 * callbacks either reload the whole list or refresh single rows by JID. Text typed into the search
 * bar is delayed through a Handler before filterContacts narrows the list. A long press builds
 * menu items that carry numeric action codes, and handleContextMenuAction uses them to star, chat,
 * delete, copy the contact to a custom group (returning through onActivityResult with request code
 * 104) or add it to a VIP group.
 */
package us.zoom.zimmsg.teamchat.external;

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
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.common.eventbus.Subscribe;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.view.ZMSearchBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.business.buddy.BuddyNameUtils;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.LocaleRegionUtils;
import us.zoom.libtools.utils.NetworkUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ContextMenuAdapter;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.interfaces.OnItemClickListener;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.chats.session.SelectCustomGroupFragment;
import us.zoom.zimmsg.chats.tablet.SelectCustomGroupDialogFragment;
import us.zoom.zimmsg.contacts.external.BuddyListAdapter;
import us.zoom.zimmsg.contacts.external.ExternalContactMenuItem;
import us.zoom.zimmsg.contacts.external.ExternalContactsRecyclerView;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.teamchat.viewmodel.IMTeamChatViewModel;
import us.zoom.zimmsg.utils.ChatStarter;
import us.zoom.zimmsg.utils.ShareHelper;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zmsg.chat.BuddyMetaInfoHelper;
import us.zoom.zmsg.eventbus.BuddyEvent;
import us.zoom.zmsg.MessengerUiHelper;
import us.zoom.zmsg.list.FilterOption;
import us.zoom.zmsg.list.FilterSortListener;
import us.zoom.zmsg.list.MMListEmptyView;
import us.zoom.zmsg.list.SortOption;
import us.zoom.zmsg.model.MMZoomBuddyGroup;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.callback.ZoomMessengerExternalBuddyGroupUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddyGroup;
import us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.sessionaction.ActionValue;
import us.zoom.zmsg.view.SimpleContextMenuDialog;

/**
 * Handles clicks on the dummy search bar and the cancel button through onClick, and takes part in
 * the host's FilterSortListener callbacks.
 */
public class IMExternalContactsFragment extends ZMDialogFragment
    implements View.OnClickListener, FilterSortListener<String> {

    /**
     * Bundle key under which openCopyToGroup stores the contact it passes to the group picker, and
     * under which handleCustomGroupResult reads that contact back from the result intent.
     */
    private static final String BUDDY_EXTRA_KEY = "EXTRA_BUDDY_IN_CUSTOM_GROUP";
    private static final String TAG = "ExternalContactsFragment";

    @Nullable
    private ZMPrismDefaultTopBar topBarView;

    @Nullable
    private ExternalContactsRecyclerView recyclerView;

    @Nullable
    private ZMSearchBar searchBar;
    @Nullable
    private Button cancelButton;

    /**
     * A search bar that does not take input and is visible only with the title bar. Tapping it
     * enters search mode, where the real searchBar inside searchPanel takes over.
     */
    @Nullable
    private ZMSearchBar dummySearchBar;

    @Nullable
    private View dummySearchDivider;
    @Nullable
    private MMListEmptyView emptyView;
    /**
     * tabLayout and topBarView are taken from a parent IMExternalFragment. Under any other parent
     * they stay null, and every visibility toggle skips them.
     */
    @Nullable
    private View tabLayout;
    @Nullable
    private View searchPanel;
    @Nullable
    private IMTeamChatViewModel viewModel;
    /**
     * Read from the "extra_show_title_bar" argument. When true, this fragment shows and hides its
     * own top bar and dummy search bar. When false, it asks the shared IMTeamChatViewModel to
     * enter or leave full screen instead.
     */
    private boolean showTitleBar;
    /**
     * Activity-scoped view model whose search trigger lets another component open search mode.
     * This is the only way in when the dummy search bar is hidden.
     */
    @Nullable
    private ExternalSharedViewModel sessionActionViewModel;

    /**
     * Bound to the looper of the thread that constructs the fragment, so searchRunnable runs
     * there. afterTextChanged uses this same handler to cancel a pending search and post a new
     * one.
     */
    @NonNull
    private final Handler handler = new Handler();
    /**
     * Reads the search bar text when it fires, not when it was scheduled, so after a burst of
     * typing only the latest text is filtered.
     */
    @NonNull
    private final Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            ZMSearchBar searchBar = IMExternalContactsFragment.this.searchBar;
            if (searchBar != null) {
                String text = searchBar.getText();
                filterContacts(text);
            }
        }
    };
    /**
     * Last normalized keyword passed through filterContacts. It is null before the first search
     * and treated as "", which lets filterContacts skip repeated searches for the same text.
     */
    @Nullable
    private String lastKeyword;

    /**
     * A long press opens the context menu for the row's contact together with the group the row is
     * listed under. A plain click opens that contact's profile.
     */
    @NonNull
    private final BuddyListAdapter.OnBuddyClickListener itemClickListener =
        new BuddyListAdapter.OnBuddyClickListener() {
            @Override
            public void onBuddyLongClick(@NonNull BuddyListAdapter.BuddyListItem item) {
                IMExternalContactsFragment.this.showContextMenu(item.buddy, item.group);
            }

            @Override
            public void onBuddyClick(@NonNull BuddyListAdapter.BuddyListItem item) {
                IMExternalContactsFragment.this.onClickBuddy(item.buddy);
            }
        };

    /**
     * Both callbacks ignore the changed JID lists and fall back to a full reload through
     * onBuddyListUpdate, which acts only while the fragment is resumed.
     */
    @NonNull
    private final ZMBuddySyncInstance.ZMBuddyListListener buddyListListener = new ZMBuddySyncInstance.ZMBuddyListListener() {
        public void onBuddyInfoUpdate(List<String> list, List<String> list2) {
            IMExternalContactsFragment.this.onBuddyListUpdate();
        }

        public void onBuddyListUpdate() {
            IMExternalContactsFragment.this.onBuddyListUpdate();
        }
    };

    @NonNull
    private final ZoomMessengerExternalBuddyGroupUI.ZoomMessengerExternalBuddyGroupUICallback
        buddyGroupCallback = new ZoomMessengerExternalBuddyGroupUI.ZoomMessengerExternalBuddyGroupUICallback() {
        public void On_FetchPendingContactRequests(String str, long j) {
            // Reloads the list only for a non-empty string paired with a zero long argument. Any
            // other combination is ignored.
            if (!StringUtils.isEmptyOrNull(str) && j == 0 && IMExternalContactsFragment.this.recyclerView != null) {
                IMExternalContactsFragment.this.recyclerView.loadBuddies();
            }
        }
    };
    // -------- 联系人菜单执行 ----------

    private void deleteContact(@Nullable final ZmBuddyMetaInfo zmBuddyMetaInfo) {
        // A contact that canRemoveBuddy allows gets a confirmation dialog first. Otherwise a
        // personal contact is deleted at once without asking. In both paths the list reloads only
        // when the deletion reported success and the contact isMyContact.
        if (zmBuddyMetaInfo != null) {
            Context context = getActivity();
            if (context != null) {
                final ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                if (zoomMessenger != null) {
                    if (zoomMessenger.canRemoveBuddy(zmBuddyMetaInfo.getJid())) {
                        // The contact's screen name fills the title placeholder and both
                        // placeholders of the message.
                        new ZmAlertDialog.Builder(context).setTitle(
                            context.getString(R.string.zm_title_delete_contact_150672, zmBuddyMetaInfo.getScreenName())
                        ).setMessage(getString(R.string.zm_message_delete_contact_150672, zmBuddyMetaInfo.getScreenName(), zmBuddyMetaInfo.getScreenName()))
                            .setCancelable(true)
                            .setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .setPositiveButton(
                                R.string.zm_btn_delete, new DialogInterface.OnClickListener() {
                                    // Runs only after the user confirms. getActivity() is read at
                                    // click time, not when the dialog was built.
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        if (MessengerUiHelper.deleteBuddy(
                                            zmBuddyMetaInfo, IMExternalContactsFragment.this.getActivity(),
                                            MessengerModule.getInstance()
                                        ) && zmBuddyMetaInfo.isMyContact()) {
                                            if (IMExternalContactsFragment.this.recyclerView != null) {
                                                IMExternalContactsFragment.this.recyclerView.loadBuddies();
                                            }
                                        }
                                    }
                                }
                            ).create().show();
                    } else if (zmBuddyMetaInfo.isPersonalContact() && zoomMessenger.deletePersonalContact(
                        zmBuddyMetaInfo.getJid()
                    )) {
                        // Reached only when canRemoveBuddy was false and deletePersonalContact
                        // returned true.
                        if (zmBuddyMetaInfo.isMyContact()) {
                            if (this.recyclerView != null) {
                                this.recyclerView.loadBuddies();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The isAdded and isVisible guards stop a click that arrives after the fragment left the
     * screen from opening the profile page.
     */
    private void onClickBuddy(@Nullable ZmBuddyMetaInfo zmBuddyMetaInfo) {
        if (zmBuddyMetaInfo != null && isAdded() && isVisible()) {
            BuddyMetaInfoHelper.showBuddyInfo(this, zmBuddyMetaInfo, false, 0, null);
        }
    }

    /**
     * Clears focus from the search bar and hides the soft keyboard using the bar's window token.
     * Without the search bar nothing is hidden, because the token comes from that view.
     */
    private void hideKeyboard() {
        if (getActivity() == null) {
            return;
        }

        View view = this.searchBar;
        if (view != null) {
            view.clearFocus();
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }

        // isActive tells whether a view is active in the input method, so hideSoftInput is skipped
        // when no keyboard session exists.
        if (inputMethodManager.isActive() && view != null) {
            KeyboardUtils.hideSoftInput(inputMethodManager, view.getWindowToken(), 0);
        }
    }

    /**
     * Reverses enterSearchMode step by step. It restores the top bar and dummy search bar, or
     * drops the full-screen flag when there is no title bar. It then hides the search panel, shows
     * the tabs and hides the keyboard.
     */
    private void exitSearchMode() {
        if (this.showTitleBar) {
            if (this.topBarView != null) {
                this.topBarView.setVisibility(View.VISIBLE);
            }

            if (this.dummySearchBar != null) {
                this.dummySearchBar.setVisibility(View.VISIBLE);
            }
            
            if (this.dummySearchDivider != null) {
                this.dummySearchDivider.setVisibility(View.VISIBLE);
            }
        } else if (this.viewModel != null) {
            this.viewModel.hideFullScreenFlag();
        }

        // Clearing the text fires the TextWatcher with a zero delay. filterContacts then runs with
        // "", and the full list returns if a keyword was active.
        if (this.searchBar != null) {
            this.searchBar.setText("");
        }

        if (this.searchPanel != null) {
            this.searchPanel.setVisibility(View.GONE);
        }

        if (this.tabLayout != null) {
            this.tabLayout.setVisibility(View.VISIBLE);
        }

        hideKeyboard();
    }

    /**
     * SHOW_IMPLICIT is only a request, and the input method may decline it. The request targets
     * the edit text inside searchBar, which enterSearchMode focuses first.
     */
    private void showKeyboard() {
        if (getActivity() != null) {
            if (this.searchBar != null) {
                InputMethodManager inputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(this.searchBar.getEditText(), InputMethodManager.SHOW_IMPLICIT);
                }

            }
        }
    }

    /**
     * Hides the normal header and tabs, shows the search panel, focuses the search bar and then
     * raises the keyboard.
     */
    private void enterSearchMode() {
        if (this.showTitleBar) {
            if (this.topBarView != null) {
                this.topBarView.setVisibility(View.GONE);
            }

            if (this.dummySearchBar != null) {
                this.dummySearchBar.setVisibility(View.GONE);
            }

            if (this.dummySearchDivider != null) {
                this.dummySearchDivider.setVisibility(View.GONE);
            }
        } else if (this.viewModel != null) {
            this.viewModel.showFullScreen();
        }

        if (this.searchPanel != null) {
            this.searchPanel.setVisibility(View.VISIBLE);
        }

        if (this.tabLayout != null) {
            this.tabLayout.setVisibility(View.GONE);
        }

        // Focus must come before showKeyboard, because showSoftInput is aimed at the search bar's
        // edit text.
        if (this.searchBar != null) {
            this.searchBar.requestFocus();
        }

        showKeyboard();
    }


    /**
     * Delivered through the event bus registration made in onCreateView. It refreshes only the row
     * for the event's JID instead of reloading every buddy.
     */
    @Subscribe
    public void onBuddyEvent(@Nullable BuddyEvent buddyEvent) {
        if (isAdded() && this.recyclerView != null && this.recyclerView.getAdapter() != null) {
            BuddyListAdapter adapter = (BuddyListAdapter) this.recyclerView.getAdapter();
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(buddyEvent.getJid());
            if (adapter != null) {
                adapter.refreshByJids(arrayList);
            }
        }
    }

    /**
     * Scrolls the list back to its first row.
     */
    @Override
    public void notifyScrollToTheTop() {
        if (this.recyclerView != null) {
            this.recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 104 is the request code that openCopyToGroup passes to both group pickers, so results
        // with any other code are ignored here.
        if (requestCode != 104) {
            return;
        }
        // A cancelled picker changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            handleCustomGroupResult(intent);
        }
    }

    public void onBuddyListUpdate() {
        // Skipped while the fragment is not resumed. onResume reloads the list anyway, so changes
        // that arrived in the background still appear when the user returns.
        if (isResumed()) {
            if (this.recyclerView != null) {
                this.recyclerView.loadBuddies();
            }
        }
    }

    /**
     * The dummy search bar opens search mode and the cancel button leaves it. Any other view
     * passed in does nothing.
     */
    public void onClick(View view) {
        if (view != null) {
            if (view == this.dummySearchBar) {
                enterSearchMode();
            } else if (view == this.cancelButton) {
                exitSearchMode();
            }
        }
    }

    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // setShowsDialog(false) makes the fragment place its view in a container like an ordinary
        // fragment, rather than in a dialog window.
        setShowsDialog(false);
    }

    /**
     * Inflates the layout and binds the views. It also chooses between title-bar mode and
     * full-screen mode, installs the debounced search watcher and registers the three listener
     * sources that onDestroyView later removes.
     */
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.zm_navigation_fragment_external_contacts, viewGroup, false);
        if (getArguments() != null) {
            // Without arguments, showTitleBar stays false.
            this.showTitleBar = getArguments().getBoolean("extra_show_title_bar", false);
        }

        if (getParentFragment() instanceof  IMExternalFragment) {
            this.tabLayout = ((IMExternalFragment)getParentFragment()).getTabLayout();
            this.topBarView = ((IMExternalFragment)getParentFragment()).getTopBarView();
        }
        this.emptyView = (MMListEmptyView)inflate.findViewById(R.id.emptyView);

        if (this.emptyView != null) {
            // Sets the illustration and tip strings for the empty view, which the recycler
            // receives next. The recycler gets a separate view through setSearchEmptyView.
            this.emptyView.setContent(R.drawable.zm_external_contacts_empty, R.string.zm_mm_contacts_empty_tips_title_966808, R.string.zm_mm_contacts_empty_tips_description_966808, 0, null);
        }

        this.recyclerView = (ExternalContactsRecyclerView)inflate.findViewById(R.id.externalContactsRecyclerView);
        if (this.recyclerView != null) {
            this.recyclerView.setEmptyView(this.emptyView);
            this.recyclerView.setSearchEmptyView(inflate.findViewById(R.id.emptyLinear));
            this.recyclerView.setItemOnClickListener(this.itemClickListener);
        }

        this.dummySearchBar = (ZMSearchBar)inflate.findViewById(R.id.edtSearchDummy);
        this.dummySearchDivider = inflate.findViewById(R.id.edtSearchDummyDivider);
        // Only with the title bar is the dummy search bar shown and clickable. Without it, search
        // is opened through the search trigger observed in onViewCreated.
        if (this.showTitleBar) {
            if (this.dummySearchBar != null) {
                this.dummySearchBar.setVisibility(View.VISIBLE);
                this.dummySearchBar.clearFocus();
                this.dummySearchBar.setOnClickListener(this);
            }
            if (this.dummySearchDivider != null) {
                this.dummySearchDivider.setVisibility(View.VISIBLE);
            }
        } else {
            if (this.dummySearchBar != null) {
                this.dummySearchBar.setVisibility(View.GONE);
            }
            if (this.dummySearchDivider != null) {
                this.dummySearchDivider.setVisibility(View.GONE);
            }
        }

        this.searchPanel = inflate.findViewById(R.id.panelSearchBar);
        this.searchBar = (ZMSearchBar)inflate.findViewById(R.id.edtSearch);
        this.cancelButton = (Button)inflate.findViewById(R.id.btnCancel);
        if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener(this);
        }

        TextView editText = null;
        if (this.searchBar != null) {
            editText = this.searchBar.getEditText();
        }
        if (editText != null) {
            editText.addTextChangedListener(new TextWatcher() {
                // Each change cancels the pending search and schedules a new one. Empty text runs
                // at once and other text waits 300 ms. For example, typing "a", "an" and "ann"
                // within 300 ms triggers a single search for "ann".
                public void afterTextChanged(Editable editable) {
                    IMExternalContactsFragment.this.handler.removeCallbacks(IMExternalContactsFragment.this.searchRunnable);
                    IMExternalContactsFragment.this.handler.postDelayed(
                        IMExternalContactsFragment.this.searchRunnable, StringUtils.isEmptyOrNull(editable) ? 0L : 300L
                    );
                }

                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }
            });
        }
        // Registered per view. onDestroyView removes the same listener objects, so registration
        // and removal stay paired across view recreation.
        MessengerModule.getInstance().getBuddySyncInstance().addListener(this.buddyListListener);
        MessengerModule.getInstance().getExternalBuddyGroupUI().addListener(this.buddyGroupCallback);
        us.zoom.libtools.eventbus.EventBus.getInstance().register(this);

        return inflate;
    }

    /**
     * Hides the keyboard, then undoes every registration made in onCreateView, so none of these
     * callbacks reaches the fragment after its view is destroyed.
     */
    public void onDestroyView() {
        super.onDestroyView();
        hideKeyboard();
        us.zoom.libtools.eventbus.EventBus.getInstance().unregister(this);
        MessengerModule.getInstance().getBuddySyncInstance().removeListener(this.buddyListListener);
        MessengerModule.getInstance().getExternalBuddyGroupUI().removeListener(this.buddyGroupCallback);
    }

    /**
     * Reloads every time the fragment resumes, which covers updates that onBuddyListUpdate skipped
     * while the fragment was paused.
     */
    public void onResume() {
        super.onResume();
        hideKeyboard();
        if (this.recyclerView != null) {
            this.recyclerView.loadBuddies();
        }
    }

    @Override
    public void onSortChanged(@Nullable SortOption<String> sortOption) {

    }

    @Override
    public void onFilterChanged(@Nullable FilterOption<String> filterOption) {

    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Both view models come from the activity's ViewModelProvider, so they are shared with
        // other fragments of the same activity. Observing with the view lifecycle owner stops
        // delivery after onDestroyView.
        this.viewModel = new ViewModelProvider(requireActivity()).get(IMTeamChatViewModel.class);
        this.sessionActionViewModel = new ViewModelProvider(requireActivity()).get(ExternalSharedViewModel.class);
        this.sessionActionViewModel.getSearchTrigger().observe(
            getViewLifecycleOwner(), new Observer<ActionValue<Boolean>>() {
            public void onChanged(ActionValue<Boolean> actionValue) {
                // Only a TRUE value opens search mode. FALSE or a null value is ignored.
                if (Boolean.TRUE.equals(actionValue.getValue())) {
                    IMExternalContactsFragment.this.enterSearchMode();
                }
            }
        }
        );
    }

    /**
     * Hides the keyboard when the fragment stops being the visible page, so the keyboard does not
     * stay open over another tab.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            hideKeyboard();
        }
    }

    // ---------- 筛选 --------------

    public void filterContacts(@Nullable String keyword) {
        // Trims and lower-cases the keyword in the display locale and remembers the result. It
        // asks the recycler to search only when the result differs from the previous keyword. For
        // example, "  Ann " becomes "ann"; a later "ann " normalizes to the same string and starts
        // no new search. Null is treated as "".
        if (keyword == null) {
            keyword = "";
        }
        String normalizedKeyword = keyword.trim().toLowerCase(LocaleRegionUtils.getDisplayLocale());
        String previousKeyword = this.lastKeyword;
        if (previousKeyword == null) {
            previousKeyword = "";
        }
        // Updated even when recyclerView is null, so the next call compares against this keyword.
        this.lastKeyword = normalizedKeyword;
        if (!StringUtils.isSameString(previousKeyword, normalizedKeyword) && this.recyclerView != null) {
            this.recyclerView.searchBuddies(normalizedKeyword);
        }
    }

    private void handleCustomGroupResult(@Nullable Intent intent) {
        // Without a network, a toast is shown and the choice is dropped. Otherwise the result must
        // carry the contact under BUDDY_EXTRA_KEY and the chosen group under "RESULT_GROUP". If
        // either is missing, nothing happens.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ZmToast.show(R.string.zm_alert_network_disconnected, Toast.LENGTH_LONG);
        } else if (intent != null) {
            ZmBuddyMetaInfo zmBuddyMetaInfo = (ZmBuddyMetaInfo) intent.getSerializableExtra(BUDDY_EXTRA_KEY);
            MMZoomBuddyGroup mMZoomBuddyGroup = (MMZoomBuddyGroup) intent.getSerializableExtra("RESULT_GROUP");
            if (zmBuddyMetaInfo != null && mMZoomBuddyGroup != null) {
                ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                if (zoomMessenger != null) {
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.add(zmBuddyMetaInfo.getJid());
                    // Adds a one-entry JID list to the group identified by its XMPP group ID.
                    zoomMessenger.addBuddyToPersonalBuddyGroup(arrayList, mMZoomBuddyGroup.getXmppGroupID());
                }
            }
        }
    }

    /**
     * Builds the long-press menu for one contact. Pending contacts and the user's own note get no
     * menu. Room devices get one only while spoken feedback, such as a screen reader, is on. Each
     * item carries an action code that handleContextMenuAction later switches on.
     */
    private void showContextMenu(@Nullable final ZmBuddyMetaInfo zmBuddyMetaInfo, @Nullable final MMZoomBuddyGroup mMZoomBuddyGroup) {
        if (isVisible()) {
            if (zmBuddyMetaInfo != null && !zmBuddyMetaInfo.isPending() && !zmBuddyMetaInfo.isMyNote()) {
                if (!zmBuddyMetaInfo.getIsRoomDevice() || AccessibilityUtils.isSpokenFeedbackEnabled(getContext())) {
                    if (getContext() != null) {
                        // The menu dialog needs a ZMActivity. Any other context is passed to
                        // ThrowUtils.rethrowRuntime, and if that call returns, the method ends
                        // without a menu.
                        if (!(getContext() instanceof ZMActivity)) {
                            ThrowUtils.rethrowRuntime(
                                new ClassCastException("ExternalContactsFragment-> onBuddyLongClick: " + getContext())
                            );
                            return;
                        }
                        final ZMActivity zMActivity = (ZMActivity) getContext();
                        final FragmentManager fragmentManager = getFragmentManager();
                        if (fragmentManager != null) {
                            final ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                            if (zoomMessenger != null) {
                                final ContextMenuAdapter contextMenuAdapter =
                                    new ContextMenuAdapter(getContext()) {
                                        @Override
                                        protected String getItemText(Object obj) {
                                            return ChatAppHelper.getItemText(MessengerModule.getInstance(), obj);
                                        }
                                    };
                                ArrayList arrayList = new ArrayList();
                                // Display name used as the header view of the menu dialog.
                                String b = BuddyNameUtils.getBuddyDisplayName(null, zmBuddyMetaInfo);
                                // With spoken feedback on, phone contacts skip every
                                // contact-specific item and get only the collapse item added
                                // further down. With spoken feedback off, room devices never get
                                // here, because of the check above.
                                if ((!zmBuddyMetaInfo.isFromPhoneContacts() || !AccessibilityUtils.isSpokenFeedbackEnabled(getContext())) &&
                                    (!zmBuddyMetaInfo.getIsRoomDevice() || AccessibilityUtils.isSpokenFeedbackEnabled(getContext()))) {
                                    // An account status of 1 suppresses the chat, copy and move
                                    // items, but not starring, removal from a group or deletion.
                                    boolean accountDeactivated = zmBuddyMetaInfo.getAccountStatus() == 1;
                                    boolean isStarSession = zoomMessenger.isStarSession(zmBuddyMetaInfo.getJid());
                                    if (!accountDeactivated && ShareHelper.getInstance().canShowMenuItem(MessengerModule.getInstance(), zmBuddyMetaInfo.getJid())) {
                                        // The code is 8 or 4 depending on isAlternateActionBuddy.
                                        // handleContextMenuAction starts a chat for either code.
                                        arrayList.add(
                                            new ExternalContactMenuItem(
                                                ShareHelper.getInstance().getMenuTitle(zmBuddyMetaInfo),
                                                MessengerModule.getInstance().isAlternateActionBuddy(zmBuddyMetaInfo.getJid()) ? 8 : 4
                                            )
                                        );
                                    }
                                    // Starring is offered to bots, and to other contacts that are
                                    // neither phone contacts nor VIP-disabled. The label and the
                                    // code (7 when already starred, 0 otherwise) follow the
                                    // current star state, while the handler toggles in both cases.
                                    if (zmBuddyMetaInfo.getIsRobot()) {
                                        int botStarLabelRes = isStarSession ? R.string.zm_msg_unstar_bot_419005 : R.string.zm_msg_star_bot_419005;
                                        arrayList.add(
                                            new ExternalContactMenuItem(zMActivity.getString(botStarLabelRes), isStarSession ? 7 : 0))
                                        ;
                                    } else if (!zmBuddyMetaInfo.isFromPhoneContacts() && !zmBuddyMetaInfo.isVIPContactVCDisabled()) {
                                        int contactStarLabelRes = isStarSession ? R.string.zm_msg_unstar_contact_68451 : R.string.zm_msg_star_contact_68451;
                                        arrayList.add(
                                            new ExternalContactMenuItem(zMActivity.getString(contactStarLabelRes), isStarSession ? 7 : 0));
                                    }
                                    // Copying to a group is offered when there is no group, or
                                    // when the row's group does not report itself as a room group.
                                    // It also needs the personal-group option at 1 and an account
                                    // that is not deactivated.
                                    if (mMZoomBuddyGroup == null || !mMZoomBuddyGroup.isZoomRoomGroup()) {
                                        if (zoomMessenger.personalGroupGetOption() == 1 && !accountDeactivated) {
                                            arrayList.add(
                                                new ExternalContactMenuItem(
                                                    zMActivity.getString(R.string.zm_msg_copy_to_group_68451), 1
                                                )
                                            );
                                        }
                                    }
                                    if (mMZoomBuddyGroup != null) {
                                        // A group of type 500 with the personal-group option at 1
                                        // offers move (unless deactivated) and remove from group.
                                        // A group of type 0 offers deletion when canRemoveBuddy
                                        // allows it, or when a personal contact has
                                        // personal-contact creation enabled.
                                        if (mMZoomBuddyGroup.getType() == 500 && zoomMessenger.personalGroupGetOption() == 1) {
                                            if (!accountDeactivated) {
                                                arrayList.add(
                                                    new ExternalContactMenuItem(
                                                        zMActivity.getString(R.string.zm_msg_move_contact_68451), 2)
                                                );
                                            }
                                            arrayList.add(
                                                new ExternalContactMenuItem(
                                                    zMActivity.getString(R.string.zm_msg_remove_from_group_68451), 3)
                                            );
                                        } else if (mMZoomBuddyGroup.getType() == 0) {
                                            if (zoomMessenger.canRemoveBuddy(zmBuddyMetaInfo.getJid()) || (zmBuddyMetaInfo.isPersonalContact() &&
                                                zoomMessenger.personalContactsGetOption() == 1 && zoomMessenger.enableCreatePersonalContacts())) {
                                                // The delete item is tinted with the destructive
                                                // text color.
                                                arrayList.add(
                                                    new ExternalContactMenuItem(
                                                        zMActivity.getString(R.string.zm_mi_delete_zoom_contact_150672), 5,
                                                        getResources().getColor(R.color.zm_v2_txt_desctructive)
                                                    )
                                                );
                                            }
                                        }
                                    }
                                }
                                // Added whenever spoken feedback is on, even for contacts that
                                // skipped every other item.
                                if (AccessibilityUtils.isSpokenFeedbackEnabled(zMActivity)) {
                                    arrayList.add(
                                        new ExternalContactMenuItem(
                                            zMActivity.getString(R.string.zm_msg_collapse_current_group_103635), 6
                                        )
                                    );
                                }
                                // When no item qualifies, no dialog is shown.
                                if (!arrayList.isEmpty()) {
                                    contextMenuAdapter.addAll(arrayList);
                                    new SimpleContextMenuDialog.Builder(zMActivity)
                                        .setExtraInfoView(DialogUtils.createListDialogView(zMActivity, null, b))
                                        .setAdapter(
                                            contextMenuAdapter, new OnItemClickListener() {
                                                @Override
                                                public void onItemClick(View view, int position) {
                                                    // The clicked adapter item is cast back to
                                                    // ExternalContactMenuItem, which matches every item
                                                    // this method adds to the adapter.
                                                    handleContextMenuAction(
                                                        zmBuddyMetaInfo, mMZoomBuddyGroup, (ExternalContactMenuItem) contextMenuAdapter.getItem(position)
                                                    );
                                                }
                                            }
                                        ).build().showDialog(fragmentManager);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private void handleContextMenuAction(
        final ZmBuddyMetaInfo buddy, MMZoomBuddyGroup group,
        @Nullable ExternalContactMenuItem externalContactMenuItem
    ) {
        // Dispatches a chosen menu item by its action code. Codes 0 and 7 break out of the switch
        // into the star toggle that follows it. Every other case returns from inside the switch.
        if (buddy != null && externalContactMenuItem != null) {
            switch (externalContactMenuItem.getAction()) {
                // 0 and 7 toggle the star state below
                case 0:
                case 7:
                    break;
                case 1:
                    openCopyToGroup(buddy);
                    return;
                case 4:
                    ChatStarter.startChat(MessengerModule.getInstance(), (ZMActivity) getActivity(), buddy);
                    return;
                case 5:
                    deleteContact(buddy);
                    return;
                case 8:
                    ChatStarter.startChat(MessengerModule.getInstance(), (ZMActivity) getActivity(), buddy);
                    return;
                case 9: {
                    // Let the user pick a VIP group to add this contact to
                    final ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
                    if (messenger == null) {
                        return;
                    }
                    FragmentManager fragmentManager = getFragmentManager();
                    if (fragmentManager == null) {
                        return;
                    }
                    final List<String> vipGroups = messenger.getVipGroups();
                    // A null or empty VIP group list means no dialog is shown.
                    if (CollectionUtils.isEmpty(vipGroups)) {
                        return;
                    }
                    ContextMenuAdapter vipGroupAdapter = new ContextMenuAdapter(getContext()) {
                        @Override
                        protected String getItemText(Object obj) {
                            return ChatAppHelper.getItemText(MessengerModule.getInstance(), obj);
                        }
                    };
                    ArrayList menuItems = new ArrayList<>();
                    int index = 0;
                    for (String groupJid : vipGroups) {
                        String ownerJid = "";
                        // Groups that getBuddyGroupByJid cannot resolve are left out of the menu.
                        ZoomBuddyGroup vipGroup = messenger.getBuddyGroupByJid(groupJid);
                        if (vipGroup != null) {
                            ZMBuddySyncInstance syncInstance = MessengerModule.getInstance().getBuddySyncInstance();
                            if (!StringUtils.isEmptyOrNull(vipGroup.getName())) {
                                // The group's name is used as the owner's JID for the lookup
                                // below. Groups whose owner is not found get no menu entry.
                                ownerJid = vipGroup.getName();
                            }
                            ZmBuddyMetaInfo owner = syncInstance.getBuddyByJid(ownerJid);
                            if (owner != null) {
                                String label = getString(R.string.zm_mi_operate_someones_vip_contact_362284,
                                    owner.getScreenName());
                                // MenuItem2 ids count only the groups that made it into the menu.
                                menuItems.add(new MenuItem2(index, label));
                                index++;
                            }
                        }
                    }
                    vipGroupAdapter.addAll(menuItems);
                    new SimpleContextMenuDialog.Builder(getContext())
                        .setExtraInfoView(DialogUtils.createListDialogView(getContext(), null, ""))
                        .setAdapter(
                            vipGroupAdapter, new OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    IMProtos.VipGroupItem.Builder itemBuilder;
                                    // Phone contacts are sent with their screen name and labelled
                                    // phone numbers under item type 34. Other contacts are sent
                                    // with their JID and screen name.
                                    if (buddy.isFromPhoneContacts()) {
                                        // An empty map is used when the contact has no extended
                                        // info.
                                        Map labelPhones = buddy.getBuddyExtendInfo() != null
                                            ? buddy.getBuddyExtendInfo().getLabelledPhoneNumbersForInterface()
                                            : new HashMap<>();
                                        itemBuilder = IMProtos.VipGroupItem.newBuilder().setFirstName(buddy.getScreenName())
                                            .putAllLabelPhones(labelPhones).setType(34);
                                    } else {
                                        itemBuilder = IMProtos.VipGroupItem.newBuilder().setJid(buddy.getJid())
                                            .setFirstName(buddy.getScreenName());
                                    }
                                    // The group is looked up again at click time, by taking the
                                    // entry of vipGroups at the clicked position.
                                    ZoomBuddyGroup selectedGroup = messenger.getBuddyGroupByJid(vipGroups.get(position));
                                    if (selectedGroup != null) {
                                        IMProtos.VipGroup.Builder groupBuilder = IMProtos.VipGroup.newBuilder()
                                            .setGroupId(selectedGroup.getXmppGroupID())
                                            .addItems(itemBuilder.build());
                                        // Sends a VipGroup that holds the one item, addressed by
                                        // the chosen group's XMPP ID.
                                        messenger.requestVipGroupAddItems(groupBuilder.build());
                                    }
                                }
                            }
                        ).build().showDialog(fragmentManager);
                    return;
                }
                default:
                    return;
            }

            // Reads the star state again at click time and sets the opposite, so the toggle stays
            // correct even if the state changed after the menu was built.
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger != null) {
                zoomMessenger.starSessionSetStar(
                    buddy.getJid(), !zoomMessenger.isStarSession(buddy.getJid())
                );
            }

        }
    }

    private void openCopyToGroup(ZmBuddyMetaInfo zmBuddyMetaInfo) {
        // Puts the contact in a bundle under BUDDY_EXTRA_KEY and opens a group picker with request
        // code 104, whose result onActivityResult passes to handleCustomGroupResult. Tablets get
        // SelectCustomGroupDialogFragment on the fragment manager returned for type 1, together
        // with this fragment's result target id. Other devices open SelectCustomGroupFragment with
        // this fragment as the target.
        if (zmBuddyMetaInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(BUDDY_EXTRA_KEY, zmBuddyMetaInfo);
            if (ZmDeviceUtils.isTabletNew(getContext())) {
                FragmentManager fragmentManagerByType = getFragmentManagerByType(1);
                // If no fragment manager is available, no picker opens.
                if (fragmentManagerByType != null) {
                    SelectCustomGroupDialogFragment.showSelectCustomGroup(
                        fragmentManagerByType, getString(R.string.zm_msg_copy_contact_68451),
                        bundle, zmBuddyMetaInfo.getJid(), getFragmentResultTargetId(), 104
                    );
                }
            } else {
                SelectCustomGroupFragment.show(
                    this, getString(R.string.zm_msg_copy_contact_68451),
                    bundle, 104, zmBuddyMetaInfo.getJid()
                );
            }
        }
    }

}

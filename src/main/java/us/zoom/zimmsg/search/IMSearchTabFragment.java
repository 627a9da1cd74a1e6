/*
 * Builds and drives a tabbed search screen: a search bar whose text chooses between a
 * recent-searches panel (empty text) and a pager of per-type result pages (non-empty text). The
 * static show methods open it as a dialog on tablets, or through SimpleActivity otherwise.
 * onCreateView binds views, listeners and saved state. onActivityCreated then reads the arguments,
 * picks the ZmSearchTabType tabs from messenger flags and the session id, and applies the current
 * filter. Search-bar edits flow into setFilterText, which toggles the panels and calls
 * searchInCurrentTab to hand the keyword to the page matching searchTabType, while event-bus
 * subscriptions and, on tablets, a fragment-result route let other screens switch tabs, reset the
 * search, close the screen or forward navigation.
 */
package us.zoom.zimmsg.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.common.eventbus.Subscribe;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.view.ZMSearchBar;

import java.util.ArrayList;
import java.util.List;

import us.zoom.business.common.AppConfigHolder;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.StatusBarUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.module.api.pbx.IPBXService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.helper.StatusBarColorHelper;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.uicommon.widget.view.ZMViewPager;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.draft.MMDraftsTabViewPagerFragment;
import us.zoom.zimmsg.event.ClearFocusEvent;
import us.zoom.zimmsg.event.SearchEventConstants;
import us.zoom.zimmsg.event.ThreadEventConstants;
import us.zoom.zimmsg.filecontent.MMContentSearchFragment;
import us.zoom.zimmsg.filecontent.ZmSearchTabType;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.single.DeepLinkSingleton;
import us.zoom.zimmsg.telemetry.SearchTelemetry;
import us.zoom.zimmsg.utils.RecentSearchManager;
import us.zoom.zimmsg.view.mm.GestureScrollSearchView;
import us.zoom.zimmsg.view.mm.IMWelcomeToZoomShareLinkFragment;
import us.zoom.zmsg.deeplink.DeepLinkViewModel;
import us.zoom.zmsg.deeplink.DeepLinkViewModelHelperKt;
import us.zoom.zmsg.deeplink.DeepLinkViewModelFactory;
import us.zoom.zmsg.eventbus.SessionChangedEvent;
import us.zoom.zmsg.eventbus.ZMDraftEvent;
import us.zoom.zmsg.ptapp.ZoomLogEventTracking;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.PBXFeatureUtils;

/**
 * Serves as the click listener for its own back button and as the listener of the recent-searches
 * list, receiving item clicks, item removals and clear-all requests.
 */
public class IMSearchTabFragment extends ZMDialogFragment implements View.OnClickListener, MMRecentSearchesRecycleView.RecentSearchesListener {

    protected static final String TAG = "IMSearchTabFragment";

    /**
     * Argument keys: onActivityCreated reads the session id, search type and tab type, and
     * restoreKeyword reads the keyword and removes it once applied.
     */
    public static final String ARG_SESSION_ID = "session_id";

    public static final String ARG_SEARCH_TYPE = "search_type";

    public static final String ARG_TAB_TYPE = "tab_type";

    public static final String ARG_KEYWORD = "keyword";

    /**
     * Values of searchType. In its single-tab paths setupTabsForSearchType indexes
     * ZmSearchTabType.values() with searchType, so there these numbers also act as enum ordinals;
     * no constant here has the value 3.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_CONTACTS = 1;
    public static final int TYPE_CHANNELS = 2;
    public static final int TYPE_FILES = 4;
    public static final int TYPE_MESSAGES = 5;

    private ZMSearchBar searchBar;
    private TabLayout tabLayout;
    private LinearLayout recentSearchesPanel;
    private MMRecentSearchesRecycleView recentSearchesView;
    private GestureScrollSearchView searchResultPanel;
    private ZMViewPager viewPager;

    /**
     * Carries the delayed keyword restore and the search-bar focus request; onPause drops
     * everything queued on it, and onResume queues both again.
     */
    private Handler handler = new Handler();

    private SearchTabPagerAdapter pagerAdapter;

    /**
     * Current search text; it is null until the first edit or a state restore, and setFilterText
     * treats null like empty text.
     */
    private String filterText;
    /**
     * Last non-empty filter; setFilterText never overwrites it with empty text, so clearing the
     * bar can still add the cleared keyword to recent searches.
     */
    private String lastFilterText;
    private String sessionId;

    /**
     * Requests focus and the soft keyboard for the search field; it is created in onCreateView, so
     * before that it is null and scheduleFocus does nothing.
     */
    private Runnable focusRunnable;
    /**
     * One-shot flag set by onSearchTabEvent for the channels tab; searchInCurrentTab passes it to
     * the channels page and then resets it, so only the next channels search is affected.
     */
    private boolean channelsPending = false;
    /**
     * Lets setFilterText reveal the tab strip for non-empty text when no session id is set; it is
     * set for the messages and files search types and by scrolling the result panel, and it
     * survives state restores.
     */
    private boolean showTabs;
    /**
     * Pager index still to be applied; setupPager moves the pager there once and resets it to -1,
     * the value meaning nothing is pending.
     */
    private int curPosition = -1;
    /**
     * Tab whose page receives the keyword in searchInCurrentTab; the tab listener updates it
     * before switching pages.
     */
    private ZmSearchTabType searchTabType;
    //for tabLayout
    ArrayList<ZmSearchTabType> tabTypes;
    private int searchType = TYPE_DEFAULT;

    // deep link viewModel
    private DeepLinkViewModel deepLinkViewModel;

    public IMSearchTabFragment() {
    }

    public static void show(Fragment fragment, int requestCode) {
        show(fragment, requestCode, "");
    }

    public static void show(Fragment fragment, int requestCode, int searchType) {
        show(fragment, requestCode, "", searchType, null, null);
    }

    /**
     * On tablets the search opens as IMSearchTabDialogFragment in the caller's parent fragment
     * manager; otherwise this class name and the arguments go to SimpleActivity.show. The keyword
     * is stored only when non-empty and the tab type only when non-null, so onActivityCreated and
     * restoreKeyword read them as absent.
     */
    public static void show(Fragment fragment, int requestCode, String sessionId, int searchType, ZmSearchTabType type, String keyword) {
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            IMSearchTabDialogFragment.showSearchTab(fragment.getParentFragmentManager(), sessionId, searchType, type, requestCode, keyword);
        } else {
            Bundle args = new Bundle();
            args.putString(ARG_SESSION_ID, sessionId);
            if (!StringUtils.isEmptyOrNull(keyword)) {
                args.putString(ARG_KEYWORD, keyword);
            }
            args.putInt(ARG_SEARCH_TYPE, searchType);
            if (type != null) {
                args.putSerializable(ARG_TAB_TYPE, type);
            }
            SimpleActivity.show(fragment, IMSearchTabFragment.class.getName(), args, requestCode, 2);
        }
    }

    /**
     * Builds the page adapter for the given tab types and wires tab selection to the pager.
     * Without a fragment manager it returns early and pagerAdapter stays null, so
     * getCurrentFragment returns null and searchInCurrentTab does nothing.
     */
    private void setupPager(ArrayList<ZmSearchTabType> tabTypeList) {
        FragmentManager fragmentManager = getFragmentManagerByType(2);
        if (fragmentManager == null) {
            return;
        }
        pagerAdapter =
                new SearchTabPagerAdapter(fragmentManager, getContainerFragment(),
                        searchType, tabTypeList, this.sessionId);
        // Keeps every page as an offscreen page, so for three tabs the limit is 3 and all pages
        // stay alive while switching.
        viewPager.setOffscreenPageLimit(tabTypeList.size());
        viewPager.setAdapter(pagerAdapter);
        // A position restored from saved state or computed during tab setup is applied only once,
        // then cleared.
        if(curPosition != -1){
            viewPager.setCurrentItem(curPosition);
            curPosition = -1;
        }
        // A new listener is added each time setupPager runs; it restyles tabs and moves the pager,
        // which swipes cannot do because the pager consumes all touches.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView textView = view.findViewById(R.id.txt_tab_item);
                    textView.setTextColor(getResources().getColor(R.color.zm_v2_txt_action));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                // Saves the current keyword to recent searches, then sets searchTabType before
                // setCurrentItem, so when the pager settles and calls searchInCurrentTab the
                // keyword goes to the newly chosen tab type.
                if (tab.getTag() instanceof ZmSearchTabType) {
                    RecentSearchManager.getInstance().addRecentSearch(filterText);
                    searchTabType = (ZmSearchTabType) tab.getTag();
                    viewPager.setCurrentItem(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the unselected look (13sp, normal weight, primary colour), in contrast
                // to the 15sp bold action colour of a selected tab.
                View view = tab.getCustomView();
                if (view != null) {
                    TextView textView = view.findViewById(R.id.txt_tab_item);
                    textView.setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Chooses tab types for searchType and builds the tab strip and pager. The second flag removes
     * the MESSAGES tab and the third removes the FILES tab. When SMS search is off, the first flag
     * stops setup for every search type except TYPE_MESSAGES, after building a single-page pager
     * for TYPE_CONTACTS. For example, TYPE_FILES with all flags false builds a tab for every
     * ZmSearchTabType, selects FILES and sets showTabs.
     */
    private void setupTabsForSearchType(boolean isE2EChat, boolean isMyChat, boolean isFileEnable) {
        if (isE2EChat && !PBXFeatureUtils.isSmsSearchEnabled()) {
            // The contacts search type gets a one-page pager with no TabLayout tab here, and then
            // returns at the next check.
            if (searchType == TYPE_CONTACTS) {//in contact forward
                tabTypes = new ArrayList<>();
                searchTabType = ZmSearchTabType.values()[searchType];
                tabTypes.add(ZmSearchTabType.values()[searchType]);
                setupPager(tabTypes);
            }
            if(searchType != TYPE_MESSAGES){
                return;
            }
        }
        Context context = getContext();
        if (context == null) {
            return;
        }

        //for navigate to tab
        if(searchType == TYPE_MESSAGES){
            // The messages and files search types force their own tab and allow the strip to
            // appear; any other type keeps a tab type passed in the arguments, or falls back to
            // ALL when none was given.
            searchTabType = ZmSearchTabType.MESSAGES;
            showTabs = true;
        }
        if(searchType == TYPE_FILES) {
            searchTabType = ZmSearchTabType.FILES;
            showTabs = true;
        }else if (searchTabType == null) {
            searchTabType = ZmSearchTabType.ALL;
        }

        tabTypes = new ArrayList();
        // For TYPE_MESSAGES only the MESSAGES and FILES tabs are kept, and the flag-based skips
        // still apply first.
        if (searchType == TYPE_DEFAULT || searchType == TYPE_MESSAGES || searchType == TYPE_FILES) {
            for (int i = 0; i < ZmSearchTabType.values().length; i++) {
                // The flag skips run first, so a skipped type is absent from tabTypes even when it
                // is searchTabType.
                if (ZmSearchTabType.MESSAGES.ordinal() == i && isMyChat) {
                    continue;
                } else if (ZmSearchTabType.FILES.ordinal() == i && isFileEnable) {
                    continue;
                }
                if(searchType == 5 && (ZmSearchTabType.MESSAGES.ordinal() != i && ZmSearchTabType.FILES.ordinal() != i)){
                    continue;
                }
                tabTypes.add(ZmSearchTabType.values()[i]);
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setTag(ZmSearchTabType.values()[i]);
                View view = LayoutInflater.from(context).inflate(R.layout.zm_search_global_tab_item, null);
                TextView tabTextView = view.findViewById(R.id.txt_tab_item);
                if (ZmSearchTabType.ALL.ordinal() == i) {
                    tabTextView.setText(getString(R.string.zm_mm_search_global_all_121980));
                } else if (ZmSearchTabType.CONTACTS.ordinal() == i) {
                    tabTextView.setText(getString(R.string.zm_mm_search_global_contacts_18680));
                } else if (ZmSearchTabType.CHANNELS.ordinal() == i) {
                    tabTextView.setText(getString(R.string.zm_mm_search_global_chats_665676));
                } else if (ZmSearchTabType.MESSAGES.ordinal() == i) {
                    tabTextView.setText(getString(R.string.zm_mm_search_global_messages_18680));
                } else if (ZmSearchTabType.FILES.ordinal() == i) {
                    tabTextView.setText(getString(R.string.zm_mm_search_global_contents_115433));
                }
                // Only the initially chosen tab gets the selected look here; later changes are
                // styled by the listener from setupPager.
                if (searchTabType == ZmSearchTabType.values()[i]) {
                    tabTextView.setTextColor(getResources().getColor(R.color.zm_v2_txt_action));
                    tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                tab.setCustomView(view);
                tabLayout.addTab(tab);
            }
            // If searchTabType was skipped, indexOf gives -1, getTabAt returns null and no tab is
            // selected; setupPager also ignores -1 and leaves the pager where the adapter put it.
            curPosition = tabTypes.indexOf(searchTabType);
            TabLayout.Tab tab = tabLayout.getTabAt(curPosition);
            if (tab != null) {
                tabLayout.selectTab(tab);
            }
        } else if (searchType != ZmSearchTabType.MESSAGES.ordinal() || !isMyChat) {
            if(searchType == ZmSearchTabType.FILES.ordinal() && isFileEnable){
                return;
            }
            searchTabType = ZmSearchTabType.values()[searchType];
            tabTypes.add(ZmSearchTabType.values()[searchType]);
        } else {
            return;
        }
        setupPager(tabTypes);
    }

    /**
     * Handles results posted under the tablet search route key; only the open action is forwarded,
     * unchanged, to fragment manager type 1 under the chats route key, and other actions are
     * ignored.
     */
    void handleFragmentRoute(@NonNull String requestKey, @NonNull Bundle result) {
        if (!requestKey.equals("TABLET_IM_SEARCH_FRAGMENT_ROUTE")) {
            return;
        }

        String routeAction = result.getString("route_action");
        if ("fragment_route_open".equals(routeAction)) {
            FragmentManager fragmentManager = getFragmentManagerByType(1);
            if (fragmentManager == null) {
                return;
            }
            fragmentManager.setFragmentResult("tablet_chats_fragment_route", result);
        }
    }

    /**
     * Applies a keyword passed in the arguments 200 ms after resume, then removes the argument so
     * later resumes do not type it again; if onPause runs first, the pending post is dropped and
     * the next resume posts it again.
     */
    private void restoreKeyword() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        final String keyword = args.getString(ARG_KEYWORD);
        if(StringUtils.isEmptyOrNull(keyword)){
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                searchBar.setText(keyword);
                args.remove(ARG_KEYWORD);
            }
        }, 200);

    }

    /**
     * Counterpart of registerFragmentRoute, called from onDestroyView on tablets with the same
     * fragment manager type 2 and request key.
     */
    private void unregisterFragmentRoute() {
        FragmentManager fragmentManager = getFragmentManagerByType(2);
        if (fragmentManager == null) {
            return;
        }
        fragmentManager.clearFragmentResultListener("TABLET_IM_SEARCH_FRAGMENT_ROUTE");
    }

    private void hideKeyboard() {
        Context context = getContext();
        if (context == null)
            return;
        KeyboardUtils.hideSoftInput(context, searchBar.getEditText());
    }

    /**
     * Asks the adapter for the page at the pager's current index; returns null when setupPager
     * never built an adapter.
     */
    private Fragment getCurrentFragment() {
        if (pagerAdapter == null) {
            return null;
        }
        return pagerAdapter.getItem(viewPager.getCurrentItem());
    }

    /**
     * Binds deep-link navigation to this view's lifecycle. The view model comes from an
     * activity-scoped ViewModelProvider, so it is shared within the activity, and the back task
     * passed to the helper dismisses this search screen.
     */
    private void setupDeepLinkViewModel() {
        if (getActivity() == null) {
            return;
        }
        DeepLinkViewModelFactory factory = new DeepLinkViewModelFactory(DeepLinkSingleton.getInstance(), MessengerModule.getInstance());
        deepLinkViewModel = new ViewModelProvider(requireActivity(), factory).get(DeepLinkViewModel.class);
        if (getContext() == null) {
            return;
        }
        FragmentManager fragmentManager = getFragmentManagerByType(2);
        if (fragmentManager == null) {
            return;
        }
        DeepLinkViewModelHelperKt.bindDeepLinkViewModel(getContext(), deepLinkViewModel, getViewLifecycleOwner(), fragmentManager, this, null, MessengerModule.getInstance(), () -> {
            // back task should close the current fragment
            dismiss();
            return null;
        });

        // Each share-link event opens a share-link dialog fragment in the activity's fragment
        // manager, built from the session key, the link id value and the pair's second element.
        deepLinkViewModel.getShareLinkEvent().observe(getViewLifecycleOwner(), pair -> IMWelcomeToZoomShareLinkFragment.newInstance(pair.getFirst().getSessionKey(), pair.getFirst().getLinkIdValue(), pair.getSecond()).show(getActivity().getSupportFragmentManager(), "IMWelcomeToZoomShareLinkFragment"));
    }

    /**
     * Sends the filter to the current page only when that page's class matches searchTabType;
     * empty text, a missing adapter or a mismatch does nothing. The contacts page first gets 4 for
     * the TYPE_CONTACTS search type and 5 otherwise, and the channels page receives the one-shot
     * channelsPending flag.
     */
    private void searchInCurrentTab() {
        if (TextUtils.isEmpty(filterText)) {
            return;
        }
        Fragment fragment = getCurrentFragment();
        if (ZmSearchTabType.ALL == searchTabType && fragment instanceof IMSearchFragment) {
            ((IMSearchFragment) fragment).applyKeyword(filterText);
        } else if (ZmSearchTabType.CONTACTS == searchTabType && fragment instanceof IMSearchContactsFragment) {
            IMSearchContactsFragment contactsFragment = (IMSearchContactsFragment) fragment;
            if(searchType == TYPE_CONTACTS){//in contact forward
                contactsFragment.updateSearchType(4);
            }else{
                contactsFragment.updateSearchType(5);
            }

            contactsFragment.applyKeyword(filterText);
        } else if (ZmSearchTabType.CHANNELS == searchTabType && fragment instanceof IMSearchChannelFragment) {
            IMSearchChannelFragment channelFragment = (IMSearchChannelFragment) fragment;
            channelFragment.applySearchKeyword(filterText);
            channelFragment.setAutoSearchArchived(channelsPending);
            channelsPending = false;
        } else if (ZmSearchTabType.MESSAGES == searchTabType && fragment instanceof MMMessageSearchFragment) {
            ((MMMessageSearchFragment) fragment).applyKeyword(filterText);
        } else if (ZmSearchTabType.FILES == searchTabType && fragment instanceof MMContentSearchFragment) {
            ((MMContentSearchFragment) fragment).applyKeyword(filterText);
        }
    }

    /**
     * Asks for confirmation before wiping all recent searches; on confirm the panel is hidden at
     * once because nothing is left to show, and cancel does nothing.
     */
    @Override
    public void onClearAllClick() {
        if (getActivity() == null) {
            return;
        }
        if (!(getActivity() instanceof ZMActivity)) {
            // A host activity that is not a ZMActivity is reported through ThrowUtils; the return
            // keeps the cast below from running if that call comes back.
            ThrowUtils.wrapAndThrow(new ClassCastException("IMSearchTabFragment-> onClearAllClick: " + getActivity()));
            return;
        }

        ZMActivity activity = (ZMActivity) getActivity();
        DialogUtils.showConfirmDialog(activity,
                activity.getString(R.string.zm_mm_search_global_recent_searches_clear_all_title_176644),
                activity.getString(R.string.zm_mm_search_global_recent_searches_clear_all_msg_176644),
                R.string.zm_bnt_clear, R.string.zm_btn_cancel, true,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RecentSearchManager.getInstance().clearRecentSearches();
                        recentSearchesPanel.setVisibility(View.GONE);
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
    }

    /**
     * Tapping a recent search puts it in the search bar and records it again in the recent-search
     * store.
     */
    @Override
    public void onRecentSearchClick(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ZoomLogEventTracking.eventTrackSearchRecentHistory();
        searchBar.setText(text);
        RecentSearchManager.getInstance().addRecentSearch(text);
    }

    /**
     * On tablets the screen closes by posting a close route result on fragment manager type 1, to
     * the chats route and, when an IPBXService is registered, to its phone tab route as well; on
     * phones finishFragment is called with RESULT_CANCELED.
     */
    @Override
    public void dismiss() {
        KeyboardUtils.hideSoftInput(getActivity(), getView());
        if (ZmDeviceUtils.isTabletNew(getActivity())) {
            FragmentManager fragmentManager = getFragmentManagerByType(1);
            if (fragmentManager != null) {
                //general
                Bundle result = new Bundle();
                result.putString("route_action", "fragment_route_close");
                fragmentManager.setFragmentResult("tablet_chats_fragment_route", result);

                //phone tab
                IPBXService ipbxService = ServiceBridge.getInstance().getService(IPBXService.class);
                if (ipbxService != null) {
                    fragmentManager.setFragmentResult(ipbxService.getPhoneTabFragmentRoute(), result);
                }
            }
        } else {
            finishFragment(Activity.RESULT_CANCELED);
        }
    }

    /**
     * Returns to the default global search: clears the session, selects ALL at position 0, hides
     * the strip and puts the given text back. With showTabs false and no session left, the strip
     * returns only through a result scroll or a tab event.
     */
    public void resetSearch(String text) {
        this.sessionId = null;
        showTabs = false;
        searchTabType = ZmSearchTabType.ALL;
        curPosition = 0;
        searchType = 0;
        tabLayout.setVisibility(View.GONE);
        tabLayout.selectTab(tabLayout.getTabAt(0));
        searchBar.setText(text);
    }

    /**
     * Central handler for search text. Empty or null text hides the pager and the tabs and shows
     * recent searches if there are any. Non-empty text hides recent searches, reveals the strip
     * only when there are at least two tab types and either a session id or showTabs, and runs the
     * search in the current tab.
     */
    public void setFilterText(String text) {
        if (!StringUtils.isEmptyOrNull(text)) {
            lastFilterText = text;
        }
        filterText = text;
        if (TextUtils.isEmpty(text)) {
            viewPager.setVisibility(View.INVISIBLE);
            if (tabLayout.getVisibility() == View.VISIBLE) {
                tabLayout.setVisibility(View.GONE);
            }
            // Each display of the empty state starts a new telemetry triggering id and reports how
            // many recent searches are shown, 0 when the list is empty.
            List<String> recentSearchLst = RecentSearchManager.getInstance().getRecentSearches();
            if (!CollectionUtils.isEmpty(recentSearchLst)) {
                recentSearchesView.setRecentSearches(recentSearchLst);
                recentSearchesPanel.setVisibility(View.VISIBLE);
                SearchTelemetry.Tracker.getInstance().nextTriggeringId().trackDisplay(recentSearchLst.size());
            } else {
                SearchTelemetry.Tracker.getInstance().nextTriggeringId().trackDisplay(0);
                recentSearchesPanel.setVisibility(View.GONE);
            }
        } else {
            recentSearchesPanel.setVisibility(View.GONE);
            if (tabTypes != null && tabTypes.size() > 1) {
                // Tabs appear inside a chat session or when showTabs is set; a strip that is
                // already visible stays visible.
                if (!TextUtils.isEmpty(sessionId) && tabLayout.getVisibility() == View.GONE) {
                    tabLayout.setVisibility(View.VISIBLE);
                } else if (showTabs && tabLayout.getVisibility() == View.GONE) {
                    tabLayout.setVisibility(View.VISIBLE);
                }
                // For the files search type the strip scrolls to the last tab; posting defers the
                // scroll until after the visibility change above has been handled.
                if (searchType == TYPE_FILES) {
                    tabLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            // Scroll to the last tab
                            tabLayout.setScrollPosition(tabLayout.getTabCount() - 1, 0, true);
                        }
                    });
                }
            } else {
                // With one tab type or none, the strip stays hidden.
                recentSearchesPanel.setVisibility(View.GONE);
                tabLayout.setVisibility(View.GONE);
            }
            viewPager.setVisibility(View.VISIBLE);
            searchInCurrentTab();
        }
    }

    /**
     * Drops a queued focus request and hides the keyboard; scheduleFocus queues the request again
     * with a 200 ms delay.
     */
    public void cancelPendingFocus() {
        if (focusRunnable != null) {
            handler.removeCallbacks(focusRunnable);
        }
        hideKeyboard();
    }

    public void scheduleFocus() {
        if (focusRunnable != null) {
            handler.postDelayed(focusRunnable, 200);
        }
    }

    public void clearSearchText() {
        searchBar.setText("");
    }

    /**
     * On tablets, other screens post to this request key on fragment manager type 2. With this
     * fragment as lifecycle owner, results are delivered only while it is at least started, and
     * onDestroyView clears the listener.
     */
    public void registerFragmentRoute() {
        FragmentManager fragmentManager = getFragmentManagerByType(2);
        if (fragmentManager == null) {
            return;
        }

        fragmentManager.setFragmentResultListener("TABLET_IM_SEARCH_FRAGMENT_ROUTE", this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
                handleFragmentRoute(requestKey, result);
            }
        });
    }

    /**
     * Reads the arguments and builds the tabs and pager once the view exists, then loads recent
     * searches and applies the current filter; on phones the window resizes for the keyboard and
     * keeps it shown.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (!ZmDeviceUtils.isTabletNew(getActivity())) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        super.onActivityCreated(savedInstanceState);
        StatusBarUtils.applyStatusBarStyle(getActivity(), !UiUtils.isSystemNightMode(), R.color.zm_white, StatusBarColorHelper.isStatusBarColorLocked(
                getActivity()));

        // Arguments overwrite the session id, search type and tab type that onCreateView restored
        // earlier; the tab type becomes null when none was passed.
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.sessionId = arguments.getString(ARG_SESSION_ID, "");
            searchType = arguments.getInt(ARG_SEARCH_TYPE, 0);
            searchTabType = (ZmSearchTabType) arguments.getSerializable(ARG_TAB_TYPE);
        }
        // Without a messenger, setup stops here unless SMS search is enabled, which skips tab
        // setup, recent-search loading and the filter below; with SMS search, tabs are built with
        // only the first flag set.
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            if (!PBXFeatureUtils.isSmsSearchEnabled()) {
                return;
            }
            setupTabsForSearchType(true, false, false);
        } else {
            MMFileContentMgr contentFileMgr = MessengerModule.getInstance().getFileContentMgr();
            // Files count as disabled when there is no content manager or its management option is
            // anything other than 1.
            boolean isDisableFile = contentFileMgr == null || contentFileMgr.getFileContentMgmtOption() != 1;
            boolean isE2EChat = MessengerModule.getInstance().isE2EEnabled();
            if (TextUtils.isEmpty(sessionId)) {// do not on chat panel
                boolean isDisableMessage = MessengerModule.getInstance().isIMDisabled();
                boolean isE2EMyChat = zoomMessenger.e2eGetMyOption() == 2 &&
                        !PBXFeatureUtils.isSmsSearchEnabled();
                // Outside a chat session, the IM-disabled flag goes into the first parameter, and
                // any of the three conditions in the last argument removes the FILES tab.
                setupTabsForSearchType(isDisableMessage, false, isE2EMyChat || isDisableFile || isE2EChat);
            } else {
                // Inside a session only messages and files are offered. Files are removed for an
                // E2E session that is neither the user's own chat nor an announcement, when files
                // are disabled, or when E2E is enabled.
                boolean isE2EChatSession = MessengerModule.getInstance().isE2EChat(sessionId) && !MessengerModule.getInstance().isMyself(sessionId) && !MessengerModule.getInstance().isAnnouncement(sessionId);
                setupMessageAndFileTabs(false, isE2EChatSession || isDisableFile || isE2EChat);
            }
        }
        // Loading recent searches before setFilterText lets an empty filter show the panel right
        // away; RecentSearchManager.release in onDestroyView pairs with this load.
        RecentSearchManager.getInstance().loadRecentSearches();
        setFilterText(filterText);
    }

    /**
     * The back button reports telemetry event type 5 with a fresh triggering id before dismissing.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnBack) {
            SearchTelemetry.Tracker.getInstance().setEventType(5).nextTriggeringId().track();
            dismiss();
        }
    }

    /**
     * Inflates the layout, wires the search bar, pager and result-panel listeners, restores saved
     * state and registers for bus events; onDestroyView undoes the registration, so events arrive
     * only while the view exists.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_im_search_tab, container, false);
        view.findViewById(R.id.btnBack).setOnClickListener(this);

        searchBar = view.findViewById(R.id.panelSearchBar);
        tabLayout = view.findViewById(R.id.tab_layout_type);
        recentSearchesPanel = view.findViewById(R.id.panel_recent_search);
        recentSearchesView = view.findViewById(R.id.recent_searches_view);
        recentSearchesView.setItemOnClickListener(this);
        searchResultPanel = view.findViewById(R.id.panel_search_result);

        viewPager = view.findViewById(R.id.viewpager_search);
        // Consuming every touch disables swiping between pages, so pages change only through tab
        // selection and setCurrentItem.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // When the pager starts settling on a page after a tab change, the keyboard is
                // hidden, telemetry is flagged and the keyword is sent to that tab.
                if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    hideKeyboard();
                    SearchTelemetry.Tracker.getInstance().setFlagged(true);
                    searchInCurrentTab();
                }
            }
        });

        searchBar.setOnSearchBarListener(new ZMSearchBar.OnSearchBarListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setFilterText(s.toString());
            }

            @Override
            public void onClearSearch() {
                // Clearing the bar saves the last non-empty keyword to recent searches before the
                // empty state is shown.
                RecentSearchManager.getInstance().addRecentSearch(lastFilterText);
                setFilterText("");
            }

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search key re-applies the current filter and records the typed
                // text; returning false leaves the key to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    setFilterText(filterText);
                    RecentSearchManager.getInstance().addRecentSearch(v.getText().toString());
                }
                return false;
            }
        });

        searchResultPanel.setOnScrollListener(new GestureScrollSearchView.OnScrollListener() {
            @Override
            public void onScroll(float translationY) {
                // Scrolling results reveals a hidden strip for the default and messages search
                // types when there are at least two tab types, and sets showTabs so later text
                // changes keep it; the keyboard is hidden on every scroll.
                if (tabLayout.getVisibility() == View.GONE && (searchType == TYPE_DEFAULT || searchType == TYPE_MESSAGES)
                        && tabTypes != null && tabTypes.size() > 1) {
                    tabLayout.setVisibility(View.VISIBLE);
                    showTabs = true;
                }
                hideKeyboard();
            }
        });

        // Restores the fields written in onSaveInstanceState; lastFilterText takes the restored
        // filter so clearing the bar still records it.
        if (savedInstanceState != null) {
            filterText = savedInstanceState.getString("mFilter");
            sessionId = savedInstanceState.getString("mSessionId");
            showTabs = savedInstanceState.getBoolean("mIsShowTab");
            searchTabType = (ZmSearchTabType) savedInstanceState.getSerializable("mTabType");
            curPosition = savedInstanceState.getInt("mCurPosition");
            searchType = savedInstanceState.getInt("mSearchType");
            lastFilterText = filterText;
        }

        // Needs both the search field and an attached context; otherwise the request is skipped
        // without effect.
        focusRunnable = new Runnable() {
            @Override
            public void run() {
                View editText = searchBar.getEditText();
                Context context = getContext();
                if (editText == null || context == null)
                    return;
                editText.requestFocus();
                KeyboardUtils.showSoftInput(context, editText);
            }
        };
        EventBus.getInstance().register(IMSearchTabFragment.this);
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            registerFragmentRoute();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // Releases the recent-search store loaded in onActivityCreated, stops bus events and, on
        // tablets, clears the route listener before the view is torn down.
        RecentSearchManager.getInstance().release();
        EventBus.getInstance().unregister(IMSearchTabFragment.this);
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            unregisterFragmentRoute();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Drops every queued callback, including a pending keyword restore and focus request, so
        // none of them runs while paused.
        handler.removeCallbacksAndMessages(null);
        hideKeyboard();
        super.onPause();
        if (deepLinkViewModel != null) {
            deepLinkViewModel.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus is requested after 200 ms, and a keyword from the arguments, if any, is restored
        // after 200 ms; both are queued on handler.
        scheduleFocus();
        restoreKeyword();
        if (deepLinkViewModel != null) {
            deepLinkViewModel.onResume(requireActivity());
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mFilter", filterText);
        outState.putString("mSessionId", sessionId);
        outState.putBoolean("mIsShowTab", showTabs);
        outState.putSerializable("mTabType", searchTabType);
        // The pager position is saved only when the view was created; otherwise onCreateView
        // restores 0.
        if (viewPager != null) outState.putInt("mCurPosition", viewPager.getCurrentItem());
        outState.putInt("mSearchType", searchType);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The deep-link binding needs the view lifecycle owner, so it is set up only once the view
        // exists.
        setupDeepLinkViewModel();
    }

    @Override
    public void onRecentSearchRemoved(String text) {
        Logger2.info(TAG, "onClearClick: %s", text);
        // Removes one entry, then shows the remaining list or hides the panel when the last entry
        // is gone.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        RecentSearchManager.getInstance().removeRecentSearch(text);
        List<String> recentSearchLst = RecentSearchManager.getInstance().getRecentSearches();
        if (!CollectionUtils.isEmpty(recentSearchLst)) {
            recentSearchesView.setRecentSearches(recentSearchLst);
        } else {
            recentSearchesPanel.setVisibility(View.GONE);
        }
    }

    public static void show(Fragment fragment, int requestCode, String sessionid) {
        show(fragment, requestCode, sessionid, 0, null, null);
    }

    public static void show(Fragment fragment, int requestCode, String sessionid, int searchType, ZmSearchTabType type) {
        show(fragment, requestCode, sessionid, searchType, type, null);
    }

    /**
     * A thread refresh event resets to the default global search and keeps the current text, but
     * only outside a chat session and not for the messages search type.
     */
    @Subscribe
    public void onRefreshEvent(ThreadEventConstants event) {
        if (StringUtils.isEmptyOrNull(sessionId) && searchType != 5) {
            resetSearch(filterText);
        }
    }

    /**
     * Builds tabs for a search inside a chat session and considers only types whose ordinal is at
     * least that of MESSAGES. The first flag removes MESSAGES and the second removes FILES; when
     * only one type is left, setFilterText keeps the strip hidden. The default tab is MESSAGES
     * unless a tab type was passed.
     */
    private void setupMessageAndFileTabs(boolean isMyChat, boolean isFileEnable) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (searchTabType == null) {
            searchTabType = ZmSearchTabType.MESSAGES;
        }

        tabTypes = new ArrayList();
        for (int i = ZmSearchTabType.MESSAGES.ordinal(); i < ZmSearchTabType.values().length; i++) {
            if (ZmSearchTabType.MESSAGES.ordinal() == i && isMyChat) {
                continue;
            } else if (ZmSearchTabType.FILES.ordinal() == i && isFileEnable) {
                continue;
            }
            if(searchType == 5 && (ZmSearchTabType.MESSAGES.ordinal() != i && ZmSearchTabType.FILES.ordinal() != i)){
                continue;
            }
            tabTypes.add(ZmSearchTabType.values()[i]);
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setTag(ZmSearchTabType.values()[i]);
            View view = LayoutInflater.from(context).inflate(R.layout.zm_search_global_tab_item, null);
            TextView tabTextView = view.findViewById(R.id.txt_tab_item);
            if (ZmSearchTabType.MESSAGES.ordinal() == i) {
                tabTextView.setText(getString(R.string.zm_mm_search_global_messages_18680));
            } else if (ZmSearchTabType.FILES.ordinal() == i) {
                tabTextView.setText(getString(R.string.zm_mm_search_global_contents_115433));
            }
            if (searchTabType == ZmSearchTabType.values()[i]) {
                tabTextView.setTextColor(getResources().getColor(R.color.zm_v2_txt_action));
                tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            // The label ignores clicks and focus and mirrors the tab's state, so touches reach the
            // tab itself.
            tabTextView.setClickable(false);
            tabTextView.setFocusable(false);
            tabTextView.setDuplicateParentStateEnabled(true);
            tab.setCustomView(view);
            tabLayout.addTab(tab);
        }
        // As in setupTabsForSearchType, a removed default tab gives -1, no tab is selected, and
        // setupPager does not move the pager.
        curPosition = tabTypes.indexOf(searchTabType);
        TabLayout.Tab tab = tabLayout.getTabAt(curPosition);
        if (tab != null) {
            tabLayout.selectTab(tab);
        }
        setupPager(tabTypes);

    }

    /**
     * Lets another page switch the visible tab. An unknown tab type gives index -1, getTabAt
     * returns null and the event is ignored. Selection is posted after 50 ms, and it fires the
     * setupPager listener, which updates searchTabType and the pager.
     */
    @Subscribe
    public void onSearchTabEvent(SearchTabEvent event) {
        if (event == null) {
            return;
        }
        if (CollectionUtils.isEmpty(tabTypes)) {
            return;
        }
        int index = tabTypes.indexOf(event.tabType);
        final TabLayout.Tab tab = tabLayout.getTabAt(index);

        if (tab == null) {
            return;
        }
        // Makes the next channels search pass true to setAutoSearchArchived.
        if (ZmSearchTabType.CHANNELS == event.tabType) {
            channelsPending = true;
        }

        tabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                tab.select();
                // The event's keyword is recorded in recent searches only after the tab has been
                // selected.
                RecentSearchManager.getInstance().addRecentSearch(event.keyword);
            }
        }, 50);

        // Shows a hidden strip when more than one tab type exists, without touching showTabs.
        if (tabLayout.getVisibility() == View.GONE && tabTypes != null && tabTypes.size() > 1) {
            tabLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * A session change closes this screen only when it was opened for a chat session; global
     * searches stay open.
     */
    @Subscribe
    public void onSessionChangedEvent(SessionChangedEvent event) {
        if (!isAdded())
            return;
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }
        finishFragment(false);
    }

    /**
     * A search-close event follows the same rule: only a screen opened for a chat session is
     * closed.
     */
    @Subscribe
    public void onEventClose(SearchEventConstants event) {
        if (!isAdded()) {
            return;
        }
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }
        finishFragment(false);
    }

    /**
     * Drops focus from the search field on request, when the view and its field exist.
     */
    @Subscribe
    public void onClearFocusEvent(ClearFocusEvent event) {
        if (!isAdded()) {
            return;
        }
        if (searchBar != null && searchBar.getEditText() != null) {
            searchBar.getEditText().clearFocus();
        }
    }

    /**
     * Tablet only, and requireContext throws if the fragment is not attached; the schedule-tab
     * event opens the drafts pager on fragment manager type 1.
     */
    @Subscribe
    public void onDraftEvent(ZMDraftEvent event) {
        if (!ZmDeviceUtils.isTabletNew(requireContext())) {
            return;
        }
        if (event.eventType == ZMDraftEvent.EventType.OPEN_SCHEDULE_TAB) {
            MMDraftsTabViewPagerFragment.Companion.show(getActivity(), getFragmentManagerByType(1), true);
        }
    }

    /** The "search again" button of the channels page (IMSearchChannelFragment): the keyword is searched again in the current tab. */
    public void onSearchAgain() {
        searchInCurrentTab();
    }
}

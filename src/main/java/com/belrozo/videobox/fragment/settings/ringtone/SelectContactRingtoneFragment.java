/*
 * Lets the user pick one contact from a searchable list and returns that contact's jid to the
 * fragment that opened it. Any jids passed to show are handed to the list as an exclusion list,
 * and the whole argument bundle is echoed back in the result. Keystrokes and session events post
 * delayed work on one shared handler, and each post first cancels both runnables, so at most one
 * list update is pending. Buddy-sync changes reach the list only between onStart and onStop, and a
 * tap on a contact ends the screen at once.
 */
package com.belrozo.videobox.fragment.settings.ringtone;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.common.eventbus.Subscribe;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.view.ZMSearchBar;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZmContainerDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.eventbus.SessionUpdateEvent;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance;

public class SelectContactRingtoneFragment extends ZMDialogFragment
        implements View.OnClickListener, ZMBuddySyncInstance.ZMBuddyListListener,
        AdapterView.OnItemClickListener {
    /**
     * Key for the jids to exclude; because finishWithResult copies all arguments into the result,
     * this list also comes back to the caller.
     */
    public static final String EXTRA_ORIGINAL_BUDDY_JIDS = "original_buddy_jids";
    /**
     * Key for the chosen contact's jid, both in the result intent and in the tablet result bundle.
     */
    public static final String EXTRA_BUDDY_JID = "buddy_jid";
    public static final int REQUEST_CODE = 123;

    private ZMSearchBar searchBar;
    private ZMSearchBar panelSearchBar;
    private View searchBarContainer;
    private View searchBarDivider;
    /**
     * Does the filtering, exclusion and reloading; this fragment only decides when to call it.
     */
    private SelectContactListView listView;
    private View emptyView;
    /**
     * Overlay over the list that is shown while the search bar is open without a matching query;
     * tapping it closes the search.
     */
    private View foregroundView;
    private View titlePanel;

    /**
     * Delays search and refresh work; all its pending callbacks are dropped in onDestroy.
     */
    private Handler handler = new Handler();
    /**
     * Set only by selectBuddy, right before finishWithResult reads it.
     */
    private ZmBuddyMetaInfo selectedBuddy;
    private List<String> excludeBuddyJids;

    /**
     * Returns silently for a null host fragment; a null jid list just leaves the exclusion key out
     * of the arguments.
     */
    public static void show(Fragment fragment, ArrayList<String> buddyJids, int requestCode) {
        if (fragment == null) {
            return;
        }

        Bundle args = new Bundle();
        if (buddyJids != null) {
            args.putStringArrayList(EXTRA_ORIGINAL_BUDDY_JIDS, buddyJids);
        }

        SimpleActivity.show(fragment, SelectContactRingtoneFragment.class.getName(), args, requestCode, 3, false, 0);
    }

    /**
     * Swaps the title bar and collapsed search bar for the editable one, focuses it, raises the
     * keyboard and shows the overlay; it does nothing before the view exists or once the fragment
     * is detached.
     */
    private void showSearchBar() {
        if (getView() == null || !isAdded()) {
            return;
        }

        titlePanel.setVisibility(View.GONE);
        searchBarContainer.setVisibility(View.VISIBLE);
        if (searchBar.getEditText() != null) {
            searchBar.getEditText().requestFocus();
        }
        panelSearchBar.setVisibility(View.GONE);
        searchBarDivider.setVisibility(View.GONE);
        foregroundView.setVisibility(View.VISIBLE);

        KeyboardUtils.showSoftInput(getActivity(), searchBar.getEditText());
        listView.refreshList();
    }

    /**
     * Reverses showSearchBar and clears the query; refreshRunnable then runs at once, and because
     * the search container is already GONE it always hides the overlay.
     */
    private void hideSearchBar() {
        if (!isAdded()) {
            return;
        }

        titlePanel.setVisibility(View.VISIBLE);
        searchBarContainer.setVisibility(View.GONE);
        panelSearchBar.setVisibility(View.VISIBLE);
        searchBarDivider.setVisibility(View.VISIBLE);
        KeyboardUtils.hideSoftInput(getActivity(), searchBar.getEditText());
        searchBar.setText("");
        refreshRunnable.run();
        listView.refreshList();
    }

    @Override
    public void dismiss() {
        // On tablets the screen may sit inside a container dialog: a non-empty back stack is
        // popped so the previous page shows, otherwise the whole container is closed; phones
        // finish the hosting activity instead.
        if (ZmDeviceUtils.isTabletNew(getContext())) {
            Fragment parent = getParentFragment();
            if (parent instanceof ZmContainerDialogFragment) {
                FragmentManager fm = getFragmentManagerByType(1);
                if (fm != null && fm.getBackStackEntryCount() > 0) {
                    fm.popBackStackImmediate();
                } else {
                    ((ZmContainerDialogFragment) parent).dismissAllowingStateLoss();
                }
            } else {
                dismissAllowingStateLoss();
            }
            KeyboardUtils.hideSoftInput(getActivity());
        } else {
            finishFragment(true);
        }
    }

    /**
     * Runnable that refresh search result list
     */
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            String key = searchBar.getText().trim();
            listView.filter(key);

            if (key.length() <= 0
                || !listView.hasSearchResults()) {
                if (searchBarContainer.getVisibility() == View.GONE
                        || emptyView.getVisibility() == View.VISIBLE) {
                    foregroundView.setVisibility(View.GONE);
                } else {
                    foregroundView.setVisibility(View.VISIBLE);
                }
            } else {
                foregroundView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Does nothing until a contact is chosen. The result intent carries every original argument
     * plus the chosen jid; on tablets the same data is also set as a tablet fragment result.
     */
    protected void finishWithResult() {
        if (selectedBuddy == null) {
            return;
        }

        Intent intent = new Intent();
        Bundle args = getArguments();
        if (args != null) {
            intent.putExtras(args);
        }
        if (selectedBuddy != null) {
            intent.putExtra(EXTRA_BUDDY_JID, selectedBuddy.getJid());
        }
        finishFragment(Activity.RESULT_OK, intent);
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            Bundle newArgs = new Bundle(getArguments());
            if (null != selectedBuddy) {
                newArgs.putString(EXTRA_BUDDY_JID, selectedBuddy.getJid());
            }
            setTabletFragmentResult(newArgs);
        }
    }


    /**
     * Runnable that refresh entire list view
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            listView.reloadAllItems();
            String key = searchBar.getText().trim();
            if (key.length() <= 0
                || !listView.hasSearchResults()) {
                if (searchBarContainer.getVisibility() == View.GONE
                        || emptyView.getVisibility() == View.VISIBLE) {
                    foregroundView.setVisibility(View.GONE);
                } else {
                    foregroundView.setVisibility(View.VISIBLE);
                }
            } else {
                foregroundView.setVisibility(View.GONE);
            }
        }
    };


    /**
     * Forwarded only when the list exists; the list itself decides how to merge added and removed
     * jids.
     */
    @Override
    public void onBuddyInfoUpdate(@NonNull List<String> addBuddyJids, @NonNull List<String> removedBuddyJids) {
        if (listView != null) {
            listView.onBuddyInfoUpdate(addBuddyJids, removedBuddyJids);
        }
    }

    @Override
    public void onBuddyListUpdate() {
        if (listView != null) {
            listView.onBuddyListUpdate();
        }
    }

    /**
     * Close and back both go through dismiss, so tablet and phone closing stay in one place;
     * tapping the overlay also hides it explicitly, after hideSearchBar.
     */
    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }

        int id = v.getId();
        if (R.id.btnClose == id || R.id.btnBack == id) {
            dismiss();
        } else if (R.id.btnCancelSearch == id) {
            hideSearchBar();
        } else if (R.id.panelSearchBar == id) {
            showSearchBar();
        } else if (R.id.listForeground == id) {
            hideSearchBar();
            foregroundView.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_select_contact_ringtone_fragment,
                container, false);

        titlePanel = view.findViewById(R.id.panelTitleBar);
        searchBar = (ZMSearchBar) view.findViewById(R.id.panelSearch);
        panelSearchBar = (ZMSearchBar) view.findViewById(R.id.panelSearchBar);
        searchBarContainer = view.findViewById(R.id.searchBarContainer);
        searchBarDivider = view.findViewById(R.id.searchBarDivideLine);
        listView = (SelectContactListView) view.findViewById(R.id.directoryListView);
        emptyView = view.findViewById(R.id.txtEmptyView);
        foregroundView = view.findViewById(R.id.listForeground);
        foregroundView.setOnClickListener(this);

        ImageView btnBack = (ImageView) view.findViewById(R.id.btnBack);
        btnBack.setOnClickListener(this);

        view.findViewById(R.id.btnClose).setOnClickListener(this);

        Button btnCancelSearch = (Button) view.findViewById(R.id.btnCancelSearch);
        btnCancelSearch.setOnClickListener(this);

        panelSearchBar.setOnClickListener(this);

        Resources resources = getResources();

        // Tablets get light styling, and the close button replaces the back button.
        if (ZmDeviceUtils.isTabletNew(getContext())) {
            searchBar.setOnDark(false);
            searchBar.setBackgroundColor(resources.getColor(R.color.zm_white));
            titlePanel.setBackgroundColor(resources.getColor(R.color.zm_white));
            View dv = view.findViewById(R.id.titleBar);
            dv.setBackgroundColor(resources.getColor(R.color.zm_white));
            TextView tv = (TextView) view.findViewById(R.id.txtTitle);
            tv.setTextColor(resources.getColor(R.color.zm_v2_txt_primary));

            btnCancelSearch.setBackgroundResource(R.drawable.zm_v2_bg_small_text_btn_light);
            btnCancelSearch.setTextColor(resources.getColor(R.color.zm_v2_txt_primary));

            view.findViewById(R.id.btnClose).setVisibility(View.VISIBLE);
            btnBack.setVisibility(View.GONE);
        }
        searchBar.clearFocus();

        // getStringArrayList returns an ArrayList or null, so the cast holds; with no arguments
        // the list gets no exclusion call at all.
        if (getArguments() != null) {
            excludeBuddyJids = getArguments().getStringArrayList(EXTRA_ORIGINAL_BUDDY_JIDS);
            listView.setExcludeBuddyJids((ArrayList<String>) excludeBuddyJids);
        }

        searchBar.setOnSearchBarListener(new ZMSearchBar.OnSearchBarListener() {
            private void hideSoftInput() {
                KeyboardUtils.hideSoftInput(getActivity(), searchBar.getEditText());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }

            // Each keystroke cancels pending work and reposts the search 100 ms later, so a fast
            // burst of typing filters only once, after the last key.
            @Override
            public void afterTextChanged(Editable s) {
                handler.removeCallbacks(searchRunnable);
                handler.removeCallbacks(refreshRunnable);
                handler.postDelayed(searchRunnable, 100);
            }

            // Consumes the editor action and only hides the keyboard; filtering still comes from
            // the text watcher.
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                hideSoftInput();
                return true;
            }

            @Override
            public void onClearSearch() {
                hideSearchBar();
            }
        });

        listView.setOnItemClickListener(this);
        listView.setEmptyView(emptyView);
        // Needed for onSessionUpdate to receive events; the matching unregister is in onDestroy.
        EventBus.getInstance().register(this);

        // Runs synchronously so the list is filled before the view is shown.
        refreshRunnable.run();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops a delayed search or refresh from touching views of a destroyed fragment.
        handler.removeCallbacksAndMessages(null);
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onItemClick(AdapterView<?> av, View view, int position, long id) {
        KeyboardUtils.hideSoftInput(getActivity());

        // Rows that are not contacts are ignored.
        Object item = listView.getItemAt(position);
        if (item instanceof ZmBuddyMetaInfo) {
            selectBuddy((ZmBuddyMetaInfo) item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (listView != null) {
            listView.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Sync callbacks are received only while the fragment is started; onStop removes the
        // listener before the superclass call.
        MessengerModule.getInstance().getBuddySyncInstance().addListener(this);
    }

    @Override
    public void onStop() {
        MessengerModule.getInstance().getBuddySyncInstance().removeListener(this);
        super.onStop();
    }

    /**
     * Waits 300 ms and cancels any pending search, so a session update during typing is replaced
     * by a full reload of the list.
     */
    @Subscribe
    public void onSessionUpdate(SessionUpdateEvent e) {
        handler.removeCallbacks(searchRunnable);
        handler.removeCallbacks(refreshRunnable);
        handler.postDelayed(refreshRunnable, 300);
    }

    /**
     * A single tap selects and closes; there is no confirm step.
     */
    private void selectBuddy(@NonNull ZmBuddyMetaInfo buddy) {
        selectedBuddy = buddy;
        finishWithResult();
    }
}

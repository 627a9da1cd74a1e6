/*
 * Shows the members of one messaging session, named by a group id, lets the user narrow them with
 * a search keyword, and returns the chosen member to the caller. show() picks the host: on tablets
 * it hands off to a separate dialog fragment, and on phones it packs the arguments and opens this
 * class inside SimpleActivity. onCreateView builds the views and the adapter, and
 * onActivityCreated then reads the arguments and passes them to that adapter. Typing in the search
 * bar is debounced through a Handler into filterMembers, which stores the normalized keyword that
 * loadMembers uses to query the session manager. onResume reloads the list each time the screen
 * returns. A tap on a member goes to onMemberSelected, which sets the activity result (plus a
 * tablet fragment result on tablets) and then dismisses.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.fragment.tablet.chats.MMSearchPBXMembersListDialogFragment;
import com.belrozo.videobox.ptapp.PhoneProtos;
import com.belrozo.videobox.view.ZMSearchBar;
import com.belrozo.videobox.view.mm.MemberItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.LocaleRegionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.ui.sms.PBXMessageContact;
import us.zoom.zphone.zpbx.ui.sms.util.SmsUtils;

public class MMSearchPBXMembersListFragment extends ZMDialogFragment
        implements View.OnClickListener, MemberListAdapter.MemberSelectListener {

    protected static final String TAG = "MMSessionMembersListFragment";


    /**
     * Argument keys shared by show() and onActivityCreated; the selected id is only passed on to
     * the adapter.
     */
    public static final String ARG_GROUP_JID = "groupJid";
    public static final String ARG_UI_MODE = "uiMode";
    public static final String ARG_SELECTED_BUDDY_JID = "selectedBuddyJid";

    private LinearLayout titleBarPanel;
    private View backButton;
    private TextView titleText;
    private RelativeLayout searchBarPanel;
    private ZMSearchBar searchBar;
    private Button cancelButton;
    /**
     * Placeholder bar shown in title mode; tapping it swaps in the real search panel.
     */
    private ZMSearchBar dummySearchBar;

    private RecyclerView membersRecyclerView;
    private MemberListAdapter adapter;

    private View emptyView;
    private String groupJid;
    private int uiMode;
    private String selectedBuddyJid;

    /**
     * Created in onCreateView and used only to delay and cancel searchRunnable.
     */
    private Handler handler;
    /**
     * Holds the last normalized keyword, or null before the first search; loadMembers passes it to
     * the member query as is.
     */
    private String searchKeyword;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments must be present here; the phone path of show() always supplies a bundle.
        Bundle args = getArguments();
        this.groupJid = args.getString(ARG_GROUP_JID);
        this.uiMode = args.getInt(ARG_UI_MODE);
        this.selectedBuddyJid = args.getString(ARG_SELECTED_BUDDY_JID);

        // The adapter is built in onCreateView, which normally runs before this callback; the
        // guard covers the case where no view was created.
        if (adapter != null) {
            adapter.setUiMode(this.uiMode);
            adapter.setSelectedBuddyJid(selectedBuddyJid);
        }
    }

    @Override
    public void onMemberChanged(MemberItem item) {

    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        // Matching is by identity with the fields, so only the three views registered in
        // onCreateView are handled.
        if (v == backButton) {
            dismiss();
        } else if (v == dummySearchBar) {
            titleBarPanel.setVisibility(View.GONE);
            dummySearchBar.setVisibility(View.GONE);
            searchBarPanel.setVisibility(View.VISIBLE);
            searchBar.requestFocus();
            showSoftInput();
        } else if (v == cancelButton) {
            searchBar.setText("");
            hideSoftInput();
            searchBarPanel.setVisibility(View.GONE);
            titleBarPanel.setVisibility(View.VISIBLE);
            dummySearchBar.setVisibility(View.VISIBLE);
        }
    }


    private void hideSoftInput() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Focus is dropped before the keyboard is hidden so the field does not keep the cursor.
        searchBar.clearFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // The keyboard is only hidden when an input method is active for this window.
        if (imm.isActive()) {
            KeyboardUtils.hideSoftInput(imm, searchBar.getWindowToken(), 0);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Phones pan the window while this screen is open; onDestroyView switches back to a
        // hidden, resizing mode.
        if (getActivity() != null && !ZmDeviceUtils.isTabletNew(getActivity())) {
            getActivity().getWindow()
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        View view = inflater.inflate(R.layout.zm_mm_search_members, container, false);
        titleBarPanel = view.findViewById(R.id.panelTitleBar);

        backButton = view.findViewById(R.id.btnBack);
        titleText = view.findViewById(R.id.txtTitle);

        searchBarPanel = view.findViewById(R.id.panelSearchBar);
        searchBar = view.findViewById(R.id.edtSearch);
        cancelButton = view.findViewById(R.id.btnCancel);
        dummySearchBar = view.findViewById(R.id.edtSearchDummy);
        dummySearchBar.clearFocus();

        membersRecyclerView = view.findViewById(R.id.members_recycler_view);
        adapter = new MemberListAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        membersRecyclerView.setLayoutManager(layoutManager);
        membersRecyclerView.setAdapter(adapter);

        // empty view
        emptyView = view.findViewById(R.id.emptyLinear);
        adapter.setEmptyView(emptyView);

        backButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        dummySearchBar.setOnClickListener(this);
        adapter.setOnRecyclerViewListener(this);
        // The no-argument Handler binds to the looper of the thread that runs onCreateView, so
        // searches run on that same thread.
        handler = new Handler();
        TextView txtSearch = searchBar.getEditText();
        if (txtSearch != null) {
            txtSearch.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable s) {
                    // Debounce: each edit cancels the pending search and posts a new one, so
                    // typing "abc" quickly runs a single search for "abc" 300 ms after the last
                    // key, while empty text searches at once.
                    handler.removeCallbacks(searchRunnable);
                    long delayTime = (s == null || s.length() == 0) ? 0 : 300;
                    handler.postDelayed(searchRunnable, delayTime);
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
            });
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getActivity() != null && !ZmDeviceUtils.isTabletNew(getActivity())) {
            getActivity().getWindow()
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // The searchBar field is still set after super.onDestroyView, so the keyboard can still be
        // hidden through it.
        hideSoftInput();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTitle();
        loadMembers();
        hideSoftInput();
    }

    private void updateTitle() {
        // The fixed label is only set when the group id is non-empty, a context is attached and
        // the manager knows the session; otherwise the layout's default title stays.
        if (StringUtils.isEmptyOrNull(groupJid)) {
            return;
        }

        if (getContext() == null) {
            return;
        }

        if (CmmSIPMessageManager.getInstance().getSession(groupJid) == null) {
            return;
        }

        titleText.setText(R.string.zm_lbl_filters_sent_from_365159);
    }

    /**
     * Reads the search bar text when it runs, not when it was posted, so it always uses the latest
     * text.
     */
    private Runnable searchRunnable = new Runnable() {

        @Override
        public void run() {
            String text = searchBar.getText();
            filterMembers(text);
        }
    };

    @Override
    public void onMemberSelected(MemberItem item) {
        if (item == null) {
            return;
        }
        Intent intent = new Intent();
        // Copies the original arguments so the tablet result carries them along with the chosen
        // member.
        Bundle args = new Bundle(getArguments());

        if (item.isAnyoneItem()) {
            intent.putExtra("memberSelectedBuddyJid", "search_member_selected_type_anyone_jid");
            args.putString("memberSelectedBuddyJid", "search_member_selected_type_anyone_jid");
        } else {
            if (item.getContact() != null) {
                String externalNumber;
                // Self is identified by its jid, others by phone number; the value gets a prefix,
                // e.g. number 1001 becomes "pbx_contact#1001".
                if (item.getContact().isSelf()) {
                    externalNumber = item.getContact().getJid();
                } else {
                    externalNumber = item.getContact().getPhoneNumber();
                }

                if (!StringUtils.isEmptyOrNull(externalNumber)) {
                    String joinExternalNumber = "pbx_contact#" + externalNumber;
                    intent.putExtra("memberSelectedBuddyJid", joinExternalNumber);
                    args.putString("memberSelectedBuddyJid", joinExternalNumber);
                } else {
                    // An item with an empty identifier ends here without a result, and the screen
                    // stays open.
                    return;
                }
            }
        }

        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, intent);
        }
        // Tablets also receive the copied arguments as a fragment result, in addition to the
        // activity result.
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            setTabletFragmentResult(args);
        }
        dismiss();
    }

    private void loadMembers() {
        // The handler can run a search after the fragment is detached; the isAdded check stops any
        // adapter work in that case.
        if (!isAdded()) {
            return;
        }
        adapter.clear();

        // The keyword is null until filterMembers first runs, so the first load from onResume
        // queries with a null keyword.
        List<String> buddyIds = CmmSIPMessageManager.getInstance().searchSessionMembers(searchKeyword, groupJid, 1);
        if (!CollectionUtils.isEmpty(buddyIds)) {

            List<MemberItem> members = new ArrayList<>();
            for (String buddyId : buddyIds) {
                PhoneProtos.PBXMessageContact contact = CmmSIPMessageManager.getInstance().getContactByJid(buddyId);

                // Ids with no known contact are skipped, so the list can be shorter than the id
                // list.
                if (contact == null) {
                    continue;
                }

                PBXMessageContact pbxMessageContact = PBXMessageContact.fromProto(contact, SmsUtils.isSupportedNumberType(contact.getNumberType()));

                boolean isSelf = CmmSIPMessageManager.getInstance().isSelfId(buddyId);
                pbxMessageContact.setSelf(isSelf);

                // Self entries get the jid set here because onMemberSelected uses the jid, not the
                // phone number, for self.
                if (isSelf) {
                    pbxMessageContact.setJid(buddyId);
                }

                MemberItem item = new MemberItem(pbxMessageContact);
                members.add(item);
            }
            adapter.setMembers(members);
        } else {
            adapter.setMembers((List<MemberItem>) null);
        }
    }

    /**
     * Normalizes null to "", then trims and lower-cases it in the display locale, e.g. "  Ann "
     * becomes "ann". The keyword is stored before the comparison, so text that normalizes to the
     * same value skips the reload. An empty first search also skips, because null counts as "".
     */
    public void filterMembers(String keyword) {
        if (keyword == null) {
            keyword = "";
        }
        keyword = keyword.trim().toLowerCase(LocaleRegionUtils.getDisplayLocale());
        String last = searchKeyword != null ? searchKeyword : "";
        searchKeyword = keyword;
        if (StringUtils.isSameString(last, keyword)) {
            return;
        }
        // The adapter is filtered first, and then the list is rebuilt from the manager with the
        // new keyword.
        adapter.filter(keyword);
        loadMembers();
    }

    /**
     * Does nothing when the fragment is null or the jid is empty; contactId is only used on the
     * tablet path.
     */
    public static void show(Fragment fragment, String jid, int uiMode, String selectedBuddyJid, int requestCode, String contactId) {
        if (fragment == null) {
            return;
        }

        if (StringUtils.isEmptyOrNull(jid)) {
            return;
        }

        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            MMSearchPBXMembersListDialogFragment.showMembersDialog(fragment, jid, uiMode, selectedBuddyJid, requestCode, contactId);
        } else {
            Bundle args = new Bundle();
            args.putString(ARG_GROUP_JID, jid);
            args.putInt(ARG_UI_MODE, uiMode);
            args.putString(ARG_SELECTED_BUDDY_JID, selectedBuddyJid);
            SimpleActivity.show(fragment, MMSearchPBXMembersListFragment.class.getName(),
                    args, requestCode, false, 1);
        }
    }

    @Override
    public void dismiss() {
        // Back and member selection both close through this override.
        finishFragment(true);
    }

    private void showSoftInput() {
        Activity activity = getActivity();
        // searchBar is null until onCreateView has run.
        if (activity == null || searchBar == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(searchBar.getEditText(), InputMethodManager.SHOW_IMPLICIT);
        }
    }
}

/*
 * Shows and edits one MMSearchFilterParams holding message-search filters, either as a full-screen
 * page on phones or through MMSearchFiltersDialogFragment on tablets. showFilters starts it. On a
 * fresh start onActivityCreated reads filtersType, sessionId and the params from the arguments;
 * after recreation onCreateView restores them from the saved state. Each option row opens a picker
 * with its own request code, and onActivityResult writes the picked value back into the params and
 * calls refreshViews. refreshViews picks which panels show from filtersType and sessionId and
 * redraws every label, and the update methods also reset ids that no longer resolve to a name.
 * Apply turns preset date ranges into concrete times and returns the params as the result before
 * closing.
 */
package us.zoom.zimmsg.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.common.eventbus.Subscribe;
import com.google.gson.Gson;
import com.belrozo.videobox.SimpleActivity;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.buddy.BuddyNameUtils;
import us.zoom.business.common.AppConfigHolder;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.utils.LocaleRegionUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.pbx.IPBXService;
import us.zoom.module.api.search.ISearchService;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.event.ThreadEventConstants;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.view.mm.MMSearchFilterParams;
import us.zoom.zmsg.cmmlib.CmmTime;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.PBXFeatureUtils;

/**
 * Filter options for message search: search type, file type, search in, sent by, when and @me.
 */
public class MMSearchFiltersFragment extends ZMDialogFragment implements View.OnClickListener {

    /**
     * Request codes used to route picker results. Each picker is opened with one of these, and the
     * matching branch in onActivityResult reads that picker's extras.
     */
    private static final int REQUEST_SEARCH_IN = 1;
    private static final int REQUEST_SENT_BY_BUDDY = 2;
    private static final int REQUEST_SENT_BY_PHONE = 3;
    private static final int REQUEST_WHEN = 4;
    private static final int REQUEST_FILE_TYPE = 5;
    private static final int REQUEST_SEARCH_TYPE = 6;

    /**
     * Keys for the arguments bundle written by showFilters and read in onActivityCreated.
     */
    public static final String TAG = "MMSearchFiltersFragment";
    public static final String FILTER_PARAMS_ARG = "filterParams";
    public static final String FILTERS_TYPE_ARG = "filtersType";
    public static final String SESSION_ID_ARG = "filtersSessionId";

    /**
     * Shared by every applyWhenRange call. Each branch first resets it with setTime(now), so
     * fields set by an earlier call do not carry into the next range.
     */
    private final Calendar calendar = Calendar.getInstance();

    private View backButton;
    private TextView titleText;
    private Button resetButton;

    private View searchTypePanel;
    private View searchTypeOption;
    private TextView searchTypeText;
    private ImageView searchTypeArrow;

    private View fileTypePanel;
    private View fileTypeOption;
    private TextView fileTypeText;
    private ImageView fileTypeArrow;

    private View searchInPanel;
    private View searchInOption;
    private TextView searchInText;

    private View sentByOption;
    private TextView sentByText;
    private ImageView sentByArrow;

    private View whenOption;
    private TextView whenText;

    private View atMePanel;
    private View atMeLayout;
    private CheckedTextView atMeCheck;

    private Button applyButton;

    private MMSearchFilterParams filterParams;
    private int filtersType = 0;
    /**
     * When non-empty, the search is fixed to this session. refreshViews hides the search-in row
     * and writes this id into the params.
     */
    private String sessionId;

    /**
     * Same as showFilters with fromSearch set to false.
     */
    public static void show(Fragment fragment, int requestCode, int filtersType, String sessionId, MMSearchFilterParams filterParams, String targetId) {
        showFilters(fragment, requestCode, filtersType, sessionId, filterParams, targetId, false);
    }

    /**
     * Turns a JID into a label, or returns null when the JID is empty or cannot be resolved.
     * Callers treat null as a cue to fall back to a default label.
     */
    private String getBuddyDisplayName(String contactID) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        String displayName = null;
        if (!StringUtils.isEmptyOrNull(contactID)) {
            // Without a messenger instance, the only lookup is a profile name from IMainService,
            // formatted with the my-notes string.
            if (zoomMessenger == null) {
                IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
                if (iMainService != null) {
                    String username = iMainService.getUserProfileName(contactID);
                    if (!StringUtils.isEmptyOrNull(username)) {
                        displayName = getString(R.string.zm_mm_msg_my_notes_65147, username);
                    }
                }
            } else {
                //Check if my note
                ZoomBuddy myself = zoomMessenger.getMyself();
                // The user's own JID is shown in the my-notes format. Any other JID uses the
                // buddy's display name, and a JID with no buddy leaves the result null.
                if (myself != null && StringUtils.isSameString(myself.getJid(), contactID)) {
                    displayName = getString(R.string.zm_mm_msg_my_notes_65147, BuddyNameUtils.getBuddyName(myself));
                } else {
                    ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(contactID);
                    if (buddy != null) {
                        displayName = BuddyNameUtils.getBuddyDisplayName(buddy, null);
                    }
                }
            }
        }
        return displayName;
    }

    private void updateAtMeEnabled() {
        if (atMeLayout != null && filterParams != null) {
            atMeLayout.setEnabled(filterParams.getSearchType() != 3 && !StringUtils.safeString(filterParams.getSearchInSelectedSessionId()).startsWith("pbx_session#")
                    && !StringUtils.safeString(filterParams.getSentBySelectedJid()).startsWith("pbx_contact#"));
        }
    }

    /**
     * Does nothing when no params are loaded. Otherwise it first fills in concrete start and end
     * times for the chosen when-type, so the receiver gets real bounds instead of only a preset
     * number.
     */
    private void applyFilters() {
        if (filterParams == null) {
            return;
        }

        applyWhenRange(filterParams);

        Intent intent = new Intent();
        // The result key is "filters_serializable", and the tablet bundle below uses the same key.
        intent.putExtra("filters_serializable", filterParams);
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, intent);
        }

        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            // The result bundle starts as a copy of this fragment's arguments, so it carries them
            // along with the edited params.
            Bundle bundle = new Bundle(getArguments());
            bundle.putSerializable("filters_serializable", filterParams);

            setTabletFragmentResult(bundle);
        }

        dismiss();
    }

    /**
     * Closes without calling setResult, so no new filter values are sent back from here.
     */
    private void cancel() {
        dismiss();
    }

    private void resetFilters() {
        resetToDefaults();
    }

    /**
     * Switches at-type between 0 and 1 and keeps the checkbox in step. updateSearchTypeText then
     * disables the search-type row while at-type is 1 and resets any pbx-prefixed search-in or
     * sender.
     */
    private void toggleAtMe() {
        if (!isAdded()) {
            return;
        }

        if (filterParams != null && atMeCheck != null) {
            if (atMeCheck.isChecked()) {
                filterParams.setAtType(0);
                atMeCheck.setChecked(false);
            } else {
                filterParams.setAtType(1);
                atMeCheck.setChecked(true);
            }

            updateSearchTypeText();
        }
    }

    private void openFileTypePicker() {
        if (filterParams == null) {
            return;
        }
        // The current file type is passed so the picker opens on it. The choice comes back under
        // REQUEST_FILE_TYPE.
        MMSearchFilterFileTypeFragment.open(this, filterParams.getFileType(), REQUEST_FILE_TYPE, getFragmentResultTargetId());
    }

    /**
     * The tap is ignored unless params, a host activity and a messenger instance are all present.
     */
    private void openSearchInPicker() {
        if (filterParams == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        Bundle args = new Bundle();
        ISearchService searchService = ServiceBridge.getInstance().getService(ISearchService.class);
        if (searchService != null) {
            // For filtersType 1 or 2 the picker always gets search type 2. For 0 and 3 the current
            // search type is passed through. Example: filtersType 2 with a stored search type of 3
            // still passes 2.
            int searchType = ((filtersType != 3) && (filtersType != 0))
                 ? 2 : filterParams.getSearchType();
            // The current search-in id is passed as the preselected item, and the my-notes flag
            // comes from the messenger. The result returns under REQUEST_SEARCH_IN.
            searchService.openSearchSessionFragment(this, args, true
                    , false
                    , zoomMessenger.isEnableMyNotes()
                    , REQUEST_SEARCH_IN
                    , 1
                    , filterParams.getSearchInSelectedSessionId()
                    , searchType
                    , getFragmentResultTargetId());
        }
    }

    /**
     * Ignored while at-type is 1, which matches the row that updateSearchTypeText disables in that
     * state.
     */
    private void openSearchTypePicker() {
        if (filterParams == null) {
            return;
        }
        if (filterParams.getAtType() == 1) {
            return;
        }
        MMSearchFilterSearchTypeFragment.open(this, filterParams.getSearchType(), REQUEST_SEARCH_TYPE, getFragmentResultTargetId());
    }

    /**
     * Picks one of three pickers based on the current search-in id, and passes the current sender
     * as the preselected value.
     */
    private void openSentByPicker() {
        if (filterParams == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        String sessionId = filterParams.getSearchInSelectedSessionId();
        String sentBy = filterParams.getSentBySelectedJid();
        // When searching all sessions or starred messages, the session picker is reused, with 2
        // where the search-in picker passes 1. Its answer comes back as REQUEST_SENT_BY_PHONE,
        // which also carries a list of phone numbers.
        if (StringUtils.isSameString(sessionId, "filter_selected_type_all_session_id") || StringUtils.isSameString(sessionId, "filter_selected_type_starred_session_id")) {
            Bundle args = new Bundle();
            ISearchService searchService = ServiceBridge.getInstance().getService(ISearchService.class);
            if (searchService != null) {
                int searchType = ((filtersType != 3) && (filtersType != 0))
                        ? 2 : filterParams.getSearchType();
                searchService.openSearchSessionFragment(this, args, true
                        , false
                        , zoomMessenger.isEnableMyNotes()
                        , REQUEST_SENT_BY_PHONE
                        , 2
                        , sentBy
                        , searchType
                        , getFragmentResultTargetId());
            }
        } else {
            // For a pbx session, the prefix is stripped from the session id and from a
            // pbx-prefixed sender before opening the pbx member list. Example: "pbx_session#abc"
            // becomes "abc".
            boolean isPBXSession = sessionId != null && sessionId.startsWith("pbx_session#");
            if (isPBXSession) {
                String pbxSessionId = sessionId.replaceFirst("pbx_session#", "");
                String selectedContactNumber =  sentBy != null && sentBy.startsWith("pbx_contact#") ? sentBy.replaceFirst("pbx_contact#", "") : sentBy;
                ISearchService searchService = ServiceBridge.getInstance().getService(ISearchService.class);
                if (searchService != null) {
                    searchService.openSearchPBXMemberListFragment(this, pbxSessionId,
                            1,
                            selectedContactNumber,
                            REQUEST_SENT_BY_BUDDY, getFragmentResultTargetId());
                }
            } else {
                // Any other session opens the chat member list. Both member lists answer under
                // REQUEST_SENT_BY_BUDDY.
                MMSearchMembersListFragment.show(this, sessionId,
                        1,
                        sentBy,
                        REQUEST_SENT_BY_BUDDY, getFragmentResultTargetId());
            }
        }
    }

    private void openWhenPicker() {
        if (filterParams == null) {
            return;
        }

        // The current when-type and custom times are passed so the picker opens on the existing
        // choice.
        MMSearchFilterWhenFragment.show(this, filterParams.getWhenType(),
                filterParams.getStartTime(),
                filterParams.getEndTime(), REQUEST_WHEN, getFragmentResultTargetId());
    }

    private void resetToDefaults() {
        if (filterParams == null) {
            return;
        }
        filterParams.setSearchType(1);
        if (!filterParams.isPbxOnly()) {
            // The file type is left alone for pbx-only params. Otherwise it becomes 7 (the
            // whiteboard label) when filtersType is 2, and 1 in every other mode.
            filterParams.setFileType(filtersType != 2 ? 1 : 7);
        }
        if (StringUtils.isEmptyOrNull(sessionId)) {
            filterParams.setSearchInSelectedSessionId("filter_selected_type_all_session_id");
        }
        if (filtersType != 1) {
            filterParams.setSentBySelectedJid("search_member_selected_type_anyone_jid");
        }
        filterParams.setWhenType(0);
        filterParams.setStartTime(0L);
        filterParams.setEndTime(0L);
        filterParams.setAtType(0);

        updateSearchTypeText();
        updateFileTypeText();
        updateSearchInText();
        updateSentByText();
        updateWhenText();
        updateAtMeCheck();
        updateAtMeEnabled();
    }

    /**
     * The isAdded guard comes first because getString needs an attached fragment. With filtersType
     * 2 the whiteboard label shows whatever file type is stored.
     */
    private void updateFileTypeText() {
        if (!isAdded()) {
            return;
        }
        if (filterParams == null) {
            return;
        }
        if (fileTypeText == null) {
            return;
        }

        int fileType = filterParams.getFileType();
        if (filtersType == 2) {
            fileTypeText.setText(getString(R.string.zm_lbl_filters_file_type_whiteboard_694379));
        } else {
            // Values 1 through 9 each map to one label. Any other value leaves the text as it was.
            switch (fileType) {
                case 1:
                    fileTypeText.setText(R.string.zm_lbl_filters_file_type_all_type_212356);
                    break;
                case 2:
                    fileTypeText.setText(R.string.zm_lbl_filters_file_type_image_212356);
                    break;
                case 3:
                    fileTypeText.setText(R.string.zm_lbl_filters_file_type_video_212356);
                    break;
                case 4:
                    fileTypeText.setText(R.string.zm_lbl_filters_file_type_document_212356);
                    break;
                case 5:
                    fileTypeText.setText(R.string.zm_lbl_filters_file_type_presentation_212356);
                    break;
                case 6:
                    fileTypeText.setText(R.string.zm_lbl_filters_file_type_spreadsheet_212356);
                    break;
                case 7:
                    fileTypeText.setText(getString(R.string.zm_lbl_filters_file_type_whiteboard_694379));
                    break;
                case 8:
                    fileTypeText.setText(R.string.zm_lbl_filters_file_type_other_212356);
                    break;
                case 9:
                    fileTypeText.setText(R.string.zm_lbl_filters_file_type_docs_694379);
                    break;
            }
        }
    }

    private void updateAtMeCheck() {
        if (!isAdded()) {
            return;
        }
        if (filterParams != null && atMeCheck != null) {
            // The checkbox is ticked only for at-type 1.
            atMeCheck.setChecked(filterParams.getAtType() == 1);
        }
    }

    /**
     * Turns the stored search-in id into a label. The all and starred sentinel ids map to fixed
     * strings. Pbx-prefixed ids ask IPBXService for the session name, and other ids are looked up
     * as messenger sessions.
     */
    private void updateSearchInText() {
        if (!isAdded()) {
            return;
        }
        if (filterParams != null && searchInText != null) {
            String sessionId = filterParams.getSearchInSelectedSessionId();

            String searchInName = null;
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (StringUtils.isSameString(sessionId, "filter_selected_type_all_session_id")) {
                searchInName = getString(R.string.zm_lbl_filters_search_type_all_365159);
            } else if (StringUtils.isSameString(sessionId, "filter_selected_type_starred_session_id")) {
                searchInName = getString(R.string.zm_mme_starred_message_title_name_274700);
            } else if (!StringUtils.isEmptyOrNull(sessionId)) {
                boolean isPBXSession = sessionId.startsWith("pbx_session#");
                if (isPBXSession) {
                    String pbxSessionId = sessionId.replaceFirst("pbx_session#", "");
                    IPBXService pbxService = ServiceBridge.getInstance().getService(IPBXService.class);
                    if (pbxService != null) {
                        searchInName = StringUtils.safeString(pbxService.getPBXSessionName(pbxSessionId));
                    }
                } else if (zoomMessenger != null) {
                    ZoomChatSession sessionById = zoomMessenger.getSessionById(sessionId);
                    if (sessionById != null) {
                        // A one-to-one session is named by its JID through getBuddyDisplayName. A
                        // group session is named from the group record looked up by the same id.
                        if (!sessionById.isGroup()) {
                            searchInName = getBuddyDisplayName(sessionId);
                        } else {
                            ZoomGroup group = zoomMessenger.getGroupById(sessionId);
                            if (group != null) {
                                searchInName = group.getGroupDisplayName(getContext());
                                if (group.isSharedSpaceGeneralChannel()) {
                                    // A shared-space general channel gets the general-channel
                                    // label with the group name in parentheses, as "<label>
                                    // (<group name>)".
                                    searchInName = getString(R.string.zm_shared_spaces_general_channel_636397) + " (" + searchInName + ")";
                                }
                            }
                        }
                    }
                }
            }

            // Any id that yields no name is replaced by the all-sessions sentinel, both on screen
            // and in the params. That covers an empty id, a missing service, session or group, or
            // an empty pbx name. So this display method can also change the filters that apply
            // returns.
            if (StringUtils.isEmptyOrNull(searchInName)) {
                searchInName = getString(R.string.zm_lbl_filters_search_type_all_365159);
                filterParams.setSearchInSelectedSessionId("filter_selected_type_all_session_id");
            }
            searchInText.setText(searchInName);

        }
    }

    private void updateSearchTypeText() {
        if (!isAdded()) {
            return;
        }
        if (filterParams == null) {
            return;
        }
        if (searchTypeOption == null || searchTypeText == null) {
            return;
        }
        boolean isBlockZoomPhoneSMSFunction = false;
        IPBXService pbxService = ServiceBridge.getInstance().getService(IPBXService.class);
        if (pbxService != null) {
            // When the pbx service reports SMS blocked or message search disabled, the search type
            // is forced to 2 and the row below is disabled, so that choice cannot be changed.
            isBlockZoomPhoneSMSFunction = pbxService.isBlockZoomPhoneSMSFunction() || !pbxService.isMsgSearchEnabled();
            if (isBlockZoomPhoneSMSFunction) {
                filterParams.setSearchType(2);
            }
        }

        searchTypeOption.setEnabled(filterParams.getAtType() != 1 && !isBlockZoomPhoneSMSFunction);

        int searchType = filterParams.getSearchType();
        // Types 0 and 1 share the all label. Values outside 0 to 3 leave the text as it was.
        switch (searchType) {
            case 0:
            case 1:
                searchTypeText.setText(R.string.zm_lbl_filters_search_type_all_365159);
                break;
            case 2:
                searchTypeText.setText(R.string.zm_lbl_filters_search_type_chat_365159);
                break;
            case 3:
                searchTypeText.setText(R.string.zm_lbl_filters_search_type_sms_365159);
                break;
        }

        // While at-type is 1, a pbx-prefixed search-in or sender is reset to the all or anyone
        // sentinel, and only the row that changed is redrawn.
        if (filterParams.getAtType() == 1) {
            if (filterParams.getSearchInSelectedSessionId() != null && filterParams.getSearchInSelectedSessionId().startsWith("pbx_session#")) {
                filterParams.setSearchInSelectedSessionId("filter_selected_type_all_session_id");
                updateSearchInText();
            }
            if (filterParams.getSentBySelectedJid() != null && filterParams.getSentBySelectedJid().startsWith("pbx_contact#")) {
                filterParams.setSentBySelectedJid("search_member_selected_type_anyone_jid");
                updateSentByText();
            }
        }
        // Runs last so the @me row reflects the search type and ids as changed above.
        updateAtMeEnabled();
    }

    /**
     * Checks run in order. A pbx-prefixed sender is named by number through IPBXService. Otherwise
     * filtersType 1 always shows the current user, whatever JID is stored. Next the anyone
     * sentinel gets its label, and any other JID goes through getBuddyDisplayName.
     */
    private void updateSentByText() {
        if (!isAdded()) {
            return;
        }
        if (filterParams != null && sentByText != null) {
            String sentByJid = filterParams.getSentBySelectedJid();
            String sentByName = null;
            if (sentByJid != null && sentByJid.startsWith("pbx_contact#")) {
                String contactNumber = sentByJid.replaceFirst("pbx_contact#", "");
                IPBXService pbxService = ServiceBridge.getInstance().getService(IPBXService.class);
                if (pbxService != null) {
                    sentByName = StringUtils.safeString(pbxService.getPBXContactNameByNumber(contactNumber));
                }
            } else if (filtersType == 1) {
                ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                if (zoomMessenger != null) {
                    ZoomBuddy myself = zoomMessenger.getMyself();
                    if (myself != null) {
                        sentByName = getString(R.string.zm_mm_msg_my_notes_65147, BuddyNameUtils.getBuddyDisplayName(myself, null));
                    }
                }
                // Falls back to the plain "you" label when no messenger instance or own buddy is
                // available.
                if (StringUtils.isEmptyOrNull(sentByName)) {
                    sentByName = getString(R.string.zm_lbl_content_you);
                }
            } else if (StringUtils.isSameString(sentByJid, "search_member_selected_type_anyone_jid")) {
                sentByName = getString(R.string.zm_lbl_filters_sent_by_anyone_212356);
            } else {
                sentByName = getBuddyDisplayName(sentByJid);
                // A JID with no resolvable name is shown as anyone, and the params are rewritten
                // to the anyone sentinel to match.
                if (StringUtils.isEmptyOrNull(sentByName)) {
                    sentByName = getString(R.string.zm_lbl_filters_sent_by_anyone_212356);
                    filterParams.setSentBySelectedJid("search_member_selected_type_anyone_jid");
                }
            }
            sentByText.setText(sentByName);
        }
    }

    /**
     * Creates empty params when none were supplied, so every later step can use them directly.
     * Returns before touching any row if one of the required views was not found in the layout.
     */
    private void refreshViews() {
        if (!isAdded()) {
            return;
        }
        if (filterParams == null) {
            filterParams = new MMSearchFilterParams();
        }

        if (searchTypePanel == null || fileTypePanel == null || fileTypeOption == null || atMePanel == null || whenOption == null
                || searchInPanel == null || sentByOption == null || fileTypeArrow == null || sentByArrow == null || searchTypeArrow == null) {
            return;
        }

        // The search-type panel shows only when SMS search is enabled, no session is fixed, and
        // the params are not pbx-only. File type is never offered in this mode.
        if (filtersType == 3) {
            if (PBXFeatureUtils.isSmsSearchEnabled()) {
                if (StringUtils.isEmptyOrNull(sessionId)) {
                    searchTypePanel.setVisibility(filterParams.isPbxOnly() ? View.GONE : View.VISIBLE);
                } else {
                    searchTypePanel.setVisibility(View.GONE);
                }
            } else {
                searchTypePanel.setVisibility(View.GONE);
            }
            fileTypePanel.setVisibility(View.GONE);
            // With no fixed session, search-in is shown and @me is hidden for pbx-only params.
            // With a fixed session, search-in is hidden, the id is written into the params, and
            // @me is also hidden for a pbx session.
            if (StringUtils.isEmptyOrNull(sessionId)) {
                searchInPanel.setVisibility(View.VISIBLE);
                atMePanel.setVisibility(!filterParams.isPbxOnly() ? View.VISIBLE : View.GONE);
                updateSearchInText();
            } else {
                searchInPanel.setVisibility(View.GONE);
                atMePanel.setVisibility(!sessionId.startsWith("pbx_session#") && !filterParams.isPbxOnly() ? View.VISIBLE : View.GONE);
                filterParams.setSearchInSelectedSessionId(sessionId);
            }
            updateSearchTypeText();
            updateSentByText();
            updateAtMeCheck();
            updateAtMeEnabled();
        } else {
            // In the other modes search type and @me are hidden. The file-type and sent-by rows
            // stop responding to taps and lose their arrows when filtersType locks them.
            searchTypePanel.setVisibility(View.GONE);
            fileTypePanel.setVisibility(View.VISIBLE);
            atMePanel.setVisibility(View.GONE);
            fileTypeOption.setClickable(filtersType != 2);
            fileTypeArrow.setVisibility(filtersType == 2 ? View.GONE : View.VISIBLE);
            sentByOption.setClickable(filtersType != 1);
            sentByArrow.setVisibility(filtersType == 1 ? View.GONE : View.VISIBLE);
            if (StringUtils.isEmptyOrNull(sessionId)) {
                searchInPanel.setVisibility(View.VISIBLE);
                updateSearchInText();
            } else {
                searchInPanel.setVisibility(View.GONE);
                filterParams.setSearchInSelectedSessionId(sessionId);
            }
            updateFileTypeText();
            updateSentByText();
        }
        // The when row is visible in every mode.
        whenOption.setVisibility(View.VISIBLE);
        updateWhenText();
    }

    private void updateWhenText() {
        if (!isAdded()) {
            return;
        }
        if (filterParams != null && whenText != null) {
            int whenType = filterParams.getWhenType();

            String whenName = null;
            // Types 0 to 4 map to fixed preset labels. Any other type except 5 leaves whenName
            // null.
            if (whenType == 0) {
                whenName = getString(R.string.zm_lbl_filters_when_anytime_212356);
            } else if (whenType == 1) {
                whenName = getString(R.string.zm_lbl_filters_when_toady_212356);
            } else if (whenType == 2) {
                whenName = getString(R.string.zm_lbl_filters_when_yesterday_212356);
            } else if (whenType == 3) {
                whenName = getString(R.string.zm_lbl_filters_when_last_7_days_212356);
            } else if (whenType == 4) {
                whenName = getString(R.string.zm_lbl_filters_when_last_30_days_212356);
            } else if (whenType == 5) {
                // A custom range with either time still 0 returns without changing the text.
                if (filterParams.getStartTime() == 0l || filterParams.getEndTime() == 0l) {
                    return;
                }
                Format dateFormat = new SimpleDateFormat("MMM dd, yyyy", LocaleRegionUtils.getDisplayLocale());
                String start = dateFormat.format(filterParams.getStartTime());
                String end = dateFormat.format(filterParams.getEndTime());
                // When both ends fall on the same formatted day, a single date is shown. Otherwise
                // both dates go into the range string.
                if (StringUtils.isSameString(start, end)) {
                    whenName = start;
                } else {
                    whenName = getString(R.string.zm_lbl_filters_when_custom_range_time_212356, start, end);
                }
            }
            whenText.setText(whenName);
        }
    }

    @Override
    public void dismiss() {
        // Closes through finishFragment(true). Apply, back and bus events all end up here.
        finishFragment(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        // Arguments are read only on a fresh start. After recreation, onCreateView has already
        // restored the saved values, and reading the arguments here would overwrite them with the
        // values first passed in.
        if (args != null && savedInstanceState == null) {
            filtersType = args.getInt(FILTERS_TYPE_ARG, 0);
            sessionId = args.getString(SESSION_ID_ARG);
            filterParams = (MMSearchFilterParams) args.getSerializable(FILTER_PARAMS_ARG);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with non-null data changes the params. Every other result still reaches
        // refreshViews at the end.
        if (filterParams == null) {
            return;
        }
        if (requestCode == REQUEST_FILE_TYPE && resultCode == Activity.RESULT_OK && data != null) {
            // A missing extra falls back to file type 1.
            int selectedFileType = data.getIntExtra("selectedFileType", 1);
            filterParams.setFileType(selectedFileType);
        } else if (requestCode == REQUEST_SEARCH_IN && resultCode == Activity.RESULT_OK && data != null) {
            String searchInId = data.getStringExtra("selectedItem");
            if (StringUtils.isEmptyOrNull(searchInId)) {
                searchInId = "filter_selected_type_all_session_id";
            }
            // A new search-in target also resets the sender to anyone, so a sender chosen for the
            // old target does not carry over.
            filterParams.setSearchInSelectedSessionId(searchInId);
            filterParams.setSentBySelectedJid("search_member_selected_type_anyone_jid");
        } else if (requestCode == REQUEST_SENT_BY_PHONE && resultCode == Activity.RESULT_OK && data != null) {
            String senderJid = data.getStringExtra("selectedItem");
            if (StringUtils.isEmptyOrNull(senderJid)) {
                senderJid = "search_member_selected_type_anyone_jid";
            }
            filterParams.setSentBySelectedJid(senderJid);
            // This picker also returns a list of phone numbers, which is stored with the sender.
            filterParams.setSentByPhoneNumbers(data.getStringArrayListExtra("selectedItemNumbers"));
        } else if (requestCode == REQUEST_SENT_BY_BUDDY && resultCode == Activity.RESULT_OK && data != null) {
            String senderJid = data.getStringExtra("memberSelectedBuddyJid");
            if (StringUtils.isEmptyOrNull(senderJid)) {
                senderJid = "search_member_selected_type_anyone_jid";
            }
            filterParams.setSentBySelectedJid(senderJid);
        } else if (requestCode == REQUEST_WHEN && resultCode == Activity.RESULT_OK && data != null) {
            int selectedType = data.getIntExtra("when_type", 0);
            long startTime = data.getLongExtra("when_start_time", 0l);
            long endTime = data.getLongExtra("when_end_time", 0l);

            filterParams.setWhenType(selectedType);
            filterParams.setStartTime(startTime);
            filterParams.setEndTime(endTime);
        } else if (requestCode == REQUEST_SEARCH_TYPE && resultCode == Activity.RESULT_OK && data != null) {
            // The search-type picker returns its choice under the "selectedFileType" key.
            int selectedType = data.getIntExtra("selectedFileType", 1);
            filterParams.setSearchType(selectedType);
            // Choosing type 3 resets search-in and sender unless one of them already has a pbx
            // prefix. Choosing any type other than 0 resets both if either one has a pbx prefix.
            // Example: type 2 with sender "pbx_contact#5" resets both to all and anyone, while
            // type 0 changes nothing.
            if (selectedType == 3) {
                if (!StringUtils.safeString(filterParams.getSearchInSelectedSessionId()).startsWith("pbx_session#")
                        && !StringUtils.safeString(filterParams.getSentBySelectedJid()).startsWith("pbx_contact#")) {
                    filterParams.setSearchInSelectedSessionId("filter_selected_type_all_session_id");
                    filterParams.setSentBySelectedJid("search_member_selected_type_anyone_jid");
                }
            } else if (selectedType != 0) {
                if (StringUtils.safeString(filterParams.getSearchInSelectedSessionId()).startsWith("pbx_session#")
                        || StringUtils.safeString(filterParams.getSentBySelectedJid()).startsWith("pbx_contact#")) {
                    filterParams.setSearchInSelectedSessionId("filter_selected_type_all_session_id");
                    filterParams.setSentBySelectedJid("search_member_selected_type_anyone_jid");
                }
            }
        }
        refreshViews();
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the fields set in onCreateView. A view missing
        // from the layout is null, so it never matches.
        if (v == backButton) {
            cancel();
        } else if (v == resetButton) {
            resetFilters();
        } else if (v == fileTypeOption) {
            openFileTypePicker();
        } else if (v == searchInOption) {
            openSearchInPicker();
        } else if (v == sentByOption) {
            openSentByPicker();
        } else if (v == whenOption) {
            openWhenPicker();
        } else if (v == atMeLayout) {
            toggleAtMe();
        } else if (v == applyButton) {
            applyFilters();
        } else if (v == searchTypeOption) {
            openSearchTypePicker();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers under the same result target id that every picker call passes.
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each view is looked up by id. Click listeners are attached only to views that were
        // found.
        View root = inflater.inflate(R.layout.zm_mm_search_filter_fragment, container, false);
        backButton = root.findViewById(R.id.btnBack);
        titleText = root.findViewById(R.id.txtTitle);
        resetButton = root.findViewById(R.id.resetBtn);

        searchTypePanel = root.findViewById(R.id.search_type_panel);
        searchTypeOption = root.findViewById(R.id.optionSearchType);
        searchTypeText = root.findViewById(R.id.txtSearchType);
        searchTypeArrow = root.findViewById(R.id.imgSearchTypeArrow);

        fileTypePanel = root.findViewById(R.id.file_type_panel);
        fileTypeOption = root.findViewById(R.id.optionFileType);
        fileTypeText = root.findViewById(R.id.txtFileType);
        fileTypeArrow = root.findViewById(R.id.imgFileTypeArrow);

        searchInPanel = root.findViewById(R.id.search_in_panel);
        searchInOption = root.findViewById(R.id.optionSearchIn);
        searchInText = root.findViewById(R.id.txtSearchIn);

        sentByOption = root.findViewById(R.id.optionSentBy);
        sentByText = root.findViewById(R.id.txtSentBy);
        sentByArrow = root.findViewById(R.id.imgSentByArrow);
        whenOption = root.findViewById(R.id.optionWhen);

        whenText = root.findViewById(R.id.txtWhen);

        atMePanel = root.findViewById(R.id.atMePanel);
        atMeLayout = root.findViewById(R.id.atMeLayout);
        atMeCheck = root.findViewById(R.id.chkAtMe);

        applyButton = root.findViewById(R.id.btnApply);

        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
        if (resetButton != null) {
            resetButton.setOnClickListener(this);
        }
        if (searchTypeOption != null) {
            searchTypeOption.setOnClickListener(this);
        }
        if (fileTypeOption != null) {
            fileTypeOption.setOnClickListener(this);
        }
        if (searchInOption != null) {
            searchInOption.setOnClickListener(this);
        }
        if (sentByOption != null) {
            sentByOption.setOnClickListener(this);
        }
        if (whenOption != null) {
            whenOption.setOnClickListener(this);
        }
        if (atMeLayout != null) {
            atMeLayout.setOnClickListener(this);
        }
        if (applyButton != null) {
            applyButton.setOnClickListener(this);
        }

        // After recreation the saved params, mode and session replace the fields here.
        // onActivityCreated then skips the arguments.
        if (savedInstanceState != null) {
            filterParams = (MMSearchFilterParams) savedInstanceState.getSerializable("mFilterParams");
            filtersType = savedInstanceState.getInt("mFiltersType");
            sessionId = savedInstanceState.getString("mSessionId");
        }
        // Lets onSearchEvent receive bus events. It is undone in onDestroyView, so registration
        // follows the view lifetime.
        EventBus.getInstance().register(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        EventBus.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The same three keys are read back in onCreateView.
        outState.putInt("mFiltersType", filtersType);
        outState.putString("mSessionId", sessionId);
        outState.putSerializable("mFilterParams", filterParams);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Returns without showing anything if the fragment or the params are null.
     */
    public static void showFilters(Fragment fragment, int requestCode, int filtersType, String sessionId, MMSearchFilterParams filterParams, String targetId, boolean fromSearch) {
        if (fragment == null) {
            return;
        }
        if (filterParams == null) {
            return;
        }

        // A Gson round-trip to JSON and back builds a separate MMSearchFilterParams object. The
        // tablet path uses this copy, so edits made there do not go into the caller's object.
        Gson gson = new Gson();
        String json = gson.toJson(filterParams);
        MMSearchFilterParams copiedParams = gson.fromJson(json, MMSearchFilterParams.class);

        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            MMSearchFiltersDialogFragment.showFilters(fragment, sessionId, filtersType, copiedParams, requestCode, targetId, fromSearch);
        } else {
            // On phones the page is hosted by SimpleActivity with the arguments below. The
            // caller's request code is passed through so the result set in applyFilters goes back
            // to the caller.
            Bundle args = new Bundle();
            args.putInt(FILTERS_TYPE_ARG, filtersType);
            args.putString(SESSION_ID_ARG, sessionId);
            args.putSerializable(FILTER_PARAMS_ARG, filterParams);
            SimpleActivity.show(fragment, MMSearchFiltersFragment.class.getName(), args, requestCode, 3, false, 1);
        }
    }

    @Subscribe
    public void onSearchEvent(ThreadEventConstants eventConstants) {
        // Any ThreadEventConstants event posted on the bus closes the page unless the params are
        // pbx-only.
        if (filterParams != null && !filterParams.isPbxOnly()) {
            dismiss();
        }
    }

    // Fills in the start and end time for the selected preset range
    private void applyWhenRange(MMSearchFilterParams param) {
        // Returns without changes when there is no context or params, or when CmmTime gives a time
        // of zero or less. Type 5 is not handled here, so the custom times from the picker are
        // kept.
        if (calendar == null) {
            return;
        }

        if (getContext() == null) {
            return;
        }

        if (param == null) {
            return;
        }

        long time = CmmTime.currentTimeMillis();
        if (time <= 0l) {
            return;
        }
        Date now = new Date(time);

        int whenType = param.getWhenType();
        // Type 0 clears both times.
        if (whenType == 0) {
            param.setStartTime(0l);
            param.setEndTime(0l);
        } else if (whenType == 1) {
            // Today: the end is 23:59:59.000 of the current day. The same calendar is then moved
            // to 00:00:00.000 for the start.
            calendar.setTime(now);
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            calendar.set(Calendar.MILLISECOND, 0);
            param.setEndTime(calendar.getTimeInMillis());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            param.setStartTime(calendar.getTimeInMillis());
        } else if (whenType == 2) {
            // Yesterday: the start is today's midnight minus one day, and the end is today's
            // midnight minus one second. Example: at 15:00 on day D this gives D-1 00:00:00 to D-1
            // 23:59:59.
            calendar.setTime(now);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            param.setStartTime(calendar.getTimeInMillis());
            calendar.setTime(now);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.add(Calendar.SECOND, -1);
            param.setEndTime(calendar.getTimeInMillis());
        } else if (whenType == 3) {
            // Last 7 days includes today, so the start goes back only six days. Example: at 15:00
            // on day D the range is D-6 00:00:00.000 to D 23:59:59.000.
            calendar.setTime(now);
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            calendar.set(Calendar.MILLISECOND, 0);
            param.setEndTime(calendar.getTimeInMillis());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.add(Calendar.DAY_OF_MONTH, -6);
            param.setStartTime(calendar.getTimeInMillis());
        } else if (whenType == 4) {
            // Last 30 days follows the same pattern with 29 days back, covering today plus the 29
            // days before it.
            calendar.setTime(now);
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            calendar.set(Calendar.MILLISECOND, 0);
            param.setEndTime(calendar.getTimeInMillis());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.add(Calendar.DAY_OF_MONTH, -29);
            param.setStartTime(calendar.getTimeInMillis());
        }
        // Logs both bounds to millisecond precision. For type 0 both bounds are 0.
        Format dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", LocaleRegionUtils.getDisplayLocale());
        Logger2.log(MMSearchFiltersFragment.TAG, "mStartTime: " + dateFormat.format(param.getStartTime()));
        Logger2.log(MMSearchFiltersFragment.TAG, "mEndTime: " + dateFormat.format(param.getEndTime()));
    }

}

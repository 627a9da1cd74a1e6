/*
 * Shows the voicemail list of a phone tab inside a parent PhonePBXTabFragment. Around the list it
 * draws a filter header (filter, more, exit-mode and title views, plus a keypad button on the
 * tablet layout) and an encryption prompt panel. Filter choices are kept in the
 * CmmPBXVoicemailManager singleton under integer filter types. This fragment caches line and
 * prioritization filter items, builds popup menus from them and writes the user's picks back to
 * the manager. Changes go through forceRefreshFilter, then updateFilter, then updateFilterLayout,
 * and a delayed handler message then reloads the list. Listeners added in onCreateView and removed
 * in onDestroyView feed line, registration, feature-option and app events into that same path.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.eventbus.Subscribe;
import com.belrozo.videobox.dialog.ConfirmAlertDialog;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.buddy.BuddyManager;
import us.zoom.business.interfaces.DataNetworkListenerAdapter;
import us.zoom.business.tab.TabReselectedEvent;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.model.IFragmentVisibility;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.SignLoginApp;
import us.zoom.prism.menu.MenuHeader;
import us.zoom.prism.menu.MenuItem2;
import us.zoom.prism.menu.MenuPopup;
import us.zoom.prism.menu.MenuRow;
import us.zoom.prism.recyclerview.RecyclerLayoutMetrics;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.interfaces.DefaultDialogClickListener;
import us.zoom.uicommon.widget.ToastHelper;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmFragmentPbxVoicemailBinding;
import us.zoom.videomeetings.databinding.ZmFragmentPbxVoicemailFilterLayoutBinding;
import us.zoom.videomeetings.databinding.ZmFragmentPbxVoicemailFilterLayoutNewNvgBinding;
import us.zoom.zphone.PbxFeatureOptions;
import us.zoom.zphone.SipRegResult;
import us.zoom.zphone.server.CmmSIPAICompanionManager;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.CmmSipApi;
import us.zoom.zphone.server.SipLineManager;
import us.zoom.zphone.ui.ContactInfo;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.CallHistoryManager;
import us.zoom.zphone.zpbx.CmmSIPKbVoicemailCryptoManager;
import us.zoom.zphone.zpbx.PbxHistoryEntry;
import us.zoom.zphone.zpbx.PbxSharedRelationship;
import us.zoom.zphone.zpbx.PbxVoiceMailHistory;
import us.zoom.zphone.zpbx.VoicemailIntent;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.ISIPCallRepositoryEventSinkListenerUI;
import us.zoom.zphone.zpbx.server.ISIPLineMgrEventSinkUI;
import us.zoom.zphone.zpbx.ui.coverview.CoverExpandType;
import us.zoom.zphone.zpbx.ui.phonetab.BasePhoneTabHistoryAdapter;
import us.zoom.zphone.zpbx.ui.sms.PBXMessageContact;
import us.zoom.zphone.zpbx.ui.sms.SmsContactListener;
import us.zoom.zphone.zpbx.ui.util.PBXPermissionHelper;
import us.zoom.zphone.zpbx.ui.voicemail.task.VoicemailTaskManager;
import us.zoom.zphone.zpbx.voicemail.CmmPBXVoicemailManager;

/**
 * The list view calls back into this class through the list, tab, panel and SMS-contact interfaces
 * it implements, after onCreateView hands it the fragment through setParentFragment(this). Most
 * parent-facing calls do something only when the parent is a PhonePBXTabFragment. Otherwise they
 * do nothing, and the boolean queries return false.
 */
public class PhonePBXVoiceMailFragment extends ZMDialogFragment implements View.OnClickListener, CallPanelCallbacks, PhonePBXTabFragment.TabDelayListener, PhonePBXTabFragment.TabChildFragment, IFragmentVisibility, PhonePBXTabFragment.ExpandListener, SmsContactListener {
    /**
     * The message code for the delayed list reload. handleMessage and updateFilter use the literal
     * 100, which matches it.
     */
    private static final int MSG_FILTER = 100;
    private static final String TAG = "PhonePBXVoiceMailFragment";
    private View exitModeButton;
    private View filterButton;
    private MenuPopup filterMenu;
    private View filterNotifier;
    private View keyboardButton;
    private MenuPopup lineMenu;
    private PbxFilterMenuItem lineMenuAnchorItem;
    private SignLoginApp loginApp;
    private View moreButton;
    private View encryptPromptPanel;
    private TextView viewDevicesButton;
    private TextView encryptDismissButton;
    private TextView titleView;
    private MenuPopup prioritizationMenu;
    private PbxFilterMenuItem prioritizationAnchorItem;
    private PhonePBXVoiceMailListView voicemailListView;
    /**
     * Cached line filter items, one per shared relationship. The list is null until first loaded.
     * forceRefreshFilter clears it so that updateFilterLayout reloads it. While it is null,
     * handleMessage and reloadList skip the list reload.
     */
    private List<CallFilterItem> lineFilterItems = null;
    /**
     * Cached prioritization items, one per AI companion voicemail intent. updateFilterLayout loads
     * them only when feature options 18, 129 and 130 are all on. buildFilterMenu always reloads
     * them.
     */
    List<CallFilterItem> prioritizationFilterItems = null;
    /**
     * Collapses bursts of reload requests into one. updateFilter removes any pending MSG_FILTER
     * and posts a new one 300 ms later, so several refreshes within that window give a single
     * reload.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The empty-view text is refreshed even when the reload is skipped because no line
            // items are cached.
            if (msg.what == 100) {
                List<CallFilterItem> filterData = PhonePBXVoiceMailFragment.this.lineFilterItems;
                Logger2.info(PhonePBXVoiceMailFragment.TAG, "[handleMessage]MSG_FILTER,filerData:%s", Integer.valueOf(filterData != null ? filterData.size() : -1));
                if (PhonePBXVoiceMailFragment.this.lineFilterItems != null) {
                    PhonePBXVoiceMailFragment.this.voicemailListView.reload();
                }
                PhonePBXVoiceMailFragment.this.updateEmptyView();
            }
        }
    };
    /**
     * Set by onResume and onShow, and saved under the key "mHasShow". isHasShow combines it with
     * the parent's shown state to decide whether updateFilter may reload on the list's request.
     */
    private boolean hasShown = false;
    /**
     * Makes the next scheduled updateFilter reload the list even if the list does not report
     * shouldReload. It is reset as soon as that reload is posted.
     */
    private boolean forceUpdateFilter = false;

    // Id of the voicemail item that should receive accessibility focus.
    private String pendingDeepLinkId = null;

    /**
     * Set only by the dismiss button. The prompt then stays hidden for the life of this instance,
     * because the flag is not written to the saved state.
     */
    private boolean encryptDismissed = false;

    /**
     * Reacts to changes in shared relationships by comparing the cached line items with
     * CallHistoryManager's current voicemail relationships. A different count, or any entry that
     * differs at the same index, forces a full filter refresh. Otherwise a plain updateFilter is
     * enough.
     */
    ISIPCallRepositoryEventSinkListenerUI.CallRepositoryListenerAdapter pbxSessionListener = new ISIPCallRepositoryEventSinkListenerUI.CallRepositoryListenerAdapter() {
        @Override
        public void onSharedRelationshipsChanged() {
            super.onSharedRelationshipsChanged();
            List<CallFilterItem> list = PhonePBXVoiceMailFragment.this.lineFilterItems;
            // With no cached items there is nothing to compare, so updateFilter runs and loads the
            // cache itself.
            if (list != null && !list.isEmpty()) {
                List<PbxSharedRelationship> voicemailSharedRelationships = CallHistoryManager.getInstance().getVoicemailSharedRelationships();
                if (voicemailSharedRelationships == null || voicemailSharedRelationships.size() != PhonePBXVoiceMailFragment.this.lineFilterItems.size()) {
                    CmmPBXVoicemailManager manager = CmmPBXVoicemailManager.getInstance();
                    // Before forcing the refresh, the line filter (8) is switched off if it is on
                    // but no line is selected any more, so it does not stay active with nothing to
                    // filter by.
                    if (manager.isFilterSelected(8) && !manager.hasSelectedLine()) {
                        manager.setFilterSelected(8, false);
                    }
                    PhonePBXVoiceMailFragment.this.forceRefreshFilter();
                    return;
                }
                // Entries are matched by position, so the same lines in a new order also count as
                // a change. Items whose line is null are not compared.
                for (int i = 0; i < PhonePBXVoiceMailFragment.this.lineFilterItems.size(); i++) {
                    CallFilterItem callFilterItem = PhonePBXVoiceMailFragment.this.lineFilterItems.get(i);
                    if (callFilterItem != null) {
                        PbxSharedRelationship relationship = callFilterItem.getLine();
                        if (relationship != null && !relationship.isSameAs(voicemailSharedRelationships.get(i))) {
                            CmmPBXVoicemailManager manager = CmmPBXVoicemailManager.getInstance();
                            if (manager.isFilterSelected(8) && !manager.hasSelectedLine()) {
                                manager.setFilterSelected(8, false);
                            }
                            PhonePBXVoiceMailFragment.this.forceRefreshFilter();
                            return;
                        }
                    }
                }
                PhonePBXVoiceMailFragment.this.updateFilter();
                return;
            }
            PhonePBXVoiceMailFragment.this.updateFilter();
        }
    };
    /**
     * Only a successful registration of one of the user's own lines triggers updateFilter. Failed
     * results and other users' lines are ignored.
     */
    private ISIPLineMgrEventSinkUI.SimpleListener lineManagerListener = new ISIPLineMgrEventSinkUI.SimpleListener() {
        @Override
        public void onRegisterResult(String lineId, SipRegResult regResult) {
            super.onRegisterResult(lineId, regResult);
            if (regResult.isRegistered() && SipLineManager.getInstance().isMyLine(lineId)) {
                PhonePBXVoiceMailFragment.this.updateFilter();
            }
        }
    };
    /**
     * The two feature-option callbacks return early while the fragment is detached, since the
     * handlers reach resources and views. The IP-restriction callback relies on
     * updateEncryptPrompt's own null check on the panel.
     */
    private IDataServiceListenerUI.IDataServiceListener dataServiceListener = new IDataServiceListenerUI.EmptyIDataServiceListener() {
        @Override
        public void OnPBXFeatureOptionsChanged(List<PhoneProtos.CmmPBXFeatureOptionBit> list) {
            super.OnPBXFeatureOptionsChanged(list);
            if (!PhonePBXVoiceMailFragment.this.isAdded()) {
                return;
            }
            PhonePBXVoiceMailFragment.this.handleFeatureOptionBits(list);
        }

        @Override
        public void OnRequestDoneForUpdatePBXFeatureOptions(boolean isSuccess, List<PhoneProtos.CmmPBXFeatureOptionBit> list) {
            super.OnRequestDoneForUpdatePBXFeatureOptions(isSuccess, list);
            if (!PhonePBXVoiceMailFragment.this.isAdded()) {
                return;
            }
            if (isSuccess) {
                PhonePBXVoiceMailFragment.this.handleFeatureOptionBits(list);
            }
        }

        @Override
        public void onRestrictByIPControl(boolean isRestricted) {
            super.onRestrictByIPControl(isRestricted);
            Logger2.info(PhonePBXVoiceMailFragment.TAG, "NotifyRestrictByIPControl: is_restrict = " + isRestricted, new Object[0]);
            PhonePBXVoiceMailFragment.this.updateEncryptPrompt();
        }
    };
    /**
     * Receives the permission results that onRequestPermissionsResult forwards and passes them to
     * the list view, if one is bound. It returns null as the Kotlin Unit result.
     */
    private PBXPermissionHelper permissionHelper = new PBXPermissionHelper(this, new Function2<Integer, Boolean, Unit>() {
        @Override
        public Unit invoke(Integer requestCode, Boolean granted) {
            PhonePBXVoiceMailListView phonePBXVoiceMailListView = PhonePBXVoiceMailFragment.this.voicemailListView;
            if (phonePBXVoiceMailListView != null) {
                phonePBXVoiceMailListView.onPermissionResult(requestCode.intValue(), granted.booleanValue());
            }
            return null;
        }
    });

    /**
     * Event id 0 with result 0, arriving while the fragment is resumed, reruns onResume. That
     * marks the fragment shown and refreshes the visible header and list.
     */
    private DataNetworkListenerAdapter ptAppListener = new DataNetworkListenerAdapter() {
        @Override
        public void onPTAppEvent(int eventId, long result) {
            if (result == 0 && eventId == 0 && PhonePBXVoiceMailFragment.this.isResumed()) {
                PhonePBXVoiceMailFragment.this.onResume();
            }
        }
    };

    /**
     * In recently-deleted mode, forceRefreshFilter posts the list reload 300 ms ahead, so the
     * reload runs after the next line clears filter 16. Outside that mode, an expanded cover makes
     * the parent leave select mode.
     */
    private void onExitModeClick() {
        if (isRecentlyDeletedMode()) {
            forceRefreshFilter();
            CmmPBXVoicemailManager.getInstance().setFilterSelected(16, false);
        } else if (isExpanded()) {
            notifyParentChanged();
        }
    }

    /**
     * Runs only when both this fragment's and the parent's user-visible hints are true and the
     * fragment is attached. It refreshes the list, the header and the empty view together.
     */
    private void onVisibleUpdate() {
        boolean userVisible = isUserVisibleNow();
        Logger2.info(TAG, "updateUIOnVisible,%s,isUser:%b", this, Boolean.valueOf(userVisible));
        if (userVisible && isAdded()) {
            PhonePBXVoiceMailListView phonePBXVoiceMailListView = this.voicemailListView;
            if (phonePBXVoiceMailListView != null) {
                phonePBXVoiceMailListView.onShow();
                updateFilterLayout();
                updateEmptyView();
            }
        }
    }

    /**
     * Sorts the changed feature bits into three groups (keypad, encryption, filter) and refreshes
     * each affected part. A list that touches several groups refreshes each of them. The bit
     * numbers are passed through as they stand.
     */
    private void handleFeatureOptionBits(List<PhoneProtos.CmmPBXFeatureOptionBit> list) {
        boolean keypadOptionChanged = PbxFeatureOptions.hasFeatureBit(list, 46) || PbxFeatureOptions.hasFeatureBit(list, 199);
        boolean encryptOptionChanged = PbxFeatureOptions.hasFeatureBit(list, 84);
        boolean filterOptionChanged = PbxFeatureOptions.hasFeatureBit(list, 129) || PbxFeatureOptions.hasFeatureBit(list, 130) || PbxFeatureOptions.hasFeatureBit(list, 91) || PbxFeatureOptions.hasFeatureBit(list, 72) || PbxFeatureOptions.hasFeatureBit(list, 68);
        if (keypadOptionChanged) {
            updateFilterNotifier();
        }
        if (encryptOptionChanged) {
            updateEncryptPrompt();
            PhonePBXVoiceMailListView phonePBXVoiceMailListView = this.voicemailListView;
            if (phonePBXVoiceMailListView != null) {
                phonePBXVoiceMailListView.getDataAdapter().notifyDataSetChanged();
            }
        }
        if (filterOptionChanged) {
            // Open menus were built from the old options, so they are closed before the caches are
            // rebuilt.
            dismissFilterMenus();
            forceRefreshFilter();
        }
    }

    /**
     * Closes whichever of the three menus is showing but keeps the references, unlike the toggle
     * paths that set them to null.
     */
    private void dismissFilterMenus() {
        MenuPopup menuPopup = this.filterMenu;
        if (menuPopup != null && menuPopup.isShowing()) {
            this.filterMenu.dismiss();
        }
        MenuPopup menuPopup2 = this.lineMenu;
        if (menuPopup2 != null && menuPopup2.isShowing()) {
            this.lineMenu.dismiss();
        }
        MenuPopup menuPopup3 = this.prioritizationMenu;
        if (menuPopup3 != null && menuPopup3.isShowing()) {
            this.prioritizationMenu.dismiss();
        }
    }

    /**
     * The caches are cleared rather than set to null. updateFilterLayout then sees them empty,
     * reloads them and returns true, which lets updateFilter go on to post the forced reload.
     */
    private void forceRefreshFilter() {
        Logger2.info(TAG, "[forceUpdateFilter]", new Object[0]);
        if (!isAdded()) {
            Logger2.info(TAG, "[forceUpdateFilter]not added", new Object[0]);
            return;
        }
        this.forceUpdateFilter = true;
        List<CallFilterItem> list = this.lineFilterItems;
        if (list != null) {
            list.clear();
        }
        List<CallFilterItem> list2 = this.prioritizationFilterItems;
        if (list2 != null) {
            list2.clear();
        }
        // This branch only logs; updateFilter still runs, and it checks isAdded and the list
        // itself.
        if (!isResumed()) {
            Logger2.info(TAG, "[forceUpdateFilter]not resumed", new Object[0]);
        }
        updateFilter();
    }

    /**
     * Builds the top-level filter rows in a fixed order: unread (2) and follow-up (4), VIP
     * contacts (32), prioritization (64), then lines (8). Each row's checked state is read from
     * the voicemail manager. Rows 8 and 64 open submenus and use the two-argument
     * PbxFilterMenuItem constructor with false.
     */
    private List<PbxFilterMenuItem> buildFilterMenuItems() {
        List<CallFilterItem> filterItems = new ArrayList<>();
        // A detached fragment cannot resolve strings, so it returns an empty row list.
        if (!isAdded()) {
            return new ArrayList<>();
        }
        if (us.zoom.zphone.PBXFeatureUtils.isVoicemailFilterEnabled()) {
            filterItems.add(new CallFilterItem(2, getString(R.string.zm_sip_voicemail_filter_unread_332852)));
            filterItems.add(new CallFilterItem(4, getString(R.string.zm_sip_voicemail_filter_follow_up_332852)));
        }
        if (CmmSIPCallManager.getInstance().isVipContactsFilterEnabled()) {
            filterItems.add(new CallFilterItem(32, getString(R.string.zm_mm_lbl_vip_contacts_362284)));
        }
        // The prioritization row needs feature options 18, 129 and 130 and at least one intent in
        // the AI companion manager's voicemail intent list.
        if (PbxFeatureOptions.isPbxFeature18() && PbxFeatureOptions.isPbxFeature129() && PbxFeatureOptions.isPbxFeature130() && CmmSIPAICompanionManager.getInstance().getVoicemailIntentList() != null && CmmSIPAICompanionManager.getInstance().getVoicemailIntentList().getIntentsCount() > 0) {
            CallFilterItem prioritizationItem = new CallFilterItem(64, getString(R.string.zm_pbx_voicemail_prioritization_filter_612094));
            prioritizationItem.setSubtitle(getSelectedPrioritySummary());
            filterItems.add(prioritizationItem);
        }
        List<CallFilterItem> list = this.lineFilterItems;
        // The lines row appears only when there is more than one line to choose from. With two
        // lines, one of them "Main" and checked, it shows the subtitle "Main".
        if (list != null && list.size() > 1) {
            CallFilterItem lineItem = new CallFilterItem(8, getString(R.string.zm_sip_voicemail_filter_lines_332852));
            lineItem.setSubtitle(getSelectedLinesSummary());
            filterItems.add(lineItem);
        }
        List<PbxFilterMenuItem> menuItems = new ArrayList<>();
        for (CallFilterItem filterItem : filterItems) {
            Context context = getContext();
            if (context != null) {
                filterItem.init(context);
            }
            filterItem.setSelected(CmmPBXVoicemailManager.getInstance().isFilterSelected(filterItem.getFilterType()));
            if (filterItem.getFilterType() == 8 && this.lineFilterItems != null) {
                menuItems.add(new PbxFilterMenuItem(filterItem, false));
            } else if (filterItem.getFilterType() == 64 && this.prioritizationFilterItems != null) {
                menuItems.add(new PbxFilterMenuItem(filterItem, false));
            } else {
                menuItems.add(new PbxFilterMenuItem(filterItem));
            }
        }
        return menuItems;
    }

    /**
     * Builds the lines submenu: a text header followed by one checkable row per cached line. For
     * accessibility, the header's collection item info is cleared. Each line row reports row index
     * i (counted from 0 over lines only), row span 1, column 0, column span 1, and not a heading.
     * This matches the grid that showLineMenu's scroll delegate reports.
     */
    private List<PbxFilterMenuItem> buildLineMenuItems() {
        List<CallFilterItem> list = this.lineFilterItems;
        if (list == null) {
            return new ArrayList<>();
        }
        int size = list.size();
        List<PbxFilterMenuItem> menuItems = new ArrayList<>(size + 1);
        PbxFilterMenuItem header = PbxFilterMenuItem.Companion.createTextItem(getString(R.string.zm_sip_voicemail_filter_lines_332852));
        header.getAccessibilityHelper().setNodeInfoCallback(info -> info.setCollectionItemInfo(null));
        menuItems.add(header);
        for (int i = 0; i < size; i++) {
            CallFilterItem callFilterItem = this.lineFilterItems.get(i);
            Context context = getContext();
            if (context != null) {
                callFilterItem.init(context);
            }
            PbxFilterMenuItem pbxFilterMenuItem = new PbxFilterMenuItem(callFilterItem);
            final int index = i;
            pbxFilterMenuItem.getAccessibilityHelper().setNodeInfoCallback(info -> info.setCollectionItemInfo(AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(index, 1, 0, 1, false)));
            menuItems.add(pbxFilterMenuItem);
        }
        return menuItems;
    }

    /**
     * Builds the prioritization submenu: a text header and one row per cached intent, without the
     * per-row accessibility info the lines submenu adds.
     */
    private List<PbxFilterMenuItem> buildPrioritizationMenuItems() {
        List<CallFilterItem> list = this.prioritizationFilterItems;
        if (list == null) {
            return new ArrayList<>();
        }
        int size = list.size();
        List<PbxFilterMenuItem> menuItems = new ArrayList<>(size);
        menuItems.add(PbxFilterMenuItem.Companion.createTextItem(getString(R.string.zm_pbx_voicemail_prioritization_filter_612094)));
        for (int i = 0; i < size; i++) {
            CallFilterItem callFilterItem = this.prioritizationFilterItems.get(i);
            Context context = getContext();
            if (context != null) {
                callFilterItem.init(context);
            }
            menuItems.add(new PbxFilterMenuItem(callFilterItem));
        }
        return menuItems;
    }

    /**
     * Makes one item per shared relationship from the voicemail manager. A null source gives an
     * empty list, which updateFilterLayout treats as "reload again next time".
     */
    private List<CallFilterItem> loadLineFilterData() {
        List<CallFilterItem> filterItems = new ArrayList<>();
        List<PbxSharedRelationship> relationships = CmmPBXVoicemailManager.getInstance().getSharedRelationships();
        if (relationships == null) {
            return filterItems;
        }
        for (PbxSharedRelationship relationship : relationships) {
            filterItems.add(new CallFilterItem(relationship));
        }
        return filterItems;
    }

    /**
     * When filter 64 is off, each intent's selection is cleared in place on the AI companion
     * manager's objects. This keeps earlier picks from showing as checked while the filter is
     * inactive.
     */
    private List<CallFilterItem> loadPrioritizationFilterData() {
        List<CallFilterItem> filterItems = new ArrayList<>();
        List<VoicemailIntent> intents = CmmSIPAICompanionManager.getInstance().getIntentItems();
        boolean prioritizationSelected = CmmPBXVoicemailManager.getInstance().isFilterSelected(64);
        for (VoicemailIntent intent : intents) {
            if (!prioritizationSelected) {
                intent.setSelected(false);
            }
            filterItems.add(new CallFilterItem(intent));
        }
        return filterItems;
    }

    /**
     * Summarises checked lines as the first checked extension name plus the count of the others.
     * Checked "Main", "Sales", "Support" gives "Main +2". Only "Main" checked gives "Main".
     * Nothing checked, or no cache, gives "".
     */
    private String getSelectedLinesSummary() {
        List<CallFilterItem> list = this.lineFilterItems;
        String summary = "";
        if (list == null) {
            return "";
        }
        int selectedCount = 0;
        String firstName = null;
        for (CallFilterItem item : list) {
            PbxSharedRelationship relationship = item != null ? item.getLine() : null;
            if (relationship != null && relationship.isChecked()) {
                if (firstName == null) {
                    firstName = relationship.getExtensionName();
                }
                selectedCount++;
            }
        }
        if (firstName != null) {
            StringBuilder builder = new StringBuilder().append(firstName);
            // The first name is already shown, so one is taken off the count. Three selected gives
            // " +2".
            if (selectedCount >= 2) {
                selectedCount--;
                summary = " +" + selectedCount;
            }
            summary = builder.append(summary).toString();
        }
        return summary;
    }

    /**
     * Same summary as for lines, built from the selected intents' names. Selected "Urgent" and
     * "Billing" gives "Urgent +1".
     */
    private String getSelectedPrioritySummary() {
        List<CallFilterItem> list = this.prioritizationFilterItems;
        String summary = "";
        if (list == null) {
            return "";
        }
        int selectedCount = 0;
        String firstName = null;
        for (CallFilterItem item : list) {
            VoicemailIntent intent = item != null ? item.getContact() : null;
            if (intent != null && intent.isSelected()) {
                if (firstName == null) {
                    firstName = intent.getName();
                }
                selectedCount++;
            }
        }
        if (firstName != null) {
            StringBuilder builder = new StringBuilder().append(firstName);
            if (selectedCount >= 2) {
                selectedCount--;
                summary = " +" + selectedCount;
            }
            summary = builder.append(summary).toString();
        }
        return summary;
    }

    /**
     * True when the line cache is null or empty, or when every line is selected, or when none is.
     * A mix gives false; for example [selected, not selected] gives false.
     */
    private boolean isNoFilterSelected() {
        List<CallFilterItem> list = this.lineFilterItems;
        if (list == null || list.isEmpty()) {
            return true;
        }
        boolean allSelected = true;
        boolean noneSelected = true;
        for (CallFilterItem item : this.lineFilterItems) {
            if (item.isSelected()) {
                noneSelected = false;
            } else {
                allSelected = false;
            }
        }
        return noneSelected || allSelected;
    }

    private boolean hasVoicemailData() {
        PhonePBXVoiceMailListView phonePBXVoiceMailListView = this.voicemailListView;
        return phonePBXVoiceMailListView != null && phonePBXVoiceMailListView.getDataCount() > 0;
    }

    /**
     * Decides whether editing can delete anything. When the line filter (8) is off, every cached
     * line counts; when it is on, only checked lines count. A line that allows delete is enough. A
     * line at extension level 16 that does not falls back to scanning every loaded voicemail for
     * one that allows delete.
     */
    private boolean hasDeletableItems() {
        if (CollectionUtils.isEmpty(this.lineFilterItems)) {
            return false;
        }
        for (CallFilterItem item : this.lineFilterItems) {
            PbxSharedRelationship relationship = item.getLine();
            if (relationship != null && (relationship.isChecked() || !CmmPBXVoicemailManager.getInstance().isFilterSelected(8))) {
                if (relationship.isAllowDelete()) {
                    return true;
                }
                if (relationship.getExtensionLevel() == 16 && this.voicemailListView != null) {
                    BasePhoneTabHistoryAdapter dataAdapter = this.voicemailListView.getDataAdapter();
                    if (dataAdapter.getDataCount() != 0) {
                        for (PbxVoiceMailHistory history : (List<PbxVoiceMailHistory>) dataAdapter.getDataList()) {
                            if (history.isAllowDelete()) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    private boolean hasAiCompanionIntents() {
        // True when the AI companion manager holds at least one selected intent id.
        return !CmmSIPAICompanionManager.getInstance().getSelectedIntentIds().isEmpty();
    }

    /**
     * Fetches the login app from the service bridge once and caches it. If the service is not
     * available, loginApp stays null and the lookup is tried again on the next call.
     */
    private void ensureSignService() {
        IZmSignService iZmSignService;
        if (this.loginApp == null && (iZmSignService = (IZmSignService) ServiceBridge.getInstance().getService(IZmSignService.class)) != null) {
            this.loginApp = iZmSignService.getLoginApp();
        }
    }

    /**
     * Reports the parent tab's shown state, and false when the parent is not a
     * PhonePBXTabFragment.
     */
    private boolean isParentShowing() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof PhonePBXTabFragment) {
            return ((PhonePBXTabFragment) parentFragment).hasShown();
        }
        return false;
    }

    /**
     * Signed in means the login app is available and reports web sign-on. Without the sign service
     * this is false.
     */
    private boolean isSignedIn() {
        ensureSignService();
        SignLoginApp signLoginApp = this.loginApp;
        return signLoginApp != null && signLoginApp.isWebSignedOn();
    }

    /**
     * Requires both feature option 40 and the manager's filter 16 flag. With 40 off, filter 16
     * alone does not count as this mode.
     */
    @Override
    public boolean isRecentlyDeletedMode() {
        return PbxFeatureOptions.isPbxFeature40() && CmmPBXVoicemailManager.getInstance().getFilter16Enabled();
    }

    /**
     * Leaves the list's select mode and then reruns updateFilter and updateEmptyView.
     */
    @Override
    public void exitSelectMode() {
        PhonePBXVoiceMailListView phonePBXVoiceMailListView = this.voicemailListView;
        if (phonePBXVoiceMailListView != null) {
            phonePBXVoiceMailListView.setSelectMode(false);
        }
        refreshAll();
    }

    /**
     * With a selection, the dialog names the selected count. With none, it uses "recover all"
     * wording. The same recoverSelectedFromTrash call runs on confirm in both cases.
     */
    @Override
    public void onTrashRecoverClick() {
        if (isAdded() && this.voicemailListView != null) {
            FragmentActivity activity = requireActivity();
            String title;
            String message;
            String positiveText;
            if (this.voicemailListView.getSelectedCount() > 0) {
                title = getString(R.string.zm_pbx_trash_title_recover_items_232709, Integer.valueOf(this.voicemailListView.getSelectedCount()));
                message = getString(R.string.zm_pbx_trash_msg_recover_items_voicemail_232709);
                positiveText = getString(R.string.zm_pbx_trash_btn_recover_232709);
            } else {
                title = getString(R.string.zm_pbx_trash_title_recover_all_voicemail_232709);
                message = getString(R.string.zm_pbx_trash_msg_recover_all_voicemail_232709);
                positiveText = getString(R.string.zm_pbx_recover_all_232709);
            }
            // The list view is read again and null-checked at click time instead of being captured
            // when the dialog opens.
            ConfirmAlertDialog.show(activity, title, message, positiveText, getString(R.string.zm_btn_cancel), new DefaultDialogClickListener() {
                @Override
                public void onPositiveClick() {
                    Logger2.info(PhonePBXVoiceMailFragment.TAG, "trashRecoverPBXVoicemail", new Object[0]);
                    PhonePBXVoiceMailListView listView = PhonePBXVoiceMailFragment.this.voicemailListView;
                    if (listView == null) {
                        return;
                    }
                    listView.recoverSelectedFromTrash();
                }
            });
        }
    }

    /**
     * Mirrors onTrashRecoverClick for permanent removal. The button reads "delete" for a selection
     * and "clear all" when nothing is selected.
     */
    @Override
    public void onTrashRemoveClick() {
        if (isAdded() && this.voicemailListView != null) {
            FragmentActivity activity = requireActivity();
            String title;
            String message;
            String positiveText;
            if (this.voicemailListView.getSelectedCount() > 0) {
                title = getString(R.string.zm_pbx_trash_title_remove_items_232709, Integer.valueOf(this.voicemailListView.getSelectedCount()));
                message = getString(R.string.zm_pbx_trash_msg_remove_items_voicemail_232709);
                positiveText = getString(R.string.zm_btn_delete);
            } else {
                title = getString(R.string.zm_pbx_trash_title_remove_all_voicemail_232709);
                message = getString(R.string.zm_pbx_trash_msg_remove_all_voicemail_232709);
                positiveText = getString(R.string.zm_btn_clear_all_12050);
            }
            ConfirmAlertDialog.show(activity, title, message, positiveText, getString(R.string.zm_btn_cancel), new DefaultDialogClickListener() {
                @Override
                public void onPositiveClick() {
                    Logger2.info(PhonePBXVoiceMailFragment.TAG, "trashRemovePBXVoicemail", new Object[0]);
                    PhonePBXVoiceMailListView listView = PhonePBXVoiceMailFragment.this.voicemailListView;
                    if (listView == null) {
                        return;
                    }
                    listView.deleteSelectedFromTrash();
                }
            });
        }
    }

    /**
     * Exactly one selected item gives the singular title, which names a voicemail; any other
     * count, 0 included, gives the plural title with the number. For 3 selected the title carries
     * "3". The message depends on feature option 40: moved to recently deleted, or permanently
     * deleted. It is pluralised by the same count.
     */
    @Override
    public void onDeleteClick() {
        if (isAdded() && this.voicemailListView != null) {
            Context context = requireActivity();
            int selectedCount = this.voicemailListView.getSelectedCount();
            String title = selectedCount == 1 ? getResources().getString(R.string.zm_sip_delete_x_items_one_169819, context.getString(R.string.zm_sip_voicemail_37980)) : getResources().getString(R.string.zm_sip_delete_x_items_other_169819, String.valueOf(selectedCount));
            String message = PbxFeatureOptions.isPbxFeature40() ? getResources().getQuantityString(R.plurals.zm_pbx_trash_msg_remove_selected_voice_mail_to_recently_deleted_232709, selectedCount) : getResources().getQuantityString(R.plurals.zm_sip_msg_delete_selected_voicemail_232709, selectedCount);
            if (TextUtils.isEmpty(title)) {
                return;
            }
            // On confirm it deletes, asks the parent to leave select mode unless the trash view is
            // showing, refreshes the visible header and list, and finally tells the list the
            // delete is done.
            ConfirmAlertDialog.show(context, title, message, getString(R.string.zm_btn_delete), getString(R.string.zm_btn_cancel), new DefaultDialogClickListener() {
                @Override
                public void onPositiveClick() {
                    PhonePBXVoiceMailFragment.this.deleteSelectedVoicemails();
                    if (!PhonePBXVoiceMailFragment.this.isRecentlyDeletedMode()) {
                        Fragment parentFragment = PhonePBXVoiceMailFragment.this.getParentFragment();
                        if (parentFragment instanceof PhonePBXTabFragment) {
                            ((PhonePBXTabFragment) parentFragment).exitSelectMode();
                        }
                    }
                    PhonePBXVoiceMailFragment.this.onVisibleUpdate();
                    PhonePBXVoiceMailFragment.this.voicemailListView.onDeleteDone();
                }
            });
        }
    }

    @Override
    public void onSelectAllChanged() {
        PhonePBXVoiceMailListView phonePBXVoiceMailListView = this.voicemailListView;
        if (phonePBXVoiceMailListView != null) {
            phonePBXVoiceMailListView.toggleSelectAll();
        }
    }

    /**
     * Asks the parent tab to show its dial keypad. The keyboard button's click leads here.
     */
    private void openParentSettings() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof PhonePBXTabFragment) {
            ((PhonePBXTabFragment) parentFragment).showDialKeyboard();
        }
    }

    /**
     * Only the tablet layout binds keyboardButton, so on the other layout this does nothing. The
     * button is hidden in tablet landscape, under an expanded cover, or while calls are blocked.
     * It is enabled only when signed in.
     */
    public void updateFilterNotifier() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (ZmDeviceUtils.isTabletNew()) {
            View view = this.keyboardButton;
            if (view != null) {
                view.setVisibility(ZmDeviceUtils.isTabletNew(context) && UiUtils.isLandscape(context) || isExpanded() || PbxUtils.isCallBlocked() ? View.GONE : View.VISIBLE);
                this.keyboardButton.setEnabled(isSignedIn());
            }
        }
    }

    /**
     * Checks in this order: IP restriction hides the panel. Otherwise the panel shows only if it
     * was not dismissed, voicemail encryption is enabled and the loaded list holds at least one
     * encrypted voicemail. Every other case hides it.
     */
    public void updateEncryptPrompt() {
        if (this.encryptPromptPanel == null) {
            return;
        }
        if (CmmSipApi.isIpRestricted()) {
            this.encryptPromptPanel.setVisibility(View.GONE);
            return;
        }
        if (!this.encryptDismissed && us.zoom.zphone.PBXFeatureUtils.isVoicemailEncryptionEnabled()) {
            PhonePBXVoiceMailListView phonePBXVoiceMailListView = this.voicemailListView;
            if (phonePBXVoiceMailListView != null && CmmSIPKbVoicemailCryptoManager.INSTANCE.hasEncryptedVoicemail(phonePBXVoiceMailListView.getDataAdapter().getDataList())) {
                this.encryptPromptPanel.setVisibility(View.VISIBLE);
            } else {
                this.encryptPromptPanel.setVisibility(View.GONE);
            }
            return;
        }
        this.encryptPromptPanel.setVisibility(View.GONE);
    }

    /**
     * Runs updateFilter then updateEmptyView.
     */
    private void refreshAll() {
        updateFilter();
        updateEmptyView();
    }

    @Override
    public void updateEmptyView() {
        if (isAdded() && this.voicemailListView != null) {
            String title;
            String hint;
            if (CmmPBXVoicemailManager.getInstance().getFilter16Enabled()) {
                title = getString(R.string.zm_pbx_no_deleted_voice_mail_232709);
                hint = getString(R.string.zm_pbx_no_deleted_voice_mail_empty_hint_232709);
            } else {
                title = getString(R.string.zm_sip_call_mail_empty_view_title_61381);
                hint = getString(R.string.zm_sip_call_mail_empty_view_61381);
            }
            this.voicemailListView.setEmptyItem(title, hint);
        }
    }

    /**
     * Despite its name, this only asks a PhonePBXTabFragment parent to leave select mode.
     */
    @Override
    public void notifyParentChanged() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof PhonePBXTabFragment) {
            ((PhonePBXTabFragment) parentFragment).exitSelectMode();
        }
    }

    /**
     * Only in recently-deleted mode does it set filter 1, clear filter 16 and leave select mode.
     * updateFilter runs in every case.
     */
    @Override
    public void exitRecentlyDeleted() {
        if (isRecentlyDeletedMode()) {
            CmmPBXVoicemailManager.getInstance().setFilterSelected(1, true);
            CmmPBXVoicemailManager.getInstance().setFilterSelected(16, false);
            notifyParentChanged();
        }
        updateFilter();
    }

    /**
     * Pull-to-refresh resets the voicemail manager and then rebuilds filters and the list from
     * scratch.
     */
    @Override
    public void onListRefresh() {
        if (!isAdded()) {
            return;
        }
        clearVoicemails();
    }

    /**
     * Turns filter 16 on (it never turns it off) and forces a rebuild so the list shows the trash.
     */
    private void toggleRecentlyDeletedFilter() {
        CmmPBXVoicemailManager.getInstance().setFilterSelected(16, true);
        forceRefreshFilter();
    }

    /**
     * Editing is shown through the parent's cover. Nothing happens when the cover is already
     * expanded.
     */
    private void enterEditMode() {
        if (!isExpanded()) {
            setCoverVisible(true);
        }
    }

    /**
     * The filter button's state is refreshed before the menu is built or toggled.
     */
    private void showFilterMenu() {
        updateFilterButton();
        buildFilterMenu();
    }

    /**
     * Both caches are reloaded from their sources first, so the rows and subtitles reflect the
     * current lines and intents; this also happens on the close path. Tapping while the menu is
     * open closes it and sets it to null, so the button works as a toggle.
     */
    private void buildFilterMenu() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        this.lineFilterItems = loadLineFilterData();
        this.prioritizationFilterItems = loadPrioritizationFilterData();
        MenuPopup menuPopup = this.filterMenu;
        if (menuPopup != null && menuPopup.isShowing()) {
            this.filterMenu.dismiss();
            this.filterMenu = null;
            return;
        }
        this.filterMenu = MenuPopup.create(activity);
        // On the tablet layout the menu is given gravity 8388613. Both layouts use an x offset of
        // -16.
        if (ZmDeviceUtils.isTabletNew()) {
            this.filterMenu.setGravity(8388613);
        }
        this.filterMenu.setXOffset(-16);
        List<PbxFilterMenuItem> menuItems = buildFilterMenuItems();
        // Rows are split so that the lines row, when present, sits in its own last group, below
        // the other filters.
        final ArrayList group = new ArrayList();
        final ArrayList lineGroup = new ArrayList();
        for (PbxFilterMenuItem pbxFilterMenuItem : menuItems) {
            if (pbxFilterMenuItem.getFilterType() == 8) {
                lineGroup.add(pbxFilterMenuItem);
            } else {
                group.add(pbxFilterMenuItem);
            }
        }
        // Groups, in order: a "filters" header (phone layout only), the ordinary filter rows, then
        // the lines group.
        this.filterMenu.setGroups(new ArrayList<List<? extends MenuRow>>() {
            {
                if (!ZmDeviceUtils.isTabletNew()) {
                    ArrayList headerGroup = new ArrayList();
                    String string = PhonePBXVoiceMailFragment.this.getString(R.string.zm_pbx_filter_header_901290);
                    headerGroup.add(new MenuHeader(string));
                    add(headerGroup);
                }
                add(group);
                add(lineGroup);
            }
        });
        // Lets titles wrap to up to 99 lines so long filter names are not cut to one line.
        this.filterMenu.setOnBindListener((holder, row, position) -> {
            holder.getTitle().setMaxLines(99);
            holder.getTitle().setSingleLine(false);
        });
        // Clicks arriving after the menu was toggled closed, with the field now null, are ignored.
        this.filterMenu.setOnMenuItemClickListener(menuRow -> {
            if (this.filterMenu == null) {
                return;
            }
            PbxFilterMenuItem clickedItem = (PbxFilterMenuItem) menuRow;
            int filterType = clickedItem.getFilterType();
            // Types 8 and 64 open submenus. On the tablet layout the main menu closes first,
            // because the submenu is then shown on its own at the filter button.
            if (filterType == 8) {
                if (this.filterButton != null && getActivity() != null && !getActivity().isFinishing()) {
                    if (ZmDeviceUtils.isTabletNew()) {
                        this.filterMenu.dismiss();
                    }
                    showLineMenu(clickedItem);
                }
            } else if (filterType == 64) {
                if (this.filterButton != null && getActivity() != null && !getActivity().isFinishing()) {
                    if (ZmDeviceUtils.isTabletNew()) {
                        this.filterMenu.dismiss();
                    }
                    showPrioritizationMenu(clickedItem);
                }
            } else {
                // Any other type toggles immediately. The row's checked and accessibility state is
                // updated, the choice is written to the manager, and the list is rebuilt.
                clickedItem.setDataItemSelected(!clickedItem.isDataItemSelected());
                clickedItem.getAccessibilityHelper().setChecked(clickedItem.isDataItemSelected());
                this.filterMenu.findItemView(clickedItem);
                CmmPBXVoicemailManager.getInstance().setFilterSelected(filterType, clickedItem.isDataItemSelected());
                forceRefreshFilter();
            }
        });
        // The menu is shown only while the activity is alive and the filter button is bound.
        if (getActivity() != null && !getActivity().isFinishing() && this.filterButton != null) {
            this.filterMenu.show(this.filterButton);
        }
    }

    /**
     * Under an expanded cover, both the filter button and its notifier dot are hidden. Otherwise
     * the button shows, and the dot and the "filters applied" content description follow the
     * manager's isAllFilterSelected result.
     */
    private void updateFilterButton() {
        if (isAdded() && this.filterButton != null && this.filterNotifier != null) {
            int visibility = View.GONE;
            if (isExpanded()) {
                this.filterButton.setVisibility(View.GONE);
                this.filterNotifier.setVisibility(View.GONE);
                return;
            }
            this.filterButton.setVisibility(View.VISIBLE);
            boolean hasFilter = CmmPBXVoicemailManager.getInstance().isAllFilterSelected();
            View view = this.filterNotifier;
            if (view != null) {
                if (hasFilter) {
                    visibility = View.VISIBLE;
                }
                view.setVisibility(visibility);
                if (hasFilter) {
                    this.filterButton.setContentDescription(getString(R.string.zm_pbx_accessibility_filters_applied_822834, getString(R.string.zm_pbx_voicemail_filter_title_100064)));
                } else {
                    this.filterButton.setContentDescription(getString(R.string.zm_pbx_voicemail_filter_title_100064));
                }
            }
        }
    }

    /**
     * The more button shows only when the cover is not expanded and either editing is possible or
     * feature option 40 offers the recently-deleted entry.
     */
    private void updateMoreButton() {
        boolean canEditVoicemail = canEditVoicemail();
        boolean recentlyDeletedEnabled = PbxFeatureOptions.isPbxFeature40();
        boolean showMoreButton = !isExpanded() && (canEditVoicemail || recentlyDeletedEnabled);
        View view = this.moreButton;
        if (view != null) {
            view.setVisibility(showMoreButton ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Editing needs a deletable line or voicemail, at least one loaded voicemail, and a signed-in
     * user.
     */
    private boolean canEditVoicemail() {
        return hasDeletableItems() && hasVoicemailData() && isSignedIn();
    }

    /**
     * Offers up to two actions: the recently-deleted view (feature option 40) and edit
     * (canEditVoicemail). With neither available, no menu is shown.
     */
    private void showMoreMenu() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        MenuPopup menuPopup = MenuPopup.create(activity);
        menuPopup.setGravity(8388613);
        menuPopup.setXOffset(-16);
        ArrayList menuItems = new ArrayList();
        if (PbxFeatureOptions.isPbxFeature40()) {
            MenuItem2 trashItem = new MenuItem2(getString(R.string.zm_pbx_call_history_filter_recently_deleted_364421));
            trashItem.setTag(MoreMenuAction.TRASH_FILTER);
            menuItems.add(trashItem);
        }
        if (canEditVoicemail()) {
            MenuItem2 editItem = new MenuItem2(getString(R.string.zm_pbx_new_filter_edit_voicemail_753759));
            editItem.setTag(MoreMenuAction.EDIT);
            menuItems.add(editItem);
        }
        menuPopup.setOnMenuItemClickListener(menuItem -> {
            // Items are told apart by the enum tag set on each, compared by identity.
            if (MoreMenuAction.TRASH_FILTER == menuItem.getTag()) {
                toggleRecentlyDeletedFilter();
            } else if (MoreMenuAction.EDIT == menuItem.getTag()) {
                enterEditMode();
            }
        });
        if (!menuItems.isEmpty() && this.moreButton != null) {
            menuPopup.setItems(menuItems);
            menuPopup.show(this.moreButton);
        }
    }

    /**
     * Title and exit button appear only while the cover is expanded. The title reads "recently
     * deleted" in that mode and "edit" otherwise.
     */
    private void updateTitleBar() {
        if (this.titleView != null && this.exitModeButton != null) {
            boolean expanded = isExpanded();
            this.titleView.setVisibility(expanded ? View.VISIBLE : View.GONE);
            this.exitModeButton.setVisibility(expanded ? View.VISIBLE : View.GONE);
            this.titleView.setText(getString(isRecentlyDeletedMode() ? R.string.zm_pbx_call_history_filter_recently_deleted_364421 : R.string.zm_btn_edit));
        }
    }

    /**
     * Three gates: the fragment is attached, the list is bound, and updateFilterLayout reports
     * that a cache was reloaded. updateFilterLayout runs, and refreshes the header, whenever the
     * first two hold, even when it returns false.
     */
    private void updateFilter() {
        Logger2.info(TAG, "updateFilter", new Object[0]);
        if (isAdded() && this.voicemailListView != null && updateFilterLayout()) {
            updateFilterMenuItems();
            // A reload is posted if the tab has been shown and the list asks for one, or if it was
            // forced. For example, forceRefreshFilter clears the caches, the layout reloads them
            // and returns true, the forced flag posts MSG_FILTER, and 300 ms later handleMessage
            // reloads the list.
            if ((isHasShow() && this.voicemailListView.shouldReload()) || this.forceUpdateFilter) {
                this.forceUpdateFilter = false;
                this.voicemailListView.setRefreshing(false);
                this.uiHandler.removeMessages(100);
                this.uiHandler.sendEmptyMessageDelayed(100, 300L);
            }
        }
    }

    /**
     * Open submenu anchors are refreshed only while the main filter menu is showing.
     */
    private void updateFilterMenuItems() {
        MenuPopup menuPopup = this.filterMenu;
        if (menuPopup != null && menuPopup.isShowing()) {
            updateLineMenuItem();
            updatePrioritizationMenuItem();
        }
    }

    /**
     * The lines row's subtitle is refreshed only on the phone layout, where the lines menu is a
     * submenu of the still-open filter menu. On tablets the main menu was dismissed.
     */
    private void updateLineMenuItem() {
        if (ZmDeviceUtils.isTabletNew()) {
            return;
        }
        if (this.lineFilterItems != null) {
            MenuPopup menuPopup = this.filterMenu;
            if (menuPopup != null && menuPopup.isShowing() && this.lineMenuAnchorItem != null) {
                this.lineMenuAnchorItem.setSubtitle(getSelectedLinesSummary());
                this.filterMenu.findItemView(this.lineMenuAnchorItem);
            }
        }
    }

    /**
     * The same refresh as updateLineMenuItem, for the prioritization row's subtitle.
     */
    private void updatePrioritizationMenuItem() {
        if (ZmDeviceUtils.isTabletNew()) {
            return;
        }
        if (this.prioritizationFilterItems != null) {
            MenuPopup menuPopup = this.filterMenu;
            if (menuPopup != null && menuPopup.isShowing() && this.prioritizationAnchorItem != null) {
                this.prioritizationAnchorItem.setSubtitle(getSelectedPrioritySummary());
                this.filterMenu.findItemView(this.prioritizationAnchorItem);
            }
        }
    }

    /**
     * Shows the message through the list's toast for 1500 ms and records an interaction event with
     * fixed codes. Detached fragments, a missing list or an empty message show nothing and record
     * nothing.
     */
    public void showToastMessage(String msg) {
        if (!isAdded()) {
            return;
        }
        if (this.voicemailListView == null || StringUtils.isEmptyOrNull(msg)) {
            return;
        }
        this.voicemailListView.showToast(msg, true, 1500L);
        CmmSIPCallManager.getInstance().trackPhoneInteractEvent(34, 2, 0, 145, 15);
    }

    /**
     * The helper must see every result for its callback to reach the list view.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        this.permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Returns true when either cache was empty and got reloaded, even if the reload is still
     * empty. With no shared relationships, every call therefore returns true. The keypad, more,
     * filter and title views are refreshed on every call.
     */
    public boolean updateFilterLayout() {
        boolean changed;
        Logger2.info(TAG, "updateFilterLayout", new Object[0]);
        List<CallFilterItem> list = this.lineFilterItems;
        if (list == null || list.isEmpty()) {
            this.lineFilterItems = loadLineFilterData();
            changed = true;
        } else {
            changed = false;
        }
        // The prioritization cache is filled only when feature options 18, 129 and 130 are all on.
        // Otherwise it keeps whatever it holds.
        if (PbxFeatureOptions.isPbxFeature18() && PbxFeatureOptions.isPbxFeature129() && PbxFeatureOptions.isPbxFeature130()) {
            List<CallFilterItem> list2 = this.prioritizationFilterItems;
            if (list2 == null || list2.isEmpty()) {
                this.prioritizationFilterItems = loadPrioritizationFilterData();
                changed = true;
            }
        }
        List<CallFilterItem> list3 = this.lineFilterItems;
        Logger2.info(TAG, "updateFilterLayout,filerData:%d,changed:%b", Integer.valueOf(list3 != null ? list3.size() : -1), Boolean.valueOf(changed));
        updateFilterNotifier();
        updateMoreButton();
        updateFilterButton();
        updateTitleBar();
        return changed;
    }

    /**
     * Resets the voicemail manager's state, then forces a full rebuild of filters and the list.
     */
    public void clearVoicemails() {
        CmmPBXVoicemailManager.getInstance().reset();
        forceRefreshFilter();
    }

    @Override
    public void onClearAllClick() {
        if (!isAdded()) {
            return;
        }
        // The confirmation text depends on feature option 40: clearing to recently deleted, or
        // clearing permanently.
        ConfirmAlertDialog.show(requireActivity(), getString(R.string.zm_btn_clear_all_12050), PbxFeatureOptions.isPbxFeature40() ? getString(R.string.zm_pbx_trash_msg_remove_all_voice_mail_to_recently_deleted_232709) : getString(R.string.zm_pbx_trash_msg_remove_all_voicemail_232709), getString(R.string.zm_btn_clear_all_12050), getString(R.string.zm_btn_cancel), new DefaultDialogClickListener() {
            @Override
            public void onPositiveClick() {
                // Outside the trash view, the parent leaves select mode before the list is
                // cleared.
                if (!PhonePBXVoiceMailFragment.this.isRecentlyDeletedMode()) {
                    PhonePBXVoiceMailFragment.this.notifyParentChanged();
                }
                Logger2.info(PhonePBXVoiceMailFragment.TAG, "clearPBXVoicemail", new Object[0]);
                PhonePBXVoiceMailListView phonePBXVoiceMailListView = PhonePBXVoiceMailFragment.this.voicemailListView;
                if (phonePBXVoiceMailListView == null) {
                    return;
                }
                phonePBXVoiceMailListView.clearAll();
                PhonePBXVoiceMailFragment.this.voicemailListView.onClearAllDone();
            }
        });
    }

    /**
     * Deletes through the list view, if one is bound.
     */
    public void deleteSelectedVoicemails() {
        PhonePBXVoiceMailListView phonePBXVoiceMailListView = this.voicemailListView;
        if (phonePBXVoiceMailListView != null) {
            phonePBXVoiceMailListView.deleteSelectedVoicemails();
        }
    }

    /**
     * Toggles the lines submenu and remembers its anchor row so updateLineMenuItem can refresh
     * that row's subtitle later. Its height is capped at 1100. On the tablet layout it shows on
     * its own at the filter button; on the phone layout it opens as a submenu of the filter menu,
     * on the anchor row.
     */
    private void showLineMenu(final PbxFilterMenuItem anchor) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        MenuPopup menuPopup = this.lineMenu;
        if (menuPopup != null && menuPopup.isShowing()) {
            this.lineMenu.dismiss();
            this.lineMenu = null;
            return;
        }
        this.lineMenuAnchorItem = anchor;
        this.lineMenu = MenuPopup.create(activity);
        this.lineMenu.setMaxHeight(1100);
        if (ZmDeviceUtils.isTabletNew()) {
            this.lineMenu.setGravity(8388613);
            this.lineMenu.setXOffset(-16);
        }
        final List<PbxFilterMenuItem> menuItems = buildLineMenuItems();
        this.lineMenu.setItems(menuItems);
        this.lineMenu.setOnBindListener((holder, row, position) -> {
            holder.getTitle().setMaxLines(99);
            holder.getTitle().setSingleLine(false);
        });
        // For accessibility: one row per line (size - 1 leaves out the header), one column, flat,
        // several lines selectable.
        this.lineMenu.setScrollDelegate(new RecyclerLayoutMetrics() {
            @Override
            public int measureWidth(RecyclerView.Recycler recycler, RecyclerView.State state) {
                return menuItems.size() - 1;
            }

            @Override
            public boolean isEmpty(RecyclerView.Recycler recycler, RecyclerView.State state) {
                return false;
            }

            @Override
            public int measureHeight(RecyclerView.Recycler recycler, RecyclerView.State state) {
                return 1;
            }

            @Override
            public int measureSpan(RecyclerView.Recycler recycler, RecyclerView.State state) {
                return 2;
            }
        });
        // A header click closes the menu; on tablets it also rebuilds the main filter menu, which
        // was dismissed on the way in, so it acts as a back step. A checkable row toggles, and its
        // line selection is stored in CallHistoryManager by id.
        this.lineMenu.setOnMenuItemClickListener(menuRow -> {
            if (this.lineMenu == null) {
                return;
            }
            PbxFilterMenuItem clickedItem = (PbxFilterMenuItem) menuRow;
            if (clickedItem.isMenuTitle()) {
                this.lineMenu.dismiss();
                if (ZmDeviceUtils.isTabletNew()) {
                    buildFilterMenu();
                }
            } else if (clickedItem.getConfig().getCheckable()) {
                clickedItem.setDataItemSelected(!clickedItem.isDataItemSelected());
                clickedItem.getAccessibilityHelper().setChecked(clickedItem.isDataItemSelected());
                this.lineMenu.findItemView(clickedItem);
                SelectableItem selectableItem = clickedItem.getDataItem();
                if (selectableItem instanceof CallFilterItem) {
                    CallFilterItem callFilterItem = (CallFilterItem) selectableItem;
                    // Filter 8 is then on exactly when any line is still selected. Unchecking the
                    // last checked line turns the line filter off.
                    if (callFilterItem.isLineOnly()) {
                        CmmPBXVoicemailManager manager = CmmPBXVoicemailManager.getInstance();
                        CallHistoryManager.getInstance().setLineSelected(callFilterItem.getId(), callFilterItem.isSelected());
                        manager.setFilterSelected(8, manager.hasSelectedLine());
                    }
                }
                // Every checkable click forces a rebuild, including clicks on rows that are not
                // line items.
                forceRefreshFilter();
            }
        });
        if (getActivity() == null || getActivity().isFinishing() || this.filterButton == null) {
            return;
        }
        if (ZmDeviceUtils.isTabletNew()) {
            this.lineMenu.show(this.filterButton);
        } else {
            MenuPopup parentMenu = this.filterMenu;
            if (parentMenu != null && this.lineMenuAnchorItem != null) {
                parentMenu.showSubmenu(this.lineMenuAnchorItem, this.lineMenu);
            }
        }
    }

    /**
     * Same toggle and placement rules as showLineMenu, for the prioritization submenu. Picks are
     * stored in the AI companion manager, and filter 64 is on exactly when any intent stays
     * selected.
     */
    private void showPrioritizationMenu(PbxFilterMenuItem anchor) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        MenuPopup menuPopup = this.prioritizationMenu;
        if (menuPopup != null && menuPopup.isShowing()) {
            this.prioritizationMenu.dismiss();
            this.prioritizationMenu = null;
            return;
        }
        this.prioritizationAnchorItem = anchor;
        this.prioritizationMenu = MenuPopup.create(activity);
        this.prioritizationMenu.setMaxHeight(1100);
        if (ZmDeviceUtils.isTabletNew()) {
            this.prioritizationMenu.setGravity(8388613);
            this.prioritizationMenu.setXOffset(-16);
        }
        this.prioritizationMenu.setItems(buildPrioritizationMenuItems());
        this.prioritizationMenu.setOnBindListener((holder, row, position) -> {
            holder.getTitle().setMaxLines(99);
            holder.getTitle().setSingleLine(false);
        });
        this.prioritizationMenu.setOnMenuItemClickListener(menuRow -> {
            if (this.prioritizationMenu == null) {
                return;
            }
            PbxFilterMenuItem clickedItem = (PbxFilterMenuItem) menuRow;
            if (clickedItem.isMenuTitle()) {
                if (ZmDeviceUtils.isTabletNew()) {
                    buildFilterMenu();
                }
                this.prioritizationMenu.dismiss();
            } else if (clickedItem.getConfig().getCheckable()) {
                clickedItem.setDataItemSelected(!clickedItem.isDataItemSelected());
                clickedItem.getAccessibilityHelper().setChecked(clickedItem.isDataItemSelected());
                this.prioritizationMenu.findItemView(clickedItem);
                SelectableItem selectableItem = clickedItem.getDataItem();
                if (selectableItem instanceof CallFilterItem) {
                    CallFilterItem callFilterItem = (CallFilterItem) selectableItem;
                    if (callFilterItem.isContactOnly()) {
                        CmmPBXVoicemailManager manager = CmmPBXVoicemailManager.getInstance();
                        CmmSIPAICompanionManager aiCompanionManager = CmmSIPAICompanionManager.getInstance();
                        aiCompanionManager.setIntentSelected(callFilterItem.getId(), callFilterItem.isSelected());
                        manager.setFilterSelected(64, aiCompanionManager.hasSelectedIntents());
                    }
                }
                forceRefreshFilter();
            }
        });
        if (getActivity() == null || getActivity().isFinishing() || this.filterButton == null) {
            return;
        }
        if (ZmDeviceUtils.isTabletNew()) {
            this.prioritizationMenu.show(this.filterButton);
        } else {
            MenuPopup parentMenu = this.filterMenu;
            if (parentMenu != null && this.prioritizationAnchorItem != null) {
                parentMenu.showSubmenu(this.prioritizationAnchorItem, this.prioritizationMenu);
            }
        }
    }

    /**
     * Tags for the more-menu items, matched by identity in its click listener.
     */
    private enum MoreMenuAction {
        NONE,
        EDIT,
        TRASH_FILTER
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On request code 112, the buddy list is refreshed only if the buddy manager reports that
        // it needs it.
        if (requestCode == 112) {
            BuddyManager buddyManager = BuddyManager.getInstance();
            if (buddyManager.needsRefresh()) {
                buddyManager.refresh();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Opening the filter, keypad or more menu drops any pending deep-link focus, so a later
        // focusSelectedItem does nothing. The filter and exit buttons also stop the list from
        // showing a deep-link cover.
        if (v == this.filterButton) {
            this.pendingDeepLinkId = null;
            showFilterMenu();
            if (this.voicemailListView != null) {
                this.voicemailListView.setCancelDisplayCoverViewForDeepLink(true);
            }
        } else if (v == this.keyboardButton) {
            this.pendingDeepLinkId = null;
            openParentSettings();
        } else if (v == this.moreButton) {
            this.pendingDeepLinkId = null;
            showMoreMenu();
        } else if (v == this.exitModeButton) {
            onExitModeClick();
            if (this.voicemailListView != null) {
                this.voicemailListView.setCancelDisplayCoverViewForDeepLink(true);
            }
        } else if (v == this.viewDevicesButton) {
            ((IMainService) ServiceBridge.getInstance().getService(IMainService.class)).showEncryptDataConfirmFragment(requireContext());
        } else if (v == this.encryptDismissButton) {
            // Dismissal sets the flag first, so the following updateEncryptPrompt hides the panel.
            this.encryptDismissed = true;
            updateEncryptPrompt();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Layout-dependent header parts, such as the keypad button in landscape, are refreshed
        // after rotation.
        onVisibleUpdate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ZmFragmentPbxVoicemailBinding binding = ZmFragmentPbxVoicemailBinding.inflate(inflater, container, false);
        this.voicemailListView = binding.listviewVoiceMails;
        // The tablet header layout binds a keypad button; the other layout does not, so
        // keyboardButton stays null there and updateFilterNotifier skips it.
        if (ZmDeviceUtils.isTabletNew()) {
            binding.voicemailFilterViewStub.setLayoutResource(R.layout.zm_fragment_pbx_voicemail_filter_layout);
            ZmFragmentPbxVoicemailFilterLayoutBinding filterBinding = ZmFragmentPbxVoicemailFilterLayoutBinding.bind(binding.voicemailFilterViewStub.inflate());
            this.filterButton = filterBinding.btnFilterVoicemail;
            this.keyboardButton = filterBinding.ivKeyboardVoicemail;
            this.moreButton = filterBinding.btnMoreVoicemail;
            this.exitModeButton = filterBinding.btnExitModeVoicemail;
            this.titleView = filterBinding.tvTitleVoicemail;
            this.filterNotifier = filterBinding.ivFilterNotifierVoicemail;
        } else {
            binding.voicemailFilterViewStub.setLayoutResource(R.layout.zm_fragment_pbx_voicemail_filter_layout_new_nvg);
            ZmFragmentPbxVoicemailFilterLayoutNewNvgBinding filterBinding = ZmFragmentPbxVoicemailFilterLayoutNewNvgBinding.bind(binding.voicemailFilterViewStub.inflate());
            this.filterButton = filterBinding.btnFilterVoicemailNewNav;
            this.moreButton = filterBinding.btnMoreVoicemailNewNav;
            this.exitModeButton = filterBinding.btnExitModeVoicemailNewNav;
            this.titleView = filterBinding.tvTitleVoicemailNewNav;
            this.filterNotifier = filterBinding.ivFilterNotifierVoicemailNewNav;
        }
        this.encryptPromptPanel = binding.clEncryptPromptPanel;
        this.viewDevicesButton = binding.btnViewDevices;
        this.encryptDismissButton = binding.btnEncryptDismiss;
        PhonePBXVoiceMailListView phonePBXVoiceMailListView = this.voicemailListView;
        if (phonePBXVoiceMailListView != null) {
            phonePBXVoiceMailListView.setParentFragment(this);
            // When the list asks for accessibility, focus moves to the pending deep-link item
            // after 1000 ms.
            this.voicemailListView.setAccessibilityListener(() -> focusSelectedItem(1000L));
        }
        View view = this.keyboardButton;
        if (view != null) {
            view.setOnClickListener(this);
        }
        View view2 = this.filterButton;
        if (view2 != null) {
            view2.setOnClickListener(this);
        }
        View view3 = this.moreButton;
        if (view3 != null) {
            view3.setOnClickListener(this);
        }
        View view4 = this.exitModeButton;
        if (view4 != null) {
            view4.setOnClickListener(this);
        }
        View view6 = this.viewDevicesButton;
        if (view6 != null) {
            view6.setOnClickListener(this);
        }
        View view7 = this.encryptDismissButton;
        if (view7 != null) {
            view7.setOnClickListener(this);
        }
        // These four registrations are paired with removals in onDestroyView. Adding one here
        // without removing it there would keep this fragment reachable from the singletons.
        CallHistoryManager.getInstance().addCallHistoryListener(this.pbxSessionListener);
        SipLineManager.getInstance().addListener(this.lineManagerListener);
        IDataServiceListenerUI.getInstance().addListener(this.dataServiceListener);
        IMainService iMainService = (IMainService) ServiceBridge.getInstance().getService(IMainService.class);
        if (iMainService != null) {
            iMainService.addPTUIListener(this.ptAppListener);
        }
        if (us.zoom.zphone.PBXFeatureUtils.isVoicemailTaskEnabled()) {
            VoicemailTaskManager.INSTANCE.refreshRetryDelay();
        }
        // On restore, being visible now counts as shown. Otherwise the flag saved by
        // onSaveInstanceState is used.
        if (savedInstanceState != null) {
            if (isUserVisibleNow()) {
                this.hasShown = true;
            }
            if (!this.hasShown) {
                this.hasShown = savedInstanceState.getBoolean("mHasShow");
            }
        }
        // Needed for onTabSelected to receive TabReselectedEvent. It is unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    /**
     * Undoes onCreateView's registrations and drops pending handler messages, so a queued reload
     * cannot run on the released list. All three menus are dismissed and set to null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        CallHistoryManager.getInstance().removeCallHistoryListener(this.pbxSessionListener);
        SipLineManager.getInstance().removeListener(this.lineManagerListener);
        IDataServiceListenerUI.getInstance().removeListener(this.dataServiceListener);
        IMainService iMainService = (IMainService) ServiceBridge.getInstance().getService(IMainService.class);
        if (iMainService != null) {
            iMainService.removePTUIListener(this.ptAppListener);
        }
        this.uiHandler.removeCallbacksAndMessages(null);
        PhonePBXVoiceMailListView phonePBXVoiceMailListView = this.voicemailListView;
        if (phonePBXVoiceMailListView != null) {
            phonePBXVoiceMailListView.release();
        }
        if (this.filterMenu != null) {
            this.filterMenu.dismiss();
            this.filterMenu = null;
        }
        if (this.lineMenu != null) {
            this.lineMenu.dismiss();
            this.lineMenu = null;
        }
        if (this.prioritizationMenu != null) {
            this.prioritizationMenu.dismiss();
            this.prioritizationMenu = null;
        }
    }

    /**
     * Stops deep-link cover display and any icon toast before pausing. The pending focus target is
     * dropped afterwards.
     */
    @Override
    public void onPause() {
        PhonePBXVoiceMailListView phonePBXVoiceMailListView = this.voicemailListView;
        if (phonePBXVoiceMailListView != null) {
            phonePBXVoiceMailListView.onParentPause();
            this.voicemailListView.setCancelDisplayCoverViewForDeepLink(true);
        }
        ToastHelper.ToastWithIconHelper.cancel();
        super.onPause();
        this.pendingDeepLinkId = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.hasShown = true;
        onVisibleUpdate();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in onCreateView when the fragment is not visible at that point.
        outState.putBoolean("mHasShow", this.hasShown);
    }

    @Override
    public void onShow() {
        Logger2.info(TAG, "[onShow]", new Object[0]);
        this.hasShown = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        PhonePBXVoiceMailListView phonePBXVoiceMailListView = this.voicemailListView;
        if (phonePBXVoiceMailListView != null) {
            phonePBXVoiceMailListView.onParentStart();
        }
    }

    @Override
    public void setCoverVisible(boolean visible) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof PhonePBXTabFragment) {
            ((PhonePBXTabFragment) parentFragment).setCoverVisible(visible);
        }
    }

    @Override
    public void reloadList() {
        // Uses the same gate as handleMessage: no reload until the line cache exists, but the
        // empty view is refreshed in any case.
        if (this.lineFilterItems != null && this.voicemailListView != null) {
            this.voicemailListView.reload();
        }
        updateEmptyView();
    }

    @Override
    public void setExpanded(boolean isExpand) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof PhonePBXTabFragment) {
            ((PhonePBXTabFragment) parentFragment).setExpanded(isExpand);
        }
    }

    @Override
    public boolean isExpanded() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof PhonePBXTabFragment) {
            return ((PhonePBXTabFragment) parentFragment).isExpanded();
        }
        return false;
    }

    @Override
    public boolean isInSelectMode() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof PhonePBXTabFragment) {
            return ((PhonePBXTabFragment) parentFragment).isInSelectMode();
        }
        return false;
    }

    @Override
    public void setSelectedItemId(String itemId) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof PhonePBXTabFragment) {
            ((PhonePBXTabFragment) parentFragment).setSelectedItemId(itemId);
        }
    }

    @Override
    public boolean isFragmentHidden() {
        return isHidden();
    }

    @Override
    public boolean isFragmentAdded() {
        return isAdded();
    }

    /**
     * Without a parent this reports false, so isUserVisibleNow is false as well.
     */
    public boolean isParentUserVisible() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            return parentFragment.getUserVisibleHint();
        }
        return false;
    }

    /**
     * Visible only when both this fragment's and the parent's user-visible hints are set.
     */
    public boolean isUserVisibleNow() {
        if (!getUserVisibleHint()) {
            return false;
        }
        boolean parentVisible = isParentUserVisible();
        Logger2.info(TAG, "[isUserVisible]parent:%b", Boolean.valueOf(parentVisible));
        return parentVisible;
    }

    /**
     * Both this fragment's flag and the parent tab's shown state must hold.
     */
    @Override
    public boolean isHasShow() {
        Logger2.info(TAG, "[isHasShow]%b", Boolean.valueOf(this.hasShown));
        if (!this.hasShown) {
            return false;
        }
        boolean parentShowing = isParentShowing();
        Logger2.info(TAG, "[isHasShow]parent:%b", Boolean.valueOf(parentShowing));
        return this.hasShown && parentShowing;
    }

    /**
     * Clears the parent's select-all state. In the recently-deleted filter, with the cover not
     * expanded, the cover is shown exactly when voicemails are loaded, and the button refresh is
     * skipped. Otherwise the more and filter buttons are refreshed.
     */
    @Override
    public void clearFilters() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof PhonePBXTabFragment) {
            ((PhonePBXTabFragment) parentFragment).updateSelectState(false);
        }
        if (CmmPBXVoicemailManager.getInstance().getFilter16Enabled()) {
            if (!isExpanded()) {
                setCoverVisible(hasVoicemailData());
                return;
            }
            return;
        }
        updateMoreButton();
        updateFilterButton();
    }

    /**
     * List state reset is delegated to the list view.
     */
    @Override
    public void resetListState() {
        PhonePBXVoiceMailListView phonePBXVoiceMailListView = this.voicemailListView;
        if (phonePBXVoiceMailListView != null) {
            phonePBXVoiceMailListView.resetState();
        }
    }

    /**
     * Scrolls the list to the voicemail with this id, asking the server for it when the local
     * store does not have it. An empty id does nothing.
     */
    public void showVoicemail(String voicemailId) {
        PhonePBXVoiceMailListView phonePBXVoiceMailListView = this.voicemailListView;
        if (phonePBXVoiceMailListView != null) {
            phonePBXVoiceMailListView.jumpToVoiceMailItem(voicemailId, true);
        }
    }

    /**
     * After switching the list to select mode, the header is refreshed for the new state.
     */
    @Override
    public void enterSelectMode() {
        PhonePBXVoiceMailListView phonePBXVoiceMailListView = this.voicemailListView;
        if (phonePBXVoiceMailListView != null) {
            phonePBXVoiceMailListView.setSelectMode(true);
        }
        updateFilterLayout();
    }

    @Override
    public boolean isAttached() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof PhonePBXTabFragment) {
            return ((PhonePBXTabFragment) parentFragment).isPanelAttached();
        }
        return false;
    }

    @Override
    public View getListView() {
        return this.voicemailListView;
    }

    @Override
    public void hideScrollBar() {
        View view = this.voicemailListView;
        if (view != null) {
            view.setVerticalScrollBarEnabled(false);
        }
    }

    /**
     * Needs a signed-in user and a PhonePBXTabFragment parent. The parent shows the cover for the
     * item, and the list then stops its deep-link cover.
     */
    @Override
    public void onItemCoverExpanded(PbxCallHistoryItem item, View view, boolean isActive, CoverExpandType showType) {
        if (!isSignedIn()) {
            return;
        }
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof PhonePBXTabFragment) {
            PhonePBXVoiceMailListView phonePBXVoiceMailListView = this.voicemailListView;
            if (phonePBXVoiceMailListView != null) {
                ((PhonePBXTabFragment) parentFragment).showCoverView(item, view, phonePBXVoiceMailListView, isActive, showType);
                this.voicemailListView.setCancelDisplayCoverViewForDeepLink(true);
            }
        }
    }

    /**
     * Reloads the list directly, without the filter checks or the handler delay.
     */
    @Override
    public void onListRefreshAll() {
        PhonePBXVoiceMailListView phonePBXVoiceMailListView = this.voicemailListView;
        if (phonePBXVoiceMailListView != null) {
            phonePBXVoiceMailListView.reload();
        }
    }

    /**
     * Same sequence as the exit button in recently-deleted mode: force the rebuild, then clear
     * filter 16 before the delayed reload runs.
     */
    @Override
    public void onRecentlyDeletedRefresh() {
        if (isRecentlyDeletedMode()) {
            forceRefreshFilter();
            CmmPBXVoicemailManager.getInstance().setFilterSelected(16, false);
        }
    }

    /**
     * The open detail is refreshed only for a voicemail entry whose id matches the parent's selected item.
     */
    @Override
    public void onItemUpdated(PbxHistoryEntry item) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof PhonePBXTabFragment) {
            if (item instanceof PbxVoiceMailHistory) {
                PhonePBXTabFragment phonePBXTabFragment = (PhonePBXTabFragment) parentFragment;
                if (StringUtils.isSameString(phonePBXTabFragment.getSelectedItemId(), item.getId())) {
                    phonePBXTabFragment.updateVoicemailCoverView(new PbxCallHistoryItem((PbxVoiceMailHistory) item));
                }
            }
        }
    }

    /**
     * Acts only when a deep-link id is pending and spoken feedback is on. A missing list or item
     * view drops the id. Otherwise focus is requested after the delay, but only if the fragment is
     * still resumed and visible. The id is kept after success, so a later call can focus the same
     * item again.
     */
    @Override
    public void focusSelectedItem(long duration) {
        if (TextUtils.isEmpty(this.pendingDeepLinkId)) {
            return;
        }
        if (!AccessibilityUtils.isSpokenFeedbackEnabled(getContext())) {
            return;
        }
        if (this.voicemailListView == null) {
            this.pendingDeepLinkId = null;
            return;
        }
        final View itemView = this.voicemailListView.getItemView(this.voicemailListView.getDataAdapter().getPositionById(this.pendingDeepLinkId));
        if (itemView == null) {
            this.pendingDeepLinkId = null;
        } else {
            itemView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PhonePBXVoiceMailFragment.this.isResumed() && PhonePBXVoiceMailFragment.this.isUserVisibleNow()) {
                        PhonePBXVoiceMailFragment.this.voicemailListView.requestFocus();
                        AccessibilityUtils.requestAccessibilityFocus(itemView);
                    }
                }
            }, duration);
        }
    }

    /**
     * The given name is stored as the pending deep-link id that focusSelectedItem looks up by
     * position. An empty name leaves the current id unchanged.
     */
    @Override
    public void onCallerName(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        this.pendingDeepLinkId = name;
    }

    /**
     * Asks the parent to call the number given as itemId with the label. Empty ids are ignored.
     */
    @Override
    public void onLabelUpdate(String itemId, String label) {
        if (StringUtils.isEmptyOrNull(itemId)) {
            return;
        }
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof PhonePBXTabFragment) {
            ((PhonePBXTabFragment) parentFragment).callPhoneNumber(itemId, label);
        }
    }

    /**
     * Reselecting the phone tab (either tab id) while this list is visible scrolls it back to the
     * top.
     */
    @Subscribe
    public void onTabSelected(TabReselectedEvent event) {
        if (isUserVisibleNow()) {
            if ("Phone".equals(event.getTabId()) || "TabletTabPhone".equals(event.getTabId())) {
                PhonePBXVoiceMailListView phonePBXVoiceMailListView = this.voicemailListView;
                if (phonePBXVoiceMailListView != null) {
                    phonePBXVoiceMailListView.smoothScrollTo(0);
                }
            }
        }
    }

    /**
     * Places a call through the parent with the item's id, number and display name, and a fixed
     * type value of 1.
     */
    @Override
    public void onItemSelected(PbxCallHistoryItem item) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof PhonePBXTabFragment) {
            ((PhonePBXTabFragment) parentFragment).callNumber(new CallNumberInfo(item.id, item.peerPhoneNumber, item.displayName, 1));
        }
    }

    /**
     * Only with autoCall set and a ZMActivity context does it open the SMS screen addressed to the
     * contact's single number.
     */
    @Override
    public void onContactChanged(PBXMessageContact contact, boolean autoCall) {
        if (autoCall) {
            if (getContext() instanceof ZMActivity) {
                PBXSMSActivity.showAsToNumbers((ZMActivity) getContext(), new ArrayList<String>(Collections.singletonList(contact.getPhoneNumber())));
            }
        }
    }

    /**
     * Hiding needs no work here; onPanelHidden forwards to this.
     */
    @Override
    public void onHide() {
    }

    /**
     * Always returns null; this page supplies no line contact info.
     */
    @Override
    public ContactInfo getLineInfo(String displayName) {
        return null;
    }

    /**
     * Builds call peer data with the line id as the caller id, so the call goes out from that line
     * through the parent.
     */
    @Override
    public void callNumberFromLine(String number, String displayName, String lineId) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof PhonePBXTabFragment) {
            us.zoom.zphone.CmmCallPeerDataBean data = new us.zoom.zphone.CmmCallPeerDataBean();
            data.setPeerUri(number);
            data.setPeerName(displayName);
            data.setSpecifyCallerId(lineId);
            ((PhonePBXTabFragment) parentFragment).callPeer(data);
        }
    }

    // The CallPanelCallbacks members this page must implement (no caller uses them yet), each over
    // the page's own member of the same meaning

    @Override
    public void refreshPanel() {
        // Runs updateFilter and then updateEmptyView through refreshAll.
        refreshAll();
    }

    @Override
    public void onPanelHidden() {
        onHide();
    }

    @Override
    public boolean isPanelVisible() {
        return isUserVisibleNow();
    }

    /**
     * Shows the list's refresh spinner; onLoadFinished hides it again.
     */
    @Override
    public void showLoading() {
        if (this.voicemailListView != null) {
            this.voicemailListView.setRefreshing(true);
        }
    }

    /**
     * Stops the spinner before refreshing the empty view, so the empty text appears once loading
     * is over.
     */
    @Override
    public void onLoadFinished() {
        if (this.voicemailListView != null) {
            this.voicemailListView.setRefreshing(false);
        }
        updateEmptyView();
    }

    @Override
    public void onHistoryDataChanged() {
        // History changes only affect the more button and the encrypt prompt here.
        updateVoicemailUI();
    }

    /** The trash reminder over the recently-deleted list leads to picking rows to recover or remove. */
    @Override
    public void onTrashReminderClick() {
        if (isRecentlyDeletedMode() && !isInSelectMode()) {
            enterSelectMode();
        }
    }

    /**
     * Leaving the trash falls back to the normal list through exitRecentlyDeleted.
     */
    @Override
    public void onTrashDisabled() {
        exitRecentlyDeleted();
    }

    /**
     * The select-all control lives in the parent tab.
     */
    @Override
    public void setSelectAllEnabled(boolean enabled) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof PhonePBXTabFragment) {
            ((PhonePBXTabFragment) parentFragment).updateSelectState(enabled);
        }
    }

    // PhonePBXTabFragment.ExpandListener: the voicemail cover over the list opened or closed.
    // Pull-to-refresh is off under the cover; the keypad button follows isExpanded().

    @Override
    public void onCoverExpanded() {
        if (this.voicemailListView != null) {
            this.voicemailListView.setPullDownRefreshEnabled(false);
        }
        updateFilterNotifier();
    }

    @Override
    public void onCoverCollapsed() {
        if (this.voicemailListView != null) {
            this.voicemailListView.setPullDownRefreshEnabled(!isInSelectMode());
        }
        updateFilterNotifier();
    }

    // Members the class's own code calls (its piece holding them is missing)

    /**
     * Called by the list view after its data changed: refreshes the two header parts that read the
     * loaded list (the more button needs loaded voicemails, the encrypt prompt an encrypted one).
     */
    public void updateVoicemailUI() {
        updateMoreButton();
        updateEncryptPrompt();
    }
}

/*
 * Shows the call history list and runs a select mode in which entries can be deleted or the whole
 * history cleared. That mode uses a bottom panel added straight to the activity's window.
 * Listeners registered in onCreateView report call ends, history resets, data-ready events and
 * voicemail indicator changes, and a buddy sync listener is attached between onResume and onPause.
 * These feed either refreshUi or scheduleRefresh, which holds list reloads back to one per second
 * on a main-thread handler. enterSelectMode and exitSelectMode keep the inSelectMode flag, the
 * window panel, the list's own select state and the main service in step, and the flag is saved
 * across recreation. The header differs by device: tablets get an edit button and a keyboard icon,
 * phones a more menu (edit, voicemail), an exit button and an unread dot.
 */
package us.zoom.zphone.zpsi.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.common.eventbus.Subscribe;
import com.belrozo.videobox.dialog.ConfirmAlertDialog;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.prism.badge.NotifierBadgeDrawable;
import us.zoom.prism.drawable.ShowOnViewKt;
import us.zoom.prism.menu.MenuAdapter;
import us.zoom.prism.menu.MenuItem2;
import us.zoom.prism.menu.MenuPopup;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.interfaces.DefaultDialogClickListener;
import us.zoom.uicommon.utils.TabletUtils;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmSipCallHistoryBinding;
import us.zoom.videomeetings.databinding.ZmSipSelectAllBinding;
import us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zphone.eventbus.SelectionState;
import us.zoom.zphone.server.CallManagerListener;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.ICallServiceListenerUI;
import us.zoom.zphone.server.SipLineManager;
import us.zoom.zphone.zpbx.ui.SipDialKeyboardFragment;
import us.zoom.zphone.zpsi.CallHistory;
import us.zoom.android.navigation.BackPressListener;
import us.zoom.zphone.zpsi.CmmPSIServiceHelper;
import us.zoom.zphone.zpsi.server.CallHistoryUICallBack;
import us.zoom.zphone.zpsi.server.IPSICallServiceListenerUI;

public class PSICallHistoryFragment extends ZMDialogFragment implements View.OnClickListener, BackPressListener, ZMBuddySyncInstance.ZMBuddyListListener {
    /**
     * Log tag passed to every Logger2 call in this class.
     */
    private static final String TAG = "PhoneCallHistoryFragment";
    /**
     * Bundle key written by newInstance and read in onCreateView, where its value goes to the
     * list's setShowMissedHistory.
     */
    protected static final String MISSED_CALL_HISTORY_ARG = "ARG_IS_MISSED_CALL_HISTORY";
    /**
     * Set in onCreateView. onDestroyView removes every listener and pending refresh that would
     * touch it, so callbacks do not reach it once the view is gone.
     */
    protected ZmSipCallHistoryBinding binding;
    /**
     * Non-null only while the select panel is attached to the window. hideSelectView nulls it, and
     * onClick and onSelectModeEvent check it before use.
     */
    private ZmSipSelectAllBinding selectAllBinding;
    private boolean inSelectMode;
    /**
     * Bound to the main looper, so refreshRunnable always runs on the UI thread whichever thread
     * calls scheduleRefresh.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted only by scheduleRefresh. It reloads the list first so that refreshUi's empty check
     * and header see the new count.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            binding.listviewCallHistory.refreshData();
            refreshUi();
        }
    };

    /**
     * Last voicemail count stored by updateNotifier. The more-menu badge and the phone header dot
     * read it.
     */
    private int unreadCount = 0;

    /**
     * Set together with unreadCount, so a dot can be shown when a message exists but the count is
     * zero.
     */
    private boolean hasUnreadMessage = false;

    /**
     * Refreshes after a call ends, but not in select mode, so the list is not reloaded while items
     * are being picked.
     */
    private ICallServiceListenerUI.ICallServiceListener callTerminateListener = new ICallServiceListenerUI.EmptyCallServiceListener() {
        @Override
        public void OnCallTerminate(String callId, int reason) {
            super.OnCallTerminate(callId, reason);
            if (!isInSelectMode()) {
                scheduleRefresh();
            }
        }
    };

    /**
     * A history reset reloads the list at once, without the one-second delay, and leaves select
     * mode because the old selection no longer applies.
     */
    private CallManagerListener.SimpleCallListener callStatusListener = new CallManagerListener.SimpleCallListener() {
        @Override
        public void onHistoryReset() {
            super.onHistoryReset();
            binding.listviewCallHistory.reloadData();
            exitSelectMode();
            refreshUi();
        }

        @Override
        public void onStatusUpdated() {
            super.onStatusUpdated();
            refreshUi();
        }
    };

    /**
     * Data-ready callbacks go through the debounced refresh, so a burst of them causes one reload.
     */
    private CallHistoryUICallBack.ICallHistoryUICallBack historyUpdateListener = new CallHistoryUICallBack.ICallHistoryUICallBack() {

        @Override
        public void onCallHistoryDataReady() {
            scheduleRefresh();
        }
    };
    /**
     * Voicemail activation and line info changes decide whether the more button has anything to
     * offer. Message count changes only update the unread dot.
     */
    private IPSICallServiceListenerUI.IPSICallServiceListener psiListener = new IPSICallServiceListenerUI.IPSICallServiceListener() {
        @Override
        public void onWMIActive(boolean isSuccess) {
            updateMoreButtonVisibility();
        }

        @Override
        public void onSipInfoUpdated() {
            updateMoreButtonVisibility();
        }

        @Override
        public void onWMIMessageCountChanged(int oldMsgCount, int newMsgCount, boolean hasMessage) {
            Logger2.d(TAG, "OnWMIMessageCountChanged() called with: oldMsgCount = [" + oldMsgCount + "], newMsgCount = [" + newMsgCount + "], hasMessage = [" + hasMessage + "]");
            updateNotifier(newMsgCount, hasMessage);

        }
    };

    /**
     * Does nothing unless the fragment is both added and marked visible. A hidden page catches up
     * when setUserVisibleHint or onResume schedules a refresh.
     */
    private void refreshUi() {
        if (getUserVisibleHint() && isAdded()) {
            updateLayout();
            updateEmptyView();
        }
    }

    /**
     * An empty list leaves select mode, so the following updateLayout draws the normal
     * header.
     */
    private void updateEmptyView() {
        int count = binding.listviewCallHistory.getCount();
        if (count == 0) {
            binding.txtEmptyView.setVisibility(View.VISIBLE);
            exitSelectMode();
        } else {
            binding.txtEmptyView.setVisibility(View.GONE);
        }
        // Runs even when refreshUi's visibility check would skip it, so removeCallHistory still
        // updates the header.
        updateLayout();
    }


    /**
     * The flag is kept in the argument bundle rather than a field, so it survives recreation of
     * the fragment.
     */
    public static PSICallHistoryFragment newInstance(boolean isMissedCallHistoryRequested) {
        Bundle args = new Bundle();
        args.putBoolean(MISSED_CALL_HISTORY_ARG, isMissedCallHistoryRequested);
        PSICallHistoryFragment fragment = new PSICallHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * True only when the service has voicemail enabled and the line integration carries a
     * non-empty voicemail number. The more menu and updateMoreButtonVisibility both use it.
     */
    private boolean isVoiceMailAvailable() {
        if (!CmmPSIServiceHelper.getInstance().isVoiceMailEnabled()) {
            return false;
        }
        PhoneProtos.SipPhoneIntegration phoneIntegration = SipLineManager.getInstance().getPhoneIntegration();
        return phoneIntegration != null && !StringUtils.isEmptyOrNull(phoneIntegration.getVoiceMail());
    }

    private void clearCallHistoryList() {
        // The list is redrawn right after clearing, so the empty state shows without waiting for a
        // scheduled refresh.
        binding.listviewCallHistory.clearAll();
        binding.listviewCallHistory.refreshData();
    }

    private void deleteSelectedItems() {
        binding.listviewCallHistory.deleteSelected();
        binding.listviewCallHistory.refreshData();
    }

    private int getSelectedCount() {
       return binding.listviewCallHistory.getSelectedCount();
    }

    /**
     * Gates the edit option, the more button and the restore of select mode in onCreateView.
     */
    private boolean hasHistoryItems() {
        return binding.listviewCallHistory.getCount() > 0;
    }

    /**
     * Reverses showSelectView by removing the panel from the activity's WindowManager. A host that
     * is not a ZMActivity is reported through ThrowUtils.wrapAndThrow instead.
     */
    private void hideSelectView() {
        if (getActivity() == null) {
            return;
        }

        FragmentActivity activity = getActivity();
        if (activity instanceof ZMActivity) {
            WindowManager wm = ((ZMActivity) activity).getWindowManager();
            if (selectAllBinding != null) {
                wm.removeView(selectAllBinding.getRoot());
            }
            // Cleared even if it was already null, so a second call skips removeView.
            selectAllBinding = null;
        } else {
            ThrowUtils.wrapAndThrow(new ClassCastException("PhoneCallHistoryFragment-> hideInSelectView: " + getActivity()));
        }
    }

    private void toggleSelectMode() {
        if (isInSelectMode()) {
            exitSelectMode();
        } else {
            enterSelectMode();
        }
    }

    /**
     * Leaves select mode first. On tablets the keyboard goes through getFragmentManagerByType(1);
     * on phones it is shown against this fragment with 0.
     */
    private void showDialKeyboard() {
        exitSelectMode();
        if (ZmDeviceUtils.isTabletNew(getContext())) {
            SipDialKeyboardFragment.show(getFragmentManagerByType(1), true);
        } else {
            SipDialKeyboardFragment.show(this, 0);
        }
    }

    /**
     * Flips between all and none, then builds the event itself and calls onSelectModeEvent
     * directly. Status 2 marks everything selected and 3 marks nothing selected. Example: 5 items,
     * 2 selected, so not all are selected; selectAll runs and the event carries count 5 and status
     * 2. The panel then shows delete with count 5, hides clear all and relabels the toggle to
     * unselect all.
     */
    private void toggleSelectAll() {
        boolean isNowSelectAll;
        if (binding.listviewCallHistory.isAllSelected()) {
            binding.listviewCallHistory.unselectAll();
            isNowSelectAll = false;
        } else {
            binding.listviewCallHistory.selectAll();
            isNowSelectAll = true;
        }
        refreshUi();
        SelectionState event = new SelectionState();
        event.setSelectedCount(getSelectedCount());
        event.setSelectStatus(isNowSelectAll ? 2 : 3);
        onSelectModeEvent(event);
    }


    /**
     * If the network check fails the method returns without a dialog. On confirmation the list is
     * cleared and select mode ends.
     */
    private void confirmClearAllHistory() {
        if (!CmmSIPCallManager.getInstance().checkNetworkAvailable(getContext())) {
            return;
        }
        ConfirmAlertDialog.show(requireActivity(), getString(R.string.zm_btn_clear_all_12050),
                getString(R.string.zm_pbx_trash_msg_remove_all_history_232709),
                getString(R.string.zm_btn_clear_all_12050), getString(R.string.zm_btn_cancel), new DefaultDialogClickListener() {
                    @Override
                    public void onPositiveClick() {
                        Logger2.e(TAG, "clearPBXCallHistory");
                        clearCallHistoryList();
                        exitSelectMode();
                    }
                });
    }

    /**
     * Applies the same network gate as clear all before the count-based dialog.
     */
    private void confirmDeleteSelected() {
        if (!CmmSIPCallManager.getInstance().checkNetworkAvailable(getContext())) {
            return;
        }

        showDeleteConfirmDialog();
    }

    /**
     * Builds the menu on each open. Edit appears only when history exists and editing is allowed;
     * voicemail appears only when isVoiceMailAvailable. The listeners are set before the empty
     * check, and with no items the popup is never shown.
     */
    private void showMoreMenu() {
        FragmentActivity hostActivity = getActivity();
        if (hostActivity == null) {
            return;
        }

        MenuPopup popup = MenuPopup.create(hostActivity);
        popup.setGravity(Gravity.END);
        popup.setWidth(UiUtils.dpToPx(190.0F));
        List<MenuItem2> menuItems = new ArrayList<>();
        if (hasHistoryItems() && !CmmSIPCallManager.getInstance().isCallHistoryEditDisabled()) {
            MenuItem2 editItem = new MenuItem2(getString(R.string.zm_btn_edit));
            editItem.setTag(MoreMenuAction.EDIT);
            menuItems.add(editItem);
        }
        if (isVoiceMailAvailable()) {
            MenuItem2 voiceMailItem = new MenuItem2(getString(R.string.zm_sip_voicemail_37980));
            voiceMailItem.setTag(MoreMenuAction.VOICEMAIL);
            menuItems.add(voiceMailItem);
        }

        popup.setOnMenuItemClickListener(menuItem -> {
            // The tags are enum constants, so comparing by identity is enough.
            if (MoreMenuAction.EDIT == menuItem.getTag()) {
                toggleSelectMode();
            } else if (MoreMenuAction.VOICEMAIL == menuItem.getTag()) {
                dialVoiceMail();
            }
        });

        popup.setOnBindListener(new MenuAdapter.OnBindListener() {
            @Override
            public void onBind(MenuAdapter.ItemViewHolder holder, MenuItem2 item, int position) {
                if (item.getTag() == MoreMenuAction.VOICEMAIL) {
                    NotifierBadgeDrawable notifierDrawable = new NotifierBadgeDrawable(holder.itemView.getContext());
                    notifierDrawable.setStyle(NotifierBadgeDrawable.ColorStyle.PrimaryStyle.INSTANCE);
                    // Example: unreadCount 3 shows a badge reading 3. Count 0 with
                    // hasUnreadMessage shows a textless dot, made by count 1 with text off.
                    // Otherwise the count is set to 0.
                    if (unreadCount > 0) {
                        notifierDrawable.setShowText(true);
                        notifierDrawable.setCount(unreadCount);
                    } else if (unreadCount == 0 && hasUnreadMessage) {
                        notifierDrawable.setCount(1);
                        notifierDrawable.setShowText(false);
                    } else {
                        notifierDrawable.setCount(0);
                    }

                    // The lambda gets the badge size and returns an offset of its width minus 2dp
                    // and minus 5dp against the item's leading icon.
                    ShowOnViewKt.showOnView(notifierDrawable, holder.getLeadingIcon(), (width, height) -> new int[]{width - UiUtils.dpToPx(2.0F), -UiUtils.dpToPx(5.0F)});

                }
            }
        });

        if (menuItems.isEmpty()) {
            return;
        }
        popup.setItems(menuItems);
        popup.show(binding.btnMore);
    }

    /**
     * Tags attached to more-menu items and matched in the click and bind listeners.
     */
    private enum MoreMenuAction {
        NONE,

        EDIT,

        VOICEMAIL,
    }

    /**
     * Leaves select mode before dialing. The voicemail number is passed as both number and contact
     * to dialNumber, which hands it to the parent fragment.
     */
    private void dialVoiceMail() {
        exitSelectMode();
        PhoneProtos.SipPhoneIntegration phoneIntegration = SipLineManager.getInstance().getPhoneIntegration();
        if (phoneIntegration == null) {
            return;
        }
        String voiceMail = phoneIntegration.getVoiceMail();
        if (!StringUtils.isEmptyOrNull(voiceMail)) {
            dialNumber(voiceMail, voiceMail);
        }
    }

    /**
     * Inflates the bottom panel, wires its buttons to onClick and hides recover. It then adds the
     * panel as an application panel over the activity window. FLAG_NOT_TOUCH_MODAL lets touches
     * outside the panel reach the list beneath. FLAG_NOT_FOCUSABLE keeps key focus, including
     * back, with the activity.
     */
    private void showSelectView() {
        if (getActivity() == null) {
            return;
        }

        FragmentActivity activity = getActivity();
        if (activity instanceof ZMActivity) {

            LayoutInflater inflater = LayoutInflater.from((ZMActivity) activity);
            selectAllBinding = ZmSipSelectAllBinding.inflate(inflater);
            selectAllBinding.selectAll.setOnClickListener(this);
            selectAllBinding.delete.setOnClickListener(this);
            selectAllBinding.clearAll.setOnClickListener(this);
            selectAllBinding.recover.setVisibility(View.GONE);

            WindowManager wm = getActivity().getWindowManager();
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
            lp.format = PixelFormat.RGBA_8888;
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

            // On tablets the panel takes the width and x of the split layout, one pixel narrower
            // in landscape. On phones it spans the screen width.
            if (ZmDeviceUtils.isTabletNew((ZMActivity) activity)) {
                boolean landscape = UiUtils.isLandscape(activity);
                UiUtils.Bounds splitLayout = TabletUtils.getTabletSplitLayout(activity, landscape);
                if (landscape) {
                    lp.width = splitLayout.getWidth() - 1;
                } else {
                    lp.width = splitLayout.getWidth();
                }
                lp.x = splitLayout.getX();
            } else {
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            }
            // The height equals the navigation bar dimension. Left-bottom gravity makes lp.x count
            // from the left edge.
            lp.height = getResources().getDimensionPixelSize(R.dimen.zm_prism_navigation_bar_height);
            lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
            wm.addView(selectAllBinding.getRoot(), lp);

            // The first event carries status 0 and count 0, so delete starts hidden and clear all
            // is shown when the call log is ready.
            SelectionState event = new SelectionState();
            event.setSelectStatus(0);
            onSelectModeEvent(event);
        } else {
            ThrowUtils.wrapAndThrow(new ClassCastException("PhoneCallHistoryFragment-> showInSelectView: " + getActivity()));
        }
    }

    private void updateMoreButtonVisibility() {
        // Mirrors the conditions in showMoreMenu, so the button is visible exactly when the menu
        // would have at least one item. It stays hidden in select mode.
        boolean visible = hasHistoryItems() && !CmmSIPCallManager.getInstance().isCallHistoryEditDisabled();
        visible = (visible || isVoiceMailAvailable()) && !isInSelectMode();
        binding.btnMore.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * One selected item gets a singular title built from the call history string. Any other count
     * is written as a number; for example, 3 selected gives the plural title with "3". If the
     * resolved title is empty, no dialog is shown. Confirming deletes the selection and leaves
     * select mode.
     */
    public void showDeleteConfirmDialog() {
        Context context = requireActivity();
        String itemTitle = "";
        int selectedCount = getSelectedCount();
        if (selectedCount == 1) {
            String call_history = context.getString(R.string.zm_sip_call_history_61381);
            itemTitle = getResources().getString(R.string.zm_sip_delete_x_items_one_169819, call_history);
        } else {
            itemTitle = getResources().getString(R.string.zm_sip_delete_x_items_other_169819, String.valueOf(selectedCount));
        }
        String message = getResources().getString(R.string.zm_sip_msg_delete_history_other_169819);
        if (TextUtils.isEmpty(itemTitle)) {
            return;
        }

        ConfirmAlertDialog.show(context, itemTitle, message,
                getString(R.string.zm_btn_delete), getString(R.string.zm_btn_cancel), new DefaultDialogClickListener() {
                    @Override
                    public void onPositiveClick() {
                        deleteSelectedItems();
                        exitSelectMode();
                    }
                });
    }

    /**
     * Receives events from the EventBus and direct calls from this class. It ignores them unless
     * the fragment is added, in select mode and showing the panel. Clear all appears only when
     * nothing is selected and the call log is ready. Delete appears with its count only above
     * zero.
     */
    @Subscribe
    public void onSelectModeEvent(SelectionState event) {
        Logger2.e(TAG, "[onEventInSelectMode],event:%s", event.toString());
        if (!isAdded()) {
            return;
        }
        if (isInSelectMode()) {
            if (selectAllBinding != null) {
                if (CmmPSIServiceHelper.getInstance().isCallLogReady()) {
                    selectAllBinding.clearAll.setVisibility(event.getSelectedCount() > 0 ? View.GONE : View.VISIBLE);
                    selectAllBinding.selectAll.setVisibility(View.VISIBLE);
                } else {
                    selectAllBinding.clearAll.setVisibility(View.GONE);
                    selectAllBinding.selectAll.setVisibility(View.GONE);
                }
                selectAllBinding.delete.setVisibility(event.getSelectedCount() > 0 ? View.VISIBLE : View.GONE);
                selectAllBinding.delete.setText(getString(R.string.zm_btn_delete_count_169819, event.getSelectedCount()));

                if (event.getSelectStatus() == 2) {
                    selectAllBinding.selectAll.setText(getString(R.string.zm_sip_unselect_all_169819));
                } else {
                    selectAllBinding.selectAll.setText(getString(R.string.zm_sip_select_all_61381));
                }

            }
        }
    }

    /**
     * Does nothing unless the parent fragment is a PSIPhoneCallBaseFragment.
     */
    public void dialNumber(String number, String contact) {
        Fragment fragment = getParentFragment();
        if (fragment instanceof PSIPhoneCallBaseFragment) {
            ((PSIPhoneCallBaseFragment) fragment).dialNumber(number, contact);
        }
    }

    /**
     * Goes through updateEmptyView, so removing the last entry also ends select mode.
     */
    public void removeCallHistory(String callID) {
        binding.listviewCallHistory.removeCallHistory(callID);
        updateEmptyView();
    }

    /**
     * The flag is set first so that refreshUi draws the select header and the event sent by
     * showSelectView passes the isInSelectMode check.
     */
    public void enterSelectMode() {
        inSelectMode = true;
        showSelectView();
        refreshUi();
        this.binding.listviewCallHistory.enterSelectMode();
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.imActivityEnterSelectMode(getActivity());
        }
    }

    /**
     * Returns false and changes nothing when not in select mode. onHistoryReset, updateEmptyView,
     * onDestroyView and others therefore call it unconditionally. The flag is cleared before
     * refreshUi so the normal header is drawn.
     */
    public boolean exitSelectMode() {
        if (inSelectMode) {
            inSelectMode = false;
            refreshUi();
            hideSelectView();
            this.binding.listviewCallHistory.exitSelectMode();
            IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (mainService != null) {
                mainService.imActivityExitSelectMode(getActivity());
            }
            return true;
        }
        return false;
    }

    /**
     * Back is consumed only to leave select mode; otherwise false lets the host handle it.
     */
    @Override
    public boolean onBackPressed() {
        boolean isBackKeyUsed = false;
        if (isInSelectMode()) {
            toggleSelectMode();
            return true;
        }
        return isBackKeyUsed;
    }

    /**
     * Only the updated buddies are forwarded; the added list is not used.
     */
    @Override
    public void onBuddyInfoUpdate(List<String> added, List<String> updated) {
        binding.listviewCallHistory.updateBuddyInfo(updated);
    }

    @Override
    public void onBuddyListUpdate() {
        scheduleRefresh();
    }

    /**
     * Header buttons are matched by id and panel buttons by identity. Both checks run, because the
     * panel views are separate from the header.
     */
    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }

        int id = v.getId();
        if (id == R.id.btnListEdit) {
            toggleSelectMode();
        } else if (id == R.id.ivKeyboard) {
            showDialKeyboard();
        } else if (id == R.id.btnMore) {
            showMoreMenu();
        } else if (id == R.id.btnExitMode) {
            toggleSelectMode();
        }

        if (selectAllBinding != null) {
            if (v == selectAllBinding.delete) {
                confirmDeleteSelected();
            } else if (v == selectAllBinding.clearAll) {
                confirmClearAllHistory();
            } else if (v == selectAllBinding.selectAll) {
                toggleSelectAll();
            }
        }
    }

    /**
     * Only tablets react, since split layout and orientation decide their header.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (!ZmDeviceUtils.isTabletNew(getContext())) {
            return;
        }

        updateLayout();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes this dialog fragment behave as an embedded page.
        setShowsDialog(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ZmSipCallHistoryBinding.inflate(inflater);

        binding.btnListEdit.setOnClickListener(this);

        // Select mode is restored only when it was saved as true and the list, once loaded, has
        // items. Posting the check defers it until after onCreateView returns.
        if (savedInstanceState != null && savedInstanceState.getBoolean("mIsInSelectMode")) {
            binding.getRoot().post(() -> {
                // The list is empty until its first refresh, so it is loaded before the check.
                binding.listviewCallHistory.refreshData();
                if (hasHistoryItems()) {
                    enterSelectMode();
                }
            });
        }
        binding.listviewCallHistory.setParentFragment(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            binding.listviewCallHistory.setShowMissedHistory(arguments.getBoolean(MISSED_CALL_HISTORY_ARG));
        }

        //do UI initialization
        if (ZmDeviceUtils.isTabletNew()) {
            binding.layoutFilter.setVisibility(View.VISIBLE);
            binding.layoutHeaderNewNav.setVisibility(View.GONE);

            // Tablets wire the keyboard icon in addition to the edit button; phones wire the more
            // and exit buttons. onClick covers both sets.
            binding.ivKeyboard.setOnClickListener(this);
        } else {
            binding.layoutFilter.setVisibility(View.GONE);
            binding.layoutHeaderNewNav.setVisibility(View.VISIBLE);

            binding.btnMore.setOnClickListener(this);
            binding.btnExitMode.setOnClickListener(this);
        }

        // Each registration here is undone in onDestroyView, tying the listeners to the view's
        // lifetime.
        ICallServiceListenerUI.getInstance().addListener(callTerminateListener);
        CmmSIPCallManager.getInstance().registerListener(callStatusListener);
        CallHistoryUICallBack.getInstance().addListener(historyUpdateListener);
        IPSICallServiceListenerUI.getInstance().addListener(psiListener);
        EventBus.getInstance().register(this);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Runs before teardown because the select panel lives in the activity's window, not in
        // this fragment's view.
        exitSelectMode();
        ICallServiceListenerUI.getInstance().removeListener(callTerminateListener);
        CmmSIPCallManager.getInstance().removeCallListener(callStatusListener);
        CallHistoryUICallBack.getInstance().removeListener(historyUpdateListener);
        EventBus.getInstance().unregister(this);
        IPSICallServiceListenerUI.getInstance().removeListener(psiListener);

        // Drops any pending refreshRunnable so it cannot touch the binding after the view is
        // destroyed.
        handler.removeCallbacksAndMessages(null);

        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // The buddy listener is attached only while the fragment is resumed, matching onResume.
        MessengerModule.getInstance().getBuddySyncManager().removeListener(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped in select mode so returning to the screen keeps the current selection.
        if (!isInSelectMode()) {
            scheduleRefresh();
        }

        MessengerModule.getInstance().getBuddySyncManager().addListener(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The stored key is read back in onCreateView to restore select mode.
        super.onSaveInstanceState(outState);
        //retain whether the fragment is in select mode
        outState.putBoolean("mIsInSelectMode", inSelectMode);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible schedules a refresh, since refreshUi skipped updates while the page was
        // hidden.
        if (isVisibleToUser && isAdded() && !isInSelectMode()) {
            scheduleRefresh();
        }
    }

    /**
     * Each call cancels the pending run before posting a new one. Example: three triggers within
     * one second produce a single reload, one second after the last trigger.
     */
    public void scheduleRefresh() {
        handler.removeCallbacks(refreshRunnable);
        handler.postDelayed(refreshRunnable, DateUtils.SECOND_IN_MILLIS);
    }

    public void scrollToTop() {
        binding.listviewCallHistory.smoothScrollToPosition(0);
    }

    public boolean isInSelectMode() {
        return inSelectMode;
    }

    /**
     * Select mode on a tablet hides the keyboard and relabels edit to done; on a phone it swaps
     * the more button for the exit button and hides the dot. In normal mode the phone header shows
     * the more button, and the dot follows the stored unread state.
     */
    protected void updateLayout() {
        boolean isTablet = ZmDeviceUtils.isTabletNew();
        boolean isLandscape = isTablet && UiUtils.isLandscape(getContext());
        // update the visibility of toppanel
        if (isInSelectMode()) {
            if (isTablet) {
                binding.ivKeyboard.setVisibility(View.GONE);
                binding.btnListEdit.setText(R.string.zm_btn_done);
                binding.btnListEdit.setVisibility(View.VISIBLE);
            } else {
                binding.layoutFilter.setVisibility(View.GONE);
                binding.layoutHeaderNewNav.setVisibility(View.VISIBLE);
                binding.btnMore.setVisibility(View.GONE);
                binding.btnExitMode.setVisibility(View.VISIBLE);
                binding.ivMoreNotifier.setVisibility(View.GONE);
            }
        } else {
            if (isTablet) {
                binding.ivKeyboard.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
                binding.btnListEdit.setText(R.string.zm_btn_edit);
                binding.btnListEdit.setVisibility(hasHistoryItems() && !CmmSIPCallManager.getInstance().isCallHistoryEditDisabled() ? View.VISIBLE : View.GONE);
                // Example: a landscape tablet with no history hides the edit button, so the filter
                // row, with the keyboard also hidden, is removed. In portrait the row stays for
                // the keyboard icon.
                binding.layoutFilter.setVisibility(isLandscape && binding.btnListEdit.getVisibility() == View.GONE ? View.GONE : View.VISIBLE);
            } else {
                binding.layoutFilter.setVisibility(View.GONE);
                binding.layoutHeaderNewNav.setVisibility(View.VISIBLE);
                binding.btnMore.setVisibility(View.VISIBLE);
                binding.btnExitMode.setVisibility(View.GONE);
                binding.ivMoreNotifier.setVisibility((unreadCount > 0 || hasUnreadMessage) ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Null entries are ignored.
     */
    public void addCallHistory(CallHistory history) {
        if (history == null) {
            return;
        }
        binding.listviewCallHistory.addCallHistory(history);
    }

    /**
     * Tablets return before storing the counts, so the badge fields stay at their defaults there.
     * On phones the dot appears only while the more button is visible, and the counts are kept for
     * later menu badges and updateLayout.
     */
    private void updateNotifier(int msgCount, boolean hasMessage) {

        if (ZmDeviceUtils.isTabletNew()) {
            return;
        }

        binding.ivMoreNotifier.setVisibility((msgCount > 0 || hasMessage) && binding.btnMore.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        unreadCount = msgCount;
        hasUnreadMessage = hasMessage;
    }
}

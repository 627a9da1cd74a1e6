/*
 * Shows a participant list inside a multitasking container, with a search box, mute-all, invite
 * and more buttons, an emoji reaction counts panel and a top bar. onCreateView binds the views,
 * wires clicks and a debounced search watcher, then subscribes to an activity-scoped
 * ZmPlistViewModel whose LiveData events lead into requestRefresh, refreshAll, updateTitle,
 * updateButtonVisibility and handleConfEvent. Delayed work (search filtering, clearing the list
 * foreground, emoji refreshes and throttled refreshes) runs as Runnables on one shared Handler,
 * which onDestroyView empties. Between onResume and onPause the fragment registers itself with the
 * meeting SDK's universal UI observables, and it maps ShowDialog, HideDialog and OnDialogUpdated
 * calls to role-change bottom sheets or dialogs in its child fragment manager. Search state is
 * spread over searchMode, keyboardOpen and a saved searching flag that keyboard and lifecycle
 * events update.
 */
package us.zoom.plist.newplist.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.TrackingHelper;
import com.belrozo.videobox.common.AppFeatureHelper;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.PromoteOrDowngradeItem;
import com.belrozo.videobox.confapp.meeting.PromoteOrDowngradeMockFragment;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.plist.ZmPListMultiInstHelper;
import com.belrozo.videobox.conference.context.eventmodule.ZmConfUserEventInfo;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.model.data.ConfStatusData;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.fragment.ChangeScreenNameDialog;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.util.InviteContentGenerator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import us.zoom.business.BusinessConfig;
import us.zoom.bridge.ServiceBridge;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UniversalUiDialogSink;
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UniversalUiPListSink;
import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.helper.TemplateFormatter;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.ResourcesUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.module.api.meeting.IZmMeetingService;
import us.zoom.plist.action.PListInviteActionSheet;
import us.zoom.plist.action.PListMoreActionSheet;
import us.zoom.plist.dialog.ZmRoleChangeDialog;
import us.zoom.plist.fragment.PListMuteAllBottomSheet;
import us.zoom.plist.model.ZmOnSmallBatchUsersData;
import us.zoom.plist.model.ZmPlistViewModel;
import us.zoom.plist.model.ZmRefreshData;
import us.zoom.plist.model.ZmUserEventData;
import us.zoom.plist.model.ZmUserListEventData;
import us.zoom.plist.model.ZmUserStatusData;
import us.zoom.plist.newplist.adapter.ZmPListMultitaskingTopbar;
import us.zoom.plist.newplist.view.ZmPListRecyclerView;
import us.zoom.plist.util.PListUIHelper;
import us.zoom.plist.view.ZmPListEmojiReactionCountsPanel;
import us.zoom.telemetry.jni.TelemetryHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.interfaces.ContainerStateController;
import us.zoom.uicommon.interfaces.MultitaskingContainer;
import us.zoom.uicommon.interfaces.TopBarView;
import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum;
import us.zoom.videomeetings.R;

/**
 * Acts as its own click listener, editor-action listener, multitasking container and sink for
 * universal UI dialog and participant-list callbacks. Every view-dependent method null-checks its
 * views first, so calls that arrive before onCreateView or after the view is gone do nothing.
 */
public class ZmMultiTaskPListFragment extends ZMDialogFragment
        implements View.OnClickListener, TextView.OnEditorActionListener, MultitaskingContainer,
        UniversalUiDialogSink, UniversalUiPListSink {
    /**
     * Has the same value as the tag literal used in showFragment, so the duplicate-show check and
     * this log tag refer to the same string.
     */
    private static final String TAG = "ZmMultiTaskPListFragment";
    /**
     * Bundle key written in onSaveInstanceState from isSearchActive and read back in onCreateView.
     */
    private static final String SEARCHING_STATE_KEY = "isSearching";
    /**
     * Equals the numeric value of View.GONE.
     */
    private static final int DEFAULT_HIDDEN_VISIBILITY = 8;

    /**
     * Created in the constructor with no looper argument, so it posts to the looper of the thread
     * that built the fragment. The search, foreground, emoji and refresh runnables all share it.
     */
    private Handler handler;
    /**
     * Restored from the saved bundle and consumed once in onResume, which clears it before
     * reopening search.
     */
    private boolean searching;
    /**
     * Set by onKeyboardOpen and cleared by onKeyboardClosed. clearSearch only leaves search mode
     * while this is false.
     */
    private boolean keyboardOpen;
    /**
     * While true, updateTitle does not refresh the list, so filtered results are not replaced by
     * the full list. isSearchActive also needs it to be true.
     */
    private boolean searchMode;
    /**
     * Set when the unlock button of the locked-meeting dialog is pressed. onConfLockChanged
     * compares it with the current time to decide whether to reopen the invite flow.
     */
    private long lastUnlockTime;
    /**
     * Built in onCreateView from the zm_dimmed_forground color resource.
     */
    private Drawable dimmedForeground;

    private ZmPListRecyclerView recyclerView;
    private Button muteAllButton;
    private Button inviteButton;
    private View moreButton;
    private EditText searchEdit;
    private View clearSearchView;
    private View searchBar;
    private View listContainer;
    private View actionsPanel;
    private View bottomPanel;
    private ZmPListEmojiReactionCountsPanel emojiCountsPanel;
    /**
     * Holds the locked-meeting dialog only when it was shown to a host or co-host. Its dismiss
     * listener resets it to null, and onRoleChanged cancels it if that role is lost.
     */
    private ZmDialog currentDialog;
    /**
     * Created anew in each onCreateView. Every promote, demote and lock-status call is forwarded
     * to it only when it is non-null.
     */
    private PromoteOrDowngradeMockFragment promoteFragment;
    /**
     * Shared through the activity's ViewModelStore. It is registered as a lifecycle observer of
     * this fragment and removed in onDestroy.
     */
    private ZmPlistViewModel viewModel;

    /**
     * Supplied by the container through setCallback. onResume calls its enter method when it is
     * set.
     */
    protected ContainerStateController callback;
    /**
     * Built by onGetTopbarView and cleared in onDestroyView. updateTitle skips it while it is
     * null.
     */
    private ZmPListMultitaskingTopbar topbar;

    /**
     * Sets explicit defaults: not searching, keyboard closed, no unlock time recorded, and a fresh
     * Handler.
     */
    public ZmMultiTaskPListFragment() {
        this.searching = false;
        this.keyboardOpen = false;
        this.dimmedForeground = null;
        this.handler = new Handler();
        this.lastUnlockTime = 0L;
        this.searchMode = false;
    }

    /**
     * Passes the visibility flag from the panel-state observer to PListUIHelper with the
     * activity's support fragment manager. It does nothing while the fragment is detached.
     */
    private void updatePanelState(boolean visible) {
        if (getActivity() == null) {
            return;
        }
        PListUIHelper.updatePanelState(getActivity().getSupportFragmentManager(), visible);
    }

    /**
     * The shouldShow check under the fixed tag keeps a second copy from being added. showNow
     * commits the fragment synchronously under that tag.
     */
    public static void showFragment(FragmentManager fragmentManager) {
        if (!ZMDialogFragment.shouldShow(fragmentManager, "ZmMultiTaskPListFragment", null)) {
            return;
        }
        new ZmMultiTaskPListFragment().showNow(fragmentManager, "ZmMultiTaskPListFragment");
    }

    /**
     * Returns true on every path. confInstType, userEventType and the copied list are only
     * forwarded on the small-update path.
     */
    private boolean onUserListUpdated(int confInstType,
                                   boolean batched,
                                   int userEventType,
                                   @NonNull List<ZmConfUserEventInfo> list) {
        // Large or batched updates refresh everything instead of relaying out the list
        if (batched || list.size() > 100) {
            refreshAll();
            return true;
        }
        // A non-batched list of exactly 100 entries takes this path, while 101 entries goes to
        // refreshAll above. The relayout and title update are posted to the handler rather than
        // run inside the observer callback.
        refreshListAfterLayout(confInstType, userEventType, new ArrayList<ZmConfUserEventInfo>(list));
        return true;
    }

    /**
     * Without the search EditText no watcher or editor listener is attached, so typing never
     * filters the list.
     */
    private void setupSearch() {
        if (searchEdit == null) {
            return;
        }
        searchEdit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(final CharSequence charSequence, final int n,
                                          final int n2, final int n3) {
            }

            public void onTextChanged(final CharSequence charSequence, final int n,
                                      final int n2, final int n3) {
            }

            public void afterTextChanged(final Editable editable) {
                // Each edit removes the pending filter before reposting it, so the filter runs
                // once, after typing pauses for BusinessConfig.MAX_BATCH_SIZE milliseconds. Only
                // the text present at that moment is used.
                handler.removeCallbacks(searchRunnable);
                handler.postDelayed(searchRunnable, BusinessConfig.MAX_BATCH_SIZE);
                // The clear button reacts on every edit, without the debounce delay.
                updateClearButton();
            }
        });
        // Enter or IME actions go to onEditorAction, which only hides the keyboard because the
        // watcher already filters.
        searchEdit.setOnEditorActionListener(this);
    }

    /**
     * Negative ids are ignored. The recycler view locates the row for the id itself.
     */
    private void scrollToItem(final long userId) {
        if (userId < 0L) {
            return;
        }
        if (recyclerView != null) {
            recyclerView.scrollToUser(userId);
        }
    }

    /**
     * Returns true when the invite button ends up hidden, and a missing button also counts as
     * hidden. The button is hidden when no invite menu items were collected or PListUIHelper
     * reports invite disabled. Items are only collected while attached to an activity, so a
     * detached fragment hides the button.
     */
    private boolean updateInviteButton() {
        if (inviteButton == null) {
            return true;
        }
        boolean hidden = false;
        final ArrayList list = new ArrayList();
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            PListInviteActionSheet.collectMenuItems(activity, list);
        }
        // Logs how many invite menu items were collected before deciding visibility.
        Logger2.error(TAG, "PListInviteActionSheet, menuItems size= " + list.size());
        // Either condition alone hides the button. For example, two collected items with invite
        // disabled still give GONE and a result of true.
        if (list.size() == 0 || !PListUIHelper.isInviteEnabled()) {
            inviteButton.setVisibility(View.GONE);
            hidden = true;
        } else {
            inviteButton.setVisibility(View.VISIBLE);
        }
        return hidden;
    }

    /**
     * The view model is scoped to the activity, so it is shared with anything else that asks the
     * same activity for it. All observers below use this fragment's view lifecycle, not the
     * activity, as their lifecycle owner.
     */
    private void initViewModel() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            ThrowUtils.throwNullPointer("initViewMode");
            return;
        }
        // NewInstanceFactory builds the model with its no-argument constructor the first time.
        // Later requests from the same activity get the stored instance.
        viewModel = new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory())
                .get(ZmPlistViewModel.class);
        // Lets the view model follow this fragment's lifecycle. onDestroy removes it again,
        // because the model outlives the fragment in the activity store.
        getLifecycle().addObserver(viewModel);
        // A user-list refresh signal asks for a non-immediate refresh, which requestRefresh may
        // delay in large meetings.
        this.viewModel.getUserListRefresh().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            public void onChanged(@Nullable Boolean aBoolean) {
                requestRefresh(false);
            }
        });
        this.viewModel.getTitleUpdate().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            public void onChanged(@Nullable Boolean aBoolean) {
                updateTitle();
            }
        });
        // The breakout status payload is not read. The title is updated only while the default
        // setting reports isNewBOWebinar.
        this.viewModel.getBOStatusUpdate().observe(getViewLifecycleOwner(), new Observer<byte[]>() {
            public void onChanged(@Nullable byte[] bytes) {
                if (ZmConfMultiInstHelper.getInstance().getDefaultSetting().isNewBOWebinar()) {
                    updateTitle();
                }
            }
        });
        // The event itself decides whether the refresh skips the large-meeting delay.
        this.viewModel.getRefreshData().observe(getViewLifecycleOwner(), new Observer<ZmRefreshData>() {
            public void onChanged(@Nullable ZmRefreshData data) {
                requestRefresh(data.isImmediate());
            }
        });
        // Only event types 11 and 25, batched and carrying more than 100 users, cause a full
        // refresh here. For example, a batched type-11 event with 150 users calls refreshAll,
        // while the same event with 100 users does nothing.
        this.viewModel.getUserEvents().observe(getViewLifecycleOwner(), new Observer<ZmUserEventData>() {
            public void onChanged(@Nullable ZmUserEventData data) {
                int i = data.getUserEventType();
                if ((i == 11 || i == 25) && data.isBatched() && data.getUsers().size() > 100) {
                    refreshAll();
                }
            }
        });
        // All four fields of the event are passed on, and onUserListUpdated decides between a full
        // refresh and a posted relayout.
        this.viewModel.getUserListEvents().observe(getViewLifecycleOwner(), new Observer<ZmUserListEventData>() {
            public void onChanged(@Nullable ZmUserListEventData data) {
                onUserListUpdated(data.getConfInstType(), data.isBatched(), data.getUserEventType(), data.getUsers());
            }
        });
        // handleConfEvent's boolean result is dropped. Commands it does not recognise simply have
        // no effect.
        this.viewModel.getConfStatus().observe(getViewLifecycleOwner(), new Observer<ConfStatusData>() {
            public void onChanged(@Nullable ConfStatusData data) {
                handleConfEvent(data);
            }
        });
        // The command payload is ignored. Any conference command leads to onSettingsChanged, which
        // refreshes the emoji counts when self and conference status are available.
        this.viewModel.getConfCmd().observe(getViewLifecycleOwner(), new Observer<ConfCmdData>() {
            public void onChanged(@Nullable ConfCmdData d) {
                onSettingsChanged();
            }
        });
        // Only Boolean.TRUE forces an immediate refresh. Both false and null are treated as
        // non-immediate.
        this.viewModel.getForceRefresh().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            public void onChanged(@Nullable Boolean aBoolean) {
                requestRefresh(Boolean.TRUE.equals(aBoolean));
            }
        });
        // Users arriving and users leaving in small batches both only recompute button visibility,
        // because the role set present can change who may use mute-all and invite.
        this.viewModel.getSmallBatchUsersUpdate().observe(getViewLifecycleOwner(), new Observer<ZmOnSmallBatchUsersData>() {
            public void onChanged(@Nullable ZmOnSmallBatchUsersData d) {
                Logger2.debug(TAG, "getmOnSmallBatchUsersDataUpdate zmOnSmallBatchUsersData==" + d.toString());
                updateButtonVisibility();
            }
        });
        this.viewModel.getSmallBatchUsersLeft().observe(getViewLifecycleOwner(), new Observer<ZmOnSmallBatchUsersData>() {
            public void onChanged(@Nullable ZmOnSmallBatchUsersData d) {
                Logger2.debug(TAG, "getmOnSmallBatchUsersDataLeft zmOnSmallBatchUsersData==" + d.toString());
                updateButtonVisibility();
            }
        });
        // Statuses 1 and 2 both recompute button visibility. Any other status value is ignored.
        this.viewModel.getUserStatus().observe(getViewLifecycleOwner(), new Observer<ZmUserStatusData>() {
            @Override
            public void onChanged(@Nullable ZmUserStatusData c) {
                int i = c.getStatus();
                if (i == 2) {
                    updateButtonVisibility();

                } else if (i == 1) {
                    updateButtonVisibility();
                }
            }
        });
        // Settings changes go through the same non-immediate path as user-list refreshes.
        this.viewModel.getSettingsRefresh().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            public void onChanged(@Nullable Boolean aBoolean) {
                requestRefresh(false);
            }
        });

        // A null value counts as false when passed to updatePanelState.
        viewModel.getPanelState().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            public void onChanged(@Nullable Boolean aBoolean) {
                updatePanelState(Boolean.TRUE.equals(aBoolean));
            }
        });
    }

    /**
     * Search counts as active only when search mode is on and the box holds text. For example,
     * search mode with an empty box gives false, so a recreated fragment does not reopen search.
     */
    private boolean isSearchActive() {
        if (recyclerView == null) {
            return false;
        }
        int length;
        if (this.searchEdit != null) {
            length = this.searchEdit.getText().length();
        } else {
            length = 0;
        }
        return this.searchMode && length != 0;
    }

    /**
     * The text is always emptied. Search mode is left only while the keyboard is closed; otherwise
     * onKeyboardClosed resets it later.
     */
    private void clearSearch() {
        if (searchEdit != null && recyclerView != null) {
            // Emptying the text fires the watcher, which reposts the filter with an empty string
            // and hides the clear button.
            searchEdit.setText("");
            if (!keyboardOpen) {
                searchMode = false;
                recyclerView.requestFocus();
                recyclerView.refreshList(true);
                handler.removeCallbacks(clearForegroundRunnable);
                // The dimmed foreground on the list container is cleared after the same delay the
                // search filter uses.
                handler.postDelayed(clearForegroundRunnable, BusinessConfig.MAX_BATCH_SIZE);
            }
        }
    }

    /**
     * The checks run in a fixed order: a locked meeting shows the locked dialog, a blocked invite
     * returns silently, and a missing conference context or meeting item ends the flow. Only then
     * are the invite texts built and the invite sheet shown.
     */
    private void onInviteClicked() {
        TelemetryHelper.getInstance().sendMeetingInteract(147, 23, 120, 258, 2);
        TrackingHelper.trackEvent(147, 88);
        if (ZmPListMultiInstHelper.getInstance().getDefaultSettings().isConfLocked()) {
            // From this dialog a host can unlock, and onConfLockChanged then calls this method
            // again within five seconds.
            showLockedMeetingDialog();
            return;
        }
        if (ConfHelper.isInviteBlocked()) {
            return;
        }
        final IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (defaultConfContext == null) {
            return;
        }
        MeetingInfoProtos.MeetingInfoProto meetingItem = defaultConfContext.getMeetingItem();
        if (meetingItem == null) {
            Logger2.error(TAG, "onClickInvite, meetingInfo is null");
            return;
        }
        final String joinMeetingUrlForInvite = meetingItem.getJoinMeetingUrlForInvite();
        // The meeting item's join URL is passed through ConfHelper2 together with the context, and
        // the result is used in every invite text and in the sheet.
        String joinMeetingUrl = ConfHelper2.getInviteJoinUrl(getContext(), joinMeetingUrlForInvite);
        final long meetingNumber = meetingItem.getMeetingNumber();
        final String password = meetingItem.getPassword();
        final String rawMeetingPassword = defaultConfContext.getRawMeetingPassword();
        // The two keys fill the placeholders of the SMS invite template string.
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("joinMeetingUrl", joinMeetingUrl);
        hashMap.put("meetingId", String.valueOf(meetingNumber));
        final String smsInviteText = new TemplateFormatter(this.getString(R.string.zm_msg_sms_invite_in_meeting)).format(hashMap);
        String inviteEmailSubject = meetingItem.getInviteEmailSubject();
        final String inviteEmailContent = meetingItem.getInviteEmailContent();
        // Without a current user the screen name passed to the generator is an empty string.
        final CmmUser myself = ZmPListMultiInstHelper.getInstance().getSettingsByScene().getMyself();
        String screenName;
        if (myself != null) {
            screenName = myself.getScreenName();
        } else {
            screenName = "";
        }
        // These start as the meeting item's texts and the formatted SMS template, and the
        // generator may replace each of them.
        String emailSubject = inviteEmailSubject;
        String emailContent = inviteEmailContent;
        String smsContent = smsInviteText;
        // The generator class is configurable; its non-empty texts replace the defaults
        final String generatorClassName = ResourcesUtils.getString(this.getActivity(), R.string.zm_config_invite_content_generator);
        try {
            // A missing or unloadable class, a failed cast or an exception from any generator call
            // lands in the catch. Replacements applied before the failure are kept and the rest
            // stay at their defaults.
            final InviteContentGenerator inviteContentGenerator = (InviteContentGenerator)Class.forName(generatorClassName).newInstance();
            final String genEmailTopic = inviteContentGenerator.genEmailTopic(this.getContext(), meetingNumber, joinMeetingUrl, screenName, password, rawMeetingPassword);
            if (!StringUtils.isEmptyOrNull(genEmailTopic)) {
                emailSubject = genEmailTopic;
            }
            final String genEmailContent = inviteContentGenerator.genEmailContent(this.getContext(), meetingNumber, joinMeetingUrl, screenName, password, rawMeetingPassword);
            if (!StringUtils.isEmptyOrNull(genEmailContent)) {
                emailContent = genEmailContent;
            }
            final String genSmsContent = inviteContentGenerator.genSmsContent(this.getContext(), meetingNumber, joinMeetingUrl, screenName, password, rawMeetingPassword);
            if (!StringUtils.isEmptyOrNull(genSmsContent)) {
                smsContent = genSmsContent;
            }
        }
        catch (Exception ex) {
            Logger2.logThrowable(ZmMultiTaskPListFragment.TAG, ex, null);
        }
        // Only the subject gets a resource fallback when it is empty or null. Email and SMS
        // content are passed on as they stand.
        if (StringUtils.isEmptyOrNull(emailSubject)) {
            inviteEmailSubject = this.getResources().getString(R.string.zm_title_invite_email_topic);
        }
        else {
            inviteEmailSubject = emailSubject;
        }
        // Request codes 3001, 3002 and 3003 are the ones onDestroy finishes if the activity is
        // finishing.
        PListInviteActionSheet.show(this.getFragmentManager(), inviteEmailSubject, emailContent, smsContent, joinMeetingUrl, meetingNumber, password, rawMeetingPassword, 3001, 3002, 3003);
        TrackingHelper.trackInviteSheetShown();
    }

    private void onMoreClicked() {
        // User id 0 is passed, so the more sheet is opened without a specific participant.
        showMoreActions(0);
    }

    private void onMuteAllClicked() {
        TrackingHelper.trackMuteAll(true);
        TrackingHelper.trackEvent(199, 88);
        // The sheet is shown through this fragment's own fragment manager, and onRoleChanged
        // dismisses it there.
        PListMuteAllBottomSheet.show(this.getFragmentManager());
    }

    /**
     * If the list has no rows or the box is empty, search is reset and the full list is refreshed.
     * Otherwise the filter stays, so results typed before closing the keyboard remain visible.
     */
    private void onKeyboardClosed() {
        if (searchEdit == null || recyclerView == null) {
            return;
        }
        keyboardOpen = false;
        if (this.recyclerView.getChildCount() == 0 || searchEdit.getText().length() == 0) {
            searchEdit.setText("");
            searchMode = false;
            recyclerView.refreshList(true);
            recyclerView.requestFocus();
        }
        // Clearing the foreground is scheduled whether or not search was reset.
        handler.removeCallbacks(clearForegroundRunnable);
        handler.postDelayed(clearForegroundRunnable, BusinessConfig.MAX_BATCH_SIZE);
    }

    /**
     * Enters search mode as the keyboard opens and refreshes the list with false instead of true,
     * the flag clearSearch and onKeyboardClosed use when leaving search.
     */
    private void onKeyboardOpen() {
        if (this.searchEdit == null || this.recyclerView == null || this.listContainer == null) {
            return;
        }
        this.searchEdit.requestFocus();
        this.searchMode = true;
        this.recyclerView.refreshList(false);
        this.keyboardOpen = true;
    }

    /**
     * Shows the soft keyboard and enters search mode. It returns true even when the views are
     * missing and nothing was done.
     */
    private boolean onSearchRequested() {
        if (getView() == null || this.recyclerView == null || this.listContainer == null || this.searchEdit == null) {
            return true;
        }
        KeyboardUtils.showSoftInput(getActivity(), this.searchEdit);
        this.searchMode = true;
        this.recyclerView.refreshList(false);
        this.searchEdit.requestFocus();
        return true;
    }

    /**
     * The emoji refresh is skipped until both the current user and the conference status object
     * are available.
     */
    private void onSettingsChanged() {
        if (ZmPListMultiInstHelper.getInstance().getSettingsByScene().getMyself() == null) {
            return;
        }
        if (ZmPListMultiInstHelper.getInstance().getSettingsByScene().getConfStatusObj() == null) {
            return;
        }
        scheduleEmojiRefresh();
    }

    // Refreshes the emoji counts now and once more after a delay
    private void scheduleEmojiRefresh() {
        // Removing first cancels both the immediate and the delayed run left by a previous call,
        // so at most one of each is pending. The second run comes 10.5 seconds later.
        handler.removeCallbacks(emojiRefreshRunnable);
        handler.post(emojiRefreshRunnable);
        handler.postDelayed(emojiRefreshRunnable, 10500L);
    }

    /**
     * Updates title, list and search bar, then buttons and then the clear button. It is the common
     * result of immediate refreshes, the throttled refresh and large batched user events.
     */
    private void refreshAll() {
        updateTitle();
        updateButtonVisibility();
        updateClearButton();
    }

    private void updateCoachMark() {
        // Reads the coach-mark visibility with argument 1 and passes it to the meeting service.
        // Nothing happens if that service is not registered.
        boolean visible = MeetingSDKMgr.INSTANCE.getSdkContainer().getUniversalUi().getParticipantListUi().isPlistCoachMarkVisible(1);
        Logger2.debug(TAG, "[setPlistCoachMark()]" + visible);
        IZmMeetingService iZmMeetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (iZmMeetingService != null) {
            iZmMeetingService.setPListNewCoHostAbilitiesTipVisibility(visible);
        }
    }

    /**
     * A host or co-host gets Cancel and Unlock meeting buttons, everyone else a single OK button.
     * The dialog is cancelable in both cases.
     */
    private void showLockedMeetingDialog() {
        final ZmDialog.ZmAlertDialogBuilder messageBuilder = new ZmDialog.ZmAlertDialogBuilder(this.getActivity()).setMessage(R.string.zm_msg_cannot_invite_for_meeting_is_locked);
        boolean isHostOrCoHost = false;
        final ZmDialog.ZmAlertDialogBuilder builder = messageBuilder.setCancelable(true);
        final CmmUser myself = ZmPListMultiInstHelper.getInstance().getSettingsByScene().getMyself();
        if (myself != null && (myself.isHost() || myself.isCoHost())) {
            isHostOrCoHost = true;
            builder.setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialogInterface, final int n) {
                }
            }).setPositiveButton(R.string.zm_mi_unlock_meeting, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialogInterface, final int n) {
                    // The time is recorded before the unlock command is sent, so the lock-change
                    // event that follows falls inside onConfLockChanged's five-second window.
                    lastUnlockTime = System.currentTimeMillis();
                    ZmPListMultiInstHelper.getInstance().getDefaultSettings().sendUnLockMeetingCmd();
                }
            });
        }
        else {
            builder.setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialogInterface, final int n) {
                }
            });
        }
        final ZmDialog dialog = builder.create();
        // Resets the held dialog on any dismissal, including the cancel from onRoleChanged.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(final DialogInterface dialogInterface) {
                currentDialog = null;
            }
        });
        dialog.show();
        // Only the host's dialog is kept so it can be closed when the role changes
        if (isHostOrCoHost) {
            currentDialog = dialog;
        }
    }

    /**
     * The actions panel is hidden only when mute-all, invite and more are all hidden. hidden
     * starts true and any button that becomes visible sets it to false.
     */
    private void updateButtonVisibility() {
        if (muteAllButton == null || inviteButton == null || moreButton == null || actionsPanel == null) {
            return;
        }

        boolean hidden = true;
        final CmmUser myself = ZmPListMultiInstHelper.getInstance().getSettingsByScene().getMyself();
        // Mute-all needs a current user who is host, co-host or breakout moderator, and mute-all
        // must not be disabled.
        if (myself == null || ConfHelper2.isMuteAllDisabled() || (!myself.isHost() && !myself.isCoHost() && !myself.isBOModerator())) {
            muteAllButton.setVisibility(View.GONE);

        } else {
            muteAllButton.setVisibility(View.VISIBLE);
            hidden = false;
        }

        if (!PListUIHelper.isInviteEnabled()) {
            inviteButton.setVisibility(View.GONE);
        } else {
            // updateInviteButton may still hide the button, so hidden stays true only if it
            // reports hidden and mute-all was hidden too. For example, mute-all hidden with invite
            // visible gives false.
            hidden = updateInviteButton() && hidden;
        }

        if (PListMoreActionSheet.hasAnyAction()) {
            moreButton.setVisibility(View.VISIBLE);
            hidden = false;
        } else {
            moreButton.setVisibility(View.GONE);
        }

        // For example, with no host role, invite disabled and no more actions, the whole panel is
        // GONE.
        actionsPanel.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    private void updateClearButton() {
        if (clearSearchView != null && this.searchEdit != null) {
            // The clear button shows only while the box holds at least one character.
            clearSearchView.setVisibility(searchEdit.getText().length() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    private void updateSearchBarVisibility() {
        final int participantCount = ConfHelper2.getParticipantCount();
        if (searchBar != null) {
            // The search bar appears from 9 participants upward. With 8 or fewer it is hidden.
            if (participantCount > 8) {
                searchBar.setVisibility(View.VISIBLE);
            } else {
                this.searchBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Updates the top bar title, refreshes the list unless a search is in progress, and recomputes
     * search bar visibility from the participant count.
     */
    private void updateTitle() {
        Logger2.debug(TAG, " updateTitle");
        if (topbar != null) {
            topbar.updateTitle();
        }
        if (recyclerView != null && !searchMode) {
            recyclerView.refreshList(true);
        }
        updateSearchBarVisibility();
    }

    @Override
    public void HideDialog(int dialogType, ConfAppProtos.UuiConfUserKeyProto userKey) {

        Logger2.debug(TAG, "[HideDialog()] dialogType = " + dialogType + ", ");
        ConfAppProtos.UuiGrantCoOwnerDataProto grantCoOwnerDialogData = MeetingSDKMgr.INSTANCE.getSdkContainer().getUniversalUi().getCoOwnerUi().getCoOwnerData(dialogType, userKey);
        Logger2.debug(TAG, "[HideDialog()] grantCoOwnerDialogData = " + grantCoOwnerDialogData);
        ZmRoleChangeBottomSheetFragment.dismissByType(this.getChildFragmentManager(), dialogType);
        ZmRoleChangeDialog.dismiss(this.getChildFragmentManager(), dialogType);
    }

    @Override
    public void OnDialogUpdated(int dialogType, ConfAppProtos.UuiConfUserKeyProto userKey) {

        Logger2.debug(TAG, "[OnDialogUpdated()] dialogType = " + dialogType);
        String zmRoleChangeBottomSheetFragmentTag = ZmRoleChangeBottomSheetFragment.getFragmentTag(dialogType);
        Fragment fragmentByTag = this.getChildFragmentManager().findFragmentByTag(zmRoleChangeBottomSheetFragmentTag);
        String zmRoleChangeDialogTag = ZmRoleChangeDialog.buildTag(dialogType);
        Fragment fragmentByTag2 = this.getChildFragmentManager().findFragmentByTag(zmRoleChangeDialogTag);
        // An update happens when a bottom sheet or a dialog exists for this type. canGrant then
        // picks which of the two gets the new data. If neither exists, nothing is updated.
        if (fragmentByTag != null || fragmentByTag2 != null) {
            ConfAppProtos.UuiGrantCoOwnerDataProto grantCoOwnerDialogData = MeetingSDKMgr.INSTANCE.getSdkContainer().getUniversalUi().getCoOwnerUi().getCoOwnerData(dialogType, userKey);
            Logger2.debug(TAG, "[OnDialogUpdated()] grantCoOwnerDialogData = " + grantCoOwnerDialogData);
            boolean canGrant = grantCoOwnerDialogData.getCanGrant();
            Logger2.debug(TAG, "[OnDialogUpdated()] canGrant = " + canGrant);
            if (canGrant) {
                if (fragmentByTag instanceof ZmRoleChangeBottomSheetFragment) {
                    ((ZmRoleChangeBottomSheetFragment)fragmentByTag).updateData(dialogType, userKey.toByteArray());
                }
            }
            else if (fragmentByTag2 instanceof ZmRoleChangeDialog) {
                ((ZmRoleChangeDialog)fragmentByTag2).updateData(dialogType, userKey.toByteArray());
            }
            return;
        }
        Logger2.debug(TAG, "[OnDialogUpdated()] fragment is null");
    }

    @Override
    public void OnPlistCoachMarkVisibilityUpdated(int type) {
        Logger2.debug(TAG, "[OnPlistCoachMarkVisibilityUpdated] type = " + type);
        updateCoachMark();
    }

    /**
     * The delay uses integer division. For example, 2,000 users at or above the threshold delay
     * the refresh by 200 ms. Each new request removes the pending one, so a burst of requests
     * collapses into a single refreshAll after the last one.
     */
    public void requestRefresh(final boolean immediate) {
        final int userCount = ConfHelper2.getConfUserCount();
        // In large meetings a non-forced refresh is delayed in proportion to the user count
        if (!immediate && userCount >= AppFeatureHelper.getLargeMeetingThreshold()) {
            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, (long)(userCount / 10));
            return;
        }
        refreshAll();
    }

    @Override
    public void ShowDialog(int dialogType, ConfAppProtos.UuiConfUserKeyProto userKey) {
        Logger2.debug(TAG, "[ShowDialog()] dialogType = " + dialogType);
        ConfAppProtos.UuiGrantCoOwnerDataProto grantCoOwnerDialogData = MeetingSDKMgr.INSTANCE.getSdkContainer().getUniversalUi().getCoOwnerUi().getCoOwnerData(dialogType, userKey);
        Logger2.debug(TAG, "[ShowDialog()] grantCoOwnerDialogData = " + grantCoOwnerDialogData);
        boolean canGrant = grantCoOwnerDialogData.getCanGrant();
        Logger2.debug(TAG, "[ShowDialog()] canGrant = " + canGrant);
        if (canGrant) {
            ZmRoleChangeBottomSheetFragment.showByType(this.getChildFragmentManager(), dialogType, userKey.toByteArray());
        }
        else {
            ZmRoleChangeDialog.show(this.getChildFragmentManager(), dialogType, userKey.toByteArray());
        }
    }

    /**
     * Forwards the declined user id to the promote fragment, if one exists.
     */
    public void onPromoteDeclined(final long userId) {
        if (promoteFragment != null) {
            promoteFragment.onPromotePanelistDeclined(userId);
        }
    }

    @Override
    public void notifyContainerStateChanged(@NonNull final ZmMultitaskingContainerStateEnum screenState) {
        if (bottomPanel == null) {
            return;
        }

        Logger2.debug(TAG, " notifyContentContainerBottomSheetStateChanged screenState==" + screenState);
        if (screenState == ZmMultitaskingContainerStateEnum.FULL_SCREEN ||
                screenState == ZmMultitaskingContainerStateEnum.HALF_SCREEN) {

            bottomPanel.setVisibility(View.VISIBLE);
        } else {
            bottomPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Reached through the EventTaskManager task posted from handleConfEvent. It first recomputes
     * the buttons, since invite availability depends on the lock.
     */
    protected void onConfLockChanged() {
        updateButtonVisibility();
        // The promote fragment is told only when the meeting is now unlocked.
        if (promoteFragment != null && ZmPListMultiInstHelper.getInstance().getDefaultSettings().isConfUnLocked()) {
            promoteFragment.onConfLockStatusChanged();
        }
        // Reopen the invite flow if the meeting was unlocked from the locked-meeting dialog just before
        if (Math.abs(System.currentTimeMillis() - lastUnlockTime) < 5000L && ZmPListMultiInstHelper.getInstance().getDefaultSettings().isConfUnLocked()) {
            onInviteClicked();
        }
    }

    /**
     * Mute-all, invite and clear-search are matched by view id, while the more button is matched
     * by reference.
     */
    public void onClick(final View view) {
        final int id = view.getId();
        if (id == R.id.btnMuteAll) {
            onMuteAllClicked();
            return;
        }
        if (id == R.id.btnInvite) {
            onInviteClicked();
            return;
        }
        if (id == R.id.btnClearSearchView) {
            clearSearch();
            return;
        }
        if (view == moreButton) {
            onMoreClicked();
        }
    }

    /**
     * Binds the views, attaches the click listeners, sets up search, computes the initial button
     * visibility and restores the searching flag. initViewModel runs last, so the observers only
     * fire once every view field is assigned.
     */
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(R.layout.zm_multi_plist_screen, viewGroup, false);
        (promoteFragment = new PromoteOrDowngradeMockFragment(this)).onCreateView(bundle);
        recyclerView = (ZmPListRecyclerView)inflate.findViewById(R.id.plistView);
        muteAllButton = (Button)inflate.findViewById(R.id.btnMuteAll);
        inviteButton = (Button)inflate.findViewById(R.id.btnInvite);
        moreButton = (View)inflate.findViewById(R.id.btnMore);
        searchEdit = (EditText)inflate.findViewById(R.id.edtSearch);
        clearSearchView = (View)inflate.findViewById(R.id.btnClearSearchView);
        listContainer = inflate.findViewById(R.id.listContainer);
        searchBar = (View)inflate.findViewById(R.id.panelSearchBar);
        actionsPanel = inflate.findViewById(R.id.panelActions);
        bottomPanel = inflate.findViewById(R.id.panelBottom);
        emojiCountsPanel = (ZmPListEmojiReactionCountsPanel)inflate.findViewById(R.id.emojiCounts);
        if (muteAllButton != null) {
            muteAllButton.setOnClickListener((View.OnClickListener)this);
        }
        if (inviteButton != null) {
            inviteButton.setOnClickListener((View.OnClickListener)this);
        }
        if (moreButton != null) {
            moreButton.setOnClickListener((View.OnClickListener)this);
        }
        if (clearSearchView != null) {
            clearSearchView.setOnClickListener((View.OnClickListener)this);
        }
        setupSearch();
        updateButtonVisibility();
        final Resources resources = this.getResources();
        dimmedForeground = (Drawable)new ColorDrawable(resources.getColor(R.color.zm_dimmed_forground));
        // Only the flag is restored here. Reopening search waits until onResume, when the keyboard
        // can be shown.
        if (bundle != null) {
            searching = bundle.getBoolean(SEARCHING_STATE_KEY);
        }
        else {
            searching = false;
        }
        this.initViewModel();
        return inflate;
    }

    /**
     * Unregisters from the SDK observables again, in case onPause did not run, and detaches the
     * view model from this lifecycle.
     */
    public void onDestroy() {
        super.onDestroy();
        final MeetingSDKMgr instance = MeetingSDKMgr.INSTANCE;
        instance.getContainerApi().getUniversalUiCallbackObservable().unobserve(this);
        instance.getContainerApi().getUniversalUiStateObservable().unobserve(this);
        if (this.viewModel != null) {
            this.getLifecycle().removeObserver(this.viewModel);
        }
        final Activity activity = this.getActivity();
        // When the activity is finishing, activities started with the invite request codes are
        // finished as well.
        if (activity != null && activity.isFinishing()) {
            activity.finishActivity(3001);
            activity.finishActivity(3002);
            activity.finishActivity(3003);
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
        Logger2.debug(ZmMultiTaskPListFragment.TAG, "onDestroyView");
        // Removes every pending runnable so none runs against views of a destroyed layout. topbar
        // is dropped because it belongs to that view.
        this.handler.removeCallbacksAndMessages(null);
        this.topbar = null;
    }

    /**
     * Any editor action from the search box hides the keyboard and is consumed. Actions from other
     * views are not handled.
     */
    public boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent) {
        if (textView.getId() == R.id.edtSearch) {
            KeyboardUtils.hideSoftInput(this.getActivity(), this.searchEdit);
            return true;
        }
        return false;
    }

    /**
     * Each call builds a new top bar and replaces the one kept for updateTitle.
     */
    public TopBarView onGetTopbarView(final Context context) {
        this.topbar = new ZmPListMultitaskingTopbar(context);
        return (TopBarView)this.topbar;
    }

    /**
     * Stops SDK callbacks while paused. onResume registers again.
     */
    public void onPause() {
        super.onPause();
        final MeetingSDKMgr instance = MeetingSDKMgr.INSTANCE;
        instance.getContainerApi().getUniversalUiCallbackObservable().unobserve(this);
        instance.getContainerApi().getUniversalUiStateObservable().unobserve(this);
    }

    /**
     * Refreshes immediately and schedules emoji refreshes. It then either reopens a restored
     * search or runs the keyboard-closed reset, and registers for SDK callbacks only after that.
     */
    public void onResume() {
        super.onResume();
        this.requestRefresh(true);
        this.scheduleEmojiRefresh();
        // The flag is cleared before use, so a restored search is reopened once and later resumes
        // take the keyboard-closed path.
        if (this.searching) {
            this.searching = false;
            this.onSearchRequested();
        }
        else {
            this.onKeyboardClosed();
        }
        if (this.callback != null) {
            this.callback.enter();
        }
        final MeetingSDKMgr instance = MeetingSDKMgr.INSTANCE;
        instance.getContainerApi().getUniversalUiCallbackObservable().observe(this);
        instance.getContainerApi().getUniversalUiStateObservable().observe(this);
        this.updateCoachMark();
    }

    public void onSaveInstanceState(final Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saves whether a search with text was active, so a recreated fragment can reopen it on
        // resume.
        bundle.putBoolean(ZmMultiTaskPListFragment.SEARCHING_STATE_KEY, this.isSearchActive());
        if (this.promoteFragment != null) {
            this.promoteFragment.onSaveInstanceState(bundle);
        }
    }

    /**
     * Called when the soft keyboard opens, and enters search mode through onKeyboardOpen.
     */
    public void onSofKeyboardOpen() {
        Logger2.debug(ZmMultiTaskPListFragment.TAG, "onKeyboardOpen: ");
        this.onKeyboardOpen();
    }

    /**
     * Called when the soft keyboard closes, and runs the same reset path as onResume.
     */
    public void onSoftKeyboardClosed() {
        Logger2.debug(ZmMultiTaskPListFragment.TAG, "onSoftKeyboardClosed: ");
        this.onKeyboardClosed();
    }

    public void onStop() {
        super.onStop();
    }

    /**
     * Recomputes title and buttons for the current user's role and closes UI the user may no
     * longer use.
     */
    public void onRoleChanged() {
        final CmmUser myself = ZmPListMultiInstHelper.getInstance().getSettingsByScene().getMyself();
        final boolean isHost = myself != null && myself.isHost();
        final boolean isCoHost = myself != null && myself.isCoHost();
        this.updateTitle();
        this.updateButtonVisibility();
        // Only the host's locked-meeting dialog is held, so losing both host and co-host closes
        // it. No other dialog is affected here.
        if (!isHost && !isCoHost && this.currentDialog != null && this.currentDialog.isShowing()) {
            this.currentDialog.cancel();
        }
        if (!isHost && !isCoHost) {
            PListMuteAllBottomSheet.dismissSheet(this.getFragmentManager());
        }
        final FragmentManager fragmentManager = this.getFragmentManager();
        // While participants may not rename themselves, an open rename dialog is dismissed. The
        // same check runs for conference command 170.
        if (fragmentManager != null && !ZmPListMultiInstHelper.getInstance().getDefaultSettings().isAllowParticipantRename()) {
            final ChangeScreenNameDialog changeScreenNameDialog = (ChangeScreenNameDialog)fragmentManager.findFragmentByTag(ChangeScreenNameDialog.class.getName());
            if (changeScreenNameDialog != null) {
                changeScreenNameDialog.dismiss();
            }
        }
        // A single emoji refresh is posted, without the delayed second run that
        // scheduleEmojiRefresh adds.
        handler.post(emojiRefreshRunnable);
    }

    @Override
    public void setCallback(ContainerStateController callback) {
        this.callback = callback;
    }

    public void promoteOrDowngrade(final PromoteOrDowngradeItem promoteOrDowngradeItem) {
        if (promoteFragment != null) {
            promoteFragment.promoteOrDowngrade(promoteOrDowngradeItem);
        }
    }

    /**
     * The sheet opens only when the host activity is a ZMActivity. Otherwise the click is not
     * tracked and nothing opens.
     */
    private void showMoreActions(final int userId) {
        final FragmentActivity activity = this.getActivity();
        if (activity instanceof ZMActivity) {
            TrackingHelper.trackEvent(195, 88);
            PListUIHelper.showMoreActionSheet((ZMActivity)activity, userId);
        }
    }

    /**
     * Returns true for each command it handles and false for any other.
     */
    private boolean handleConfEvent(ConfStatusData confStatusData) {
        int event = confStatusData.getCmd();
        if (event == 3) {
            // The lock change is not handled directly: a named task is posted to the
            // EventTaskManager, and when it runs it calls onConfLockChanged on its target if that
            // target is this fragment type.
            EventTaskManager eventTaskManager = getEventTaskManager();
            if (eventTaskManager != null) {
                eventTaskManager.post(("sinkConfLockStatusChanged"), (new EventTask(("sinkConfLockStatusChanged")) {
                    public void run(@NonNull EventTarget obj) {
                        if (obj instanceof ZmMultiTaskPListFragment) {
                            ((ZmMultiTaskPListFragment)obj).onConfLockChanged();
                        }
                    }
                }));
            }
            return true;
        } else if (event == 113) {
            updateTitle();
            return true;
        } else if (event == 291) {
            updateTitle();
            return true;
        } else if (event == 95) {
            updateButtonVisibility();
            return true;
        } else if (event == 170) {
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null && !ZmPListMultiInstHelper.getInstance().getDefaultSettings().isAllowParticipantRename()) {
                ZMDialogFragment zMDialogFragment = (ChangeScreenNameDialog) fragmentManager.findFragmentByTag(ChangeScreenNameDialog.class.getName());
                if (zMDialogFragment != null) {
                    zMDialogFragment.dismiss();
                }
            }
            return true;
        } else if (event == 190) {
            updateTitle();
            return true;
        } else if (event == 215) {
            updateTitle();
            return true;
        } else if (event != 120) {
            return false;
        } else {
            handler.post(emojiRefreshRunnable);
            return true;
        }
    }

    /**
     * Dispatch ids 1, 29 and 53 refresh the UI for a role change. The result is true for every id.
     */
    private boolean handleUserEvent(int dispatchId) {

        if (dispatchId == 1 || dispatchId == 29 || dispatchId == 53) {
            onRoleChanged();
        }
        return true;
    }

    /**
     * isPromote selects the promote or demote result. The value is narrowed to int for both calls. A value
     * of 0 scrolls to the current user, and scrollToItem ignores negative ids.
     */
    public void onPromotionResult(ConfStatusData confStatusData, boolean isPromote) {
        if (promoteFragment != null) {
            if (isPromote) {
                promoteFragment.onPromotePanelistResult((int) confStatusData.getValue());
            } else {
                promoteFragment.onDePromotePanelist((int) confStatusData.getValue());
            }
            if (confStatusData.getValue() == 0) {
                scrollToItem(promoteFragment.getCurUserId());
            }
        }
    }

    /**
     * Posting defers the work to a later handler message, after the current observer callback has
     * returned. The list is asked to lay out again before the title and list refresh.
     */
    private void refreshListAfterLayout(int confInstType, int userEventType, List<ZmConfUserEventInfo> list) {
        handler.post(new Runnable() {
            public void run() {
                if (recyclerView != null) {
                    recyclerView.requestLayout();
                }
                updateTitle();
            }
        });
    }

    /**
     * Reads the box text when it runs rather than when it was posted, so only the latest text is
     * filtered.
     */
    private Runnable searchRunnable = new Runnable() {
        public void run() {
            String charSequence = searchEdit.getText().toString();
            recyclerView.filter(charSequence);
        }
    };

    /**
     * Removes any foreground drawable from the list container. It is scheduled after the delay
     * whenever search is left or the keyboard closes.
     */
    private Runnable clearForegroundRunnable = new Runnable() {
        public void run() {
            listContainer.setForeground(null);
        }
    };

    /**
     * Refreshes the emoji reaction counts panel when it exists. It is posted directly or through
     * scheduleEmojiRefresh.
     */
    private Runnable emojiRefreshRunnable = new Runnable() {
        public void run() {
            ZmPListEmojiReactionCountsPanel zmPListEmojiReactionCountsPanel = emojiCountsPanel;
            if (zmPListEmojiReactionCountsPanel != null) {
                zmPListEmojiReactionCountsPanel.refresh();
            }
        }
    };

    /**
     * The delayed refresh used by requestRefresh for large meetings. It is removed before each
     * repost, so only the last request runs.
     */
    private Runnable refreshRunnable = new Runnable() {
        public void run() {
            refreshAll();
        }
    };
}

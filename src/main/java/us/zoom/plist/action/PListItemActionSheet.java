/*
 * Shows an action sheet for one participant: a header with their screen name, an optional
 * verified-identity panel with an avatar, and a menu of PListActionItem entries built by
 * PListActionUtils. showSheet builds the action list once and shows the sheet only when that list
 * is non-empty, passing the scene id, user id and in-GR state as fragment arguments. onViewCreated
 * reads these back into fields, binds the views and subscribes to the activity-scoped
 * ZmPlistViewModel. Each observer filters its event by type and by whether it concerns the shown
 * user, then either calls refresh, which rebuilds the header and the menu, or dismisses the sheet.
 */
package us.zoom.plist.action;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.adapter.ZmBaseMenuActionSheetAdapter;
import com.belrozo.videobox.confapp.CmmConfStatus;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.plist.ZmPListMultiInstHelper;
import com.belrozo.videobox.conference.context.eventmodule.ZmConfUserEventInfo;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.model.data.ChatMessage;
import com.belrozo.videobox.conference.model.data.ConfStatusData;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.jni.confinst.IConfStatus;
import com.belrozo.videobox.utils.BrowserUtils;
import com.belrozo.videobox.utils.MeetingCommonUtils;
import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.PListActionItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.plist.model.UserEventListEvent;
import us.zoom.plist.model.UserIdListEvent;
import us.zoom.plist.model.UserListChangedEvent;
import us.zoom.plist.model.UserStatusEvent;
import us.zoom.plist.model.ZmPlistViewModel;
import us.zoom.plist.utils.PListActionUtils;
import us.zoom.share.base.ShareBaseSingleton;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZmBaseActionSheet;
import us.zoom.uicommon.model.ParticipantActionItem;
import us.zoom.videomeetings.R;

/**
 * The ActionSheet that shows actions coming from applying PListActions to an PListItem
 * This sheet shows PListItem data like image and screen name along with the list of actions.
 */
public class PListItemActionSheet extends ZmBaseActionSheet {

    private static final String TAG = "PListItemActionSheet";

    /**
     * Lists flagged isAll, or with more entries than this, are not scanned user by user; the sheet
     * just refreshes. For example, 101 ids cause an immediate refresh, while 100 ids are scanned
     * for a match.
     */
    private static final int MAX_USER_LIST_SIZE = 100;
    private static final int LARGE_LIST_LIMIT = 200;

    /**
     * Argument keys written by showSheet and read back in onViewCreated. Both sides must use the
     * same keys and the same types: long, long and int.
     */
    protected static final String CURRENT_ID_KEY = "currentId";
    protected static final String USER_ID_KEY = "userId";
    protected static final String IS_USER_IN_GR_KEY = "isUserInGR";

    /**
     * These stay 0 until onViewCreated fills them from the arguments. If the arguments are
     * missing, sheetUserId stays 0 and onResume dismisses the sheet. userInGrState goes to
     * performAction and is the first argument of several isSameUser comparisons.
     */
    private long currentSceneId;
    private long sheetUserId;
    private int userInGrState;

    private AvatarView avatarView;
    private TextView headerTextView;
    private View idpVerifyPanel;
    private View idpVerifyLoadingPanel;
    private View idpVerifyInfoPanel;
    private TextView idpVerifyTypeText;
    private TextView idpVerifyEmailText;
    private TextView idpVerifyDomainText;
    private TextView learnMoreButton;
    /**
     * Assigned in observeViewModel and scoped to the host activity, so other fragments of the same
     * activity asking for ZmPlistViewModel get this same instance.
     */
    private ZmPlistViewModel viewModel;

    public PListItemActionSheet() {
        // Lets the user close the sheet with back or an outside tap, without any action being
        // taken.
        setCancelable(true);
    }

    @Override
    protected int onGetlayout() {
        return R.layout.zm_plist_item_action_sheet;
    }

    @Override
    protected void initDataSet() {
        // Without a context no adapter is created, and setData then does nothing because it checks
        // mMenuAdapter for null, so the menu stays empty.
        Context context = getContext();
        if (context == null) {
            return;
        }
        mMenuAdapter =
                new ZmBaseMenuActionSheetAdapter<>(context);
    }

    @Override
    public boolean onActionClick(Object data) {
        if (!(data instanceof PListActionItem)) {
            return false;
        }
        PListActionItem actionItem = (PListActionItem) data;
        return actionItem.performAction(ParticipantActionItem.ParticipantActionFromType.PLIST, this, userInGrState,
                sheetUserId, currentSceneId);
    }

    @Nullable
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // A positive sheetUserId means onViewCreated read a user from the arguments, so the header
        // and menu are rebuilt to catch changes made while paused. A value of 0 or less means no
        // user, so the sheet closes.
        if (sheetUserId > 0) {
            refresh();
        } else {
            dismiss();
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        Bundle args = getArguments();
        // Without arguments or an activity the method returns before binding and observing, and
        // the fields keep 0. onResume then dismisses the sheet.
        if (args == null || activity == null) {
            return;
        }
        currentSceneId = args.getLong(CURRENT_ID_KEY);
        sheetUserId = args.getLong(USER_ID_KEY);
        userInGrState = args.getInt(IS_USER_IN_GR_KEY);
        // The fields must be set first, because bindViews calls updateHeader and
        // updateIdpVerifyView, which look up sheetUserId. Observers come last so their handlers
        // find the views already bound.
        bindViews(view);
        observeViewModel();
    }

    // --- Internal updates --- //

    public void refresh() {
        // Updates the header first, then rebuilds the menu. The menu needs the activity as a
        // context for the tablet check, so it is skipped when the sheet is detached.
        updateHeader();
        if (getActivity() != null) {
            setData(getActivity());
        }
    }

    @Override
    protected void setData(Context context) {
        if (mMenuAdapter != null) {
            // The isWebinar flag is read from the poll controller's isShareLocked on every
            // rebuild. The action list is built fresh each time, using the real tablet flag from
            // the context.
            boolean isWebinar = ShareBaseSingleton.INSTANCE.getDi().getPollController().isShareLocked();
            ArrayList<PListActionItem> actionItems = PListActionUtils.buildActionItems(userInGrState, currentSceneId,
                    sheetUserId, ZmDeviceUtils.isTabletNew(context), isWebinar,
                    ParticipantActionItem.ParticipantActionFromType.PLIST);
            mMenuAdapter.setData(actionItems);
        }
    }

    // --- Public API --- //

    public static void showSheet(FragmentManager fragmentManager, long currentSceneId,
                                 long sheetUserId, int userInGrState) {
        // The base class decides by the tag whether the sheet may be shown; when it refuses,
        // nothing is created or shown.
        if (!ZmBaseActionSheet.shouldShow(fragmentManager, "PListItemActionSheet", null)) {
            return;
        }
        final PListItemActionSheet actionSheet = new PListItemActionSheet();
        boolean isWebinar = ShareBaseSingleton.INSTANCE.getDi().getPollController().isShareLocked();
        // The list is built once up front, with the tablet flag false, only to check for
        // emptiness, so no sheet ever opens with an empty menu. The real list is built again in
        // setData.
        if (PListActionUtils.buildActionItems(userInGrState, currentSceneId,
                sheetUserId, false, isWebinar,
                ParticipantActionItem.ParticipantActionFromType.PLIST).isEmpty()) {
            return;
        }
        Bundle args = new Bundle();
        args.putLong(CURRENT_ID_KEY, currentSceneId);
        args.putLong(USER_ID_KEY, sheetUserId);
        args.putInt(IS_USER_IN_GR_KEY, userInGrState);
        actionSheet.setArguments(args);
        // showNow commits the fragment transaction at once, so a following
        // dismissSheet(fragmentManager) with the same tag can find the sheet.
        actionSheet.showNow(fragmentManager, "PListItemActionSheet");
    }

    /**
     * true closes the sheet; false rebuilds it in place with refresh.
     */
    public void handleDismissOrRefresh(boolean dismiss) {
        if (dismiss) {
            dismiss();
        } else {
            refresh();
        }
    }

    public void dismissSheet() {
        dismiss();
    }

    /**
     * Closes the sheet found under the same tag that showSheet uses, and returns the base class's
     * result.
     */
    public static boolean dismissSheet(FragmentManager fragmentManager) {
        return ZmBaseActionSheet.dismiss(fragmentManager, "PListItemActionSheet");
    }

    /**
     * Checks whether a conf event type can lead to a refresh or dismiss of this sheet.
     * Type 30 is always actionable; a fixed set of other types is not.
     *
     * @param eventType The event type to check
     * @return If the event can lead up to a PList change
     */
    protected boolean isActionableEvent(int eventType) {
        // Every type outside the listed set counts as actionable, including types not named
        // anywhere here. For example, 13 returns false, while 30 and an unlisted 5 both return
        // true.
        if (eventType == 30) {
            return true;
        }
        return !(eventType == 13 || eventType == 16 || eventType == 19 || eventType == 20 ||
                eventType == 22 || eventType == 48 || eventType == 44 || eventType == 43
                || eventType == 32 || eventType == 33);
    }

    // --- Bindings --- //

    private void bindViews(View rootView) {
        avatarView = rootView.findViewById(R.id.avatarView);
        headerTextView = rootView.findViewById(R.id.header);
        idpVerifyPanel = rootView.findViewById(R.id.panelIdpVerify);
        idpVerifyLoadingPanel = rootView.findViewById(R.id.panelIdpVerifyLoading);
        idpVerifyInfoPanel = rootView.findViewById(R.id.panelIdpVerifyInfo);
        idpVerifyTypeText = rootView.findViewById(R.id.txtIdpVerifyInfoType);
        idpVerifyEmailText = rootView.findViewById(R.id.txtIdpVerifyInfoEmail);
        idpVerifyDomainText = rootView.findViewById(R.id.txtIdpVerifyInfoDomain);
        learnMoreButton = rootView.findViewById(R.id.btnLearnMore);
        // The click and accessibility setup are skipped if the layout has no such button.
        if (learnMoreButton != null) {
            learnMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openIdpLearnMore();
                }
            });
            learnMoreButton.setContentDescription(getString(R.string.zm_accessibility_learn_more_link_164409));
        }
        // Fills the header and identity panel once from the current data, before any event
        // arrives.
        updateHeader();
        updateIdpVerifyView();
    }

    // --- Events Observing --- //

    private void observeViewModel() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            // Without an activity there is no scope for the view model, so no observers are
            // registered.
            ThrowUtils.throwNullPointer("initViewMode");
            return;
        }
        // NewInstanceFactory builds the view model with its no-argument constructor the first time
        // the activity asks for it.
        this.viewModel = new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory())
                .get(ZmPlistViewModel.class);

        // Conf status events that refresh the sheet
        viewModel.getConfCmdEvent().addObserver(getViewLifecycleOwner(), new Observer<ConfStatusData>() {
            @Override
            public void onChanged(ConfStatusData conf) {
                int evt = conf.getCmd();
                // Commands 170, 29 and 30 refresh the sheet whatever user they concern; all other
                // commands are ignored.
                if (evt == 170 || evt == 29 || evt == 30) {
                    refresh();
                }
            }
        });

        // IDP verify.
        viewModel.getIdpVerifyEvent().addObserver(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean state) {
                updateIdpVerifyView();
            }
        });

        // User list changes
        viewModel.getUserListChangedEvent().addObserver(getViewLifecycleOwner(), new Observer<UserListChangedEvent>() {
            @Override
            public void onChanged(UserListChangedEvent event) {
                handleParticipantListChanged(event.isAll(), event.getUsers());
            }
        });

        // Status events
        viewModel.getUserStatusEvent().addObserver(getViewLifecycleOwner(), new Observer<UserStatusEvent>() {
            @Override
            public void onChanged(UserStatusEvent event) {
                handleStatusEvent(event.getInstType(), event.getCmd(), event.getUserId());
            }
        });

        // User id list changes
        viewModel.getUserIdListEvent().addObserver(getViewLifecycleOwner(), new Observer<UserIdListEvent>() {
            @Override
            public void onChanged(UserIdListEvent event) {
                handleUserListEvent(event.getInstType(), event.isAll(), event.getType(), event.getUserIds());
            }
        });

        // Event list changes.
        viewModel.getUserEventListEvent().addObserver(getViewLifecycleOwner(), new Observer<UserEventListEvent>() {
            @Override
            public void onChanged(UserEventListEvent event) {
                handleEventList(event.getInstType(), event.isAll(), event.getType(), event.getEvents());
            }
        });

        // Conf Inst changes
        viewModel.getConfInstChangedEvent().addObserver(getViewLifecycleOwner(), new Observer<Long>() {
            @Override
            public void onChanged(Long id) {
                handleConfInstChanged(id.longValue());
            }
        });

        // Attention status changes
        viewModel.getAttentionStatusEvent().addObserver(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer id) {
                onAttentionStatusChanged(id.intValue());
            }
        });
    }

    // --- Events Handling --- //

    /**
     * Dismisses the sheet when the given id refers to the same user as the current one.
     *
     * @param instanceId the id to compare with the current one
     * @return true if we need to dismiss, false otherwise.
     */
    private boolean handleConfInstChanged(long instanceId) {
        // A scene id of -1 means there is nothing to compare, so nothing happens. Otherwise
        // currentSceneId and the given id are compared under the scene's conf-inst type on both
        // sides, and a match closes the sheet.
        if (currentSceneId == -1L) {
            return false;
        }
        if (ConfHelper2.isSameUser(ZmPListMultiInstHelper.getInstance().getSceneConfInstType(), currentSceneId,
                ZmPListMultiInstHelper.getInstance().getSceneConfInstType(), instanceId)) {
            dismiss();
            return true;
        }
        return false;
    }

    /**
     * Dispatches a user event list by its event id.
     *
     * @return true if the sheet was refreshed or dismissed for a listed user
     */
    private boolean handleEventList(int instType, boolean isAll, int statusEventId,
                                    List<ZmConfUserEventInfo> confUserEventInfoList) {
        // Event id 1 goes to the owner path, which may dismiss, and 2 goes to the typed path,
        // which may refresh. Any other id is ignored and returns false.
        if (statusEventId == 1) {
            return handleEventListOwner(instType, confUserEventInfoList);
        }
        if (statusEventId == 2) {
            return handleEventListByType(instType, isAll, confUserEventInfoList);
        }
        return false;
    }

    /**
     * Dismisses the sheet when the shown user is in the event list.
     *
     * @return if the event list contain the change we looked for
     */
    private boolean handleEventListOwner(int instType, List<ZmConfUserEventInfo> confUserEventInfoList) {
        // The status object is looked up for the event's instance type. If it is missing, or the
        // scene id is -1, the list is not examined.
        IConfStatus confStatus = ConfInstMgr.getInstance().getConfStatus(instType);
        if (currentSceneId == -1L || confStatus == null) {
            return false;
        }
        for (ZmConfUserEventInfo confUserEventInfo : confUserEventInfoList) {
            // The shown user is passed first here (userInGrState, currentSceneId) and the listed
            // user second. The loop stops at the first match, since one dismiss is enough.
            if (confStatus.isSameUser(userInGrState, currentSceneId, instType, confUserEventInfo.getUserId())) {
                dismiss();
                return true;
            }
        }
        return false;
    }

    /**
     * Handles user list changes by refreshing the sheet.
     *
     * @param instType   the context inst type
     * @param isAll      if this list contains all items or just changes
     * @param confUserEventInfoList  the list of changes objects containing the userId
     * @return true if a listed user matched the shown user
     */
    private boolean handleEventListByType(int instType, boolean isAll, List<ZmConfUserEventInfo> confUserEventInfoList) {
        // A full list, or one with more than MAX_USER_LIST_SIZE entries, refreshes without
        // scanning. It still returns false, since no listed user was matched.
        if (isAll || confUserEventInfoList.size() > MAX_USER_LIST_SIZE) {
            refresh();
            return false;
        }
        IConfStatus confStatus = ConfInstMgr.getInstance().getConfStatus(instType);
        if (confStatus != null) {
            for (ZmConfUserEventInfo confUserEventInfo : confUserEventInfoList) {
                // Each listed user is compared with the shown one. The first match refreshes the
                // sheet and ends the scan; with no match, or no status object, the sheet is left
                // as is.
                if (confStatus.isSameUser(instType, confUserEventInfo.getUserId(), userInGrState, currentSceneId)) {
                    refresh();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Handles conference status events, filtering out events that are not actionable.
     * If relevant the event will dismiss or refresh the PList.
     *
     * @return if the event was handled
     */
    private boolean handleStatusEvent(int instType, int statusEventId, long userId) {
        // For ids 1, 53, 54 and 29, the sheet closes in both cases: when the event's user is the
        // local user (the node id of myself), or when it is the shown user. These ids return true
        // even when myself or the status object is missing and nothing happens, so they never
        // reach the checks below.
        if (statusEventId == 1 ||
                statusEventId == 53 || statusEventId == 54 || statusEventId == 29) {
            CmmUser dataMySelf = ZmPListMultiInstHelper.getInstance().getSettingsByScene().getMyself();
            if (dataMySelf != null) {
                IConfStatus confStatusObj = ZmPListMultiInstHelper.getInstance().getSettingsByScene().getConfStatusObj();
                if (confStatusObj != null) {
                    if (confStatusObj.isSameUser(instType, dataMySelf.getNodeId(), instType, userId)) {
                        dismissSheet();
                    } else if (confStatusObj.isSameUser(userInGrState, currentSceneId, instType, userId)) {
                        handleDismissOrRefresh(true);
                    }
                }
            }
            return true;
        }
        // Id 97 only redraws the identity panel; the header and menu stay as they are.
        if (statusEventId == 97) {
            updateIdpVerifyView();
            return true;
        }
        // Any remaining actionable id refreshes the sheet only when its user is the one shown; see
        // onSceneUserChanged.
        if (isActionableEvent(statusEventId)) {
            onSceneUserChanged(userId);
            return true;
        }
        return false;
    }

    private boolean onSceneUserChanged(long userId) {
        // Compares the event's userId with currentSceneId, using the scene's conf-inst type on
        // both sides.
        if (ConfHelper2.isSameUser(ZmPListMultiInstHelper.getInstance().getSceneConfInstType(), userId, ZmPListMultiInstHelper.getInstance().getSceneConfInstType(), currentSceneId)) {
            refresh();
            return true;
        }
        return false;
    }

    /**
     * Handles a list of Users changing.
     * Scans the list until we find a user included in this PList.
     *
     * @param instType
     * @param isAll
     * @param type
     * @param list
     * @return if the event type was actionable
     */
    private boolean handleUserListEvent(int instType, boolean isAll, int type, List<Long> list) {
        // The list type is filtered with the same isActionableEvent rule as single status events.
        if (isActionableEvent(type)) {
            handleUserListUpdate(instType, isAll, list);
            return true;
        }
        return false;
    }

    private void handleUserListUpdate(int instType, boolean isAll, List<Long> list) {
        // A small partial list is scanned, and the first user matching the shown one triggers a
        // single refresh. If the status object is missing, nothing happens. A full list, or for
        // example one of 150 ids, refreshes without scanning.
        if (!isAll && list.size() <= MAX_USER_LIST_SIZE) {
            IConfStatus confStatus = ConfInstMgr.getInstance().getConfStatus(instType);
            if (confStatus == null) {
                return;
            }
            for (Long userId : list) {
                if (confStatus.isSameUser(instType, userId, userInGrState, currentSceneId)) {
                    refresh();
                    return;
                }
            }
        } else {
            refresh();
        }
    }

    /**
     * Handles an attention mode status change.
     *
     * @param statusEventId The id of the status event
     */
    private void onAttentionStatusChanged(long statusEventId) {
        // The settings object decides, from the event id and sheetUserId, whether the change
        // concerns the shown user. When it does, the sheet is rebuilt (false means refresh, not
        // dismiss).
        if (ZmPListMultiInstHelper.getInstance().getSettingsByScene()
                .OnCurrentUserAttentionStatusChanged(statusEventId, sheetUserId)) {
            handleDismissOrRefresh(false);
        }
    }

    /**
     * PList handling of participants list changes.
     * If the list is large the sheet is simply refreshed.
     * Otherwise we iterate to find if one of the users changed is the shown user.
     *
     * @param isAll                 if the list changed contains all participants or not
     * @param confUserEventInfoList the list of participants
     * @return if the sheet was refreshed
     */
    private boolean handleParticipantListChanged(boolean isAll, List<ChatMessage> confUserEventInfoList) {
        // Each entry is checked by both its sender id and its receiver id, and either one matching
        // the shown user refreshes the sheet. Large or full lists refresh without checking.
        if (isAll || confUserEventInfoList.size() > MAX_USER_LIST_SIZE) {
            refresh();
            return true;
        }
        IConfStatus confStatus = ZmPListMultiInstHelper.getInstance().getSettingsByScene().getConfStatusObj();
        if (confStatus == null) {
            return false;
        }
        for (ChatMessage user : confUserEventInfoList) {
            long sourceNodeId = user.getSenderId();
            long destNodeId = user.getReceiverId();
            if (confStatus.isSameUser(ZmPListMultiInstHelper.getInstance().getSceneConfInstType(),
                    sourceNodeId, userInGrState, currentSceneId) ||
                    confStatus.isSameUser(ZmPListMultiInstHelper.getInstance().getSceneConfInstType(),
                            destNodeId, userInGrState, currentSceneId)) {
                refresh();
                return true;
            }
        }
        return false;
    }

    // --- View Helpers --- //

    private void updateHeader() {
        // If the user is no longer found or the header view is missing, the previous header text
        // is left in place.
        CmmUser dataUser = ZmPListMultiInstHelper.getInstance().getSettingsByScene().getUserById(sheetUserId);
        if (dataUser != null) {
            if (headerTextView != null) {
                headerTextView.setText(dataUser.getScreenName());
            }
        }
    }

    /**
     * Called only from updateIdpVerifyView with a non-null user. The first matching case wins:
     * avatars not allowed gives an empty path, then a call-in user gets the phone drawable, then
     * an H323 user, then a non-empty picture path, then an SZR user gets the room icon. If none
     * match, the info carries only the name and description.
     */
    private void updateAvatar(CmmUser dataUser) {
        if (avatarView == null) {
            return;
        }
        String screenName = dataUser.getScreenName();
        String avatar = dataUser.getSmallPicPath();
        CmmConfStatus zoomMeetingConf = ZmPListMultiInstHelper.getInstance().getSettingsByScene().getConfStatusObj();
        AvatarView.AvatarInfo avatarInfo = new AvatarView.AvatarInfo(0, true);
        avatarInfo.setNameAndDescription(screenName, screenName);
        if (!MeetingCommonUtils.isAvatarAllowed(zoomMeetingConf)) {
            avatarInfo.setPath("");
        } else if (dataUser.isPureCallInUser()) {
            avatarInfo.setResource(R.drawable.avatar_phone_green, null);
        } else if (dataUser.isH323User()) {
            avatarInfo.setResource(R.drawable.zm_h323_avatar, null);
        } else if (!StringUtils.isEmptyOrNull(avatar)) {
            avatarInfo.setPath(avatar);
        } else if (dataUser.isSZRUser()) {
            avatarInfo.setResource(R.drawable.zm_room_icon, dataUser.getUserGUID());
        }
        avatarView.show(avatarInfo);
    }

    private void updateIdpVerifyView() {
        // Every panel, text and avatar view must be bound; if any is missing, nothing is changed.
        if (idpVerifyPanel == null || idpVerifyInfoPanel == null || idpVerifyLoadingPanel == null ||
                idpVerifyTypeText == null || idpVerifyEmailText == null || learnMoreButton == null ||
                avatarView == null || idpVerifyDomainText == null) {
            return;
        }
        // The avatar and panel are hidden first, so they stay hidden when the user is gone or not
        // sharing an identity. The avatar is only ever shown together with the identity panel.
        avatarView.setVisibility(View.GONE);
        idpVerifyPanel.setVisibility(View.GONE);
        CmmUser user = ZmPListMultiInstHelper.getInstance().getSettingsByScene().getUserById(sheetUserId);
        if (user == null) {
            return;
        }
        if (!user.isIdpIdentitySharing()) {
            return;
        }
        avatarView.setVisibility(View.VISIBLE);
        updateAvatar(user);
        idpVerifyPanel.setVisibility(View.VISIBLE);
        ConfAppProtos.CmmIdpIdentity idpIdentity = user.getIdpIdentity();
        // A valid identity swaps the loading panel for the info panel. The email and domain rows
        // are hidden when empty; otherwise they show the value, with an accessibility label made
        // of a fixed prefix string followed by that value.
        if (idpIdentity != null && idpIdentity.getIsValid()) {
            idpVerifyLoadingPanel.setVisibility(View.GONE);
            idpVerifyInfoPanel.setVisibility(View.VISIBLE);
            idpVerifyTypeText.setText(getString(
                    R.string.zm_idp_plist_label_460172,
                    StringUtils.safeString(idpIdentity.getType())));
            String email = idpIdentity.getEmail();
            if (StringUtils.isEmptyOrNull(email)) {
                idpVerifyEmailText.setVisibility(View.GONE);
            } else {
                idpVerifyEmailText.setVisibility(View.VISIBLE);
                idpVerifyEmailText.setText(email);
                idpVerifyEmailText.setContentDescription(getString(
                        R.string.zm_accessibility_verified_identity_email_291884)
                        + email);
            }
            String domain = idpIdentity.getDomain();
            if (StringUtils.isEmptyOrNull(domain)) {
                idpVerifyDomainText.setVisibility(View.GONE);
            } else {
                idpVerifyDomainText.setVisibility(View.VISIBLE);
                idpVerifyDomainText.setText(domain);
                idpVerifyDomainText.setContentDescription(getString(
                        R.string.zm_accessibility_verified_identity_domain_460172)
                        + domain);
            }
        } else {
            // Without a valid identity, the loading panel stays visible and the info is requested
            // for sheetUserId. The identity observer and status event 97 both call this method
            // again, which redraws the panel when they fire.
            idpVerifyLoadingPanel.setVisibility(View.VISIBLE);
            idpVerifyInfoPanel.setVisibility(View.GONE);
            ZmPListMultiInstHelper.getInstance().getDefaultSettings().getDefaultInst()
                    .requestUserIdpInfo(sheetUserId);
        }
    }

    /**
     * Does nothing, and keeps the sheet open, unless the user exists, their identity is valid, a
     * learn-more link is set and the host is a ZMActivity. After the link opens, the sheet closes.
     */
    private void openIdpLearnMore() {
        CmmUser user = ZmPListMultiInstHelper.getInstance().getSettingsByScene().getUserById(sheetUserId);
        if (user == null) {
            return;
        }
        ConfAppProtos.CmmIdpIdentity idpIdentity = user.getIdpIdentity();
        if (idpIdentity == null || !idpIdentity.getIsValid()) {
            return;
        }
        String learnMoreLink = ZmPListMultiInstHelper.getInstance().getDefaultSettings().getIdpLearnMoreLink();
        if (StringUtils.isEmptyOrNull(learnMoreLink)) {
            return;
        }
        if (!(getActivity() instanceof ZMActivity)) {
            return;
        }
        BrowserUtils.openUrl((ZMActivity) getActivity(), learnMoreLink, getString(R.string.zm_idp_verify_ax_291884));
        dismiss();
    }
}

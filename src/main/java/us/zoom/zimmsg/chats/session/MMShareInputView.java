/*
 * Drives a share/forward panel: it previews the message or file being shared, edits an optional
 * note with @ and # mentions and an emoji panel, and hands the chosen target ids plus note to a
 * ShareInputListener. bindShareContent fills the preview, the host calls updateButtonState or
 * updateShareButtons as selections change, and the share button passes through a DLP check and an
 * @-all confirmation before onShareConfirmed. Share-and-create searches for a group of the
 * selected buddies and then either reuses a restricted group or asks the messenger to make one,
 * answered later through the group-action callback matched by requestId. Mention popups need
 * exactly one selected session and store it in the shared session field that later share and
 * buddy-added steps read. setFragment and setSessionsListView must be called first, because most
 * paths return early while either is null.
 */
package us.zoom.zimmsg.chats.session;

import android.content.ClipDescription;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.belrozo.videobox.view.AvatarView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import us.zoom.business.utils.FileTypeUtils;
import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.libtools.fragmentmanager.FragmentOperator;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DateTimeUtils;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.uicommon.utils.FragmentManagerUtils;
import us.zoom.uicommon.widget.ToastHelper.ToastWithIconHelper;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zimmsg.view.IMCommandEditText;
import us.zoom.zimmsg.view.mm.IMCommandPopup;
import us.zoom.zimmsg.view.mm.sticker.stickerV2.IMStickerInputViewFragment;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zmsg.dataflow.MMViewOwner;
import us.zoom.zmsg.fragment.MMChatInputFragment;
import us.zoom.zmsg.fragment.composebox.EmojiInputHandler;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.FileOwnerHelper;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.AtNotInChannelEndSpan;
import us.zoom.zmsg.msgapp.model.AtNotInChannelIdSpan;
import us.zoom.zmsg.msgapp.model.AtNotInChannelSpan;
import us.zoom.zmsg.msgapp.model.AtRange;
import us.zoom.zmsg.msgapp.model.AtSpan;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.callback.IMCallbackUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatBotList;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.AddBuddyToGroupAction;
import us.zoom.zmsg.util.ChatSessionHelper;
import us.zoom.zmsg.util.DlpPolicyHelper;
import us.zoom.zmsg.util.MessageUtil;
import us.zoom.zmsg.util.ZoomCustomEmojiHelper;
import us.zoom.zmsg.util.telemetry.ChatInteractTelemetry;
import us.zoom.zmsg.view.CommandEditText;
import us.zoom.zmsg.view.mm.BuddyPopupWindow;
import us.zoom.zmsg.view.mm.CommandPopupBase;
import us.zoom.zmsg.view.mm.MMZoomGroup;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.sticker.stickerV2.StickerInputViewFragment;

public class MMShareInputView extends ScrollView implements View.OnClickListener,
		CommandEditText.OnCommandActionListener, CommandEditText.CommitListener {
	/**
	 * The two values stored in inputMode; MODE_EMOJI hides the soft keyboard and shows the sticker
	 * panel, MODE_KEYBOARD does the reverse (see updateInputMode).
	 */
	private final static int MODE_KEYBOARD = 0;
	private final static int MODE_EMOJI = 1;
	private View panelNoteView;
	private View panelShareView;
	private AvatarView noteAvatar;
	private TextView noteShareFromTxt;
	private TextView noteShareGroupTxt;
	private TextView noteShareTimeTxt;
	private TextView noteShareContentTxt;
	private IMCommandEditText noteEditView;
    private View noteEditLayout;
	private FrameLayout emojiPanel;
	private StickerInputViewFragment stickerFragment;
	private ImageButton emojiButton;
	private Button shareButton;
	private Button shareAndCreateButton;
	private View forwardAlertLayout;
	private ImageButton forwardAlertClose;
	private MMSelectSessionAndBuddyListView sessionsListView;
	/**
	 * Host dialog; null until setFragment is called, and almost every action (popups, dialogs,
	 * emoji panel, group creation) returns early while it is null or not added.
	 */
	@Nullable
	private ZMDialogFragment fragment;
	/**
	 * Current panel mode; toggleEmojiPanel, handleBackPressed and the mention insertions flip it
	 * and must call updateInputMode afterwards so the keyboard and panel match.
	 */
	private int inputMode = MODE_KEYBOARD;
	/**
	 * At most one buddy popup is kept; showMentionPopup dismisses the previous one before creating
	 * a new one, and the mention popups dismiss it before showing themselves.
	 */
	protected BuddyPopupWindow atPopup;
	private ShareInputListener shareInputListener;
	/**
	 * Key returned by searchGroupByBuddyJids; onSearchGroupResult ignores any callback whose key
	 * differs from this one, compared ignoring case.
	 */
	private String searchKey = null;
	/**
	 * Pending make-group request id, set only when makeGroup answers not yet valid;
	 * onMakeGroupResult acts only on a matching id and then clears it to an empty string.
	 */
	private String requestId;
	/**
	 * Becomes true once bindFileShare runs and chooses the Share wording over Forward for the
	 * buttons and the @-all dialog.
	 */
	private boolean shareMode = false;
	/**
	 * Position just after the typed trigger character, set by a popup click; a value above zero
	 * makes the insertion replace the trigger and filter text, and it is reset to 0 after each
	 * insertion.
	 */
	private int mentionStart;
	/**
	 * Index from the popup click, passed unchanged to addCommandWithIndex for @ mentions; -1 until
	 * the first click.
	 */
	private int mentionIndex = -1;
	/**
	 * Popup currently offering command suggestions; the search callbacks forward their results to
	 * it, and it is set to null after a pick or when the selection cannot host mentions.
	 */
	protected CommandPopupBase mentionPopup;
	/**
	 * The one selected session resolved by the last mention-popup request; reset to null when the
	 * selection is empty or has more than one entry, and read by the share click and onBuddyAdded.
	 */
	private ZoomChatSession session;
	/**
	 * Created lazily by ensureMentionHelper and reused afterwards; handleGroupAction passes
	 * add-buddy results to it.
	 */
	private AddBuddyToGroupAction mentionHelper;
	// 记录所有不在会话中的成员
	private List<ZmBuddyMetaInfo> mentionedBuddies = new ArrayList<>();
	/**
	 * Makes the more-than-one-selection toast appear only once for this view; nothing here sets it
	 * back to true.
	 */
	private boolean showMemberLimitHint = true;
	/**
	 * Called from the buddy popup when the user asks to add the mentioned buddy;
	 * ensureMentionHelper returns null while fragment is null, in which case nothing happens.
	 */
	private MMChatInputFragment.AddBuddyListener inputListener = new MMChatInputFragment.AddBuddyListener() {
		@Override
		public void onAddBuddy(String sessionId, ZmBuddyMetaInfo buddyMetaInfo) {
			if (ensureMentionHelper(sessionId) != null) {
				ensureMentionHelper(sessionId).showAddBuddyDialog(MessengerModule.getInstance().getZoomMessenger(), buddyMetaInfo);
			}
		}
	};
	/**
	 * Registered in onAttachedToWindow and removed in onDetachedFromWindow, so group-search and
	 * group-action results reach this view only while it is attached.
	 */
	private IZoomMessengerUIListener zoomMessengerListener = new SimpleZoomMessengerUIListener() {
		@Override
		public void On_SearchGroupByBuddyJids(IMProtos.SearchGroupResult result, String searchKey) {
			onSearchGroupResult(result, searchKey);
		}

		@Override
		public void onGroupAction(int result, GroupAction groupAction, String groupId, MessengerInstance messengerInst) {
			handleGroupAction(result, groupAction, groupId);
		}
	};

	/**
	 * Outlet for the panel: onInputFocusLost fires when the note editor loses focus,
	 * onShareConfirmed carries the target ids and the note text, which is null when no note editor
	 * was found.
	 */
	public interface ShareInputListener {

		void onInputFocusLost();

		void onShareConfirmed(ArrayList<String> lstTargetIds, Editable noteText);
	}

	/**
	 * All four constructors pass to the matching super constructor and then call initViews, so the
	 * views exist whichever one inflation uses.
	 */
	public MMShareInputView(Context context) {
		super(context);
		initViews(context);
	}

	public MMShareInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public MMShareInputView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews(context);
	}

	public MMShareInputView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initViews(context);
	}

	/**
	 * Only for group sessions: the buddy is appended to mentionedBuddies even if already listed,
	 * so dismissIfMentionCleared can find it later by screen name, and the add-buddy popup is
	 * offered.
	 */
	private void addMemberAndShowPopup(ZoomChatSession zoomChatSession, ZmBuddyMetaInfo buddyMetaInfo) {
		if (zoomChatSession != null && zoomChatSession.isGroup()) {
			mentionedBuddies.add(buddyMetaInfo);
			showMentionPopup(zoomChatSession, buddyMetaInfo);
		}
	}

	/**
	 * True when the buddy is blocked or still a pending member of this session's channel; a null
	 * session yields false.
	 */
	private boolean isBuddyUnavailable(ZoomChatSession zoomChatSession,
									   ZmBuddyMetaInfo buddyMetaInfo) {
		if (zoomChatSession == null) {
			return false;
		}
		return buddyMetaInfo.isBlocked() || buddyMetaInfo.getIsChannelPendingMember(zoomChatSession.getSessionId());
	}

	/**
	 * True only for a robot mentioned in a group whose bot list says the add-app option may not be
	 * shown for this session; any missing messenger, group or bot list yields false.
	 */
	private boolean isRobotNotAllowed(ZoomChatSession zoomChatSession,
									  ZmBuddyMetaInfo buddyMetaInfo) {
		if (zoomChatSession == null) {
			return false;
		}

		if (!zoomChatSession.isGroup()) {
			return false;
		}
		if (!buddyMetaInfo.getIsRobot()) {
			return false;
		}
		ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
		if (zoomMessenger == null) {
			return false;
		}

		ZoomGroup group = zoomMessenger.getGroupById(zoomChatSession.getSessionId());
		if (group == null) {
			return false;
		}

		ZoomChatBotList chatBotList = zoomMessenger.getChatBotList();
		if (chatBotList == null) {
			return false;
		}

		return !chatBotList.canDisplayAddAppToGroupWhenMention(zoomChatSession.getSessionId());
	}

	/**
	 * Shows the buddy popup only when every check passes: host activity present, buddy not blocked
	 * by the same-org rule, not a sub-CMC group, not unavailable, robot allowed, input method
	 * active and a session resolved; if any check fails an existing popup is dismissed instead.
	 */
	private void showMentionPopup(ZoomChatSession zoomChatSession, ZmBuddyMetaInfo buddyMetaInfo) {
		if (fragment != null && fragment.getActivity() != null && !isExternalUserRestricted(zoomChatSession, buddyMetaInfo) &&
				!isSubCmcSession(zoomChatSession) &&
				!isBuddyUnavailable(zoomChatSession, buddyMetaInfo) &&
				!isRobotNotAllowed(zoomChatSession, buddyMetaInfo) &&
				isInputMethodActive() && session != null) {
			if (atPopup != null) {
				// The same buddy's popup already on screen is left as is, so repeated selection
				// changes over one mention do not rebuild it.
				if (atPopup.isShowing() && StringUtils.isSameString(atPopup.getBuddy().getJid(), buddyMetaInfo.getJid())) {
					return;
				}
				atPopup.dismiss();
			}

			// The popup is anchored to the note editor and receives the non-room and shared-space
			// flags so it can tailor its add-buddy offer.
			atPopup = new BuddyPopupWindow(fragment.getActivity(),
					noteEditView,
					zoomChatSession == null ? null : zoomChatSession.getSessionId(),
					buddyMetaInfo,
					inputListener,
					isNonRoomGroup(zoomChatSession),
					isSharedSpaceChannel(zoomChatSession));
			atPopup.show();
			return;
		}

		if (atPopup != null) {
			atPopup.dismiss();
		}
	}

	/**
	 * First step of share-and-create: the selected ids plus the user's own JID are sent to the
	 * group search, and the answer arrives asynchronously in On_SearchGroupByBuddyJids.
	 */
	private void searchGroupForSelection() {
		if (sessionsListView == null) {
			return;
		}
		List<String> lstSelectIds = sessionsListView.getSelectedList();
		if (CollectionUtils.isEmpty(lstSelectIds)) {
			return;
		}
		ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
		if (zoomMessenger == null) {
			return;
		}
		ZoomBuddy robot = zoomMessenger.getMyself();
		if (robot == null) {
			return;
		}
		// The own JID is added only when absent, so the searched set always includes the current
		// user exactly once.
		if (!lstSelectIds.contains(robot.getJid())) {
			lstSelectIds.add(robot.getJid());
		}

		// The returned key is kept for matching the callback; the waiting dialog opens only for a
		// non-empty key, since an empty one means no answer will come.
		searchKey = zoomMessenger.searchGroupByBuddyJids(1, lstSelectIds, 100);
		if (!StringUtils.isEmptyOrNull(searchKey)) {
			showMakeGroupWaiting();
		}
	}

	/**
	 * Returns the live Editable of the editor, not a copy, so later edits show in anything holding
	 * it; null when the editor view is missing.
	 */
	@Nullable
	private Editable getNote() {
		if (noteEditView == null) {
			return null;
		}

		return noteEditView.getText();
	}

	/**
	 * Opens the @ mention popup for command type 2. Example: no selection gives the
	 * empty-selection toast, two selections give the member-limit toast once, and exactly one
	 * selection proceeds to the session lookup.
	 */
	private void showSessionMentionPopup() {
		if (fragment == null || !fragment.isAdded()) {
			return;
		}

		if (sessionsListView == null) {
			return;
		}
		List<String> lstSelectedIds = sessionsListView.getSelectedList();
		// The field is cleared first so an invalid selection never leaves a session from an
		// earlier call behind.
		session = null;
		if (CollectionUtils.isEmpty(lstSelectedIds)) {
			mentionPopup = null;
			ToastWithIconHelper.Companion.show(
					fragment.getText(R.string.zm_lbl_share_mention_empty_870826),
					Toast.LENGTH_LONG, R.drawable.zm_mm_msg_state_fail);
			return;
		} else if (lstSelectedIds.size() > 1) {
			mentionPopup = null;
			if (showMemberLimitHint) {
				showMemberLimitHint = false;
				ToastWithIconHelper.Companion.show(
						fragment.getText(R.string.zm_lbl_share_mention_error_members_870826),
						Toast.LENGTH_LONG, R.drawable.zm_mm_msg_state_fail);
			}
			return;
		}
		final String sessionId = lstSelectedIds.get(0);
		if (StringUtils.isEmptyOrNull(sessionId)) {
			return;
		}
		MessengerInstance messengerInst = MessengerModule.getInstance();
		final ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
		if (zoomMessenger == null) {
			return;
		}
		final ZoomChatSession chatSession = zoomMessenger.getSessionById(sessionId);
		if (chatSession == null) {
			return;
		}
		// Stored before the announcement and membership checks, so the session stays recorded even
		// when no popup is shown for it.
		session = chatSession;
		boolean isGroup = chatSession.isGroup();
		if (messengerInst.isAnnouncement(sessionId)) {
			return;
		}

		if (StringUtils.isEmptyOrNull(sessionId)) {
			return;
		}

		if (fragment == null || fragment.getActivity() == null) {
			return;
		}
		if (mentionPopup != null) {
			mentionPopup.dismiss();
		}
		// For groups the popup opens only while the user is still a member of the group.
		if (isGroup) {
			ZoomGroup group = zoomMessenger.getGroupById(sessionId);
			// check if I'm still in the group
			if (group == null || !group.amIInGroup()) {
				return;
			}
		}
		// The popup watches the note editor; a click on a buddy item stores its positions in the
		// fields before insertMention reads them.
		mentionPopup = new IMCommandPopup(fragment.getActivity(),
				noteEditView, 2,
				sessionId, null, isGroup, messengerInst, NavigationServiceImpl.getInstance());
		mentionPopup.setOnCommandClickListener(new CommandPopupBase.CommandClickListener() {

			@Override
			public void onCommandClick(Object chooseItem, int startPos, int selectLength) {
				if (chooseItem instanceof ZmBuddyMetaInfo) {
					ZmBuddyMetaInfo buddyItem = (ZmBuddyMetaInfo) chooseItem;
					mentionStart = startPos;
					mentionIndex = selectLength;

					insertMention(chatSession, buddyItem);
					mentionPopup = null;
				}
			}

		});
		if (atPopup != null) {
			atPopup.dismiss();
		}
		// Any buddy popup is dismissed before the command popup shows, so the two never overlap,
		// followed by a long-press haptic on the host view.
		mentionPopup.showPopup();
		if (fragment.getView() != null) {
			fragment.getView().performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
		}
	}

	/**
	 * Opens a cancelable waiting dialog under the tag dismissMakeGroupDialog looks up, so both
	 * must keep the same tag.
	 */
	private void showMakeGroupWaiting() {
		if (fragment == null) {
			return;
		}
		FragmentManager fm = FragmentManagerUtils.getFragmentManager(fragment);
		if (fm == null) {
			return;
		}
		WaitingDialog waitingDialog = WaitingDialog.newInstance(R.string.zm_msg_waiting);
		waitingDialog.setCancelable(true);
		waitingDialog.show(fm, "WaitingMakeGroupDialog");
	}

	/**
	 * Inserts a group mention as command type 3 with the label "#" + display name + a space,
	 * replacing the typed trigger and filter when mentionStart points just after a '#'.
	 */
	public void insertGroupMention(String groupID) {
		if (TextUtils.isEmpty(groupID) || noteEditView == null) {
			return;
		}
		ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
		if (zoomMessenger == null) {
			return;
		}
		ZoomGroup group = zoomMessenger.getGroupById(groupID);
		if (group == null) {
			return;
		}

		String name = "#" + group.getGroupDisplayName(getContext()) + " ";

		int selection = noteEditView.getSelectionStart();
		// Example: text "hi #ab" with the cursor at 6 and mentionStart 4; the char at 3 is '#', so
		// 3..6 is deleted, mentionStart becomes 3 and "#Group " is added there. Without a
		// preceding '#' the label goes in at the cursor.
		if (mentionStart > 0
				&& noteEditView.getEditableText().length() > mentionStart - 1
				&& noteEditView.getEditableText().charAt(mentionStart - 1) == '#') {
			// Updating is switched back off before addCommand runs, so only the raw deletion
			// happens in updating mode.
			noteEditView.setUpdating(true);
			noteEditView.getEditableText().delete(mentionStart - 1, selection);
			mentionStart = mentionStart - 1;
			noteEditView.setUpdating(false);

			noteEditView.addCommand(3,
					name, groupID, mentionStart);
		} else {
			noteEditView.addCommand(3,
					name, groupID, selection);
		}
		// Reset so a later insertion made without a popup click falls to the cursor branch,
		// because mentionStart > 0 no longer holds.
		mentionStart = 0;
		// Picking a mention while the emoji panel is open returns to keyboard mode and refocuses
		// the editor.
		if (inputMode != MODE_KEYBOARD) {
			inputMode = MODE_KEYBOARD;
			updateInputMode(inputMode);
			noteEditView.requestFocus();
			KeyboardUtils.showSoftInput(fragment.getActivity(), noteEditView);
		}
	}

	/**
	 * Opens the # popup for command type 3 under the same one-selection rule as the @ popup; for a
	 * one-to-one session the peer must exist and not be a robot, and there is no announcement or
	 * membership check.
	 */
	protected void showChannelMentionPopup() {
		if (fragment == null || !fragment.isAdded()) {
			return;
		}
		if (sessionsListView == null) {
			return;
		}
		List<String> lstSelectedIds = sessionsListView.getSelectedList();
		session = null;
		if (CollectionUtils.isEmpty(lstSelectedIds)) {
			mentionPopup = null;
			ToastWithIconHelper.Companion.show(
					fragment.getText(R.string.zm_lbl_share_mention_empty_870826),
					Toast.LENGTH_LONG, R.drawable.zm_mm_msg_state_fail);
			return;
		} else if (lstSelectedIds.size() > 1) {
			mentionPopup = null;
			if (showMemberLimitHint) {
				showMemberLimitHint = false;
				ToastWithIconHelper.Companion.show(
						fragment.getText(R.string.zm_lbl_share_mention_error_members_870826),
						Toast.LENGTH_LONG, R.drawable.zm_mm_msg_state_fail);
			}
			return;
		}
		final String sessionId = lstSelectedIds.get(0);
		if (StringUtils.isEmptyOrNull(sessionId)) {
			return;
		}
		MessengerInstance instMgr = MessengerModule.getInstance();
		final ZoomMessenger zoomMessenger = instMgr.getZoomMessenger();
		if (zoomMessenger == null) {
			return;
		}
		final ZoomChatSession chatSession = zoomMessenger.getSessionById(sessionId);
		if (chatSession == null) {
			return;
		}
		session = chatSession;
		boolean isGroup = chatSession.isGroup();
		if (!isGroup) {
			ZoomBuddy zoomBuddy = zoomMessenger.getBuddyWithJID(sessionId);
			if (zoomBuddy == null || zoomBuddy.isRobot()) {
				return;
			}
		}
		if (StringUtils.isEmptyOrNull(sessionId)) {
			return;
		}

		if (fragment == null || fragment.getActivity() == null) {
			return;
		}
		if (mentionPopup != null) {
			mentionPopup.dismiss();
		}
		mentionPopup = new IMCommandPopup(fragment.getActivity(),
				noteEditView, 3,
				sessionId, isGroup, instMgr, NavigationServiceImpl.getInstance());
		mentionPopup.setOnCommandClickListener(new CommandPopupBase.CommandClickListener() {

			@Override
			public void onCommandClick(Object chooseItem, int startPos, int selectLength) {
				// Only group items are handled; mentionPopup is cleared even when the group id is
				// empty and nothing is inserted.
				if (chooseItem instanceof MMZoomGroup) {
					MMZoomGroup group = (MMZoomGroup) chooseItem;
					if (!StringUtils.isEmptyOrNull(group.getGroupId())) {
						mentionStart = startPos;
						insertGroupMention(group.getGroupId());
					}
					mentionPopup = null;
				}
			}

		});
		if (atPopup != null) {
			atPopup.dismiss();
		}
		mentionPopup.showPopup();
		if (fragment.getView() != null) {
			fragment.getView().performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		MessengerModule.getInstance().getMessengerUIListenerMgr()
				.addListener(zoomMessengerListener);
		MessengerModule.getInstance().getIMCallbackUI().addListener(imCallbackListener);
	}

	@Override
	public void onClick(View v) {
		if (v == emojiButton) {
			toggleEmojiPanel();
		} else if (v == shareButton) {
			// Share needs the list, the editor and the host; otherwise the click is ignored.
			if (sessionsListView == null || noteEditView == null || fragment == null) {
				return;
			}

			// The front activity must be present and active, since the DLP check may show UI on
			// it.
			ZMActivity activity = ZMActivity.getFrontActivity();
			if (activity == null || !activity.isActive()) {
				return;
			}

			Editable note = getNote();
			// A note with non-space text goes through the DLP check first; when it returns true
			// the click ends here and sharing happens only if its listener fires, which shares
			// directly without the @-all check below.
			if (!StringUtils.isEmptyOrSpace(note) && DlpPolicyHelper.handleDlpPolicy(activity, note.toString(),
					MessengerModule.getInstance(),
					new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (shareInputListener != null) {
						shareInputListener.onShareConfirmed((ArrayList) sessionsListView.getSelectedList(), note);
					}
				}
			})) {
				return;
			}

			// @-all confirmation: only when the resolved session is a group with group info, the
			// type-2 command ranges are scanned for the everyone JID or the group's at-all JID,
			// and the first match ends the scan.
			int buddyCount = 0;
			final ZoomChatSession session = this.session;
			// all group 不能超过200人，否则提示
			boolean atAll = false;
			if (session != null && session.isGroup()) {
				ZoomGroup groupInfo = session.getSessionGroup();
				if (groupInfo != null) {
					List<AtRange> atList = noteEditView.getCommandRanges(2);
					if (!CollectionUtils.isEmpty(atList)) {
						for (AtRange at : atList) {
							if (StringUtils.isSameString(at.getJid(), "jid_select_everyone") || TextUtils.equals(at.getJid(), FileOwnerHelper.getAtAllJid(session.getSessionId()))) {
								// Example: a group of 350 members sets atAll with 350 for the
								// dialog; with 150 members the loop still breaks but atAll stays
								// false and sharing goes straight ahead.
								if (groupInfo.getBuddyCount() > 200) {
									atAll = true;
									buddyCount = groupInfo.getBuddyCount();
								}
								break;
							}
						}
					}
				}
			}

			if (atAll) {
				if (!(fragment.getActivity() instanceof ZMActivity)) {
					return;
				}
				// The positive button says Share or Forward per shareMode; its click sends
				// telemetry and then shares the current selection and note.
				DialogUtils2.showTextAlertDialogWithItem(
						(ZMActivity) fragment.getActivity(),
						fragment.getString(R.string.zm_mm_atall_notify_title_113595),
						fragment.getString(R.string.zm_mm_atall_notify_message_419749, buddyCount),
						shareMode ? R.string.zm_btn_share
								: R.string.zm_btn_forward_716238,
						R.string.zm_btn_cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int which) {
								ChatInteractTelemetry.sendChatInteractSrc97Sub16Evt148(MessengerModule.getInstance());
								if (shareInputListener != null) {
									shareInputListener.onShareConfirmed((ArrayList) sessionsListView.getSelectedList(), getNote());
								}
							}
						});
			} else {
				// No confirmation needed: telemetry is sent before the listener so it is recorded
				// even if no listener is set.
				ChatInteractTelemetry.sendChatInteractSrc97Sub16Evt148(MessengerModule.getInstance());

				if (shareInputListener != null) {
					shareInputListener.onShareConfirmed((ArrayList) sessionsListView.getSelectedList(), getNote());
				}
			}
		} else if (v == shareAndCreateButton) {
			ZMActivity activity = ZMActivity.getFrontActivity();
			if (activity == null || !activity.isActive()) {
				return;
			}
			Editable note = getNote();
			if (!StringUtils.isEmptyOrSpace(note) && DlpPolicyHelper.handleDlpPolicy(activity, note.toString(),
					MessengerModule.getInstance(),
					new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					searchGroupForSelection();
				}
			})) {
				return;
			}
			searchGroupForSelection();
		} else if (v == forwardAlertClose) {
			if (forwardAlertLayout != null) {
				forwardAlertLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		MessengerModule.getInstance().getMessengerUIListenerMgr()
				.removeListener(zoomMessengerListener);
		MessengerModule.getInstance().getIMCallbackUI().removeListener(imCallbackListener);
	}

	@Override
	public void onCommandAction(int command) {
		if (command == 2) {
			showSessionMentionPopup();
		} else if (command == 3) {
			showChannelMentionPopup();
		} else {
			mentionPopup = null;
		}
	}

	/**
	 * Host used for dialogs, fragment managers and lifecycle; may be null, which disables most
	 * actions.
	 */
	public void setFragment(@Nullable ZMDialogFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Replaces the first LengthFilter whose max differs from length and stops there; a filter
	 * already at that max is left and the loop continues, and with no LengthFilter the filters
	 * stay unchanged.
	 */
	public void setInputMaxLength(int length) {
		if (noteEditView == null) {
			return;
		}
		InputFilter[] filters = noteEditView.getFilters();
		for (int i = 0; i < filters.length; i++) {
			InputFilter filter = filters[i];
			if (filter instanceof InputFilter.LengthFilter) {
				InputFilter.LengthFilter lengthFilter = (InputFilter.LengthFilter)filter;
				if (lengthFilter != null && lengthFilter.getMax() != length) {
					filters[i] = new InputFilter.LengthFilter(length);
					noteEditView.setFilters(filters);
					break;
				}
			}
		}
	}

	public void setSessionsListView(MMSelectSessionAndBuddyListView sessionsListView) {
		this.sessionsListView = sessionsListView;
	}

	public void setShareInputListener(ShareInputListener shareInputListener) {
		this.shareInputListener = shareInputListener;
	}

	/**
	 * True only for a group session whose group is marked sub-CMC; missing messenger or group
	 * yields false.
	 */
	private boolean isSubCmcSession(ZoomChatSession zoomChatSession) {
		if (zoomChatSession == null) {
			return false;
		}

		if (!zoomChatSession.isGroup()) {
			return false;
		}

		ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
		if (zoomMessenger == null) {
			return false;
		}

		ZoomGroup group = zoomMessenger.getGroupById(zoomChatSession.getSessionId());
		return group != null && group.isSubCmc();
	}

	/**
	 * Forwards the three contact and channel-member search responses to the open mention popup,
	 * whose results depend on them.
	 */
	private IMCallbackUI.IIMCallbackUIListener imCallbackListener = new IMCallbackUI.SimpleIMCallbackUIListener() {

		@Override
		public void Indicate_LocalSearchContactResponse(String searchKey,
														List<String> sortedJids) {
			onLocalSearchContact(searchKey, sortedJids);
		}

		@Override
		public void Indicate_SearchChannelMemberResponse(String keyword,
														 int result,
														 IMProtos.ChannelMemberSearchResponse response) {
			onChannelMemberSearch(keyword, result, response);
		}

		@Override
		public void Indicate_ExhaustiveSearchContactResponse(int status_code,
															 String pattern, String sortField, List<String> presents, List<String> outsides) {
			onExhaustiveSearch(status_code, pattern, sortField, presents, outsides);
		}

	};

	/**
	 * Non-zero status codes are dropped; successful results go to the popup only if one is open.
	 */
	private void onExhaustiveSearch(int status_code, String pattern, String sortField, List<String> presents, List<String> outsides) {
		if (status_code != 0) {
			return;
		}
		if (mentionPopup != null) {
			mentionPopup.onExhaustiveSearchResponse(pattern, sortField, presents, outsides);
		}
	}

	/**
	 * True when the session's group is a synced shared-space channel or a shared-space open
	 * channel.
	 */
	protected boolean isSharedSpaceChannel(ZoomChatSession session) {
		if (session == null) {
			return false;
		}
		ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
		if (zoomMessenger == null) {
			return false;
		}

		ZoomGroup group = zoomMessenger.getGroupById(session.getSessionId());
		return group != null && (group.isSyncedSharedSpaceChannel() || group.isSharedSpaceOpenChannel());
	}

	/**
	 * IM_SearchChannelMemberResponse event callback.
	 */
	private void onChannelMemberSearch(String keyword, int result,
									   IMProtos.ChannelMemberSearchResponse response) {
		// Ignored when no popup is open, since the results only feed its list.
		if (mentionPopup != null) {
			mentionPopup.onChannelMemberSearchResponse(keyword, result, response);
		}
	}

	/**
	 * Passes local contact search results to the open popup, if any.
	 */
	private void onLocalSearchContact(String searchKey, List<String> sortedJids) {
		if (mentionPopup != null) {
			mentionPopup.onLocalSearchResponse(searchKey, sortedJids);
		}
	}

	/**
	 * Inserts an @ mention for a buddy chosen in the popup. Items that are null, have an empty
	 * JID, or have account status 1 or 2 are skipped, and nothing is inserted if the user's own
	 * JID is empty.
	 */
	public void insertMention(ZoomChatSession zoomChatSession, ZmBuddyMetaInfo item) {
		if (fragment == null) {
			return;
		}

		ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
		if (zoomMessenger == null || noteEditView == null) {
			return;
		}
		ZoomBuddy myself = zoomMessenger.getMyself();
		if (myself == null) {
			return;
		}
		if (item == null
				|| TextUtils.isEmpty(myself.getJid())
				|| TextUtils.isEmpty(item.getJid())
				|| item.getAccountStatus() == 2
				|| item.getAccountStatus() == 1) {
			return;
		}
		// Example: screen name "Ann" gives "@Ann " for a channel member and "Ann " for a buddy not
		// in the channel, inserted as command type 2 or 5.
		String name = (item.isNotInChannelMember() ? "" : "@")
				+ item.getScreenName() + " ";

		int selection = noteEditView.getSelectionStart();
		// Same trigger replacement as the group mention, but looking for '@' just before
		// mentionStart.
		if (mentionStart > 0
				&& noteEditView.getEditableText().length() > mentionStart - 1
				&& noteEditView.getEditableText().charAt(mentionStart - 1) == '@') {
			noteEditView.setUpdating(true);
			noteEditView.getEditableText().delete(mentionStart - 1, selection);
			mentionStart = mentionStart - 1;
			noteEditView.setUpdating(false);

			noteEditView.addCommandWithIndex(
					item.isNotInChannelMember() ? 5 : 2,
					name, item.getJid(), mentionStart, mentionIndex);
		} else {

			noteEditView.addCommandWithIndex(
					item.isNotInChannelMember() ? 5 : 2,
					name, item.getJid(), selection, mentionIndex);
		}
		// A not-in-channel buddy is recorded and the add-buddy popup offered; onBuddyAdded later
		// turns its mention into a normal one.
		if (item.isNotInChannelMember()) {
			addMemberAndShowPopup(zoomChatSession, item);
		}
		mentionStart = 0;
		if (inputMode != MODE_KEYBOARD) {
			inputMode = MODE_KEYBOARD;
			updateInputMode(inputMode);
			noteEditView.requestFocus();
			KeyboardUtils.showSoftInput(fragment.getActivity(), noteEditView);
		}
	}

	/**
	 * True when bit 0x4000 is set in the group's MUC type; empty id, missing messenger or unknown
	 * group yields false.
	 */
	private boolean isRestrictedGroup(String sessionId) {
		if (StringUtils.isEmptyOrNull(sessionId)) return false;
		ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
		if (zoomMessenger == null) return false;
		ZoomGroup groupInfo = zoomMessenger.getGroupById(sessionId);
		if (groupInfo == null) return false;

		return (groupInfo.getMucType() & 0x4000L) != 0;
	}

	@Override
	public void onSelectionChanged(int selectionStart, int selectionEnd) {
		if (selectionStart == selectionEnd) {
			updateMentionFilter(selectionStart);
		}
		dismissIfMentionCleared(selectionStart);
	}

	/**
	 * Shows the add-buddy popup while the cursor sits right after a not-in-channel mention, and
	 * dismisses it otherwise. Any exception is swallowed so a selection callback never throws out
	 * of the editor.
	 */
	private void  dismissIfMentionCleared(int selectionStart) {
		if (noteEditView == null || CollectionUtils.isEmpty(mentionedBuddies)) {
			return;
		}
		try {
			Editable etEditable = noteEditView.getText();
			String content = etEditable.toString();
			int length = etEditable.length();
			AtNotInChannelSpan[] atSpans = etEditable.getSpans(0, length, AtNotInChannelSpan.class);
			String text = null;
			boolean isMentionAllSpan = false;
			for (AtNotInChannelSpan atSpan : atSpans) {
				if (TextUtils.isEmpty(atSpan.label)) {
					continue;
				}
				int start = etEditable.getSpanStart(atSpan);
				int end = etEditable.getSpanEnd(atSpan);
				// A label with a trailing space has its end moved back one. Example: label "Ann "
				// at 10..14 gives end 13; cursor 13 yields "Ann", which equals the trimmed label.
				if (atSpan.label.endsWith(" ")) {
					end--;
				}
				// The cursor must be at or past the adjusted end; extra text typed after the
				// mention, such as "Ann x", fails the equality test and the span is skipped.
				if (selectionStart >= start && selectionStart >= end) {
					text = content.subSequence(start, selectionStart).toString().trim();
					if (TextUtils.equals(text, atSpan.label.trim())) {
						isMentionAllSpan = true;
						break;
					}
				}
			}
			// No matching span means the cursor left every such mention, so the popup is
			// dismissed.
			if (!isMentionAllSpan || TextUtils.isEmpty(text)) {
				if (atPopup != null) {
					atPopup.dismiss();
				}
				return;
			}
			ZmBuddyMetaInfo buddyMetaInfo = findBuddyByScreenName(text);
			if (buddyMetaInfo != null) {
				showMentionPopup(session, buddyMetaInfo);
			} else {
				if (atPopup != null) {
					atPopup.dismiss();
				}
			}
		} catch (Exception ignored) {}
	}

	/**
	 * Returns true only when leaving emoji mode, meaning the back press was used up; in keyboard
	 * mode a showing panel is hidden but false lets the caller continue its back handling.
	 */
	public boolean handleBackPressed() {
		if (inputMode == MODE_EMOJI) {
			inputMode = MODE_KEYBOARD;
			if (stickerFragment != null) {
				stickerFragment.hidePanel();
			}
			updateInputMode(inputMode);
			return true;
		} else if (inputMode == MODE_KEYBOARD) {
			if (stickerFragment != null && stickerFragment.isPanelShowing()) {
				stickerFragment.hidePanel();
				updateInputMode(inputMode);
			}
		}
		return false;
	}

	/**
	 * The sticker fragment is created and pointed at the panel here but is added to a fragment
	 * manager only on the first toggleEmojiPanel; the emoji button shows only when emoji input is
	 * enabled.
	 */
	private void setupStickerPanel() {
		stickerFragment = new IMStickerInputViewFragment();
		stickerFragment.setEmbedded(true);
		stickerFragment.setPanelContainer(emojiPanel);
		if (noteEditView != null) {
			stickerFragment.setInputHandler( new EmojiInputHandler(getContext(), NavigationServiceImpl.getInstance(), MessengerModule.getInstance(), noteEditView));
		}

		setEmojiButtonVisible(StickerInputViewFragment.isEmojiEnabled(MessengerModule.getInstance()));
	}

	/**
	 * Adds the sticker fragment into the emojiPanel container the first time, focuses the editor
	 * when shown, then flips between emoji and keyboard mode.
	 */
	private void toggleEmojiPanel() {
		if (emojiPanel == null || noteEditView == null || stickerFragment == null || fragment == null) {
			return;
		}
		if (!stickerFragment.isAdded()) {
			FragmentManager fm = fragment.getFragmentManagerByType(2);
			if (fm != null) {
				new FragmentOperator(fm).execute((transaction) -> {
					transaction.setReorderingAllowed(true);
					transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
					transaction.addToContainer(R.id.emojiPanel, stickerFragment);
				});
			}
		}
		if (noteEditView.isShown()) {
			noteEditView.requestFocus();
		}
		if (inputMode == MODE_EMOJI) {
			inputMode = MODE_KEYBOARD;
			updateInputMode(inputMode);
		} else {
			inputMode = MODE_EMOJI;
			updateInputMode(inputMode);
		}
	}

	/**
	 * True only for an external buddy in a group whose property restricts members to the same org;
	 * any missing piece yields false.
	 */
	private boolean isExternalUserRestricted(ZoomChatSession zoomChatSession,
											 ZmBuddyMetaInfo buddyMetaInfo) {
		if (zoomChatSession == null) {
			return false;
		}

		if (!zoomChatSession.isGroup()) {
			return false;
		}
		if (!buddyMetaInfo.isExternalUser()) {
			return false;
		}
		if (MessengerModule.getInstance().getZoomMessenger() == null) {
			return false;
		}

		ZoomGroup group = MessengerModule.getInstance().getZoomMessenger().getGroupById(zoomChatSession.getSessionId());
		if (group == null) {
			return false;
		}
		IMProtos.zGroupProperty property = group.getGroupProperty();
		if (property == null) {
			return false;
		}
		return property.getIsRestrictSameOrg();
	}

	/**
	 * Emoji mode hides the keyboard, shows the panel and turns the button into a keyboard switch;
	 * keyboard mode reverses all three. Does nothing before the sticker fragment exists.
	 */
	private void updateInputMode(int mode) {
		if (stickerFragment == null) {
			return;
		}
		if (mode == MODE_EMOJI) {
			KeyboardUtils.hideSoftInput(getContext(), noteEditView);
			stickerFragment.showPanel();
			setStickerPanelVisible(true);

			if (emojiButton != null) {
				emojiButton.setImageResource(R.drawable.zm_mm_setmode_keyboard_btn);
				emojiButton.setContentDescription(getContext().getString(R.string.zm_description_mm_btn_mode_keyboard_307509));
			}
		} else if (mode == MODE_KEYBOARD) {
			setStickerPanelVisible(false);
			KeyboardUtils.showSoftInput(getContext(), noteEditView);

			if (emojiButton != null) {
				emojiButton.setImageResource(R.drawable.zm_mm_emoji_btn);
				emojiButton.setContentDescription(getContext().getString(R.string.zm_description_mm_btn_mode_emoji_307509));
			}
		}
	}

	/**
	 * Built once, with the session id of the first call, and attached to the host's view
	 * lifecycle; later calls return that instance whatever id they pass.
	 */
	private AddBuddyToGroupAction ensureMentionHelper(String sessionId) {
		if (fragment == null) {
			return null;
		}

		if (mentionHelper == null) {
			mentionHelper = new AddBuddyToGroupAction(sessionId);
			mentionHelper.attach(fragment, new MMViewOwner(fragment.getViewLifecycleOwner(), null));
		}
		return mentionHelper;
	}

	/**
	 * Asks the platform InputMethodManager whether an input method is active; false without a host
	 * activity.
	 */
	private boolean isInputMethodActive() {
		if (fragment == null || fragment.getActivity() == null) {
			return false;
		}
		 return ((InputMethodManager) fragment.getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE))
				.isActive();
	}


	/**
	 * First recorded buddy whose screen name equals the trimmed name; the stored names are
	 * compared as they are.
	 */
	@Nullable
	private ZmBuddyMetaInfo findBuddyByScreenName(String name) {
		if (CollectionUtils.isEmpty(mentionedBuddies)) {
			return null;
		}
		for (ZmBuddyMetaInfo buddyMetaInfo : mentionedBuddies) {
			if (TextUtils.equals(name.trim(), buddyMetaInfo.getScreenName())) {
				return buddyMetaInfo;
			}
		}
		return null;
	}

	/**
	 * True only for a group session whose group is not a room.
	 */
	protected boolean isNonRoomGroup(ZoomChatSession zoomChatSession) {
		if (zoomChatSession == null) {
			return false;
		}

		ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
		if (zoomMessenger == null) {
			return false;
		}

		if (zoomChatSession.isGroup()){
			ZoomGroup group = zoomMessenger.getGroupById(zoomChatSession.getSessionId());
			if (group != null) {
				return !group.isRoom();
			}
		}
		return false;
	}

	/**
	 * Error 8 shows the too-many-buddies toast; 40 with a positive max allowed shows that limit;
	 * any other code, or 40 without a limit, shows the generic message with the code.
	 */
	private void showMakeGroupError(int ret, GroupAction groupAction) {
		Context context = getContext();
		if (context == null) {
			return;
		}
		if (ret == 8) {
			ZmToast.show(R.string.zm_mm_msg_make_group_failed_too_many_buddies_59554, Toast.LENGTH_LONG);
		} else {
			String s = context.getString(
					R.string.zm_mm_msg_make_group_failed_59554, ret);
			if (ret == 40 && groupAction != null) {
				if (groupAction.getMaxAllowed() > 0) {
					s = context.getString(
							R.string.zm_mm_msg_max_allowed_buddies_50731,
							groupAction.getMaxAllowed());
				}
			}
			ZmToast.show(s, Toast.LENGTH_LONG);
		}
	}

	/**
	 * Passes the text up to the cursor to the popup as its filter; an empty text or a cursor past
	 * the end sends an empty filter with no editor.
	 */
	private void updateMentionFilter(int selectionStart) {
		if (noteEditView == null) {
			return;
		}
		if (mentionPopup == null) {
			return;
		}
		Editable editable = noteEditView.getText();
		if (editable == null) {
			mentionPopup.updateFilter("", 0, null);
			return;
		}
		String source = editable.toString();
		if (StringUtils.isEmptyOrNull(source)) {
			mentionPopup.updateFilter("", 0, null);
			return;
		}
		if (selectionStart > source.length()) {
			mentionPopup.updateFilter("", 0, null);
			return;
		}
		// Example: text "hi @an more" with the cursor at 6 sends "hi @an" and 6.
		String sourceFilter = source.substring(0, selectionStart);
		mentionPopup.updateFilter(sourceFilter, selectionStart, noteEditView);
	}

	/**
	 * Share is enabled for any non-empty selection; share-and-create uses canShareToSelection with
	 * no changed session.
	 */
	public void updateShareButtons() {
		if (sessionsListView == null) {
			return;
		}
		List<String> lstSelections = sessionsListView.getSelectedList();

		if (shareButton != null) {
			shareButton.setEnabled(!CollectionUtils.isEmpty(lstSelections));
		}

		if (shareAndCreateButton != null) {
			shareAndCreateButton.setEnabled(canShareToSelection(lstSelections, null, false));
		}
	}

	/**
	 * Shows or hides the sticker fragment in a transaction; the container is made visible when
	 * showing but is left as is when hiding.
	 */
	private void setStickerPanelVisible(final boolean show) {
		if (emojiPanel == null || stickerFragment == null || fragment == null) {
			return;
		}
		FragmentManager fm = fragment.getFragmentManagerByType(2);
		if (fm == null) {
			return;
		}
		if (show) {
			emojiPanel.setVisibility(View.VISIBLE);
		}
		// The fragment is only shown or hidden once it is added, so calls before the first toggle
		// just adjust the container.
		new FragmentOperator(fm)
				.execute((transaction) -> {
					transaction.setReorderingAllowed(true);
					if (stickerFragment != null && stickerFragment.isAdded()) {
						if (!show) {
							transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
							transaction.hide(stickerFragment);
						} else {
							transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
							transaction.show(stickerFragment);
						}
					}
				});
	}

	/**
	 * Inflates the layout into this view, looks up every child, and wires clicks and editor
	 * callbacks; a null context leaves all fields null, so later methods rely on their null
	 * checks.
	 */
	private void initViews(Context context) {
		if (context == null) {
			return;
		}

		LayoutInflater.from(context).inflate(R.layout.zm_share_input_view, this, true);

		panelNoteView = findViewById(R.id.panelNoteView);
		panelShareView = findViewById(R.id.panelShareView);
		noteAvatar = findViewById(R.id.noteAvatar);
		noteShareFromTxt = findViewById(R.id.noteShareFromTxt);
		noteShareGroupTxt = findViewById(R.id.noteShareGroupTxt);
		noteShareTimeTxt = findViewById(R.id.noteShareTimeTxt);
		noteShareContentTxt = findViewById(R.id.noteShareContentTxt);
		noteEditView = findViewById(R.id.noteEditView);
		noteEditLayout = findViewById(R.id.noteEditLayout);
		emojiPanel = findViewById(R.id.emojiPanel);
		emojiButton = findViewById(R.id.btnEmoji);
		shareButton = findViewById(R.id.btnShare);
		shareAndCreateButton = findViewById(R.id.btnShareAndCreate);
		forwardAlertLayout = findViewById(R.id.forward_alert_linear);
		forwardAlertClose = findViewById(R.id.forward_alert_close);

		if (emojiButton != null) {
			emojiButton.setOnClickListener(this);
		}

		if (shareButton != null) {
			shareButton.setOnClickListener(this);
		}

		if (shareAndCreateButton != null) {
			shareAndCreateButton.setOnClickListener(this);
		}

		if (forwardAlertClose != null) {
			forwardAlertClose.setOnClickListener(this);
		}

		// Losing focus hides the keyboard and notifies the listener; gaining focus does nothing
		// here.
		if (noteEditView != null) {
			noteEditView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (!hasFocus) {
						// 隐藏键盘
						KeyboardUtils.hideSoftInput(getContext(), noteEditView);
						if (shareInputListener != null) {
							shareInputListener.onInputFocusLost();
						}
					}
				}
			});

			noteEditView.setOnCommandActionListener(this);
		}

		// Runs last because it needs emojiPanel, noteEditView and emojiButton already looked up.
		setupStickerPanel();
	}

	/**
	 * Handles the answer to searchGroupForSelection once the keys match. Archived, PMC and sub-CMC
	 * groups are skipped and restricted ones collected; none leads to creating a group, otherwise
	 * the note is shared into the first restricted group.
	 */
	private void onSearchGroupResult(IMProtos.SearchGroupResult searchResult, String searchKey) {
		if (StringUtils.isEmptyOrNull(searchKey) || StringUtils.isEmptyOrNull(this.searchKey)) {
			return;
		}

		if (!searchKey.equalsIgnoreCase(this.searchKey)) {
			return;
		}

		List<String> lstRestrictedGroups = new ArrayList<String>();
		if (searchResult != null && searchResult.getGroupIdsCount() > 0) {
			for (int i = 0; i < searchResult.getGroupIdsCount(); i++) {
				String groupId = searchResult.getGroupIds(i);
				if (MessageUtil.isArchiveChannel(groupId, MessengerModule.getInstance())
						|| MessengerModule.getInstance().isPMCGroup(groupId)
						|| MessengerModule.getInstance().isSubCmcGroup(groupId)) {
					continue;
				}

				if (isRestrictedGroup(groupId)) {
					lstRestrictedGroups.add(groupId);
				}
			}
		}
		// No restricted group found, so a new group is requested from the current selection while
		// the waiting dialog stays open.
		if (CollectionUtils.isEmpty(lstRestrictedGroups)) {
			if (sessionsListView == null) {
				return;
			}
			List<String> lstSelectedIds = sessionsListView.getSelectedList();
			if (CollectionUtils.isEmpty(lstSelectedIds)) {
				return;
			}

			makeGroupAndShare(lstSelectedIds);
		} else {
			// The waiting dialog closes because no group creation follows.
			dismissMakeGroupDialog();
			ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
			if (zoomMessenger == null) {
				return;
			}
			// The sorted list is only checked for emptiness; the target is still the first
			// restricted id in search order.
			if (CollectionUtils.isEmpty(zoomMessenger.sortSessionsByKeyAndMsgTime("", lstRestrictedGroups))) {
				return;
			}

			ArrayList<String> lstTargetIds = new ArrayList<String>();
			String groupID = lstRestrictedGroups.get(0);
			lstTargetIds.add(groupID);
			if (shareInputListener != null) {
				shareInputListener.onShareConfirmed(lstTargetIds, getNote());
			}
		}
	}

	/**
	 * Asks the messenger to make a group from the selection. A failed call shows error 1; a valid
	 * answer shares into the reusable group at once; otherwise the request id is stored and the
	 * result arrives through onGroupAction.
	 */
	private void makeGroupAndShare(List<String> lstSelectedIds) {
		ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
		if (zoomMessenger == null) {
			return;
		}
		PTAppProtos.MakeGroupResult makeGroupResult = zoomMessenger.makeGroup(lstSelectedIds, null, 80L, null, null, null);
		if (makeGroupResult == null
				|| !makeGroupResult.getResult()) {
			dismissMakeGroupDialog();
			showMakeGroupError(1, null);
			return;
		}

		if (makeGroupResult.getValid()) {
			dismissMakeGroupDialog();
		} else {
			// The dialog stays open here; onMakeGroupResult closes it when the matching group
			// action arrives.
			requestId = makeGroupResult.getReqID();
			return;
		}

		String groupID = makeGroupResult.getReusableGroupId();
		if (fragment == null || !fragment.isAdded() || StringUtils.isEmptyOrNull(groupID)) {
			return;
		}

		ArrayList<String> lstTargetIds = new ArrayList<String>();
		lstTargetIds.add(groupID);
		if (shareInputListener != null) {
			shareInputListener.onShareConfirmed(lstTargetIds, getNote());
		}
	}

	/**
	 * Action type 0 results are handled only when the user owns them (or the user is unknown) and
	 * are posted to the view's queue; type 3 results go through the host's event task manager to
	 * the mention helper and onBuddyAdded; others are ignored.
	 */
	private void handleGroupAction(int ret, GroupAction groupAction, String groupId) {
		if (groupAction == null) {
			return;
		}

		if (groupAction.getActionType() == 0) {
			ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
			if (zoomMessenger == null) {
				return;
			}
			ZoomBuddy myself = zoomMessenger.getMyself();
			if (myself != null && !StringUtils.isSameString(myself.getJid(), groupAction.getActionOwnerId())) {
				return;
			}

			post(new Runnable() {
				@Override
				public void run() {
					onMakeGroupResult(ret, groupAction);
				}
			});
			return;
		}

		if (groupAction.getActionType() != 3 || fragment == null) {
			return;
		}
		// Queued on the host's event task manager rather than run at once, so the add-buddy result
		// is handled through the host's event tasks.
		fragment.getNonNullEventTaskManagerOrThrowException().pushLater(new EventTask("GroupAction.ACTION_ADD_BUDDIES") {
			@Override
			public void run(@NonNull EventTarget target) {
				if (mentionHelper != null) {
					mentionHelper.onGroupActionResult(ret, groupAction, MessengerModule.getInstance().getZoomMessenger());
				}
				onBuddyAdded(groupAction);
			}
		});
	}

	/**
	 * After buddies are added to the current session, each type-5 mention whose JID is among them
	 * loses its three not-in-channel spans and gets a plain AtSpan over the same range.
	 */
	private void onBuddyAdded(GroupAction groupAction) {
		if (noteEditView == null || noteEditView.getEditableText() == null || groupAction == null) {
			return;
		}
		if (session == null) {
			return;
		}
		String curSessionId = session.getSessionId();
		String groupId = groupAction.getGroupId();
		if (!StringUtils.isSameString(groupId, curSessionId)) {
			return;
		}
		// Ranges are read once before spans change; a session other than the resolved one is
		// ignored.
		List<AtRange> atRangeList = noteEditView.getCommandRanges(5);
		if (CollectionUtils.isEmpty(atRangeList)) {
			return;
		}
		String[] budiies = groupAction.getBuddyJids();
		if (budiies == null || budiies.length <= 0) {
			return;
		}
		List<String> budiListList = Arrays.asList(budiies);
		for (AtRange at : atRangeList) {
			if (budiListList.contains(at.getJid())) {
				Editable editable = noteEditView.getEditableText();
				AtNotInChannelEndSpan[] endSpans = editable.getSpans(at.getStart(), at.getEnd(), AtNotInChannelEndSpan.class);
				for (AtNotInChannelEndSpan endSpan : endSpans) {
					editable.removeSpan(endSpan);
				}
				AtNotInChannelSpan[] atSpans = editable.getSpans(at.getStart(), at.getEnd(), AtNotInChannelSpan.class);
				for (AtNotInChannelSpan atSpan : atSpans) {
					editable.removeSpan(atSpan);
				}
				AtNotInChannelIdSpan[] idSpans = editable.getSpans(at.getStart(), at.getEnd(), AtNotInChannelIdSpan.class);
				for (AtNotInChannelIdSpan idSpan : idSpans) {
					editable.removeSpan(idSpan);
				}
				// The label comes from the range name, and EXCLUSIVE_EXCLUSIVE keeps text typed at
				// the edges out of the mention.
				AtSpan atSpan = new AtSpan();
				atSpan.jId = at.getJid();
				atSpan.label = at.getName();
				editable.setSpan(atSpan, at.getStart(), at.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
	}

	/**
	 * The waiting dialog closes even for a result with another request id; only a matching id
	 * continues.
	 */
	private void onMakeGroupResult(int ret, GroupAction groupAction) {
		dismissMakeGroupDialog();
		if (!StringUtils.isSameStringNonNull(requestId, groupAction.getReqId())) {
			return;
		}

		// Cleared so a repeated callback for the same request no longer matches.
		requestId = "";
		if (ret == 0) {
			String groupID = groupAction.getGroupId();
			if (fragment == null || StringUtils.isEmptyOrNull(groupID)) {
				return;
			}
			ArrayList<String> lstTargetIds = new ArrayList<String>();
			lstTargetIds.add(groupID);
			if (shareInputListener != null) {
				shareInputListener.onShareConfirmed(lstTargetIds, getNote());
			}
		} else {
			showMakeGroupError(ret, groupAction);
		}
	}

	/**
	 * Switches the panel to share wording and previews a file by web file id. An empty id stops
	 * after the labels, an unknown file hides the note panel, and the note editor shows only for
	 * ordinary files when forwarding is enabled.
	 */
	private void bindFileShare(ZoomMessenger zoomMessenger, MMFileContentMgr mmFileContentMgr, ZoomBuddy myself, String webFileId) {
		shareMode = true;
		if (forwardAlertLayout != null) {
			forwardAlertLayout.setVisibility(View.GONE);
		}
		if (shareButton != null) {
			shareButton.setText(getContext().getString(R.string.zm_btn_share));
		}
		if (shareAndCreateButton != null) {
			shareAndCreateButton.setText(getContext().getString(R.string.zm_btn_share_to_group_chat_785550));
		}
		if (StringUtils.isEmptyOrNull(webFileId)) {
			return;
		}
		ZoomFile zoomFile = mmFileContentMgr.getFileWithWebFileID(webFileId);
		if (zoomFile == null) {
			if (panelNoteView != null) {
				panelNoteView.setVisibility(View.GONE);
			}
			return;
		}
		// Files of type 7 or kept in third-party storage are not ordinary, and a local path
		// containing that folder segment is flagged as well; each keeps the note editor hidden.
		boolean isGiphyFile = zoomFile.getFileType() == 7;
		boolean is3rdDriveFile = zoomFile.getFileIntegrationShareInfo() != null && zoomFile.getFileIntegrationShareInfo().getThirdFileStorage();
		boolean isNormalFile = !isGiphyFile && !is3rdDriveFile;
		String owner = zoomFile.getOwner();
		long timestamp = zoomFile.getTimeStamp();
		String fileName = zoomFile.getFileName();
		String localPath = zoomFile.getLocalPath();
		boolean isTwoEmojiFile = false;
		if (!StringUtils.isEmptyOrNull(localPath) && localPath.contains("/giphy/")) {
			isTwoEmojiFile =  true;
		}

		// Owner matched to the user ignoring case shows the user's avatar and a "you" label;
		// otherwise the owner buddy is looked up and labels set only if found.
		if (StringUtils.isSameStringIgnoreCase(myself.getJid(), owner)) {
			ZmBuddyMetaInfo buddyItem = ZmBuddyMetaInfo.fromZoomBuddy(myself,MessengerModule.getInstance());
			if (buddyItem != null) {
				if (noteAvatar != null) {
					
					noteAvatar.show(ChatAppHelper.getAvatarInfo(buddyItem));
				}
			}
			if (noteShareFromTxt != null) {
				noteShareFromTxt.setText(getContext().getString(R.string.zm_mm_share_note_from_406646, 
						getContext().getString(R.string.zm_lbl_content_you)));
			}
		} else {
			ZoomBuddy zoomBuddy = zoomMessenger.getBuddyWithJID(owner);
			ZmBuddyMetaInfo buddyItem = ZmBuddyMetaInfo.fromZoomBuddy(zoomBuddy,MessengerModule.getInstance());
			if (buddyItem != null) {
				if (noteAvatar != null) {
					
					noteAvatar.show(ChatAppHelper.getAvatarInfo(buddyItem));
				}
				if (noteShareFromTxt != null) {
					noteShareFromTxt.setText(getContext().getString(R.string.zm_mm_share_note_from_406646,
							buddyItem.getScreenName()));
				}
			}
		}
		if (noteShareTimeTxt != null) {
			noteShareTimeTxt.setText(DateTimeUtils.formatDateAndTimePast(getContext(), timestamp));
		}
		if (noteShareContentTxt != null) {
			if (FileTypeUtils.isImage(zoomFile.getFileType())) {
				noteShareContentTxt.setText(getContext().getString(R.string.zm_mm_lbl_message_picture_137127));
			} else {
				noteShareContentTxt.setText(fileName);
			}
		}
		// Whiteboard previews are also excluded from the note editor.
		if (zoomMessenger.isForwardMessageEnabled() && !zoomFile.isWhiteboardPreview() && !isTwoEmojiFile && isNormalFile) {
			if (noteEditLayout != null) {
				noteEditLayout.setVisibility(View.VISIBLE);
			}
		} else {
			if (noteEditLayout != null) {
				noteEditLayout.setVisibility(View.GONE);
			}
		}
		// The file object is released once its fields are read, so it must not be used after this
		// line.
		mmFileContentMgr.destroyFileObject(zoomFile);
	}

	/**
	 * Fills the preview panel. Without a session or message id only a file can be shown; otherwise
	 * the message is loaded and its sender, group, time and summary shown. A missing view aborts,
	 * and a missing messenger, user or file manager hides the note panel.
	 */
	public void bindShareContent(String sessionId, String messageId, String webFileId) {
		Context context = getContext();
		if (context == null) {
			return;
		}
		if (panelNoteView == null
				|| panelShareView == null
				|| noteShareGroupTxt == null
				|| noteEditView == null
				|| noteAvatar == null
				|| noteShareFromTxt == null
				|| noteShareTimeTxt == null
				|| noteShareContentTxt == null) {
			return;
		}

		ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
		if (zoomMessenger == null) {
			panelNoteView.setVisibility(View.GONE);
			return;
		}
		ZoomBuddy myself = zoomMessenger.getMyself();
		if (myself == null) {
			panelNoteView.setVisibility(View.GONE);
			return;
		}
		MMFileContentMgr mmFileContentMgr = MessengerModule.getInstance().getFileContentMgr();
		if (mmFileContentMgr == null) {
			panelNoteView.setVisibility(View.GONE);
			return;
		}

		// Example: no session id and webFileId "f1" shows the file preview; with no webFileId
		// either the labels still switch to share mode but the share panel and note editor are
		// hidden.
		if (StringUtils.isEmptyOrNull(sessionId) || StringUtils.isEmptyOrNull(messageId)) {
			if (!StringUtils.isEmptyOrNull(webFileId)) {
				panelShareView.setVisibility(View.VISIBLE);
				bindFileShare(zoomMessenger, mmFileContentMgr, myself, webFileId);
			} else {
				bindFileShare(zoomMessenger, mmFileContentMgr, myself, webFileId);
				panelShareView.setVisibility(GONE);
				if (noteEditLayout != null) {
					noteEditLayout.setVisibility(View.GONE);
				}
			}
			return;
		}
		// From here a message is previewed, and any missing session, message or item hides the
		// note panel.
		panelShareView.setVisibility(View.VISIBLE);
		MessageItem messageItem = null;
		boolean forwarding = false;
		boolean isGroup = false;
		ZoomGroup groupInfo = null;
		ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
		if (session == null) {
			panelNoteView.setVisibility(View.GONE);
			return;
		}
		ZoomMessage zoomMessage = session.getMessageByXMPPGuid(messageId);
		if (zoomMessage == null) {
			panelNoteView.setVisibility(View.GONE);
			return;
		}
		// 如果是合并转发（纯文本格式）消息且正文为空，取第一个展开的消息展示
		if ((zoomMessage.isNoteMsgForForwardedMsg() || zoomMessage.isNoteMsgForForwardedBotMsg())
				&& StringUtils.isEmptyOrSpace(zoomMessage.getBody())) {
			List<String> unfurlingList = zoomMessage.getLinkUnfurlings();
			if (!CollectionUtils.isEmpty(unfurlingList)) {
				ZoomMessage linkZoomMessage = session.getMessageByXMPPGuid(unfurlingList.get(0));
				zoomMessage = linkZoomMessage == null ? zoomMessage : linkZoomMessage;
			}
		}

		// For a forwarded message the sender label first shows a hidden-name text. With
		// attribution and brief info, the timestamp is shown and the original message loaded; if
		// found, session and message switch to it and forwarding turns off, so the real sender and
		// group appear below.
		boolean isForwarded = zoomMessage.isForwardedMessage();
		if (isForwarded) {
			ZMsgProtos.OriginalMessageInfo origal = zoomMessage.getOriginalMessageInfo();
			if (origal != null) {
				if (origal.getIsGroup()) {
					noteShareFromTxt.setText(R.string.zm_mm_lbl_forward_name_hidden_801492);
				} else {
					noteShareFromTxt.setText(R.string.zm_mm_lbl_forward_direct_message_name_hidden_870826);
				}
				// Without attribution forwarding stays true, the time is hidden and the sender and
				// group labels keep the hidden texts.
				if (origal.getIsShowAttribute()) {
					if (origal.getMsgInfo() != null) {
						forwarding = true;
						ZMsgProtos.MessageBriefInfo brief = origal.getMsgInfo();

						if (brief.getTimestamp() > 0) {
							noteShareTimeTxt.setVisibility(View.VISIBLE);
							noteShareTimeTxt.setText(DateTimeUtils.formatDateAndTimePast(context, brief.getTimestamp()));
						} else {
							noteShareTimeTxt.setVisibility(View.GONE);
						}

						ZoomChatSession originalSession = zoomMessenger.findSessionById(brief.getSessionId());
						if (originalSession != null) {
							ZoomMessage message = originalSession.getMessageById(brief.getMsgId());
							if (message != null) {
								session = originalSession;
								zoomMessage = message;
								forwarding = false;
							}
						}
					}
				} else {
					forwarding = true;
					noteShareTimeTxt.setVisibility(View.GONE);
				}
			}
		}

		// Computed after any switch above, so it refers to the original message when one was
		// loaded.
		boolean isSelfMessage = TextUtils.equals(zoomMessage.getSenderID(), myself.getJid());
		isGroup = session.isGroup();
		groupInfo = zoomMessenger.getGroupById(session.getSessionId());

		// The forward alert shows by default and is hidden for public rooms and for the user's own
		// notes chat.
		if (forwardAlertLayout != null) {
			forwardAlertLayout.setVisibility(View.VISIBLE);
		}

		ZmBuddyMetaInfo senderItem = null;
		if (isGroup) {
			if (groupInfo != null) {
				if (!forwarding) {
					String groupDisplayName = getGroupDisplayLabel(groupInfo, groupInfo.getGroupDisplayName(context));
					if (StringUtils.isEmptyOrNull(groupDisplayName)) {
						groupDisplayName = "";
					}

					noteShareGroupTxt.setText(context.getString(R.string.zm_mm_share_note_from_group_name_406646, groupDisplayName));
				}
				if (groupInfo.isPublicRoom()) {
					if (forwardAlertLayout != null) {
						forwardAlertLayout.setVisibility(View.GONE);
					}
				}
			}
		} else {
			// The one-to-one peer is looked up by the passed sessionId, not by a switched session.
			ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(sessionId);
			if (buddy != null) {
				senderItem = ZmBuddyMetaInfo.fromZoomBuddy(buddy,MessengerModule.getInstance());
				if (senderItem != null && senderItem.isMyNote()) {
					if (forwardAlertLayout != null) {
						forwardAlertLayout.setVisibility(View.GONE);
					}
				}
			}
		}

		// Builds the displayable item from the possibly switched message but with the passed
		// sessionId; a null item hides the note panel.
		messageItem = MessageItem.fromForwardedMessage(MessengerModule.getInstance(), NavigationServiceImpl.getInstance(), zoomMessage, sessionId, zoomMessenger,
				isGroup, isSelfMessage, context,
				senderItem, mmFileContentMgr, zoomMessage.isForwardedMessage());
		if (messageItem == null) {
			panelNoteView.setVisibility(View.GONE);
			return;
		}
		// For message types 59 and 60 with shared files, a given webFileId switches the preview to
		// that file.
		if ((messageItem.getMessageType() == 60 || messageItem.getMessageType() == 59)
				&& messageItem.sharedFiles != null && !messageItem.sharedFiles.isEmpty()) {
			if (!StringUtils.isEmptyOrNull(webFileId)) {
				noteShareGroupTxt.setText(null);
				bindFileShare(zoomMessenger, mmFileContentMgr, myself, webFileId);
				return;
			}
		}
		// The note editor shows only when forwarding is enabled and the passed session is not an
		// E2E chat.
		if (zoomMessenger.isForwardMessageEnabled() && !MessageUtil.isE2EChat(sessionId, MessengerModule.getInstance())) {
			if (noteEditLayout != null) {
				noteEditLayout.setVisibility(View.VISIBLE);
			}
		} else {
			if (noteEditLayout != null) {
				noteEditLayout.setVisibility(View.GONE);
			}
		}

		ZmBuddyMetaInfo buddyItem;
		// Sender display: the contact on the item wins; otherwise a message sent by the user shows
		// the user's avatar and "you"; any other sender leaves the labels unchanged.
		if (!forwarding && messageItem.fromContact != null) {
			buddyItem = messageItem.fromContact;
			if (noteAvatar != null) {
				noteAvatar.show(ChatAppHelper.getAvatarInfo(buddyItem));
			}
			if (noteShareFromTxt != null) {
				String groupDisplayName = getGroupDisplayLabel(groupInfo, messageItem.fromContact.getScreenName());
				if (StringUtils.isEmptyOrNull(groupDisplayName)) {
					groupDisplayName = messageItem.fromContact.getScreenName();
				}
				noteShareFromTxt.setText(context.getString(R.string.zm_mm_forward_note_from_716238, groupDisplayName));
			}
		} else if (!forwarding) {
			if (StringUtils.isSameString(myself.getJid(), messageItem.senderJid)) {
				ZoomBuddy buddy = myself;
				buddyItem = ZmBuddyMetaInfo.fromZoomBuddy(buddy,MessengerModule.getInstance());
				if (buddyItem != null) {
					if (noteAvatar != null) {
						noteAvatar.show(ChatAppHelper.getAvatarInfo(buddyItem));
					}
				}
				if (noteShareFromTxt != null) {
					noteShareFromTxt.setText(context.getString(R.string.zm_mm_forward_note_from_716238,
							context.getString(R.string.zm_lbl_content_you)));
				}
			}
		}

		// Forwarded messages keep the time set above, or hidden, instead of the item's timestamp.
		if (!isForwarded) {
			noteShareTimeTxt.setText(DateTimeUtils.formatDateAndTimePast(context, messageItem.timestamp));
		}

		NavigationComponent navigationComponent =  NavigationServiceImpl.getInstance();
		MessengerInstance messengerInst = MessengerModule.getInstance();
		// The summary is built for the possibly switched session and message; the item's custom
		// content replaces it when present and non-empty.
		CharSequence sessionContent = ChatSessionHelper.getSessionMessageSummary(context, session, zoomMessage, zoomMessenger, !navigationComponent.getChatAdapter().isMessageSupported(StringUtils.safeString(session.getSessionId()), zoomMessage, messengerInst), messengerInst, navigationComponent);
		noteShareContentTxt.setText((!messageItem.hasCustomContent || StringUtils.isEmptyOrNull(messageItem.customContent)) ? sessionContent : messageItem.customContent);

		ZoomCustomEmojiHelper.bindTextView(messengerInst, noteShareContentTxt);
	}

	/**
	 * Only a shared-space general channel with a shared-space id gets a different label: its
	 * display name when the group name is empty, else the general-channel text plus the space name
	 * in parentheses, such as "<general> (Design)"; any other case returns name.
	 */
	private String getGroupDisplayLabel(ZoomGroup groupInfo, String name) {
		String groupDisplayName = name;
		if (groupInfo != null && groupInfo.isSharedSpaceGeneralChannel()) {
			if (groupInfo.getSharedSpaceId() != null) {
				if (StringUtils.isEmptyOrNull(groupInfo.getGroupName())) {
					groupDisplayName = groupInfo.getGroupDisplayName(getContext());
				} else {
					groupDisplayName = getContext().getString(R.string.zm_shared_spaces_general_channel_636397)
							+ " (" + groupInfo.getSharedSpaceName() + ")";
				}
			}
		}
		return groupDisplayName;
	}

	/**
	 * Shows or hides the emoji button.
	 */
	private void setEmojiButtonVisible(boolean visible) {
		if (emojiButton != null) {
			emojiButton.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Finds the waiting dialog by its tag and dismisses it allowing state loss; returns true only
	 * when a dialog fragment was found.
	 */
	private boolean dismissMakeGroupDialog() {
		if (fragment == null) {
			return false;
		}
		FragmentManager fm = FragmentManagerUtils.getFragmentManager(fragment);
		if (fm == null) {
			return false;
		}
		Fragment frag = fm.findFragmentByTag("WaitingMakeGroupDialog");
		if (!(frag instanceof ZMDialogFragment)) {
			return false;
		}
		((ZMDialogFragment) frag).dismissAllowingStateLoss();
		return true;
	}

	/**
	 * Adjusts the buttons after a session is selected (isSelect) or unselected. The label uses
	 * plain wording for one or two selections on select and for an empty list on unselect, and the
	 * separately wording otherwise.
	 */
	public void updateButtonState(String sessionId, boolean isSelect) {
		if (fragment == null || !fragment.isAdded()) {
			return;
		}
		if (sessionsListView == null) {
			return;
		}
		List<String> lstSelections = sessionsListView.getSelectedList();
		if (isSelect) {
			if (CollectionUtils.isEmpty(lstSelections) || lstSelections.size() > 2) {
				if (shareButton != null) {
					shareButton.setText(shareMode ? getContext().getString(R.string.zm_btn_share_separately_611090)
							: getContext().getString(R.string.zm_btn_forward_separately_716238));
				}
			} else {
				if (shareButton != null) {
					shareButton.setText(shareMode ? getContext().getString(R.string.zm_btn_share)
							: getContext().getString(R.string.zm_btn_forward_716238));
				}
			}
			// Selecting yields a sole selection equal to sessionId: share is disabled and any @, #
			// or not-in-channel commands are cleared with the member-limit toast.
			if (!CollectionUtils.isEmpty(lstSelections) && lstSelections.size() == 1
					&& StringUtils.isSameString(lstSelections.get(0), sessionId)) {
				if (shareButton != null) {
					shareButton.setEnabled(false);
				}
				if (noteEditView != null && (noteEditView.hasCommandType(2)
						 || noteEditView.hasCommandType(3) || noteEditView.hasCommandType(5))) {
					noteEditView.clearCommands();
					ToastWithIconHelper.Companion.show(
							fragment.getText(R.string.zm_lbl_share_mention_error_members_870826),
							Toast.LENGTH_LONG, R.drawable.zm_mm_msg_state_fail);
				}
			}

			if (shareAndCreateButton != null) {
				shareAndCreateButton.setEnabled(canShareToSelection(lstSelections, sessionId, isSelect));
			}
		} else {
			// After an unselect leaves others, existing mention commands are cleared with the same
			// toast; share is always re-enabled on unselect.
			if (CollectionUtils.isEmpty(lstSelections)) {
				if (shareButton != null) {
					shareButton.setText(shareMode ? getContext().getString(R.string.zm_btn_share)
							: getContext().getString(R.string.zm_btn_forward_716238));
				}
			} else {
				if (shareButton != null){
					shareButton.setText(shareMode ? getContext().getString(R.string.zm_btn_share_separately_611090)
							: getContext().getString(R.string.zm_btn_forward_separately_716238));
				}
				if (noteEditView != null && (noteEditView.hasCommandType(2)
						 || noteEditView.hasCommandType(3) || noteEditView.hasCommandType(5))) {
					noteEditView.clearCommands();
					ToastWithIconHelper.Companion.show(
							fragment.getText(R.string.zm_lbl_share_mention_error_members_870826),
							Toast.LENGTH_LONG, R.drawable.zm_mm_msg_state_fail);
				}
			}
			if (shareAndCreateButton != null) {
				shareAndCreateButton.setEnabled(canShareToSelection(lstSelections, sessionId, isSelect));
			}
			if (shareButton != null) {
				shareButton.setEnabled(true);
			}
		}
	}

	/**
	 * Decides whether share-and-create is allowed. Without a changed session, any group or a pair
	 * that includes the user blocks it. Example: selecting a third one-to-one chat C after A and
	 * B, none being the user, passes every check and returns true.
	 */
	public boolean canShareToSelection(List<String> lstSelections, String selectedSessionId, boolean isSelect) {
		ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
		if (zoomMessenger == null) {
			return false;
		}
		ZoomBuddy myself = zoomMessenger.getMyself();
		if (myself == null) {
			return false;
		}
		if (StringUtils.isEmptyOrNull(selectedSessionId)) {
			if (CollectionUtils.isEmpty(lstSelections)) {
				return false;
			}

			for (String sid : lstSelections) {
				ZoomChatSession session = zoomMessenger.findSessionById(sid);
				if (session != null && session.isGroup()) {
					return false;
				}
			}

			if (lstSelections.size() == 2 && lstSelections.contains(myself.getJid())) {
				return false;
			}

			return true;
		}

		if (CollectionUtils.isEmpty(lstSelections)) {
			return false;
		}
		// On select, two or fewer entries block it, and three entries containing the user block it
		// unless the newly selected id is the user.
		if (isSelect) {
			if (lstSelections.size() <= 2) {
				return false;
			}
			if (lstSelections.size() == 3) {
				if (lstSelections.contains(myself.getJid()) && !TextUtils.equals(myself.getJid(), selectedSessionId)) {
					return false;
				}
			}
		} else {
			// On unselect, a group being removed blocks it, as does a single remaining entry when
			// it or the removed id is the user.
			ZoomChatSession session = zoomMessenger.findSessionById(selectedSessionId);
			if (session != null && session.isGroup()) {
				return false;
			}
			if (lstSelections.size() == 1) {
				if (lstSelections.contains(myself.getJid()) || TextUtils.equals(myself.getJid(), selectedSessionId)) {
					return false;
				}
			}
		}

		// Any remaining group other than the changed session blocks it.
		for (String sid : lstSelections) {
			if (TextUtils.equals(selectedSessionId, sid)) {
				continue;
			}
			ZoomChatSession session = zoomMessenger.findSessionById(sid);
			if (session != null && session.isGroup()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Both commit callbacks are empty, so committed text or content from the editor is not handled
	 * by this view.
	 */
	@Override
	public void onCommitText(String text, boolean needFormat, String sessionId) {

	}

	@Override
	public void onCommitContent(Uri uri, ClipDescription description) {

	}
}

/*
 * Builds the menu of participant-list actions that the local user may perform on one target
 * participant, as PListActionItem objects with localized labels. buildActionItems is the public
 * entry: it resolves the application Context and a label colour, then loadActionsForUser looks up
 * the target and the local user and picks one branch: spotlight only for RTMP users, actions on
 * oneself, host/co-host actions, or webinar or meeting panelist actions. Each branch appends items
 * after querying ZmPListMultiInstHelper settings, MeetingCommonUtils, the SDK universal UI and
 * other conference singletons, so the result reflects live conference state at call time. A final
 * pass strips media entries for companion-mode targets, and the list is sorted before it is
 * returned.
 */
package us.zoom.plist.utils;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.plist.ZmPListMultiInstHelper;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.helper.ConfRoleHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.CommonStatusMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.jni.confinst.IConfStatus;
import com.belrozo.videobox.utils.MeetingCommonUtils;
import com.belrozo.videobox.view.PListActionItem;
import com.belrozo.videobox.view.UuiKeyProtoHelper;
import com.belrozo.videobox.view.WebinarPListActionItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.universalui.ParticipantListActions;
import us.zoom.component.sdk.meetingsdk.api.universalui.UserActionController;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstInfoKt;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.share.base.ShareBaseSingleton;
import us.zoom.uicommon.model.MenuItemModel;
import us.zoom.uicommon.model.ParticipantActionItem;
import us.zoom.videomeetings.R;

/**
 * Stateless holder of static helpers; every method reads conference state from singletons at call
 * time and writes only into the list passed to it.
 */
public class PListActionUtils {

  private static final String TAG = "ZmPlistActionUtils";

  /**
   * True only for a non-null user who is none of the special kinds checked in isNonStandardUser
   * and is not held back by the end-to-end encryption rule. Gates every chat entry; the host path
   * passes the raw user when one exists.
   */
  private static boolean canChatWithUser(CmmUser cmmUser) {
    return cmmUser != null && !isNonStandardUser(cmmUser) && !isE2eeBlocked(cmmUser);
  }

  /**
   * Returns true only in an end-to-end encrypted meeting where the user's auth status is anything
   * other than 3 or the user is not in KB crypto. With no conf context on the default instance it
   * returns false, so chat is not blocked on this account.
   */
  private static boolean isE2eeBlocked(CmmUser cmmUser) {
    CmmConfContext cmmConfContext = ConfInstMgr.getInstance().getDefaultConfInst().getConfContext();
    if (cmmConfContext != null) {
      return cmmConfContext.isE2EEncMeeting() && (cmmUser.getUserAuthStatus() != 3 || !cmmUser.isUserInKbCrypto());
    }
    return false;
  }

  /**
   * A true result is what lets addPanelistActions offer the request-camera-control entry. It is
   * false whenever the video API reports sending; otherwise true when the user is an interpreter
   * allowed to talk, is not an interpreter, or sign interpretation has not started. Example: not
   * sending, interpreter, interpretation started, not allowed to talk gives false.
   */
  private static boolean isSignInterpretationBlocked(CmmUser cmmUser) {
    boolean isSending = ShareBaseSingleton.INSTANCE.getDi().getVideoApi().isSending();
    if (!isSending) {
      return cmmUser.isSignLanguageInterpreterAllowedToTalk() || (!cmmUser.isSignLanguageInterpreter()
              || !ZmPListMultiInstHelper.getInstance().getDefaultSettings().isSignInterpretationStarted());
    }
    return false;
  }

  /**
   * Any one of these six flags makes the user non-standard, which rules out chat through
   * canChatWithUser.
   */
  private static boolean isNonStandardUser(CmmUser cmmUser) {
    return cmmUser.isVirtualUser() ||
            cmmUser.isMultiStreamUser() ||
            cmmUser.isH323User() ||
            cmmUser.isPureCallInUser() ||
            cmmUser.isRTMPUser() ||
            cmmUser.isRSGateway();
  }

  /**
   * Public entry point. Returns an empty list when no application Context exists, otherwise the
   * items loadActionsForUser adds, sorted. myUserID is only logged; targetUserID selects the
   * participant; isFeccActionOnly only suppresses the host request-camera-control entry; fromType
   * picks which SDK UI answers the make-host and co-host checks.
   */
  public static ArrayList<PListActionItem> buildActionItems(int confInstType, long myUserID, long targetUserID,
                                                     boolean isWebinar, boolean isFeccActionOnly, ParticipantActionItem.ParticipantActionFromType fromType) {

    ArrayList<PListActionItem> items = new ArrayList<>();
    Context context = ZmBaseApplication.getContext();
    if (context == null) {
      return items;
    }

    // The label colour is resolved once here and travels down as the displaymode argument of every
    // item; webinars use the white colour resource and meetings the primary text colour. The
    // returned count equals the list size after companion filtering.
    int count = loadActionsForUser(items, context, myUserID, targetUserID,
            confInstType, isWebinar ? context.getResources().getColor(R.color.zm_v1_white_500) : context.getResources().getColor(R.color.zm_v2_txt_primary), isFeccActionOnly, fromType);

    // Sorting uses PListActionItem's natural ordering, so the order in which the add methods
    // append items does not decide the displayed order; an empty list skips the sort.
    if (count > 0) {
      Collections.sort(items);
    }
    return items;
  }

  /**
   * Adds the actions a participant without host rights sees for another user in a meeting.
   */
  private static void addPanelistActions(List<PListActionItem> actionItemList, Context context, CmmUser user,
                                         boolean isSilentModeConference, boolean isUserInSilentMode, int confInstType, int displaymode) {

    // Nothing is added when the helper refuses to load actions for this user or the user is a
    // virtual assistant.
    if (!ZmPListMultiInstHelper.getInstance().isCanLoadPlistAction(user) || user.isVirtualAssistantUser()) {
      return;
    }

    // Captured once because multi-stream users are excluded from both the chat entry and the
    // request/stop camera control path below.
    boolean isMultiCameraStreamUser = user.isMultiStreamUser();

    // Every action in this method needs the target to be out of silent mode; a target in silent
    // mode gets no entries from here.
    if (!isUserInSilentMode) {
      // Chat needs both the settings check and canChatWithUser, so only a standard,
      // non-E2EE-blocked user qualifies.
      boolean isPanelistCanShowChatAction = ZmPListMultiInstHelper.getInstance().getDefaultSettings().isPanelistCanShowChat(user) && canChatWithUser(user);
      if (!isMultiCameraStreamUser && isPanelistCanShowChatAction) {
        // chat
        int privilege = ZmPListMultiInstHelper.getInstance().getDefaultSettings().getAttendeeChatPriviledge();
        Logger2.log("loadAsPanelistActions", " privilege==" + privilege);
        // privilege 4 hides chat; 3 and 5 allow it only with hosts, co-hosts and BO moderators
        boolean canShowChat;
        // Value 1 and any value not listed fall to showing chat. Example: privilege 3 with a
        // target who is a co-host gives true; privilege 3 with a plain attendee target gives
        // false.
        switch (privilege) {
          case 1:
            canShowChat = true;
            break;
          case 3:
          case 5:
            canShowChat = user.isHost() || user.isCoHost() || user.isBOModerator();
            break;
          case 4:
            canShowChat = false;
            break;
          default:
            canShowChat = true;
            break;
        }

        if (canShowChat) {
          actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_CHAT, context.getResources().getString(R.string.zm_mi_chat), displaymode));
        }
      }

      // camera control
      if (MeetingCommonUtils.isCameraControlGroupAvailable(confInstType)) {
        // Add to/remove from the group
        long rawUserId = user.getNodeId();
        // Membership wins: a user already in the camera control group is offered removal,
        // otherwise adding is offered only when the utility allows it; neither entry appears when
        // the group feature is unavailable.
        if (MeetingCommonUtils.isUserInCameraControl(confInstType, rawUserId)) {
          actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_FECC_REMOVE_FROM_GROUP, context.getResources().getString(R.string.zm_option_remove_from_camera_control_group_465893), displaymode));
        } else if (MeetingCommonUtils.canAddToCameraControlGroup(confInstType, rawUserId)) {
          actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_FECC_ADD_TO_GROUP, context.getResources().getString(R.string.zm_option_add_to_camera_control_group_465893), displaymode));
        }
      }

      // Start/stop controlling my camera
      boolean needCheckCanControltheCam = true;
      // A directly controllable camera takes the group-based start/stop entries and clears the
      // flag, so the request/stop path below is skipped even when no group entry was added, for
      // example when the group feature is unavailable.
      if (MeetingCommonUtils.isUserCameraDirectlyControllable(confInstType, user.getNodeId())) {
        if (MeetingCommonUtils.isCameraControlGroupAvailable(confInstType)) {
          // The stop entry appears only when canControlCameraOrNot is false and canControlCamera
          // is true; start is checked first.
          if (MeetingCommonUtils.canControlCameraOrNot(confInstType, user.getNodeId())) {
            actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_FECC_START_CAMERA_CONTROL, context.getResources().getString(R.string.zm_option_start_camera_control_465893), displaymode));
          } else if (MeetingCommonUtils.canControlCamera(confInstType, user.getNodeId())) {
            actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_FECC_GIVE_UP_CTRL, context.getResources().getString(R.string.zm_option_stop_camera_control_465893), displaymode));
          }
        }
        needCheckCanControltheCam = false;
      }

      // Reached only for cameras that are not directly controllable.
      if (needCheckCanControltheCam) {
        // add request/stop cam control
        if (!isMultiCameraStreamUser && ZmPListMultiInstHelper.getInstance().getDefaultSettings().isPanelistCanShowCameraControlAction(user)) {
          // If the local user already controls this camera the stop entry is offered; otherwise
          // the request entry depends on isSignInterpretationBlocked returning true.
          if (ZmPListMultiInstHelper.getInstance().getDefaultSettings().isPanelistCanControltheCam(user.getNodeId())) {
            actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_FECC_GIVE_UP_CTRL, context.getResources().getString(R.string.zm_fecc_btn_stop_cam_ctrl_245134), displaymode));
          } else if (isSignInterpretationBlocked(user)) { // if it's a sign language interpreter, it's not allowed to control
            actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_FECC_REQUEST_CTRL, context.getResources().getString(R.string.zm_fecc_btn_request), displaymode));
          }
        }
      }
      // Inviting to a personal breakout room is decided independently of the chat and camera
      // checks above.
      if (ZmPListMultiInstHelper.getInstance().getDefaultSettings().canInviteToPBO(user)) {
        actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_INVITE_TO_PBR, context.getResources().getString(R.string.zm_plist_item_invite_to_personal_breakout_room_339098), displaymode));
      }

      // add show dialpad action
      if (ConfHelper2.canShowDialPad(1, user.getNodeId())) {
        // canShowDialPad is queried with instance type 1 whatever confInstType is.
        actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_SHOW_DIALPAD, context.getResources().getString(R.string.zm_dial_pad_show_560164), displaymode));
      }
      // Smart gallery show/hide room entries are appended last in this branch; they are still
      // placed by the final sort.
      addSmartGalleryActions(user, actionItemList, context, confInstType, displaymode);

    }
  }

  /**
   * load panelist actions for webinar
   */
  private static void addWebinarPanelistActions(List<PListActionItem> actionItemList, Context context, CmmUser user,
                                                boolean isSilentModeConference, boolean isUserInSilentMode, int confInstType, int displaymode) {

    // Unlike the meeting panelist path, this path does not consult isCanLoadPlistAction; only
    // virtual assistants are skipped outright.
    if (user.isVirtualAssistantUser()) {
      return;
    }

    // As in the meeting path, a target in silent mode receives no entries.
    if (!isUserInSilentMode) {

      boolean isPanelistCanShowChatAction = ZmPListMultiInstHelper.getInstance().getDefaultSettings().isPanelistCanShowChat(user) && canChatWithUser(user);
      // Webinar chat has no attendee-privilege switch: passing the settings check, canChatWithUser
      // and not being multi-stream is enough.
      if (!user.isMultiStreamUser() && isPanelistCanShowChatAction) {
        // chat
        actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_CHAT, context.getResources().getString(R.string.zm_mi_chat), displaymode));
      }

      addSmartGalleryActions(user, actionItemList, context, confInstType, displaymode);
    }
  }

  /**
   * Adds the spotlight actions for a user in a webinar.
   */
  private static void addWebinarSpotlightAction(List<PListActionItem> actionItemList, Context context, CmmUser user, boolean isSilentModeConference,
                                                boolean isUserInSilentMode, int confInstType, int displaymode) {
    // Both the webinar flag and myself come from the scene settings; outside a webinar, or without
    // a local user, nothing is added. Reached only for RTMP targets from loadActionsForUser.
    boolean isWebinar = ZmPListMultiInstHelper.getInstance().getSettingsByScene().isWebinar();
    CmmUser myself = ZmPListMultiInstHelper.getInstance().getSettingsByScene().getMyself();
    if (isWebinar && myself != null) {
      // The permission check is made against the local user, while the spotlight state checks use
      // the target's node id or the target itself.
      if (ZmPListMultiInstHelper.getInstance().getDefaultSettings().isSelfCanControlSpotlightAction(confInstType, myself)) {
        // Cancel wins when the target is already spotlighted; otherwise spotlight is offered if
        // allowed. Items here are WebinarPListActionItem rather than plain PListActionItem.
        if (ZmPListMultiInstHelper.getInstance().getDefaultSettings().isCanShowCancelSpotlightVideo(user.getNodeId())) {
          actionItemList.add(new WebinarPListActionItem(PListActionItem.PListAction.ITEM_UNSPOTLIGHT_VIDEO, context.getResources().getString(R.string.zm_mi_remove_spotlight_371962), displaymode));
        } else if (ZmPListMultiInstHelper.getInstance().getDefaultSettings().isSelfCanShowSpotlightVideo(user)) {
          actionItemList.add(new WebinarPListActionItem(PListActionItem.PListAction.ITEM_SPOTLIGHT_VIDEO, context.getResources().getString(R.string.zm_mi_spotlight_for_everyone_371962), displaymode));
        }
      }
    }
  }

  /**
   * load common actions
   */
  private static void addCommonActions(List<PListActionItem> actionItemList, Context context, CmmUser user, int confInstType, int displaymode) {
    // Runs only when the target is the local user, so each check here is about acting on oneself.
    boolean isWebinar = ZmPListMultiInstHelper.getInstance().getSettingsByScene().isWebinar();

    // 1.raise/lower hand
    if (ZmPListMultiInstHelper.getInstance().getSettingsByInstType().isCanControlRaiseHandActionWithType(confInstType)) {
      // Lowering is offered whenever the hand is raised; raising is withheld from BO moderators
      // and in webinars. Example: in a webinar with a lowered hand, neither entry appears.
      if (user.getRaiseHandState()) {
        actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_LOWER_HAND,
                context.getResources().getString(R.string.zm_btn_lower_hand), displaymode));
      } else if (!user.isBOModerator() && !isWebinar) {
        actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_RAISE_HAND,
                context.getResources().getString(R.string.zm_btn_raise_hand), displaymode));
      }
    }

    // 2.change_name/ change panelist appearance
    if (isWebinar && ZmPListMultiInstHelper.getInstance().getDefaultSettings().canSetSessionBrandingAppearance(user.getUserGUID())) {
      // The session branding entry is webinar-only and keyed by the user's GUID; it can appear
      // alongside the rename entry.
      actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_CHANGE_PANELIST_APPEARANCE, context.getResources().getString(R.string.zm_session_branding_change_name_tag_832458), displaymode));
    }
    if (ZmPListMultiInstHelper.getInstance().getDefaultSettings().isSelfCanShowRenameAction(user)) {
      actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_CHANGE_NAME, context.getResources().getString(R.string.zm_btn_rename), displaymode));
    }

    // 3. my pronoun
    if (ZmPListMultiInstHelper.getInstance().getDefaultSettings().isCanShowShareMyPronouns(user)) {
      // Share and unshare are mutually exclusive: unshare is considered only when share is not
      // offered.
      actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_SHARE_MY_PRONOUNS, context.getResources().getString(R.string.zm_btn_share_my_pronouns_273492), displaymode));
    } else if (ZmPListMultiInstHelper.getInstance().getDefaultSettings().isCanShowUnShareMyPronouns(user)) {
      actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_UNSHARE_MY_PRONOUNS, context.getResources().getString(R.string.zm_btn_unshare_my_pronouns_273492), displaymode));
    }

    // 4.spotlight
    if (ZmPListMultiInstHelper.getInstance().getDefaultSettings().isSelfCanControlSpotlightAction(confInstType, user)) {
      // Same cancel-before-spotlight order as the webinar and host paths, with the permission
      // checked against the target, which is the local user here.
      if (ZmPListMultiInstHelper.getInstance().getDefaultSettings().isCanShowCancelSpotlightVideo(user.getNodeId())) {
        actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_UNSPOTLIGHT_VIDEO, context.getResources().getString(R.string.zm_mi_remove_spotlight_371962), displaymode));
      } else if (ZmPListMultiInstHelper.getInstance().getDefaultSettings().isSelfCanShowSpotlightVideo(user)) {
        actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_SPOTLIGHT_VIDEO, context.getResources().getString(R.string.zm_mi_spotlight_for_everyone_371962), displaymode));
      }
    }

    //============5======== merge audio
    if (ZmPListMultiInstHelper.getInstance().getDefaultSettings().isCanShowMergeAudioOrVideo(confInstType)) {
      // Within the merge gate, merging audio takes priority over separating audio and video; at
      // most one of the two is added.
      if (ZmPListMultiInstHelper.getInstance().getDefaultSettings().isCanShowMergeAudio(user)) {//merge audio
        actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_SELECT_AUDIO, context.getResources().getString(R.string.zm_mi_merge_audio_116180), displaymode));
      } else if (ZmPListMultiInstHelper.getInstance().getDefaultSettings().isCanShowSeparateAudioVideo(user)) { //separate audio
        actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_SEPARATE_AUDIO, context.getResources().getString(R.string.zm_mi_separate_audio_116180), displaymode));
      }
    }
  }

  /**
   * Adds the actions a host or co-host sees for another user.
   */
  private static void addHostCoHostActions(List<PListActionItem> actionItemList, Context context, CmmUser user, CmmUser rawUser, boolean isSilentModeConference, boolean isUserInSilentMode, int confInstType, int displaymode, boolean isFeccActionOnly, ParticipantActionItem.ParticipantActionFromType fromType) {
    // Same load gate as the meeting panelist path; nothing is added when it fails.
    if (!ZmPListMultiInstHelper.getInstance().isCanLoadPlistAction(user)) {
      return;
    }
    // Stays false through the silent-mode branch below and the move-to-stage checks; it takes the
    // target's multi-stream flag only at the later assignment, and every check after that reads
    // the new value.
    boolean isMovedWebinarUser = false;
    // When silent mode is restricted and the target is in silent mode, expel is the only possible
    // entry and the method returns right after, so none of the checks below run.
    if (ConfHelper2.isSilentModeRestricted() && user.inSilentMode()) {
      CmmUser myself = ZmPListMultiInstHelper.getInstance().getSettingsByScene().getMyself();
      if (ZmPListMultiInstHelper.getInstance().getSettingsByScene().isHostCoHostCanRemoveUser(myself, user, isMovedWebinarUser)) {
        actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_EXPEL, context.getResources().getString(R.string.zm_mi_expel), displaymode));
      }
      return;
    }
    boolean isSignLanguageInterpreterStarted = false;
    // The raw user, when present, stands in for the target in checks on interpreter state, audio
    // and video status, chat eligibility and the branding GUID; identity and role checks keep
    // using user.
    CmmUser selectedOriginalUser = (rawUser == null ? user : rawUser);
    // The flag is set only for an interpreter while sign interpretation is running; it blocks
    // moving to backstage, unmuting and spotlighting below.
    if (selectedOriginalUser.isSignLanguageInterpreter()
            && ZmPListMultiInstHelper.getInstance().getDefaultSettings().isSignInterpretationStarted()) {
      isSignLanguageInterpreterStarted = true;
    }

    // Moving to main stage is checked first; moving to backstage is offered only when main stage
    // is not, and not for an interpreter while interpretation runs.
    if (ZmPListMultiInstHelper.getInstance().isHostCoHostActionCanUserBeMovedToWebinar(user.getNodeId())) {//  can be moved to webinar
      actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_MOVE_TO_MAIN_STAGE, context.getResources().getString(R.string.zm_gr_plist_action_move_to_mainstage_267913), displaymode));
    } else if (!isSignLanguageInterpreterStarted && ZmPListMultiInstHelper.getInstance().isHostCoHostActionCanUserBeMovedToGR(user.getNodeId())) {
      actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_MOVE_TO_BACKSTAGE, context.getResources().getString(R.string.zm_gr_plist_action_move_to_backstage_267913), displaymode));
    }

    // change panelist appearance
    if (ZmPListMultiInstHelper.getInstance().getSettingsByScene().isWebinar() && ZmPListMultiInstHelper.getInstance().getDefaultSettings().canSetSessionBrandingAppearance(selectedOriginalUser.getUserGUID())) {
      // Unlike addCommonActions, the GUID here comes from the raw user when one exists.
      actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_CHANGE_PANELIST_APPEARANCE, context.getResources().getString(R.string.zm_session_branding_change_name_tag_832458), displaymode));
    }

    // From here on isMovedWebinarUser means the target is a multi-stream user.
    isMovedWebinarUser = user.isMultiStreamUser();
    // When settings allow it, expel and leave silent mode are added as a pair and every other host
    // action in the else branch is skipped.
    if (ZmPListMultiInstHelper.getInstance().getSettingsByInstType().isHostCoHostCanShowExpelAndOnHoldAction(confInstType, isUserInSilentMode, isMovedWebinarUser)) {
      actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_EXPEL, context.getResources().getString(R.string.zm_mi_expel), displaymode));
      actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_LEAVE_SILENT_MODE, context.getResources().getString(R.string.zm_mi_leave_silent_mode), displaymode));
    } else {
      // 1.raise/lower hand
      if (ZmPListMultiInstHelper.getInstance().getSettingsByInstType().isCanControlRaiseHandActionWithType(confInstType) && user.getRaiseHandState() && !isMovedWebinarUser) {
        // Hosts can only lower a raised hand here; there is no raise entry for others, and
        // multi-stream targets get neither.
        actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_LOWER_HAND,
                context.getResources().getString(R.string.zm_btn_lower_hand), displaymode));
      }

      // mute
      boolean isOnlyHostInZr = ZmPListMultiInstHelper.getInstance().getSettingsByInstType().onlyMeInWebinar(confInstType, rawUser);
      // Mute entries are dropped when audio control is disabled or onlyMeInWebinar returned true
      // for the raw user; isOnlyHostInZr is reused later to hide the video entries and stop audio
      // share.
      boolean showChangeVideoStatus = true;
      if (ConfHelper2.isAudioControlDisabled() || isOnlyHostInZr) {
        showChangeVideoStatus = false;
      }

      if (showChangeVideoStatus) {
        // Audio status is read from the raw user when present. A null status, audio type 2 or a
        // multi-stream target adds no mute entry.
        ConfAppProtos.CmmAudioStatus audioStatus = selectedOriginalUser.getAudioStatusObj();
        if (audioStatus != null && audioStatus.getAudiotype() != 2 && !isMovedWebinarUser) {
          // All three labels map to the same ITEM_MUTE action; only the text differs. A muted
          // interpreter during running interpretation who is not allowed to talk gets no entry at
          // all.
          if (audioStatus.getIsMuted()) {
            boolean isRequesting = false;
            AudioSessionMgr mgr = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
            if (!isSignLanguageInterpreterStarted
                    || selectedOriginalUser.isSignLanguageInterpreterAllowedToTalk()) {
              if (mgr != null) {
                // With no current audio session manager, isRequesting stays false and the plain
                // unmute label is used. Example: the manager reports consent needed for this node
                // id, so the ask-to-unmute label is chosen.
                isRequesting = mgr.isUserNeedUnmuteAudioConsent(selectedOriginalUser.getNodeId());
              }
              if (isRequesting) {
                actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_MUTE, context.getResources().getString(R.string.zm_mi_ask_unmute_150992), displaymode));
              } else {
                actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_MUTE, context.getResources().getString(R.string.zm_mi_unmute), displaymode));
              }
            }
          } else {
            actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_MUTE, context.getResources().getString(R.string.zm_mi_mute), displaymode));
          }
        }
      }

      // request share
      if (canRequestShare(user)) {
        // Offered only while proctoring mode runs for a target who is not host or co-host,
        // supports proctoring and is not separately blocked from sharing.
        actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_REQUEST_SHARE, context.getResources().getString(R.string.zm_enhanced_multi_share_plist_request_share_552876), displaymode));
      }

      // chat
      boolean isHostCoHostCanShowChatAction = ZmPListMultiInstHelper.getInstance().getDefaultSettings().isHostCoHostCanShowChatAction(user, isMovedWebinarUser) && canChatWithUser(selectedOriginalUser);
      if (isHostCoHostCanShowChatAction) {
        actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_CHAT, context.getResources().getString(R.string.zm_mi_chat), displaymode));
      }

      // start/stop video
      ConfAppProtos.CmmVideoStatus videoStatus = selectedOriginalUser.getVideoStatusObj();
      // Defaults to false when no video status exists, which suppresses the spotlight entry below.
      boolean isSending = false;
      if (videoStatus != null) {
        isSending = videoStatus.getIsSending();
      }
      // inMyCallOut comes from isSendingVideo, separate from the proto status flag above; it
      // drives the stop video and ask-to-start entries.
      boolean inMyCallOut = selectedOriginalUser.isSendingVideo();
      boolean hasCamera = selectedOriginalUser.hasCamera();

      IDefaultConfStatus defaultStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
      // Host and BO moderator flags describe the local user from the default conf status, not the
      // target; both stay false when that status is null.
      boolean isHost = false;
      boolean isBOModerator = false;
      if (defaultStatus != null) {
        isHost = defaultStatus.isHost();
        isBOModerator = defaultStatus.isBOModerator();
      }

      // start/stop spotlight
      if (ZmPListMultiInstHelper.getInstance().getSettingsByInstType().isCanShowSpotlightAction(confInstType, isBOModerator, user)) {
        // Cancel spotlight needs no video; a new spotlight requires the proto status to report
        // sending and the interpreter rule to pass. Example: a target not sending and not
        // spotlighted gets neither entry.
        if (ZmPListMultiInstHelper.getInstance().getDefaultSettings().isCanShowCancelSpotlightVideo(user.getNodeId())) {
          actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_UNSPOTLIGHT_VIDEO, context.getResources().getString(R.string.zm_mi_remove_spotlight_371962), displaymode));
        } else {
          if (isSending && (!isSignLanguageInterpreterStarted || user.isSignLanguageInterpreterAllowedToTalk())) {
            actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_SPOTLIGHT_VIDEO, context.getResources().getString(R.string.zm_mi_spotlight_for_everyone_371962), displaymode));
          }
        }
      }

      //=======================make host / assign or modify co-host===========================
      long myLocalNodeId = ConfHelper.getMyLocalNodeId();
      // The three flags are answered by the SDK universal UI with action codes 1, 2 and 3 and stay
      // false until then; the local node id is narrowed to int for the key proto.
      boolean canMakeCoHostV2 = false;
      boolean canModifyCoHost = false;
      boolean canMakeHostV2 = false;
      // PLIST callers query the participant list UI with a plist node key; any other fromType,
      // null included, queries the user action UI with a conf user key.
      if (fromType == ParticipantActionItem.ParticipantActionFromType.PLIST) {
        ConfAppProtos.UuiPListNodeKeyProto uuiPListNodeKeyProto;
        // The key uses instance type 4 only when a raw user was found, which loadActionsForUser
        // attempts only for type 4; otherwise mapInstType turns 4 into 1 and passes other types
        // through. Example: confInstType 4 with no raw user builds the key with type 1 and user.
        if (rawUser != null) {
          uuiPListNodeKeyProto = UuiKeyProtoHelper.buildPListNodeKeyProto(4, rawUser,
                   (int) myLocalNodeId, 1);
        } else {
          uuiPListNodeKeyProto = UuiKeyProtoHelper.buildPListNodeKeyProto(mapInstType(confInstType), user,
                   (int) myLocalNodeId, 1);
        }
        Logger2.log("ZmPlistActionUtils", "[loadActionsAsHostCoHost], uuiPListNodeKeyProto: " + uuiPListNodeKeyProto);
        ParticipantListActions participantListActions = MeetingSDKMgr.INSTANCE.getSdkContainer().getUniversalUi().getParticipantListUi();
        canMakeHostV2 = participantListActions.canPerformAction(uuiPListNodeKeyProto, 1);
        canMakeCoHostV2 = participantListActions.canPerformAction(uuiPListNodeKeyProto, 2);
        canModifyCoHost = participantListActions.canPerformAction(uuiPListNodeKeyProto, 3);
      } else {
        ConfAppProtos.UuiConfUserKeyProto uuiConfUserKeyProto;
        if (rawUser != null) {
          uuiConfUserKeyProto = UuiKeyProtoHelper.buildConfUserKeyProto(4, rawUser,
                  (int) myLocalNodeId, 1);
        } else {
          uuiConfUserKeyProto = UuiKeyProtoHelper.buildConfUserKeyProto(mapInstType(confInstType), user,
                  (int) myLocalNodeId, 1);
        }
        Logger2.log("ZmPlistActionUtils", "[loadActionsAsHostCoHost], uuiConfUserKeyProto: " + uuiConfUserKeyProto);
        UserActionController userActionController = MeetingSDKMgr.INSTANCE.getSdkContainer().getUniversalUi().getUserActionUi();
        canMakeHostV2 = userActionController.canPerformAction(uuiConfUserKeyProto, 1);
        canMakeCoHostV2 = userActionController.canPerformAction(uuiConfUserKeyProto, 2);
        canModifyCoHost = userActionController.canPerformAction(uuiConfUserKeyProto, 3);
      }

      Logger2.log("ZmPlistActionUtils", "[loadActionsAsHostCoHost] fromType: " + fromType +
              ", canMakeHost: " + canMakeHostV2 + ", canMakeCoHost: " + canMakeCoHostV2 + " , canModifyCoHost: " + canModifyCoHost);

      // make host
      // assign or modify cohost
      if (ZmPListMultiInstHelper.getInstance().isCanShowMarkHostCoHostAction(isBOModerator, isHost, isMovedWebinarUser, user)) {
        // Make host needs both the helper's check on the node id and the SDK answer; the co-host
        // entries are decided separately below.
        if (ZmPListMultiInstHelper.getInstance().isCanMarkHost(user.getNodeId()) && canMakeHostV2) {
          actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_MAKE_HOST, context.getResources().getString(R.string.zm_mi_make_host), displaymode));
        }

        // Assign is preferred when the target is not yet a co-host but can act as one; modify is
        // tried only when assign is not offered. Example: an existing co-host with canModifyCoHost
        // true gets modify.
        if (!user.isCoHost() && user.canActAsCoHost() && canMakeCoHostV2) {
          actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_ASSIGN_COHOST, context.getResources().getString(R.string.zm_mi_assign_cohost), displaymode));
        } else if (canModifyCoHost) {
          actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_MODIFY_COHOST, context.getResources().getString(R.string.zm_role_change_bottom_sheet_modify_cohost_permission_933409), displaymode));
        }

      }

      // Both video entries are hidden when onlyMeInWebinar was true or the video feature is
      // forbidden.
      if (!isOnlyHostInZr && !ZmPListMultiInstHelper.getInstance().getDefaultSettings().isVideoFeatureForbidden()) {
        // stop video is allowed only if the attendee is sending a video
        if (inMyCallOut && selectedOriginalUser.videoCanMuteByHost()) {
          actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_STOP_VIDEO, context.getResources().getString(R.string.zm_mi_video_stop), displaymode));
        }

        // ask to start video
        boolean canshowAskToStartVideo = ZmPListMultiInstHelper.getInstance().getCurrentSettings().isCanShowAskToStarVideoAction(inMyCallOut, hasCamera, selectedOriginalUser);
        if (canshowAskToStartVideo) {
          actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_ASK_TO_START_VIDEO, context.getResources().getString(R.string.zm_mi_video_ask_to_start), displaymode));
        }
      }

      // myself is read again here; when the scene has no local user, the caption, rename and stop
      // audio share entries are all skipped.
      CmmUser myself = ZmPListMultiInstHelper.getInstance().getSettingsByScene().getMyself();
      if (myself != null) {
        if (ZmPListMultiInstHelper.getInstance().getDefaultSettings().isHostCoHostCanControlCC(isMovedWebinarUser, confInstType, user)) {
          // Edit rights decide the direction: a user who can edit captions is offered withdrawal,
          // any other user is offered assignment.
          if (user.canEditCC()) {//ITEM_WITHDRAW_CC_TYPER
            actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_WITHDRAW_CC_TYPER,
                    context.getResources().getString(R.string.zm_plist_item_remove_cc_219976), displaymode));
          } else { //ITEM_ASSIGN_CC_TYPER
            actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_ASSIGN_CC_TYPER,
                    context.getResources().getString(R.string.zm_plist_item_assign_cc_219976), displaymode));
          }
        }

        // rename
        if (ZmPListMultiInstHelper.getInstance().getSettingsByScene().isHostCoHostCanShowRenameAction(user, myself)) {
          actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_CHANGE_NAME, context.getResources().getString(R.string.zm_btn_rename), displaymode));
        }

        // stop audio share
        if (canStopUserAudioShare(confInstType, myself, isMovedWebinarUser, isOnlyHostInZr, selectedOriginalUser)) {
          // canStopUserAudioShare confirms this target is the one currently sharing computer
          // audio.
          actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_STOP_AUDIO_SHARE, context.getResources().getString(R.string.zm_mi_host_stop_audio_share_41468), displaymode));
        }
      }

      //====================withdraw cohost privilege=====================
      if (ZmPListMultiInstHelper.getInstance().getSettingsByInstType().isHostCoHostCanShowRCHP(confInstType, isHost, isMovedWebinarUser, user)) {
        // Withdrawal of co-host is judged with the local host flag read from the default conf
        // status.
        actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_WITHDRAW_COHOST, context.getResources().getString(R.string.zm_plist_item_remove_cohost_219976), displaymode));
      }

      // camera control
      if (MeetingCommonUtils.isCameraControlGroupAvailable(confInstType)) {
        //Add to/remove from the group
        long rawUserId = user.getNodeId();
        // Same as the meeting panelist logic: removal wins over adding, and nothing is added when
        // the group feature is unavailable.
        if (MeetingCommonUtils.isUserInCameraControl(confInstType, rawUserId)) {
          actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_FECC_REMOVE_FROM_GROUP, context.getResources().getString(R.string.zm_option_remove_from_camera_control_group_465893), displaymode));
        } else if (MeetingCommonUtils.canAddToCameraControlGroup(confInstType, rawUserId)) {
          actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_FECC_ADD_TO_GROUP, context.getResources().getString(R.string.zm_option_add_to_camera_control_group_465893), displaymode));
        }
      }

      boolean needCheckIsHostCohostCanCameraControl = true;
      // As in the panelist path, a directly controllable camera clears the flag and skips the
      // request/stop block, even when the group feature is unavailable and nothing was added.
      if (MeetingCommonUtils.isUserCameraDirectlyControllable(confInstType, user.getNodeId())) {
        if (MeetingCommonUtils.isCameraControlGroupAvailable(confInstType)) {
          if (MeetingCommonUtils.canControlCameraOrNot(confInstType, user.getNodeId())) {
            actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_FECC_START_CAMERA_CONTROL, context.getResources().getString(R.string.zm_option_start_camera_control_465893), displaymode));
          } else if (MeetingCommonUtils.canControlCamera(confInstType, user.getNodeId())) {
            actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_FECC_GIVE_UP_CTRL, context.getResources().getString(R.string.zm_option_stop_camera_control_465893), displaymode));
          }
        }

        needCheckIsHostCohostCanCameraControl = false;
      }


      //====request/stop cam control====
      if (needCheckIsHostCohostCanCameraControl) {
        // Unlike the panelist path, the request entry here depends on the conference FECC request
        // switch and on isFeccActionOnly: a caller passing true gets only the stop entry, and only
        // when control is held.
        if (ZmPListMultiInstHelper.getInstance().getDefaultSettings().isHostCohostCanCameraControl(confInstType, user, isMovedWebinarUser)) {
          if (ZmPListMultiInstHelper.getInstance().getDefaultSettings().isPanelistCanControltheCam(user.getNodeId())) {
            actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_FECC_GIVE_UP_CTRL, context.getResources().getString(R.string.zm_fecc_btn_stop_cam_ctrl_245134), displaymode));
          } else if (!ShareBaseSingleton.INSTANCE.getDi().getConfControlApi().isFeccRequestDisabled() && !isFeccActionOnly) {
            actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_FECC_REQUEST_CTRL, context.getResources().getString(R.string.zm_fecc_btn_request), displaymode));
          }
        }
      }
      ///====request/stop cam control====end======

      // add show room
      addSmartGalleryActions(user, actionItemList, context, confInstType, displaymode);

      //============5======== merge audio ===start
      if (ZmPListMultiInstHelper.getInstance().getDefaultSettings().isCanShowMergeAudioOrVideo(confInstType) && !isMovedWebinarUser) {
        // The user list comes from the default instance; merge video is tried first, then merge
        // audio, then separate, and at most one entry is added.
        CmmUserList userList = ZmPListMultiInstHelper.getInstance().getDefaultSettings().getDefaultInst().getUserList();
        if (ZmPListMultiInstHelper.getInstance().getDefaultSettings().isHostCoHostCanMergeVideo(user, userList)) {//merge video
          actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_SELECT_VIDEO, context.getResources().getString(R.string.zm_mi_merge_video_116180), displaymode));
        } else if (ZmPListMultiInstHelper.getInstance().getDefaultSettings().isHostCoHostCanMergeAudio(user, userList)) {//merge audio
          actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_SELECT_AUDIO, context.getResources().getString(R.string.zm_mi_merge_audio_116180), displaymode));
        } else if (ZmPListMultiInstHelper.getInstance().getDefaultSettings().isHostCoHostCanSeparate(user)) { //separate audio
          actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_SEPARATE_AUDIO, context.getResources().getString(R.string.zm_mi_separate_audio_116180), displaymode));
        }
      }
      //============5======== merge audio ===end

      if (!user.isHost() && !user.isCoHost()) {

        //===============allow/remove record==============
        if (user.canBeAssignToLocalRecord() && ZmPListMultiInstHelper.getInstance().getDefaultSettings().isHostCoHostCanShowRecordLocalFile(confInstType, isMovedWebinarUser)) {

          // This and the following privilege, role and expel entries apply only to targets who are
          // neither host nor co-host. Both record entries use ITEM_ALLOW_RECORD: an existing
          // record right gets the remove label, otherwise the allow label needs OS support and
          // recording not disabled.
          if (user.canRecord()) {
            actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_ALLOW_RECORD,
                    context.getResources().getString(R.string.zm_plist_item_remove_record_219976), displaymode));
          } else if (user.clientOSSupportRecord() && !ZmPListMultiInstHelper.getInstance().getDefaultSettings().isRecordDisabled()) {
            actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_ALLOW_RECORD,
                    context.getResources().getString(R.string.zm_plist_item_allow_record_219976), displaymode));
          }
        }

        // assign/remove self pin privilege (aka multi pin)
        if (ZmPListMultiInstHelper.getInstance().getDefaultSettings().isCanShowMultiPinAction(confInstType, user)) {
          // Same toggle pattern: one action, with the label chosen by whether the target can
          // already pin multiple videos.
          if (user.canPinMultipleVideo()) {
            actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_ALLOW_MULTI_PIN, context.getResources().getString(R.string.zm_plist_item_remove_multipin_219976), displaymode));
          } else {
            actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_ALLOW_MULTI_PIN, context.getResources().getString(R.string.zm_mi_allow_multi_pin_181278), displaymode));
          }
        }

        /////=====remove livestream privilege
        if (ZmPListMultiInstHelper.getInstance().isCanShowRemoveLiveStream(user)) {
          actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_REMOVE_LOCAL_STREAM_PRIVILEGE,
                  context.getResources().getString(R.string.zm_plist_action_remove_local_livestream_privilege_426839), displaymode));
        }

        //======================enter silent mode=====================
        if (ZmPListMultiInstHelper.getInstance().getDefaultSettings().isCanShowPutOnHoldAction(confInstType, isBOModerator, isSilentModeConference, isMovedWebinarUser)) {
          // The action is ITEM_ENTER_SILENT_MODE either way; only the label changes when the
          // waiting-list-upon-entry feature is supported.
          if (ZmPListMultiInstHelper.getInstance().getDefaultSettings().supportPutUserinWaitingListUponEntryFeature()) {
            actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_ENTER_SILENT_MODE, context.getResources().getString(R.string.zm_mi_put_on_waiting), displaymode));
          } else {
            actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_ENTER_SILENT_MODE, context.getResources().getString(R.string.zm_mi_enter_silent_mode), displaymode));
          }
        }

        //======================Downgrade to attendee=====================
        if (ZmPListMultiInstHelper.getInstance().getDefaultSettings().isHostCoHostCanShowChangeAttendeeRole(confInstType, isMovedWebinarUser, user)) {
          // The role check passes first, then the global change-role switch can still hide the
          // entry.
          if (!ConfRoleHelper.isChangeRoleDisabled()) {
            actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_DOWNGRADE_TO_ATTENDEE, context.getResources().getString(R.string.zm_plist_item_change_role_219976), displaymode));
          }
        }


        //=====expel/remove=====
        if (ZmPListMultiInstHelper.getInstance().getSettingsByScene().isHostCoHostCanRemoveUser(myself, user, isMovedWebinarUser)) {
          // Expel here passes the multi-stream value of isMovedWebinarUser, unlike the silent-mode
          // branch above, which passes false.
          actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_EXPEL, context.getResources().getString(R.string.zm_mi_expel), displaymode));
        }
      }

      // Personal breakout invitation and dial pad are offered for host and co-host targets too,
      // outside the role block.
      if (ZmPListMultiInstHelper.getInstance().getDefaultSettings().canInviteToPBO(user)) {
        actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_INVITE_TO_PBR, context.getResources().getString(R.string.zm_plist_item_invite_to_personal_breakout_room_339098), displaymode));
      }

      // add show dialpad action
      if (ConfHelper2.canShowDialPad(1, user.getNodeId())) {
        actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_SHOW_DIALPAD, context.getResources().getString(R.string.zm_dial_pad_show_560164), displaymode));
      }
    }
  }

  public static boolean canShowPlistActions(final MenuItemModel menuItemModel, DialogFragment dialogFragment, int confInstType, long myUserID, long targetUserID) {
    return true;
  }

  /**
   * Returns the list size after all additions and companion filtering, or 0 when context, conf
   * status, target user or local user is missing; in those cases the list is left untouched.
   */
  private static int loadActionsForUser(List<PListActionItem> actionItemList, Context context, long myUserID, long targetUserID, int confInstType, int displaymode, boolean isFeccActionOnly, ParticipantActionItem.ParticipantActionFromType fromType) {
    if (context == null) {
      return 0;
    }
    IConfStatus confStatus = ZmPListMultiInstHelper.getInstance().getSettingsByScene().getConfStatusObj();
    if (confStatus == null) {
      return 0;
    }
    // The target is resolved through the scene settings by targetUserID; a null result means no
    // entries.
    CmmUser user = ZmPListMultiInstHelper.getInstance().getSettingsByScene().getUserById(targetUserID);
    if (user == null) {
      return 0;
    }
    Logger2.log(PListActionUtils.class.getName(), "loadActions defaultUserId==" + targetUserID + " user.getScreenName()=" + user.getScreenName() + " user.getNodeId()=" + user.getNodeId());
    Logger2.log(PListActionUtils.class.getName(), "loadActions: currentId = " + myUserID + ", defaultUserId = " + targetUserID + ", confInstType = " + confInstType);
    CmmUser myself = ZmPListMultiInstHelper.getInstance().getSettingsByScene().getMyself();
    if (myself == null) {
      return 0;
    }

    // rtmp user to client, only support spotlight
    if (user.isRTMPUser()) {
      // RTMP targets get only the webinar spotlight check and return before the companion filter
      // runs.
      addWebinarSpotlightAction(actionItemList, context, user, false, false, confInstType, displaymode);
      return actionItemList.size();
    }

    //is in silient mode,check client capability only when meeting supports silient mode
    boolean isSilientModeConference = false;
    boolean isUserInSilentMode = false;
    // Both flags stay false unless the meeting supports silent mode and bit value 8 is set in the
    // target's client capability; isUserInSilentMode then follows inSilentMode. Example:
    // capability 12 has that bit set, capability 4 does not.
    if (ZmPListMultiInstHelper.getInstance().getDefaultSettings().isMeetingSupportSilentMode() && ((user.getClientCapability() & 8) != 0)) {
      isSilientModeConference = true;
      if (user.inSilentMode()) {
        isUserInSilentMode = true;
      }
    }

    // Self actions are chosen by confStatus.isMyself on targetUserID, not by comparing against
    // myUserID.
    if (confStatus.isMyself(targetUserID)) { // actions on myself
      addCommonActions(actionItemList, context, user, confInstType, displaymode);
    } else {
      // Any of host, co-host, BO moderator or master conference host status of the local user
      // selects the host path.
      if (myself.isHost() || myself.isCoHost() || myself.isBOModerator() || confStatus.isMasterConfHost(myself.getNodeId())) {
        // is host or cohost
        CmmUser rawUser = null;
        // The raw user is looked up in instance 4 by targetUserID, and only for
        // instance type 4. In every other case rawUser stays null.
        if (confInstType == 4) {
          // rawUser stays null when that instance has no such user; addHostCoHostActions then uses
          // user wherever it would prefer the raw one.
          rawUser = ConfInstMgr.getInstance().getConfInst(4).getUserById(targetUserID);
        }

        addHostCoHostActions(actionItemList, context, user, rawUser, isSilientModeConference, isUserInSilentMode, confInstType, displaymode, isFeccActionOnly, fromType);
      } else {
        // Local users without host rights are split by the scene's webinar flag.
        if (ZmPListMultiInstHelper.getInstance().getSettingsByScene().isWebinar()) {
          addWebinarPanelistActions(actionItemList, context, user, isSilientModeConference, isUserInSilentMode, confInstType, displaymode);
        } else { //on meeting
          addPanelistActions(actionItemList, context, user, isSilientModeConference, isUserInSilentMode, confInstType, displaymode);
        }
      }
    }
    // Runs for every branch except the RTMP early return, so it can remove media entries added by
    // any of them.
    removeCompanionRestrictedActions(actionItemList, user, myself, context, displaymode);
    return actionItemList.size();
  }

  private static void removeCompanionRestrictedActions(List<PListActionItem> actionItemList,
                                                      CmmUser targetUser, CmmUser myself, Context context, int displayMode) {
    // Filtering applies only when the target is in companion mode as a companion ZE user that
    // supports switching companion mode, and the local user is host or co-host; otherwise the list
    // is left as it is.
    if (targetUser.isInCompanionMode() && targetUser.isCompanionZEUser()
            && targetUser.isSupportZESwitchCompanionMode() && myself.isHostCoHost()) {
      // The iterator's remove lets entries be dropped during the traversal; removing through the
      // list itself would throw ConcurrentModificationException.
      Iterator<PListActionItem> iterator = actionItemList.iterator();
      while (iterator.hasNext()) {
        PListActionItem item = iterator.next();
        // Only these seven media actions are dropped; every other entry, including chat and expel,
        // stays.
        switch (item.getPListAction()) {
          case ITEM_MUTE:
          case ITEM_ASK_TO_START_VIDEO:
          case ITEM_STOP_VIDEO:
          case ITEM_SELECT_VIDEO:
          case ITEM_SEPARATE_AUDIO:
          case ITEM_SPOTLIGHT_VIDEO:
          case ITEM_UNSPOTLIGHT_VIDEO:
            iterator.remove();
            break;
          default:
            break;
        }
      }
    }
  }

  /**
   * Adds the show/hide room action for smart gallery users.
   */
  private static void addSmartGalleryActions(CmmUser user, List<PListActionItem> actionItemList, Context context, int confInstType, int displaymode) {
    // Works on the parent node id; an id of 0 or a refusal by canHideSmartGalleryUser adds
    // nothing.
    if (user.isSmartGalleryParentOrChildUser()) {
      long nodeid = user.getSmartGalleryParentNodeId();
      if (nodeid != 0 && MeetingCommonUtils.canHideSmartGalleryUser(confInstType, nodeid)) {
        // If the parent id is already among CommonStatusMgr's user ids, show room is offered,
        // otherwise hide room; exactly one of them is added once the checks above pass.
        if (CommonStatusMgr.getInstance().getUserIds().contains(nodeid)) {
          actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_SHOW_ROOM, context.getResources().getString(R.string.zm_plist_item_show_room_484058), displaymode));
        } else {
          actionItemList.add(new PListActionItem(PListActionItem.PListAction.ITEM_HIDE_ROOM, context.getResources().getString(R.string.zm_plist_item_hide_room_484058), displaymode));
        }
      }
    }
  }

  /**
   * Returns true only when audio control is enabled, instType is neither 5 nor 8,
   * isMovedWebinarUser and isOnlyHostInZr are false, the local user is host, co-host or BO
   * moderator, the controller allows stopping, a non-zero sharer id exists and that sharer is the
   * target.
   */
  private static boolean canStopUserAudioShare(
          int instType, CmmUser myself, boolean isMovedWebinarUser, boolean isOnlyHostInZr, CmmUser user
  ) {

    if (ConfHelper2.isAudioControlDisabled()) {
      return false;
    }
    if (instType == 5 || instType == 8) {
      return false;
    }
    if (!isMovedWebinarUser && !isOnlyHostInZr
            && (myself.isHost() || myself.isCoHost() || myself.isBOModerator())) {
      if (!ShareBaseSingleton.INSTANCE.getDi().getConfControlApi().canStopAudioShare(instType)) {
        return false;
      }

      // The sharer id is resolved for the same instance type; a result of 0 returns false before
      // any conf status lookup.
      long sharerNodeID = MeetingSDKMgr.INSTANCE.getSdkContainer().getShare().getStatus().getPureComputerAudioSharingUserId(ConfInstInfoKt.getConfInstInfo(instType));
      if (sharerNodeID == 0) {
        return false;
      }

      // The comparison runs through the status of instance 1, with instType passed for both sides.
      IConfStatus confStatus = ConfInstMgr.getInstance().getConfStatus(1);
      if (confStatus == null) {
        return false;
      }

      return confStatus.isSameUser(instType, user.getNodeId(), instType, sharerNodeID);
    }
    return false;
  }

  /**
   * The separate-share switch is read for the target's node id under the instance type reported by
   * the poll controller, and it is evaluated even when proctoring mode is off.
   */
  private static boolean canRequestShare(CmmUser user) {
    boolean disableShareSeparately =
        MeetingSDKMgr.INSTANCE.getSdkContainer().getShare().getController()
            .isShareDisabledSeparately(ConfInstInfoKt.getConfInstInfo(
                    ShareBaseSingleton.INSTANCE.getDi().getPollController().getConfInstType()),
                user.getNodeId());
    // All four conditions must hold: proctoring running, a target who is not host or co-host,
    // proctoring support on the target, and sharing not disabled for that node.
    return ZmConfMultiInstHelper.getInstance().isProctoringModeStarted() &&
            !user.isHostCoHost() &&
            user.isSupportProctoringMode() &&
            !disableShareSeparately;
  }

  // instance type 4 is keyed as 1
  private static int mapInstType(int confInstType) {
    // Example: 4 maps to 1, while 1, 2 or any other value is returned unchanged.
    if (confInstType == 4) {
      return 1;
    }

    return confInstType;
  }
}

/*
 * Adds one buddy or app to the group named by groupId, first asking through a confirmation dialog
 * unless a stored preference says to skip it. showAddBuddyDialog builds that dialog and, on
 * confirm, hands the buddy to addBuddiesToGroup. addBuddiesToGroup sorts the selection into app
 * JIDs, extended-email contacts and plain buddy JIDs, checks connection and remaining capacity,
 * and sends separate requests through the chat-bot list and the messenger. Each accepted request
 * id is kept in pendingAppReqId or pendingGroupReqId and a waiting dialog is shown. The async
 * responses must be passed to onGroupActionResult and onAppsEditResult, which dismiss that dialog
 * and match ids before reporting failures.
 */
package us.zoom.zmsg.util;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.core.data.preference.PreferenceUtils;
import us.zoom.core.helper.Logger2;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zmsg.dataflow.MMFragmentModule;
import us.zoom.zmsg.eventbus.BuddyListChangedEvent;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatBotList;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.ZmViewWrapper;

/**
 * UI steps depend on getActivity(), getFragmentManager() and the inherited fragment field, and
 * each of them quietly does nothing when these are null.
 */
public class AddBuddyToGroupAction extends MMFragmentModule {
  private static final String LOG_TAG = "MMAddBuddyToGroupAction";

  /**
   * Preference file and key that hold the "don't ask again" choice; the read defaults to false, so
   * the dialog keeps appearing until the user confirms with the box checked.
   */
  private static final String PREF_NAME = "sp_mention_action";
  private static final String PREF_KEY_NOT_ASK_AGAIN = "key_user_choose_not_ask_again";

  private final String groupId;
  /**
   * Ids of the outstanding group and app requests; a response whose id differs is ignored, and a
   * matched id is reset to "" so a repeated delivery of the same response is ignored as well.
   */
  private String pendingGroupReqId;
  private String pendingAppReqId;

  public AddBuddyToGroupAction(String groupId) {
    this.groupId = groupId;
  }

  // add buddy to group, asking first unless the user chose not to be asked again
  public void showAddBuddyDialog(ZoomMessenger zoomMessenger, ZmBuddyMetaInfo buddy) {
    if (buddy == null) return;
    if (zoomMessenger == null) {
      return;
    }

    if (getActivity() == null) return;
    // The single buddy is wrapped in a list so that the batch path in addBuddiesToGroup can be
    // reused.
    ArrayList<ZmBuddyMetaInfo> tempBuddyList = new ArrayList<>();
    tempBuddyList.add(buddy);
    if (isNotAskAgain(getActivity())) {
      addBuddiesToGroup(tempBuddyList, zoomMessenger, groupId);
    } else {
      // Apps get their own content text and an optional link; people get a title and text chosen
      // by channel kind.
      final boolean isApp = buddy.getIsRobot();
      View dlgView = getActivity().getLayoutInflater().inflate(R.layout.zm_mm_add_to_channel_dialog_view, null);
      TextView tvTitle = dlgView.findViewById(R.id.alertTitle);
      // Title priority is shared-space channel first, then isChannel (a found group that is not a
      // room), and otherwise the third title.
      tvTitle.setText(isSharedSpaceChannel(zoomMessenger) ? R.string.zm_mm_mention_add_to_channel_and_space_dialog_title_827736 :
          isChannel(zoomMessenger) ? R.string.zm_mm_mention_add_to_chat_title_731062
              : R.string.zm_mm_mention_add_to_channel_title_731062);
      TextView tvContent = dlgView.findViewById(R.id.tv_content);
      if (tvContent != null) {
        String strContent = null;
        if (isApp) {
          strContent = getActivity().getString(R.string.zm_mm_mention_add_to_channel_add_app_hint_804604);
        } else if (isSharedSpaceChannel(zoomMessenger)) {
          strContent = getActivity().getString(R.string.zm_mm_mention_add_to_channel_and_space_dialog_content_827736, buddy.getScreenName());
        } else {
          strContent = getActivity().getString(isChannel(zoomMessenger) ? R.string.zm_mm_mention_add_to_chat_content_731062 : R.string.zm_mm_mention_add_to_channel_content_731062, buddy.getScreenName());
        }
        tvContent.setText(strContent);
      }
      // The checkbox is read only when Add is tapped, so Cancel leaves the stored preference
      // unchanged.
      CheckBox cbAskAgain = dlgView.findViewById(R.id.cbNotReminder);
      if (isApp) {
        String moreDetailUrl = zoomMessenger.getManageAppInChannelMoreDetailLink();
        // The more-detail view is made visible only when the messenger returns a non-empty link;
        // otherwise it keeps the layout's own visibility.
        if (!StringUtils.isEmptyOrNull(moreDetailUrl)) {
          TextView v = dlgView.findViewById(R.id.tv_more);
          ZmViewWrapper.forTextView(v)
              .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  UiUtils.openUrl(
                      v.getContext(), moreDetailUrl);
                }
              })
              .setVisibility(View.VISIBLE)
              .setContentDescription(getActivity().getString(R.string.zm_mm_mention_add_to_channel_add_app_more_detail_for_accessibility_804604));
        }
      }

      ZmDialog dlg = new ZmDialog.ZmAlertDialogBuilder(getActivity())
          .setView(dlgView)
          .applyDefaultStyle()
          .create();
      View btnCancel = dlgView.findViewById(R.id.cancel_button);
      btnCancel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          dlg.dismiss();
        }
      });
      View btnAdd = dlgView.findViewById(R.id.addButton);
      btnAdd.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The confirmation dialog is dismissed before the add, which may open a waiting or error
          // dialog of its own.
          dlg.dismiss();
          addBuddiesToGroup(tempBuddyList, zoomMessenger, groupId);
          if (getActivity() != null) {
            // Stores the checkbox value on every confirm: checked makes later calls add straight
            // away, and unchecked writes false.
            setNotAskAgain(getActivity(), cbAskAgain.isChecked());
          }
        }
      });
      dlg.show();
    }
  }

  protected boolean isSharedSpaceChannel(ZoomMessenger zoomMessenger) {
    ZoomGroup group = zoomMessenger.getGroupById(groupId);
    // True only when the group exists and is either an open shared-space channel or a synced
    // shared-space channel.
    return group != null && (group.isSharedSpaceOpenChannel() || group.isSyncedSharedSpaceChannel());
  }

  protected boolean isChannel(ZoomMessenger zoomMessenger) {
    ZoomGroup group = zoomMessenger.getGroupById(groupId);
    if (group != null) {
      return !group.isRoom();
    }
    // A group id unknown to the messenger counts as not a channel.
    return false;
  }

  private boolean isNotAskAgain(Context ctx) {
    return PreferenceUtils.readBoolean(ctx, PREF_NAME, PREF_KEY_NOT_ASK_AGAIN, false);
  }

  private void setNotAskAgain(Context ctx, boolean checked) {
    PreferenceUtils.saveBoolean(ctx, PREF_NAME, PREF_KEY_NOT_ASK_AGAIN, checked);
  }

  /**
   * Returns without any request or message when the group id is empty, the list is empty, or the
   * group is unknown.
   */
  private void addBuddiesToGroup(ArrayList<ZmBuddyMetaInfo> addBuddies, ZoomMessenger zoomMessenger, String groupId) {
    if (StringUtils.isEmptyOrNull(groupId)) {
      return;
    }

    if (zoomMessenger == null || addBuddies == null
        || addBuddies.isEmpty()) {
      return;
    }

    ZoomGroup group = zoomMessenger.getGroupById(groupId);
    if (group == null) {
      return;
    }

    ArrayList<String> buddies = new ArrayList<>();
    ArrayList<String> apps = new ArrayList<>();
    List<String> extendEmails = new ArrayList<>();
    for (ZmBuddyMetaInfo buddy : addBuddies) {
      // Entries without a JID are skipped entirely, even extended-email contacts that would be
      // sent by account email.
      if (StringUtils.isEmptyOrNull(buddy.getJid())) {
        continue;
      }
      // Robots are checked first, then extended-email contacts (collected by account email, not
      // JID); everything else is a plain buddy.
      if (buddy.getIsRobot()) {
        apps.add(buddy.getJid());
      } else if (buddy.ismIsExtendEmailContact()) {
        extendEmails.add(buddy.getAccountEmail());
      } else {
        buddies.add(buddy.getJid());
      }
    }


    // The connection check runs before any request, so nothing is sent while offline.
    if (!zoomMessenger.isConnectionGood()) {
      showDisconnectedMessage();
      return;
    }

    // Only plain buddies count against capacity. Example: a limit of 500 with 498 members leaves
    // 2, so adding 3 reports code 40 and sends no request, not even for apps.
    int limitBuddyCount = zoomMessenger.getGroupLimitCount(group.isPublicRoom());
    int buddyCount = limitBuddyCount - group.getBuddyCount();
    if (buddies.size() > buddyCount) {
      handleAddFailure(40, 0, zoomMessenger);
      return;
    }

    boolean addGroupSuccess = false;
    boolean addAppSuccess = false;

    if (!CollectionUtils.isEmpty(apps)) {
      ZoomChatBotList chatBotList = zoomMessenger.getChatBotList();
      if (chatBotList != null) {
        // If the chat-bot list is null, pendingAppReqId is left as it was before the check below.
        pendingAppReqId = chatBotList.addAppToGroup(groupId, apps);
      }
      // A null or empty request id is reported as failure code 1.
      if (StringUtils.isEmptyOrNull(pendingAppReqId)) {
        handleAddFailure(1, 0, zoomMessenger);
      } else {
        addAppSuccess = true;
      }
    }

    // When only apps were selected, no group request is made, and the waiting dialog appears only
    // if the app request was accepted.
    if (CollectionUtils.isEmpty(buddies) && CollectionUtils.isEmpty(extendEmails)) {
      // early quit without request added to group
      if (addAppSuccess) {
        showWaitingDialog();
      }
      return;
    }

    IMProtos.AddBuudyToGroupResult rst = zoomMessenger.addBuddyToGroup(groupId, buddies, null, extendEmails);
    if (rst == null || !rst.getResult()) {
      // A missing result maps to code 1; otherwise the native code is converted by ChatAppHelper.
      // The invite limit goes along as the value that code 46 shows.
      int errorCode = rst != null ? ChatAppHelper.convertErrorCode(rst.getErrorCode()) : 1;
      handleAddFailure(errorCode, zoomMessenger.getGroupInviteLimit(), zoomMessenger);
    } else {
      pendingGroupReqId = rst.getReqID();
      addGroupSuccess = true;
    }

    // One waiting dialog covers both requests, and whichever response arrives first dismisses it.
    if (addGroupSuccess || addAppSuccess) {
      showWaitingDialog();
    }
  }

  /**
   * Every call dismisses the waiting dialog and posts BuddyListChangedEvent, even for responses to
   * other requests. Only a matching id goes on to failure handling.
   */
  public void onGroupActionResult(int action, GroupAction groupAction, ZoomMessenger zoomMessenger) {
    dismissWaitingDialog();
    EventBus.getInstance().post(new BuddyListChangedEvent());

    if (!StringUtils.isSameString(pendingGroupReqId, groupAction.getReqId())) {
      return;
    }
    pendingGroupReqId = "";
    // A non-zero action is a failure; the response's max-allowed count is passed on for the code
    // 46 message.
    if (action != 0) {
      Logger2.error(LOG_TAG,
          "handleGroupActionAddBuddies, add buddies to group failed. groupId=%s", groupAction.getGroupId());
      handleAddFailure(action, groupAction.getMaxAllowed(), zoomMessenger);
    }
  }

  /**
   * Mirrors onGroupActionResult for app requests. Failures go to ChatAppHelper with a flag from
   * isChannel, which is false when the messenger is unavailable.
   */
  public void onAppsEditResult(ZMDialogFragment fragment, IMProtos.ChatAppsEditBotsRsp response, MessengerInstance fragmentMessenger) {
    dismissWaitingDialog();
    if (!StringUtils.isSameString(pendingAppReqId, response.getReqId())) {
      return;
    }
    pendingAppReqId = "";
    if (response.getReturnCode() != 0) {
      Logger2.error(LOG_TAG,
          "handleAppsAddBuddies, add apps to group failed. groupId=%s", response.getChannelId());
      ZoomMessenger zoomMessenger = fragmentMessenger.getZoomMessenger();
      ChatAppHelper.handleChatAppsEditResult(fragment, response, true, zoomMessenger != null && isChannel(zoomMessenger), fragmentMessenger);
    }

  }

  /**
   * Maps codes to messages: 10 shows the disconnected text; 40 the too-many-buddies text; 50
   * refreshes the group's admin vcard and picks text by isRoom. Any other code shows the generic
   * text, except 46 with a positive value. Example: code 46 with value 20 formats the max-allowed
   * message with 20.
   */
  private void handleAddFailure(int action, int value, ZoomMessenger zoomMessenger) {
    Context ctx = getActivity();
    if (ctx == null) {
      return;
    }
    if (action == 10) {
      showDisconnectedMessage();
    } else if (action == 40) {
      showMessageDialog(ctx.getString(R.string.zm_mm_msg_make_group_failed_too_many_buddies_302262));
    } else if (action == 50) {
      if (zoomMessenger == null){
        return;
      }
      ZoomGroup group = zoomMessenger.getGroupById(groupId);
      if (group == null) {
        return;
      }
      // For code 50, nothing is shown when the messenger or group is missing.
      group.refreshAdminVcard();
      showMessageDialog(ctx.getString((group.isRoom() ? R.string.zm_mm_lbl_cannot_add_member_to_channel_358252 : R.string.zm_mm_lbl_cannot_add_member_to_muc_358252)));
    } else {
      String errorMsg = ctx.getString(R.string.zm_mm_msg_add_buddies_to_group_failed_302262);
      if (action == 46 && value > 0) {
        errorMsg = ctx.getString(R.string.zm_mm_msg_add_max_allowed_buddies_302262, value);
      }
      showMessageDialog(errorMsg);
    }
  }

  private void showMessageDialog(String msg) {
    if (StringUtils.isEmptyOrNull(msg)) {
      return;
    }
    if (fragment == null) {
      return;
    }
    FragmentManager fragmentManager = getFragmentManager();
    if (fragmentManager == null) {
      return;
    }
    // The class name is used as the tag, but each call shows a new dialog instance.
    String tag = SimpleMessageDialog.class.getName();
    SimpleMessageDialog dlg = SimpleMessageDialog.newInstance(msg);
    dlg.show(fragmentManager, tag);
  }

  protected void showDisconnectedMessage() {
    Context ctx = getActivity();
    if (ctx == null) {
      return;
    }
    showMessageDialog(ctx.getString(R.string.zm_msg_disconnected_try_again_302262));
  }

  public void showWaitingDialog() {
    if (fragment == null) {
      return;
    }
    FragmentManager fragmentManager = getFragmentManager();
    if (fragmentManager == null) {
      return;
    }
    // A fixed tag lets dismissWaitingDialog find this dialog again; being cancelable, it can be
    // closed by the user before any response arrives.
    final String dialogTag = "WaitingMakeGroupDialog";
    WaitingDialog dlg = WaitingDialog.newInstance(R.string.zm_msg_waiting);
    dlg.setCancelable(true);
    dlg.show(fragmentManager, dialogTag);
  }

  /**
   * Returns true only when a fragment with the waiting tag exists and is a ZMDialogFragment.
   * dismissAllowingStateLoss lets this run after the host's state has been saved.
   */
  public boolean dismissWaitingDialog() {
    if (fragment == null) {
      return false;
    }
    FragmentManager fragmentManager = getFragmentManager();
    if (fragmentManager == null) {
      return false;
    }
    final String dialogTag = "WaitingMakeGroupDialog";
    // This local variable shadows the inherited fragment field checked above.
    Fragment fragment = fragmentManager.findFragmentByTag(dialogTag);
    if (fragment instanceof ZMDialogFragment) {
      ((ZMDialogFragment) fragment).dismissAllowingStateLoss();
      return true;
    }
    return false;
  }
}

/*
 * Confirmation dialog that posts a meeting card message into a chat. show() packs the message id,
 * chosen jid, session name, group flag and request code into the arguments. onCreateDialog reads
 * them into fields and shows the session name. OK then calls sendMeetCard, which builds the post
 * request, sends it and hands the arguments back as a fragment result.
 */
package us.zoom.zimmsg.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ptapp.PTAppProtos;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class ShareMeetToChatDialog extends ZMDialogFragment {

  private final static String MESSAGE_ID_KEY = "message_id";
  private final static String SELECTED_JID_KEY = "selected_jid";
  private final static String SESSION_NAME_KEY = "selected_session_name";
  private final static String IS_GROUP_KEY = "is_group";

  /**
   * Public so result receivers can read the request code from the returned bundle.
   */
  public static final String REQUEST_CODE_KEY = "request_code";

  /**
   * Filled from the arguments in onCreateDialog and read by sendMeetCard when OK is tapped.
   */
  private String messageId = null;
  private String selectedJid = null;
  private String selectedSessionName = null;
  private boolean isGroup = false;

  public ShareMeetToChatDialog() {
    super();
    setCancelable(true);
  }

  public static void show(FragmentManager fragmentManager, int requestCode,
      String messageId,
      String selectedJid,
      String sessionName,
      boolean isGroup) {
    // A null manager means the dialog is not shown.
    if (fragmentManager == null) {
      return;
    }

    ShareMeetToChatDialog shareMeetToChatDialog = new ShareMeetToChatDialog();
    Bundle bundle = new Bundle();
    bundle.putString(MESSAGE_ID_KEY, messageId);
    bundle.putString(SELECTED_JID_KEY, selectedJid);
    bundle.putString(SESSION_NAME_KEY, sessionName);
    bundle.putBoolean(IS_GROUP_KEY, isGroup);
    bundle.putInt(REQUEST_CODE_KEY, requestCode);
    shareMeetToChatDialog.setArguments(bundle);
    shareMeetToChatDialog.show(fragmentManager, ShareMeetToChatDialog.class.getName());
  }


  /**
   * Does nothing without a message id or a messenger.
   */
  private void sendMeetCard() {
    if (StringUtils.isEmptyOrNull(messageId)) {
      return;
    }

    ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
    if (zoomMessenger == null) {
      return;
    }
    PTAppProtos.MeetCardPostRequestInfo.Builder builder = PTAppProtos.MeetCardPostRequestInfo.newBuilder();

    // This marker jid means a new channel: post type 1 with the session name as its name, which
    // must not be empty. Any other jid is post type 2 into an existing group or peer chat, chosen
    // by isGroup.
    if (StringUtils.isSameString(selectedJid, "share_meeting_to_chat_jid")) {
      if (StringUtils.isEmptyOrNull(selectedSessionName)) {
        return;
      }
      builder.setPostType(1)
          .setNewMucName(selectedSessionName);
    } else {
      builder.setPostType(2);
      if (isGroup) {
        builder.setSelectGroupJid(selectedJid);
      } else {
        builder.setSelectPeerJid(selectedJid);
      }
    }
    builder.setMeetCardMsgId(messageId);
    zoomMessenger.meetingCardPostChannel(builder.build());

    // After posting, a copy of the arguments, including the request code, is set as the result
    // under the route key. This happens only when a fragment manager of type 1 is found.
    FragmentManager fragmentManager = getFragmentManagerByType(1);
    if (fragmentManager != null) {
      Bundle bundle = new Bundle(getArguments());
      fragmentManager.setFragmentResult("tablet_select_session_fragment_route", bundle);
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    FragmentActivity activity = getActivity();
    if (activity == null) {
      return createEmptyDialog();
    }
    Bundle bundle = getArguments();
    if (bundle == null) {
      return createEmptyDialog();
    }
    // Read again on every creation, so a recreated dialog gets its values back from the arguments.
    messageId = bundle.getString(MESSAGE_ID_KEY);
    selectedJid = bundle.getString(SELECTED_JID_KEY);
    selectedSessionName = bundle.getString(SESSION_NAME_KEY);
    isGroup = bundle.getBoolean(IS_GROUP_KEY);

    Dialog dlg = new ZmDialog.ZmAlertDialogBuilder(getActivity())
        .setTitleText((CharSequence) getResources().getString(R.string.zm_lbl_meeting2chat_dialog_title_post_to_283901))
        .setMessageText(selectedSessionName)
        .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            sendMeetCard();

          }
        }).setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
          }
        }).create();
    dlg.setCanceledOnTouchOutside(true);

    return dlg;
  }
}

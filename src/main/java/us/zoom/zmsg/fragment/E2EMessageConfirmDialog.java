/*
 * Shows an informational dialog about end-to-end messaging for one chat session. Its text is
 * chosen from the session type and from audit and external-member flags. onCreateDialog reads the
 * session id and a specialText flag from arguments made by createArguments. It resolves the
 * session through the messenger and picks one of ten string resources, each filled with the user's
 * own name. The text is turned into clickable link text that opens through BrowserUtils. Failed
 * lookups or a non-ZMActivity host give createEmptyDialog.
 */
package us.zoom.zmsg.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.utils.BrowserUtils;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.TextUtil;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ChatContext;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public abstract class E2EMessageConfirmDialog extends ZMDialogFragment implements ChatContext {
  private static final String KEY_SESSION_ID = "sessionId";
  private static final String KEY_SPECIAL_TEXT = "specialText";

  /**
   * specialText falls back to false when the key is missing from the arguments.
   */
  public static Bundle createArguments(String sessionId, boolean specialText) {
    Bundle bundle = new Bundle();
    bundle.putString(KEY_SESSION_ID, sessionId);
    bundle.putBoolean(KEY_SPECIAL_TEXT, specialText);
    return bundle;
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    Activity activity = getActivity();
    // The link click handler casts the activity to ZMActivity, so this check keeps that cast
    // valid.
    if (!(activity instanceof ZMActivity)) {
      return createEmptyDialog();
    }
    Bundle args = getArguments();
    if (args == null) {
      return createEmptyDialog();
    }
    final String sessionId = args.getString(KEY_SESSION_ID);
    if (sessionId == null) {
      return createEmptyDialog();
    }
    ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
    if (zoomMessenger == null) {
      return createEmptyDialog();
    }
    ZoomChatSession sessionById = zoomMessenger.getSessionById(sessionId);
    if (sessionById == null) {
      return createEmptyDialog();
    }

    boolean specialText = args.getBoolean(KEY_SPECIAL_TEXT, false);

    // Both flags start false. isAuditedMuc can only be set for group sessions, and
    // isWithExternalMember only for one-to-one sessions.
    boolean isWithExternalMember = false;
    boolean isAuditedMuc = false;
    String myselfName = getMessengerInst().getMyselfName();

    // 判定是否有外部用户
    if (sessionById.isGroup()) {
      ZoomGroup group = sessionById.getSessionGroup();
      if (group == null) {
        return createEmptyDialog();
      }
      // The group must be audited and also have an external user in the channel.
      if (group.isAudited() && group.hasExternalUserInChannel()) {
        isAuditedMuc = true;
      }
    } else {
      ZoomBuddy myself = zoomMessenger.getMyself();
      // For a one-to-one session the session id is used as the contact's JID. If either buddy is
      // null, isWithExternalMember stays false.
      ZoomBuddy contact = zoomMessenger.getBuddyWithJID(sessionId);
      if (myself != null && contact != null) {
        if ((contact.isAudited() || myself.isAudited())
            && contact.isReallyNotSameAccountContact()) {
          isWithExternalMember = true;
        }
      }
    }
    String errText;

    if (specialText) {
      // isChannel stays false for one-to-one sessions, so they get the muc strings here.
      // isWithExternalMember is not consulted in this branch.
      boolean isChannel = false;
      if (sessionById.isGroup()) {
        ZoomGroup group = sessionById.getSessionGroup();
        if (group == null) {
          return createEmptyDialog();
        }
        isChannel = group.isRoom();
      }
      if (isAuditedMuc) {
        if (isChannel) {
          // A null or empty myselfName is passed as "" to the format string, here and in every
          // branch below.
          errText = activity.getString(R.string.zm_mm_lbl_e2e_channel_hint_dialog_msg_sent_580325,
              StringUtils.isEmptyOrNull(myselfName) ? "" : myselfName);
        } else {
          errText = activity.getString(R.string.zm_mm_lbl_e2e_muc_hint_dialog_msg_sent_580325,
              StringUtils.isEmptyOrNull(myselfName) ? "" : myselfName);
        }
      } else {
        if (isChannel) {
          errText = activity.getString(R.string.zm_mm_lbl_e2e_channel_hint_dialog_msg_359935,
              StringUtils.isEmptyOrNull(myselfName) ? "" : myselfName);
        } else {
          errText = activity.getString(R.string.zm_mm_lbl_e2e_muc_hint_dialog_msg_359935,
              StringUtils.isEmptyOrNull(myselfName) ? "" : myselfName);
        }
      }
    } else {
      // Example: specialText false, an audited group with an external user, and isRoom() true
      // picks zm_mm_lbl_e2e_channel_hint_dialog_msg_580325.
      if (sessionById.isGroup()) {
        ZoomGroup group = sessionById.getSessionGroup();
        if (group == null) {
          return createEmptyDialog();
        }
        if (isAuditedMuc) {
          if (group.isRoom()) {
            errText = activity.getString(R.string.zm_mm_lbl_e2e_channel_hint_dialog_msg_580325,
                StringUtils.isEmptyOrNull(myselfName) ? "" : myselfName);
          } else {
            errText = activity.getString(R.string.zm_mm_lbl_e2e_muc_hint_dialog_msg_580325,
                StringUtils.isEmptyOrNull(myselfName) ? "" : myselfName);
          }
        } else {
          if (group.isRoom()) {
            errText = activity.getString(R.string.zm_mm_lbl_e2e_channel_hint_dialog_msg_268517,
                StringUtils.isEmptyOrNull(myselfName) ? "" : myselfName);
          } else {
            errText = activity.getString(R.string.zm_mm_lbl_e2e_muc_hint_dialog_msg_268517,
                StringUtils.isEmptyOrNull(myselfName) ? "" : myselfName);
          }
        }
      } else {
        if (isWithExternalMember) {
          errText = activity.getString(R.string.zm_mm_lbl_e2e_chat_hint_dialog_msg_580325,
              StringUtils.isEmptyOrNull(myselfName) ? "" : myselfName);
        } else {
          errText = activity.getString(R.string.zm_mm_lbl_e2e_chat_hint_dialog_msg_268517,
              StringUtils.isEmptyOrNull(myselfName) ? "" : myselfName);
        }
      }
    }

    // Links in errText are coloured with zm_v2_txt_action, and each click opens its URL through
    // BrowserUtils.
    CharSequence message =
        TextUtil.buildLinkText(activity, errText, new TextUtil.OnLinkClickListener() {
          @Override
          public void onLinkClick(View widget, String urlStr, String text) {
            BrowserUtils.openUrl((ZMActivity) activity, urlStr, text);
          }
        }, R.color.zm_v2_txt_action);

    ZmAlertDialogBuilder zmAlertDialogBuilder =
        new ZmAlertDialogBuilder(getActivity())
            .setMessage(message)
            .setMessageLinksClickable(true)
            .setPositiveButton(getString(R.string.zm_btn_ok), new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
              }
            });
    return zmAlertDialogBuilder.create();
  }
}

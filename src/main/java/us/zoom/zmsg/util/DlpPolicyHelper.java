/*
 * Checks message content against the account's data loss prevention rule through the messenger and
 * turns the outcome into UI: a block dialog with only an OK button, a prompt dialog offering send
 * or forward and cancel, or nothing. getDlpCheckResult is the shared entry point, and
 * getDlpActionType and handleDlpPolicy both read the matched policy's action type from it. A
 * second group fills DlpPolicyEvent builders, stamps a user action type or message ID on them and
 * commits them through ZoomMessenger. Each path that needs the messenger takes it from the given
 * MessengerInstance and returns early, with null or false where a value is expected, when it is
 * absent.
 */
package us.zoom.zmsg.util;

import android.content.Context;
import android.content.DialogInterface;

import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.business.buddy.BuddyNameUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 *  dlp策略使用帮助类
 */
public class DlpPolicyHelper {

    /**
     * Returns null when the instance has no messenger; otherwise the content is checked against
     * the account rule ID, which is read again on every call.
     */
    public static IMProtos.DlpPolicyCheckResult getDlpCheckResult(String content, MessengerInstance mzIns) {
        ZoomMessenger zoomMessenger = mzIns.getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }
        String policyId = zoomMessenger.getDlpAccountPolicyRuleId();
        return zoomMessenger.checkDlpPolicy(content, policyId);
    }

    /**
     * 获取动作类型
     * @param content 要check的内容
     * @return  0 - none, 否则为策略的动作类型 (2 - prompt, 3 - block)
     */
    public static int getDlpActionType(String content, MessengerInstance mzIns) {

        IMProtos.DlpPolicyCheckResult checkResult = getDlpCheckResult(content, mzIns);
        // A missing result and a negative result both give 0, so callers cannot tell "no
        // messenger" apart from "no policy hit".
        if (checkResult == null || !checkResult.getResult()) {
            return 0;
        }
        IMProtos.DlpPolicy policy = checkResult.getPolicy();
        if (policy == null) {
            return 0;
        }

        return policy.getActionType();
    }

    /**
     * Uses the send wording, not the forward wording, for every dialog it shows.
     */
    public static boolean handleDlpPolicy(ZMActivity activity, String content, MessengerInstance mzIns, DialogInterface.OnClickListener positiveListener) {
        return handleDlpPolicy(activity, content, mzIns, positiveListener, false);
    }
    /**
     * dlp检测内容，如果拦截，返回提示框
     * @param activity 当前Activity
     * @param content 内容
     * @return true 发送需要拦截
     */
    public static boolean handleDlpPolicy(ZMActivity activity, String content, MessengerInstance mzIns, DialogInterface.OnClickListener positiveListener, boolean forward) {

        // Repeats the check instead of calling getDlpActionType because the prompt branch also
        // needs the policy name.
        IMProtos.DlpPolicyCheckResult checkResult = getDlpCheckResult(content, mzIns);
        if (checkResult == null || !checkResult.getResult()) {
            return false;
        }


        IMProtos.DlpPolicy policy = checkResult.getPolicy();
        if (policy == null) {
            return false;
        }

        int type = policy.getActionType();
        // Block: with forward true both the message and the title use the forward block strings.
        // positiveListener is ignored, since the dialog has only OK, and true tells the caller not
        // to send.
        if (3 == type) {
            // 禁止发送
            SimpleMessageDialog msgDlg = SimpleMessageDialog.newInstance(activity.getString(forward ? R.string.zm_mm_lbl_dlp_user_action_forward_block_dialog_message_716238 : R.string.zm_mm_lbl_dlp_user_action_block_dialog_message_341192), activity.getString(forward ? R.string.zm_mm_lbl_dlp_user_action_forward_block_dialog_title_716238 : R.string.zm_mm_lbl_dlp_user_action_block_dialog_title_216991));
            msgDlg.setPositiveButton(R.string.zm_btn_ok);
            msgDlg.show(activity.getSupportFragmentManager(), "dlp_user_action_block");

            return true;
        } else if (2 == type) {
            // 提示应答
            showDlpPromptDialog(activity, policy.getPolicyName(), positiveListener, null, forward);
            // Also returns true: the send is still held back here, and going ahead is left to
            // positiveListener. The cancel button gets a null listener.
            return true;
        }

        // Any other action type, such as 0 or 1, lets the caller go on sending without a dialog.
        return false;

    }

    /**
     * 构建dlp策略命中事件数据 ， 可根据类型选择是否提交
     * @param content 命中的内容
     * @param keyword 命中的关键词
     * @param msgTo 发送目标
     * @param groupType 群对群传true 点对点传false
     */
    @Deprecated
    public static IMProtos.DlpPolicyEvent.Builder buildDlpPolicyEvent(Context context, String ruleId, String content, String keyword, String msgTo, boolean groupType, MessengerInstance mzIns) {
        // Returns null for a null context, an empty msgTo or a missing messenger, so callers must
        // check for null before they commit.
        if (context == null) {
            return null;
        }
        if (StringUtils.isEmptyOrNull(msgTo)) {
            return null;
        }

        ZoomMessenger zoomMessenger = mzIns.getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }

        IMProtos.DlpPolicyEvent.Builder event = IMProtos.DlpPolicyEvent.newBuilder();
        event.setPolicyID(ruleId);
        event.setContent(content);
        event.setKeyword(keyword);
        // The violation time comes from the device clock in milliseconds. The server time is fixed
        // at 0.
        event.setViolateTime(System.currentTimeMillis());
        event.setMsgTo(msgTo);
        event.setServerTime(0);

        // If the group lookup fails this stays empty. For a one-to-one chat a buddy named N with
        // email E gives "N(E)", and a buddy without an email gives just N.
        String recipientStr = "";
        if (groupType) {
            ZoomGroup group = zoomMessenger.getGroupById(msgTo);
            if (group != null) {
                recipientStr = group.getGroupDisplayName(context);
            }
        } else {
            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(msgTo);
            String recipientEmail = "";
            if (buddy != null) {
                recipientEmail = buddy.getEmail();
            }
            recipientStr = BuddyNameUtils.getBuddyDisplayName(buddy);
            if (!StringUtils.isEmptyOrNull(recipientEmail)) {
                recipientStr += "(" + recipientEmail + ")";
            }

        }

        event.setRecipient(recipientStr);
        // 只会有2个值 zmsg 或者 groupchat
        event.setMsgGroupType(groupType ? "groupchat" : "zmsg");
        return event;
    }

    /**
     * 显示阻止提示框
     */
    @Deprecated
    public static void showDlpBlockDialog(ZMActivity activity, IMProtos.DlpPolicyEvent.Builder event, String msgID, MessengerInstance mzIns) {
        showDlpBlockDialog(activity, event, msgID, false, mzIns);
    }

    @Deprecated
    public static void showDlpBlockDialog(ZMActivity activity, IMProtos.DlpPolicyEvent.Builder event, String msgID, boolean forward, MessengerInstance mzIns) {
        // For a forward it passes the share block title, not the forward block title, while the
        // message still uses the forward block text.
        showDlpBlockDialog( R.string.zm_mm_lbl_dlp_user_action_share_block_dialog_title_341192,R.string.zm_mm_lbl_dlp_user_action_block_dialog_title_216991, activity, event, msgID, forward, mzIns);
    }

    /**
     * Returns before showing anything when there is no messenger, so even a call with a null event
     * shows no dialog in that case.
     */
    public static void showDlpBlockDialog(int blockShareTitle, int blockNormalTitle, ZMActivity activity, IMProtos.DlpPolicyEvent.Builder event, String msgID, boolean forward, MessengerInstance mzIns) {
        ZoomMessenger zoomMessenger = mzIns.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        // The caller's title IDs are chosen by forward: blockShareTitle when true,
        // blockNormalTitle otherwise. The message is chosen by forward as well.
        SimpleMessageDialog msgDlg = SimpleMessageDialog.newInstance(activity.getString(forward ? R.string.zm_mm_lbl_dlp_user_action_forward_block_dialog_message_716238 : R.string.zm_mm_lbl_dlp_user_action_block_dialog_message_341192), activity.getString(forward ? blockShareTitle : blockNormalTitle));

        msgDlg.setPositiveButton(R.string.zm_btn_ok);
        msgDlg.show(activity.getSupportFragmentManager(), "dlp_user_action_block");
        // A null event shows the dialog only, with nothing committed. This path records action
        // type 4, while commitDlpCancelEvent records 3.
        if (event != null) {
            event.setUserActionType(4);
            zoomMessenger.commitDlpEvent(event.build());
        }
    }


    /**
     * 提交阻止发送事件，不会更新其它字段
     */
    @Deprecated
    public static void commitDlpCancelEvent(IMProtos.DlpPolicyEvent.Builder event, MessengerInstance mzIns) {
        ZoomMessenger zoomMessenger = mzIns.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        // This changes the caller's builder, so later commits of the same builder carry action
        // type 3 unless it is set again.
        event.setUserActionType(3);
        zoomMessenger.commitDlpEvent(event.build());

    }

    /**
     * The general form: the caller chooses the action code that the fixed-code methods above
     * hard-wire as 3 or 4.
     */
    public static void commitDlpEvent(IMProtos.DlpPolicyEvent.Builder event, MessengerInstance mzIns, int userActionType) {
        ZoomMessenger zoomMessenger = mzIns.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        event.setUserActionType(userActionType);
        zoomMessenger.commitDlpEvent(event.build());

    }

    /**
     * 设置消息ID后提交事件
     */
    @Deprecated
    public static void commitDlpMessageEvent(IMProtos.DlpPolicyEvent.Builder event, String msgID, MessengerInstance mzIns) {
        // An empty or null msgID skips the commit entirely. No action type is set here, so the
        // builder keeps whatever was set on it before.
        if (StringUtils.isEmptyOrNull(msgID)) {
            return;
        }
        ZoomMessenger zoomMessenger = mzIns.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        event.setMessageID(msgID);
        zoomMessenger.commitDlpEvent(event.build());

    }

    /**
     * Non-forward form: uses the send title and the Send button.
     */
    public static void showDlpPromptDialog(ZMActivity activity, String policyName, DialogInterface.OnClickListener posListener, DialogInterface.OnClickListener negListener) {
        showDlpPromptDialog(activity, policyName, posListener, negListener, false);
    }

    public static void showDlpPromptDialog(ZMActivity activity, String policyName, DialogInterface.OnClickListener posListener, DialogInterface.OnClickListener negListener, boolean forward) {

        // A forward gets the forward title and a Forward button. A normal send gets the prompt
        // title and a Send button.
        showDlpPromptDialog(R.string.zm_mm_lbl_dlp_user_action_forward_prompt_dialog_title_716238, R.string.zm_mm_lbl_dlp_user_action_prompt_dialog_title_216991, R.string.zm_btn_forward_716238, R.string.zm_btn_send, activity, policyName, posListener, negListener, forward);

    }

    public static void showDlpPromptDialog(int forwardTitle, int normalTitle, int forwardPos, int normalPos, ZMActivity activity, String policyName, DialogInterface.OnClickListener posListener, DialogInterface.OnClickListener negListener, boolean forward) {
        // With forward true the message is the share prompt text. The negative button is always
        // Cancel, whatever title IDs the caller passes.
        String message = activity.getString(forward ? R.string.zm_mm_lbl_dlp_user_action_share_prompt_dialog_message_341192 : R.string.zm_mm_lbl_dlp_user_action_prompt_dialog_message_341192);
        DialogUtils2.showFragmentAlertDialogDouble(
                activity, activity.getString(forward ? forwardTitle : normalTitle),
                message, forward ? forwardPos : normalPos, R.string.zm_btn_cancel,
                true,
                posListener,
                negListener
        );
    }
}

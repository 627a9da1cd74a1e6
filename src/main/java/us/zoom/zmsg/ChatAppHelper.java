package us.zoom.zmsg;

import android.content.Context;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;
import android.text.format.DateUtils;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.view.AvatarView;

import java.util.List;

import us.zoom.business.buddy.model.IZmBuddyMetaInfo;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZMAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.uicommon.utils.DateTimeUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.chat.ChatViewFactory;
import us.zoom.zmsg.message.send.SendFileUtilsKtKt;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.FileOwnerHelper;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.tempbean.BaseBlock;
import us.zoom.zmsg.tempbean.ContainerTempBean;
import us.zoom.zmsg.tempbean.ContextBlock;
import us.zoom.zmsg.tempbean.MessageAssetsBean;
import us.zoom.zmsg.tempbean.TextInputBlock;
import us.zoom.zmsg.view.AvatarController;
import us.zoom.zmsg.view.mm.MessageItem;

/** Shared helpers of the chat screens: engine result codes, buddy avatars and context-menu rows. */
public class ChatAppHelper {

    /** Engine error code of a failed add-buddies / make-group call; an unset code (0) is the generic failure 1. */
    public static int convertErrorCode(int errorCode) {
        return errorCode == 0 ? 1 : errorCode;
    }

    /** Avatar of a buddy: its local picture, else its name (falling back to the email) seeded by its jid. */
    @NonNull
    public static AvatarView.AvatarParams getAvatarInfo(@Nullable ZmBuddyMetaInfo buddy) {
        if (buddy == null) return new AvatarView.AvatarParams(0, true);
        return avatar(buddy.getScreenName(), buddy.getAccountEmail(), buddy.getJid(), buddy.getAvatarLocalPath());
    }

    @NonNull
    public static AvatarView.AvatarParams getAvatarInfo(@Nullable ZoomBuddy buddy) {
        if (buddy == null) return new AvatarView.AvatarParams(0, true);
        return avatar(buddy.getScreenName(), buddy.getEmail(), buddy.getJid(), buddy.getLocalPicturePath());
    }

    /** Name shown for a buddy: its screen name, else its email; null for anything but a chat buddy. */
    @Nullable
    public static String getBuddyDisplayName(@Nullable IZmBuddyMetaInfo buddy) {
        if (!(buddy instanceof ZmBuddyMetaInfo)) return null;
        ZmBuddyMetaInfo info = (ZmBuddyMetaInfo) buddy;
        String name = info.getScreenName();
        return name == null || name.isEmpty() ? info.getAccountEmail() : name;
    }

    private static AvatarView.AvatarParams avatar(@Nullable String name, @Nullable String email, @Nullable String jid, @Nullable String path) {
        String shown = name == null || name.isEmpty() ? email : name;
        return new AvatarView.AvatarParams(0, true).setName(shown, jid).setPath(path);
    }

    /**
     * Avatar params of a buddy, as AvatarController.showAvatar renders them: a room contact's
     * picture (else the room icon), the room-device icon, the extended email contact's icon, else
     * the name with the message's cached picture or the buddy's local one. The local file's
     * modification time is the load signature, so a changed file is not served from an older cache
     * entry.
     */
    @NonNull
    public static AvatarController.AvatarParamsBuilder buildAvatarParams(@NonNull ZmBuddyMetaInfo meta, @Nullable MessageItem item) {
        AvatarController.AvatarParamsBuilder builder = new AvatarController.AvatarParamsBuilder(meta.getAccountStatus());
        String localPath = meta.getAvatarLocalPath();
        if (meta.isZoomRoomContact()) {
            if (!StringUtils.isEmptyOrNull(localPath)) {
                builder.withNameAndSeed(meta.getScreenName(), meta.getJid());
                if (item == null || item.avatarCache == null || !item.avatarCache.applyCachedAvatar(builder, meta)) {
                    builder.withLocalPath(localPath);
                }
                builder.withLastModified(SendFileUtilsKtKt.getLastModified(localPath));
            } else {
                builder.withResource(R.drawable.zm_room_icon, meta.getJid());
            }
        } else if (meta.getIsRoomDevice()) {
            builder.withResource(R.drawable.zm_room_device_icon, meta.getJid());
        } else if (meta.ismIsExtendEmailContact()) {
            builder.withResource(R.drawable.zm_extend_email_icon, null);
        } else {
            builder.withNameAndSeed(meta.getScreenName(), meta.getJid());
            if (item == null || item.avatarCache == null || !item.avatarCache.applyCachedAvatar(builder, meta)) {
                builder.withLocalPath(localPath);
            }
            builder.withLastModified(SendFileUtilsKtKt.getLastModified(localPath));
        }
        return builder;
    }

    /** Text of a context-menu row: the item's label (null for other objects keeps the adapter's default). */
    public static String getItemText(@Nullable MessengerInstance inst, @Nullable Object item) {
        return item instanceof MenuItem2 ? ((MenuItem2) item).getLabel() : null;
    }

    public static String getItemDescription(@Nullable MessengerInstance inst, @Nullable Object item) {
        return item instanceof MenuItem2 ? ((MenuItem2) item).getSubtitle() : null;
    }

    /** Local icon path of a row (a chat app shortcut's downloaded icon). */
    public static String getIconPath(@Nullable MessengerInstance inst, @Nullable Object item) {
        return item instanceof MenuItem2 ? ((MenuItem2) item).getIconPath() : null;
    }

    public static String getItemKey(@Nullable MessengerInstance inst, @Nullable Object item) {
        return item instanceof MenuItem2 ? ((MenuItem2) item).getKey() : null;
    }

    /**
     * Appends the readable text of template body blocks to sb, one line per block, for copying a
     * template message; containers are expanded in place and blocks without text add nothing.
     */
    public static void appendBlocks(@Nullable MessengerInstance inst, @Nullable List<BaseBlock> blocks, @NonNull StringBuffer sb) {
        if (blocks == null) return;
        for (BaseBlock block : blocks) {
            String text = null;
            if (block instanceof ContainerTempBean) {
                appendBlocks(inst, ((ContainerTempBean) block).getBlocks(), sb);
            } else if (block instanceof ContextBlock) {
                text = ((ContextBlock) block).getText();
            } else if (block instanceof TextInputBlock) {
                text = ((TextInputBlock) block).getValue();
            } else if (block instanceof MessageAssetsBean) {
                text = ((MessageAssetsBean) block).getSummary();
            }
            if (!StringUtils.isEmptyOrNull(text)) {
                sb.append(text).append("\n");
            }
        }
    }

    /**
     * Text of a scheduled-meeting message: the topic, with the date, start and end time and length
     * of the meeting when it has a start time (a recurring meeting without one shows the topic
     * only); null without meeting info.
     */
    @Nullable
    public static CharSequence buildScheduleMeetingText(@NonNull Context context,
            @Nullable IMProtos.ScheduleMeetingInfo info, @Nullable String sessionId) {
        if (info == null) return null;
        String topic = info.getTopic() == null ? "" : info.getTopic();
        if (info.getStartTime() == 0) {
            return context.getString(R.string.zm_lbl_schedule_meeting_des_in_recurring_pin_311995, topic);
        }
        return context.getString(R.string.zm_lbl_schedule_meeting_des_in_pin_311995,
                topic,
                DateUtils.formatDateTime(context, info.getStartTime(), DateUtils.FORMAT_SHOW_DATE),
                DateUtils.formatDateTime(context, info.getStartTime(), DateUtils.FORMAT_SHOW_TIME),
                DateUtils.formatDateTime(context, info.getEndTime(), DateUtils.FORMAT_SHOW_TIME),
                DateTimeUtils.formatDurationBetween(context, (double) info.getStartTime(), (double) info.getEndTime()));
    }

    /**
     * The chat-list summary of a scheduled-meeting message: the same text as the message itself
     * ({@link #buildScheduleMeetingText}); the message's server time does not change it.
     */
    @Nullable
    public static CharSequence getScheduleMessageSummary(@NonNull Context context,
            @Nullable IMProtos.ScheduleMeetingInfo info, long serverTime) {
        return buildScheduleMeetingText(context, info, null);
    }

    /** The label of an address-book phone type (a ContactsContract phone type), as the platform words it. */
    @NonNull
    public static String getPhoneTypeName(int type) {
        return ContactsContract.CommonDataKinds.Phone.getTypeLabel(
                ZmBaseApplication.getAppContext().getResources(), type, "").toString();
    }

    /** The text of a meeting chat's summary message: the summary's own text, else a plain label. */
    @NonNull
    public static CharSequence getCmcSummaryText(@NonNull Context context, @Nullable Object summaryInfo) {
        if (summaryInfo instanceof CharSequence && ((CharSequence) summaryInfo).length() > 0) {
            return (CharSequence) summaryInfo;
        }
        return context.getString(R.string.zm_msg_meeting_chat_summary);
    }

    /**
     * The label colour of a chat's classification: one colour per colour index the classification
     * carries (0 grey, 1 blue, 2 green, 3 yellow, 4 orange, 5 red); none or any other index shows
     * the default, which differs in the title bar.
     */
    @ColorRes
    public static int getClassificationColorRes(int color, boolean isTitleBar) {
        switch (color) {
            case 0:
                return R.color.zm_classification_grey;
            case 1:
                return R.color.zm_classification_blue;
            case 2:
                return R.color.zm_classification_green;
            case 3:
                return R.color.zm_classification_yellow;
            case 4:
                return R.color.zm_classification_orange;
            case 5:
                return R.color.zm_classification_red;
            default:
                return isTitleBar ? R.color.zm_classification_default_title_bar : R.color.zm_classification_default;
        }
    }

    /**
     * The answer to adding (isAdd) or removing apps of a channel or chat: a failed edit (non-zero return code) is
     * told in a message dialog over the fragment; a successful one shows nothing.
     */
    public static void handleChatAppsEditResult(@NonNull ZMDialogFragment fragment, @NonNull IMProtos.ChatAppsEditBotsRsp rsp,
            boolean isAdd, boolean isChannel, @NonNull MessengerInstance inst) {
        if (rsp.getReturnCode() == 0 || !fragment.isAdded()) {
            return;
        }
        int msg = isAdd ? (isChannel ? R.string.zm_mm_msg_add_app_to_channel_failed : R.string.zm_mm_msg_add_app_to_chat_failed)
                : (isChannel ? R.string.zm_mm_msg_remove_app_from_channel_failed : R.string.zm_mm_msg_remove_app_from_chat_failed);
        SimpleMessageDialog.newInstance(msg).show(fragment.getParentFragmentManager(), SimpleMessageDialog.class.getName());
    }

    /** Whether GIFs from Giphy may be sent: the messenger's Giphy option is on (1), as the chat inputs check it. */
    public static boolean isGiphyAvailable(@Nullable MessengerInstance inst) {
        ZoomMessenger zoomMessenger = inst == null ? null : inst.getZoomMessenger();
        return zoomMessenger != null && zoomMessenger.getGiphyOption() == 1;
    }

    /** The extra text shown after a contact's phone number in phone search rows: the buddy's label (null when unset). */
    @Nullable
    public static String getBuddyExtraText(@Nullable ZmBuddyMetaInfo buddy) {
        return buddy == null ? null : buddy.getLabel();
    }

    /** Key of the preference that the user confirmed the "alert when available" prompt once. */
    public static final String PREF_AVAILABLE_ALERT_CONFIRMED = "available_alert_prompt_confirmed";

    /**
     * Asks before the first "alert when available" for a contact: confirming remembers the answer and turns the
     * alert on for jid; cancelling turns nothing on.
     */
    public static void showAvailableAlertPrompt(@NonNull ZMActivity activity, @Nullable String jid, @NonNull MessengerInstance inst) {
        if (jid == null || activity.isFinishing()) {
            return;
        }
        new ZMAlertDialog.Builder(activity)
                .setTitle(R.string.zm_mm_available_alert_prompt_title)
                .setMessage(R.string.zm_mm_available_alert_prompt_message)
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .setPositiveButton(R.string.zm_btn_ok, (dialog, which) -> {
                    PreferenceUtil.saveBooleanValue(FileOwnerHelper.buildPreferenceKey(PREF_AVAILABLE_ALERT_CONFIRMED, inst), true);
                    ZoomMessenger zoomMessenger = inst.getZoomMessenger();
                    if (zoomMessenger != null) {
                        zoomMessenger.addAvailableAlertBuddy(jid);
                    }
                })
                .create().show();
    }

    /** The description line of a group row (zm_contacts_group_item): its subGroupdes stub, inflated once as an emoji text view. */
    @Nullable
    public static TextView getDescriptionView(@NonNull View row, @NonNull ChatViewFactory factory) {
        return factory.inflateEmojiTextView(row, R.id.subGroupdes, R.id.inflatedSubGroupdes);
    }

    /** Removes a pending buddy invited by email (keyed by its email, as MessengerUiHelper.deleteBuddy removes others by jid). */
    public static boolean removePendingEmailBuddy(@Nullable ZmBuddyMetaInfo buddy, @Nullable Context context, @NonNull MessengerInstance inst) {
        if (buddy == null) {
            return false;
        }
        ZoomMessenger zoomMessenger = inst.getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        return zoomMessenger.removeEmailBuddy(buddy.getAccountEmail());
    }
}

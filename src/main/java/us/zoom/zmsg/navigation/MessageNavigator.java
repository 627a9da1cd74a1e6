/*
 * Turns chat UI requests into Android navigation. It can open a full page by fragment name through
 * SimpleActivity.show, show a dialog on a FragmentManager, return a configured fragment for the
 * caller to place, or start an activity through an Intent. Concrete subclasses supply every
 * fragment name, dialog instance and activity class through the abstract factory methods, and this
 * class only fills each one's argument Bundle under fixed string keys. Several methods call
 * ZmDeviceUtils.isTabletNew to choose between a dialog on tablets and a full page on other
 * devices. The only shared state touched is the static map in MMImageListActivity.ImageListHolder,
 * which carries filtered image lists to the image list screen.
 */
package us.zoom.zmsg.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.event.EventTask;
import us.zoom.core.event.EventTarget;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.interfaces.IClearable;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.module.api.chat.IIMChatService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.model.FragmentManagerProvider;
import us.zoom.zmsg.MMImageListActivity;
import us.zoom.zmsg.dialog.DownLoadFileUnTrustDialog;
import us.zoom.zmsg.fragment.DeleteMessageConfirmDialog;
import us.zoom.zmsg.fragment.E2EMessageConfirmDialog;
import us.zoom.zmsg.fragment.MMChatInputFragment;
import us.zoom.zmsg.fragment.MMImageSendConfirmFragment;
import us.zoom.zmsg.fragment.MeetingChatCardParticipantsDialogFragment;
import us.zoom.zmsg.fragment.MeetingChatMessageListDialogFragment;
import us.zoom.zmsg.fragment.MentionGroupMembersFragment;
import us.zoom.zmsg.fragment.MMTemplateImageViewerFragment;
import us.zoom.zmsg.fragment.ShareInviteDialog;
import us.zoom.zmsg.fragment.tablet.chats.MMImageSendConfirmDialogFragment;
import us.zoom.zmsg.fragment.tablet.settings.MentionGroupMembersDialogFragment;
import us.zoom.zmsg.model.ScheduleMeetingBean;
import us.zoom.zmsg.model.MeetingSummary;
import us.zoom.zmsg.photopicker.PhotoInfo;
import us.zoom.zmsg.photopicker.PhotoPagerFragment;
import us.zoom.zmsg.photopicker.PhotoPickerFragment;
import us.zoom.zmsg.photopicker.PhotoPickerBuilder;
import us.zoom.zmsg.ptapp.mgr.DeepLinkV2Manager;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.translation.MMTranslationActionBottomSheetFragment;
import us.zoom.zmsg.view.ZMSuspiciousLinkAlertDialog;
import us.zoom.zmsg.view.mm.MMContentFileViewerFragment;
import us.zoom.zmsg.view.mm.MMForwardZoomMessageDialogFragment;
import us.zoom.zmsg.view.mm.MMScheduleMemberListFragment;
import us.zoom.zmsg.view.mm.MMShareZoomFileDialogFragment;
import us.zoom.zmsg.view.mm.UnSupportEmojiDialog;
import us.zoom.zmsg.view.mm.WelcomeToZoomShareLinkFragment;
import us.zoom.zmsg.view.mm.ContextMenuParams;
import us.zoom.zmsg.view.mm.message.ReactionContextMenuDialog;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.ContextMenuDialog;

/**
 * Holds no fields of its own, so every method builds its arguments from its parameters alone and
 * any two calls are independent; subclasses decide which concrete fragments, dialogs and
 * activities are used.
 */
public abstract class MessageNavigator implements IClearable {

    /**
     * createChatInputFragment writes further keys straight into the returned Bundle without a null
     * check, so this must return a non-null, writable Bundle even when intent is null.
     */
    protected abstract Bundle createChatInputArguments(@Nullable Intent intent);

    /**
     * Page name shared by downloadFileById, showContentFileViewer, showContentFileViewerForMessage
     * and both message file viewer paths, so changing it moves all of them at once.
     */
    protected abstract String getContentFileViewerFragmentName();

    /**
     * getReactionMenu returns the result of this factory as is, so the dialog must come back
     * unshown.
     */
    public abstract ShareInviteDialog createShareInviteDialog(@NonNull String messageId, @NonNull String addressBookId,
            long messageCreatedTime);

    public abstract DeleteMessageConfirmDialog createDeleteMessageConfirmDialog(@NonNull String messageId,
            @NonNull String addressBookId);

    /**
     * Image list activity
     */
    protected abstract Class<?> getImageListActivityClass();

    /**
     * Photo picker activity
     */
    protected abstract Class<?> getPhotoPickerActivityClass();

    /**
     * Chat input fragment
     */
    protected abstract MMChatInputFragment newChatInputFragment();

    /**
     * Page name that openSettingsPage opens with an empty Bundle.
     */
    protected abstract String getSettingsFragmentName();

    /**
     * showSuspiciousLinkAlert sets arguments on the result and shows it, so each call must return
     * a new, unshown dialog.
     */
    protected abstract ZMSuspiciousLinkAlertDialog createSuspiciousLinkAlertDialog();

    /**
     * Used only on the tablet branch of showMeetingChatCardParticipants; the instance is created
     * before the shouldShow check and is dropped when that check fails.
     */
    protected abstract MeetingChatCardParticipantsDialogFragment createMeetingChatCardParticipantsDialog();

    /**
     * Page name opened by showFileViewerByName with only a "filename" argument.
     */
    protected abstract String getFileByNameFragmentName();

    /**
     * Page name opened by showImageSendConfirmPage with
     * MMImageSendConfirmFragment.createArguments.
     */
    protected abstract String getImageSendConfirmFragmentName();

    /**
     * Tag under which showForwardZoomMessage adds its dialog; unlike most dialogs here it is not
     * the class name, so any lookup of that dialog must use this same value.
     */
    protected abstract String getForwardZoomMessageTag();

    /** Meeting Chat Messages */
    protected abstract String getMeetingChatMessagesFragmentName();

    /** Meeting Chat Messages in dialog */
    protected abstract MeetingChatMessageListDialogFragment createMeetingChatMessageListDialog();

    /** schedule meeting member list */
    public abstract MMScheduleMemberListFragment createScheduleMemberListFragment();

    /** schedule meeting member list page */
    protected abstract String getScheduleMemberListFragmentName();

    /**
     * Created before the shouldShow check in showImageSendConfirmDialog, and its class name is the
     * tag used for that check, so the returned type decides which existing dialog blocks a new
     * one.
     */
    protected abstract MMImageSendConfirmDialogFragment createImageSendConfirmDialog();

    /**
     * createZoomFileViewerFragment, createFileViewerFragment, createContentInfoFragment and
     * createMessageFragment each set arguments on the result, so this must return a fresh fragment
     * every call.
     */
    protected abstract MMContentFileViewerFragment newContentFileViewerFragment();

    /**
     * Shown only on tablets by showMentionGroupMembers, with
     * MentionGroupMembersFragment.newArguments as its arguments.
     */
    protected abstract MentionGroupMembersDialogFragment createMentionGroupMembersDialog();

    /**
     * Phone page for showMeetingChatCardParticipants; it receives the same Bundle keys as the
     * tablet dialog.
     */
    protected abstract String getMeetingChatCardParticipantsFragmentName();

    /**
     * Public factory whose result is returned to callers untouched.
     */
    public abstract MMTranslationActionBottomSheetFragment createTranslationActionSheet();

    /**
     * Phone page for showMentionGroupMembers.
     */
    protected abstract String getMentionGroupMembersFragmentName();

    /** Template image viewer page */
    protected abstract String getTemplateImageViewerFragmentName();

    /**
     * showDownloadUntrustedFile sets arguments on the result and shows it without a duplicate
     * check.
     */
    protected abstract DownLoadFileUnTrustDialog createDownloadFileUnTrustDialog();

    /**
     * showE2EMessageConfirm makes the result cancelable before showing it.
     */
    protected abstract E2EMessageConfirmDialog createE2EMessageConfirmDialog();

    /**
     * showForwardZoomMessage fills it with sharee, xmppid, sessionid and an optional note.
     */
    protected abstract MMForwardZoomMessageDialogFragment createForwardZoomMessageDialog();

    /**
     * showShareZoomFileDialog fills it with fileId, wblink, sharee, xmppid, sessionid and an
     * optional note.
     */
    protected abstract MMShareZoomFileDialogFragment createShareZoomFileDialog();

    /**
     * createReactionContextMenu calls applyBuilder on the result, so it must come back
     * unconfigured.
     */
    protected abstract ReactionContextMenuDialog newReactionContextMenuDialog();

    /**
     * createPhotoPager sets the PhotoPagerFragment.createBundle arguments on the result.
     */
    protected abstract PhotoPagerFragment newPhotoPagerFragment();

    /**
     * createPhotoPicker sets the PhotoPickerFragment.createBundle arguments on the result.
     */
    protected abstract PhotoPickerFragment newPhotoPickerFragment();

    /**
     * Called inside the posted event task of showUnSupportEmojiDialog, only after both preference
     * checks and the existing-dialog check pass.
     */
    protected abstract UnSupportEmojiDialog createUnSupportEmojiDialog();

    /** Page that manages the user's own stickers */
    protected abstract String getPrivateStickerFragmentName();


    /**
     * Returns a new dialog from createShareInviteDialog without showing it; showing and dismissing
     * are left to the caller.
     */
    public ShareInviteDialog getReactionMenu(String sessionId, String messageId, long msgServerTime) {
        return createShareInviteDialog(sessionId, messageId, msgServerTime);
    }

    /**
     * No arguments are needed, so the Bundle stays empty; the request code is 0.
     */
    public void openSettingsPage(ZMActivity activity) {
        Bundle bundle = new Bundle();
        SimpleActivity.show(activity, getSettingsFragmentName(), bundle, 0, true);
    }


    /** Opens the page where the user edits their own stickers, with empty arguments. */
    public void showEditStickers(@NonNull ZMActivity activity) {
        // Unlike openSettingsPage, this uses the four-argument show overload with request code 0.
        SimpleActivity.show(activity, getPrivateStickerFragmentName(), new Bundle(), 0);
    }

    /**
     * Defers creation to a task posted on the activity's EventTaskManager under the dialog's class
     * name, so the dialog is built when the manager runs the task against its target and not
     * during this call.
     */
    public void showUnSupportEmojiDialog(final ZMActivity activity) {
        // The stored counter defaults to 0 when unset, so the dialog goes ahead; only a negative
        // stored value, for example -1, stops it here.
        if (PreferenceUtil.readIntValue("un_support_emoji_dialog_show_times", 0) < 0) {
            return;
        }

        if (activity == null) {
            return;
        }

        // An activity without an EventTaskManager gets no dialog and no error.
        EventTaskManager eventTaskManager = activity.getEventTaskManager();
        if (eventTaskManager == null) {
            return;
        }
        eventTaskManager.postNamedAction(UnSupportEmojiDialog.class.getName(), new
                EventTask() {
                    @Override
                    public void run(@NonNull EventTarget target) {
                        // The task may run against any EventTarget, so the cast is guarded; only a
                        // ZMActivity supplies the FragmentManager needed to show the dialog.
                        if (target instanceof ZMActivity) {
                            ZMActivity zmActivity = (ZMActivity) target;
                            // Looks up the dialog by its class-name tag, the same tag show uses
                            // below, so a dialog already on screen is never shown a second time.
                            UnSupportEmojiDialog oldDialog = findUnSupportEmojiDialog(zmActivity);
                            if (oldDialog != null) {
                                return;
                            }
                            //double check condition
                            if (PreferenceUtil.readIntValue("un_support_emoji_dialog_show_times", 0) < 0) {
                                return;
                            }
                            UnSupportEmojiDialog instance = createUnSupportEmojiDialog();
                            // The dialog gets an empty Bundle, so none of its arguments come from
                            // this method.
                            instance.setArguments(new Bundle());
                            instance.show(zmActivity.getSupportFragmentManager(),
                                    UnSupportEmojiDialog.class.getName());
                        } else {
                            // A target that is not a ZMActivity shows nothing and is reported
                            // through ThrowUtils.throwNullPointer with this label.
                            ThrowUtils.throwNullPointer("UnSupportEmojiDialog :: show");
                        }
                    }
                }
        );
    }

    /**
     * Needs a manager and two non-empty ids; if any is missing the method returns quietly without
     * showing anything.
     */
    public void showSuspiciousLinkAlert(@Nullable FragmentManager fragmentManager, @NonNull String sessionId, @NonNull String msgId) {
        if (fragmentManager == null) {
            return;
        }

        if (StringUtils.isEmptyOrNull(sessionId) || StringUtils.isEmptyOrNull(msgId)) {
            return;
        }
        // The arguments are built before the dialog so that shouldShow can compare them against a
        // dialog that is already shown.
        Bundle args1 = ZMSuspiciousLinkAlertDialog.createArguments(sessionId, msgId);
        // The dialog is created only when ZMDialogFragment.shouldShow, given the class-name tag
        // and the new arguments, returns true.
        if (ZMDialogFragment.shouldShow(fragmentManager, ZMSuspiciousLinkAlertDialog.class.getName(), args1)) {
            ZMSuspiciousLinkAlertDialog dialog1 = createSuspiciousLinkAlertDialog();
            dialog1.setArguments(args1);
            // showNow commits the fragment transaction at once, so a shouldShow call made right
            // after this one already finds the dialog.
            dialog1.showNow(fragmentManager, ZMSuspiciousLinkAlertDialog.class.getName());
        }
    }


    /**
     * A null message opens nothing. Tablets get a dialog on the fragment manager of type 1 from
     * the provider, and other devices get a full page; both carry the same keys.
     */
    public void showMeetingChatCardParticipants(@NonNull ZMActivity activity, FragmentManagerProvider cardParticipantsFragmentManagerProvider, MessageItem message) {
        if (message == null) {
            return;
        }
        if (ZmDeviceUtils.isTabletNew(activity)) {
            //for tablet
            FragmentManager fm = cardParticipantsFragmentManagerProvider.getFragmentManagerByType(1);
            // The provider may have no manager of that type, and in that case nothing is shown.
            if (fm == null) {
                return;
            }
            MeetingChatCardParticipantsDialogFragment dlg = createMeetingChatCardParticipantsDialog();
            if (ZMDialogFragment.shouldShow(fm, dlg.getClass().getName(), null)) {
                Bundle bundle = new Bundle();
                bundle.putString("sessionID", message.sessionId);
                bundle.putString("messageID", message.messageId);
                // The meeting summary is optional; without it, meetingID, meetingTopic and
                // meetingParticipantsCount are simply left out of the Bundle.
                MeetingSummary meetingSummary = message.getMeetingSummary();
                if (meetingSummary != null) {
                    bundle.putString("meetingID", meetingSummary.meetingId);
                    bundle.putString("meetingTopic", meetingSummary.topic);
                    bundle.putInt("meetingParticipantsCount", meetingSummary.participantCount);
                }
                dlg.setArguments(bundle);
                dlg.showNow(fm, dlg.getClass().getName());
            }
        } else {
            // This repeats the tablet Bundle key for key, so a key added on one branch must also
            // be added on the other.
            Bundle bundle = new Bundle();
            bundle.putString("sessionID", message.sessionId);
            bundle.putString("messageID", message.messageId);
            MeetingSummary meetingSummary = message.getMeetingSummary();
            if (meetingSummary != null) {
                bundle.putString("meetingID", meetingSummary.meetingId);
                bundle.putString("meetingTopic", meetingSummary.topic);
                bundle.putInt("meetingParticipantsCount", meetingSummary.participantCount);
            }
            // The full page opens with request code 0, so no result is tied to this call.
            SimpleActivity.show(activity, getMeetingChatCardParticipantsFragmentName(), bundle, 0);
        }
    }

    /**
     * True exactly when findUnSupportEmojiDialog finds a fragment of that type under the dialog's
     * tag.
     */
    public boolean hasUnSupportEmojiDialog(ZMActivity activity) {
        return findUnSupportEmojiDialog(activity) != null;
    }

    @Nullable
    public UnSupportEmojiDialog findUnSupportEmojiDialog(ZMActivity activity) {
        // Uses the same class-name tag that showUnSupportEmojiDialog uses, so it finds only
        // dialogs added by that method.
        Fragment fragment = activity.getSupportFragmentManager()
                .findFragmentByTag(UnSupportEmojiDialog.class.getName());
        // Any other fragment type stored under the tag counts as no dialog, and so does no
        // fragment at all.
        return (fragment instanceof UnSupportEmojiDialog) ? (UnSupportEmojiDialog) fragment : null;
    }


    /**
     * Opens the content file viewer with only the file id; requestCode is passed through so the
     * caller can match the result.
     */
    public void downloadFileById(@NonNull ZMActivity activity, @NonNull String fileID, int requestCode) {
        Bundle args = new Bundle();
        args.putString("fileID", fileID);
        SimpleActivity.show(activity, getContentFileViewerFragmentName(),
                args, requestCode, true, 0);
    }

    /**
     * Builds the viewer fragment without showing it; sessionID is omitted for a null or empty id,
     * while zoomFileWebId is always stored, even when null.
     */
    public MMContentFileViewerFragment createZoomFileViewerFragment(@Nullable String sessionId, String webFileId) {
        Bundle args = new Bundle();
        if (!StringUtils.isEmptyOrNull(sessionId)) {
            args.putString("sessionID", sessionId);
        }
        args.putString("zoomFileWebId", webFileId);
        MMContentFileViewerFragment fragment = newContentFileViewerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds fileID and sessionID first and merges extras after them.
     */
    public void showContentFileViewer(@NonNull Fragment fragment, @NonNull String fileID, @NonNull String sessionId, int requestCode, @Nullable Bundle extras) {
        Bundle args = new Bundle();
        args.putString("fileID", fileID);
        args.putString("sessionID", sessionId);
        if (extras != null) {
            // putAll overwrites keys that already exist, so an extras entry for "fileID" or
            // "sessionID" replaces the value set above. For example, extras holding sessionID "b"
            // wins over sessionId "a".
            args.putAll(extras);
        }
        SimpleActivity.show(fragment, getContentFileViewerFragmentName(),
                args, requestCode, true, 0);
    }

    /**
     * An empty messageId or a null activity opens nothing; the zoomMessengerService parameter is
     * the value stored under sessionID.
     */
    public void showContentFileViewerForMessage(@NonNull ZMActivity activity, String zoomMessengerService,
            @NonNull String messageId, @NonNull String messageXmppId,
                                                MMContentFileViewerFragment.ContentInfo contentInfo, int requestCode) {
        if (StringUtils.isEmptyOrNull(messageId)) {
            return;
        }
        if (activity == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("messageID", messageId);
        args.putString("sessionID", zoomMessengerService);
        args.putString("messageXmppID", messageXmppId);
        // contentInfo is stored as given; the Bundle accepts a null Parcelable.
        args.putParcelable("content_info", contentInfo);
        SimpleActivity.show(activity, getContentFileViewerFragmentName(), args, requestCode, true, 0);
    }

    /**
     * Always passes fromSearchEntrance false, and there is no extras parameter on this path.
     */
    public void showMessageFileViewer(@NonNull ZMActivity activity,
            @NonNull String zoomMessengerService,
            @NonNull String messageId, @NonNull String messageXmppId, long fileIndex,
            @Nullable String fileId, int requestCode) {
        openMessageFileViewer(activity, zoomMessengerService, messageId, messageXmppId, fileIndex, fileId, requestCode, false);
    }

    /**
     * Sets the same keys as openMessageFileViewer but launches from a fragment and accepts extras.
     */
    public void showMessageFileViewer(@NonNull Fragment fragment,
            @NonNull String sessionId,
            @NonNull String messageId, @NonNull String messageXmppId, long fileIndex,
            @Nullable String fileId, int requestCode, @Nullable Bundle extras) {
        if (fragment == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("messageID", messageId);
        args.putString("sessionID", sessionId);
        args.putString("messageXmppID", messageXmppId);
        args.putLong("fileIndex", fileIndex);
        // fileID is added only for a non-empty id, so the viewer sees the key missing instead of
        // holding an empty string.
        if (!StringUtils.isEmptyOrNull(fileId)) {
            args.putString("fileID", fileId);
        }
        // Set before the extras merge, so an extras entry can switch fromSearchEntrance to true.
        args.putBoolean("fromSearchEntrance", false);
        if (extras != null) {
            args.putAll(extras);
        }
        // The final argument is 1 here and in openMessageFileViewer, while the single-file paths
        // above pass 0.
        SimpleActivity.show(fragment, getContentFileViewerFragmentName(), args, requestCode, true, 1);
    }

    /** Opens the file viewer page with the same arguments as the fragment-hosted variant. */
    public void openMessageFileViewer(ZMActivity activity, @NonNull String sessionId,
                           @NonNull String messageId, @NonNull String messageXmppId, long fileIndex,
                           @Nullable String fileId, int requestCode, boolean fromSearchEntrance) {
        // A null activity opens nothing; unlike the fragment variant, no extras are merged.
        if (activity == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("messageID", messageId);
        args.putString("sessionID", sessionId);
        args.putString("messageXmppID", messageXmppId);
        args.putLong("fileIndex", fileIndex);
        if (!StringUtils.isEmptyOrNull(fileId)) {
            args.putString("fileID", fileId);
        }
        args.putBoolean("fromSearchEntrance", fromSearchEntrance);
        SimpleActivity.show(activity, getContentFileViewerFragmentName(), args, requestCode, true, 1);
    }

    public void onFileAction(@NonNull ZMActivity activity, String zoomMessengerService, String threadId,
                             boolean sensitiveData, String messageId, String msgContent, String isLargeFile,
                             String fileSize, String fileType, long messageServerTime, boolean isPreview,
                             boolean fromSearchEntrance) {
    }

    /**
     * show zoom file share page
     * @param note  note attached to the share
     */
    public void showShareZoomFile(@NonNull FragmentManager fragmentManager, @NonNull ArrayList<String> participantIds, @NonNull String fileId, String wbID, @NonNull String note, @Nullable Fragment fragment, int requestCode) {
        // Passes empty strings for messageId and threadId, so the message branch of the check in
        // showShareZoomFileDialog can never pass; the dialog appears only when fileId or wbID is
        // non-empty.
        showShareZoomFileDialog(fragmentManager, participantIds,fileId,wbID,"","",note,fragment,requestCode );

    }

    /**
     * A null manager or an empty participant list shows nothing.
     */
    public void showShareZoomFileDialog(@NonNull FragmentManager fragmentManager,
                                        @NonNull ArrayList<String> participantIds,
                                        @NonNull String fileId, String wbID,
                                        String messageId, String threadId, String note,
                                        @Nullable Fragment fragment, int requestCode) {
        if (fragmentManager == null) {
            return;
        }
        if (participantIds == null || participantIds.size() == 0) {
            return;
        }

        // The dialog is shown when fileId is non-empty, or wbID is non-empty, or messageId and
        // threadId are both non-empty. For example, fileId "" and wbID "" with messageId "m" and
        // threadId "" shows nothing.
        if (!StringUtils.isEmptyOrNull(fileId) || !StringUtils.isEmptyOrNull(wbID) || (!StringUtils.isEmptyOrNull(messageId)
                && !StringUtils.isEmptyOrNull(threadId))) {
            MMShareZoomFileDialogFragment dialog = createShareZoomFileDialog();
            Bundle bundle = new Bundle();
            // Every key is stored even when its value is empty or null; only note is left out when
            // empty.
            bundle.putString("fileId", fileId);
            bundle.putString("wblink", wbID);
            bundle.putStringArrayList("sharee", participantIds);
            bundle.putString("xmppid", messageId);
            // The threadId parameter is stored under the "sessionid" key.
            bundle.putString("sessionid", threadId);
            if (!StringUtils.isEmptyOrNull(note)) {
                bundle.putString("note", note);
            }
            dialog.setArguments(bundle);
            // With a host fragment, the dialog delivers its result to that fragment under
            // requestCode; without one, no target is set.
            if (fragment != null) {
                dialog.setTargetFragment(fragment, requestCode);
            }
            // Uses show, which commits asynchronously, and this path has no shouldShow check.
            dialog.show(fragmentManager, MMShareZoomFileDialogFragment.class.getName());
        }

    }

    /**
     * show zoom file share page via file id
     * @param participantIds  sharees
     * @param fileId   file Id
     * @param note   note attached to the share
     */
    public void shareFilesWithSharees(@NonNull FragmentManager fragmentManager, @NonNull ArrayList<String> participantIds, @NonNull String fileId, @NonNull String note) {
        // Passes an empty wbID and no target fragment, so the dialog opens only for a non-empty
        // fileId, with request code 0.
        showShareZoomFile(fragmentManager, participantIds,fileId,"",note,null,0);
    }

    /**
     * Shows the forward dialog only when the manager exists, the participant list has at least one
     * entry, and both messageId and threadId are non-empty.
     */
    public void showForwardZoomMessage(@NonNull FragmentManager fragmentManager,  @NonNull ArrayList<String> participantIds, @NonNull String messageId, @NonNull String threadId, String note, @Nullable Fragment fragment, int requestCode) {
        if (fragmentManager == null) {
            return;
        }
        if (participantIds == null || participantIds.size() == 0) {
            return;
        }
        if (!StringUtils.isEmptyOrNull(messageId) && !StringUtils.isEmptyOrNull(threadId)) {
            MMForwardZoomMessageDialogFragment dialog = createForwardZoomMessageDialog();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("sharee", participantIds);
            bundle.putString("xmppid", messageId);
            // As in the share dialog, the threadId parameter goes under "sessionid" and messageId
            // under "xmppid".
            bundle.putString("sessionid", threadId);
            if (!StringUtils.isEmptyOrNull(note)) {
                bundle.putString("note", note);
            }
            dialog.setArguments(bundle);
            if (fragment != null) {
                dialog.setTargetFragment(fragment, requestCode);
            }
            dialog.show(fragmentManager, getForwardZoomMessageTag());
        }
    }

    /**
     * Unlike createMessageFragment, fileID is stored here even when null or empty.
     */
    public Fragment createFileViewerFragment(@NonNull String messageId, @NonNull String sessionId,
                                             @Nullable String fileId, long fileIndex, @NonNull String xmppId) {
        Bundle args = new Bundle();
        args.putString("messageID", messageId);
        args.putString("sessionID", sessionId);
        args.putString("fileID", fileId);
        args.putLong("fileIndex", fileIndex);
        args.putString("messageXmppID", xmppId);
        // Returned as a plain Fragment and not shown; the caller decides how to place it.
        DialogFragment dialogFragment = newContentFileViewerFragment();
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    /**
     * Carries contentInfo in place of a file id; no fileID key is set.
     */
    public Fragment createContentInfoFragment(@NonNull String messageId, @NonNull String sessionId,
                                              long fileIndex, @NonNull String xmppId, MMContentFileViewerFragment.ContentInfo contentInfo) {
        Bundle args = new Bundle();
        args.putString("messageID", messageId);
        args.putString("sessionID", sessionId);
        args.putLong("fileIndex", fileIndex);
        args.putString("messageXmppID", xmppId);
        args.putParcelable("content_info", contentInfo);
        DialogFragment dialogFragment = newContentFileViewerFragment();
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    public Fragment createMessageFragment(@NonNull String messageId, @NonNull String sessionId,
            @Nullable String fileId, @NonNull String xmppId) {
        Bundle args = new Bundle();
        args.putString("messageID", messageId);
        args.putString("sessionID", sessionId);
        // fileID is stored only when non-empty, and no fileIndex is set.
        if (!StringUtils.isEmptyOrNull(fileId)) {
            args.putString("fileID", fileId);
        }
        args.putString("messageXmppID", xmppId);
        DialogFragment dialogFragment = newContentFileViewerFragment();
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    /**
     * Uses the five-argument show overload, passing requestCode through.
     */
    public void showFileViewerByName(@NonNull ZMActivity activity, @NonNull String name,
            int requestCode) {
        Bundle args = new Bundle();
        args.putString("filename", name);
        SimpleActivity.show(activity, getFileByNameFragmentName(),
                args, requestCode, true);
    }

    /**
     * Returns null when the subclass supplies no chat input fragment; otherwise it adds its keys
     * on top of the subclass Bundle.
     */
    public MMChatInputFragment createChatInputFragment(Intent intent, String sessionId, String uuid, String text) {
        MMChatInputFragment chatInputFragment = newChatInputFragment();
        if (chatInputFragment == null) {
            return null;
        }
        Bundle bundle = createChatInputArguments(intent);
        // The keys written here replace any keys of the same name that createChatInputArguments
        // returned; the uuid parameter goes under "threadId".
        bundle.putBoolean("enabale_send_to", false);
        bundle.putString("sessionId", sessionId);
        bundle.putString("threadId", uuid);
        bundle.putString("defaultMessage", text);
        chatInputFragment.setArguments(bundle);
        return chatInputFragment;
    }

    /**
     * Subclasses build the share-link page from the URL, an optional message id and the group
     * preview info.
     */
    public abstract WelcomeToZoomShareLinkFragment createWelcomeShareLinkFragment(@NonNull String openUrl,
            @Nullable String msgId, IMProtos.PrevewGroupInfo previewInfo);

    /**
     * show Meeting Chat Messages in dialog
     *
     * @param fragmentManager support fragment manager
     * @param message message item
     */
    public void showMeetingChatMessageList(@NonNull FragmentManager fragmentManager, @NonNull MessageItem message) {
        // Here the dialog is created only after shouldShow passes; the check uses the class-name
        // tag and no arguments.
        if (ZMDialogFragment.shouldShow(fragmentManager,
                MeetingChatMessageListDialogFragment.class.getName(),
                null)) {
            MeetingChatMessageListDialogFragment dialog = createMeetingChatMessageListDialog();
            Bundle bundle = new Bundle();
            bundle.putString("sessionID", message.sessionId);
            bundle.putString("messageID", message.messageId);
            // Only the topic and meeting id are passed on; the participant count used by the card
            // participants screen is not.
            MeetingSummary meetingSummary = message.getMeetingSummary();
            if (meetingSummary != null) {
                bundle.putString("meetingTopic", meetingSummary.topic);
                bundle.putString("meetingID", meetingSummary.meetingId);
            }
            dialog.setArguments(bundle);
            dialog.showNow(fragmentManager, MeetingChatMessageListDialogFragment.class.getName());
        }
    }

    /**
     * open Meeting Messages page
     * @param activity support activity
     * @param message message item
     */
    public void openMeetingChatMessages(@NonNull ZMActivity activity, @NonNull MessageItem message) {
        // A null activity or message opens nothing; the page gets the same keys as the dialog in
        // showMeetingChatMessageList, with request code 0.
        if (activity == null) {
            return;
        }
        if (message == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("sessionID", message.sessionId);
        bundle.putString("messageID", message.messageId);
        MeetingSummary meetingSummary = message.getMeetingSummary();
        if (meetingSummary != null) {
            bundle.putString("meetingTopic", meetingSummary.topic);
            bundle.putString("meetingID", meetingSummary.meetingId);
        }
        SimpleActivity.show(activity, getMeetingChatMessagesFragmentName(), bundle, 0);
    }

    public void showImageSendConfirmPage(Fragment host, @Nullable String sessionId, @NonNull String fromJid,
                                         boolean isGroupChat, int requestCode) {
        // sessionId may be null; the argument layout is decided by
        // MMImageSendConfirmFragment.createArguments.
        Bundle bundle = MMImageSendConfirmFragment.createArguments(sessionId, fromJid, isGroupChat);
        SimpleActivity.show(host, getImageSendConfirmFragmentName(), bundle, requestCode);
    }

    public void showImageSendConfirmDialog(@NonNull FragmentManager manager, @Nullable String sessionId, @NonNull String fromJid,
                                           boolean isGroupChat, @NonNull String sessionName, int requestCode) {
        MMImageSendConfirmDialogFragment dlg = createImageSendConfirmDialog();
        // The tag checked and used is the class name of the subclass instance, not of the base
        // dialog class.
        if (ZMDialogFragment.shouldShow(manager, dlg.getClass().getName(), null)) {
            // requestCode goes into the dialog arguments, since no target fragment is set on this
            // path.
            dlg.setArguments(MMImageSendConfirmDialogFragment.newArguments(sessionId, fromJid, isGroupChat, sessionName, requestCode));
            dlg.showNow(manager, dlg.getClass().getName());
        }
    }

    /**
     * show schedule meeting member list
     * @param fragment support fragment
     * @param message schedule meeting bean
     * @param requestCode
     */
    public void showScheduleMemberList(Fragment fragment, ScheduleMeetingBean message, int requestCode) {
        // Null fragment opens nothing. The tablet check uses the application instance instead of
        // the fragment's activity.
        if (fragment == null) {
            return;
        }
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            //for tablet
            FragmentManager fm = fragment.getParentFragmentManager();
            // On tablets the dialog goes into the fragment's parent manager, and the request code
            // travels as the "fragment_result_request_code" argument.
            MMScheduleMemberListFragment dlg = createScheduleMemberListFragment();
            if (ZMDialogFragment.shouldShow(fm, dlg.getClass().getName(), null)) {
                Bundle bundle = new Bundle();
                // A null bean is accepted, since Bundle stores a null Serializable.
                bundle.putSerializable("schedule_meeting_bean", message);
                bundle.putInt("fragment_result_request_code", requestCode);
                dlg.setArguments(bundle);
                dlg.showNow(fm, dlg.getClass().getName());
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("schedule_meeting_bean", message);
            // The phone page gets only the bean; requestCode is passed to show instead of being
            // put in the Bundle.
            SimpleActivity.show(fragment, getScheduleMemberListFragmentName(), bundle, requestCode, false, 1);
        }
    }

    /** Opens the image at imageIndex of the message's template templateId full screen. */
    public void showTemplateImage(@NonNull Fragment fragment, @Nullable String sessionId, @Nullable String messageId,
                                  @Nullable String templateId, int imageIndex) {
        // All ids may be null; MMTemplateImageViewerFragment.newArguments decides how they are
        // stored. The page opens with request code 0.
        Bundle bundle = MMTemplateImageViewerFragment.newArguments(sessionId, messageId, templateId, imageIndex);
        SimpleActivity.show(fragment, getTemplateImageViewerFragmentName(), bundle, 0);
    }

    public void showMentionGroupMembers(@NonNull Fragment fragment, @NonNull String methodType, @Nullable String sessionId) {
        // On tablets the fragment itself must implement FragmentManagerProvider, because the
        // dialog goes into its manager of type 1.
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            if (fragment instanceof FragmentManagerProvider) {
                //for tablet
                FragmentManager fm = ((FragmentManagerProvider) fragment).getFragmentManagerByType(1);
                MentionGroupMembersDialogFragment dlg = createMentionGroupMembersDialog();
                if (ZMDialogFragment.shouldShow(fm, dlg.getClass().getName(), null)) {
                    dlg.setArguments(MentionGroupMembersFragment.newArguments(methodType, sessionId));
                    dlg.showNow(fm, dlg.getClass().getName());
                }
            } else {
                // A tablet host that is not a provider shows nothing and reports a wrapped
                // ClassCastException through ThrowUtils.
                ThrowUtils.wrapAndThrow(new ClassCastException("showMentionGroupMembers"));
            }
        } else {
            // The phone page gets the same newArguments Bundle as the tablet dialog.
            Bundle bundle = MentionGroupMembersFragment.newArguments(methodType, sessionId);
            SimpleActivity.show(fragment, getMentionGroupMembersFragmentName(), bundle, 0);
        }
    }

    public PhotoPagerFragment createPhotoPager(
            List<PhotoInfo> photos,
            int index,
            List<PhotoInfo> markedList,
            List<PhotoInfo> disabledPaths,
            boolean showTopBar,
            int maxCount,
            boolean showAllPhotoButton,
            boolean showDisableMask,
            String title) {
        // Argument layout is left to PhotoPagerFragment.createBundle; this method only pairs it
        // with the subclass fragment.
        Bundle args = PhotoPagerFragment.createBundle(photos, index, markedList, disabledPaths, showTopBar, maxCount, showAllPhotoButton, showDisableMask, title);
        PhotoPagerFragment fragment = newPhotoPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public PhotoPickerFragment createPhotoPicker(
            boolean showCamera,
            boolean isMultiMode,
            boolean showGif,
            int column,
            int maxCount,
            ArrayList<PhotoInfo> MarkedList,
            boolean showTopBar,
            boolean isFromChat,
            String title) {
        // The MarkedList parameter is passed through as is; the layout is left to
        // PhotoPickerFragment.createBundle.
        Bundle args = PhotoPickerFragment.createBundle(showCamera, isMultiMode, showGif, column,
                maxCount, MarkedList, showTopBar, isFromChat, title);
        PhotoPickerFragment fragment = newPhotoPickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void launchPhotoPicker(PhotoPickerBuilder.Launcher launcher, Fragment fragment, int requestCode) {
        // The launcher decides how to start the picker; this method only supplies the subclass
        // activity class and the request code.
        Class<?> cls = getPhotoPickerActivityClass();
        launcher.launch(fragment, requestCode, cls);
    }

    public void showE2EMessageConfirm(@NonNull Fragment fragment, @NonNull String fromJid,
            boolean isGroupChat) {
        E2EMessageConfirmDialog dialog = createE2EMessageConfirmDialog();
        // Made cancelable before showing; no duplicate check is made, so each call adds a dialog
        // under the class-name tag.
        dialog.setCancelable(true);
        dialog.setArguments(E2EMessageConfirmDialog.createArguments(fromJid, isGroupChat));
        dialog.show(fragment.getFragmentManager(), dialog.getClass().getName());
    }

    public void showDownloadUntrustedFile(Context context, @NonNull String messageId, @NonNull String threadId, long msgServerTime, @NonNull String msgContent, @NonNull String fileType, @NonNull String fileSize, boolean isLargeFile) {
        FragmentManager fragmentManager = null;
        // Only a ZMActivity context supplies a FragmentManager; any other context shows nothing.
        if (context instanceof ZMActivity) {
            fragmentManager = ((ZMActivity) context).getSupportFragmentManager();
        }
        if (fragmentManager == null) {
            return;
        }
        DownLoadFileUnTrustDialog dialog = createDownloadFileUnTrustDialog();
        dialog.setArguments(DownLoadFileUnTrustDialog.newArguments(messageId, threadId, msgServerTime, msgContent, fileType,fileSize, isLargeFile));
        dialog.show(fragmentManager, dialog.getClass().getName());
    }

    /**
     * Builds the dialog that createContextMenuDialog then configures from the same params.
     */
    protected abstract ContextMenuDialog buildContextMenuDialog(ContextMenuParams builder);


    public ContextMenuDialog createContextMenuDialog(ContextMenuDialog.ReactionPopupBuilder builder) {
        ContextMenuParams params = builder.getParams();
        // params.applyTo and setCancelable run after the subclass builds the dialog, so the
        // params' values replace any that the subclass set.
        ContextMenuDialog contextMenuDialog = buildContextMenuDialog(params);
        params.applyTo(contextMenuDialog);
        contextMenuDialog.setCancelable(params.isCancelable());
        return contextMenuDialog;
    }

    public ReactionContextMenuDialog showReactionContextMenu(FragmentManager fragmentManager, ReactionContextMenuDialog.Builder builder) {
        // Returns the shown dialog so the caller can keep it and dismiss it later.
        ReactionContextMenuDialog dialog = createReactionContextMenu(builder);
        dialog.showDialog(fragmentManager);
        return dialog;
    }

    public ReactionContextMenuDialog createReactionContextMenu(ReactionContextMenuDialog.Builder builder) {
        ReactionContextMenuDialog contextMenuDialog = newReactionContextMenuDialog();
        // applyBuilder transfers the builder's configuration to the fresh instance; nothing is
        // shown here.
        contextMenuDialog.applyBuilder(builder);
        return contextMenuDialog;
    }

    public void openImageList(@NonNull Context context, @NonNull String sessionId, @NonNull String msgId,
            @NonNull List<MessageItem> imageList) {
        // Passes 0L as msgServerTime, so the image list receives a "fileIndex" extra of 0.
        openImageListWithIndex(context, sessionId, msgId, 0L, imageList);
    }

    public void openImageListWithIndex(@NonNull Context context, @Nullable String sessionId, @Nullable String msgId,
            long msgServerTime, @NonNull List<MessageItem> imageList) {
        // A null session or message id opens nothing.
        if (context == null || sessionId == null || imageList == null) {
            return;
        }
        if (msgId == null) {
            return;
        }
        // Keeps only items that have a non-empty messageXmppId and sessionId, are not deleted, and
        // are image messages. For example, a type 5061 image with subType 41 is kept, while one
        // with subType 10 is dropped.
        List<MessageItem> mImageList = new ArrayList<>();
        for (MessageItem messageItem : imageList) {
            String messageID = messageItem.messageXmppId;
            String threadID = messageItem.sessionId;
            if (!StringUtils.isEmptyOrNull(messageID) && !StringUtils.isEmptyOrNull(threadID) && !messageItem.isDeleted) {
                // of type 5061 only these sub types are kept
                if (messageItem.type == 5061) {
                    int subType = messageItem.subType;
                    if (subType != 60 && subType != 59 && subType != 41) {
                        continue;
                    }
                }
                if (messageItem.isImageMessage()) {
                    mImageList.add(messageItem);
                }
            }
        }
        // The filtered list is passed through the static map instead of the Intent, and the random
        // key goes along as "holder_key"; this method only adds to the map and removes nothing.
        String uuid = UUID.randomUUID().toString();
        MMImageListActivity.ImageListHolder.imageLists.put(uuid, mImageList);
        Intent intent = new Intent(context, getImageListActivityClass());
        intent.putExtra("session_id", sessionId);
        intent.putExtra("message_id", msgId);
        // The msgServerTime parameter is stored under the "fileIndex" extra.
        intent.putExtra("fileIndex", msgServerTime);
        intent.putExtra("holder_key", uuid);
        // The activity started is the subclass class from getImageListActivityClass, even though
        // the list is stored in MMImageListActivity's holder.
        ActivityLauncher.startActivity(context, intent);
    }
    public void openImagePreview(@NonNull Context context, @NonNull String threadId, @NonNull String messageId,
            @NonNull ArrayList<String> urlImages, int urlIndex) {
        // Opens nothing without a context, without at least one URL, or with an empty thread or
        // message id; the URLs go directly into the Intent.
        if (context == null) {
            return;
        }
        if (CollectionUtils.isEmpty(urlImages)) {
            return;
        }
        if (StringUtils.isEmptyOrNull(threadId) || StringUtils.isEmptyOrNull(messageId)) {
            return;
        }
        Intent intent = new Intent(context, getImageListActivityClass());
        intent.putExtra("session_id", threadId);
        intent.putExtra("message_id", messageId);
        intent.putStringArrayListExtra("url_imgs", urlImages);
        intent.putExtra("url_index", urlIndex);
        ActivityLauncher.startActivity(context, intent);
    }

    /**
     * Opens the chat of the message's session at the message, as the deep link action opens it; atTime as
     * ChatMessageUtils.jumpToMessageAt passes it (0: none). Nothing without a context, a session or the chat service.
     */
    public void openMessage(@Nullable Context context, @NonNull MessageItem message, long atTime) {
        if (context == null || StringUtils.isEmptyOrNull(message.sessionId)) {
            return;
        }
        // The chat service is looked up through ServiceBridge at call time; if none is registered,
        // nothing happens.
        IIMChatService chatService = ServiceBridge.getInstance().getService(IIMChatService.class);
        if (chatService != null) {
            chatService.commonJumpToMessage(context, message.sessionId, message.messageId, message.serverTime, null, atTime);
        }
    }

    /** Copies the link to the message to the clipboard; true when there was a link to copy. */
    public boolean copyMessageLink(@NonNull MessageItem message) {
        // Each link in the chain may be missing: messenger instance, ZoomMessenger, deep link
        // manager. A missing one returns false without touching the clipboard.
        ZoomMessenger zoomMessenger = message.getMessengerInst() == null ? null : message.getMessengerInst().getZoomMessenger();
        DeepLinkV2Manager deepLinkManager = zoomMessenger == null ? null : zoomMessenger.getDeepLinkManager();
        if (deepLinkManager == null) {
            return false;
        }
        String link = deepLinkManager.generateMessageLink(message.sessionId, message.messageId, message.serverTime);
        // Short-circuits, so copyText is never called for an empty link; the result is false if
        // the link is empty or copyText reports failure.
        return !StringUtils.isEmptyOrNull(link) && ZmMimeTypeUtils.copyText(ZmBaseApplication.getAppContext(), link);
    }
}

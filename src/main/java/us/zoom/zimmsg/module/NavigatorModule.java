/*
 * Plugs the team-chat screens into the shared message navigator. The base class decides when each
 * screen opens, and the overrides here only name what to open: a new fragment, dialog or activity
 * class, or a class name for launching by name. Several screens come in both forms and use the
 * same team-chat class for each. One lazily created navigator serves all callers. Chat input
 * arguments are copied from the launching intent, and the context menu is built as a reaction
 * emoji panel.
 */
package us.zoom.zimmsg.module;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.IMPhotoPickerActivity;
import us.zoom.zimmsg.chats.MeetingChatCardParticipantsDialogFragmentInIM;
import us.zoom.zimmsg.chats.MeetingChatCardParticipantsFragmentInIM;
import us.zoom.zimmsg.dialog.IMDeleteMessageConfirmDialog;
import us.zoom.zimmsg.dialog.IMReactionContextMenuDialog;
import us.zoom.zimmsg.dialog.IMShareInviteDialog;
import us.zoom.zimmsg.dialog.IMSuspiciousLinkAlertDialog;
import us.zoom.zimmsg.dialog.ReactionEmojiPanelView;
import us.zoom.zimmsg.fragment.IMCustomEmojiSettingFragment;
import us.zoom.zimmsg.fragment.IMMMImageSendConfirmDialogFragment;
import us.zoom.zimmsg.fragment.IMMMImageSendConfirmFragment;
import us.zoom.zimmsg.fragment.IMMMPrivateStickerFragment;
import us.zoom.zimmsg.fragment.IMMMScheduleMemberListFragment;
import us.zoom.zimmsg.fragment.IMMMentionGroupMembersFragment;
import us.zoom.zimmsg.fragment.IMMMTemplateImageViewerFragment;
import us.zoom.zimmsg.fragment.IMMeetingChatMessageListDialogFragment;
import us.zoom.zimmsg.fragment.IMMeetingChatMessageListFragment;
import us.zoom.zimmsg.fragment.IMMentionGroupMembersdDialogFragment;
import us.zoom.zimmsg.fragment.IMPhotoPagerFragment;
import us.zoom.zimmsg.fragment.IMPhotoPickerFragment;
import us.zoom.zimmsg.fragment.IMTranslationActionBottomSheetFragment;
import us.zoom.zimmsg.fragment.ZmIMChatInputFragment;
import us.zoom.zimmsg.fragment.ZmIMDownLoadFileUnTrustDialog;
import us.zoom.zimmsg.fragment.ZmIME2EMessageConfirmDialog;
import us.zoom.zimmsg.fragment.ZmIMUnSupportEmojiDialog;
import us.zoom.zimmsg.view.mm.IMCommonFileViewerFragment;
import us.zoom.zimmsg.view.mm.IMContentFileViewerFragment;
import us.zoom.zimmsg.view.mm.IMForwardZoomMessageDialogFragment;
import us.zoom.zimmsg.view.mm.IMShareZoomFileDialogFragment;
import us.zoom.zimmsg.view.mm.IMWelcomeToZoomShareLinkFragment;
import us.zoom.zmsg.MMImageListActivity;
import us.zoom.zmsg.dialog.DownLoadFileUnTrustDialog;
import us.zoom.zmsg.fragment.DeleteMessageConfirmDialog;
import us.zoom.zmsg.fragment.E2EMessageConfirmDialog;
import us.zoom.zmsg.fragment.MMChatInputFragment;
import us.zoom.zmsg.fragment.MeetingChatCardParticipantsDialogFragment;
import us.zoom.zmsg.fragment.MeetingChatMessageListDialogFragment;
import us.zoom.zmsg.fragment.ShareInviteDialog;
import us.zoom.zmsg.fragment.tablet.chats.MMImageSendConfirmDialogFragment;
import us.zoom.zmsg.fragment.tablet.settings.MentionGroupMembersDialogFragment;
import us.zoom.zmsg.navigation.MessageNavigator;
import us.zoom.zmsg.photopicker.PhotoPagerFragment;
import us.zoom.zmsg.photopicker.PhotoPickerFragment;
import us.zoom.zmsg.translation.MMTranslationActionBottomSheetFragment;
import us.zoom.zmsg.view.ZMSuspiciousLinkAlertDialog;
import us.zoom.zmsg.view.mm.ContextMenuDialog;
import us.zoom.zmsg.view.mm.ContextMenuParams;
import us.zoom.zmsg.view.mm.MMContentFileViewerFragment;
import us.zoom.zmsg.view.mm.MMForwardZoomMessageDialogFragment;
import us.zoom.zmsg.view.mm.MMScheduleMemberListFragment;
import us.zoom.zmsg.view.mm.MMShareZoomFileDialogFragment;
import us.zoom.zmsg.view.mm.UnSupportEmojiDialog;
import us.zoom.zmsg.view.mm.WelcomeToZoomShareLinkFragment;
import us.zoom.zmsg.view.mm.message.ReactionContextMenuDialog;

/**
 * The team chat's message navigator: the chat screens of the shared navigator, with the team chat
 * fragments, dialogs and activities.
 */
public class NavigatorModule extends MessageNavigator {

    /**
     * Set on the first getInstance call; nothing in this class clears it.
     */
    private static NavigatorModule instance;

    private NavigatorModule() {
    }

    /**
     * Synchronized so that two threads racing on the first call cannot build two navigators.
     */
    public static synchronized NavigatorModule getInstance() {
        if (instance == null) {
            instance = new NavigatorModule();
        }
        return instance;
    }

    /** The launching intent's extras, so the chat input gets what its chat screen was opened with. */
    @Override
    protected Bundle createChatInputArguments(@Nullable Intent intent) {
        // A null intent, or one with no extras, yields an empty bundle, never null.
        Bundle extras = intent != null ? intent.getExtras() : null;
        // The copy keeps later changes to the returned arguments out of the intent's own extras
        // bundle.
        return extras != null ? new Bundle(extras) : new Bundle();
    }

    @Override
    protected String getContentFileViewerFragmentName() {
        // This is the name form used for launching by class name; newContentFileViewerFragment
        // gives the same class as an instance, so both paths open the same viewer.
        return IMContentFileViewerFragment.class.getName();
    }

    @Override
    public ShareInviteDialog createShareInviteDialog(@NonNull String messageId, @NonNull String addressBookId,
            long messageCreatedTime) {
        // The message id, address book id and creation time go to the team-chat dialog's factory
        // unchanged.
        return IMShareInviteDialog.newInstance(messageId, addressBookId, messageCreatedTime);
    }

    @Override
    public DeleteMessageConfirmDialog createDeleteMessageConfirmDialog(@NonNull String messageId,
            @NonNull String addressBookId) {
        // As with the invite dialog, the ids are handed straight to the team-chat factory.
        return IMDeleteMessageConfirmDialog.newInstance(messageId, addressBookId);
    }

    @Override
    protected Class<?> getImageListActivityClass() {
        // The image list stays the shared activity class, while the photo picker below is the
        // team-chat activity.
        return MMImageListActivity.class;
    }

    @Override
    protected Class<?> getPhotoPickerActivityClass() {
        return IMPhotoPickerActivity.class;
    }

    @Override
    protected MMChatInputFragment newChatInputFragment() {
        // Each call builds a new input fragment, so no state carries over between chat screens.
        return new ZmIMChatInputFragment();
    }

    @Override
    protected String getSettingsFragmentName() {
        // The settings page opened here is the custom emoji settings fragment.
        return IMCustomEmojiSettingFragment.class.getName();
    }

    @Override
    protected ZMSuspiciousLinkAlertDialog createSuspiciousLinkAlertDialog() {
        // Each call returns a fresh suspicious-link alert dialog.
        return new IMSuspiciousLinkAlertDialog();
    }

    @Override
    protected MeetingChatCardParticipantsDialogFragment createMeetingChatCardParticipantsDialog() {
        // Dialog form of the meeting chat card participants;
        // getMeetingChatCardParticipantsFragmentName gives the page form.
        return new MeetingChatCardParticipantsDialogFragmentInIM();
    }

    @Override
    protected String getFileByNameFragmentName() {
        // Files opened by name use the common file viewer, not the content file viewer named
        // above.
        return IMCommonFileViewerFragment.class.getName();
    }

    @Override
    protected String getImageSendConfirmFragmentName() {
        // Page form of the image send confirmation; createImageSendConfirmDialog gives the dialog
        // form.
        return IMMMImageSendConfirmFragment.class.getName();
    }

    @Override
    protected String getForwardZoomMessageTag() {
        // The tag is the class name of the dialog that createForwardZoomMessageDialog builds.
        return IMForwardZoomMessageDialogFragment.class.getName();
    }

    @Override
    protected String getMeetingChatMessagesFragmentName() {
        // Page form of the meeting chat message list; the dialog form follows.
        return IMMeetingChatMessageListFragment.class.getName();
    }

    @Override
    protected MeetingChatMessageListDialogFragment createMeetingChatMessageListDialog() {
        return new IMMeetingChatMessageListDialogFragment();
    }

    @Override
    public MMScheduleMemberListFragment createScheduleMemberListFragment() {
        // Instance and name forms of the schedule member list both resolve to
        // IMMMScheduleMemberListFragment.
        return new IMMMScheduleMemberListFragment();
    }

    @Override
    protected String getScheduleMemberListFragmentName() {
        return IMMMScheduleMemberListFragment.class.getName();
    }

    @Override
    protected MMImageSendConfirmDialogFragment createImageSendConfirmDialog() {
        // Each call gives a new team-chat confirmation dialog.
        return new IMMMImageSendConfirmDialogFragment();
    }

    @Override
    protected MMContentFileViewerFragment newContentFileViewerFragment() {
        // The instance counterpart of getContentFileViewerFragmentName.
        return new IMContentFileViewerFragment();
    }

    @Override
    protected MentionGroupMembersDialogFragment createMentionGroupMembersDialog() {
        // The same dialog class that MentionGroupNavigator shows on tablets.
        return new IMMentionGroupMembersdDialogFragment();
    }

    @Override
    protected String getMeetingChatCardParticipantsFragmentName() {
        // Page form matching the dialog from createMeetingChatCardParticipantsDialog.
        return MeetingChatCardParticipantsFragmentInIM.class.getName();
    }

    @Override
    public MMTranslationActionBottomSheetFragment createTranslationActionSheet() {
        // Each call gives a new translation action sheet.
        return new IMTranslationActionBottomSheetFragment();
    }

    @Override
    protected String getMentionGroupMembersFragmentName() {
        // The same page class that MentionGroupNavigator opens on phones.
        return IMMMentionGroupMembersFragment.class.getName();
    }

    @Override
    protected String getTemplateImageViewerFragmentName() {
        // The template image viewer is launched by this class name.
        return IMMMTemplateImageViewerFragment.class.getName();
    }

    @Override
    protected DownLoadFileUnTrustDialog createDownloadFileUnTrustDialog() {
        // Each call gives a new download warning dialog.
        return new ZmIMDownLoadFileUnTrustDialog();
    }

    @Override
    protected E2EMessageConfirmDialog createE2EMessageConfirmDialog() {
        // Each call gives a new end-to-end message confirmation dialog.
        return new ZmIME2EMessageConfirmDialog();
    }

    @Override
    protected MMForwardZoomMessageDialogFragment createForwardZoomMessageDialog() {
        // Its class name is also what getForwardZoomMessageTag returns.
        return new IMForwardZoomMessageDialogFragment();
    }

    @Override
    protected MMShareZoomFileDialogFragment createShareZoomFileDialog() {
        // Each call gives a new share-file dialog.
        return new IMShareZoomFileDialogFragment();
    }

    @Override
    protected ReactionContextMenuDialog newReactionContextMenuDialog() {
        // Each call gives a new reaction context menu.
        return new IMReactionContextMenuDialog();
    }

    @Override
    protected PhotoPagerFragment newPhotoPagerFragment() {
        // Photo pager and picker fragments are team-chat subclasses; the picker's host activity is
        // IMPhotoPickerActivity.
        return new IMPhotoPagerFragment();
    }

    @Override
    protected PhotoPickerFragment newPhotoPickerFragment() {
        return new IMPhotoPickerFragment();
    }

    @Override
    protected UnSupportEmojiDialog createUnSupportEmojiDialog() {
        // Each call gives a new unsupported-emoji dialog.
        return new ZmIMUnSupportEmojiDialog();
    }

    @Override
    protected String getPrivateStickerFragmentName() {
        // The private sticker page is launched by this class name.
        return IMMMPrivateStickerFragment.class.getName();
    }

    /** The sheet reads the session and link ids; the preview's group info has no argument of its own. */
    @Override
    public WelcomeToZoomShareLinkFragment createWelcomeShareLinkFragment(@NonNull String openUrl,
            @Nullable String msgId, IMProtos.PrevewGroupInfo previewInfo) {
        // openUrl and msgId are passed through unchanged.
        return IMWelcomeToZoomShareLinkFragment.newInstance(openUrl, msgId, null);
    }

    @Override
    protected ContextMenuDialog buildContextMenuDialog(ContextMenuParams builder) {
        // The context menu is the reaction emoji panel view, built from the caller's params.
        return new ReactionEmojiPanelView(builder);
    }

    /** Holds no resources of its own. */
    @Override
    public void release() {
    }
}

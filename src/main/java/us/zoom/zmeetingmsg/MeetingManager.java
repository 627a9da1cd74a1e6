/*
 * Supplies the meeting chat's own variants of the screens MessageNavigator builds: each override
 * returns a meeting fragment, dialog or activity class, or the fully qualified name that
 * Class.getName() gives for one. getMessageNavigator creates a single instance lazily and hands it
 * out typed as the base navigator, so callers reach these overrides only through
 * MessageNavigator's methods. The class keeps no per-instance state, so its overrides can be
 * called in any order and as often as needed. Two of them, newChatInputFragment and
 * createWelcomeShareLinkFragment, return null, and release does nothing.
 */
package us.zoom.zmeetingmsg;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.IMProtos;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmeetingmsg.dialog.ReactionEmojiPanelDialog;
import us.zoom.zmeetingmsg.fragment.MeetMMImageSendConfirmDialogFragment;
import us.zoom.zmeetingmsg.fragment.MeetMMImageSendConfirmFragment;
import us.zoom.zmeetingmsg.fragment.MeetMMPrivateStickerFragment;
import us.zoom.zmeetingmsg.fragment.MeetMMScheduleMemberListFragment;
import us.zoom.zmeetingmsg.fragment.MeetMeetingChatMessageListDialogFragment;
import us.zoom.zmeetingmsg.fragment.MeetMeetingChatMessageListFragment;
import us.zoom.zmeetingmsg.fragment.MeetMentionGroupMembersFragment;
import us.zoom.zmeetingmsg.fragment.MeetTemplateImageViewerFragment;
import us.zoom.zmeetingmsg.fragment.MeetMentionGroupMembersdDialogFragment;
import us.zoom.zmeetingmsg.fragment.MeetPhotoPagerFragment;
import us.zoom.zmeetingmsg.fragment.MeetPhotoPickerFragment;
import us.zoom.zmeetingmsg.fragment.MeetReactionContextMenuDialog;
import us.zoom.zmeetingmsg.fragment.MeetShareInviteDialog;
import us.zoom.zmeetingmsg.fragment.MeetingChatCardParticipantsDialogFragmentInMeeting;
import us.zoom.zmeetingmsg.fragment.MeetingChatCardParticipantsFragmentInMeeting;
import us.zoom.zmeetingmsg.fragment.MeetingCustomEmojiSettingFragment;
import us.zoom.zmeetingmsg.fragment.MeetingDeleteMessageConfirmDialog;
import us.zoom.zmeetingmsg.fragment.MeetingTranslationActionBottomSheetFragment;
import us.zoom.zmeetingmsg.fragment.ZMMeetSuspiciousLinkAlertDialog;
import us.zoom.zmeetingmsg.fragment.ZmMeetDownLoadFileUnTrustDialog;
import us.zoom.zmeetingmsg.fragment.ZmMeetE2EMessageConfirmDialog;
import us.zoom.zmeetingmsg.fragment.ZmMeetUnSupportEmojiDialog;
import us.zoom.zmeetingmsg.view.mm.MeetingCommonFileViewerFragment;
import us.zoom.zmeetingmsg.view.mm.MeetingContentFileViewerFragment;
import us.zoom.zmeetingmsg.view.mm.MeetingForwardZoomMessageDialogFragment;
import us.zoom.zmeetingmsg.view.mm.MeetingShareZoomFileDialogFragment;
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
 * The meeting chat's message navigator: the chat screens of the shared navigator, with the meeting
 * chat fragments, dialogs and activities.
 */
public class MeetingManager extends MessageNavigator {

    /**
     * The one navigator of the process; it stays null until the first getMessageNavigator call and
     * is then kept for as long as the class is loaded.
     */
    private static MeetingManager instance;

    /**
     * Private, so getMessageNavigator is the only way to obtain an instance.
     */
    private MeetingManager() {
    }

    /**
     * Synchronized on the class, so two threads making the first call at the same moment cannot
     * both see null and build two navigators; every later call returns the stored instance.
     */
    public static synchronized MessageNavigator getMessageNavigator() {
        if (instance == null) {
            instance = new MeetingManager();
        }
        return instance;
    }

    /** The launching intent's extras, so the chat input gets what its chat screen was opened with. */
    @Override
    protected Bundle createChatInputArguments(@Nullable Intent intent) {
        // A null intent and an intent without extras both end up as a new empty Bundle on the next
        // line, so this method never returns null.
        Bundle extras = intent != null ? intent.getExtras() : null;
        // new Bundle(extras) puts the mappings into a separate bundle, so keys the chat input adds
        // or removes from its arguments do not change the intent's own extras.
        return extras != null ? new Bundle(extras) : new Bundle();
    }

    @Override
    protected String getContentFileViewerFragmentName() {
        // Names the same class that newContentFileViewerFragment instantiates; the name and the
        // instance should be changed together.
        return MeetingContentFileViewerFragment.class.getName();
    }

    @Override
    public ShareInviteDialog createShareInviteDialog(@NonNull String messageId, @NonNull String addressBookId,
            long messageCreatedTime) {
        // Built through the Kotlin companion's factory, which receives the message id, address
        // book id and creation time exactly as passed in.
        return MeetShareInviteDialog.Companion.newInstance(messageId, addressBookId, messageCreatedTime);
    }

    @Override
    public DeleteMessageConfirmDialog createDeleteMessageConfirmDialog(@NonNull String messageId,
            @NonNull String addressBookId) {
        // The meeting delete confirmation gets the same message and address book ids the caller
        // passed.
        return MeetingDeleteMessageConfirmDialog.newInstance(messageId, addressBookId);
    }

    @Override
    protected Class<?> getImageListActivityClass() {
        // Meeting chat uses the shared image list activity, while the photo picker below gets a
        // meeting-specific activity.
        return MMImageListActivity.class;
    }

    @Override
    protected Class<?> getPhotoPickerActivityClass() {
        // The photo picker is a meeting activity, which pairs with the meeting picker and pager
        // fragments returned further down.
        return MeetPhotoPickerActivity.class;
    }

    /** The meeting chat input comes from the meeting service (MeetingChatNavigator), not from here. */
    @Override
    protected MMChatInputFragment newChatInputFragment() {
        return null;
    }

    @Override
    protected String getSettingsFragmentName() {
        // The settings page is the meeting's custom emoji settings fragment.
        return MeetingCustomEmojiSettingFragment.class.getName();
    }

    @Override
    protected ZMSuspiciousLinkAlertDialog createSuspiciousLinkAlertDialog() {
        // Links in meeting chat are checked through the meeting variant of the suspicious link
        // alert.
        return new ZMMeetSuspiciousLinkAlertDialog();
    }

    @Override
    protected MeetingChatCardParticipantsDialogFragment createMeetingChatCardParticipantsDialog() {
        // The participants dialog here and the fragment named by
        // getMeetingChatCardParticipantsFragmentName are both in-meeting classes.
        return new MeetingChatCardParticipantsDialogFragmentInMeeting();
    }

    @Override
    protected String getFileByNameFragmentName() {
        return MeetingCommonFileViewerFragment.class.getName();
    }

    @Override
    protected String getImageSendConfirmFragmentName() {
        return MeetMMImageSendConfirmFragment.class.getName();
    }

    @Override
    protected String getForwardZoomMessageTag() {
        // The tag is the class name of the dialog that createForwardZoomMessageDialog builds, so a
        // lookup by this tag matches that dialog's type.
        return MeetingForwardZoomMessageDialogFragment.class.getName();
    }

    @Override
    protected String getMeetingChatMessagesFragmentName() {
        return MeetMeetingChatMessageListFragment.class.getName();
    }

    @Override
    protected MeetingChatMessageListDialogFragment createMeetingChatMessageListDialog() {
        // The message list dialog pairs with the fragment named just above; both are meeting
        // subclasses.
        return new MeetMeetingChatMessageListDialogFragment();
    }

    @Override
    public MMScheduleMemberListFragment createScheduleMemberListFragment() {
        // The schedule member list comes both as an instance here and as a class name in
        // getScheduleMemberListFragmentName, and both refer to the same meeting class.
        return new MeetMMScheduleMemberListFragment();
    }

    @Override
    protected String getScheduleMemberListFragmentName() {
        return MeetMMScheduleMemberListFragment.class.getName();
    }

    @Override
    protected MMImageSendConfirmDialogFragment createImageSendConfirmDialog() {
        return new MeetMMImageSendConfirmDialogFragment();
    }

    @Override
    protected MMContentFileViewerFragment newContentFileViewerFragment() {
        return new MeetingContentFileViewerFragment();
    }

    @Override
    protected MentionGroupMembersDialogFragment createMentionGroupMembersDialog() {
        // The mention group members dialog and the fragment named by
        // getMentionGroupMembersFragmentName are separate meeting classes for the dialog and
        // full-page forms.
        return new MeetMentionGroupMembersdDialogFragment();
    }

    @Override
    protected String getMeetingChatCardParticipantsFragmentName() {
        return MeetingChatCardParticipantsFragmentInMeeting.class.getName();
    }

    @Override
    public MMTranslationActionBottomSheetFragment createTranslationActionSheet() {
        return new MeetingTranslationActionBottomSheetFragment();
    }

    @Override
    protected String getMentionGroupMembersFragmentName() {
        return MeetMentionGroupMembersFragment.class.getName();
    }

    @Override
    protected String getTemplateImageViewerFragmentName() {
        return MeetTemplateImageViewerFragment.class.getName();
    }

    @Override
    protected DownLoadFileUnTrustDialog createDownloadFileUnTrustDialog() {
        return new ZmMeetDownLoadFileUnTrustDialog();
    }

    @Override
    protected E2EMessageConfirmDialog createE2EMessageConfirmDialog() {
        // The end-to-end message confirmation is the meeting variant of E2EMessageConfirmDialog.
        return new ZmMeetE2EMessageConfirmDialog();
    }

    @Override
    protected MMForwardZoomMessageDialogFragment createForwardZoomMessageDialog() {
        return new MeetingForwardZoomMessageDialogFragment();
    }

    @Override
    protected MMShareZoomFileDialogFragment createShareZoomFileDialog() {
        return new MeetingShareZoomFileDialogFragment();
    }

    @Override
    protected ReactionContextMenuDialog newReactionContextMenuDialog() {
        return new MeetReactionContextMenuDialog();
    }

    @Override
    protected PhotoPagerFragment newPhotoPagerFragment() {
        return new MeetPhotoPagerFragment();
    }

    @Override
    protected PhotoPickerFragment newPhotoPickerFragment() {
        return new MeetPhotoPickerFragment();
    }

    @Override
    protected UnSupportEmojiDialog createUnSupportEmojiDialog() {
        return new ZmMeetUnSupportEmojiDialog();
    }

    @Override
    protected String getPrivateStickerFragmentName() {
        return MeetMMPrivateStickerFragment.class.getName();
    }

    /** Shared-link previews open from the team chat list only; meeting chat has no such page. */
    @Override
    public WelcomeToZoomShareLinkFragment createWelcomeShareLinkFragment(@NonNull String openUrl,
            @Nullable String msgId, IMProtos.PrevewGroupInfo previewInfo) {
        return null;
    }

    @Override
    protected ContextMenuDialog buildContextMenuDialog(ContextMenuParams builder) {
        // Every context menu built through this method in meeting chat is a reaction emoji panel
        // dialog, constructed from the given params.
        return new ReactionEmojiPanelDialog(builder);
    }

    /** Holds no resources of its own. */
    @Override
    public void release() {
    }
}

/*
 * Binds the content file viewer to the meeting messenger, chat options and navigation singletons.
 * It also produces the two bottom-sheet menus, one for the message and one for the file. Both
 * menus resolve a chain of messenger, session, then message or file. They return null when any
 * link is absent, and otherwise a list of coded actions that may be empty.
 */
package us.zoom.zmeetingmsg.view.mm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import us.zoom.business.utils.FileTypeUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.BitmapUtil;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.model.msg.MeetingChatOption;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmeetingmsg.navigation.MeetingNavigationImpl;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MMContentFileViewerFragment;
import us.zoom.zmsg.view.mm.MessageItem;

public class MeetingContentFileViewerFragment extends MMContentFileViewerFragment {

    /**
     * These getters pin the fragment to process-wide meeting singletons, which every lookup below
     * uses.
     */
    @Override
    public ChatOption getChatOption() {
        return MeetingChatOption.getInstance();
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MeetingMessengerHolder.getInstance();
    }

    @Override
    public NavigationComponent getNavContext() {
        return MeetingNavigationImpl.getInstance();
    }

    /**
     * get the list for displaying the file message bottom sheet menu.
     */
    @Override
    protected List<MMContentFileViewerFragment.ContextMenuItem> getMessageMenuItems() {
        // Failed guards below return null, not this empty list, so callers must handle both.
        ArrayList<MMContentFileViewerFragment.ContextMenuItem> list = new ArrayList<>();
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }
        ZoomChatSession sessionById = zoomMessenger.getSessionById(sessionId);
        if (sessionById == null) {
            return null;
        }
        // The lookup key here is the XMPP guid, and the message must also satisfy
        // `isValidMessage`.
        ZoomMessage messageByXMPPGuid = sessionById.getMessageByXMPPGuid(messageXmppGuid);
        if (messageByXMPPGuid == null || !isValidMessage(messageByXMPPGuid)) {
            return null;
        }
        MMFileContentMgr fileWithWebID = getMessengerInst().getFileContentMgr();
        if (fileWithWebID == null) {
            return null;
        }
        boolean isMyMsg = getMessengerInst().getMessageHelper().isMyMessage(messageByXMPPGuid);
        // The created item exists only to ask `canDelete`. A null result aborts the menu.
        MessageItem messageItem = MessageItem.create(
            getMessengerInst(),
            getNavContext(),
            messageByXMPPGuid,
            sessionId,
            zoomMessenger,
            sessionById.isGroup(),
            isMyMsg,
            getActivity(),
            ZmBuddyMetaInfo.fromZoomBuddy(sessionById.getSessionBuddy(), getMessengerInst()),
            fileWithWebID
        );
        if (messageItem == null) {
            return null;
        }
        // Save (code 4) is offered whenever saving is not blocked, with no check on file type or
        // local copy.
        if (!getMessengerInst().isFileSaveBlocked()) {
            list.add(new MMContentFileViewerFragment.ContextMenuItem(
                    getString(R.string.zm_mm_btn_save_image),
                    4
            ));
        }
        // Delete (code 10) is drawn in the destructive colour and depends on the item's own
        // permission check for this session.
        if (messageItem.canDelete(sessionId)) {
            // Delete Option
            list.add(new MMContentFileViewerFragment.ContextMenuItem(
                    getString(R.string.zm_lbl_delete),
                    10,
                    getResources().getColor(R.color.zm_v2_txt_desctructive)));
        }
        return list;
    }

    /**
     * get the list for displaying the file message bottom sheet menu.
     */
    @Override
    protected List<MMContentFileViewerFragment.ContextMenuItem> getFileMenuItems() {
        // This menu looks the message up by `messageId` and needs the current file and the local
        // user to be known.
        ArrayList<MMContentFileViewerFragment.ContextMenuItem> list = new ArrayList<>();
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }
        MMZoomFile file = getZoomFile();
        if (file == null) {
            return null;
        }
        if (zoomMessenger.getMyself() == null) {
            return null;
        }
        ZoomChatSession sessionById = zoomMessenger.getSessionById(sessionId);
        if (sessionById == null) {
            return null;
        }
        ZoomMessage messageById = sessionById.getMessageById(messageId);
        if (messageById == null) {
            return null;
        }
        // A message of type 14 is excluded from the save action below.
        boolean isE_2EMsg = messageById.getMessageType() == 14;
        boolean isBlock = getMessengerInst().isFileSaveBlocked();

        // Save requires no save-disable flag, an image type, no block, not type 14, and an
        // existing, decodable local file. Failing any one of these drops only the save item.
        if (!saveDisabled
                && FileTypeUtils.isImage(file.getFileType())
                && !isBlock
                && !isE_2EMsg) {
            String filePath = file.getLocalPath();
            if (!StringUtils.isEmptyOrNull(filePath)) {
                File file2 = new File(filePath);
                if (file2.exists() && BitmapUtil.isValidImage(filePath)) {
                    list.add(new MMContentFileViewerFragment.ContextMenuItem(
                            getString(R.string.zm_mm_btn_save_image),
                            4
                    ));
                }
            }
        }
        // Open-with (code 6) needs only an existing local file and an app able to open it. It is
        // unaffected by the save block.
        if (!StringUtils.isEmptyOrNull(file.getLocalPath()) && new File(file.getLocalPath()).exists()) {
            if (ZmMimeTypeUtils.canOpenWithApp(getActivity(), new File(file.getLocalPath()))) {
                list.add(new MMContentFileViewerFragment.ContextMenuItem(
                        getString(R.string.zm_btn_open_with_app_617960),
                        6
                ));
            }
        }
        // The list can be empty if neither action qualifies.
        return list;
    }

}

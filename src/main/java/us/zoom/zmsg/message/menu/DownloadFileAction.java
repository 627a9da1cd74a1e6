/*
 * Saves a file message's content to the gallery once several conditions hold. The menu entry calls
 * saveFileIfPermitted with local id 0. Once the checks in that method pass, saveFileById resolves
 * the web file id, fetches the ZoomFile from the file content manager and wraps it as an
 * MMZoomFile. When that file has no local path or the path no longer exists, the message is handed
 * to openFileMessage instead of being saved.
 */
package us.zoom.zmsg.message.menu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.io.File;

import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.utils.FileTypeUtils;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.zmsg.message.MessageHost;
import us.zoom.zmsg.message.comm.FileMessageClickHandler;
import us.zoom.zmsg.message.core.MessageMenuHandler;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.view.mm.FileTransferChecker;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MessageMenuItem;

public class DownloadFileAction extends FileMessageClickHandler implements MessageMenuHandler {

    public DownloadFileAction(@Nullable MessageHost host) {
        super(host);
    }

    @Override
    public void populateMenu(@NonNull Fragment fragment, @NonNull MessageMenuItem menuItem,
            @NonNull MessageItem message) {

        // Local id 0 is passed on to the web file id lookup.
        saveFileIfPermitted(message, 0);
    }

    /**
     * Does nothing unless fragment is set, the file exists at the resolved path,
     * the message type is 10 or 11, and storage permission is already granted.
     */
    private void saveFileIfPermitted(MessageItem messageItem, int localId) {
        if (fragment == null) {
            return;
        }
        String filePath = FileUtils.getPath(messageItem.fileLocation);
        if (FileUtils.exists(filePath)) {
            if(messageItem.messageType == 10
                    || messageItem.messageType == 11) {
                // The value 126 is passed to the permission check along with the fragment; if the
                // check fails, nothing is saved here.
                if (ZmPermissionUIUtils.checkStoragePermission(fragment,
                        126)) {
                    saveFileById(messageItem, localId);
                }
            }
        }
    }

    /**
     * Any missing link in the chain (message, web file id, content manager, ZoomFile) returns
     * silently without a fallback.
     */
    private void saveFileById(MessageItem messageItem, long localId) {

        if (messageItem == null) {
            return;
        }

        // An empty or null id ends the save with no feedback.
        String fileID = FileTransferChecker.getWebFileId(messageItem, localId);

        if (StringUtils.isEmptyOrNull(fileID))
            return;

        MMFileContentMgr fileCmgr = getMessengerInst().getFileContentMgr();

        if (fileCmgr == null)
            return;

        ZoomFile zoomFile = fileCmgr.getFileWithWebFileID(fileID);

        if (zoomFile == null)
            return;

        MMZoomFile file = MMZoomFile.initWithZoomFileAndDestroyZoomFile(
                zoomFile, fileCmgr, getMessengerInst());

        String filePath = file.getLocalPath();
        // With no local copy, openFileMessage is called with true instead of saving, for example
        // when the content manager's record has an empty path.
        if (StringUtils.isEmptyOrNull(filePath)) {
            openFileMessage(messageItem, true);
            return;
        }
        File fileOrg = new File(filePath);
        // A recorded path whose file has since been deleted takes the same openFileMessage
        // fallback.
        if (!fileOrg.exists()) {
            openFileMessage(messageItem, true);
            return;
        }

        // Reached only with a local path that exists; the path is passed to the gallery save as
        // is.
        FileTypeUtils.saveVideoToGallery(filePath);
    }

    @Override
    public int getMenuType() {
        return 19;
    }
}

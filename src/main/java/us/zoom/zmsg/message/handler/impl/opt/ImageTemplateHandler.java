/*
 * Handles a tap on an image inside a message template. handleAction reacts only to
 * MessageItemTemplateImageUrl, looks the image up in the template image cache and, when a valid
 * local image exists, shows a simple context menu whose entries depend on the messenger's view,
 * copy, save and open-with settings. The chosen entry is dispatched in handleImageMenuAction to
 * the file navigator, to saveImage or to the threads navigator. Saving may wait for a storage
 * permission: pendingImage carries the file across the request, and onRequestPermissionsResult
 * finishes the save.
 */
package us.zoom.zmsg.message.handler.impl.opt;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import us.zoom.core.helper.ResourceHelper;
import us.zoom.libtools.utils.BitmapUtil;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ContextMenuAdapter;
import us.zoom.uicommon.utils.FileTypeUtils;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zmsg.message.MessageHost;
import us.zoom.zmsg.message.core.PermissionResultListener;
import us.zoom.zmsg.message.handler.impl.base.BaseContextMenuHandler;
import us.zoom.zmsg.message.handler.itf.opt.EventHandler;
import us.zoom.zmsg.view.BaseContextMenuDialog;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zmsg.view.mm.ImageTemplateParams;
import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.message.AbsMessageView;
import us.zoom.zmsg.view.mm.message.MessageMenuItem;

public abstract class ImageTemplateHandler extends BaseContextMenuHandler implements EventHandler, PermissionResultListener {
    /** Storage permission request of a template image save (next to the file actions' 123-125). */
    private static final int REQUEST_SAVE_IMAGE = 126;

    /** The image waiting for the storage permission; only the latest save is kept. */
    @Nullable
    private File pendingImage;

    public ImageTemplateHandler(@NonNull MessageHost messageHost) {
        super(messageHost);
    }

    /**
     * Saves a template image to the gallery under the template's file name (the cache keeps it under its own name),
     * once the storage permission is held, as the message file actions save files.
     */
    private void saveImage(File file, @Nullable String fileName) {
        // Without a fragment there is no context to copy into or to ask permission from, so
        // nothing is saved.
        if (fragment == null) {
            return;
        }
        File image = file;
        // getName strips any directory part, so "a/b/photo.png" becomes "photo.png" and the copy
        // cannot leave the cache directory.
        String name = fileName == null ? null : new File(fileName).getName();
        // "." and ".." are rejected, and a name equal to the cached file's own name needs no copy.
        if (!StringUtils.isEmptyOrNull(name) && !".".equals(name) && !"..".equals(name) && !name.equals(file.getName())) {
            File named = new File(fragment.requireContext().getCacheDir(), name);
            // Copies with the overwrite flag set; if the copy fails, the cached original is saved
            // under its own name.
            if (FileUtils.copyFile(file.getAbsolutePath(), named.getAbsolutePath(), true)) {
                image = named;
            }
        }
        // Set before the permission check, so the result callback can still find the file if a
        // prompt is shown.
        pendingImage = image;
        // When the permission is already held the save happens now; otherwise it waits for
        // onRequestPermissionsResult.
        if (ZmPermissionUIUtils.checkStoragePermission(fragment, REQUEST_SAVE_IMAGE)) {
            FileTypeUtils.saveFileToGallery(fragment, image);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Checks that the permission is held now instead of reading grantResults, and ignores
        // every other request code.
        if (requestCode == REQUEST_SAVE_IMAGE && fragment != null && ZmPermissionUIUtils.hasStoragePermission(fragment)) {
            FileTypeUtils.saveFileToGallery(fragment, pendingImage);
        }
    }

    /**
     * Entries in order: view, copy, save, open with. Save appears only when copying is allowed and
     * image saving is enabled, so disabling copy hides both.
     */
    private ArrayList<MessageMenuItem> buildImageMenuItems(FragmentActivity fragmentActivity, File file, ImageTemplateParams imageTemplateParams) {
        ArrayList<MessageMenuItem> arrayList = new ArrayList<>();
        if (imageTemplateParams.isViewImageEnabled()) {
            arrayList.add(new MessageMenuItem(ResourceHelper.getString(R.string.zm_im_message_view_image_870842), 624));
        }
        boolean canSaveImage = getMessengerInst().isSaveImageEnabled();
        if (!getMessengerInst().isCopyDisabled()) {
            arrayList.add(new MessageMenuItem(ResourceHelper.getString(R.string.zm_btn_copy), 16));
            if (canSaveImage) {
                arrayList.add(new MessageMenuItem(ResourceHelper.getString(R.string.zm_mm_btn_save_image), 27));
            }
        }
        String absolutePath = file.getAbsolutePath();
        if (getChatOption().canOpenWithApp(absolutePath, FileUtils.getFileExtension(file.getName()), getMessengerInst(), getActivity())) {
            arrayList.add(new MessageMenuItem(ResourceHelper.getString(R.string.zm_btn_open_with_app_617960), 57));
        }
        return arrayList;
    }

    // Action ids: 16 copy, 27 save image, 57 open with app, 624 view image
    private void handleImageMenuAction(MessageMenuItem messageMenuItem, File file, ImageTemplateParams imageTemplateParams) {
        int action = messageMenuItem.getAction();
        if (action == 16) {
            getNavContext().getFileNavigator().copyFile(getActivity(), file.getAbsolutePath(), true, null);
        } else if (action == 27) {
            saveImage(file, imageTemplateParams.getFileName());
        } else if (action == 57) {
            getNavContext().getFileNavigator().openWithOtherApp(getActivity(), file);
        } else if (action == 624 && BitmapUtil.isValidImage(getMessengerInst().getTemplateImageCache().getLocalPath(imageTemplateParams.getImageUrl()))) {
            getNavContext().getThreadsNavigator().showTemplateImage(getFragment(), imageTemplateParams.getSessionId(), imageTemplateParams.getMessageId(), imageTemplateParams.getTemplateId(), imageTemplateParams.getImageIndex());
        }
    }

    /**
     * No menu appears when the cache has no path for the URL or the file there is not a valid
     * image.
     */
    private void onImageTemplateClick(ImageTemplateParams imageTemplateParams) {
        String localPath = getMessengerInst().getTemplateImageCache().getLocalPath(imageTemplateParams.getImageUrl());
        if (StringUtils.isEmptyOrNull(localPath) || !BitmapUtil.isValidImage(localPath)) {
            return;
        }
        showImageContextMenu(new File(localPath), imageTemplateParams);
    }

    @Override
    public boolean handleAction(Fragment fragment, AbsMessageView.MessageActionListener listener, MessageItemAction messageItemAction, ImageTemplateParams imageTemplateParams) {
        if (messageItemAction == MessageItemAction.MessageItemTemplateImageUrl) {
            onImageTemplateClick(imageTemplateParams);
        }
        // Always returns false, whether or not the action was handled.
        return false;
    }

    @Override
    public List<MessageItemAction> getActions() {
        return Collections.singletonList(MessageItemAction.MessageItemTemplateImageUrl);
    }

    /**
     * Closes any open menu first. Returns without showing anything when there is no activity, the
     * entry list is empty or there is no fragment manager; the dialog is kept so it can be
     * dismissed later.
     */
    public void showImageContextMenu(File file, ImageTemplateParams imageTemplateParams) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        dismissContextMenu();
        ContextMenuAdapter<MessageMenuItem> contextMenuAdapter = new ContextMenuAdapter<MessageMenuItem>(activity) {
            @Override
            protected String getItemText(Object obj) {
                return ChatAppHelper.getItemText(ImageTemplateHandler.this.getMessengerInst(), obj);
            }
        };
        ArrayList<MessageMenuItem> menuItems = buildImageMenuItems(activity, file, imageTemplateParams);
        if (CollectionUtils.isEmpty((Collection) menuItems)) {
            return;
        }
        contextMenuAdapter.addAll(menuItems);
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        // A click on a position with no item is ignored.
        BaseContextMenuDialog dialog = SimpleContextMenuDialog.builder(getActivity()).setAdapter(contextMenuAdapter, (view, position) -> {
            MessageMenuItem item = (MessageMenuItem) contextMenuAdapter.getItem(position);
            if (item != null) {
                handleImageMenuAction(item, file, imageTemplateParams);
            }
        }).build();
        dialog.showDialog(fragmentManager);
        contextMenuDialog = dialog;
    }
}

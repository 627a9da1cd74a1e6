/*
 * Writes one page snapshot into the device album. saveSnapshot resolves the destination and file
 * name through the drawing callback. saveImageToAlbum2 compresses the bitmap to a JPEG temp file
 * in the directory named by the callback's title, copies that file into the album and asks the
 * media scanner to index the copy. The temp file is deleted afterwards in every case. The boolean
 * result is true only when the album copy succeeded.
 */
package us.zoom.feature.annotate.core.multipage;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import us.zoom.core.helper.Logger2;
import us.zoom.feature.annotate.core.AnnoCallbacks;
import us.zoom.feature.annotate.core.uicallback.AnnoDrawingCallback;
import us.zoom.libtools.utils.AppContextHolder;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;

 class AnnoSaveUtil {
    private final String logTag = "AnnoSaveUtil";

    private AnnoDrawingCallback getUiCallback() {
        return AnnoCallbacks.getInstance().getUiCallback();
    }


    public boolean saveSnapshot(long pageId, Bitmap snapshot) {
        Logger2.info(logTag, "saveImageToAlbum mPageId=%s", pageId);
        AnnoDrawingCallback callback = getUiCallback();
        if (callback == null){
            return false;
        }
        // The callback's session id becomes the album destination path, and the page name looked
        // up by pageId becomes the file name.
        return saveImageToAlbum2(callback.getSessionId(), callback.getPageName(pageId), snapshot);
    }
    
    /**
     * 保存为图片 将截图，内存中的照片保存；
     */
    private boolean saveImageToAlbum2(String destPath, String fileName, Bitmap snapshot) {
        Logger2.debug(logTag, "saveImageToAlbum() called with: destPath = [" + destPath
                + "], fileName = [" + fileName + "],"
                + " mPageSnapshot = [" + snapshot + "]");
        boolean result = false;
        FileOutputStream fos = null;
        AnnoDrawingCallback callback = getUiCallback();
        if (callback == null){
            return false;
        }
        File file = null;
        // The temp file path is built as filePath + fileName by plain string concatenation. The
        // name therefore lands inside this directory only if getTitle ends with a path separator.
        String filePath = callback.getTitle();
        File dir = new File(filePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        try {
            try {
                file = new File(filePath + fileName);
                fos = new FileOutputStream(file);
                // Quality 100 keeps the most detail that JPEG allows. The stream is flushed before
                // the copy reads the file.
                snapshot.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();

                Context context = AppContextHolder.getAppContext();
                if (context == null) {
                    ThrowUtils.throwNullPointer("saveImageToAlbum");
                } else {
                    // Save the image
                    String srcPath = file.getAbsolutePath();
                    // result becomes true only on this branch. A failed copy or a missing context
                    // leaves it false.
                    if (FileUtils.copyToAlbum(context, srcPath, destPath, fileName)) {
                        // Add to media library
                        File desFile = new File(destPath, fileName);
                        UiUtils.scanMediaFile(context, desFile);
                        result = true;
                    }
                }
            } catch (FileNotFoundException e) {
                ThrowUtils.wrapAndThrow(e);
            } catch (IOException e) {
                ThrowUtils.wrapAndThrow(e);
            }
        } catch (Throwable e) {
            // any other failure is reported as not saved
            result = false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    ThrowUtils.wrapAndThrow(e);
                }
            }
            // The temp file is removed after success or failure alike, so only the album copy
            // remains.
            if (file!= null && file.exists()) {
                file.delete();
            }
        }
        return result;

    }
}

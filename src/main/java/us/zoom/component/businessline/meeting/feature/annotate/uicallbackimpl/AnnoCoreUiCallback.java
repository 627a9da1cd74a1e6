/*
 * Answers the annotation core's drawing callbacks for one instance key by reading that instance's
 * session (page list, draw config, render module) and by calling the native page API on the shown
 * page. Each method first resolves the instance or the shown page id through BaseAnnoUiCallback.
 * When either is missing it falls back to an empty list, an empty string, null or no action. Go by
 * the bodies: setCurrentPage removes a page, setViewport adds one, getSessionId returns the save
 * directory and getTitle returns a temp directory path.
 */
package us.zoom.component.businessline.meeting.feature.annotate.uicallbackimpl;

import android.graphics.Bitmap;
import android.os.Environment;

import com.belrozo.zm2d.Zm2DLayerType;

import java.io.File;
import java.util.Collections;
import java.util.List;

import us.zoom.component.sdk.annotatedef.AnnotationEntry;
import us.zoom.feature.annotate.core.AnnoCallbacks;
import us.zoom.feature.annotate.core.AnnoLockPool;
import us.zoom.feature.annotate.core.business.IAnnoSourceApi;
import us.zoom.feature.annotate.core.info.AnnoInstanceKey;
import us.zoom.feature.annotate.core.inst.AnnoModuleManager;
import us.zoom.feature.annotate.core.multipage.AnnoTipType;
import us.zoom.feature.annotate.core.uicallback.AnnoDrawingCallback;
import us.zoom.feature.annotate.core.uinotify.AnnoUiEvents;
import us.zoom.feature.annotate.toolbar.ToolbarManager;
import us.zoom.feature.annotate.toolbar.uinotify.ToolbarEventNotifier;
import us.zoom.libtools.utils.ZmOsUtils;

public class AnnoCoreUiCallback extends BaseAnnoUiCallback implements AnnoDrawingCallback {
    public AnnoCoreUiCallback(AnnoInstanceKey annoInfo, IAnnoSourceApi annoSourceApi) {
        super(annoInfo, annoSourceApi);
    }

    @Override
    public List<AnnotationEntry> getAnnotations() {
        // Returns whatever list the session's page list hands out; with no instance it returns an
        // immutable empty list, so callers must not add to the result.
        AnnoModuleManager annoInstance = getAnnoInstance();
        if (annoInstance != null) {
            return annoInstance.getSession().getPageList().getPages();
        }
        return Collections.emptyList();
    }

    @Override
    public void runWithLock(Runnable r) {
        // Hands r to the shared lock pool keyed by this callback's instance key, so the lock used
        // depends on annoInfo.
        AnnoLockPool.getInstance().runLocked(annoInfo, r);
    }

    @Override
    public String getPageName(long pageId) {
        // Example: page id 42 gives "42.png"; there is no check that the page exists.
        return pageId + ".png";
    }

    @Override
    public void clearAnnotations() {
        // Page id 0 means no instance or no valid shown page, and then nothing is cleared.
        long currentPageId = getCurrentPageId();
        if (currentPageId != 0) {
            // Clearing is done by asking the native page API for a new page on the shown page id.
            getAnnoPageApi().newPage(currentPageId);
        }
    }

    @Override
    public void setCurrentPage(int n) {
        AnnoModuleManager instance = getAnnoInstance();
        if (instance != null) {
            // Passes n to the page list's removePage, so this removes the page at n rather than
            // selecting it.
            instance.getSession().getPageList().removePage(n);
        }
    }

    @Override
    public void setEditable(boolean editable) {
        AnnoUiEvents stateNotifier = AnnoCallbacks.getInstance().getStateNotifier();
        if (stateNotifier != null) {
            // The editable flag is published as the undo-enabled value; without a state notifier
            // the call is dropped.
            stateNotifier.getUndoEnabled().setValue(editable);
        }
    }

    private void resetToolbarState() {
        ToolbarEventNotifier notifier = ToolbarManager.getInstance().getModuleNotifier();
        if (notifier != null) {
            notifier.getShowEvent().setValue(null);
        }
    }

    @Override
    public void showTip(AnnoTipType annoTipType) {
        // The toolbar show event is published with null before the tip type, so the toolbar state
        // is reset first.
        resetToolbarState();
        AnnoUiEvents stateNotifier = AnnoCallbacks.getInstance().getStateNotifier();
        if (stateNotifier != null) {
            stateNotifier.getTipType().setValue(annoTipType);
        }
    }

    @Override
    public String getSessionId() {
        // Returns the save directory after creating it and any parents; the result of mkdirs is
        // ignored, so the path is returned even if creation fails.
        String savePath = getAnnoSavePath();
        File file = new File(savePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return savePath;
    }

    private String getAnnoFileName() {
        AnnoModuleManager annoInstance = getAnnoInstance();
        if (annoInstance != null) {
            // The draw config's record path becomes the last path segment.
            return annoInstance.getSession().getDrawConfig().recordPath();
        }
        // With no instance the name is empty, so the save path ends in a separator.
        return "";
    }

    private String getAnnoSavePath() {
        String annoFileName = getAnnoFileName();
        // From Android Q the path is relative: DCIM, then a fixed folder, then the file name;
        // earlier versions put the absolute external storage directory in front.
        if (ZmOsUtils.isAtLeastQ()) {
            StringBuilder sb = new StringBuilder();
            sb.append("DCIM");
            sb.append(File.separator);
            sb.append("zoom");
            sb.append(File.separator);
            sb.append(annoFileName);
            return sb.toString();
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append(Environment.getExternalStorageDirectory().getAbsolutePath());
        sb2.append(File.separator);
        sb2.append("DCIM");
        sb2.append(File.separator);
        sb2.append("zoom");
        sb2.append(File.separator);
        sb2.append(annoFileName);
        return sb2.toString();
    }

    @Override
    public String getTitle() {
        AnnoModuleManager annoInstance = getAnnoInstance();
        if (annoInstance != null) {
            StringBuilder sb = new StringBuilder();
            // Appends "temp" and a trailing separator to the snapshot temp dir; e.g. "/x" becomes
            // "/x/temp/".
            sb.append(annoInstance.getSession().getDrawConfig().pageSnapshotTempDir());
            sb.append(File.separator);
            sb.append("temp");
            sb.append(File.separator);
            return sb.toString();
        }
        return "";
    }

    @Override
    public void setViewport(int i, int i2, int i3) {
        AnnoModuleManager annoInstance = getAnnoInstance();
        if (annoInstance != null) {
            // The three ints are passed, in the same order, to addPage on the session's page list.
            annoInstance.getSession().getPageList().addPage(i, i2, i3);
        }
    }

    @Override
    public int[] getViewRect() {
        long currentPageId = getCurrentPageId();
        if (currentPageId != 0) {
            // Returns the native page info array for the shown page, or null when no page is
            // shown.
            return getAnnoPageApi().getAnnoPageInfo(currentPageId);
        }
        return null;
    }

    @Override
    public Bitmap getSnapshot() {
        AnnoModuleManager annoInstance = getAnnoInstance();
        if (annoInstance != null) {
            // Reads the bitmap behind the annotation content layer's renderer; with no instance it
            // returns null.
            return annoInstance.getRenderModule().getLayer(Zm2DLayerType.ANNO_CONTENT_LAYER).getZm2DRender().getBitmap();
        }
        return null;
    }
}

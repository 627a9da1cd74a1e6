/*
 * Handles the multi-page annotation flow by asking the drawing callback, fetched from the
 * AnnoCallbacks singleton on each call, for the annotation entries, the current snapshot and the
 * view rect. syncPageBitmaps attaches the snapshot to the entry whose id matches the view rect,
 * and every other operation builds on it: adding a page, editing, and saving. save flags a lone
 * entry and hands off to updateSaveState. updateSaveState writes flagged entries, or every entry
 * with a bitmap when forced, through AnnoSaveUtil, then reports the combined result as the
 * editable state. Every public method returns quietly when no callback is registered.
 */
package us.zoom.feature.annotate.core.multipage;

import android.graphics.Bitmap;

import java.util.List;

import us.zoom.component.sdk.annotatedef.AnnotationEntry;
import us.zoom.component.sdk.annotatedef.PageChangeInfo;
import us.zoom.feature.annotate.core.AnnoCallbacks;
import us.zoom.feature.annotate.core.info.AnnoInstanceEntry;
import us.zoom.feature.annotate.core.info.AnnoInstanceKey;
import us.zoom.feature.annotate.core.inst.AnnoModule;
import us.zoom.feature.annotate.core.inst.AnnoModuleManager;
import us.zoom.feature.annotate.core.uicallback.AnnoDrawingCallback;
import us.zoom.libtools.utils.BitmapUtils;

 public class AnnoMultiPageModule extends AnnoModule {
    private static final String TAG = "Annotate_MultiPage";
    
   
    /**
     * onAddPage compares this cap with the value at index 2 of the view rect. A value of 12 or
     * more shows the create-page tip instead of adding a page.
     */
    public static final int MAX_PAGE_COUNT = 12;

    private final AnnoSaveUtil saveUtil = new AnnoSaveUtil();

    private AnnoDrawingCallback getUiCallback() {
        return AnnoCallbacks.getInstance().getUiCallback();
    }

    public AnnoMultiPageModule(AnnoInstanceKey config) {
        super(config);
    }


    /**
     * Add and restore add the page to the drawing callback's page list, remove takes it out. Switch
     * and the other values do nothing.
     */
    public void onPageOperation(PageChangeInfo info) {
        AnnoDrawingCallback callback = getUiCallback();
        if (callback == null) {
            return;
        }

        // changeType is an int, so it is matched against enum ordinals. Reordering
        // AnnoPageOperation would change which branch runs.
        if (info.changeType() == AnnoPageOperation.ANNO_PAGE_OPRATION_ADD.ordinal()
                || info.changeType() == AnnoPageOperation.ANNO_PAGE_OPRATION_RESTORE.ordinal()) {
            callback.setViewport(info.currentPageNum(), info.totalPageNum(), info.pageId());
        } else if (info.changeType() == AnnoPageOperation.ANNO_PAGE_OPRATION_REMOVE.ordinal()) {
            callback.setCurrentPage(info.pageId());
        }
    }

    @Override
    public void refresh() {
        // The manager is looked up by this module's instance key, and the refresh is skipped when
        // the lookup yields null.
        AnnoModuleManager manager = getModuleManager();
        if (manager == null) {
            return;
        }

        AnnoInstanceEntry session = manager.getSession();
        session.getPageList().clearPages();
    }

    /**
     * Attaches the current snapshot to the annotation entry whose id equals viewRect[0]. All of
     * this runs inside the callback's lock, so the snapshot, rect and list are read together.
     */
    private void syncPageBitmaps() {
        AnnoDrawingCallback callback = getUiCallback();
        if (callback == null) {
            return;
        }
        callback.runWithLock(() -> {
            Bitmap snapshot = callback.getSnapshot();
            int[] viewRect = callback.getViewRect();
            // Unlike onAddPage, this requires exactly three elements. A missing, invalid or
            // recycled snapshot, or a rect of another length, leaves every entry untouched.
            if (!BitmapUtils.isValid(snapshot) || viewRect == null || viewRect.length != 3) {
                return;
            }

            List<AnnotationEntry> entries = callback.getAnnotations();

            for (int i = 0; i < entries.size(); i++) {
                AnnotationEntry entry = entries.get(i);
                if (entry.getId() != viewRect[0]) {
                    continue;
                }
                // Each matching entry gets a bitmap spanning the whole snapshot, from 0,0 to its
                // full width and height.
                Bitmap target = Bitmap.createBitmap(snapshot, 0, 0, snapshot.getWidth(), snapshot.getHeight());
                entry.setBitmap(target);
            }
        });
    }


    public void onAddPage() {
        AnnoDrawingCallback callback = getUiCallback();
        if (callback == null) {
            return;
        }

        // If the rect is null or shorter than three elements, the cap check is skipped and the
        // page is added anyway.
        int[] viewRect = callback.getViewRect();
        if (viewRect != null && viewRect.length >= 3) {
            if (viewRect[2] >= MAX_PAGE_COUNT) {
                callback.showTip(AnnoTipType.ANNO_CREATE_PAGE_TIP);
                return;
            }
        }

        // The current page's bitmap is captured before the annotations are cleared. Reversing
        // these two steps would lose the page content.
        syncPageBitmaps();
        callback.clearAnnotations();
    }

    /**
     * The sync runs even when no callback is registered, because syncPageBitmaps makes its own
     * null check.
     */
    public void onEdit() {
        syncPageBitmaps();
        AnnoDrawingCallback callback = getUiCallback();
        if (callback == null) {
            return;
        }
        callback.showTip(AnnoTipType.ANNO_EDIT_TIP);

    }

    public void save() {
        AnnoDrawingCallback callback = getUiCallback();
        if (callback == null) {
            return;
        }

        // An empty list ends here, so neither the sync nor the tip runs.
        List<AnnotationEntry> entries = callback.getAnnotations();
        if (entries.isEmpty()) {
            return;
        }
        syncPageBitmaps();
        // Only a single entry is flagged and saved directly. Two or more entries show the check
        // tip, and nothing is written.
        if (entries.size() == 1) {
            entries.get(0).setFlag(true);
            // Non-forced mode writes only flagged entries, which here is just the entry flagged on
            // the line above.
            updateSaveState(false);
        } else {
            callback.showTip(AnnoTipType.ANNO_CHECK_TIP);
        }
    }


    /**
     * When force is true, the bitmaps are synced first and every entry with a bitmap is saved
     * whatever its flag. Entries without a bitmap are never saved.
     */
    public void updateSaveState(boolean force) {
        AnnoDrawingCallback callback = getUiCallback();
        if (callback == null) {
            return;
        }

        List<AnnotationEntry> entries = callback.getAnnotations();

        if (force){
            syncPageBitmaps();
        }
        
        // Combines all save results with AND. For example, three entries with bitmaps where the
        // first two are flagged and save as true then false give allresult false. The unflagged
        // third entry is not counted.
        Boolean allresult = null;
        int snapshotCount = 0;
        for (int i = 0; i < entries.size(); i++) {
            AnnotationEntry entry = entries.get(i);

            if (entry.getBitmap() != null) {
                if (entry.getFlag() || force) {
                    snapshotCount++;
                    boolean isSuccess = saveUtil.saveSnapshot(entry.getId(), entry.getBitmap());
                    if (allresult == null) {
                        allresult = isSuccess;
                    } else {
                        allresult = allresult && isSuccess;
                    }
                }
            }
        }
        // allresult is set whenever snapshotCount is above zero, so unboxing it here never meets
        // null. When nothing was saved, the editable state is left unchanged.
        if (snapshotCount > 0) {
            callback.setEditable(allresult);
        }
    }
}

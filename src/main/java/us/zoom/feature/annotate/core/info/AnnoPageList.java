/*
 * Owns an ordered list of AnnotationEntry pages and recycles a page's bitmap when the page is
 * removed, when the list is cleared, or when the page gets a new bitmap. getPages returns the live
 * list, so changes made through it skip this recycling.
 */
package us.zoom.feature.annotate.core.info;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.sdk.annotatedef.AnnotationEntry;
import us.zoom.core.helper.Logger2;

/**
 * 全维标注的页数据列表，负责页的增删及页位图的回收
 */
public class AnnoPageList {

    private static final String TAG = "AnnoPageInfo";

    private final List<AnnotationEntry> pages = new ArrayList<>();

    public List<AnnotationEntry> getPages() {
        return pages;
    }

    /**
     * Null entries are skipped when recycling but are still removed by the clear.
     */
    public void clearPages() {
        for (int i = 0; i < pages.size(); i++) {
            AnnotationEntry page = pages.get(i);
            if (page != null) {
                recyclePageBitmap(page);
            }
        }
        pages.clear();
    }

    /**
     * curPageNum and totalPageNum are only logged. The page is appended with a null bitmap, and
     * duplicate ids are not checked.
     */
    public void addPage(int curPageNum, int totalPageNum, int pageId) {
        Logger2.info(TAG, "addPageToList  curPageNum:%s totalPageNum:%s pageId:%s", curPageNum, totalPageNum, pageId);
        AnnotationEntry entry = new AnnotationEntry(pageId, null, false);
        pages.add(entry);
    }

    /**
     * Removes only the first page with the given id; when no page matches, nothing happens.
     */
    public void removePage(int pageId) {
        for (int i = 0; i < pages.size(); i++) {
            AnnotationEntry entry = pages.get(i);
            if (entry.getId() == pageId) {
                Logger2.info(TAG, "removePageFromList  pageId:%s", pageId);
                recyclePageBitmap(entry);
                pages.remove(i);
                break;
            }
        }
    }

    public void setPageBitmap(AnnotationEntry page, Bitmap bitmap) {
        recyclePageBitmap(page);
        page.setBitmap(bitmap);
    }

    public void recyclePageBitmap(AnnotationEntry page) {
        Bitmap bitmap = page.getBitmap();
        // A null or already recycled bitmap is left alone, so recycling the same page twice does
        // no harm.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}

/*
 * Holds a single BookmarkController, created eagerly with this class and never replaced, so every
 * caller of getBookmarkMgr shares the same bookmark controller for the whole process.
 */
package com.belrozo.videobox.conference.module;

import androidx.annotation.NonNull;

import com.belrozo.videobox.view.bookmark.BookmarkController;

public class BookmarkStatusMgr {

    private static final String TAG = "ZmBookmarkStatusMgr";

    private static final BookmarkStatusMgr INSTANCE = new BookmarkStatusMgr();

    /**
     * 添加书签的功能实现类
     */
    @NonNull
    private final BookmarkController bookmarkMgr = new BookmarkController();

    private BookmarkStatusMgr() {
    }

    public static BookmarkStatusMgr getInstance() {
        return INSTANCE;
    }

    @NonNull
    public BookmarkController getBookmarkMgr() {
        return bookmarkMgr;
    }
}

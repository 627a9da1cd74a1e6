package com.belrozo.videobox.view.bookmark;

/**
 * The bookmark feature's controller that BookmarkStatusMgr holds for the process. Its only user
 * creates it; no caller in the tree asks it for anything yet.
 */
public class BookmarkController {
}

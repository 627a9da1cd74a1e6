/*
 * Kinds of tip the multi-page module asks the drawing callback to show.
 */
package us.zoom.feature.annotate.core.multipage;

public enum AnnoTipType {
    ANNO_MORE_TIP,
    ANNO_SAVE_TIP,
    ANNO_CREATE_PAGE_TIP,
    ANNO_EDIT_TIP,
    ANNO_CHECK_TIP
}

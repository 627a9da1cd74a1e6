/*
 * Page change kinds, compared by ordinal with PageChangeInfo.changeType, so declaration order
 * matters.
 */
package us.zoom.feature.annotate.core.multipage;

public enum AnnoPageOperation {
    ANNO_PAGE_OPRATION_NONE, // 没操作
    ANNO_PAGE_OPRATION_ADD, // 新增页面
    ANNO_PAGE_OPRATION_REMOVE, // 删除页面
    ANNO_PAGE_OPRATION_RESTORE, // 恢复已删除页面
    ANNO_PAGE_OPRATION_SWITCH, // 页面切换
    ANNO_PAGE_OPRATION_NUMBER
}

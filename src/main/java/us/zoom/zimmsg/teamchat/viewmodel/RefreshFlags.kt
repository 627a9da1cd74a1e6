/*
 * Holds two refresh flags, fixed at construction and read-only afterwards.
 */
package us.zoom.zimmsg.teamchat.viewmodel

class RefreshFlags(
    val isNeedRefresh: Boolean,  // 标记是否需要刷新
    val isJustRefreshMoreTab: Boolean  // 标记是否只刷新更多标签页
)

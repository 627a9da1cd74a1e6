/*
 * Names the toolbar display states (none, main bar or point), each with its own identity check.
 */
package us.zoom.feature.annotate.toolbar.enums

/**
 * 当前界面状态
 */
enum class AnnoUIState {

    SHOW_NONE,
    //主工具条显示
    SHOW_BAR,
    SHOW_POINT;

    fun isGone(): Boolean = this === SHOW_NONE

    fun isBar(): Boolean = this === SHOW_BAR
    fun isPoint(): Boolean = this === SHOW_POINT
}

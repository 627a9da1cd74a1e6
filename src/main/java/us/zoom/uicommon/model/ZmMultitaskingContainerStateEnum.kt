/*
 * Lists the display states of a multitasking container, including NONE.
 */
package us.zoom.uicommon.model

enum class ZmMultitaskingContainerStateEnum {
    FULL_SCREEN,
    HALF_SCREEN,
    HIDDEN,
    NONE
}

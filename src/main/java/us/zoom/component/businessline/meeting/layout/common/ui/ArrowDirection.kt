/*
 * Defines four arrow directions; the constants carry no extra data.
 */
package us.zoom.component.businessline.meeting.layout.common.ui

enum class ArrowDirection {
    UP, DOWN, LEFT, RIGHT
}

/*
 * Lists which panel the multitasking container shows; NONE means no content.
 */
package us.zoom.meeting.multitasking.controller.ui.enums

enum class ZmMultitaskingContentTypeEnum {
    NONE, PARTICIPANTS, CHAT, REACTIONS, CAPTIONS
}

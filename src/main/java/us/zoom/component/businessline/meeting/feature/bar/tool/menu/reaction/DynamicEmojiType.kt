/*
 * Lists the six dynamic emoji kinds; declaration order fixes each ordinal.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.menu.reaction

enum class DynamicEmojiType {
    Balloon,
    Rocket,
    Thumbsup,
    Joy,
    Tada,
    Heart,
}

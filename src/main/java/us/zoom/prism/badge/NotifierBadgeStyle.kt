/*
 * Four notifier badge display modes; the enum holds no behavior.
 */
package us.zoom.prism.badge

enum class NotifierBadgeStyle {
    NONE,
    DOT,
    NUMBER,
    FOLLOW_PARENT
}

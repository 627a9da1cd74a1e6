package us.zoom.component.businessline.meeting.di.dependency

/**
 * A group of dependency managers that ZmMeetingManager starts and stops together.
 */
class ZmDependencyComponent(
    private val onInitialize: () -> Unit,
    private val onRelease: () -> Unit
) {
    fun initialize() = onInitialize()

    fun release() = onRelease()
}

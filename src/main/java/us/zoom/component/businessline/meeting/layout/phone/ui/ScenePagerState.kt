package us.zoom.component.businessline.meeting.layout.phone.ui

/**
 * Defaults to no scenes and an empty selected scene.
 */
data class ScenePagerState(
    val scenes: List<String> = emptyList(),
    val selectedScene: String = ""
)

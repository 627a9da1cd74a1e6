/*
 * Holds scene names and the selected scene, both empty by default.
 */
package us.zoom.component.businessline.meeting.layout.phone.ui

data class ScenePagerState(
    val sceneList: List<String> = emptyList(),
    val selectedScene: String = ""
)

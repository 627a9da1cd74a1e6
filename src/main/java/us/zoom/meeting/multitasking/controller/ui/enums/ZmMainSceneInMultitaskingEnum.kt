/*
 * Groups the multitasking inside-scene values under the principle scene they belong to, and
 * converts to and from the switch-scene PrincipleScene. MainScene holds the speaker and both share
 * scenes, and GalleryViewScene holds the normal scene.
 */
package us.zoom.meeting.multitasking.controller.ui.enums

import us.zoom.switchscene.ui.data.PrincipleScene

/**
 * insideScenes lists the inside-scene values allowed under each entry; NONE holds only the inside
 * NONE.
 */
enum class ZmMainSceneInMultitaskingEnum(val insideScenes: List<ZmInsideSceneInMultitaskingEnum>) {
    MainScene(listOf(
        ZmInsideSceneInMultitaskingEnum.SPEAKER_SCENE,
        ZmInsideSceneInMultitaskingEnum.SHARE_VIEWER_SCENE,
        ZmInsideSceneInMultitaskingEnum.SHARE_PRESENT_SCENE
    )),
    GalleryViewScene(listOf(ZmInsideSceneInMultitaskingEnum.NORMAL_SCENE)),
    NONE(listOf(ZmInsideSceneInMultitaskingEnum.NONE));

    companion object {
        /**
         * Any unmatched principle scene, and null, maps to NONE.
         */
        fun fromScene(scene: PrincipleScene?): ZmMainSceneInMultitaskingEnum = when (scene) {
            PrincipleScene.MainScene -> MainScene
            PrincipleScene.GalleryViewScene -> GalleryViewScene
            else -> NONE
        }

        /**
         * NONE and null give null, so fromScene(toScene(NONE)) returns NONE.
         */
        fun toScene(scene: ZmMainSceneInMultitaskingEnum?): PrincipleScene? =
            when (scene) {
                MainScene -> PrincipleScene.MainScene
                GalleryViewScene -> PrincipleScene.GalleryViewScene
                else -> null
            }
    }
}

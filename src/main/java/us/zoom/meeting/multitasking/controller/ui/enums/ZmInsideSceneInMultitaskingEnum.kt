/*
 * Mirrors the switch-scene inside scenes used in multitasking as a closed enum, with a companion
 * function for each direction of conversion. NONE stands for every scene without a mapping, so
 * NONE converts to null and null converts back to NONE.
 */
package us.zoom.meeting.multitasking.controller.ui.enums

import us.zoom.switchscene.ui.data.GalleryInsideScene
import us.zoom.switchscene.ui.data.InsideScene
import us.zoom.switchscene.ui.data.MainInsideScene

enum class ZmInsideSceneInMultitaskingEnum {
    SPEAKER_SCENE, SHARE_VIEWER_SCENE, SHARE_PRESENT_SCENE, NORMAL_SCENE, NONE;

    companion object {
        /**
         * Both NONE and null give null, since only the four real scenes have a counterpart.
         */
        fun toScene(scene: ZmInsideSceneInMultitaskingEnum?): InsideScene? = when (scene) {
            SPEAKER_SCENE -> MainInsideScene.SpeakerScene
            SHARE_VIEWER_SCENE -> MainInsideScene.ShareViewerScene
            SHARE_PRESENT_SCENE -> MainInsideScene.SharePresentScene
            NORMAL_SCENE -> GalleryInsideScene.NormalScene
            else -> null
        }

        /**
         * Matches by equality against the four listed scenes; any other scene, and null, gives
         * NONE.
         */
        fun fromScene(scene: InsideScene?): ZmInsideSceneInMultitaskingEnum = when (scene) {
            MainInsideScene.SpeakerScene -> SPEAKER_SCENE
            MainInsideScene.ShareViewerScene -> SHARE_VIEWER_SCENE
            MainInsideScene.SharePresentScene -> SHARE_PRESENT_SCENE
            GalleryInsideScene.NormalScene -> NORMAL_SCENE
            else -> NONE
        }
    }
}

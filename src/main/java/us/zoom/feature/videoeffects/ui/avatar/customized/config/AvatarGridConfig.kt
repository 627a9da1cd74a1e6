/*
 * Grid layouts for avatar option lists, given as column counts for portrait and landscape plus an
 * aspect-ratio string, which is "1:1" for all three.
 */
package us.zoom.feature.videoeffects.ui.avatar.customized.config

internal sealed class AvatarGridConfig(
    val spanCountInPortrait: Int,
    val spanCountInLandScape: Int,
    val ratio: String
) {
    object DefaultConfig : AvatarGridConfig(
        4, 5, "1:1"
    )

    object AgeConfig : AvatarGridConfig(
        2, 3, "1:1"
    )

    object BodyConfig : AvatarGridConfig(
        2, 3, "1:1"
    )
}

package us.zoom.feature.videoeffects.ui

/** The switches of the video effects settings panel. */
enum class EffectPanelItem {
    MirrorEffect,
    KeepVBInAllInstance,
    KeepVFInAllInstance,
    KeepAvatarInAllInstance
}

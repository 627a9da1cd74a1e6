package us.zoom.presentmode.viewer.data

/**
 * The present mode layout template as received for the viewer; a single share fills the view on its own.
 */
sealed class RawPresentModeTemplate {
    object SingleShareTemplate : RawPresentModeTemplate()
}

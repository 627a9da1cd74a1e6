/*
 * Carries only an error code; type, index and image keep their defaults.
 */
package us.zoom.feature.videoeffects.api.data

class AvatarErrorItem(error: Int) : GeneratedAvatarItem(error = error)

package us.zoom.feature.videoeffects.data

import us.zoom.feature.videoeffects.api.data.ElementItem

/**
 * Receives the customized avatar element events of CustomizedAvatarUseCase: an element to apply once its data is
 * downloaded, and an element previewed on the render.
 */
interface EffectEmitter {
    fun applyElement(item: ElementItem)
    fun updateElement(item: ElementItem)
}

package us.zoom.common.render

/**
 * State of a render unit's native renderer: Ready once created, Running while it draws, Released
 * after its resources are freed.
 */
enum class RenderStatus {
    Ready,
    Running,
    Released
}

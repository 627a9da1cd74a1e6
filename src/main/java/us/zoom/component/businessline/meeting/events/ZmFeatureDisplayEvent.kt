/*
 * Describes feature display changes as a sealed set of six event types, each carrying one of three
 * Action values; subclass and action are set independently, so handlers must read both.
 */
package us.zoom.component.businessline.meeting.events

sealed class ZmFeatureDisplayEvent {
    abstract val action: Action

    class Show(override val action: Action) : ZmFeatureDisplayEvent()

    class Hide(override val action: Action) : ZmFeatureDisplayEvent()

    class Toggle(override val action: Action) : ZmFeatureDisplayEvent()

    class Reset(override val action: Action) : ZmFeatureDisplayEvent()

    class Refresh(override val action: Action) : ZmFeatureDisplayEvent()

    class Dismiss(override val action: Action) : ZmFeatureDisplayEvent()

    enum class Action {
        SHOW,
        HIDE,
        TOGGLE
    }
}

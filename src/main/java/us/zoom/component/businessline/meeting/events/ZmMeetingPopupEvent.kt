package us.zoom.component.businessline.meeting.events

/**
 * A sealed class representing events related to meeting popups.
 *
 * Each event type carries the action to take on the popup.
 */
sealed class ZmMeetingPopupEvent {
    /**
     * The subclass does not fix this value: a PopupShowEvent may carry DISMISS, so receivers must
     * choose whether to branch on type or on action.
     */
    abstract val action: Action

    /**
     * Enum representing the possible actions that can be taken on a popup.
     */
    enum class Action {
        SHOW, DISMISS
    }

    /**
     * @property action The action to take on the popup.
     */
    class PopupShowEvent(override val action: Action) : ZmMeetingPopupEvent()

    /**
     * @property action The action to take on the popup.
     */
    class PopupDismissEvent(override val action: Action) : ZmMeetingPopupEvent()

    /**
     * @property action The action to take on the popup.
     */
    class PopupRefreshEvent(override val action: Action) : ZmMeetingPopupEvent()

    /**
     * @property action The action to take on the popup.
     */
    class PopupUpdateEvent(override val action: Action) : ZmMeetingPopupEvent()
}

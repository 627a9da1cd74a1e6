package us.zoom.zmsg.fragment;

/**
 * Host of a chat input fragment: told when a message starts sending, was sent or failed, and when the
 * input shows a panel or popup. All callbacks are optional.
 */
public interface ChatFragmentHost {

    /** Whether sending is blocked for now; the input then does not send. */
    default boolean isSendBlocked() {
        return false;
    }

    default void onSendStart() {
    }

    default void onMessageSent(String sessionId, String messageId) {
    }

    /** A reply was sent in the thread threadId. */
    default void onCommentSent(String sessionId, String threadId, String commentId) {
    }

    default void onSendFailed(String sessionId, String messageId) {
    }

    default void onPopupShown(String sessionId, int popupType) {
    }

    default void onInputPanelShown() {
    }

    /** The input has been idle since the last edit. */
    default void onComposeIdle() {
    }

    /** The member jid was added to (true) or removed from (false) the channel of the input. */
    default void onMemberStateChanged(String jid, boolean added) {
    }

    /** The input's view has been created. */
    default void onInputViewCreated() {
    }

    /** A scheduled message being composed was cancelled; the ids are empty when none is known. */
    default void onScheduleCanceled(String sessionId, String scheduleId) {
    }
}

/*
 * Sends or cancels emoji feedback and sends emoji reactions. Received ones reach the
 * IEmojiReactionControllerEvent given to setEvent.
 */
package us.zoom.sdk;

public interface IEmojiReactionController {
    MobileRTCSDKError cancelEmojiFeedback();
    boolean isEmojiReactionEnabled();
    MobileRTCSDKError sendEmojiFeedback(MobileRTCEmojiFeedbackType type);
    MobileRTCSDKError sendEmojiReaction(SDKEmojiReactionType type);
    void setEvent(IEmojiReactionControllerEvent e);
}

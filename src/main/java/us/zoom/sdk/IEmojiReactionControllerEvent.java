/*
 * Reports emoji reactions and feedback together with the sender's user ID. In webinars a reaction
 * arrives with only its type and no user ID.
 */
package us.zoom.sdk;

import us.zoom.core.interfaces.ZmMarker;

public interface IEmojiReactionControllerEvent extends ZmMarker {
    void onEmojiFeedbackCanceled(long userId);
    void onEmojiFeedbackReceived(long userId, MobileRTCEmojiFeedbackType type);
    void onEmojiReactionReceived(long userId, SDKEmojiReactionType type);
    void onEmojiReactionReceivedInWebinar(SDKEmojiReactionType type);
}

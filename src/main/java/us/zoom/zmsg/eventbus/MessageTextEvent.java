/*
 * Carries the language pair, session and message id of a new translation request as public fields
 * that are set once in the constructor.
 */
package us.zoom.zmsg.eventbus;

/** Posted to request the translation of a message again. */
public class MessageTextEvent {
    public final String sourceLanguage;
    public final String targetLanguage;
    public final String sessionId;
    public final String messageId;

    public MessageTextEvent(String sourceLanguage, String targetLanguage, String sessionId, String messageId) {
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
        this.sessionId = sessionId;
        this.messageId = messageId;
    }
}

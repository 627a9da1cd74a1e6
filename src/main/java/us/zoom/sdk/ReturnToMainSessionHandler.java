/*
 * Prompt handler that either returns to the main session or ignores the prompt.
 */
package us.zoom.sdk;

public interface ReturnToMainSessionHandler {
    void ignore();
    boolean returnToMainSession();
}

/*
 * Receives each message that the bridge lets through, as a JSON string.
 */
package us.zoom.component.features.webwhiteboard.web;

public interface WebWbMessageListener {

    void onMessage(String jsonString);
}

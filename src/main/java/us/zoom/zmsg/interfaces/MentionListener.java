/*
 * Four callbacks, each handed the text string the event concerns.
 */
package us.zoom.zmsg.interfaces;

public interface MentionListener {
    public void onTextAdded(String text);

    public void onTextRemoved(String text);

    public void onTextSelected(String text);

    public void onTextCleared(String text);
}

package us.zoom.zmsg.eventbus;

/** Posted when a link in a message is clicked; the first subscriber that opens it marks it handled. */
public class UrlClickEvent {
    public final String url;
    public final String linkText;
    public boolean handled;

    public UrlClickEvent(String url, String linkText) {
        this.url = url;
        this.linkText = linkText;
    }
}

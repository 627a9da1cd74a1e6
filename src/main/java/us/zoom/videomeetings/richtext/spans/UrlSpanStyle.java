package us.zoom.videomeetings.richtext.spans;

/** A span that links to an url. */
public interface UrlSpanStyle {
    String getUrl();
}

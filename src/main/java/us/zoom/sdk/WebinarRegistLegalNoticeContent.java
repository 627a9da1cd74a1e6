/*
 * Final fields for a webinar registration legal notice: a description, a prompt, and a URL with
 * its caption, all set once in the constructor.
 */
package us.zoom.sdk;

public class WebinarRegistLegalNoticeContent {
    public final String description;
    public final String prompt;
    public final String url;
    public final String urlCaption;

    public WebinarRegistLegalNoticeContent(String description, String prompt, String url, String urlCaption) {
        this.description = description;
        this.prompt = prompt;
        this.url = url;
        this.urlCaption = urlCaption;
    }
}

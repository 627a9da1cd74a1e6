/*
 * Carries a document link's url and icon. Through the SpanTextAppender callbacks it writes an
 * opening and a closing docLink tag around the text it covers.
 */
package us.zoom.videomeetings.richtext.spans;

import us.zoom.libtools.span.SpanTextAppender;

public class DocLinkSpan extends StyleValueSpan implements SpanTextAppender {
    public static final String TAG_NAME = "docLink";
    public static final String ATTR_URL = "url";
    public static final String ATTR_ICON = "icon";

    private final String url;
    private final String icon;

    public DocLinkSpan(String url, String icon) {
        // Style 0 is Typeface.NORMAL, so the inherited typeface handling adds no bold or italic.
        // The inherited equals compares only class and style, leaving url and icon out.
        super(0);
        this.url = url;
        this.icon = icon;
    }

    @Override
    public void appendStart(StringBuilder sb) {
        // Produces, for example, <docLink url="a" icon="b"> when url is a and icon is b.
        sb.append(String.format("<%s %s=\"%s\" %s=\"%s\">", TAG_NAME, ATTR_URL, url, ATTR_ICON, icon));
    }

    @Override
    public void appendEnd(StringBuilder sb) {
        sb.append(String.format("</%s>", TAG_NAME));
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }
}

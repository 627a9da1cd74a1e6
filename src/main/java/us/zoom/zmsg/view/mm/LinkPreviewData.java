package us.zoom.zmsg.view.mm;

/** The link card a click on a link preview refers to. */
public class LinkPreviewData {
    private final LinkData linkData;

    public LinkPreviewData(LinkData linkData) {
        this.linkData = linkData;
    }

    public LinkData getLinkData() {
        return linkData;
    }
}

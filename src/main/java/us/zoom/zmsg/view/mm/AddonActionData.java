package us.zoom.zmsg.view.mm;

import java.util.List;

/** Action data of an add-on of a message card: the more button (its entries), the label (its link) or an add-on action (its text). */
public class AddonActionData implements MessageItemAction2 {
    private final String sessionId;
    private final List<MMAddonMessage.AddonEntry> addonEntries;
    private final MMAddonMessage.AddonLink addonLink;
    private final String addonText;

    public AddonActionData(String sessionId, List<MMAddonMessage.AddonEntry> addonEntries,
            MMAddonMessage.AddonLink addonLink, String addonText) {
        this.sessionId = sessionId;
        this.addonEntries = addonEntries;
        this.addonLink = addonLink;
        this.addonText = addonText;
    }

    public String getSessionId() {
        return sessionId;
    }

    public List<MMAddonMessage.AddonEntry> getAddonEntries() {
        return addonEntries;
    }

    public MMAddonMessage.AddonLink getAddonLink() {
        return addonLink;
    }

    public String getAddonText() {
        return addonText;
    }
}

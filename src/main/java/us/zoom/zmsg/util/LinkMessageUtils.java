package us.zoom.zmsg.util;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.view.mm.LinkData;
import us.zoom.zmsg.view.mm.MessageItem;

/** Link previews of a message. */
public class LinkMessageUtils {

    /**
     * The urls of the item's link previews, in order and without repeats: the keys under which a
     * finished preview load (onPreviewLoaded) finds the message again.
     */
    public static List<String> collectLinkIds(MessageItem item, MessengerInstance messengerInstance) {
        List<String> linkIds = new ArrayList<>();
        if (item == null || item.linkDataList == null) {
            return linkIds;
        }
        for (LinkData linkData : item.linkDataList) {
            if (linkData == null) {
                continue;
            }
            String url = linkData.getLinkUrl();
            if (!StringUtils.isEmptyOrNull(url) && !linkIds.contains(url)) {
                linkIds.add(url);
            }
        }
        return linkIds;
    }
}

/*
 * Pairs a chat list item with a share action so the pairs can be sorted in chat list order.
 * sortShareActions sorts the given list in place, comparing only the items with a
 * ChatListItemComparator built for the display locale.
 */
package us.zoom.zimmsg.view.mm.contentfile;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.LocaleRegionUtils;
import us.zoom.zmsg.model.MMZoomShareAction;
import us.zoom.zmsg.model.ChatListItemComparator;
import us.zoom.zmsg.view.mm.ChatListItem;

public class ShareActionSorter {
    final ChatListItem item;
    final MMZoomShareAction shareAction;

    public ShareActionSorter(ChatListItem item2, MMZoomShareAction shareAction2) {
        this.item = item2;
        this.shareAction = shareAction2;
    }

    /**
     * A new comparator is made per call, so the display locale is read each time a sort runs.
     * Lists the utility reports as empty are not touched.
     */
    public static void sortShareActions(List<ShareActionSorter> shareActionSorters) {
        if (!CollectionUtils.isEmpty((Collection) shareActionSorters)) {
            Collections.sort(shareActionSorters, new ShareActionComparator());
        }
    }

    private static class ShareActionComparator implements Comparator<ShareActionSorter> {
        private final ChatListItemComparator order = new ChatListItemComparator(LocaleRegionUtils.getDisplayLocale());

        @Override
        public int compare(ShareActionSorter item1, ShareActionSorter item2) {
            // The same reference, including two nulls, compares equal, and a null pair sorts
            // before any non-null pair.
            if (item1 == item2) {
                return 0;
            }
            if (item1 == null) {
                return -1;
            }
            if (item2 == null) {
                return 1;
            }
            // The share action plays no part in ordering, and Collections.sort is stable, so pairs
            // with equal items keep their input order.
            return this.order.compare(item1.item, item2.item);
        }
    }
}

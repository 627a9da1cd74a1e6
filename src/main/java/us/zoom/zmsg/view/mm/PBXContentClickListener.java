package us.zoom.zmsg.view.mm;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;

/**
 * Orders the mention candidates of the slash-command popups by sort key (the screen name when there is none) in the
 * given locale's collation, ignoring case and accents, as the tree's other buddy comparators do.
 */
public class PBXContentClickListener implements Comparator<ZmBuddyMetaInfo> {
    private final Collator collator;

    public PBXContentClickListener(Locale locale) {
        collator = Collator.getInstance(locale);
        collator.setStrength(Collator.PRIMARY);
    }

    private static String keyOf(ZmBuddyMetaInfo info) {
        String key = info.getSortKey();
        if (StringUtils.isEmptyOrNull(key)) {
            key = info.getScreenName();
        }
        return key == null ? "" : key;
    }

    @Override
    public int compare(ZmBuddyMetaInfo a, ZmBuddyMetaInfo b) {
        if (a == b) {
            return 0;
        }
        return collator.compare(keyOf(a), keyOf(b));
    }
}

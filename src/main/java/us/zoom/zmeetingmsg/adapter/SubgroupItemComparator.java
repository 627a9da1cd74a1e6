package us.zoom.zmeetingmsg.adapter;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders the sub-chat group list: the main group first, then by sort key in the given locale's collation.
 */
public class SubgroupItemComparator implements Comparator<SubgroupItem> {
    private final Collator collator;

    public SubgroupItemComparator(Locale locale) {
        collator = Collator.getInstance(locale);
        collator.setStrength(Collator.PRIMARY);
    }

    @Override
    public int compare(SubgroupItem a, SubgroupItem b) {
        if (a.isMainGroup() != b.isMainGroup()) return a.isMainGroup() ? -1 : 1;
        String ka = a.getSortKey() == null ? "" : a.getSortKey();
        String kb = b.getSortKey() == null ? "" : b.getSortKey();
        return collator.compare(ka, kb);
    }
}

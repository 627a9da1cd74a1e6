/*
 * Orders buddy list items in tiers before any name comparison: active before deactivated, ordinary
 * before audit robots, then non-robots before other robots. Ties inside a tier are broken by a
 * locale collator on each item's sort key, or on its email when the key is empty.
 */
package us.zoom.zmsg.util;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.view.mm.MMBuddyItem;

public class BuddyItemComparator
  implements Comparator<MMBuddyItem>
{
  private final Collator collator;
  
  public BuddyItemComparator(Locale locale)
  {
    this.collator = Collator.getInstance(locale);
    // Strength 0 is Collator.PRIMARY, so case and accent differences are ignored and "anna" equals
    // "Ánna".
    this.collator.setStrength(0);
  }
  
  private String getSortKeyOrEmail(MMBuddyItem item)
  {
    String sortKey = item.getSortKey();
    if (StringUtils.isEmptyOrNull(sortKey))
    {
      sortKey = item.getEmail();
      if (sortKey == null) {
        // An item with neither sort key nor email compares as "", which sorts ahead of any named
        // item.
        sortKey = "";
      }
    }
    return sortKey;
  }
  
  @Override
  public int compare(MMBuddyItem first, MMBuddyItem second)
  {
    if (first == second) {
      return 0;
    }
    if ((first.isDeactivated()) && (!second.isDeactivated())) {
      return 1;
    }
    if ((!first.isDeactivated()) && (second.isDeactivated())) {
      return -1;
    }
    if ((first.isAuditRobot()) && (!second.isAuditRobot())) {
      return 1;
    }
    if ((!first.isAuditRobot()) && (second.isAuditRobot())) {
      return -1;
    }
    if ((first.isRobot()) && (!second.isRobot())) {
      return 1;
    }
    if ((!first.isRobot()) && (second.isRobot())) {
      return -1;
    }
    String firstKey = getSortKeyOrEmail(first);
    String secondKey = getSortKeyOrEmail(second);
    return this.collator.compare(firstKey, secondKey);
  }
}

/*
 * Item type 6 entry with a read-only weight; the inherited equality and hash ignore the weight and
 * compare only class, type and key.
 */
package us.zoom.feature.qa.entitys;

import androidx.annotation.Nullable;

import us.zoom.feature.qa.QaAuthor;

public class QaCountItem extends QaItem {
  private int weight;

  public QaCountItem(@Nullable String key, @Nullable QaAuthor payload, int weight) {
    super(key, payload);
    this.itemType = 6;
    this.weight = weight;
  }

  public int getWeight() {
    return weight;
  }
}

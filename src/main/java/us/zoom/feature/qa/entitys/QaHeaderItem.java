/*
 * An entry with no data beyond key and payload, tagged as item type 5.
 */
package us.zoom.feature.qa.entitys;

import androidx.annotation.Nullable;

import us.zoom.feature.qa.QaAuthor;

public class QaHeaderItem extends QaItem {
  public QaHeaderItem(@Nullable String key, @Nullable QaAuthor payload) {
    super(key, payload);
    this.itemType = 5;
  }
}

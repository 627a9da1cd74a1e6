/*
 * An entry with no data beyond key and payload, tagged as item type 7.
 */
package us.zoom.feature.qa.entitys;

import androidx.annotation.Nullable;

import us.zoom.feature.qa.QaAuthor;

public class QaNoteItem extends QaItem {
  public QaNoteItem(@Nullable String key, @Nullable QaAuthor payload) {
    super(key, payload);
    this.itemType = 7;
  }
}

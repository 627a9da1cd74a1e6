/*
 * A section entry that holds only key and payload, tagged as item type 2.
 */
package us.zoom.feature.qa.entitys;

import androidx.annotation.Nullable;

import us.zoom.feature.qa.QaAuthor;

public class QaSectionItem extends QaItem {
  public QaSectionItem(@Nullable String key,
      @Nullable QaAuthor payload) {
    super(key, payload);
    this.itemType = 2;
  }
}

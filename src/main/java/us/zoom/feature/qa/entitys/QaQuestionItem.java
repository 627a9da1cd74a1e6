/*
 * A question entry that holds only key and payload, tagged as item type 1.
 */
package us.zoom.feature.qa.entitys;

import androidx.annotation.Nullable;

import us.zoom.feature.qa.QaAuthor;

public class QaQuestionItem extends QaItem {

  public QaQuestionItem(@Nullable String key,
      @Nullable QaAuthor payload) {
    super(key, payload);
    this.itemType = 1;
  }
}

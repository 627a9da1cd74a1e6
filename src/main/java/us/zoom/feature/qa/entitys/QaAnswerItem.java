/*
 * An answer list entry that adds a mutable count to the inherited key and payload and tags itself
 * as item type 3; unlike the base item, its equality and hash also include the count.
 */
package us.zoom.feature.qa.entitys;

import androidx.annotation.Nullable;

import us.zoom.feature.qa.QaAuthor;

public class QaAnswerItem extends QaItem {
  private int count;

  public QaAnswerItem(
      @Nullable String key,
      @Nullable QaAuthor payload,
      int count) {
    super(key, payload);
    this.itemType = 3;
    this.count = count;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public int getCount() {
    return count;
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }

    QaAnswerItem that = (QaAnswerItem) o;

    // The superclass has already matched class, item type and key, so two entries that differ only
    // in count are unequal.
    return count == that.count;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + count;
    return result;
  }
}

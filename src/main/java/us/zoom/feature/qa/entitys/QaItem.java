/*
 * Base list entry that pairs a nullable string key with a nullable author payload and an integer
 * type code. Each subclass constructor sets the code, and getItemType reports it. Equality and
 * hashing use only the class, the type code and the key, so the payload never affects them.
 */
package us.zoom.feature.qa.entitys;

import androidx.annotation.Nullable;

import us.zoom.feature.qa.QaAuthor;
import us.zoom.uicommon.widget.recyclerview.MultiItemEntity;

public abstract class QaItem implements MultiItemEntity {
  @Nullable
  private QaAuthor payload;
  @Nullable
  private String key;

  /**
   * Stays 0 until a subclass constructor assigns it.
   */
  protected int itemType;

  public QaItem(@Nullable String key, @Nullable QaAuthor payload) {
    this.key = key;
    this.payload = payload;
  }

  @Nullable
  public QaAuthor getPayload() {
    return payload;
  }

  @Nullable
  public String getKey() {
    return key;
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    QaItem qaItem = (QaItem) o;

    if (itemType != qaItem.itemType) {
      return false;
    }
    return key != null ? key.equals(qaItem.key) : qaItem.key == null;
  }

  @Override
  public int getItemType() {
    return itemType;
  }

  @Override
  public int hashCode() {
    // A null key hashes as 0, so a null-key entry of type 3 hashes to 31*0+3 = 3.
    int result = key != null ? key.hashCode() : 0;
    result = 31 * result + (int) itemType;
    return result;
  }
}

/*
 * Item type 4 entry holding a flagged state and a level, both fixed at construction; the inherited
 * equality and hash ignore both fields.
 */
package us.zoom.feature.qa.entitys;

import androidx.annotation.Nullable;

import us.zoom.feature.qa.QaAuthor;

public class QaFlagItem extends QaItem {
  private int level;
  private boolean flagged;

  public QaFlagItem(@Nullable String key, @Nullable QaAuthor payload, boolean flagged, int level) {
    super(key, payload);
    itemType = 4;
    this.flagged = flagged;
    this.level = level;
  }

  public int getLevel() {
    return level;
  }

  public boolean isFlagged() {
    return flagged;
  }
}

/*
 * Base for emoji handlers that combines the shared standard-emoji parse handler with a
 * custom-emoji repository supplied by subclasses. Lookups and searches check the standard set
 * first and include custom emojis only when isCustomEnabled() is true. pendingIds tracks the file
 * ids of CustomEmojiSpans whose emoji the custom catalog does not yet hold. Style, reset and
 * release delegate to the EmojiManager singleton. startDownload installs the current version and
 * then calls the subclass load().
 */
package com.belrozo.videobox.emoji;

import android.text.Spanned;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import us.zoom.core.data.emoji.EmojiCatalog;
import us.zoom.core.data.emoji.EmojiData;
import us.zoom.core.data.emoji.EmojiDataComparator;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.emoji.EmojiDataSource;
import us.zoom.core.interfaces.emoji.EmojiHistoryStore;
import us.zoom.core.interfaces.emoji.EmojiInputController;
import us.zoom.core.interfaces.emoji.EmojiRepository;
import us.zoom.libtools.model.PendingIdSet;
import us.zoom.libtools.utils.StringUtils;

public abstract class BaseEmojiHandler {

  public static final int INVALID = -1;
  public static final int DEFAULT_SIZE = 100;
  /** The most custom emojis one message may hold. */
  public static final int MAX_CUSTOM_EMOJI_COUNT = 10;
  /**
   * Emoji history store passed in at construction and returned by getCallback.
   */
  protected final EmojiHistoryStore callback;
  protected final EmojiParseHandler parseHandler = EmojiParseHandler.getInstance();

  /**
   * May be null, in which case installEmoji logs but installs nothing.
   */
  protected EmojiInputController installer;
  @Nullable
  protected EmojiDataSource emojiProvider;
  @Nullable
  protected EmojiRepository emojiSource;
  /** The custom emoji ids of texts that the custom catalog does not hold yet. */
  protected final PendingIdSet pendingIds = new PendingIdSet(new PendingIdSet.IdSource() {
    @NonNull
    @Override
    public List<String> findIds(@NonNull CharSequence text) {
      // Collects the non-empty file ids of every CustomEmojiSpan in the text. Non-Spanned text
      // yields an empty list, and repeated ids are kept.
      List<String> ids = new ArrayList<>();
      if (text instanceof Spanned) {
        for (CustomEmojiSpan span : ((Spanned) text).getSpans(0, text.length(), CustomEmojiSpan.class)) {
          if (!StringUtils.isEmptyOrNull(span.getFileId())) {
            ids.add(span.getFileId());
          }
        }
      }
      return ids;
    }

    @Override
    public boolean isKnown(@NonNull String id) {
      // Linear scan over the custom catalog's codes. While custom emojis are disabled, no id is
      // known.
      if (!isCustomEnabled()) {
        return false;
      }
      for (EmojiData emoji : getCustomProvider().getCatalog().getEmojis()) {
        if (id.equals(emoji.getCode())) {
          return true;
        }
      }
      return false;
    }
  });

  protected BaseEmojiHandler(EmojiHistoryStore callback) {
    this.callback = callback;
  }


  public void setEmojiStyle(int style) {
    EmojiManager.getInstance().setEmojiStyle(style);
  }


  /**
   * Non-empty content is handed to the installer; null or empty content resets the EmojiManager
   * instead.
   */
  public void installEmoji(String content) {
    if (!StringUtils.isEmptyOrNull(content)) {
      Logger2.debug(getLogTag(), "installEmoji versionInfo=%s", content);
      if (installer != null) {
        installer.install(content);
      }
    } else {
      Logger2.debug(getLogTag(), "installEmoji versionInfo is null");
      resetEmoji();
    }
  }

  /**
   * Gathers standard matches, plus custom matches when enabled, into one list.
   */
  @NonNull
  public List<EmojiData> searchEmoji(String query) {
    List<EmojiData> emoji = new LinkedList<>();
    List<EmojiData> standardEmoji = getParseHandler().search(query);
    if (standardEmoji != null) {
      emoji.addAll(standardEmoji);
    }

    if (isCustomEnabled()) {
      List<EmojiData> customEmojis = getCustomProvider().findEmojis(query);
      emoji.addAll(customEmojis);
    }

    // Sorting is skipped for zero or one result. The sorted list is copied into an ArrayList
    // before it is returned.
    if (emoji.size() > 1) {
      Collections.sort(emoji, new EmojiDataComparator());
    }

    return new ArrayList<>(emoji);
  }

  @Nullable
  public EmojiDataSource getEmojiProvider() {
    return emojiProvider;
  }

  /**
   * @return EmojiParseHandler instance
   */
  @NonNull
  public EmojiParseHandler getParseHandler() {
    return parseHandler;
  }

  @Nullable
  public EmojiHistoryStore getCallback() {
    return callback;
  }

  public void resetEmoji() {
    EmojiManager.getInstance().reset();
  }

  public void releaseEmoji() {
    EmojiManager.getInstance().release();
  }

  @Nullable
  public EmojiData findEmoji(String input) {
    // A standard emoji wins. The custom repository is asked by name only on a miss while custom is
    // enabled; otherwise null is returned.
    EmojiData emoji = getParseHandler().getEmoji(input);
    if (emoji != null) {
      return emoji;
    }
    if (isCustomEnabled()) {
      emoji = getCustomProvider().getEmojiByName(input);
    }
    return emoji;
  }

  @NonNull
  public PendingIdSet getPendingIds() {
    return pendingIds;
  }

  /** The custom emoji cap, and whether the standard emoji data is loaded so that every emoji can be drawn. */
  @NonNull
  public EmojiConfig getEmojiConfig() {
    return new EmojiConfig(MAX_CUSTOM_EMOJI_COUNT, getParseHandler().isLoaded());
  }

  /** Fetches the emoji data again: the installer installs the current version, then the handler loads it. */
  public void startDownload() {
    Logger2.debug(getLogTag(), "startDownload version=%s", getVersion());
    installEmoji(getVersion());
    load();
  }

  @NonNull
  protected abstract String getLogTag();

  protected abstract boolean isCustomEnabled();

  public abstract int getCount();

  public abstract void initialize();

  public abstract void load();

  @NonNull
  public abstract EmojiRepository getCustomProvider();

  @NonNull
  public abstract List<EmojiCatalog> getCategories();

  @NonNull
  public abstract String getVersion();

}

/*
 * Holds the custom emoji category in memory as one lazily created EmojiCatalog. setEmojis replaces
 * its contents and runs every registered load listener. Search matches names by substring, and
 * name lookup is delegated to RecentEmojiHelper once the catalog exists. A static LRU cache
 * records url marks shared by all instances.
 */
package com.belrozo.videobox.emoji;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LruCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import us.zoom.core.data.emoji.EmojiCatalog;
import us.zoom.core.data.emoji.EmojiData;
import us.zoom.core.interfaces.emoji.EmojiRepository;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;

public class CustomEmojiHandler implements EmojiRepository {

  public static final String TAG = "CustomEmojiHandler";
    public static final String LOCAL_FLAG_OFF = "0";
    public static final String LOCAL_FLAG_ON = "1";
    private EmojiCatalog customCategory;
    /**
     * Sentinel value for the mark cache; isMarked compares against it by identity.
     */
    private static final Object MARK_VALUE = new Object();
    /**
     * Keeps at most 50 urls. Once full, the least recently used mark is evicted, so isMarked can
     * turn false again.
     */
    private static final LruCache<String, Object> MARK_CACHE = new LruCache<>(50);
  private final List<Runnable> listeners = new ArrayList<>();

  /**
   * Creates the catalog only once; later calls leave an existing catalog untouched.
   */
  private void ensureCustomCategory() {
    if (customCategory == null) {
      customCategory = new EmojiCatalog();
      Context context = ZmBaseApplication.getAppContext();
      if (context == null) {
        return;
      }
      customCategory.setCategory(EmojiParseHandler.SpecialCategory.CustomEmoji.name());
      customCategory.setIconRes(R.drawable.zm_mm_emoji_custom);

      String catName =  context.getResources().getString(R.string.zm_custom_emoji_506846);
      String catDesc =  context.getResources().getString(R.string.zm_custom_emoji_506846);

      customCategory.setName(catName);
      customCategory.setDescription(catDesc);
    }
  }

  @NonNull
  @Override
  public EmojiCatalog getCatalog() {
    // Same lazy creation as ensureCustomCategory, but with no app context the name and description
    // become empty strings.
    if (customCategory == null) {
      customCategory = new EmojiCatalog();

      customCategory.setCategory(EmojiParseHandler.SpecialCategory.CustomEmoji.name());
      customCategory.setIconRes(R.drawable.zm_mm_emoji_custom);

      Context context = ZmBaseApplication.getAppContext();
      String catName =  context != null ?  context.getResources().getString(R.string.zm_custom_emoji_506846) : "";
      String catDesc =  context != null ?  context.getResources().getString(R.string.zm_custom_emoji_506846) : "";

      customCategory.setName(catName);
      customCategory.setDescription(catDesc);
    }

    return customCategory;
  }

  @Override
  public void init() {
  }

  protected void notifyListeners() {
    for (Runnable listener : listeners) {
      listener.run();
    }
  }

  /**
   * Clears and refills the catalog's own list in place, so holders of that list see the new
   * contents. Listeners run even when the new list is empty.
   */
  @Override
  public void setEmojis(List<EmojiData> emojis) {
    ensureCustomCategory();

    EmojiCatalog catalog = customCategory;
    if (catalog != null) {
      List<EmojiData> customEmojis = catalog.getEmojis();
      customEmojis.clear();
      customEmojis.addAll(emojis);
    }
    notifyListeners();
  }

  @Override
  public List<EmojiData> findEmojis(@NonNull String query) {
    // Case-sensitive substring match on names; for example "cat" matches "happy_cat" but not
    // "Cat". Emojis without a name are skipped. Before the catalog exists, the result is an empty
    // list.
    if (customCategory != null && query != null) {
      List<EmojiData> customEmojis = new LinkedList<>();
      List<EmojiData> emojis       = customCategory.getEmojis();
      for (EmojiData customEmoji : emojis) {
        String name = customEmoji.getName();
        if (!StringUtils.isEmptyOrNull(name) && name.contains(query)) {
          customEmojis.add(customEmoji);
        }
      }
      return customEmojis;
    }

    return Collections.emptyList();
  }

  @Nullable
  @Override
  public EmojiData getEmojiByName(@NonNull String query) {
    // Null until the catalog has been created by getCatalog or setEmojis.
    if (customCategory != null && query != null) {
      return RecentEmojiHelper.toCustomEmoji(query);
    }
    return null;
  }

  @Override
  public int getEmojiCount() {
    return 20;
  }

  @Override
  public void addLoadListener(Runnable listener) {
    // A listener equal to one already registered is not added twice.
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  @Override
  public void removeLoadListener(Runnable listener) {
    listeners.remove(listener);
  }

  public static boolean isMarked(@Nullable String url) {
    // A null url is never marked.
    return url != null && (MARK_CACHE.get(url) == MARK_VALUE);
  }

  public static void mark(@NonNull String url) {
    MARK_CACHE.put(url, MARK_VALUE);
  }
}

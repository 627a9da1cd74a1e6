/*
 * Keeps the ordered list of recently used emoji keys and the catalog category that displays them,
 * leaving storage, filtering and lookup to subclasses. setRecent, removeRecent and clearRecent
 * each edit the in-memory list from getRecentList, save it through saveRecentList and rebuild the
 * category with refreshRecentCategory. loadRecent reads the saved JSON on a background task and
 * hands it to a main-thread handler, which replaces the list and rebuilds the category. A key
 * missing from the emoji cache can still appear as a custom emoji when it has the name:code form
 * and custom emojis are enabled.
 */
package com.belrozo.videobox.emoji;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import us.zoom.core.data.emoji.EmojiCatalog;
import us.zoom.core.data.emoji.EmojiData;
import us.zoom.core.interfaces.emoji.EmojiHistoryStore;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.core.TaskRunner;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;

/**
 * 最近使用的Emoji管理类
 */
public abstract class RecentEmojiHelper implements EmojiHistoryStore {

    /**
     * 最近使用的 emoji 最多维护数量
     */
    protected static final int MAX_RECENT_COUNT = 15;

    /**
     * Bound to the main looper, so the list replacement and category rebuild that follow
     * loadRecent run on the main thread; only String payloads are handled.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj instanceof String) {
                String value = (String) msg.obj;
                loadRecentFromJson(value);
            }
        }
    };

    private static final Pattern CUSTOM_EMOJI_PATTERN;

    static {
        // Both parts are runs of non-space characters, and the first is greedy, so "a:b:c" splits
        // into name "a:b" and code "c".
        CUSTOM_EMOJI_PATTERN = Pattern.compile("(\\S+):(\\S+)");
    }

    /**
     * 将 name:code 格式的 key 解析为自定义表情
     */
    public static EmojiData toCustomEmoji(String key) {

        Matcher matcher = null;
        // A null key makes matcher throw; the exception is caught and the method returns null.
        try {
            matcher = CUSTOM_EMOJI_PATTERN.matcher(key);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (matcher == null) {
            return null;
        }

        if (!matcher.find()) {
            return null;
        }

        if (matcher.groupCount() < 2) {
            return null;
        }

        // For the key "party:1a2b", the name and text are "party", the code is "1a2b" and the
        // shortcut is ":party:"; the full key is kept as the data's key.
        String emojiName = matcher.group(1);
        String emojiCode = matcher.group(2);
        EmojiData emojiData = new EmojiData();

        emojiData.setCategory(EmojiParseHandler.SpecialCategory.CustomEmoji.name());
        emojiData.setKey(key);
        emojiData.setName(emojiName);
        emojiData.setText(emojiName);
        String colonEmoji = ":" + emojiName + ":";
        emojiData.setShortcut(colonEmoji);

        emojiData.setCode(emojiCode);

        return emojiData;
    }

    /**
     * 加载最近使用表情列表
     *
     * @param jsonData 表情json
     */
    private void loadRecentFromJson(String jsonData) {
        // Gson fills a raw ArrayList from a JSON array. A null result leaves the current list as
        // it is, but the category is still rebuilt.
        List<String> recentList = new Gson().fromJson(jsonData, ArrayList.class);
        if (recentList != null) {
            List<String> list = getRecentList();
            list.clear();
            list.addAll(recentList);
        }
        refreshRecentCategory();
    }

    @Override
    public void setRecent(String emoji, boolean isReactionSkinTone) {
        if (TextUtils.isEmpty(emoji)) {
            return;
        }

        // Keys that cannot be resolved are neither added to the list nor saved.
        EmojiData emojiData = resolveRecentEmoji(emoji);

        if (emojiData == null) {
            return;
        }

        List<String> recentList = getRecentList();
        // Removing before inserting at 0 moves an existing key to the front instead of duplicating
        // it: [a, b, c] with b becomes [b, a, c].
        recentList.remove(emoji);
        recentList.add(0, emoji);
        // The list is trimmed to the first MAX_RECENT_COUNT entries and saved on every call.
        if (recentList.size() > MAX_RECENT_COUNT) {
            recentList.subList(MAX_RECENT_COUNT, recentList.size()).clear();
        }
        saveRecentList(recentList);

        refreshRecentCategory();
    }


    /**
     * 在后台读取缓存，再回到主线程加载
     */
    @Override
    public void loadRecent() {
        final String prefKey = getPrefKey();
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread. An empty or missing value sends no message, so the
                // in-memory list stays untouched.
                String recentData = PreferenceUtil.readStringValue(prefKey, null);
                if (StringUtils.isEmptyOrNull(recentData)) {
                    return;
                }
                Message message = mHandler.obtainMessage();
                message.obj = recentData;
                message.sendToTarget();
            }
        });
    }

    @Override
    public List<String> getRecent() {
        // Reads the saved JSON on the calling thread and returns a new list parsed from it, not
        // the in-memory list; returns null when nothing is stored.
        String recentData = PreferenceUtil.readStringValue(getPrefKey(), null);
        if (StringUtils.isEmptyOrNull(recentData)) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(recentData, ArrayList.class);
    }


    /**
     * 刷新最新使用的emoji分类
     */
    protected void refreshRecentCategory() {
        EmojiCatalog recentCategory = findRecentCategory();
        // When no category exists yet, one is built only if an application context is available
        // for its strings; otherwise the rebuild is skipped.
        if (recentCategory == null) {
            Context context = ZmBaseApplication.getContext();
            if (context == null) {
                return;
            }

            recentCategory = createRecentCategory();
            recentCategory.setCategoryName(EmojiParseHandler.SpecialCategory.Frequent.name());
            recentCategory.setIconRes(R.drawable.zm_mm_emoji_category_recent);
            recentCategory.setTitle(context.getResources().getString(R.string.zm_lbl_frequently_used_88133));
            recentCategory.setDescription(context.getResources().getString(R.string.zm_lbl_frequently_used_88133));
        }
        List<EmojiData> list = recentCategory.getEmojiList();
        list.clear();

        // 合并缓存列表
        List<String> recentList = getRecentList();
        // Keys are resolved again on each rebuild, so entries whose emoji is now unknown or
        // excluded are left out of the category while staying in the list.
        for (String key : recentList) {
            EmojiData emoji = resolveRecentEmoji(key);
            if (emoji != null) {
                list.add(emoji);
            }
        }
    }

    /**
     * 查询表情
     */
    protected EmojiData findEmojiInCache(String newKey) {
        return getEmojiHelper().findEmoji(newKey);
    }

    /**
     * 解析表情，如果是自定义格式表情，映射成自定义表情
     */
    private EmojiData resolveRecentEmoji(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        // The exclusion check below applies only to emojis found in the cache; keys mapped to
        // custom emojis skip it.
        EmojiData emojiData = findEmojiInCache(key);

        if (emojiData == null) {
            // 如果是自定义表情
            if (getEmojiHelper().isCustomEnabled()) {
                EmojiData customEmoji = toCustomEmoji(key);
                return customEmoji;
            }
            // 表情无法解析
            return null;
        }

        if (isEmojiExcluded(emojiData)) {
            return null;
        }
        return emojiData;
    }

    @Override
    public void addRecent(String emojiName) {
        setRecent(emojiName, false);
    }

    @Override
    public void clearRecent() {
        List<String> recentList = getRecentList();
        recentList.clear();
        saveRecentList(recentList);
        refreshRecentCategory();
    }

    @Override
    public EmojiCatalog getCatalog() {
        return findRecentCategory();
    }

    @Override
    public void removeRecent(String key) {
        if (key == null) {
            return;
        }

        List<String> recentList = getRecentList();
        Iterator<String> iterator = recentList.iterator();
        while (iterator.hasNext()) {
            String ins = iterator.next();
            // An entry is removed when key occurs anywhere in it, not only on an exact match: key
            // "cat" removes both "cat" and "cat:9f".
            if (ins != null && ins.lastIndexOf(key) >= 0) {
                iterator.remove();
            }
        }
        saveRecentList(recentList);
        refreshRecentCategory();
    }

    /**
     * 保存表情列表
     */
    protected abstract void saveRecentList(List<String> data);

    /**
     * 表情是否需要排除 true 不显示
     */
    protected abstract boolean isEmojiExcluded(EmojiData data);

    /**
     * 创建最近使用分类
     */
    protected abstract EmojiCatalog createRecentCategory();


    /**
     * 获取 emoji 帮助类
     */
    protected abstract BaseEmojiHandler getEmojiHelper();

    /**
     * 获取表情列表
     */
    protected abstract List<String> getRecentList();

    /**
     * 查询最近使用表情分类
     */
    protected abstract EmojiCatalog findRecentCategory();

    /**
     * 获取缓存key
     */
    protected abstract String getPrefKey();
}

/*
 * Keeps the team chat's recently used emoji list in memory and writes it to the preferences as
 * JSON under its own key. The base RecentEmojiHelper drives it through the protected hooks below.
 * Exclusion of disabled emojis is decided by the parse handler of the EmojiManager singleton, and
 * the recent catalog is created once and then reused.
 */
package us.zoom.zimmsg.emoji;

import com.belrozo.videobox.emoji.BaseEmojiHandler;
import com.belrozo.videobox.emoji.RecentEmojiHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.data.emoji.EmojiCatalog;
import us.zoom.core.data.emoji.EmojiData;
import us.zoom.libtools.storage.PreferenceUtil;

/** The team chat's recently used emojis, kept in the preferences under their own key. */
public class IMRecentEmojiHelper extends RecentEmojiHelper {

    private final List<String> recentList = new ArrayList<>();
    private EmojiCatalog recentCategory;

    @Override
    protected void saveRecentList(List<String> data) {
        // The copy is taken first because data may be recentList itself; clearing recentList
        // before copying would then empty both.
        List<String> copy = new ArrayList<>(data);
        recentList.clear();
        recentList.addAll(copy);
        PreferenceUtil.saveStringValue(getPrefKey(), new Gson().toJson(copy));
    }

    @Override
    protected boolean isEmojiExcluded(EmojiData data) {
        return getEmojiHelper().getParseHandler().isDisabled(data);
    }

    @Override
    protected EmojiCatalog createRecentCategory() {
        // Created on first use and reused after that; findRecentCategory returns null until this
        // has run once.
        if (recentCategory == null) {
            recentCategory = new EmojiCatalog();
        }
        return recentCategory;
    }

    @Override
    protected BaseEmojiHandler getEmojiHelper() {
        // Goes back to the EmojiManager singleton, which holds this helper as its callback.
        return EmojiManager.getInstance();
    }

    @Override
    protected List<String> getRecentList() {
        return recentList;
    }

    @Override
    protected EmojiCatalog findRecentCategory() {
        return recentCategory;
    }

    @Override
    protected String getPrefKey() {
        return "FREQUENTLY_USED_EMOJI_IM";
    }
}

/*
 * Keeps recent emoji codes and recent catalogs separately for each category. Each map is keyed by
 * the category ConfEmojiHelper holds at the moment of the call. Saving, reading and catalog
 * creation all resolve that category afresh, so switching the category through setCategoryInfo
 * redirects every later call. The preference key depends on the login type, and setRecent may also
 * broadcast the chosen emoji to other processes.
 */
package us.zoom.common.emoji;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.emoji.BaseEmojiHandler;
import com.belrozo.videobox.emoji.RecentEmojiHelper;
import com.belrozo.videobox.emoji.ZmIpcData;
import com.belrozo.videobox.emoji.ZmPtEmojiBroadCastReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import us.zoom.core.data.common.StringData;
import us.zoom.core.data.emoji.EmojiCatalog;
import us.zoom.core.data.emoji.EmojiData;

public class FrequentlyUsedEmojiHelper extends RecentEmojiHelper {

    /**
     * Recent catalogs, created on first use for each category. HashMap also accepts a null
     * category as a key.
     */
    private final HashMap<ConfEmojiDatabaseInfo.CategoryEnum, EmojiCatalog> emojiDataByCategory = new HashMap<>(8);
    private final HashMap<ConfEmojiDatabaseInfo.CategoryEnum, List<String>> frequentEmojisByCategory = new HashMap<>(8);

    @Nullable
    private EmojiCatalog getCurrentEmojiData() {
        ConfEmojiDatabaseInfo.CategoryEnum category = ConfEmojiHelper.getInstance().getCategory();
        return emojiDataByCategory.get(category);
    }

    @NonNull
    private List<String> getFrequentEmojiList() {
        ConfEmojiDatabaseInfo.CategoryEnum category = ConfEmojiHelper.getInstance().getCategory();
        List<String> emojis = frequentEmojisByCategory.get(category);
        if(emojis == null){
            emojis = new ArrayList<>();
            frequentEmojisByCategory.put(category, emojis);
        }
        return emojis;
    }

    @Override
    protected void saveRecentList(List<String> recentList) {
        ConfEmojiDatabaseInfo.CategoryEnum category = ConfEmojiHelper.getInstance().getCategory();
        // The copy keeps later changes to the caller's list out of the stored one, and it replaces
        // any earlier list for this category.
        ArrayList<String> frequentEmojiCodes = new ArrayList<>(recentList);
        this.frequentEmojisByCategory.put(category, frequentEmojiCodes);
    }

    @Override
    protected EmojiCatalog createRecentCategory() {
        // An existing catalog for the category is reused. A new one is registered only when none
        // exists, so findRecentCategory returns it afterwards.
        EmojiCatalog catalog = getCurrentEmojiData();
        if(catalog == null){
            ConfEmojiDatabaseInfo.CategoryEnum category = ConfEmojiHelper.getInstance().getCategory();
            catalog = new EmojiCatalog();
            emojiDataByCategory.put(category, catalog);
        }
        return catalog;
    }

    @Override
    protected BaseEmojiHandler getEmojiHelper() {
        return ConfEmojiHelper.getInstance();
    }

    @Override
    protected List<String> getRecentList() {
        return getFrequentEmojiList();
    }

    @Override
    protected EmojiCatalog findRecentCategory() {
        return getCurrentEmojiData();
    }

    @Override
    protected String getPrefKey() {
        // Login type 102 uses its own preference key, so its recent list is saved apart from the
        // others.
        if (ConfInstMgr.getInstance().getDefaultConfInst().getPTLoginType() == 102) {
            return "FREQUENTLY_USED_EMOJI_CONF";
        }

        return "FREQUENTLY_USED_EMOJI";
    }

    @Override
    protected boolean isEmojiExcluded(EmojiData ed) {
        return ConfEmojiHelper.getInstance().getParseHandler().isDisabled(ed);
    }

    @Override
    public void setRecent(String s, boolean isNotBroadcast) {
        // The same computed flag goes to super and controls the broadcast. With the database flag
        // off and the argument true, both get true and the code is broadcast as IPC type 2. With
        // the database flag on, super gets false and nothing is sent.
        boolean needBroadcast = !ConfEmojiHelper.getInstance().isDatabaseFlag() && isNotBroadcast;
        super.setRecent(s, needBroadcast);
        if(needBroadcast){
            ZmIpcData data = new ZmIpcData(2, new StringData(s));
            ZmPtEmojiBroadCastReceiver.broadcast(data);
        }
    }
}

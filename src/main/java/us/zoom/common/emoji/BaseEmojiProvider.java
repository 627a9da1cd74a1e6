/*
 * Supplies a fixed list of emoji codes and builds one animated category from the emoji data found
 * for them. init fills the code list and refresh rebuilds the category from it. Codes are resolved
 * through the ConfEmojiHelper singleton's parse handler. If refresh runs before init, the code
 * list is empty, so no category is built and getCurrentCatalog stays null.
 */
package us.zoom.common.emoji;

import android.content.Context;

import com.belrozo.videobox.emoji.EmojiParseHandler;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.data.emoji.EmojiCatalog;
import us.zoom.core.data.emoji.EmojiData;
import us.zoom.core.interfaces.emoji.EmojiDataSource;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.videomeetings.R;

public class BaseEmojiProvider implements EmojiDataSource {

    /**
     * Created on the first updateEmojiList call that gets past both early returns, then reused by
     * every later refresh.
     */
    private EmojiCatalog categoryData;
    /**
     * The order of this list sets the order of the emojis in the catalog.
     */
    protected List<String> emojiCodes = new ArrayList();

    @Override
    public EmojiCatalog getCurrentCatalog() {
        return categoryData;
    }

    @Override
    public List<String> getEmojiNames() {
        // Returns the same list object that init clears and refills, not a copy.
        return emojiCodes;
    }

    protected void updateEmojiList() {
        // With no codes, the catalog is neither created nor refreshed.
        if (CollectionUtils.isEmpty(emojiCodes)) {
            return;
        }

        Context context = ZmBaseApplication.getAppContext();
        // Without a context the name and label strings cannot be read, so the update is skipped.
        if (context == null) {
            return;
        }
        if (categoryData == null) {
            categoryData = new EmojiCatalog();
            categoryData.setCategory(EmojiParseHandler.SpecialCategory.Animated.name());
            categoryData.setIconResId(R.drawable.zm_mm_emoji_category_animeted);
            categoryData.setName(context.getResources().getString(R.string.zm_lbl_animated_emoji_436979));
            categoryData.setLabel(context.getResources().getString(R.string.zm_lbl_animated_emoji_436979));
        }
        List<EmojiData> emojiList = categoryData.getEmojis();
        // Because the catalog is reused, its emoji list is emptied and refilled in code order.
        // Codes that resolve to null are dropped, so the catalog can hold fewer than six emojis.
        emojiList.clear();
        for (String emojiCode : emojiCodes) {
            EmojiData emoji = findEmoji(emojiCode);
            if (emoji != null) {
                emojiList.add(emoji);
            }
        }
    }

    @Override
    public void init() {
        // Clearing first means repeated init calls leave exactly six codes rather than piling up
        // duplicates.
        emojiCodes.clear();
        emojiCodes.add("1f44f"); //clapping hands
        emojiCodes.add("1f44d"); //thumbsup
        emojiCodes.add("2764"); // heart
        emojiCodes.add("1f602"); //tears of joy
        emojiCodes.add("1f62e");
        emojiCodes.add("1f389"); //party popper
    }

    @Override
    public void refresh() {
        updateEmojiList();
    }

    protected EmojiData findEmoji(String emojiCode) {
        // A null result here means the code is skipped by updateEmojiList.
        return ConfEmojiHelper.getInstance().getParseHandler().getEmojiByCode(emojiCode);
    }
}

package us.zoom.common.emoji;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.core.data.emoji.BaseChannelViewHolder;
import us.zoom.core.data.emoji.EmojiCatalog;
import us.zoom.core.data.emoji.EmojiData;
import us.zoom.libtools.utils.CollectionUtils;

/**
 * The standard emojis parsed by the meeting's emoji handler, looked up by their text: grouped by
 * the text's first char, then keyed by the whole text. Rebuilt when the parsed categories change.
 */
public class ConfEmojiDataMgr {
    @NonNull
    private final ConfEmojiHelper helper;
    @Nullable
    private List<EmojiCatalog> builtFrom;
    @NonNull
    private Map<Character, BaseChannelViewHolder> groupMap = new HashMap<>();

    ConfEmojiDataMgr(@NonNull ConfEmojiHelper helper) {
        this.helper = helper;
    }

    public boolean isEmojiInstalled() {
        return !CollectionUtils.isEmpty(helper.getParseHandler().getEmojiCategories());
    }

    @NonNull
    public synchronized Map<Character, BaseChannelViewHolder> getEmojiGroupMap() {
        List<EmojiCatalog> categories = helper.getParseHandler().getEmojiCategories();
        if (categories != builtFrom) {
            Map<Character, BaseChannelViewHolder> map = new HashMap<>();
            if (categories != null) {
                for (EmojiCatalog catalog : categories) {
                    for (EmojiData emoji : catalog.getEmojis()) {
                        String text = emoji.getText();
                        if (text == null || text.isEmpty()) {
                            continue;
                        }
                        BaseChannelViewHolder group = map.get(text.charAt(0));
                        if (group == null) {
                            group = new BaseChannelViewHolder();
                            map.put(text.charAt(0), group);
                        }
                        group.getEmojiMap().put(text, emoji);
                    }
                }
            }
            groupMap = map;
            builtFrom = categories;
        }
        return groupMap;
    }
}

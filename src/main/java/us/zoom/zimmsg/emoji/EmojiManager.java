package us.zoom.zimmsg.emoji;

import androidx.annotation.NonNull;

import com.belrozo.videobox.emoji.BaseEmojiHandler;
import com.belrozo.videobox.emoji.CustomEmojiHandler;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.data.emoji.EmojiCatalog;
import us.zoom.core.interfaces.emoji.EmojiRepository;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The team chat's emoji handler (the main process's twin of the meeting's ConfEmojiHelper): the
 * standard emojis of the parse handler, the recently used ones and, when the messenger enables
 * them, the custom emojis. The count is INVALID until the emoji data is loaded.
 */
public class EmojiManager extends BaseEmojiHandler {

    private static EmojiManager INSTANCE;
    private int emojiLevel = INVALID;
    @NonNull
    private String version = "";
    private EmojiRepository customProvider;

    private EmojiManager() {
        super(new IMRecentEmojiHelper());
    }

    public static synchronized EmojiManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new EmojiManager();
            INSTANCE.callback.loadRecent();
        }
        return INSTANCE;
    }

    @NonNull
    @Override
    protected String getLogTag() {
        return "IMEmojiManager";
    }

    @Override
    protected boolean isCustomEnabled() {
        ZoomMessenger zoomMessenger = MessengerModule.getZoomMessenger();
        return zoomMessenger != null && zoomMessenger.isCustomEmojiMgrEnabled();
    }

    @Override
    public int getCount() {
        return emojiLevel;
    }

    @Override
    public void initialize() {
        emojiLevel = INVALID;
        callback.loadRecent();
    }

    /** Parses the installed emoji data; the count is DEFAULT_SIZE once it is there. */
    @Override
    public void load() {
        parseHandler.refreshData();
        if (parseHandler.isLoaded()) {
            emojiLevel = DEFAULT_SIZE;
        }
    }

    @NonNull
    @Override
    public EmojiRepository getCustomProvider() {
        if (customProvider == null) {
            customProvider = new CustomEmojiHandler();
        }
        return customProvider;
    }

    /** Recently used first, then the parsed categories, then the custom emojis. */
    @NonNull
    @Override
    public List<EmojiCatalog> getCategories() {
        List<EmojiCatalog> categories = parseHandler.getEmojiCategories();
        if (CollectionUtils.isEmpty(categories)) {
            return new ArrayList<>();
        }
        List<EmojiCatalog> result = new ArrayList<>();
        EmojiCatalog recent = callback.getCatalog();
        if (recent != null) {
            result.add(recent);
        }
        result.addAll(categories);
        if (isCustomEnabled()) {
            result.add(getCustomProvider().getCatalog());
        }
        return result;
    }

    /** The version info of the emoji data last installed. */
    @NonNull
    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public void installEmoji(String content) {
        version = content == null ? "" : content;
        super.installEmoji(content);
    }

    @Override
    public void resetEmoji() {
        super.resetEmoji();
        emojiLevel = INVALID;
    }
}

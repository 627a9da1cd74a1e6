/*
 * Singleton emoji handler for meetings. It builds the category list from several sources: the
 * recent emojis kept by FrequentlyUsedEmojiHelper, the animated catalog from BaseEmojiProvider,
 * the parsed categories, and optional custom emojis. It also holds the current category and
 * database flag, which FrequentlyUsedEmojiHelper reads on each call to pick its per-category data.
 * When the parse handler reports it is loaded, releaseEmoji refreshes everything and sets the
 * level to 100. Loading and initializing are requested over the emoji broadcast receiver rather
 * than done here.
 */
package us.zoom.common.emoji;

import com.belrozo.videobox.emoji.BaseEmojiHandler;
import com.belrozo.videobox.emoji.CustomEmojiHandler;
import com.belrozo.videobox.emoji.ZmIpcData;
import com.belrozo.videobox.emoji.ZmPtEmojiBroadCastReceiver;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import us.zoom.business.common.AppConfigHolder;
import us.zoom.bridge.ServiceBridge;
import us.zoom.core.data.emoji.EmojiCatalog;
import us.zoom.core.interfaces.emoji.EmojiRepository;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.module.api.chat.IMeetingChatService;
import us.zoom.module.api.meeting.IZmMeetingService;

public class ConfEmojiHelper extends BaseEmojiHandler {

    private static ConfEmojiHelper INSTANCE;
    /**
     * Returned by getCount. It is -1 after construction, resetEmoji and initialize, 100 after
     * releaseEmoji, and otherwise the last value passed to setEmojiStyle.
     */
    private int emojiLevel = -1;
    /**
     * Changed only through setCategoryInfo. The category decides which recent list and catalog
     * FrequentlyUsedEmojiHelper uses.
     */
    private ConfEmojiDatabaseInfo databaseInfo;
    private EmojiRepository emojiHandler;
    private final ConfEmojiDataMgr emojiDataMgr = new ConfEmojiDataMgr(this);

    private ConfEmojiHelper() {
        super(new FrequentlyUsedEmojiHelper());
        databaseInfo = new ConfEmojiDatabaseInfo();
        this.installer = null;
        this.emojiProvider = new BaseEmojiProvider();
    }

    /**
     * Synchronized so concurrent first calls build only one instance.
     */
    public static synchronized ConfEmojiHelper getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ConfEmojiHelper();
            // INSTANCE is assigned before setup, so any getInstance call made during setup on this
            // thread re-enters the lock and gets this object instead of building a second one.
            INSTANCE.setupListeners();
        }

        return INSTANCE;
    }

    private void setupListeners() {
        this.parseHandler.addListener(new Runnable() {
            @Override
            public void run() {
                // The listener ignores notifications until the parse handler reports it is loaded.
                if (parseHandler.isLoaded()) {
                    releaseEmoji();
                }

            }
        });
        this.callback.loadRecent();
    }

    @Override
    public EmojiRepository getCustomProvider() {
        // A handler from the chat service is used only if it is a CustomEmojiHandler. Once any
        // handler is cached, the service is not asked again.
        if (emojiHandler == null) {
            IMeetingChatService chatService = ServiceBridge.getInstance().getService(IMeetingChatService.class);
            if (chatService != null) {
                Object handler = chatService.getCustomEmojiHandler();
                if (handler instanceof CustomEmojiHandler) {
                    emojiHandler = (EmojiRepository) handler;
                }
            }
        }
        if (emojiHandler == null) {
            // Fallback so callers always get a non-null handler.
            emojiHandler = new CustomEmojiHandler();
        }
        return emojiHandler;
    }

    @Override
    public int getCount() {
        return this.emojiLevel;
    }

    @Override
    public List<EmojiCatalog> getCategories() {
        List<EmojiCatalog> categories = parseHandler.getEmojiCategories();
        // With no parsed categories the result is empty, so recent, animated and custom categories
        // are dropped too.
        if (CollectionUtils.isEmpty(categories)) {
            return new ArrayList<>();
        }
        // Categories are built in this order: recent, animated, parsed, custom.
        List<EmojiCatalog> categories1 = new LinkedList<>();
        EmojiCatalog recentCategory = this.callback.getCatalog();
        if (recentCategory != null) {
            categories1.add(recentCategory);
        }
        IZmMeetingService meetingService;
        // The animated catalog is shown outside the conference process, when the meeting service
        // is missing, or when emoji animation is enabled. The service lookup inside the condition
        // runs only in the conference process.
        if (!AppConfigHolder.getInstance().isConfProcess() || (meetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class)) == null || meetingService.isEmojiAnimationEnabled()) {
            EmojiCatalog base = emojiProvider == null ? null : emojiProvider.getCurrentCatalog();
            if (base != null) {
                categories1.add(base);
            }
        }

        categories1.addAll(categories);

        if (isCustomEnabled()) {
            categories1.add(getCustomProvider().getCatalog());
        }

        // The caller gets a new ArrayList on every call.
        return new ArrayList<>(categories1);
    }

    @Override
    protected String getLogTag() {
        return "ZmMeetEmojiHelper";
    }

    @Override
    public String getVersion() {
        IZmMeetingService meetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        // Returns an empty string when no meeting service is available.
        return meetingService != null ? meetingService.getEmojiVersionForSDK() : "";
    }

    @Override
    public void load() {
        ZmPtEmojiBroadCastReceiver.broadcast(new ZmIpcData(1, null));
    }

    @Override
    protected boolean isCustomEnabled() {
        IMeetingChatService service = ServiceBridge.getInstance().getService(IMeetingChatService.class);
        return service != null && service.isCustomEmojiEnable();
    }

    @Override
    public void resetEmoji() {
        super.resetEmoji();
        this.emojiLevel = -1;
    }

    @Override
    public void releaseEmoji() {
        // Parse data is refreshed first so that the provider's init and refresh resolve codes
        // against current data. The level is set only after the base release finishes.
        this.parseHandler.refreshData();
        if (this.emojiProvider != null) {
            this.emojiProvider.init();
            this.emojiProvider.refresh();
        }

        super.releaseEmoji();
        this.emojiLevel = 100;
    }

    public ConfEmojiDataMgr getEmojiDataMgr() {
        return emojiDataMgr;
    }

    public ConfEmojiDatabaseInfo.CategoryEnum getCategory() {
        return this.databaseInfo.category;
    }

    public boolean isDatabaseFlag() {
        return this.databaseInfo.databaseFlag;
    }

    @Override
    public void initialize() {
        ZmPtEmojiBroadCastReceiver.broadcast(new ZmIpcData(3, null));
        this.emojiLevel = -1;
    }

    @Override
    public void setEmojiStyle(int emojiStyle) {
        super.setEmojiStyle(emojiStyle);
        this.emojiLevel = emojiStyle;
    }

    /**
     * Changing the category switches which recent list and catalog FrequentlyUsedEmojiHelper reads
     * and writes. The database flag decides whether setRecent broadcasts.
     */
    public void setCategoryInfo(ConfEmojiDatabaseInfo.CategoryEnum categoryEnum, boolean isDatabase) {
        this.databaseInfo.category = categoryEnum;
        this.databaseInfo.databaseFlag = isDatabase;
    }
}

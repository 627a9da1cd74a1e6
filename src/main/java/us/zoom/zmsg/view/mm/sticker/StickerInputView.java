/*
 * Hosts two lazily built StickerPanelPage objects, an emoji page and a sticker page, and tracks
 * the one shown as currentPage. The options object is handed to each page this view builds. Its
 * container is contextViewGroup and its listener forwards page actions to emojiPanelListener, and
 * setMaxHeight and setDisallowControlActivityTouch push changes to the pages already built.
 * showPage hides the previous page, marks the matching tab and shows the new one, while refresh
 * chooses the page from the sticker-enabled state. The current page sets the content height in
 * onMeasure and is hidden when the view leaves the window.
 */
package us.zoom.zmsg.view.mm.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.databinding.ZmMmEmojiInputViewBinding;
import us.zoom.zmsg.fragment.composebox.ComposeRequest;
import us.zoom.zmsg.fragment.composebox.EmojiPanelAction;
import us.zoom.zmsg.fragment.composebox.EmojiPanelListener;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.view.mm.sticker.emojipanel.CommonEmojiPanelPage;
import us.zoom.zmsg.view.mm.sticker.emojipanel.PrivateStickerPanelPage;
import us.zoom.zmsg.view.mm.sticker.emojipanel.ReactionEmojiPanelPage;

/**
 * Emoji/sticker input panel: an emoji page and a sticker page in contextViewGroup, switched by the
 * panelEmojiType / panelStickerType tabs. The tab row is shown only while stickers are enabled.
 * Page actions go to the EmojiPanelListener set on the view.
 */
public class StickerInputView extends LinearLayout {

    /**
     * When set, it overrides the messenger's sticker setting; see isStickerEnabled.
     */
    public interface StickerEnableChecker {
        boolean isStickerEnabled();
    }

    /**
     * Set on the sticker fragment by the phone chat input, which answers false. Nothing consults
     * it yet.
     */
    public interface Callback {
        boolean interceptShow();
    }

    public interface PanelListener {
        void onPanelAction(@NonNull EmojiPanelAction action, @Nullable ComposeRequest data);
    }

    /**
     * What the host hands to its pages: the height cap (0 or less means the sticker height), the
     * container the pages add their views to, where actions go, and the touch flag.
     */
    public static class PanelOptions {
        public int maxHeight;
        @Nullable
        public ViewGroup container;
        @Nullable
        public PanelListener listener;
        public boolean disallowControlActivityTouch;
    }

    @Nullable
    protected final MessengerInstance messengerInstance;
    @NonNull
    protected final NavigationComponent navigationComponent;
    @NonNull
    protected final PanelListener stickerListener = new PanelListener() {
        @Override
        public void onPanelAction(@NonNull EmojiPanelAction action, @Nullable ComposeRequest data) {
            if (emojiPanelListener != null) {
                emojiPanelListener.onEmojiPanelAction(action, data);
            }
        }
    };
    @NonNull
    final PanelOptions options = new PanelOptions();
    @NonNull
    private final ZmMmEmojiInputViewBinding binding;
    @Nullable
    private EmojiPanelListener emojiPanelListener;
    @Nullable
    private StickerEnableChecker stickerEnableChecker;
    @Nullable
    private StickerPanelPage emojiPage;
    @Nullable
    private StickerPanelPage stickerPage;
    @Nullable
    private StickerPanelPage currentPage;

    public StickerInputView(@Nullable MessengerInstance messengerInstance,
                            @NonNull NavigationComponent navigationComponent, @NonNull Context context) {
        this(messengerInstance, navigationComponent, context, null);
    }

    public StickerInputView(@Nullable MessengerInstance messengerInstance,
                            @NonNull NavigationComponent navigationComponent, @NonNull Context context,
                            @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.messengerInstance = messengerInstance;
        this.navigationComponent = navigationComponent;
        // Orientation is set before inflating so the tab row and the content container stack
        // vertically.
        setOrientation(VERTICAL);
        binding = ZmMmEmojiInputViewBinding.inflate(LayoutInflater.from(context), this);
        // Pages add their views through options.container, so it must be set before any page is
        // built.
        options.container = binding.contextViewGroup;
        options.listener = stickerListener;
        binding.panelEmojiType.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(getEmojiPage());
            }
        });
        binding.panelStickerType.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap is ignored while stickers are off, even if the tab row is still visible
                // before the next refresh.
                if (isStickerEnabled()) {
                    showPage(getStickerPage());
                }
            }
        });
    }

    /**
     * Without a checker, stickers follow the messenger's sticker setting.
     */
    protected boolean isStickerEnabled() {
        if (stickerEnableChecker != null) {
            return stickerEnableChecker.isStickerEnabled();
        }
        // With no checker and no messenger, stickers count as off.
        return messengerInstance != null && !messengerInstance.isStickerDisabled();
    }

    @NonNull
    protected StickerPanelPage createStickerPanelPage() {
        return new PrivateStickerPanelPage(this, messengerInstance, navigationComponent, options);
    }

    /**
     * When true the emoji page shows the reaction emoji samples instead of the full emoji picker.
     */
    public boolean isSelectedEmojisEnable() {
        // A subclass can return true; getEmojiPage reads this only when it first builds the emoji
        // page, so a change needs refreshEmojiPanel to drop that page.
        return false;
    }

    public void setStickerEnableChecker(@Nullable StickerEnableChecker checker) {
        this.stickerEnableChecker = checker;
    }

    public void setEmojiPanelListener(@Nullable EmojiPanelListener listener) {
        this.emojiPanelListener = listener;
    }

    public void setMaxHeight(int maxHeight) {
        options.maxHeight = maxHeight;
        // Pages not built yet receive the new value through the shared options when they are
        // created.
        applyOptions();
    }

    public void setDisallowControlActivityTouch(boolean disallowControlActivityTouch) {
        options.disallowControlActivityTouch = disallowControlActivityTouch;
        applyOptions();
    }

    /**
     * Rebuilds the emoji page (after isSelectedEmojisEnable changed) and shows the panel again.
     */
    public void refreshEmojiPanel() {
        if (emojiPage != null) {
            // Recorded before the page is dropped, so refresh shows a new emoji page when the old
            // one was on screen and keeps the sticker page otherwise.
            boolean wasCurrent = currentPage == emojiPage;
            emojiPage.hide();
            if (options.container != null) {
                View old = emojiPage.createView();
                if (old != null) {
                    options.container.removeView(old);
                }
            }
            emojiPage = null;
            if (wasCurrent) {
                currentPage = null;
            }
        }
        // The new emoji page is built here only if it becomes the page to show; otherwise the next
        // tap on the emoji tab builds it.
        refresh();
    }

    /**
     * Re-reads whether stickers are enabled: the tab row follows it, and a shown sticker page falls
     * back to the emoji page when stickers went off.
     */
    public void refresh() {
        boolean stickerEnabled = isStickerEnabled();
        binding.panelType.setVisibility(stickerEnabled ? VISIBLE : GONE);
        // The first refresh, with no current page yet, starts on the emoji page.
        if (currentPage == null || (currentPage == stickerPage && !stickerEnabled)) {
            showPage(getEmojiPage());
        } else {
            // Showing the same page again re-runs its show, so it can recreate its view and sync
            // again.
            showPage(currentPage);
        }
    }

    @NonNull
    private StickerPanelPage getEmojiPage() {
        if (emojiPage == null) {
            // Chosen once per page instance from isSelectedEmojisEnable.
            emojiPage = isSelectedEmojisEnable()
                    ? new ReactionEmojiPanelPage(this, messengerInstance, navigationComponent, options)
                    : new CommonEmojiPanelPage(this, messengerInstance, navigationComponent, options);
        }
        return emojiPage;
    }

    @NonNull
    private StickerPanelPage getStickerPage() {
        if (stickerPage == null) {
            stickerPage = createStickerPanelPage();
        }
        return stickerPage;
    }

    private void showPage(@NonNull StickerPanelPage page) {
        // Only a different page is hidden, so showing the same page twice does not unregister and
        // re-register its listeners.
        if (currentPage != null && currentPage != page) {
            currentPage.hide();
        }
        currentPage = page;
        // Compares against the cached pages, so a tab whose page has not been built is never
        // marked.
        binding.panelEmojiType.setSelected(page == emojiPage);
        binding.panelStickerType.setSelected(page == stickerPage);
        page.show();
        requestLayout();
    }

    private void applyOptions() {
        if (emojiPage != null) {
            emojiPage.applyOptions(options);
        }
        if (stickerPage != null) {
            stickerPage.applyOptions(options);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (currentPage != null) {
            // The page's height becomes the container's minimum, so the panel cannot shrink below
            // it; a negative answer becomes 0, which sets no minimum.
            int height = currentPage.measureHeight(widthMeasureSpec, heightMeasureSpec, options.maxHeight);
            binding.contextViewGroup.setMinimumHeight(Math.max(height, 0));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Lets the current page unregister its listeners; currentPage stays set, so a later
        // refresh shows it again.
        if (currentPage != null) {
            currentPage.hide();
        }
        super.onDetachedFromWindow();
    }
}

package us.zoom.zmsg.view.mm.sticker;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;

/**
 * One page of a StickerInputView (emoji, reaction samples, private stickers). The host asks it for
 * its view and height, and tells it when it is shown or hidden.
 */
public abstract class StickerPanelPage {
    @NonNull
    protected final StickerInputView qaHelper;
    @Nullable
    protected final MessengerInstance expandedIds;
    @NonNull
    protected final NavigationComponent panelConfig;
    @NonNull
    protected StickerInputView.PanelOptions options;
    private boolean shown;
    @Nullable
    private View pageView;

    public StickerPanelPage(@NonNull StickerInputView qaHelper, @Nullable MessengerInstance expandedIds,
                            @NonNull NavigationComponent panelConfig, @NonNull StickerInputView.PanelOptions options) {
        this.qaHelper = qaHelper;
        this.expandedIds = expandedIds;
        this.panelConfig = panelConfig;
        this.options = options;
    }

    /**
     * A page handed only a listener (the phone panel): the host's options, with the page's actions
     * going to that listener.
     */
    public StickerPanelPage(@NonNull StickerInputView qaHelper, @Nullable MessengerInstance expandedIds,
                            @NonNull NavigationComponent panelConfig, @Nullable StickerInputView.PanelListener listener) {
        this(qaHelper, expandedIds, panelConfig, new StickerInputView.PanelOptions());
        this.options.maxHeight = qaHelper.options.maxHeight;
        this.options.container = qaHelper.options.container;
        this.options.disallowControlActivityTouch = qaHelper.options.disallowControlActivityTouch;
        this.options.listener = listener;
    }

    /**
     * Height the page wants inside the host, at most maxHeight where the page honours it; 0 or less
     * leaves the host's own measure.
     */
    protected abstract int measureHeight(int widthMeasureSpec, int heightMeasureSpec, int maxHeight);

    @Nullable
    protected abstract View createView();

    protected void applyOptions(@NonNull StickerInputView.PanelOptions options) {
        this.options = options;
    }

    protected void onPanelShown() {
    }

    protected void syncStickersIfStale() {
    }

    protected void registerListener() {
    }

    protected void unregisterListener() {
    }

    public void show() {
        pageView = createView();
        if (pageView == null) {
            return;
        }
        pageView.setVisibility(View.VISIBLE);
        if (!shown) {
            shown = true;
            registerListener();
        }
        onPanelShown();
        syncStickersIfStale();
    }

    public void hide() {
        if (pageView != null) {
            pageView.setVisibility(View.GONE);
        }
        if (shown) {
            shown = false;
            unregisterListener();
        }
    }
}

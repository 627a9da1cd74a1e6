/*
 * Supplies the emoji-picker page of the sticker input panel. createView inflates the layout the
 * chat controller names and keeps it only if its root is a CommonIEmojiPanelView; it then applies
 * the panel options and adds the view to the options container. Picks in the view become panel
 * actions sent to options.listener: a single emoji becomes AddCommonEmoji, and an emoji group
 * becomes AddEmoji with the group's identifier. measureHeight depends on createView having run
 * first, and until then it reports zero height.
 */
package us.zoom.zmsg.view.mm.sticker.emojipanel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.core.data.emoji.CommonEmoji;
import us.zoom.core.data.emoji.EmojiGroup;
import us.zoom.core.interfaces.emoji.EmojiSelectionListener;
import us.zoom.zmsg.fragment.composebox.CommonEmojiData;
import us.zoom.zmsg.fragment.composebox.EmojiData;
import us.zoom.zmsg.fragment.composebox.EmojiPanelAction;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.sticker.StickerManager;
import us.zoom.zmsg.view.emoji.CommonIEmojiPanelView;
import us.zoom.zmsg.view.mm.sticker.StickerInputView;
import us.zoom.zmsg.view.mm.sticker.StickerPanelPage;

public class CommonEmojiPanelPage extends StickerPanelPage {
    /**
     * Created lazily by createView and reused on later calls; stays null if the inflated layout
     * root is not a CommonIEmojiPanelView.
     */
    private CommonIEmojiPanelView emojiPanelView;

    public CommonEmojiPanelPage(@NonNull StickerInputView qaHelper, @Nullable MessengerInstance container,
                                @NonNull NavigationComponent panelConfig,
                                @NonNull StickerInputView.PanelOptions options) {
        super(qaHelper, container, panelConfig, options);
    }

    @Override
    protected int measureHeight(int widthMeasureSpec, int heightMeasureSpec, int maxHeight) {
        // Before the view exists there is nothing to measure, so the page takes no height.
        if (emojiPanelView == null) {
            return 0;
        }
        final int childWidthMeasureSpec = widthMeasureSpec;
        // getChildMeasureSpec subtracts qaHelper's vertical padding from the parent spec and asks
        // for WRAP_CONTENT, so under an EXACTLY 600 px parent with 20 px top and bottom padding
        // the child gets AT_MOST 560.
        final int childHeightMeasureSpec = ViewGroup.getChildMeasureSpec(heightMeasureSpec,
                qaHelper.getPaddingTop() + qaHelper.getPaddingBottom(), ViewGroup.LayoutParams.WRAP_CONTENT);
        emojiPanelView.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        int height = emojiPanelView.getMeasuredHeight();
        // The measured height is capped by options.maxHeight when positive, otherwise by
        // StickerManager.getStickerHeight; a measured 800 with maxHeight 500 gives 500, while
        // maxHeight 0 falls back to the sticker height.
        return Math.min(height, options.maxHeight <= 0 ? StickerManager.getStickerHeight(qaHelper.getContext()) :
                options.maxHeight);
    }

    @Override
    protected View createView() {
        if (emojiPanelView == null) {
            // attachToRoot is false, so the view is not added here; it is added below only when a
            // container exists.
            View view = LayoutInflater.from(qaHelper.getContext()).inflate(panelConfig.getChatController().getEmojiPanelLayoutId(),
                    options.container, false);
            if (view instanceof CommonIEmojiPanelView) {
                emojiPanelView = (CommonIEmojiPanelView) view;
            }
            // With no matching view the caller gets null, and the next call tries to inflate
            // again.
            if (emojiPanelView == null) {
                return null;
            }
            // Runs after emojiPanelView is assigned, because applyOptions only touches the view
            // when it is non-null.
            applyOptions(options);
            emojiPanelView.setOnCommonEmojiClickListener(new EmojiSelectionListener() {
                @Override
                public void onEmojiSelected(@Nullable us.zoom.core.data.emoji.EmojiData emoji) {
                    // An event with no listener or a null emoji is dropped.
                    if (options.listener != null && emoji != null) {
                        CommonEmoji commonEmoji = new CommonEmoji(emoji.getKey(), emoji.getText(), emoji.getCustomEmojiId());
                        options.listener.onPanelAction(EmojiPanelAction.AddCommonEmoji, new CommonEmojiData(commonEmoji));
                    }
                }

                @Override
                public void onEmojiGroupSelected(EmojiGroup emojiGroup) {
                    if (options.listener != null && emojiGroup != null) {
                        String identifier = emojiGroup.getIdentifier();
                        options.listener.onPanelAction(EmojiPanelAction.AddEmoji, new EmojiData(identifier));
                    }
                }
            });
            // Without a container the view is returned unattached, and the caller has to place it.
            if (options.container != null) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                options.container.addView(emojiPanelView, lp);
            }
        }
        return emojiPanelView;
    }

    @Override
    protected void applyOptions(@NonNull StickerInputView.PanelOptions options) {
        super.applyOptions(options);
        if (emojiPanelView != null) {
            // The raw maxHeight is forwarded, so zero or a negative value reaches the view
            // unchanged, unlike measureHeight, which substitutes the sticker height.
            emojiPanelView.setMaxHeight(options.maxHeight);
            emojiPanelView.setDisallowControlActivityTouch(options.disallowControlActivityTouch);
        }
    }

}

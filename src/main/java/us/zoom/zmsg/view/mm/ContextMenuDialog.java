package us.zoom.zmsg.view.mm;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.view.emoji.CommonIEmojiPanelView;

/**
 * Dialog that shows the reaction emoji panel next to a message row. The team-chat and meeting-chat
 * subclasses inflate the panel into their stub and place it; this base holds the views and the
 * placement state they share.
 */
public abstract class ContextMenuDialog extends Dialog {

    /** Hands the context-menu params to the navigator that builds the dialog. */
    public static class ReactionPopupBuilder {
        @NonNull
        private final ContextMenuParams params;

        public ReactionPopupBuilder(@NonNull ContextMenuParams params) {
            this.params = params;
        }

        @NonNull
        public ContextMenuParams getParams() {
            return params;
        }
    }

    /** Container of the emoji panel; keeps the panel's top offset in the window. */
    public static class EmojiPanelContainer extends FrameLayout {
        private int windowOffset;

        public EmojiPanelContainer(@NonNull Context context) {
            super(context);
        }

        public EmojiPanelContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        public void setWindowOffset(int windowOffset) {
            this.windowOffset = windowOffset;
        }
    }

    @Nullable
    protected Context context;
    @Nullable
    protected ContextMenuParams menuParams;
    @Nullable
    protected View rootContainer;
    @Nullable
    protected View contentContainer;
    @Nullable
    protected View presencePanel;
    @Nullable
    protected EmojiPanelContainer emojiPanelContainer;
    @Nullable
    protected ZMKeyboardDetector keyboardDetector;
    @Nullable
    protected CommonIEmojiPanelView reactionEmojiPanelView;
    @Nullable
    protected View moreEmojiView;
    protected boolean hasRoomForEmojiPanel;
    protected int lastTopMargin;
    protected int lastKeyboardHeight;

    @Nullable
    protected View mContentView;
    @Nullable
    protected CommonIEmojiPanelView mEmojiPanelView;
    @Nullable
    protected View mExtraView;
    protected boolean mShowExtraView;

    public ContextMenuDialog(@NonNull ContextMenuParams params) {
        this(params, 0);
    }

    public ContextMenuDialog(@NonNull ContextMenuParams params, int themeResId) {
        this(params.getContext(), themeResId);
        this.menuParams = params;
    }

    public ContextMenuDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public abstract ChatOption getChatOption();

    public abstract MessengerInstance getMessengerInst();

    public abstract NavigationComponent getNavContext();

    /** Inflates the team-chat emoji panel into its stub. */
    protected void inflateReactionPanel() {
    }

    /** Inflates the meeting-chat emoji panel into its stub. */
    protected void initEmojiPanel() {
    }

    /** Places the panels for the keyboard state; the subclass computes the margins. */
    public void updateLayout(boolean keyboardShown, boolean fromKeyboard) {
    }

    protected void updatePadding() {
    }

    protected void updateLayoutPadding() {
    }

    /** Shows the more-emoji entry only while there is room for the emoji panel. */
    protected void updateEmojiPanelState() {
        if (moreEmojiView != null) {
            moreEmojiView.setVisibility(hasRoomForEmojiPanel ? View.VISIBLE : View.GONE);
        }
    }
}

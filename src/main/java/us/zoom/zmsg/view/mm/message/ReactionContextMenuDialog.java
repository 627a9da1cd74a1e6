/*
 * Shows a context menu for one chat message, made of a header that redraws the message at its
 * on-screen anchor, a row of sample reaction emojis, an optional full emoji panel and a list of
 * menu actions. A Builder gathers the adapter, listener, message and anchor geometry, and
 * applyBuilder copies them onto the dialog; this must happen before onViewCreated, which reads
 * them to wire the views. After the first layout pass, a one-shot listener measures every section
 * and shrinks the menu list when the screen is too short. With the header shown, it also places
 * the header over the anchor, moving the whole panel when space runs out and reporting that move
 * to the listener. Reactions, menu taps and message taps are passed to the listener when it
 * implements ReactionActionListener. A messenger UI listener, added in onViewCreated and removed
 * in onDetach, refreshes chat-app shortcut icons or closes the dialog.
 */
package us.zoom.zmsg.view.mm.message;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.data.emoji.EmojiData;
import us.zoom.core.data.emoji.EmojiGroup;
import us.zoom.core.interfaces.emoji.EmojiSelectionListener;
import us.zoom.libtools.utils.StatusBarUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.interfaces.OnContextMenuClickListener;
import us.zoom.uicommon.interfaces.OnItemClickListener;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ChatContext;
import us.zoom.zmsg.chat.ChatInputConfig;
import us.zoom.zmsg.chatapp.model.ChatAppInfo;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.view.BaseContextMenuDialog;
import us.zoom.zmsg.view.emoji.CommonIEmojiPanelView;
import us.zoom.zmsg.view.mm.MessageActionParams;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.MessageItemAction2;
import us.zoom.zmsg.view.mm.ReactionEmojiContextMenuHeaderView;
import us.zoom.zmsg.view.mm.ReactionEmojiSampleView;

/**
 * Abstract only through createEmojiPanel, which subclasses implement to build the full emoji
 * picker the first time it is needed.
 */
public abstract class ReactionContextMenuDialog extends BaseContextMenuDialog
  implements AbsMessageView.MessageActionListener, EmojiSelectionListener, ReactionEmojiSampleView.OnReactionEmojiSampleListener, ChatContext {

    /**
     * Stays null until the subclass's createEmojiPanel sets it; while null, onEmojiSelected drops
     * every pick.
     */
    protected CommonIEmojiPanelView emojiPanelView;
    protected LinearLayout headerLayout;
    private ConstraintLayout emojiPanelLayout;
    private ReactionEmojiSampleView emojiSampleView;
    private ReactionEmojiContextMenuHeaderView headerView;

    /**
     * The message this menu acts on, passed to the header, the sample row and every emoji
     * callback; it may be null, which the code checks before reading its fields.
     */
    private MessageItem messageItem;
    private ChatInputConfig chatSessionStore;
    /**
     * Screen coordinates and height of the message view, used to line the header up with it;
     * anchorY may be negative, which the layout pass handles separately.
     */
    private int anchorX;
    private int anchorY;
    private int anchorHeight;
    private boolean dismissOnItemClick = true;
    /**
     * When true it is passed to the adapter, and it stops the 48dp start indent the header would
     * otherwise get for indented messages.
     */
    private boolean startMarginEnabled = false;
    private boolean headerVisible = true;
    private boolean sampleEnabled = true;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zm_reaction_context_menu_dialog, container, false);
    }

    @Override
    public void onDetach() {
        // Resets any panel offset reported during layout back to 0 so the host can restore its
        // content. The guard matches the hasHeader condition under which a nonzero offset could
        // have been sent.
        if (adapter != null && adapter.hasHeader() && itemClickListener instanceof ReactionActionListener) {
            ((ReactionActionListener) itemClickListener).onPanelOffsetChanged(0);
        }
        // Pairs with the addListener call at the end of onViewCreated.
        getMessengerInst().getMessengerUIListenerMgr().removeListener(messengerUIListener);
        super.onDetach();

    }

    /**
     * Held in a field so the same instance can be both added and removed.
     */
    private final IZoomMessengerUIListener messengerUIListener =
            new SimpleZoomMessengerUIListener() {

                @Override
                public void Notify_MessageShotcutIconDownloaded(final ZMsgProtos.OneChatAppShortcutIcon zOneChatAppShortcutIcon) {
                    if (adapter == null) {
                        return;
                    }
                    String actionId = zOneChatAppShortcutIcon.getActionId();
                    String robotJid = zOneChatAppShortcutIcon.getRobotId();

                    // Picks the dark icon when the system is in night mode, so the path depends on
                    // the mode at download time.
                    String iconPath = UiUtils.isSystemNightMode() ? zOneChatAppShortcutIcon.getDarkIconPath() : zOneChatAppShortcutIcon.getIconPath();
                    List<?> items = adapter.getData();
                    // Scans for the first item with action code 81 whose ChatAppInfo title equals
                    // the robot id and whose origin equals the action id; only that row is
                    // refreshed, and the scan stops there.
                    for (int i = 0; i < items.size(); i++) {
                        MenuItem2 item = (MenuItem2) items.get(i);
                        if (item.getAction() != 81) {
                            continue;
                        }
                        Object tag = ((MenuItem2) items.get(i)).getData4();
                        if (!(tag instanceof ChatAppInfo)) {
                            continue;
                        }
                        ChatAppInfo chatAppInfo = (ChatAppInfo) tag;
                        if (StringUtils.isSameString(robotJid, chatAppInfo.getTitle()) &&
                                StringUtils.isSameString(actionId, chatAppInfo.getOrigin())) {
                            item.setIconPath(iconPath);
                            adapter.notifyItemChanged(i);
                            return;
                        }
                    }
                }

                @Override
                public void Notify_MessageShortcutsUpdate() {
                    // Any shortcut change closes the menu instead of rebuilding its items; the
                    // state-loss variant allows this to run after the host has saved its state.
                    dismissAllowingStateLoss();
                }

            };

    @Override
    public void onItemClick(View v, int position) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, position);
        }
        if (dismissOnItemClick) {
            dismiss();
        }
    }

    @Override
    public boolean onItemLongClick(View v, int position) {
        // Long presses are never consumed, so they fall through to whatever handles them next.
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With any other adapter type, none of the header, sample or layout wiring runs and the
        // messenger listener is never registered.
        if (!(adapter instanceof ReactionMenuAdapter)) {
            return;
        }
        ((ReactionMenuAdapter) adapter).setStartMarginEnabled(startMarginEnabled);
        headerLayout = view.findViewById(R.id.reaction_header_layout);
        headerView = view.findViewById(R.id.header_view);
        emojiPanelLayout = view.findViewById(R.id.emoji_panel_layout);
        // On large screens the emoji panel is capped at half the larger screen dimension, for
        // example 1200px on a 2400px display.
        if (context != null && UiUtils.isLargeScreen(context) && emojiPanelLayout != null) {
            emojiPanelLayout.setMaxWidth(UiUtils.getMaxScreenDimension(context) / 2);
        }
        emojiSampleView = view.findViewById(R.id.reaction_emoji_sample_view);
        updateSampleView();
        // Theme 2 never shows the header; onSlide applies the same condition, so the two must stay
        // in sync.
        boolean needShowHeader = headerVisible && adapter.hasHeader() && theme != 2;
        if (headerView != null) {
            headerView.setVisibility(needShowHeader ? View.VISIBLE : View.GONE);
            View contentView = headerView.getContentView();
            if (contentView != null) {
                contentView.setOnClickListener(v -> dismiss());
            }
        }
        // Indents the header 48dp for messages that need it, unless start margins are enabled.
        if (needShowHeader && messageItem != null && messageItem.needsIndent) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headerView.getLayoutParams();
            if (!startMarginEnabled) {
                layoutParams.setMarginStart(UiUtils.dpToPxWithContext(context, 48.0f));
            }
        }
        if (needShowHeader) {
            // The header draws the message at the stored anchor and uses this dialog as its
            // message action listener.
            headerView.bindMessage(messageItem, anchorX, anchorY, anchorHeight, this);
        }

        if (emojiPanelLayout != null) {
            // Measurements are valid only after the first layout, so the sizing work waits for it.
            emojiPanelLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first so that the setLayoutParams and measure calls below do not
                    // trigger this listener again.
                    emojiPanelLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // If any of these views is missing, the panel keeps its layout without
                    // adjustment.
                    if (context == null || headerView == null || emojiSampleView == null
                            || recyclerView == null || cancelButton == null || extraInfoSlot == null) {
                        return;
                    }
                    ViewGroup.MarginLayoutParams headerParams = (ViewGroup.MarginLayoutParams) headerView.getLayoutParams();
                    ViewGroup.MarginLayoutParams sampleParams = (ViewGroup.MarginLayoutParams) emojiSampleView.getLayoutParams();
                    ViewGroup.MarginLayoutParams recyclerParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
                    ViewGroup.MarginLayoutParams cancelParams = (ViewGroup.MarginLayoutParams) cancelButton.getLayoutParams();
                    ViewGroup.MarginLayoutParams extraParams = (ViewGroup.MarginLayoutParams) extraInfoSlot.getLayoutParams();
                    // Starts as the full screen height and is later reduced by a positive anchor
                    // top to give the space below the anchor.
                    int totalHeight = UiUtils.getScreenHeight(context);
                    int statusBarHeight = StatusBarUtils.getStatusBarHeight(context);

                    // A local copy of the anchor height field used in the height sums below.
                    int anchorHeight = ReactionContextMenuDialog.this.anchorHeight;

                    // 标题栏高度，包含上下margin
                    int extraHeight = extraInfoSlot.getVisibility() != View.GONE
                            ? extraInfoSlot.getMeasuredHeight() + extraParams.topMargin + extraParams.bottomMargin : 0;

                    // 表情回应高度
                    int emojiSampleHeight = emojiSampleView.getVisibility() != View.GONE
                            ? emojiSampleView.getMeasuredHeight() + sampleParams.topMargin + sampleParams.bottomMargin : 0;

                    // 取消按钮高度
                    int cancelButtonHeight = cancelButton.getVisibility() != View.GONE
                            ? cancelButton.getMeasuredHeight() + cancelParams.topMargin + cancelParams.bottomMargin : 0;

                    // 菜单项列表高度
                    int recyclerHeight = recyclerView.getVisibility() != View.GONE
                            ? recyclerView.getMeasuredHeight() + recyclerParams.topMargin + recyclerParams.bottomMargin : 0;

                    if (recyclerView != null) {
                        // 预留部分空间，至少为48dp的高度
                        int availableHeight = totalHeight - statusBarHeight - extraHeight - emojiSampleHeight - cancelButtonHeight
                                - UiUtils.dpToPxWithContext(context, 48.0f);
                        // Example: screen 2000, status bar 60, no extra view, sample 150, cancel
                        // 150 and 48dp as 144px gives 1496 available; a list measured at 1800 is
                        // cut to 1496/144, about 10.4 rows, then measured again with an upper
                        // bound of 1496.
                        if (availableHeight < recyclerHeight) {
                            // 重新计算底部列表高度
                            float menuCount = (float) availableHeight /
                                    getResources().getDimension(R.dimen.zm_action_sheet_menu_min_height);
                            // A fractional count lets the list show a partial row, hinting that it
                            // scrolls.
                            recyclerView.setMenuCount(menuCount);
                            recyclerView.measure(
                                    View.MeasureSpec.makeMeasureSpec(recyclerView.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                                    View.MeasureSpec.makeMeasureSpec(Math.max(availableHeight, 0), View.MeasureSpec.AT_MOST));
                            recyclerHeight = recyclerView.getVisibility() != View.GONE
                                    ? recyclerView.getMeasuredHeight() + recyclerParams.topMargin + recyclerParams.bottomMargin : 0;
                        }
                    }
                    // Without a header only the list shrinking applies; no repositioning is done
                    // and no offset is reported.
                    if (!needShowHeader) {
                        return;
                    }

                    // 底部额外留白
                    int bottomMargin = UiUtils.dpToPxWithContext(context, 8.0f);
                    // 整体高度至少270dp
                    int minHeight = UiUtils.dpToPxWithContext(context, 270.0f);

                    // The panel's content plus 8dp of padding, raised to at least 270dp, plus the
                    // anchor height, is the total height that must fit below the anchor top.
                    int emojiListHeight = emojiSampleHeight + extraHeight + recyclerHeight + cancelButtonHeight + bottomMargin;
                    int wholeHeight = Math.max(emojiListHeight, minHeight) + anchorHeight;
                    int anchorTop = anchorY;
                    // Only a positive anchor top reduces the space; with a negative one the full
                    // screen height stays available.
                    if (anchorTop > 0) {
                        totalHeight -= anchorTop;
                    }
                    // Example: screen 2000, anchorY 900 leaves 1100; a whole height of 1000 fits,
                    // so the top margin is 900-60=840. With anchorY 1400 only 600 remain, the
                    // offset is 400 and the margin is 1400-400-60=940.
                    if (totalHeight >= wholeHeight) {
                        // 空间足够的情况
                        headerParams.topMargin = anchorTop - statusBarHeight;
                        headerView.setLayoutParams(headerParams);
                    } else {
                        // 空间不足，需要将整体上移
                        int offset;
                        if (anchorTop < 0) {
                            // 锚点y坐标为负时，按面板顶部计算偏移
                            int emojiPanelTop = emojiPanelLayout.getTop();
                            // Example: anchorY -200, anchor height 500, panel top 600, bottom
                            // margin 0 gives an offset of -300, so the top margin is
                            // -200+300-60=40 and the negative offset is reported as well.
                            offset = anchorY + anchorHeight - emojiPanelTop + headerParams.bottomMargin;
                        } else {
                            offset = wholeHeight - totalHeight;
                        }
                        headerParams.topMargin = anchorY - offset - statusBarHeight;
                        headerView.setLayoutParams(headerParams);
                        // Lets the host shift its own content by the same amount; onDetach later
                        // sends 0.
                        if (itemClickListener instanceof ReactionActionListener) {
                            ((ReactionActionListener) itemClickListener).onPanelOffsetChanged(offset);
                        }
                    }
                }
            });
        }
        // Reached only with a ReactionMenuAdapter, and always after the layout listener above has
        // been attached.
        getMessengerInst().getMessengerUIListenerMgr().addListener(messengerUIListener);
    }

    private void dismissForMessage(@Nullable MessageItem item) {
        dismiss();
    }

    /**
     * Called from onViewCreated and updateAdapterData, so new menu data can change whether the
     * sample row shows.
     */
    private void updateSampleView() {
        if (!(adapter instanceof ReactionMenuAdapter)) {
            return;
        }
        if (emojiSampleView != null) {
            // Hidden for a PMC group where sending is not allowed, or for a message that does not
            // support reactions; otherwise the adapter decides.
            if (messageItem != null
                    && ((getMessengerInst().isPMCGroup(messageItem.sessionId)
                    && !getMessengerInst().isPMCCanSendMessage(messageItem.sessionId))
                    || messageItem.isReactionUnsupported())) {
                // 不能回复表情时隐藏
                emojiSampleView.setVisibility(View.GONE);
            } else {
                ReactionMenuAdapter panelAdapter = (ReactionMenuAdapter) adapter;
                emojiSampleView.setVisibility(panelAdapter.shouldShowEmojiSample() ? View.VISIBLE : View.GONE);
            }
            // With samples disabled the row is always hidden and never bound, whatever the checks
            // above decided.
            if (sampleEnabled) {
                emojiSampleView.setChatSessionPropertiesStore(chatSessionStore);
                emojiSampleView.bindMessage(messageItem);
                emojiSampleView.setOnReactionEmojiSampleListener(this);
            } else {
                emojiSampleView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Must build the emoji picker inside parentView. If it does not set emojiPanelView, each
     * showEmojiPanel call creates the panel again.
     */
    protected abstract void createEmojiPanel(View parentView);

    private void showEmojiPanel() {
        // Does nothing before the view exists; afterwards it reveals an existing panel or builds
        // it.
        View view = getView();
        if (view == null) {
            return;
        }
        if (this.emojiPanelView != null) {
            this.emojiPanelView.setVisibility(View.VISIBLE);
        } else {
            createEmojiPanel(view);
        }
    }

    @Override
    public void onMessageItemClick(View v, MessageItem msgItem) {
        if (itemClickListener instanceof ReactionActionListener) {
            ((ReactionActionListener) itemClickListener).onMessageItemClick2(v, msgItem);
        }
        dismiss();
    }

    public void setMessageItem(MessageItem messageItem) {
        this.messageItem = messageItem;
    }

    public MessageItem getMessageItem() {
        return messageItem;
    }

    /**
     * False before the dialog is created or after it is gone.
     */
    public boolean isDialogShowing() {
        Dialog dialog = getDialog();
        return dialog != null && dialog.isShowing();
    }

    @Override
    public boolean onMessageAction(MessageItemAction action, MessageItemAction2 params) {
        if (action == MessageItemAction.MessageItemClick && params instanceof MessageActionParams) {
            dismissForMessage(((MessageActionParams) params).getMessageItem());
        } else if (action == MessageItemAction.MessageItemClickSingleElement && params instanceof MessageActionParams) {
            MessageActionParams actionParams = (MessageActionParams) params;
            dismissForFile(actionParams.getMessageItem(), actionParams.getZoomFile());
        }
        return false;
    }

    @Override
    protected int getMenuTheme() {
        return theme;
    }

    protected void setDismissOnItemClick(boolean dismissOnItemClick) {
        this.dismissOnItemClick = dismissOnItemClick;
    }

    public void setStartMarginEnabled(boolean startMarginEnabled) {
        this.startMarginEnabled = startMarginEnabled;
    }

    public static Builder createBuilder(@NonNull Context context) {
        return new Builder(context);
    }

    /**
     * Replaces all items, refreshes the whole list and rechecks the sample row; the call is
     * ignored without a ReactionMenuAdapter. The cast is unchecked because the adapter is generic
     * over the item type.
     */
    @SuppressWarnings("unchecked")
    public void updateAdapterData(ArrayList<MenuItem2> menuItem2s) {
        if (adapter == null) {
            return;
        }
        if (!(adapter instanceof ReactionMenuAdapter)) {
            return;
        }
        ((ReactionMenuAdapter) adapter).setData(menuItem2s);
        adapter.notifyDataSetChanged();
        updateSampleView();
    }

    public void setHeaderVisible(boolean headerVisible) {
        this.headerVisible = headerVisible;
    }

    private void dismissForFile(@Nullable MessageItem item, @Nullable MMZoomFile file) {
        dismiss();
    }

    @Override
    public void onEmojiSelected(EmojiData emoji) {
        // Picks made before the emoji panel exists are ignored. The listener gets a null view and
        // index 0, along with the emoji's name and code.
        if (emoji == null || emojiPanelView == null) {
            return;
        }
        if (itemClickListener instanceof ReactionActionListener) {
            ((ReactionActionListener) itemClickListener).onEmojiInserted(null, 0, emoji.getName(), emoji.getCode(), messageItem);
        }
    }

    /**
     * Switching emoji groups needs no work in this dialog.
     */
    @Override
    public void onEmojiGroupSelected(EmojiGroup group) {
    }

    public void setSampleEnabled(boolean sampleEnabled) {
        this.sampleEnabled = sampleEnabled;
    }

    @Override
    public void onEmojiClick(View view, int i, CharSequence charSequence, String s, Object obj) {
        if (itemClickListener instanceof ReactionActionListener) {
            ((ReactionActionListener) itemClickListener).onEmojiInserted(null, 0, charSequence, s, messageItem);
        }
    }

    /**
     * Must run before the dialog is shown, because onViewCreated reads the adapter, message,
     * anchor and flags that these setters store.
     */
    public void applyBuilder(Builder builder) {
        setDividerEnabled(builder.dismissOnClick);
        setAdapter(builder.panelAdapter);
        setItemClickListener(builder.listener);
        setContext(builder.context);
        setMessageItem(builder.messageItem);
        setStartMarginEnabled(builder.startMarginEnabled);
        setAnchorPosition(builder.anchorX, builder.anchorY, builder.anchorHeight);
        setExtraInfoView(builder.anchorView);
        setTheme(builder.titleResId);
        setDismissOnItemClick(builder.dismissOnItemClick);
        setHeaderVisible(builder.headerVisible);
        setSampleEnabled(builder.sampleEnabled);
        setChatSessionStore(builder.chatSessionStore);
    }

    @Override
    protected void onSlide(@NonNull View bottomSheet, float slideOffset) {
        if (headerView != null && adapter != null && adapter.hasHeader()
                && theme != 2) {
            if (slideOffset == 1f) {
                // The visibility checks stop the fade from restarting on every slide callback
                // while the sheet stays expanded.
                if (headerView.getVisibility() != View.VISIBLE) {
                    headerView.setVisibility(View.VISIBLE);
                    Animation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
                    alphaAnim.setDuration(300L);
                    headerView.startAnimation(alphaAnim);
                }
            } else {
                if (headerView.getVisibility() != View.INVISIBLE) {
                    headerView.clearAnimation();
                    headerView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Any configuration change, such as a rotation, closes the dialog instead of recomputing
        // its stored anchor geometry.
        super.onConfigurationChanged(newConfig);
        dismiss();
    }

    /**
     * Values are read only in onViewCreated and its layout pass, so changes after the view exists
     * do not move the header.
     */
    public void setAnchorPosition(int x, int y, int anchorHeight) {
        this.anchorX = x;
        this.anchorY = y;
        this.anchorHeight = anchorHeight;
    }

    public void setChatSessionStore(ChatInputConfig chatSessionStore) {
        this.chatSessionStore = chatSessionStore;
    }

    /**
     * Callbacks beyond plain item clicks; the dialog calls them only when its item click listener
     * implements this interface.
     */
    public interface ReactionActionListener extends OnItemClickListener, OnContextMenuClickListener {
        void onEmojiInserted(View view, int i, CharSequence charSequence,
                             String s, Object obj);

        void onMessageItemClick2(View v, MessageItem msgItem);

        /**
         * Receives the pixel shift applied to the panel when it does not fit below the anchor, and
         * 0 when the dialog detaches.
         */
        void onPanelOffsetChanged(int offset);
    }

    /**
     * Collects settings with their defaults; nothing reaches a dialog until applyBuilder is called
     * with this builder.
     */
    public static class Builder {
        private final Context context;

        private ReactionMenuAdapter<? extends MenuItem2> panelAdapter;
        private ReactionActionListener listener;
        private MessageItem messageItem;
        private int anchorX;
        private int anchorY;
        private int anchorHeight;
        private boolean startMarginEnabled;

        private final int minWidth = -1;
        private final int minHeight = -1;
        private final String tag = null;
        private boolean dismissOnClick = true;
        private View anchorView;
        private final SpannableStringBuilder spannableTitle = null;
        private int titleResId;
        private boolean dismissOnItemClick = true;
        private boolean headerVisible = true;
        private boolean sampleEnabled = true;

        private ChatInputConfig chatSessionStore;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        /**
         * The adapter and listener are set together because the dialog uses the listener for item
         * clicks from that adapter.
         */
        public Builder setAdapterAndListener(ReactionMenuAdapter<? extends MenuItem2> panelAdapter, ReactionActionListener listener) {
            this.panelAdapter = panelAdapter;
            this.listener = listener;
            return this;
        }

        public Builder setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }

        public Builder setStartMarginEnabled(boolean startMarginEnabled) {
            this.startMarginEnabled = startMarginEnabled;
            return this;
        }

        public Builder setSampleEnabledOption(boolean sampleEnabled) {
            this.sampleEnabled = sampleEnabled;
            return this;
        }

        public Builder setHeaderVisibleOption(boolean headerVisible) {
            this.headerVisible = headerVisible;
            return this;
        }

        /**
         * Coordinates of the message view on screen; see the anchorY handling in the dialog's
         * layout pass for negative values.
         */
        public Builder setAnchorPosition(int x, int y, int anchorHeight) {
            this.anchorX = x;
            this.anchorY = y;
            this.anchorHeight = anchorHeight;
            return this;
        }

        public Builder setMessageItem(MessageItem messageItem) {
            this.messageItem = messageItem;
            return this;
        }

        public Builder setAnchorView(View view) {
            anchorView = view;
            return this;
        }

        public Builder setTitleResId(int id) {
            this.titleResId = id;
            return this;
        }

        public Builder setDismissOnItemClick(boolean dismissOnItemClick) {
            this.dismissOnItemClick = dismissOnItemClick;
            return this;
        }

        public Builder setChatSessionStore(ChatInputConfig chatSessionStore) {
            this.chatSessionStore = chatSessionStore;
            return this;
        }
    }
}

/*
 * A context-menu dialog that inflates a reaction emoji panel and positions a presence panel above
 * or below the message it was opened on. It binds the base dialog to this module's chat option,
 * messenger instance and navigation service. updateLayout reads the anchor geometry from
 * menuParams and the measured panel heights, picks one of several placement cases depending on
 * whether the panels fit below the anchor, and reports a tab-bar margin and a dismiss-outside flag
 * to the params' UI status listener. It then either sets the presence panel's top margin directly
 * or animates it, and stores lastTopMargin and lastKeyboardHeight for later calls.
 */
package us.zoom.zimmsg.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.StatusBarUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.utils.TabletUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.ChatOptionManager;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.view.emoji.CommonIEmojiPanelView;
import us.zoom.zmsg.view.mm.ContextMenuDialog;
import us.zoom.zmsg.view.mm.ContextMenuParams;

public class ReactionEmojiPanelView extends ContextMenuDialog {

    public ReactionEmojiPanelView(ContextMenuParams contextParams) {
        super(contextParams);
    }

    public ReactionEmojiPanelView(ContextMenuParams contextParams, int theme) {
        super(contextParams, theme);
    }

    public ReactionEmojiPanelView(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void inflateReactionPanel() {
        // The panel layout is inflated into the stub. The listener picks up the emoji panel view
        // and shows the more-emoji view only per hasRoomForEmojiPanel, which updateLayout sets
        // when the keyboard is shown. It then reapplies tablet padding.
        ViewStub viewStub = this.findViewById(R.id.emoji_panel_view_stub);
        if (UiUtils.isStubAttached(viewStub)) {
            viewStub.setLayoutResource(R.layout.zm_im_reaction_emoji_panel_view);
            viewStub.setOnInflateListener(new ViewStub.OnInflateListener() {
                @Override
                public void onInflate(ViewStub stub, View inflated) {
                    ReactionEmojiPanelView.this.reactionEmojiPanelView = (CommonIEmojiPanelView) inflated.findViewById(R.id.reaction_emoji_panel_view);
                    if (ReactionEmojiPanelView.this.moreEmojiView != null) {
                        ReactionEmojiPanelView.this.moreEmojiView.setVisibility(ReactionEmojiPanelView.this.hasRoomForEmojiPanel ? View.VISIBLE : View.GONE);
                    }

                    ReactionEmojiPanelView.this.updatePadding();
                }
            });
            viewStub.inflate();
        } else {
            // If isStubAttached rejects the stub, nothing is inflated and a runtime exception is
            // handed to rethrowRuntime instead.
            ThrowUtils.rethrowRuntime(new RuntimeException("can not Inflate"));
        }

    }

    @Override
    public ChatOption getChatOption() {
        return ChatOptionManager.getChatOption();
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getInstance();
    }

    @Override
    public NavigationComponent getNavContext() {
        return NavigationServiceImpl.getInstance();
    }


    /**
     * Does nothing without menuParams. When keyboardShown is true, the margin is applied at once;
     * otherwise it is animated and the emoji container is hidden. fromKeyboard changes both the
     * height clamp and the no-keyboard overflow branch.
     */
    @Override
    public void updateLayout(boolean keyboardShown, boolean fromKeyboard) {
        if (this.menuParams != null) {
            int anchorViewTop = this.menuParams.getAnchorViewTop();
            int anchorViewBottom = this.menuParams.getAnchorViewBottom();
            int switchBarBottom = this.menuParams.getSwitchBarBottom();
            int presencePanelHeight = this.presencePanel != null ? this.presencePanel.getMeasuredHeight() : 0;
            int emojiPanelHeight = this.emojiPanelContainer != null ? this.emojiPanelContainer.getMeasuredHeight() : 0;
            int minEmojiPannelHeight = UiUtils.dpToPxWithContext(this.context, 270.0F);
            int offsetPanelEdge = UiUtils.dpToPxWithContext(this.context, 3.0F);
            // The emoji panel counts as at least 270dp tall unless the keyboard is shown by a call
            // that did not come from the keyboard. For example, a measured height of 0 becomes
            // 270dp, so room is reserved before the panel is measured.
            if (!keyboardShown || fromKeyboard) {
                emojiPanelHeight = Math.max(minEmojiPannelHeight, emojiPanelHeight);
            }

            // top margin of the presence panel, starts at the anchor view's top
            int emojiMarginTop = anchorViewTop;
            int screenHeight = this.context != null ? UiUtils.getScreenHeight(this.context) : 0;
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(this.context);
            int allPanelHeight = presencePanelHeight + emojiPanelHeight;
            // This is the space below the anchor. For example, a screen of 2000 and an anchor
            // bottom of 1400 leave 600. A non-positive anchor bottom uses the whole screen height.
            int screenHeightExcludeKeyboard = anchorViewBottom > 0 ? screenHeight - anchorViewBottom : screenHeight;
            int keyboardHeightExcludeShadow = this.keyboardDetector != null ? this.keyboardDetector.getKeyboardHeight() : 0;
            // Only a nonzero keyboard height is remembered, so the fromKeyboard branch below can
            // still use the last real height once the keyboard reports 0.
            if (keyboardHeightExcludeShadow != 0) {
                this.lastKeyboardHeight = keyboardHeightExcludeShadow;
            }

            int marginTabBar = 0;
            boolean needDismissDialogOutside = false;
            boolean isNeedInvokeUiStatusChangeListener = false;
            if (screenHeightExcludeKeyboard > allPanelHeight) {//去除软键盘 高度差足够放面板 显示在吸附
                // Example: top 1200, bottom 1400, height 200 and status bar 60 give 1600 >= 1260,
                // so the panels attach under the anchor at 1400 - 60 = 1340.
                if (this.menuParams.getAnchorViewHeight() + anchorViewBottom >= anchorViewTop + statusBarHeight) {
                    emojiMarginTop = anchorViewBottom - statusBarHeight;
                    if (keyboardHeightExcludeShadow != 0) {
                        // With a keyboard, the margin is the keyboard height minus the spare room
                        // under the panels minus a 3dp edge. For example, keyboard 800, spare 600
                        // - 500 = 100 and edge 9 give 691.
                        marginTabBar = keyboardHeightExcludeShadow - (screenHeightExcludeKeyboard - allPanelHeight) - offsetPanelEdge;
                        isNeedInvokeUiStatusChangeListener = true;
                    } else if (allPanelHeight != 0) {
                        // Without a keyboard, the margin is the spare room plus any negative
                        // anchor bottom minus the edge, for example 600 - 500 + 0 - 9 = 91. If
                        // both panel heights are 0, the listener is not called.
                        marginTabBar = screenHeightExcludeKeyboard - allPanelHeight + Math.min(anchorViewBottom, 0) - offsetPanelEdge;
                        isNeedInvokeUiStatusChangeListener = true;
                    }

                    // Dismiss-outside is requested only when the switch bar's bottom reaches at
                    // least the panels' bottom edge, which is the anchor bottom plus the panels'
                    // height.
                    if (switchBarBottom >= anchorViewBottom + allPanelHeight) {
                        needDismissDialogOutside = true;
                    }
                } else {
                    marginTabBar = anchorViewBottom - statusBarHeight - anchorViewTop;
                    isNeedInvokeUiStatusChangeListener = true;
                    needDismissDialogOutside = true;
                }

            } else {
                // The panels do not fit in the space under the anchor.
                if (this.menuParams.getAnchorViewHeight() + anchorViewBottom >= anchorViewTop + statusBarHeight) {
                    // If the anchor reaches into the bottom emojiPanelHeight of the screen, the
                    // panels are lifted by marginTabBar. Without a keyboard this is the overflow
                    // (panels 500 minus space 100 gives 400), or the negated last keyboard height
                    // when the call comes from the keyboard. Otherwise it is the current keyboard
                    // height. The top margin then subtracts it, for example 1900 - 400 - 60 =
                    // 1440.
                    if (this.menuParams.getAnchorViewHeight() + anchorViewBottom >= screenHeight - emojiPanelHeight) {
                        needDismissDialogOutside = switchBarBottom >= anchorViewBottom + allPanelHeight;
                        if (keyboardHeightExcludeShadow == 0) {
                            if (!fromKeyboard) {
                                marginTabBar = allPanelHeight - screenHeightExcludeKeyboard + Math.min(anchorViewBottom, 0);
                            } else {
                                marginTabBar = -this.lastKeyboardHeight;
                            }
                        } else {
                            marginTabBar = keyboardHeightExcludeShadow;
                        }

                        emojiMarginTop = anchorViewBottom - marginTabBar - statusBarHeight;
                        isNeedInvokeUiStatusChangeListener = true;
                    } else {
                        // Here the anchor sits high enough that the panels go straight under it,
                        // and no status change is reported.
                        emojiMarginTop = anchorViewBottom - statusBarHeight;
                        isNeedInvokeUiStatusChangeListener = false;
                        needDismissDialogOutside = true;
                    }
                } else {
                    marginTabBar = anchorViewBottom - statusBarHeight - anchorViewTop;
                    // When the presence panel fills at least half the screen, the anchor height is
                    // moved from the top margin into the reported margin.
                    if (presencePanelHeight >= screenHeight / 2) {
                        marginTabBar += this.menuParams.getAnchorViewHeight();
                        emojiMarginTop -= this.menuParams.getAnchorViewHeight();
                    }

                    isNeedInvokeUiStatusChangeListener = true;
                    needDismissDialogOutside = true;
                }
            }

            if (isNeedInvokeUiStatusChangeListener && this.menuParams.getUiStatusChangeListener() != null) {
                this.menuParams.getUiStatusChangeListener().onUiStatusChanged(needDismissDialogOutside, marginTabBar);
            }

            if (keyboardShown) {
                // The panel has room when the screen height minus the top margin minus both panels
                // still exceeds 270dp. For example, 2000 - 1340 - 500 = 160 gives no room.
                this.hasRoomForEmojiPanel = UiUtils.getScreenHeight(this.context) - emojiMarginTop - allPanelHeight > minEmojiPannelHeight;
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.presencePanel.getLayoutParams();
                lp.topMargin = emojiMarginTop;
                this.presencePanel.setLayoutParams(lp);
            } else {
                // The top margin is animated from lastTopMargin to the new value over 500ms, with
                // each frame rewriting the presence panel's layout params. The callback checks
                // presencePanel for null because the panel may be gone by the time a frame runs.
                ValueAnimator animator = ObjectAnimator.ofInt(new int[]{this.lastTopMargin, emojiMarginTop});
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.setDuration(500L);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (ReactionEmojiPanelView.this.presencePanel != null) {
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ReactionEmojiPanelView.this.presencePanel.getLayoutParams();
                            lp.topMargin = (Integer) animation.getAnimatedValue();
                            ReactionEmojiPanelView.this.presencePanel.setLayoutParams(lp);
                        }

                    }
                });
                animator.start();
                this.updateEmojiPanelState();
                this.emojiPanelContainer.setVisibility(View.GONE);
            }

            // This value becomes the start of the next animation, so it must be stored after the
            // animator has read the old value.
            this.lastTopMargin = emojiMarginTop;
            this.emojiPanelContainer.setWindowOffset(emojiMarginTop);
            Window window = this.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // The window is pinned to the top with full width (-1 is MATCH_PARENT) and wrapped
                // height (-2 is WRAP_CONTENT), so the top margin alone places the panels.
                layoutParams.gravity = Gravity.TOP;
                layoutParams.width = -1;
                layoutParams.height = -2;
                this.getWindow().setAttributes(layoutParams);
            }

            if (this.rootContainer != null) {
                this.rootContainer.setVisibility(View.VISIBLE);
            }

            this.presencePanel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void updatePadding() {
        if (ReactionEmojiPanelView.this.contentContainer != null) {

            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.a())) {
                boolean isLandscape = UiUtils.isLandscape(getContext());
                UiUtils.Bounds bounds = TabletUtils.getTabletSplitLayout(getContext(), isLandscape);
                int newLeft = isLandscape ? bounds.getLeft() + bounds.getRight() : bounds.getLeft();

                ReactionEmojiPanelView.this.contentContainer.setPadding(newLeft, 0, 0, 0);


            }
        }
    }
}

/*
 * Base handler for the reaction area under a message: handleAction routes each reaction action
 * either to an abstract hook that a subclass implements or to the thread-shortcut path in this
 * class. The "more thread shortcuts" action goes through showContextMenuWhenReady, which needs web
 * sign-on and may defer. showContextMenu then turns the ChatAppInfo list into pending menu items,
 * closes any open context menu, shows a ReactionContextMenuDialog through the threads navigator
 * and keeps it in contextMenuDialog. Clicks in that dialog and the direct shortcut action both end
 * in handleThreadShortcut. "More action" only asks the listener to show the message's own context
 * menu.
 */
package us.zoom.zmsg.message.handler.impl.opt;

import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.chatapp.model.ChatAppInfo;
import us.zoom.zmsg.dataflow.MMViewOwner;
import us.zoom.zmsg.message.MessageHost;
import us.zoom.zmsg.message.handler.impl.base.BaseMessageMenuHandler;
import us.zoom.zmsg.message.handler.itf.opt.StickerHandler;
import us.zoom.zmsg.util.ChatEventTrackingUtils;
import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.ReactionActionParams;
import us.zoom.zmsg.view.mm.MessageActionParams;
import us.zoom.zmsg.view.mm.ReactionEntry;
import us.zoom.zmsg.view.mm.message.AbsMessageView;
import us.zoom.zmsg.view.mm.message.MessageMenuAdapter;
import us.zoom.zmsg.view.mm.message.MessageMenuItem;
import us.zoom.zmsg.view.mm.message.ReactionContextMenuDialog;

public abstract class CommReactionHandler extends BaseMessageMenuHandler implements StickerHandler {
    private static final String TAG = "CommReactionHandler";

    public CommReactionHandler(@NonNull MessageHost messageHost) {
        super(messageHost);
    }

    /**
     * Returns without showing anything when there is no activity, when the built list is null or
     * empty, or when there is no fragment manager. dismissContextMenu runs before the fragment
     * manager check, so an open menu is closed even if the new one then cannot be shown.
     */
    public void showContextMenu(@NonNull MessageItem messageItem, @Nullable List<ChatAppInfo> list) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Kept final so the dialog listener below can look items up by position in this same
        // adapter.
        final MessageMenuAdapter messageMenuAdapter = new MessageMenuAdapter<>(activity, getMessengerInst(), messageItem);
        List<MessageMenuItem> reactionItems = buildReactionItems(list);
        // buildReactionItems returns null for a null or empty app list, so this one check covers
        // both cases.
        if (CollectionUtils.isEmpty((Collection) reactionItems)) {
            return;
        }
        messageMenuAdapter.setData(reactionItems);
        dismissContextMenu();
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        boolean isTabletNew = ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance());
        boolean wideLayout = isWideLayout();
        // 0 on phones, 1 on tablets, 2 on tablets in the wide layout
        int menuStyle = 0;
        if (isTabletNew) {
            menuStyle = wideLayout ? 2 : 1;
        }
        // The anchor view comes from the subclass. Only onItemClick and onPanelOffsetChanged
        // react; the emoji and message item callbacks are left empty.
        ReactionContextMenuDialog.Builder builder = new ReactionContextMenuDialog.Builder(activity).setAnchorView(getAnchorView(messageItem)).setAdapterAndListener(messageMenuAdapter, new ReactionContextMenuDialog.ReactionActionListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Drops clicks once the fragment is gone or detached, so neither the shortcut
                // handling nor the dismiss runs against a dead UI.
                if (CommReactionHandler.this.fragment == null || !CommReactionHandler.this.fragment.isAdded()) {
                    return;
                }
                // The item at the clicked position carries its ChatAppInfo as data, as set in
                // buildReactionItems.
                CommReactionHandler.this.onContextMenuItemClick((MessageMenuItem) messageMenuAdapter.getItem(position), messageItem);
                CommReactionHandler.this.dismissContextMenu();
            }

            @Override
            public void onPanelOffsetChanged(int index) {
                // The panel index is handed to the subclass unchanged.
                CommReactionHandler.this.onReactionSelected(messageItem, index);
            }

            @Override
            public void onEmojiInserted(View view, int index, CharSequence charSequence, @Nullable String str, @Nullable Object obj) {
            }

            @Override
            public void onMessageItemClick2(View view, MessageItem clickedItem) {
            }
        }).setMessageItem(messageItem).setSampleEnabledOption(false).setTitleResId(menuStyle);
        // Runs after every builder setting above, so a subclass can override any of them before
        // the dialog is shown.
        onContextMenuCreated(builder);
        // Stored so that a later dismissContextMenu call can close this dialog.
        contextMenuDialog = getNavContext().getThreadsNavigator().showReactionContextMenu(fragmentManager, builder);
    }

    /**
     * Lists the ten actions that handleAction tells apart; an action added there has to be added
     * here as well.
     */
    @Override
    public List<MessageItemAction> getActions() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(MessageItemAction.ReactionAddReactionLabel);
        arrayList.add(MessageItemAction.ReactionAddReplyLabel);
        arrayList.add(MessageItemAction.ReactionClickMoreActionLabel);
        arrayList.add(MessageItemAction.ReactionClickMoreReply);
        arrayList.add(MessageItemAction.ReactionClickReactionLabel);
        arrayList.add(MessageItemAction.ReactionLongClickReactionLabel);
        arrayList.add(MessageItemAction.ReactionLongClickAddReactionLabel);
        arrayList.add(MessageItemAction.ReactionReachReactionLimit);
        arrayList.add(MessageItemAction.ReactionClickThreadShortcutsAction);
        arrayList.add(MessageItemAction.ReactionClickMoreThreadShortcuts);
        return arrayList;
    }

    protected abstract void onAddReactionClick(View view, @NonNull MessageItem messageItem);

    protected abstract boolean onAddReactionLongClick(View view, @NonNull MessageItem messageItem);

    protected abstract void onAddReplyClick(View view, @NonNull MessageItem messageItem);

    /**
     * Default does nothing; subclasses override it to adjust the dialog builder.
     */
    protected void onContextMenuCreated(ReactionContextMenuDialog.Builder builder) {
    }

    protected abstract void onMoreReplyClick(View view, @NonNull MessageItem messageItem);

    protected abstract void onReactionLabelClick(View view, @NonNull MessageItem messageItem, @NonNull ReactionEntry reactionEntry, boolean selected);

    protected abstract boolean onReactionLongClick(@NonNull MessageItem messageItem, ReactionEntry reactionEntry);

    protected abstract void onReactionSelected(MessageItem messageItem, int index);

    protected abstract void onThreadShortcutClick(ChatAppInfo chatAppInfo);

    /**
     * Default false, which makes showContextMenuWhenReady show the menu at once.
     */
    protected boolean shouldDelayContextMenu() {
        return false;
    }

    /**
     * Skipped when there is no activity or it is not active. The button's listener is empty, so
     * the button only closes the dialog.
     */
    public void showReactionLimitDialog() {
        ZMActivity activity = getActivity();
        if (activity == null || !activity.isActive()) {
            return;
        }
        new ZmDialog.ZmAlertDialogBuilder(activity).setTitle(R.string.zm_lbl_reach_reaction_limit_title_88133).setMessage(R.string.zm_lbl_reach_reaction_limit_message_88133).setPositiveButton(R.string.zm_btn_got_it, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
            }
        }).create().show();
    }

    private void onReachReactionLimit() {
        showReactionLimitDialog();
    }

    /**
     * A null app is ignored. The tracking event is sent only for a loaded app, but
     * onThreadShortcutClick runs whether or not it is loaded.
     */
    private void handleThreadShortcut(@Nullable ChatAppInfo chatAppInfo) {
        if (chatAppInfo == null) {
            return;
        }
        if (chatAppInfo.isLoaded()) {
            ChatEventTrackingUtils.sendEventWithLocation(getMessengerInst(), 154, 53, chatAppInfo.getToken());
        }
        onThreadShortcutClick(chatAppInfo);
    }

    /**
     * A null message item is dropped; otherwise the request is forwarded as
     * MessageItemShowContextMenu, and whichever handler owns that action builds the menu.
     */
    private void requestContextMenu(AbsMessageView.MessageActionListener listener, MessageItem messageItem) {
        if (messageItem == null) {
            return;
        }
        listener.onMessageAction(MessageItemAction.MessageItemShowContextMenu, new MessageActionParams(messageItem));
    }

    /**
     * Before web sign-on the request is only logged and dropped. On the delayed path a missing
     * view owner also drops the request instead of showing the menu at once.
     */
    private void showContextMenuWhenReady(MessageItem messageItem, List<ChatAppInfo> list) {
        if (!getMessengerInst().isWebSignedOn()) {
            Logger2.e(TAG, "onShowContextMenu before web sign on, ignore");
        } else if (shouldDelayContextMenu()) {
            MMViewOwner viewOwner = this.viewOwner;
            if (viewOwner == null) {
                return;
            }
            // The lambda captures the item and list; showContextMenu checks the activity and
            // fragment manager again when it finally runs.
            viewOwner.postDelayed(() -> showContextMenu(messageItem, list), 100L);
        } else {
            showContextMenu(messageItem, list);
        }
    }

    /**
     * Builds one pending item per app, in list order, with the app's note as text, 81 as action,
     * its receiver as third argument and the app itself as data. For example, two apps, the second
     * with an empty receiver, give two items, and only the second gets the default apps drawable
     * through setPosition.
     */
    private List<MessageMenuItem> buildReactionItems(@Nullable List<ChatAppInfo> list) {
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (ChatAppInfo chatAppInfo : list) {
            MessageMenuItem messageMenuItem = new MessageMenuItem(chatAppInfo.getNote(), 81, chatAppInfo.getReceiver(), chatAppInfo);
            messageMenuItem.setPending(true);
            if (StringUtils.isEmptyOrNull(chatAppInfo.getReceiver())) {
                messageMenuItem.setPosition(R.drawable.zm_zoom_apps_default_icon);
            }
            arrayList.add(messageMenuItem);
        }
        return arrayList;
    }

    /**
     * Only the two long-click hooks decide the return value; every other action, including one not
     * listed, returns false.
     */
    @Override
    public boolean handleAction(Fragment fragment, AbsMessageView.MessageActionListener listener, MessageItemAction messageItemAction, ReactionActionParams reactionActionParams) {
        if (messageItemAction == MessageItemAction.ReactionAddReactionLabel) {
            onAddReactionClick(reactionActionParams.getView(), reactionActionParams.getMessageItem());
        } else if (messageItemAction == MessageItemAction.ReactionAddReplyLabel) {
            onAddReplyClick(reactionActionParams.getView(), reactionActionParams.getMessageItem());
        } else if (messageItemAction == MessageItemAction.ReactionClickMoreActionLabel) {
            requestContextMenu(listener, reactionActionParams.getMessageItem());
        } else if (messageItemAction == MessageItemAction.ReactionClickMoreReply) {
            onMoreReplyClick(reactionActionParams.getView(), reactionActionParams.getMessageItem());
        } else if (messageItemAction == MessageItemAction.ReactionClickReactionLabel) {
            onReactionLabelClick(reactionActionParams.getView(), reactionActionParams.getMessageItem(), reactionActionParams.getReactionEntry(), reactionActionParams.isSelected());
        } else if (messageItemAction == MessageItemAction.ReactionLongClickReactionLabel) {
            return onReactionLongClick(reactionActionParams.getMessageItem(), reactionActionParams.getReactionEntry());
        } else {
            if (messageItemAction == MessageItemAction.ReactionLongClickAddReactionLabel) {
                return onAddReactionLongClick(reactionActionParams.getView(), reactionActionParams.getMessageItem());
            }
            if (messageItemAction == MessageItemAction.ReactionReachReactionLimit) {
                onReachReactionLimit();
            } else if (messageItemAction == MessageItemAction.ReactionClickThreadShortcutsAction) {
                handleThreadShortcut(reactionActionParams.getChatAppInfo());
            } else if (messageItemAction == MessageItemAction.ReactionClickMoreThreadShortcuts) {
                showContextMenuWhenReady(reactionActionParams.getMessageItem(), reactionActionParams.getChatAppInfoList());
            }
        }
        return false;
    }

    // Members the class's own code calls (its piece holding them is missing)
    protected abstract boolean isWideLayout();

    /**
     * Subclass supplies the view the reaction dialog is anchored to.
     */
    protected abstract View getAnchorView(@NonNull MessageItem messageItem);

    /**
     * The item's data is cast to ChatAppInfo; a null item is ignored here and null data is ignored
     * in handleThreadShortcut.
     */
    private void onContextMenuItemClick(@Nullable MessageMenuItem item, @NonNull MessageItem messageItem) {
        if (item == null) {
            return;
        }
        handleThreadShortcut((ChatAppInfo) item.getData());
    }
}

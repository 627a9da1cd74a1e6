/*
 * Routes three add-on message actions to this module: opening a menu of add-on options, opening an
 * add-on link in an external viewer, and passing a chosen option to a subclass. handleAction picks
 * the path from the action value. The menu path and the direct option action both end in the same
 * onAddonSelected callback. The session id reaches that callback through the dialog's click
 * listener. Nothing is kept between calls, and each menu is built fresh from the entries passed
 * in.
 */
package us.zoom.zmsg.message.handler.impl.opt;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.adapter.ZMMenuAdapter;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.zmsg.dataflow.MMFragmentModule;
import us.zoom.zmsg.message.handler.itf.opt.QuoteHandler;
import us.zoom.zmsg.view.mm.AddonActionData;
import us.zoom.zmsg.view.mm.MMAddonMessage;
import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.message.AbsMessageView;

public abstract class AddonMessageModule extends MMFragmentModule implements QuoteHandler {
    @Override
    public boolean handleAction(@NonNull Fragment fragment, @NonNull AbsMessageView.MessageActionListener listener, @Nullable MessageItemAction messageItemAction, AddonActionData cardActionData) {

        // Each branch reads from cardActionData, so it must be non-null for these three actions;
        // any other action is ignored.
        if (messageItemAction == MessageItemAction.MessageItemOnAddOnActionMore) {
            showAddonMenu(cardActionData.getSessionId(), cardActionData.getAddonEntries());
        } else if (messageItemAction == MessageItemAction.MessageItemClickAddonLabel) {
            openAddonUrl(cardActionData.getAddonLink());
        } else if (messageItemAction == MessageItemAction.MessageItemOnAddOnAction) {
            onAddonSelected(cardActionData.getSessionId(), cardActionData.getAddonText());
        }
        // Returns false on every path, including the three handled actions.
        return false;
    }


    @NonNull
    @Override
    public List<MessageItemAction> getActions() {
        // Builds a new list on each call with the three actions handleAction reacts to, so callers
        // can change it without affecting this module.
        List<MessageItemAction> actions = new ArrayList<>();
        actions.add(MessageItemAction.MessageItemOnAddOnActionMore);
        actions.add(MessageItemAction.MessageItemClickAddonLabel);
        actions.add(MessageItemAction.MessageItemOnAddOnAction);
        return actions;
    }

    private void showAddonMenu(String sessionId, List<MMAddonMessage.AddonEntry> addonEntries) {//显示操作选项菜单
        List<MMAddonMessage.AddonEntry> items = new ArrayList<>();
        // Also returns when the host activity is gone, because the menu adapter and the dialog
        // both need it.
        if (getActivity() == null || addonEntries == null || addonEntries.size() == 0) {//是否存在操作按钮或菜单
            return;
        }
        items.addAll(addonEntries);
        // The first entry is always dropped, and of the rest only AddonOption entries become menu
        // rows. For entries [e0, option A, e2 (not an option), option B], the menu shows A and B.
        items.remove(0);

        final ZMMenuAdapter<AddonMenuItem> adapter = new ZMMenuAdapter<>(getActivity(), false);
        for (MMAddonMessage.AddonEntry entry : items) {
            if (entry instanceof MMAddonMessage.AddonOption) {
                MMAddonMessage.AddonOption option = (MMAddonMessage.AddonOption) entry;
                // The option's key is stored on the row and later passed to onAddonSelected; the
                // option's value is the visible label.
                adapter.addItem(new AddonMenuItem(option.getKey(), option.getValue()));
            }
        }

        ZmDialog dialog = new ZmDialog.Builder(getActivity())
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // If getItem returns null for the tapped position, nothing is selected,
                        // but the dialog is still dismissed.
                        AddonMenuItem item = adapter.getItem(i);
                        if (item != null) {
                            onAddonSelected(sessionId, item.getKey2());
                        }
                        dialogInterface.dismiss();
                    }
                })
                .create();

        // Tapping outside closes the menu without calling onAddonSelected.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void openAddonUrl(MMAddonMessage.AddonLink link) {//打开操作按钮URL

        // A null link or an empty URL is skipped without any action.
        if (link != null && !StringUtils.isEmptyOrNull(link.getUrl())) {
            try {
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(link.getUrl()));
                // Any exception thrown while building the intent or starting the activity is
                // swallowed, so a bad link leaves the screen as it was.
                ActivityLauncher.startActivity(getActivity(), intent);
            } catch (Exception e) {
                // Ignored exception
            }
        }
    }

    /**
     * Called for a direct option tap with the add-on text, and for a menu choice with the chosen
     * option's key; in both cases it gets the card's session id.
     */
    protected abstract void onAddonSelected(String sessionId, String actionText);//操作选项被选中的回调函数

    /**
     * Menu row that holds an option key next to the label shown to the user.
     */
    private static class AddonMenuItem extends us.zoom.uicommon.model.MenuItem2 {
        @Nullable
        private String key;

        @Nullable
        private String extra;

        public AddonMenuItem(@Nullable String key, @NonNull String label) {
            super(0, label);
            this.setKey(key);
        }

        /**
         * Returns the key given at construction, which the menu click handler passes on as the
         * selected action text.
         */
        @Nullable
        public String getKey2() {
            return key;
        }

        @Nullable
        public String getExtra() {
            return extra;
        }

        public void setKey(@Nullable String key) {
            this.key = key;
        }

        public void setExtra(@Nullable String extra) {
            this.extra = extra;
        }

        public AddonMenuItem(@Nullable String key, @NonNull String label, @Nullable String extra, boolean isChecked) {
            super(0, label);
            this.setKey(key);
            this.setExtra(extra);
            this.setChecked(isChecked);
        }
    }
}

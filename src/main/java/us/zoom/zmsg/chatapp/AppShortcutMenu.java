/*
 * Shows a bot's chat-app shortcuts as a pick list and reports the chosen shortcut to a listener.
 * showShortcuts first closes any earlier menu. It then either calls the listener at once when
 * there is one shortcut, or builds a header view and an adapter of ShortcutItem rows and shows
 * them in a context-menu dialog registered under SHORTCUTS_DIALOG_TAG. updateShortcutIcon and
 * dismissDialog find that same dialog through the fragment's FragmentManager, so they only act
 * while it is showing. The adapter keeps the header so an icon update can check the bot JID and
 * refresh either the header icon or one row.
 */
package us.zoom.zmsg.chatapp;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.Iterator;
import java.util.List;

import us.zoom.libtools.glide.GlideHelper;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.adapter.ContextMenuAdapter;
import us.zoom.uicommon.interfaces.OnItemClickListener;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.util.ImageLoader;
import us.zoom.zmsg.view.BaseContextMenuDialog;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zmsg.view.reactions.ReactionUtils;

public class AppShortcutMenu {

    /**
     * Host fragment: its activity supplies the dialog's context, and its FragmentManager shows,
     * finds and dismisses the dialog.
     */
    private final Fragment fragment;

    /**
     * Receives the bot JID from the shortcuts message together with the chosen shortcut proto;
     * used both for the single-shortcut path and for a tap in the menu.
     */
    public interface OnShortcutClickListener {
        void onShortcutClick(String robotJid, ZMsgProtos.OneChatAppShortcut shortcut);
    }

    /**
     * Null until setOnClickActionListener is called; while it is null, selections are dropped
     * without notice.
     */
    private OnShortcutClickListener clickListener;

    /**
     * Menu row: the type passed in is the row's index in the shortcut list, and the label doubles
     * as the tag used for the icon's content description.
     */
    private static class ShortcutItem extends MenuItem2 {
        /**
         * Matched against an icon update's action id in updateShortcutIcon to find the row whose
         * icon changed.
         */
        private String actionId;
        /**
         * Local icon path, light or dark as picked when the row was built; updateShortcutIcon
         * replaces it in place, and an empty or null value hides the icon.
         */
        private String iconPath2;

        public ShortcutItem(int type, String label, String iconPath) {
            super(type, label);
            this.iconPath2 = iconPath;
            setTag(label);
        }
    }

    /**
     * Header views (bot name and icon) kept so a later icon update can reach the icon view without
     * searching the dialog.
     */
    private static class ShortcutHeader {
        private final View rootView;
        private final TextView titleView;
        private final ImageView iconView;
        /**
         * Bot JID the dialog was opened for; updateShortcutIcon ignores updates whose robot id
         * differs.
         */
        private final String robotJid;

        public ShortcutHeader(View rootView, TextView titleView, ImageView iconView, String robotJid) {
            this.rootView = rootView;
            this.titleView = titleView;
            this.iconView = iconView;
            this.robotJid = robotJid;
        }
    }


    /**
     * Binds ShortcutItem rows into the shared context-menu item layout and carries the header so
     * an open dialog can be traced back to its bot.
     */
    private static class ShortcutMenuAdapter extends ContextMenuAdapter<ShortcutItem> {
        private final MessengerInstance messageApp;
        private final ShortcutHeader header;

        public ShortcutMenuAdapter(@NonNull Context context, MessengerInstance msgApp,
                                   @NonNull ShortcutHeader header) {
            super(context);
            this.messageApp = msgApp;
            this.header = header;
        }

        @Override
        protected String getItemText(Object obj) {
            return ChatAppHelper.getItemText(messageApp, obj);
        }

        /**
         * A null item returns early without touching the recycled view, which then keeps what a
         * previous bind set.
         */
        protected void bind(final RecyclerAdapterBase.BaseViewHolder holder, final ShortcutItem item) {
            if (item == null) {
                return;
            }
            View view = holder.itemView;
            TextView textView = view.findViewById(R.id.menu_text);
            final ImageView imageView = view.findViewById(R.id.menu_icon);
            final TextView textView2 = view.findViewById(R.id.menu_desc);

            if (textView != null) {
                textView.setText(item.getLabel());
                // A text color of 0 means none was set, so the layout's default color stays.
                if (item.getTextColor() != 0) {
                    textView.setTextColor(item.getTextColor());
                }
                textView.setEnabled(!item.isVisible());
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setSingleLine(true);
            }
            if (imageView != null) {
                imageView.setEnabled(!item.isVisible());
                // With a path the icon is loaded; without one, the earlier image is cleared before
                // the view is hidden, so a recycled row does not show another row's icon.
                if (!StringUtils.isEmptyOrNull(item.iconPath2)) {
                    imageView.setVisibility(View.VISIBLE);
                    AppShortcutMenu.loadIcon(imageView, item.iconPath2);
                } else {
                    GlideHelper.clear(view.getContext(), imageView);
                    imageView.setVisibility(View.GONE);
                }
                // The tag holds the label (set in the ShortcutItem constructor), so the label is
                // announced for the icon.
                if (item.getTag() != null) {
                    imageView.setContentDescription(item.getTag());
                }
            }
            if (textView2 != null) {
                // The layout's description line is not used for shortcuts.
                textView2.setVisibility(View.GONE);
            }
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (mListener != null) {
                        // The position is read when the tap happens, not at bind time, so the
                        // callback gets the row's current place in the adapter.
                        mListener.onItemClick(view, holder.getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerAdapterBase.BaseViewHolder holder, int adapterPosition) {
            bind(holder, getItem(adapterPosition));
        }

        @NonNull
        @Override
        public RecyclerAdapterBase.BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // Inflated against the parent for layout params only, without attaching, as
            // RecyclerView requires.
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.zm_context_menu_item, viewGroup, false);
            return new RecyclerAdapterBase.BaseViewHolder(inflate);
        }

    }

    public AppShortcutMenu(@NonNull Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Any dialog from an earlier call is closed first, so only one shortcut menu shows at a time;
     * a null or empty list then ends here with nothing shown.
     */
    public void showShortcuts(MessengerInstance msgApp, ZMsgProtos.OneChatAppShortcuts shortcuts) {
        dismissDialog();
        String robotJid;
        List<ZMsgProtos.OneChatAppShortcut> shortcutsList = shortcuts.getShortcutsList();
        String robotJidReal = shortcuts.getRobotJid();
        if (shortcutsList != null && !shortcutsList.isEmpty()) {
            // 只有一个快捷方式时直接回调，不显示菜单
            if (shortcutsList.size() == 1) {
                robotJid = robotJidReal;
                if (this.clickListener != null) {
                    this.clickListener.onShortcutClick(robotJid, shortcuts.getShortcuts(0));
                    return;
                }
                return;
            }
            FragmentActivity activity = this.fragment.getActivity();
            String robotName = shortcuts.getRobotName();
            // The header icon path is chosen by ReactionUtils from the bot's light and dark local
            // icon paths.
            String pickIconPath = ReactionUtils.pickIconPath(msgApp, null, null, shortcuts.getRobotIconLocalPath(), shortcuts.getRobotDarkIconLocalPath(), shortcuts.getRobotJid());
            if (activity == null) {
                return;
            }

            ShortcutHeader header = createHeader(activity, robotName, pickIconPath, shortcuts.getRobotJid());
            ShortcutMenuAdapter shortcutMenuAdapter = new ShortcutMenuAdapter(activity, msgApp, header);
            // i becomes each row's type and equals its index, which matches the position the
            // dialog reports on a tap.
            int i = 0;
            for (ZMsgProtos.OneChatAppShortcut oneChatAppShortcut : shortcutsList) {
                String iconLocalPath = oneChatAppShortcut.getIconLocalPath();
                // In system night mode the dark path replaces the light one even when the dark
                // path is empty, which then hides the row's icon.
                if (UiUtils.isSystemNightMode()) {
                    iconLocalPath = oneChatAppShortcut.getDarkIconLocalPath();
                }

                ShortcutItem shortcutItem = new ShortcutItem(i, oneChatAppShortcut.getLabel(), iconLocalPath);
                shortcutItem.actionId = oneChatAppShortcut.getActionId();
                shortcutMenuAdapter.add(shortcutItem);
                i++;
            }

            // Without a FragmentManager the built header and adapter are discarded and nothing is
            // shown.
            FragmentManager shortcutFragmentManager = this.fragment.getFragmentManager();
            if (shortcutFragmentManager == null) {
                return;
            }

            robotJid = robotJidReal;
            // A tap at position i maps back to shortcuts.getShortcuts(i), which relies on the loop
            // above adding one row per shortcut in list order. robotJid is assigned only once on
            // this path, so the anonymous listener can capture it.
            new SimpleContextMenuDialog.Builder(activity).setExtraInfoView(header.rootView).setAdapter(shortcutMenuAdapter, new OnItemClickListener() {
                public void onItemClick(View view, int i) {
                    if (AppShortcutMenu.this.clickListener != null) {
                        AppShortcutMenu.this.clickListener.onShortcutClick(robotJid, shortcuts.getShortcuts(i));
                    }
                }
            }).build().show(shortcutFragmentManager, SHORTCUTS_DIALOG_TAG);
        }
    }

    /**
     * A null name is shown as an empty string. robotJid is kept only so icon updates can be matched
     * to this bot.
     */
    private ShortcutHeader createHeader(Context context, String robotName, String iconPath, String robotJid) {
        View inflate = View.inflate(context, R.layout.zm_drawable_dialog_header, null);
        TextView textView = inflate.findViewById(R.id.txtName);
        textView.setText(StringUtils.safeString(robotName));
        ImageView imageView = (ImageView) inflate.findViewById(R.id.appIcon);
        loadIcon(imageView, iconPath);
        return new ShortcutHeader(inflate, textView, imageView, robotJid);
    }

    /**
     * Both a failed load and an empty path show the default apps icon; the loader is also told to
     * use the file timestamp.
     */
    public static void loadIcon(ImageView imageView, String iconPath) {
        ImageLoader.create(imageView.getContext()).setPath(iconPath).setErrorResId(R.drawable.zm_zoom_apps_default_icon).setEmptyResId(R.drawable.zm_zoom_apps_default_icon).setUseFileTimestamp(true).into(imageView);
    }

    /**
     * Replaces any earlier listener; passing null stops callbacks.
     */
    public void setOnClickActionListener(OnShortcutClickListener onShortcutClickListener) {
        this.clickListener = onShortcutClickListener;
    }

    /**
     * Shared by showShortcuts, dismissDialog and updateShortcutIcon to find the one shortcut
     * dialog.
     */
    private static final String SHORTCUTS_DIALOG_TAG = "appShortcutsDialog";

    /**
     * Does nothing when the host fragment has no FragmentManager or no dialog with the tag is
     * present.
     */
    public void dismissDialog() {
        FragmentManager fragmentManager = this.fragment.getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        Fragment findFragmentByTag = fragmentManager.findFragmentByTag(SHORTCUTS_DIALOG_TAG);
        if (findFragmentByTag instanceof AppCompatDialogFragment) {
            ((AppCompatDialogFragment) findFragmentByTag).dismiss();
        }
    }

    /**
     * Applies an icon that arrives after the menu opened. Returns early if no menu is showing, its
     * adapter is not a ShortcutMenuAdapter, the robot id differs from the header's JID, or the
     * menu has no rows.
     */
    public void updateShortcutIcon(ZMsgProtos.OneChatAppShortcutIcon shortcutIcon) {
        FragmentManager fragmentManager = this.fragment.getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        Fragment findFragmentByTag = fragmentManager.findFragmentByTag(SHORTCUTS_DIALOG_TAG);

        ShortcutMenuAdapter shortcutMenuAdapter = null;
        if (findFragmentByTag instanceof BaseContextMenuDialog) {
            Object adapter = ((BaseContextMenuDialog) findFragmentByTag).getAdapter();
            if (adapter instanceof ShortcutMenuAdapter) {
                shortcutMenuAdapter = (ShortcutMenuAdapter) adapter;
            }
        }

        if (shortcutMenuAdapter == null) {
            return;
        }
        if (!StringUtils.isSameString(shortcutMenuAdapter.header.robotJid, shortcutIcon.getRobotId())) {
            return;
        }

        List<ShortcutItem> data = shortcutMenuAdapter.getData();
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        // An update with no action id targets the header icon rather than a row.
        if (StringUtils.isEmptyOrNull(shortcutIcon.getActionId())) {
            String iconPath = UiUtils.isSystemNightMode() ? shortcutIcon.getDarkIconPath() : shortcutIcon.getIconPath();
            AppShortcutMenu.loadIcon(shortcutMenuAdapter.header.iconView, iconPath);
            return;
        }
        // Only the first row whose action id matches is updated, and the whole list is rebound so
        // bind loads the new path. For example, with rows for actions "a" and "b", an update for
        // "b" changes row 1 and returns; an id that matches no row changes nothing.
        Iterator<ShortcutItem> it = data.iterator();
        while (true) {
            if (it.hasNext()) {
                ShortcutItem next = it.next();
                if (StringUtils.isSameString(next.actionId, shortcutIcon.getActionId())) {
                    next.iconPath2 = UiUtils.isSystemNightMode() ? shortcutIcon.getDarkIconPath() : shortcutIcon.getIconPath();
                    shortcutMenuAdapter.notifyDataSetChanged();
                    return;
                }
            } else {
                return;
            }
        }
    }
}

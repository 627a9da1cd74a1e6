package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import us.zoom.videomeetings.databinding.ZmMmSlashCommandItemBinding;
import us.zoom.videomeetings.databinding.ZmMmSlashCommandPopupBinding;
import us.zoom.zmsg.chat.ChatInputConfig;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.BuddyItemView;
import us.zoom.zmsg.view.CommandEditText;

/**
 * Popup above the chat input that offers candidates for the command being typed: the command type
 * is 1 for slash commands, 2 for @-mentions, 3 for #-channels and 4 for emoji. The base lists the
 * mention candidates its data methods return; subclasses supply the data of their chat.
 */
public abstract class CommandPopupBase extends PopupWindow {

    @NonNull
    protected final Context context;
    @NonNull
    protected final View anchor;
    protected final int commandType;
    @NonNull
    protected final String sessionId;
    @Nullable
    protected final String threadId;
    protected final boolean isGroup;
    protected final MessengerInstance messengerInstance;
    @Nullable
    protected final NavigationComponent navComponent;

    @NonNull
    private final ZmMmSlashCommandPopupBinding binding;
    @NonNull
    private final ItemAdapter adapter = new ItemAdapter();
    @Nullable
    private CommandClickListener commandClickListener;
    @Nullable
    private CloseListener closeListener;
    /** The chat the input belongs to, as the input set it; subclasses read it to choose their data. */
    @Nullable
    protected ChatInputConfig chatInfo;
    @NonNull
    private String filter = "";

    public CommandPopupBase(@NonNull Context context, @NonNull View anchor, int commandType,
                            @NonNull String sessionId, boolean isGroup,
                            MessengerInstance messengerInstance, @Nullable NavigationComponent navComponent) {
        this(context, anchor, commandType, sessionId, null, isGroup, messengerInstance, navComponent);
    }

    public CommandPopupBase(@NonNull Context context, @NonNull View anchor, int commandType,
                            @NonNull String sessionId, @Nullable String threadId, boolean isGroup,
                            MessengerInstance messengerInstance, @Nullable NavigationComponent navComponent) {
        super(context);
        this.context = context;
        this.anchor = anchor;
        this.commandType = commandType;
        this.sessionId = sessionId;
        this.threadId = threadId;
        this.isGroup = isGroup;
        this.messengerInstance = messengerInstance;
        this.navComponent = navComponent;
        binding = ZmMmSlashCommandPopupBinding.inflate(LayoutInflater.from(context));
        binding.slashCommandListView.setAdapter(adapter);
        binding.slashCommandListView.setOnItemClickListener((parent, view, position, id) -> {
            Object item = adapter.getItem(position);
            if (commandClickListener != null) {
                commandClickListener.onCommandClick(item, position, 0);
            }
            dismiss();
        });
        setContentView(binding.getRoot());
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setOnDismissListener(() -> {
            if (closeListener != null) {
                closeListener.onDismiss();
                closeListener.onClosed();
            }
        });
    }

    public int getCommandType() {
        return commandType;
    }

    public void setOnCommandClickListener(@Nullable CommandClickListener listener) {
        this.commandClickListener = listener;
    }

    public void setOnCloseListener(@Nullable CloseListener listener) {
        this.closeListener = listener;
    }

    public void setChatInfo(@Nullable ChatInputConfig chatInfo) {
        this.chatInfo = chatInfo;
    }

    /** Loads the candidates for the current filter and shows the popup with its bottom on the anchor's top. */
    public void showPopup() {
        reload();
        resetWidth();
        int[] location = getAnchorPosition();
        showAtLocation(anchor, Gravity.START | Gravity.BOTTOM, location[0], location[1]);
    }

    /** Moves a showing popup back onto the anchor, after the input has moved (keyboard shown or hidden). */
    public void refreshPosition() {
        if (!isShowing()) {
            return;
        }
        resetWidth();
        int[] location = getAnchorPosition();
        update(location[0], location[1], getWidth(), -1);
    }

    public void onQueryChanged(@NonNull String patternText) {
        if (!patternText.equals(filter)) {
            searchedJids.clear();
        }
        filter = patternText;
        if (isShowing()) {
            reload();
        }
    }

    /**
     * Takes the input text before the caret and filters by what follows its last trigger character of this popup's
     * command (2 '@', 3 '#', else '/', as CommandEditText starts them); no trigger gives an empty filter.
     */
    public void updateFilter(@Nullable String textBeforeCaret, int selectionStart, @Nullable CommandEditText editText) {
        String source = textBeforeCaret == null ? "" : textBeforeCaret;
        char trigger = commandType == 2 ? '@' : commandType == 3 ? '#' : '/';
        int index = source.lastIndexOf(trigger);
        onQueryChanged(index < 0 ? "" : source.substring(index + 1));
    }

    /** Mention candidates: the mention groups, then the meeting participants, matching the filter. */
    @NonNull
    protected List<Object> loadItems(@NonNull String filter) {
        List<Object> items = new ArrayList<>();
        if (commandType != 2) {
            return items;
        }
        List<ZmBuddyMetaInfo> groups = getMentionGroupBuddies(filter);
        if (groups != null) {
            items.addAll(groups);
        }
        items.addAll(getMeetingBuddies(filter));
        ZoomMessenger zoomMessenger = messengerInstance == null ? null : messengerInstance.getZoomMessenger();
        if (zoomMessenger != null) {
            for (String jid : searchedJids) {
                ZoomBuddy buddy = isUserExcluded(jid) ? null : zoomMessenger.getBuddyWithJID(jid);
                if (buddy != null) {
                    items.add(ZmBuddyMetaInfo.fromZoomBuddy(buddy, messengerInstance));
                }
            }
        }
        return items;
    }

    /** The contacts the messenger's searches found for the current filter, in the order found; listed after the others. */
    @NonNull
    private final LinkedHashSet<String> searchedJids = new LinkedHashSet<>();

    /** The local contact search answered for searchKey. */
    public void onLocalSearchResponse(@Nullable String searchKey, @Nullable List<String> sortedJids) {
        addSearchResults(searchKey, sortedJids);
    }

    /** The exhaustive search answered for pattern: the contacts in the chat first, then those outside it. */
    public void onExhaustiveSearchResponse(@Nullable String pattern, @Nullable String sortField,
            @Nullable List<String> presents, @Nullable List<String> outsides) {
        addSearchResults(pattern, presents);
        addSearchResults(pattern, outsides);
    }

    /** The channel member search answered for keyword; a non-zero result found nothing. */
    public void onChannelMemberSearchResponse(@Nullable String keyword, int result,
            @Nullable IMProtos.ChannelMemberSearchResponse response) {
        if (result != 0 || response == null) {
            return;
        }
        List<String> jids = new ArrayList<>();
        for (IMProtos.ChannelMemberSearchResult member : response.getMembersList()) {
            jids.add(member.getJid());
        }
        addSearchResults(keyword, jids);
    }

    /** Results of a search for an older filter are dropped. */
    private void addSearchResults(@Nullable String key, @Nullable List<String> jids) {
        if (jids == null || jids.isEmpty() || (key != null && !key.equals(filter))) {
            return;
        }
        searchedJids.addAll(jids);
        if (isShowing()) {
            reload();
        }
    }

    @Nullable
    public List<ZmBuddyMetaInfo> getMentionGroupBuddies(@NonNull String filter) {
        return Collections.emptyList();
    }

    @NonNull
    public List<ZmBuddyMetaInfo> getMeetingBuddies(@NonNull String filter) {
        return Collections.emptyList();
    }

    @Nullable
    public List<ZmBuddyMetaInfo> searchBuddies(@NonNull String filter) {
        return Collections.emptyList();
    }

    /** Called with each sorted mention list the engine answers; subclasses may keep it. */
    protected void handleAtMentionSortedList(@Nullable IMProtos.AtMentionSortedListInfo info) {
    }

    protected boolean isMentionSearchDisabled() {
        return false;
    }

    protected boolean isUserExcluded(@NonNull String jid) {
        return false;
    }

    protected boolean isSubGroupEnabled() {
        return false;
    }

    public boolean isLoadMoreEnabled() {
        return false;
    }

    public boolean shouldHideHeader() {
        return false;
    }

    /** Called for each buddy row as it is bound; subclasses fill in what their chat knows of the buddy. */
    protected void fillMeetingInfo(@Nullable BuddyItemView v) {
    }

    /** The popup is as wide as its anchor. */
    protected void resetWidth() {
        setWidth(anchor.getWidth());
    }

    private void reload() {
        List<Object> items = loadItems(filter);
        adapter.setItems(items);
        binding.progress.setVisibility(View.GONE);
    }

    @NonNull
    private int[] getAnchorPosition() {
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int bottom = anchor.getRootView().getHeight() - location[1];
        return new int[] {location[0], bottom};
    }

    private class ItemAdapter extends BaseAdapter {
        @NonNull
        private final List<Object> items = new ArrayList<>();

        void setItems(@NonNull List<Object> newItems) {
            items.clear();
            items.addAll(newItems);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position) instanceof CommandItemData ? 1 : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Object item = items.get(position);
            if (item instanceof CommandItemData) {
                ZmMmSlashCommandItemBinding row = convertView != null
                        ? ZmMmSlashCommandItemBinding.bind(convertView)
                        : ZmMmSlashCommandItemBinding.inflate(LayoutInflater.from(context), parent, false);
                CommandItemData data = (CommandItemData) item;
                IMProtos.RobotCommand command = data.getBotCommand();
                row.slashCommandItemCommand.setText(command != null ? command.getCommand() : null);
                row.slashCommandItemDec.setText(command != null ? command.getShortDescription() : null);
                row.slashCommandItemOwner.setText(data.getRobotName());
                return row.getRoot();
            }
            BuddyItemView view = convertView instanceof BuddyItemView ? (BuddyItemView) convertView
                    : new BuddyItemView(context, navComponent, messengerInstance);
            if (item instanceof ZmBuddyMetaInfo) {
                view.bind((ZmBuddyMetaInfo) item, true, false, false);
                fillMeetingInfo(view);
            }
            return view;
        }
    }

    /** A slash command of a bot, as offered in the command list. */
    public static class CommandItemData {
        private final int commandType;
        @Nullable
        private final IMProtos.RobotCommand botCommand;
        @Nullable
        private final String robotName;
        @Nullable
        private final String robotJid;

        public CommandItemData(int commandType, @Nullable IMProtos.RobotCommand botCommand,
                               @Nullable String robotName, @Nullable String robotJid) {
            this.commandType = commandType;
            this.botCommand = botCommand;
            this.robotName = robotName;
            this.robotJid = robotJid;
        }

        public int getCommandType() {
            return commandType;
        }

        @Nullable
        public IMProtos.RobotCommand getBotCommand() {
            return botCommand;
        }

        @Nullable
        public String getRobotName() {
            return robotName;
        }

        @Nullable
        public String getRobotJid() {
            return robotJid;
        }
    }

    public interface CommandClickListener {
        void onCommandClick(Object item, int position, int subPosition);
    }

    public interface CloseListener {
        void onClosed();

        void onDismiss();
    }
}

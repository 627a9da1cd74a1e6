/*
 * Shows a non-draggable bottom sheet listing the meeting's active live streams and lets the user
 * open a stream's URL or stop it. Rows come from two sources: users streaming locally in
 * conference instance 1, as custom rows that carry their node id, followed by the default
 * conference's channels that have a non-empty key and are live, each typed by its key. The nested
 * adapter renders each row and sends label taps, long presses and stop-button taps back to
 * onItemClick and onItemLongClick with an adapter position. refreshContent rebuilds the rows from
 * current conference state and dismisses the sheet once none remain.
 */
package com.belrozo.videobox.dialog.conf;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.LiveStreamChannelItem;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase;
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.uicommon.widget.span.StyledStringBuilder;
import us.zoom.videomeetings.R;

/**
 * Registers itself as the adapter's listener, so taps on a row's label or stop button arrive here
 * with the row's adapter position.
 */
public class ZmBaseLiveStreamBottomSheetDialog extends ZMBaseBottomSheetFragment implements
        RecyclerAdapterBase.OnRecyclerViewListener {
    private static final String TAG = "ZmBaseLiveStreamBottomSheetDialog";

    /**
     * Created in setupRecyclerView once the view exists and reused by refreshContent; each click
     * handler and refreshContent returns early while it is still null.
     */
    @Nullable
    private LiveStreamAdapter adapter;

    private void setupRecyclerView(View view) {
        Context context = getContext();
        if (context == null) {
            // The return keeps the adapter unset if the call returns instead of throwing.
            ThrowUtils.throwNullPointer("context invalid!");
            return;
        }
        // The three permission flags are read once here; refreshContent only swaps the data, so a
        // later change to these flags shows only after the view is recreated.
        adapter = new LiveStreamAdapter<>(
                context,
                ConfHelper2.canStopLiveStream(),
                ConfHelper2.isLiveStreamUserNameHidden(),
                ConfHelper2.isLiveStreamReadOnly()
        );
        // Rows are loaded before the view lookup, so the adapter holds data even when the layout
        // has no ZMRecyclerView and the method returns early below.
        adapter.addAll(buildListItems());
        View mRecyclerView = view.findViewById(R.id.content_list);
        if (!(mRecyclerView instanceof ZMRecyclerView)) {
            return;
        }
        if (AccessibilityUtils.isAccessibilityEnabled(getContext())) {
            ((ZMRecyclerView) mRecyclerView).setItemAnimator(null);
            adapter.setHasStableIds(true);
        }
        ((ZMRecyclerView) mRecyclerView).setAdapter(adapter);
        ((ZMRecyclerView) mRecyclerView).setLayoutManager(new LinearLayoutManager(context));
        // 设置菜单显示数量
        ((ZMRecyclerView) mRecyclerView).setMenuCount(3.f);
        // Set after setAdapter; bind's listeners read mListener only when a click fires, so the
        // order only has to come before the first tap.
        adapter.setOnRecyclerViewListener(this);

        // Dragging is turned off for this sheet.
        setDraggable(false);
    }

    /**
     * Builds local-user rows first, then channel rows, skipping null entries; returns an empty
     * list, never null, when neither source yields anything.
     */
    private List<MenuItem2> buildListItems() {
        List<MenuItem2> zoomChannels = new ArrayList<>();
        // 本地base params 添加多个标签
        List<LiveStreamUserInfo> cmmLocalLiveStreamInfos = getLocalLiveStreamUsers();
        if (cmmLocalLiveStreamInfos != null && !cmmLocalLiveStreamInfos.isEmpty()) {
            for (LiveStreamUserInfo liveStreamUserInfo : cmmLocalLiveStreamInfos) {
                if (liveStreamUserInfo == null) {
                    continue;
                }
                // The broadcast URL becomes the row label, which bind turns into link text and
                // onItemClick opens; the node id is boxed as the item's extra data so the stop
                // button can later stop this user's stream.
                zoomChannels.add(new MenuItem2(LiveStreamAdapter.TYPE_CUSTOM, liveStreamUserInfo.url, liveStreamUserInfo.screenName, liveStreamUserInfo.broadcastName,
                        R.drawable.zm_menu_ic_live, liveStreamUserInfo.nodeId));
                // The user name is masked in the log; only the URL is written.
                Logger2.log(TAG, "getContent: item.userName: ***" +
                        ", item.url:" + liveStreamUserInfo.url);
            }
        }

        // https 添加多个标签
        List<LiveStreamChannelItem> liveStreamChannelList = getLiveChannels();
        if (liveStreamChannelList != null && !liveStreamChannelList.isEmpty()) {
            for (LiveStreamChannelItem liveStreamChannelItem : liveStreamChannelList) {
                if (liveStreamChannelItem == null) {
                    continue;
                }
                zoomChannels.add(createChannelItem(liveStreamChannelItem));
            }
        }
        return zoomChannels;
    }

    /**
     * 获取当前会议的channels
     *
     * @return
     */
    private List<LiveStreamChannelItem> getLiveChannels() {
        // No default conference status yields null rather than an empty list; buildListItems
        // null-checks before iterating.
        IDefaultConfStatus defaultConfStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (defaultConfStatus == null) {
            return null;
        }

        List<LiveStreamChannelItem> liveStreamChannelItems = defaultConfStatus.getLiveChannelsList();
        List<LiveStreamChannelItem> zoomLiveStreamChannelItems = null;

        // A null or empty channel list also returns null.
        if (liveStreamChannelItems == null || liveStreamChannelItems.isEmpty()) {
            // 会议没有标签
            Logger2.log(TAG, "getLiveStreamChannelList: empty");
            return zoomLiveStreamChannelItems;
        }

        zoomLiveStreamChannelItems = new ArrayList<>();
        // 过滤一下key 为空的情况以及已经关闭了的标签
        if (liveStreamChannelItems.size() > 0) {
            for (LiveStreamChannelItem channelItem : liveStreamChannelItems) {
                Logger2.log(TAG, "getLiveStreamChannelList: liveStreamChannelItem.getChannelKey() " + channelItem.getChannelKey() +
                        ", isChannelIsLive: " + channelItem.isChannelIsLive());
                // Keeps a channel only if its key is non-empty and it is live; a channel with an
                // empty key, or one whose live flag is false, is dropped before any row is built.
                if (!StringUtils.isEmptyOrNull(channelItem.getChannelKey()) && channelItem.isChannelIsLive()) {
                    zoomLiveStreamChannelItems.add(channelItem);
                }
            }
        }
        return zoomLiveStreamChannelItems;
    }

    /**
     * 获取当前会议正在直播的人
     *
     * @return
     */
    private List<LiveStreamUserInfo> getLocalLiveStreamUsers() {
        // Local streamers are read from conference instance 1; a null user list yields null.
        CmmUserList userList = ConfInstMgr.getInstance().getConfInst(1).getUserList();
        if (userList == null) {
            return null;
        }

        List<CmmUser> localLiveStreamingUserList = userList.getLocalLiveStreamingUserList();
        List<LiveStreamUserInfo> liveStreamUserInfos = null;
        // The result list is only created when there is at least one streaming user, so an empty
        // input also returns null.
        if (localLiveStreamingUserList != null && !localLiveStreamingUserList.isEmpty()) {
            liveStreamUserInfos = new ArrayList<>();
            for (CmmUser cmmUser : localLiveStreamingUserList) {
                if (cmmUser == null) {
                    continue;
                }

                ConfAppProtos.CmmLocalLiveStreamInfo liveStreamInfo = cmmUser.getLocalLiveStreamInfo();
                // Users without local stream info are skipped, so the result can be shorter than
                // the user list.
                if (liveStreamInfo == null) {
                    continue;
                }

                // Copies the screen name and node id from the user and the URL and name from its
                // stream info into one holder.
                liveStreamUserInfos.add(new LiveStreamUserInfo(
                        cmmUser.getScreenName(),
                        liveStreamInfo.getBroadcastUrl(),
                        liveStreamInfo.getBroadcastName(),
                        cmmUser.getNodeId()
                ));
            }
        }
        return liveStreamUserInfos;
    }

    protected void refreshContent() {
        if (adapter == null) {
            return;
        }
        // Skips the refresh while the fragment is not attached.
        if (!isAdded()) {
            return;
        }

        // The rows are built once to test for emptiness and again for setData, each time from
        // current conference state; an empty result closes the sheet instead of showing an empty
        // list.
        if (buildListItems().isEmpty()) {
            dismiss();
        } else if (adapter != null) {
            adapter.setData(buildListItems());
        }
    }

    @Override
    protected View onGetContentView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.zm_livestream_bottom_sheet, parent, false);
    }

    @Override
    public void onItemClick(View view, int position) {
        Logger2.log(TAG, "onItemClick() called with: view = [" + view + "], position = [" + position + "]");

        Context context = getContext();
        // Needs an activity context because the URL is opened with it below.
        if (!(context instanceof ZMActivity) || position < 0) {
            return;
        }

        if (adapter == null || position > adapter.getItemCount()) {
            return;
        }
        // The adapter entry must be a MenuItem2; anything else ends the call.
        Object obj = adapter.getItem(position);
        if (!(obj instanceof MenuItem2)) {
            return;
        }

        MenuItem2 item = (MenuItem2) obj;
        Logger2.log(TAG, "onItemClick: " + item.getLabel());

        // Stop button: a custom row that carries a node id stops that user's local stream by
        // sending a stream info with living set to false, the label as URL and the icon path as
        // name; any other row, including channel rows built without a node id, calls the general
        // stopLiveStream.
        if (view.getId() == R.id.btn_stop_livestream) {
            if (adapter.getItemViewType(position) == LiveStreamAdapter.TYPE_CUSTOM && item.getData4() != null) {
                ConfAppProtos.CmmLocalLiveStreamInfo info = ConfAppProtos.CmmLocalLiveStreamInfo.newBuilder()
                        .setLiving(false)
                        .setBroadcastUrl(item.getLabel())
                        .setBroadcastName(item.getIconPath())
                        .build();
                // getData4() must be the boxed Long node id stored when the row was built from
                // a local stream; any other type would throw ClassCastException here.
                ConfHelper2.stopLocalLiveStream(((Long) item.getData4()).longValue(), info);
            } else {
                ConfHelper2.stopLiveStream();
            }
        } else {
            // Link tap: a non-empty URL first marks the stream label as started by this user in
            // shared storage, then opens the URL; the sheet is dismissed even when the URL is
            // empty.
            String url = item.getLabel();
            if (!StringUtils.isEmptyOrNull(url)) {
                ConfMultiInstStorageManagerForJava.getSharedStorage().setLiveStreamLabelStartedByMySelf(true);
                UiUtils.openUrl(context, url);
            }

            dismiss();
        }
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        Context context = getContext();
        if (!(context instanceof ZMActivity) || position < 0) {
            return false;
        }

        if (adapter == null || position > adapter.getItemCount()) {
            return false;
        }
        Object obj = adapter.getItem(position);
        if (!(obj instanceof MenuItem2)) {
            return false;
        }

        MenuItem2 menuItem = (MenuItem2) obj;
        if (menuItem.getAction() != LiveStreamAdapter.TYPE_CUSTOM) {
            return false;
        }

        String userName = menuItem.getIconPath();
        // safeString keeps a null name from reaching the format string.
        ZmToast.show(context.getResources().getString(R.string.zm_livestream_privilege_bottom_sheet_item_live_on_426839,
                StringUtils.safeString(userName)), 17);
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView(view);
    }

    /**
     * The channel key is matched against the key strings in resources. An unknown key becomes a
     * custom row whose label is the viewer URL, like the known channels.
     */
    private MenuItem2 createChannelItem(@NonNull LiveStreamChannelItem liveStreamChannelItem) {
        MenuItem2 channelItem;
        // Channel keys are compared with key strings from resources, so the match depends on those
        // resource values; a key equal to the Twitch key string, for example, gives a TYPE_TWITCH
        // row with the Twitch icon, and an unmatched key falls through to the last branch.
        if (StringUtils.isSameString(liveStreamChannelItem.getChannelKey(), getResources().getString(R.string.zm_youtube_live_key))) {
            // Youtube
            channelItem = new MenuItem2(
                    LiveStreamAdapter.TYPE_YOUTUBE, liveStreamChannelItem.getChannelViewerURL(), liveStreamChannelItem.getChannelName(),
                    R.drawable.zm_ic_youtube);
        } else if (StringUtils.isSameString(liveStreamChannelItem.getChannelKey(), getResources().getString(R.string.zm_facebook_live_key_426839))) {
            // Facebook
            channelItem = new MenuItem2(
                    LiveStreamAdapter.TYPE_FACEBOOK, liveStreamChannelItem.getChannelViewerURL(), liveStreamChannelItem.getChannelName(),
                    R.drawable.zm_ic_livestream_facebook);
        } else if (StringUtils.isSameString(liveStreamChannelItem.getChannelKey(), getResources().getString(R.string.zm_fb_workplace_live_key_426839))) {
            // Facebook Workplace
            channelItem = new MenuItem2(
                    LiveStreamAdapter.TYPE_WORKPLACE, liveStreamChannelItem.getChannelViewerURL(), liveStreamChannelItem.getChannelName(),
                    R.drawable.zm_ic_workspace_by_facebook);
        } else if (StringUtils.isSameString(liveStreamChannelItem.getChannelKey(), getResources().getString(R.string.zm_twitch_live_key_426839))) {
            // Twitch
            channelItem = new MenuItem2(
                    LiveStreamAdapter.TYPE_TWITCH, liveStreamChannelItem.getChannelViewerURL(), liveStreamChannelItem.getChannelName(),
                    R.drawable.zm_ic_twitch);
        } else {
            // 其它的直播方式
            channelItem = new MenuItem2(
                    LiveStreamAdapter.TYPE_CUSTOM, liveStreamChannelItem.getChannelViewerURL(),
                    liveStreamChannelItem.getChannelName(), R.drawable.zm_menu_ic_live
            );
        }
        // Channel rows use the four-argument constructor and are built without a node id, which
        // sends their stop button to the general stop call.
        return channelItem;
    }

    /**
     * Renders every row with the same item layout; the view type, taken from each item's action,
     * only chooses the link text and what the name line shows.
     */
    private static class LiveStreamAdapter<T extends MenuItem2> extends ListAdapter2<T> {
        /**
         * These three flags are fixed at construction and gate the name line, the link icon and
         * listeners, and the stop button in bind.
         */
        private boolean canStop;
        private boolean hideUserName;
        private boolean readOnly;

        // 内置类型
        public static final int TYPE_CUSTOM = 1;
        /**
         * Row types stored as the MenuItem2 action and returned by getItemViewType; setLabelText
         * maps each to its platform text.
         */
        public static final int TYPE_YOUTUBE = 2;
        public static final int TYPE_TWITCH = 3;
        public static final int TYPE_FACEBOOK = 4;
        public static final int TYPE_WORKPLACE = 5;

        public LiveStreamAdapter(@NonNull Context context, boolean canStop, boolean hideUserName, boolean readOnly) {
            super(context);
            this.canStop = canStop;
            this.hideUserName = hideUserName;
            this.readOnly = readOnly;
        }

        @Override
        protected void bind(RecyclerAdapterBase.BaseViewHolder holder, T item) {
            // A null holder, item or context leaves the row as it was.
            if (holder == null || item == null || mContext == null) {
                return;
            }
            // All three views are looked up by id on each bind; the item layout must contain them.
            TextView tvUserName = holder.itemView.findViewById(R.id.livestream_user);
            TextView tvLiveOn = holder.itemView.findViewById(R.id.livestream_on);
            AppCompatImageView btnStopLiveStream = holder.itemView.findViewById(R.id.btn_stop_livestream);
            // 主持人
            String hostName = item.getDescription();

            // The label is the stream URL; empty rows return before the stop button is touched.
            String liveLabel = item.getLabel();
            // Rows with an empty label have their text and click listeners cleared.
            if (StringUtils.isEmptyOrNull(liveLabel)) {
                // 标签为空 直接返回
                tvUserName.setText("");
                tvUserName.setOnClickListener(null);
                tvUserName.setOnLongClickListener(null);
                tvLiveOn.setText("");
                tvLiveOn.setOnClickListener(null);
                tvLiveOn.setOnLongClickListener(null);
                return;
            }

            // Label listeners capture this position at bind time, while the stop-button listener
            // reads the adapter position when it is clicked.
            int position = holder.getAdapterPosition();

            int itemViewType = getItemViewType(position);
            // With a host name to show, the name line shows the user's name on custom rows or a
            // generic host string on channel rows, and the link text goes in the second line;
            // otherwise the second line is hidden and the link text takes the name line.
            if (!StringUtils.isEmptyOrNull(hostName) && !hideUserName) {
                tvUserName.setVisibility(View.VISIBLE);
                tvLiveOn.setVisibility(View.VISIBLE);
                setLabelText(liveLabel, itemViewType, tvLiveOn);
                // 主持人：人名
                tvUserName.setText(itemViewType == TYPE_CUSTOM ? hostName :
                        mContext.getResources().getString(R.string.zm_lbl_waiting_room_chat_title_host));
                // label和icon距离
                tvLiveOn.setCompoundDrawablePadding(mContext.getResources().getDimensionPixelSize(R.dimen.zm_margin_small_minus_size));
                // 添加右侧icon
                if (!readOnly) {
                    tvLiveOn.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            mContext.getResources().getDrawable(R.drawable.zm_ic_livestream_pop), null);
                    tvLiveOn.setOnClickListener(v -> {
                        if (mListener != null) {
                            mListener.onItemClick(v, position);
                        }
                    });
                    tvLiveOn.setOnLongClickListener(v -> {
                        if (mListener != null) {
                            return mListener.onItemLongClick(v, position);
                        }
                        return false;
                    });
                }
            } else {
                tvLiveOn.setVisibility(View.GONE);
                setLabelText(liveLabel, itemViewType, tvUserName);
                // label和icon距离
                tvUserName.setCompoundDrawablePadding(mContext.getResources().getDimensionPixelSize(R.dimen.zm_margin_small_minus_size));
                // 添加右侧icon
                if (!readOnly) {
                    tvUserName.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            mContext.getResources().getDrawable(R.drawable.zm_ic_livestream_pop), null);
                    tvUserName.setOnClickListener(v -> {
                        if (mListener != null) {
                            mListener.onItemClick(v, position);
                        }
                    });
                    tvUserName.setOnLongClickListener(v -> {
                        if (mListener != null) {
                            return mListener.onItemLongClick(v, position);
                        }
                        return false;
                    });
                }
            }
            // 关闭直播按钮
            btnStopLiveStream.setVisibility(canStop && !readOnly ? View.VISIBLE : View.GONE);
            // The click listener is attached whenever stopping is allowed, even if the button is
            // hidden by read-only.
            if (canStop) {
                btnStopLiveStream.setOnClickListener(v -> {
                    if (mListener != null) {
                        // 点击事件触发的是onItemClick方法
                        mListener.onItemClick(v, holder.getAdapterPosition());
                    }
                });
            }
        }

        @Override
        public int getItemViewType(int position) {
            MenuItem2 item = (MenuItem2) getItem(position);
            // A missing item reports TYPE_YOUTUBE; otherwise the item's action is the view type.
            return item == null ? TYPE_YOUTUBE : item.getAction();
        }

        @NonNull
        @Override
        public RecyclerAdapterBase.BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView;
            // 显示自定义的livestream
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_livestream_bottom_sheet_item, parent, false);
            return new RecyclerAdapterBase.BaseViewHolder(itemView);
        }

        /**
         * Picks the platform text for the row type; an unknown type leaves the text empty and the
         * view unchanged.
         */
        private void setLabelText(String result, int type, TextView textView) {
            String text = "";
            if (type == TYPE_CUSTOM) {
                text = mContext.getResources().getString(R.string.zm_livestream_privilege_bottom_sheet_item_live_on_url_426839);
            } else if (type == TYPE_YOUTUBE) { // YouTube
                text = mContext.getResources().getString(R.string.zm_lbl_YouTube_option_189037);
            } else if (type == TYPE_TWITCH) { // Twitch
                text = mContext.getResources().getString(R.string.zm_livestream_privilege_bottom_sheet_item_live_on_twitch_426839);
            } else if (type == TYPE_FACEBOOK) {
                text = mContext.getResources().getString(R.string.zm_lbl_Facebook_option_189037);
            } else if (type == TYPE_WORKPLACE) {
                text = mContext.getResources().getString(R.string.zm_lbl_Facebook_workplace_option_189037);
            }

            if (StringUtils.isEmptyOrNull(text)) {
                return;
            }

            // 这里需要根据当前类型确定 会议 和 网络研讨会
            String liveWithType = mContext.getResources().getString(R.string.zm_livestream_meeting_type_meeting_826218);
            if (ConfHelper2.isWebinar()) {
                liveWithType = mContext.getResources().getString(R.string.zm_livestream_meeting_type_webinar_826218);
            }

            // 链接文字保持当前文本颜色并加下划线
            StyledStringBuilder stringBuilder = new StyledStringBuilder(mContext.getResources().getString(R.string.zm_livestream_privilege_bottom_sheet_item_live_on_826218, liveWithType, text));
            final int textColor = textView.getCurrentTextColor();
            // The span only draws the platform text underlined in the view's current color; its
            // onClick is empty because taps are handled by the view's own listeners.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(textColor);
                    ds.setUnderlineText(true);
                }

                @Override
                public void onClick(View widget) {
                }
            };
            StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
            CharacterStyle linkSpan = clickableSpan;
            // Read-only rows swap the link span for a plain style span, so no underline is drawn.
            if (readOnly) {
                linkSpan = new StyleSpan(Typeface.NORMAL);
            }

            // 构造下划线
            stringBuilder.applyStyles(text, styleSpan, linkSpan);
            textView.setText(stringBuilder);
            // LinkMovementMethod lets the view dispatch touches to the clickable span.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Carries one local streamer's data from the conference user into buildListItems.
     */
    private static class LiveStreamUserInfo {
        String screenName;
        String url;
        String broadcastName;
        long nodeId;

        public LiveStreamUserInfo(String screenName, String url, String broadcastName, long nodeId){
            this.screenName = screenName;
            this.url = url;
            this.broadcastName = broadcastName;
            this.nodeId = nodeId;
        }
    }
}

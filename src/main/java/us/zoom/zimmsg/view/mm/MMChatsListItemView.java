package us.zoom.zimmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.utils.DateTimeUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.view.ZmSessionBriefInfoTitleView;
import us.zoom.zmsg.view.mm.BriefInfoTitleItem;
import us.zoom.zmsg.view.mm.ChatListItem;

/**
 * One chat row of the chat lists: avatar, title, time of the last message, unread and mention
 * marks, and the mute bell. Like the other session rows, every bind sets each subview it uses.
 */
public class MMChatsListItemView extends LinearLayout {

	private AvatarView mAvatarView;

	private ZmSessionBriefInfoTitleView mTitleView;

	@Nullable
	private TextView mNameView;

	private TextView mTimeView;

	private TextView mAtView;

	private View mUnreadBubble;

	private ImageView mBellView;

	public MMChatsListItemView(Context context) {
		super(context);
		initViews();
	}

	public MMChatsListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		View view = View.inflate(getContext(), R.layout.zm_mm_chats_list_item, this);
		mAvatarView = (AvatarView) view.findViewById(R.id.avatarView);
		mTitleView = view.findViewById(R.id.sessionListItemTitleView);
		mTimeView = view.findViewById(R.id.txtTime);
		mAtView = view.findViewById(R.id.txtAt);
		mUnreadBubble = view.findViewById(R.id.unreadBubble);
		mBellView = view.findViewById(R.id.imgBell);
		if (mTitleView != null) {
			mNameView = mTitleView.getTitleTextView(NavigationServiceImpl.getInstance());
		}
	}

	/** A null item leaves the row as it is. */
	public void bind(@Nullable ChatListItem item) {
		if (item == null) {
			return;
		}
		if (mNameView != null) {
			mNameView.setText(item.getTitle());
		}
		ZmBuddyMetaInfo buddy = item.getBuddyMetaInfo();
		if (mAvatarView != null && buddy != null) {
			mAvatarView.show(ChatAppHelper.getAvatarInfo(buddy));
		}
		if (mTimeView != null) {
			if (item.hasTimeStamp()) {
				mTimeView.setText(DateTimeUtils.formatDateAndTimePast(getContext(), item.getTimeStamp()));
				mTimeView.setVisibility(View.VISIBLE);
			} else {
				mTimeView.setVisibility(View.GONE);
			}
		}
		if (mUnreadBubble != null) {
			mUnreadBubble.setVisibility(item.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
		}
		if (mAtView != null) {
			mAtView.setVisibility(item.getAtMessageCount() > 0 ? View.VISIBLE : View.GONE);
		}
		if (mBellView != null) {
			mBellView.setVisibility(item.isMuted() ? View.VISIBLE : View.GONE);
		}
		BriefInfoTitleItem briefInfo = new BriefInfoTitleItem();
		briefInfo.setMuted(item.isMuted());
		if (mTitleView != null) {
			mTitleView.setBriefInfo(briefInfo, false);
		}
	}
}

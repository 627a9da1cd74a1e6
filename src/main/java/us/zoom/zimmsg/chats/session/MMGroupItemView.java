/*
 * Renders one row of a group or session picker: an avatar, a name, a member count, a description,
 * an E2E flag, and either a single-select check mark or a multi-select check box. Every
 * constructor inflates the same layout and looks up the child views; the name and description
 * views come from helper lookups. Callers pick one bind method per row. bindGroup handles a real
 * group, and the four fixed-entry binders use stock icons and texts. The fixed-entry binders never
 * touch the check box or the title view's brief info.
 */
package us.zoom.zimmsg.chats.session;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zimmsg.single.MessageViewFactory;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zmsg.view.ZmSessionBriefInfoTitleView;
import us.zoom.zmsg.view.mm.MMZoomGroup;
import us.zoom.zmsg.view.mm.BriefInfoTitleItem;

public class MMGroupItemView extends LinearLayout {

	private AvatarView mAvatarView;

	private TextView mMemberCountView;
	
	private ZmSessionBriefInfoTitleView mTitleView;

	/**
	 * Null when the title view is missing from the layout, so every binder checks it before
	 * setting text.
	 */
	@Nullable
	private TextView mNameView;
	
	private TextView mDescriptionView;
	
	private ImageView mE2EFlagView;
	
	private ZMCheckedTextView mCheckBox;
	
	private ImageView mCheckedView;

	public MMGroupItemView(Context context) {
		super(context);
		initViews();
	}

	public MMGroupItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public MMGroupItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	public MMGroupItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initViews();
	}

	/**
	 * Inflates with this view as the attached root, so the returned view is this and each lookup
	 * searches its children. Any lookup may yield null, which is why the binders null-check every
	 * view.
	 */
	private void initViews() {
		View view = View.inflate(getContext(), R.layout.zm_contacts_group_item, this);
		mAvatarView = (AvatarView)view.findViewById(R.id.avatarView);
		mMemberCountView = (TextView)view.findViewById(R.id.txtMemberNo);
		mTitleView = (ZmSessionBriefInfoTitleView)view.findViewById(R.id.sessionListItemView);
		mE2EFlagView = (ImageView)view.findViewById(R.id.imgE2EFlag);
		mCheckedView = (ImageView)view.findViewById(R.id.imgChecked);
		mCheckBox = (ZMCheckedTextView)view.findViewById(R.id.check);
		
		if (mTitleView != null) {
			mNameView = mTitleView.getTitleTextView(NavigationServiceImpl.getInstance());
		}
		
		mDescriptionView = ChatAppHelper.getDescriptionView(view, MessageViewFactory.getInstance());
	}
	
	/**
	 * The check mark shows only when filterSessionId equals the fixed anyone marker string. Member
	 * count, description and E2E flag are hidden.
	 */
	public void bindAnyoneItem(String filterSessionId) {
		int iResId = R.drawable.zm_ic_avatar_all_session;
		if (mAvatarView != null) {
			AvatarView.AvatarInfo avatarInfo = new AvatarView.AvatarInfo(0, true).setResource(iResId, null);
			mAvatarView.setAvatar(avatarInfo);
		}
		
		if (mE2EFlagView != null) {
			mE2EFlagView.setVisibility(View.GONE);
		}
		
		if (mMemberCountView != null) {
			mMemberCountView.setVisibility(View.GONE);
		}
		
		if (mDescriptionView != null) {
			mDescriptionView.setVisibility(View.GONE);
		}
		if (mNameView != null) {
			mNameView.setText(R.string.zm_lbl_filters_sent_by_anyone_212356);
		}
		
		if (mCheckedView != null) {
			mCheckedView.setVisibility(StringUtils.isSameString(filterSessionId, "search_member_selected_type_anyone_jid") ? View.VISIBLE : View.GONE);
		}
	}
	
	/**
	 * Same steps as bindAnyoneItem, with the starred icon and title. It is checked only for the
	 * starred marker id.
	 */
	public void bindStarredItem(String filterSessionId) {
		int iResId = R.drawable.zm_starred_avatar_v2;
		if (mAvatarView != null) {
			AvatarView.AvatarInfo avatarInfo = new AvatarView.AvatarInfo(0, true).setResource(iResId, null);
			mAvatarView.setAvatar(avatarInfo);
		}
		
		if (mE2EFlagView != null) {
			mE2EFlagView.setVisibility(View.GONE);
		}
		
		if (mMemberCountView != null) {
			mMemberCountView.setVisibility(View.GONE);
		}
		
		if (mDescriptionView != null) {
			mDescriptionView.setVisibility(View.GONE);
		}
		if (mNameView != null) {
			mNameView.setText(R.string.zm_mme_starred_message_title_name_274700);
		}
		
		if (mCheckedView != null) {
			mCheckedView.setVisibility(StringUtils.isSameString(filterSessionId, "filter_selected_type_starred_session_id") ? View.VISIBLE : View.GONE);
		}
	}
	
	/**
	 * The only fixed entry that shows a description, and its check mark is always hidden. The name
	 * goes through StringUtils.safeString before display.
	 */
	public void bindNewChatItem(String name) {
		int iResId = R.drawable.zm_ic_new_chat;
		if (mAvatarView != null) {
			AvatarView.AvatarInfo avatarInfo = new AvatarView.AvatarInfo(0, true).setResource(iResId, null);
			mAvatarView.setAvatar(avatarInfo);
		}
		
		if (mE2EFlagView != null) {
			mE2EFlagView.setVisibility(View.GONE);
		}
		
		if (mMemberCountView != null) {
			mMemberCountView.setVisibility(View.GONE);
		}
		
		if (mNameView != null) {
			mNameView.setText(StringUtils.safeString(name));
		}
		
		if (mDescriptionView != null) {
			mDescriptionView.setText(R.string.zm_lbl_meeting2chat_new_chat_desc_283901);
			mDescriptionView.setVisibility(View.VISIBLE);
		}
		
		if (mCheckedView != null) {
			mCheckedView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Same steps as bindAnyoneItem, with the "all" title. It is checked only for the all-session
	 * marker id.
	 */
	public void bindAllSessionItem(String filterSessionId) {
		int iResId = R.drawable.zm_ic_avatar_all_session;
		if (mAvatarView != null) {
			AvatarView.AvatarInfo avatarInfo = new AvatarView.AvatarInfo(0, true).setResource(iResId, null);
			mAvatarView.setAvatar(avatarInfo);
		}
		
		if (mE2EFlagView != null) {
			mE2EFlagView.setVisibility(View.GONE);
		}
		
		if (mMemberCountView != null) {
			mMemberCountView.setVisibility(View.GONE);
		}
		
		if (mDescriptionView != null) {
			mDescriptionView.setVisibility(View.GONE);
		}
		if (mNameView != null) {
			mNameView.setText(R.string.zm_lbl_filters_search_type_all_365159);
		}
		
		if (mCheckedView != null) {
			mCheckedView.setVisibility(StringUtils.isSameString(filterSessionId, "filter_selected_type_all_session_id") ? View.VISIBLE : View.GONE);
		}
	}
	
	/**
	 * Avatar precedence: broadcast first, then rooms (ZCC channel, then public or shared-space
	 * channel, then private), then PMC groups with a recurring variant. Anything else keeps the
	 * plain group icon. Example: a room that is both ZCC and public gets the ZCC icon, because
	 * that test comes first.
	 */
	public void bindGroup(MMZoomGroup group, String filterSessionId, boolean isPTUIGroup, boolean isMultple, boolean isChecked) {
		if (mAvatarView != null) {
			int iResId = R.drawable.zm_ic_avatar_group;
			if (group.isBroadcast()) {
				iResId = R.drawable.zm_ic_announcement;
			} else if (group.isRoom()) {
				if (group.isZccChannel()) {
					iResId = R.drawable.zm_ic_avatar_zcc_channel;
				} else if (group.isPublic()||group.isGeneralSharedSpaceChannel()||group.isOpenSharedSpaceChannel()) {
					iResId = R.drawable.zm_ic_avatar_room;
				} else {
					iResId = R.drawable.zm_ic_avatar_private_room;
				}
			} else if (group.isPMCGroup()) {
				iResId = R.drawable.zm_ic_pmc;
				if (group.isPMCRecurring()) {
					iResId = R.drawable.zm_ic_pmc_recurring;
				}

			}
			AvatarView.AvatarInfo avatarInfo = new AvatarView.AvatarInfo(0, true).setResource(iResId, null);
			mAvatarView.setAvatar(avatarInfo);
		}
		
		if (mE2EFlagView != null) {
			mE2EFlagView.setVisibility(group.isE2E() ? View.VISIBLE : View.GONE);
		}
		
		Context context = getContext();
		if (mNameView != null) {
			String name = group.getGroupName();
			// General shared-space channels show a localized label followed by the stored name in
			// parentheses, e.g. "<label> (Design)". An empty stored name is left as it is.
			if (group.isGeneralSharedSpaceChannel()) {
				String oldName=group.getGroupName();
				if (!StringUtils.isEmptyOrNull(oldName)){
					name=context.getString(R.string.zm_shared_spaces_general_channel_636397)+" ("+oldName+")";
				}
			}
			mNameView.setText(name);
			
			// Muted groups use the secondary text color, and all others use the primary color.
			mNameView.setTextColor(ContextCompat.getColor(context, group.isMuted() ? R.color.zm_v2_txt_secondary : R.color.zm_v2_txt_primary_color));
		}
		
		if (mMemberCountView != null) {
			// The count is formatted with %s, so a count of 12 shows as "(12)".
			mMemberCountView.setText(String.format("(%s)", group.getMemberCount()));
			mMemberCountView.setVisibility(View.VISIBLE);
		}
		
		// Public groups show the owner name in bold, falling back to the admin screen name when
		// the owner name is empty. Otherwise, only when isPTUIGroup is set, a non-room group shows
		// its own description. An empty result hides the view.
		if (mDescriptionView != null) {
			CharSequence description = "";
			if (group.isPublic()) {
				String text;
				if (!StringUtils.isEmptyOrNull(group.getGroupOwnerName())) {
					text = String.format("<b>%s</b>", group.getGroupOwnerName());
				} else {
					text = String.format("<b>%s</b>", group.getAdminScreenName());
				}
				description = Html.fromHtml(context.getString(R.string.zm_lbl_contact_group_description, text));
			} else if (isPTUIGroup) {
				if (!group.isRoom() && !StringUtils.isEmptyOrNull(group.getDescription())) {
					description = group.getDescription();
				}
			}
			
			if (!TextUtils.isEmpty(description)) {
				mDescriptionView.setText(description);
				mDescriptionView.setVisibility(View.VISIBLE);
			} else {
				mDescriptionView.setVisibility(View.GONE);
			}
		}
		
		// Multi-select shows the check box set to isChecked and hides the mark. Single-select
		// shows the mark only when the group id equals filterSessionId, and hides the check box.
		if (isMultple) {
			if (mCheckBox != null) {
				mCheckBox.setVisibility(View.VISIBLE);
				mCheckBox.setChecked(isChecked);
			}
			
			if (mCheckedView != null) {
				mCheckedView.setVisibility(View.GONE);
			}
		} else {
			if (mCheckedView != null) {
				mCheckedView.setVisibility(StringUtils.isSameString(group.getGroupId(), filterSessionId) ? View.VISIBLE : View.GONE);
			}
			
			if (mCheckBox != null) {
				mCheckBox.setVisibility(View.GONE);
			}
		}
		
		// Only the muted flag is passed on to the title view.
		BriefInfoTitleItem briefInfo = new BriefInfoTitleItem();
		briefInfo.setMuted(group.isMuted());
		
		if (mTitleView != null) {
			mTitleView.setBriefInfo(briefInfo, false);
		}
	}

}

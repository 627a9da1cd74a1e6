/*
 * Renders one row of a subgroup list: name, avatar or icon, unread badge and accessibility text.
 * `setGroupItem` binds the data and stores the item. A click on the row then zeroes its unread
 * count and forwards its group id to the listener set with `setOnSubgroupClickListener`. Child
 * views are looked up once when the view is constructed; each update method tolerates a missing
 * child.
 */
package us.zoom.zmeetingmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrozo.videobox.utils.MeetingCommonUtils;
import com.belrozo.videobox.view.AvatarView;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.adapter.SubgroupItem;

public class MeetingSubgroupAllListItemView extends LinearLayout implements OnClickListener {

    private AvatarView avatarView;

    private ImageView normalAvatarView;

    private TextView unreadCountView;

    private View itemView;

    private TextView nameView;

    /**
     * Written by `setGroupItem` and read on click, so a click before binding does nothing.
     */
    SubgroupItem groupItem;

    SubgroupListener subgroupClickListener;

    /**
     * Counts above this are shown capped with a plus sign.
     */
    private final int maxUnreadCount = 99;

    public MeetingSubgroupAllListItemView(Context context) {
        super(context);
        initViews();
    }

    public MeetingSubgroupAllListItemView(Context context,
            AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MeetingSubgroupAllListItemView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public MeetingSubgroupAllListItemView(Context context, AttributeSet attrs,
            int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Every constructor calls this. The layout is inflated into this view itself, so the children
     * below are found inside the row.
     */
    private void initViews() {
        inflate(getContext(), R.layout.zm_subgroup_more_list_item_view, this);
        if (getContext() == null) {
            return;
        }

        itemView = findViewById(R.id.subgroupItemView);
        nameView = (TextView) findViewById(R.id.txtGroupName);
        avatarView = (AvatarView) findViewById(R.id.DMgroupAvatar);
        unreadCountView = (TextView) findViewById(R.id.unreadMsgCount);
        normalAvatarView = (ImageView) findViewById(R.id.normalGroupAvatar);

        setOnClickListener(this);
    }

    /**
     * Produces the group's accessibility text, then a comma, then the unread string formatted with
     * the count. For example, with 5 unread the second part is formatted from "5".
     */
    private String buildContentDescription(SubgroupItem groupItem) {
        if (getContext() == null) {
            return groupItem.getAccessibilityText();
        }
        return groupItem.getAccessibilityText() + ", " + getContext().getString(R.string.zm_accessibility_unread_message_19147,
                String.valueOf(groupItem.getUnreadCount()));
    }

    /**
     * The badge is hidden and the item's count set to 0 before notifying the listener, so the row
     * shows as read at once. If no listener is set, nothing changes.
     */
    private void performSubgroupClick(SubgroupItem groupItem) {
        if (groupItem == null || subgroupClickListener == null) {
            return;
        }
        if (unreadCountView != null) {
            unreadCountView.setVisibility(GONE);
        }
        groupItem.setUnreadCount(0);
        subgroupClickListener.onClickSubgroup(groupItem.getGroupId(), true, true);
    }

    @Override
    public void onClick(View v) {
        performSubgroupClick(groupItem);
    }

    /**
     * The item must be non-null: it is dereferenced immediately. Its content description is reused
     * for the avatar update.
     */
    public void setGroupItem(SubgroupItem groupItem) {
        this.groupItem = groupItem;
        String contentDescription = buildContentDescription(groupItem);
        if (itemView != null) {
            itemView.setContentDescription(contentDescription);
        }
        if (nameView != null) {
            nameView.setText(groupItem.getGroupName());
            // Highlighted groups use the blue text colour, and the others use the chat-list name
            // colour.
            nameView.setTextColor(getResources().getColor(groupItem.isHighlighted() ?
                    R.color.zm_v2_btn_blue_text_color : R.color.zm_im_chatlist_panel_name));
        }
        updateAvatar(groupItem, contentDescription);
        updateUnreadCount(groupItem);
    }

    public void setOnSubgroupClickListener(SubgroupListener subgroupClickListener) {
        this.subgroupClickListener = subgroupClickListener;
    }

    /**
     * A personal avatar is used only for direct-message groups that have a non-empty name.
     */
    private boolean shouldShowAvatar(SubgroupItem groupItem) {
        return groupItem.isDirectMessageGroup() && !StringUtils.isEmptyOrNull(groupItem.getGroupName());
    }

    private void updateAvatar(SubgroupItem groupItem, String contentDescription) {
        if (normalAvatarView == null || avatarView == null) {
            return;
        }
        if (shouldShowAvatar(groupItem)) {
            AvatarView.AvatarInfo avatarInfo = new AvatarView.AvatarInfo(0, true);
            // The avatar path is set only when avatars are allowed. The name is always set, so the
            // view still has a name to show without a path.
            if (MeetingCommonUtils.isAvatarAllowedForCurrent()) {
                avatarInfo.setPath(groupItem.getAvatarPath());
            }
            avatarInfo.setName(groupItem.getGroupName(), groupItem.getGroupName());
            avatarView.setAvatar(avatarInfo);
            normalAvatarView.setVisibility(GONE);
            avatarView.setVisibility(VISIBLE);
        } else {
            // Direct-message groups without a name get the direct-message icon. Other groups get
            // the main or normal group icon.
            if (groupItem.isDirectMessageGroup()) {
                normalAvatarView.setImageDrawable(getContext().getDrawable(R.drawable.zm_ic_subchat_direct_message_group));
            } else {
                normalAvatarView.setImageDrawable(getContext().getDrawable(groupItem.isMainGroup() ?
                        R.drawable.zm_ic_main_subchat_disabled : R.drawable.zm_ic_subchat_normal_group_disabled));
            }
            normalAvatarView.setVisibility(VISIBLE);
            avatarView.setVisibility(GONE);
        }
    }

    /**
     * A count of 0 or less hides the badge. 42 shows "42", 99 shows "99", and 150 shows "99+".
     */
    private void updateUnreadCount(SubgroupItem groupItem) {
        if (unreadCountView == null) {
            return;
        }
        int unreadCount = groupItem.getUnreadCount();
        unreadCountView.setVisibility(unreadCount <= 0 ? GONE : VISIBLE);
        String unreadText = String.valueOf(unreadCount);
        if (unreadCount > maxUnreadCount) {
            unreadText = String.valueOf(maxUnreadCount) + "+";
        }
        unreadCountView.setText(unreadText);
    }

}

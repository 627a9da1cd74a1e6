/*
 * Lists the contacts of an SMS conversation in a RecyclerView. The constructor loads the data and
 * the click listener into the base adapter. onBindViewHolder hands each contact and a last-row
 * flag to MemberViewHolder.bind, which picks one of three layouts: one for a contact with a
 * forward name, one for a contact with no buddy metadata, and one for a contact with buddy
 * metadata. Names or numbers pass through SpamBlockHelper.getSpamDisplayName, which receives the
 * raw phone number and a fallback text. Row clicks go to the listener with the holder's current
 * adapter position.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrozo.videobox.view.AvatarView;

import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.view.PresenceStateView;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase;
import us.zoom.zphone.zpbx.ui.sms.util.SpamBlockHelper;

public class PbxSmsMemberAdapter extends RecyclerAdapterBase<PBXMessageContact> {

    /**
     * The list is passed to setData as given. The listener is stored by the base adapter and read
     * back as mListener when holders are created.
     */
    public PbxSmsMemberAdapter(Context context,
            List<PBXMessageContact> datas,
            RecyclerAdapterBase.OnRecyclerViewListener listener) {
        super(context);
        setData(datas);
        setOnRecyclerViewListener(listener);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof MemberViewHolder) {
            // Reads the item by the position argument, not by the holder's adapter position. The
            // last-row check uses the same position, so both stay consistent.
            PBXMessageContact contactItem = getItem(position);
            MemberViewHolder memberViewHolder = (MemberViewHolder) holder;
            memberViewHolder.bind(contactItem, position == getItemCount() - 1);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder captures the mListener value that is current when the holder is created.
        return new MemberViewHolder(
                LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.zm_pbx_sms_conversation_member_item,
                                parent,
                                false),
                mListener);
    }

    static class MemberViewHolder extends RecyclerAdapterBase.BaseViewHolder {

        /**
         * Top spacer, visible only on the first row.
         */
        private View firstItemPlaceholder;

        private AvatarView avatarView;
        private PresenceStateView presenceStateView;
        private TextView screenNameView;
        private TextView customMessageView;

        /**
         * The divider and the bottom spacer swap: the last row hides the divider and shows the
         * spacer.
         */
        private View bottomDivider;
        private View lastItemPlaceholder;

        public MemberViewHolder(View itemView,
                RecyclerAdapterBase.OnRecyclerViewListener listener) {
            super(itemView);
            firstItemPlaceholder = itemView.findViewById(R.id.first_item_placeholder);

            avatarView = itemView.findViewById(R.id.avatarView);
            presenceStateView = itemView.findViewById(R.id.presenceStateView);
            screenNameView = itemView.findViewById(R.id.txtScreenName);
            customMessageView = itemView.findViewById(R.id.txtCustomMessage);

            bottomDivider = itemView.findViewById(R.id.bottom_divider);
            lastItemPlaceholder = itemView.findViewById(R.id.last_item_placeholder);

            // getAdapterPosition is read at click time, so the reported index follows later
            // inserts or removals. With a null listener, clicks are ignored.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }

        /**
         * Fills the row from the contact, and isLastItem controls the bottom divider and spacer. A
         * null context or contact returns before any view changes.
         */
        public void bind(PBXMessageContact contactItem, boolean isLastItem) {
            Context context = itemView.getContext();
            if (context == null || contactItem == null) {
                return;
            }
            // The top spacer uses the holder's adapter position. The last-row flag comes from the
            // position the adapter passes in.
            firstItemPlaceholder.setVisibility(getAdapterPosition() == 0 ? View.VISIBLE : View.GONE);

            String number = contactItem.getDisplayPhoneNumber();

            // With a number type, the second line reads type, colon, number; for type "Work" and
            // number "123" it shows "Work: 123".
            if (!TextUtils.isEmpty(contactItem.getNumberType())) {
                number = contactItem.getNumberType() + ": " + number;
            }

            ZmBuddyMetaInfo buddyItem = contactItem.getItem();
            String fwdName = contactItem.getForwardName();
            // Forward-name branch: the avatar is the group icon and presence is hidden. Because
            // number is reset to the display phone number, the type prefix is dropped. Only
            // non-self contacts get the spam substitution.
            if (!StringUtils.isEmptyOrNull(fwdName)) {
                avatarView.setAvatarInfo(new AvatarView.AvatarInfo(0, true)
                        .setDefaultIcon(R.drawable.zm_ic_avatar_group, null));

                presenceStateView.setVisibility(View.GONE);

                number = contactItem.getDisplayPhoneNumber();
                if (!contactItem.isSelf()) {
                    number = SpamBlockHelper.INSTANCE
                                .getSpamDisplayName(contactItem.getPhoneNumber(), context, number);
                }

                // The screen name is the zm_pbx_you_100064 format string filled with the forward
                // name.
                screenNameView.setText(context.getString(R.string.zm_pbx_you_100064, fwdName));
                customMessageView.setVisibility(View.VISIBLE);
                customMessageView.setText(number);
            } else if (buddyItem == null) {
                avatarView.setDefaultAvatar(0, true);
                presenceStateView.setVisibility(View.GONE);
                // When getDisplayName is empty, the only visible line is the spam lookup over the
                // prefixed number, and the second line is hidden. Otherwise the first line shows
                // the spam lookup over getScreenName, with the number below it.
                if (StringUtils.isEmptyOrNull(contactItem.getDisplayName())) {

                    String spamDisplayName = SpamBlockHelper.INSTANCE
                                    .getSpamDisplayName(contactItem.getPhoneNumber(),
                                            context, number);
                    screenNameView.setText(spamDisplayName);
                    customMessageView.setVisibility(View.GONE);
                } else {
                    String displayName = SpamBlockHelper.INSTANCE
                                    .getSpamDisplayName(contactItem.getPhoneNumber(),
                                            context, contactItem.getScreenName());
                    screenNameView.setText(displayName);
                    customMessageView.setVisibility(View.VISIBLE);
                    customMessageView.setText(number);
                }
            } else {
                avatarView.setAvatarInfo(ChatAppHelper.getAvatarInfo(buddyItem));

                // Presence is hidden for the self contact and for personal or
                // shared-global-directory contacts. For all others, reset clears the state left by
                // a reused holder before setState applies the buddy's state.
                if (contactItem.isSelf()) {
                    presenceStateView.setVisibility(View.GONE);
                } else {
                    if (buddyItem.isPersonalContact() || buddyItem.isSharedGlobalDirectory()) {
                        presenceStateView.setVisibility(View.GONE);
                    } else {
                        presenceStateView.setVisibility(View.VISIBLE);
                        presenceStateView.reset();
                        presenceStateView.setState(buddyItem);
                    }

                    number = SpamBlockHelper.INSTANCE
                            .getSpamDisplayName(contactItem.getPhoneNumber(), context, number);
                }

                // The screen name is shown as is, without the spam lookup. Only the number line is
                // substituted, and only for non-self contacts.
                String screenName = contactItem.getScreenName();

                screenNameView.setText(screenName);
                customMessageView.setVisibility(View.VISIBLE);
                customMessageView.setText(number);
            }

            bottomDivider.setVisibility(isLastItem ? View.GONE : View.VISIBLE);
            lastItemPlaceholder.setVisibility(isLastItem ? View.VISIBLE : View.GONE);
        }
    }
}

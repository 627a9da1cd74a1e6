/*
 * Feeds the live transcript list. Each TranscriptItem becomes either a sentence row or a prompt
 * row, and the layout resource id doubles as the view type so onCreateViewHolder can inflate it
 * directly. Consecutive sentences with identical speaker lists are grouped, and only the first of
 * a run shows avatar and name. A sentence's bubble is colored by whether its sole speaker is the
 * local user. Search state lives in searchMode and searchSelected; the owner sets them and must
 * then rebind rows (PBXLiveTranscriptRecyclerView calls notifyDataSetChanged) for highlights to
 * change.
 */
package us.zoom.zphone.zpbx.ui.livetranscript;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.belrozo.videobox.ptapp.PhoneProtos;
import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.RoundBackgroundTextView;

import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.utils.DateTimeUtils;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase.BaseViewHolder;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.utils.pbx.PbxUtils;

public class PBXLiveTranscriptAdapter extends RecyclerAdapterBase<TranscriptItem> {

    private static final String TAG = "PBXLiveTranscriptAdapter";
    private static final String SPEAKER_SEPARATOR = " & ";

    /**
     * Corner radius for highlight spans, converted once from 4dp to pixels for this context and
     * shared by every highlight.
     */
    private final int cornerRadius;
    private boolean searchMode = false;
    /**
     * Current search hit: first is the adapter position of the sentence, second is the index into
     * that sentence's highlightStarts; null means no hit is drawn in the selected colors.
     */
    private Pair<Integer, Integer> searchSelected;

    public PBXLiveTranscriptAdapter(Context context) {
        super(context);
        cornerRadius = UiUtils.dpToPxWithContext(context, 4.0F);
    }

    @Override
    public int getItemViewType(int position) {
        // Layout ids serve as view types; any item that is neither class yields -1, which
        // onCreateViewHolder treats as unknown.
        TranscriptItem item = mData.get(position);
        if (item instanceof SentenceItem) {
            return R.layout.zm_pbx_live_transcription_item;
        } else if (item instanceof PromptItem) {
            return R.layout.zm_pbx_live_transcript_prompt_item;
        }
        return -1;
    }

    public void setSearchMode(boolean enabled) {
        this.searchMode = enabled;
        // Leaving search mode also drops the selected hit so a later search does not start from
        // it; rows are not rebound here.
        if (!searchMode) {
            searchSelected = null;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof TranscriptViewHolder) {
            ((TranscriptViewHolder) holder).bind(mData, position);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == R.layout.zm_pbx_live_transcription_item) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.zm_pbx_live_transcription_item, parent, false);
            return new SentenceViewHolder(itemView);
        }
        else if (viewType == R.layout.zm_pbx_live_transcript_prompt_item) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.zm_pbx_live_transcript_prompt_item, parent, false);
            return new PromptViewHolder(itemView);
        }

        // Unknown view types are logged and still get a holder, backed by an empty View with no
        // child views.
        Logger2.error(TAG, "unknown view type, create ViewHolder failed!");
        return new PromptViewHolder(new View(mContext));
    }

    /**
     * Common base so onBindViewHolder can hand every holder the whole list plus a position, since
     * sentence rows need the previous item to decide speaker grouping.
     */
    private static abstract class TranscriptViewHolder extends BaseViewHolder {

        public TranscriptViewHolder(View itemView) {
            super(itemView);
        }

        protected abstract void bind(List<TranscriptItem> data, int position);
    }

    private class SentenceViewHolder extends TranscriptViewHolder {

        private final AvatarView avatarView;
        private final TextView userNameView;
        private final TextView timeView;
        private final RoundBackgroundTextView messageView;
        private final Group avatarGroup;

        public SentenceViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar);
            userNameView = itemView.findViewById(R.id.tv_user_name);
            timeView = itemView.findViewById(R.id.tv_time);
            messageView = itemView.findViewById(R.id.tv_transcription_msg);
            avatarGroup = itemView.findViewById(R.id.gp_avatar_name);

            // The accessibility text is built when the node is created from whatever name and time
            // are bound at that moment, so a screen reader hears the speaker together with the
            // timestamp.
            timeView.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    String description = userNameView.getText().toString() + ", " + timeView.getText().toString();
                    info.setText(description);
                }
            });
        }

        @Override
        public void bind(List<TranscriptItem> data, int position) {
            TranscriptItem item = data.get(position);
            // Rows are recycled, so each early exit hides the view and the normal path must set it
            // VISIBLE again.
            if (!(item instanceof SentenceItem)) {
                itemView.setVisibility(View.GONE);
                return;
            }

            SentenceItem sentenceItem = (SentenceItem) item;
            String text = sentenceItem.getText();
            if (StringUtils.isEmptyOrNull(text)) {
                itemView.setVisibility(View.GONE);
                return;
            }
            itemView.setVisibility(View.VISIBLE);

            // Smaller top margin for the first item
            ViewGroup.MarginLayoutParams avatarParams = (ViewGroup.MarginLayoutParams) avatarView.getLayoutParams();
            // The first row gets a 4dp top margin and all others 16dp; it is set on every bind
            // because the params object travels with the recycled view.
            if (position == 0) {
                avatarParams.topMargin = UiUtils.dpToPxWithContext(mContext, 4.0F);
            } else {
                avatarParams.topMargin = UiUtils.dpToPxWithContext(mContext, 16.0F);
            }

            // Show avatar & name group for the beginning sentence of current speakers
            boolean beginningOfSpeaker = true;
            // A run starts at position 0, after a prompt row, or when the speaker list differs
            // from the previous sentence; e.g. speakers A, A, then A+B show the avatar group on
            // rows 0 and 2 only.
            if (position > 0) {
                TranscriptItem lastItem = data.get(position - 1);
                if (lastItem instanceof SentenceItem) {
                    SentenceItem lastSentenceItem = (SentenceItem) lastItem;
                    beginningOfSpeaker = !isSameSpeakers(sentenceItem.getSpeakers(), lastSentenceItem.getSpeakers());
                }
            }
            bindAvatar(sentenceItem, beginningOfSpeaker);

            bindMessage(sentenceItem, position);
        }

        private void hideAvatarGroup() {
            avatarGroup.setVisibility(View.GONE);
        }

        private void showAvatarGroup() {
            avatarGroup.setVisibility(View.VISIBLE);
        }

        /**
         * The avatar image is only set when the group is shown, while the name text is always set.
         * Zero speakers give the default avatar and the unknown-speaker label, one speaker a
         * looked-up avatar and name, and several the multi avatar with joined names.
         */
        private void bindAvatar(SentenceItem sentenceItem, boolean beginningOfSpeaker) {
            if (beginningOfSpeaker) {
                showAvatarGroup();
            } else {
                hideAvatarGroup();
            }

            String speakerName;
            List<PhoneProtos.CmmSIPEntityProto> speakers = sentenceItem.getSpeakers();
            if (CollectionUtils.isEmpty(speakers)) {
                if (beginningOfSpeaker) {
                    avatarView.setAvatarInfo(new AvatarView.AvatarInfo(0, true).setResource(R.drawable.zm_pbx_live_transcript_default_avatar, null));
                }
                speakerName = mContext.getResources().getString(R.string.zm_pbx_live_transcript_unknown_speaker_288876);
            } else if (speakers.size() == 1) {
                PhoneProtos.CmmSIPEntityProto cmmSIPEntityProto = speakers.get(0);
                String jid = cmmSIPEntityProto.getJid();
                // The directory lookup is by phone number; when it finds nothing the default
                // avatar is used instead.
                ZmBuddyMetaInfo m = ZMPhoneSearchHelper.getInstance().getIMAddrBookItemByNumber(cmmSIPEntityProto.getNumber());
                if (beginningOfSpeaker) {
                    if (m != null) {
                        AvatarView.AvatarInfo avatarInfo = ChatAppHelper.getAvatarInfo(m);
                        avatarView.setAvatarInfo(avatarInfo);
                    } else {
                        avatarView.setAvatarInfo(new AvatarView.AvatarInfo(0, true).setResource(R.drawable.zm_pbx_live_transcript_default_avatar, null));
                    }
                }
                speakerName = getSpeakerName(cmmSIPEntityProto);
                // When the speaker's jid equals the local user's, a space and the 'you' string are
                // appended.
                if (StringUtils.isSameString(PbxUtils.getMyJid(), jid)) {
                    speakerName = speakerName + " " + mContext.getString(R.string.zm_pbx_live_transcript_you_288876);
                }
            } else {
                if (beginningOfSpeaker) {
                    avatarView.setAvatarInfo(new AvatarView.AvatarInfo(0, true).setResource(R.drawable.zm_pbx_live_transcript_multi_avatar, null));
                }
                StringBuilder nameBuilder = new StringBuilder();
                // Names are joined in list order with ' & ' between them and none after the last;
                // e.g. speakers X and the local user Y give 'X & Y' followed by a space and the
                // 'you' string.
                for (int i = 0; i < speakers.size(); ++i) {
                    PhoneProtos.CmmSIPEntityProto proto = speakers.get(i);
                    nameBuilder.append(getSpeakerName(proto));
                    String jid = proto.getJid();
                    if (StringUtils.isSameString(PbxUtils.getMyJid(), jid)) {
                        nameBuilder.append(" ").append(mContext.getString(R.string.zm_pbx_live_transcript_you_288876));
                    }
                    if (i < speakers.size() - 1) {
                        nameBuilder.append(SPEAKER_SEPARATOR);
                    }
                }
                speakerName = nameBuilder.toString();
            }
            userNameView.setText(speakerName);
        }

        private void bindMessage(SentenceItem sentenceItem, int position) {
            String text = sentenceItem.getText();
            if (StringUtils.isEmptyOrNull(text)) {
                return;
            }

            // offsetTime is in milliseconds and the formatter takes seconds, so an offset of 75000
            // is passed as 75.
            timeView.setText(DateTimeUtils.formatHoursMinutesSeconds(sentenceItem.getOffsetTime() / 1000L));
            List<PhoneProtos.CmmSIPEntityProto> sentenceSpeakers = sentenceItem.getSpeakers();
            if (!CollectionUtils.isEmpty(sentenceSpeakers)) {
                // Only a single-speaker sentence from the local user uses the send bubble; groups
                // that include the user and empty speaker lists both fall back to the receive
                // bubble.
                if (sentenceSpeakers.size() == 1 && StringUtils.isSameString(PbxUtils.getMyJid(), sentenceSpeakers.get(0).getJid())) {
                    messageView.setBackgroundResource(R.drawable.zm_bg_pbx_transcript_send);
                } else {
                    messageView.setBackgroundResource(R.drawable.zm_bg_pbx_transcript_receive);
                }
            } else {
                messageView.setBackgroundResource(R.drawable.zm_bg_pbx_transcript_receive);
            }
            // A recycled view may still carry another sentence's highlights, so they are cleared
            // before any are added.
            messageView.clearHighlights();

            int highlightIndex = sentenceItem.getHighlightIndex();
            // highlightIndex is added to each start to form the span end, so it acts as the match
            // length, and -1 turns highlighting off; e.g. starts [3, 20] with highlightIndex 4
            // give spans 3–7 and 20–24.
            if (searchMode && highlightIndex != -1) {
                List<Integer> highlightStarts = sentenceItem.getHighlightStarts();
                if (!CollectionUtils.isEmpty(highlightStarts)) {
                    final int highlightColor = mContext.getResources().getColor(R.color.zm_v1_white_500);
                    final int highlightBgColor = mContext.getResources().getColor(R.color.zm_v1_blue_C900);
                    final int selectedHighlightColor = mContext.getResources().getColor(R.color.zm_v1_gray_2100);
                    final int selectedHighlightBgColor = mContext.getResources().getColor(R.color.zm_v1_yellow_500);
                    for (int i = 0; i < highlightStarts.size(); i++) {
                        int start = highlightStarts.get(i);
                        // Only the hit whose row and ordinal both match searchSelected gets the
                        // selected colors; e.g. searchSelected (5, 1) picks the 20–24 span in row
                        // 5.
                        if (searchSelected != null && position == searchSelected.first && searchSelected.second == i) {
                            messageView.addHighlight(new RoundBackgroundTextView.Highlight(start, start + highlightIndex, cornerRadius, selectedHighlightBgColor, selectedHighlightColor));
                        } else {
                            messageView.addHighlight(new RoundBackgroundTextView.Highlight(start, start + highlightIndex, cornerRadius, highlightBgColor, highlightColor));
                        }
                    }
                }
            }
            messageView.setText(text);
        }

        /**
         * Order-sensitive comparison by jid alone: [A, B] and [B, A] count as different, and a
         * null list on either side is never equal, so such a sentence always starts a new run.
         */
        private boolean isSameSpeakers(List<PhoneProtos.CmmSIPEntityProto> speakers1, List<PhoneProtos.CmmSIPEntityProto> speakers2) {
            if (speakers1 == null || speakers2 == null) {
                return false;
            }

            if (speakers1.size() != speakers2.size()) {
                return false;
            }

            for (int i = 0; i < speakers1.size(); i++) {
                PhoneProtos.CmmSIPEntityProto speaker1 = speakers1.get(i);
                PhoneProtos.CmmSIPEntityProto speaker2 = speakers2.get(i);
                if (!StringUtils.isSameString(speaker1.getJid(), speaker2.getJid())) {
                    return false;
                }
            }

            return true;
        }
    }

    private class PromptViewHolder extends TranscriptViewHolder {

        private final TextView promptView;

        public PromptViewHolder(View itemView) {
            super(itemView);
            this.promptView = itemView.findViewById(R.id.tv_prompt);
        }

        @Override
        protected void bind(List<TranscriptItem> data, int position) {
            TranscriptItem item = data.get(position);
            // Non-prompt items leave the row untouched, including its visibility.
            if (!(item instanceof PromptItem)) {
                return;
            }

            PromptItem promptItem = (PromptItem) item;
            promptView.setText(mContext.getResources().getString(promptItem.getMessageResId()));
        }
    }

    /**
     * Stores the selection only; the caller must rebind rows for the highlight to move.
     */
    public void setSearchSelected(Pair<Integer, Integer> selected) {
        this.searchSelected = selected;
    }

    /**
     * Tries sources in order, skipping null or empty values: anonymous label, directory display
     * name by jid and number, the proto's own name, the raw number, then the unknown-speaker
     * string.
     */
    private String getSpeakerName(PhoneProtos.CmmSIPEntityProto proto) {
        String jid = proto.getJid();
        String number = proto.getNumber();

        if (proto.getIsAnonymous()) {
            // Without an application instance the anonymous label becomes an empty string.
            return ZmBaseApplication.getInstance() != null ? ZmBaseApplication.getInstance().getString(R.string.zm_sip_anonymous_display_name_778065) : "";
        }

        String nameFromIM = ZMPhoneSearchHelper.getInstance().getDisplayName(jid, number);
        if (!StringUtils.isEmptyOrNull(nameFromIM)) {
            return nameFromIM;
        }

        String name = proto.getName();
        if (!StringUtils.isEmptyOrNull(name)) {
            return name;
        }

        String sipNumber = proto.getNumber();
        if (!StringUtils.isEmptyOrNull(sipNumber)) {
            return sipNumber;
        }

        return mContext.getResources().getString(R.string.zm_pbx_live_transcript_unknown_speaker_288876);
    }
}

/*
 * Takes one participant's raised-hand, emoji-reaction and feedback-label state from the meeting
 * SDK when constructed, and keeps it as a fixed snapshot. The constructor reads the raw values
 * through the SDK's UserInfoAccessor. VideoEmojiUtils feature flags decide which of the three
 * states count. The optional EmojiProvider turns the reaction's unicode into a name and output.
 * After every field is set, the constructor calls buildDescription to make a comma-separated text
 * from string resources. Getters expose the snapshot, and equals/hashCode compare a subset of
 * fields so callers can tell when the visible state changed.
 */
package us.zoom.component.businessline.meeting.render.extension;

import android.content.Context;
import android.widget.ImageView;

import java.util.Objects;

import us.zoom.component.businessline.meeting.ZmMeetingManager;
import us.zoom.component.businessline.meeting.utils.VideoEmojiUtils;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfoAccessor;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;

public class NameTagRenderState {
    private String description;
    /**
     * emojiName and emojiOutput stay null unless the reaction unicode is non-empty and a non-null
     * provider reports its emojis installed.
     */
    private String emojiName;
    private CharSequence emojiOutput;
    private String emojiUnicode;
    /**
     * May be null; the constructor then skips the emoji name lookup.
     */
    private EmojiProvider callback;

    private boolean hasReactionLabel;
    private boolean raisedHand;
    private boolean reacted;

    private int status;
    private int raisedHandRank;
    private int reactionLabelType;
    private int mediaState;
    private int reactionType;
    private int count;
    /**
     * The constructor sets this to -1 and nothing in this class changes it, but it still takes
     * part in equals and hashCode.
     */
    private int sortIndex;

    /**
     * Reads ZmMeetingManager.appContext and the state fields, so it must run only after the
     * constructor has assigned them all. It appends raised hand, then reaction, then label,
     * putting ", " before each of the last two.
     */
    private String buildDescription() {
        Context context = ZmMeetingManager.appContext;
        StringBuilder builder = new StringBuilder();
        String separator = ", ";
        if (this.raisedHand) {
            int rank = this.raisedHandRank;
            // raisedHandRank is above 0 only when the hand is raised and rank display is enabled.
            // For example, rank 2 formats the ranked string with "2"; otherwise the plain
            // raise-hand text is used.
            if (rank > 0) {
                builder.append(context.getString(R.string.zm_msg_raised_hand_rank_720503, String.valueOf(rank)));
            } else {
                builder.append(context.getString(R.string.zm_btn_raise_hand));
            }
        }
        if (this.reacted) {
            // Reaction types 1 to 6 map to fixed strings. Any other type falls back to emojiName,
            // and adds nothing when the name is null or empty.
            switch (this.reactionType) {
                case 1:
                    builder.append(separator + context.getString(R.string.zm_accessibility_btn_meeting_reactions_clap_122373));
                    break;
                case 2:
                    builder.append(separator + context.getString(R.string.zm_accessibility_btn_meeting_reactions_thumbup_122373));
                    break;
                case 3:
                    builder.append(separator + context.getString(R.string.zm_accessibility_btn_meeting_reactions_heart_146307));
                    break;
                case 4:
                    builder.append(separator + context.getString(R.string.zm_accessibility_btn_meeting_reactions_joy_146307));
                    break;
                case 5:
                    builder.append(separator + context.getString(R.string.zm_accessibility_btn_meeting_reactions_open_mouth_146307));
                    break;
                case 6:
                    builder.append(separator + context.getString(R.string.zm_accessibility_btn_meeting_reactions_tada_146307));
                    break;
                default:
                    if (!StringUtils.isEmptyOrNull(this.emojiName)) {
                        builder.append(separator + this.emojiName);
                        break;
                    }
            }
        }
        if (this.hasReactionLabel) {
            // Same set of types (2, 3, 4, 5, 9) that the constructor requires before setting
            // hasReactionLabel, so every active label adds text.
            switch (this.reactionLabelType) {
                case 2:
                    builder.append(separator + context.getString(R.string.zm_reaction_label_yes_211853));
                    break;
                case 3:
                    builder.append(separator + context.getString(R.string.zm_reaction_label_no_211853));
                    break;
                case 4:
                    builder.append(separator + context.getString(R.string.zm_reaction_label_fast_234726));
                    break;
                case 5:
                    builder.append(separator + context.getString(R.string.zm_reaction_label_slow_234726));
                    break;
                case 9:
                    builder.append(separator + context.getString(R.string.zm_reaction_label_coffee_283801));
                    break;
            }
        }
        // A leading separator appears only when the hand is not raised. For example, no hand, clap
        // reaction and a "yes" label give ", clap, yes", which becomes "clap, yes". With no state
        // at all the result is the empty string.
        if (builder.indexOf(separator) == 0) {
            builder.delete(0, separator.length());
        }
        return builder.toString();
    }

    public String getDescription() {
        return this.description;
    }

    public String getEmojiName() {
        return this.emojiName;
    }

    public CharSequence getEmojiOutput() {
        return this.emojiOutput;
    }

    public EmojiProvider getCallback() {
        return this.callback;
    }

    public int getSortIndex() {
        return this.sortIndex;
    }

    public int getStatus() {
        return this.status;
    }

    public int getReactionType() {
        return this.reactionType;
    }

    public int getRaisedHandRank() {
        return this.raisedHandRank;
    }

    public int getMediaState() {
        return this.mediaState;
    }

    public int getCount() {
        return this.count;
    }

    public String getEmojiUnicode() {
        return this.emojiUnicode;
    }

    /**
     * True when at least one of the three gated states survived the feature-flag and expiry checks
     * in the constructor.
     */
    public boolean hasAnyState() {
        return this.raisedHand || this.reacted || this.hasReactionLabel;
    }

    public boolean hasReactionLabel() {
        return this.hasReactionLabel;
    }

    public boolean isReacted() {
        return this.reacted;
    }

    public boolean isRaisedHand() {
        return this.raisedHand;
    }

    public int getReactionLabelType() {
        return this.reactionLabelType;
    }

    /**
     * Fills the raw values first, then derives raisedHandRank, reacted and hasReactionLabel, and
     * builds the description last because buildDescription reads all of them.
     */
    public NameTagRenderState(UserInfo userInfo, EmojiProvider emojiProvider) {
        this.callback = emojiProvider;
        UserInfoAccessor accessor = MeetingSDKMgr.INSTANCE.getSdkContainer().getUser().getUserInfoAccessor();

        VideoEmojiUtils videoEmojiUtils = VideoEmojiUtils.INSTANCE;
        // hasPanel gates the reacted flag, hasEmoji gates the feedback label, and hasRaiseHand
        // gates the rank lookup.
        boolean hasPanel = videoEmojiUtils.isReactionEnabled();
        boolean hasEmoji = videoEmojiUtils.isReactionLabelEnabled();
        boolean hasRaiseHand = videoEmojiUtils.isRaisedHandRankEnabled();

        this.reactionType = accessor.getEmojiReactionType(userInfo);
        this.status = accessor.getEmojiReactionSkinTone(userInfo);
        this.count = accessor.getReactionCategory(userInfo);
        this.reactionLabelType = accessor.getFeedback(userInfo);
        this.sortIndex = -1;
        this.mediaState = accessor.getSkinTone(userInfo);
        this.emojiUnicode = accessor.getEmojiReaction(userInfo);
        // The provider is asked for a name and output only when a unicode exists and
        // isEmojiInstalled returns true, so a null provider is tolerated.
        if (this.emojiUnicode != null && !this.emojiUnicode.isEmpty()
             && callback != null && callback.isEmojiInstalled()) {
            this.emojiName = callback.getEmojiNameByUnicode(emojiUnicode);
            this.emojiOutput = callback.getEmojiOutputByUnicode(emojiUnicode);
        }

        this.raisedHand = accessor.getRaiseHandState(userInfo);
        // Stays 0 unless the hand is raised and rank display is enabled, which makes
        // buildDescription use the unranked text.
        this.raisedHandRank = 0;
        if (this.raisedHand && hasRaiseHand) {
            this.raisedHandRank = MeetingSDKMgr.INSTANCE.getSdkContainer().getUniversalUi().getRaiseHandUi().getRaiseHandIndex(userInfo.getConfInstInfo(), accessor.getNodeId(userInfo));
        }
        // Counts as reacted when reactions are enabled, there is either a non-zero type or a
        // non-empty unicode, and the SDK does not report the reaction expired. For example, type 0
        // with unicode present still qualifies.
        this.reacted = hasPanel && (this.reactionType != 0 || !StringUtils.isEmptyOrNull(this.emojiUnicode))
                        && !accessor.isEmojiReactionExpired(userInfo);

        boolean hasHandRaised = false;
        if (hasEmoji) {
            int i = this.reactionLabelType;
            // Only label types 2, 3, 4, 5 and 9 are accepted, and only while the feedback has not
            // expired. Any other value leaves hasReactionLabel false.
            if ((i == 2 || i == 3 || i == 4 || i == 5 || i == 9)
                    && !accessor.isNonVerbalFeedbackExpired(userInfo)) {
                hasHandRaised = true;
            }
        }
        this.hasReactionLabel = hasHandRaised;
        this.description = buildDescription();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            NameTagRenderState other = (NameTagRenderState) obj;
            return this.raisedHand != other.raisedHand || this.reacted != other.reacted || this.hasReactionLabel != other.hasReactionLabel ||
                    this.mediaState != other.mediaState || this.reactionType != other.reactionType
                    || this.status != other.status ||
                    this.reactionLabelType != other.reactionLabelType ||
                    this.sortIndex != other.sortIndex ||
                    !Objects.equals(this.emojiUnicode, other.emojiUnicode) ? false : true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields equals compares, so equal states give equal hashes.
        return Objects.hash(raisedHand, reacted, hasReactionLabel, mediaState, reactionType,
                status, reactionLabelType, sortIndex, emojiUnicode);
    }

    /**
     * Supplies emoji data by unicode. In this class only the name, output and installed check are
     * called, and only from the constructor.
     */
    public interface EmojiProvider {
        void bindImageView(ImageView imageView, String unicode);

        String getEmojiNameByUnicode(String unicode);

        CharSequence getEmojiOutputByUnicode(String unicode);

        boolean isEmojiInstalled();
    }
}

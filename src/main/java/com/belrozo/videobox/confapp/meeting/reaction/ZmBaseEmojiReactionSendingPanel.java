/*
 * The constructor inflates the subclass's layout and then wires the shared view ids. It looks up
 * the views and sets this panel as the click listener on every button id that is present. It then
 * sets visibility from meeting policy and selection from my own feedback and hand state. After
 * that, the panel recomputes visibility and selection only when callers invoke
 * refreshBtnVisibility or updateCurrentStatus. onClick maps the tapped id to raise hand, a
 * more-emojis button, an animated emoji, feedback or a normal emoji, in that order. It records in
 * DynamicEmojiHelper whether the next emoji goes out as an animation, then calls the listener. Any
 * view may be null when a layout lacks its id.
 */
package com.belrozo.videobox.confapp.meeting.reaction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.sdk.ConfSdkManager;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;

import us.zoom.component.businessline.meeting.feature.bar.tool.menu.reaction.DynamicEmojiType;
import us.zoom.component.businessline.meeting.utils.VideoEmojiUtils;
import us.zoom.videomeetings.R;

/**
 * Panel of quick reactions: the animated (dynamic) emoji row, the normal emoji row, the non-verbal
 * feedback buttons and raise hand. Subclasses inflate their own layout of the shared view ids;
 * every tap is handed to the OnSelectListener, which does the sending.
 */
public abstract class ZmBaseEmojiReactionSendingPanel extends LinearLayout implements View.OnClickListener {

    public interface OnSelectListener {
        /**
         * Both more-emojis buttons call this; the DynamicEmojiHelper flag set just before the call
         * tells the listener which of the two was tapped.
         */
        void onMoreEmojiClick();

        /** Returns true when the hand was raised or lowered. */
        boolean onRaiseHand(boolean raise);

        /** nonVerbal marks a feedback type (0 clears the current feedback) rather than an emoji type. */
        void onSelectVideoEmojiReaction(int emojiType, int skinTone, boolean nonVerbal);

        void onSelectVideoEmojiReaction(@NonNull String emoji);
    }

    // Emoji types of the normal row; clap is sent as 7 while animated reactions are available.
    private static final int EMOJI_CLAP = 1;
    private static final int EMOJI_CLAP_ANIMATED = 7;
    private static final int EMOJI_THUMBUP = 2;
    private static final int EMOJI_HEART = 3;
    private static final int EMOJI_JOY = 4;
    private static final int EMOJI_OPEN_MOUTH = 5;
    private static final int EMOJI_TADA = 6;

    // Non-verbal feedback types, as CmmUser.getFeedback reports them.
    private static final int FEEDBACK_NONE = 0;
    private static final int FEEDBACK_YES = 2;
    private static final int FEEDBACK_NO = 3;
    private static final int FEEDBACK_FASTER = 4;
    private static final int FEEDBACK_SLOWER = 5;
    private static final int FEEDBACK_COFFEE = 9;

    /**
     * While this is null, onClick returns at once and taps do nothing.
     */
    @Nullable
    private OnSelectListener listener;

    private View dynamicEmojisParent;
    private View dynamicReactionsTitle;
    private View dynamicReactionsHint;
    private View emojisParent;
    private View normalReactionsTitle;
    private View feedbacks;
    private View raiseHandBg;
    private TextView btnRaiseHand;
    private View audioIconForClap;
    private View yesBg;
    private View noBg;
    private View slowerBg;
    private View fasterBg;
    private View coffeeBg;
    /**
     * The six animated emoji buttons plus the animated row's more button;
     * refreshDynamicEmojisValidation enables or dims them together.
     */
    private View[] dynamicButtons;

    public ZmBaseEmojiReactionSendingPanel(Context context) {
        this(context, null);
    }

    /**
     * inflateContent runs inside this constructor, before the subclass's own field initializers.
     * An override must therefore not rely on subclass fields, and it must add the layout before
     * initViews looks views up.
     */
    public ZmBaseEmojiReactionSendingPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflateContent(context);
        initViews();
    }

    /** Adds the panel's layout to this view. */
    protected abstract void inflateContent(@NonNull Context context);

    private void initViews() {
        dynamicEmojisParent = findViewById(R.id.dynamic_emojis_parent);
        dynamicReactionsTitle = findViewById(R.id.dynamic_reactions_title);
        dynamicReactionsHint = findViewById(R.id.dynamic_reactions_hint);
        emojisParent = findViewById(R.id.emojis_parent);
        normalReactionsTitle = findViewById(R.id.normal_reactions_title);
        feedbacks = findViewById(R.id.feedbacks);
        raiseHandBg = findViewById(R.id.raiseHandBg);
        btnRaiseHand = findViewById(R.id.btnRaiseHand);
        audioIconForClap = findViewById(R.id.audioIconForClap);
        yesBg = findViewById(R.id.yesBg);
        noBg = findViewById(R.id.noBg);
        slowerBg = findViewById(R.id.slowerBg);
        fasterBg = findViewById(R.id.fasterBg);
        coffeeBg = findViewById(R.id.coffeeBg);
        // Array order carries no meaning, since every entry is enabled and dimmed the same way.
        dynamicButtons = new View[] {findViewById(R.id.btnDynamicBalloon), findViewById(R.id.btnDynamicRocket),
                findViewById(R.id.btnDynamicThumbup), findViewById(R.id.btnDynamicJoy), findViewById(R.id.btnDynamicTada),
                findViewById(R.id.btnDynamicHeart), findViewById(R.id.btnDynamicMoreEmojis)};
        int[] clickableIds = {R.id.btnDynamicBalloon, R.id.btnDynamicRocket, R.id.btnDynamicThumbup, R.id.btnDynamicJoy,
                R.id.btnDynamicTada, R.id.btnDynamicHeart, R.id.btnDynamicMoreEmojis, R.id.btnClap, R.id.btnThumbup,
                R.id.btnHeart, R.id.btnJoy, R.id.btnOpenMouth, R.id.btnTada, R.id.btnMoreEmojis, R.id.btnYes, R.id.btnNo,
                R.id.btnSlower, R.id.btnFaster, R.id.btnCoffee, R.id.btnRaiseHand};
        // The null check lets a subclass layout leave out any of these buttons.
        for (int id : clickableIds) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
        // Visibility is set before status so the panel is fully set up on its first draw.
        refreshBtnVisibility();
        updateCurrentStatus();
    }

    public void setListener(@Nullable OnSelectListener listener) {
        this.listener = listener;
    }

    /** Shows each part of the panel only where the meeting allows it. */
    public void refreshBtnVisibility() {
        // One flag gates both emoji rows and their titles. The clap audio icon also needs the
        // animated reaction feature.
        boolean reactionsAllowed = !ConfSdkManager.getInstance().isReactionDisabled() && isReactionAllowed();
        setVisible(dynamicEmojisParent, reactionsAllowed);
        setVisible(dynamicReactionsTitle, reactionsAllowed);
        setVisible(emojisParent, reactionsAllowed);
        setVisible(normalReactionsTitle, reactionsAllowed);
        setVisible(audioIconForClap, reactionsAllowed && VideoEmojiUtils.INSTANCE.isReactionFeatureAvailable());
        setVisible(feedbacks, isFeedbackAllowed());
        setVisible(raiseHandBg, isRaiseHandAllowed());
        // This must run after dynamicEmojisParent's visibility is set, because the hint reads it
        // through isGone.
        refreshDynamicEmojisValidation();
    }

    /** True when every part of the panel is hidden. */
    public boolean isNoUItoShow() {
        // Missing views count as gone, so a layout with none of the four sections reports true.
        return isGone(dynamicEmojisParent) && isGone(emojisParent) && isGone(feedbacks) && isGone(raiseHandBg);
    }

    /** Marks my current feedback and hand state on their buttons. */
    public void updateCurrentStatus() {
        CmmUser myself = ConfInstMgr.getInstance().getUserList().getMyself();
        // With no myself entry the feedback is FEEDBACK_NONE, so no feedback button is marked.
        int feedback = myself == null ? FEEDBACK_NONE : myself.getFeedback();
        setSelected(yesBg, feedback == FEEDBACK_YES);
        setSelected(noBg, feedback == FEEDBACK_NO);
        setSelected(slowerBg, feedback == FEEDBACK_SLOWER);
        setSelected(fasterBg, feedback == FEEDBACK_FASTER);
        setSelected(coffeeBg, feedback == FEEDBACK_COFFEE);
        // The same value drives the selection state and the label, so the two cannot disagree.
        boolean handRaised = isMyHandRaised();
        setSelected(raiseHandBg, handRaised);
        if (btnRaiseHand != null) {
            btnRaiseHand.setText(handRaised ? R.string.zm_btn_lower_hand : R.string.zm_btn_raise_hand);
        }
    }

    /**
     * The hint keeps its current state until refreshDynamicEmojisValidation runs again.
     */
    public void setDynamicEmojiPanelVisibility(boolean visible) {
        setVisible(dynamicEmojisParent, visible);
        setVisible(dynamicReactionsTitle, visible);
    }

    public void setNormalEmojiPanelVisibility(boolean visible) {
        setVisible(emojisParent, visible);
        setVisible(normalReactionsTitle, visible);
    }

    /** Animated reactions can be sent only while the meeting state allows them; the hint tells why not. */
    public void refreshDynamicEmojisValidation() {
        boolean available = VideoEmojiUtils.INSTANCE.isReactionFeatureAvailable();
        if (dynamicButtons != null) {
            for (View button : dynamicButtons) {
                if (button != null) {
                    button.setEnabled(available);
                    // Unavailable buttons stay visible but are dimmed to half opacity and ignore
                    // taps.
                    button.setAlpha(available ? 1.0f : 0.5f);
                }
            }
        }
        // The hint shows only when animated reactions are unavailable and their row is visible.
        // Example: feature off and row visible shows the hint; feature off and row gone hides it.
        setVisible(dynamicReactionsHint, !available && !isGone(dynamicEmojisParent));
    }

    @Override
    public void onClick(View v) {
        // A local copy keeps the null check and the calls below on the same listener.
        OnSelectListener l = listener;
        if (l == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btnRaiseHand) {
            // The request toggles the current state: a raised hand sends false to lower it. The
            // returned boolean is not used here.
            l.onRaiseHand(!isMyHandRaised());
        } else if (id == R.id.btnDynamicMoreEmojis) {
            DynamicEmojiHelper.INSTANCE.setShouldSendDynamicEmojis(true);
            l.onMoreEmojiClick();
        } else if (id == R.id.btnMoreEmojis) {
            DynamicEmojiHelper.INSTANCE.setShouldSendDynamicEmojis(false);
            l.onMoreEmojiClick();
        } else {
            // Animated ids are tried before feedback and normal emoji ids. The test is >= 0
            // because an ordinal of 0 is a valid type, and -1 means the id is not an animated
            // emoji.
            int dynamicType = getDynamicEmojiType(id);
            if (dynamicType >= 0) {
                DynamicEmojiHelper.INSTANCE.setShouldSendDynamicEmojis(true);
                l.onSelectVideoEmojiReaction(dynamicType, getSkinTone(), false);
                return;
            }
            // The flag is cleared for every tap that reaches this point, including taps on
            // unmapped ids.
            DynamicEmojiHelper.INSTANCE.setShouldSendDynamicEmojis(false);
            int feedbackType = getFeedbackType(id);
            // FEEDBACK_NONE here means the id is not a feedback button.
            if (feedbackType != FEEDBACK_NONE) {
                // Tapping the feedback already set clears it.
                CmmUser myself = ConfInstMgr.getInstance().getUserList().getMyself();
                boolean selected = myself != null && myself.getFeedback() == feedbackType;
                // Example: with Yes (2) already set, tapping Yes sends 0 and clears it, while
                // tapping No sends 3. Either way nonVerbal is true.
                l.onSelectVideoEmojiReaction(selected ? FEEDBACK_NONE : feedbackType, getSkinTone(), true);
                return;
            }
            int emojiType = getEmojiType(id);
            // 0 means the id matched no normal emoji button, so the tap is dropped.
            if (emojiType > 0) {
                l.onSelectVideoEmojiReaction(emojiType, getSkinTone(), false);
            }
        }
    }

    /**
     * The returned values are enum ordinals, so they follow DynamicEmojiType's declaration order.
     */
    private static int getDynamicEmojiType(int id) {
        if (id == R.id.btnDynamicBalloon) {
            return DynamicEmojiType.Balloon.ordinal();
        } else if (id == R.id.btnDynamicRocket) {
            return DynamicEmojiType.Rocket.ordinal();
        } else if (id == R.id.btnDynamicThumbup) {
            return DynamicEmojiType.Thumbsup.ordinal();
        } else if (id == R.id.btnDynamicJoy) {
            return DynamicEmojiType.Joy.ordinal();
        } else if (id == R.id.btnDynamicTada) {
            return DynamicEmojiType.Tada.ordinal();
        } else if (id == R.id.btnDynamicHeart) {
            return DynamicEmojiType.Heart.ordinal();
        }
        return -1;
    }

    private static int getFeedbackType(int id) {
        if (id == R.id.btnYes) {
            return FEEDBACK_YES;
        } else if (id == R.id.btnNo) {
            return FEEDBACK_NO;
        } else if (id == R.id.btnSlower) {
            return FEEDBACK_SLOWER;
        } else if (id == R.id.btnFaster) {
            return FEEDBACK_FASTER;
        } else if (id == R.id.btnCoffee) {
            return FEEDBACK_COFFEE;
        }
        return FEEDBACK_NONE;
    }

    private static int getEmojiType(int id) {
        if (id == R.id.btnClap) {
            // The feature check runs at tap time, so clap goes out as 7 or 1 depending on
            // availability at that moment.
            return VideoEmojiUtils.INSTANCE.isReactionFeatureAvailable() ? EMOJI_CLAP_ANIMATED : EMOJI_CLAP;
        } else if (id == R.id.btnThumbup) {
            return EMOJI_THUMBUP;
        } else if (id == R.id.btnHeart) {
            return EMOJI_HEART;
        } else if (id == R.id.btnJoy) {
            return EMOJI_JOY;
        } else if (id == R.id.btnOpenMouth) {
            return EMOJI_OPEN_MOUTH;
        } else if (id == R.id.btnTada) {
            return EMOJI_TADA;
        }
        return 0;
    }

    private static int getSkinTone() {
        // Every reaction sent from this panel uses this policy value as its skin tone.
        return VideoEmojiUtils.INSTANCE.getReactionPolicyValue();
    }

    private static boolean isMyHandRaised() {
        CmmUser myself = ConfInstMgr.getInstance().getUserList().getMyself();
        return myself != null && myself.getRaiseHandState();
    }

    /** Webinar attendees react through bullet emojis; everyone else through video reactions. */
    private static boolean isReactionAllowed() {
        // For attendees, the bullet-emoji setting alone decides; the reaction-support and
        // video-emoji checks apply only to other roles.
        if (ConfHelper2.isWebinarAttendee()) {
            return ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().isBulletEmojiAllowdNow();
        }
        return ConfHelper2.isReactionSupported()
                && ZmEmojiReactionMgr.getInstance().getVideoEmojiCtrl().isVideoEmojiReactionEnabled();
    }

    private static boolean isFeedbackAllowed() {
        if (ConfHelper2.isWebinarAttendee()) {
            return false;
        }
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isFeedbackEnable();
    }

    /** Raise hand sits in this panel only when the toolbar has no raise-hand button of its own. */
    private static boolean isRaiseHandAllowed() {
        // A new helper is built on each call, so its answer reflects the state at that moment.
        if (new ZmReactionVisibilityHelper().showRaiseHandInToolbar()) {
            return false;
        }
        // Non-attendees always get raise hand here, while attendees get it only when attendee
        // raise hand is allowed.
        return !ConfHelper2.isWebinarAttendee() || MeetingUtils2.isAttendeeRaiseHandAllowed();
    }

    private static void setVisible(@Nullable View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private static void setSelected(@Nullable View view, boolean selected) {
        if (view != null) {
            view.setSelected(selected);
        }
    }

    private static boolean isGone(@Nullable View view) {
        return view == null || view.getVisibility() == View.GONE;
    }
}

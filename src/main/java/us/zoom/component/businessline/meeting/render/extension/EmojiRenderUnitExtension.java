/*
 * Shows raise-hand, reaction and reaction-label badges over a video render unit and keeps them in
 * step with meeting events. The base extension's lifecycle hooks drive it: start inflates and
 * attaches the panel and registers two SDK observers, update reconfigures it, and stop detaches
 * the panel, unregisters the observers and drops pending refreshes. configureEmojiPanel reads the
 * subscribed user's state through NameTagRenderState and sizes each badge from the host unit's
 * area. Meeting events, universal UI updates, host resizes, bottom-margin operations and a delayed
 * runnable all lead to checkUpdateExtension, which reruns the same show-and-configure path on the
 * shared panel field.
 */
package us.zoom.component.businessline.meeting.render.extension;

import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.belrozo.videobox.view.EmojiTextView;

import java.util.List;

import us.zoom.common.render.RenderOperation;
import us.zoom.common.render.extensions.ZmBaseRenderUnitExtension;
import us.zoom.common.render.units.RenderUnit;
import us.zoom.common.render.units.RenderUnitArea;
import us.zoom.component.businessline.meeting.ZmMeetingManager;
import us.zoom.component.businessline.meeting.utils.NameTagVisibilityHelper;
import us.zoom.component.businessline.meeting.utils.VideoEmojiUtils;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UniversalUiInfoSink;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;

public class EmojiRenderUnitExtension extends ZmBaseRenderUnitExtension {
    private static final String TAG = "ZmEmojiRenderUnitExtension";
    private static final int NVF_EMOJI_TEXT_DISPLAY_THRESHOLD = 350; // If width <= this threshold, do not display label
    /**
     * At or below this unit width, the raise-hand padding and the badge and text margins are
     * zeroed. Above it, the label image is shrunk by 8 px.
     */
    private static final int RAISE_HAND_PANEL_PADDING_THRESHOLD = 250;
    /**
     * If either side of the unit is at or below this many pixels, the emoji size becomes 30% of
     * the smaller side instead of the fixed maximum. The panel padding is also zeroed.
     */
    private static final int EMOJI_AUTO_RESIZE_THRESHOLD = 250;
    /**
     * Emoji size in bottom-centre mode, paired with 20 sp rank and label text.
     */
    private static final int MAX_EMOJI_HEIGHT_FOR_MAIN_UNIT_PX = UiUtils.dpToPxWithContext(
            ZmMeetingManager.appContext,
            36f
    );
    /**
     * Emoji size in top-start mode, paired with 13 sp rank and label text.
     */
    private static final int MAX_EMOJI_HEIGHT_FOR_NORMAL_UNIT_PX = UiUtils.dpToPxWithContext(
            ZmMeetingManager.appContext,
            28f
    );
    /**
     * The emoji height is divided by this to get the text view's size, so a 36 px height gives 10.
     */
    private static final float EMOJI_TEXT_SIZE_FACTOR = 3.6f;
    /**
     * The animation view is this many times the emoji height, so a 28 px emoji gets a 42 px
     * animation.
     */
    private static final float EMOJI_ANIM_SIZE_FACTOR = 1.5f;
    /**
     * Delay in milliseconds before the refresh runnable reconfigures the panel while a reaction is
     * shown.
     */
    private static final long NORMAL_EMOJI_REFRESH_TIME = 10000L;
    private static final int NORMAL_MARGIN_PX = UiUtils.dpToPxWithContext(
            ZmMeetingManager.appContext,
            4f
    );
    /**
     * Used negated as the animation's start margin, which pulls the larger animation view outward
     * past its slot.
     */
    private static final int NORMAL_MARGIN_PLUS_PX = UiUtils.dpToPxWithContext(
            ZmMeetingManager.appContext,
            6f
    );

    // Text to be attached to accessibility announcement
    private String mEmojiAccText = "";

    /**
     * Bound to the constructing thread's looper. Every refresh post goes through it, so stop can
     * clear them all in one call.
     */
    private final Handler mHandler = new Handler();

    /**
     * Last value from a SET_EMOJI_BOTTOM_MARGIN operation. It is applied only in bottom-centre
     * mode.
     */
    private int mEmojiBottomMargin;
    /**
     * True from a successful showEmojiOnRender until removal. It gates the accessibility text and
     * margin-driven refreshes.
     */
    private boolean mIsEmojiSet;
    /**
     * Inflated once, then reused across updates until removeVideoEmojiReaction sets it back to
     * null.
     */
    private View mEmojiPanel;
    // Padding of the panel as inflated, restored when the unit is no longer small.
    private int[] mEmojiPanelPadding;
    /**
     * True gives bottom-centre placement with the larger emoji and 20 sp text. False gives
     * top-start placement with the smaller emoji and 13 sp text.
     */
    private boolean mIsShowOnBottomCenter;
    /**
     * The same callback instances are passed to observe and to unobserve, so unregistering matches
     * the earlier registration.
     */
    private UserStatusCallback mCallback = new UserStatusCallback();
    private RaiseHandCallback mRaiseHandCallback = new RaiseHandCallback();
    // Periodically refreshes the normal emoji while a reaction is shown.
    private Runnable mNormalEmojiUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            checkUpdateExtension();
        }
    };

    /**
     * Defaults to top-start placement with the standard border style.
     */
    public EmojiRenderUnitExtension() {
        this(false, new EmojiBorderStyle());
    }

    public EmojiRenderUnitExtension(boolean isShowOnBottomCenter) {
        this(isShowOnBottomCenter, new EmojiBorderStyle());
    }

    /**
     * Resolves the user shown in the host unit. Configuration and every event handler stop early
     * when this is null.
     */
    protected @Nullable UserInfo getSubscribedUser() {
        RenderUnit unit = mHostUnit;
        return NameTagVisibilityHelper.INSTANCE.getUserInfoOfUnit(unit);
    }

    public EmojiRenderUnitExtension(boolean isShowOnBottomCenter, @NonNull BorderParamProvider paramProvider) {
        super(7, paramProvider);
        mIsShowOnBottomCenter = isShowOnBottomCenter;
    }

    /**
     * Returns null here, so NameTagRenderState gets no emoji provider unless a subclass overrides
     * this.
     */
    protected NameTagRenderState.EmojiProvider getEmojiQuerier() {
        return null;
    }

    /**
     * Returns null here, so no EmojiTextView is added and all text-size code is skipped unless a
     * subclass overrides this.
     */
    protected EmojiTextView getEmojiTextView(Context context) {
        return null;
    }

    /**
     * Configures the emoji display panel for the subscribed user's current state.
     *
     * @param emojiPanel emoji display panel.
     */
    private void configureEmojiPanel(View emojiPanel) {
        RenderUnit unit = mHostUnit;
        if (unit == null) {
            // host unit is detached
            return;
        }

        if (!unit.isInRunning()) {
            // host unit is not running
            return;
        }

        UserInfo userInfo = getSubscribedUser();
        if (userInfo == null) {
            return;
        }
        // Takes a fresh state snapshot on each call and caches its description for appendAccText.
        NameTagRenderState renderState = new NameTagRenderState(userInfo, getEmojiQuerier());
        mEmojiAccText = renderState.getDescription();

        // emojiText holds a text size in sp for the rank and label, not text content.
        int emojiHeight;
        int emojiText;
        if (mIsShowOnBottomCenter) {
            emojiHeight = MAX_EMOJI_HEIGHT_FOR_MAIN_UNIT_PX;
            emojiText = 20;
        } else {
            emojiHeight = MAX_EMOJI_HEIGHT_FOR_NORMAL_UNIT_PX;
            emojiText = 13;
        }

        RenderUnitArea area = unit.getRenderUnitArea();
        int unitWidth = area.getWidth();
        int unitHeight = area.getHeight();
        // Example: a 200x400 unit counts as small, so emojiHeight = min(60, 120) = 60 px in either
        // mode and the padding is zeroed. A larger unit gets back the padding captured in
        // showEmojiOnRender, if one was recorded.
        if (unitWidth <= EMOJI_AUTO_RESIZE_THRESHOLD || unitHeight <= EMOJI_AUTO_RESIZE_THRESHOLD) {
            emojiHeight = (int) Math.min(unitWidth * 0.3f, unitHeight * 0.3f);

            emojiPanel.setPadding(0, 0, 0, 0);

        } else if (mEmojiPanelPadding != null) {
            emojiPanel.setPadding(mEmojiPanelPadding[0], mEmojiPanelPadding[1],
                    mEmojiPanelPadding[2], mEmojiPanelPadding[3]);
        }

        // Find views
        View raiseHandPanel = emojiPanel.findViewById(R.id.panel_emoji_raise_hand);
        TextView raiseHandRank = emojiPanel.findViewById(R.id.emoji_raise_hand_rank);
        ImageView raiseHandImg = emojiPanel.findViewById(R.id.emoji_raise_hand);
        ImageView normalEmojiImg = emojiPanel.findViewById(R.id.emoji_normal);
        LottieAnimationView normalEmojiAnim = emojiPanel.findViewById(R.id.emoji_anim);
        ImageView nvfEmojiImg = emojiPanel.findViewById(R.id.emoji_nvf);
        View nvfEmojiPanel = emojiPanel.findViewById(R.id.panel_emoji_nvf);
        TextView nfvEmojiText = emojiPanel.findViewById(R.id.emoji_nvf_text);
        ImageView customEmojiImg = emojiPanel.findViewById(R.id.custom_emoji);
        FrameLayout emojiTextContainer = emojiPanel.findViewById(R.id.emoji_text_container);

        // An EmojiTextView that is already the container's first child is reused. A new one is
        // created only when the container is empty, so repeated configures never stack views.
        EmojiTextView emojiTextView = null;
        if (emojiTextContainer != null) {
            if (emojiTextContainer.getChildCount() > 0) {
                View child = emojiTextContainer.getChildAt(0);
                if (child instanceof EmojiTextView) {
                    emojiTextView = (EmojiTextView) child;
                }
            } else {
                Context context = emojiPanel.getContext();
                if (context != null) {
                    emojiTextView = getEmojiTextView(context);
                    if (emojiTextView != null) {
                        emojiTextContainer.removeAllViews();
                        emojiTextContainer.addView(emojiTextView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                }
            }
        }

        // Configure raising hand
        if (renderState.isRaisedHand()) {
            // On raise hand
            raiseHandPanel.setVisibility(View.VISIBLE);
            if (unitWidth > RAISE_HAND_PANEL_PADDING_THRESHOLD) {
                // If current area is larger than threshold, display the border
                raiseHandPanel.setPadding(
                        NORMAL_MARGIN_PX,
                        NORMAL_MARGIN_PX,
                        NORMAL_MARGIN_PX,
                        NORMAL_MARGIN_PX
                );
            } else {
                // Usually when area width is very small
                raiseHandPanel.setPadding(0, 0, 0, 0);
            }
            // A rank of 0 or less hides the number and uses a transparent background. A positive
            // rank shows the number on the bordered background.
            int rank = renderState.getRaisedHandRank();
            raiseHandPanel.setBackgroundResource(
                    rank > 0 ? R.drawable.zm_video_emoji_reaction_nvf_bg : R.drawable.zm_transparent
            );
            raiseHandRank.setVisibility(rank > 0 ? View.VISIBLE : View.GONE);
            raiseHandRank.setTextSize(TypedValue.COMPLEX_UNIT_SP, emojiText);
            raiseHandRank.setText(String.valueOf(rank));
            raiseHandImg.setVisibility(View.VISIBLE);
            raiseHandImg.setImageDrawable(
                    VideoEmojiUtils.INSTANCE.getRaisedHandDrawable(
                            renderState.getMediaState()
                    )
            );
            // The cast assumes the image sits in a LinearLayout. The hand icon is made square,
            // with each side equal to emojiHeight.
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) raiseHandImg.getLayoutParams();
            layoutParams.width = emojiHeight;
            layoutParams.height = emojiHeight;
            raiseHandImg.setLayoutParams(layoutParams);
        } else {
            raiseHandPanel.setVisibility(View.GONE);
            raiseHandRank.setVisibility(View.GONE);
            raiseHandImg.setVisibility(View.GONE);
        }

        // Configure normal reaction
        if (renderState.isReacted()) {
            // The images get emojiHeight squared, and the animation 1.5 times that. For example,
            // 60 px images get a 90 px animation.
            LinearLayout.LayoutParams imgViewLayoutParams =
                    (LinearLayout.LayoutParams) normalEmojiImg.getLayoutParams();
            LinearLayout.LayoutParams animViewLayoutParams =
                    (LinearLayout.LayoutParams) normalEmojiAnim.getLayoutParams();
            imgViewLayoutParams.width = emojiHeight;
            imgViewLayoutParams.height = emojiHeight;
            animViewLayoutParams.width = animViewLayoutParams.height =
                    (int) (emojiHeight * EMOJI_ANIM_SIZE_FACTOR);
            // Narrow units get no margins. Wider ones get symmetric image margins, and the
            // animation gets negative margins of different sizes on each side.
            if (unitWidth <= RAISE_HAND_PANEL_PADDING_THRESHOLD) {
                imgViewLayoutParams.setMargins(0, 0, 0, 0);
                animViewLayoutParams.setMargins(0, 0, 0, 0);
            } else {
                imgViewLayoutParams.setMargins(NORMAL_MARGIN_PX, 0, NORMAL_MARGIN_PX, 0);
                animViewLayoutParams.setMargins(-NORMAL_MARGIN_PLUS_PX, 0, -NORMAL_MARGIN_PX, 0);
            }

            normalEmojiImg.setLayoutParams(imgViewLayoutParams);
            normalEmojiAnim.setLayoutParams(animViewLayoutParams);
            // The custom emoji image shares the normal image's params object, so both always get
            // the same size and margins.
            customEmojiImg.setLayoutParams(imgViewLayoutParams);

            if (emojiTextView != null) {
                ViewGroup.MarginLayoutParams textViewLayoutParams =
                        (FrameLayout.LayoutParams) emojiTextView.getLayoutParams();
                // The int cast truncates, so a 60 px height gives 60 / 3.6 = 16.67, which becomes
                // 16.
                emojiTextView.setTextSize(
                        (int)(emojiHeight / EMOJI_TEXT_SIZE_FACTOR)
                );
                if (unitWidth <= RAISE_HAND_PANEL_PADDING_THRESHOLD) {
                    textViewLayoutParams.setMargins(0, 0, 0, 0);
                } else {
                    textViewLayoutParams.setMargins(
                            NORMAL_MARGIN_PX,
                            0,
                            NORMAL_MARGIN_PX,
                            0
                    );
                }
                emojiTextView.setLayoutParams(textViewLayoutParams);
            }
            // This branch never sets visibility on these views; bindReactionView receives all of
            // them together with the render state.
            VideoEmojiUtils.INSTANCE.bindReactionView(
                    normalEmojiImg,
                    emojiTextView,
                    normalEmojiAnim,
                    customEmojiImg,
                    renderState
            );
            // Each reacted configure reschedules a refresh, and that refresh configures again. The
            // panel therefore keeps refreshing every 10 s until the reaction clears or the
            // extension stops.
            delayUpdateEmoji();
        } else {
            normalEmojiImg.setVisibility(View.GONE);
            normalEmojiAnim.setVisibility(View.GONE);
            customEmojiImg.setVisibility(View.GONE);
            if (emojiTextView != null) {
                emojiTextView.setVisibility(View.GONE);
            }
            // With no reaction, the pending refresh is cancelled, which ends the loop.
            mHandler.removeCallbacks(mNormalEmojiUpdateRunnable);
        }

        // Configure reaction label
        if (renderState.hasReactionLabel()) {
            nvfEmojiPanel.setVisibility(View.VISIBLE);
            VideoEmojiUtils manager = VideoEmojiUtils.INSTANCE;
            nvfEmojiImg.setImageDrawable(
                    manager.getNvfDrawable(
                            renderState.getReactionLabelType(),
                            renderState.getSortIndex()
                    )
            );
            nfvEmojiText.setTextSize(TypedValue.COMPLEX_UNIT_SP, emojiText);
            if (unitWidth > NVF_EMOJI_TEXT_DISPLAY_THRESHOLD) {
                // If current area is larger than threshold, display the label and border
                nfvEmojiText.setVisibility(View.VISIBLE);
                nfvEmojiText.setText(manager.getReactionLabel(renderState.getReactionLabelType()));
                nvfEmojiPanel.setBackgroundResource(R.drawable.zm_video_emoji_reaction_nvf_bg);
                nvfEmojiPanel.setPadding(
                        NORMAL_MARGIN_PX,
                        NORMAL_MARGIN_PX,
                        NORMAL_MARGIN_PX,
                        NORMAL_MARGIN_PX
                );
            } else {
                // Usually when area width is very small
                nfvEmojiText.setVisibility(View.GONE);
                nvfEmojiPanel.setBackgroundResource(R.drawable.zm_transparent);
                nvfEmojiPanel.setPadding(0, 0, 0, 0);
            }

            // The cast assumes the label image sits in a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) nvfEmojiImg.getLayoutParams();

            // Narrow units use the full emojiHeight. Wider ones use emojiHeight - 8, so a 60 px
            // height gives a 52 px image.
            if (unitWidth <= RAISE_HAND_PANEL_PADDING_THRESHOLD) {
                layoutParams.width = emojiHeight;
                layoutParams.height = emojiHeight;
            } else {
                layoutParams.width = layoutParams.height = emojiHeight - 8;
            }
            nvfEmojiImg.setLayoutParams(layoutParams);
        } else {
            nvfEmojiPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Removing before posting keeps at most one refresh pending, and each call restarts the 10 s
     * timer.
     */
    private void delayUpdateEmoji() {
        Logger2.info(TAG, "delayUpdateEmoji called");
        mHandler.removeCallbacks(mNormalEmojiUpdateRunnable);
        mHandler.postDelayed(mNormalEmojiUpdateRunnable, NORMAL_EMOJI_REFRESH_TIME);
    }

    /**
     * Registers or unregisters both observers as a pair. Start calls this with true and stop with
     * false.
     */
    private void listenToCallbacks(boolean listen) {
        if (listen) {
            MeetingSDKMgr.INSTANCE.getContainerApi().getMeetingStatusObservable().observe(mCallback);
            MeetingSDKMgr.INSTANCE.getContainerApi().getUniversalUiPageObservable().observe(mRaiseHandCallback);
        } else {
            MeetingSDKMgr.INSTANCE.getContainerApi().getMeetingStatusObservable().unobserve(mCallback);
            MeetingSDKMgr.INSTANCE.getContainerApi().getUniversalUiPageObservable().unobserve(mRaiseHandCallback);
        }
    }

    /**
     * Detaches the panel from the unit cover and resets the shown state. With no cover or no
     * panel, it returns early and leaves every field as it was.
     */
    private boolean removeVideoEmojiReaction() {
        ViewGroup p = getUnitCover();
        if (p == null) {
            return true;
        }

        if (mEmojiPanel == null) {
            return true;
        }

        // Size observation is stopped and the extension size cleared before the view is detached
        // and dropped.
        stopObserveExtensionSize(mEmojiPanel);
        clearExtensionSize();

        p.removeView(mEmojiPanel);
        mEmojiPanel = null;
        mIsEmojiSet = false;
        mEmojiAccText = "";
        return true;
    }

    /**
     * Requires the feature flag and a host view that is attached and alive. If any check fails,
     * the existing panel and fields are left unchanged.
     */
    private void showEmojiOnRender() {
        if (!allowShowExtension()) {
            return;
        }

        if (!NameTagVisibilityHelper.INSTANCE.isViewAttachedAndAlive(mHostUnit)) {
            return;
        }

        FrameLayout p = getUnitCover();
        if (p == null) {
            return;
        }

        boolean isNew = false;

        // The first show inflates the layout and records its padding in left, top, right, bottom
        // order, so configureEmojiPanel can restore it after zeroing it for a small unit.
        if (mEmojiPanel == null) {
            mEmojiPanel = View.inflate(
                    p.getContext(),
                    R.layout.zm_layout_video_emoji_reaction,
                    null
            );
            if (mEmojiPanel == null) {
                return;
            }
            mEmojiPanelPadding = new int[]{mEmojiPanel.getPaddingLeft(), mEmojiPanel.getPaddingTop(),
                    mEmojiPanel.getPaddingRight(), mEmojiPanel.getPaddingBottom()};
            isNew = true;
        }

        // Configuration and size observation run before the panel is added or its params updated,
        // for new and reused panels alike.
        configureEmojiPanel(mEmojiPanel);
        observeExtensionSize(mEmojiPanel);

        // A new panel gets wrap-content params. A reused one has its existing FrameLayout params
        // changed in place.
        FrameLayout.LayoutParams layoutParams = isNew ?
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) :
                (FrameLayout.LayoutParams) mEmojiPanel.getLayoutParams();
        // Bottom-centre mode uses the margin from SET_EMOJI_BOTTOM_MARGIN. Top-start mode hands
        // its margins to the base's refreshMargin.
        if (mIsShowOnBottomCenter) {
            layoutParams.gravity = Gravity.CENTER | Gravity.BOTTOM;
            layoutParams.bottomMargin = mEmojiBottomMargin;
        } else {
            layoutParams.gravity = Gravity.START | Gravity.TOP;
            refreshMargin(layoutParams, 0);
        }

        if (isNew) {
            p.addView(mEmojiPanel, layoutParams);
        } else {
            mEmojiPanel.setLayoutParams(layoutParams);
        }
        // Set on every successful pass, including reuse of an existing panel.
        mIsEmojiSet = true;
    }

    /**
     * When this returns false, showEmojiOnRender does nothing, although start still registers the
     * observers.
     */
    @Override
    protected boolean allowShowExtension() {
        return NameTagVisibilityHelper.INSTANCE.isFeatureEnabled();
    }

    /**
     * Appends only while the panel is shown and the description is non-empty. Base text X with
     * description D becomes "X, D".
     */
    @Override
    public void appendAccText(@NonNull StringBuilder sb) {
        super.appendAccText(sb);
        if (mIsEmojiSet && !mEmojiAccText.isEmpty()) {
            sb.append(", ").append(mEmojiAccText);
        }
    }

    /**
     * The panel is shown before the observers are registered.
     */
    @Override
    public void checkStartExtension() {
        super.checkStartExtension();
        showEmojiOnRender();
        listenToCallbacks(true);
    }

    /**
     * Removes the panel, unregisters the observers, then clears every pending handler message,
     * including the refresh runnable.
     */
    @Override
    public void checkStopExtension() {
        super.checkStopExtension();
        removeVideoEmojiReaction();
        listenToCallbacks(false);
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Shared target of every refresh trigger. It reruns showEmojiOnRender, which reconfigures and
     * repositions the existing panel.
     */
    @Override
    public void checkUpdateExtension() {
        super.checkUpdateExtension();
        showEmojiOnRender();
    }

    /**
     * Only SET_EMOJI_BOTTOM_MARGIN is handled. A changed margin is stored even when nothing is
     * shown, and it triggers a refresh only if the panel is set and the host is running. For
     * example, 0 then 24 with the panel shown refreshes, while 24 again does not.
     */
    @Override
    public void doRenderOperations(@NonNull List<RenderOperation> operations) {
        super.doRenderOperations(operations);
        boolean isUpdating = false;
        for (RenderOperation operation : operations) {
            switch (operation.getOperationType()) {
                case SET_EMOJI_BOTTOM_MARGIN:
                    // The payload is cast to int by unboxing, so a non-Integer payload throws.
                    int margin = (int) operation.getPayload();
                    if (mEmojiBottomMargin != margin) {
                        mEmojiBottomMargin = margin;
                        isUpdating = mIsEmojiSet;
                    }
                    break;
            }
        }
        if (isUpdating) {
            RenderUnit host = mHostUnit;
            if (host != null && host.isInRunning()) {
                checkUpdateExtension();
            }
        }
    }

    /**
     * Every host resize reconfigures the panel, reapplying all the width and height thresholds.
     */
    @Override
    public void onHostUnitSizeChanged(int left, int top, int right, int bottom) {
        super.onHostUnitSizeChanged(left, top, right, bottom);
        checkUpdateExtension();
    }

    /**
     * Narrows meeting events to the relevant types and to the subscribed user, then refreshes.
     */
    private class UserStatusCallback implements MeetingEventSink {

        @Override
        public void OnUserStatusChanged(@Nullable ConfInstInfo info, int type, long userId, int status, boolean on) {
            // The checks run in order: status type, then a running host, then a subscribed user,
            // then a user match.
            if (!isRelevantStatus(type)) {
                return;
            }
            RenderUnit unit = mHostUnit;
            if (unit == null || !unit.isInRunning()) {
                return;
            }

            UserInfo userInfo = getSubscribedUser();
            if (userInfo == null) {
                return;
            }

            // isUserCheckRequired returns true for every type, so this refreshes only when the
            // event's user matches.
            if (!isUserCheckRequired(type) || NameTagVisibilityHelper.INSTANCE.isSameUserById(userInfo, info, userId)) {
                refreshOnStatusCode(type);
            }
        }

        /**
         * Refreshes if any id in users matches the subscribed user. The param, codes and locks
         * arrays are not read.
         */
        @Override
        public void onUserListChanged(@Nullable ConfInstInfo info, int type, long[] users, long[] param, int[] codes, boolean[] locks) {
            if (!isRelevantStatus(type)) {
                return;
            }

            RenderUnit unit = mHostUnit;
            if (unit == null || !unit.isInRunning()) {
                return;
            }

            UserInfo userInfo = getSubscribedUser();
            if (userInfo == null) {
                return;
            }

            if (!isUserCheckRequired(type) || NameTagVisibilityHelper.INSTANCE.isAnyUserSame(userInfo, info, users)) {
                refreshOnStatusCode(type);
            }
        }

        /**
         * Only these four status types lead to a refresh; all others are ignored.
         */
        private boolean isRelevantStatus(int type) {
            return type == 43 ||
                    type == 44 ||
                    type == 48 ||
                    type == 87;
        }

        private boolean isUserCheckRequired(int type) {
            return true;
        }

        /**
         * Only the four relevant types reach here, and each of them ends in checkUpdateExtension.
         */
        private void refreshOnStatusCode(int type) {
            switch (type) {
                case 43:
                case 44:
                case 48:
                case 87:
                    checkUpdateExtension();
            }
        }

        /**
         * Not filtered by emoji or type: any emoji for the matching user triggers a refresh.
         */
        @Override
        public void onEmojiReceived(@Nullable ConfInstInfo info, long userId, String emoji, int type) {
            RenderUnit unit = mHostUnit;
            if (unit == null || !unit.isInRunning()) {
                return;
            }

            UserInfo userInfo = getSubscribedUser();
            if (userInfo == null) {
                return;
            }

            if (NameTagVisibilityHelper.INSTANCE.isSameUserById(userInfo, info, userId)) {
                checkUpdateExtension();
            }
        }
    }

    /**
     * Refreshes on every universal UI info update, with no check on user or host state.
     */
    private class RaiseHandCallback implements UniversalUiInfoSink {

        @Override
        public void onInfoUpdated(@Nullable ConfInstInfo info) {
            checkUpdateExtension();
        }
    }
}

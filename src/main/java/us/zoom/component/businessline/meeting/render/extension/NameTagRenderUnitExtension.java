/*
 * Draws a participant's name tag over a render unit. It finds a name-tag panel inside a parent
 * view supplied by setParentPanel, fills it from the user's name-tag record, and hides or removes
 * it when no valid tag exists. The render host drives it through checkStartExtension,
 * checkUpdateExtension and checkStopExtension, which all lead into showNameTagOnRender or
 * removeNameTagOnRender; start and stop also attach and detach a meeting-event sink. That sink and
 * onHostUnitSizeChanged re-run the update path, so text size, colours and labels are recomputed
 * after relevant user events or resizes. mIsNameTagSet and mNameTagAccText, written in
 * configureNameTagPanel, feed the accessibility text appended by appendAccText.
 */
package us.zoom.component.businessline.meeting.render.extension;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrozo.videobox.confapp.CmmUserNameTag;

import us.zoom.common.render.extensions.ZmBaseRenderUnitExtension;
import us.zoom.common.render.units.RenderUnit;
import us.zoom.common.render.units.RenderUnitArea;
import us.zoom.component.businessline.meeting.ZmMeetingManager;
import us.zoom.component.businessline.meeting.utils.NameTagVisibilityHelper;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;

public class NameTagRenderUnitExtension extends ZmBaseRenderUnitExtension {
    private View mPanel;
    private NameTagCallback mCallback;
    /**
     * True only after configureNameTagPanel has filled the labels for a valid tag; it decides both
     * hasDisplayedContent and whether appendAccText adds the tag text.
     */
    private boolean mIsNameTagSet;

    /**
     * Spoken text built from the visible tag fields, such as "Ann,she/her,Engineer"; it is reset
     * to empty whenever the panel is removed.
     */
    private String mNameTagAccText;
    /**
     * Container that holds the layoutNameTag view; nothing is shown until setParentPanel has
     * supplied it.
     */
    private View mParentPanel;

    private static final int MAJOR_TEXT_SIZE_1_SP = 14;
    private static final int MINOR_TEXT_SIZE_1_SP = 13;
    private static final int MAJOR_TEXT_SIZE_2_SP = 9;
    private static final int MINOR_TEXT_SIZE_2_SP = 8;
    private static final int CONTAINER_PADDING_1_PX;
    private static final int CONTAINER_PADDING_2_PX;

    private static final int NAME_TAG_MARGIN_PX;
    private static final String TAG = "ZmNameTagRenderUnitExtension";
    private static final int SCREEN_AREA;
    private static final int TEXT_SIZE_CHANGE_FACTOR;
    /**
     * Runs once, when the class is first loaded, so these pixel values and the screen area come
     * from whatever application context is set at that moment and are not refreshed later. A
     * factor of 12 on tablets versus 3 elsewhere makes tablets switch to large text for smaller
     * tiles.
     */
    static
    {
        Context context = ZmMeetingManager.appContext;
        NAME_TAG_MARGIN_PX = UiUtils.dpToPxWithContext(context, 2.0f);
        SCREEN_AREA = UiUtils.getScreenArea(context);
        CONTAINER_PADDING_1_PX = UiUtils.dpToPxWithContext(context, 8.0f);
        CONTAINER_PADDING_2_PX = UiUtils.dpToPxWithContext(context, 4.0f);
        TEXT_SIZE_CHANGE_FACTOR = ZmDeviceUtils.isTabletNew(context) ? 12 : 3;
    }

    public NameTagRenderUnitExtension() {
        super(5, new EmojiBorderStyle());
                mNameTagAccText = "";
        mCallback = new NameTagCallback();
    }

    /**
     * The same mCallback instance is passed to observe and unobserve, so stop detaches exactly the
     * sink that start attached.
     */
    private void listenToCallbacks(boolean listen) {
        if (listen) {
            MeetingSDKMgr.INSTANCE.getContainerApi().getMeetingStatusObservable().observe(mCallback);
        } else {
            MeetingSDKMgr.INSTANCE.getContainerApi().getMeetingStatusObservable().unobserve(mCallback);
        }
    }

    //#region Render on Add/Remove
    private void removeNameTagOnRender() {
        // Does nothing, not even resetting the flags, unless both the unit cover and the panel
        // exist. Size observation is stopped before the recorded size is cleared, so no late
        // measurement refills it. mPanel is kept rather than nulled because showNameTagOnRender
        // looks it up again from the parent panel each time.
        ViewGroup cover = getUnitCover();
        if( cover != null && mPanel != null ) {
            stopObserveExtensionSize(mPanel);
            clearExtensionSize();
            cover.removeView(mPanel);
            mIsNameTagSet = false;
            mNameTagAccText = "";
            mPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Re-finds the panel on every call, then leaves everything unchanged when the feature is off
     * or the host unit is not attached. configureNameTagPanel clears mIsNameTagSet first, so any
     * early return inside it (unit not running, no user, no valid tag) leads to the removal at the
     * end. For example, a user whose tag record fails isValid ends with the panel hidden and the
     * accessibility text empty.
     */
    private void showNameTagOnRender() {
        if (this.mParentPanel == null) {
            return;
        }
        this.mPanel = this.mParentPanel.findViewById(R.id.layoutNameTag);
        if( mPanel == null ) return;
        if (allowShowExtension() && NameTagVisibilityHelper.INSTANCE.isViewAttachedAndAlive(mHostUnit)) {
            // hasEnabledContent returns true in this class, so this branch is taken only by an
            // override.
            if (!hasEnabledContent()) {
                removeNameTagOnRender();
                return;
            }
            ViewGroup cover = getUnitCover();
            if( cover == null ) return;
            if (mParentPanel == null) {
                return;
            }
            View panel = mPanel;
            configureNameTagPanel(panel);
            observeExtensionSize(panel);
            if (!hasDisplayedContent()) {
                removeNameTagOnRender();
            }
        }
    }

    //#endregion Render on Add/Remove
    @Override
    protected boolean allowShowExtension() {
        return NameTagVisibilityHelper.INSTANCE.isFeatureEnabled();
    }

    /**
     * Adds ", " and the tag text after the base text only when a tag is set and produced some
     * text. For example, base text "X" becomes "X, Ann,she/her,".
     */
    @Override
    public void appendAccText(StringBuilder sb) {
        super.appendAccText(sb);
        if (mIsNameTagSet) {
            if (!mNameTagAccText.isEmpty()) {
                sb.append(", ");
                sb.append(mNameTagAccText);
            }
        }
    }

    /**
     * Shows the tag before subscribing to events; on stop the tag is removed before unsubscribing.
     */
    @Override
    public void checkStartExtension() {
        super.checkStartExtension();
        showNameTagOnRender();
        listenToCallbacks(true);
    }

    @Override
    public void checkStopExtension() {
        super.checkStopExtension();
        removeNameTagOnRender();
        listenToCallbacks(false);
    }

    //#region Extensions
    @Override
    public void checkUpdateExtension() {
        super.checkUpdateExtension();
        showNameTagOnRender();
    }

    /**
     * Fills the panel only for a running host unit whose subscribed user has a valid name tag per
     * the helper, and whose raw tag is a CmmUserNameTag that passes isValid. Otherwise the panel
     * is hidden or left as is, with mIsNameTagSet false. Sizing is chosen from the unit area, then
     * colours, then the three text fields. An empty or null field hides its label, so text from an
     * earlier user is not left visible.
     */
    public void configureNameTagPanel(View panel) {
        //#region Extract all UI label
        mIsNameTagSet = false;
        RenderUnit unit = mHostUnit;
        if( unit != null && unit.isInRunning() ) {
            UserInfo user = getSubscribedUser();
            if( user == null ) return;
            if( NameTagVisibilityHelper.INSTANCE.hasValidNameTag(unit, user) ) {
                Object rawTag = MeetingSDKMgr.INSTANCE.getSdkContainer().getUser().getUserInfoAccessor().getUserNameTag(user);
                if( !(rawTag instanceof CmmUserNameTag) ) {
                    panel.setVisibility(View.GONE);
                    return;
                }
                CmmUserNameTag nameTag = (CmmUserNameTag) rawTag;
                if( !nameTag.isValid()) {
                    panel.setVisibility(View.GONE);
                    return;
                }
                panel.setVisibility(View.VISIBLE);

                RenderUnitArea unitArea = unit.getRenderUnitArea();

                //#region Calculate value of the size related components
                int containerPaddingInPx = 0;
                // There are only two tiers. Large uses 8dp padding, 14sp/13sp text and the accent
                // strip; small uses 4dp padding, 9sp/8sp text and hides the strip.
                int majorTextSize = 0;
                int minorTextSize = 0;
                boolean hasAccentIndicator = false;
                int size = unitArea.getWidth() * unitArea.getHeight();
                // Large text applies when the tile covers at least 1/3 of the screen on phones or
                // 1/12 on tablets. Example on a phone with screen area 1080×2400 = 2,592,000: a
                // 1080×800 tile gives 864,000 × 3 = 2,592,000, which meets the threshold, while a
                // 540×800 tile gives 1,296,000 and uses the small tier.
                boolean isLargeTextSize = (size * TEXT_SIZE_CHANGE_FACTOR) >= SCREEN_AREA;
                if (isLargeTextSize) {
                    containerPaddingInPx = CONTAINER_PADDING_1_PX;
                    majorTextSize = MAJOR_TEXT_SIZE_1_SP;
                    minorTextSize = MINOR_TEXT_SIZE_1_SP;
                    hasAccentIndicator = true;
                } else {
                    containerPaddingInPx = CONTAINER_PADDING_2_PX;
                    majorTextSize = MAJOR_TEXT_SIZE_2_SP;
                    minorTextSize = MINOR_TEXT_SIZE_2_SP;
                }
                //#endregion Calculate value of the size related components
                View indicator = panel.findViewById(R.id.indicator);
                TextView lblName = panel.findViewById(R.id.txtName);
                TextView lblPronoun = panel.findViewById(R.id.txtPronouns);
                TextView lblJobTitle = panel.findViewById(R.id.txtJobTitle);
                panel.setPadding(containerPaddingInPx, containerPaddingInPx, containerPaddingInPx, containerPaddingInPx);
                lblName.setTextSize(majorTextSize);
                lblPronoun.setTextSize(minorTextSize);
                lblJobTitle.setTextSize(minorTextSize);

                Drawable background = panel.getBackground();
                if( background instanceof GradientDrawable ) {
                    GradientDrawable gradient = (GradientDrawable) background;
                    // mutate gives this drawable its own state, so setting the colour does not
                    // recolour other views that share the same background resource.
                    gradient.mutate();
                    gradient.setColor(nameTag.getBGColor());
                    panel.setBackground(gradient);
                }

                if( hasAccentIndicator ) {
                    background = indicator.getBackground();
                    if( background instanceof GradientDrawable ) {
                        GradientDrawable gradient = (GradientDrawable) background;
                        gradient.mutate();
                        gradient.setColor(nameTag.getAccentColor());
                        indicator.setBackground(gradient);
                    }
                    indicator.setVisibility(View.VISIBLE);
                } else indicator.setVisibility(View.GONE);

                //#region Set name tag text
                int textColor = nameTag.getTextColor();
                // The accessibility text puts a comma after name and pronouns but not after the
                // description, so name "Ann" alone yields "Ann," and all three fields yield
                // "Ann,she/her,Engineer".
                StringBuilder accText = new StringBuilder();
                String text = nameTag.getName();
                if (!StringUtils.isEmptyOrNull(text)) {
                    accText.append(text + ",");
                    lblName.setText(text);
                    lblName.setTextColor(textColor);
                    lblName.setVisibility(View.VISIBLE);
                } else
                    lblName.setVisibility(View.GONE);

                text = nameTag.getPronouns();
                if (!StringUtils.isEmptyOrNull(text)) {
                    accText.append(text + ",");
                    // Pronouns are shown in parentheses, e.g. "she/her" as "(she/her)", but go
                    // into the accessibility text without them.
                    lblPronoun.setText("(" + text + ")");
                    lblPronoun.setTextColor(textColor);
                    lblPronoun.setVisibility(View.VISIBLE);
                } else
                    lblPronoun.setVisibility(View.GONE);

                text = nameTag.getDesc();
                if (!StringUtils.isEmptyOrNull(text)) {
                    accText.append(text);
                    lblJobTitle.setText(text);
                    lblJobTitle.setTextColor(textColor);
                    lblJobTitle.setVisibility(View.VISIBLE);
                } else
                    lblJobTitle.setVisibility(View.GONE);
                //#endregion Set name tag text

                mNameTagAccText = accText.toString();
                // Set last, so only a fully configured panel counts as displayed.
                mIsNameTagSet = true;
                //#endregion Extract all UI label
            }
        }
    }

    /**
     * Resolves the user through the helper on each call rather than keeping a copy, so callbacks
     * see the unit's current user.
     */
    protected UserInfo getSubscribedUser() {
        return NameTagVisibilityHelper.INSTANCE.getUserInfoOfUnit(mHostUnit);
    }

    /**
     * Reflects the last configureNameTagPanel run; showNameTagOnRender removes the panel when this
     * is false.
     */
    public boolean hasDisplayedContent() {
        return mIsNameTagSet;
    }
    //#endregion Extensions

    @Override
    public void onHostUnitSizeChanged(int oldWidth, int oldHeight, int newWidth, int newHeight) {
        // Re-running the update path recomputes the text-size tier, since that tier depends on the
        // unit's area.
        super.onHostUnitSizeChanged(oldWidth, oldHeight, newWidth, newHeight);
        checkUpdateExtension();
    }

    /**
     * Must be called before start or update; until then showNameTagOnRender returns immediately.
     */
    public void setParentPanel(View parentPanel) {
        this.mParentPanel = parentPanel;
    }

    /**
     * Event sink registered while the extension is running; both handlers apply the same filter
     * chain before asking for a refresh.
     */
    private class NameTagCallback implements MeetingEventSink {
        @Override
        public void OnUserStatusChanged(ConfInstInfo confInst, int status, long userId, int param1, boolean param2) {
            // The cheap status filter runs first. Then the host unit must be running and have a
            // subscribed user, and, because needsUserCheck returns true, the event's user id must
            // match that user.
            if( !isRelevantStatus(status) ) return;
            RenderUnit unit = mHostUnit;
            if( unit != null && unit.isInRunning() ) {
                UserInfo user = getSubscribedUser();
                if( user == null ) return;
                if (!needsUserCheck(status)
                        || NameTagVisibilityHelper.INSTANCE.isSameUserById(user, confInst, userId)) {
                    refreshOnStatus(status);
                }
            }
        }

        @Override
        public void onUserListChanged(ConfInstInfo confInst, int status, long[] sessionIds, long[] userGuids, int[] actions, boolean[] param5) {
            // For list events, the unit's user only has to appear among the given session ids.
            if (!isRelevantStatus(status)) return;
            RenderUnit unit = mHostUnit;
            if( unit != null && unit.isInRunning() ) {
                UserInfo user = getSubscribedUser();
                if( user == null ) return;
                if (!needsUserCheck(status)
                        || NameTagVisibilityHelper.INSTANCE.isAnyUserSame(user, confInst, sessionIds)) {
                    refreshOnStatus(status);
                }
            }
        }

        /**
         * Status 5 and 98 are the only values isRelevantStatus lets through, and both trigger a
         * full update.
         */
        private void refreshOnStatus(int status) {
            switch (status) {
                case 5:
                case 98:
                    checkUpdateExtension();
                    break;
            }
        }

        private boolean isRelevantStatus(int status) {
            switch (status) {
                case 5:
                case 98:
                    return true;
            }
            return false;
        }

        /**
         * Returning true makes the same-user check apply to every relevant status.
         */
        private boolean needsUserCheck(int status) {
            return true;
        }
    }

    /**
     * Same setup as the default constructor, but with a caller-supplied border provider instead of
     * a new EmojiBorderStyle.
     */
    public NameTagRenderUnitExtension(ZmBaseRenderUnitExtension.BorderParamProvider borderProvider) {
        super(5, borderProvider);
        mNameTagAccText = "";
        mCallback = new NameTagCallback();
    }

    /**
     * Returns true unconditionally here; overriding it to return false makes showNameTagOnRender
     * remove the panel without configuring it.
     */
    public boolean hasEnabledContent() {
        return true;
    }
}

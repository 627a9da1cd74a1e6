/*
 * Draws a rounded border over a video render unit when the name-tag feature is on. The border uses
 * the active color when the unit's subscribed user is a host and the normal color otherwise.
 * checkStartExtension inflates the border panel, adds it to the unit cover and registers a
 * meeting-status listener; checkStopExtension removes the panel and unregisters the listener;
 * checkUpdateExtension reconfigures the panel. The inner BorderCallback narrows user-status and
 * user-list events to statuses 8 and 13, and for status 8 also to the unit's own user, then runs
 * an update. Radius, colors and stroke width come from the param provider, which is
 * EmojiBorderStyle by default.
 */
package us.zoom.component.businessline.meeting.render.extension;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import us.zoom.common.render.extensions.ZmBaseRenderUnitExtension;
import us.zoom.component.businessline.meeting.ZmMeetingManager;
import us.zoom.component.businessline.meeting.utils.MeetingUserStatusHelper;
import us.zoom.component.businessline.meeting.utils.NameTagVisibilityHelper;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;
import us.zoom.videomeetings.R;

public class BorderRenderExtension extends ZmBaseRenderUnitExtension {

    private static final String TAG = "ZmBorderRenderUnitExtension";

    /**
     * A single callback instance lives as long as the extension, so the object registered on start
     * is the same one unregistered on stop.
     */
    private BorderCallback mCallback = new BorderCallback();
    private View mBorderPanel;
    private boolean mIsBorderSet;

    private boolean mIsBorderEnabled;

    public BorderRenderExtension() {
        // With no provider given, border styling falls back to EmojiBorderStyle.
        super(3, new EmojiBorderStyle());
    }

    public BorderRenderExtension(BorderParamProvider borderParamProvider) {
        super(3, borderParamProvider);
    }

    @Override
    protected boolean allowShowExtension() {
        return NameTagVisibilityHelper.INSTANCE.isFeatureEnabled();
    }

    @Override
    public void checkStartExtension() {
        super.checkStartExtension();
        // Each start both shows the panel and registers mCallback; each stop reverses both steps.
        showBorderOnRender();
        listenToCallbacks(true);
    }

    @Override
    public void checkStopExtension() {
        super.checkStopExtension();
        removeBorderOnRender();
        listenToCallbacks(false);
    }

    @Override
    public void checkUpdateExtension() {
        super.checkUpdateExtension();
        // Unlike start, an update leaves listener registration alone. Because showBorderOnRender
        // inflates whenever mBorderPanel is null, an update after removal recreates the panel.
        showBorderOnRender();
    }

    private void listenToCallbacks(boolean shouldListen) {
        if (shouldListen) {
            MeetingSDKMgr.INSTANCE.getContainerApi().getMeetingStatusObservable().observe(mCallback);
        } else {
            MeetingSDKMgr.INSTANCE.getContainerApi().getMeetingStatusObservable().unobserve(mCallback);
        }
    }

    /**
     * Inflates the panel on the first call and reuses it afterwards. Every call reapplies
     * configuration and size observation, but only the call that inflated the view adds it to the
     * cover, so repeated updates never add duplicates.
     */
    private void showBorderOnRender() {
        if (!allowShowExtension()) {
            return;
        }
        if (!NameTagVisibilityHelper.INSTANCE.isViewAttachedAndAlive(mHostUnit)) {
            return;
        }

        ViewGroup unitCover = getUnitCover();
        if (unitCover == null) {
            return;
        }

        // Captured before inflating so the later add step knows whether this call created the
        // view.
        boolean addNewView = mBorderPanel == null;
        if (addNewView) {
            mBorderPanel = View.inflate(ZmMeetingManager.appContext, R.layout.zm_layout_video_unit_border, null);
        }

        if (mBorderPanel == null) {
            return;
        }

        configureBorderPanel(mBorderPanel);

        // Runs on every show, including when the panel is reused.
        observeExtensionSize(mBorderPanel);
        if (addNewView) {
            // MATCH_PARENT in both directions makes the border cover the whole unit cover.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            unitCover.addView(mBorderPanel, layoutParams);
        }

        mIsBorderSet = true;
    }

    /**
     * When the cover is gone this returns before touching mBorderPanel, so the panel reference is
     * kept and a later show reuses it without adding it again.
     */
    private void removeBorderOnRender() {
        ViewGroup unitCover = getUnitCover();
        if (unitCover == null) {
            return;
        }
        if (mBorderPanel != null) {
            // Size observation is stopped and the recorded size cleared before the view is
            // detached. Nulling the field makes the next show inflate a fresh view.
            stopObserveExtensionSize(mBorderPanel);
            clearExtensionSize();
            unitCover.removeView(mBorderPanel);
            mBorderPanel = null;
            mIsBorderSet = false;
        }
    }

    /**
     * Does nothing unless the host unit is running, a subscribed user is known and the panel is a
     * ZmVideoBorderView. The host unit's corner radius is set to the same value as the border
     * radius, so the video corners line up with the border.
     */
    private void configureBorderPanel(View panel) {
        if (mHostUnit == null || !mHostUnit.isInRunning()) {
            return;
        }
        UserInfo userInfo = getSubscribedUser();
        if (userInfo == null) {
            return;
        }
        if (!(panel instanceof ZmVideoBorderView)) {
            return;
        }
        ZmVideoBorderView borderView = (ZmVideoBorderView) panel;
        mHostUnit.setRoundCorner(getParamProvider().getBorderRoundRadius());
        MeetingSDKMgr.INSTANCE.getSdkContainer().getRender().getRenderer().updateUserConfInfo(
                userInfo.getConfInstInfo(), false
        );
        borderView.setColor(MeetingUserStatusHelper.INSTANCE.isHostUser(userInfo) ?
                getParamProvider().getBorderActiveColor() :
                getParamProvider().getBorderNormalColor()
        );
        borderView.setRadius(getParamProvider().getBorderRoundRadius());
        borderView.setStrokeWidth(getParamProvider().getBorderStrokeWidth());
        // Redraws the border with the new color, radius and stroke.
        borderView.invalidate();
    }

    /**
     * Protected so a subclass can choose which user the border follows.
     */
    protected UserInfo getSubscribedUser() {
        return NameTagVisibilityHelper.INSTANCE.getUserInfoOfUnit(mHostUnit);
    }

    /**
     * Both handlers run the same checks in the same order: relevant status, running host unit,
     * known subscribed user, then a user match unless the status is 13.
     */
    private class BorderCallback implements MeetingEventSink {
        private boolean isStatusRelevant(int status) {
            return
                    status == 8 ||
                            status == 13;
        }

        /**
         * Only status 8 returns true among relevant statuses, so only status 8 requires the event
         * to name the unit's own user.
         */
        private boolean isNotRtmsStatus(int status) {
            return status != 13;
        }

        /**
         * Repeats the status test the handlers already passed, so every call that reaches here
         * triggers an update.
         */
        private void onStatusChanged(int status) {
            if (status == 8 ||
                    status == 13) {
                checkUpdateExtension();
            }
        }

        @Override
        public void OnUserStatusChanged(ConfInstInfo confInstInfo,
                                        int status,
                                        long userId,
                                        int stockId,
                                        boolean isOldNeedShowStock) {
            if (!isStatusRelevant(status)) {
                return;
            }

            if (mHostUnit == null || !mHostUnit.isInRunning()) {
                return;
            }

            UserInfo userInfo = getSubscribedUser();
            if (userInfo == null) {
                return;
            }

            // For example, status 8 carrying another user's id stops here, while status 13 skips
            // the id comparison and updates every running unit.
            if (isNotRtmsStatus(status) && !NameTagVisibilityHelper.INSTANCE.isSameUserById(userInfo, confInstInfo, userId)) {
                return;
            }

            onStatusChanged(status);
        }

        @Override
        public void onUserListChanged(ConfInstInfo confInstInfo,
                                      int status,
                                      long[] userIds,
                                      long[] deviceIds,
                                      int[] ids,
                                      boolean[] bList) {
            if (!isStatusRelevant(status)) {
                return;
            }

            if (mHostUnit == null || !mHostUnit.isInRunning()) {
                return;
            }

            UserInfo userInfo = getSubscribedUser();
            if (userInfo == null) {
                return;
            }

            // The list variant passes when any id in userIds matches the unit's user.
            if (isNotRtmsStatus(status) &&
                    !NameTagVisibilityHelper.INSTANCE.isAnyUserSame(userInfo, confInstInfo, userIds)) {
                return;
            }
            onStatusChanged(status);
        }
    }
}

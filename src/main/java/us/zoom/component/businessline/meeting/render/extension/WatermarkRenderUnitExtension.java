/*
 * Attaches a watermark panel over a render unit's video and keeps it in step with the meeting.
 * Every trigger calls updateWatermark, which posts the shared runnable 200 ms later; triggers
 * include start, update, host size and position changes, and meeting events received by
 * MeetingWatermarkCallback. That runnable runs showWatermarkOnRender. It inflates the panel once,
 * fills it from meeting info and unit geometry, and attaches it to the unit cover. mWatermarkPanel
 * and mIsWatermarSet are shared state between these paths, and checkStopExtension undoes all of
 * it: the panel, the event subscription and any queued run.
 */
package us.zoom.component.businessline.meeting.render.extension;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import us.zoom.common.render.extensions.ZmBaseRenderUnitExtension;
import us.zoom.common.render.units.RenderUnit;
import us.zoom.common.render.units.RenderUnitArea;
import us.zoom.component.businessline.meeting.ZmMeetingManager;
import us.zoom.component.businessline.meeting.utils.MeetingInfoUtils;
import us.zoom.component.businessline.meeting.utils.MeetingUserStatusHelper;
import us.zoom.component.businessline.meeting.utils.NameTagVisibilityHelper;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingInfoQuery;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;
import us.zoom.videomeetings.R;

public class WatermarkRenderUnitExtension extends ZmBaseRenderUnitExtension {
    private static final String TAG = "ZmWatermarkRenderUnitExtension";
    /**
     * Visibility type handed to MeetingInfoUtils.isVisibleOnTypeInMeeting on every show attempt;
     * only the constructors set it.
     */
    private int mVisibleOnType = 0;
    private View mWatermarkPanel;
    private final long delayTime = 200L;
    /**
     * Becomes true once showWatermarkOnRender has configured and attached the panel, and only
     * removeWatermarkOnRender clears it; size, position and per-user events refresh only while it
     * is true.
     */
    private boolean mIsWatermarSet;
    private WatermarkRenderUnitExtension.MeetingWatermarkCallback mCallback = new WatermarkRenderUnitExtension.MeetingWatermarkCallback();
    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that creates
     * the extension, and every show runs on that thread.
     */
    private Handler mHandler = new Handler();
    /**
     * One shared runnable instance, so removeCallbacks can cancel a pending show by identity.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            WatermarkRenderUnitExtension.this.showWatermarkOnRender();
        }
    };

    /**
     * Uses an EmojiBorderStyle as the border provider; the other constructor takes the provider
     * from the caller.
     */
    public WatermarkRenderUnitExtension(int visibleOnType) {
        super(2, new EmojiBorderStyle());
        mVisibleOnType = visibleOnType;
    }

    public WatermarkRenderUnitExtension(int visibleOnType, ZmBaseRenderUnitExtension.BorderParamProvider provider) {
        super(2, provider);
        mVisibleOnType = visibleOnType;
    }

    @Override
    protected boolean allowShowExtension() {
        return true;
    }

    /**
     * Does nothing unless the host unit is running, a user is subscribed to it and the panel is a
     * ZmWatermarkView; the user serves only as that guard and is not passed on.
     */
    private void configureWatermarkPanel(View panelView) {
        RenderUnit unit = mHostUnit;
        if (unit != null) {
            if (unit.isInRunning()) {
                UserInfo user = getSubscribedUser();
                if (user == null) {
                    return;
                }
                if (!(panelView instanceof ZmWatermarkView)) {
                    return;
                }
                ZmWatermarkView watermarkView = (ZmWatermarkView)panelView;
                // Meeting details come from the SDK's current conference instance, while the rect
                // and area come from the host unit, so a resize needs a fresh call to pick up new
                // geometry.
                ConfInstInfo confInstInfo = MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getCurrentConfInstInfo();
                MeetingInfoQuery meetingInfoQuery = MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getInfoQuery();
                String meetingTopic = MeetingInfoUtils.INSTANCE.getMeetingTopic();
                int audioMode = meetingInfoQuery.getAudioMode(confInstInfo);
                int frameCount = meetingInfoQuery.getFrameCount(confInstInfo);
                long allowDurationSeconds = meetingInfoQuery.getAllowDurationSeconds(confInstInfo);
                Rect renderContentRect = unit.getRenderContentRect();
                RenderUnitArea renderUnitArea = unit.getRenderUnitArea();
                watermarkView.update(meetingTopic, audioMode, frameCount, allowDurationSeconds, renderContentRect, renderUnitArea);
            }
        }
    }

    @Override
    public void checkStartExtension() {
        // Schedules the first show about 200 ms out, then subscribes to meeting events that can
        // schedule further shows.
        super.checkStartExtension();
        this.updateWatermark();
        this.listenToCallbacks(true);
    }

    @Override
    public void checkStopExtension() {
        // Detaches the panel, stops events, then drops every message on the handler, including a
        // queued show, so nothing re-adds the panel after stop.
        super.checkStopExtension();
        this.removeWatermarkOnRender();
        this.listenToCallbacks(false);
        this.mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void checkUpdateExtension() {
        super.checkUpdateExtension();
        this.updateWatermark();
    }

    /**
     * Checked on each show pass; when false the panel is removed rather than hidden.
     */
    protected boolean canShowWatermark() {
        return MeetingInfoUtils.INSTANCE.isVisibleOnTypeInMeeting(this.mVisibleOnType);
    }

    protected int getLayoutID() {
        return R.layout.zm_layout_video_unit_watermark;
    }

    protected UserInfo getSubscribedUser() {
        return NameTagVisibilityHelper.INSTANCE.getUserInfoOfUnit(this.mHostUnit);
    }

    @Override
    public void onHostUnitPositionChanged(int newLeft, int newTop, int oldLeft, int oldTop) {
        super.onHostUnitPositionChanged(newLeft, newTop, oldLeft, oldTop);
        // Ignored until the panel has been shown once, so layout changes before the first show
        // queue no extra runs.
        if (this.mWatermarkPanel != null && this.mIsWatermarSet) {
            this.updateWatermark();
        }
    }

    @Override
    public void onHostUnitSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        super.onHostUnitSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
        if (this.mWatermarkPanel != null && this.mIsWatermarSet) {
            this.updateWatermark();
        }
    }

    /**
     * Resolves userId to a UserInfo and lets the SDK compare it with the unit's subscribed user. A
     * userId of 0 resolves to the self user, and 1 resolves to the user matching the subscribed
     * user's own conference instance. Any other value is looked up by id in confInfo. The result
     * is false if either user is missing.
     */
    private boolean isSameUser(ConfInstInfo confInfo, long userId) {
        UserInfo subscribedUser = this.getSubscribedUser();
        if (subscribedUser == null) {
            return false;
        }
        UserInfo targetUser = null;
        if (userId == 0L) {
            targetUser = MeetingUserStatusHelper.INSTANCE.getSelfUserInfo();
        } else if (userId == 1L) {
            targetUser = MeetingUserStatusHelper.INSTANCE.getUserByConfInfo(subscribedUser.getConfInstInfo());
        } else {
            targetUser = MeetingSDKMgr.INSTANCE.getSdkContainer().getUser().getUserInfoProvider().getUserById(confInfo, userId);
        }

        if (targetUser == null) {
            return false;
        }
        return MeetingSDKMgr.INSTANCE.getSdkContainer().getUser().isSameUser(subscribedUser, targetUser);
    }

    private void listenToCallbacks(boolean observe) {
        if (observe) {
            MeetingSDKMgr.INSTANCE.getContainerApi().getMeetingStatusObservable().observe(mCallback);
        } else {
            MeetingSDKMgr.INSTANCE.getContainerApi().getMeetingStatusObservable().unobserve(mCallback);
        }
    }

    /**
     * Needs the unit cover; with none, nothing changes. It stops size observation before
     * detaching, then clears the panel and flag so the next show inflates a new panel, and cancels
     * any pending show.
     */
    private void removeWatermarkOnRender() {
        ViewGroup parentCover = this.getUnitCover();
        if (parentCover != null) {
            View panel = this.mWatermarkPanel;
            if (panel != null) {
                stopObserveExtensionSize(panel);
                this.clearExtensionSize();
                parentCover.removeView(this.mWatermarkPanel);
                this.mWatermarkPanel = null;
                this.mIsWatermarSet = false;
                this.mHandler.removeCallbacks(this.mRunnable);
            }
        }
    }

    /**
     * Runs on the handler after the delay. The host must be attached and alive first. Visibility
     * is checked next, and a failed check removes the panel. The cover must exist before anything
     * is inflated.
     */
    private void showWatermarkOnRender() {
        if (this.allowShowExtension()) {
            if (!NameTagVisibilityHelper.INSTANCE.isViewAttachedAndAlive(this.mHostUnit)) {
                return;
            }
            if (!this.canShowWatermark()) {
                this.removeWatermarkOnRender();
                return;
            }
            ViewGroup parentCover = this.getUnitCover();
            if (parentCover == null) {
                return;
            }
            boolean needAddView = false;
            if (this.mWatermarkPanel == null) {
                // Inflated without a parent; only the pass that inflated it adds it to the cover.
                this.mWatermarkPanel = View.inflate(ZmMeetingManager.appContext, this.getLayoutID(), (ViewGroup)null);
                if (this.mWatermarkPanel == null) {
                    return;
                }
                needAddView = true;
            }

            configureWatermarkPanel(mWatermarkPanel);
            // Size observation is started on every pass, not just the first.
            observeExtensionSize(mWatermarkPanel);

            if (!this.mIsWatermarSet) {
                parentCover.removeView(this.mWatermarkPanel);
            }

            if (needAddView) {
                parentCover.addView(this.mWatermarkPanel);
            }

            this.mIsWatermarSet = true;
        }
    }

    private void updateWatermark() {
        // Each call queues another run of the same runnable 200 ms later rather than replacing a
        // pending one, so three events within 200 ms give three show passes.
        this.mHandler.postDelayed(this.mRunnable, 200L);
    }

    /**
     * Observed only between checkStartExtension and checkStopExtension; each handler just
     * schedules updateWatermark and touches no views itself.
     */
    private class MeetingWatermarkCallback implements MeetingEventSink {
        private MeetingWatermarkCallback() {
        }

        @Override
        public void OnConfStatusChanged(ConfInstInfo confInfo, int status, long value) {
            // Only conference status 197 triggers a refresh; value is ignored.
            if (status == 197) {
                WatermarkRenderUnitExtension.this.updateWatermark();
            }
        }

        @Override
        public void OnUserStatusChanged(ConfInstInfo confInfo, int eventType, long userId, int action, boolean on) {
            // Only user-status event 49 with on set triggers a refresh; userId and action are
            // ignored, so any user's event counts.
            if (eventType == 49 && on) {
                WatermarkRenderUnitExtension.this.updateWatermark();
            }

        }

        @Override
        public void onUserTypeChanged(ConfInstInfo confInfo, int eventType, long userId) {
            updateWatermarkForUser(confInfo, eventType, userId);
        }

        @Override
        public void onTypeChanged(ConfInstInfo confInfo, int type) {
            // Any type change refreshes, whatever the type.
            WatermarkRenderUnitExtension.this.updateWatermark();
        }

        @Override
        public void onSourceChanged(ConfInstInfo confInfo, int eventType, long userId) {
            updateWatermarkForUser(confInfo, eventType, userId);
        }

        /**
         * Refreshes only when the host runs, the panel is shown and the event's user matches the
         * subscribed user; eventType is not used.
         */
        private void updateWatermarkForUser(ConfInstInfo confInfo, int eventType, long userId) {
            RenderUnit unit = WatermarkRenderUnitExtension.this.mHostUnit;
            if (unit != null) {
                if (unit.isInRunning()) {
                    if (WatermarkRenderUnitExtension.this.mWatermarkPanel != null && WatermarkRenderUnitExtension.this.mIsWatermarSet && WatermarkRenderUnitExtension.this.isSameUser(confInfo, userId)) {
                        WatermarkRenderUnitExtension.this.updateWatermark();
                    }

                }
            }
        }
    }
}

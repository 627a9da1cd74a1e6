/*
 * Shows an overlay, inflated from its own layout, on a render unit. It appears while RTMP
 * streaming is reported running for the current meeting and the unit's user is a normal user whose
 * video is not being sent. Start, update and stop from the render host go through
 * showExtensionOnRender or removeExtensionOnRender. Start and stop also attach and detach a
 * meeting-event sink that re-runs the update on status 5 for the unit's own user. The panel is
 * inflated lazily and added to the unit cover once, then dropped after removal so the next show
 * inflates a fresh one.
 */
package us.zoom.component.businessline.meeting.render.extension;

import android.view.View;
import android.view.ViewGroup;

import com.belrozo.videobox.confapp.ConfAppProtos;

import us.zoom.common.render.extensions.ZmBaseRenderUnitExtension;
import us.zoom.component.businessline.meeting.ZmMeetingManager;
import us.zoom.component.businessline.meeting.utils.NameTagVisibilityHelper;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfoAccessor;
import us.zoom.common.render.units.RenderUnit;
import us.zoom.videomeetings.R;

public class RtmpRenderUnitExtension extends ZmBaseRenderUnitExtension {
    private View mViewPanel;
    private RtmpCallback mCallback;
    /**
     * True while the panel is attached to the cover; cleared together with mViewPanel on removal.
     */
    private boolean mIsExtensionSet;

    private static final String TAG = "ZmRTMPRenderUnitExtension";

    public RtmpRenderUnitExtension() {
        super(9, new EmojiBorderStyle());
                mCallback = new RtmpCallback();
    }

    /**
     * Returns false unless every condition holds: RTMP running for the current meeting, a
     * subscribed user, isNormalUser true, and a non-null video status whose getIsSending is false.
     * A null video status counts as not showable.
     */
    private boolean canShowExtension() {
        boolean allowShowRtmp = false;
        ConfInstInfo confInst = MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getCurrentConfInstInfo();
        boolean isRtmpRunning = MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getConfigApi().isRtmpRunning(confInst);
        if (isRtmpRunning) {
            UserInfo user = getSubscribedUser();
            if( user == null ) return false;
            UserInfoAccessor userApi = MeetingSDKMgr.INSTANCE.getSdkContainer().getUser().getUserInfoAccessor();
            if (userApi.isNormalUser(user)) {
                ConfAppProtos.CmmVideoStatus videoStatus = userApi.getVideoStatus(user);
                if (videoStatus != null && !videoStatus.getIsSending()) {
                    allowShowRtmp = true;
                }
            }
        }
        return allowShowRtmp;
    }

    /**
     * Uses the one mCallback instance for both calls, so unobserve removes the sink that observe
     * added.
     */
    private void listenToCallbacks(boolean listen) {
        if (listen) {
            MeetingSDKMgr.INSTANCE.getContainerApi().getMeetingStatusObservable().observe(mCallback);
        } else {
            MeetingSDKMgr.INSTANCE.getContainerApi().getMeetingStatusObservable().unobserve(mCallback);
        }
    }

    /**
     * Requires both the cover and the panel. Nulling mViewPanel makes the next show inflate and
     * add a new panel.
     */
    private void removeExtensionOnRender() {
        ViewGroup cover = getUnitCover();
        if( cover != null && mViewPanel != null ) {
            stopObserveExtensionSize(mViewPanel);
            clearExtensionSize();
            cover.removeView(mViewPanel);
            mViewPanel = null;
            mIsExtensionSet = false;
        }
    }

    /**
     * If the feature is off or the host is not attached, everything is left unchanged. Otherwise
     * the panel is removed when canShowExtension is false, or created and attached when it is
     * true.
     */
    private void showExtensionOnRender() {
        if (allowShowExtension() && NameTagVisibilityHelper.INSTANCE.isViewAttachedAndAlive(mHostUnit)) {
            boolean isRtmpDisp = canShowExtension();
            if( !isRtmpDisp ) {
                removeExtensionOnRender();
            } else {
                ViewGroup cover = getUnitCover();
                if (cover != null) {
                    boolean isFirstTime = false;
                    // Inflated with no parent, so the cover becomes its parent only through
                    // addView below.
                    if (mViewPanel == null) {
                        mViewPanel = View.inflate(ZmMeetingManager.appContext, R.layout.zm_layout_video_unit_rtmp, null);
                        if (mViewPanel == null) {
                            return;
                        }
                        isFirstTime = true;
                    }
                    observeExtensionSize(mViewPanel);
                    // On the first pass mIsExtensionSet is false, so removeView runs before
                    // addView and the panel is attached once. Later passes with the flag set only
                    // re-observe its size.
                    if (!mIsExtensionSet) {
                        cover.removeView(mViewPanel);
                    }
                    if (isFirstTime) {
                        cover.addView(mViewPanel);
                    }
                    mIsExtensionSet = true;
                }
            }
        }
    }

    @Override
    protected boolean allowShowExtension() {
        return NameTagVisibilityHelper.INSTANCE.isFeatureEnabled();
    }

    @Override
    public void checkStartExtension() {
        super.checkStartExtension();
        showExtensionOnRender();
        listenToCallbacks(true);
    }

    @Override
    public void checkStopExtension() {
        super.checkStopExtension();
        removeExtensionOnRender();
        listenToCallbacks(false);
    }

    //#region Extensions
    @Override
    public void checkUpdateExtension() {
        // Called by the host and by the sink. It re-evaluates canShowExtension each time, so the
        // overlay follows changes in streaming or video state.
        super.checkUpdateExtension();
        showExtensionOnRender();
    }

    /**
     * Resolves the unit's user through the helper on every call instead of storing it.
     */
    protected UserInfo getSubscribedUser() {
        return NameTagVisibilityHelper.INSTANCE.getUserInfoOfUnit(mHostUnit);
    }

    private class RtmpCallback implements MeetingEventSink {
        @Override
        public void OnUserStatusChanged(ConfInstInfo confInst, int status, long userId, int param1, boolean param2) {
            // Same filter chain as the name-tag sink, but only status 5 is relevant here, and it
            // is the only status that triggers an update.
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
            if( !isRelevantStatus(status) ) return;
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

        private void refreshOnStatus(int status) {
            if (status == 5) {
                checkUpdateExtension();
            }
        }

        private boolean isRelevantStatus(int status) {
            switch (status) {
                case 5:
                    return true;
                default:
                    return false;
            }
        }

        /**
         * Returning true keeps the same-user check on every relevant event.
         */
        private boolean needsUserCheck(int status) {
            return true;
        }
    }

    /**
     * Same as the default constructor but with a caller-supplied border provider.
     */
    public RtmpRenderUnitExtension(ZmBaseRenderUnitExtension.BorderParamProvider borderProvider) {
        super(9, borderProvider);
                mCallback = new RtmpCallback();
    }
    //#endregion Extensions
}

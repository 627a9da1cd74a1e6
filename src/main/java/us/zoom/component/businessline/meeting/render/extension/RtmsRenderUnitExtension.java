/*
 * Manages a label panel for a render unit, with an icon, a name and a count, found inside a parent
 * view supplied by setParentPanel. Three flags fixed at construction say which parts are enabled.
 * Per-render flags record which parts were actually set, and hasDisplayedContent reads those to
 * decide whether the panel stays. Start, update and stop from the render host run
 * showLabelOnRender or removeLabelOnRender. Start and stop also attach and detach a meeting-event
 * sink that forwards filtered events to onStatusChanged.
 */
package us.zoom.component.businessline.meeting.render.extension;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import us.zoom.common.render.extensions.ZmBaseRenderUnitExtension;
import us.zoom.common.render.units.RenderUnit;
import us.zoom.component.businessline.meeting.utils.NameTagVisibilityHelper;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;
import us.zoom.videomeetings.R;

public class RtmsRenderUnitExtension extends ZmBaseRenderUnitExtension {
    /**
     * The Enabled flags come from the constructor and are never reassigned; the matching Set flags
     * are reset on every configure and every removal.
     */
    private boolean mIsCountLabelEnabled;
    private boolean mIsCountLabelSet;
    private boolean mIsIconLabelEnabled;
    private boolean mIsIconLabelSet;
    private boolean mIsNameLabelEnabled;
    private boolean mIsNameLabelSet;
    private View mPanel;
    /**
     * Holder of the layoutRTMS view; without it showLabelOnRender returns at once.
     */
    private View mParentPanel;
    private RtmsCallback mCallback;

    private static final String TAG = "ZmRTMSRenderUnitExtension";

    /**
     * Passes 12 and a new EmojiBorderStyle to the base class and records which of the three label
     * parts may be shown.
     */
    public RtmsRenderUnitExtension(boolean isIconLabelEnabled, boolean isNameLabelEnabled, boolean isCountLabelEnabled) {
        super(12, new EmojiBorderStyle());
        this.mCallback = new RtmsCallback();
        this.mIsIconLabelEnabled = isIconLabelEnabled;
        this.mIsNameLabelEnabled = isNameLabelEnabled;
        this.mIsCountLabelEnabled = isCountLabelEnabled;
    }

    /**
     * The same mCallback instance goes to observe and unobserve, so stop detaches what start
     * attached.
     */
    private void listenToCallbacks(boolean listen) {
        if (listen) {
            MeetingSDKMgr.INSTANCE.getContainerApi().getMeetingStatusObservable().observe(mCallback);
        } else {
            MeetingSDKMgr.INSTANCE.getContainerApi().getMeetingStatusObservable().unobserve(mCallback);
        }
    }

    //#region Render on Add/Remove
    private void removeLabelOnRender() {
        // Needs both cover and panel. It resets the three Set flags and hides the panel, but keeps
        // mPanel, since the panel is looked up again from the parent on the next show.
        ViewGroup cover = getUnitCover();
        if( cover != null && mPanel != null ) {
            stopObserveExtensionSize(mPanel);
            clearExtensionSize();
            cover.removeView(mPanel);
            mIsIconLabelSet = false;
            mIsNameLabelSet = false;
            mIsCountLabelSet = false;
            mPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Looks the panel up again on each call and acts only when the feature is on and the host is
     * attached. With all three parts disabled, the panel is removed without being configured.
     * Otherwise it is made visible, configured and size-observed, then removed again if no part
     * ended up set.
     */
    private void showLabelOnRender() {
        if (this.mParentPanel == null) {
            return;
        }
        this.mPanel = this.mParentPanel.findViewById(R.id.layoutRTMS);
        if( mPanel == null ) return;
        if (allowShowExtension() && NameTagVisibilityHelper.INSTANCE.isViewAttachedAndAlive(mHostUnit)) {
            if (!hasEnabledContent()) {
                removeLabelOnRender();
                return;
            }
            ViewGroup cover = getUnitCover();
            if( cover != null ) {
                View panel = mPanel;
                panel.setVisibility(View.VISIBLE);
                configureLabelPanel(panel);
                observeExtensionSize(panel);
                if (!hasDisplayedContent()) {
                    removeLabelOnRender();
                }
            }
        }
    }

    //#endregion Render on Add/Remove
    @Override
    protected boolean allowShowExtension() {
        return NameTagVisibilityHelper.INSTANCE.isFeatureEnabled();
    }

    @Override
    public void checkStartExtension() {
        super.checkStartExtension();
        showLabelOnRender();
        listenToCallbacks(true);
    }

    @Override
    public void checkStopExtension() {
        super.checkStopExtension();
        removeLabelOnRender();
        listenToCallbacks(false);
    }

    @Override
    public void checkUpdateExtension() {
        super.checkUpdateExtension();
        showLabelOnRender();
    }

    //#region Extensions
    public void configureLabelPanel(View panel) {
        // Acts only on a running unit with a subscribed user. Each call starts by resetting the
        // three Set flags and hiding the icon, name and count, so nothing from an earlier user
        // remains visible.
        RenderUnit unit = mHostUnit;
        if( unit != null && unit.isInRunning() ) {
            UserInfo user = getSubscribedUser();
            if( user == null ) return;
            unit.getRenderUnitArea();

            ImageView imgIcon = panel.findViewById(R.id.imgIcon);
            TextView lblName = panel.findViewById(R.id.txtName);
            TextView lblCount = panel.findViewById(R.id.txtCount);
            View panelName = panel.findViewById(R.id.panelName);
            View panelCount = panel.findViewById(R.id.panelCount);
            mIsIconLabelSet = false;
            mIsNameLabelSet = false;
            mIsCountLabelSet = false;
            imgIcon.setVisibility(View.GONE);
            lblName.setVisibility(View.GONE);
            lblCount.setVisibility(View.GONE);
            // The name row is shown when the icon or the name label is set, and the count row only
            // when the count is set. For example, icon set and count unset shows panelName and
            // hides panelCount.
            boolean showInfo = mIsIconLabelSet || mIsNameLabelSet;
            boolean showCount = mIsCountLabelSet;
            panelName.setVisibility(showInfo ? View.VISIBLE : View.GONE);
            panelCount.setVisibility(showCount ? View.VISIBLE : View.GONE);
        }

    }

    protected UserInfo getSubscribedUser() {
        return NameTagVisibilityHelper.INSTANCE.getUserInfoOfUnit(mHostUnit);
    }

    /**
     * True when at least one of the three parts was set by the last configure.
     */
    public boolean hasDisplayedContent() {
        return this.mIsIconLabelSet || this.mIsNameLabelSet || this.mIsCountLabelSet;
    }

    /**
     * True when any part is enabled; for example (false, false, true) still counts because the
     * count is enabled.
     */
    public boolean hasEnabledContent() {
        return (mIsIconLabelEnabled || mIsNameLabelEnabled) || mIsCountLabelEnabled;
    }

    /**
     * Must be called before start or update, or the panel is never found.
     */
    public void setParentPanel(View parentPanel) {
        this.mParentPanel = parentPanel;
    }

    /**
     * Sink attached between start and stop. Its handlers pass an event on only after
     * isRelevantStatus accepts the status, the host unit is running, a subscribed user exists, and
     * the event concerns that user.
     */
    private class RtmsCallback implements MeetingEventSink {

        @Override
        public void OnUserStatusChanged(ConfInstInfo confInst, int status, long userId, int param1, boolean param2) {
            if( !isRelevantStatus(status) ) return;
            RenderUnit unit = mHostUnit;
            if( unit != null && unit.isInRunning() ) {
                UserInfo user = getSubscribedUser();
                if( user == null ) return;
                if (!needsUserCheck(status)
                        || NameTagVisibilityHelper.INSTANCE.isSameUserById(user, confInst, userId)) {
                    onStatusChanged(status);
                }
            }
        }

        @Override
        public void onUserListChanged(ConfInstInfo confInst, int status, long[] sessionIds, long[] userGuids, int[] actions, boolean[] param5) {
            // For list events, the unit's user only needs to appear among the session ids.
            if (!isRelevantStatus(status)) return;
            RenderUnit unit = mHostUnit;
            if( unit != null && unit.isInRunning() ) {
                UserInfo user = getSubscribedUser();
                if( user == null ) return;
                if (!needsUserCheck(status)
                        || NameTagVisibilityHelper.INSTANCE.isAnyUserSame(user, confInst, sessionIds)) {
                    onStatusChanged(status);
                }
            }
        }

        private void onStatusChanged(int status) {
        }

        private boolean isRelevantStatus(int status) {
            return false;
        }

        /**
         * Returning true keeps the same-user check on every event that passes the status filter.
         */
        private boolean needsUserCheck(int status) {
            return true;
        }

    }

    /**
     * Same as the first constructor, but with a caller-supplied border provider instead of a new
     * EmojiBorderStyle.
     */
    public RtmsRenderUnitExtension(boolean isIconLabelEnabled, boolean isNameLabelEnabled, boolean isCountLabelEnabled, ZmBaseRenderUnitExtension.BorderParamProvider borderProvider) {
        super(12, borderProvider);
        this.mCallback = new RtmsCallback();
        this.mIsIconLabelEnabled = isIconLabelEnabled;
        this.mIsNameLabelEnabled = isNameLabelEnabled;
        this.mIsCountLabelEnabled = isCountLabelEnabled;
    }
    //#endregion Extensions
}

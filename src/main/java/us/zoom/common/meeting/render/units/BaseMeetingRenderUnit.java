/*
 * Relays meeting events to extensions and tracks the unit's conference instance type. Each handler
 * logs the call, then passes the event on to the attached extensions that are
 * MeetingRenderExtension instances. The instance type is stored by init before the base init runs.
 * typeTransform changes the type through a MeetingRenderSession, and release sets it back to 0.
 * typeTransform returns false while mRenderInfo is 0. Subclasses choose the session, flags and
 * sizes through one of the three constructors.
 */
package us.zoom.common.meeting.render.units;

import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.model.data.UserInstTypeInfos;
import com.belrozo.videobox.conference.model.data.ZmRenderChangeEvent;

import us.zoom.common.meeting.render.MeetingRenderSession;
import us.zoom.common.meeting.render.extensions.MeetingRenderExtension;
import us.zoom.common.render.BaseRenderer;
import us.zoom.common.render.extensions.RenderExtension;
import us.zoom.common.render.units.RenderUnitArea;
import us.zoom.common.render.units.ZmBaseRenderUnit;
import us.zoom.common.render.views.ZmAbsRenderView;
import us.zoom.core.helper.Logger2;

/**
 * Declares no abstract methods itself. Concrete units mostly differ in what they pass to a
 * constructor.
 */
public abstract class BaseMeetingRenderUnit extends ZmBaseRenderUnit implements ConfInstRenderUnit {

    private static final String TAG = "ZmBaseMeetingRenderUnit";

    /**
     * Conference instance type of this unit. It is 0 after construction and after release. It is
     * set by the init overloads and by a successful typeTransform.
     */
    protected int mConfInstType = 0;

    /**
     * Passes everything to the base unit. The instance type stays 0 until one of the init
     * overloads runs.
     */
    protected BaseMeetingRenderUnit(boolean needRunning, int groupIndex, int viewWidth, int viewHeight,
            BaseRenderer session) {
        super(needRunning, groupIndex, viewWidth, viewHeight, session);
    }

    @Override
    public int getConfInstType() {
        return mConfInstType;
    }

    @Override
    public boolean init(ZmAbsRenderView view, RenderUnitArea area, int groupIndex,
            int width, int height) {
        // The plain RenderUnit init carries no instance type, so it fills in 1. For example,
        // init(view, area, 2, 640, 360) becomes init(view, area, 1, 2, 640, 360): mConfInstType
        // becomes 1, and group 2 with 640x360 goes to the base init.
        return init(view, area, 1, groupIndex, width, height);
    }

    @Override
    public void onActiveVideoChanged() {
        Logger2.debug(TAG, mId + "->onActiveVideoChanged() called");
        // Only MeetingRenderExtension instances hear meeting events; any other RenderExtension in
        // mExtensionSet is skipped. Calls go out in the set's iteration order. With an empty set
        // the handler only logs.
        for (RenderExtension extension : mExtensionSet) {
            if (extension instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) extension).onActiveVideoChanged();
            }
        }
    }

    @Override
    public void onAfterSwitchCamera() {
        Logger2.debug(TAG, mId + "->onAfterSwitchCamera() called");
        for (RenderExtension extension : mExtensionSet) {
            if (extension instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) extension).onAfterSwitchCamera();
            }
        }
    }

    @Override
    public void onAttentionWhitelistChanged() {
        Logger2.debug(TAG, mId + "->onAttentionWhitelistChanged() called");
        for (RenderExtension extension : mExtensionSet) {
            if (extension instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) extension).onAttentionWhitelistChanged();
            }
        }
    }

    @Override
    public void onAudioStatusChanged() {
        Logger2.debug(TAG, mId + "->onAudioStatusChanged() called");
        for (RenderExtension extension : mExtensionSet) {
            if (extension instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) extension).onAudioStatusChanged();
            }
        }
    }

    @Override
    public void onAudioStatusChanged(UserInstTypeInfos infos) {
        Logger2.debug(TAG, mId + "->onAudioStatusChanged(List) called");
        for (RenderExtension extension : mExtensionSet) {
            if (extension instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) extension).onAudioStatusChanged();
            }
        }
    }

    @Override
    public void onAvatarPermissionChanged() {
        Logger2.debug(TAG, mId + "->onAvatarPermissionChanged() called");
        for (RenderExtension extension : mExtensionSet) {
            if (extension instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) extension).onAvatarPermissionChanged();
            }
        }
    }

    @Override
    public void onBeforeSwitchCamera() {
        Logger2.debug(TAG, mId + "->onBeforeSwitchCamera() called");
        for (RenderExtension extension : mExtensionSet) {
            if (extension instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) extension).onBeforeSwitchCamera();
            }
        }
    }

    @Override
    public void onNameChanged(ConfCmdData data) {
        // The log line reads data.getInstType() and data.getUserId(), so data must be non-null. A
        // null data throws here, before any extension is notified.
        Logger2.debug(TAG,
                mId + "->onNameChanged() called with: confInstType = [" + data.getInstType() + "], userId = [" + data.getUserId()
                        + "]");
        for (RenderExtension extension : mExtensionSet) {
            if (extension instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) extension).onNameChanged(data);
            }
        }
    }

    @Override
    public void onNameTagChanged(ConfCmdData data) {
        Logger2.debug(TAG,
                mId + "->onNameTagChanged() called with: confInstType = [" + data.getInstType() + "], userId = [" + data.getUserId()
                        + "]");
        for (RenderExtension extension : mExtensionSet) {
            if (extension instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) extension).onNameTagChanged(data);
            }
        }
    }

    @Override
    public void onNetworkStatusChanged() {
        Logger2.debug(TAG, mId + "->onNetworkStatusChanged() called");
        for (RenderExtension extension : mExtensionSet) {
            if (extension instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) extension).onNetworkStatusChanged();
            }
        }
    }

    @Override
    public void onNetworkStatusChanged(UserInstTypeInfos infos) {
        Logger2.debug(TAG, mId + "->onNetworkStatusChanged(List)");
        for (RenderExtension extension : mExtensionSet) {
            if (extension instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) extension).onNetworkStatusChanged();
            }
        }
    }

    @Override
    public void onPictureReady() {
        Logger2.debug(TAG, mId + "->onPictureReady() called");
        for (RenderExtension extension : mExtensionSet) {
            if (extension instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) extension).onPictureReady();
            }
        }
    }

    @Override
    public void onPictureReady(UserInstTypeInfos infos) {
        Logger2.debug(TAG, mId + "->onPictureReady(List) called");
        for (RenderExtension extension : mExtensionSet) {
            // The infos object is handed as is to each meeting extension's onPictureReady overload
            // that takes it.
            if (extension instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) extension).onPictureReady(infos);
            }
        }
    }

    @Override
    public void onPinStatusChanged() {
        Logger2.debug(TAG, mId + "->onPinStatusChanged() called");
        for (RenderExtension extension : mExtensionSet) {
            if (extension instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) extension).onPinStatusChanged();
            }
        }
    }

    @Override
    public void onRenderEventChanged(ZmRenderChangeEvent event) {
        // The event goes to every meeting extension unchanged; this unit reads nothing from it.
        Logger2.debug(TAG, mId + "->onRenderEventChanged() called");
        for (RenderExtension extension : mExtensionSet) {
            if (extension instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) extension).onRenderEventChanged(event);
            }
        }
    }

    @Override
    public void onSharerScreensParamUpdated(int confInstType, long shareSourceId) {
        Logger2.debug(TAG, mId + "->onSharerScreensParamUpdated() called");
        for (RenderExtension extension : mExtensionSet) {
            // Forwards the caller's confInstType, not this unit's mConfInstType, so extensions see
            // the type the event was raised for.
            if (extension instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) extension).onSharerScreensParamUpdated(confInstType, shareSourceId);
            }
        }
    }

    @Override
    public void onSkintoneChanged(ConfCmdData data) {
        // Unlike the name handlers, this log line does not read data, so a null data still reaches
        // the extensions.
        Logger2.debug(TAG, mId + "->onSkintoneChanged() called");
        for (RenderExtension extension : mExtensionSet) {
            if (extension instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) extension).onSkintoneChanged(data);
            }
        }
    }

    @Override
    public void onSmartNameTagModeChanged(ConfCmdData data) {
        // As in the other smart name tag handlers, the log line dereferences data, so a null data
        // fails before the loop.
        Logger2.debug(TAG,
                mId + "->onSmartNameTagModeChanged() called with: confInstType = ["
                        + data.getInstType() + "], userId = [" + data.getUserId() + "]");
        for (RenderExtension extension : mExtensionSet) {
            if (extension instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) extension).onSmartNameTagModeChanged(data);
            }
        }
    }

    @Override
    public void onSmartNameTagPositionChanged(ConfCmdData data) {
        Logger2.debug(TAG,
                mId + "->onSmartNameTagPositionChanged() called with: confInstType = ["
                        + data.getInstType() + "], userId = [" + data.getUserId() + "]");
        for (RenderExtension extension : mExtensionSet) {
            if (extension instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) extension).onSmartNameTagPositionChanged(data);
            }
        }
    }

    @Override
    public void onSmartNameTagUserAvatarChanged(ConfCmdData data) {
        Logger2.debug(TAG,
                mId + "->onSmartNameTagUserAvatarChanged() called with: confInstType = ["
                        + data.getInstType() + "], userId = [" + data.getUserId() + "]");
        for (RenderExtension extension : mExtensionSet) {
            if (extension instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) extension).onSmartNameTagUserAvatarChanged(data);
            }
        }
    }

    @Override
    public void onSmartNameTagUserChanged(ConfCmdData data) {
        Logger2.debug(TAG,
                mId + "->onSmartNameTagUserChanged() called with: confInstType = ["
                        + data.getInstType() + "], userId = [" + data.getUserId() + "]");
        for (RenderExtension extension : mExtensionSet) {
            if (extension instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) extension).onSmartNameTagUserChanged(data);
            }
        }
    }

    @Override
    public void onSmartNameTagUserChangedInMultiStream(ConfCmdData data) {
        Logger2.debug(TAG,
                mId + "->onSmartNameTagUserChangedInMultiStream() called with: confInstType = [" + data.getInstType()
                        + "], userId = [" + data.getUserId() + "]");
        for (RenderExtension extension : mExtensionSet) {
            if (extension instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) extension).onSmartNameTagUserChangedInMultiStream(data);
            }
        }
    }

    @Override
    public void onSpotlightStatusChanged() {
        Logger2.debug(TAG, mId + "->onSpotlightStatusChanged() called");
        for (RenderExtension extension : mExtensionSet) {
            if (extension instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) extension).onSpotlightStatusChanged();
            }
        }
    }

    @Override
    public void onVideoFocusModeWhitelistChanged() {
        Logger2.debug(TAG, mId + "->onVideoFocusModeWhitelistChanged() called");
        for (RenderExtension extension : mExtensionSet) {
            if (extension instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) extension).onVideoFocusModeWhitelistChanged();
            }
        }
    }

    @Override
    public void onVideoStatusChanged() {
        Logger2.debug(TAG, mId + "->onVideoStatusChanged() called");
        for (RenderExtension extension : mExtensionSet) {
            if (extension instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) extension).onVideoStatusChanged();
            }
        }
    }

    @Override
    public void onVideoStatusChanged(UserInstTypeInfos infos) {
        Logger2.debug(TAG, mId + "->onVideoStatusChanged(List) called");
        for (RenderExtension extension : mExtensionSet) {
            // This overload passes infos on to each extension's matching overload.
            if (extension instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) extension).onVideoStatusChanged(infos);
            }
        }
    }

    @Override
    public void onWatermarkStatusChanged() {
        Logger2.debug(TAG, mId + "->onWatermarkStatusChanged() called");
        for (RenderExtension extension : mExtensionSet) {
            if (extension instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) extension).onWatermarkStatusChanged();
            }
        }
    }

    @Override
    public boolean release() {
        // The base release runs first. The instance type is then cleared to 0 whether or not the
        // base release succeeded, and the base result is returned.
        boolean isSuccess = super.release();
        mConfInstType = 0;
        return isSuccess;
    }

    @Override
    public boolean typeTransform(int type) {
        // With mRenderInfo at 0 the call returns false without touching the session or
        // mConfInstType.
        if (mRenderInfo == 0) {
            return false;
        }
        BaseRenderer session = mSession;
        // Only a MeetingRenderSession can switch the type. Any other BaseRenderer, or a null
        // mSession, makes the call return false.
        if (!(session instanceof MeetingRenderSession)) {
            return false;
        }
        // Asking for the current type succeeds at once. The session is not called and the display
        // settings are not pushed again.
        if (mConfInstType == type) {
            return true;
        }
        // The session performs the switch. mConfInstType changes only when the session reports
        // success, so a failure keeps the old type.
        boolean isSuccess = ((MeetingRenderSession) session).typeTransform(this, type);
        if (isSuccess) {
            mConfInstType = type;
            // After a switch, the stored aspect mode, background color, background removal flag
            // and corner radius go back through their setters. This way the unit shows the same
            // settings under its new type.
            setAspectMode(mAspectMode);
            setBackgroundColor(mBgColor);
            setRemoveRendererBackground(mEnableRemoveBg);
            setRoundCorner(mRoundCornerRadius);
        }
        return isSuccess;
    }

    @Override
    public boolean init(ZmAbsRenderView view, RenderUnitArea area, int confInstType) {
        // Reuses the unit's current mGroupIndex, mViewWidth and mViewHeight, so callers supply
        // only the view, area and instance type.
        return init(view, area, confInstType, mGroupIndex, mViewWidth, mViewHeight);
    }

    /**
     * Same as the first constructor, plus a corner radius for the base unit.
     */
    protected BaseMeetingRenderUnit(boolean needRunning, int groupIndex, int viewWidth, int viewHeight,
                                    int roundCornerRadius, BaseRenderer session) {
        super(needRunning, groupIndex, viewWidth, viewHeight, roundCornerRadius, session);
    }

    @Override
    public boolean init(ZmAbsRenderView view, RenderUnitArea area, int confInstType, int groupIndex,
            int viewWidth, int viewHeight) {
        // Assigned before super.init runs, so anything reached from the base init that reads
        // getConfInstType sees the new type. It stays set even if super.init returns false.
        mConfInstType = confInstType;
        return super.init(view, area, groupIndex, viewWidth, viewHeight);
    }

    protected BaseMeetingRenderUnit(boolean needRunning, boolean needWatermark, int groupIndex, int viewWidth, int viewHeight,
            int roundCornerRadius, BaseRenderer session) {
        // Adds a watermark flag to the base construction; the instance type still starts at 0.
        super(needRunning, needWatermark, groupIndex, viewWidth, viewHeight, roundCornerRadius, session);
    }
}

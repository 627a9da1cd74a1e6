/*
 * Exposes 3D avatar settings to SDK callers by wrapping the native 3D avatar helper. Listing and
 * applying avatars both require device support and the feature being enabled. Applying an avatar
 * whose data is not yet local starts a download and sets applyPending. When the shared conference
 * UI handler reports a finished download, sdkListener applies the item on the main thread if the
 * flag is still set, then clears it. clearPendingApply lets other code cancel that automatic
 * apply, and the single eventListener hears when downloads start and finish.
 */
package us.zoom.internal.impl;

import java.util.ArrayList;
import java.util.List;

import com.belrozo.videobox.common.AppFeatureHelper;
import us.zoom.core.helper.Logger2;
import us.zoom.feature.videoeffects.VideoEffectsManager;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.bean.I3DAvatarImageInfoImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDK3DAvatarHelper;
import us.zoom.sdk.I3DAvatarImageInfo;
import us.zoom.sdk.I3DAvatarSettingContext;
import us.zoom.sdk.MobileRTCSDKError;

import com.belrozo.videobox.sdk.MainThreadPoster;

public class I3DAvatarSettingContextImpl implements I3DAvatarSettingContext {
    private static final String LOG_TAG = "I3DAvatarSettingContextImpl";
    /**
     * Set when a download starts for set3DAvatarImage. Cleared once the download finishes or by
     * clearPendingApply.
     */
    private boolean applyPending = false;
    private I3DAvatarSettingContextEvent eventListener;

    /**
     * The listener stays registered for the object's whole life; field initializers run before
     * this body, so sdkListener is already assigned here.
     */
    public I3DAvatarSettingContextImpl() {
        SDKConfUIEventHandler.getInstance().addListener(sdkListener);
    }

    public void clearPendingApply() {
        applyPending = false;
    }

    @Override
    public MobileRTCSDKError enable3DAvatarEffectForAllMeeting(boolean enable) {
        int error = ZoomMeetingSDK3DAvatarHelper.getInstance().enable3DAvatarEffectForAllMeeting(enable);
        if (!SdkErrorHelper.isSuccess(error)) {
            Logger2.log(LOG_TAG, "enable3DAvatarEffectForAllMeeting fail for error: " + error);
        }
        return SdkErrorHelper.toSdkError(error);
    }

    @Override
    public List<I3DAvatarImageInfo> get3DAvatarImageList() {
        // Returns null, not an empty list, when the feature is unavailable or the helper gives no
        // list.
        if (!is3DAvatarSupportedByDevice() || !is3DAvatarEnabled()) {
            return null;
        }
        List<I3DAvatarImageInfoImpl> imgList = ZoomMeetingSDK3DAvatarHelper.getInstance().get3DAvatarImageList();
        if (imgList == null) {
            return null;
        }
        // Flags are recomputed on each call from two indexes. An item matches if its index equals
        // the index, or if it is the -1 item and the index is 0 or below. When the index is -2,
        // non-matching items keep their old flag; otherwise it is cleared. For example,
        // selectedIndex 0 marks only the -1 item, and -2 marks the -1 item and leaves the rest
        // unchanged.
        int selectedIndex = ZoomMeetingSDK3DAvatarHelper.getInstance().getSelected3DAvatarIndex();
        int lastUsedIndex = ZoomMeetingSDK3DAvatarHelper.getInstance().getLastUsed3DAvatarIndex();
        for (I3DAvatarImageInfoImpl imgInfo : imgList) {
            if (imgInfo.getIndex() == selectedIndex ||
                    (imgInfo.getIndex() == -1 && selectedIndex <= 0)) {
                imgInfo.setSelect(true);
            } else if (selectedIndex != -2){
                imgInfo.setSelect(false);
            }
            if (imgInfo.getIndex() == lastUsedIndex ||
                    (imgInfo.getIndex() == -1 && lastUsedIndex <= 0)) {
                imgInfo.setLastUsed(true);
            } else if (lastUsedIndex != -2){
                imgInfo.setLastUsed(false);
            }
        }
        // The returned list is new, but its elements are the same objects the helper returned,
        // with their flags changed in place.
        return new ArrayList<>(imgList);
    }

    @Override
    public boolean is3DAvatarEffectForAllMeetingEnabled() {
        return ZoomMeetingSDK3DAvatarHelper.getInstance().is3DAvatarEffectForAllMeetingEnabled();
    }

    @Override
    public boolean is3DAvatarEnabled() {
        return ZoomMeetingSDK3DAvatarHelper.getInstance().is3DAvatarEnabled();
    }

    @Override
    public boolean is3DAvatarSupportedByDevice() {
        return AppFeatureHelper.is3DAvatarSupported() &&
                ZoomMeetingSDK3DAvatarHelper.getInstance().is3DAvatarSupportedByDevice();
    }

    @Override
    public MobileRTCSDKError set3DAvatarImage(I3DAvatarImageInfo img) {
        if (!is3DAvatarSupportedByDevice() || !is3DAvatarEnabled()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        // The file type can only be read from the internal implementation type, so any other
        // implementation is rejected; a null img also fails this check.
        if (!(img instanceof I3DAvatarImageInfoImpl)) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        int error = 0;
        int index = img.getIndex();
        int fileType = ((I3DAvatarImageInfoImpl)img).getType();
        // Index -1 is applied directly, with no readiness check and no download.
        if (-1 == index) {
            error = ZoomMeetingSDK3DAvatarHelper.getInstance().use3DAvatarImage(fileType, index);
            if (error != 0) {
                Logger2.log(LOG_TAG, "use3DAvatarImage fail for none avatar for error: " + error);
            }
        } else if (ZoomMeetingSDK3DAvatarHelper.getInstance().is3DAvatarDataReady(fileType, index)) {
            error = ZoomMeetingSDK3DAvatarHelper.getInstance().use3DAvatarImage(fileType, index);
            if (error != 0) {
                Logger2.log(LOG_TAG, "use3DAvatarImage fail for avatar error: " + error);
            }
        } else {
            // When the data isn't ready, the method returns success as soon as the download
            // starts; the avatar itself is applied later in onFaceMakeupDataDownloaded.
            boolean downloadSuccess = ZoomMeetingSDK3DAvatarHelper.getInstance().download3DAvatarData(fileType, index);
            // 14: error code reported when the download cannot start
            error = downloadSuccess ? 0 : 14;
            if (error == 0) {
                applyPending = true;
                // The downloading callback is posted, so it reaches the listener after this method
                // has returned.
                MainThreadPoster.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (eventListener != null) {
                            eventListener.on3DAvatarItemDataDownloading(index);
                        }
                    }
                });
            } else {
                Logger2.log(LOG_TAG, "download3DAvatarData fail for error: " + error);
            }
        }
        return SdkErrorHelper.toSdkError(error);
    }

    @Override
    public void setEvent(I3DAvatarSettingContextEvent eventListener) {
        this.eventListener = eventListener;
    }

    private SDKConfUIEventHandler.ISDKConfUIListener sdkListener = new SDKConfUIEventHandler.SimpleSDKConfUIListener() {
        @Override
        public void onFaceMakeupDataDownloaded(boolean success, int type, int index) {
            MainThreadPoster.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    // A failed download just drops the pending apply. A successful one applies the
                    // type and index carried by the event, not those of the original call, so any
                    // download finishing while the flag is set triggers it. With the flag clear,
                    // downloads are only reported.
                    if (applyPending && !success) {
                        applyPending = false;
                    } else if (applyPending) {
                        VideoEffectsManager.INSTANCE.getDiContainer().getAvatarUseCase().prepare();
                        int error = ZoomMeetingSDK3DAvatarHelper.getInstance().use3DAvatarImage(type, index);
                        if (!SdkErrorHelper.isSuccess(error)) {
                            Logger2.log(LOG_TAG, "use 3d avatat image fail after download for error: " + error);
                        }
                        applyPending = false;
                    }
                    // The finished callback fires whether or not an apply happened, and for
                    // downloads this object did not start.
                    if (eventListener != null) {
                        eventListener.on3DAvatarItemDataDownloaded(success, index);
                    }
                }
            });
        }
    };
}

/*
 * Connects a video-control and gallery-order API to a native library through JNI. Each public
 * method first calls MeetingSDKMgr.INSTANCE.isInitialized(). When that is false, the method skips
 * native code: it returns a fixed fallback (false, 0, 0L, an empty string, null, an empty int
 * array or Boolean.FALSE), or does nothing if it is void. When it is true, the method encodes its
 * ConfInstInfo argument into a fresh byte array via toBytes and passes it, with the other
 * arguments unchanged, to a private native method, whose result it returns as is. The class has no
 * fields, so any state lives on the native side, and the Java code imposes no call order beyond
 * the initialization check. setUserOrderList is the one path that passes a raw long handle instead
 * of encoded bytes, and getMediaDeviceList is the one path that parses native bytes into a
 * protocol buffer message.
 */
package us.zoom.component.sdk.meetingsdk.jni.video;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.NameTagBitMapInfo;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.video.GalleryOrderApi;
import us.zoom.component.sdk.meetingsdk.api.video.VideoControl;
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils;

/**
 * Implements both VideoControl and GalleryOrderApi on one stateless object, so any number of
 * instances behave the same and share whatever the native library holds. The class has no
 * System.loadLibrary call of its own. The native library must therefore already be loaded when an
 * initialized call reaches a native method, or the JVM throws UnsatisfiedLinkError.
 */
public class ZmVideoSessionNative implements VideoControl, GalleryOrderApi {

    // 将会议实例信息序列化后传给 native 层
    private byte[] toBytes(ConfInstInfo confInstInfo){
        // Encodes on every call and caches nothing, so any change to confInstInfo shows up in the
        // very next native call. The resulting array is the first argument, named confInstance or
        // confInfo, of every native method except setUserOrderListImpl. An exception thrown here
        // propagates to the caller, except inside getMediaDeviceList's try block.
        return ProtoUtils.INSTANCE.encodeConfInstInfo(confInstInfo);
    }

    /**
     * 从相机控制组中移除用户
     *
     * @param confInstInfo meetingSdk instInfo
     * @param userId 用户id
     */
    @Override
    public boolean removeFromCameraControlGroup(ConfInstInfo confInstInfo,long userId) {
        // The guard is evaluated before toBytes, so an uninitialized SDK never pays for encoding.
        // The caller gets false, which looks the same as a native refusal to remove the user.
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : removeFromCameraControlGroupImpl(toBytes(confInstInfo), userId);
    }
    /**
     * 将用户添加到相机控制组中
     *
     * @param confInstInfo meetingSdk instInfo
     * @param userId 用户id
     */
    @Override
    public boolean addToCameraControlGroup(ConfInstInfo confInstInfo,long userId) {
        // Same shape as removeFromCameraControlGroup: same guard, same encoding, same pass-through
        // of userId. Only the native target differs, so a change to the guard logic belongs in
        // both.
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : addToCameraControlGroupImpl(toBytes(confInstInfo), userId);
    }
    /**
     * 判断用户是否在相机控制组中
     *
     * @param confInstInfo meetingSdk instInfo
     * @param userId 用户id
     *
     * @return 是否在相机控制组中
     */
    @Override
    public boolean isUserInCameraControlGroup(ConfInstInfo confInstInfo,long userId) {
        // false means two things here: the user is not in the group, or the SDK is uninitialized.
        // A caller that must tell these apart has to check MeetingSDKMgr.INSTANCE.isInitialized()
        // itself first.
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isUserInCameraControlGroupImpl(toBytes(confInstInfo), userId);
    }
    /**
     * 判断自己是否可控制该用户相机
     *
     * @param confInstInfo meetingSdk instInfo
     * @param userId 用户id
     *
     * @return 是否控制该用户相机
     */
    @Override
    public boolean isUserCameraDirectlyControllable(ConfInstInfo confInstInfo,long userId) {
        // The answer comes entirely from native code, using the encoded conference info and
        // userId. Nothing about the user is looked up or validated in Java.
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isUserCameraDirectlyControllableImpl(toBytes(confInstInfo), userId);
    }
    /**
     * 相机控制组是否可用
     *
     * @param confInstInfo meetingSdk instInfo
     * @return 相机控制组是否可用
     */
    @Override
    public boolean isCameraControlGroupAvailable(ConfInstInfo confInstInfo) {
        // Takes no user argument, so availability depends only on the encoded conference info. An
        // uninitialized SDK reads as unavailable.
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isCameraControlGroupAvailableImpl(toBytes(confInstInfo));
    }
    /**
     * 获取可控制相机的个数
     *
     * @param confInstInfo meetingSdk instInfo
     *
     * @return 可控制相机的个数
     */
    @Override
    public int getControllableCameraCount(ConfInstInfo confInstInfo) {
        // 0 is the fallback when uninitialized, and it cannot be told apart from a native count of
        // zero. A loop bounded by this count simply runs no iterations in that case.
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? 0 : getControllableCameraCountImpl(toBytes(confInstInfo));
    }
    /**
     * 自己是否能控制某个用户的相机
     *
     * @param confInstInfo meetingSdk instInfo
     * @param userId 用户id
     *
     * @return 自己是否能控制某个用户的相机
     */
    @Override
    public boolean iCanControlltheCam(ConfInstInfo confInstInfo,long userId) {
        // Passes userId unchanged to iCanControlltheCamImpl and returns that boolean directly. No
        // local permission logic is applied on top.
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : iCanControlltheCamImpl(toBytes(confInstInfo), userId);
    }
    /**
     * 获取控制该用户相机的用户id
     *
     * @param confInstInfo meetingSdk instInfo
     * @param userId 用户id
     *
     * @return 控制该用户相机的用户id
     */
    @Override
    public long whoControlTheCam(ConfInstInfo confInstInfo,long userId) {
        // 0L is also the uninitialized fallback. This wrapper does not define whether native code
        // uses 0 for "no controller", so a caller should confirm initialization before treating 0
        // as a user id.
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? 0L : whoControlTheCamImpl(toBytes(confInstInfo), userId);
    }
    /**
     * 设置是否在画廊视图中隐藏无视频用户
     *
     * @param confInstInfo meetingSdk instInfo
     * @param hide 是否隐藏
     */
    @Override
    public void setHideNoVideo(ConfInstInfo confInstInfo,boolean hide) {
        
        // Without initialization the hide flag is thrown away, not queued. Setting it before the
        // SDK initializes has no lasting effect, and hideNoVideoUserInWallViewOn will then report
        // false.
        if(MeetingSDKMgr.INSTANCE.isInitialized()){
            setHideNoVideoUserInWallViewImpl(toBytes(confInstInfo), hide);
        }
    }
    /**
     * 隐藏无视频用户是否开启
     *
     * @param confInstInfo meetingSdk instInfo
     *
     * @return 隐藏无视频用户是否开启
     */
    @Override
    public boolean hideNoVideoUserInWallViewOn(ConfInstInfo confInstInfo) {
        // Reads through hideNoVideoUserInWallViewImpl, while setHideNoVideo writes through
        // setHideNoVideoUserInWallViewImpl. The two native methods form the read and write pair
        // for the same setting.
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : hideNoVideoUserInWallViewImpl(toBytes(confInstInfo));
    }
    /**
     * 获取用户视频类型
     *
     * @param confInstInfo meetingSdk instInfo
     * @param userId 用户id
     *
     * @return 用户视频类型
     */
    @Override
    public int getUserVideoStatus(ConfInstInfo confInstInfo,long userId) {
        // Returns the int from getVideoTypeByIDImpl without translating it, so each value means
        // what native code says it means. 0 is also what an uninitialized SDK yields.
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? 0 : getVideoTypeByIDImpl(toBytes(confInstInfo), userId);
    }
    /**
     * 自己是否正在发送视频
     *
     * @param confInstInfo meetingSdk instInfo
     *
     * @return 自己是否正在发送视频
     */
    @Override
    public boolean isVideoVisible(ConfInstInfo confInstInfo) {
        // The result comes from isSendingVideoImpl, so it reflects the native sending state. No
        // Java-side visibility is tracked or combined with it.
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isSendingVideoImpl(toBytes(confInstInfo));
    }
    /**
     * kubi设备开关
     *
     * @param confInstInfo meetingSdk instInfo
     * @param isOn 是否开启
     */
    @Override
    public void turnKubiDeviceOnOFF(ConfInstInfo confInstInfo,boolean isOn) {
        // isOn is passed unchanged to turnKubiDeviceOnOFFImpl, whose parameter is named on. With
        // the SDK uninitialized nothing happens, and nothing reports that the call was skipped.
        if(MeetingSDKMgr.INSTANCE.isInitialized()){
            turnKubiDeviceOnOFFImpl(toBytes(confInstInfo), isOn);
        }
    }
    /**
     * 处理FECC命令
     *
     * @param confInstInfo meetingSdk instInfo
     * @param cmdType cmd类型
     * @param userId 用户id
     * @param subCmdType sub cmd类型
     * @param onOff 开关
     */
    @Override
    public boolean handleFECCCmd(ConfInstInfo confInstInfo,int cmdType,long userId,int subCmdType,boolean onOff) {
        // userId goes into the native parameter named receiver. cmdType and subCmdType are raw
        // ints whose allowed values live in native code; none of them is range-checked here.
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : handleFECCCmdImpl(toBytes(confInstInfo), cmdType, userId, subCmdType, onOff);
    }
    /**
     * 设置是否以沉浸式布局显示画面
     *
     * @param confInstInfo meetingSdk instInfo
     * @param isImmersive 自己是否以沉浸式布局显示画面
     */
    @Override
    public void setIAmInImmersiveScene(ConfInstInfo confInstInfo,boolean isImmersive) {
        
        // Void setter, so the caller learns nothing about whether native code accepted
        // isImmersive, which it receives as its parameter named enable.
        if(MeetingSDKMgr.INSTANCE.isInitialized()){
            setIAmInImmersiveSceneImpl(toBytes(confInstInfo), isImmersive);
        }
    }

    /**
     * Returns a raw native handle as a long. Because 0L is the uninitialized fallback, a caller
     * that gets 0L must not assume it refers to a live native object.
     */
    @Override
    public long getVideoBgImageMgrHandle(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? 0L : getVideoBgImageMgrHandleImpl(toBytes(confInstInfo));
    }

    /**
     * Capability check answered by native code. When uninitialized, the fallback reports HD video
     * as unsupported.
     */
    @Override
    public boolean isDeviceSupportHDVideo(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isDeviceSupportHDVideoImpl(toBytes(confInstInfo));
    }

    /**
     * An uninitialized SDK reports that no disclaimer prompt is needed. A UI that decides whether
     * to prompt from this check will therefore not prompt until initialization completes.
     */
    @Override
    public boolean needPromptBiometricDisclaimer(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : needPromptBiometricDisclaimerImpl(toBytes(confInstInfo));
    }

    /**
     * Native decision returned directly. Before initialization the answer is false, the same as an
     * explicit native refusal.
     */
    @Override
    public boolean canSendLipSync(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : canSendLipSyncImpl(toBytes(confInstInfo));
    }

    /**
     * Only reads erase state; nothing is changed. false covers both "not opened" and "SDK not
     * initialized".
     */
    @Override
    public boolean isEraseBackgroundOpened(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isEraseBackgroundOpenedImpl(toBytes(confInstInfo));
    }

    /**
     * Returns the selected user as a long id. 0L means either the SDK is uninitialized or native
     * code itself returned 0.
     */
    @Override
    public long getSelectedUser(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? 0L : getSelectedUserImpl(toBytes(confInstInfo));
    }

    /**
     * Reads the flag written by set3DAvatarSettingPersist. The two go through
     * is3DAvatarSettingPersistImpl and set3DAvatarSettingPersistImpl respectively.
     */
    @Override
    public boolean is3DAvatarSettingPersist(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : is3DAvatarSettingPersistImpl(toBytes(confInstInfo));
    }

    @Override
    public boolean clearRendererFlag(ConfInstInfo confInstInfo,long rendererId,boolean unSubscribe) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : stopVideoOnRenderImpl(toBytes(confInstInfo), rendererId, unSubscribe);
    }

    @Override
    public boolean setRenderWindowSize(ConfInstInfo confInstInfo,long rendererId,long userId,int aspectMode) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : showVideoOnRenderImpl(toBytes(confInstInfo), rendererId, userId, aspectMode);
    }

    /**
     * Nothing about the choice is stored in Java, so the agreement exists only in native state. If
     * the SDK is not initialized, the agreement is lost.
     */
    @Override
    public void setBiometricDisclaimer(ConfInstInfo confInstInfo,boolean agree) {
        if(MeetingSDKMgr.INSTANCE.isInitialized()){
            setBiometricDisclaimerImpl(toBytes(confInstInfo), agree);
        }
    }

    /**
     * Read side of stopIncomingVideo; both calls pass only the encoded conference info and no user
     * id.
     */
    @Override
    public boolean isStopIncomingVideo(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isStopIncomingVideoImpl(toBytes(confInstInfo));
    }

    /**
     * rendererId is an opaque long passed straight to native code. The wrapper never checks it
     * against any list of known renderers.
     */
    @Override
    public boolean querySubStatus(ConfInstInfo confInstInfo,long rendererId) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : querySubStatusImpl(toBytes(confInstInfo), rendererId);
    }

    /**
     * Reads the persistence flag written by setVideoFilterSettingPersist through its own native
     * getter.
     */
    @Override
    public boolean isVideoFilterSettingPersist(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isVideoFilterSettingPersistImpl(toBytes(confInstInfo));
    }

    @Override
    public boolean isRendererReady(ConfInstInfo confInstInfo,long rendererId) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : stopPreviewDeviceImpl(toBytes(confInstInfo), rendererId);
    }

    /**
     * Getter paired with set3DAvatarShownPolicy. Before initialization the policy reads as false,
     * whatever native code would say.
     */
    @Override
    public boolean get3DAvatarShownPolicy(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : get3DAvatarShownPolicyImpl(toBytes(confInstInfo));
    }

    /**
     * persist reaches setStudioEffectSettingPersistImpl only after initialization.
     * isStudioEffectSettingPersist reads the value back through a separate native call.
     */
    @Override
    public void setStudioEffectSettingPersist(ConfInstInfo confInstInfo,boolean persist) {
        if(MeetingSDKMgr.INSTANCE.isInitialized()){
            setStudioEffectSettingPersistImpl(toBytes(confInstInfo), persist);
        }
    }

    /**
     * Void setter: a call made before initialization is silently dropped, and
     * is3DAvatarSettingPersist will keep reporting false.
     */
    @Override
    public void set3DAvatarSettingPersist(ConfInstInfo confInstInfo,boolean persist) {
        if(MeetingSDKMgr.INSTANCE.isInitialized()){
            set3DAvatarSettingPersistImpl(toBytes(confInstInfo), persist);
        }
    }

    /**
     * Unlike the void setters such as enableAttentionLight, this toggle returns the native
     * boolean, so the caller can see whether the switch took effect.
     */
    @Override
    public boolean enable180p(ConfInstInfo confInstInfo,boolean enable) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : enable180pImpl(toBytes(confInstInfo), enable);
    }

    /**
     * rendererId picks the render target. stopPreviewStaticCustom3DAvatar takes the same kind of
     * id, so the caller keeps this value to end the preview later.
     */
    @Override
    public boolean startPreviewStaticCustom3DAvatar(ConfInstInfo confInstInfo,long rendererId) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : startPreviewStaticCustom3DAvatarImpl(toBytes(confInstInfo), rendererId);
    }

    @Override
    public boolean isRendererDisabled(ConfInstInfo confInstInfo,long rendererId) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : startPreviewLipsyncImpl(toBytes(confInstInfo), rendererId);
    }

    /**
     * shown is forwarded unchanged. get3DAvatarShownPolicy reads the result through its own native
     * getter.
     */
    @Override
    public void set3DAvatarShownPolicy(ConfInstInfo confInstInfo,boolean shown) {
        if(MeetingSDKMgr.INSTANCE.isInitialized()){
            set3DAvatarShownPolicyImpl(toBytes(confInstInfo), shown);
        }
    }

    /**
     * A pure query on native avatar state. No avatar data crosses into Java; only the boolean
     * comes back.
     */
    @Override
    public boolean hasLastUsed3DAvatar(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : hasLastUsed3DAvatarImpl(toBytes(confInstInfo));
    }

    /**
     * Getter side of setStudioEffectSettingPersist, returning false while the SDK is
     * uninitialized.
     */
    @Override
    public boolean isStudioEffectSettingPersist(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isStudioEffectSettingPersistImpl(toBytes(confInstInfo));
    }

    /**
     * Void, so whether the light really changed can only be checked afterwards with
     * isAttentionLightEnabled.
     */
    @Override
    public void enableAttentionLight(ConfInstInfo confInstInfo,boolean enable) {
        if(MeetingSDKMgr.INSTANCE.isInitialized()){
            enableAttentionLightImpl(toBytes(confInstInfo), enable);
        }
    }

    /**
     * Takes only rendererId, not a user id, so the check is about whatever user that renderer has
     * subscribed in native state.
     */
    @Override
    public boolean isRenderSubscribingUser(ConfInstInfo confInstInfo,long rendererId) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isRenderSubscribingUserImpl(toBytes(confInstInfo), rendererId);
    }

    /**
     * An empty string is the uninitialized fallback. A caller that builds a file path from the
     * result should check for an empty value before opening anything.
     */
    @Override
    public String getBacksplashPath(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? "" : getBacksplashPathImpl(toBytes(confInstInfo));
    }

    /**
     * Capability query with no arguments beyond the encoded conference info.
     */
    @Override
    public boolean canSupport3DAvatarEffect(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : canSupport3DAvatarEffectImpl(toBytes(confInstInfo));
    }

    /**
     * Reads a mode flag from native state. false also stands for an uninitialized SDK.
     */
    @Override
    public boolean isInVideoFocusMode(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isInVideoFocusModeImpl(toBytes(confInstInfo));
    }

    @Override
    public boolean isRendererVisible(ConfInstInfo confInstInfo,long rendererId) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : stopMyVideoImpl(toBytes(confInstInfo), rendererId);
    }

    /**
     * Reads lip sync state only; canSendLipSync is the separate native query for whether sending
     * is permitted.
     */
    @Override
    public boolean isLipsyncOpened(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isLipsyncOpenedImpl(toBytes(confInstInfo));
    }

    /**
     * 获取相机列表，解析失败时返回 null
     *
     * @param confInstInfo meetingSdk instInfo
     *
     * @return 相机列表
     */
    @Override
    public ConfAppProtos.ZmMediaDeviceListProto getMediaDeviceList(ConfInstInfo confInstInfo) {
        // The check sits outside the try, so an uninitialized SDK returns null without touching
        // native code or the parser.
        if(!MeetingSDKMgr.INSTANCE.isInitialized()){
            return null;
        }
        // toBytes, getCamListImpl and parseFrom all run inside this try. An exception from any of
        // them, such as a protocol buffer parse failure on malformed bytes, is swallowed, and the
        // method returns null without logging the cause. Callers therefore get null both when
        // uninitialized and when anything fails.
        try {
            return ConfAppProtos.ZmMediaDeviceListProto.parseFrom(getCamListImpl(toBytes(confInstInfo)));
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean isRendererMuted(ConfInstInfo confInstInfo,long rendererId) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : stopPreviewOriginalVideoImpl(toBytes(confInstInfo), rendererId);
    }

    /**
     * Read counterpart of setManualMode. The setter also takes a userId, but this getter takes
     * none, so only the mode flag is visible here.
     */
    @Override
    public boolean isManualMode(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isManualModeImpl(toBytes(confInstInfo));
    }

    /**
     * namePrefix is passed along as a Java String with no null or empty check. set and namePrefix
     * both go straight to enableFaceAttributeMonitorImpl.
     */
    @Override
    public void enableFaceAttributeMonitor(ConfInstInfo confInstInfo,boolean set,String namePrefix) {
        if(MeetingSDKMgr.INSTANCE.isInitialized()){
            enableFaceAttributeMonitorImpl(toBytes(confInstInfo), set, namePrefix);
        }
    }

    /**
     * effectType is a raw int checked only by native code; values outside whatever native code
     * recognizes are still forwarded.
     */
    @Override
    public boolean isFacialBiometricEffectType(ConfInstInfo confInstInfo,int effectType) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isFacialBiometricEffectTypeImpl(toBytes(confInstInfo), effectType);
    }

    @Override
    public boolean isDeviceAttached(ConfInstInfo confInstInfo,long rendererId,String deviceId) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : startPreviewCustomDeviceImpl(toBytes(confInstInfo), rendererId, deviceId);
    }

    /**
     * Void: a call made before initialization never reaches native code, and the caller cannot
     * detect that the active status was not applied.
     */
    @Override
    public void setMobileAppActiveStatus(ConfInstInfo confInstInfo,boolean active) {
        if(MeetingSDKMgr.INSTANCE.isInitialized()){
            setMobileAppActiveStatusImpl(toBytes(confInstInfo), active);
        }
    }

    /**
     * Camera count from getNumberOfCamerasImpl. getCameraCount is a separate wrapper that calls
     * getCameraCountImpl, a different native method.
     */
    @Override
    public int getNumberOfCameras(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? 0 : getNumberOfCamerasImpl(toBytes(confInstInfo));
    }

    /**
     * Writes the flag that isVideoFilterSettingPersist reads. The write is dropped while the SDK
     * is uninitialized.
     */
    @Override
    public void setVideoFilterSettingPersist(ConfInstInfo confInstInfo,boolean persist) {
        if(MeetingSDKMgr.INSTANCE.isInitialized()){
            setVideoFilterSettingPersistImpl(toBytes(confInstInfo), persist);
        }
    }

    /**
     * The value comes from getDefaultDeviceImpl. An empty string means the SDK was uninitialized.
     */
    @Override
    public String getCameraName(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? "" : getDefaultDeviceImpl(toBytes(confInstInfo));
    }

    /**
     * Returns null when uninitialized, unlike getRendererSize, which falls back to an empty array.
     * Callers of this method need a null check before reading the array.
     */
    @Override
    public int[] takePictureForOriginalVideo(ConfInstInfo confInstInfo,long rendererId) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? null : takePictureForOriginalVideoImpl(toBytes(confInstInfo), rendererId);
    }

    /**
     * Reads avatar effect state only. has3DAvatar is the separate query for whether an avatar
     * exists.
     */
    @Override
    public boolean is3DAvatarEffectOpened(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : is3DAvatarEffectOpenedImpl(toBytes(confInstInfo));
    }

    @Override
    public boolean has3DAvatar(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : has3DAvatarImpl(toBytes(confInstInfo));
    }

    /**
     * Both true and false go to stopIncomingVideoImpl. isStopIncomingVideo reads the current state
     * back.
     */
    @Override
    public void stopIncomingVideo(ConfInstInfo confInstInfo,boolean stop) {
        if(MeetingSDKMgr.INSTANCE.isInitialized()){
            stopIncomingVideoImpl(toBytes(confInstInfo), stop);
        }
    }

    @Override
    public boolean isLipsyncVirtualBackgroundOpened(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isLipsyncVirtualBackgroundOpenedImpl(toBytes(confInstInfo));
    }

    @Override
    public boolean isRendererShown(ConfInstInfo confInstInfo,long rendererId) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : startMyVideoImpl(toBytes(confInstInfo), rendererId);
    }

    /**
     * userId names the user to test against lead mode. isLeadShipMode is the separate
     * conference-wide check that takes no user.
     */
    @Override
    public boolean isLeaderofLeadMode(ConfInstInfo confInstInfo,long userId) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isLeaderofLeadModeImpl(toBytes(confInstInfo), userId);
    }

    /**
     * Ends a preview begun with startPreviewStaticCustom3DAvatar. It should get the same
     * rendererId that was passed there.
     */
    @Override
    public boolean stopPreviewStaticCustom3DAvatar(ConfInstInfo confInstInfo,long rendererId) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : stopPreviewStaticCustom3DAvatarImpl(toBytes(confInstInfo), rendererId);
    }

    /**
     * The native int score is returned unscaled. 0 is the uninitialized fallback, so a real score
     * of 0 and "not initialized" look the same.
     */
    @Override
    public int getMeetingScore(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? 0 : getMeetingScoreImpl(toBytes(confInstInfo));
    }

    /**
     * User id from getActiveUserIDImpl. 0L is also returned when the SDK is uninitialized.
     */
    @Override
    public long getActiveUserId(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? 0L : getActiveUserIDImpl(toBytes(confInstInfo));
    }

    /**
     * Starts smart name tag drawing on one renderer. isDrawSmartNameTagStarted and
     * stopDrawSmartNameTag take the same rendererId.
     */
    @Override
    public boolean startDrawSmartNameTag(ConfInstInfo confInstInfo,long rendererId) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : startDrawSmartNameTagImpl(toBytes(confInstInfo), rendererId);
    }

    /**
     * Checks one userId against native selection state. getSelectedUser returns the selected id
     * instead of testing one.
     */
    @Override
    public boolean isSelectedUser(ConfInstInfo confInstInfo,long userId) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isSelectedUserImpl(toBytes(confInstInfo), userId);
    }

    /**
     * Read side of enableAttentionLight.
     */
    @Override
    public boolean isAttentionLightEnabled(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isAttentionLightEnabledImpl(toBytes(confInstInfo));
    }

    /**
     * Counterpart of startShareDevice. This stop call takes only the rendererId and no deviceId.
     */
    @Override
    public boolean stopShareDevice(ConfInstInfo confInstInfo,long rendererId) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : stopShareDeviceImpl(toBytes(confInstInfo), rendererId);
    }

    @Override
    public boolean attachCameraDevice(ConfInstInfo confInstInfo,long rendererId,String deviceId) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : startPreviewOriginalVideoImpl(toBytes(confInstInfo), rendererId, deviceId);
    }

    /**
     * label is a raw int forwarded unchanged with rendererId. Its allowed values are defined in
     * native code.
     */
    @Override
    public boolean setCustom3DAvatarActiveLabel(ConfInstInfo confInstInfo,long rendererId,int label) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : setCustom3DAvatarActiveLabelImpl(toBytes(confInstInfo), rendererId, label);
    }

    /**
     * Reports drawing state for one rendererId. Before initialization it reads false, even if
     * drawing had started earlier.
     */
    @Override
    public boolean isDrawSmartNameTagStarted(ConfInstInfo confInstInfo,long rendererId) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isDrawSmartNameTagStartedImpl(toBytes(confInstInfo), rendererId);
    }

    /**
     * Returns the native boolean, so a caller can tell whether the smart erase toggle was
     * accepted.
     */
    @Override
    public boolean enableSmartEraseBackground(ConfInstInfo confInstInfo,boolean enable) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : enableSmartEraseBackgroundImpl(toBytes(confInstInfo), enable);
    }

    /**
     * Void toggle. A call made before initialization is dropped and leaves no record.
     */
    @Override
    public void enableVideoAlphaMask(ConfInstInfo confInstInfo,boolean enable) {
        if(MeetingSDKMgr.INSTANCE.isInitialized()){
            enableVideoAlphaMaskImpl(toBytes(confInstInfo), enable);
        }
    }

    /**
     * Writes the flag that neverConfirmVideoPrivacyWhenJoinMeeting reads back.
     */
    @Override
    public void setNeverConfirmVideoPrivacyWhenJoinMeeting(ConfInstInfo confInstInfo,boolean neverConfirm) {
        if(MeetingSDKMgr.INSTANCE.isInitialized()){
            setNeverConfirmVideoPrivacyWhenJoinMeetingImpl(toBytes(confInstInfo), neverConfirm);
        }
    }

    /**
     * A pure check that does not add anything. addToCameraControlGroup performs the actual
     * addition.
     */
    @Override
    public boolean canUserBeAddedToCameraControlGroup(ConfInstInfo confInstInfo,long userId) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : canUserBeAddedToCameraControlGroupImpl(toBytes(confInstInfo), userId);
    }

    @Override
    public boolean isRendererLocked(ConfInstInfo confInstInfo,long rendererId) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : stopPreviewLipsyncImpl(toBytes(confInstInfo), rendererId);
    }

    /**
     * Stops what startDrawSmartNameTag began on the same rendererId.
     */
    @Override
    public boolean stopDrawSmartNameTag(ConfInstInfo confInstInfo,long rendererId) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : stopDrawSmartNameTagImpl(toBytes(confInstInfo), rendererId);
    }

    /**
     * Getter for the flag set by setNeverConfirmVideoPrivacyWhenJoinMeeting. It reads false while
     * uninitialized.
     */
    @Override
    public boolean neverConfirmVideoPrivacyWhenJoinMeeting(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : neverConfirmVideoPrivacyWhenJoinMeetingImpl(toBytes(confInstInfo));
    }

    /**
     * disable is forwarded unchanged. isAskToUnmuteWhenSpotlightedDisabled reads it back through
     * its own native method.
     */
    @Override
    public void disableAskToUnmuteWhenSpotlighted(ConfInstInfo confInstInfo,boolean disable) {
        if(MeetingSDKMgr.INSTANCE.isInitialized()){
            disableAskToUnmuteWhenSpotlightedImpl(toBytes(confInstInfo), disable);
        }
    }

    /**
     * Conference-wide mode flag. setLeadShipMode changes it and also carries a userId.
     */
    @Override
    public boolean isLeadShipMode(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isLeadShipModeImpl(toBytes(confInstInfo));
    }

    /**
     * flag is an unnamed boolean option that only native code interprets. 0L is returned when
     * uninitialized.
     */
    @Override
    public long getActiveDeckUserID(ConfInstInfo confInstInfo,boolean flag) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? 0L : getActiveDeckUserIDImpl(toBytes(confInstInfo), flag);
    }

    /**
     * desc is a byte array built by the caller and handed through untouched. The wrapper neither
     * parses nor validates its contents.
     */
    @Override
    public boolean applyCustom3DAvatarComponentWithoutStorage(ConfInstInfo confInstInfo,long rendererId,byte[] desc) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : applyCustom3DAvatarComponentWithoutStorageImpl(toBytes(confInstInfo), rendererId, desc);
    }

    /**
     * Returns the native boolean for the stop request. The rendererId is not checked against any
     * renderer list in Java.
     */
    @Override
    public boolean stopShowVideo(ConfInstInfo confInstInfo,long rendererId,boolean unSubscribe) {
        // unSubscribe is passed straight through, as in clearRendererFlag.
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : stopShowVideoImpl(toBytes(confInstInfo), rendererId, unSubscribe);
    }

    /**
     * Native decision returned directly, with false before initialization.
     */
    @Override
    public boolean needTurnOnVideoWhenCanResend(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : needTurnOnVideoWhenCanResendImpl(toBytes(confInstInfo));
    }

    /**
     * aspectMode is a raw int forwarded after rendererId and userId. No value is mapped or
     * range-checked in Java.
     */
    @Override
    public boolean showActiveVideo(ConfInstInfo confInstInfo,long rendererId,long userId,int aspectMode) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : showActiveVideoImpl(toBytes(confInstInfo), rendererId, userId, aspectMode);
    }

    /**
     * enable and userId travel together, and userId is forwarded even when enable is false. What
     * userId means in that case is up to native code.
     */
    @Override
    public boolean setLeadShipMode(ConfInstInfo confInstInfo,boolean enable,long userId) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : setLeadShipModeImpl(toBytes(confInstInfo), enable, userId);
    }

    /**
     * index is not range-checked in Java. getControllableCameraCount gives the count a caller
     * would loop against, and 0L is returned when uninitialized.
     */
    @Override
    public long getControllableCameraByIndex(ConfInstInfo confInstInfo,int index) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? 0L : getControllableCameraByIndexImpl(toBytes(confInstInfo), index);
    }

    /**
     * flag is an extra boolean option passed to showAttendeeVideoImpl after aspectMode. Otherwise
     * this mirrors showActiveVideo.
     */
    @Override
    public boolean showAttendeeVideo(ConfInstInfo confInstInfo,long rendererId,long userId,int aspectMode,boolean flag) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : showAttendeeVideoImpl(toBytes(confInstInfo), rendererId, userId, aspectMode, flag);
    }

    /**
     * Per-user check forwarded with userId. Before initialization every user reads as not in
     * control.
     */
    @Override
    public boolean isCamInControl(ConfInstInfo confInstInfo,long userId) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isCamInControlImpl(toBytes(confInstInfo), userId);
    }

    @Override
    public void setMirrorEffect(ConfInstInfo confInstInfo,String deviceId,boolean isSetDefault) {
        if(MeetingSDKMgr.INSTANCE.isInitialized()){
            setDefaultDeviceImpl(toBytes(confInstInfo), deviceId, isSetDefault);
        }
    }

    /**
     * orientation is a raw int. It is not normalized to any range before going to native code.
     */
    @Override
    public boolean setUIOrientation(ConfInstInfo confInstInfo,int orientation) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : setUIOrientationImpl(toBytes(confInstInfo), orientation);
    }

    /**
     * Starts sharing the device named by deviceId on rendererId. stopShareDevice ends it using
     * rendererId alone.
     */
    @Override
    public boolean startShareDevice(ConfInstInfo confInstInfo,long rendererId,String deviceId) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : startShareDeviceImpl(toBytes(confInstInfo), rendererId, deviceId);
    }

    @Override
    public boolean startRendererWithDevice(ConfInstInfo confInstInfo,int rotation,long rendererId,String deviceId) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : rotateDeviceImpl(toBytes(confInstInfo), rotation, rendererId, deviceId);
    }

    /**
     * rendererId and mirrorType go to setMirrorEffectImpl in that order, and mirrorType is a raw
     * int.
     */
    @Override
    public boolean setRenderMirror(ConfInstInfo confInstInfo,long rendererId,int mirrorType) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : setMirrorEffectImpl(toBytes(confInstInfo), rendererId, mirrorType);
    }

    /**
     * Both ids go to native code in order. Passing the same id twice is still forwarded rather
     * than answered in Java.
     */
    @Override
    public boolean isSameVideo(ConfInstInfo confInstInfo,long firstUserId,long secondUserId) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isSameVideoImpl(toBytes(confInstInfo), firstUserId, secondUserId);
    }

    /**
     * width, height and mask travel together to native code. The wrapper does not compare
     * mask.length with width and height, so any consistency check happens natively.
     */
    @Override
    public boolean enableEraseBackgroundWithMask(ConfInstInfo confInstInfo,boolean enable,int width,int height,int[] mask) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : enableEraseBackgroundWithMaskImpl(toBytes(confInstInfo), enable, width, height, mask);
    }

    /**
     * manual and userId are forwarded together. isManualMode reads only the flag back.
     */
    @Override
    public boolean setManualMode(ConfInstInfo confInstInfo,boolean manual,long userId) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : setManualModeImpl(toBytes(confInstInfo), manual, userId);
    }

    @Override
    public Object createRenderer(ConfInstInfo confInstInfo,long rendererId) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? Boolean.FALSE : getRenderingRectImpl(toBytes(confInstInfo), rendererId);
    }

    /**
     * frames is a jagged int array, and sizes and count go along with it. No Java check ties count
     * to frames.length or sizes.length, so all three must agree before the call.
     */
    @Override
    public boolean playAnimation(ConfInstInfo confInstInfo,int[][] frames,int[] sizes,int count) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : triggerDynamicEmojiImpl(toBytes(confInstInfo), frames, sizes, count);
    }

    /**
     * Read side of disableAskToUnmuteWhenSpotlighted.
     */
    @Override
    public boolean isAskToUnmuteWhenSpotlightedDisabled(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isAskToUnmuteWhenSpotlightedDisabledImpl(toBytes(confInstInfo));
    }

    /**
     * The native method returns a boolean, but this void wrapper drops it, so the caller cannot
     * learn whether the name tags were applied. The ArrayList is passed where the native parameter
     * is typed List.
     */
    @Override
    public void updateNameTags(ConfInstInfo confInstInfo,long rendererId,long userId,ArrayList<NameTagBitMapInfo> nameTagBitMapInfos,boolean visible) {
        if(MeetingSDKMgr.INSTANCE.isInitialized()){
            updateDrawSmartNameTagInfoImpl(toBytes(confInstInfo), rendererId, userId, nameTagBitMapInfos, visible);
        }
    }


    /**
     * The only method here that takes a raw confInstHandle instead of ConfInstInfo. No toBytes
     * encoding happens, and setUserOrderListImpl receives the handle value directly.
     */
    @Override
    public boolean setUserOrderList(long confInstHandle, List<Long> nodeIds) {
        // The guard runs before nodeIds is touched, so when uninitialized even a null list returns
        // false without throwing.
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        // Copies into a primitive array because the native signature takes long[], and keeps list
        // order. For nodeIds [7, 3, 12], ids becomes {7, 3, 12}. An empty list gives a zero-length
        // array that is still sent to native code.
        long[] ids = new long[nodeIds.size()];
        for (int i = 0; i < ids.length; i++) {
            // Auto-unboxing throws NullPointerException on a null element. That aborts the method
            // before setUserOrderListImpl is called, so native code never receives a partly filled
            // array.
            ids[i] = nodeIds.get(i);
        }
        return setUserOrderListImpl(confInstHandle, ids);
    }

    /**
     * Gallery-order query that uses encoded conference info, unlike setUserOrderList, which uses a
     * handle.
     */
    @Override
    public boolean isReorderDisabled(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isReorderDisabledImpl(toBytes(confInstInfo));
    }

    /**
     * Reports whether native state holds a custom order. false is also the uninitialized fallback.
     */
    @Override
    public boolean hasCustomOrder(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : hasCustomOrderImpl(toBytes(confInstInfo));
    }

    /**
     * Separate from getNumberOfCameras: this calls getCameraCountImpl and returns 0 when
     * uninitialized.
     */
    @Override
    public int getCameraCount(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? 0 : getCameraCountImpl(toBytes(confInstInfo));
    }

    /**
     * userid is forwarded unchanged. false covers "no video" as well as "SDK not initialized".
     */
    @Override
    public boolean hasVideo(ConfInstInfo confInstInfo,long userid) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : hasVideoImpl(toBytes(confInstInfo), userid);
    }

    /**
     * isVideoStarted, isVideoRunning, isVideoReady and isVideoOpen each call their own native
     * method. This wrapper combines none of them.
     */
    @Override
    public boolean isVideoStarted(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isVideoStartedImpl(toBytes(confInstInfo));
    }

    /**
     * Reads mute state through isCameraMutedImpl. setVideoMuted writes through a different native
     * method, setVideoMutedImpl.
     */
    @Override
    public boolean isCameraMuted(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isCameraMutedImpl(toBytes(confInstInfo));
    }

    @Override
    public boolean isVideoRunning(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isVideoRunningImpl(toBytes(confInstInfo));
    }

    /**
     * Mirror state from isMirroredImpl, with no renderer argument. setRenderMirror and
     * refreshMirrorEffectForRender are the per-renderer calls.
     */
    @Override
    public boolean isMirrored(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isMirroredImpl(toBytes(confInstInfo));
    }

    /**
     * 0L stands both for the uninitialized SDK and for whatever native code returns when it has no
     * id to give.
     */
    @Override
    public long getSpotlightUserId(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? 0L : getSpotlightUserIdImpl(toBytes(confInstInfo));
    }

    @Override
    public boolean isRecording(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isRecordingImpl(toBytes(confInstInfo));
    }

    /**
     * The parameter named in is forwarded unchanged. The call is skipped silently when
     * uninitialized.
     */
    @Override
    public void setVideoMuted(ConfInstInfo confInstInfo,boolean in) {
        if(MeetingSDKMgr.INSTANCE.isInitialized()){
            setVideoMutedImpl(toBytes(confInstInfo), in);
        }
    }

    /**
     * cameraId goes to native code as given, with no null or empty check.
     */
    @Override
    public void setCameraEnabled(ConfInstInfo confInstInfo,boolean enable,String cameraId) {
        if(MeetingSDKMgr.INSTANCE.isInitialized()){
            setCameraEnabledImpl(toBytes(confInstInfo), enable, cameraId);
        }
    }

    /**
     * Returns the native boolean. canStartVideo is the separate query to make beforehand if the
     * caller wants one.
     */
    @Override
    public boolean startVideo(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : startVideoImpl(toBytes(confInstInfo));
    }

    /**
     * orientation is a raw int, as in setUIOrientation, and is forwarded without normalization.
     */
    @Override
    public boolean rotateVideo(ConfInstInfo confInstInfo,int orientation) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : rotateVideoImpl(toBytes(confInstInfo), orientation);
    }

    /**
     * The two ids go to native code in the order given, and equal ids are not filtered out.
     */
    @Override
    public boolean swapVideoUsers(ConfInstInfo confInstInfo,long userId1,long userId2) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : swapVideoUsersImpl(toBytes(confInstInfo), userId1, userId2);
    }

    /**
     * rendererInfo is a long and height an int; both reach native code unchanged.
     */
    @Override
    public boolean renderUserVideo(ConfInstInfo confInstInfo,long rendererInfo,long userId,int height) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : renderUserVideoImpl(toBytes(confInstInfo), rendererInfo, userId, height);
    }

    /**
     * Same arguments as renderUserVideo plus isFloating, and it calls a separate native method.
     */
    @Override
    public boolean renderUserVideoFloating(ConfInstInfo confInstInfo,long rendererInfo,long userId,int height,boolean isFloating) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : renderUserVideoFloatingImpl(toBytes(confInstInfo), rendererInfo, userId, height, isFloating);
    }

    /**
     * clearRender is forwarded as given. The caller chooses whether native code should also clear
     * the renderer.
     */
    @Override
    public boolean detachRenderer(ConfInstInfo confInstInfo,long rendererInfo,boolean clearRender) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : detachRendererImpl(toBytes(confInstInfo), rendererInfo, clearRender);
    }

    /**
     * components is a caller-built byte array passed through unread.
     */
    @Override
    public boolean setRenderComponents(ConfInstInfo confInstInfo,long rendererInfo,byte[] components) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : setRenderComponentsImpl(toBytes(confInstInfo), rendererInfo, components);
    }

    /**
     * on and selectedUserId go together. isUserSelected and isSelectedUser are the matching read
     * calls.
     */
    @Override
    public boolean setSelectedUser(ConfInstInfo confInstInfo,boolean on,long selectedUserId) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : setSelectedUserImpl(toBytes(confInstInfo), on, selectedUserId);
    }

    @Override
    public boolean isVideoReady(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isVideoReadyImpl(toBytes(confInstInfo));
    }

    /**
     * type is a raw int. Unknown values are still forwarded and answered by native code.
     */
    @Override
    public boolean isTypeSupported(ConfInstInfo confInstInfo,int type) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isTypeSupportedImpl(toBytes(confInstInfo), type);
    }

    @Override
    public boolean isUserVideoActive(ConfInstInfo confInstInfo,long userId) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isUserVideoActiveImpl(toBytes(confInstInfo), userId);
    }

    /**
     * renderHandler and cameraId are forwarded unchanged. cameraId is not checked for null.
     */
    @Override
    public boolean attachCameraToRenderer(ConfInstInfo confInstInfo,long renderHandler,String cameraId) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : attachCameraToRendererImpl(toBytes(confInstInfo), renderHandler, cameraId);
    }

    /**
     * Same argument shape as setSelectedUser but a different native method, setPinnedUserImpl.
     */
    @Override
    public boolean setPinnedUser(ConfInstInfo confInstInfo,boolean on,long selectedUserId) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : setPinnedUserImpl(toBytes(confInstInfo), on, selectedUserId);
    }

    /**
     * index is not range-checked in Java. 0L comes back when uninitialized, the same as a native
     * 0.
     */
    @Override
    public long getUserIdAtIndex(ConfInstInfo confInstInfo,int index) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? 0L : getUserIdAtIndexImpl(toBytes(confInstInfo), index);
    }

    /**
     * agree is forwarded, with no Java-side record of the answer.
     */
    @Override
    public void acceptVideoRequest(ConfInstInfo confInstInfo,boolean agree) {
        if(MeetingSDKMgr.INSTANCE.isInitialized()){
            acceptVideoRequestImpl(toBytes(confInstInfo), agree);
        }
    }

    @Override
    public boolean canStartVideo(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : canStartVideoImpl(toBytes(confInstInfo));
    }

    /**
     * Per-user check. getSpotlightUserId is the call that returns an id instead.
     */
    @Override
    public boolean isUserSpotlighted(ConfInstInfo confInstInfo,long userId) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isUserSpotlightedImpl(toBytes(confInstInfo), userId);
    }

    /**
     * Writes the flag that isActive reads back through isActiveImpl.
     */
    @Override
    public void setActive(ConfInstInfo confInstInfo,boolean isActive) {
        if(MeetingSDKMgr.INSTANCE.isInitialized()){
            setActiveImpl(toBytes(confInstInfo), isActive);
        }
    }

    @Override
    public boolean isActive(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isActiveImpl(toBytes(confInstInfo));
    }

    @Override
    public boolean isRenderAttached(ConfInstInfo confInstInfo,long renderInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isRenderAttachedImpl(toBytes(confInstInfo), renderInfo);
    }

    /**
     * Raw native state code. 0 is also the uninitialized fallback.
     */
    @Override
    public int getCameraState(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? 0 : getCameraStateImpl(toBytes(confInstInfo));
    }

    @Override
    public boolean isUserSharing(ConfInstInfo confInstInfo,long userId) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isUserSharingImpl(toBytes(confInstInfo), userId);
    }

    /**
     * Returns the native boolean, unlike the void setDisplayEnabled.
     */
    @Override
    public boolean setVideoEnabled(ConfInstInfo confInstInfo,boolean enable) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : setVideoEnabledImpl(toBytes(confInstInfo), enable);
    }

    /**
     * Takes a userId and returns a long id from native code. 0L is returned when uninitialized.
     */
    @Override
    public long getRendererUserId(ConfInstInfo confInstInfo,long userId) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? 0L : getRendererUserIdImpl(toBytes(confInstInfo), userId);
    }

    /**
     * Write side of isPersistent. The call is dropped when uninitialized.
     */
    @Override
    public void setPersistent(ConfInstInfo confInstInfo,boolean persist) {
        if(MeetingSDKMgr.INSTANCE.isInitialized()){
            setPersistentImpl(toBytes(confInstInfo), persist);
        }
    }

    @Override
    public boolean isPersistent(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isPersistentImpl(toBytes(confInstInfo));
    }

    @Override
    public void setDisplayEnabled(ConfInstInfo confInstInfo,boolean enable) {
        if(MeetingSDKMgr.INSTANCE.isInitialized()){
            setDisplayEnabledImpl(toBytes(confInstInfo), enable);
        }
    }

    /**
     * Writes what native code uses for isConfirmed, via setNeverConfirmImpl.
     */
    @Override
    public void setNeverConfirm(ConfInstInfo confInstInfo,boolean neverConfirm) {
        if(MeetingSDKMgr.INSTANCE.isInitialized()){
            setNeverConfirmImpl(toBytes(confInstInfo), neverConfirm);
        }
    }

    @Override
    public boolean isConfirmed(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isConfirmedImpl(toBytes(confInstInfo));
    }

    /**
     * Falls back to a zero-length array, not null, so length can be read safely when
     * uninitialized. Any other shape comes from getRendererSizeImpl.
     */
    @Override
    public int[] getRendererSize(ConfInstInfo confInstInfo,long rendererInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? new int[0] : getRendererSizeImpl(toBytes(confInstInfo), rendererInfo);
    }

    /**
     * The parameter named persist is forwarded to setSaveStateImpl. hasSavedState reads through
     * its own native method.
     */
    @Override
    public void setSaveState(ConfInstInfo confInstInfo,boolean persist) {
        if(MeetingSDKMgr.INSTANCE.isInitialized()){
            setSaveStateImpl(toBytes(confInstInfo), persist);
        }
    }

    @Override
    public boolean hasSavedState(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : hasSavedStateImpl(toBytes(confInstInfo));
    }

    /**
     * userid is forwarded unchanged, and false also covers the uninitialized case.
     */
    @Override
    public boolean isUserMuted(ConfInstInfo confInstInfo,long userid) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isUserMutedImpl(toBytes(confInstInfo), userid);
    }

    /**
     * The parameter named persist is passed to setLockedImpl. isLocked reads the state back.
     */
    @Override
    public void setLocked(ConfInstInfo confInstInfo,boolean persist) {
        if(MeetingSDKMgr.INSTANCE.isInitialized()){
            setLockedImpl(toBytes(confInstInfo), persist);
        }
    }

    @Override
    public boolean isLocked(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isLockedImpl(toBytes(confInstInfo));
    }

    @Override
    public boolean isVideoAvailable(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isVideoAvailableImpl(toBytes(confInstInfo));
    }

    /**
     * renderInfo is forwarded unchanged to isRenderAvailableImpl.
     */
    @Override
    public boolean isRenderAvailable(ConfInstInfo confInstInfo,long renderInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isRenderAvailableImpl(toBytes(confInstInfo), renderInfo);
    }

    /**
     * Returns the native boolean, unlike setDisabled, which is void.
     */
    @Override
    public boolean setEnabledState(ConfInstInfo confInstInfo,boolean enabled) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : setEnabledStateImpl(toBytes(confInstInfo), enabled);
    }

    /**
     * Void write whose state isStopped reads back.
     */
    @Override
    public void setStopped(ConfInstInfo confInstInfo,boolean stop) {
        if(MeetingSDKMgr.INSTANCE.isInitialized()){
            setStoppedImpl(toBytes(confInstInfo), stop);
        }
    }

    @Override
    public boolean isStopped(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isStoppedImpl(toBytes(confInstInfo));
    }

    @Override
    public boolean isRendererStopped(ConfInstInfo confInstInfo,long rendererInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isRendererStoppedImpl(toBytes(confInstInfo), rendererInfo);
    }

    /**
     * Write side of isDisabled. It is skipped when uninitialized.
     */
    @Override
    public void setDisabled(ConfInstInfo confInstInfo,boolean disable) {
        if(MeetingSDKMgr.INSTANCE.isInitialized()){
            setDisabledImpl(toBytes(confInstInfo), disable);
        }
    }

    @Override
    public boolean isDisabled(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isDisabledImpl(toBytes(confInstInfo));
    }

    /**
     * Write side of isShown through setShownImpl.
     */
    @Override
    public void setShown(ConfInstInfo confInstInfo,boolean show) {
        if(MeetingSDKMgr.INSTANCE.isInitialized()){
            setShownImpl(toBytes(confInstInfo), show);
        }
    }

    @Override
    public boolean isShown(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isShownImpl(toBytes(confInstInfo));
    }

    /**
     * Write side of isOn. The per-user variant isUserOn has no matching setter here.
     */
    @Override
    public void setOn(ConfInstInfo confInstInfo,boolean on) {
        if(MeetingSDKMgr.INSTANCE.isInitialized()){
            setOnImpl(toBytes(confInstInfo), on);
        }
    }

    @Override
    public boolean isOn(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isOnImpl(toBytes(confInstInfo));
    }

    @Override
    public boolean isUserOn(ConfInstInfo confInstInfo,long userId) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isUserOnImpl(toBytes(confInstInfo), userId);
    }

    /**
     * checkFreeway is an unnamed boolean option handled by native code. 0L is returned when
     * uninitialized.
     */
    @Override
    public long getFreewayUserId(ConfInstInfo confInstInfo,boolean checkFreeway) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? 0L : getFreewayUserIdImpl(toBytes(confInstInfo), checkFreeway);
    }

    @Override
    public boolean isFreewayEnabled(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isFreewayEnabledImpl(toBytes(confInstInfo));
    }

    @Override
    public boolean isRendererFreeway(ConfInstInfo confInstInfo,long rendererInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isRendererFreewayImpl(toBytes(confInstInfo), rendererInfo);
    }

    /**
     * Raw native int level. 0 is also the uninitialized fallback.
     */
    @Override
    public int getQualityLevel(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? 0 : getQualityLevelImpl(toBytes(confInstInfo));
    }

    /**
     * Void toggle. getQualityLevel and hasUserQuality are the read calls.
     */
    @Override
    public void setQualityEnabled(ConfInstInfo confInstInfo,boolean enable) {
        if(MeetingSDKMgr.INSTANCE.isInitialized()){
            setQualityEnabledImpl(toBytes(confInstInfo), enable);
        }
    }

    @Override
    public boolean hasUserQuality(ConfInstInfo confInstInfo,long userid) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : hasUserQualityImpl(toBytes(confInstInfo), userid);
    }

    /**
     * Returns a renderer value as a long. 0L when uninitialized.
     */
    @Override
    public long getActiveRenderer(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? 0L : getActiveRendererImpl(toBytes(confInstInfo));
    }

    @Override
    public boolean isRendererActive(ConfInstInfo confInstInfo,long rendererInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isRendererActiveImpl(toBytes(confInstInfo), rendererInfo);
    }

    /**
     * An empty string means uninitialized. getCameraName is a separate call that goes through
     * getDefaultDeviceImpl.
     */
    @Override
    public String getCameraId(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? "" : getCameraIdImpl(toBytes(confInstInfo));
    }

    @Override
    public boolean isRendererSet(ConfInstInfo confInstInfo,long renderInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isRendererSetImpl(toBytes(confInstInfo), renderInfo);
    }

    @Override
    public boolean isStatusOk(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isStatusOkImpl(toBytes(confInstInfo));
    }

    @Override
    public boolean isVideoOpen(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isVideoOpenImpl(toBytes(confInstInfo));
    }

    @Override
    public boolean isUserSelected(ConfInstInfo confInstInfo,long selectedUserId) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isUserSelectedImpl(toBytes(confInstInfo), selectedUserId);
    }

    @Override
    public boolean isWaiting(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isWaitingImpl(toBytes(confInstInfo));
    }

    /**
     * Per-user version of isWaiting; userid is forwarded as given.
     */
    @Override
    public boolean isUserWaiting(ConfInstInfo confInstInfo,long userid) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isUserWaitingImpl(toBytes(confInstInfo), userid);
    }

    /**
     * userid is forwarded unchanged. false covers both "no device" and "uninitialized".
     */
    @Override
    public boolean hasUserMediaDevice(ConfInstInfo confInstInfo,long userid) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : hasUserMediaDeviceImpl(toBytes(confInstInfo), userid);
    }

    @Override
    public boolean isMuted(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isMutedImpl(toBytes(confInstInfo));
    }

    @Override
    public boolean isBlocked(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isBlockedImpl(toBytes(confInstInfo));
    }

    /**
     * renderHandler is passed to isRendererBlockedImpl unchanged.
     */
    @Override
    public boolean isRendererBlocked(ConfInstInfo confInstInfo,long renderHandler) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isRendererBlockedImpl(toBytes(confInstInfo), renderHandler);
    }

    /**
     * JNI links each private native method in this class by its exact name and parameter types.
     * Renaming an Impl method or changing its signature therefore breaks the link to native code.
     * Each one except setUserOrderListImpl takes the encoded ConfInstInfo bytes as its first
     * argument.
     */
    private native boolean addToCameraControlGroupImpl(byte[] confInstance,long userId);

    private native boolean applyCustom3DAvatarComponentWithoutStorageImpl(byte[] confInstance,long rendererId,byte[] desc);

    private native boolean canSendLipSyncImpl(byte[] confInstance);

    private native boolean canSupport3DAvatarEffectImpl(byte[] confInstance);

    private native boolean canUserBeAddedToCameraControlGroupImpl(byte[] confInstance,long userId);

    private native void disableAskToUnmuteWhenSpotlightedImpl(byte[] confInstance,boolean disable);

    private native boolean enable180pImpl(byte[] confInstance,boolean enable);

    private native void enableAttentionLightImpl(byte[] confInstance,boolean enable);

    private native boolean enableEraseBackgroundWithMaskImpl(byte[] confInstance,boolean enable,int width,int height,int[] mask);

    private native void enableFaceAttributeMonitorImpl(byte[] confInstance,boolean set,String namePrefix);

    private native boolean enableSmartEraseBackgroundImpl(byte[] confInstance,boolean enable);

    private native void enableVideoAlphaMaskImpl(byte[] confInstance,boolean enable);

    private native boolean get3DAvatarShownPolicyImpl(byte[] confInstance);

    private native long getActiveDeckUserIDImpl(byte[] confInstance,boolean flag);

    private native long getActiveUserIDImpl(byte[] confInstance);

    private native String getBacksplashPathImpl(byte[] confInstance);

    /**
     * Returns serialized bytes that getMediaDeviceList parses as ZmMediaDeviceListProto, not a
     * ready-made object.
     */
    private native byte[] getCamListImpl(byte[] confInstance);

    private native long getControllableCameraByIndexImpl(byte[] confInstance,int index);

    private native int getControllableCameraCountImpl(byte[] confInstance);

    private native String getDefaultDeviceImpl(byte[] confInstance);

    private native int getMeetingScoreImpl(byte[] confInstance);

    private native int getNumberOfCamerasImpl(byte[] confInstance);

    private native Object getRenderingRectImpl(byte[] confInstance,long rendererId);

    private native long getSelectedUserImpl(byte[] confInstance);

    private native long getVideoBgImageMgrHandleImpl(byte[] confInstance);

    private native int getVideoTypeByIDImpl(byte[] confInstance,long userId);

    /**
     * receiver is filled from the userId argument of handleFECCCmd.
     */
    private native boolean handleFECCCmdImpl(byte[] confInstance,int cmdType,long receiver,int subCmdType,boolean onOff);

    private native boolean has3DAvatarImpl(byte[] confInstance);

    private native boolean hasLastUsed3DAvatarImpl(byte[] confInstance);

    private native boolean hideNoVideoUserInWallViewImpl(byte[] confInstance);

    private native boolean iCanControlltheCamImpl(byte[] confInstance,long userId);

    private native boolean is3DAvatarEffectOpenedImpl(byte[] confInstance);

    private native boolean is3DAvatarSettingPersistImpl(byte[] confInstance);

    private native boolean isAskToUnmuteWhenSpotlightedDisabledImpl(byte[] confInstance);

    private native boolean isAttentionLightEnabledImpl(byte[] confInstance);

    private native boolean isCamInControlImpl(byte[] confInstance,long userId);

    private native boolean isCameraControlGroupAvailableImpl(byte[] confInstance);

    private native boolean isDeviceSupportHDVideoImpl(byte[] confInstance);

    private native boolean isDrawSmartNameTagStartedImpl(byte[] confInstance,long rendererId);

    private native boolean isEraseBackgroundOpenedImpl(byte[] confInstance);

    private native boolean isFacialBiometricEffectTypeImpl(byte[] confInstance,int effectType);

    private native boolean isInVideoFocusModeImpl(byte[] confInstance);

    private native boolean isLeadShipModeImpl(byte[] confInstance);

    private native boolean isLeaderofLeadModeImpl(byte[] confInstance,long userId);

    private native boolean isLipsyncOpenedImpl(byte[] confInstance);

    private native boolean isLipsyncVirtualBackgroundOpenedImpl(byte[] confInstance);

    private native boolean isManualModeImpl(byte[] confInstance);

    private native boolean isRenderSubscribingUserImpl(byte[] confInstance,long rendererId);

    private native boolean isSameVideoImpl(byte[] confInstance,long firstUserId,long secondUserId);

    private native boolean isSelectedUserImpl(byte[] confInstance,long userId);

    private native boolean isSendingVideoImpl(byte[] confInstance);

    private native boolean isStopIncomingVideoImpl(byte[] confInstance);

    private native boolean isStudioEffectSettingPersistImpl(byte[] confInstance);

    private native boolean isUserCameraDirectlyControllableImpl(byte[] confInstance,long userId);

    private native boolean isUserInCameraControlGroupImpl(byte[] confInstance,long userId);

    private native boolean isVideoFilterSettingPersistImpl(byte[] confInstance);

    private native boolean isVideoStoppedByDisclaimerImpl(byte[] confInstance);

    private native boolean needPromptBiometricDisclaimerImpl(byte[] confInstance);

    private native boolean needTurnOnVideoWhenCanResendImpl(byte[] confInstance);

    private native boolean neverConfirmVideoPrivacyWhenJoinMeetingImpl(byte[] confInstance);

    private native boolean querySubStatusImpl(byte[] confInstance,long rendererId);

    private native boolean removeFromCameraControlGroupImpl(byte[] confInstance,long userId);

    /**
     * rotation is the second argument here, ahead of rendererId, matching the order used by
     * startRendererWithDevice.
     */
    private native boolean rotateDeviceImpl(byte[] confInstance,int rotation,long rendererId,String deviceId);

    private native void set3DAvatarSettingPersistImpl(byte[] confInstance,boolean persist);

    private native void set3DAvatarShownPolicyImpl(byte[] confInstance,boolean shown);

    private native void setBiometricDisclaimerImpl(byte[] confInstance,boolean agree);

    private native boolean setCustom3DAvatarActiveLabelImpl(byte[] confInstance,long rendererId,int label);

    private native void setDefaultDeviceImpl(byte[] confInstance,String deviceId,boolean isSetDefault);

    private native void setHideNoVideoUserInWallViewImpl(byte[] confInstance,boolean hide);

    private native void setIAmInImmersiveSceneImpl(byte[] confInstance,boolean enable);

    private native boolean setLeadShipModeImpl(byte[] confInstance,boolean enable,long userId);

    private native boolean setManualModeImpl(byte[] confInstance,boolean manual,long userId);

    private native boolean setMirrorEffectImpl(byte[] confInstance,long rendererId,int mirrorType);

    private native void setMobileAppActiveStatusImpl(byte[] confInstance,boolean active);

    private native void setNeverConfirmVideoPrivacyWhenJoinMeetingImpl(byte[] confInstance,boolean neverConfirm);

    private native void setStudioEffectSettingPersistImpl(byte[] confInstance,boolean persist);

    private native boolean setUIOrientationImpl(byte[] confInstance,int orientation);

    private native void setVideoFilterSettingPersistImpl(byte[] confInstance,boolean persist);

    private native boolean showActiveVideoImpl(byte[] confInstance,long rendererId,long userId,int aspectMode);

    private native boolean showAttendeeVideoImpl(byte[] confInstance,long rendererId,long userId,int aspectMode,boolean flag);

    private native boolean showVideoOnRenderImpl(byte[] confInstance,long rendererId,long userId,int aspectMode);

    private native boolean startDrawSmartNameTagImpl(byte[] confInstance,long rendererId);

    private native boolean startMyVideoImpl(byte[] confInstance,long rendererId);

    private native boolean startPreviewCustomDeviceImpl(byte[] confInstance,long rendererId,String deviceId);

    private native boolean startPreviewLipsyncImpl(byte[] confInstance,long rendererId);

    private native boolean startPreviewOriginalVideoImpl(byte[] confInstance,long rendererId,String deviceId);

    private native boolean startPreviewStaticCustom3DAvatarImpl(byte[] confInstance,long rendererId);

    private native boolean startShareDeviceImpl(byte[] confInstance,long rendererId,String deviceId);

    private native boolean stopDrawSmartNameTagImpl(byte[] confInstance,long rendererId);

    private native void stopIncomingVideoImpl(byte[] confInstance,boolean stop);

    private native boolean stopMyVideoImpl(byte[] confInstance,long rendererId);

    private native boolean stopPreviewDeviceImpl(byte[] confInstance,long rendererId);

    private native boolean stopPreviewLipsyncImpl(byte[] confInstance,long rendererId);

    private native boolean stopPreviewOriginalVideoImpl(byte[] confInstance,long rendererId);

    private native boolean stopPreviewStaticCustom3DAvatarImpl(byte[] confInstance,long rendererId);

    private native boolean stopShareDeviceImpl(byte[] confInstance,long rendererId);

    private native boolean stopShowVideoImpl(byte[] confInstance,long rendererId,boolean unSubscribe);

    private native boolean stopVideoOnRenderImpl(byte[] confInstance,long rendererId,boolean unSubscribe);

    /**
     * The int array is returned directly by takePictureForOriginalVideo. Its layout is defined by
     * native code.
     */
    private native int[] takePictureForOriginalVideoImpl(byte[] confInstance,long rendererId);

    private native boolean triggerDynamicEmojiImpl(byte[] confInstance,int[][] frames,int[] sizes,int count);

    private native void turnKubiDeviceOnOFFImpl(byte[] confInstance,boolean on);

    /**
     * Declared to return a boolean that updateNameTags does not pass on.
     */
    private native boolean updateDrawSmartNameTagInfoImpl(byte[] confInstance,long rendererId,long userId,List<NameTagBitMapInfo> nameTagBitMapInfos,
            boolean visible);

    private native long whoControlTheCamImpl(byte[] confInstance,long userId);

    /**
     * Read side of setKeepAvatarInAllInstance. It reads false while uninitialized.
     */
    @Override
    public boolean isKeepAvatarInAllInstance(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isKeepAvatarInAllInstanceImpl(toBytes(confInstInfo));
    }

    /**
     * Read side of setKeepSEInAllInstance, through its own native getter.
     */
    @Override
    public boolean isKeepSEInAllInstance(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isKeepSEInAllInstanceImpl(toBytes(confInstInfo));
    }

    /**
     * Read side of setKeepVFInAllInstance, through its own native getter.
     */
    @Override
    public boolean isKeepVFInAllInstance(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isKeepVFInAllInstanceImpl(toBytes(confInstInfo));
    }

    /**
     * keep is forwarded only after initialization, and nothing is stored in Java.
     */
    @Override
    public void setKeepAvatarInAllInstance(ConfInstInfo confInstInfo, boolean keep) {
        if (MeetingSDKMgr.INSTANCE.isInitialized()) {
            setKeepAvatarInAllInstanceImpl(toBytes(confInstInfo), keep);
        }
    }

    @Override
    public void setKeepSEInAllInstance(ConfInstInfo confInstInfo, boolean keep) {
        if (MeetingSDKMgr.INSTANCE.isInitialized()) {
            setKeepSEInAllInstanceImpl(toBytes(confInstInfo), keep);
        }
    }

    @Override
    public void setKeepVFInAllInstance(ConfInstInfo confInstInfo, boolean keep) {
        if (MeetingSDKMgr.INSTANCE.isInitialized()) {
            setKeepVFInAllInstanceImpl(toBytes(confInstInfo), keep);
        }
    }



    /**
     * The three Keep getters take the encoded bytes under the parameter name confInfo. Their
     * setters follow the same pattern.
     */
    private native boolean isKeepAvatarInAllInstanceImpl(byte[] confInfo);

    private native boolean isKeepSEInAllInstanceImpl(byte[] confInfo);

    private native boolean isKeepVFInAllInstanceImpl(byte[] confInfo);



    private native void setKeepAvatarInAllInstanceImpl(byte[] confInfo, boolean keep);

    private native void setKeepSEInAllInstanceImpl(byte[] confInfo, boolean keep);

    private native void setKeepVFInAllInstanceImpl(byte[] confInfo, boolean keep);

    /**
     * Returns null when uninitialized, like takePictureForOriginalVideo, so callers need a null
     * check.
     */
    @Override
    public int[] capturePictureInPreview(ConfInstInfo confInstInfo, long renderInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? null : capturePictureInPreviewImpl(toBytes(confInstInfo), renderInfo);
    }

    /**
     * mirrorEffect is a raw int passed with renderInfo. The call is void, so success is not
     * reported.
     */
    @Override
    public void refreshMirrorEffectForRender(ConfInstInfo confInstInfo, long renderInfo, int mirrorEffect) {
        if (MeetingSDKMgr.INSTANCE.isInitialized()) {
            refreshMirrorEffectForRenderImpl(toBytes(confInstInfo), renderInfo, mirrorEffect);
        }
    }

    private native int[] capturePictureInPreviewImpl(byte[] confInfo, long renderInfo);

    private native void refreshMirrorEffectForRenderImpl(byte[] confInfo, long renderInfo, int mirrorEffect);

    /**
     * No parameter picks a feature, so the answer depends only on the encoded conference info.
     */
    @Override
    public boolean isFeatureEnabled(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isFeatureEnabledImpl(toBytes(confInstInfo));
    }

    private native boolean isFeatureEnabledImpl(byte[] confInfo);

    /**
     * Returns the native int status for userId. 0 is also the uninitialized fallback.
     */
    @Override
    public int getNameTagStatus(ConfInstInfo confInstInfo, long userId) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? 0 : getNameTagStatusImpl(toBytes(confInstInfo), userId);
    }

    private native int getNameTagStatusImpl(byte[] confInstance, long userId);

    /**
     * show is forwarded only when initialized. No getter for it is offered in this class.
     */
    @Override
    public void setShowVideoBackground(ConfInstInfo confInstInfo, boolean show) {
        if (MeetingSDKMgr.INSTANCE.isInitialized()) {
            setShowVideoBackgroundImpl(toBytes(confInstInfo), show);
        }
    }

    private native void setShowVideoBackgroundImpl(byte[] confInstance, boolean show);

    /**
     * Conference-level check. hasFeccPermission is the per-user check.
     */
    @Override
    public boolean isFeccEnabled(ConfInstInfo confInstInfo) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : isFeccEnabledImpl(toBytes(confInstInfo));
    }

    /**
     * userId is forwarded unchanged. false covers both "no permission" and "uninitialized".
     */
    @Override
    public boolean hasFeccPermission(ConfInstInfo confInstInfo, long userId) {
        return !MeetingSDKMgr.INSTANCE.isInitialized() ? false : hasFeccPermissionImpl(toBytes(confInstInfo), userId);
    }

    private native boolean isFeccEnabledImpl(byte[] confInstance);

    private native boolean hasFeccPermissionImpl(byte[] confInstance, long userId);

    private native int getCameraCountImpl(byte[] confInstance);

    private native boolean hasVideoImpl(byte[] confInstance,long userid);

    private native boolean isVideoStartedImpl(byte[] confInstance);

    private native boolean isCameraMutedImpl(byte[] confInstance);

    private native boolean isVideoRunningImpl(byte[] confInstance);

    private native boolean isMirroredImpl(byte[] confInstance);

    private native long getSpotlightUserIdImpl(byte[] confInstance);

    private native boolean isRecordingImpl(byte[] confInstance);

    private native void setVideoMutedImpl(byte[] confInstance,boolean in);

    private native void setCameraEnabledImpl(byte[] confInstance,boolean enable,String cameraId);

    private native boolean startVideoImpl(byte[] confInstance);

    private native boolean rotateVideoImpl(byte[] confInstance,int orientation);

    private native boolean swapVideoUsersImpl(byte[] confInstance,long userId1,long userId2);

    private native boolean renderUserVideoImpl(byte[] confInstance,long rendererInfo,long userId,int height);

    private native boolean renderUserVideoFloatingImpl(byte[] confInstance,long rendererInfo,long userId,int height,boolean isFloating);

    private native boolean detachRendererImpl(byte[] confInstance,long rendererInfo,boolean clearRender);

    private native boolean setRenderComponentsImpl(byte[] confInstance,long rendererInfo,byte[] components);

    private native boolean setSelectedUserImpl(byte[] confInstance,boolean on,long selectedUserId);

    private native boolean isVideoReadyImpl(byte[] confInstance);

    private native boolean isTypeSupportedImpl(byte[] confInstance,int type);

    private native boolean isUserVideoActiveImpl(byte[] confInstance,long userId);

    private native boolean attachCameraToRendererImpl(byte[] confInstance,long renderHandler,String cameraId);

    private native boolean setPinnedUserImpl(byte[] confInstance,boolean on,long selectedUserId);

    private native long getUserIdAtIndexImpl(byte[] confInstance,int index);

    private native void acceptVideoRequestImpl(byte[] confInstance,boolean agree);

    private native boolean canStartVideoImpl(byte[] confInstance);

    private native boolean isUserSpotlightedImpl(byte[] confInstance,long userId);

    private native void setActiveImpl(byte[] confInstance,boolean isActive);

    private native boolean isActiveImpl(byte[] confInstance);

    private native boolean isRenderAttachedImpl(byte[] confInstance,long renderInfo);

    private native int getCameraStateImpl(byte[] confInstance);

    private native boolean isUserSharingImpl(byte[] confInstance,long userId);

    private native boolean setVideoEnabledImpl(byte[] confInstance,boolean enable);

    private native long getRendererUserIdImpl(byte[] confInstance,long userId);

    private native void setPersistentImpl(byte[] confInstance,boolean persist);

    private native boolean isPersistentImpl(byte[] confInstance);

    private native void setDisplayEnabledImpl(byte[] confInstance,boolean enable);

    private native void setNeverConfirmImpl(byte[] confInstance,boolean neverConfirm);

    private native boolean isConfirmedImpl(byte[] confInstance);

    private native int[] getRendererSizeImpl(byte[] confInstance,long rendererInfo);

    private native void setSaveStateImpl(byte[] confInstance,boolean persist);

    private native boolean hasSavedStateImpl(byte[] confInstance);

    private native boolean isUserMutedImpl(byte[] confInstance,long userid);

    private native void setLockedImpl(byte[] confInstance,boolean persist);

    private native boolean isLockedImpl(byte[] confInstance);

    private native boolean isVideoAvailableImpl(byte[] confInstance);

    private native boolean isRenderAvailableImpl(byte[] confInstance,long renderInfo);

    private native boolean setEnabledStateImpl(byte[] confInstance,boolean enabled);

    private native void setStoppedImpl(byte[] confInstance,boolean stop);

    private native boolean isStoppedImpl(byte[] confInstance);

    private native boolean isRendererStoppedImpl(byte[] confInstance,long rendererInfo);

    private native void setDisabledImpl(byte[] confInstance,boolean disable);

    private native boolean isDisabledImpl(byte[] confInstance);

    private native void setShownImpl(byte[] confInstance,boolean show);

    private native boolean isShownImpl(byte[] confInstance);

    private native void setOnImpl(byte[] confInstance,boolean on);

    private native boolean isOnImpl(byte[] confInstance);

    private native boolean isUserOnImpl(byte[] confInstance,long userId);

    private native long getFreewayUserIdImpl(byte[] confInstance,boolean checkFreeway);

    private native boolean isFreewayEnabledImpl(byte[] confInstance);

    private native boolean isRendererFreewayImpl(byte[] confInstance,long rendererInfo);

    private native int getQualityLevelImpl(byte[] confInstance);

    private native void setQualityEnabledImpl(byte[] confInstance,boolean enable);

    private native boolean hasUserQualityImpl(byte[] confInstance,long userid);

    private native long getActiveRendererImpl(byte[] confInstance);

    private native boolean isRendererActiveImpl(byte[] confInstance,long rendererInfo);

    private native String getCameraIdImpl(byte[] confInstance);

    private native boolean isRendererSetImpl(byte[] confInstance,long renderInfo);

    private native boolean isStatusOkImpl(byte[] confInstance);

    private native boolean isVideoOpenImpl(byte[] confInstance);

    private native boolean isUserSelectedImpl(byte[] confInstance,long selectedUserId);

    private native boolean isWaitingImpl(byte[] confInstance);

    private native boolean isUserWaitingImpl(byte[] confInstance,long userid);

    private native boolean hasUserMediaDeviceImpl(byte[] confInstance,long userid);

    private native boolean isMutedImpl(byte[] confInstance);

    /**
     * Takes the handle as a long and the ids as long[], matching the array that setUserOrderList
     * builds.
     */
    private native boolean setUserOrderListImpl(long confInstHandle, long[] nodeIds);

    private native boolean isReorderDisabledImpl(byte[] confInstance);

    private native boolean hasCustomOrderImpl(byte[] confInstance);

    private native boolean isBlockedImpl(byte[] confInstance);

    private native boolean isRendererBlockedImpl(byte[] confInstance,long renderHandler);
}

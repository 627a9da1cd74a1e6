/*
 * Fans conference, user and UI events out to every MainVideoUnit inside a scrolling render view.
 * startListener registers four groups of LiveData observers through mAddOrRemoveConfLiveDataImpl,
 * keyed by numeric command id, by ZmConfLiveDataType or by ZmConfUICmdType, and it also adds a
 * video listener on SDKDimensionMgr. stopListener removes that listener after the base class runs
 * its own stop step. Each observer null-checks its payload, then calls a private handler. The
 * handler wraps the per-unit call in a UnitAction and passes it to runOnEachUnit, which looks up
 * the render view again on every event.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.renderview;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.broadcast.model.pt.PtCommonEvent;
import com.belrozo.videobox.confapp.meeting.scene.ZmBaseRenderScrollItemView;
import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.model.data.GalleryPlusChangeInfo;
import com.belrozo.videobox.conference.model.data.UserInstTypeInfos;
import com.belrozo.videobox.conference.model.data.ZmRenderChangeEvent;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.BaseRenderViewHandler;
import com.belrozo.videobox.conference.viewmodel.model.proxy.ui.SubscriptionUI;
import com.belrozo.videobox.sdk.IncomingVideoEvents;
import com.belrozo.videobox.sdk.SDKDimensionMgr;
import com.belrozo.videobox.utils.meeting.AttendeeVideoUtil;
import com.belrozo.videobox.video.units.MainVideoUnit;

import java.util.ArrayList;
import java.util.HashMap;

import us.zoom.common.meeting.render.units.StreamRenderUnit;
import us.zoom.common.meeting.render.utils.VideoRenderUnitHelper;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ThrowUtils;

/**
 * T fixes the render view type that getRenderView returns, so runOnEachUnit can read its unit list
 * without a cast.
 */
public class ScrollRenderViewProxy<T extends ZmBaseRenderScrollItemView> extends BaseRenderViewHandler<T>
        implements SubscriptionUI {

    /**
     * The callback that runOnEachUnit calls once for each MainVideoUnit it finds. Each handler
     * builds an anonymous instance that captures its own arguments, such as transparency or
     * cmd/value, and uses them inside apply.
     */
    private interface UnitAction {
        void apply(@NonNull MainVideoUnit renderUnit);
    }

    /**
     * Kept in a field so stopListener can pass the same instance to removeVideoListener that
     * startListener added. The isStopped flag is ignored; any stop or resume of incoming video
     * reruns the whitelist refresh on every unit.
     */
    @NonNull
    private IncomingVideoEvents.VideoListener stopVideoListener = new IncomingVideoEvents.VideoListener() {
        @Override
        public void onStopIncomingVideo(boolean isStopped) {
            onVideoFocusModeWhitelistChanged();
        }
    };

    public ScrollRenderViewProxy(@NonNull String className) {
        super(className);
    }

    /**
     * Finds the render view on each call, so events that arrive with no view attached go to
     * ThrowUtils.throwNullPointer and are not applied. An empty unit list is logged and skipped.
     * Null entries and units that are not MainVideoUnit are passed over. For units [MainVideoUnit
     * A, null, other unit B], apply runs only on A.
     */
    private void runOnEachUnit(@NonNull UnitAction unitAction) {
        ZmBaseRenderScrollItemView renderView = getRenderView();
        if (renderView == null) {
            ThrowUtils.throwNullPointer("runOnEachUnit");
            return;
        }
        ArrayList<StreamRenderUnit> units = renderView.getUnits();
        if (units.isEmpty()) {
            Logger2.log(getTAG(), "runOnEachUnit units size=%d", units.size());
            return;
        }
        for (StreamRenderUnit unit : units) {
            if (unit != null) {
                if (unit instanceof MainVideoUnit) {
                    unitAction.apply((MainVideoUnit) unit);
                }
            }
        }
    }

    /**
     * Registers the conference-command observers, keyed by the numeric ids shown. Each observer
     * only checks that its Boolean is non-null and does not read its value. Keys 153 and 233 both
     * end in the avatar-permission refresh.
     */
    private void initConfCmdLiveData(@Nullable FragmentActivity activity, @NonNull LifecycleOwner lifecycleOwner) {
        SparseArray<Observer> sparseArray = new SparseArray<>();

        // A null payload is handed to ThrowUtils.throwNullPointer with a label. The return stops
        // the fan-out if that call does not throw.
        sparseArray.put(217, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_VIDEO_ATTENTION_WHITELIST_CHANGED");
                    return;
                }
                onVideoFocusModeWhitelistChanged();
            }
        });

        sparseArray.put(197, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean data) {
                if (data == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_WATERMARK_STATUS_CHANGED");
                    return;
                }
                onWaterMarkChange();
            }
        });

        sparseArray.put(153, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_AVATAR_PERMISSION_CHANGED");
                    return;
                }
                onAvatarPermissionChanged();
            }
        });

        sparseArray.put(233, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_FOCUS_MODE_CHANGED");
                    return;
                }
                onAvatarPermissionChanged();
            }
        });



        // Observers are registered against lifecycleOwner. The activity is passed on as given and
        // may be null.
        mAddOrRemoveConfLiveDataImpl.addConfCmdObservers(activity, lifecycleOwner, sparseArray);
    }

    /**
     * Registers the conference LiveData observers, keyed by ZmConfLiveDataType rather than by
     * numeric id.
     */
    private void initConfLiveLiveData(@Nullable FragmentActivity activity, @NonNull LifecycleOwner lifecycleOwner) {
        HashMap<ZmConfLiveDataType, Observer> map = new HashMap<>();
        map.put(ZmConfLiveDataType.IN_SCENE_BEFORE_SWITCH_CAMERA, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean == null) {
                    ThrowUtils.throwNullPointer("IN_SCENE_BEFORE_SWITCH_CAMERA");
                    return;
                }
                // Here the Boolean value is used: true runs onBeforeSwitchCamera on each unit, and
                // false runs onAfterSwitchCamera.
                sinkSwitchCamera(aBoolean);
            }
        });

        map.put(ZmConfLiveDataType.ACTIVE_VIDEO_CHANGED, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(@Nullable ConfCmdData data) {
                if (data == null) {
                    ThrowUtils.throwNullPointer("ACTIVE_VIDEO_CHANGED");
                    return;
                }
                // Only the presence of the ConfCmdData matters. Its contents are not passed on;
                // each unit reads the active-video state itself in onActiveVideoChanged.
                sinkActiveVideo();
            }
        });
        map.put(ZmConfLiveDataType.VIDEO_PIN_STATUS_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean == null) {
                    ThrowUtils.throwNullPointer("ACTIVE_VIDEO_CHANGED");
                    return;
                }
                onPinStatusChanged();
            }
        });

        // Same registration path as the command observers, but through the LiveData-type entry
        // point.
        mAddOrRemoveConfLiveDataImpl.addConfLiveDataObservers(activity, lifecycleOwner, map);
    }

    /**
     * Registers UI-command observers. Unlike the others, the SETTING_STATUS_CHANGED observer does
     * not touch the render units.
     */
    private void initConfUICmdLiveData(@Nullable FragmentActivity activity, @NonNull LifecycleOwner lifecycleOwner) {
        HashMap<ZmConfUICmdType, Observer> map = new HashMap<>();

        map.put(ZmConfUICmdType.PT_COMMON_EVENT, new Observer<PtCommonEvent>() {
            @Override
            public void onChanged(@Nullable PtCommonEvent ptCommonEvent) {
                if (ptCommonEvent == null) {
                    ThrowUtils.throwNullPointer("PT_COMMON_EVENT");
                    return;
                }
                // Only event type 3 leads to an aspect change. The new mode is read from
                // VideoRenderUnitHelper.getRenderPolicyValue when the event arrives, not from the
                // event.
                if (ptCommonEvent.getEventType() == 3) {
                    onVideoAspectRatioChanged(VideoRenderUnitHelper.getRenderPolicyValue());
                }
            }
        });

        map.put(ZmConfUICmdType.SETTING_STATUS_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean == null) {
                    ThrowUtils.throwNullPointer("SETTING_STATUS_CHANGED");
                    return;
                }
                // Calls the static attendee-video refresh with 0L and true, whatever the Boolean
                // holds, and skips runOnEachUnit.
                AttendeeVideoUtil.refreshAttendeeVideo(0L, true);
            }
        });

        map.put(ZmConfUICmdType.ON_RENDER_EVENT, new Observer<ZmRenderChangeEvent>() {
            @Override
            public void onChanged(@Nullable ZmRenderChangeEvent event) {
                if (event == null) {
                    ThrowUtils.throwNullPointer("ZmConfUICmdType.ON_RENDER_EVENT");
                    return;
                }
                onRenderEventChanged(event);
            }
        });

        map.put(ZmConfUICmdType.ON_GALLERY_PLUS_TRANSPARENCY_CHANGED, new Observer<GalleryPlusChangeInfo>() {
            @Override
            public void onChanged(@Nullable GalleryPlusChangeInfo galleryPlusChangeInfo) {
                if (galleryPlusChangeInfo == null) {
                    ThrowUtils.throwNullPointer("ZmConfUICmdType.ON_GALLERY_PLUS_TRANSPARENCY_CHANGED");
                    return;
                }
                // Only the int transparency is taken from the info object, and it is captured by
                // the per-unit action.
                onGalleryPlusTransparencyChanged(galleryPlusChangeInfo.getTransparency());
            }
        });


        mAddOrRemoveConfLiveDataImpl.addConfUICmdObservers(activity, lifecycleOwner, map);
    }

    /**
     * Registers user-command observers. ConfCmdData payloads pass their inst type and user id on
     * as two separate values. Each handler then builds a fresh ConfCmdData for every unit, so
     * units never share one instance. UserInstTypeInfos payloads (keys 5, 11, 25, 18) go to
     * handlers that switch behaviour by list size.
     */
    private void initUserCmdLiveData(@Nullable FragmentActivity activity, @NonNull LifecycleOwner lifecycleOwner) {

        SparseArray<Observer> sparseArray = new SparseArray<>();

        sparseArray.put(92, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(@Nullable ConfCmdData pronounDataData) {
                if (pronounDataData == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_PRONOUNS_STATUS_CHANGED");
                    return;
                }
                onUserNameChanged(pronounDataData.getInstType(), pronounDataData.getUserId());
            }
        });

        sparseArray.put(49, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(@Nullable ConfCmdData userNameData) {
                if (userNameData == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_NAME_CHANGED");
                    return;
                }
                onUserNameChanged(userNameData.getInstType(), userNameData.getUserId());
            }
        });

        sparseArray.put(119, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(@Nullable ConfCmdData userNameTagModeData) {
                if (userNameTagModeData == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_SMART_NAME_TAG_MODE_CHANGED");
                    return;
                }
                onSmartNameTagModeChanged(userNameTagModeData.getInstType(), userNameTagModeData.getUserId());
            }
        });
        sparseArray.put(117, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(@Nullable ConfCmdData smartNameTagUserData) {
                if (smartNameTagUserData == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_SMART_NAME_TAG_USER_CHANGED");
                    return;
                }
                onSmartNameTagUserChanged(smartNameTagUserData.getInstType(), smartNameTagUserData.getUserId());
            }
        });

        sparseArray.put(117, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(@Nullable ConfCmdData smartNameTagUserData) {
                if (smartNameTagUserData == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_SMART_NAME_TAG_USER_CHANGED");
                    return;
                }
                onSmartNameTagUserChanged(smartNameTagUserData.getInstType(), smartNameTagUserData.getUserId());
            }
        });
        sparseArray.put(119, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(@Nullable ConfCmdData userNameTagModeData) {
                if (userNameTagModeData == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_SMART_NAME_TAG_MODE_CHANGED");
                    return;
                }
                onSmartNameTagModeChanged(userNameTagModeData.getInstType(), userNameTagModeData.getUserId());
            }
        });

        sparseArray.put(98, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(@Nullable ConfCmdData userNameTagCmdData) {
                if (userNameTagCmdData == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_NAMETAG_CHANGED");
                    return;
                }
                onUserNameTagChanged(userNameTagCmdData.getInstType(), userNameTagCmdData.getUserId());
            }
        });

        sparseArray.put(67, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(@Nullable ConfCmdData cmd) {
                if (cmd == null) {
                    ThrowUtils.throwNullPointer("CMD_GROUP_LAYOUT_UPDATE");
                    return;
                }
                // The command payload is only null-checked. The spotlight refresh carries no user
                // and applies to every unit.
                onSpotlightStatusChanged();
            }
        });

        sparseArray.put(5, new Observer<UserInstTypeInfos>() {
            @Override
            public void onChanged(@Nullable UserInstTypeInfos info) {
                if (info == null) {
                    ThrowUtils.throwNullPointer("CMD_VIDEO_STATUS");
                    return;
                }
                onUserVideoStatusChanged(info);
            }
        });

        sparseArray.put(87, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(@Nullable ConfCmdData cmd) {
                if (cmd == null) {
                    ThrowUtils.throwNullPointer("CMD_VIDEO_STATUS");
                    return;
                }
                onSkintoneChanged(cmd.getInstType(), cmd.getUserId());
            }
        });

        sparseArray.put(11, new Observer<UserInstTypeInfos>() {
            @Override
            public void onChanged(@Nullable UserInstTypeInfos info) {
                if (info == null) {
                    ThrowUtils.throwNullPointer("CMD_AUDIO_STATUS");
                    return;
                }
                // Keys 11 and 25 both end here. Either event leads to the same audio refresh.
                onUserAudioStatus(info);
            }
        });

        sparseArray.put(25, new Observer<UserInstTypeInfos>() {
            @Override
            public void onChanged(@Nullable UserInstTypeInfos info) {
                if (info == null) {
                    ThrowUtils.throwNullPointer("CMD_AUDIO_TYPE_CHANGED");
                    return;
                }
                onUserAudioStatus(info);
            }
        });

        sparseArray.put(18, new Observer<UserInstTypeInfos>() {
            @Override
            public void onChanged(@Nullable UserInstTypeInfos info) {
                if (info == null) {
                    ThrowUtils.throwNullPointer("CMD_PIC_READY");
                    return;
                }
                onUserPicReady(info);
            }
        });

        // SparseArray keys are the user-command ids this proxy listens for.
        mAddOrRemoveConfLiveDataImpl.addUserCmdObservers(activity, lifecycleOwner, sparseArray);
    }

    /**
     * Uses the same render-view null guard and log text as updateSubscription. It then forwards to
     * the view's multitasking handler rather than to the units.
     */
    private void notifyMultitaskingStateChanged() {
        ZmBaseRenderScrollItemView renderView = getRenderView();
        if (renderView == null) {
            ThrowUtils.throwNullPointer("updateSubscription");
            return;
        }
        Logger2.log(getTAG(), " updateSubscription userVideoGalleryView=" + renderView);
        renderView.onMultitaskingStateChanged();
    }

    private void onAvatarPermissionChanged() {
        runOnEachUnit(new UnitAction() {
            @Override
            public void apply(@NonNull MainVideoUnit renderUnit) {
                renderUnit.onAvatarPermissionChanged();
            }
        });
    }

    private void onGalleryPlusTransparencyChanged(int transparency) {
        runOnEachUnit(new UnitAction() {
            @Override
            public void apply(@NonNull MainVideoUnit renderUnit) {
                renderUnit.onGalleryPlusTransparencyChanged(transparency);
            }
        });
    }

    private void onPinStatusChanged() {
        runOnEachUnit(new UnitAction() {
            @Override
            public void apply(@NonNull MainVideoUnit renderUnit) {
                renderUnit.onPinStatusChanged();
            }
        });
    }

    private void onRenderEventChanged(@NonNull ZmRenderChangeEvent zmRenderChangeEvent) {
        // Logs the event once per call, before the fan-out, not once per unit.
        Logger2.log(getTAG(), "onRenderEventChanged ZmRenderChangeEvent=%s", zmRenderChangeEvent.toString());
        runOnEachUnit(new UnitAction() {
            @Override
            public void apply(@NonNull MainVideoUnit renderUnit) {
                renderUnit.onRenderEventChanged(zmRenderChangeEvent);
            }
        });
    }

    private void onSkintoneChanged(int cmd, long value) {
        runOnEachUnit(new UnitAction() {
            @Override
            public void apply(@NonNull MainVideoUnit renderUnit) {
                // cmd and value are the inst type and user id from the observer. They are
                // rewrapped as a new ConfCmdData for each unit.
                renderUnit.onSkintoneChanged(new ConfCmdData(cmd, value));
            }
        });
    }

    private void onSmartNameTagModeChanged(int cmd, long value) {
        runOnEachUnit(new UnitAction() {
            @Override
            public void apply(@NonNull MainVideoUnit renderUnit) {
                renderUnit.onSmartNameTagModeChanged(new ConfCmdData(cmd, value));
            }
        });
    }

    private void onSmartNameTagUserChanged(int cmd, long value) {
        runOnEachUnit(new UnitAction() {
            @Override
            public void apply(@NonNull MainVideoUnit renderUnit) {
                renderUnit.onSmartNameTagUserChanged(new ConfCmdData(cmd, value));
            }
        });
    }

    private void onSpotlightStatusChanged() {
        runOnEachUnit(new UnitAction() {
            @Override
            public void apply(@NonNull MainVideoUnit renderUnit) {
                renderUnit.onSpotlightStatusChanged();
            }
        });
    }

    /**
     * Above 100 user ids, each unit gets a full audio refresh with no argument. At 100 or fewer,
     * the info is passed so units can match their own user. For example, 101 ids leads to
     * onAudioStatusChanged(), while 100 ids leads to onAudioStatusChanged(info).
     */
    private void onUserAudioStatus(@NonNull UserInstTypeInfos info) {
        if (info.getUserIds().size() > 100) {
            runOnEachUnit(new UnitAction() {
                @Override
                public void apply(@NonNull MainVideoUnit renderUnit) {
                    renderUnit.onAudioStatusChanged();
                }
            });
        } else {
            runOnEachUnit(new UnitAction() {
                @Override
                public void apply(@NonNull MainVideoUnit renderUnit) {
                    renderUnit.onAudioStatusChanged(info);
                }
            });
        }
    }

    private void onUserNameChanged(int cmd, long pUserId) {
        runOnEachUnit(new UnitAction() {
            @Override
            public void apply(@NonNull MainVideoUnit renderUnit) {
                renderUnit.onNameChanged(new ConfCmdData(cmd, pUserId));
            }
        });
    }

    private void onUserNameTagChanged(int cmd, long value) {
        runOnEachUnit(new UnitAction() {
            @Override
            public void apply(@NonNull MainVideoUnit renderUnit) {
                renderUnit.onNameTagChanged(new ConfCmdData(cmd, value));
            }
        });
    }

    /**
     * Same 100-id threshold as the audio handler. A list with more than 100 ids calls
     * onPictureReady() with no argument, and a smaller one passes the info.
     */
    private void onUserPicReady(@NonNull UserInstTypeInfos info) {
        if (info.getUserIds().size() > 100) {
            runOnEachUnit(new UnitAction() {
                @Override
                public void apply(@NonNull MainVideoUnit renderUnit) {
                    renderUnit.onPictureReady();
                }
            });
        } else {
            runOnEachUnit(new UnitAction() {
                @Override
                public void apply(@NonNull MainVideoUnit renderUnit) {
                    renderUnit.onPictureReady(info);
                }
            });
        }
    }

    /**
     * Same 100-id threshold. For example, 150 changed users give a blanket onVideoStatusChanged(),
     * while 3 users pass the info with those 3 ids.
     */
    private void onUserVideoStatusChanged(@NonNull UserInstTypeInfos info) {
        if (info.getUserIds().size() > 100) {
            runOnEachUnit(new UnitAction() {
                @Override
                public void apply(@NonNull MainVideoUnit renderUnit) {
                    renderUnit.onVideoStatusChanged();
                }
            });
        } else {
            runOnEachUnit(new UnitAction() {
                @Override
                public void apply(@NonNull MainVideoUnit renderUnit) {
                    renderUnit.onVideoStatusChanged(info);
                }
            });
        }
    }

    /**
     * aspectModel is the render policy value the PT event observer read. It is applied unchanged
     * to every unit.
     */
    private void onVideoAspectRatioChanged(int aspectModel) {
        runOnEachUnit(new UnitAction() {
            @Override
            public void apply(@NonNull MainVideoUnit renderUnit) {
                renderUnit.setAspectMode(aspectModel);
            }
        });
    }

    private void onVideoFocusModeWhitelistChanged() {
        runOnEachUnit(new UnitAction() {
            @Override
            public void apply(@NonNull MainVideoUnit renderUnit) {
                renderUnit.onVideoFocusModeWhitelistChanged();
            }
        });
    }

    private void onWaterMarkChange() {
        runOnEachUnit(new UnitAction() {
            @Override
            public void apply(@NonNull MainVideoUnit renderUnit) {
                renderUnit.onWatermarkStatusChanged();
            }
        });
    }

    private void sinkActiveVideo() {
        runOnEachUnit(new UnitAction() {
            @Override
            public void apply(@NonNull MainVideoUnit renderUnit) {
                renderUnit.onActiveVideoChanged();
            }
        });
    }

    /**
     * Picks one of two actions once, before the loop, so every unit gets the same before or after
     * hook.
     */
    private void sinkSwitchCamera(boolean isBefore) {
        if (isBefore) {
            runOnEachUnit(new UnitAction() {
                @Override
                public void apply(@NonNull MainVideoUnit renderUnit) {
                    renderUnit.onBeforeSwitchCamera();
                }
            });
        } else {
            runOnEachUnit(new UnitAction() {
                @Override
                public void apply(@NonNull MainVideoUnit renderUnit) {
                    renderUnit.onAfterSwitchCamera();
                }
            });
        }
    }

    /**
     * Public entry for the host screen. The flag is inverted before it is passed, so entering
     * picture-in-picture (true) calls startOrStopExtensions(false) on each unit, and leaving it
     * turns extensions back on.
     */
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        runOnEachUnit(new UnitAction() {
            @Override
            public void apply(@NonNull MainVideoUnit renderUnit) {
                renderUnit.startOrStopExtensions(!isInPictureInPictureMode);
            }
        });
    }

    /**
     * Registers the user, conf-command, conf-LiveData and UI-command observers in that order, then
     * adds the video listener. Each call to this method builds new observer maps and adds the
     * listener again.
     */
    @Override
    public void startListener(@Nullable FragmentActivity activity, @NonNull LifecycleOwner lifecycleOwner) {
        initUserCmdLiveData(activity, lifecycleOwner);
        initConfCmdLiveData(activity, lifecycleOwner);
        initConfLiveLiveData(activity, lifecycleOwner);
        initConfUICmdLiveData(activity, lifecycleOwner);
        SDKDimensionMgr.getInstance().addVideoListener(stopVideoListener);
    }

    /**
     * super.stopListener runs the base class's own stop step first. Then the one listener this
     * class added is removed from SDKDimensionMgr.
     */
    @Override
    public void stopListener() {
        super.stopListener();
        SDKDimensionMgr.getInstance().removeVideoListener(stopVideoListener);
    }

    /**
     * Delegates to the render view, which works out its own subscriptions. A missing view is
     * reported and nothing else happens.
     */
    @Override
    public void updateSubscription() {
        ZmBaseRenderScrollItemView renderView = getRenderView();
        if (renderView == null) {
            ThrowUtils.throwNullPointer("updateSubscription");
            return;
        }
        Logger2.log(getTAG(), " updateSubscription userVideoGalleryView=" + renderView);
        renderView.updateSubscription();
    }
}

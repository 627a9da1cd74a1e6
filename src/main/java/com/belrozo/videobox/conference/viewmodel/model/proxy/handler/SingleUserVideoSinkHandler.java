/*
 * Connects one single-user render view to conference events. It registers LiveData observers for
 * four event streams, plus an SDK incoming-video listener, and forwards each event to the render
 * unit or view that the SingleRenderViewHandler base class holds. startListener must run before
 * any event is delivered, and stopListener undoes the SDK registration after calling the base
 * class. Most handlers fetch the render unit again on every event and drop the event when there is
 * no unit or it is the wrong subtype. Events that carry more than 100 user ids use the no-argument
 * refresh of the render unit instead of passing the user list. The VideoDataUI methods near the
 * end are thin wrappers over the same render-view operations.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.handler;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmUserVideoRenderUnit;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.model.data.ZmRenderChangeEvent;
import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.model.data.UserInstTypeInfos;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.sdk.SDKDimensionMgr;
import com.belrozo.videobox.sdk.IncomingVideoEvents;
import com.belrozo.videobox.utils.meeting.AttendeeVideoUtil;
import com.belrozo.videobox.view.video.ZmBaseThumbnailRenderView;
import com.belrozo.videobox.broadcast.model.pt.PtCommonEvent;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.jni.confinst.IConfStatus;
import com.belrozo.videobox.conference.viewmodel.model.proxy.ui.VideoDataUI;
import com.belrozo.videobox.video.units.MainVideoUnit;
import us.zoom.common.meeting.render.MeetingRenderCallback;
import us.zoom.common.meeting.render.units.ConfInstRenderUnit;
import us.zoom.common.meeting.render.utils.VideoRenderUnitHelper;
import us.zoom.common.render.RenderOperation;
import us.zoom.common.render.units.RenderUnit;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ThrowUtils;

import java.util.HashMap;
import java.util.List;

import us.zoom.common.meeting.render.views.ZmSingleUserSubscribingView;
import us.zoom.common.render.views.ZmAbsRenderView;

/**
 * 视频处理类
 * 通过SingleRenderViewHandler 提供渲染单元的能力
 */
public class SingleUserVideoSinkHandler<T extends ZmSingleUserSubscribingView> extends SingleRenderViewHandler<T>
        implements ConfEventListener, VideoDataUI {


    /**
     * Kept as a field so that the exact instance passed to addVideoListener in startListener can
     * be passed to removeVideoListener in stopListener; a fresh anonymous object at removal time
     * would not match the registered one.
     */
    @NonNull
    private IncomingVideoEvents.VideoListener incomingVideoStopListener = new IncomingVideoEvents.VideoListener() {

        @Override
        public void onStopIncomingVideo(boolean isStop) {
            // The isStop flag is ignored, so stopping and resuming incoming video cause the same
            // refresh: the render unit is told its attention whitelist changed and re-reads
            // whatever it needs.
            onVideoFocusModeWhitelistChanged();
        }
    };
    /**
     * The lock key is handed unchanged to SingleRenderViewHandler; no observers or listeners exist
     * until startListener is called.
     */
    public SingleUserVideoSinkHandler(@NonNull String lockKey) {
        super(lockKey);
    }

    /**
     * Collects the conference-command observers in a SparseArray keyed by integer command id and
     * registers them through the inherited mAddOrRemoveConfLiveDataImpl; startListener calls this
     * last of the four LiveData setups.
     */
    private void initConfCmdLiveData(FragmentActivity owner, LifecycleOwner lifecycleOwner) {
        SparseArray<Observer> observerSparseArray = new SparseArray<>();
        observerSparseArray.put(217, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean cmdData) {
                // Null-guard pattern used by every observer in this class: the label passed to
                // ThrowUtils.throwNullPointer identifies the stream, and the return ensures the
                // forwarding call below never runs with a null payload, whether or not that call
                // throws.
                if (cmdData == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_VIDEO_FOCUS_WHITELIST_CHANGED");
                    return;
                }
                // The Boolean payload is only null-checked; its value does not reach the render
                // unit, which re-reads the whitelist state itself.
                onVideoFocusModeWhitelistChanged();
            }
        });

        observerSparseArray.put(216, new Observer<Integer>() {
            @Override
            public void onChanged(Integer cmdData) {
                if (cmdData == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_VIDEO_FOCUS_MODE_CHANGED");
                    return;
                }
                // The Integer payload is likewise only checked for null; onFocusModeChanged takes
                // no argument.
                onFocusModeChanged();
            }
        });
        observerSparseArray.put(197, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean cmdData) {
                if (cmdData == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_WATERMARK_STATUS_CHANGED");
                    return;
                }
                onWaterMarkChange();
            }
        });

        // The observers are tied to both the activity and the lifecycle owner given to
        // startListener, so they are registered once per startListener call.
        mAddOrRemoveConfLiveDataImpl.addConfCmdObservers(owner, lifecycleOwner, observerSparseArray);

    }



    /**
     * Same pattern as the command setup, but keyed by ZmConfLiveDataType enum values in a HashMap
     * instead of integer ids.
     */
    private void initConfLiveLiveData(FragmentActivity owner, LifecycleOwner lifecycleOwner) {

        HashMap<ZmConfLiveDataType, Observer> observerHashMap = new HashMap<>();
        observerHashMap.put(ZmConfLiveDataType.UPDATE_ACTIVE_SCENE_AVATAR, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                if (value == null) {
                    ThrowUtils.throwNullPointer("UPDATE_ACTIVE_SCENE_AVATAR");
                    return;
                }
                sinkAvatarPermissionChanged();
            }
        });
        observerHashMap.put(ZmConfLiveDataType.ON_NETWORK_RESTRICTION_MODE_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                if (value == null) {
                    ThrowUtils.throwNullPointer("ON_NETWORK_RESTRICTION_MODE_CHANGED");
                    return;
                }
                sinkNetworkRestrictionChanged();
            }
        });
        observerHashMap.put(ZmConfLiveDataType.IN_SCENE_BEFORE_SWITCH_CAMERA, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                if (value == null) {
                    ThrowUtils.throwNullPointer("IN_SCENE_BEFORE_SWITCH_CAMERA");
                    return;
                }
                // This is the only observer in this map whose payload is used: true becomes
                // onBeforeSwitchCamera and false becomes onAfterSwitchCamera through
                // sinkSwitchCamera.
                sinkSwitchCamera(value);
            }
        });
        observerHashMap.put(ZmConfLiveDataType.VIDEO_PIN_STATUS_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                if (value == null) {
                    ThrowUtils.throwNullPointer("VIDEO_PIN_STATUS_CHANGED");
                    return;
                }
                onPinStatusChanged();
            }
        });

        // The ConfCmdData payload is null-checked but not passed on; sinkActiveVideoChanged takes
        // no argument.
        observerHashMap.put(ZmConfLiveDataType.ACTIVE_VIDEO_CHANGED, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData value) {

                if (value == null) {
                    ThrowUtils.throwNullPointer("ACTIVE_VIDEO_CHANGED");
                    return;
                }
                sinkActiveVideoChanged();
            }
        });
        mAddOrRemoveConfLiveDataImpl.addConfLiveDataObservers(owner, lifecycleOwner, observerHashMap);
    }

    /**
     * Registers UI-command observers keyed by ZmConfUICmdType; these carry PT events, the local
     * audio type and render events.
     */
    private void initConfUICmdLiveData(FragmentActivity owner, LifecycleOwner lifecycleOwner) {

        HashMap<ZmConfUICmdType, Observer> observerHashMap = new HashMap<>();
        observerHashMap.put(ZmConfUICmdType.PT_COMMON_EVENT, new Observer<PtCommonEvent>() {
            @Override
            public void onChanged(PtCommonEvent ptEvent) {
                if (ptEvent == null) {
                    ThrowUtils.throwNullPointer("PT_COMMON_EVENT");
                    return;
                }
                // Only PT events of type 3 refresh the aspect mode; every other event type
                // reaching this observer is ignored without logging.
                if (ptEvent.getEventType() == 3) {
                    updateAspectMode();
                }
            }
        });
        observerHashMap.put(ZmConfUICmdType.MY_AUDIO_TYPE_CHANGED, new Observer<Long>() {
            @Override
            public void onChanged(Long value) {
                if (value == null) {
                    ThrowUtils.throwNullPointer("MY_AUDIO_TYPE_CHANGED");
                    return;
                }
                // The Long payload is unused; onMyAudioTypeChanged looks up the current conference
                // and the local user itself.
                onMyAudioTypeChanged();
            }
        });

        observerHashMap.put(ZmConfUICmdType.ON_RENDER_EVENT, new Observer<ZmRenderChangeEvent>() {
            @Override
            public void onChanged(ZmRenderChangeEvent event) {
                if (event == null) {
                    ThrowUtils.throwNullPointer("MY_AUDIO_TYPE_CHANGED");
                    return;
                }
                // Only this UI-command observer passes its payload through: the whole
                // ZmRenderChangeEvent goes to the render unit unchanged.
                onRenderEventChanged(event);
            }
        });

        mAddOrRemoveConfLiveDataImpl.addConfUICmdObservers(owner, lifecycleOwner, observerHashMap);
    }

    /**
     * Registers per-user command observers keyed by integer id. Payloads are UserInstTypeInfos,
     * which hold an instance type plus a list of user ids, or ConfCmdData for a single user.
     */
    private void initUserCmdLiveData(FragmentActivity owner, LifecycleOwner lifecycleOwner) {
        SparseArray<Observer> observerSparseArray = new SparseArray<>();
        observerSparseArray.put(19, new Observer<UserInstTypeInfos>() {
            @Override
            public void onChanged(UserInstTypeInfos userInstTypeInfos) {
                if (userInstTypeInfos == null) {
                    ThrowUtils.throwNullPointer("CMD_VIDEO_QUALITY_CHANGED");
                    return;
                }
                onUserVideoQualityChanged(userInstTypeInfos);
            }
        });
        // Key 92 is routed to the same sinkUserNameChanged as key 49 further down, so both
        // commands cause the render unit's onNameChanged.
        observerSparseArray.put(92, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData cmdData) {
                if (cmdData == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_PRONOUNS_STATUS_CHANGED");
                    return;
                }
                sinkUserNameChanged(cmdData);
            }
        });
        observerSparseArray.put(117, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData cmdData) {
                if (cmdData == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_SMART_NAME_TAG_USER_CHANGED");
                    return;
                }
                sinkSmartNameTagUserChanged(cmdData);
            }
        });
        observerSparseArray.put(119, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData cmdData) {
                if (cmdData == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_SMART_NAME_TAG_MODE_CHANGED");
                    return;
                }
                sinkSmartNameTagModeChanged(cmdData);
            }
        });

        observerSparseArray.put(118, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData cmdData) {
                if (cmdData == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_SMART_NAME_TAG_USER_AVATAR_CHANGED");
                    return;
                }
                sinkSmartNameTagUserAvatarChanged(cmdData);
            }
        });

        observerSparseArray.put(121, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData cmdData) {
                if (cmdData == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_SMART_NAME_TAG_USER_CHANGED_IN_MULTISTREAM");
                    return;
                }
                sinkSmartNameTagUserChangedInMultiStream(cmdData);
            }
        });

        observerSparseArray.put(120, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData cmdData) {
                if (cmdData == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_SMART_NAME_TAG_POSITION_CHANGED");
                    return;
                }
                sinkSmartNameTagPositionChanged(cmdData);
            }
        });

        observerSparseArray.put(117, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData cmdData) {
                if (cmdData == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_SMART_NAME_TAG_USER_CHANGED");
                    return;
                }
                sinkSmartNameTagUserChanged(cmdData);
            }
        });


        observerSparseArray.put(119, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData cmdData) {
                if (cmdData == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_SMART_NAME_TAG_MODE_CHANGED");
                    return;
                }
                sinkSmartNameTagModeChanged(cmdData);
            }
        });

        observerSparseArray.put(118, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData cmdData) {
                if (cmdData == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_SMART_NAME_TAG_USER_AVATAR_CHANGED");
                    return;
                }
                sinkSmartNameTagUserAvatarChanged(cmdData);
            }
        });

        observerSparseArray.put(121, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData cmdData) {
                if (cmdData == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_SMART_NAME_TAG_USER_CHANGED_IN_MULTISTREAM");
                    return;
                }
                sinkSmartNameTagUserChangedInMultiStream(cmdData);
            }
        });



        observerSparseArray.put(120, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData cmdData) {
                if (cmdData == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_SMART_NAME_TAG_POSITION_CHANGED");
                    return;
                }
                sinkSmartNameTagPositionChanged(cmdData);
            }
        });

        // The payload is unused here; a group-layout update is turned into a spotlight refresh on
        // the render unit.
        observerSparseArray.put(67, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData cmdData) {
                if (cmdData == null) {
                    ThrowUtils.throwNullPointer("CMD_GROUP_LAYOUT_UPDATE");
                    return;
                }
                onSpotlightStatusChanged();
            }
        });
        observerSparseArray.put(11, new Observer<UserInstTypeInfos>() {
            @Override
            public void onChanged(UserInstTypeInfos userInstTypeInfos) {
                if (userInstTypeInfos == null) {
                    ThrowUtils.throwNullPointer("CMD_AUDIO_STATUS");
                    return;
                }
                onUserAudioStatus(userInstTypeInfos);
            }
        });
        observerSparseArray.put(18, new Observer<UserInstTypeInfos>() {
            @Override
            public void onChanged(UserInstTypeInfos userInstTypeInfos) {
                if (userInstTypeInfos == null) {
                    ThrowUtils.throwNullPointer("CMD_PIC_READY");
                    return;
                }
                sinkPictureReady(userInstTypeInfos);
            }
        });
        observerSparseArray.put(49, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData cmdData) {
                if (cmdData == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_NAME_CHANGED");
                    return;
                }
                sinkUserNameChanged(cmdData);
            }
        });
        observerSparseArray.put(98, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData cmdData) {
                if (cmdData == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_NAMETAG_CHANGED");
                    return;
                }
                sinkUserNameTagChanged(cmdData);
            }
        });
        observerSparseArray.put(5, new Observer<UserInstTypeInfos>() {
            @Override
            public void onChanged(UserInstTypeInfos userInstTypeInfos) {
                if (userInstTypeInfos == null) {
                    ThrowUtils.throwNullPointer("CMD_VIDEO_STATUS");
                    return;
                }
                // The video-status refresh runs before the release check, so the render unit sees
                // the new status before the view can be released for the same event.
                onUserVideoStatusChanged(userInstTypeInfos);
                checkReleaseRenderView(userInstTypeInfos);
            }
        });
        observerSparseArray.put(87, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData cmdData) {
                if (cmdData == null) {
                    ThrowUtils.throwNullPointer("CMD_SKIN_TONE_UPDATE");
                    return;
                }
                sinkSkintoneChanged(cmdData);
            }
        });
        observerSparseArray.put(20, new Observer<UserInstTypeInfos>() {
            @Override
            public void onChanged(UserInstTypeInfos userInstTypeInfos) {
                if (userInstTypeInfos == null) {
                    ThrowUtils.throwNullPointer("CMD_VIDEO_DATASIZECHANGED");
                    return;
                }
                // A data-size change does not notify the render unit; it only decides, through
                // checkReleaseRenderView, whether the view is released.
                checkReleaseRenderView(userInstTypeInfos);
            }
        });
        // User-command observers go through addUserCmdObservers, a different registration from the
        // conference-command map built in initConfCmdLiveData.
        mAddOrRemoveConfLiveDataImpl.addUserCmdObservers(owner, lifecycleOwner, observerSparseArray);
    }

    /**
     * Acts only when the render unit is a MainVideoUnit; any other unit type or a null unit is
     * skipped without logging beyond the info line.
     */
    @Override
    public void sinkPictureReady(UserInstTypeInfos userInstTypeInfos) {
        Logger2.info(getTAG(), "sinkPictureReady");
        ConfInstRenderUnit renderUnit = getMeetingRenderUnit();
        if (renderUnit instanceof MainVideoUnit) {
            MainVideoUnit mainVideoUnit = (MainVideoUnit) renderUnit;

            // The threshold is strictly greater than 100: a list of 101 ids calls the no-argument
            // onPictureReady(), while exactly 100 ids still passes the whole UserInstTypeInfos so
            // the unit can check for its own user.
            if (userInstTypeInfos.getUserIds().size() > 100) {
                mainVideoUnit.onPictureReady();
            } else {
                mainVideoUnit.onPictureReady(userInstTypeInfos);
            }
        }
    }

    @Override
    public void sinkSmartNameTagUserChangedInMultiStream(ConfCmdData cmdData) {
        Logger2.info(getTAG(), "sinkSmartNameTagUserChangedInMultiStream");
        // Stored as the MeetingRenderCallback interface type because only callback methods are
        // needed; when no render unit exists the event is dropped, not queued, so it does not
        // replay once a unit appears.
        MeetingRenderCallback renderUnit = getMeetingRenderUnit();
        if (renderUnit != null) {
            renderUnit.onSmartNameTagUserChangedInMultiStream(cmdData);
        }
    }

    @Override
    public void sinkUserNameTagChanged(ConfCmdData cmdData) {
        Logger2.info(getTAG(), "sinkUserNameTagChanged");
        MeetingRenderCallback renderUnit = getMeetingRenderUnit();
        if (renderUnit != null) {
            // Name-tag events are forwarded as onNameTagChanged with the full ConfCmdData, leaving
            // the unit to decide whether the tag belongs to its user.
            renderUnit.onNameTagChanged(cmdData);
        }
    }

    @Override
    public void sinkSmartNameTagPositionChanged(ConfCmdData cmdData) {
        Logger2.info(getTAG(), "sinkSmartNameTagPositionChanged");
        MeetingRenderCallback renderUnit = getMeetingRenderUnit();
        if (renderUnit != null) {
            renderUnit.onSmartNameTagPositionChanged(cmdData);
        }
    }

    @Override
    public void sinkSmartNameTagUserChanged(ConfCmdData cmdData) {
        Logger2.info(getTAG(), "sinkSmartNameTagUserChanged");
        MeetingRenderCallback renderUnit = getMeetingRenderUnit();
        if (renderUnit != null) {
            renderUnit.onSmartNameTagUserChanged(cmdData);
        }
    }

    @Override
    public void sinkAvatarPermissionChanged() {
        Logger2.info(getTAG(), "sinkAvatarPermissionChanged");
        MeetingRenderCallback renderUnit = getMeetingRenderUnit();
        if (renderUnit != null) {
            renderUnit.onAvatarPermissionChanged();
        }
    }

    @Override
    public void sinkUserNameChanged(ConfCmdData cmdData) {
        Logger2.info(getTAG(), "sinkUserNameChanged");
        MeetingRenderCallback renderUnit = getMeetingRenderUnit();
        if (renderUnit != null) {
            // Reached from both the user-name command and the command registered under key 92, so
            // the render unit must handle either payload through onNameChanged.
            renderUnit.onNameChanged(cmdData);
        }
    }

    @Override
    public void sinkNetworkRestrictionChanged() {
        Logger2.info(getTAG(), "sinkNetworkRestrictionChanged");
        MeetingRenderCallback renderUnit = getMeetingRenderUnit();
        if (renderUnit != null) {
            // Takes no payload; the render unit is expected to query the current restriction mode
            // itself.
            renderUnit.onNetworkRestrictionModeChanged();
        }
    }

    @Override
    public void sinkSmartNameTagModeChanged(ConfCmdData cmdData) {

        Logger2.info(getTAG(), "sinkSmartNameTagModeChanged");
        MeetingRenderCallback renderUnit = getMeetingRenderUnit();
        if (renderUnit != null) {
            // Forwards the full ConfCmdData so the unit can tell which user's smart name-tag mode
            // changed.
            renderUnit.onSmartNameTagModeChanged(cmdData);
        }
    }


    @Override
    public void onFocusModeChanged() {
        Logger2.info(getTAG(), "onFocusModeChanged");
        MeetingRenderCallback renderUnit = getMeetingRenderUnit();
        if (renderUnit != null) {
            // Reached only from the focus-mode command observer; the Integer it carried has
            // already been dropped.
            renderUnit.onFocusModeChanged();
        }
    }

    @Override
    public void onPinStatusChanged() {
        Logger2.info(getTAG(), "onPinStatusChanged");
        MeetingRenderCallback renderUnit = getMeetingRenderUnit();
        if (renderUnit != null) {
            // The pin-status LiveData Boolean is not forwarded; the unit re-reads pin state.
            renderUnit.onPinStatusChanged();
        }
    }


    @Override
    public void onRenderEventChanged(@NonNull ZmRenderChangeEvent zmRenderChangeEvent) {
        Logger2.debug(getTAG(), "onRenderEventChanged ZmRenderChangeEvent=%s", zmRenderChangeEvent.toString());
        MeetingRenderCallback renderUnit = getMeetingRenderUnit();
        if (renderUnit == null) {
            return;
        }
        renderUnit.onRenderEventChanged(zmRenderChangeEvent);

    }

    @Override
    public void onSpotlightStatusChanged() {
        Logger2.info(getTAG(), "onSpotlightStatusChanged");
        MeetingRenderCallback renderUnit = getMeetingRenderUnit();
        if (renderUnit != null) {
            // A spotlight refresh is requested without saying which user changed.
            renderUnit.onSpotlightStatusChanged();
        }
    }

    /**
     * Refreshes the audio indicator of the shown user when an audio-status batch may include that
     * user. It applies only to ZmUserVideoRenderUnit units and, like the other batch handlers,
     * switches strategy at more than 100 ids.
     */
    @Override
    public void onUserAudioStatus(UserInstTypeInfos userInstInfos) {

        ConfInstRenderUnit meetingRenderUnit = getMeetingRenderUnit();
        if (!(meetingRenderUnit instanceof ZmUserVideoRenderUnit)) {
            return;
        }
        ZmUserVideoRenderUnit zmUserVideoRenderUnit = (ZmUserVideoRenderUnit) meetingRenderUnit;
        // The conference used for the large-batch existence check is taken from the event's
        // instance type, not from the render unit's own instance type.
        IConfInst conf = ConfInstMgr.getInstance().getConfInst(userInstInfos.getInstType());
        List<Long> userLists = userInstInfos.getUserIds();
        // For more than 100 ids the list is not scanned: a single refresh is issued as long as the
        // shown user still exists in the event's conference.
        if (userLists.size() > 100) {
            if (conf.getUserById(zmUserVideoRenderUnit.getUserId()) != null) {
                zmUserVideoRenderUnit.onAudioStatusChanged();
            }
        } else {
            // The small-batch path needs IConfStatus to compare users across instance types;
            // without it the method logs a warning and returns without refreshing.
            IConfStatus confStatus = ConfInstMgr.getInstance().getConfStatus(userInstInfos.getInstType());
            if (confStatus == null) {
                Logger2.warn(getTAG(), "onUserAudioStatus: cannot get confStatus.");
                return;
            }

            long myUserId = zmUserVideoRenderUnit.getUserId();
            int confType = zmUserVideoRenderUnit.getConfInstType();
            IConfInst confInst = ConfInstMgr.getInstance().getConfInst(confType);
            CmmUser user = confInst.getUserById(myUserId);
            // Defaults to the render unit's user id and is replaced by the node id when that user
            // is found in the unit's own conference, so an unknown user is compared by its raw id.
            long userNodeId = myUserId;
            if (user != null) {
                userNodeId = user.getNodeId();
            }
            // Each listed id is compared separately and each match triggers its own refresh. For
            // example, with ids [5, 9] and a resolved node id of 7, isSameUser is asked
            // (eventType, 5, confType, 7) and then (eventType, 9, confType, 7).
            for (long userId : userLists) {
                // A resolved id of 0 disables every comparison, so a unit whose user id and node
                // id are both 0 never gets an audio refresh on this path.
                if (userNodeId != 0) {
                    if (confStatus.isSameUser(userInstInfos.getInstType(), userId, confType, userNodeId)) {
                        zmUserVideoRenderUnit.onAudioStatusChanged();
                    }
                }
            }
        }

    }

    /**
     * Mirrors sinkPictureReady: only MainVideoUnit units react, and more than 100 ids selects the
     * no-argument onVideoStatusChanged() over the per-list variant.
     */
    @Override
    public void onUserVideoStatusChanged(UserInstTypeInfos userInstTypeInfos) {

        Logger2.info(getTAG(), "onUserVideoStatusChanged");
        ConfInstRenderUnit renderUnit = getMeetingRenderUnit();
        if (renderUnit instanceof MainVideoUnit) {
            MainVideoUnit mainVideoUnit = (MainVideoUnit) renderUnit;
            if (userInstTypeInfos.getUserIds().size() > 100) {
                mainVideoUnit.onVideoStatusChanged();
            } else {
                mainVideoUnit.onVideoStatusChanged(userInstTypeInfos);
            }
        }
    }

    @Override
    public void onVideoFocusModeWhitelistChanged() {
        Logger2.info(getTAG(), "onVideoFocusModeWhitelistChanged");
        MeetingRenderCallback renderUnit = getMeetingRenderUnit();
        if (renderUnit != null) {
            // Both the whitelist command and the SDK incoming-video callback end here, so the
            // unit's onAttentionWhitelistChanged must tolerate being called for either cause.
            renderUnit.onAttentionWhitelistChanged();
        }
    }

    @Override
    public void onWaterMarkChange() {
        MeetingRenderCallback renderUnit = getMeetingRenderUnit();
        if (renderUnit == null) {
            return;
        }
        // Unlike most forwards this one does not log; a missing render unit simply returns.
        renderUnit.onWatermarkStatusChanged();
    }

    /**
     * Only MainVideoUnit units take part in camera switching; for other unit types the before and
     * after notifications are both skipped.
     */
    @Override
    public void sinkSwitchCamera(boolean isBefore) {

        Logger2.info(getTAG(), "sinkSwitchCamera isBefore=" + isBefore);
        ConfInstRenderUnit renderUnit = getMeetingRenderUnit();

        if (renderUnit instanceof MainVideoUnit) {
            MainVideoUnit mainVideoUnit = (MainVideoUnit) renderUnit;
            if (isBefore) {
                mainVideoUnit.onBeforeSwitchCamera();
            } else {
                mainVideoUnit.onAfterSwitchCamera();
            }
        }
    }
    /**
     * Registers the four LiveData observer sets and then the SDK video listener. Calling
     * stopListener undoes the SDK part; the observers are bound to the given lifecycle owner.
     */
    @Override
    public void startListener(FragmentActivity activity, LifecycleOwner owner) {
        Logger2.debug(getTAG(), "startListener() called with: owner = [" + activity + "], lifecycleOwner = [" + owner + "]");

        initConfLiveLiveData(activity, owner);
        initConfUICmdLiveData(activity, owner);
        initUserCmdLiveData(activity, owner);
        initConfCmdLiveData(activity, owner);

        // Uses the retained field so stopListener can remove this same instance later.
        SDKDimensionMgr.getInstance().addVideoListener(incomingVideoStopListener);
    }

    @Override
    public void stopListener() {
        // The base class's stopListener runs first, then the SDK video listener added in
        // startListener is removed.
        super.stopListener();
        SDKDimensionMgr.getInstance().removeVideoListener(incomingVideoStopListener);
        Logger2.debug(getTAG(), "stopListener() called");
    }

    /**
     * Video-quality events are reported to the render unit as network-status changes; more than
     * 100 ids calls onNetworkStatusChanged() with no argument, otherwise the whole
     * UserInstTypeInfos is passed.
     */
    @Override
    public void onUserVideoQualityChanged(UserInstTypeInfos userInstTypeInfos) {
        Logger2.info(getTAG(), "onUserVideoQualityChanged: userInstTypeInfos=%s", userInstTypeInfos.toString());
        MeetingRenderCallback renderUnit = getMeetingRenderUnit();
        if (renderUnit != null) {
            if (userInstTypeInfos.getUserIds().size() > 100) {
                renderUnit.onNetworkStatusChanged();
            } else {
                renderUnit.onNetworkStatusChanged(userInstTypeInfos);
            }
        }
    }

    /**
     * Uses the current conference instance rather than the render unit's instance type. When there
     * is no local user nothing happens; otherwise the local node id is checked against the shown
     * user in updateUserAudioStatus.
     */
    @Override
    public void onMyAudioTypeChanged() {
        IConfInst curConfInst = ConfInstMgr.getInstance().getCurrentConfInst();
        CmmUser mySelf = curConfInst.getMyself();
        if (mySelf != null) {
            updateUserAudioStatus(curConfInst.getConfinstType(), mySelf.getNodeId());
        }
    }

    /**
     * Restarts the view on the same conference type, user and stream it already had, reading all
     * three from the view before calling startRunning.
     */
    @Override
    public void restartRunning() {
        ZmSingleUserSubscribingView renderView = (ZmSingleUserSubscribingView) getRenderView();
        if (renderView != null) {
            // Stops with false, the same flag stopRenderView passes to stopRunning as
            // isSaveLastFrame, then starts again straight away.
            renderView.stopRunning(false);
            renderView.startRunning(renderView.getConfInstType(), renderView.getUserId(), renderView.getStreamId());
        }
    }

    @Override
    public void updateRenderUnit() {
        RenderUnit renderUnit = getMeetingRenderUnit();
        if (renderUnit != null) {
            // Asks the current unit to refresh itself; no unit means no refresh.
            renderUnit.updateUnit();
        }
    }

    @Override
    public void sinkSkintoneChanged(ConfCmdData confCmdData) {
        Logger2.info(getTAG(), "sinkSkintoneChanged");
        MeetingRenderCallback renderUnit = getMeetingRenderUnit();
        if (renderUnit != null) {
            // Skin-tone updates are passed through with their ConfCmdData so the unit can match
            // the user.
            renderUnit.onSkintoneChanged(confCmdData);
        }
    }

    @Override
    public void sinkActiveVideoChanged() {
        Logger2.info(getTAG(), "sinkActiveVideoChanged");
        MeetingRenderCallback renderUnit = getMeetingRenderUnit();
        if (renderUnit != null) {
            // Reached from the ACTIVE_VIDEO_CHANGED observer, whose payload has already been
            // discarded.
            renderUnit.onActiveVideoChanged();
        }
    }

    @Override
    public void sinkSmartNameTagUserAvatarChanged(ConfCmdData cmdData) {

        Logger2.info(getTAG(), "sinkSmartNameTagUserAvatarChanged");
        MeetingRenderCallback renderUnit = getMeetingRenderUnit();
        if (renderUnit != null) {
            renderUnit.onSmartNameTagUserAvatarChanged(cmdData);
        }
    }

    /**
     * Reapplies the aspect mode to ZmUserVideoRenderUnit units only; the mode is read fresh from
     * VideoRenderUnitHelper.getRenderPolicyValue on every call, so a changed policy takes effect
     * on the next PT event of type 3.
     */
    @Override
    public void updateAspectMode() {

        Logger2.info(getTAG(), "updateAspectMode");

        RenderUnit renderUnit = getMeetingRenderUnit();
        if (renderUnit != null && renderUnit instanceof ZmUserVideoRenderUnit) {
            renderUnit.setAspectMode((VideoRenderUnitHelper.getRenderPolicyValue()));
        }
    }

    /**
     * Switches the view to the user in cmdData unless ConfHelper2 reports it as the same user the
     * view already shows. cmdData is read without a null check whenever a render view is attached.
     */
    @Override
    public void setUserId(ConfCmdData cmdData) {

        ZmSingleUserSubscribingView zmsf = (ZmSingleUserSubscribingView) getRenderView();

        if (zmsf != null) {

            if (ConfHelper2.isSameUser(cmdData.getInstType(), cmdData.getUserId(),
                    zmsf.getConfInstType(), zmsf.getUserId())) {

                // For the same user nothing is stopped or restarted; only a warning is logged.
                Logger2.warn(getTAG(), "setUserId is the same user");
            } else {

                Logger2.warn(getTAG(), "setUserId is not the same with last user");
                // The old stream is stopped with true before the new one starts, so the view stops
                // and starts in that order and never runs two subscriptions at once through this
                // path.
                zmsf.stopRunning(true);
                // The stream id comes from cmdData together with the instance type and user id.
                zmsf.startRunning(cmdData.getInstType(), cmdData.getUserId(), cmdData.getStreamId());

                // Thumbnail views are excluded; for every other view the backsplash flag is set to
                // match AttendeeVideoUtil.getBacksplash() after each user switch.
                if (!(zmsf instanceof ZmBaseThumbnailRenderView)) {
                    if (AttendeeVideoUtil.getBacksplash()) {
                        zmsf.setBacksplash(true);
                    } else {
                        zmsf.setBacksplash(false);
                    }
                }
            }
        }
    }

    /** The VideoDataUI names of the ConfEventListener actions above, for the view proxies. */
    @Override
    public void onVideoDataUpdated(ConfCmdData confCmdData) {
        // Delegates entirely to setUserId, so it has the same same-user short-circuit.
        setUserId(confCmdData);
    }

    @Override
    public void updateVideoList(List<RenderOperation> data) {
        // A null list is ignored here, and an empty list is ignored inside doRenderOperations.
        if (data != null) {
            doRenderOperations(data);
        }
    }

    @Override
    public void setVideoEnabled(boolean enabled) {
        // The enabled flag is passed straight through as isSaveLastFrame; the view is stopped for
        // both true and false.
        stopRenderView(enabled);
    }

    @Override
    public void clearVideos() {
        // Delegates to restartRunning, which stops the view without the last-frame flag and
        // restarts it on the same user and stream.
        restartRunning();
    }

    @Override
    public void refreshVideos() {
        // Delegates to updateRenderUnit.
        updateRenderUnit();
    }

    @Override
    public void doRenderOperations(@NonNull List<RenderOperation> operations) {
        // An empty list returns before the render unit is looked up, so the unit never receives an
        // empty batch.
        if (operations.isEmpty()) {
            return;
        }
        RenderUnit renderUnit = getMeetingRenderUnit();
        if (renderUnit != null) {
            renderUnit.doRenderOperations(operations);
        }
    }


    @Override
    public void stopRenderView(boolean isSaveLastFrame) {
        ZmAbsRenderView zmsUserVideoRenderView = (ZmSingleUserSubscribingView) getRenderView();
        // When no render view is attached this is a no-op.
        if (zmsUserVideoRenderView != null) {
            zmsUserVideoRenderView.stopRunning(isSaveLastFrame);
        }
    }

    /**
     * Single-user variant of the small-batch branch of onUserAudioStatus. It compares one node id
     * from confinstType against the shown user's resolved node id and refreshes at most once.
     */
    private void updateUserAudioStatus(int confinstType, final long nodeId) {
        IConfStatus confStatus = ConfInstMgr.getInstance().getConfStatus(confinstType);
        if (confStatus == null) {
            Logger2.warn(getTAG(), "updateUserAudioStatus: cannot get confStatus.");
            return;
        }
        ConfInstRenderUnit renderUnit = getMeetingRenderUnit();
        if (renderUnit instanceof ZmUserVideoRenderUnit) {
            ZmUserVideoRenderUnit zmUserVideoRenderUnit = (ZmUserVideoRenderUnit) renderUnit;

            long myUserId = zmUserVideoRenderUnit.getUserId();
            int confType = zmUserVideoRenderUnit.getConfInstType();
            IConfInst confInst = ConfInstMgr.getInstance().getConfInst(confType);
            CmmUser user = confInst.getUserById(myUserId);
            // As in onUserAudioStatus, the unit's user id stands in for its node id when that user
            // is not found in the unit's conference.
            long userNodeId = myUserId;
            if (user != null) {
                userNodeId = user.getNodeId();
            }
            if (userNodeId != 0) {
                // For example, with local node id 12 in type 1 and a shown user resolving to node
                // 12 in type 1, isSameUser is asked (1, 12, 1, 12), and a true result refreshes
                // the shown user's audio indicator.
                if (confStatus.isSameUser(confinstType, nodeId, zmUserVideoRenderUnit.getConfInstType(), userNodeId)) {
                    zmUserVideoRenderUnit.onAudioStatusChanged();
                }
            }
        }
    }

    // Releases the render view when the event touches many users or the user shown here.
    private void checkReleaseRenderView(UserInstTypeInfos userInstTypeInfos) {
        // Only views that implement RenderViewReleasable are released. For example, 101 ids
        // releases the view without checking users, while 3 ids releases it only if
        // ConfHelper2.containsUser finds the view's instance type and user in the list.
        ZmSingleUserSubscribingView renderView = (ZmSingleUserSubscribingView) getRenderView();

        if (renderView instanceof RenderViewReleasable) {
            RenderViewReleasable releasableView = (RenderViewReleasable) renderView;
            if (userInstTypeInfos.getUserIds().size() > 100) {
                releasableView.onRelease();
            } else if (ConfHelper2.containsUser(renderView.getConfInstType(), renderView.getUserId(), userInstTypeInfos)) {
                releasableView.onRelease();
            }
        }
    }

}

/*
 * Drives the active-user video view. It combines its own SingleRenderViewHandler base with an
 * inner SingleUserVideoSinkHandler that gets the same view on attach and is detached and stopped
 * together with the base. Video data, enabling, refresh and render-operation calls are delegated
 * to the inner handler. The class adds its own observers for toolbar, raise-hand tip and fold
 * changes, which refresh the scene and the view layout. It also observes UI commands for
 * backsplash, gallery-plus wallpaper and transparency, and setting changes.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.renderview;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.model.data.GalleryPlusChangeInfo;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.ui.view.render.ZmActiveUserVideoView;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.SingleRenderViewHandler;
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.SingleUserVideoSinkHandler;
import com.belrozo.videobox.conference.viewmodel.model.proxy.ui.ActiveVideoUI;
import com.belrozo.videobox.conference.viewmodel.model.scene.SceneViewModel;
import com.belrozo.videobox.utils.meeting.AttendeeVideoUtil;

import java.util.HashMap;
import java.util.List;

import us.zoom.common.meeting.render.MeetingRenderCallback;
import us.zoom.common.meeting.render.views.ZmSingleUserSubscribingView;
import us.zoom.common.render.RenderOperation;
import us.zoom.common.render.units.ZmBaseRenderUnit;
import us.zoom.common.render.views.ZmSingleRenderView;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ThrowUtils;

public class ActiveVideoViewProxy<T extends ZmActiveUserVideoView> extends SingleRenderViewHandler<T> implements ActiveVideoUI {
    private static final String TAG = "ZmActiveVideoViewProxy";
    /**
     * The inner handler holds the same view as the base class. attachRenderView, dettachRenderView
     * and stopListener call both so their view and observer lifetimes stay in step.
     */
    private SingleUserVideoSinkHandler renderViewHandler = new SingleUserVideoSinkHandler<>("ZmUserVideoViewHandlerZmActiveVideoViewProxy");

    public ActiveVideoViewProxy(String tag) {
        super(tag);
    }

    @Override
    public ConfCmdData getActiveUser() {
        ZmSingleUserSubscribingView zmSingleUserSubscribingView = (ZmSingleUserSubscribingView) getRenderView();
        if (zmSingleUserSubscribingView == null) {
            return null;
        }
        return new ConfCmdData(zmSingleUserSubscribingView.getConfInstType(), zmSingleUserSubscribingView.getUserId());
    }

    @Override
    public void setActive(boolean z) {
    }

    @Override
    public void clear() {
        MeetingRenderCallback renderCallback = getMeetingRenderUnit();
        if (renderCallback != null) {
            renderCallback.onWatermarkStatusChanged();
        }
    }

    /**
     * An empty command map is registered, so no conf commands are observed by this class itself.
     */
    private void initConfCmdLiveData(FragmentActivity fragmentActivity, LifecycleOwner lifecycleOwner) {
        this.mAddOrRemoveConfLiveDataImpl.addConfCmdObservers(fragmentActivity, lifecycleOwner, new SparseArray<>());
    }

    /**
     * For all three events a null value is reported through ThrowUtils and returns early, and
     * otherwise the view's layout is refreshed. The toolbar and fold events first refresh the
     * SceneViewModel found by class name for the current activity, so the scene is updated before
     * the layout is recomputed.
     */
    private void initConfLiveLiveData(@NonNull FragmentActivity fragmentActivity, @NonNull LifecycleOwner lifecycleOwner) {
        HashMap hashMap = new HashMap();
        hashMap.put(ZmConfLiveDataType.ON_TOOLBAR_OR_RAISE_HAND_TIP_VISIBILITY, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                if (bool == null) {
                    ThrowUtils.throwNullPointer("ON_TOOLBAR_OR_RAISE_HAND_TIP_VISIBILITY");
                    return;
                }
                Logger2.debug(ActiveVideoViewProxy.this.getTAG(), "ON_TOOLBAR_OR_RAISE_HAND_TIP_VISIBILITY");
                ZmActiveUserVideoView zmActiveUserVideoView = (ZmActiveUserVideoView) ActiveVideoViewProxy.this.getRenderView();
                if (zmActiveUserVideoView != null) {
                    zmActiveUserVideoView.refreshLayout();
                }
            }
        });
        hashMap.put(ZmConfLiveDataType.ON_TOOLBAR_VISIBILITY, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                Logger2.debug(ActiveVideoViewProxy.TAG, "onChanged: ON_TOOLBAR_VISIBILITY", new Object[0]);
                if (bool == null) {
                    ThrowUtils.throwNullPointer("ON_TOOLBAR_VISIBILITY");
                    return;
                }
                SceneViewModel sceneViewModel = (SceneViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(ActiveVideoViewProxy.this.getActivity(), SceneViewModel.class.getName());
                if (sceneViewModel != null) {
                    sceneViewModel.refreshScene();
                }
                ZmActiveUserVideoView zmActiveUserVideoView = (ZmActiveUserVideoView) ActiveVideoViewProxy.this.getRenderView();
                if (zmActiveUserVideoView != null) {
                    zmActiveUserVideoView.refreshLayout();
                }
            }
        });
        hashMap.put(ZmConfLiveDataType.ON_FOLD_STATUS_CHANGE, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                Logger2.debug(ActiveVideoViewProxy.TAG, "onChanged: ON_FOLD_STATUS_CHANGE", new Object[0]);
                if (bool == null) {
                    ThrowUtils.throwNullPointer("ON_FOLD_STATUS_CHANGE");
                    return;
                }
                SceneViewModel sceneViewModel = (SceneViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(ActiveVideoViewProxy.this.getActivity(), SceneViewModel.class.getName());
                if (sceneViewModel != null) {
                    sceneViewModel.refreshScene();
                }
                ZmActiveUserVideoView zmActiveUserVideoView = (ZmActiveUserVideoView) ActiveVideoViewProxy.this.getRenderView();
                if (zmActiveUserVideoView != null) {
                    zmActiveUserVideoView.refreshLayout();
                }
            }
        });
        this.mAddOrRemoveConfLiveDataImpl.addConfLiveDataObservers(fragmentActivity, lifecycleOwner, hashMap);
    }

    private void initConfUICmdLiveData(@NonNull FragmentActivity fragmentActivity, @NonNull LifecycleOwner lifecycleOwner) {
        HashMap hashMap = new HashMap();
        // Only a true download result reapplies the backsplash; false returns without any change.
        hashMap.put(ZmConfUICmdType.BACKSPLASH_DOWNLOAD_RESULT, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                if (!bool) {
                    return;
                }
                ActiveVideoViewProxy.this.refreshBacksplash();
            }
        });
        // A wallpaper change refreshes the backsplash only when the info is non-null and carries a
        // sender id.
        hashMap.put(ZmConfUICmdType.ON_GALLERY_PLUS_WALLPAPER_CHANGED, new Observer<GalleryPlusChangeInfo>() {
            @Override
            public void onChanged(@Nullable GalleryPlusChangeInfo galleryPlusChangeInfo) {
                if (galleryPlusChangeInfo != null && galleryPlusChangeInfo.hasSenderId()) {
                    ActiveVideoViewProxy.this.refreshBacksplash();
                }
            }
        });
        // The payload is ignored, so any download result, including null, reapplies the
        // backsplash.
        hashMap.put(ZmConfUICmdType.ON_GALLERY_PLUS_WALLPAPER_DOWNLOAD_RESULT, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String str) {
                ActiveVideoViewProxy.this.refreshBacksplash();
            }
        });
        // Only the transparency value is taken from the info and passed to the render unit; a null
        // info is reported through ThrowUtils instead.
        hashMap.put(ZmConfUICmdType.ON_GALLERY_PLUS_TRANSPARENCY_CHANGED, new Observer<GalleryPlusChangeInfo>() {
            @Override
            public void onChanged(@Nullable GalleryPlusChangeInfo galleryPlusChangeInfo) {
                if (galleryPlusChangeInfo == null) {
                    ThrowUtils.throwNullPointer("ZmConfUICmdType.ON_GALLERY_PLUS_TRANSPARENCY_CHANGED");
                } else {
                    ActiveVideoViewProxy.this.onGalleryPlusTransparencyChanged(galleryPlusChangeInfo.getTransparency());
                }
            }
        });
        // The boolean value itself is not used; any non-null setting change triggers an attendee
        // video refresh through AttendeeVideoUtil.
        hashMap.put(ZmConfUICmdType.SETTING_STATUS_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                if (bool == null) {
                    ThrowUtils.throwNullPointer("SETTING_STATUS_CHANGED");
                } else {
                    AttendeeVideoUtil.refreshAttendeeVideo(0L, true);
                }
            }
        });
        this.mAddOrRemoveConfLiveDataImpl.addConfUICmdObservers(fragmentActivity, lifecycleOwner, hashMap);
    }

    /**
     * The backsplash is read from AttendeeVideoUtil on every call, so each refresh applies the
     * current value rather than a cached one.
     */
    private void refreshBacksplash() {
        ZmSingleUserSubscribingView zmSingleUserSubscribingView = (ZmSingleUserSubscribingView) getRenderView();
        if (zmSingleUserSubscribingView != null) {
            zmSingleUserSubscribingView.setBacksplash(AttendeeVideoUtil.getBacksplash());
        }
    }

    private void onGalleryPlusTransparencyChanged(int transparency) {
        MeetingRenderCallback renderCallback = getMeetingRenderUnit();
        if (renderCallback != null) {
            renderCallback.onGalleryPlusTransparencyChanged(transparency);
        }
    }

    @Override
    public void clearVideos() {
        ZmActiveUserVideoView zmActiveUserVideoView = (ZmActiveUserVideoView) getRenderView();
        if (zmActiveUserVideoView != null) {
            zmActiveUserVideoView.stopRunning();
            zmActiveUserVideoView.startRunning(zmActiveUserVideoView.getConfInstType(), zmActiveUserVideoView.getUserId(), zmActiveUserVideoView.getStreamId());
        }
    }

    @Override
    public void dettachRenderView() {
        super.dettachRenderView();
        this.renderViewHandler.dettachRenderView();
    }

    @Override
    public void refreshVideos() {
        this.renderViewHandler.refreshVideos();
    }

    /**
     * isInPictureInPictureMode goes to the current rendering unit's extensions. This does nothing
     * when there is no view or no unit.
     */
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        ZmSingleRenderView zmSingleRenderView = (ZmSingleRenderView) getRenderView();
        if (zmSingleRenderView != null) {
            ZmBaseRenderUnit renderingUnit = zmSingleRenderView.getRenderingUnit();
            if (renderingUnit != null) {
                renderingUnit.startOrStopExtensions(isInPictureInPictureMode);
            }
        }
    }

    @Override
    public void startListener(FragmentActivity fragmentActivity, LifecycleOwner lifecycleOwner) {
        this.renderViewHandler.startListener(fragmentActivity, lifecycleOwner);
        initConfCmdLiveData(fragmentActivity, lifecycleOwner);
        initConfLiveLiveData(fragmentActivity, lifecycleOwner);
        initConfUICmdLiveData(fragmentActivity, lifecycleOwner);
    }

    @Override
    public void stopListener() {
        super.stopListener();
        this.renderViewHandler.stopListener();
    }

    @Override
    public void attachRenderView(T t) {
        super.attachRenderView(t);
        this.renderViewHandler.attachRenderView(t);
    }

    @Override
    public void setVideoEnabled(boolean enabled) {
        this.renderViewHandler.setVideoEnabled(enabled);
    }

    @Override
    public void onVideoDataUpdated(@NonNull ConfCmdData confCmdData) {
        this.renderViewHandler.onVideoDataUpdated(confCmdData);
    }

    @Override
    public void updateVideoList(@Nullable List<RenderOperation> list) {
        this.renderViewHandler.updateVideoList(list);
    }
}

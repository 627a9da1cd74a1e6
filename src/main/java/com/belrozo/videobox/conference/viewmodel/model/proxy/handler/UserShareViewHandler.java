/*
 * Binds one share render view to meeting events and forwards video calls to that view or its
 * meeting render unit. startListener registers three observer groups: share content size updates,
 * the watermark conf command and UI render events. Each group ends up at the attached view or at
 * the unit from getMeetingRenderUnit. Each method first fetches that view or unit and does nothing
 * when it is null, so calls made before attachRenderView or after detaching have no effect.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.handler;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.meeting.scene.share.ZmUserShareView;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.model.data.ZmRenderChangeEvent;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.model.proxy.ui.VideoDataUI;
import com.belrozo.videobox.utils.meeting.AttendeeVideoUtil;

import java.util.HashMap;
import java.util.List;

import us.zoom.common.meeting.render.MeetingRenderCallback;
import us.zoom.common.meeting.render.views.ZmSingleUserSubscribingView;
import us.zoom.common.render.RenderOperation;
import us.zoom.common.render.units.RenderUnit;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.meeting.sharesource.data.ShareContentSizeInfo;
import us.zoom.meeting.sharesource.ShareSourceMgr;

public class UserShareViewHandler<T extends ZmSingleUserSubscribingView> extends SingleRenderViewHandler<T> implements
        ShareDataListener, VideoDataUI {
    public UserShareViewHandler(String tag) {
        super(tag);
    }

    /**
     * This uses plain LiveData observe, so updates arrive only while lifecycleOwner is at least
     * STARTED, and the observer is dropped when the owner is destroyed. Null values are skipped
     * silently, unlike the command observers below.
     */
    private void observeShareNotifications(@NonNull LifecycleOwner lifecycleOwner) {
        ShareSourceMgr.INSTANCE.getNotifications().getInfoLiveData().observe(lifecycleOwner, new Observer<ShareContentSizeInfo>() {
            @Override
            public void onChanged(@Nullable ShareContentSizeInfo shareContentSizeInfo) {
                if (shareContentSizeInfo != null) {
                    UserShareViewHandler.this.updateShareDataSize(shareContentSizeInfo.getConfInstanceType(), shareContentSizeInfo.getShareSourceId());
                }
            }
        });
    }

    /**
     * Conf command observers are keyed by command id in a SparseArray and registered through
     * mAddOrRemoveConfLiveDataImpl. A null payload goes to ThrowUtils.throwNullPointer instead of
     * onWaterMarkChange.
     */
    private void initConfCmdLiveData(FragmentActivity fragmentActivity, LifecycleOwner lifecycleOwner) {
        SparseArray sparseArray = new SparseArray();
        // conf command: watermark status changed
        sparseArray.put(197, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                if (bool == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_WATERMARK_STATUS_CHANGED");
                } else {
                    UserShareViewHandler.this.onWaterMarkChange();
                }
            }
        });
        this.mAddOrRemoveConfLiveDataImpl.addConfCmdObservers(fragmentActivity, lifecycleOwner, sparseArray);
    }

    /**
     * This follows the same pattern as the command map but is keyed by ZmConfUICmdType. A non-null
     * render event goes to onRenderEventChanged, and a null one is reported through ThrowUtils.
     */
    private void initConfUICmdLiveData(@NonNull FragmentActivity fragmentActivity, @NonNull LifecycleOwner lifecycleOwner) {
        HashMap hashMap = new HashMap();
        hashMap.put(ZmConfUICmdType.ON_RENDER_EVENT, new Observer<ZmRenderChangeEvent>() {
            @Override
            public void onChanged(@Nullable ZmRenderChangeEvent zmRenderChangeEvent) {
                if (zmRenderChangeEvent == null) {
                    ThrowUtils.throwNullPointer("ZmConfUICmdType.ON_RENDER_EVENT");
                } else {
                    UserShareViewHandler.this.onRenderEventChanged(zmRenderChangeEvent);
                }
            }
        });
        this.mAddOrRemoveConfLiveDataImpl.addConfUICmdObservers(fragmentActivity, lifecycleOwner, hashMap);
    }

    /**
     * The event is logged before the null check on the unit, so it still appears in the debug log
     * when no render unit is attached and nothing else happens.
     */
    private void onRenderEventChanged(@NonNull ZmRenderChangeEvent zmRenderChangeEvent) {
        Logger2.debug(getTAG(), "onRenderEventChanged ZmRenderChangeEvent=%s", zmRenderChangeEvent.toString());
        MeetingRenderCallback renderCallback = getMeetingRenderUnit();
        if (renderCallback != null) {
            renderCallback.onRenderEventChanged(zmRenderChangeEvent);
        }
    }

    /**
     * No payload is passed on; the render unit is only told that the watermark status changed.
     */
    private void onWaterMarkChange() {
        MeetingRenderCallback renderCallback = getMeetingRenderUnit();
        if (renderCallback != null) {
            renderCallback.onWatermarkStatusChanged();
        }
    }

    @Override
    public void setVideoEnabled(boolean isEnabled) {
        ZmSingleUserSubscribingView zmSingleUserSubscribingView = (ZmSingleUserSubscribingView) getRenderView();
        if (zmSingleUserSubscribingView != null) {
            zmSingleUserSubscribingView.stopRunning(isEnabled);
        }
    }

    @Override
    public void clearVideos() {
        ZmUserShareView zmUserShareView = (ZmUserShareView) getRenderView();
        if (zmUserShareView != null) {
            zmUserShareView.stopRunning();
            zmUserShareView.startRunning(zmUserShareView.getConfInstType(), zmUserShareView.getUserId(), zmUserShareView.getStreamId());
        }
    }

    @Override
    public void refreshVideos() {
        RenderUnit renderUnit = getMeetingRenderUnit();
        if (renderUnit != null) {
            renderUnit.updateUnit();
        }
    }

    @Override
    public void startListener(@NonNull FragmentActivity fragmentActivity, @NonNull LifecycleOwner lifecycleOwner) {
        observeShareNotifications(lifecycleOwner);
        initConfCmdLiveData(fragmentActivity, lifecycleOwner);
        initConfUICmdLiveData(fragmentActivity, lifecycleOwner);
    }

    @Override
    public void updateShareDataSize(int confInstType, long shareSourceId) {
        ZmSingleUserSubscribingView zmSingleUserSubscribingView = (ZmSingleUserSubscribingView) getRenderView();
        if (zmSingleUserSubscribingView instanceof ShareDataListener) {
            ((ShareDataListener) zmSingleUserSubscribingView).updateShareDataSize(confInstType, shareSourceId);
        }
    }

    @Override
    public void onVideoDataUpdated(@NonNull ConfCmdData confCmdData) {
        ZmSingleUserSubscribingView zmSingleUserSubscribingView = (ZmSingleUserSubscribingView) getRenderView();
        Logger2.info(getTAG(), "setUserId renderView =" + zmSingleUserSubscribingView);
        if (zmSingleUserSubscribingView != null) {
            if (ConfHelper2.isSameUser(confCmdData.getInstType(), confCmdData.getUserId(), zmSingleUserSubscribingView.getConfInstType(), zmSingleUserSubscribingView.getUserId())) {
                Logger2.info(getTAG(), "setUserId is the same user");
                return;
            }
            Logger2.info(getTAG(), "setUserId is not the same with last user");
            zmSingleUserSubscribingView.stopRunning(true);
            zmSingleUserSubscribingView.startRunning(confCmdData.getInstType(), confCmdData.getUserId(), confCmdData.getStreamId());
            zmSingleUserSubscribingView.setBacksplash(AttendeeVideoUtil.getBacksplash());
        }
    }

    @Override
    public void updateVideoList(@Nullable List<RenderOperation> list) {
        RenderUnit renderUnit = getMeetingRenderUnit();
        if (renderUnit != null) {
            renderUnit.doRenderOperations(list);
        }
    }
}
